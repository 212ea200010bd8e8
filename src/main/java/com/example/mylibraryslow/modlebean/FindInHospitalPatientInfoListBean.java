/*
 * Holds one page of in-hospital patient records: the outer object carries the count and paging
 * values, and list holds one ListBean per patient. Fields are private and go through getter and
 * setter pairs, except archivesReceiveOrNot and labelName, which are also public. No accessor
 * validates, converts or derives anything; each returns or stores the field as given, so an unset
 * field stays null, or 0 for the int fields.
 */
package com.example.mylibraryslow.modlebean;

import java.util.List;

public class FindInHospitalPatientInfoListBean {

    /**
     * count is stored apart from list, and nothing here ties it to the size of list, so callers
     * should not use one in place of the other.
     */
    private int count;
    private int pageSize;
    private int pageIndex;
    /**
     * Starts null; getList returns it as is, with no fallback to an empty list.
     */
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Stores the given list reference without copying, so later changes the caller makes to that
     * list show through getList.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Per-patient record that keeps the raw and desensitization variants of phone and ID card
     * number as separate fields; no getter derives one from the other, so each must be set on its
     * own.
     */
    public static class ListBean {

        private String patientName;
        private String sex;
        private String sexName;
        private String age;
        private String linkPhone;
        private String desensitizationLinkPhone;
        private String paadmAdmDeptDesc;
        private String paadmAdmWardDesc;
        private String paadmCurBedNo;
        private String padDiagDesc;
        private String paadmAdmitDocDesc;
        private String paadmEndDate;
        private String crowdType;
        private String archiveStatus;
        private String archiveId;
        private String idCardNo;
        private String detailedAddress;
        private String desensitizationIdCardNo;
        private String paadmStartDate;

        /**
         * The start date is kept as a plain String, so no date format is checked or parsed here.
         */
        public String getPaadmStartDate() {
            return paadmStartDate;
        }
        /**
         * A Boolean wrapper has three states: true, false, or null when never set; unboxing a null
         * value into a boolean throws NullPointerException.
         */
        public Boolean archivesReceiveOrNot ;

        /**
         * Returns the wrapper unchanged, so callers comparing it with a boolean should check for
         * null first.
         */
        public Boolean getArchivesReceiveOrNot() {
            return archivesReceiveOrNot;
        }

        public void setArchivesReceiveOrNot(Boolean archivesReceiveOrNot) {
            this.archivesReceiveOrNot = archivesReceiveOrNot;
        }

        private String manageDoctorName;

        public String getManageDoctorName() {
            return manageDoctorName;
        }

        public void setManageDoctorName(String manageDoctorName) {
            this.manageDoctorName = manageDoctorName;
        }
        /**
         * diseasesIcon and labelName are typed Object, so their shape is not fixed here and
         * callers must check the runtime type before casting.
         */
        private Object diseasesIcon;
        /**
         * Public and also exposed through getLabelName and setLabelName, so it can be changed
         * without going through the setter.
         */
        public Object labelName;
        /**
         * 认证id
         */
        private String authId;
        public String getAuthId() {
            return authId;
        }

        public void setAuthId(String authId) {
            this.authId = authId;
        }

        /**
         * Kept as a String next to paadmEndDate; neither value is parsed or compared here.
         */
        private String paadMopTime; //出院时间
        public String getPaadMopTime() {
            return paadMopTime;
        }

        public void setPaadMopTime(String paadMopTime) {
            this.paadMopTime = paadMopTime;
        }

        public Object getLabelName() {
            return labelName;
        }

        public void setLabelName(Object labelName) {
            this.labelName = labelName;
        }

        public String getDesensitizationIdCardNo() {
            return desensitizationIdCardNo;
        }

        public void setDesensitizationIdCardNo(String desensitizationIdCardNo) {
            this.desensitizationIdCardNo = desensitizationIdCardNo;
        }

        /**
         * This setter sits apart from its getter at the top of the class, but both act on the same
         * paadmStartDate field.
         */
        public void setPaadmStartDate(String paadmStartDate) {
            this.paadmStartDate = paadmStartDate;
        }

        public String getPatientName() {
            return patientName;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        /**
         * sex and sexName are independent strings; setting one does not update the other.
         */
        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getSexName() {
            return sexName;
        }

        public void setSexName(String sexName) {
            this.sexName = sexName;
        }

        /**
         * age is a String, so numeric sorting or range checks need parsing by the caller, and a
         * null or non-numeric value passes through unchanged.
         */
        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getLinkPhone() {
            return linkPhone;
        }

        public void setLinkPhone(String linkPhone) {
            this.linkPhone = linkPhone;
        }

        public String getDesensitizationLinkPhone() {
            return desensitizationLinkPhone;
        }

        public void setDesensitizationLinkPhone(String desensitizationLinkPhone) {
            this.desensitizationLinkPhone = desensitizationLinkPhone;
        }

        public String getPaadmAdmDeptDesc() {
            return paadmAdmDeptDesc;
        }

        public void setPaadmAdmDeptDesc(String paadmAdmDeptDesc) {
            this.paadmAdmDeptDesc = paadmAdmDeptDesc;
        }

        public String getPaadmAdmWardDesc() {
            return paadmAdmWardDesc;
        }

        public void setPaadmAdmWardDesc(String paadmAdmWardDesc) {
            this.paadmAdmWardDesc = paadmAdmWardDesc;
        }

        public String getPaadmCurBedNo() {
            return paadmCurBedNo;
        }

        public void setPaadmCurBedNo(String paadmCurBedNo) {
            this.paadmCurBedNo = paadmCurBedNo;
        }

        public String getPadDiagDesc() {
            return padDiagDesc;
        }

        public void setPadDiagDesc(String padDiagDesc) {
            this.padDiagDesc = padDiagDesc;
        }

        public String getPaadmAdmitDocDesc() {
            return paadmAdmitDocDesc;
        }

        public void setPaadmAdmitDocDesc(String paadmAdmitDocDesc) {
            this.paadmAdmitDocDesc = paadmAdmitDocDesc;
        }

        public String getPaadmEndDate() {
            return paadmEndDate;
        }

        public void setPaadmEndDate(String paadmEndDate) {
            this.paadmEndDate = paadmEndDate;
        }

        public String getCrowdType() {
            return crowdType;
        }

        public void setCrowdType(String crowdType) {
            this.crowdType = crowdType;
        }

        public String getArchiveStatus() {
            return archiveStatus;
        }

        public void setArchiveStatus(String archiveStatus) {
            this.archiveStatus = archiveStatus;
        }

        public String getArchiveId() {
            return archiveId;
        }

        public void setArchiveId(String archiveId) {
            this.archiveId = archiveId;
        }

        /**
         * Raw ID card number, separate from desensitizationIdCardNo.
         */
        public String getIdCardNo() {
            return idCardNo;
        }

        public void setIdCardNo(String idCardNo) {
            this.idCardNo = idCardNo;
        }

        public String getDetailedAddress() {
            return detailedAddress;
        }

        public void setDetailedAddress(String detailedAddress) {
            this.detailedAddress = detailedAddress;
        }

        /**
         * Returns whatever object was stored, with no conversion.
         */
        public Object getDiseasesIcon() {
            return diseasesIcon;
        }

        public void setDiseasesIcon(Object diseasesIcon) {
            this.diseasesIcon = diseasesIcon;
        }

    }
}
