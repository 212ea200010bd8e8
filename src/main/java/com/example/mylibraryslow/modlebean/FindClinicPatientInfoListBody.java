/*
 * Paged clinic patient search; ages and dates are plain strings, with separate outStartDate and
 * outEndDate bounds alongside startDate and endDate.
 */
package com.example.mylibraryslow.modlebean;

public class FindClinicPatientInfoListBody {

    public String idCardNoOrNameOrPhone;
    public String orgCode;
    public String dept;
    public String deptCode;
    public String startDate;
    public String endDate;
    public String startAge;
    public String endAge;
    public int pageIndex;
    public int pageSize;

    public String outStartDate;
    public String outEndDate;
}
