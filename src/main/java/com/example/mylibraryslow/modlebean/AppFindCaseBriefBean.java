/*
 * Holds one patient's case brief by condition: a DiabetesBean plus four HypertensionBean slots
 * (hypertension, coronary, copd, apoplexy), each with its own list of per-disease icon entries.
 * Every field sits behind a plain getter and setter with no validation, so any slot or list may be
 * null when it was never filled. The only logic is in the two icon classes' getGradingColor, which
 * substitutes a fixed default colour string when the stored value is null or empty. Coronary, copd
 * and apoplexy reuse the hypertension shape, so they also carry systolicPressure,
 * diastolicPressure and fev1Estimated.
 */
package com.example.mylibraryslow.modlebean;

import com.blankj.utilcode.util.StringUtils;

import java.util.List;

/**
 * Top-level container; each getter returns the stored reference itself, not a copy, so changes
 * made through a returned object are seen by every holder of this bean.
 */
public class AppFindCaseBriefBean {

    /**
     * The only slot typed DiabetesBean; the other four share HypertensionBean.
     */
    private DiabetesBean diabetes;
    private HypertensionBean hypertension;
    /**
     * Same type as hypertension; nothing in the class tells these four entries apart except which
     * field holds the object.
     */
    private HypertensionBean coronary;
    private HypertensionBean copd;
    private HypertensionBean apoplexy;

    public DiabetesBean getDiabetes() {
        return diabetes;
    }

    public HypertensionBean getCoronary() {
        return coronary;
    }

    public void setCoronary(HypertensionBean coronary) {
        this.coronary = coronary;
    }

    public HypertensionBean getCopd() {
        return copd;
    }

    public void setCopd(HypertensionBean copd) {
        this.copd = copd;
    }

    public HypertensionBean getApoplexy() {
        return apoplexy;
    }

    public void setApoplexy(HypertensionBean apoplexy) {
        this.apoplexy = apoplexy;
    }

    public void setDiabetes(DiabetesBean diabetes) {
        this.diabetes = diabetes;
    }

    public HypertensionBean getHypertension() {
        return hypertension;
    }

    public void setHypertension(HypertensionBean hypertension) {
        this.hypertension = hypertension;
    }



    /**
     * Diabetes entry: like HypertensionBean, but with a single bloodSugar reading in place of the
     * two pressure values and no fev1Estimated. Its id is private with getId and setId, while
     * HypertensionBean exposes id as a public field with no accessor.
     */
    public static class DiabetesBean {
        private String id;
        private String archiveId;
        private String diseasesCode;
        private String nextFollowupDate;
        private String normalFlag;
        private String currentManageLevel;
        /**
         * Kept as a String; no numeric parsing or range check happens in this class.
         */
        private String bloodSugar;
        private String measureDate;
        /**
         * May be null; the setter stores the caller's list directly, so later edits to that list
         * show through getPatientDiseasesIcon.
         */
        private List<PatientDiseasesIconBean> patientDiseasesIcon;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public String getNextFollowupDate() {
            return nextFollowupDate;
        }

        public void setNextFollowupDate(String nextFollowupDate) {
            this.nextFollowupDate = nextFollowupDate;
        }

        public String getCurrentManageLevel() {
            return currentManageLevel;
        }

        public void setCurrentManageLevel(String currentManageLevel) {
            this.currentManageLevel = currentManageLevel;
        }

        public String getBloodSugar() {
            return bloodSugar;
        }

        public String getNormalFlag() {
            return normalFlag;
        }

        public void setNormalFlag(String normalFlag) {
            this.normalFlag = normalFlag;
        }

        public void setBloodSugar(String bloodSugar) {
            this.bloodSugar = bloodSugar;
        }

        public String getMeasureDate() {
            return measureDate;
        }

        public void setMeasureDate(String measureDate) {
            this.measureDate = measureDate;
        }

        public List<PatientDiseasesIconBean> getPatientDiseasesIcon() {
            return patientDiseasesIcon;
        }

        public void setPatientDiseasesIcon(List<PatientDiseasesIconBean> patientDiseasesIcon) {
            this.patientDiseasesIcon = patientDiseasesIcon;
        }

        /**
         * One per-disease badge of the diabetes entry; it has the same fields and defaulting as
         * PatientDiseasesIconBeanX, but it is a separate type.
         */
        public static class PatientDiseasesIconBean {
            private String archiveId;
            private String diseasesCode;
            private String diseasesName;
            private String manageLevel;
            /**
             * Raw stored value; read it through getGradingColor to get the defaulted form.
             */
            private String gradingColor;
            private String icon;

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
             * Returns the stored colour, or "#1ab395" when it is null or has length zero
             * (StringUtils.isEmpty covers both). For example, a stored null reads back as
             * "#1ab395", while a value of only spaces is not empty and comes back unchanged.
             */
            public String getGradingColor() {
                if(StringUtils.isEmpty(gradingColor)){
                    return "#1ab395";
                }else{
                    return gradingColor;
                }
            }

            /**
             * Stores the value as given; the default is applied only on read, so setting null
             * makes the getter report "#1ab395".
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
        }
    }


    /**
     * Shape shared by the hypertension, coronary, copd and apoplexy slots; no field marks which
     * condition an instance belongs to.
     */
    public static class HypertensionBean {
        /**
         * Public with no getter or setter, unlike the private fields around it, so callers read
         * and write it directly.
         */
        public String id;
        private String archiveId;
        private String diseasesCode;
        private String nextFollowupDate;
        private String currentManageLevel;
        /**
         * Both pressure readings are raw strings and are not parsed or compared here.
         */
        private String systolicPressure;
        private String diastolicPressure;
        private String measureDate;
        /**
         * May be null; the setter keeps the caller's list reference rather than copying it.
         */
        private List<PatientDiseasesIconBeanX> patientDiseasesIcon;
        private String normalFlag;
        /**
         * Also public and accessor-free; no method in this class reads or writes it.
         */
        public String fev1Estimated;

        public String getNormalFlag() {
            return normalFlag;
        }

        public void setNormalFlag(String normalFlag) {
            this.normalFlag = normalFlag;
        }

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

        public String getNextFollowupDate() {
            return nextFollowupDate;
        }

        public void setNextFollowupDate(String nextFollowupDate) {
            this.nextFollowupDate = nextFollowupDate;
        }

        public String getCurrentManageLevel() {
            return currentManageLevel;
        }

        public void setCurrentManageLevel(String currentManageLevel) {
            this.currentManageLevel = currentManageLevel;
        }

        public String getSystolicPressure() {
            return systolicPressure;
        }

        public void setSystolicPressure(String systolicPressure) {
            this.systolicPressure = systolicPressure;
        }

        public String getDiastolicPressure() {
            return diastolicPressure;
        }

        public void setDiastolicPressure(String diastolicPressure) {
            this.diastolicPressure = diastolicPressure;
        }

        public String getMeasureDate() {
            return measureDate;
        }

        public void setMeasureDate(String measureDate) {
            this.measureDate = measureDate;
        }

        public List<PatientDiseasesIconBeanX> getPatientDiseasesIcon() {
            return patientDiseasesIcon;
        }

        public void setPatientDiseasesIcon(List<PatientDiseasesIconBeanX> patientDiseasesIcon) {
            this.patientDiseasesIcon = patientDiseasesIcon;
        }

        /**
         * Same fields and null-or-empty colour fallback as PatientDiseasesIconBean, but a distinct
         * type, so a list of one cannot be assigned to the other's field.
         */
        public static class PatientDiseasesIconBeanX {
            private String archiveId;
            private String diseasesCode;
            private String diseasesName;
            private String manageLevel;
            private String gradingColor;
            private String icon;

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
             * Same fallback: null or empty yields "#1ab395", and any non-empty value, including
             * whitespace, is returned unchanged.
             */
            public String getGradingColor() {
                if(StringUtils.isEmpty(gradingColor)){
                    return "#1ab395";
                }else{
                    return gradingColor;
                }
            }

            public void setGradingColor(String gradingColor) {
                this.gradingColor = gradingColor;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }
        }
    }
}
