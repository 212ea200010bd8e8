/*
 * One entry pairing a uniqueId with its signature value, as a serializable bean with plain getters
 * and setters and no checks on either string.
 */
package cn.org.bjca.sdk.core.inner.bean;

import java.io.Serializable;

/**
 * 提交签名结果的一项：业务唯一标识与其 P1 签名值
 */
public class SignP1Bean implements Serializable {

    private String uniqueId;
    private String signP1Data;

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getSignP1Data() {
        return signP1Data;
    }

    public void setSignP1Data(String signP1Data) {
        this.signP1Data = signP1Data;
    }
}
