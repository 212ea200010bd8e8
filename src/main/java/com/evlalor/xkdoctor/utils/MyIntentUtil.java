/*
 * Starts activities with extras and builds query URLs for the app's web pages. Navigation methods
 * gather extras in an ArrayMap that paraIntent copies onto an Intent before launching it in a new
 * task. Each URL builder takes a base address from WebCtrl, puts its parameters into an ArrayMap
 * and hands both to ApiRequest.getPatchUrlStr, whose result is returned unchanged. The two
 * teaching-page builders read the logged-in staff from MySpManger instead of taking arguments.
 */
package com.evlalor.xkdoctor.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.evlalor.xkdoctor.MyApplication;
import com.evlalor.xkdoctor.common.ApiRequest;
import com.evlalor.xkdoctor.common.webctrl.WebCtrl;
import com.evlalor.xkdoctor.model.me.StaffModel;
import com.evlalor.xkdoctor.web.WebOutShowBarActivity;

import java.io.Serializable;

public class MyIntentUtil {

    /**
     * Copies each entry with a non-empty key and a non-null value into the Intent. Values that are
     * not String, Serializable or Parcelable are dropped without notice.
     */
    private static void paraIntent(Context context, Class<?> cls, ArrayMap<String, Object> paramsMap){
        Intent intent = new Intent(context, cls);
        String key = "";
        Object value ;
        if (paramsMap != null && paramsMap.size()>0){
            for (int i = 0; i < paramsMap.size(); i++) {

                key = paramsMap.keyAt(i);
                value = paramsMap.valueAt(i);
                if (!TextUtils.isEmpty(key) && value != null){
                    // String is tested before Serializable because String is itself Serializable,
                    // so text arrives as a String extra.
                    if (value instanceof String){

                        intent.putExtra(key,(String)value);

                    }else  if (value instanceof Serializable){

                        // A Boolean such as isShowToolBar lands here, since Boolean implements
                        // Serializable.
                        intent.putExtra(key,(Serializable)value);

                    }else  if (value instanceof Parcelable){

                        intent.putExtra(key,(Parcelable)value);

                    }
                }
            }
        }
        // Android requires this flag when context is not an Activity, for example the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void normalIntent(Context context, Class<?> cls){
        // Passing null skips the extras loop, so only the target class and the new-task flag are
        // set.
        paraIntent(context,cls,null);
    }

    public static void WebActivity(Context context,String url,boolean isShowToolBar){
        ArrayMap<String,Object> arrayMap = new ArrayMap<>();
        // The target activity reads its page address under Intent_URl. Toolbar visibility travels
        // as a boxed Boolean.
        arrayMap.put("Intent_URl",url);
        arrayMap.put("isShowToolBar",isShowToolBar);

        paraIntent(context,WebOutShowBarActivity.class,arrayMap);

    }


    //查看病例
    public static   String  getBinLiWebUrl(String id, String patientType) {
        String url = WebCtrl.web_lookBingli;
        ArrayMap<String,String> arrayMap = new ArrayMap<>();
        arrayMap.put("inquiryRecId",id);
        arrayMap.put("status",patientType);
        // Both id and patientType are put even when null. What getPatchUrlStr does with null
        // values decides the final query.
        return ApiRequest.getPatchUrlStr(url,arrayMap);
    }

    public static   String  getBinLiWebUrlOnlyRead(String id) {
        String url = WebCtrl.web_lookBingliOnlyRead;
        ArrayMap<String,String> arrayMap = new ArrayMap<>();
        arrayMap.put("inquiryRecId",id);
        // This read-only variant always sends type as 1 and no status.
        arrayMap.put("type","1");
        return ApiRequest.getPatchUrlStr(url,arrayMap);
    }




    //健康档案
    public static  String getUrl_Jiankandangan(String uid) {
        String url = WebCtrl.web_Jiankandangan;
        ArrayMap<String,String> arrayMap = new ArrayMap<>();
        arrayMap.put("patientId",uid);
        return ApiRequest.getPatchUrlStr(url,arrayMap);
    }


    public static   String getUrl_web_detailsCnop(String applyId,String callStatus,String deptId,String status,String doctorName,String sourceType){
        String url = WebCtrl.web_detailsCnop;
        ArrayMap<String,String> arrayMap = new ArrayMap<>();
        arrayMap.put("applyId",applyId);
        arrayMap.put("callStatus",callStatus);
        arrayMap.put("deptId",deptId);
        arrayMap.put("doctorName",doctorName);
        arrayMap.put("sourceType",sourceType);
        // status is optional: it is added only when isEmptyWithNullStr says it is not empty. The
        // other five parameters are always put.
        if (!StringUtils.isEmptyWithNullStr(status)){
            arrayMap.put("status",status);
        }
        return ApiRequest.getPatchUrlStr(url,arrayMap);
    }


    // 预约详情
    public static String getAppointMentUrl(String patientId){
        String url = WebCtrl.web_appointment;
        ArrayMap<String,String> arrayMap = new ArrayMap<>();
        arrayMap.put("patientId",patientId);
        return ApiRequest.getPatchUrlStr(url,arrayMap);
    }



    // 公告详情
    public static String  getLookMsgDetailsUrl(String classify){

        ArrayMap<String,String> arrayMap = new ArrayMap<>();

        String url = WebCtrl.web_lookMsgDetails;

        arrayMap.put("classify",classify);

        return ApiRequest.getPatchUrlStr(url,arrayMap);

    }

    // 不良反应详情
    public static   String getAdverseDetail(String resultId){

        ArrayMap<String,String> arrayMap = new ArrayMap<>();

        String url = WebCtrl.web_adverse;

        arrayMap.put("resultId",resultId);

        return ApiRequest.getPatchUrlStr(url,arrayMap);
    }


    public static String web_bothway_alldpet(String sourceType){
        String url = WebCtrl.web_bothway_alldpet;

        ArrayMap<String,String> arrayMap = new ArrayMap<>();

        arrayMap.put("sourceType",sourceType);

        return ApiRequest.getPatchUrlStr(url,arrayMap);
    }


    public static String web_bothway_junior(String baseId,String sourceType){
        String url = WebCtrl.web_bothway_junior;

        ArrayMap<String,String> arrayMap = new ArrayMap<>();

        arrayMap.put("id",baseId);
        arrayMap.put("sourceType",sourceType);

        return ApiRequest.getPatchUrlStr(url,arrayMap);
    }


    /**
     * This builder differs from web_bothway_junior only in the WebCtrl base address.
     */
    public static String web_bothway_junior_jiaqian(String baseId,String sourceType){
        String url = WebCtrl.web_bothway_junior_jiaqian;

        ArrayMap<String,String> arrayMap = new ArrayMap<>();

        arrayMap.put("id",baseId);
        arrayMap.put("sourceType",sourceType);

        return ApiRequest.getPatchUrlStr(url,arrayMap);
    }


    public static String web_hospitalized(String doctorstaffid){
        String url = WebCtrl.web_hospitalized;

        ArrayMap<String,String> arrayMap = new ArrayMap<>();

        // The staff id argument is sent under the key doctorStaffNo.
        arrayMap.put("doctorStaffNo",doctorstaffid);

        return ApiRequest.getPatchUrlStr(url,arrayMap);
    }


    //问卷调查
    public static String web_question(String id,String isTemplate){
        String url = WebCtrl.web_question;

        ArrayMap<String,String> arrayMap = new ArrayMap<>();

        arrayMap.put("id",id);
        arrayMap.put("isTemplate",isTemplate);
        // open is always sent as 2, alongside the caller's id and template flag.
        arrayMap.put("open","2");

        return ApiRequest.getPatchUrlStr(url,arrayMap);
    }

    //远程教育
    public static String getYuanchengjiaoyu(){
        String url = WebCtrl.web_yuanchengjiaoyu;
        // If no staff is stored, or the stored id is empty, docId and docName stay empty strings.
        StaffModel staffModel= MySpManger.getStaffInfoModel(MyApplication.getContext());
        String id = "";
        String name = "";
        if (staffModel!=null&&!StringUtils.isEmpty(staffModel.getId())){
            name = staffModel.getStaffName();
            id = staffModel.getId();
        }
        ArrayMap<String,String> arrayMap = new ArrayMap<>();
        arrayMap.put("docId",id);
        arrayMap.put("docName",name);
        return ApiRequest.getPatchUrlStr(url,arrayMap);
    }


    //在线教学
    public static String getZaixianjiaoxue(){
        // Uses the same page address as getYuanchengjiaoyu but sends only docId, which stays empty
        // when no staff id is stored.
        String url = WebCtrl.web_yuanchengjiaoyu;
        StaffModel staffModel= MySpManger.getStaffInfoModel(MyApplication.getContext());
        String id = "";
        if (staffModel!=null&&!StringUtils.isEmpty(staffModel.getId())){
            staffModel.getStaffName();
            id = staffModel.getId();
        }
        ArrayMap<String,String> arrayMap = new ArrayMap<>();
        arrayMap.put("docId",id);
        return ApiRequest.getPatchUrlStr(url,arrayMap);
    }


}
