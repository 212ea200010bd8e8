/*
 * Plain, non-Parcelable bean for a recipe-sending request from a web page: recipeIds, an inquiry
 * record id, and the names of a success callback and an error callback. Every value is a String.
 * recipeIds stays a single string, so splitting it into separate ids, if needed, is up to the
 * reader.
 */
package com.evlalor.xkdoctor.model.web;

public class SendCaRecipeParamsBean {

    private String recipeIds;

    public String getRecipeIds() {
        return recipeIds;
    }

    public void setRecipeIds(String recipeIds) {
        this.recipeIds = recipeIds;
    }

    private String callback;
    private String errorCallback;
    private String inquiryRecId;


    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public String getErrorCallback() {
        return errorCallback;
    }

    public void setErrorCallback(String errorCallback) {
        this.errorCallback = errorCallback;
    }

    public String getInquiryRecId() {
        return inquiryRecId;
    }

    public void setInquiryRecId(String inquiryRecId) {
        this.inquiryRecId = inquiryRecId;
    }
}
