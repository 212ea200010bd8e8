/*
 * Serializable holder for the three plain strings a certificate download submits: PIN, user id and
 * verification code. Each is set and read through its accessor with no checks.
 */
package cn.org.bjca.sdk.core.v3.bean;

import java.io.Serializable;

/**
 * 证书下载提交的请求参数（PIN 为密文）
 */
public class NetRequestBean implements Serializable {

    private String pin;
    private String userId;
    private String verifyCode;

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
