/*
 * Models one drug line of a prescription, holding dosage, units, quantities, frequency, usage,
 * drug and factory names, price and cost, and create/update audit fields. Most values,
 * numeric-looking ones included, are stored as strings, and only price and cost are doubles. The
 * class is Parcelable, so writeToParcel and the Parcel constructor have to walk the same 28 fields
 * in the same order.
 */
package com.evlalor.xkdoctor.model.billing;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>描述：开单中详细看诊信息</p>
 */
public class RecipeInfo implements Parcelable {

  /**
   * dosage : string
   * physicUnit : string
   * dayCount : string
   * packUnit : string
   * enabledFlag : string
   * recipeId : string
   * frequency : string
   * updateBy : string
   * orgCode : string
   * price : 0.6653284645941992
   * physicSpec : string
   * physicQuantity : string
   * physicName : string
   * id : string
   * subSort : string
   * packQuantity : string
   * dosageUnit : string
   * cost : 0.12383665517109588
   * updateTime : 2017-08-11T02:17:28.180Z
   * usageName : string
   * physicCode : string
   * sortNo : string
   * prodCode : string
   * createBy : string
   * createTime : 2017-08-11T02:17:28.180Z
   * goodsName : string
   * factoryName : string
   * physicOnceQuantity : string
   */

  private String dosage;
  private String physicUnit;
  /**
   * Held as text, so a caller has to parse it before doing arithmetic; empty or non-numeric text
   * is stored without complaint.
   */
  private String dayCount;
  private String packUnit;
  /**
   * A String here, unlike the int enabledFlag in ArrangeWorkBydept and WaitCheckRecipeBean, so
   * values cannot move between these classes without conversion.
   */
  private String enabledFlag;
  private String recipeId;
  private String frequency;
  private String updateBy;
  private String orgCode;
  /**
   * A double, as the fractional sample in the doc comment shows; sums of such values can carry
   * binary rounding error.
   */
  private double price;
  private String physicSpec;
  /**
   * Stored as text like the other quantity fields, so "2" and "2.0" are distinct values here.
   */
  private String physicQuantity;
  private String physicName;
  private String id;
  private String subSort;
  private String packQuantity;
  private String dosageUnit;
  /**
   * Kept apart from price; nothing in this class computes cost from price and any quantity, so the
   * two are only as consistent as the data that fills them.
   */
  private double cost;
  /**
   * Raw timestamp text in the form shown by the sample; it is never parsed or compared here.
   */
  private String updateTime;
  private String usageName;
  private String physicCode;
  private String sortNo;
  private String prodCode;
  private String createBy;
  private String createTime;
  private String goodsName;
  private String factoryName;
  /**
   * Another quantity held as text, with the same parsing caveat as dayCount.
   */
  private String physicOnceQuantity;

  public String getDosage() {
    return dosage;
  }

  public void setDosage(String dosage) {
    this.dosage = dosage;
  }

  public String getPhysicUnit() {
    return physicUnit;
  }

  public void setPhysicUnit(String physicUnit) {
    this.physicUnit = physicUnit;
  }

  public String getDayCount() {
    return dayCount;
  }

  public void setDayCount(String dayCount) {
    this.dayCount = dayCount;
  }

  public String getPackUnit() {
    return packUnit;
  }

  public void setPackUnit(String packUnit) {
    this.packUnit = packUnit;
  }

  public String getEnabledFlag() {
    return enabledFlag;
  }

  public void setEnabledFlag(String enabledFlag) {
    this.enabledFlag = enabledFlag;
  }

  public String getRecipeId() {
    return recipeId;
  }

  public void setRecipeId(String recipeId) {
    this.recipeId = recipeId;
  }

  public String getFrequency() {
    return frequency;
  }

  public void setFrequency(String frequency) {
    this.frequency = frequency;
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

  public double getPrice() {
    return price;
  }

  public void setPrice(double price) {
    this.price = price;
  }

  public String getPhysicSpec() {
    return physicSpec;
  }

  public void setPhysicSpec(String physicSpec) {
    this.physicSpec = physicSpec;
  }

  public String getPhysicQuantity() {
    return physicQuantity;
  }

  public void setPhysicQuantity(String physicQuantity) {
    this.physicQuantity = physicQuantity;
  }

  public String getPhysicName() {
    return physicName;
  }

  public void setPhysicName(String physicName) {
    this.physicName = physicName;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getSubSort() {
    return subSort;
  }

  public void setSubSort(String subSort) {
    this.subSort = subSort;
  }

  public String getPackQuantity() {
    return packQuantity;
  }

  public void setPackQuantity(String packQuantity) {
    this.packQuantity = packQuantity;
  }

  public String getDosageUnit() {
    return dosageUnit;
  }

  public void setDosageUnit(String dosageUnit) {
    this.dosageUnit = dosageUnit;
  }

  public double getCost() {
    return cost;
  }

  public void setCost(double cost) {
    this.cost = cost;
  }

  public String getUpdateTime() {
    return updateTime;
  }

  public void setUpdateTime(String updateTime) {
    this.updateTime = updateTime;
  }

  public String getUsageName() {
    return usageName;
  }

  public void setUsageName(String usageName) {
    this.usageName = usageName;
  }

  public String getPhysicCode() {
    return physicCode;
  }

  public void setPhysicCode(String physicCode) {
    this.physicCode = physicCode;
  }

  public String getSortNo() {
    return sortNo;
  }

  public void setSortNo(String sortNo) {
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

  public String getCreateTime() {
    return createTime;
  }

  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }

  public String getGoodsName() {
    return goodsName;
  }

  public void setGoodsName(String goodsName) {
    this.goodsName = goodsName;
  }

  public String getFactoryName() {
    return factoryName;
  }

  public void setFactoryName(String factoryName) {
    this.factoryName = factoryName;
  }

  public String getPhysicOnceQuantity() {
    return physicOnceQuantity;
  }

  public void setPhysicOnceQuantity(String physicOnceQuantity) {
    this.physicOnceQuantity = physicOnceQuantity;
  }

  /**
   * Returns 0 because only strings and doubles are written, with no file descriptors.
   */
  @Override public int describeContents() {
    return 0;
  }

  /**
   * Writes 28 values: 26 strings and 2 doubles, price in position 10 and cost in position 18. The
   * constructor below has to read them in this exact sequence.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.dosage);
    dest.writeString(this.physicUnit);
    dest.writeString(this.dayCount);
    dest.writeString(this.packUnit);
    dest.writeString(this.enabledFlag);
    dest.writeString(this.recipeId);
    dest.writeString(this.frequency);
    dest.writeString(this.updateBy);
    dest.writeString(this.orgCode);
    // A double written here has to be read with readDouble at the same position; reading it as a
    // string would misalign every later field.
    dest.writeDouble(this.price);
    dest.writeString(this.physicSpec);
    dest.writeString(this.physicQuantity);
    dest.writeString(this.physicName);
    dest.writeString(this.id);
    dest.writeString(this.subSort);
    dest.writeString(this.packQuantity);
    dest.writeString(this.dosageUnit);
    // Second and last double in the stream; the strings that follow continue at position 19.
    dest.writeDouble(this.cost);
    dest.writeString(this.updateTime);
    dest.writeString(this.usageName);
    dest.writeString(this.physicCode);
    dest.writeString(this.sortNo);
    dest.writeString(this.prodCode);
    dest.writeString(this.createBy);
    dest.writeString(this.createTime);
    dest.writeString(this.goodsName);
    dest.writeString(this.factoryName);
    dest.writeString(this.physicOnceQuantity);
  }

  /**
   * Leaves strings null and price and cost at 0.0 until setters run.
   */
  public RecipeInfo() {
  }

  /**
   * Mirrors writeToParcel field for field; adding a field means inserting it at the same position
   * in both methods.
   */
  protected RecipeInfo(Parcel in) {
    this.dosage = in.readString();
    this.physicUnit = in.readString();
    this.dayCount = in.readString();
    this.packUnit = in.readString();
    this.enabledFlag = in.readString();
    this.recipeId = in.readString();
    this.frequency = in.readString();
    this.updateBy = in.readString();
    this.orgCode = in.readString();
    // Paired with writeDouble(price); position 10 in both streams.
    this.price = in.readDouble();
    this.physicSpec = in.readString();
    this.physicQuantity = in.readString();
    this.physicName = in.readString();
    this.id = in.readString();
    this.subSort = in.readString();
    this.packQuantity = in.readString();
    this.dosageUnit = in.readString();
    // Paired with writeDouble(cost); position 18 in both streams.
    this.cost = in.readDouble();
    this.updateTime = in.readString();
    this.usageName = in.readString();
    this.physicCode = in.readString();
    this.sortNo = in.readString();
    this.prodCode = in.readString();
    this.createBy = in.readString();
    this.createTime = in.readString();
    this.goodsName = in.readString();
    this.factoryName = in.readString();
    this.physicOnceQuantity = in.readString();
  }

  /**
   * Android finds this static field by name when unparcelling, for example from an Intent extra.
   */
  public static final Creator<RecipeInfo> CREATOR = new Creator<RecipeInfo>() {
    @Override public RecipeInfo createFromParcel(Parcel source) {
      return new RecipeInfo(source);
    }

    @Override public RecipeInfo[] newArray(int size) {
      return new RecipeInfo[size];
    }
  };
}
