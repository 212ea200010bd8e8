/*
 * Carries ten fields for sharing: a content URL, image URL, title, detail text, three type
 * markers, an id and two boolean menu flags. It implements Parcelable so it can be passed between
 * Android components. writeToParcel and the Parcel constructor handle the fields in the same
 * order, and each boolean travels as a single byte.
 */
package com.evlalor.xkdoctor.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareModel implements Parcelable {
    private String contentUrl;//跳转url
    private String imageUrl;
    private String title;
    private String detailText;
    private String ideaType;
    private String type;
    private String xuId;
    /**
     * Both flags default to false until set and are read back from the Parcel as bytes.
     */
    private boolean noYanxuMenu;
    private boolean noCopyMenu;
    /**
     * Capitalised, unlike the other fields. Its setter assigns it without this. because the
     * parameter myTypeFlag differs in case, while the accessors are still named
     * getMyTypeFlag/setMyTypeFlag.
     */
    private String MyTypeFlag;

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetailText() {
        return detailText;
    }

    public void setDetailText(String detailText) {
        this.detailText = detailText;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getXuId() {
        return xuId;
    }

    public void setXuId(String xuId) {
        this.xuId = xuId;
    }

    public String getMyTypeFlag() {
        return MyTypeFlag;
    }

    public void setMyTypeFlag(String myTypeFlag) {
        MyTypeFlag = myTypeFlag;
    }

    public String getIdeaType() {
        return ideaType;
    }

    public void setIdeaType(String ideaType) {
        this.ideaType = ideaType;
    }

    public boolean isNoYanxuMenu() {
        return noYanxuMenu;
    }

    public void setNoYanxuMenu(boolean noYanxuMenu) {
        this.noYanxuMenu = noYanxuMenu;
    }

    public boolean isNoCopyMenu() {
        return noCopyMenu;
    }

    public void setNoCopyMenu(boolean noCopyMenu) {
        this.noCopyMenu = noCopyMenu;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each boolean is written as one byte, 1 for true and 0 for false, between xuId and
     * MyTypeFlag. The constructor must read the same sequence, or MyTypeFlag and the flags would
     * be misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.contentUrl);
        dest.writeString(this.imageUrl);
        dest.writeString(this.title);
        dest.writeString(this.detailText);
        dest.writeString(this.ideaType);
        dest.writeString(this.type);
        dest.writeString(this.xuId);
        dest.writeByte(noYanxuMenu ? (byte) 1 : (byte) 0);
        dest.writeByte(noCopyMenu ? (byte) 1 : (byte) 0);
        dest.writeString(this.MyTypeFlag);
    }

    public ShareModel() {
    }

    protected ShareModel(Parcel in) {
        this.contentUrl = in.readString();
        this.imageUrl = in.readString();
        this.title = in.readString();
        this.detailText = in.readString();
        this.ideaType = in.readString();
        this.type = in.readString();
        this.xuId = in.readString();
        // Any nonzero byte reads as true, so only 0 gives false.
        this.noYanxuMenu = in.readByte() != 0;
        this.noCopyMenu = in.readByte() != 0;
        this.MyTypeFlag = in.readString();
    }

    /**
     * The framework looks this field up by the name CREATOR when unparcelling. newArray returns
     * null slots that createFromParcel fills.
     */
    public static final Parcelable.Creator<ShareModel> CREATOR = new Parcelable.Creator<ShareModel>() {
        @Override
        public ShareModel createFromParcel(Parcel source) {
            return new ShareModel(source);
        }

        @Override
        public ShareModel[] newArray(int size) {
            return new ShareModel[size];
        }
    };
}
