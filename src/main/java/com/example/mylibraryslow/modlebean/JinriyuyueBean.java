/*
 * Holds a page of entries with a separate count. Each ListBean carries a start date, patient
 * details, an archive id and DiseasesIconBean pairs of colour and disease code.
 */
package com.example.mylibraryslow.modlebean;

import java.util.List;

/**
 * JinriyuyueBean
 */
public class JinriyuyueBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Independent of list, so it reads 0 when unset and need not equal list.size().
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
         * Has only the getter getstartDate and no setter, so nothing can assign it through a
         * method; unless it is written by reflection, it stays null.
         */
        private String startDate;

        public String getstartDate() {
            return startDate;
        }

        /**
         * Public with no accessors, unlike the fields around it.
         */
        public String crowdType;
        private List<DiseasesIconBean> diseasesIcon;

        public List<DiseasesIconBean> getDiseasesIcon() {
            return diseasesIcon;
        }

        public void setDiseasesIcon(List<DiseasesIconBean> diseasesIcon) {
            this.diseasesIcon = diseasesIcon;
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
         * Kept as an opaque String; this class never checks it against anything.
         */
        private String archiveId;

        public String getArchiveId() {
            return archiveId;
        }

        public void setArchiveId(String archiveId) {
            this.archiveId = archiveId;
        }


        /**
         * Its own type, so it is not interchangeable with the identically shaped DiseasesIconBean
         * classes elsewhere.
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
