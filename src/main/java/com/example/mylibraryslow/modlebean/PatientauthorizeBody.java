/*
 * Patient authorization request; thirdImId is copied from the singleton at construction, and sign
 * and timestamp stay null until set.
 */
package com.example.mylibraryslow.modlebean;

import com.example.mylibraryslow.SlowSingleBean;

public class PatientauthorizeBody {
    public String authCode = "YOUR_AUTH_CODE";
    public String thirdImId = SlowSingleBean.getInstance().thirdImId;
    public String thirdUid;
    public String userIndexId;
    public String linkPhone;
    public String sign;
    public String timestamp;
}
