/*
 * Describes an image-viewer request: a list of image strings and the index of the one to show
 * first. It is Parcelable, writing the index and then the array, and the Parcel constructor reads
 * them back in that order.
 */
package com.evlalor.xkdoctor.model.web;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @desc：图片显示 (photoBrowser)
 */

public class PhotoBrowser implements Parcelable {

    /**
     * Nothing here checks this against imageArray's length, so a reader must range-check it before
     * indexing.
     */
    private int currentIndex;
    String[] imageArray;

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public String[] getImageArray() {
        return imageArray;
    }

    public void setImageArray(String[] imageArray) {
        this.imageArray = imageArray;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.currentIndex);
        // writeStringArray stores the length before the elements, and createStringArray uses that
        // length to build a new array on the receiving side.
        dest.writeStringArray(this.imageArray);
    }

    public PhotoBrowser() {
    }

    protected PhotoBrowser(Parcel in) {
        this.currentIndex = in.readInt();
        this.imageArray = in.createStringArray();
    }

    public static final Parcelable.Creator<PhotoBrowser> CREATOR = new Parcelable.Creator<PhotoBrowser>() {
        @Override
        public PhotoBrowser createFromParcel(Parcel source) {
            return new PhotoBrowser(source);
        }

        @Override
        public PhotoBrowser[] newArray(int size) {
            return new PhotoBrowser[size];
        }
    };
}
