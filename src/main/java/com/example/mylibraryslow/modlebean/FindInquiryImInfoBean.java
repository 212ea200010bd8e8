/*
 * Response for inquiry IM info; every field starts as an empty string, so a field never assigned
 * reads as "" rather than null.
 */
package com.example.mylibraryslow.modlebean;

public class FindInquiryImInfoBean {
    public String diseasesName = "";
    public String prompting = "";
    public String doctorName = "";
    public String doctorIdentity = "";
    public String archiveId = "";
    public String manageDoctorId = "";
    public String followupDate = "";
    public String diseasesCode = "";
    public String healthQuestionnaireId = "";
}
