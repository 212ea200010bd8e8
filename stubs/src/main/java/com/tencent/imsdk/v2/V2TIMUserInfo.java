/*
 * Stand-in for the Tencent IM SDK's V2TIMUserInfo (the sender of a message).
 */
package com.tencent.imsdk.v2;

public class V2TIMUserInfo {

    /**
     * There is no getUserID here, unlike the IM SDK's V2TIMUserInfo.
     */
    private final String userID;

    public V2TIMUserInfo(String userID) {
        this.userID = userID;
    }
}
