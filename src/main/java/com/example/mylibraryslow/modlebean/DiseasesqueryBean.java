/*
 * Wraps a list of DataBean entries, each carrying an id, an enabled flag and a disease code and
 * name, with plain getters and setters and no logic.
 */
package com.example.mylibraryslow.modlebean;

import java.util.List;

/**
 * DiseasesqueryBean
 */
public class DiseasesqueryBean {
    /**
     * This is null until setData is called, not an empty list, so callers must check it before
     * iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }


    public static class DataBean {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * An int rather than a String, so an unset entry reads 0 while the String fields read
         * null.
         */
        private int enabledFlag;

        public int getEnabledFlag() {
            return enabledFlag;
        }

        public void setEnabledFlag(int enabledFlag) {
            this.enabledFlag = enabledFlag;
        }

        private String diseasesCode;

        public String getDiseasesCode() {
            return diseasesCode;
        }

        public void setDiseasesCode(String diseasesCode) {
            this.diseasesCode = diseasesCode;
        }

        private String diseasesName;

        public String getDiseasesName() {
            return diseasesName;
        }

        public void setDiseasesName(String diseasesName) {
            this.diseasesName = diseasesName;
        }

    }
}
