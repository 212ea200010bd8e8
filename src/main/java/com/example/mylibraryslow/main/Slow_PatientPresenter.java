/*
 * Wraps the patient-management HTTP calls behind one plain method per endpoint, and keeps no state
 * of its own. Each method builds a fresh Retrofit instance from the SlowSingleBean singleton
 * (gson, base URL, shared client), makes a parameter map from the current token, fills a request
 * body and starts the call. Methods that take a SubscriberNetWork get an RxJava Observable that
 * runs the request on the io scheduler and delivers on the Android main thread. Methods that take
 * a Callback enqueue a plain Retrofit Call. The token, URLs and doctorId are read at call time, so
 * SlowSingleBean must hold them before any method runs.
 */
package com.example.mylibraryslow.main;

import com.example.mylibraryslow.SlowSingleBean;
import com.example.mylibraryslow.http.ApiServer;
import com.example.mylibraryslow.http.HttpResult;
import com.example.mylibraryslow.http.HttpResultFunc;
import com.example.mylibraryslow.http.MapUtils;
import com.example.mylibraryslow.http.MyGsonConverterFactory;
import com.example.mylibraryslow.http.SubscriberNetWork;
import com.example.mylibraryslow.main.Residentstape.EditLabelBody;
import com.example.mylibraryslow.modlebean.BatchPushBody;
import com.example.mylibraryslow.modlebean.ExceptionPatientListBody;
import com.example.mylibraryslow.modlebean.FindAppPatientInfoBean;
import com.example.mylibraryslow.modlebean.FindAppPatientInfoBody;
import com.example.mylibraryslow.modlebean.FindAppPatientListBean;
import com.example.mylibraryslow.modlebean.FindAppPatientListBody;
import com.example.mylibraryslow.modlebean.FindFollowUpPatientListBean;
import com.example.mylibraryslow.modlebean.FindFollowUpPatientListBody;
import com.example.mylibraryslow.modlebean.FindLastSignByArchiveIdBody;
import com.example.mylibraryslow.modlebean.FocusBody;
import com.example.mylibraryslow.modlebean.LastDayDataBean;
import com.example.mylibraryslow.modlebean.LastDayDataBody;
import com.example.mylibraryslow.modlebean.PushHealthInformationBody;
import com.example.mylibraryslow.modlebean.PushReminderWhenDocSendMessageBody;
import com.example.mylibraryslow.modlebean.RelationqueryBean;
import com.example.mylibraryslow.modlebean.RelationqueryBody;
import com.example.mylibraryslow.modlebean.SendInquiryBean;
import com.example.mylibraryslow.modlebean.SendInquiryBody;
import com.example.mylibraryslow.modlebean.UpdateSurvivalStatusOfPatientBody;
import com.example.mylibraryslow.modlebean.idBody;

import java.util.List;
import java.util.Map;

import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Has no fields, so the methods do not depend on each other and can be called in any order; each
 * call creates its own Retrofit and ApiServer proxy and then forgets them.
 */
public class Slow_PatientPresenter {

    /**
     * Sends the archiveId and focusFlag strings unchanged in a FocusBody; the subscriber gets the
     * mapped result or error on the main thread.
     */
    public void savePatientDoctorFocusRec(SubscriberNetWork<Object> subscriber, String archiveId,String focusFlag) {
        // The builder is rebuilt on every call, so a changed base URL or gson in SlowSingleBean
        // takes effect on the next request. RxJavaCallAdapterFactory is what lets the ApiServer
        // method return an Observable; without it Retrofit has no adapter for that return type.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(MyGsonConverterFactory.create(SlowSingleBean.getInstance().gson))
                .baseUrl(SlowSingleBean.getInstance().getSlowjavaurl())
                .client(SlowSingleBean.client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        // The token is read now, not cached, so a refreshed token is used from the next call on;
        // the same map is the first argument of every ApiServer call in this class.
        Map<String, Object> map = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());
        FocusBody body = new FocusBody();
        body.archiveId = archiveId;
        body.focusFlag = focusFlag;
        // The RxJava adapter gives a cold Observable, so nothing goes over the network until
        // subscribe is called below; the map step runs each emitted item through HttpResultFunc
        // before the subscriber sees it.
        Observable<Object> observable = retrofit.create(ApiServer.class)
                .savePatientDoctorFocusRec(map, body)
                .map(new HttpResultFunc<Object>());
        // subscribeOn(io) runs the blocking HTTP execution off the main thread, and
        // observeOn(mainThread) moves the subscriber callbacks onto the UI thread.
        // unsubscribeOn(io) makes sure a cancel caused by unsubscribing also runs on io and not on
        // the caller's thread.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }

    /**
     * The archiveId is carried in the generic idBody's id field together with the paging values,
     * which are passed on as given with no range check.
     */
    public void manageplanfindByArchiveId(SubscriberNetWork<Object> subscriber, String archiveId,int pageIndex,int pageSize) {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(MyGsonConverterFactory.create(SlowSingleBean.getInstance().gson))
                .baseUrl(SlowSingleBean.getInstance().getSlowjavaurl())
                .client(SlowSingleBean.client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        Map<String, Object> map = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());
        idBody body = new idBody();
        body.id = archiveId;
        body.pageIndex = pageIndex;
        body.pageSize = pageSize;
        Observable<Object> observable = retrofit.create(ApiServer.class)
                .manageplanfindByArchiveId(map, body)
                .map(new HttpResultFunc<Object>());
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }

    /**
     * Uses the same idBody shape as the paged lookup but sets only id, so the paging fields stay
     * at whatever idBody defaults to.
     */
    public void manageplanstopById(SubscriberNetWork<Object> subscriber, String id) {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(MyGsonConverterFactory.create(SlowSingleBean.getInstance().gson))
                .baseUrl(SlowSingleBean.getInstance().getSlowjavaurl())
                .client(SlowSingleBean.client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        Map<String, Object> map = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());
        idBody body = new idBody();
        body.id = id;
        Observable<Object> observable = retrofit.create(ApiServer.class)
                .manageplanstopById(map, body)
                .map(new HttpResultFunc<Object>());
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }

    /**
     * Same request shape as manageplanstopById; only the ApiServer endpoint differs.
     */
    public void manageplandelete(SubscriberNetWork<Object> subscriber, String id) {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(MyGsonConverterFactory.create(SlowSingleBean.getInstance().gson))
                .baseUrl(SlowSingleBean.getInstance().getSlowjavaurl())
                .client(SlowSingleBean.client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        Map<String, Object> map = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());
        idBody body = new idBody();
        body.id = id;
        Observable<Object> observable = retrofit.create(ApiServer.class)
                .manageplandelete(map, body)
                .map(new HttpResultFunc<Object>());
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }

    /**
     * 随访疑似患者列表
     */
    public void findAppPatientList(Callback<HttpResult<FindAppPatientListBean>> callback, String[] diseases, String[] crowdTypes, String searchText, int pageIndex, int pageSize) {
        // This builder adds no call adapter because the ApiServer method returns a plain Call.
        // enqueue runs it asynchronously, and on Android Retrofit's default executor delivers the
        // Callback on the main thread.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(MyGsonConverterFactory.create(SlowSingleBean.getInstance().gson))
                .baseUrl(SlowSingleBean.getInstance().getSlowjavaurl())
                .client(SlowSingleBean.client)
                .build();
        Map<String, Object> map = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());
        // The disease and crowd-type arrays are passed by reference and serialized as they are
        // when the request is sent.
        FindAppPatientListBody body = new FindAppPatientListBody();
        body.searchText = searchText;
        body.diseases = diseases;
        body.pageIndex = pageIndex;
        body.pageSize = pageSize;
        body.crowdTypes = crowdTypes;
        // enqueue returns at once and the Call is not kept, so the caller has no handle to cancel
        // this request.
        retrofit.create(ApiServer.class).findAppPatientList(map, body).enqueue(callback);
    }

    /**
     * 随访疑似患者列表
     */
    public void findAppPatientListAndSpecial(Callback<HttpResult<FindAppPatientListBean>> callback, String[] diseases, String[] crowdTypes, String searchText, int pageIndex, int pageSize) {
        // Builds exactly the same body as findAppPatientList; only the endpoint differs, so a
        // change to the filter fields has to be made in both.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(MyGsonConverterFactory.create(SlowSingleBean.getInstance().gson))
                .baseUrl(SlowSingleBean.getInstance().getSlowjavaurl())
                .client(SlowSingleBean.client)
                .build();
        Map<String, Object> map = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());
        FindAppPatientListBody body = new FindAppPatientListBody();
        body.searchText = searchText;
        body.diseases = diseases;
        body.pageIndex = pageIndex;
        body.pageSize = pageSize;
        body.crowdTypes = crowdTypes;
        retrofit.create(ApiServer.class).findAppPatientListAndSpecial(map, body).enqueue(callback);
    }

    /**
     * 已完成随访患者列表
     */
    public void getFollowUpPatientList(Callback<HttpResult<FindAppPatientListBean>> callback, String[] diseases, String[] crowdTypes, String searchText, int pageIndex, int pageSize) {
        // Same body and response type as the two methods above, sent to the getFollowUpPatientList
        // endpoint.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(MyGsonConverterFactory.create(SlowSingleBean.getInstance().gson))
                .baseUrl(SlowSingleBean.getInstance().getSlowjavaurl())
                .client(SlowSingleBean.client)
                .build();
        Map<String, Object> map = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());
        FindAppPatientListBody body = new FindAppPatientListBody();
        body.searchText = searchText;
        body.diseases = diseases;
        body.pageIndex = pageIndex;
        body.pageSize = pageSize;
        body.crowdTypes = crowdTypes;
        retrofit.create(ApiServer.class).getFollowUpPatientList(map, body).enqueue(callback);
    }

    /**
     * 代办患者列表
     */
    public void findFollowUpPatientList(Callback<HttpResult<FindFollowUpPatientListBean>> callback, String[] diseases, String searchText, int pageIndex, int pageSize, String inquiryStatus) {
        // Paged list filtered by diseases and search text; inquiryStatus is only forwarded in one
        // case, see below.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(MyGsonConverterFactory.create(SlowSingleBean.getInstance().gson))
                .baseUrl(SlowSingleBean.getInstance().getSlowjavaurl())
                .client(SlowSingleBean.client)
                .build();
        Map<String, Object> map = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());
        FindFollowUpPatientListBody body = new FindFollowUpPatientListBody();
        body.searchText = searchText;
        body.diseases = diseases;
        body.pageIndex = pageIndex;
        body.pageSize = pageSize;
        // Only the value "3" is copied into the body. For example, "1" or "" leaves
        // body.inquiryStatus unset, while "3" sends it. inquiryStatus must not be null, because
        // equals is called on it and would throw a NullPointerException before any request is
        // made.
        if(inquiryStatus.equals("3")){
            body.inquiryStatus = inquiryStatus;
        }
        retrofit.create(ApiServer.class).findFollowUpPatientList(map, body).enqueue(callback);
    }

    /**
     * 推送随访表
     */
    public void sendInquiry(Callback<HttpResult<List<SendInquiryBean>>> callback, String archiveId) {
        // Returns a list of SendInquiryBean through the Callback; the request always carries
        // pushFlag true.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(MyGsonConverterFactory.create(SlowSingleBean.getInstance().gson))
                .baseUrl(SlowSingleBean.getInstance().getSlowjavaurl())
                .client(SlowSingleBean.client)
                .build();
        Map<String, Object> map = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());
        SendInquiryBody body = new SendInquiryBody();
        // The token goes both into the parameter map and into the body itself, and both are read
        // from SlowSingleBean at the same moment.
        body.token = SlowSingleBean.getInstance().getToken();
        body.archiveId = archiveId;
        body.pushFlag = true;
        retrofit.create(ApiServer.class).sendInquiry(map, body).enqueue(callback);
    }

    /**
     * 获取上次随访信息
     */
    public void findAppPatientInfo(Callback<HttpResult<FindAppPatientInfoBean>> callback, String userIndexId) {
        // The userIndexId argument is stored in the body's archiveId field, so callers pass the
        // archive id under this name.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(MyGsonConverterFactory.create(SlowSingleBean.getInstance().gson))
                .baseUrl(SlowSingleBean.getInstance().getSlowjavaurl())
                .client(SlowSingleBean.client)
                .build();
        Map<String, Object> map = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());
        FindAppPatientInfoBody body = new FindAppPatientInfoBody();
        body.archiveId = userIndexId;
        retrofit.create(ApiServer.class).findAppPatientInfo(map, body).enqueue(callback);

    }

    /**
     * 获取血压异常患者列表
     */
    public void findAbnormalList(Callback<HttpResult<FindAppPatientListBean>> callback, String[] strings, String searchText, int pageIndex, int pageSize,String day) {
        // Only searchText, the paging values and day go into the ExceptionPatientListBody; day is
        // a string sent unchanged.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(MyGsonConverterFactory.create(SlowSingleBean.getInstance().gson))
                .baseUrl(SlowSingleBean.getInstance().getSlowjavaurl())
                .client(SlowSingleBean.client)
                .build();
        Map<String, Object> map = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());
        ExceptionPatientListBody body = new ExceptionPatientListBody();
        body.searchText = searchText;
        body.pageIndex = pageIndex;
        body.pageSize = pageSize;
        body.day = day;
        retrofit.create(ApiServer.class).findAbnormalList(map, body).enqueue(callback);
    }

    /**
     * 获取心电图检查结果
     */
    public void lastDayData(Callback<HttpResult<LastDayDataBean>> callback, String idCardNo) {
        // Unlike every other method here, this one uses the standard GsonConverterFactory instead
        // of MyGsonConverterFactory, and the doctor base URL instead of the slow-disease one.
        // Responses are therefore parsed by plain Gson conversion with the shared gson instance.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(SlowSingleBean.getInstance().gson))
                .baseUrl(SlowSingleBean.getInstance().getDoctorjavaurl())
                .client(SlowSingleBean.client)
                .build();
        Map<String, Object> map = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());
        LastDayDataBody body = new LastDayDataBody();
        body.idCardNo = idCardNo;
        retrofit.create(ApiServer.class).lastDayData(map, body).enqueue(callback);

    }

    /**
     * 获取最新随访信息
     */
    public void findByIdCardNo(Callback<HttpResult<FindAppPatientInfoBean>> callback, String idCardNo) {
        // Looks the record up by idCardNo instead of archiveId, and expects the same
        // FindAppPatientInfoBean response type as findAppPatientInfo.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(MyGsonConverterFactory.create(SlowSingleBean.getInstance().gson))
                .baseUrl(SlowSingleBean.getInstance().getSlowjavaurl())
                .client(SlowSingleBean.client)
                .build();
        Map<String, Object> map = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());
        FindAppPatientInfoBody body = new FindAppPatientInfoBody();
        body.idCardNo = idCardNo;
        retrofit.create(ApiServer.class).findByIdCardNo(map, body).enqueue(callback);
    }

    /**
     * 获取集采的id
     */
    public void getUserIndexIdByArchiveId(Callback<HttpResult<FindAppPatientInfoBean>> callback, String userIndexId) {
        // As in findAppPatientInfo, the userIndexId argument travels in the archiveId field; only
        // the endpoint differs.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(MyGsonConverterFactory.create(SlowSingleBean.getInstance().gson))
                .baseUrl(SlowSingleBean.getInstance().getSlowjavaurl())
                .client(SlowSingleBean.client)
                .build();
        Map<String, Object> map = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());
        FindAppPatientInfoBody body = new FindAppPatientInfoBody();
        body.archiveId = userIndexId;
        retrofit.create(ApiServer.class).getUserIndexIdByArchiveId(map, body).enqueue(callback);
    }

    /**
     * 推送知识至服务管理
     */
    public void pushHealthInformation(Callback<HttpResult<Object>> callback, String ids, String educationType, String title, SendInquiryBody.ChronicInquiry[] patientList) {
        // The template id, education type and title are copied across as given; the patients are
        // sent as one joined string, not as an array.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(MyGsonConverterFactory.create(SlowSingleBean.getInstance().gson))
                .baseUrl(SlowSingleBean.getInstance().getSlowjavaurl())
                .client(SlowSingleBean.client)
                .build();
        Map<String, Object> map = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());
        PushHealthInformationBody body = new PushHealthInformationBody();
        body.templateId = ids;
        body.educationType = educationType;
        body.title = title;
        // Joins the patients' archiveIds with commas and no trailing comma; for three patients
        // with ids A, B and C the loop builds "A,", then "A,B,", then "A,B,C". An empty array
        // leaves the string "" and a null archiveId is appended as the text "null". A null
        // patientList throws at patientList.length. Each step makes a new String, which costs
        // little for short lists.
        String list = "";
        for (int i = 0; i < patientList.length; i++) {
            if (i == patientList.length - 1) {
                list = list + patientList[i].archiveId;
            } else {
                list = list + patientList[i].archiveId + ",";
            }
        }
        body.archiveIds = list;
        retrofit.create(ApiServer.class).pushHealthInformation(map, body).enqueue(callback);
    }

    /**
     * 设置已读
     */
    public void updateAlreadyRead(Callback<HttpResult<Object>> callback, String familySurveyId) {
        // The familySurveyId is sent in idBody's id field; the Callback receives an untyped
        // HttpResult.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(MyGsonConverterFactory.create(SlowSingleBean.getInstance().gson))
                .baseUrl(SlowSingleBean.getInstance().getSlowjavaurl())
                .client(SlowSingleBean.client)
                .build();
        Map<String, Object> map = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());
        idBody body = new idBody();
        body.id = familySurveyId;
        retrofit.create(ApiServer.class).updateAlreadyRead(map, body).enqueue(callback);
    }

    /**
     * 扫码上传列表
     */
    public void SaomaList(Callback<HttpResult<RelationqueryBean>> callback, String searchText, int pageIndex, int pageSize, String startDate, String endDate) {
        // Calls the relationquery endpoint; the start and end dates are strings passed unchanged,
        // with no format or order check.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(MyGsonConverterFactory.create(SlowSingleBean.getInstance().gson))
                .baseUrl(SlowSingleBean.getInstance().getSlowjavaurl())
                .client(SlowSingleBean.client)
                .build();
        Map<String, Object> map = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());
        RelationqueryBody body = new RelationqueryBody();
        body.searchText = searchText;
        body.pageIndex = pageIndex;
        body.pageSize = pageSize;
        body.startDate = startDate;
        body.endDate = endDate;
        // The doctor id comes from SlowSingleBean and not from the caller, so it has to be set
        // before this list is requested.
        body.userId = SlowSingleBean.getInstance().doctorId;
        retrofit.create(ApiServer.class).relationquery(map, body).enqueue(callback);
    }
    /**
     * Rx-style lookup keyed only by archiveId; the result reaches the subscriber on the main
     * thread.
     */
    public void findLastSignByArchiveId(SubscriberNetWork<Object> subscriber,String archiveId) {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(MyGsonConverterFactory.create(SlowSingleBean.getInstance().gson))
                .baseUrl(SlowSingleBean.getInstance().getSlowjavaurl())
                .client(SlowSingleBean.client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        Map<String, Object> map = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());
        FindLastSignByArchiveIdBody body= new FindLastSignByArchiveIdBody();
        body.archiveId=archiveId;
        Observable<Object> observable = retrofit.create(ApiServer.class)
                .findLastSignByArchiveId(map, body)
                .map(new HttpResultFunc<Object>());
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }

    /**
     * 计划列表
     */
    public void findCrowdTypeAndCron(SubscriberNetWork<Object> subscriber) {
        // Sends only the token map, with no request body; the endpoint is findCrowdTypeAndCron.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(MyGsonConverterFactory.create(SlowSingleBean.getInstance().gson))
                .baseUrl(SlowSingleBean.getInstance().getSlowjavaurl())
                .client(SlowSingleBean.client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        Map<String, Object> map = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());
        Observable<Object> observable = retrofit.create(ApiServer.class)
                .findCrowdTypeAndCron(map)
                .map(new HttpResultFunc<Object>());
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }

    /**
     *计划列表
     *
     */
    public void planfindCrowdTypeAndCron(SubscriberNetWork<Object> subscriber) {
        // Same shape as findCrowdTypeAndCron, with no body, but it calls the separate
        // planfindCrowdTypeAndCron endpoint.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(MyGsonConverterFactory.create(SlowSingleBean.getInstance().gson))
                .baseUrl(SlowSingleBean.getInstance().getSlowjavaurl())
                .client(SlowSingleBean.client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        Map<String, Object> map = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());
        Observable<Object> observable = retrofit.create(ApiServer.class)
                .planfindCrowdTypeAndCron(map)
                .map(new HttpResultFunc<Object>());
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }

    /**
     * Takes no arguments apart from the subscriber; only the token map is sent to getAllLabel.
     */
    public void getAllLabel(SubscriberNetWork<Object> subscriber) {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(MyGsonConverterFactory.create(SlowSingleBean.getInstance().gson))
                .baseUrl(SlowSingleBean.getInstance().getSlowjavaurl())
                .client(SlowSingleBean.client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        Map<String, Object> map = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());
        Observable<Object> observable = retrofit.create(ApiServer.class)
                .getAllLabel(map)
                .map(new HttpResultFunc<Object>());
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }

    /**
     * Replaces the labels of the record with the given id by sending the titles as a String array
     * in an EditLabelBody.
     */
    public void editLabel(SubscriberNetWork<Object> subscriber, String id, List<String> titls) {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(MyGsonConverterFactory.create(SlowSingleBean.getInstance().gson))
                .baseUrl(SlowSingleBean.getInstance().getSlowjavaurl())
                .client(SlowSingleBean.client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        Map<String, Object> map = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());
        EditLabelBody editLabelBody=new EditLabelBody();
        editLabelBody.id=id;
        // toArray with an array of exactly the list's size fills and returns that same array, so
        // the cast always succeeds. An empty list gives an empty array, and a null list throws
        // before the request is built.
        editLabelBody.labels= (String[]) titls.toArray(new String[titls.size()]);
        Observable<Object> observable = retrofit.create(ApiServer.class)
                .editLabel(map,editLabelBody)
                .map(new HttpResultFunc<Object>());
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }

    /**
     * The caller builds the PushReminderWhenDocSendMessageBody, and it is sent exactly as given,
     * with nothing filled in here.
     */
    public void pushReminderWhenDocSendMessage(SubscriberNetWork<Object> subscriber, PushReminderWhenDocSendMessageBody body) {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(MyGsonConverterFactory.create(SlowSingleBean.getInstance().gson))
                .baseUrl(SlowSingleBean.getInstance().getSlowjavaurl())
                .client(SlowSingleBean.client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        Map<String, Object> map = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());
        Observable<Object> observable = retrofit.create(ApiServer.class)
                .pushReminderWhenDocSendMessage(map,body)
                .map(new HttpResultFunc<Object>());
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }
    /**
     * Unlike the other Rx methods, the subscriber is the last parameter. The arguments map
     * positionally: id becomes the title, ids the archiveIds array and ids2 the
     * publicityEducationId, all posted to the batchPush endpoint.
     */
    public void batchEditLabel(String id,String[] ids,String ids2, SubscriberNetWork<Object> subscriber) {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(MyGsonConverterFactory.create(SlowSingleBean.getInstance().gson))
                .baseUrl(SlowSingleBean.getInstance().getSlowjavaurl())
                .client(SlowSingleBean.client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        Map<String, Object> map = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());
        // The ApiServer proxy is kept in a local variable here, but it is used for one call only,
        // just as in the other methods.
        ApiServer apiServer= retrofit.create(ApiServer.class);
        BatchPushBody body = new BatchPushBody();
        body.title=id;
        body.archiveIds=ids;
        body.publicityEducationId=ids2;
        Observable<Object> observable = apiServer
                .batchPush(map,body)
                .map(new HttpResultFunc<Object>());
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }

    /**
     * The subscriber is again passed last; id is sent as archiveId and tag as survivalStatus, both
     * unchanged.
     */
    public void updateSurvivalStatusOfPatient(String id,String tag, SubscriberNetWork<Object> subscriber) {

        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(MyGsonConverterFactory.create(SlowSingleBean.getInstance().gson))
                .baseUrl(SlowSingleBean.getInstance().getSlowjavaurl())
                .client(SlowSingleBean.client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        // Built from the token at call time, like every other request in this class.
        Map<String, Object> map = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());
        ApiServer apiServer= retrofit.create(ApiServer.class);
        UpdateSurvivalStatusOfPatientBody body = new UpdateSurvivalStatusOfPatientBody();
        body.archiveId=id;
        body.survivalStatus=tag;
        // The Observable is mapped and scheduled in exactly the same way as in the other Rx
        // methods, so errors and results arrive on the main thread.
        Observable<Object> observable = apiServer
                .updateSurvivalStatusOfPatient(map,body)
                .map(new HttpResultFunc<Object>());
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);



    }
}
