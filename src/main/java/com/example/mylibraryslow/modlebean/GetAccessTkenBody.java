/*
 * Access token request for a patient ID card number; appCode is copied from the singleton at
 * construction.
 */
package com.example.mylibraryslow.modlebean;

import com.example.mylibraryslow.SlowSingleBean;

public class GetAccessTkenBody {
    public String appCode =  SlowSingleBean.getInstance().APP_CODE;
    public String token;
    public String patientIdCardNo;
}
