package com.example.myim.http.httpBean;

/**
 * Body of push/device/delDevice.
 */
public class MSGdelDeviceBody {
    /**
     * The only key sent in this body.
     */
    public String deviceId;
}
