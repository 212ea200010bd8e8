package com.example.mylibraryslow.modlebean;

/**
 * Body for pushing an article to patients; fields are public and sent as they stand.
 */
public class PushHealthInformationBody {

    public String title;//标题
    public String templateId;//文章模板标识
    public String educationType;//宣教类型
    /**
     * A single string, even though the name is plural.
     */
    public String archiveIds;//患者档案ID
    /**
     * Null unless filled; each entry names its own archive.
     */
    public ChronicInquiry chronicInquiry[];//慢病问询编号
    public static class ChronicInquiry{
        public String manageDoctorId;//管理医生
        public String diseasesCode;//病种编码
        public String followupDate;//问询时间
        public String archiveId;//档案ID
    }

}
