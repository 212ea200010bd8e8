/*
 * Holds what a web page supplies to open another app: a scheme, a URL, a JavaScript string and a
 * scheme URL, all kept as raw strings. It is Parcelable, writing and reading the four strings in
 * declaration order. The fields are package-private, so classes in the same package can set them
 * without the setters.
 */
package com.evlalor.xkdoctor.model.web;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @desc：H5-跳转至其他App
 */

public class PushToOtherApp implements Parcelable {

    String scheme;
    String url;
    String javaScript;
    String schemeUrl;

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getJavaScript() {
        return javaScript;
    }

    public void setJavaScript(String javaScript) {
        this.javaScript = javaScript;
    }

    public String getSchemeUrl() {
        return schemeUrl;
    }

    public void setSchemeUrl(String schemeUrl) {
        this.schemeUrl = schemeUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these four strings back by position, so the order scheme,
        // url, javaScript, schemeUrl must stay the same on both sides. writeString accepts null
        // for any of them.
        dest.writeString(this.scheme);
        dest.writeString(this.url);
        dest.writeString(this.javaScript);
        dest.writeString(this.schemeUrl);
    }

    public PushToOtherApp() {
    }

    protected PushToOtherApp(Parcel in) {
        this.scheme = in.readString();
        this.url = in.readString();
        this.javaScript = in.readString();
        this.schemeUrl = in.readString();
    }

    /**
     * Rebuilds instances through the protected Parcel constructor; newArray returns an array of
     * nulls.
     */
    public static final Parcelable.Creator<PushToOtherApp> CREATOR = new Parcelable.Creator<PushToOtherApp>() {
        @Override
        public PushToOtherApp createFromParcel(Parcel source) {
            return new PushToOtherApp(source);
        }

        @Override
        public PushToOtherApp[] newArray(int size) {
            return new PushToOtherApp[size];
        }
    };
}
