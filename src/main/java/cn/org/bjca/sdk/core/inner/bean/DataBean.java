/*
 * Mutable field bag that NetBean.getDataBean fills by reading a reply's data through Gson, so each
 * field name has to match a JSON key in that data, and a field whose key is missing keeps its Java
 * default. Other classes read parts of it: CertBean takes the certificate display fields and
 * UserBean the user fields.
 */
package cn.org.bjca.sdk.core.inner.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 服务端应答中的 data
 */
public class DataBean implements Serializable {

    private String userId;
    private String userName;
    private String phoneNum;
    private String nowDate;
    /**
     * Start and end are kept as raw strings and never parsed here; CertBean copies them unchanged
     * for display.
     */
    private String startDate;
    private String endDate;
    /**
     * A primitive int, so a reply without this key leaves it 0 rather than null.
     */
    private int certUpdateTipDay;
    private String certSn;
    private String stampPic;
    private String businessGroupId;
    private String submitSignResultType;
    /**
     * Gson maps JSON keys to fields by name, so this spelling must match the key in the reply;
     * renaming the field would leave it unfilled.
     */
    private String bussinessId;
    private String msspAppId;
    private String authCode;
    /**
     * Primitive boolean: a missing key reads as false, the same as an explicit false.
     */
    private boolean hasCert;
    /**
     * Null when the reply has no such list; the getter returns the stored list itself, so callers
     * share one instance.
     */
    private List<String> uniqueIds;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getNowDate() {
        return nowDate;
    }

    public void setNowDate(String nowDate) {
        this.nowDate = nowDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getCertUpdateTipDay() {
        return certUpdateTipDay;
    }

    public void setCertUpdateTipDay(int certUpdateTipDay) {
        this.certUpdateTipDay = certUpdateTipDay;
    }

    public String getCertSn() {
        return certSn;
    }

    public void setCertSn(String certSn) {
        this.certSn = certSn;
    }

    public String getStampPic() {
        return stampPic;
    }

    public void setStampPic(String stampPic) {
        this.stampPic = stampPic;
    }

    public String getBusinessGroupId() {
        return businessGroupId;
    }

    public void setBusinessGroupId(String businessGroupId) {
        this.businessGroupId = businessGroupId;
    }

    public String getSubmitSignResultType() {
        return submitSignResultType;
    }

    public void setSubmitSignResultType(String submitSignResultType) {
        this.submitSignResultType = submitSignResultType;
    }

    public String getBussinessId() {
        return bussinessId;
    }

    public void setBussinessId(String bussinessId) {
        this.bussinessId = bussinessId;
    }

    public String getMsspAppId() {
        return msspAppId;
    }

    public void setMsspAppId(String msspAppId) {
        this.msspAppId = msspAppId;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public boolean isHasCert() {
        return hasCert;
    }

    public void setHasCert(boolean hasCert) {
        this.hasCert = hasCert;
    }

    public List<String> getUniqueIds() {
        return uniqueIds;
    }

    public void setUniqueIds(List<String> uniqueIds) {
        this.uniqueIds = uniqueIds;
    }
}
