/*
 * Pairs a date string with a list of InquiryBean entries and makes the pair Parcelable. It writes
 * the date first and the typed list second, in the same order the Parcel constructor reads them.
 */
package com.evlalor.xkdoctor.model.consult;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GroupInquiryListModel implements Parcelable {

    private String groupDate;
    private List<InquiryBean> list;

    public String getGroupDate() {
        return groupDate;
    }

    public void setGroupDate(String groupDate) {
        this.groupDate = groupDate;
    }

    public List<InquiryBean> getList() {
        return list;
    }

    public void setList(List<InquiryBean> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.groupDate);
        // Each element is written through its own writeToParcel, so InquiryBean must remain
        // Parcelable. A null list is written as a marker and read back as null.
        dest.writeTypedList(this.list);
    }

    public GroupInquiryListModel() {
    }

    protected GroupInquiryListModel(Parcel in) {
        this.groupDate = in.readString();
        // Builds a new ArrayList, creating each element through InquiryBean.CREATOR.
        this.list = in.createTypedArrayList(InquiryBean.CREATOR);
    }

    public static final Creator<GroupInquiryListModel> CREATOR = new Creator<GroupInquiryListModel>() {
        @Override
        public GroupInquiryListModel createFromParcel(Parcel source) {
            return new GroupInquiryListModel(source);
        }

        @Override
        public GroupInquiryListModel[] newArray(int size) {
            return new GroupInquiryListModel[size];
        }
    };
}
