/*
 * Holds the extra parameters of a notification. BoxlistBean_ItemList stores it as a single String
 * column through pJoBeanConverter.
 */
package com.example.mylibraryslow.greendaobean;

/**
 * 通知消息的扩展参数
 */
public class paramJoBean {
    public String signId;
    public String url;
    public String platform;
    public String patientId;

    public String getPlatform() {
        return platform;
    }
}
