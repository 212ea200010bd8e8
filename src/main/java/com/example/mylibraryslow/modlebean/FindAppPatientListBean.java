/*
 * Holds a page of patient entries plus a separate count. Each ListBean mixes public fields, read
 * and written directly, with private fields behind getters and setters. An entry may also carry a
 * list of DiseasesIconBean pairs of colour and disease code. Nothing here computes or validates
 * values.
 */
package com.example.mylibraryslow.modlebean;

import java.util.List;

/**
 * FindAppPatientListBean
 */
public class FindAppPatientListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Kept apart from list, so it need not equal list.size(); when unset, count reads 0 and list
     * is null.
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
         * From here to labelName the fields are public with no accessors. Every value, including
         * bloodSugar and the two pressures, is a String, so any numeric use needs parsing
         * elsewhere.
         */
        public String measureDate;
        public String bloodSugar;
        public String diastolicPressure;
        public String systolicPressure;
        public String type;
        public String isRead;
        public String archiveId;
        /**
         * Declared as Object, so its shape is fixed by whatever assigns it; callers must check or
         * cast it before use.
         */
        public Object labelName;
        private String nextFollowupDate;

        public String getNextFollowupDate() {
            return nextFollowupDate;
        }

        public void setNextFollowupDate(String nextFollowupDate) {
            this.nextFollowupDate = nextFollowupDate;
        }

        /**
         * A public primitive, so it reads false when never assigned.
         */
        public boolean archivesReceiveOrNot;
        private String sex;

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        /**
         * Reached through isIsselect and setIsselect; it starts false, and nothing in this class
         * changes it.
         */
        private boolean isselect;

        public boolean isIsselect() {
            return isselect;
        }

        public void setIsselect(boolean isselect) {
            this.isselect = isselect;
        }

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

        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }


        /**
         * A separate class from the like-named DiseasesIconBean types in the other beans, so
         * instances cannot be passed between them even though the fields match.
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
