/*
 * Request body carrying only an archiveId, which stays null until assigned.
 */
package com.example.mylibraryslow.modlebean;

/**
 * 查询安与签约服务
 */
public class FindLastSignByArchiveIdBody {
    public String archiveId;
}
