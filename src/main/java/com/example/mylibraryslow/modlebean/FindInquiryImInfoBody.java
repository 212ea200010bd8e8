/*
 * Request keys for inquiry IM info, each defaulting to an empty string instead of null.
 */
package com.example.mylibraryslow.modlebean;

public class FindInquiryImInfoBody {
    public String archiveId = "";
    public String diseasesCode = "";
    public String manageDoctorId = "";
}
