/*
 * Groups the server calls around prescriptions, inquiry records and the electronic signature step:
 * paged prescription lists, single prescriptions, syncing an inquiry to the signature service and
 * reporting its success, continuing an inquiry, a service report, and checks and storage for a
 * doctor's seal. Most methods post through ApiRequest.postNormalAPI; saveDoctorStampByUid alone
 * uses postAPIWithNoValidLogin with a BaseApiNoValidCallback. Paths come from the static fields or
 * from literals under zjjk-base. Unlike the other controllers, no method here reads
 * SConstant.getOrgCode(); getListByCheck takes the org code as a parameter instead.
 */
package com.evlalor.xkdoctor.common.localctrl;

import com.evlalor.xkdoctor.common.ApiRequest;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.BaseApiNoValidCallback;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.utils.GsonUtils;
import com.evlalor.xkdoctor.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 事由：处方相关
 */
public class RecipeCtrl {
    //医生的处方列表
    private static String getListByDoctor = "ih-ms/recipe/getListByDoctor";
    //复诊获取问诊单详情
    private static String getDetailForContinue = "ih-ms/ih/inquiryRec/getForContinue";
    //同步处方单/问诊单给电子签章
    private static String syncDataToCA = "ih-ms/pres/SyncDataToCA";
    //电子签章回调接口
    private static String caCallBack = "ih-ms/pres/caSuccess";
    //发起在线问诊(复诊时)
    private static String startInquiryForContinue = "ih-ms/ih/inquiryRec/startInquiryForContinue";
    //商户服务报表
    private static String serviceReport = "ih-ms/bi/report/list";
    //查询开处方/问诊单
    private static String getListByCheck = "ih-ms/recipe/getListByCheck";
    //查看单个处方
    private static String getSingleRecipe = "ih-ms/recipe/get";

    /**
     * orgCode comes from the caller here rather than from SConstant, and pageIndex and pageSize
     * are passed as strings without conversion.
     */
    public static void getListByCheck(String orgCode, String pageIndex, String pageSize, BaseApiCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("orgCode", orgCode);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + getListByCheck, map, callback);
    }

    public static void getSingleRecipe(String recipeId, BaseApiCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("recipeId", recipeId);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + getSingleRecipe, map, callback);
    }

    public static void syncDataToCA(String inquiryRecId, BaseApiCallback callback) {
        Map<String, String> map=new HashMap<>();
        map.put("inquiryRecId",inquiryRecId);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST+syncDataToCA, map,callback);
    }

    /**
     * recipeId is sent under the plural key recipeIds and only when non-empty, so a call with only
     * an inquiry record posts just inquiryRecId.
     */
    public static void caCallBack(String recipeId, String inquiryRecId, BaseApiCallback callback) {
        Map<String, String> map=new HashMap<>();
        if(!StringUtils.isEmptyWithNullStr(recipeId)){
            map.put("recipeIds",recipeId);
        }
        map.put("inquiryRecId",inquiryRecId);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST+caCallBack, map,callback);
    }

    /**
     * Posts the caller's map as is; this method adds no keys, so every filter and paging field the
     * server gets comes from the caller.
     */
    public static void getListByDoctor(Map<String, String> map, BaseApiCallback callback) {
        ApiRequest.postNormalAPI(SConstant.Internet_HOST+getListByDoctor, map, callback);
    }

    /**
     * The two dates are packed into a nested map and serialized with GsonUtils.toJsonString, so
     * the server receives one paramList string holding startDate and endDate, plus a fixed
     * reportId of "1".
     */
    public static void getServiceReport(String startDate, String endDate, BaseApiCallback callback) {
        Map<String, String> map=new HashMap<>();
        map.put("startDate",startDate);
        map.put("endDate",endDate);
        Map<String, String> sendMap=new HashMap<>();
        sendMap.put("paramList", GsonUtils.toJsonString(map));
        sendMap.put("reportId","1");
        ApiRequest.postNormalAPI(SConstant.Internet_HOST+serviceReport, sendMap,callback);
    }


    public static void getDetailForContinue(String inquiryRecId, BaseApiCallback callback) {
        Map<String, String> map=new HashMap<>();
        map.put("inquiryRecId",inquiryRecId);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST+getDetailForContinue, map,callback);
    }

    public static void startInquiryForContinue(String inquiryRecId, BaseApiCallback callback) {
        Map<String, String> map=new HashMap<>();
        map.put("inquiryRecId",inquiryRecId);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST+startInquiryForContinue, map,callback);
    }

    /**
     * 验证openId是否有效
     * @param openId
     * @param callback
     */
    public static void isTrueOpenId(String openId, BaseApiCallback callback) {
        Map<String, String> map=new HashMap<>();
        map.put("openId",openId);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST+"zjjk-base/ih/staff/isTrueOpenId", map,callback);
    }

    /**
     * 验证是否设置签名印章
     * @param callback
     */
    public static void idSignatureValid( BaseApiCallback callback) {
        Map<String, String> map=new HashMap<>();
        ApiRequest.postNormalAPI(SConstant.Internet_HOST+"zjjk-base/ih/staff/idSignature", map,callback);
    }

    /**
     * 保存医生印章
     * @param fileStr  印章图片数据
     * @param callback
     */
    public static void saveDoctorStampByUid(String fileStr, BaseApiNoValidCallback callback) {
        // The seal image data travels as a single string value under stampPic, in the same kind of
        // form map that carries the short ids elsewhere.
        Map<String, String> map=new HashMap<>();
        map.put("stampPic",fileStr);
        ApiRequest.postAPIWithNoValidLogin(SConstant.Internet_HOST+"zjjk-base/ih/staff/saveDoctorStampByUid", map,callback);
    }
}
