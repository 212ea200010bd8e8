/*
 * Paged response for the members of one management path. It holds a count and a list of rows, each
 * with the patient's details, archive id, unexecuted task count and task progress.
 */
package com.example.mylibraryslow.main.Residentstape;

import java.util.List;

/**
 * PlanCountsqueryBean
 */
public class PlanCountsqueryBean {
    /**
     * The list stays null when the response has no list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }


    /**
     * One patient row in a management path's member list.
     */
    public static class ListBean {
        private String archiveId;

        public String getArchiveId() {
            return archiveId;
        }

        public void setArchiveId(String archiveId) {
            this.archiveId = archiveId;
        }

        /**
         * Declared as Object, so any JSON shape is kept unconverted and the caller must check its
         * type.
         */
        public Object labelName;
        public boolean archivesReceiveOrNot;
        /**
         * A primitive int, so it reads 0 when the response omits it.
         */
        private int unexecutedCount;

        public int getUnexecutedCount() {
            return unexecutedCount;
        }

        public void setUnexecutedCount(int unexecutedCount) {
            this.unexecutedCount = unexecutedCount;
        }

        /**
         * The progress is a String kept as sent, not a number or ratio.
         */
        private String taskProgress;

        public String getTaskProgress() {
            return taskProgress;
        }

        public void setTaskProgress(String taskProgress) {
            this.taskProgress = taskProgress;
        }

        /**
         * The creation time is raw text and is not parsed into a Date here.
         */
        private String createTime;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        private String patientName;

        public String getPatientName() {
            return patientName;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        /**
         * Age and sex are Strings and are stored as received.
         */
        private String patientAge;

        public String getPatientAge() {
            return patientAge;
        }

        public void setPatientAge(String patientAge) {
            this.patientAge = patientAge;
        }

        private String patientSex;

        public String getPatientSex() {
            return patientSex;
        }

        public void setPatientSex(String patientSex) {
            this.patientSex = patientSex;
        }

    }
}
