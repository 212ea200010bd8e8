/*
 * Collects the calls for video inquiries, patient history, department, ward, ICD and staff
 * lookups, and consultation lists. Each method builds a string map, usually with the current org
 * code from SConstant, and posts it to SConstant.Internet_HOST plus a path through ApiRequest.
 * Replies reach the caller only through BaseApiCallback. Optional values such as patientId, status
 * and remark are left out of the map when empty instead of being sent blank.
 */
package com.evlalor.xkdoctor.common.localctrl;

import com.evlalor.xkdoctor.common.ApiRequest;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class ConsultCtrl {

    /**
     * Video inquiry paths; the history and questionnaire paths below use other ih-ms sub-paths.
     */
    private static String sendVideo = "ih-ms/ih/api/inquiry/video/sendVideo";
    private static String getListByStaff = "ih-ms/ih/api/inquiry/video/getListByStaff";
    private static String startInquiry = "ih-ms/ih/api/inquiry/video/startInquiry";
    private static String refuseInquiry = "ih-ms/ih/api/inquiry/video/refuseInquiry";
    private static String getHisListByPatient = "ih-ms/ih/inquiryRec/getListByPatient";
    private static String getHisVisitListByPatient = "ih-ms/pres/visit/getListByPatient";
    private static String getQuestionresult = "ih-ms/ih/questionresult/get";


    /**
     * Links an inquiry record to a video room id.
     */
    public static void sendVideo(String inquiryRecId, String roomId, BaseApiCallback baseApiCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("inquiryRecId", inquiryRecId);
        map.put("roomId", roomId);

        ApiRequest.postNormalAPI(SConstant.Internet_HOST + sendVideo, map, baseApiCallback);


    }

    /**
     * Request keys differ from parameter names: inquiryType is sent as inquiryId and keyword as
     * continueFlag. deptMode is fixed to "false" here; getListByStaffForTrueDeptmode lets the
     * caller set it.
     */
    public static void getListByStaff(String inquiryType, String status, String keyword, String orgCode, String pageIndex, String pageSize, BaseApiCallback baseApiCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("inquiryId", inquiryType);
        map.put("status", status);
        map.put("continueFlag", keyword);
        map.put("orgCode", orgCode);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        map.put("deptMode", "false");

        ApiRequest.postNormalAPI(SConstant.Internet_HOST + getListByStaff, map, baseApiCallback);


    }

    // deptMode 科室模式
    public static void getListByStaffForTrueDeptmode(String inquiryType, String status, String keyword, String orgCode, String pageIndex, String pageSize, boolean deptMode, BaseApiCallback baseApiCallback) {
        // Same request as getListByStaff, except that deptMode comes from the caller and
        // String.valueOf turns it into "true" or "false".
        Map<String, String> map = new HashMap<>();
        map.put("inquiryId", inquiryType);
        map.put("status", status);
        map.put("continueFlag", keyword);
        map.put("orgCode", orgCode);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        map.put("deptMode", String.valueOf(deptMode));

        ApiRequest.postNormalAPI(SConstant.Internet_HOST + getListByStaff, map, baseApiCallback);
    }

    /**
     * Starts the inquiry with the given record id; deptMode is sent as "true" or "false".
     */
    public static void startInquiry(String pid, boolean deptMode, BaseApiCallback baseApiCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("inquiryRecId", pid);
        map.put("deptMode", String.valueOf(deptMode));

        ApiRequest.postNormalAPI(SConstant.Internet_HOST + startInquiry, map, baseApiCallback);


    }

    /**
     * Sends the refusal reason together with the inquiry record id.
     */
    public static void refuseInquiry(String pid, String reason, BaseApiCallback baseApiCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("inquiryRecId", pid);
        map.put("reason", reason);

        ApiRequest.postNormalAPI(SConstant.Internet_HOST + refuseInquiry, map, baseApiCallback);

    }

    /**
     * orgCode is always the current one, and patientId is left out when empty. For example,
     * patientId "" sends only orgCode, pageIndex and pageSize.
     */
    public static void getHisListByPatient(String pageIndex, String pageSize, String patientId, BaseApiCallback baseApiCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("orgCode", SConstant.getOrgCode());
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        if(!StringUtils.isEmpty(patientId)) {
            map.put("patientId", patientId);
        }

        ApiRequest.postNormalAPI(SConstant.Internet_HOST + getHisListByPatient, map, baseApiCallback);

    }

    /**
     * Uses the same map as getHisListByPatient but posts to the visit history path.
     */
    public static void getHisVisitListByPatient(String pageIndex, String pageSize, String patientId, BaseApiCallback baseApiCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("orgCode", SConstant.getOrgCode());
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);

        if(!StringUtils.isEmpty(patientId)) {
            map.put("patientId", patientId);
        }

        ApiRequest.postNormalAPI(SConstant.Internet_HOST + getHisVisitListByPatient, map, baseApiCallback);

    }


    public static void getQuestionresult(String accountId, String id, BaseApiCallback baseApiCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", accountId);
        map.put("pageSize", id);

        ApiRequest.postNormalAPI(SConstant.Internet_HOST + getQuestionresult, map, baseApiCallback);

    }

    /**
     * 获得住院科室列表
     * @param key
     * @param baseApiCallback
     */
    public static void getInpatientDeptList(String orgCode,String key,BaseApiCallback baseApiCallback) {
        // Here orgCode comes from the caller, unlike the paged lookups below, which read it from
        // SConstant.
        Map<String, String> map = new HashMap<>();
        map.put("orgCode", orgCode);
        map.put("key", key);

        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "zjjk-ih/api/inquiry/in/patient/getInpatientDeptList", map, baseApiCallback);

    }
    /**
     * 获得门诊科室列表
     * @param key
     * @param baseApiCallback
     */
    public static void getOutpatientDeptList(String orgCode,String key,BaseApiCallback baseApiCallback) {
        // Same request as the inpatient department lookup, posted to the outpatient path.
        Map<String, String> map = new HashMap<>();
        map.put("orgCode", orgCode);
        map.put("key", key);

        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "zjjk-ih/api/inquiry/in/patient/getOutpatientDeptList", map, baseApiCallback);

    }

    /**
     * 获得病区列表
     * @param key
     * @param baseApiCallback
     */
    public static void getInpatientWardList(String orgCode,String key,BaseApiCallback baseApiCallback) {
        // Same request again, posted to the ward list path.
        Map<String, String> map = new HashMap<>();
        map.put("orgCode", orgCode);
        map.put("key", key);

        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "zjjk-ih/api/inquiry/in/patient/getInpatientWardList", map, baseApiCallback);

    }

    /**
     * 获得ICD列表
     * @param key
     * @param baseApiCallback
     */
    public static void getInpatientIcdList(String pageIndex,String pageSize, String key,BaseApiCallback baseApiCallback) {
        // Paged ICD search, scoped to the current organization.
        Map<String, String> map = new HashMap<>();
        map.put("orgCode", SConstant.getOrgCode());
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        map.put("key", key);

        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "zjjk-ih/api/inquiry/in/patient/getInpatientIcdList", map, baseApiCallback);

    }
    /**
     * Staff search in the current organization: orgCode and searchOrgCode both use the current
     * code, and type is fixed to "1".
     */
    public static void getListByType(String pageIndex,String pageSize, String key,BaseApiCallback baseApiCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("orgCode", SConstant.getOrgCode());
        map.put("searchOrgCode", SConstant.getOrgCode());
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        map.put("key", key);
        map.put("type", "1");

        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "zjjk-base/ih/api/staff/getListByType", map, baseApiCallback);

    }
    /**
     * 获得默认申请单信息
     * @param inquiryRecId
     * @param baseApiCallback
     */
    public static void getDefaultApply(String inquiryRecId,BaseApiCallback baseApiCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("inquiryRecId", inquiryRecId);

        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "zjjk-ih/api/inquiry/in/patient/getDefault", map, baseApiCallback);

    }

    /**
     * type picks the list. 2 reads received consultations; any other value, 1 for example, reads
     * sent ones. status is added only when StringUtils.isEmptyWithNullStr does not report
     * withdraw_status as empty.
     */
    public static void querySendList(String pageIndex,String pageSize,String withdraw_status,int type,BaseApiCallback baseApiCallback) {
        String url = "";
        if(type == 2) {//接收到的列表
            url = SConstant.Internet_HOST+"hbsxk-zjjk-ih-ms/api/ih/consultation/queryReceiveList";
        }else{
            url = SConstant.Internet_HOST+"hbsxk-zjjk-ih-ms/api/ih/consultation/querySendList";
        }
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        if(!StringUtils.isEmptyWithNullStr(withdraw_status)) {
            map.put("status", withdraw_status);
        }

        ApiRequest.postNormalAPI(url, map, baseApiCallback);
    }


    public static void getConsultDetailById(String id,BaseApiCallback baseApiCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);

        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "hbsxk-zjjk-ih-ms/api/ih/consultation/getById", map, baseApiCallback);

    }

    /**
     * All member ids go as one string under memberIds.
     */
    public static void updateReceiveList(String id, String memberids,BaseApiCallback baseApiCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("memberIds", memberids);

        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "hbsxk-zjjk-ih-ms/api/ih/consultation/member/update", map, baseApiCallback);

    }

    /**
     * 发出会诊-取消发起
     * @param id        外送会诊id
     * @param remark    取消原因
     * @param baseApiCallback
     */
    public static void cancelConsult(String id, String remark, BaseApiCallback baseApiCallback) {
        // remark is left out when isEmptyWithNullStr reports it empty, so a cancel can be sent
        // without a reason.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        if(!StringUtils.isEmptyWithNullStr(remark)) {
            map.put("remark", remark);
        }

        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "hbsxk-zjjk-ih-ms/api/ih/consultation/cancel", map, baseApiCallback);


    }



}
