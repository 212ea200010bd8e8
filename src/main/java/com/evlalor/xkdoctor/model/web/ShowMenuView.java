/*
 * Holds a web page's request to show a native menu: a menuType, a parameters string, an
 * accessoryViewKey, and the names of success and error callbacks. It is Parcelable. writeToParcel
 * and the Parcel constructor handle menuType, callbacks, parameters and accessoryViewKey, in that
 * order.
 */
package com.evlalor.xkdoctor.model.web;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @desc：H5-显示系统的键盘【系统照相、图片视频选择】
 */

public class ShowMenuView implements Parcelable {

    private String errorCallbacks;
    /**
     * This is a String, so the reader chooses the menu by comparing its text.
     */
    private String menuType;
    private String callbacks;
    private String parameters;
    private String accessoryViewKey;

    public String getErrorCallbacks() {
        return errorCallbacks;
    }

    public void setErrorCallbacks(String errorCallbacks) {
        this.errorCallbacks = errorCallbacks;
    }

    public String getMenuType() {
        return menuType;
    }

    public void setMenuType(String menuType) {
        this.menuType = menuType;
    }

    public String getCallbacks() {
        return callbacks;
    }

    public void setCallbacks(String callbacks) {
        this.callbacks = callbacks;
    }

    public String getParameters() {
        return parameters;
    }

    public void setParameters(String parameters) {
        this.parameters = parameters;
    }

    public String getAccessoryViewKey() {
        return accessoryViewKey;
    }

    public void setAccessoryViewKey(String accessoryViewKey) {
        this.accessoryViewKey = accessoryViewKey;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only these four strings make up the parcel, so the constructor must read exactly four in
        // this order. Adding a field means adding a matching write here and a read there at the
        // same position.
        dest.writeString(this.menuType);
        dest.writeString(this.callbacks);
        dest.writeString(this.parameters);
        dest.writeString(this.accessoryViewKey);
    }

    public ShowMenuView() {
    }

    protected ShowMenuView(Parcel in) {
        this.menuType = in.readString();
        this.callbacks = in.readString();
        this.parameters = in.readString();
        this.accessoryViewKey = in.readString();
    }

    /**
     * Rebuilds instances through the protected Parcel constructor; newArray returns an array of
     * nulls.
     */
    public static final Parcelable.Creator<ShowMenuView> CREATOR = new Parcelable.Creator<ShowMenuView>() {
        @Override
        public ShowMenuView createFromParcel(Parcel source) {
            return new ShowMenuView(source);
        }

        @Override
        public ShowMenuView[] newArray(int size) {
            return new ShowMenuView[size];
        }
    };
}
