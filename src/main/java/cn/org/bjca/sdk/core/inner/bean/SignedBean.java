/*
 * One entry of a batch signing result, pairing a uniqueId with its signed data; both fields are
 * plain strings with no validation.
 */
package cn.org.bjca.sdk.core.inner.bean;

import java.io.Serializable;

/**
 * 批量签名结果中的一项
 */
public class SignedBean implements Serializable {

    private String uniqueId;
    private String signedData;

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getSignedData() {
        return signedData;
    }

    public void setSignedData(String signedData) {
        this.signedData = signedData;
    }
}
