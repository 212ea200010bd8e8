/*
 * Patient lookup by archiveId or idCardNo; both default to "" rather than null, and appCode is
 * read from the singleton at construction.
 */
package com.example.mylibraryslow.modlebean;

import com.example.mylibraryslow.SlowSingleBean;

public class FindAppPatientInfoBody {
    public String appCode = SlowSingleBean.getInstance().APP_CODE;
    public String archiveId = "";
    public String token;
    public String idCardNo = "";//身份证号
}
