/*
 * Wraps an integer code and a string data payload and makes the pair Parcelable, so it can be put
 * into an Intent or Bundle and rebuilt on the other side through CREATOR.
 */
package com.evlalor.xkdoctor.model;

import android.os.Parcel;
import android.os.Parcelable;

/*
* 存在code 和  data 的接口集合包装类*/
public class CommonResponseOuter implements Parcelable {
    private int code;

    private String data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, int then string, must match the read order in the Parcel constructor,
        // or code and data will be misread.
        dest.writeInt(this.code);
        dest.writeString(this.data);
    }

    public CommonResponseOuter() {
    }

    protected CommonResponseOuter(Parcel in) {
        this.code = in.readInt();
        this.data = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR when unparcelling; newArray only
     * allocates an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<CommonResponseOuter> CREATOR = new Parcelable.Creator<CommonResponseOuter>() {
        @Override
        public CommonResponseOuter createFromParcel(Parcel source) {
            return new CommonResponseOuter(source);
        }

        @Override
        public CommonResponseOuter[] newArray(int size) {
            return new CommonResponseOuter[size];
        }
    };
}
