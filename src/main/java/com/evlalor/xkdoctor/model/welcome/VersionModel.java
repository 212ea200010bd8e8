/*
 * Holds a version name and its integer code, and is Parcelable so it can be put into an Intent or
 * Bundle. writeToParcel and the Parcel constructor must keep the same field order.
 */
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

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * The integer form allows a plain numeric comparison between versions, e.g. 203 > 199.
     */
    public int getVersionInt() {
        return versionInt;
    }

    public void setVersionInt(int versionInt) {
        this.versionInt = versionInt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is version, then versionInt; the Parcel constructor reads in the same order,
        // and swapping either side would misread the data.
        dest.writeString(this.version);
        dest.writeInt(this.versionInt);
    }

    public VersionModel() {
    }

    protected VersionModel(Parcel in) {
        this.version = in.readString();
        this.versionInt = in.readInt();
    }

    /**
     * Android requires this static CREATOR field to rebuild instances from a Parcel.
     */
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
