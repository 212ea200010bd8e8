/*
 * Wraps the inpatient notice endpoints: paging notices for the current staff member, saving a
 * notice, fetching one by id and posting a check status for one. Each method posts through
 * ApiRequest under SConstant.Internet_HOST with the caller's callback, and none depends on another
 * having run first.
 */
package com.evlalor.xkdoctor.common.localctrl;

import com.evlalor.xkdoctor.MyApplication;
import com.evlalor.xkdoctor.common.ApiRequest;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.utils.MySpManger;

import java.util.HashMap;
import java.util.Map;

public class InHospitalNoticeCtrl {

    /**
     * 按当前医生分页查询住院通知列表
     */
    public static void inHosListByStaff(String pageIndex, String pageSize, String status, BaseApiCallback baseApi) {
        // The staff id is read from stored preferences through the application context rather than
        // passed in, so the list is scoped to whoever is saved as the current staff member.
        String id = MySpManger.getStaffID(MyApplication.getContext());
        Map<String, Object> par = new HashMap<>();
        par.put("orgCode", SConstant.getOrgCode());
        par.put("pageIndex", pageIndex);
        par.put("pageSize", pageSize);
        par.put("status", status);
        par.put("staffId", id);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "zjjk-ih/api/inquiry/in/patient/getListByStaff", par, baseApi);
    }


    /**
     * 保存住院通知
     */
    public static void saveNotice(Map<String, Object> par, BaseApiCallback baseApi) {
        // The caller builds the whole map, and it is posted as is through the object variant, so
        // this method adds no orgCode or other keys.
        ApiRequest.postNormalAPI_object(SConstant.Internet_HOST + "zjjk-ih/api/inquiry/in/patient/save", par, baseApi);
    }


    /**
     * 获取住院通知详情
     */
    public static void getNoticeDetail(String recId, BaseApiCallback baseApi) {
        Map<String, Object> par = new HashMap<>();
        par.put("id", recId);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "zjjk-ih/api/inquiry/in/patient/get", par, baseApi);
    }

    public static void checkNoticeDetail(String recId, String status, BaseApiCallback baseApi) {
        Map<String, Object> par = new HashMap<>();
        par.put("id", recId);
        // The id and status are both put unchecked and posted to the check path.
        par.put("status", status);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "zjjk-ih/api/inquiry/in/patient/check", par, baseApi);
    }



}
