/*
 * Serializable holder for a single stamp type string, read and written only through its getter and
 * setter.
 */
package cn.org.bjca.sdk.core.inner.bean;

import java.io.Serializable;

/**
 * 旧版本保存的业务信息（cookie）
 */
public class BusinessBean implements Serializable {

    private String stampType;

    public String getStampType() {
        return stampType;
    }

    public void setStampType(String stampType) {
        this.stampType = stampType;
    }
}
