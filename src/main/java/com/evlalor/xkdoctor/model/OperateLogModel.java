/*
 * Describes one operation-log entry sent to the server, such as a recording upload. Every field is
 * a String and stays null unless it is set before sending.
 */
package com.evlalor.xkdoctor.model;

/**
 * 操作日志（nursing/v1/user/nurse/log/save）
 */
public class OperateLogModel {

    /**
     * 模块，如 "2" 录音上传
     */
    private String module;
    /**
     * Order the logged operation concerns, for example the order a recording belongs to.
     */
    private String orderNo;
    private String operationDesc;
    private String result;
    private String remark;
    /**
     * The request's parameters, stored as a single string.
     */
    private String requestParams;
    /**
     * Result code as a string, separate from the free-text result.
     */
    private String resultCode;

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOperationDesc() {
        return operationDesc;
    }

    public void setOperationDesc(String operationDesc) {
        this.operationDesc = operationDesc;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRequestParams() {
        return requestParams;
    }

    public void setRequestParams(String requestParams) {
        this.requestParams = requestParams;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }
}
