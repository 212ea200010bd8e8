/*
 * Doctor assignment for an archive: disease code, managing doctor, org and identity type, with
 * thirdImId as the lone public field.
 */
package com.example.mylibraryslow.modlebean;

public class FindDoctorByArchiveIdBean {
    /**
     * Public and accessor-free, unlike every other field here, so it is read and written directly.
     */
    public String thirdImId;
    private String archiveId;
    private String diseasesCode;
    /**
     * manageDoctorCode and doctorName are separate fields; nothing here ties one to the other.
     */
    private String manageDoctorCode;
    private String orgCode;
    private String orgName;
    private String doctorName;
    /**
     * userIdentityType and typeName are stored independently; no mapping between them happens in
     * this class.
     */
    private String userIdentityType;
    private String typeName;

    /**
     * All accessors are plain get and set with no checks, so any unset field reads null.
     */
    public String getArchiveId() {
        return archiveId;
    }

    public void setArchiveId(String archiveId) {
        this.archiveId = archiveId;
    }

    public String getDiseasesCode() {
        return diseasesCode;
    }

    public void setDiseasesCode(String diseasesCode) {
        this.diseasesCode = diseasesCode;
    }

    public String getManageDoctorCode() {
        return manageDoctorCode;
    }

    public void setManageDoctorCode(String manageDoctorCode) {
        this.manageDoctorCode = manageDoctorCode;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getUserIdentityType() {
        return userIdentityType;
    }

    public void setUserIdentityType(String userIdentityType) {
        this.userIdentityType = userIdentityType;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
