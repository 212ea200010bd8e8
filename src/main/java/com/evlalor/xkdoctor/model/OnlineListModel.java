/*
 * Carries one online media item as plain get/set fields: URLs, lecturer, classification,
 * timestamps, view count and the learning progress fields. It implements Parcelable so an instance
 * can travel between Android components. writeToParcel flattens all 29 fields in a fixed order,
 * and the Parcel constructor reads them back in that same order. CREATOR is the entry point the
 * framework calls to rebuild a single instance or an array. No method derives one field from
 * another, so progress, percent and durations keep exactly the Strings they were set to.
 */
package com.evlalor.xkdoctor.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OnlineListModel implements Parcelable {

    private String mediaUrl;
    private String visitMedia;
    private String lecturer;
    private String mediaType;
    /**
     * enabledFlag, sortNo and viewingNumber are the only int fields. They start at 0 and are
     * carried with writeInt/readInt, so after a round trip an unset value cannot be told apart
     * from a real 0.
     */
    private int enabledFlag;
    private String updateTime;
    private String mediaClassify;
    private String uploadTime;
    private String coverUrl;
    private int sortNo;
    private String prodCode;
    private String createBy;
    private int viewingNumber;
    private String createTime;
    private String updateBy;
    private String orgCode;
    private String intro;
    private String validityStartTime;
    private String id;
    private String mediaName;
    private String status;
    private String fileId;
    /**
     * The existing comments mark this as the current progress. It stays a String here, as
     * StartPlayModel's lastMediaProgress does.
     */
    private String mediaProgress;//当前进度
    private String mediaStatus;
    /**
     * Like eduTime and eduDuration, this is kept as a String and nothing here parses or checks it.
     * A caller doing arithmetic must parse it and handle null or malformed text itself.
     */
    private String percent;//学习进度
    private String eduTime;//已学习了多长
    private String eduDuration;//一共多长

    /**
     * lastMediaProgress and mediaLogId are stored apart from mediaProgress. No method copies one
     * into another, so setting one leaves the others unchanged.
     */
    private String lastMediaProgress;
    private String mediaLogId;

    public String getLastMediaProgress() {
        return lastMediaProgress;
    }

    public void setLastMediaProgress(String lastMediaProgress) {
        this.lastMediaProgress = lastMediaProgress;
    }

    public String getMediaLogId() {
        return mediaLogId;
    }

    public void setMediaLogId(String mediaLogId) {
        this.mediaLogId = mediaLogId;
    }

    public String getMediaProgress() {
        return mediaProgress;
    }

    public void setMediaProgress(String mediaProgress) {
        this.mediaProgress = mediaProgress;
    }

    public String getMediaStatus() {
        return mediaStatus;
    }

    public void setMediaStatus(String mediaStatus) {
        this.mediaStatus = mediaStatus;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getEduTime() {
        return eduTime;
    }

    public void setEduTime(String eduTime) {
        this.eduTime = eduTime;
    }

    public String getEduDuration() {
        return eduDuration;
    }

    public void setEduDuration(String eduDuration) {
        this.eduDuration = eduDuration;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getVisitMedia() {
        return visitMedia;
    }

    public void setVisitMedia(String visitMedia) {
        this.visitMedia = visitMedia;
    }

    public String getLecturer() {
        return lecturer;
    }

    public void setLecturer(String lecturer) {
        this.lecturer = lecturer;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public int getEnabledFlag() {
        return enabledFlag;
    }

    public void setEnabledFlag(int enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getMediaClassify() {
        return mediaClassify;
    }

    public void setMediaClassify(String mediaClassify) {
        this.mediaClassify = mediaClassify;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getSortNo() {
        return sortNo;
    }

    public void setSortNo(int sortNo) {
        this.sortNo = sortNo;
    }

    public String getProdCode() {
        return prodCode;
    }

    public void setProdCode(String prodCode) {
        this.prodCode = prodCode;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public int getViewingNumber() {
        return viewingNumber;
    }

    public void setViewingNumber(int viewingNumber) {
        this.viewingNumber = viewingNumber;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getValidityStartTime() {
        return validityStartTime;
    }

    public void setValidityStartTime(String validityStartTime) {
        this.validityStartTime = validityStartTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    /**
     * Leaves every String null and every int 0; callers fill the fields through the setters
     * afterwards.
     */
    public OnlineListModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written by position, with no names or count, so the order here is the wire
     * format. Each write must pair with a read of the same type at the same position in the Parcel
     * constructor. Example: if a new String were written after mediaType but not read back, the
     * readInt for enabledFlag would consume that String's bytes and every later field would shift.
     * The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null Strings need no special handling: writeString records null and readString returns
        // null, so no field needs a default before writing.
        dest.writeString(this.mediaUrl);
        dest.writeString(this.visitMedia);
        dest.writeString(this.lecturer);
        dest.writeString(this.mediaType);
        dest.writeInt(this.enabledFlag);
        dest.writeString(this.updateTime);
        dest.writeString(this.mediaClassify);
        dest.writeString(this.uploadTime);
        dest.writeString(this.coverUrl);
        dest.writeInt(this.sortNo);
        dest.writeString(this.prodCode);
        dest.writeString(this.createBy);
        dest.writeInt(this.viewingNumber);
        dest.writeString(this.createTime);
        dest.writeString(this.updateBy);
        dest.writeString(this.orgCode);
        dest.writeString(this.intro);
        dest.writeString(this.validityStartTime);
        dest.writeString(this.id);
        dest.writeString(this.mediaName);
        dest.writeString(this.status);
        dest.writeString(this.fileId);
        // These seven writes drop the this. prefix but refer to the same fields. They must stay in
        // step with the reads from mediaProgress onward.
        dest.writeString(mediaProgress);
        dest.writeString(mediaStatus);
        dest.writeString(percent);
        dest.writeString(eduTime);
        dest.writeString(eduDuration);
        dest.writeString(lastMediaProgress);
        dest.writeString(mediaLogId);
    }

    /**
     * Rebuilds an instance by reading in exactly writeToParcel's order. It is protected, so
     * outside code goes through CREATOR rather than calling it directly.
     */
    protected OnlineListModel(Parcel in) {
        this.mediaUrl = in.readString();
        this.visitMedia = in.readString();
        this.lecturer = in.readString();
        this.mediaType = in.readString();
        // readInt here pairs with the writeInt at the same position. Replacing it with readString,
        // or reordering it, would misread every field after it.
        this.enabledFlag = in.readInt();
        this.updateTime = in.readString();
        this.mediaClassify = in.readString();
        this.uploadTime = in.readString();
        this.coverUrl = in.readString();
        this.sortNo = in.readInt();
        this.prodCode = in.readString();
        this.createBy = in.readString();
        this.viewingNumber = in.readInt();
        this.createTime = in.readString();
        this.updateBy = in.readString();
        this.orgCode = in.readString();
        this.intro = in.readString();
        this.validityStartTime = in.readString();
        this.id = in.readString();
        this.mediaName = in.readString();
        this.status = in.readString();
        this.fileId = in.readString();
        // The seven trailing String fields are read in the order they were written, after the 22
        // fields above.
        this.mediaProgress = in.readString();
        this.mediaStatus = in.readString();
        this.percent = in.readString();
        this.eduTime = in.readString();
        this.eduDuration = in.readString();
        this.lastMediaProgress = in.readString();
        this.mediaLogId = in.readString();
    }

    /**
     * The framework finds this field by the name CREATOR when unparcelling, so it must stay
     * public, static and named exactly so.
     */
    public static final Creator<OnlineListModel> CREATOR = new Creator<OnlineListModel>() {
        @Override
        public OnlineListModel createFromParcel(Parcel source) {
            return new OnlineListModel(source);
        }

        @Override
        public OnlineListModel[] newArray(int size) {
            // Returns an array of nulls of the requested size; the framework fills the slots by
            // calling createFromParcel.
            return new OnlineListModel[size];
        }
    };
}
