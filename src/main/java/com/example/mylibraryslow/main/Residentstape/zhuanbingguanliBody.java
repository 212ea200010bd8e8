package com.example.mylibraryslow.main.Residentstape;

/**
 * 专病管理菜单 (各管理路径人数) 查询: 机构与医生
 */
public class zhuanbingguanliBody {
    /**
     * The same two fields as queryBody, without paging.
     */
    public String orgCode;
    public String doctorId;
}
