package com.example.myim.txy.impl.base;

/**
 * 离线推送消息体: who sent it, to which chat, and what the notification shows.
 */
public class OfflineMessageBean {
    public int version = 1;
    public int chatType = 1;
    /**
     * Empty-string and zero defaults keep these fields non-null when never set.
     */
    public String sender = "";
    public String nickname = "";
    public String faceUrl = "";
    public String content = "";
    public long sendTime = 0;
}
