/*
 * Holds a page of report entries plus a separate count. Each ListBean keeps its values in private
 * fields with getters and setters, except crowdType, which is public. An entry may also carry
 * DiseasesIconBean pairs of colour and disease code. No method computes, converts or validates
 * anything.
 */
package com.example.mylibraryslow.modlebean;

import java.util.List;

/**
 * GetReportListBean
 */
public class GetReportListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * An int kept apart from list, so it reads 0 when unset and is not derived from list.size().
     */
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }


    public static class ListBean {
        /**
         * idCardNo, authId and linkPhone are plain strings, held exactly as assigned with no
         * format check.
         */
        private String idCardNo;

        public String getIdCardNo() {
            return idCardNo;
        }

        public void setIdCardNo(String idCardNo) {
            this.idCardNo = idCardNo;
        }

        private String authId;

        public String getAuthId() {
            return authId;
        }

        public void setAuthId(String authId) {
            this.authId = authId;
        }

        private String linkPhone;

        public String getLinkPhone() {
            return linkPhone;
        }

        public void setLinkPhone(String linkPhone) {
            this.linkPhone = linkPhone;
        }

        private String archiveId;

        public String getArchiveId() {
            return archiveId;
        }

        public void setArchiveId(String archiveId) {
            this.archiveId = archiveId;
        }

        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Typed Object, so whatever is assigned is returned unchanged, and callers must check its
         * runtime type before casting.
         */
        private Object labelName;

        public Object getLabelName() {
            return labelName;
        }

        public void setLabelName(Object labelName) {
            this.labelName = labelName;
        }

        private String lastManagePlan;

        public String getLastManagePlan() {
            return lastManagePlan;
        }

        public void setLastManagePlan(String lastManagePlan) {
            this.lastManagePlan = lastManagePlan;
        }

        /**
         * A primitive boolean reached through isBQ and setBQ; it reads false when never set.
         */
        private boolean bQ;

        public boolean isBQ() {
            return bQ;
        }

        public void setBQ(boolean bQ) {
            this.bQ = bQ;
        }

        /**
         * A String here, while RelationqueryBean.ListBean keeps archiveFlag as an int, so the two
         * cannot be compared without conversion.
         */
        private String archiveFlag;

        public String getArchiveFlag() {
            return archiveFlag;
        }

        public void setArchiveFlag(String archiveFlag) {
            this.archiveFlag = archiveFlag;
        }

        /**
         * Public with no accessors, so it is read and written directly.
         */
        public String crowdType;
        /**
         * This is null when absent rather than an empty list.
         */
        private List<DiseasesIconBean> diseasesIcon;

        public List<DiseasesIconBean> getDiseasesIcon() {
            return diseasesIcon;
        }

        public void setDiseasesIcon(List<DiseasesIconBean> diseasesIcon) {
            this.diseasesIcon = diseasesIcon;
        }

        /**
         * Held as a String; any ordering by date needs parsing outside this class.
         */
        private String reportDate;

        public String getReportDate() {
            return reportDate;
        }

        public void setReportDate(String reportDate) {
            this.reportDate = reportDate;
        }

        private String age;

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        private String sexName;

        public String getSexName() {
            return sexName;
        }

        public void setSexName(String sexName) {
            this.sexName = sexName;
        }

        private String patientName;

        public String getPatientName() {
            return patientName;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        /**
         * A free String; no set of allowed values is enforced here.
         */
        private String manageStatus;

        public String getManageStatus() {
            return manageStatus;
        }

        public void setManageStatus(String manageStatus) {
            this.manageStatus = manageStatus;
        }


        /**
         * Distinct from the like-named nested classes in other beans, though it holds the same
         * gradingColor and diseasesCode strings.
         */
        public static class DiseasesIconBean {
            private String gradingColor;

            public String getGradingColor() {
                return gradingColor;
            }

            public void setGradingColor(String gradingColor) {
                this.gradingColor = gradingColor;
            }

            private String diseasesCode;

            public String getDiseasesCode() {
                return diseasesCode;
            }

            public void setDiseasesCode(String diseasesCode) {
                this.diseasesCode = diseasesCode;
            }

        }
    }
}
