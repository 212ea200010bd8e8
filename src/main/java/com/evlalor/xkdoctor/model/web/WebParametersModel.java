/*
 * Holds the parameters a web page needs from the native side, all as strings: an operation type, a
 * selection index, an inquiry record id and status, a recipe id, a manage id, a patient id and
 * cotype. It is Parcelable: writeToParcel writes the eight strings in a fixed order, and the
 * Parcel constructor reads them back in that same order. No field is parsed or validated, so
 * numeric-looking values such as index stay text.
 */
package com.evlalor.xkdoctor.model.web;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @desc：H5页面依赖的通用参数【获取Web页面依赖的参数】
 * 所有需求：
 * 1、当分享问诊时，需要带状态的参数，就使用doctorStartInquriy；
 * 2、当分享处方单或者检索处方单时，需要使用的参数，就使用 doctorShowRecipe。
 * 3、还有一种使用的场景 就是 对处方单状态的参数修改，使用场景：doctorChangeInquiryRecState
 */

public class WebParametersModel implements Parcelable {

    private String dispType;//操作类型
    /**
     * This is a String, not an int, so a reader must parse it before using it as a position.
     */
    private String index;//选择选中的数据
    private String inquiryRecId;//问诊记录ID
    private String inquiryStatus;//问诊的状态

    private String recipeId;//处方单ID
    private String manageId;//处方单管理ID
    private String patientId;//病人ID
    /**
     * Declared last, and also written and read last in the parcel, even though its accessors come
     * first in the class.
     */
    private String cotype;

    public String getCotype() {
        return cotype;
    }

    public void setCotype(String cotype) {
        this.cotype = cotype;
    }

    public String getDispType() {
        return dispType;
    }

    public void setDispType(String dispType) {
        this.dispType = dispType;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getInquiryRecId() {
        return inquiryRecId;
    }

    public void setInquiryRecId(String inquiryRecId) {
        this.inquiryRecId = inquiryRecId;
    }

    public String getInquiryStatus() {
        return inquiryStatus;
    }

    public void setInquiryStatus(String inquiryStatus) {
        this.inquiryStatus = inquiryStatus;
    }

    public String getRecipeId() {
        return recipeId;
    }

    public void setRecipeId(String recipeId) {
        this.recipeId = recipeId;
    }

    public String getManageId() {
        return manageId;
    }

    public void setManageId(String manageId) {
        this.manageId = manageId;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Because values are read by position, the order here must match the constructor. For
        // example, adding a write after inquiryStatus without a matching read would put the new
        // value into recipeId and shift each later field by one.
        dest.writeString(this.dispType);
        dest.writeString(this.index);
        dest.writeString(this.inquiryRecId);
        dest.writeString(this.inquiryStatus);
        dest.writeString(this.recipeId);
        dest.writeString(this.manageId);
        dest.writeString(this.patientId);
        dest.writeString(this.cotype);
    }

    public WebParametersModel() {
    }

    /**
     * Reads the eight strings back in exactly the order writeToParcel emitted them, ending with
     * cotype.
     */
    protected WebParametersModel(Parcel in) {
        this.dispType = in.readString();
        this.index = in.readString();
        this.inquiryRecId = in.readString();
        this.inquiryStatus = in.readString();
        this.recipeId = in.readString();
        this.manageId = in.readString();
        this.patientId = in.readString();
        this.cotype = in.readString();
    }

    /**
     * Rebuilds instances through the protected Parcel constructor; newArray returns an array of
     * nulls for typed-array reads.
     */
    public static final Creator<WebParametersModel> CREATOR = new Creator<WebParametersModel>() {
        @Override
        public WebParametersModel createFromParcel(Parcel source) {
            return new WebParametersModel(source);
        }

        @Override
        public WebParametersModel[] newArray(int size) {
            return new WebParametersModel[size];
        }
    };
}
