/*
 * Groups a list of OnlineListModel entries under one time string and makes the pair Parcelable,
 * handing each entry's own serialisation to OnlineListModel.CREATOR.
 */
package com.evlalor.xkdoctor.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Description    :教育直播的历史记录
 */
public class EduHistoryModel implements Parcelable {
    private String time;
    private List<OnlineListModel> eduMediaLog;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<OnlineListModel> getEduMediaLog() {
        return eduMediaLog;
    }

    public void setEduMediaLog(List<OnlineListModel> eduMediaLog) {
        this.eduMediaLog = eduMediaLog;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.time);
        // Time is written before the list and must be read back in that order; a null list is
        // written as length -1 and comes back as null.
        dest.writeTypedList(eduMediaLog);
    }

    public EduHistoryModel() {

    }

    protected EduHistoryModel(Parcel in) {
        this.time = in.readString();
        // createTypedArrayList builds an ArrayList (or null for a -1 length), so a different List
        // implementation set before parcelling is not kept.
        this.eduMediaLog = in.createTypedArrayList(OnlineListModel.CREATOR);
    }

    public static final Parcelable.Creator<EduHistoryModel> CREATOR = new Parcelable.Creator<EduHistoryModel>() {
        @Override
        public EduHistoryModel createFromParcel(Parcel source) {
            return new EduHistoryModel(source);
        }

        @Override
        public EduHistoryModel[] newArray(int size) {
            return new EduHistoryModel[size];
        }
    };
}
