/*
 * Holds one quick-reply template's id and text and makes it Parcelable. writeToParcel writes id
 * then templateContent, and the Parcel constructor reads them back in that order.
 */
package com.evlalor.xkdoctor.model.im;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 快捷回复模板（user-ms/im/reply/template/getList）
 */
public class ReplytemplateListBean implements Parcelable {

    private String id;
    private String templateContent;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTemplateContent() {
        return templateContent;
    }

    public void setTemplateContent(String templateContent) {
        this.templateContent = templateContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both fields are Strings, so swapping the write or read order would not fail; it would
        // quietly exchange the id and the text.
        dest.writeString(this.id);
        dest.writeString(this.templateContent);
    }

    public ReplytemplateListBean() {
    }

    protected ReplytemplateListBean(Parcel in) {
        this.id = in.readString();
        this.templateContent = in.readString();
    }

    /**
     * CREATOR is the static factory Android uses to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<ReplytemplateListBean> CREATOR = new Creator<ReplytemplateListBean>() {
        @Override
        public ReplytemplateListBean createFromParcel(Parcel source) {
            return new ReplytemplateListBean(source);
        }

        @Override
        public ReplytemplateListBean[] newArray(int size) {
            return new ReplytemplateListBean[size];
        }
    };
}
