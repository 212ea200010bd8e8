/*
 * A paged request by id; pageIndex and pageSize both stay 0 until set.
 */
package com.example.mylibraryslow.modlebean;

public class idBody {
    //分页
    public int pageIndex;
    public int pageSize;
    public String id;
}
