/*
 * Serializable data holder that groups a client id, a business group id and a list of SignedBean
 * entries, with plain getters and setters and no checks.
 */
package cn.org.bjca.sdk.core.inner.bean;

import java.io.Serializable;
import java.util.List;

public class SignedBatchBean implements Serializable{

    private String clientId;
    private String businessGroupId;
    /**
     * The getter and setter hand over the list reference itself, so changes by a caller show up
     * here.
     */
    private List<SignedBean> signedDataList;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getBusinessGroupId() {
        return businessGroupId;
    }

    public void setBusinessGroupId(String businessGroupId) {
        this.businessGroupId = businessGroupId;
    }

    public List<SignedBean> getSignedDataList() {
        return signedDataList;
    }

    public void setSignedDataList(List<SignedBean> signedDataList) {
        this.signedDataList = signedDataList;
    }
}
