/*
 * Builds request maps for the chat, video call, consultation and related endpoints, and posts each
 * one through ApiRequest to a relative path under SConstant.Internet_HOST, passing the caller's
 * callback through. Several methods pick one endpoint from whichever identifier is non-empty,
 * checked in a fixed priority, and put only that identifier in the map. The static constants hold
 * the codes for message types, send states and chat row views. No method reads or writes anything
 * that another method sets, so the calls need no order among themselves.
 */
package com.evlalor.xkdoctor.common.localctrl;

import com.evlalor.xkdoctor.common.ApiRequest;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.model.im.LeaveOutImLogModel;
import com.evlalor.xkdoctor.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Only static members and no instance state, so each method builds a fresh map per call and the
 * only values shared between requests are the static path strings.
 */
public class IMCtrl {
    // 文字类型
    public static final int MsgType_Text = 1;
    // 图片类型
    public static final int MsgType_Image = 2;
    // 语音类型
    public static final int MsgType_Voice = 3;
    // 视频类型
    public static final int MsgType_Video = 4;
    // 科教类型
    public static final int MsgType_EduDoc = 5;
    //处方详情
    public static final int MsgType_DispDoc = 6;
    // 视频通话类型
    public static final int MsgType_VideoCall = 16;
    // 就诊状态音频
    public static final int MsgType_Audio = 17;
    /**
     * Its value, 51, sits out of the ascending order of the codes around it; every MsgType value
     * in this class is distinct, so a switch over them stays unambiguous.
     */
    public static final int MsgType_gotoConsultVideo = 51;
    // 出院医嘱
    public static final int MsgType_InhospitalDoc = 22;
    // 系统消息
    public static final int MsgType_SysMsg = 31;
    // 未回复
    public static final int MsgType_UnAnswer = 131;
    //结束就诊
    public static final int MsgType_EndInquiryFlag = 100;
    //续诊
    public static final int MsgType_Continuation = 109;
    //自动结束就诊标记
    public static final int MsgType_AutoEndInquiryFlag = 110;

    // 消息发送状态
    public static final int MSG_Send_Delivered = 0;
    /**
     * With MSG_Send_Delivered these three states run 0 to 2 with no gaps.
     */
    public static final int MSG_Send_Failure = 1;
    public static final int MSG_Send_Delivering = 2;

    /**
     * Left-side codes 11 to 15 are 10 plus MsgType_Text through MsgType_EduDoc, and right-side
     * codes 21 to 25 are 20 plus the same types, e.g. right image 22 = 20 + MsgType_Image 2; every
     * ChatView value here is distinct.
     */
    public static final int ChatView_Left_Text = 11;
    public static final int ChatView_Left_Image = 12;
    public static final int ChatView_Left_Voice = 13;
    public static final int ChatView_Left_Video = 14;
    public static final int ChatView_Left_Edudoc = 15;
    public static final int ChatView_Left_menzhen = 16;
    public static final int ChatView_Left_Continuation = 19;
    public static final int ChatView_Left_FeedbackWeb = 18;
    /**
     * The two-digit types extend the scheme with 100 and 200: 122 and 222 are
     * MsgType_InhospitalDoc 22 plus 100 and 200, as 116 and 216 below are MsgType_VideoCall 16
     * plus 100 and 200.
     */
    public static final int ChatView_Left_InhospitalDoc = 122;
    public static final int ChatView_Right_Text = 21;
    public static final int ChatView_Right_Image = 22;
    public static final int ChatView_Right_Voice = 23;
    public static final int ChatView_Right_Video = 24;
    public static final int ChatView_Right_Edudoc = 25;
    public static final int ChatView_Right_ASQDDoc = 26;
    public static final int ChatView_Right_InhospitalDDoc = 222;
    public static final int ChatView_Left_CallVideo = 116;
    public static final int ChatView_Right_CallVideo = 216;
    /**
     * These paths are relative, and each call site prefixes SConstant.Internet_HOST; they are
     * non-final statics, so reassigning one changes the endpoint for every later call.
     */
    private static String im_Pull = "ih-ms/ih/inquiryIm/pull";
    private static String im_PullList = "ih-ms/ih/inquiryIm/pullList";
    private static String getNeteaseId = "user-ms/im/getNeteaseId";
    private static String pullListWithRead = "ih-ms/ih/inquiryIm/pullListWithRead";

    /**
     * 获取 NeteaseId
     */
    public static void getNeteaseId(BaseApiCallback baseApiCallBack) {
        // Sends an empty map, because this call takes no parameters of its own.
        Map<String, Object> par = new HashMap<>();
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + getNeteaseId, par, baseApiCallBack);
    }

    /**
     * 获取 IM 账号的 userId 和 userSig
     */
    public static void getUserIdAndUserSig(BaseApiCallback baseApiCallBack) {
        Map<String, Object> par = new HashMap<>();
        // This is the same account endpoint as getUserSig; only the type value, "im" here and
        // "video" there, tells the two requests apart.
        par.put("type", "im");
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "api/msg/im/getAccount", par, baseApiCallBack);
    }

    public static void inquiryImOpen(String inquiryRecId, String manageId, BaseApiCallback baseApiCallBack) {
        Map<String, Object> par = new HashMap<>();

        String path;
        // manageId wins when both ids are given: e.g. manageId "m1" with inquiryRecId "r1" opens
        // the managed path and sends only manageId.
        if (!StringUtils.isEmptyWithNullStr(manageId)) {
            //没有就诊单，使用连续管理id查询
            par.put("manageId", manageId);
            path = "ih-ms/ih/api/org/patientstaffrlat/im/open";
        } else {
            // Reached only when manageId is empty; inquiryRecId is put as given with no emptiness
            // check, so a null argument becomes a null map value.
            par.put("inquiryRecId", inquiryRecId);
            path = "ih-ms/ih/inquiryIm/open";
        }

        ApiRequest.postNormalAPI(SConstant.Internet_HOST + path, par, baseApiCallBack);
    }

    public static void inPatientIMOpen(String inpatientId,String consultationId, BaseApiCallback baseApiCallBack) {
        String path;
        Map<String, Object> par = new HashMap<>();
        // consultationId takes priority over inpatientId, and only the chosen id is put in the
        // map, so the two are never sent together.
        if (!StringUtils.isEmptyWithNullStr(consultationId)){
            par.put("consultationId", consultationId);
            path = "hbsxk-zjjk-ih-ms/api/ih/consultation/im/open";
        }else{
            par.put("inpatientId", inpatientId);
            path = "zjjk-ih/api/inquiry/in/patient/im/open";
        }

        ApiRequest.postNormalAPI(SConstant.Internet_HOST + path, par, baseApiCallBack);
    }


    public static void pullListWithRead(String orgCode, String receiver,
                                        String dataOffset, BaseApiCallback baseApiCallBack) {
        Map<String, Object> par = new HashMap<>();
        par.put("orgCode", orgCode);
        //获取消息
        par.put("receiver", receiver);

        // supportOffset is always "true", while dataOffset is added only when non-empty, so a
        // first pull without an offset still sets the flag.
        par.put("supportOffset", "true");
        if (!StringUtils.isEmptyWithNullStr(dataOffset)) {
            par.put("dataOffset", String.valueOf(dataOffset));
        }


        ApiRequest.postNormalAPI(SConstant.Internet_HOST + pullListWithRead, par, baseApiCallBack);
    }

    /**
     * 发送消息
     */
    public static void im_Send(String inquiryRecId, String imGroupId, String sender,
                               String type, String content,String inpatientId,String manageId, String tagId,String consultationId,
                               BaseApiCallback baseApiCallBack) {
        // imGroupId and sender are optional and added before the endpoint is chosen, so whichever
        // path is picked receives them when non-empty; type and content are always put.
        Map<String, Object> par = new HashMap<>();
        if (!StringUtils.isEmptyWithNullStr(imGroupId)) {
            par.put("imGroupId", imGroupId);
        }

        String path;

        if (!StringUtils.isEmptyWithNullStr(sender)) {
            par.put("sender", sender);
        }
        par.put("type", type);
        par.put("content", content);
        // Endpoint priority is consultationId, then inpatientId, then manageId, and only the
        // chosen branch's ids are added; e.g. inpatientId and manageId both set goes to the
        // inpatient path and drops manageId and tagId.
        if (!StringUtils.isEmptyWithNullStr(consultationId)){
            par.put("consultationId", consultationId);
            // 专家会诊-发言
            path = "hbsxk-zjjk-ih-ms/api/ih/consultation/im/send";
        }else if (!StringUtils.isEmptyWithNullStr(inpatientId)){
            if (!StringUtils.isEmptyWithNullStr(inpatientId)){
                par.put("inpatientId", inpatientId);
            }
            // 住院-发言
            path = "zjjk-ih/api/inquiry/in/patient/im/send";
        }else{
            // inquiryRecId is added on both the plain inquiry path and the managed path, whenever
            // it is non-empty.
            if (!StringUtils.isEmptyWithNullStr(inquiryRecId)) {
                par.put("inquiryRecId", inquiryRecId);
            }
            // A null or empty manageId, tested here with the fully qualified StringUtils rather
            // than the imported one, keeps the plain inquiry send path.
            if(manageId == null || com.tencent.cos.xml.utils.StringUtils.isEmpty(manageId)){
                path = "ih-ms/ih/inquiryIm/send";
            }else{
                //会话页面的发送
                if (!StringUtils.isEmptyWithNullStr(manageId)) {
                    par.put("manageId", manageId);
                }

                //按钮列表消息-发送，需要加tagId
                if (!StringUtils.isEmptyWithNullStr(tagId)) {
                    par.put("tagId", tagId);
                }

                //没有就诊单，使用连续管理id查询
                path = "ih-ms/ih/api/org/patientstaffrlat/im/send";
            }
        }

        ApiRequest.postNormalAPI(SConstant.Internet_HOST + path, par, baseApiCallBack);
    }

    /**
     * 获取信息详情（批量）
     */
    public static void getListByDataIds(String dataIds, BaseApiCallback baseApiCallBack) {
        Map<String, Object> par = new HashMap<>();
        // With an empty dataIds the map stays empty and the request is still sent.
        if (!StringUtils.isEmptyWithNullStr(dataIds)) {
            par.put("dataIds", dataIds);
        }
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "ih/inquiryIm/getListByDataIds", par, baseApiCallBack);
    }

    /**
     * 上传 IM 日志，outList 为空时不上传
     */
    public static void saveLogToService(String dataOffset, List<String> outList,
                                        List<LeaveOutImLogModel> data, BaseApiCallback baseApiCallBack) {
        Map<String, Object> par = new HashMap<>();
        if (!StringUtils.isEmptyWithNullStr(dataOffset)) {
            par.put("dataOffset", dataOffset);
        }
        // outList gates the whole upload: a null or empty list returns before any request, so the
        // callback is never invoked; data is added only when outList is non-empty and data itself
        // has entries.
        if (outList != null && outList.size() > 0) {
            par.put("outList", outList);
            if (data != null && data.size() > 0) {
                par.put("data", data);
            }
        } else {
            return;
        }

        // Posts through postNormalAPI_object, the same variant saveNotice uses, with list values
        // in the map here.
        ApiRequest.postNormalAPI_object(SConstant.Internet_HOST + "api/msg/im/log", par, baseApiCallBack);
    }

    /**
     * 是否免打扰
     */
    public static void noDisTurbMethod(String manageId, String noDisturb,
                                       BaseApiCallback baseApiCallBack) {
        Map<String, Object> par = new HashMap<>();
        // Both values are put as given with no emptiness check, unlike the optional fields in most
        // calls in this class.
        par.put("manageId", manageId);
        par.put("noDisturb", noDisturb);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "ih-ms/ih/api/org/patientstaffrlat/toggleNoDisturb", par, baseApiCallBack);
    }


    /**
     * 获取聊天记录
     */
    public static void getImHistoryByPM(String imGroupId, String manageId, String pageIndex, String pageSize,
                                        String start, String end, String sortType, BaseApiCallback baseApiCallBack) {
        Map<String, Object> par = new HashMap<>();
        // Every filter is optional and is added only when non-empty, so a call with all arguments
        // empty posts an empty map; the paging and range values stay strings and are not parsed
        // here.
        if (!StringUtils.isEmptyWithNullStr(imGroupId)) {
            par.put("imGroupId", imGroupId);
        }
        if (!StringUtils.isEmptyWithNullStr(manageId)) {
            par.put("manageId", manageId);
        }
        if (!StringUtils.isEmptyWithNullStr(pageIndex)) {
            par.put("pageIndex", pageIndex);
        }
        if (!StringUtils.isEmptyWithNullStr(pageSize)) {
            par.put("pageSize", pageSize);
        }
        if (!StringUtils.isEmptyWithNullStr(start)) {
            par.put("start", start);
        }
        if (!StringUtils.isEmptyWithNullStr(end)) {
            par.put("end", end);
        }
        if (!StringUtils.isEmptyWithNullStr(sortType)) {
            par.put("sortType", sortType);
        }

        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "ih-ms/ih/api/org/patientstaffrlat/im/history", par, baseApiCallBack);

    }


    /**
     * 拉取消息
     */
    public static void pullListWithReadByPM(String imGroupId, String manageId, String receiver,
                                            BaseApiCallback baseApiCallBack) {
        Map<String, Object> par = new HashMap<>();
        // Unlike im_Pull, which puts all three of its values unchecked, each key here is added
        // only when non-empty.
        if (!StringUtils.isEmptyWithNullStr(imGroupId)) {
            par.put("imGroupId", imGroupId);
        }
        if (!StringUtils.isEmptyWithNullStr(manageId)) {
            par.put("manageId", manageId);
        }
        if (!StringUtils.isEmptyWithNullStr(receiver)) {
            par.put("receiver", receiver);
        }

        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "ih-ms/ih/api/org/patientstaffrlat/im/pull", par, baseApiCallBack);

    }


    /**
     * 连续管理快速邀约
     */
    public static void quickInvite(String patientId, String staffId, BaseApiCallback baseApiCallBack) {
        Map<String, Object> par = new HashMap<>();
        // orgCode always comes from SConstant.getOrgCode() rather than from the caller, while
        // patientId and staffId are added only when non-empty.
        par.put("orgCode", SConstant.getOrgCode());
        if (!StringUtils.isEmptyWithNullStr(patientId)) {
            par.put("patientId", patientId);
        }
        if (!StringUtils.isEmptyWithNullStr(staffId)) {
            par.put("staffId", staffId);
        }
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "zjjk-ih/api/tenant/patient/patientstaffapplyrec/quickInvite", par, baseApiCallBack);
    }


    /**
     * 拉取消息
     */
    public static void im_Pull(String inquiryRecId, String imGroupId, String receiver,
                               BaseApiCallback baseApiCallBack) {
        Map<String, Object> par = new HashMap<>();
        // All three values are put without checks, so a null argument becomes a null map value.
        par.put("inquiryRecId", inquiryRecId);
        par.put("imGroupId", imGroupId);
        par.put("receiver", receiver);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + im_Pull, par, baseApiCallBack);
    }

    /**
     * 拉取会话列表
     */
    public static void im_PullList(String orgCode, String receiver, BaseApiCallback baseApiCallBack) {
        Map<String, Object> par = new HashMap<>();
        // Same two keys as pullListWithRead but another path, and neither supportOffset nor
        // dataOffset is sent.
        par.put("orgCode", orgCode);
        par.put("receiver", receiver);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + im_PullList, par, baseApiCallBack);
    }

    /**
     * 获取聊天记录
     */
    public static void im_history(String inquiryRecId, String timestamp,String consultationId ,
                                  BaseApiCallback baseApiCallBack) {
        // A consultationId selects the path and is put in the map, and inquiryRecId is
        // sent only on the inquiry path.
        Map<String, Object> par = new HashMap<>();
        String path;

        if (!StringUtils.isEmptyWithNullStr(consultationId)){
            par.put("consultationId", consultationId);
            path = "hbsxk-zjjk-ih-ms/api/ih/consultation/im/history";
        }else{
            if (!StringUtils.isEmptyWithNullStr(inquiryRecId)) {
                par.put("inquiryRecId", inquiryRecId);
            }
            path = "ih-ms/ih/inquiryIm/history";
        }

        // The timestamp is parsed on each call: "0" or a negative value leaves it out, "5" adds it
        // as the original string, and null or non-numeric text makes Long.valueOf throw
        // NumberFormatException before any request is posted.
        if (Long.valueOf(timestamp) > 0) {
            par.put("timestamp", timestamp);
        }
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + path, par, baseApiCallBack);
    }


    /**
     * 结束就诊
     */
    public static void endInquiry(String inquiryRecId,String id, BaseApiCallback baseApiCallBack) {
        String path;
        Map<String, Object> par = new HashMap<>();
        // A non-empty id selects closing a consultation, sent with an empty remark; otherwise the
        // inquiry is ended by inquiryRecId, which is put unchecked.
        if (!StringUtils.isEmptyWithNullStr(id)){
            par.put("id", id);
            par.put("remark", "");
            path = "hbsxk-zjjk-ih-ms/api/ih/consultation/close";
        }else{
            par.put("inquiryRecId", inquiryRecId);
            path = "ih-ms/ih/inquiryRec/endInquiry";
        }

        ApiRequest.postNormalAPI(SConstant.Internet_HOST + path, par, baseApiCallBack);
    }

    public static void getUserSig(BaseApiCallback baseApiCallBack) {
        Map<String, Object> par = new HashMap<>();
        // This is the same account endpoint as getUserIdAndUserSig, asked for the "video" type
        // instead of "im".
        par.put("type", "video");
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "api/msg/im/getAccount", par, baseApiCallBack);
    }

    public static void getConfigVideo(BaseApiCallback baseApiCallBack) {
        Map<String, Object> par = new HashMap<>();
        // The config code and key are fixed and orgCode comes from SConstant; getConfigContent
        // below reads a different code and key from a path without the "zjjk-base/" prefix.
        par.put("configCode", "video-inquiry");
        par.put("configKey", "video-type");
        par.put("orgCode", SConstant.getOrgCode());
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "zjjk-base/ih/config/getConfigContent", par, baseApiCallBack);
    }

    public static void coApplyRecSendVideo(String applyId, String roomId, BaseApiCallback baseApiCallBack) {
        Map<String, Object> par = new HashMap<>();
        // applyId and roomId are passed through unchecked, with orgCode added from SConstant.
        par.put("applyId", applyId);
        par.put("roomId", roomId);
        par.put("orgCode", SConstant.getOrgCode());
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "ih/coApplyRec/sendVideo", par, baseApiCallBack);
    }

    public static void getConfigContent(BaseApiCallback baseApiCallBack) {
        Map<String, Object> par = new HashMap<>();
        par.put("configCode", "public-notice");
        par.put("configKey", "D");
        par.put("orgCode", SConstant.getOrgCode());
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "ih/config/getConfigContent", par, baseApiCallBack);
    }

    /**
     * @param isCnop 是否专家会诊过来的，true——是，false——否
     */
    public static void cancelVideo(String callId, String sessionId, String roomId,boolean isCnop, BaseApiCallback baseApiCallBack) {
        // The expert-consultation variant uses a "cnop/" prefix, as connectVideo and endVideo do.
        String url = isCnop ? "cnop/api/ih/im/session/cancelVideo" : "api/ih/im/session/cancelVideo";
        Map<String, Object> par = new HashMap<>();
        par.put("callId", callId);
        par.put("sessionId", sessionId);
        par.put("roomId", roomId);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + url, par, baseApiCallBack);
    }

    /**
     * @param isCnop 是否专家会诊过来的，true——是，false——否
     */
    public static void connectVideo(String callId, String sessionId, String roomId,boolean isCnop, BaseApiCallback baseApiCallBack) {
        // Takes the same three keys and the same cnop prefix choice as cancelVideo; only the last
        // path segment differs.
        String url = isCnop ? "cnop/api/ih/im/session/connectVideo" : "api/ih/im/session/connectVideo";
        Map<String, Object> par = new HashMap<>();
        par.put("callId", callId);
        par.put("sessionId", sessionId);
        par.put("roomId", roomId);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + url, par, baseApiCallBack);
    }

    /**
     * @param isCnop 是否专家会诊过来的，true——是，false——否
     */
    public static void endVideo(String callId, String sessionId, String roomId,boolean isCnop, BaseApiCallback baseApiCallBack) {
        // isCnop true posts under "cnop/api/...", false under "api/..."; callId, sessionId and
        // roomId are put unchecked either way.
        String url = isCnop ? "cnop/api/ih/im/session/endVideo" : "api/ih/im/session/endVideo";
        Map<String, Object> par = new HashMap<>();
        par.put("callId", callId);
        par.put("sessionId", sessionId);
        par.put("roomId", roomId);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + url, par, baseApiCallBack);
    }

    public static void sendVideo(String sessionId, String callType, String roomId, BaseApiCallback baseApiCallBack) {
        Map<String, Object> par = new HashMap<>();
        // Has no isCnop variant, so it always posts to the unprefixed session path, and it sends
        // callType where the other video calls send callId.
        par.put("sessionId", sessionId);
        par.put("callType", callType);
        par.put("roomId", roomId);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "api/ih/im/session/sendVideo", par, baseApiCallBack);
    }

    //慢病医生创建病历
    public static void createChronicInquiryByDoctor(String patientName,String patientIdCard, BaseApiCallback baseApi) {
        Map<String, Object> par = new HashMap<>();
        // Name and ID card number are sent as given, with no emptiness check.
        par.put("patientName", patientName);
        par.put("patientIdCard", patientIdCard);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "api/ih/inquiryRec/createChronicInquiryByDoctor", par, baseApi);
    }
}
