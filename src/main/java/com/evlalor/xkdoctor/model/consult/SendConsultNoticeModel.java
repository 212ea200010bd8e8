/*
 * Holds one consultation notice as its id, a status code, an explanation, a start time and a close
 * remark, all stored as given with no checks.
 */
package com.evlalor.xkdoctor.model.consult;

/**
 * 会诊通知列表项(发送/接收)，status 10:未开始 20:进行中 80:已完成 90:已取消
 */
public class SendConsultNoticeModel {

    private String id;
    /**
     * An unset status reads 0, which matches none of the four codes in the class comment, so a
     * missing value falls outside every listed state.
     */
    private int status;
    private String applyExplain;
    private String startTime;
    private String closeRemark;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getApplyExplain() {
        return applyExplain;
    }

    public void setApplyExplain(String applyExplain) {
        this.applyExplain = applyExplain;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getCloseRemark() {
        return closeRemark;
    }

    public void setCloseRemark(String closeRemark) {
        this.closeRemark = closeRemark;
    }
}
