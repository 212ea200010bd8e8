/*
 * Stand-in for the Tencent Cloud core library's SessionQCloudCredentials: temporary credentials
 * (secret id and key, which the stand-in store does not check; session token; start and expiry
 * in epoch seconds).
 */
package com.tencent.qcloud.core.auth;

public class SessionQCloudCredentials implements QCloudLifecycleCredentials {

    private final String token;
    private final long startTime;
    private final long expiredTime;

    /**
     * secretId and secretKey are dropped here; the SDK class keeps them.
     */
    public SessionQCloudCredentials(String secretId, String secretKey, String token, long startTime, long expiredTime) {
        this.token = token;
        this.startTime = startTime;
        this.expiredTime = expiredTime;
    }

    public String getToken() {
        return token;
    }

    @Override
    public boolean isValid() {
        long now = System.currentTimeMillis() / 1000;
        return now >= startTime && now < expiredTime;
    }
}
