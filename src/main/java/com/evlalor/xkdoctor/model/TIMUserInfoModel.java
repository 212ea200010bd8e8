/*
 * Holds the chat login credentials: the user id and the signature used to log in.
 */
package com.evlalor.xkdoctor.model;

/**
 * 腾讯云IM登录账号（getAccount type=im）
 */
public class TIMUserInfoModel {

    private String userId;
    private String userSig;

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
}
