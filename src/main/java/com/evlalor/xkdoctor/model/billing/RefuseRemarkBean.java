/*
 * Pairs a reason with a remark, both plain strings that stay null until set and are not checked
 * here.
 */
package com.evlalor.xkdoctor.model.billing;

/**
 * 审方不通过的原因(checkRemark 的JSON)
 */
public class RefuseRemarkBean {

    private String reason;
    private String remark;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
