/*
 * Holds an image's address, width and height, and makes the object Parcelable. writeToParcel
 * writes url, width, height, and the Parcel constructor reads them back in the same order.
 */
package com.evlalor.xkdoctor.model.im;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * IM图片消息的内容：图片地址和宽高（像素）
 */
public class SendPictureContentModel implements Parcelable {

    /**
     * 图片地址
     */
    private String url;
    /**
     * 宽
     */
    private float width;
    /**
     * 高
     */
    private float height;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Width and height default to 0 when unset, so any ratio taken from them needs a zero check.
     */
    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        // Width must be written before height to match the read order. Both are floats, so
        // swapping them would not fail but would turn a 1080×1920 picture into 1920×1080.
        dest.writeFloat(this.width);
        dest.writeFloat(this.height);
    }

    public SendPictureContentModel() {
    }

    protected SendPictureContentModel(Parcel in) {
        this.url = in.readString();
        this.width = in.readFloat();
        this.height = in.readFloat();
    }

    public static final Creator<SendPictureContentModel> CREATOR = new Creator<SendPictureContentModel>() {
        @Override
        public SendPictureContentModel createFromParcel(Parcel source) {
            return new SendPictureContentModel(source);
        }

        @Override
        public SendPictureContentModel[] newArray(int size) {
            return new SendPictureContentModel[size];
        }
    };
}
