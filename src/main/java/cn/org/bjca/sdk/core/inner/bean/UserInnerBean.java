/*
 * Plain serializable record of four user-related strings, each set and read on its own; no
 * constructor or setter checks them, so unset fields stay null and any needed combination has to
 * be checked by the code that loads it.
 */
package cn.org.bjca.sdk.core.inner.bean;

import java.io.Serializable;

/**
 * 旧版本本地存储的用户信息
 */
public class UserInnerBean implements Serializable {

    private String msspId;
    private String alias;
    private String stampPic;
    private String stampValue;

    public String getMsspId() {
        return msspId;
    }

    public void setMsspId(String msspId) {
        this.msspId = msspId;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getStampPic() {
        return stampPic;
    }

    public void setStampPic(String stampPic) {
        this.stampPic = stampPic;
    }

    public String getStampValue() {
        return stampValue;
    }

    public void setStampValue(String stampValue) {
        this.stampValue = stampValue;
    }
}
