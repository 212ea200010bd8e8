/*
 * Holds one department's work schedule row, built on SelectedBean, with morning and afternoon
 * schedules kept as per-day flag strings beside department, organization and sort fields. Every
 * member is a plain getter or setter, so no accessor checks or derives any value.
 */
package com.evlalor.xkdoctor.model.arrange;

import com.evlalor.xkdoctor.model.base.SelectedBean;

/**
 * <p>描述：排班</p>
 */

public class ArrangeWorkBydept  extends SelectedBean{
  private String amList;
  private String deptClass;
  private String deptName ;
  private String orgCode;
//  排班中分为上午和下午，
//  分别用amList和pmList的字符串进行分别表示 上下午
//  amlist里面是0110，代表周二，周三，有排班
  private int sortNo;
  /**
   * Holds afternoons in the same per-day string form that amList uses for mornings; no setter here
   * checks its length or characters.
   */
  private String pmList;
  /**
   * Stored as an int flag, not a boolean, so any integer value is accepted and kept as given.
   */
  private int enabledFlag;

  private String id;
  private String type;

  /**
   * Kept on its own; nothing here counts the days in amList or pmList, so this value can disagree
   * with them unless callers keep them in step.
   */
  private int workDayCount;
  private String prodCode;

  public int getSortNo() {
    return sortNo;
  }

  public void setSortNo(int sortNo) {
    this.sortNo = sortNo;
  }

  public String getAmList() {
    return amList;
  }

  public void setAmList(String amList) {
    this.amList = amList;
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

  public int getWorkDayCount() {
    return workDayCount;
  }

  public void setWorkDayCount(int workDayCount) {
    this.workDayCount = workDayCount;
  }

  public String getOrgCode() {
    return orgCode;
  }

  public void setOrgCode(String orgCode) {
    this.orgCode = orgCode;
  }

  public String getPmList() {
    return pmList;
  }

  public void setPmList(String pmList) {
    this.pmList = pmList;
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
}
