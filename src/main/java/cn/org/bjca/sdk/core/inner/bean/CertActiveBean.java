/*
 * Result of certificate activation, handed to ICertActive callbacks; fields are set only in the
 * constructors and read through getters, so an instance cannot change after creation.
 */
package cn.org.bjca.sdk.core.inner.bean;

import java.io.Serializable;

/**
 * 证书激活（本地证书下载并绑定）的结果
 */
public class CertActiveBean implements Serializable {

    private String status;
    private String message;
    private String msspId;
    private String phone;
    private String appId;
    private String userId;
    private String stampPic;

    /**
     * Short form for results without account details; msspId, phone, appId, userId and stampPic
     * stay null.
     */
    public CertActiveBean(String status, String message) {
        this.status = status;
        this.message = message;
    }

    public CertActiveBean(String status, String message, String msspId, String phone, String appId, String userId, String stampPic) {
        // Delegates status and message to the short constructor, then fills the five account and
        // stamp fields.
        this(status, message);
        this.msspId = msspId;
        this.phone = phone;
        this.appId = appId;
        this.userId = userId;
        this.stampPic = stampPic;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getMsspId() {
        return msspId;
    }

    public String getPhone() {
        return phone;
    }

    public String getAppId() {
        return appId;
    }

    public String getUserId() {
        return userId;
    }

    public String getStampPic() {
        return stampPic;
    }
}
