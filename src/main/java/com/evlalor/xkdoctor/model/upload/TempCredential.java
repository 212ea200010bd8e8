/*
 * Pairs the Credentials with start and expiry times, so a caller can tell whether the keys may
 * still be used.
 */
package com.evlalor.xkdoctor.model.upload;

/**
 * 腾讯云临时凭证（接口返回）
 */
public class TempCredential {

    /**
     * 临时密钥
     */
    private Credentials credentials;
    /**
     * 生效时间戳（秒）
     */
    private String startTime;
    /**
     * 过期时间戳（秒）
     */
    private String expiredTime;

    public Credentials getCredentials() {
        return credentials;
    }

    public void setCredentials(Credentials credentials) {
        this.credentials = credentials;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Returns the raw string; compare it after Long.parseLong against System.currentTimeMillis() /
     * 1000, since the value counts seconds, not milliseconds.
     */
    public String getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(String expiredTime) {
        this.expiredTime = expiredTime;
    }
}
