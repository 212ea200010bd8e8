/*
 * Holds one discussion-group member's id, name and photo, and makes the member Parcelable so it
 * can be passed in an Intent or Bundle. writeToParcel writes the three strings, and the Parcel
 * constructor reads them back in the same order.
 */
package com.evlalor.xkdoctor.model.im;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 讨论组成员（OpenIMBean.inPatientCheckStaffList / memberList）
 */
public class InPatientCheckStaffModel implements Parcelable {

    private String id;
    private String staffName;
    private String photo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order id, staffName, photo must match the read order in the Parcel
        // constructor. All three are Strings, so swapping either side would not fail; it would
        // silently mix up the fields.
        dest.writeString(this.id);
        dest.writeString(this.staffName);
        dest.writeString(this.photo);
    }

    public InPatientCheckStaffModel() {
    }

    protected InPatientCheckStaffModel(Parcel in) {
        this.id = in.readString();
        this.staffName = in.readString();
        this.photo = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild single instances and typed arrays from
     * a Parcel.
     */
    public static final Creator<InPatientCheckStaffModel> CREATOR = new Creator<InPatientCheckStaffModel>() {
        @Override
        public InPatientCheckStaffModel createFromParcel(Parcel source) {
            return new InPatientCheckStaffModel(source);
        }

        @Override
        public InPatientCheckStaffModel[] newArray(int size) {
            return new InPatientCheckStaffModel[size];
        }
    };
}
