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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.version);
        dest.writeInt(this.versionInt);
        dest.writeString(this.downloadUrl);
        dest.writeString(this.description);
        dest.writeByte(this.forceUpdate ? (byte) 1 : (byte) 0);
    }

    public VersionModel() {
    }

    protected VersionModel(Parcel in) {
        this.version = in.readString();
        this.versionInt = in.readInt();
        this.downloadUrl = in.readString();
        this.description = in.readString();
        this.forceUpdate = in.readByte() != 0;
    }

    public static final Creator<VersionModel> CREATOR = new Creator<VersionModel>() {
        @Override
        public VersionModel createFromParcel(Parcel source) {
            return new VersionModel(source);
        }

        @Override
        public VersionModel[] newArray(int size) {
            return new VersionModel[size];
        }
    };
}
