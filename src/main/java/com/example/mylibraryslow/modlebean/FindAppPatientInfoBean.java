/*
 * Patient detail record with personal, crowd, follow-up and label fields and a list of per-disease
 * entries. Most fields are private behind getters and setters, but userIndexId, the third-party
 * ids, healthQuestionnaireFillTime, focusFlag and chronicSetManage are public and accessed
 * directly. labels and labelName are typed Object, so callers must check the runtime type before
 * using them. The nested PatientDiseasesBean substitutes a fixed default when its stored colour is
 * null or empty.
 */
package com.example.mylibraryslow.modlebean;

import com.blankj.utilcode.util.StringUtils;

import java.util.List;

public class FindAppPatientInfoBean {

    private String patientName;
    private String linkPhone;
    private String sex;
    private String sexName;
    /**
     * Age is held as a String, not a number, so no arithmetic or range check applies here.
     */
    private String age;
    private String crowdType;
    private String crowdName;
    private String idCardNo;
    private String diseasesName;
    private String followupDate;
    private String manageDate;
    public String userIndexId;
    /**
     * Three public id fields declared on one line, none with an accessor.
     */
    public String thirdImId;public String thirdUid;public String thirdArchiveId;
    public String healthQuestionnaireFillTime;
    private String detailedAddress;
    /**
     * Typed Object, so whatever was stored comes back uncast; the class fixes no element type for
     * either labels or labelName.
     */
    private Object labels;
    private Object labelName;

    /**
     * Primitive boolean, so it reads false until set.
     */
    private boolean archivesReceiveOrNot;


    /**
     * Starts as "0", so it is non-null unless a caller assigns null, unlike chronicSetManage,
     * which has no default.
     */
    public String focusFlag = "0";//关注状态
    public String chronicSetManage;//是否已纳入专病管理: "1" 已纳入
    private String survivalStatus;//生存状态

    public String getSurvivalStatus() {
        return survivalStatus;
    }

    public void setSurvivalStatus(String survivalStatus) {
        this.survivalStatus = survivalStatus;
    }

    public String getDetailedAddress() {
        return detailedAddress;
    }

    public boolean isArchivesReceiveOrNot() {
        return archivesReceiveOrNot;
    }

    public void setArchivesReceiveOrNot(boolean archivesReceiveOrNot) {
        this.archivesReceiveOrNot = archivesReceiveOrNot;
    }

    public Object getLabels() {
        return labels;
    }

    public void setLabels(Object labels) {
        this.labels = labels;
    }

    public Object getLabelName() {
        return labelName;
    }

    public void setLabelName(Object labelName) {
        this.labelName = labelName;
    }

    public void setDetailedAddress(String detailedAddress) {
        this.detailedAddress = detailedAddress;
    }

    /**
     * An ordinary field despite its position after several methods; it is null until
     * setPatientDiseases is called.
     */
    private List<PatientDiseasesBean> patientDiseases;

    public String getCrowdType() {
        return crowdType;
    }

    public void setCrowdType(String crowdType) {
        this.crowdType = crowdType;
    }

    public String getCrowdName() {
        return crowdName;
    }

    public void setCrowdName(String crowdName) {
        this.crowdName = crowdName;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }


    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getLinkPhone() {
        return linkPhone;
    }

    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSexName() {
        return sexName;
    }

    public void setSexName(String sexName) {
        this.sexName = sexName;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getDiseasesName() {
        return diseasesName;
    }

    public void setDiseasesName(String diseasesName) {
        this.diseasesName = diseasesName;
    }

    public String getFollowupDate() {
        return followupDate;
    }

    public void setFollowupDate(String followupDate) {
        this.followupDate = followupDate;
    }

    public String getManageDate() {
        return manageDate;
    }

    public void setManageDate(String manageDate) {
        this.manageDate = manageDate;
    }

    /**
     * Returns the stored list itself, so edits through it change this bean.
     */
    public List<PatientDiseasesBean> getPatientDiseases() {
        return patientDiseases;
    }

    public void setPatientDiseases(List<PatientDiseasesBean> patientDiseases) {
        this.patientDiseases = patientDiseases;
    }

    /**
     * Same shape as the icon classes in AppFindCaseBriefBean, plus gradingName.
     */
    public static class PatientDiseasesBean {
        private String archiveId;
        private String diseasesCode;
        private String diseasesName;
        private String manageLevel;
        private String gradingColor;
        private String icon;
        /**
         * Has no default, unlike gradingColor.
         */
        private String gradingName;

        public String getArchiveId() {
            return archiveId;
        }

        public void setArchiveId(String archiveId) {
            this.archiveId = archiveId;
        }

        public String getDiseasesCode() {
            return diseasesCode;
        }

        public void setDiseasesCode(String diseasesCode) {
            this.diseasesCode = diseasesCode;
        }

        public String getDiseasesName() {
            return diseasesName;
        }

        public void setDiseasesName(String diseasesName) {
            this.diseasesName = diseasesName;
        }

        public String getManageLevel() {
            return manageLevel;
        }

        public void setManageLevel(String manageLevel) {
            this.manageLevel = manageLevel;
        }

        /**
         * Null or empty stored colour gives "#1ab395": a stored null reads back as "#1ab395",
         * while any other string, even all spaces, is returned as is.
         */
        public String getGradingColor() {
            if (StringUtils.isEmpty(gradingColor)) {
                return "#1ab395";
            } else {
                return gradingColor;
            }
        }

        /**
         * Stores the raw value; defaulting happens only in getGradingColor.
         */
        public void setGradingColor(String gradingColor) {
            this.gradingColor = gradingColor;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getGradingName() {
            return gradingName;
        }

        public void setGradingName(String gradingName) {
            this.gradingName = gradingName;
        }
    }
}
