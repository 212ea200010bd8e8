/*
 * Sends the follow-up plan, template, questionnaire and revisit-reminder requests. Each method
 * puts its arguments into a string map, adds the organisation code and posts to a fixed path via
 * ApiRequest.postNormalAPI with the caller's BaseApiCallback. The organisation code is usually
 * read from SConstant.getOrgCode(), but patientHomeDetail takes it as an argument. Two methods
 * change the request depending on the caller's className: the value "TeamPatientListFragment"
 * picks a different home endpoint and drops staffId from the plan list. saveTemplate instead
 * forwards a caller-built object map unchanged through postNormalAPI_object.
 */
package com.evlalor.xkdoctor.common.localctrl;

import com.evlalor.xkdoctor.common.ApiRequest;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class FollowCtrl {

    public static void patientHomeDetail(String patient_id,String staffId,String orgCode,
                                         String className, BaseApiCallback apiCallback){
        // The endpoint depends on the calling screen. className "TeamPatientListFragment" selects
        // patientHomeDetail. Any other value selects patientHome, including null, because equals
        // is called on the literal and is null-safe.
        String uri = "";
        if ("TeamPatientListFragment".equals(className)) {
            uri = "ih-ms/ih/api/org/patientstaffrlat/patientHomeDetail";
        } else {
            uri = "ih-ms/ih/api/org/patientstaffrlat/patientHome";
        }
        Map<String, String> params = new HashMap<String, String>();
        // Unlike the other methods here, the organisation code comes from the argument rather than
        // SConstant.getOrgCode().
        params.put("orgCode", orgCode);
        params.put("patientId", patient_id);
        params.put("staffId", staffId);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST+uri, params, apiCallback);
    }
    /**
     * 获取随访计划
     */
    public static void getPlanList(String patient_id,String staffId,String page,String num,
                                   String className, BaseApiCallback apiCallback){
        Map<String, String> params = new HashMap<String, String>();
        params.put("orgCode", SConstant.getOrgCode());
        params.put("patientId", patient_id);
        params.put("pageIndex", page);
        params.put("pageSize", num);
        // For className "TeamPatientListFragment" the request carries no staffId key at all; every
        // other caller, null included, sends the staffId passed in.
        if(!"TeamPatientListFragment".equals(className)){
            params.put("staffId", staffId);
        }
        params.put("status", "");
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "zjjk-ih/api/ih/follow/up/followup/rec/getList", params, apiCallback);
    }

    /**
     * 结束 随访随访
     */
    public static void setEndFollowUp(String follow_up_id,String end_reason,
                                      BaseApiCallback apiCallback){
        Map<String, String> params = new HashMap<String, String>();
        params.put("orgCode", SConstant.getOrgCode());
        params.put("endReason", end_reason);
        // The follow-up record is identified by follow_up_id under the id key, sent with the end
        // reason and organisation code.
        params.put("id", follow_up_id);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "zjjk-ih/api/ih/follow/up/followup/rec/endFollowUp", params, apiCallback);
    }

    //删除本次随访
    public static void deletePlan(String id,BaseApiCallback apiCallback){
        Map<String, String> params = new HashMap<String, String>();
        params.put("orgCode", SConstant.getOrgCode());
        params.put("id", id);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "zjjk-ih/api/ih/follow/up/followup/rec/delete", params, apiCallback);
    }

    //根据随访计划id获取随访计划详情
    public static void getPlanDetail_orEdit(String id,BaseApiCallback apiCallback){
        // Shares the .../followup/rec/ prefix with the save, delete and end calls and addresses
        // the record by id.
        Map<String, String> params = new HashMap<String, String>();
        params.put("orgCode", SConstant.getOrgCode());
        params.put("id", id);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "zjjk-ih/api/ih/follow/up/followup/rec/get", params, apiCallback);
    }

    //提醒问卷制定
    public static void remind(String id,BaseApiCallback apiCallback){
        Map<String, String> params = new HashMap<String, String>();
        params.put("orgCode", SConstant.getOrgCode());
        params.put("id", id);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "zjjk-ih/api/ih/follow/up/followup/question/remind", params, apiCallback);
    }


    /**
     * 获取模板列表中随访类型
     */
    public static void getListType(String dictName,BaseApiCallback apiCallback){
        Map<String, String> params = new HashMap<String, String>();
        params.put("orgCode", SConstant.getOrgCode());
        // dictName is the only filter sent, and no paging fields are added for this type list.
        params.put("dictName", dictName);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "zjjk-ih/api/ih/follow/up/dict/getListByStaff", params, apiCallback);
    }

    //获取模板列表（根据医生）
    public static void getListByStaff(String page,String num,String followUpName,String followUpTypeId,
                                      BaseApiCallback apiCallback){
        Map<String, String> params = new HashMap<String, String>();
        // followUpName and followUpTypeId are sent as given even when null or empty, and page and
        // num become pageIndex and pageSize.
        params.put("orgCode", SConstant.getOrgCode());
        params.put("followUpName", followUpName);
        params.put("followUpTypeId", followUpTypeId);
        params.put("pageIndex", page);
        params.put("pageSize", num);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "zjjk-ih/api/ih/follow/up/followup/template/getListByStaff", params, apiCallback);
    }

    //获取问卷列表（根据医生）
    public static void getQuestionListByStaff(String page,String num,String questionName,String questionTypeId,
                                              BaseApiCallback apiCallback){
        Map<String, String> params = new HashMap<String, String>();
        params.put("orgCode", SConstant.getOrgCode());
        // Follows the same shape as getListByStaff, but with question name and question type in
        // place of follow-up name and type.
        params.put("questionName", questionName);
        params.put("questionTypeId", questionTypeId);
        params.put("pageIndex", page);
        params.put("pageSize", num);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "zjjk-ih/api/ih/follow/up/question/getListByStaff", params, apiCallback);
    }

    //根据模板id获取模板详情
    public static void getNewTemplate(String template_id,BaseApiCallback apiCallback){
        Map<String, String> params = new HashMap<String, String>();
        params.put("orgCode", SConstant.getOrgCode());
        params.put("id", template_id);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "zjjk-ih/api/ih/follow/up/followup/template/get", params, apiCallback);
    }

    //保存本次随访
    public static void saveTemplate(Map<String, Object> params,BaseApiCallback apiCallback){
        // Nothing is added here, so any orgCode or other field must already be in params; the
        // object-valued map goes through postNormalAPI_object rather than postNormalAPI.
        ApiRequest.postNormalAPI_object(SConstant.Internet_HOST + "zjjk-ih/api/ih/follow/up/followup/rec/save", params, apiCallback);
    }








    //获取复诊提醒
    public static void getRevisitRemind(String userId,String patientId, BaseApiCallback apiCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("orgCode", SConstant.getOrgCode());
        // The userId argument is sent under the staffId key.
        params.put("staffId", userId);
        params.put("patientId", patientId);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "ih/api/org/patientstaffrlat/getRevisitRemind", params, apiCallback);
    }

    //保存复诊提醒
    public static void setRevisitRemind(String manageId, String advanceDay, String remindType, String remindContent, BaseApiCallback apiCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("orgCode", SConstant.getOrgCode());
        params.put("manageId", manageId);
        params.put("revisitRemindAdvanceDay", advanceDay);
        params.put("revisitRemindType", remindType);
        // revisitRemindContent is put only when StringUtils.isEmptyWithNullStr does not report it
        // empty; otherwise the key is absent, while advance day and remind type are always sent.
        if (!StringUtils.isEmptyWithNullStr(remindContent))
            params.put("revisitRemindContent", remindContent);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "ih/api/org/patientstaffrlat/setRevisitRemind", params, apiCallback);
    }
}
