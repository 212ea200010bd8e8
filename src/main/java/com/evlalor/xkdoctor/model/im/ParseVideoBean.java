/*
 * Carries a video URL and its cover image between Android components as a Parcelable, writing the
 * url and then the cover, and reading them back in that same order.
 */
package com.evlalor.xkdoctor.model.im;

import android.os.Parcel;
import android.os.Parcelable;

public class ParseVideoBean implements Parcelable {
    String url;
    SendPictureContentModel cover;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public SendPictureContentModel getCover() {
        return cover;
    }

    public void setCover(SendPictureContentModel cover) {
        this.cover = cover;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        // The Parcel constructor reads url first and cover second, so any change here must be
        // matched there.
        dest.writeParcelable(this.cover, flags);
    }

    public ParseVideoBean() {
    }

    protected ParseVideoBean(Parcel in) {
        this.url = in.readString();
        // Passes SendPictureContentModel's class loader so the nested Parcelable can be recreated;
        // a cover written as null reads back as null.
        this.cover = in.readParcelable(SendPictureContentModel.class.getClassLoader());
    }

    public static final Parcelable.Creator<ParseVideoBean> CREATOR = new Parcelable.Creator<ParseVideoBean>() {
        @Override
        public ParseVideoBean createFromParcel(Parcel source) {
            return new ParseVideoBean(source);
        }

        @Override
        public ParseVideoBean[] newArray(int size) {
            return new ParseVideoBean[size];
        }
    };
}
