/*
 * Carries the navigation-bar settings a web page asks the native screen to apply: back-button
 * visibility, a title or custom title view, an optional right-side button given as text or image
 * with a callback name, a background color and an alpha. Every value except alpha is kept as the
 * string received, so turning isShowBackItem or bgColor into real types is left to the code that
 * reads this object. It is Parcelable so it can ride in an Intent or Bundle, and writeToParcel and
 * the Parcel constructor share one field order.
 */
package com.evlalor.xkdoctor.model.web;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @desc：H5-配置导航栏属性
 */

public class ConfigNavigation implements Parcelable {

    /**
     * This is a String, not a boolean, so callers must compare its text rather than test it
     * directly.
     */
    private String isShowBackItem;//是否需要返回按钮
    private String title;//标题
    private String titleView;//自定义的标题
    private String rightItemText;//右边自定义的按钮
    private String rightItemImg;//右边自定义的按钮
    private String bgColor;//标题的背景颜色
    private String rightCallback;//右边按钮点击的回调函数
    /**
     * Defaults to 0.0f when never set, so a reader cannot tell an explicit 0 from a missing value.
     */
    private float alpha;//透明度

    public String getIsShowBackItem() {
        return isShowBackItem;
    }

    public void setIsShowBackItem(String isShowBackItem) {
        this.isShowBackItem = isShowBackItem;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleView() {
        return titleView;
    }

    public void setTitleView(String titleView) {
        this.titleView = titleView;
    }

    public String getRightItemText() {
        return rightItemText;
    }

    public void setRightItemText(String rightItemText) {
        this.rightItemText = rightItemText;
    }

    public String getRightItemImg() {
        return rightItemImg;
    }

    public void setRightItemImg(String rightItemImg) {
        this.rightItemImg = rightItemImg;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getRightCallback() {
        return rightCallback;
    }

    public void setRightCallback(String rightCallback) {
        this.rightCallback = rightCallback;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Seven strings are written before the float, and the Parcel constructor reads them back
        // in exactly this order. Reordering either side silently swaps values, for example title
        // and titleView.
        dest.writeString(this.isShowBackItem);
        dest.writeString(this.title);
        dest.writeString(this.titleView);
        dest.writeString(this.rightItemText);
        dest.writeString(this.rightItemImg);
        dest.writeString(this.bgColor);
        dest.writeString(this.rightCallback);
        dest.writeFloat(this.alpha);
    }

    public ConfigNavigation() {
    }

    /**
     * Reads strictly by position, matching writeToParcel: seven readString calls, then the single
     * readFloat for alpha.
     */
    protected ConfigNavigation(Parcel in) {
        this.isShowBackItem = in.readString();
        this.title = in.readString();
        this.titleView = in.readString();
        this.rightItemText = in.readString();
        this.rightItemImg = in.readString();
        this.bgColor = in.readString();
        this.rightCallback = in.readString();
        this.alpha = in.readFloat();
    }

    /**
     * Rebuilds instances through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<ConfigNavigation> CREATOR = new Parcelable.Creator<ConfigNavigation>() {
        @Override
        public ConfigNavigation createFromParcel(Parcel source) {
            return new ConfigNavigation(source);
        }

        @Override
        public ConfigNavigation[] newArray(int size) {
            return new ConfigNavigation[size];
        }
    };
}
