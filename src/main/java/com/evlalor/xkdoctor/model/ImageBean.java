/*
 * Holds one image path for the full-size image viewer and can travel in an Intent as a Parcelable.
 */
package com.evlalor.xkdoctor.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 查看大图的一张图片（ScanImageListActivity）
 */
public class ImageBean implements Parcelable {

    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only path is written, and the Parcel constructor reads that single string back.
        dest.writeString(this.path);
    }

    public ImageBean() {
    }

    protected ImageBean(Parcel in) {
        this.path = in.readString();
    }

    /**
     * Rebuilds ImageBean objects and arrays from a Parcel, as Parcelable requires.
     */
    public static final Creator<ImageBean> CREATOR = new Creator<ImageBean>() {
        @Override
        public ImageBean createFromParcel(Parcel source) {
            return new ImageBean(source);
        }

        @Override
        public ImageBean[] newArray(int size) {
            return new ImageBean[size];
        }
    };
}
