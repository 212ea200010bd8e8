/*
 * Reads the service-package configuration for an organization and triggers a service event for an
 * inquiry, each by posting a string map through ApiRequest.postNormalAPI.
 */
package com.evlalor.xkdoctor.common.localctrl;

import com.evlalor.xkdoctor.common.ApiRequest;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 事由：服务管理
 */
public class ServeManageCtrl {

    //根据商户获取服务包配置列表
    private static String getCfgByStaff = "ih-ms/ih/api/svc/manage/getCfgByStaff";
    //触发服务消息
    private static String activeInquiry = "ih-ms/ih/api/svc/manage/activeInquiry";

    public static void getCfgByStaff(String orgCode, BaseApiCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("orgCode", orgCode);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + getCfgByStaff, map, callback);
    }

    public static void activeInquiry(String packageId, String inquiryRecId, String remark,
                                     String serviceType, String createTime, BaseApiCallback callback) {
        // Argument names differ from the wire keys: packageId is sent as deptId, inquiryRecId as
        // inquiryId, serviceType as eventType and createTime as startSourceDate; remark goes under
        // closeReason, and only when StringUtils.isEmpty reports it non-empty.
        Map<String, String> map = new HashMap<>();
        map.put("orgCode", SConstant.getOrgCode());
        map.put("deptId", packageId);
        map.put("inquiryId", inquiryRecId);
        map.put("eventType", serviceType);
        if (!StringUtils.isEmpty(remark)) {
            map.put("closeReason", remark);
        }
        map.put("startSourceDate", createTime);

        ApiRequest.postNormalAPI(SConstant.Internet_HOST + activeInquiry, map, callback);
    }
}
