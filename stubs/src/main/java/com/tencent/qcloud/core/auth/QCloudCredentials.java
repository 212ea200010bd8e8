/*
 * Stand-in for the Tencent Cloud core library's QCloudCredentials (a secret id and key).
 */
package com.tencent.qcloud.core.auth;

public interface QCloudCredentials {

    String getSecretId();
}
