/*
 * Wraps the server calls behind patient management: listing patients linked to a staff member,
 * viewing and deleting those links, listing prescribed inquiry orders and offline visit
 * applications, and reviewing, editing and looking up patient–staff application forms. Every
 * method builds a new string map, joins a fixed path to SConstant.Internet_HOST, and posts through
 * ApiRequest.postNormalAPI, returning nothing itself. The paths use two different prefixes, ih-ms
 * and zjjk-ih, so moving an endpoint means changing the literal inside its method. orgCode is sent
 * only by the paged lists and patientHomeDetail; the delete, review, update and single-record
 * lookups send just what the caller passes.
 */
package com.evlalor.xkdoctor.common.localctrl;

import com.evlalor.xkdoctor.common.ApiRequest;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 事由：患者管理模块
 */
public class PatientManageCtrl {

    /**
     * 获取被授权患者列表
     *
     * @param patientName
     * @param staffId
     * @param tagList     标签
     * @param callback
     */
    public static void getList(int pageIndex, String pageSize, String patientName, String staffId, String tagList, BaseApiCallback callback) {
        // pageIndex arrives as an int and is sent as its decimal text; pageSize, patientName,
        // staffId and tagList are strings placed as given, so a null argument is stored as a null
        // map value rather than left out.
        Map<String, String> map = new HashMap<>();
        map.put("orgCode", SConstant.getOrgCode());
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", pageSize);
        map.put("patientName", patientName);
        map.put("staffId", staffId);
        map.put("tagList", tagList);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "ih-ms/ih/api/org/patientstaffrlat/getList", map, callback);
    }

    /**
     * 获取默认组下的患者列表
     *
     * @param patientName
     * @param staffId
     * @param tagList     标签
     * @param callback
     */
    public static void getStaffTeamList(int pageIndex, String pageSize, String patientName, String staffId, String tagList, BaseApiCallback callback) {
        // Builds the same fields as getList, but the request goes to getStaffTeamList under the
        // zjjk-ih prefix instead of ih-ms.
        Map<String, String> map = new HashMap<>();
        map.put("orgCode", SConstant.getOrgCode());
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", pageSize);
        map.put("patientName", patientName);
        map.put("staffId", staffId);
        map.put("tagList", tagList);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "zjjk-ih/ih/api/org/patientstaffrlat/getStaffTeamList", map, callback);
    }

    /**
     * 患者详情
     *
     * @param patientId
     * @param callback
     */
    public static void patientHomeDetail(String patientId, String staffId, BaseApiCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("orgCode", SConstant.getOrgCode());
        map.put("patientId", patientId);
        map.put("staffId", staffId);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "ih-ms/ih/api/org/patientstaffrlat/patientHome", map, callback);
    }

    /**
     * 删除该关系列表
     *
     * @param ids
     * @param callback
     */
    public static void deleteList(String ids, BaseApiCallback callback) {
        Map<String, String> map = new HashMap<>();
        // The ids argument is sent unchanged under the single key id; any joining of several ids
        // into one string is up to the caller.
        map.put("id", ids);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "ih-ms/ih/api/org/patientstaffrlat/delete", map, callback);
    }


    /**
     * 根据医生 患者 时间 查询已处方问诊订单
     *
     * @param pageIndex
     * @param pageNum
     * @param startDate
     * @param endDate
     * @param patientId
     * @param callback
     */
    public static void getMgListByPatient(int pageIndex, String pageNum, String startDate, String endDate, String patientId, BaseApiCallback callback) {
        // The argument names differ from the wire keys: pageNum goes out as pageSize, startDate as
        // startTime and endDate as endTime.
        Map<String, String> map = new HashMap<>();
        map.put("orgCode", SConstant.getOrgCode());
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", pageNum);
        map.put("startTime", startDate);
        map.put("endTime", endDate);
        map.put("patientId", patientId);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "ih-ms/ih/api/visit/getMgListByPatient", map, callback);
    }

    /**
     * 线下就诊申请列表
     *
     * @param pageIndex
     * @param pageSize
     * @param patientId
     * @param callback
     */
    public static void getOfflineList(int pageIndex, String pageSize, String patientId, BaseApiCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("orgCode", SConstant.getOrgCode());
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", pageSize);
        // The status is fixed here rather than taken from the caller, so every request from this
        // method filters on the same status.
        map.put("status", "2");//待同意审核
        map.put("patientId", patientId);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "zjjk-ih/api/ih/broker/visit/getListByPatient", map, callback);
    }

    /**
     * 查看单条线下就诊申请详情
     *
     * @param applyId
     * @param callback
     */
    public static void getOfflineDetail(String applyId, BaseApiCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("id", applyId);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "zjjk-ih/api/ih/broker/visit/get", map, callback);
    }

    /**
     * 同意申请表(批量)
     *
     * @param ids
     * @param callback
     */
    public static void agreeApplyForm(String ids, BaseApiCallback callback) {
        Map<String, String> map = new HashMap<>();
        // The ids string goes under idList as one value; agreeApplyForm and refuseApplyForm build
        // the same map and differ only in the path.
        map.put("idList", ids);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "ih-ms/ih/api/org/patientstaffapplyrec/agree", map, callback);
    }

    /**
     * 拒绝申请表(批量)
     *
     * @param ids
     * @param callback
     */
    public static void refuseApplyForm(String ids, BaseApiCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("idList", ids);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "ih-ms/ih/api/org/patientstaffapplyrec/refuse", map, callback);
    }

    /**
     * 修改申请单详情
     *
     * @param applyId
     * @param visitType
     * @param visitDate
     * @param visitHosName
     * @param visitKsName
     * @param icdName
     * @param callback
     */
    public static void updateApplyForm(String applyId, String visitType, String visitDate, String visitHosName,
                                       String visitKsName, String icdName, BaseApiCallback callback) {
        // Argument names map to different wire keys: visitHosName becomes visitOrgName and
        // visitKsName becomes visitDeptName; every value, even null, is put into the map.
        Map<String, String> map = new HashMap<>();
        map.put("id", applyId);
        map.put("visitType", visitType);
        map.put("visitDate", visitDate);
        map.put("visitOrgName", visitHosName);
        map.put("visitDeptName", visitKsName);
        map.put("icdName", icdName);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "ih-ms/ih/api/org/patientstaffapplyrec/update", map, callback);
    }

    /**
     * 申请记录列表
     *
     * @param pageIndex
     * @param pageSize
     * @param staffId
     * @param callback
     */
    public static void getApplyList(String pageIndex, String pageSize, String staffId, BaseApiCallback callback) {
        // Unlike the other paged lists in this class, pageIndex is taken as a String and passed
        // through without conversion.
        Map<String, String> map = new HashMap<>();
        map.put("orgCode", SConstant.getOrgCode());
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        map.put("staffId", staffId);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "ih-ms/ih/api/org/patientstaffapplyrec/getApplyList", map, callback);
    }

    /**
     * 查询申请表详情
     *
     * @param applyId
     * @param patientId
     * @param callback
     */
    public static void getApplyFormDetail(String applyId, String patientId, String staffId, BaseApiCallback callback) {
        // Picks one of two lookups: a usable applyId wins and the request asks for that record
        // alone, ignoring patientId and staffId; otherwise the pair is used to find the form.
        Map<String, String> map = new HashMap<>();
        String url;
        // For example, applyId "A1" gives the map {id: A1} and the get path, while an empty
        // applyId with patientId "P1" and an empty staffId gives {patientId: P1} and the
        // getByPatientIdAndStaffId path.
        if (!StringUtils.isEmptyWithNullStr(applyId)) {
            map.put("id", applyId);
            url = "ih-ms/ih/api/org/patientstaffapplyrec/get";
        } else {
            // patientId and staffId are each added only when StringUtils.isEmptyWithNullStr
            // reports them non-empty, so if both are empty the second path is posted with an empty
            // map.
            if (!StringUtils.isEmptyWithNullStr(patientId)) {
                map.put("patientId", patientId);
            }
            if (!StringUtils.isEmptyWithNullStr(staffId)) {
                map.put("staffId", staffId);
            }
            url = "ih-ms/ih/api/org/patientstaffapplyrec/getByPatientIdAndStaffId";
        }
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + url, map, callback);
    }
}
