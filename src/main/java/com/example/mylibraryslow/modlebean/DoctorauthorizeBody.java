/*
 * Authorization request: authCode is prefilled, thirdImId is copied from the singleton at
 * construction, and the rest start null.
 */
package com.example.mylibraryslow.modlebean;

import com.example.mylibraryslow.SlowSingleBean;

public class DoctorauthorizeBody {
    public String authCode = "AUTH_CODE_PLACEHOLDER";
    public String timestamp;
    public String sign;
    public String thirdUid;
    public String thirdImId=SlowSingleBean.getInstance().thirdImId;public String idCardNo;public String mobile;}
