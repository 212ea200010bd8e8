/*
 * Holds one user's settings record, a user id plus eleven int-valued options covering contact
 * discovery, commenting, organization display and several push toggles, and lets it travel between
 * Android components as a Parcelable. Callers fill it through the setters. writeToParcel flattens
 * the fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order. Nothing here checks the int values, so whatever range the sender uses
 * passes through unchanged.
 */
package com.evlalor.xkdoctor.model.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 某些功能置项 Entity
 *
 */
public class SomeUseSet implements Parcelable {

    /**
     * Each option is an int rather than a boolean. An object made with the no-argument constructor
     * starts with every option at 0 and userId null.
     */
    private int findMeFromContacts;
    private String userId;
    private int canComment;
    private int canDisplayOrg;
    private int pushNoFollowMentioned;
    private int noFollowCanSendMsg;
    private int pushNoDisturb;
    private int pushMentioned;
    private int pushFollowed;
    private int pushComment;
    private int pushDetail;
    private int pushPraise;

    public int getFindMeFromContacts() {
        return findMeFromContacts;
    }

    public void setFindMeFromContacts(int findMeFromContacts) {
        this.findMeFromContacts = findMeFromContacts;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getCanComment() {
        return canComment;
    }

    public void setCanComment(int canComment) {
        this.canComment = canComment;
    }

    public int getCanDisplayOrg() {
        return canDisplayOrg;
    }

    public void setCanDisplayOrg(int canDisplayOrg) {
        this.canDisplayOrg = canDisplayOrg;
    }

    public int getPushNoFollowMentioned() {
        return pushNoFollowMentioned;
    }

    public void setPushNoFollowMentioned(int pushNoFollowMentioned) {
        this.pushNoFollowMentioned = pushNoFollowMentioned;
    }

    public int getNoFollowCanSendMsg() {
        return noFollowCanSendMsg;
    }

    public void setNoFollowCanSendMsg(int noFollowCanSendMsg) {
        this.noFollowCanSendMsg = noFollowCanSendMsg;
    }

    public int getPushNoDisturb() {
        return pushNoDisturb;
    }

    public void setPushNoDisturb(int pushNoDisturb) {
        this.pushNoDisturb = pushNoDisturb;
    }

    public int getPushMentioned() {
        return pushMentioned;
    }

    public void setPushMentioned(int pushMentioned) {
        this.pushMentioned = pushMentioned;
    }

    public int getPushFollowed() {
        return pushFollowed;
    }

    public void setPushFollowed(int pushFollowed) {
        this.pushFollowed = pushFollowed;
    }

    public int getPushComment() {
        return pushComment;
    }

    public void setPushComment(int pushComment) {
        this.pushComment = pushComment;
    }

    public int getPushDetail() {
        return pushDetail;
    }

    public void setPushDetail(int pushDetail) {
        this.pushDetail = pushDetail;
    }

    public int getPushPraise() {
        return pushPraise;
    }

    public void setPushPraise(int pushPraise) {
        this.pushPraise = pushPraise;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the flattened contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format: the Parcel constructor must read the same twelve
        // values in the same sequence. A field added or moved on only one side shifts every later
        // int into the wrong field.
        dest.writeInt(this.findMeFromContacts);
        // writeString accepts null, so an unset userId round-trips as null.
        dest.writeString(this.userId);
        dest.writeInt(this.canComment);
        dest.writeInt(this.canDisplayOrg);
        dest.writeInt(this.pushNoFollowMentioned);
        dest.writeInt(this.noFollowCanSendMsg);
        dest.writeInt(this.pushNoDisturb);
        dest.writeInt(this.pushMentioned);
        dest.writeInt(this.pushFollowed);
        dest.writeInt(this.pushComment);
        dest.writeInt(this.pushDetail);
        dest.writeInt(this.pushPraise);
    }

    public SomeUseSet() {
    }

    /**
     * Values are read by position, not by name; the second value read becomes userId because
     * writeToParcel wrote it second.
     */
    protected SomeUseSet(Parcel in) {
        this.findMeFromContacts = in.readInt();
        this.userId = in.readString();
        this.canComment = in.readInt();
        this.canDisplayOrg = in.readInt();
        this.pushNoFollowMentioned = in.readInt();
        this.noFollowCanSendMsg = in.readInt();
        this.pushNoDisturb = in.readInt();
        this.pushMentioned = in.readInt();
        this.pushFollowed = in.readInt();
        this.pushComment = in.readInt();
        this.pushDetail = in.readInt();
        this.pushPraise = in.readInt();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild the type from a Parcel. It
     * delegates to the protected constructor.
     */
    public static final Creator<SomeUseSet> CREATOR = new Creator<SomeUseSet>() {
        @Override
        public SomeUseSet createFromParcel(Parcel source) {
            return new SomeUseSet(source);
        }

        @Override
        public SomeUseSet[] newArray(int size) {
            return new SomeUseSet[size];
        }
    };
}
