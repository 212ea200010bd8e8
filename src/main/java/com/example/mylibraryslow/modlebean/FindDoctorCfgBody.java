/*
 * Config request preset with a fixed areaCode and authCode, and empty sign and timestamp defaults.
 */
package com.example.mylibraryslow.modlebean;

public class FindDoctorCfgBody {

    public String areaCode = "1305";
    public String sign = "";
    public String timestamp = "";

    public String authCode = "AUTH_CODE_PLACEHOLDER";
}
