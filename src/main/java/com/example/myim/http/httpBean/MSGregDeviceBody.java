/*
 * Three public strings that Gson sends as the JSON body, named as the fields are.
 */
package com.example.myim.http.httpBean;

/**
 * Body of push/device/regDevice.
 */
public class MSGregDeviceBody {
    public String deviceId;
    public String userId;
    public String prodCode;
}
