/*
 * Holds a page of entries with a separate count. Each ListBean keeps patient details, an int
 * archiveFlag and a createTime string as plain data. Its icon list is named patientDiseasesIcon
 * and holds DiseasesIconBean pairs of disease name and colour, rather than disease code and
 * colour.
 */
package com.example.mylibraryslow.modlebean;

import java.util.List;

/**
 * RelationqueryBean
 */
public class RelationqueryBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Stored apart from list, so it reads 0 when unset and need not equal list.size().
     */
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }


    public static class ListBean {
        private String sex;

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        /**
         * The only public field in ListBean, read and written without accessors.
         */
        public String crowdType;
        /**
         * Named patientDiseasesIcon rather than diseasesIcon as in the other list beans, so code
         * that reads icons from one bean cannot use the same accessor on this one.
         */
        private List<DiseasesIconBean> patientDiseasesIcon;

        public List<DiseasesIconBean> getPatientDiseasesIcon() {
            return patientDiseasesIcon;
        }

        public void setPatientDiseasesIcon(List<DiseasesIconBean> patientDiseasesIcon) {
            this.patientDiseasesIcon = patientDiseasesIcon;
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

        /**
         * An int here but a String in GetReportListBean.ListBean, so an unset value reads 0 rather
         * than null.
         */
        private int archiveFlag;

        public int getArchiveFlag() {
            return archiveFlag;
        }

        public void setArchiveFlag(int archiveFlag) {
            this.archiveFlag = archiveFlag;
        }

        /**
         * createTime is a String, so ordering by it needs parsing outside this class.
         */
        private String createTime;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        private String linkPhone;

        public String getLinkPhone() {
            return linkPhone;
        }

        public void setLinkPhone(String linkPhone) {
            this.linkPhone = linkPhone;
        }

        /**
         * orgName and linkPhone are stored exactly as assigned, with no format check.
         */
        private String orgName;

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        private String patientName;

        public String getPatientName() {
            return patientName;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        private String archiveId;

        public String getArchiveId() {
            return archiveId;
        }

        public void setArchiveId(String archiveId) {
            this.archiveId = archiveId;
        }


        /**
         * Holds diseasesName and gradingColor but no diseasesCode, unlike the DiseasesIconBean
         * classes in the other beans, so entries of this type cannot be matched by disease code.
         */
        public static class DiseasesIconBean {
            private String diseasesName;

            public String getDiseasesName() {
                return diseasesName;
            }

            public void setDiseasesName(String diseasesName) {
                this.diseasesName = diseasesName;
            }

            private String gradingColor;

            public String getGradingColor() {
                return gradingColor;
            }

            public void setGradingColor(String gradingColor) {
                this.gradingColor = gradingColor;
            }

        }
    }
}
