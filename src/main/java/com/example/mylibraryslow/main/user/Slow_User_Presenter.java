/*
 * Builds and sends ApiServer requests for the user screens, one request per method. Each method
 * creates a fresh Retrofit instance from the SlowSingleBean singleton's Gson, HTTP client and base
 * URL, adds the token-based parameter map, fills a request body and fires the call. Methods that
 * take a retrofit2.Callback enqueue a Call and leave response handling to that callback. Methods
 * that take a SubscriberNetWork add the RxJava call adapter, pass the result through
 * HttpResultFunc, run the request on the IO scheduler and deliver it on the Android main thread.
 * No state is kept between calls, so the singleton must already hold the token and ids the chosen
 * method reads.
 */
package com.example.mylibraryslow.main.user;

import com.example.mylibraryslow.SlowSingleBean;
import com.example.mylibraryslow.http.ApiServer;
import com.example.mylibraryslow.http.HttpResult;
import com.example.mylibraryslow.http.HttpResultFunc;
import com.example.mylibraryslow.http.MapUtils;
import com.example.mylibraryslow.http.MyGsonConverterFactory;
import com.example.mylibraryslow.http.SubscriberNetWork;
import com.example.mylibraryslow.modlebean.FindByDictNameBySortBody;
import com.example.mylibraryslow.modlebean.FindFollowUpPatientListBody;
import com.example.mylibraryslow.modlebean.FindappBody;
import com.example.mylibraryslow.modlebean.GenerateQrCodeBody;
import com.example.mylibraryslow.modlebean.GetCourseListBody;
import com.example.mylibraryslow.modlebean.GetReportListBody;
import com.example.mylibraryslow.modlebean.GetTodayCountByDoctorBody;
import com.example.mylibraryslow.modlebean.GetTotalScoreBean;
import com.example.mylibraryslow.modlebean.GetTotalScoreBody;
import com.example.mylibraryslow.modlebean.ParametergetParameterValueBody;
import com.example.mylibraryslow.modlebean.QrBuildBean;
import com.example.mylibraryslow.modlebean.QrBuildBody;
import com.example.mylibraryslow.modlebean.RecipeCountBody;
import com.example.mylibraryslow.modlebean.SubOrgFlagBody;
import com.example.mylibraryslow.modlebean.TokenBody;
import com.example.mylibraryslow.modlebean.UpdateAppUserInfoBody;
import com.example.mylibraryslow.modlebean.VideoListBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Has no fields; every method reads what it needs from SlowSingleBean.getInstance() at call time,
 * so one instance can be reused and changes made to the singleton apply to the next request.
 */
public class Slow_User_Presenter {
    public Slow_User_Presenter() {

    }

    public void findAppById(retrofit2.Callback<HttpResult<FindappBody>> subscriber) {
        // A new builder is made on every call, pairing MyGsonConverterFactory built from the
        // shared Gson with the slowjavaurl host.
        Retrofit.Builder bulder = new Retrofit.Builder().addConverterFactory(MyGsonConverterFactory
                .create(SlowSingleBean.getInstance().gson)).baseUrl(SlowSingleBean.getInstance().getSlowjavaurl());
        // Only the Retrofit wrapper is rebuilt per request; the HTTP client is the one instance
        // held by the singleton and shared by every method here.
        Retrofit retrofit = bulder.client(SlowSingleBean.getInstance().client).build();

        // Every method in this class passes a map built this way from the current token as the
        // first ApiServer argument.
        Map<String, Object> map = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());

        TokenBody body = new TokenBody();
        // The token is sent twice here, once through the parameter map and once in the body's
        // token field.
        body.token = SlowSingleBean.getInstance().getToken();


        // create returns a proxy of the ApiServer interface whose methods yield the Call
        // configured by their annotations.
        ApiServer service = retrofit.create(ApiServer.class);
        Call<HttpResult<FindappBody>> call = service.findAppById(map, body);
        // enqueue returns at once; the outcome arrives later in the callback's onResponse or
        // onFailure, which Retrofit on Android runs on the main thread by default.
        call.enqueue(subscriber);

    }

    /**
     * Returns nothing; the server's reply goes to subscriber. UserInfoAdapter passes the same type
     * codes 100 and 200 to InputActivity.
     */
    public void updateAppUserInfo(retrofit2.Callback<HttpResult<Object>> subscriber, String info, int type) {
        Retrofit.Builder bulder = new Retrofit.Builder().addConverterFactory(MyGsonConverterFactory
                .create(SlowSingleBean.getInstance().gson)).baseUrl(SlowSingleBean.getInstance().getSlowjavaurl());
        Retrofit retrofit = bulder.client(SlowSingleBean.getInstance().client).build();

        Map<String, Object> map = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());

        UpdateAppUserInfoBody body = new UpdateAppUserInfoBody();
        // type picks the field: 100 fills introduction and 200 fills goodAtField, so type 200 with
        // info "x" sends only goodAtField "x"; any other type still sends the request, with
        // neither field set.
        if (type == 100) {
            body.introduction = info;
        } else if (type == 200) {
            body.goodAtField = info;
        }

        ApiServer service = retrofit.create(ApiServer.class);
        Call<HttpResult<Object>> call = service.updateAppUserInfo(map, body);
        call.enqueue(subscriber);
    }

    public void getSubOrgFlag(retrofit2.Callback<HttpResult<Object>> subscriber, String orgCode) {
        Retrofit.Builder bulder = new Retrofit.Builder().addConverterFactory(MyGsonConverterFactory
                .create(SlowSingleBean.getInstance().gson)).baseUrl(SlowSingleBean.getInstance().getSlowjavaurl());
        Retrofit retrofit = bulder.client(SlowSingleBean.getInstance().client).build();

        Map<String, Object> map = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());

        SubOrgFlagBody body = new SubOrgFlagBody();
        // The caller's orgCode is sent unchanged, and the reply is typed as Object, so the
        // callback must interpret the returned data itself.
        body.orgCode = orgCode;

        ApiServer service = retrofit.create(ApiServer.class);
        Call<HttpResult<Object>> call = service.getSubOrgFlag(map, body);
        call.enqueue(subscriber);
    }

    /***
     *  孕期管理---- 查询总的 随访&预产期预警&重点关注&高危孕产妇&已关注
     * @param subscriber
     */
    public void findFollowUpPatientCount(retrofit2.Callback<HttpResult<Object>> subscriber) {
        Retrofit.Builder builder = new Retrofit.Builder().addConverterFactory(MyGsonConverterFactory
                .create(SlowSingleBean.getInstance().gson)).baseUrl(SlowSingleBean.getInstance().getSlowjavaurl());
        Retrofit retrofit = builder.client(SlowSingleBean.getInstance().client).build();

        Map<String, Object> map = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());

        // Sends the same token-only body as findAppById, to a different endpoint.
        TokenBody body = new TokenBody();
        body.token = SlowSingleBean.getInstance().getToken();

        ApiServer service = retrofit.create(ApiServer.class);
        Call<HttpResult<Object>> call = service.findFollowUpPatientCount(map, body);
        call.enqueue(subscriber);
    }


    /***
     * 孕期关怀- 数据异常
     * @param subscriber
     */
    public void findAbnormalCount(retrofit2.Callback<HttpResult<Object>> subscriber) {
        Retrofit.Builder builder = new Retrofit.Builder().addConverterFactory(MyGsonConverterFactory
                .create(SlowSingleBean.getInstance().gson)).baseUrl(SlowSingleBean.getInstance().getSlowjavaurl());
        Retrofit retrofit = builder.client(SlowSingleBean.getInstance().client).build();

        Map<String, Object> map = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());

        TokenBody body = new TokenBody();
        body.token = SlowSingleBean.getInstance().getToken();
        // day is always sent as the fixed string "0"; callers cannot change it through this
        // method.
        body.day = "0";

        ApiServer service = retrofit.create(ApiServer.class);
        Call<HttpResult<Object>> call = service.findAbnormalCount(map, body);
        call.enqueue(subscriber);
    }


    /**
     * 线上课堂列表    孕产期课程 doctorjavaurl
     *
     * @param subscriber
     */
    public void getCourseList(retrofit2.Callback<HttpResult<VideoListBean>> subscriber) {
        // Unlike most methods here, this request goes to the doctorjavaurl host.
        Retrofit.Builder builder = new Retrofit.Builder().addConverterFactory(MyGsonConverterFactory
                .create(SlowSingleBean.getInstance().gson)).baseUrl(SlowSingleBean.getInstance().getDoctorjavaurl());
        Retrofit retrofit = builder.client(SlowSingleBean.getInstance().client).build();

        Map<String, Object> map = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());
        GetCourseListBody body = new GetCourseListBody();
        // Always asks for page 1 with a page size of 6, so at most the first six courses come back
        // through this method.
        body.pageIndex = 1;
        body.pageSize = 6;

        ApiServer service = retrofit.create(ApiServer.class);
        Call<HttpResult<VideoListBean>> call = service.getCourseList(map, body);
        call.enqueue(subscriber);
    }


    /**
     * 获取慢病公众号二维码  slowjavaurl
     *
     * @param subscriber
     */
    public void generateQrCode(retrofit2.Callback<HttpResult<Object>> subscriber, String code) {
        Retrofit.Builder builder = new Retrofit.Builder().addConverterFactory(MyGsonConverterFactory
                .create(SlowSingleBean.getInstance().gson)).baseUrl(SlowSingleBean.getInstance().getSlowjavaurl());
        Retrofit retrofit = builder.client(SlowSingleBean.getInstance().client).build();

        Map<String, Object> map = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());

        GenerateQrCodeBody body = new GenerateQrCodeBody();
        // The expiry is fixed at 7200 seconds, which is two hours.
        body.expireSeconds = "7200";
        body.qrCodeType = "QR_STR_SCENE";
        // The caller's code is prefixed, so code "A1" becomes "DOC:A1"; a null code becomes
        // "DOC:null" through Java string concatenation.
        body.qrCodeContent = "DOC:" + code;
        ApiServer service = retrofit.create(ApiServer.class);
        Call<HttpResult<Object>> call = service.generateQrCode(map, body);
        call.enqueue(subscriber);
    }

    /**
     * 产康小程序二维码
     *
     * @param subscriber
     * @param body
     */
    public void qrbuild(retrofit2.Callback<HttpResult<QrBuildBean>> subscriber, QrBuildBody body) {
        // Uses the stock GsonConverterFactory instead of MyGsonConverterFactory, and the
        // doctorjavaurl host; the caller supplies the whole QrBuildBody.
        Retrofit.Builder builder = new Retrofit.Builder().addConverterFactory(GsonConverterFactory
                .create(SlowSingleBean.getInstance().gson)).baseUrl(SlowSingleBean.getInstance().getDoctorjavaurl());
        Retrofit retrofit = builder.client(SlowSingleBean.getInstance().client).build();

        Map<String, Object> map = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());

        ApiServer service = retrofit.create(ApiServer.class);
        Call<HttpResult<QrBuildBean>> call = service.qrbuild(map, body);
        call.enqueue(subscriber);
    }

    /**
     * 医护积分查询接口
     *
     * @param subscriber
     */
    public void getTotalScore(retrofit2.Callback<HttpResult<GetTotalScoreBean>> subscriber) {
        // Sent to the doctorjavaurl host with MyGsonConverterFactory.
        Retrofit.Builder builder = new Retrofit.Builder().addConverterFactory(MyGsonConverterFactory
                .create(SlowSingleBean.getInstance().gson)).baseUrl(SlowSingleBean.getInstance().getDoctorjavaurl());
        Retrofit retrofit = builder.client(SlowSingleBean.getInstance().client).build();

        Map<String, Object> map = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());
        GetTotalScoreBody body = new GetTotalScoreBody();
        // Reads the thirdId field directly, while getRecipeCountByDoctorIdnew reads it through
        // getThirdId().
        body.userId = SlowSingleBean.getInstance().thirdId;

        ApiServer service = retrofit.create(ApiServer.class);
        Call<HttpResult<GetTotalScoreBean>> call = service.getTotalScore(map, body);
        call.enqueue(subscriber);
    }

    /***
     * 处方总数
     * @param subscriber
     */
    public void getRecipeCountByDoctorIdnew(retrofit2.Callback<HttpResult<Object>> subscriber) {
        // Also uses the stock GsonConverterFactory, here with the slowjavaurl host.
        Retrofit.Builder builder = new Retrofit.Builder().addConverterFactory(GsonConverterFactory
                .create(SlowSingleBean.getInstance().gson)).baseUrl(SlowSingleBean.getInstance().getSlowjavaurl());
        Retrofit retrofit = builder.client(SlowSingleBean.getInstance().client).build();

        Map<String, Object> map = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());

        RecipeCountBody body = new RecipeCountBody();
        body.token = SlowSingleBean.getInstance().getToken();
        // Requires curLoginbean to be set; if it is null this line throws NullPointerException
        // before any request is built.
        body.orgCode = SlowSingleBean.getInstance().curLoginbean.recipeOrgCode;
        // The body carries the token, the login's recipeOrgCode and the third-party id as
        // doctorId.
        body.doctorId = SlowSingleBean.getInstance().getThirdId();

        ApiServer service = retrofit.create(ApiServer.class);
        Call<HttpResult<Object>> call = service.getRecipeCountByDoctorIdNew(map, body);
        call.enqueue(subscriber);
    }

    /**
     * 系统消息
     *
     * @param subscriber
     */
    public void relationgetReportCount(SubscriberNetWork<Object> subscriber) {
        Retrofit.Builder builder = new Retrofit.Builder().addConverterFactory(MyGsonConverterFactory
                .create(SlowSingleBean.getInstance().gson)).baseUrl(SlowSingleBean.getInstance().getSlowjavaurl());
        // The RxJava call adapter lets ApiServer methods return an Observable instead of a Call;
        // the .map and .subscribeOn chain below depends on it.
        Retrofit retrofit = builder.client(SlowSingleBean.getInstance().client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        Map<String, Object> map = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());

        GetReportListBody body = new GetReportListBody();
        // The singleton's doctorId is sent as userId, and manageStatus is always the fixed string
        // "0".
        body.userId = SlowSingleBean.getInstance().doctorId;
        body.manageStatus = "0";
        // The request runs on Schedulers.io() and unsubscription also happens there. Each result
        // passes through HttpResultFunc and then reaches the subscriber on the Android main
        // thread, so the subscriber may touch views.
        retrofit.create(ApiServer.class)
                .relationgetReportCount(map, body)
                .map(new HttpResultFunc<Object>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /***
     * 孕期管理---- 待评分
     */
    public void findPendingGradingCount(SubscriberNetWork<Object> subscriber) {
        Retrofit.Builder builder = new Retrofit.Builder().addConverterFactory(MyGsonConverterFactory
                .create(SlowSingleBean.getInstance().gson)).baseUrl(SlowSingleBean.getInstance().getSlowjavaurl());
        Retrofit retrofit = builder.client(SlowSingleBean.getInstance().client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        Map<String, Object> map = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());

        // The body is sent as newly constructed; no fields are set on it here.
        FindFollowUpPatientListBody body = new FindFollowUpPatientListBody();
        retrofit.create(ApiServer.class)
                .findPendingGradingCount(map, body)
                .map(new HttpResultFunc<Object>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /***
     * 孕期管理---- 待制定计划
     *
     */
    public void findToBeManagePlanCount(SubscriberNetWork<Object> subscriber) {
        Retrofit.Builder builder = new Retrofit.Builder().addConverterFactory(MyGsonConverterFactory
                .create(SlowSingleBean.getInstance().gson)).baseUrl(SlowSingleBean.getInstance().getSlowjavaurl());
        Retrofit retrofit = builder.client(SlowSingleBean.getInstance().client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        Map<String, Object> map = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());

        FindFollowUpPatientListBody body = new FindFollowUpPatientListBody();
        // Uses the same Rx pipeline and empty body as findPendingGradingCount; only the endpoint
        // differs.
        retrofit.create(ApiServer.class)
                .findToBeManagePlanCount(map, body)
                .map(new HttpResultFunc<Object>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 获取医生的问诊统计  用于获取图文咨询待回复的数字
     *
     * @param subscriber
     */
    public void getTodayCountByDoctor(SubscriberNetWork<Object> subscriber) {
        Retrofit.Builder builder = new Retrofit.Builder().addConverterFactory(MyGsonConverterFactory
                .create(SlowSingleBean.getInstance().gson)).baseUrl(SlowSingleBean.getInstance().getSlowjavaurl());
        Retrofit retrofit = builder.client(SlowSingleBean.getInstance().client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        Map<String, Object> map = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());

        GetTodayCountByDoctorBody body = new GetTodayCountByDoctorBody();
        // orgCode comes from the singleton's getOrgCode(), and the endpoint called is
        // apptgetTodayCountByDoctor.
        body.orgCode = SlowSingleBean.getInstance().getOrgCode();
        retrofit.create(ApiServer.class)
                .apptgetTodayCountByDoctor(map, body)
                .map(new HttpResultFunc<Object>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /***
     * 我的提醒
     * @param subscriber
     */
    public void findByDictNameBySort(SubscriberNetWork<Object> subscriber) {
        Retrofit.Builder builder = new Retrofit.Builder().addConverterFactory(MyGsonConverterFactory
                .create(SlowSingleBean.getInstance().gson)).baseUrl(SlowSingleBean.getInstance().getSlowjavaurl());
        Retrofit retrofit = builder.client(SlowSingleBean.getInstance().client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        Map<String, Object> map = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());

        // Sent as newly constructed, with no fields set here.
        FindByDictNameBySortBody body = new FindByDictNameBySortBody();
        retrofit.create(ApiServer.class)
                .findByDictNameBySort(map, body)
                .map(new HttpResultFunc<Object>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * 参数配置项 服务平台
     *
     * @param subscriber
     */
    public void parametergetParameterValue(String orgCode, SubscriberNetWork<Object> subscriber) {
        Retrofit.Builder builder = new Retrofit.Builder().addConverterFactory(MyGsonConverterFactory
                .create(SlowSingleBean.getInstance().gson)).baseUrl(SlowSingleBean.getInstance().getSlowjavaurl());
        Retrofit retrofit = builder.client(SlowSingleBean.getInstance().client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        Map<String, Object> map = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());

        ParametergetParameterValueBody body = new ParametergetParameterValueBody();
        // The orgCode argument is sent as allotCode, and parameterName selects which configuration
        // value is requested.
        body.allotCode = orgCode;
        body.parameterName = "QR_CODE_JUMP_OFFICIAL_ACCOUNT";
        retrofit.create(ApiServer.class)
                .parametergetParameterValue(map, body)
                .map(new HttpResultFunc<Object>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 参数配置项 判断是否是生众
     *
     * @param subscriber
     */
    public void parametergetParameterValue_isshengzhong(SubscriberNetWork<Object> subscriber) {
        Retrofit.Builder builder = new Retrofit.Builder().addConverterFactory(MyGsonConverterFactory
                .create(SlowSingleBean.getInstance().gson)).baseUrl(SlowSingleBean.getInstance().getSlowjavaurl());
        Retrofit retrofit = builder.client(SlowSingleBean.getInstance().client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        Map<String, Object> map = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());

        ParametergetParameterValueBody body = new ParametergetParameterValueBody();
        // Calls the same endpoint as parametergetParameterValue with a different parameterName and
        // without setting allotCode.
        body.parameterName = "PLATFROM_CODE";
        retrofit.create(ApiServer.class)
                .parametergetParameterValue(map, body)
                .map(new HttpResultFunc<Object>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
