/*
 * Request parameters for a paged follow-up patient list search, with appCode copied from the
 * shared singleton when the object is constructed.
 */
package com.example.mylibraryslow.modlebean;

import com.example.mylibraryslow.SlowSingleBean;

public class FindFollowUpPatientListBody {
    public String appCode =  SlowSingleBean.getInstance().APP_CODE;
    public String token;
    public String searchText;
    public String[] diseases;
    public int pageIndex ;//页数
    public int pageSize ;//每页条数
    public String inquiryStatus;
}
