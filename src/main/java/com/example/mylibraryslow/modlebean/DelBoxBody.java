/*
 * Delete request for a box; only appCode is prefilled, from the singleton at construction, and
 * every other field starts null.
 */
package com.example.mylibraryslow.modlebean;

import com.example.mylibraryslow.SlowSingleBean;

public class DelBoxBody {

    public String appCode=SlowSingleBean.getInstance().APP_CODE;

    public String boxCode;
    public String token;
    public String userId;
    public String identity;
    public String appType;
    public String patientId;
    public String id;
}
