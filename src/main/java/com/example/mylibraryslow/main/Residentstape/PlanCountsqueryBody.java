/*
 * Holds path, doctor and org codes, an isApp flag defaulting to true, and paging values as
 * strings.
 */
package com.example.mylibraryslow.main.Residentstape;

public class PlanCountsqueryBody {

    public String managePathId;
    public String manageDoctorCode;
    public String orgCode;

    public boolean   isApp=true;

    public String pageIndex;
    public String pageSize;
}
