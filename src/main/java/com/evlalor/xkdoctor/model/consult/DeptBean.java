/*
 * Carries one department record and flattens it to an Android Parcel so the framework can copy it
 * between components. writeToParcel emits the eight fields in a fixed order, and the Parcel
 * constructor reads them back in that same order. The CREATOR field is how the framework reaches
 * that constructor when rebuilding the object.
 */
package com.evlalor.xkdoctor.model.consult;

import android.os.Parcel;
import android.os.Parcelable;

public class DeptBean implements Parcelable {


        private int sortNo;
        private String deptName;
        private String prodCode;
        private String deptClass;
        private String orgCode;
        private int enabledFlag;
        private String id;
        private String type;

        public int getSortNo() {
            return sortNo;
        }

        public void setSortNo(int sortNo) {
            this.sortNo = sortNo;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public String getProdCode() {
            return prodCode;
        }

        public void setProdCode(String prodCode) {
            this.prodCode = prodCode;
        }

        public String getDeptClass() {
            return deptClass;
        }

        public void setDeptClass(String deptClass) {
            this.deptClass = deptClass;
        }

        public String getOrgCode() {
            return orgCode;
        }

        public void setOrgCode(String orgCode) {
            this.orgCode = orgCode;
        }

        public int getEnabledFlag() {
            return enabledFlag;
        }

        public void setEnabledFlag(int enabledFlag) {
            this.enabledFlag = enabledFlag;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public int describeContents() {
            // 0 means the flattened form holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order is int, four strings, int, two strings. Inserting, removing or reordering
            // a write without the same change in the Parcel constructor makes every later read
            // pick up the wrong value.
            dest.writeInt(this.sortNo);
            dest.writeString(this.deptName);
            dest.writeString(this.prodCode);
            dest.writeString(this.deptClass);
            dest.writeString(this.orgCode);
            dest.writeInt(this.enabledFlag);
            dest.writeString(this.id);
            dest.writeString(this.type);
        }

    /**
     * Needed because declaring the protected Parcel constructor removes Java's implicit
     * no-argument constructor.
     */
    public DeptBean() {
    }

    protected DeptBean(Parcel in) {
        this.sortNo = in.readInt();
        this.deptName = in.readString();
        this.prodCode = in.readString();
        this.deptClass = in.readString();
        this.orgCode = in.readString();
        this.enabledFlag = in.readInt();
        this.id = in.readString();
        this.type = in.readString();
    }

    /**
     * Must stay public, static and named CREATOR, because the Android framework looks up this
     * field by name to unparcel the class.
     */
    public static final Parcelable.Creator<DeptBean> CREATOR = new Parcelable.Creator<DeptBean>() {
        @Override
        public DeptBean createFromParcel(Parcel source) {
            return new DeptBean(source);
        }

        @Override
        public DeptBean[] newArray(int size) {
            // Returns an array of size slots, all null until filled.
            return new DeptBean[size];
        }
    };
}
