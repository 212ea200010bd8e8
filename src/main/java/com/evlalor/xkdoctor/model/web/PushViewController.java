/*
 * Carries a web page's request to push another screen, given as a webUrl or a nativeVC name, plus
 * a lucency flag and an unparsed parameters string. Its fields and parcel layout match
 * PresentViewController's, but the two layouts are written separately, so a change in one does not
 * carry over to the other.
 */
package com.evlalor.xkdoctor.model.web;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @desc：H5-压入VC
 */

public class PushViewController implements Parcelable {

    private String webUrl;
    private String nativeVC;
    /**
     * Its accessors are isLucency and setLucency; it defaults to false.
     */
    private boolean isLucency;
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
        // The boolean travels as a single byte, 1 or 0, third in the parcel.
        dest.writeByte(this.isLucency ? (byte) 1 : (byte) 0);
        dest.writeString(this.parameters);
    }

    public PushViewController() {
    }

    /**
     * Reads the four values in write order; the third value is a byte, and isLucency is true for
     * any non-zero value.
     */
    protected PushViewController(Parcel in) {
        this.webUrl = in.readString();
        this.nativeVC = in.readString();
        this.isLucency = in.readByte() != 0;
        this.parameters = in.readString();
    }

    public static final Parcelable.Creator<PushViewController> CREATOR = new Parcelable.Creator<PushViewController>() {
        @Override
        public PushViewController createFromParcel(Parcel source) {
            return new PushViewController(source);
        }

        @Override
        public PushViewController[] newArray(int size) {
            return new PushViewController[size];
        }
    };
}
