package com.example.mylibraryslow.greendaobean;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 消息盒子里的一条通知 (本地缓存, Loginid 为所属医生)
 */
@Entity
public class BoxlistBean_ItemList {
    @Id
    public String id;
    public String boxCode;
    public String title;
    public String content;
    public String createTime;
    public long timestamp;
    public int readFlag;
    @Convert(converter = pJoBeanConverter.class, columnType = String.class)
    public paramJoBean paramJo;
    public String Loginid;

    @Generated(hash = 1520133441)
    public BoxlistBean_ItemList(String id, String boxCode, String title, String content, String createTime,
            long timestamp, int readFlag, paramJoBean paramJo, String Loginid) {
        this.id = id;
        this.boxCode = boxCode;
        this.title = title;
        this.content = content;
        this.createTime = createTime;
        this.timestamp = timestamp;
        this.readFlag = readFlag;
        this.paramJo = paramJo;
        this.Loginid = Loginid;
    }

    @Generated(hash = 1891939286)
    public BoxlistBean_ItemList() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBoxCode() {
        return this.boxCode;
    }

    public void setBoxCode(String boxCode) {
        this.boxCode = boxCode;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getReadFlag() {
        return this.readFlag;
    }

    public void setReadFlag(int readFlag) {
        this.readFlag = readFlag;
    }

    public paramJoBean getParamJo() {
        return this.paramJo;
    }

    public void setParamJo(paramJoBean paramJo) {
        this.paramJo = paramJo;
    }

    public String getLoginid() {
        return this.Loginid;
    }

    public void setLoginid(String Loginid) {
        this.Loginid = Loginid;
    }
}
