/*
 * Paged task list: list holds this page's entries and count is a separate total. Each ListBean
 * carries what a task row shows (patient name, content name, execute time) and the ids a row's
 * handlers can use. These cover the archive, questionnaire and custom questionnaire info, executor
 * content and plan content detail. Status, questionnaire type and task type also come as strings.
 */
package com.example.mylibraryslow.main.task;

import java.util.List;

/**
 * RenWuDaiBean
 */
public class RenWuDaiBean {
    /**
     * Null until set; an empty page is an empty list only if the source sends one.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Not derived from the list, so it can exceed the entries on this page.
     */
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }


    /**
     * One task entry; every field is a string, so codes, ids and times stay unparsed.
     */
    public static class ListBean {
        /**
         * Shown as-is in rwadapter_time.
         */
        private String executeTime;

        public String getExecuteTime() {
            return executeTime;
        }

        public void setExecuteTime(String executeTime) {
            this.executeTime = executeTime;
        }

        /**
         * Shown in rwadapter_name.
         */
        private String patientName;

        public String getPatientName() {
            return patientName;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        private String questionnaireId;

        public String getQuestionnaireId() {
            return questionnaireId;
        }

        public void setQuestionnaireId(String questionnaireId) {
            this.questionnaireId = questionnaireId;
        }

        /**
         * Carried per entry, but RenWuAdapter labels rows from its own type argument, not from
         * this field.
         */
        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Shown in rwadapter_content.
         */
        private String executorContentName;

        public String getExecutorContentName() {
            return executorContentName;
        }

        public void setExecutorContentName(String executorContentName) {
            this.executorContentName = executorContentName;
        }

        /**
         * Kept beside questionnaireId, questionnaireCode and questionnaireType for the row
         * handlers; none of them is shown in the row.
         */
        private String customQuestionnaireInfoId;

        public String getCustomQuestionnaireInfoId() {
            return customQuestionnaireInfoId;
        }

        public void setCustomQuestionnaireInfoId(String customQuestionnaireInfoId) {
            this.customQuestionnaireInfoId = customQuestionnaireInfoId;
        }

        /**
         * Pairs with executorContentName: the id behind the shown content.
         */
        private String executorContentId;

        public String getExecutorContentId() {
            return executorContentId;
        }

        public void setExecutorContentId(String executorContentId) {
            this.executorContentId = executorContentId;
        }

        /**
         * Kept for the row handlers; it is not displayed.
         */
        private String patientManagePlanContentDetailId;

        public String getPatientManagePlanContentDetailId() {
            return patientManagePlanContentDetailId;
        }

        public void setPatientManagePlanContentDetailId(String patientManagePlanContentDetailId) {
            this.patientManagePlanContentDetailId = patientManagePlanContentDetailId;
        }

        private String questionnaireCode;

        public String getQuestionnaireCode() {
            return questionnaireCode;
        }

        public void setQuestionnaireCode(String questionnaireCode) {
            this.questionnaireCode = questionnaireCode;
        }

        private String questionnaireType;

        public String getQuestionnaireType() {
            return questionnaireType;
        }

        public void setQuestionnaireType(String questionnaireType) {
            this.questionnaireType = questionnaireType;
        }

        /**
         * A string code, kept separate from questionnaireType.
         */
        private String taskType;

        public String getTaskType() {
            return taskType;
        }

        public void setTaskType(String taskType) {
            this.taskType = taskType;
        }

        /**
         * Not displayed; a patient tap can use it to reach that archive.
         */
        private String archiveId;

        public String getArchiveId() {
            return archiveId;
        }

        public void setArchiveId(String archiveId) {
            this.archiveId = archiveId;
        }

    }
}
