/*
 * Paged request for the to-be-managed plan list filtered by patientName; appCode comes from the
 * singleton at construction.
 */
package com.example.mylibraryslow.modlebean;

import com.example.mylibraryslow.SlowSingleBean;

public class FindToBeManagePlanListBody {
    public String appCode =  SlowSingleBean.getInstance().APP_CODE;
    public String token;
    public int pageIndex;
    public int pageSize;
    public String patientName;
}
