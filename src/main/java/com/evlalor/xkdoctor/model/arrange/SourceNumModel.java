/*
 * Holds one source-number record: a slot count, start and end times, type and status codes, an
 * expire flag and a close reason. Times are kept as raw strings, like the sample in the doc
 * comment, and no member parses or checks any field.
 */
package com.evlalor.xkdoctor.model.arrange;

/**
 * 大致的号源结构
 */

public class SourceNumModel {

  /**
   * closeReason : string
   * expire : true
   * sourceCount : 0
   * sourceEndTime : 2017-04-12T08:50:33.959Z
   * sourceStartTime : 2017-04-12T08:50:33.959Z
   * sourceType : 0
   * status : 0
   */

  private String closeReason;
  /**
   * The field is named isExpire, but its accessors are isExpire() and setExpire(), so bean-style
   * accessor naming exposes a property called expire.
   */
  private boolean isExpire;
  private int sourceCount;
  /**
   * Start and end times are not parsed here, so an end time that falls before the start time is
   * not rejected.
   */
  private String sourceEndTime;
  private String sourceStartTime;
  private String id;//记录的ID
  private int sourceType;//号种类型0-专家号，1-普通号，2-急诊诊
  private int status;//排班状态0-上班，1-停诊，2-节假日停诊

  public String getCloseReason() {
    return closeReason;
  }

  public void setCloseReason(String closeReason) {
    this.closeReason = closeReason;
  }

  public boolean isExpire() {
    return isExpire;
  }

  /**
   * Writes the isExpire field directly; the parameter name differs, so no this. prefix is needed.
   */
  public void setExpire(boolean expire) {
    isExpire = expire;
  }

  public int getSourceCount() {
    return sourceCount;
  }

  /**
   * No bound is checked, so a negative count is stored as given.
   */
  public void setSourceCount(int sourceCount) {
    this.sourceCount = sourceCount;
  }

  public String getSourceEndTime() {
    return sourceEndTime;
  }

  public void setSourceEndTime(String sourceEndTime) {
    this.sourceEndTime = sourceEndTime;
  }

  public String getSourceStartTime() {
    return sourceStartTime;
  }

  public void setSourceStartTime(String sourceStartTime) {
    this.sourceStartTime = sourceStartTime;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public int getSourceType() {
    return sourceType;
  }

  public void setSourceType(int sourceType) {
    this.sourceType = sourceType;
  }

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }
}
