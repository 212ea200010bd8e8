package com.evlalor.xkdoctor.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 录音记录：recId为"订单号_序号"，同时是录音文件名（不含后缀）
 */
@Entity
public class RecorderOrderModel {

    /**
     * 录音id：订单号_录音序号
     */
    @Id
    private String recId;
    /**
     * 关联的订单号
     */
    private String orderId;
    /**
     * 同一订单下的录音序号，从0开始
     */
    private int sortNo;
    /**
     * 创建时间
     */
    private String createTime;
    /**
     * 录音开始时间
     */
    private String startTime;
    /**
     * 录音结束时间
     */
    private String endTime;
    /**
     * 本地文件路径
     */
    private String localUrl;
    /**
     * 上传后的远程地址
     */
    private String remoteUrl;

    @Generated
    public RecorderOrderModel(String recId, String orderId, int sortNo, String createTime, String startTime, String endTime, String localUrl, String remoteUrl) {
        this.recId = recId;
        this.orderId = orderId;
        this.sortNo = sortNo;
        this.createTime = createTime;
        this.startTime = startTime;
        this.endTime = endTime;
        this.localUrl = localUrl;
        this.remoteUrl = remoteUrl;
    }

    @Generated
    public RecorderOrderModel() {
    }

    public String getRecId() {
        return this.recId;
    }

    public void setRecId(String recId) {
        this.recId = recId;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getSortNo() {
        return this.sortNo;
    }

    public void setSortNo(int sortNo) {
        this.sortNo = sortNo;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getLocalUrl() {
        return this.localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getRemoteUrl() {
        return this.remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }
}
