/*
 * Carries a set of integer counters as one object, filled through its setters and read back
 * through its getters, with no logic between them. Every field is a primitive int, so a counter
 * that is never set reads as 0 and cannot be told apart from a real zero. Setters store whatever
 * value they are given, including negatives, and no counter is derived from another.
 */
package com.evlalor.xkdoctor.model.home;

public class HomeServiceBean {
    /**
     * week, month and today are three separate values; setting one does not change the others, so
     * the caller must fill each.
     */
    private int week;
    private int month;
    private int today;
    /**
     * The two ForWeek counters are separate from week above, and nothing here ties them to it.
     */
    private int recipeCheckCountForWeek;
    private int inquiryRecCountForWeek;
    /**
     * countUnread is stored on its own and is not summed from the per-category counts below, so
     * with textNoReadCount 2 and videoNoReadCount 3 it still reads 0 until it is set.
     */
    private int countUnread;
    /**
     * hasDisagreeRecipe is an int, not a boolean, so any value can be stored and the class gives
     * no meaning to particular values.
     */
    private int hasDisagreeRecipe;
    private int textNoReadCount;
    private int videoNoReadCount;
    private int continueNoReadCount;   //续方申请未读取数
    private int dualReferralNoReadCount;//双向转诊未阅读数
    private int fsDualReferralNoReadCount;//家医转诊未阅读
    private int inpatientApplyNoReadCount;
    /**
     * newDualReferralNoReadCount and dualReferralNoReadCount are separate fields; setting one
     * leaves the other as it was, and the same holds for newCoApplyNoReadCount and
     * coApplyNoReadCount.
     */
    private int newDualReferralNoReadCount;
    private int coApplyNoReadCount;//会诊申请未读
    private int familyCoApplyNoReadCount;//家医会诊申请未读
    private int newCoApplyNoReadCount;//会诊新申请未读
    private int consultationWaitingCount;
    private int onlineNoReadCount;
    private int healthNoReadCount;

    /**
     * Property names seen by bean-based tools come from these get/set method names, so renaming a
     * method changes the exposed property even if the field keeps its name.
     */
    public int getFamilyCoApplyNoReadCount() {
        return familyCoApplyNoReadCount;
    }

    public void setFamilyCoApplyNoReadCount(int familyCoApplyNoReadCount) {
        this.familyCoApplyNoReadCount = familyCoApplyNoReadCount;
    }

    public int getFsDualReferralNoReadCount() {
        return fsDualReferralNoReadCount;
    }

    public void setFsDualReferralNoReadCount(int fsDualReferralNoReadCount) {
        this.fsDualReferralNoReadCount = fsDualReferralNoReadCount;
    }

    public int getOnlineNoReadCount() {
        return onlineNoReadCount;
    }

    public void setOnlineNoReadCount(int onlineNoReadCount) {
        this.onlineNoReadCount = onlineNoReadCount;
    }

    public int getHealthNoReadCount() {
        return healthNoReadCount;
    }

    public void setHealthNoReadCount(int healthNoReadCount) {
        this.healthNoReadCount = healthNoReadCount;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getToday() {
        return today;
    }

    public void setToday(int today) {
        this.today = today;
    }

    public int getRecipeCheckCountForWeek() {
        return recipeCheckCountForWeek;
    }

    public void setRecipeCheckCountForWeek(int recipeCheckCountForWeek) {
        this.recipeCheckCountForWeek = recipeCheckCountForWeek;
    }

    public int getInquiryRecCountForWeek() {
        return inquiryRecCountForWeek;
    }

    public void setInquiryRecCountForWeek(int inquiryRecCountForWeek) {
        this.inquiryRecCountForWeek = inquiryRecCountForWeek;
    }

    public int getCountUnread() {
        return countUnread;
    }

    public void setCountUnread(int countUnread) {
        this.countUnread = countUnread;
    }

    public int getHasDisagreeRecipe() {
        return hasDisagreeRecipe;
    }

    public void setHasDisagreeRecipe(int hasDisagreeRecipe) {
        this.hasDisagreeRecipe = hasDisagreeRecipe;
    }

    public int getTextNoReadCount() {
        return textNoReadCount;
    }

    public void setTextNoReadCount(int textNoReadCount) {
        this.textNoReadCount = textNoReadCount;
    }

    public int getVideoNoReadCount() {
        return videoNoReadCount;
    }

    public void setVideoNoReadCount(int videoNoReadCount) {
        this.videoNoReadCount = videoNoReadCount;
    }

    public int getContinueNoReadCount() {
        return continueNoReadCount;
    }

    public void setContinueNoReadCount(int continueNoReadCount) {
        this.continueNoReadCount = continueNoReadCount;
    }

    public int getDualReferralNoReadCount() {
        return dualReferralNoReadCount;
    }

    public void setDualReferralNoReadCount(int dualReferralNoReadCount) {
        this.dualReferralNoReadCount = dualReferralNoReadCount;
    }

    public int getInpatientApplyNoReadCount() {
        return inpatientApplyNoReadCount;
    }

    public void setInpatientApplyNoReadCount(int inpatientApplyNoReadCount) {
        this.inpatientApplyNoReadCount = inpatientApplyNoReadCount;
    }

    public int getNewDualReferralNoReadCount() {
        return newDualReferralNoReadCount;
    }

    public void setNewDualReferralNoReadCount(int newDualReferralNoReadCount) {
        this.newDualReferralNoReadCount = newDualReferralNoReadCount;
    }

    public int getCoApplyNoReadCount() {
        return coApplyNoReadCount;
    }

    public void setCoApplyNoReadCount(int coApplyNoReadCount) {
        this.coApplyNoReadCount = coApplyNoReadCount;
    }

    public int getNewCoApplyNoReadCount() {
        return newCoApplyNoReadCount;
    }

    public void setNewCoApplyNoReadCount(int newCoApplyNoReadCount) {
        this.newCoApplyNoReadCount = newCoApplyNoReadCount;
    }

    public int getConsultationWaitingCount() {
        return consultationWaitingCount;
    }

    /**
     * No setter checks its argument, so a negative count is kept exactly as given.
     */
    public void setConsultationWaitingCount(int consultationWaitingCount) {
        this.consultationWaitingCount = consultationWaitingCount;
    }

}
