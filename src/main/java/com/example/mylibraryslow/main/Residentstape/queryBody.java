/*
 * Public-field request body; pageIndex and pageSize stay 0 unless the caller sets them.
 */
package com.example.mylibraryslow.main.Residentstape;

/**
 * 关注居民查询: 机构、医生与分页
 */
public class queryBody {
    public String orgCode;
    public String doctorId;
    public int pageIndex;
    public int pageSize;
}
