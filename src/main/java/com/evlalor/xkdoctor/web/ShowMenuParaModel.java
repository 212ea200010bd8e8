/*
 * Holds the values handed to a native screen: a photo type, an encryption string, an image count
 * and a url. It implements Parcelable so it can travel in an Intent or Bundle. writeToParcel and
 * the Parcel constructor must handle the fields in the same order, int, String, int, String, or
 * the values read back land in the wrong fields.
 */
package com.evlalor.xkdoctor.web;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 跳转到原生界面传递的参数对象
 */

public class ShowMenuParaModel implements Parcelable {

    /**
     * 选择图片类型
     */
    private int selectPhotoType;
    private String encryption;
    private int imageCount;
    private String url;

    public int getSelectPhotoType() {
        return selectPhotoType;
    }

    public void setSelectPhotoType(int selectPhotoType) {
        this.selectPhotoType = selectPhotoType;
    }

    public String getEncryption() {
        return encryption;
    }

    public void setEncryption(String encryption) {
        this.encryption = encryption;
    }

    public int getImageCount() {
        return imageCount;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.selectPhotoType);
        dest.writeString(this.encryption);
        dest.writeInt(this.imageCount);
        dest.writeString(this.url);
    }

    public ShowMenuParaModel() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; adding a field means
     * changing both places together.
     */
    protected ShowMenuParaModel(Parcel in) {
        this.selectPhotoType = in.readInt();
        this.encryption = in.readString();
        this.imageCount = in.readInt();
        this.url = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR, which Android uses to rebuild single objects and
     * arrays from a parcel.
     */
    public static final Parcelable.Creator<ShowMenuParaModel> CREATOR = new Parcelable.Creator<ShowMenuParaModel>() {
        @Override
        public ShowMenuParaModel createFromParcel(Parcel source) {
            return new ShowMenuParaModel(source);
        }

        @Override
        public ShowMenuParaModel[] newArray(int size) {
            return new ShowMenuParaModel[size];
        }
    };
}
