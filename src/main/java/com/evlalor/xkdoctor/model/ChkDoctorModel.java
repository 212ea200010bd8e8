/*
 * Holds one selectable doctor, or an add/delete button entry in team lists, and can travel between
 * screens inside an Intent. writeToParcel and the Parcel constructor write and read the eight
 * fields in one fixed order, and a mismatch would shift every later field.
 */
package com.evlalor.xkdoctor.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 医生选择项(团队成员、会诊受邀医生、通知单医生),可放进Intent传递
 */
public class ChkDoctorModel implements Parcelable {

    private String id;
    private String staffName;
    private String titleName;
    private String deptName;
    /**
     * Gender is an int here, unlike the String codes used in other models.
     */
    private int gender;
    private String photo;
    //"add"/"delete" 为编辑团队列表里的加减按钮项
    private String type;
    /**
     * Selection state for list screens. It is parceled too, so a selection survives being passed
     * in an Intent.
     */
    private boolean selected;

    public ChkDoctorModel() {
    }

    /**
     * Reads in the exact order writeToParcel writes: id, staffName, titleName, deptName, gender,
     * photo, type, selected.
     */
    protected ChkDoctorModel(Parcel in) {
        id = in.readString();
        staffName = in.readString();
        titleName = in.readString();
        deptName = in.readString();
        gender = in.readInt();
        photo = in.readString();
        type = in.readString();
        // The boolean travels as one byte, and any nonzero byte reads back as true.
        selected = in.readByte() != 0;
    }

    /**
     * Parcelable requires this static CREATOR to rebuild single objects and arrays from a Parcel.
     */
    public static final Creator<ChkDoctorModel> CREATOR = new Creator<ChkDoctorModel>() {
        @Override
        public ChkDoctorModel createFromParcel(Parcel in) {
            return new ChkDoctorModel(in);
        }

        @Override
        public ChkDoctorModel[] newArray(int size) {
            return new ChkDoctorModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(staffName);
        dest.writeString(titleName);
        dest.writeString(deptName);
        dest.writeInt(gender);
        dest.writeString(photo);
        dest.writeString(type);
        // true is written as 1 and false as 0, matching the nonzero test on read.
        dest.writeByte((byte) (selected ? 1 : 0));
    }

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

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
