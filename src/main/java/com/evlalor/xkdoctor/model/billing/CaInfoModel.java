/*
 * Carries five string fields and implements Parcelable, so Android can pass an instance inside a
 * Bundle or Intent. writeToParcel and the Parcel constructor have to handle the same fields in the
 * same order, and CREATOR is how the platform rebuilds an instance from the parcel.
 */
package com.evlalor.xkdoctor.model.billing;

import android.os.Parcel;
import android.os.Parcelable;

public class CaInfoModel implements Parcelable {

  /**
   * urType : string
   * stampPic : string
   * uniqueId : string
   * openId : string
   * urId : string
   */

  private String urType;
  private String stampPic;
  private String uniqueId;
  private String openId;
  private String urId;

  public String getUrType() {
    return urType;
  }

  public void setUrType(String urType) {
    this.urType = urType;
  }

  public String getStampPic() {
    return stampPic;
  }

  public void setStampPic(String stampPic) {
    this.stampPic = stampPic;
  }

  public String getUniqueId() {
    return uniqueId;
  }

  public void setUniqueId(String uniqueId) {
    this.uniqueId = uniqueId;
  }

  public String getOpenId() {
    return openId;
  }

  public void setOpenId(String openId) {
    this.openId = openId;
  }

  public String getUrId() {
    return urId;
  }

  public void setUrId(String urId) {
    this.urId = urId;
  }

  /**
   * Returns 0 because the contents hold only strings and no file descriptors.
   */
  @Override public int describeContents() {
    return 0;
  }

  /**
   * Writes urType, stampPic, uniqueId, openId and urId in that order; Parcel.writeString accepts
   * null, so unset fields come back as null.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.urType);
    dest.writeString(this.stampPic);
    dest.writeString(this.uniqueId);
    dest.writeString(this.openId);
    dest.writeString(this.urId);
  }

  /**
   * Leaves every field null, for callers that fill the object through setters.
   */
  public CaInfoModel() {
  }

  /**
   * Reads values back in exactly the write order; reordering or adding a field on only one side
   * shifts every later value into the wrong field.
   */
  protected CaInfoModel(Parcel in) {
    this.urType = in.readString();
    this.stampPic = in.readString();
    this.uniqueId = in.readString();
    this.openId = in.readString();
    this.urId = in.readString();
  }

  /**
   * Android finds this public static field by name to rebuild instances, and newArray gives it
   * typed arrays.
   */
  public static final Creator<CaInfoModel> CREATOR = new Creator<CaInfoModel>() {
    @Override public CaInfoModel createFromParcel(Parcel source) {
      return new CaInfoModel(source);
    }

    @Override public CaInfoModel[] newArray(int size) {
      return new CaInfoModel[size];
    }
  };
}
