/*
 * Paged daily count request; doctorName and userId are read from the singleton at construction, so
 * curLoginbean must be non-null by then or construction throws NullPointerException.
 */
package com.example.mylibraryslow.modlebean;

import com.example.mylibraryslow.SlowSingleBean;

public class GetTodayCountByDoctorBody {
    public String appCode =  SlowSingleBean.getInstance().APP_CODE;
    public String token;
    public String doctorName =SlowSingleBean.getInstance().curLoginbean.userName;  //医生名称
    public String userId = SlowSingleBean.getInstance().doctorId;  //医生id
    public String orgCode;  //机构编码
    public int pageIndex;  //分页参数
    public int pageSize;  //分页参数
}
