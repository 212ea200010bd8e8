/*
 * Sends the scheduling requests behind work-plan editing: listing dates and plan slots, reading
 * and saving an inquiry item's time interval, counting visits on a plan, closing a plan's slots,
 * computing time slots between two times, and adding a temporary plan. Endpoint paths live in
 * private static fields. Each method builds a fresh map and posts it to SConstant.Internet_HOST
 * plus one of those paths, with the result going to the callback. Optional values are put only
 * when StringUtils.isEmptyWithNullStr returns false for them, so empty values are left out of the
 * request rather than sent blank.
 */
package com.evlalor.xkdoctor.common.localctrl;

import com.evlalor.xkdoctor.common.ApiRequest;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改工作计划
 */

public class WorkSourceCtrl {
    //获取接诊日期
    private static String getDateList = "ih-ms/ih/api/inquiry/scheduling/source/getDateList";
    //查询有效工作计划
    private static String getDateSourceList = "ih-ms/ih/api/inquiry/scheduling/source/list";
    //查询问诊项目计划间隔时间配置
    private static String getInquirySourceTimeInterval = "ih-ms/ih/api/inquiry/scheduling/source/getInquirySourceTimeInterval";
    //保存问诊项目计划间隔时间配置
    private static String saveInquirySourceTimeInterval = "ih-ms/ih/api/inquiry/scheduling/source/saveInquirySourceTimeInterval";
    //查询工作计划已就诊人数
    private static String getSourceCount = "ih-ms/ih/api/inquiry/scheduling/source/getSourceCount";
    //关闭工作计划号源
    private static String closeSource = "ih-ms/ih/api/inquiry/scheduling/source/closeSource";
    //计算时间段列表(begin-end)
    private static String calculateTimeList = "ih-ms/ih/api/inquiry/scheduling/template/calculateTimeList";
    //增加一个临时工作计划
    private static String addTemporarySource = "ih-ms/ih/api/inquiry/scheduling/source/addTemporarySource";

    /**
     * Only orgCode is sent, so this request carries no department or item filter.
     */
    public static void getDateList(BaseApiCallback callback) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("orgCode", SConstant.getOrgCode());
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + getDateList, parameters, callback);
    }

    public static void getDateSourceList(String deptId,String inquiryId,String sourceDate, BaseApiCallback callback) {
        Map<String, Object> parameters = new HashMap<>();
        // deptId and inquiryId are optional: a value the StringUtils check treats as empty leaves
        // its key out entirely instead of sending a blank.
        if(!StringUtils.isEmptyWithNullStr(deptId)){
            parameters.put("deptId", deptId);
        }
        if(!StringUtils.isEmptyWithNullStr(inquiryId)){
            parameters.put("inquiryId", inquiryId);
        }
        // sourceDate is put unchecked, unlike the two ids, so a null date is still sent as a key
        // with a null value.
        parameters.put("sourceDate", sourceDate);
        parameters.put("orgCode", SConstant.getOrgCode());
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + getDateSourceList, parameters, callback);
    }

    public static void getInquirySourceTimeInterval(String deptId,String inquiryId, BaseApiCallback callback) {
        Map<String, Object> parameters = new HashMap<>();
        // Same optional-key handling as getDateSourceList, but no date is sent here.
        if(!StringUtils.isEmptyWithNullStr(deptId)){
            parameters.put("deptId", deptId);
        }
        if(!StringUtils.isEmptyWithNullStr(inquiryId)){
            parameters.put("inquiryId", inquiryId);
        }
        parameters.put("orgCode", SConstant.getOrgCode());
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + getInquirySourceTimeInterval, parameters, callback);
    }

    public static void saveInquirySourceTimeInterval(String deptId,String inquiryId,String timeInterval, BaseApiCallback callback) {
        Map<String, Object> parameters = new HashMap<>();
        if(!StringUtils.isEmptyWithNullStr(deptId)){
            parameters.put("deptId", deptId);
        }
        if(!StringUtils.isEmptyWithNullStr(inquiryId)){
            parameters.put("inquiryId", inquiryId);
        }
        // timeInterval is always put, even when empty, while deptId and inquiryId follow the
        // optional pattern of the read call.
        parameters.put("timeInterval", timeInterval);
        parameters.put("orgCode", SConstant.getOrgCode());
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + saveInquirySourceTimeInterval, parameters, callback);
    }

    public static void getSourceCount(String id, BaseApiCallback callback) {
        Map<String, Object> parameters = new HashMap<>();
        // With an empty id the map stays empty, and the request is still posted.
        if(!StringUtils.isEmptyWithNullStr(id)){
            parameters.put("id", id);
        }
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + getSourceCount, parameters, callback);
    }

    public static void closeSource(String closeReason,String id, BaseApiCallback callback) {
        Map<String, Object> parameters = new HashMap<>();
        // closeReason is sent even when empty, while id is dropped when empty, so an empty id
        // posts a close request that carries only the reason.
        parameters.put("closeReason", closeReason);
        if(!StringUtils.isEmptyWithNullStr(id)){
            parameters.put("id", id);
        }
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + closeSource, parameters, callback);
    }

    public static void calculateTimeList(String startTime,String endTime,String timeInterval, BaseApiCallback callback)
    {
        Map<String, Object> parameters = new HashMap<>();
        // Each of the three values is optional on its own; for example, if only endTime is empty,
        // the map holds startTime and timeInterval and no endTime key.
        if(!StringUtils.isEmptyWithNullStr(startTime)){
            parameters.put("startTime", startTime);
        }
        if(!StringUtils.isEmptyWithNullStr(endTime)){
            parameters.put("endTime", endTime);
        }
        if(!StringUtils.isEmptyWithNullStr(timeInterval)){
            parameters.put("timeInterval", timeInterval);
        }
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + calculateTimeList, parameters, callback);
    }
    public static void addTemporarySource(String deptId, String inquiryId, String sourceDate,String startTime,String endTime, BaseApiCallback callback) {
        Map<String, Object> parameters = new HashMap<>();
        if(!StringUtils.isEmptyWithNullStr(deptId)){
            parameters.put("deptId", deptId);
        }
        if(!StringUtils.isEmptyWithNullStr(inquiryId)){
            parameters.put("inquiryId", inquiryId);
        }
        // orgCode is the only key always present here; each of the other five values is left out
        // when the StringUtils check finds it empty.
        parameters.put("orgCode",SConstant.getOrgCode());
        if(!StringUtils.isEmptyWithNullStr(sourceDate)){
            parameters.put("sourceDate", sourceDate);
        }
        if(!StringUtils.isEmptyWithNullStr(startTime)){
            parameters.put("startTime", startTime);
        }
        if(!StringUtils.isEmptyWithNullStr(endTime)){
            parameters.put("endTime", endTime);
        }
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + addTemporarySource, parameters, callback);
    }

}
