/*
 * Holds the service count for one day. count is kept as a string, so callers convert it before
 * using it as a number.
 */
package com.evlalor.xkdoctor.model;

/**
 * 服务报表：某日的服务量
 */
public class ServiceReportModel {

    //日期 yyyy-MM-dd
    private String date;
    //服务量
    private String count;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
