/*
 * Holds one plan record as a plain mutable data holder shaped as a three-level tree: the plan's
 * own string and flag fields, a list of DetailsBean entries, and inside each entry a list of
 * ContentDetailsBean items. Every accessor only reads or writes its field, with no checks or
 * conversion. Dates, codes and progress therefore stay exactly as the strings that were set.
 * Nested lists are handed back as the same references that were stored, so the tree is built and
 * changed by passing lists in and out of setters and getters.
 */
package com.example.mylibraryslow.modlebean;

import java.util.List;

/**
 * No constructor is declared, so the default no-argument one leaves every String and list field
 * null and both booleans false until a setter runs.
 */
public class PlanByArchiveIdBean {

    private String paadmEncounterTypeCode;
    private String paadmEncounterTypeDesc;
    private String manageHealthName;
    private String paadmEndDate;
    private String id;
    private String manageDoctorCode;
    private String manageDoctorName;
    private String managePathId;
    /**
     * paadmStartDate, paadmEndDate and startDate are separate strings with their own accessors;
     * nothing here relates them, orders them or checks their format.
     */
    private String paadmStartDate;
    private String startDate;
    private String paadmAdmDeptDesc;
    private String manageHealthCode;
    private String archiveId;
    /**
     * Kept as a String rather than a number, so no range is enforced and callers must parse it
     * themselves if they need arithmetic.
     */
    private String taskProgress;
    /**
     * Primitive, so it can never be absent: an instance whose setter was never called reads false
     * through isLastTask.
     */
    private boolean lastTask;//是否是最后一次
    /**
     * Like lastTask, this defaults to false and is read through an is-style getter rather than
     * get.
     */
    private boolean operationFlag;//操作标志

    /**
     * Public, with no getter or setter, so callers read and flip it directly; it starts false on
     * every new instance and is the only field here that is not private.
     */
    public boolean iszhankai=false;//是否展开

    private String managePathName;

    public String getPaadmEncounterTypeCode() {
        return paadmEncounterTypeCode;
    }

    public void setPaadmEncounterTypeCode(String paadmEncounterTypeCode) {
        this.paadmEncounterTypeCode = paadmEncounterTypeCode;
    }

    public String getPaadmEncounterTypeDesc() {
        return paadmEncounterTypeDesc;
    }

    public void setPaadmEncounterTypeDesc(String paadmEncounterTypeDesc) {
        this.paadmEncounterTypeDesc = paadmEncounterTypeDesc;
    }

    public String getPaadmEndDate() {
        return paadmEndDate;
    }

    public void setPaadmEndDate(String paadmEndDate) {
        this.paadmEndDate = paadmEndDate;
    }

    public String getPaadmStartDate() {
        return paadmStartDate;
    }

    public void setPaadmStartDate(String paadmStartDate) {
        this.paadmStartDate = paadmStartDate;
    }

    public String getPaadmAdmDeptDesc() {
        return paadmAdmDeptDesc;
    }

    public void setPaadmAdmDeptDesc(String paadmAdmDeptDesc) {
        this.paadmAdmDeptDesc = paadmAdmDeptDesc;
    }

    public boolean isLastTask() {
        return lastTask;
    }

    public void setLastTask(boolean lastTask) {
        this.lastTask = lastTask;
    }

    public boolean isOperationFlag() {
        return operationFlag;
    }

    public void setOperationFlag(boolean operationFlag) {
        this.operationFlag = operationFlag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getManagePathId() {
        return managePathId;
    }

    public void setManagePathId(String managePathId) {
        this.managePathId = managePathId;
    }

    public String getManagePathName() {
        return managePathName;
    }

    public void setManagePathName(String managePathName) {
        this.managePathName = managePathName;
    }

    public String getArchiveId() {
        return archiveId;
    }

    public void setArchiveId(String archiveId) {
        this.archiveId = archiveId;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getManageDoctorCode() {
        return manageDoctorCode;
    }

    public void setManageDoctorCode(String manageDoctorCode) {
        this.manageDoctorCode = manageDoctorCode;
    }

    public String getManageDoctorName() {
        return manageDoctorName;
    }

    public void setManageDoctorName(String manageDoctorName) {
        this.manageDoctorName = manageDoctorName;
    }

    public String getManageHealthCode() {
        return manageHealthCode;
    }

    public void setManageHealthCode(String manageHealthCode) {
        this.manageHealthCode = manageHealthCode;
    }

    public String getManageHealthName() {
        return manageHealthName;
    }

    public void setManageHealthName(String manageHealthName) {
        this.manageHealthName = manageHealthName;
    }

    public String getTaskProgress() {
        return taskProgress;
    }

    public void setTaskProgress(String taskProgress) {
        this.taskProgress = taskProgress;
    }

    /**
     * Declared after the accessors but behaves like the other fields: null until setDetails is
     * called. getDetails returns that same list, so adding or removing entries through it changes
     * this bean.
     */
    private List<DetailsBean> details;

    public List<DetailsBean> getDetails() {
        return details;
    }

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    /**
     * Static nested class, so an entry can be created without a plan instance and holds no
     * reference back to the plan that lists it.
     */
    public static class DetailsBean {

        private String managePathTaskId;
        private String endDate;
        private String id;
        /**
         * Plain string; nothing checks that it matches the id of the plan whose details list
         * contains this entry.
         */
        private String patientManagePlanId;
        private String startDate;
        private String dateDescription;
        /**
         * Primitive int, so an unset status reads 0; statusDesc is stored separately and nothing
         * keeps the two consistent.
         */
        private int status;
        private String statusDesc;
        /**
         * Null until setContentDetails is called; getContentDetails hands back the stored
         * reference itself, not a copy.
         */
        private List<ContentDetailsBean> contentDetails;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getManagePathTaskId() {
            return managePathTaskId;
        }

        public void setManagePathTaskId(String managePathTaskId) {
            this.managePathTaskId = managePathTaskId;
        }

        public String getPatientManagePlanId() {
            return patientManagePlanId;
        }

        public void setPatientManagePlanId(String patientManagePlanId) {
            this.patientManagePlanId = patientManagePlanId;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getDateDescription() {
            return dateDescription;
        }

        public void setDateDescription(String dateDescription) {
            this.dateDescription = dateDescription;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatusDesc() {
            return statusDesc;
        }

        public void setStatusDesc(String statusDesc) {
            this.statusDesc = statusDesc;
        }

        public List<ContentDetailsBean> getContentDetails() {
            return contentDetails;
        }

        public void setContentDetails(List<ContentDetailsBean> contentDetails) {
            this.contentDetails = contentDetails;
        }

        /**
         * Nested inside DetailsBean, so outside code names it as
         * PlanByArchiveIdBean.DetailsBean.ContentDetailsBean; like its parent it is static and
         * keeps no link to the entry that holds it.
         */
        public static class ContentDetailsBean {

            private String remark;
            private String executorContentName;
            private String questionnaireCode;
            private String questionnaireType;
            private String questionnaireId;
            /**
             * managePathTaskDetailId, id and patientManagePlanDetailId are three independent
             * strings; the code enforces no relation between them or to the enclosing entry's ids.
             */
            private String managePathTaskDetailId;
            private String id;
            private String patientManagePlanDetailId;
            private String executorUserId;
            private String customQuestionnaireInfoId;
            /**
             * taskType and taskTypeDesc are set independently, so a change to one does not update
             * the other.
             */
            private String taskType;
            private String taskTypeDesc;
            private String executorContentId;
            /**
             * Separate from the enclosing entry's status and also a primitive int, so an unset
             * value reads 0 here too.
             */
            private int status;

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getExecutorContentName() {
                return executorContentName;
            }

            public void setExecutorContentName(String executorContentName) {
                this.executorContentName = executorContentName;
            }

            public String getQuestionnaireCode() {
                return questionnaireCode;
            }

            public void setQuestionnaireCode(String questionnaireCode) {
                this.questionnaireCode = questionnaireCode;
            }

            public String getQuestionnaireType() {
                return questionnaireType;
            }

            public void setQuestionnaireType(String questionnaireType) {
                this.questionnaireType = questionnaireType;
            }

            public String getQuestionnaireId() {
                return questionnaireId;
            }

            public void setQuestionnaireId(String questionnaireId) {
                this.questionnaireId = questionnaireId;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getManagePathTaskDetailId() {
                return managePathTaskDetailId;
            }

            public void setManagePathTaskDetailId(String managePathTaskDetailId) {
                this.managePathTaskDetailId = managePathTaskDetailId;
            }

            public String getPatientManagePlanDetailId() {
                return patientManagePlanDetailId;
            }

            public void setPatientManagePlanDetailId(String patientManagePlanDetailId) {
                this.patientManagePlanDetailId = patientManagePlanDetailId;
            }

            public String getExecutorUserId() {
                return executorUserId;
            }

            public void setExecutorUserId(String executorUserId) {
                this.executorUserId = executorUserId;
            }

            public String getCustomQuestionnaireInfoId() {
                return customQuestionnaireInfoId;
            }

            public void setCustomQuestionnaireInfoId(String customQuestionnaireInfoId) {
                this.customQuestionnaireInfoId = customQuestionnaireInfoId;
            }

            public String getTaskType() {
                return taskType;
            }

            public void setTaskType(String taskType) {
                this.taskType = taskType;
            }

            public String getTaskTypeDesc() {
                return taskTypeDesc;
            }

            public void setTaskTypeDesc(String taskTypeDesc) {
                this.taskTypeDesc = taskTypeDesc;
            }

            public String getExecutorContentId() {
                return executorContentId;
            }

            public void setExecutorContentId(String executorContentId) {
                this.executorContentId = executorContentId;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
