/*
 * Request body with one idCardNo string, null until assigned.
 */
package com.example.mylibraryslow.modlebean;

public class LastDayDataBody {
    public String idCardNo;//签约成功的身份证号
}
