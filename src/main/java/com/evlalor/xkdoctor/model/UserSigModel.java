/*
 * Holds the video call login data: the user id, its signature and the app id. All three are needed
 * to join a call.
 */
package com.evlalor.xkdoctor.model;

/**
 * 视频通话账号（getAccount type=video）：TRTC 的 userId、userSig 与 appid
 */
public class UserSigModel {

    private String userId;
    private String userSig;
    private String appid;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }
}
