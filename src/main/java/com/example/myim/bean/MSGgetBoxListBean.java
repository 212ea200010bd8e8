/*
 * Stores one message box as a greenDAO row keyed by boxCode, with its name, icon and product code.
 * Three @Transient fields ride along in memory only: the latest message of the box and two unread
 * markers. These start empty on every load from the database, and whoever builds the list must
 * fill them again.
 */
package com.example.myim.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * 消息盒子 (MSGGET_BOX_LIST_BEAN): one box of pushed messages of a product. The last message and
 * the unread count are filled by the message list, not stored.
 */
@Entity
public class MSGgetBoxListBean {
    @Id
    private String boxCode;
    private String boxName;
    private String boxIcon;
    private String prodCode;
    @Transient
    private MSGpullPushListBean lastMSGpullPushListBean;
    /**
     * Public and transient like hasweidu; it starts at 0 on every load and has a setter but no
     * getter here, so it can be read only as the public field.
     */
    @Transient
    public int weidunum;
    @Transient
    public boolean hasweidu;

    /**
     * Covers only the four stored columns; the transient fields keep their defaults of null, 0 and
     * false.
     */
    public MSGgetBoxListBean(String boxCode, String boxName, String boxIcon, String prodCode) {
        this.boxCode = boxCode;
        this.boxName = boxName;
        this.boxIcon = boxIcon;
        this.prodCode = prodCode;
    }

    public MSGgetBoxListBean() {
    }

    public String getBoxCode() {
        return boxCode;
    }

    public void setBoxCode(String boxCode) {
        this.boxCode = boxCode;
    }

    public String getBoxName() {
        return boxName;
    }

    public void setBoxName(String boxName) {
        this.boxName = boxName;
    }

    public String getBoxIcon() {
        return boxIcon;
    }

    public void setBoxIcon(String boxIcon) {
        this.boxIcon = boxIcon;
    }

    public String getProdCode() {
        return prodCode;
    }

    public void setProdCode(String prodCode) {
        this.prodCode = prodCode;
    }

    public MSGpullPushListBean getLastMSGpullPushListBean() {
        return lastMSGpullPushListBean;
    }

    public void setLastMSGpullPushListBean(MSGpullPushListBean lastMSGpullPushListBean) {
        this.lastMSGpullPushListBean = lastMSGpullPushListBean;
    }

    public void setWeidunum(int weidunum) {
        this.weidunum = weidunum;
    }

    public void setHasweidu(boolean hasweidu) {
        this.hasweidu = hasweidu;
    }
}
