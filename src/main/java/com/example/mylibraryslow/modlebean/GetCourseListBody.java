/*
 * Paged course list request filtered by courseName and courseType; appCode is taken from the
 * singleton when the object is built.
 */
package com.example.mylibraryslow.modlebean;

import com.example.mylibraryslow.SlowSingleBean;

public class GetCourseListBody {
    public String courseName;//课程名称
    public String appCode =  SlowSingleBean.getInstance().APP_CODE;
    public String token;
    public String courseType;
    public int pageIndex;
    public int pageSize;
}
