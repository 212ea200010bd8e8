package com.evlalor.xkdoctor.model.welcome;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 版本信息（客户端当前版本或最新版本）
 */
public class VersionModel implements Parcelable {

    /**
     * 版本名称，如2.0.3
     */
    private String version;
    /**
     * 版本号，如203
     */
    private int versionInt;
    /**
     * 安装包下载地址
     */
    private String downloadUrl;
    /**
     * 更新说明
     */
    private String description;
    /**
     * 是否强制更新
     */
    private boolean forceUpdate;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getVersionInt() {
        return versionInt;
    }

    public void setVersionInt(int versionInt) {
        this.versionInt = versionInt;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

}
