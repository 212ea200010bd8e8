/*
 * Paged response holding a count and a list of resident entries. JSON fills each entry by field
 * name through its setters and public fields.
 */
package com.example.mylibraryslow.main.Residentstape;

import java.util.List;

/**
 * ManBin_1_Bean
 */
public class ManBin_1_Bean {
    /**
     * The list stays null when the response has no list, so callers check before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * The count sits next to the list and is stored as given. Nothing here checks it against the
     * list size.
     */
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }


    /**
     * One resident row: name, sex, age, crowd type, label and disease icons.
     */
    public static class ListBean {
        /**
         * Declared as Object, so whatever JSON shape arrives, text, list or object, is kept
         * unconverted and the caller must check its type.
         */
        public Object labelName;
        /**
         * A public primitive boolean, so it reads false when the field is absent.
         */
        public boolean archivesReceiveOrNot;
        /**
         * Reuses the icon type nested in FindAppPatientListBean, so any change to that class
         * changes how these icons are parsed too.
         */
        private List<com.example.mylibraryslow.modlebean.FindAppPatientListBean.ListBean.DiseasesIconBean> diseasesIcon;

        public List<com.example.mylibraryslow.modlebean.FindAppPatientListBean.ListBean.DiseasesIconBean> getDiseasesIcon() {
            return diseasesIcon;
        }

        public void setDiseasesIcon(List<com.example.mylibraryslow.modlebean.FindAppPatientListBean.ListBean.DiseasesIconBean> diseasesIcon) {
            this.diseasesIcon = diseasesIcon;
        }

        private String crowdTypeName;

        public String getCrowdTypeName() {
            return crowdTypeName;
        }

        public void setCrowdTypeName(String crowdTypeName) {
            this.crowdTypeName = crowdTypeName;
        }

        /**
         * A primitive int, so a missing value reads 0; crowdTypeName carries the text separately.
         */
        private int crowdType;

        public int getCrowdType() {
            return crowdType;
        }

        public void setCrowdType(int crowdType) {
            this.crowdType = crowdType;
        }

        private String sex;

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        private String sexName;

        public String getSexName() {
            return sexName;
        }

        public void setSexName(String sexName) {
            this.sexName = sexName;
        }

        /**
         * Age is kept as a String, so any numeric comparison needs parsing first.
         */
        private String age;

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        private String patientName;

        public String getPatientName() {
            return patientName;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        /**
         * The id is a String and is stored exactly as received.
         */
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

    }
}
