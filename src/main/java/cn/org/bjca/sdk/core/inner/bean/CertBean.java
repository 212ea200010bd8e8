/*
 * Read-only snapshot of certificate details taken from a DataBean, carried as a serializable
 * intent extra to CertActivity for display.
 */
package cn.org.bjca.sdk.core.inner.bean;

import java.io.Serializable;

/**
 * 证书详情（证书页面展示用）
 */
public class CertBean implements Serializable {

    private String userName;
    private String phoneNum;
    private String certSn;
    private String startDate;
    private String endDate;

    /**
     * Copies only the five display fields, so later changes to dataBean are not seen here; a null
     * dataBean throws NullPointerException.
     */
    public CertBean(DataBean dataBean) {
        userName = dataBean.getUserName();
        phoneNum = dataBean.getPhoneNum();
        certSn = dataBean.getCertSn();
        startDate = dataBean.getStartDate();
        endDate = dataBean.getEndDate();
    }

    public String getUserName() {
        return userName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getCertSn() {
        return certSn;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
