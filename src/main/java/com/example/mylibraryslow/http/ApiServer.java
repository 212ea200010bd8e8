/*
 * Declares a Retrofit service interface whose implementation is generated at runtime by a Retrofit
 * instance, with each method mapped to one POST endpoint. Each method takes a header map first
 * and, in most cases, a request body object that Retrofit's configured converter serializes.
 * Methods return either a Call, which sends nothing until execute or enqueue is invoked, or an
 * RxJava 1 Observable, which needs an RxJava call adapter factory on the Retrofit instance and
 * issues the request on subscription. Every response is wrapped in HttpResult, either with a typed
 * bean or with an untyped Object payload. Several paths are bound by more than one method, each
 * with its own body or result type.
 */
package com.example.mylibraryslow.http;

import com.example.mylibraryslow.base.NewChatgetidcionBean;
import com.example.mylibraryslow.greendaobean.BoxlistBean_ItemList;
import com.example.mylibraryslow.greendaobean.HistoryDialogueBean;
import com.example.mylibraryslow.greendaobean.NewChatbean;
import com.example.mylibraryslow.main.Residentstape.EditLabelBody;
import com.example.mylibraryslow.main.Residentstape.PlanCountsqueryBody;
import com.example.mylibraryslow.main.Residentstape.ResidentsBody;
import com.example.mylibraryslow.main.Residentstape.queryBody;
import com.example.mylibraryslow.main.Residentstape.zhuanbingguanliBody;
import com.example.mylibraryslow.main.baodao.PCPatientReportListBody;
import com.example.mylibraryslow.main.baodao.updateStatusBody;
import com.example.mylibraryslow.main.jiuzhenshaicha.ModifyPatientIgnoreFlagBody;
import com.example.mylibraryslow.main.task.TaskBody;
import com.example.mylibraryslow.main.task.TaskDaiBody;
import com.example.mylibraryslow.main.task.findTasksAndFeedbackBody;
import com.example.mylibraryslow.main.task.findTasksRemindNumsBody;
import com.example.mylibraryslow.modlebean.AppFindCaseBriefBean;
import com.example.mylibraryslow.modlebean.AppFindCaseBriefBody;
import com.example.mylibraryslow.modlebean.ApptqueryListBody;
import com.example.mylibraryslow.modlebean.BatchEditLabelBody;
import com.example.mylibraryslow.modlebean.BatchPushBody;
import com.example.mylibraryslow.modlebean.BoxlistBean;
import com.example.mylibraryslow.modlebean.DcotorBody;
import com.example.mylibraryslow.modlebean.DelBoxBody;
import com.example.mylibraryslow.modlebean.DiseasesqueryBean;
import com.example.mylibraryslow.modlebean.DiseasesqueryBody;
import com.example.mylibraryslow.modlebean.DoctorauthorizeBody;
import com.example.mylibraryslow.modlebean.ExceptionPatientListBody;
import com.example.mylibraryslow.modlebean.FindAppPatientInfoBean;
import com.example.mylibraryslow.modlebean.FindAppPatientInfoBody;
import com.example.mylibraryslow.modlebean.FindAppPatientListBean;
import com.example.mylibraryslow.modlebean.FindAppPatientListBody;
import com.example.mylibraryslow.modlebean.FindByDictNameBySortBody;
import com.example.mylibraryslow.modlebean.FindDoctorByArchiveIdBean;
import com.example.mylibraryslow.modlebean.FindDoctorCfgBean;
import com.example.mylibraryslow.modlebean.FindDoctorCfgBody;
import com.example.mylibraryslow.modlebean.FindFollowUpPatientListBean;
import com.example.mylibraryslow.modlebean.FindFollowUpPatientListBody;
import com.example.mylibraryslow.modlebean.FindInHospitalPatientInfoListBody;
import com.example.mylibraryslow.modlebean.FindInquiryImInfoBean;
import com.example.mylibraryslow.modlebean.FindInquiryImInfoBody;
import com.example.mylibraryslow.modlebean.FindLastSignByArchiveIdBody;
import com.example.mylibraryslow.modlebean.FindPatientCfgBean;
import com.example.mylibraryslow.modlebean.FindPatientCfgBody;
import com.example.mylibraryslow.modlebean.FindappBody;
import com.example.mylibraryslow.modlebean.FocusBody;
import com.example.mylibraryslow.modlebean.GenerateQrCodeBody;
import com.example.mylibraryslow.modlebean.GetAccessTkenBody;
import com.example.mylibraryslow.modlebean.GetByLinkPhoneBean;
import com.example.mylibraryslow.modlebean.GetByLinkPhoneBody;
import com.example.mylibraryslow.modlebean.GetCourseListBody;
import com.example.mylibraryslow.modlebean.GetHospitalDeptListBody;
import com.example.mylibraryslow.modlebean.GetPatientinfoBean;
import com.example.mylibraryslow.modlebean.GetPatientinfoBody;
import com.example.mylibraryslow.modlebean.GetRecipeCountByDoctorIdBody;
import com.example.mylibraryslow.modlebean.GetReportListBody;
import com.example.mylibraryslow.modlebean.GetTodayCountByDoctorBody;
import com.example.mylibraryslow.modlebean.GetTotalScoreBean;
import com.example.mylibraryslow.modlebean.GetTotalScoreBody;
import com.example.mylibraryslow.modlebean.GetUnReadMsgListBody;
import com.example.mylibraryslow.modlebean.HomeMenuBean;
import com.example.mylibraryslow.modlebean.LastDayDataBean;
import com.example.mylibraryslow.modlebean.LastDayDataBody;
import com.example.mylibraryslow.modlebean.MenuByRoleBean;
import com.example.mylibraryslow.modlebean.ParametergetParameterValueBody;
import com.example.mylibraryslow.modlebean.PatientauthorizeBody;
import com.example.mylibraryslow.modlebean.PushHealthInformationBody;
import com.example.mylibraryslow.modlebean.PushReminderWhenDocSendMessageBody;
import com.example.mylibraryslow.modlebean.QrBuildBean;
import com.example.mylibraryslow.modlebean.QrBuildBody;
import com.example.mylibraryslow.modlebean.ReadBoxBody;
import com.example.mylibraryslow.modlebean.ReadMsgBody;
import com.example.mylibraryslow.modlebean.RecipeCountBody;
import com.example.mylibraryslow.modlebean.RelationqueryBean;
import com.example.mylibraryslow.modlebean.RelationqueryBody;
import com.example.mylibraryslow.modlebean.SendInquiryBean;
import com.example.mylibraryslow.modlebean.SendInquiryBody;
import com.example.mylibraryslow.modlebean.SubOrgFlagBody;
import com.example.mylibraryslow.modlebean.TokenBody;
import com.example.mylibraryslow.modlebean.UpdateAppUserInfoBody;
import com.example.mylibraryslow.modlebean.UpdateSurvivalStatusOfPatientBody;
import com.example.mylibraryslow.modlebean.VideoListBean;
import com.example.mylibraryslow.modlebean.delHistoryBody;
import com.example.mylibraryslow.modlebean.getDialogueIdBody;
import com.example.mylibraryslow.modlebean.getHistoryDialogueListBody;
import com.example.mylibraryslow.modlebean.getRecordDetailBody;
import com.example.mylibraryslow.modlebean.getRecordListBody;
import com.example.mylibraryslow.modlebean.idBody;
import com.example.mylibraryslow.modlebean.readBody;
import com.example.mylibraryslow.modlebean.recallBody;
import com.example.mylibraryslow.modlebean.sendBody;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 存放请求接口  ,以及请求方式
 */
public interface ApiServer {

    String HEAD_FORMJson = "Content-type:application/json";


    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/patient/case/findFollowUpPatientList")
    Call<HttpResult<FindFollowUpPatientListBean>> findFollowUpPatientList(@HeaderMap Map<String, Object> map, @Body FindFollowUpPatientListBody paramBody);


    /**
     * This method shares both the body type and the result bean with findAppPatientList, but it
     * targets a different path. One populated FindAppPatientListBody can therefore be sent to
     * either endpoint.
     */
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/patient/getFollowUpPatientList")
    Call<HttpResult<FindAppPatientListBean>> getFollowUpPatientList(@HeaderMap Map<String, Object> map, @Body FindAppPatientListBody paramBody);

    /**
     * The payload is typed only as Object, so callers must interpret whatever runtime shape the
     * converter produced for the count. The TokenBody body type is shared with findAbnormalCount
     * and findAppById.
     */
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/patient/case/findFollowUpPatientCount")
    Call<HttpResult<Object>> findFollowUpPatientCount(@HeaderMap Map<String, Object> map, @Body TokenBody token);

    /**
     * This method uses the same TokenBody request shape as findFollowUpPatientCount, but the path
     * sits under the measure segment instead of patient/case.
     */
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/measure/findAbnormalCount")
    Call<HttpResult<Object>> findAbnormalCount(@HeaderMap Map<String, Object> map, @Body TokenBody token);

    /**
     * The result is deserialized into the same FindAppPatientListBean used by the patient-list
     * endpoints. The request, however, is an ExceptionPatientListBody, so filters for abnormal
     * measurements travel in a different body class.
     */
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/measure/findAbnormalList")
    Call<HttpResult<FindAppPatientListBean>> findAbnormalList(@HeaderMap Map<String, Object> map, @Body ExceptionPatientListBody paramBody);

    /**
     * Same body and result types as findAppPatientList, sent to the path that adds the AndSpecial
     * suffix.
     */
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/patient/findAppPatientListAndSpecial")
    Call<HttpResult<FindAppPatientListBean>> findAppPatientListAndSpecial(@HeaderMap Map<String, Object> map, @Body FindAppPatientListBody paramBody);


    /**
     * The same path is also bound by findAppPatientList_fenlei, which sends a ResidentsBody and
     * returns an Observable with an untyped payload. Changing this path does not move that second
     * method.
     */
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/patient/findAppPatientList")
    Call<HttpResult<FindAppPatientListBean>> findAppPatientList(@HeaderMap Map<String, Object> map, @Body FindAppPatientListBody paramBody);

    /**
     * FindAppPatientInfoBody and FindAppPatientInfoBean are reused by getUserIndexIdByArchiveId,
     * findByIdCardNo and findByIdCard. Adding a field to either class changes what all four
     * endpoints send or parse.
     */
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/patient/case/findAppPatientInfo")
    Call<HttpResult<FindAppPatientInfoBean>> findAppPatientInfo(@HeaderMap Map<String, Object> map, @Body FindAppPatientInfoBody paramBody);

    /**
     * The response payload is parsed into FindappBody, a class from the body package, so that
     * class acts here as a result type rather than as a request.
     */
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/user/findAppById")
    Call<HttpResult<FindappBody>> findAppById(@HeaderMap Map<String, Object> map, @Body TokenBody token);

    /**
     * This method sends a RelationqueryBody and expects the payload to parse as a
     * RelationqueryBean under the doctor relation path.
     */
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/patient/doctor/relation/query")
    Call<HttpResult<RelationqueryBean>> relationquery(@HeaderMap Map<String, Object> map, @Body RelationqueryBody paramBody);

    /**
     * The path starts with chronic/ rather than api/, so it resolves to a different segment under
     * the same base URL.
     */
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("chronic/inquiry/findInquiryImInfo")
    Call<HttpResult<FindInquiryImInfoBean>> findInquiryImInfo(@HeaderMap Map<String, Object> map, @Body FindInquiryImInfoBody paramBody);


    //  视频
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("/other-ms/courseVideo/getCourseList")
    Call<HttpResult<VideoListBean>> getCourseList(@HeaderMap Map<String, Object> map, @Body GetCourseListBody paramBody);

    /**
     * findPatientCfg binds the identical path. Each method deserializes the same kind of response
     * into its own bean, FindDoctorCfgBean or FindPatientCfgBean, with a matching body class for
     * each side.
     */
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("chronic/cfg/findUrlCfgByAreaCode")
    Call<HttpResult<FindDoctorCfgBean>> findDoctorCfg(@HeaderMap Map<String, Object> map, @Body FindDoctorCfgBody paramBody);

    //病人--配置
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("chronic/cfg/findUrlCfgByAreaCode")
    Call<HttpResult<FindPatientCfgBean>> findPatientCfg(@HeaderMap Map<String, Object> map, @Body FindPatientCfgBody paramBody);


    /**
     * This method binds the same path as findAppPatientList, but it posts a ResidentsBody and
     * returns an Observable. Nothing is sent until the Observable is subscribed, and the payload
     * stays an untyped Object.
     */
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/patient/findAppPatientList")
    Observable<HttpResult<Object>> findAppPatientList_fenlei(@HeaderMap Map<String, Object> map, @Body ResidentsBody paramBody);

    //首页菜单
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("/security-ms/app/menuConfig/getMenuByRole")
    Call<HttpResult<List<MenuByRoleBean>>> getMenuByRole(@HeaderMap Map<String, Object> map, @Body HomeMenuBean paramBody);

    //    获取个人信息   /userInfo-ms/userExtendInfoRec/internalGetPatientInfoByUserId
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("/userInfo-ms/userExtendInfoRec/internalGetPatientInfoByUserId")
    Call<HttpResult<GetPatientinfoBean>> internalGetPatientInfoByUserId(@HeaderMap Map<String, Object> map, @Body GetPatientinfoBody paramBody);

    //个人激励  /award-ms/target/getTotalScore
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("/award-ms/target/getTotalScore")
    Call<HttpResult<GetTotalScoreBean>> getTotalScore(@HeaderMap Map<String, Object> map, @Body GetTotalScoreBody paramBody);


    //设备  /userInfo-ms/monitor/getLastDayData
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("/userInfo-ms/monitor/getLastDayData")
    Call<HttpResult<LastDayDataBean>> lastDayData(@HeaderMap Map<String, Object> map, @Body LastDayDataBody paramBody);


    //  im
    //获取未读消息列表
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/push/message/getUnReadMsgList")
    Call<HttpResult<List<BoxlistBean_ItemList>>> messagemsggetMsgList(@HeaderMap Map<String, Object> map, @Body GetUnReadMsgListBody paramBody);

    //    获取消息列表
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/push/message/getBoxList")
    Observable<HttpResult<List<BoxlistBean>>> messagemsggetBoxList(@HeaderMap Map<String, Object> map, @Body DcotorBody.ContentBody paramBody);


    //删除消息列表
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/push/message/delBox")
    Call<HttpResult<String>> delBox(@HeaderMap Map<String, Object> map, @Body DelBoxBody paramBody);

    //    已读
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/push/message/readMsg")
    Call<HttpResult<String>> readMsgone(@HeaderMap Map<String, Object> map, @Body ReadMsgBody paramBody);

    //    历史记录
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/im/message/getHistoryDialogueList")
    Call<HttpResult<List<HistoryDialogueBean>>> getHistoryDialogueList(@HeaderMap Map<String, Object> map, @Body getHistoryDialogueListBody paramBody);

    //    聊天记录
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/im/message/getRecordList")
    Call<HttpResult<List<NewChatbean>>> getListBydialogule(@HeaderMap Map<String, Object> map, @Body getRecordListBody paramBody);

    /**
     * Returns a single NewChatbean, whereas getListBydialogule on the neighbouring path returns a
     * list of the same bean.
     */
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/im/message/getRecordDetail")
    Call<HttpResult<NewChatbean>> getMsgDetail(@HeaderMap Map<String, Object> map, @Body getRecordDetailBody paramBody);


    /**
     * The payload parses into NewChatgetidcionBean, taken from the base package rather than
     * modlebean.
     */
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/im/message/getDialogueId")
    Call<HttpResult<NewChatgetidcionBean>> getDialoguleId(@HeaderMap Map<String, Object> map, @Body getDialogueIdBody paramBody);

    /**
     * The path has no api/ prefix, unlike the api/im/message endpoints around it, so it resolves
     * under a different segment of the base URL.
     */
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("im/message/read")
    Call<HttpResult<String>> readonemsg(@HeaderMap Map<String, Object> map, @Body readBody paramBody);

    //  撤销消息
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/im/message/recall")
    Call<HttpResult<String>> recall(@HeaderMap Map<String, Object> map, @Body recallBody paramBody);

    //    发送消息
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/im/message/send")
    Call<HttpResult<String>> sendMsg(@HeaderMap Map<String, Object> map, @Body sendBody paramBody);

    /**
     * Like readonemsg, this path omits the api/ prefix. The payload is read as a String.
     */
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("im/message/delHistory")
    Call<HttpResult<String>> delHistory(@HeaderMap Map<String, Object> map, @Body delHistoryBody paramBody);

    /**
     * This method returns an Observable with an Object payload, so the request goes out only when
     * a subscriber attaches.
     */
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/push/message/pushReminderWhenDocSendMessage")
    Observable<HttpResult<Object>> pushReminderWhenDocSendMessage(@HeaderMap Map<String, Object> map, @Body PushReminderWhenDocSendMessageBody paramBody);

    /**
     * The appt/ prefix is relative, so it resolves against the base URL. The payload is untyped
     * and has to be inspected at runtime.
     */
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("appt/getTodayCountByDoctor")               // 请求 路径
    Observable<HttpResult<Object>> apptgetTodayCountByDoctor(@HeaderMap Map<String, Object> map, @Body GetTodayCountByDoctorBody paramBody);

    /**
     * Shares the appt/ prefix with apptgetTodayCountByDoctor. The ApptqueryListBody carries the
     * query criteria.
     */
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("appt/queryList")                            // 请求 路径
    Observable<HttpResult<Object>> apptqueryList(@HeaderMap Map<String, Object> map, @Body ApptqueryListBody paramBody);

    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/patient/getAllLabel")               // 请求 路径
    Observable<HttpResult<Object>> getAllLabel(@HeaderMap Map<String, Object> map);

    //    按标签管理：
    //    通过标签分组获取用户信息租取报到列表
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/patient/doctor/relation/getReportList")                  // 请求 路径
    Observable<HttpResult<Object>> getReportList(@HeaderMap Map<String, Object> map, @Body GetReportListBody paramBody);

    //    按不分组：
    //    通过标签分组获取用户信息租取报到列表
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/patient/doctor/relation/getReportList")               // 请求 路径
    Observable<HttpResult<Object>> getPCPatientReportList(@HeaderMap Map<String, Object> map, @Body PCPatientReportListBody paramBody);

    //    增加标签
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/patient/editLabel")               // 请求 路径
    Observable<HttpResult<Object>> editLabel(@HeaderMap Map<String, Object> map, @Body EditLabelBody paramBody);

    //    批量修改标签
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/patient/batchEditLabel")               // 请求 路径
    Observable<HttpResult<Object>> batchEditLabel(@HeaderMap Map<String, Object> map, @Body BatchEditLabelBody paramBody);

    //    专病管理 菜单
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/patient/manage/plan/findMangePlanCounts")               // 请求 路径
    Observable<HttpResult<Object>> findMangePlanCounts(@HeaderMap Map<String, Object> map, @Body zhuanbingguanliBody paramBody);

    /**
     * This method has no body parameter, so only the header map travels with the empty POST.
     * planfindCrowdTypeAndCron uses the same final path segment under manage/plan.
     */
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/patient/findCrowdTypeAndCron")               // 请求 路径
    Observable<HttpResult<Object>> findCrowdTypeAndCron(@HeaderMap Map<String, Object> map);

    /**
     * Same method name suffix and the same empty-body POST as findCrowdTypeAndCron, but the path
     * is under api/patient/manage/plan.
     */
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/patient/manage/plan/findCrowdTypeAndCron")               // 请求 路径
    Observable<HttpResult<Object>> planfindCrowdTypeAndCron(@HeaderMap Map<String, Object> map);

    //    查询病种
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/org/chronic/disease/querySimple")               // 请求 路径
    Observable<HttpResult<Object>> querySimple(@HeaderMap Map<String, Object> map, @Body DiseasesqueryBody paramBody);

    //    查询管理计划
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/patient/manage/plan/findByArchiveId")               // 请求 路径
    Observable<HttpResult<Object>> manageplanfindByArchiveId(@HeaderMap Map<String, Object> map, @Body idBody paramBody);

    //    删除管理计划
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/patient/manage/plan/delete")               // 请求 路径
    Observable<HttpResult<Object>> manageplandelete(@HeaderMap Map<String, Object> map, @Body idBody paramBody);

    //    结束管理计划
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/patient/manage/plan/stopById")               // 请求 路径
    Observable<HttpResult<Object>> manageplanstopById(@HeaderMap Map<String, Object> map, @Body idBody paramBody);

    /**
     * This count endpoint takes the same GetReportListBody as getReportList, so one filter object
     * can drive both the list request and the count request.
     */
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/patient/doctor/relation/getReportCount")               // 请求 路径
    Observable<HttpResult<Object>> relationgetReportCount(@HeaderMap Map<String, Object> map, @Body GetReportListBody paramBody);

    /**
     * The count request sends a FindFollowUpPatientListBody, while findPendingGradingList sends a
     * GetReportListBody. A caller therefore has to build two different body objects for the count
     * and the list.
     */
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/patient/case/findPendingGradingCount")               // 请求 路径
    Observable<HttpResult<Object>> findPendingGradingCount(@HeaderMap Map<String, Object> map, @Body FindFollowUpPatientListBody paramBody);

    //    查询 待评分患者
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/patient/case/findPendingGradingList")               // 请求 路径
    Observable<HttpResult<Object>> findPendingGradingList(@HeaderMap Map<String, Object> map, @Body GetReportListBody paramBody);

    //    查询待制定

    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/patient/case/findToBeManagePlanCount")               // 请求 路径
    Observable<HttpResult<Object>> findToBeManagePlanCount(@HeaderMap Map<String, Object> map, @Body FindFollowUpPatientListBody paramBody);


    //    待制定
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/patient/case/findToBeManagePlanList")               // 请求 路径
    Observable<HttpResult<Object>> findToBeManagePlanList(@HeaderMap Map<String, Object> map, @Body GetReportListBody paramBody);

    //    执行到
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/patient/manage/plan/findExecutedTask")               // 请求 路径
    Observable<HttpResult<Object>> findExecutedTask(@HeaderMap Map<String, Object> map, @Body TaskDaiBody paramBody);


    //    未执行
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/patient/manage/plan/findUnexecutedTask")               // 请求 路径
    Observable<HttpResult<Object>> findUnexecutedTask(@HeaderMap Map<String, Object> map, @Body TaskBody paramBody);

    //    查询剩余剩余次数
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/patient/manage/plan/findTasksRemindNums")               // 请求 路径
    Observable<HttpResult<Object>> findTasksRemindNums(@HeaderMap Map<String, Object> map, @Body findTasksRemindNumsBody paramBody);

    //    查询出院病人列表
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/medical/record/findInHospitalPatientInfoListSRM")               // 请求 路径
    Observable<HttpResult<Object>> findInHospitalPatientInfoList(@HeaderMap Map<String, Object> map, @Body FindInHospitalPatientInfoListBody paramBody);

    //    查询门诊病人列表
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/medical/record/findClinicPatientInfoListSRM")               // 请求 路径
    Observable<HttpResult<Object>> findClinicPatientInfoList(@HeaderMap Map<String, Object> map, @Body FindInHospitalPatientInfoListBody paramBody);

    //    查询关注患者层面
    //    dict/basic/findByDictNameBySort
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("dict/basic/findByDictNameBySort")               // 请求 路径
    Observable<HttpResult<Object>> findByDictNameBySort(@HeaderMap Map<String, Object> map, @Body FindByDictNameBySortBody paramBody);

    /**
     * Posts a FindLastSignByArchiveIdBody to the measure segment and returns an untyped payload
     * through an Observable.
     */
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/measure/findLastSignByArchiveId")               // 请求 路径
    Observable<HttpResult<Object>> findLastSignByArchiveId(@HeaderMap Map<String, Object> map, @Body FindLastSignByArchiveIdBody paramBody);

    /**
     * This path is also bound by findClinicPatientInfoList, with the same body and return types,
     * so the two methods issue identical requests.
     */
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/medical/record/findClinicPatientInfoListSRM")               // 请求 路径
    Observable<HttpResult<Object>> findClinicPatientInfoListSRM(@HeaderMap Map<String, Object> map, @Body FindInHospitalPatientInfoListBody paramBody);

    /**
     * This path is also bound by findInHospitalPatientInfoList, with identical body and return
     * types.
     */
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/medical/record/findInHospitalPatientInfoListSRM")               // 请求 路径
    Observable<HttpResult<Object>> findInHospitalPatientInfoListSRM(@HeaderMap Map<String, Object> map, @Body FindInHospitalPatientInfoListBody paramBody);

    /**
     * This endpoint shares the patientDoctorFocusRec prefix with savePatientDoctorFocusRec, which
     * writes the same records with a FocusBody.
     */
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/doctor/patientDoctorFocusRec/query")               // 请求 路径
    Observable<HttpResult<Object>> query(@HeaderMap Map<String, Object> map, @Body queryBody paramBody);

    /**
     * The body type is AppFindCaseBriefBody, the same one used by appFindCaseBrief, while the
     * payload is a list of FindDoctorByArchiveIdBean.
     */
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/patient/label/findDoctorByArchiveId")               // 请求 路径
    Call<HttpResult<List<FindDoctorByArchiveIdBean>>> findDoctorByArchiveId(@HeaderMap Map<String, Object> map, @Body AppFindCaseBriefBody paramBody);

    /**
     * The leading slash makes Retrofit resolve this against the host root and drop any path
     * carried by the base URL. AuthorizeBean and AuthorizeBody have no import, so they resolve
     * from this same package.
     */
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("/user/auth/authorize")               // 请求 路径
    Call<HttpResult<AuthorizeBean>> authorize(@HeaderMap Map<String, Object> map, @Body AuthorizeBody paramBody);

    /**
     * Returns an Observable with an untyped payload. The parameter being asked for is described
     * entirely by the body object.
     */
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/sys/parameter/getParameterValue")               // 请求 路径
    Observable<HttpResult<Object>> parametergetParameterValue(@HeaderMap Map<String, Object> map, @Body ParametergetParameterValueBody paramBody);

    /**
     * This is a relative path without the api/ prefix. The Object payload has to be interpreted by
     * the caller.
     */
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("user/client/patient/mobile/authorize")               // 请求 路径
    Call<HttpResult<Object>> patientauthorize(@HeaderMap Map<String, Object> map, @Body PatientauthorizeBody paramBody);

    /**
     * This mirrors patientauthorize with a DoctorauthorizeBody under user/client/doctor, and the
     * payload is likewise untyped.
     */
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("user/client/doctor/authorize")               // 请求 路径
    Call<HttpResult<Object>> doctorauthorize(@HeaderMap Map<String, Object> map, @Body DoctorauthorizeBody paramBody);

    ///api/chronicDoctorPlatformCfg/generateQrCode
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("/api/chronicDoctorPlatformCfg/generateQrCode")               // 请求 路径
    Call<HttpResult<Object>> generateQrCode(@HeaderMap Map<String, Object> map, @Body GenerateQrCodeBody paramBody);

    /**
     * The user/client/ path is relative. The returned Call must be executed or enqueued before the
     * request is sent.
     */
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("user/client/getAccessToken")               // 请求 路径
    Call<HttpResult<Object>> getAccessToken(@HeaderMap Map<String, Object> map, @Body GetAccessTkenBody paramBody);

    /**
     * Reuses FindAppPatientInfoBody and FindAppPatientInfoBean under the patient Auth segment, so
     * the result is parsed into the same bean as the patient info endpoint.
     */
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/patient/Auth/getUserIndexIdByArchiveId")               // 请求 路径
    Call<HttpResult<FindAppPatientInfoBean>> getUserIndexIdByArchiveId(@HeaderMap Map<String, Object> map, @Body FindAppPatientInfoBody paramBody);

    //  api/patient/case/appFindCaseBrief
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/patient/case/appFindCaseBrief")               // 请求 路径
    Call<HttpResult<AppFindCaseBriefBean>> appFindCaseBrief(@HeaderMap Map<String, Object> map, @Body AppFindCaseBriefBody paramBody);

    /**
     * This path differs from findByIdCard only by the No suffix, and both methods use identical
     * body and result types.
     */
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/platform/patient/findByIdCardNo")               // 请求 路径
    Call<HttpResult<FindAppPatientInfoBean>> findByIdCardNo(@HeaderMap Map<String, Object> map, @Body FindAppPatientInfoBody paramBody);

    /**
     * Same types as findByIdCardNo; only the final path segment differs.
     */
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/platform/patient/findByIdCard")               // 请求 路径
    Call<HttpResult<FindAppPatientInfoBean>> findByIdCard(@HeaderMap Map<String, Object> map, @Body FindAppPatientInfoBody paramBody);

    /**
     * Returns an Observable, so the update is sent only when the Observable is subscribed.
     */
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/patient/updateSurvivalStatusOfPatient")               // 请求 路径
    Observable<HttpResult<Object>> updateSurvivalStatusOfPatient(@HeaderMap Map<String, Object> map, @Body UpdateSurvivalStatusOfPatientBody paramBody);

    /**
     * The path has no api/ prefix and resolves under hospitalDeptDependent relative to the base
     * URL.
     */
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("hospitalDeptDependent/getHospitalDeptList")               // 请求 路径
    Observable<HttpResult<Object>> getHospitalDeptList(@HeaderMap Map<String, Object> map, @Body GetHospitalDeptListBody paramBody);

    /**
     * This marks a whole message box, taking a ReadBoxBody, whereas readMsgone uses a ReadMsgBody
     * under the same push/message prefix.
     */
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/push/message/readBox")
    Call<HttpResult<Object>> messagemsgreadBox(@HeaderMap Map<String, Object> map, @Body ReadBoxBody paramBody);


    //    /getSubOrgFlag                // 请求 路径
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/dict/org/getSubOrgFlag")
    Call<HttpResult<Object>> getSubOrgFlag(@HeaderMap Map<String, Object> map, @Body SubOrgFlagBody paramBody);


    /**
     * querySimple binds the same path but returns an Observable with an Object payload. This
     * method instead returns a Call typed to DiseasesqueryBean, with the same body class.
     */
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/org/chronic/disease/querySimple")
    Call<HttpResult<DiseasesqueryBean>> diseasesquery(@HeaderMap Map<String, Object> map, @Body DiseasesqueryBody paramBody);


        //    批量推送
         @Headers(ApiServer.HEAD_FORMJson)
         @POST("api/health/information/push/to/patient/batchPush")
         Observable<HttpResult<Object>> batchPush(@HeaderMap Map<String, Object> map, @Body BatchPushBody paramBody);

    /**
     * The method is named pushHealthInformation, but the bound path is
     * health/education/pushByDoctor. batchPush sits under health/information.
     */
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/health/education/pushByDoctor")
    Call<HttpResult<Object>> pushHealthInformation(@HeaderMap Map<String, Object> map, @Body PushHealthInformationBody paramBody);

    /**
     * The payload is parsed as a list of SendInquiryBean, one element per item in the response
     * data.
     */
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/health/questionnaire/send")
    Call<HttpResult<List<SendInquiryBean>>> sendInquiry(@HeaderMap Map<String, Object> map, @Body SendInquiryBody paramBody);

    /**
     * The method name starts with an upper-case letter. The path is the manage/plan query
     * endpoint, and the payload is untyped.
     */
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/patient/manage/plan/query")
    Observable<HttpResult<Object>> PlanCountsquery(@HeaderMap Map<String, Object> map, @Body PlanCountsqueryBody paramBody);

    /**
     * Shares the manage/plan prefix with the task endpoints above, and the payload is again
     * untyped.
     */
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/patient/manage/plan/findTasksAndFeedback")
    Observable<HttpResult<Object>> findTasksAndFeedback(@HeaderMap Map<String, Object> map, @Body findTasksAndFeedbackBody paramBody);

    /**
     * The payload is parsed into a GetByLinkPhoneBean. The lookup criteria come from the body
     * object.
     */
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/patient/Auth/getByLinkPhone")
    Call<HttpResult<GetByLinkPhoneBean>> getByLinkPhone(@HeaderMap Map<String, Object> map, @Body GetByLinkPhoneBody paramBody);

    /**
     * getRecipeCountByDoctorIdNew binds the same path with a RecipeCountBody, so the two methods
     * differ only in the body they serialize.
     */
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/recipe/getRecipeCountByDoctorId")
    Call<HttpResult<Object>> getRecipeCountByDoctorId(@HeaderMap Map<String, Object> map, @Body GetRecipeCountByDoctorIdBody paramBody);

    /**
     * Same path and return type as getRecipeCountByDoctorId, but it sends a RecipeCountBody
     * instead of a GetRecipeCountByDoctorIdBody.
     */
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/recipe/getRecipeCountByDoctorId")
    Call<HttpResult<Object>> getRecipeCountByDoctorIdNew(@HeaderMap Map<String, Object> map, @Body RecipeCountBody paramBody);

    /**
     * Returns an Observable, so the flag change is sent only when the Observable is subscribed.
     */
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/medical/record/modifyPatientIgnoreFlag")
    Observable<HttpResult<Object>> modifyPatientIgnoreFlag(@HeaderMap Map<String, Object> map, @Body ModifyPatientIgnoreFlagBody paramBody);

    /**
     * The leading slash resolves this against the host root, ignoring any path in the base URL.
     * The payload parses into a QrBuildBean.
     */
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("/dict-ms/kitPermanentWxQrcodePoolRec/build")
    Call<HttpResult<QrBuildBean>> qrbuild(@HeaderMap Map<String, Object> map, @Body QrBuildBody paramBody);

    /**
     * This writes to the same patientDoctorFocusRec resource that query reads from, using a
     * FocusBody.
     */
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/doctor/patientDoctorFocusRec/savePatientDoctorFocusRec")
    Observable<HttpResult<Object>> savePatientDoctorFocusRec(@HeaderMap Map<String, Object> map, @Body FocusBody paramBody);

    /**
     * The idBody type is shared with the manage/plan find, delete and stop endpoints, so a single
     * id carrier serves all of them.
     */
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/notice/updateAlreadyRead")
    Call<HttpResult<Object>> updateAlreadyRead(@HeaderMap Map<String, Object> map, @Body idBody paramBody);

    /**
     * The Call returns an untyped payload, and the fields to change are defined by
     * UpdateAppUserInfoBody.
     */
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/user/updateAppUserInfo")
    Call<HttpResult<Object>> updateAppUserInfo(@HeaderMap Map<String, Object> map, @Body UpdateAppUserInfoBody paramBody);

    /**
     * Posts an updateStatusBody to the doctor relation path and returns an Observable, so the
     * status change happens only when the Observable is subscribed.
     */
    @Headers(ApiServer.HEAD_FORMJson)
    @POST("api/patient/doctor/relation/updateStatus")
    Observable<HttpResult<Object>> updateStatus(@HeaderMap Map<String, Object> map, @Body updateStatusBody paramBody);

}
