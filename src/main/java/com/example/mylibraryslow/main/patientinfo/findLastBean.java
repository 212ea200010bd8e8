package com.example.mylibraryslow.main.patientinfo;

import java.util.List;

/**
 * findLastBean
 */
public class findLastBean {
    private AppSignPressureMeasureRecordVo appSignPressureMeasureRecordVo;

    public AppSignPressureMeasureRecordVo getAppSignPressureMeasureRecordVo() {
        return appSignPressureMeasureRecordVo;
    }

    public void setAppSignPressureMeasureRecordVo(AppSignPressureMeasureRecordVo appSignPressureMeasureRecordVo) {
        this.appSignPressureMeasureRecordVo = appSignPressureMeasureRecordVo;
    }

    private AppSignSugarMeasureRecordVo appSignSugarMeasureRecordVo;

    public AppSignSugarMeasureRecordVo getAppSignSugarMeasureRecordVo() {
        return appSignSugarMeasureRecordVo;
    }

    public void setAppSignSugarMeasureRecordVo(AppSignSugarMeasureRecordVo appSignSugarMeasureRecordVo) {
        this.appSignSugarMeasureRecordVo = appSignSugarMeasureRecordVo;
    }


    public static class AppSignSugarMeasureRecordVo {
    }

    public static class AppSignPressureMeasureRecordVo {
    }
}
