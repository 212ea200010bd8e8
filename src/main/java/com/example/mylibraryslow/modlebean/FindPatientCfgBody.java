/*
 * Patient config request; areaCode is copied from the singleton at construction, while sign and
 * timestamp stay null until set.
 */
package com.example.mylibraryslow.modlebean;

import com.example.mylibraryslow.SlowSingleBean;

public class FindPatientCfgBody {
    public String authCode = "YOUR_AUTH_CODE";
    public String areaCode = SlowSingleBean.getInstance().publicareaCode;
    public String sign ;
    public String timestamp ;
}
