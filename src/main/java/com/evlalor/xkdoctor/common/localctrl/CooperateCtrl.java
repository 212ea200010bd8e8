/*
 * Drives the collaborative clinic: checking whether the current doctor is on duty, starting and
 * stopping a session, and reading the patient queue and single queue entries. Most calls send the
 * current org code from SConstant and a sourceType that tells the clinic kinds apart. Each call
 * posts to SConstant.Internet_HOST through ApiRequest, and the reply goes to the callback. Nothing
 * here keeps state between calls; any order of calls is left to the callers.
 */
package com.evlalor.xkdoctor.common.localctrl;

import com.evlalor.xkdoctor.common.ApiRequest;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class CooperateCtrl {
    // 查询我是否在协作门诊状态

    /**
     *
     * @param sourceType &nbsp;哪个科
     * @param baseApiCallback
     */
    public static void whetherWork(String sourceType, BaseApiCallback baseApiCallback) {
        // Only orgCode and sourceType are sent; the current doctor is not named in the request.
        Map<String, String> map = new HashMap<>();
        map.put("orgCode", SConstant.getOrgCode());
        map.put("sourceType", sourceType);

        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "ih/coWork/whetherWork", map, baseApiCallback);
    }

    /**
     * 停止协作门诊
     * @param sourceType &nbsp;哪个科
     * @param baseApiCallback
     */
    public static void stopWork(String sourceType,BaseApiCallback baseApiCallback) {
        // Stopping sends the same two fields as the status check.
        Map<String, String> map = new HashMap<>();
        map.put("orgCode", SConstant.getOrgCode());
        map.put("sourceType", sourceType);

        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "ih/coWork/stop", map, baseApiCallback);
    }

    /**
     * 开始协作门诊
     * @param deptId &nbsp;deptId
     * @param baseApiCallback
     */
    public static void beginWork(String deptId,String deptName,String queueDoctor, String sourceType, BaseApiCallback baseApiCallback) {
        // deptId, deptName and the doctor name are each sent only when not empty, so a start
        // without a department sends just orgCode and sourceType. queueDoctor is sent under the
        // key doctorName.
        Map<String, String> map = new HashMap<>();
        if(!StringUtils.isEmptyWithNullStr(deptId)) {
            map.put("deptId", deptId);
        }
        if(!StringUtils.isEmptyWithNullStr(deptName)) {
            map.put("deptName", deptName);
        }
        if(!StringUtils.isEmptyWithNullStr(queueDoctor)) {
            map.put("doctorName", queueDoctor);
        }
        map.put("orgCode", SConstant.getOrgCode());
        map.put("sourceType", sourceType);

        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "ih/coWork/begin", map, baseApiCallback);
    }
    /**
     * 获取开启队列列表
     * @param queueDeptId 科室id
     */
    public static void getCoQueueList(String patientName,String queueDeptId,String pageIndex, String pageSize, String sourceType, String finishStatus,BaseApiCallback baseApiCallback) {
        // Unlike beginWork, every filter is sent as given, even when empty or null.
        Map<String, String> map = new HashMap<>();
        map.put("orgCode", SConstant.getOrgCode());
        map.put("queueDeptId", queueDeptId);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        map.put("sourceType", sourceType);//1-要求上级 2-心力衰竭
        map.put("finishStatus", finishStatus);
        map.put("patientName", patientName);

        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "ih/coQueue/getList", map, baseApiCallback);
    }

    /**
     * Fetches a single queue entry by its applyId, with no org code or sourceType attached.
     */
    public static void coQueue(String applyId, BaseApiCallback baseApiCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("applyId", applyId);

        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "ih/coQueue/get", map, baseApiCallback);
    }


}
