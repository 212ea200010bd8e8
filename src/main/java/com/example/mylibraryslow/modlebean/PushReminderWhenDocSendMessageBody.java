package com.example.mylibraryslow.modlebean;

/**
 * Body sent along when a doctor sends a message; every field is a plain string.
 */
public class PushReminderWhenDocSendMessageBody {

    public String pushDoctorId;//推送者ID
    public String pushDoctorName;//推送者名字
    public String pushTime;//推送时间
    public String archiveId;//档案ID
    public String patientName;//患者名字
    public String orgName;//机构名称
    public String orgCode;//机构编码
}
