/*
 * Carries the four envelope fields as strings, with bare accessors and no validation. Because code
 * is text, callers compare it as a string, and data needs a second parse into the concrete type.
 */
package com.wellerel.commonlib_android.model;

/**
 * 接口返回的统一格式：{code, message, data, requestId}；data保留为JSON字符串，由各接口自行解析
 */
public class BaseDataModel {

    private String code;
    private String message;
    private String data;
    private String requestId;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
