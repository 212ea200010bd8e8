/*
 * Holds one signed-up resident's profile as a flat set of String properties: identity, contact,
 * family, poverty, disability, guardian, face-photo and signing-team details. Nothing is computed.
 * Each setter stores its argument unchanged and the matching getter returns it, so a read gives
 * back exactly what was last written, or null if nothing was written. Some fields are public and
 * can also be assigned directly, which behaves the same as the setter because the setters hold no
 * logic. Implementing Serializable lets a whole instance be written and read back through Java
 * object serialization.
 */
package com.example.mylibraryslow.modlebean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping any field changes that id, and bytes serialized under the earlier shape then fail to
 * deserialize with an InvalidClassException.
 */
public class SignUserBean implements Serializable {

    //签约用户签约团队或医生
    public String signDoctorId;//医生ID
    /**
     * This field starts as the empty string while signDoctorId and signTeamName start as null, so
     * getSignTeamId on a fresh instance returns "" and the other two return null. An isEmpty()
     * check on it is only null-free until some caller sets it to null.
     */
    public String signTeamId = "";//团队ID
    public String signTeamName;//团队名称

    /**
     * The fields from here down to faceImgUrlCollectTime are private, so other classes reach them
     * only through the getters and setters. titleCode, icdName and the memberType name fields are
     * declared further down, beside their accessors.
     */
    private String qrcode;//二維碼
    private String recipeTime;
    /**
     * Kept as a plain String, so no date format is checked. Whatever text is set comes back
     * unchanged, and the same holds for createTime, modifyTime and recipeTime.
     */
    private String birthday;
    private String address;
    private String memberTypeCode;
    private String mainFlag;
    private String extendData;
    public String mobile;//手機號
    private String createTime;//創建時間
    /**
     * This is a separate value from userId and patientId; nothing in the class links or copies
     * between them.
     */
    private String id;
    private String icdCode;
    private String createUser;
    private String modifyTime;
    private String modifyUser;
    private String labelCode;
    private String bizAreaName;//服務區
    private String zoneCode;
    private String familyCode;
    private String familyType;
    private String familyTypeCode;
    private String titleName;
    private String idCardType;
    private String icCardNo;//IC卡號
    private String userType;
    /**
     * Flags such as this one, validFlag and mainFlag are Strings, so compare them with equals, for
     * example "1".equals(attentionFlag). That returns false instead of throwing when the field is
     * still null.
     */
    private String attentionFlag;//關注標誌
    public String genderCode;//性別
    private String idCardNo;//身份證
    private String spellCode;//姓名拼音
    private String recipeNo;
    private String userName;//用戶名
    private String validFlag;
    private String email;//郵箱
    private String introduce;//簡介
    private String speciality;//專長
    private String userId;
    private String headIcon;
    /**
     * This value looks numeric but is stored as text, so ordering by it compares characters: "10"
     * sorts before "9" unless the caller parses both to numbers first.
     */
    private String sortNo;//排序
    private String povertyType;
    private String labelName;
    private String signId;//合同Id
    private String userIdQrUrl;//用戶二維碼
    /**
     * A String flag like the others, so an unset value reads as null rather than as a no.
     */
    private String povertyFlag;//是否是貧困戶
    private String povertyReasonCode;//貧困原因
    private String povertyReasonName;
    private String povertyDiseaseId;//貧困疾病id
    private String povertyDiseaseName;//貧困疾病名稱
    /**
     * The setter accepts any string, so the two listed codes are a convention the class does not
     * enforce. A value such as "3" or null is stored and returned as is.
     */
    private String createCardFlag;//是否創建了卡，1本機構創建、2非本機構創建
    private String protocolId;//协议Id
    private String faceImgUrl;//头像
    private String faceImgUrlCollector;//采集人ID
    private String faceImgUrlCollectorName;//采集人姓名
    /**
     * Nothing here checks the value against the three listed codes. setFaceImgUrlCollectWay stores
     * whatever it receives, including null.
     */
    private String faceImgUrlCollectWay;//采集方式：1-刷脸下载头像且未修改、2-本地上传、3-刷脸下载头像后又本地修改。
    private String faceImgUrlCollectTime;//采集时间

    /**
     * Each getter and setter pair below only reads or assigns its field, with no defaulting,
     * trimming or validation.
     */
    public String getBizAreaName() {
        return bizAreaName;
    }

    public void setBizAreaName(String bizAreaName) {
        this.bizAreaName = bizAreaName;
    }

    public String getFaceImgUrl() {
        return faceImgUrl;
    }

    public void setFaceImgUrl(String faceImgUrl) {
        this.faceImgUrl = faceImgUrl;
    }

    public String getFaceImgUrlCollector() {
        return faceImgUrlCollector;
    }

    public void setFaceImgUrlCollector(String faceImgUrlCollector) {
        this.faceImgUrlCollector = faceImgUrlCollector;
    }

    public String getFaceImgUrlCollectorName() {
        return faceImgUrlCollectorName;
    }

    public void setFaceImgUrlCollectorName(String faceImgUrlCollectorName) {
        this.faceImgUrlCollectorName = faceImgUrlCollectorName;
    }

    public String getFaceImgUrlCollectWay() {
        return faceImgUrlCollectWay;
    }

    public void setFaceImgUrlCollectWay(String faceImgUrlCollectWay) {
        this.faceImgUrlCollectWay = faceImgUrlCollectWay;
    }

    public String getFaceImgUrlCollectTime() {
        return faceImgUrlCollectTime;
    }

    public void setFaceImgUrlCollectTime(String faceImgUrlCollectTime) {
        this.faceImgUrlCollectTime = faceImgUrlCollectTime;
    }

    /**
     * mobile is public, so this getter returns whatever was last assigned, either directly or
     * through setMobile.
     */
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getGenderCode() {
        return genderCode;
    }

    public void setGenderCode(String genderCode) {
        this.genderCode = genderCode;
    }

    public String getSignTeamName() {
        return signTeamName;
    }

    public void setSignTeamName(String signTeamName) {
        this.signTeamName = signTeamName;
    }

    /**
     * This field is public and declared among the accessors. Field placement has no effect on
     * behaviour, and setDeathFlag stores any value, not only the listed codes.
     */
    public String deathFlag;//是否死亡标识，1：住院中，2：已出院，3：死亡
    public String povertySubDiseaseId;//贫困户子疾病id
    public String povertySubDiseaseName;//贫困户子疾病名称
    /**
     * This value is separate from signDoctorId and neither is derived from the other, so a caller
     * that needs both must set each one itself.
     */
    public String signTeamCaptainId;//签约团队签约组长（医生）userId


    public String getDeathFlag() {
        return deathFlag;
    }

    public void setDeathFlag(String deathFlag) {
        this.deathFlag = deathFlag;
    }

    public String getPovertySubDiseaseId() {
        return povertySubDiseaseId;
    }

    public void setPovertySubDiseaseId(String povertySubDiseaseId) {
        this.povertySubDiseaseId = povertySubDiseaseId;
    }

    public String getPovertySubDiseaseName() {
        return povertySubDiseaseName;
    }

    public void setPovertySubDiseaseName(String povertySubDiseaseName) {
        this.povertySubDiseaseName = povertySubDiseaseName;
    }

    public String getSignTeamCaptainId() {
        return signTeamCaptainId;
    }

    public void setSignTeamCaptainId(String signTeamCaptainId) {
        this.signTeamCaptainId = signTeamCaptainId;
    }

    /**
     * This field is public, as are the guardian and disability fields that follow. It is
     * independent of the private id field, and setting one leaves the other unchanged.
     */
    public String patientId;//档案id
    public String guardianTel;//监护人电话
    public String guardianName;//监护人姓名
    public String guardianRelation;//监护人关系
    /**
     * The three disability values are independent Strings, so a level or type can be present
     * without a card number. Nothing in the class keeps them consistent.
     */
    public String disabilityCardNo;//残疾证号码
    public String disabilityLevel;//残疾等级
    public String disabilityType;//残疾人类别

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getGuardianTel() {
        return guardianTel;
    }

    public void setGuardianTel(String guardianTel) {
        this.guardianTel = guardianTel;
    }

    public String getGuardianName() {
        return guardianName;
    }

    public void setGuardianName(String guardianName) {
        this.guardianName = guardianName;
    }

    public String getGuardianRelation() {
        return guardianRelation;
    }

    public void setGuardianRelation(String guardianRelation) {
        this.guardianRelation = guardianRelation;
    }

    public String getDisabilityCardNo() {
        return disabilityCardNo;
    }

    public void setDisabilityCardNo(String disabilityCardNo) {
        this.disabilityCardNo = disabilityCardNo;
    }

    public String getDisabilityLevel() {
        return disabilityLevel;
    }

    public void setDisabilityLevel(String disabilityLevel) {
        this.disabilityLevel = disabilityLevel;
    }

    public String getDisabilityType() {
        return disabilityType;
    }

    public void setDisabilityType(String disabilityType) {
        this.disabilityType = disabilityType;
    }

    /**
     * This reads the public field; the matching setter, setSignDoctorId, is declared further down.
     */
    public String getSignDoctorId() {
        return signDoctorId;
    }

    /**
     * The result is "" rather than null until a setter call replaces the initial value. Passing
     * null to setSignTeamId discards that default.
     */
    public String getSignTeamId() {
        return signTeamId;
    }

    /**
     * The argument is stored as given, so setSignTeamId(null) makes later reads return null
     * instead of "".
     */
    public void setSignTeamId(String signTeamId) {
        this.signTeamId = signTeamId;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public void setSignDoctorId(String signDoctorId) {
        this.signDoctorId = signDoctorId;
    }

    public String getProtocolId() {
        return protocolId;
    }

    public void setProtocolId(String protocolId) {
        this.protocolId = protocolId;
    }

    public String getPovertyFlag() {
        return povertyFlag;
    }

    public void setPovertyFlag(String povertyFlag) {
        this.povertyFlag = povertyFlag;
    }

    /**
     * The result is the raw code string, so callers mapping it to text must handle null and
     * unknown codes themselves.
     */
    public String getCreateCardFlag() {
        return createCardFlag;
    }

    public void setCreateCardFlag(String createCardFlag) {
        this.createCardFlag = createCardFlag;
    }

    public String getPovertyReasonCode() {
        return povertyReasonCode;
    }

    public void setPovertyReasonCode(String povertyReasonCode) {
        this.povertyReasonCode = povertyReasonCode;
    }

    public String getPovertyReasonName() {
        return povertyReasonName;
    }

    public void setPovertyReasonName(String povertyReasonName) {
        this.povertyReasonName = povertyReasonName;
    }

    public String getPovertyDiseaseId() {
        return povertyDiseaseId;
    }

    public void setPovertyDiseaseId(String povertyDiseaseId) {
        this.povertyDiseaseId = povertyDiseaseId;
    }

    public String getPovertyDiseaseName() {
        return povertyDiseaseName;
    }

    public void setPovertyDiseaseName(String povertyDiseaseName) {
        this.povertyDiseaseName = povertyDiseaseName;
    }

    /**
     * mainFlag, familyCode, familyType and familyTypeCode are stored independently. Setting a code
     * does not fill in its matching type text.
     */
    public String getMainFlag() {
        return mainFlag;
    }

    public void setMainFlag(String mainFlag) {
        this.mainFlag = mainFlag;
    }

    public String getFamilyTypeCode() {
        return familyTypeCode;
    }

    public void setFamilyTypeCode(String familyTypeCode) {
        this.familyTypeCode = familyTypeCode;
    }

    public String getFamilyType() {
        return familyType;
    }

    public void setFamilyType(String familyType) {
        this.familyType = familyType;
    }

    public String getFamilyCode() {
        return familyCode;
    }

    public void setFamilyCode(String familyCode) {
        this.familyCode = familyCode;
    }

    public String getMemberTypeCode() {
        return memberTypeCode;
    }

    public void setMemberTypeCode(String memberTypeCode) {
        this.memberTypeCode = memberTypeCode;
    }

    public String getUserIdQrUrl() {
        return userIdQrUrl;
    }

    public void setUserIdQrUrl(String userIdQrUrl) {
        this.userIdQrUrl = userIdQrUrl;
    }

    /**
     * The result is whatever was last set for signId. It is not derived from protocolId or id.
     */
    public String getSignId() {
        return signId;
    }

    public void setSignId(String signId) {
        this.signId = signId;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSpellCode() {
        return spellCode;
    }

    public void setSpellCode(String spellCode) {
        this.spellCode = spellCode;
    }

    public String getValidFlag() {
        return validFlag;
    }

    public void setValidFlag(String validFlag) {
        this.validFlag = validFlag;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    /**
     * titleCode is declared just after this pair, not with the other fields. Declaration order
     * inside a class does not affect these accessors.
     */
    public String getTitleCode() {
        return titleCode;
    }

    public void setTitleCode(String titleCode) {
        this.titleCode = titleCode;
    }

    /**
     * This private field is read and written only by getTitleCode and setTitleCode above. It is
     * independent of titleName.
     */
    private String titleCode;

    public String getModifyUser() {
        return modifyUser;
    }

    public void setModifyUser(String modifyUser) {
        this.modifyUser = modifyUser;
    }

    public String getSpeciality() {
        return speciality;
    }

    public void setSpeciality(String speciality) {
        this.speciality = speciality;
    }

    public String getIdCardType() {
        return idCardType;
    }

    public void setIdCardType(String idCardType) {
        this.idCardType = idCardType;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    /**
     * The result is the private id field, which stays null until setId is called. patientId and
     * userId do not feed into it.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAttentionFlag() {
        return attentionFlag;
    }

    public void setAttentionFlag(String attentionFlag) {
        this.attentionFlag = attentionFlag;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getExtendData() {
        return extendData;
    }

    public void setExtendData(String extendData) {
        this.extendData = extendData;
    }

    /**
     * icdCode and icdName are separate fields, so setting a code never looks up or replaces the
     * name.
     */
    public String getIcdCode() {
        return icdCode;
    }

    public void setIcdCode(String icdCode) {
        this.icdCode = icdCode;
    }

    public String getRecipeNo() {
        return recipeNo;
    }

    public void setRecipeNo(String recipeNo) {
        this.recipeNo = recipeNo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getIcCardNo() {
        return icCardNo;
    }

    public void setIcCardNo(String icCardNo) {
        this.icCardNo = icCardNo;
    }

    /**
     * The result is the text as set, so any numeric sort has to convert it. Blank or null values
     * would fail Integer.parseInt.
     */
    public String getSortNo() {
        return sortNo;
    }

    public void setSortNo(String sortNo) {
        this.sortNo = sortNo;
    }

    /**
     * icdName is declared just below this pair. Like icdCode, it is stored and returned without
     * any lookup.
     */
    public String getIcdName() {
        return icdName;
    }

    public void setIcdName(String icdName) {
        this.icdName = icdName;
    }

    /**
     * This field is private and reached only through getIcdName and setIcdName above.
     */
    private String icdName;//疾病名称

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRecipeTime() {
        return recipeTime;
    }

    public void setRecipeTime(String recipeTime) {
        this.recipeTime = recipeTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getZoneCode() {
        return zoneCode;
    }

    public void setZoneCode(String zoneCode) {
        this.zoneCode = zoneCode;
    }

    public String getPovertyType() {
        return povertyType;
    }

    public void setPovertyType(String povertyType) {
        this.povertyType = povertyType;
    }

    public String getLabelCode() {
        return labelCode;
    }

    public void setLabelCode(String labelCode) {
        this.labelCode = labelCode;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    /**
     * The memberType code, name, label and leaf-node values are all independent fields. Setting a
     * code never fills in or clears its name, so callers must keep each pair consistent.
     */
    public String getMemberTypeName() {
        return memberTypeName;
    }

    public void setMemberTypeName(String memberTypeName) {
        this.memberTypeName = memberTypeName;
    }

    public String getMemberTypeLabelCode() {
        return memberTypeLabelCode;
    }

    public void setMemberTypeLabelCode(String memberTypeLabelCode) {
        this.memberTypeLabelCode = memberTypeLabelCode;
    }

    public String getMemberTypeLabelName() {
        return memberTypeLabelName;
    }

    public void setMemberTypeLabelName(String memberTypeLabelName) {
        this.memberTypeLabelName = memberTypeLabelName;
    }

    public String getMemberTypeLeafNodeCode() {
        return memberTypeLeafNodeCode;
    }

    public void setMemberTypeLeafNodeCode(String memberTypeLeafNodeCode) {
        this.memberTypeLeafNodeCode = memberTypeLeafNodeCode;
    }

    public String getMemberTypeLeafNodeName() {
        return memberTypeLeafNodeName;
    }

    public void setMemberTypeLeafNodeName(String memberTypeLeafNodeName) {
        this.memberTypeLeafNodeName = memberTypeLeafNodeName;
    }

    /**
     * These five private fields are declared after their accessors and, like the rest, start as
     * null.
     */
    private String memberTypeName;
    private String memberTypeLabelCode;
    private String memberTypeLabelName;
    private String memberTypeLeafNodeCode;
    private String memberTypeLeafNodeName;
}
