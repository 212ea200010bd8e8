/*
 * Paged report list request; dates and manageStatus are strings, and pageIndex and pageSize
 * default to 0.
 */
package com.example.mylibraryslow.modlebean;

public class GetReportListBody {

    public String patientName;
    public String startDate;
    public String endDate;
    public String manageStatus;
    public String userId;
    public int pageIndex;
    public int pageSize;

}
