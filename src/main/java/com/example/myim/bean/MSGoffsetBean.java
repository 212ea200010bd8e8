/*
 * Keeps one offset text per login as a greenDAO row keyed by loginId; saving a bean whose loginId
 * already exists targets that same row.
 */
package com.example.myim.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 消息盒子拉取位置 (MSGOFFSET_BEAN): the highest push offset pulled so far, one row per login.
 */
@Entity
public class MSGoffsetBean {
    @Id
    private String loginId;
    /**
     * Held as text, so comparing two offsets as strings does not give numeric order ("9" sorts
     * after "10"); parse before comparing.
     */
    private String offset;

    public MSGoffsetBean(String loginId, String offset) {
        this.loginId = loginId;
        this.offset = offset;
    }

    public MSGoffsetBean() {
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }
}
