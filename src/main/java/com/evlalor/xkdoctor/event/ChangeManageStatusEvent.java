/*
 * Pairs an inquiry id with a manage status string, both stored unchecked from the constructor.
 */
package com.evlalor.xkdoctor.event;

/**
 * @Description: 修改问诊后的管理状态
 */
public class ChangeManageStatusEvent {
    public String inquiryId;
    public String patientManageStatus;

    public ChangeManageStatusEvent(String mInquiryId, String mPatientManageStatus) {
        inquiryId = mInquiryId;
        patientManageStatus = mPatientManageStatus;
    }
}
