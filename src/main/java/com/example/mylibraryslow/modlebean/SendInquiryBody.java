/*
 * Holds a token, push flag, archive ID and an array of inquiry entries, each with its own
 * archiveId unchecked against the outer one.
 */
package com.example.mylibraryslow.modlebean;

public class SendInquiryBody {
    public String token;//TOKEN
    public boolean pushFlag;//是否推送
    public String archiveId;//档案ID

    public ChronicInquiry chronicInquiry[];//慢病问询编号
    public static class ChronicInquiry{
        public String diseasesCode;//慢病编号
        public String manageDoctorId;//管理医生
        public String followupDate;//问询时间
        public String archiveId;
    }
}
