package com.example.mylibraryslow.greendaobean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Index;

@Entity(indexes = {@Index(value = "unreadCount, Loginid", unique = true)})
public class KuaijiehuifuBean {
    public String unreadCount;
    public String Loginid;
    @Generated(hash = 1308940490)
    public KuaijiehuifuBean(String unreadCount, String Loginid) {
        this.unreadCount = unreadCount;
        this.Loginid = Loginid;
    }
    @Generated(hash = 617082732)
    public KuaijiehuifuBean() {
    }
    public String getUnreadCount() {
        return unreadCount;
    }
    public void setUnreadCount(String unreadCount) {
        this.unreadCount = unreadCount;
    }
    public String getLoginid() {
        return Loginid;
    }
    public void setLoginid(String Loginid) {
        this.Loginid = Loginid;
    }
}
