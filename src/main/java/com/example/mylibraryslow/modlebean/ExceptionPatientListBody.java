/*
 * Paged, searchable request filtered by day and a diseases array; appCode comes from the singleton
 * when the object is built.
 */
package com.example.mylibraryslow.modlebean;

import com.example.mylibraryslow.SlowSingleBean;

//异常预警列表
public class ExceptionPatientListBody {

    public String appCode = SlowSingleBean.getInstance().APP_CODE;

    public String day;
    public int pageIndex;
    public String searchText;
    public String[] diseases;
    public int pageSize;
    public String token;
}
