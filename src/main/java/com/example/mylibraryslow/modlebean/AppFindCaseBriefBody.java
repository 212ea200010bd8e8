/*
 * Request body for one case brief: the singleton's app code, read at construction, and an
 * archiveId.
 */
package com.example.mylibraryslow.modlebean;

import com.example.mylibraryslow.SlowSingleBean;

public class AppFindCaseBriefBody {
    public String appCode=SlowSingleBean.getInstance().APP_CODE;
    public String archiveId;
}
