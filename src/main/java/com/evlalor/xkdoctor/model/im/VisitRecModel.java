/*
 * Carries a single icdName String, read and written through one getter and setter.
 */
package com.evlalor.xkdoctor.model.im;

/**
 * 就诊记录（OpenIMBean.visitRecModel，json）
 */
public class VisitRecModel {

    private String icdName;

    public String getIcdName() {
        return icdName;
    }

    public void setIcdName(String icdName) {
        this.icdName = icdName;
    }
}
