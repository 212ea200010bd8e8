/*
 * Request body that getPCPatientReportList fills and Gson serializes; its paging fields are
 * strings.
 */
package com.example.mylibraryslow.main.baodao;

public class PCPatientReportListBody {
    public String patientName;
    public String endDate;
    public String startDate;
    public String userId;
    public String orgCode;
    public String manageStatus;
    public String pageSize;
    public String pageIndex;
}
