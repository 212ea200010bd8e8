/*
 * Paged list request whose appCode, doctorName and userId are copied from the singleton at the
 * moment the object is built.
 */
package com.example.mylibraryslow.modlebean;

import com.example.mylibraryslow.SlowSingleBean;

public class ApptqueryListBody {
    public String appCode=SlowSingleBean.getInstance().APP_CODE;
    /**
     * curLoginbean must already be set when this object is constructed, or reading userName here
     * throws.
     */
    public String doctorName=SlowSingleBean.getInstance().curLoginbean.userName;
    public int pageIndex;  public int pageSize;
    public String orgCode;public String userId=SlowSingleBean.getInstance().doctorId;public String token;
}
