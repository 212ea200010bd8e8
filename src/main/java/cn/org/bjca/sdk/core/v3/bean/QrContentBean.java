/*
 * Serializable carrier for the values read from a QR code. It holds a scene string, ids for the
 * user, request, sign process and client, a client name, a timestamp and a system tag. Each field
 * is a String that stays null until its setter runs, and nothing here checks which fields a scene
 * fills.
 */
package cn.org.bjca.sdk.core.v3.bean;

import java.io.Serializable;

/**
 * 二维码内容：场景及各场景所需参数
 */
public class QrContentBean implements Serializable {

    /**
     * No setter validates or normalizes its value, so a field that was never set reads back as
     * null rather than an empty string.
     */
    private String scene;
    private String userId;
    private String uniqueId;
    private String requestId;
    private String signProcessId;
    private String clientId;
    private String clientName;
    private String timestamp;
    private String sysTag;

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getSignProcessId() {
        return signProcessId;
    }

    public void setSignProcessId(String signProcessId) {
        this.signProcessId = signProcessId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSysTag() {
        return sysTag;
    }

    public void setSysTag(String sysTag) {
        this.sysTag = sysTag;
    }
}
