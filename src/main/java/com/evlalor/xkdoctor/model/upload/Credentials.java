/*
 * Holds the temporary secret id, secret key and session token of a Tencent Cloud credential. It is
 * nested inside TempCredential, and the three values are read from there as one set.
 */
package com.evlalor.xkdoctor.model.upload;

/**
 * 腾讯云临时密钥
 */
public class Credentials {

    private String tmpSecretId;
    private String tmpSecretKey;
    private String sessionToken;

    public String getTmpSecretId() {
        return tmpSecretId;
    }

    public void setTmpSecretId(String tmpSecretId) {
        this.tmpSecretId = tmpSecretId;
    }

    public String getTmpSecretKey() {
        return tmpSecretKey;
    }

    public void setTmpSecretKey(String tmpSecretKey) {
        this.tmpSecretKey = tmpSecretKey;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }
}
