/*
 * Holds one follow-up plan as a three-level tree: the plan, its list of follow-up visits, and each
 * visit's list of content items. The tree is built through setters and handled as one object. The
 * levels are static nested classes, so a visit or an item can be created without a plan instance.
 * Integer status and type fields read 0 until set, and both lists stay null until their setters
 * run. No method validates values or links them across levels.
 */
package com.evlalor.xkdoctor.model.follow;

import java.util.List;

/**
 * 随访计划(模板或患者的计划记录)及其各次随访,保存时整体提交
 */
public class SaveFollowDetailModel {

    /**
     * id and templateId are separate slots; the class neither requires one of them nor fills one
     * from the other.
     */
    private String id;
    private String templateId;
    private String orgCode;
    private String patientId;
    private String staffId;
    /**
     * An int here, while FollowPlanModel keeps status as a String. Values copied between the two
     * therefore need converting, as from "9" to 9.
     */
    private int status;
    private String followUpName;
    private String intro;
    /**
     * startDate is text, and nothing here derives the visits' planFollowUpDate values from it.
     */
    private String startDate;
    /**
     * Null until setDetailList runs, so callers that iterate it must check for null first. The
     * getter returns the stored list itself, so edits made through it change this plan.
     */
    private List<DetailListBean> detailList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFollowUpName() {
        return followUpName;
    }

    public void setFollowUpName(String followUpName) {
        this.followUpName = followUpName;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public List<DetailListBean> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<DetailListBean> detailList) {
        this.detailList = detailList;
    }

    /**
     * 一次随访(状态 0:未开始)
     */
    public static class DetailListBean {

        /**
         * An unset status reads 0, which the class comment lists as not started.
         */
        private int status;
        private String planFollowUpDate;
        /**
         * timeLong is an int and timeType a String, stored side by side. No method combines them
         * or checks them against planFollowUpDate.
         */
        private int timeLong;
        private String timeType;
        private String remark;
        /**
         * Null until setQuestionList runs, like detailList on the plan, and returned without
         * copying.
         */
        private List<QuestionListBean> questionList;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getPlanFollowUpDate() {
            return planFollowUpDate;
        }

        public void setPlanFollowUpDate(String planFollowUpDate) {
            this.planFollowUpDate = planFollowUpDate;
        }

        public int getTimeLong() {
            return timeLong;
        }

        public void setTimeLong(int timeLong) {
            this.timeLong = timeLong;
        }

        public String getTimeType() {
            return timeType;
        }

        public void setTimeType(String timeType) {
            this.timeType = timeType;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public List<QuestionListBean> getQuestionList() {
            return questionList;
        }

        public void setQuestionList(List<QuestionListBean> questionList) {
            this.questionList = questionList;
        }

        /**
         * 随访内容: 类型 0:问卷 1:复诊提醒 2:用药提醒 3:换药提醒 4:手术提醒
         */
        public static class QuestionListBean {

            private String id;
            /**
             * An unset type reads 0, which the content-type list counts as a questionnaire, so an
             * item whose type was never set reads as one.
             */
            private int type;
            private int status;
            /**
             * Nothing enforces which of the template fields and remind fields are filled for a
             * given type; all of them can be set or left null together.
             */
            private String questionTemplateId;
            private String questionTemplateName;
            private String remindContent;
            /**
             * remindCount reads 0 when never set, and no upper or lower bound is applied.
             */
            private int remindCount;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getQuestionTemplateId() {
                return questionTemplateId;
            }

            public void setQuestionTemplateId(String questionTemplateId) {
                this.questionTemplateId = questionTemplateId;
            }

            public String getQuestionTemplateName() {
                return questionTemplateName;
            }

            public void setQuestionTemplateName(String questionTemplateName) {
                this.questionTemplateName = questionTemplateName;
            }

            public String getRemindContent() {
                return remindContent;
            }

            public void setRemindContent(String remindContent) {
                this.remindContent = remindContent;
            }

            public int getRemindCount() {
                return remindCount;
            }

            public void setRemindCount(int remindCount) {
                this.remindCount = remindCount;
            }
        }
    }
}
