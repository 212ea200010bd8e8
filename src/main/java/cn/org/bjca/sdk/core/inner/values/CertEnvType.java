/*
 * Two certificate user categories, passed to SdkInterface.initCertEnvType.
 */
package cn.org.bjca.sdk.core.inner.values;

/**
 * 证书用户类型：医生、大众用户
 */
public enum CertEnvType {
    DOCTOR, MASS
}
