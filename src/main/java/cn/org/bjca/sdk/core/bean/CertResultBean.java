/*
 * Immutable result of a certificate operation: status and message are fixed in the constructor,
 * and toJson hands them to a fresh Gson, which writes both fields under their names.
 */
package cn.org.bjca.sdk.core.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 证书操作（下载、更新、找回）的结果
 */
public class CertResultBean implements Serializable {

    private String status;
    private String message;

    public CertResultBean(String status, String message) {
        this.status = status;
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
