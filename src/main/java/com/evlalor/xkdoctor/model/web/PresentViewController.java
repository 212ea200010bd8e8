/*
 * Carries a web page's request to present another screen, named either by webUrl or by nativeVC,
 * along with a lucency flag and a parameters string passed on unparsed. The class only stores and
 * parcels these values; choosing between the URL and the native target happens in the code that
 * reads it.
 */
package com.evlalor.xkdoctor.model.web;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @desc：H5-跳转到指定页面【弹出 跳转到界面】
 */

public class PresentViewController implements Parcelable {

    private String webUrl;
    private String nativeVC;
    /**
     * Its accessors are isLucency and setLucency, the usual bean naming for a boolean.
     */
    private boolean isLucency;
    /**
     * Kept as one raw string, so any structure inside it is decoded by the reader.
     */
    private String parameters;

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getNativeVC() {
        return nativeVC;
    }

    public void setNativeVC(String nativeVC) {
        this.nativeVC = nativeVC;
    }

    public boolean isLucency() {
        return isLucency;
    }

    public void setLucency(boolean lucency) {
        isLucency = lucency;
    }

    public String getParameters() {
        return parameters;
    }

    public void setParameters(String parameters) {
        this.parameters = parameters;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.webUrl);
        dest.writeString(this.nativeVC);
        // The flag goes into the parcel as one byte, 1 for true and 0 for false. The constructor
        // reads any non-zero byte as true, and in both places this byte sits between nativeVC and
        // parameters.
        dest.writeByte(this.isLucency ? (byte) 1 : (byte) 0);
        dest.writeString(this.parameters);
    }

    public PresentViewController() {
    }

    /**
     * Reads the four values in the order writeToParcel wrote them; a mismatch would shift
     * parameters into the wrong slot.
     */
    protected PresentViewController(Parcel in) {
        this.webUrl = in.readString();
        this.nativeVC = in.readString();
        this.isLucency = in.readByte() != 0;
        this.parameters = in.readString();
    }

    public static final Parcelable.Creator<PresentViewController> CREATOR = new Parcelable.Creator<PresentViewController>() {
        @Override
        public PresentViewController createFromParcel(Parcel source) {
            return new PresentViewController(source);
        }

        @Override
        public PresentViewController[] newArray(int size) {
            return new PresentViewController[size];
        }
    };
}
