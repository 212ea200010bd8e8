/*
 * Same four-tab screen as its parent, but for inquiry type "8" under a different title.
 */
package com.evlalor.xkdoctor.view.IM.hotClinics;

/**
 * desc   在线咨询（推送 801，菜单 disp_zxzx）：问诊类型 8，已完成页带科室筛选
 */
public class OnlineClinicsActivity extends HotClinicsActivity {

    @Override
    protected String getInquiryId() {
        return "8";
    }

    @Override
    protected String getTitleText() {
        return "在线咨询";
    }
}
