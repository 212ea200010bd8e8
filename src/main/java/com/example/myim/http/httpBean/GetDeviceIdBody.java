package com.example.myim.http.httpBean;

/**
 * Body of the client token request (and getDeviceId): which app and which user ask.
 */
public class GetDeviceIdBody {
    public String appKey;
    public String userIndexId;
    public String prodCode;
    public String commonSession;//登录会话
    /**
     * An int, so it goes out as 0 when never set.
     */
    public int deviceType;//设备类型
}
