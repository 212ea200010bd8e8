/*
 * Paged questionnaire-feedback result: list holds this page's entries and count is kept beside it.
 * Each ListBean holds what a feedback row shows (patient name, questionnaire name, feedback time).
 * It also holds the ids and codes a row's handlers use to open the questionnaire or the archive,
 * all as strings.
 */
package com.example.mylibraryslow.main.task.wenjuanfankui;

import java.util.List;

/**
 * WenJuanBean
 */
public class WenJuanBean {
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
     * Separate from the list, so it can exceed the entries on this page.
     */
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }


    /**
     * One feedback entry, with every field a string, so times and codes stay unparsed.
     */
    public static class ListBean {
        /**
         * Shown as-is in rwadapter_time.
         */
        private String feedbackTime;

        public String getFeedbackTime() {
            return feedbackTime;
        }

        public void setFeedbackTime(String feedbackTime) {
            this.feedbackTime = feedbackTime;
        }

        /**
         * Shown in rwadapter_content.
         */
        private String questionnaireName;

        public String getQuestionnaireName() {
            return questionnaireName;
        }

        public void setQuestionnaireName(String questionnaireName) {
            this.questionnaireName = questionnaireName;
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

        private String questionnaireType;

        public String getQuestionnaireType() {
            return questionnaireType;
        }

        public void setQuestionnaireType(String questionnaireType) {
            this.questionnaireType = questionnaireType;
        }

        /**
         * Code, type, questionnaireId and customQuestionnaireInfoId together describe which
         * questionnaire to open; none is shown in the row.
         */
        private String questionnaireCode;

        public String getQuestionnaireCode() {
            return questionnaireCode;
        }

        public void setQuestionnaireCode(String questionnaireCode) {
            this.questionnaireCode = questionnaireCode;
        }

        private String questionnaireId;

        public String getQuestionnaireId() {
            return questionnaireId;
        }

        public void setQuestionnaireId(String questionnaireId) {
            this.questionnaireId = questionnaireId;
        }

        /**
         * Carried per entry, but WenjuanfankuiAdapter labels rows from its own type argument
         * instead.
         */
        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        private String customQuestionnaireInfoId;

        public String getCustomQuestionnaireInfoId() {
            return customQuestionnaireInfoId;
        }

        public void setCustomQuestionnaireInfoId(String customQuestionnaireInfoId) {
            this.customQuestionnaireInfoId = customQuestionnaireInfoId;
        }

        /**
         * This entry's own id, separate from questionnaireId.
         */
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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
