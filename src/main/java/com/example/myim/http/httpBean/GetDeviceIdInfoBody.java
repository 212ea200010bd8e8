package com.example.myim.http.httpBean;

/**
 * Body of getDeviceInfo.
 */
public class GetDeviceIdInfoBody {
    /**
     * The only key in the JSON body.
     */
    public String deviceId;
}
