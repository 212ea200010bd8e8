/*
 * Holds one page of patient records using plain getters and setters. count, pageSize and pageIndex
 * describe the page, and list carries one ListBean per row. No method validates or derives
 * anything, and every value comes back exactly as it was stored. Fields that are never set keep
 * Java defaults: null for objects, 0 or false for primitives.
 */
package com.example.mylibraryslow.main.jiuzhenshaicha;

import java.util.List;

public class JiuZhenSaiCaiBean {
    /**
     * Nothing links count to list.size(), so a caller must not infer one from the other.
     */
    private int count;
    private int pageSize;
    private int pageIndex;
    /**
     * This stays null until setList is called, so a missing list and an empty one look different
     * to callers.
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

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes show up in this bean.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Declared static so a ListBean can be created on its own, without an enclosing
     * JiuZhenSaiCaiBean instance.
     */
    public static  class ListBean {
        private String patientName;
        private String sex;
        private String sexName;
        /**
         * Age is kept as text, so any sorting or arithmetic on it must parse it first.
         */
        private String age;
        private String linkPhone;
        /**
         * This is stored separately from linkPhone, and the class never derives one from the
         * other, so each must be set on its own.
         */
        private String desensitizationLinkPhone;
        private String paadmAdmDeptDesc;
        private String paadmAdmWardDesc;
        private String paadmCurBedNo;
        private String padDiagDesc;
        private String paadmAdmitDocDesc;
        /**
         * Both dates are plain strings. The bean neither parses nor compares them, so their format
         * is whatever the setter received.
         */
        private String paadmStartDate;
        private String paadmEndDate;
        private String crowdType;
        private String archiveStatus;
        private String archiveId;
        private String idCardNo;
        private String detailedAddress;
        /**
         * Typed Object, so whatever value is assigned is kept as is; readers must check its
         * runtime type before casting.
         */
        private Object diseasesIcon;
        /**
         * Public, unlike most fields, so it can be read or written directly as well as through
         * getLabelName and setLabelName.
         */
        public Object labelName;
        private String desensitizationIdCardNo;
        /**
         * A Boolean wrapper, so it can be null. The three primitive flags below default to false
         * instead. Unboxing a null value here throws NullPointerException.
         */
        public Boolean archivesReceiveOrNot;
        private String manageDoctorName;
        private String authId;
        private String paadMopTime;
        private String id;
        /**
         * A primitive boolean: a value that was never set reads as false and cannot be told apart
         * from an explicit false.
         */
        private boolean patientAuthFlag;
        private boolean patientReportFlag;
        private boolean patientManagePlanFlag;
        private String paadmEncounterTypeCode;
        /**
         * Kept as a String rather than a boolean, so callers compare its text instead of testing
         * it as a condition.
         */
        private String ignoreFlag;
        private String paadMopDocDesc;
        private String realNameAuthentication;
        private String reportDoctor;
        private String managePathName;
        private String patientManagePlanName;

        /**
         * This getter sits apart from its setter, setPaadmStartDate, which appears further down.
         */
        public String getPaadmStartDate() {
            return paadmStartDate;
        }

        /**
         * outPadDiagDesc is a field separate from padDiagDesc. Its declaration follows these
         * accessors, which Java allows for fields.
         */
        public String getOutPadDiagDesc() {
            return outPadDiagDesc;
        }

        public void setOutPadDiagDesc(String outPadDiagDesc) {
            this.outPadDiagDesc = outPadDiagDesc;
        }

        private String outPadDiagDesc;

        public String getPatientManagePlanName() {
            return patientManagePlanName;
        }

        public void setPatientManagePlanName(String patientManagePlanName) {
            this.patientManagePlanName = patientManagePlanName;
        }

        public String getManagePathName() {
            return managePathName;
        }

        public void setManagePathName(String managePathName) {
            this.managePathName = managePathName;
        }

        public String getReportDoctor() {
            return reportDoctor;
        }

        public void setReportDoctor(String reportDoctor) {
            this.reportDoctor = reportDoctor;
        }

        public String getRealNameAuthentication() {
            return realNameAuthentication;
        }

        public void setRealNameAuthentication(String realNameAuthentication) {
            this.realNameAuthentication = realNameAuthentication;
        }

        public String getPaadMopDocDesc() {
            return paadMopDocDesc;
        }

        public void setPaadMopDocDesc(String paadMopDocDesc) {
            this.paadMopDocDesc = paadMopDocDesc;
        }

        public String getIgnoreFlag() {
            return ignoreFlag;
        }

        public void setIgnoreFlag(String ignoreFlag) {
            this.ignoreFlag = ignoreFlag;
        }

        public String getPaadmEncounterTypeCode() {
            return paadmEncounterTypeCode;
        }

        public void setPaadmEncounterTypeCode(String paadmEncounterTypeCode) {
            this.paadmEncounterTypeCode = paadmEncounterTypeCode;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public boolean isPatientAuthFlag() {
            return patientAuthFlag;
        }

        public void setPatientAuthFlag(boolean patientAuthFlag) {
            this.patientAuthFlag = patientAuthFlag;
        }

        public boolean isPatientReportFlag() {
            return patientReportFlag;
        }

        public void setPatientReportFlag(boolean patientReportFlag) {
            this.patientReportFlag = patientReportFlag;
        }

        public boolean isPatientManagePlanFlag() {
            return patientManagePlanFlag;
        }

        public void setPatientManagePlanFlag(boolean patientManagePlanFlag) {
            this.patientManagePlanFlag = patientManagePlanFlag;
        }

        /**
         * Returns the wrapper unchanged, so a null stays null; check it before using it in a
         * condition.
         */
        public Boolean getArchivesReceiveOrNot() {
            return archivesReceiveOrNot;
        }

        public void setArchivesReceiveOrNot(Boolean archivesReceiveOrNot) {
            this.archivesReceiveOrNot = archivesReceiveOrNot;
        }

        public String getManageDoctorName() {
            return manageDoctorName;
        }

        public void setManageDoctorName(String manageDoctorName) {
            this.manageDoctorName = manageDoctorName;
        }

        public String getAuthId() {
            return authId;
        }

        public void setAuthId(String authId) {
            this.authId = authId;
        }

        public String getPaadMopTime() {
            return paadMopTime;
        }

        public void setPaadMopTime(String paadMopTime) {
            this.paadMopTime = paadMopTime;
        }


        /**
         * Returns the public field as stored, with no conversion from Object.
         */
        public Object getLabelName() {
            return labelName;
        }

        public void setLabelName(Object labelName) {
            this.labelName = labelName;
        }

        /**
         * As with the phone pair, this and idCardNo are set independently, and neither is computed
         * from the other.
         */
        public String getDesensitizationIdCardNo() {
            return desensitizationIdCardNo;
        }

        public void setDesensitizationIdCardNo(String desensitizationIdCardNo) {
            this.desensitizationIdCardNo = desensitizationIdCardNo;
        }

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
         * sex and sexName are stored apart and never checked against each other.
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

        /**
         * padDiagDesc and outPadDiagDesc are two description strings kept side by side, with no
         * rule tying them together.
         */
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
         * Returns the Object as stored; whatever shape was assigned comes back unchanged.
         */
        public Object getDiseasesIcon() {
            return diseasesIcon;
        }

        public void setDiseasesIcon(Object diseasesIcon) {
            this.diseasesIcon = diseasesIcon;
        }
    }
}
