/*
 * Sends this package's patient screening requests to the server through Retrofit and RxJava: the
 * logged-in user's department list, in-hospital and clinic patient searches, and a change to a
 * patient's ignore flag. Every method builds its own Retrofit from the shared SlowSingleBean
 * settings (Gson converter, base URL, HTTP client). It fills a request body partly from
 * SlowSingleBean.getInstance().curLoginbean and sends it with a token parameter map from MapUtils.
 * Each response is mapped through HttpResultFunc, the request runs on the io scheduler, and
 * results reach the caller's SubscriberNetWork on the Android main thread. curLoginbean must be
 * set before any method is called, because every body reads it directly.
 */
package com.example.mylibraryslow.main.jiuzhenshaicha;

import com.example.mylibraryslow.SlowSingleBean;
import com.example.mylibraryslow.http.ApiServer;
import com.example.mylibraryslow.http.HttpResultFunc;
import com.example.mylibraryslow.http.MapUtils;
import com.example.mylibraryslow.http.MyGsonConverterFactory;
import com.example.mylibraryslow.http.SubscriberNetWork;
import com.example.mylibraryslow.modlebean.FindInHospitalPatientInfoListBody;
import com.example.mylibraryslow.modlebean.GetHospitalDeptListBody;

import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds no state, so its methods can be called in any order, and several requests can run at once,
 * each with its own subscriber.
 */
public class JiuzhenshaichaPresenter {
    //获取当前登陆人的科室
    public void getHospitalDeptList(SubscriberNetWork<Object> subscriber) {
        // A new Retrofit is built on every call from values read from SlowSingleBean at that
        // moment, so a changed base URL or client takes effect on the next request.
        Retrofit retrofit = new Retrofit
                .Builder()
                .addConverterFactory(MyGsonConverterFactory.create(SlowSingleBean.getInstance().gson))
                .baseUrl(SlowSingleBean.getInstance().getSlowjavaurl())
                .client(SlowSingleBean.client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        GetHospitalDeptListBody getHospitalDeptListBody = new GetHospitalDeptListBody();
        // Department and organization codes come from the logged-in user, not from the caller; a
        // null curLoginbean throws NullPointerException here, before any request is sent.
        getHospitalDeptListBody.deptCode = SlowSingleBean.getInstance().curLoginbean.deptCode;
        getHospitalDeptListBody.orgCode = SlowSingleBean.getInstance().curLoginbean.orgCode;
        Map<String, Object> params = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());
        // subscribeOn(io) keeps network work off the main thread, and observeOn(mainThread) lets
        // the subscriber update views directly. Every request in this class ends with this same
        // chain.
        retrofit.create(ApiServer.class).getHospitalDeptList(params, getHospitalDeptListBody)
                .map(new HttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //搜索条件
    public void findInHospitalPatientInfoList(SubscriberNetWork<Object> subscriber, String leaveHospitalFlag,
                                              String startDate, String endDate,
                                              String deptCode, String dept,
                                              String idCardNoOrNameOrPhone,
                                              String realNameAuthentication, String reportDoctor,
                                              String managePathName, String paadmAdmitDocDesc,
                                              String outPadDiagDesc,
                                              int pageIndex, int pageSize
    ) {
        Retrofit retrofit = new Retrofit
                .Builder()
                .addConverterFactory(MyGsonConverterFactory.create(SlowSingleBean.getInstance().gson))
                .baseUrl(SlowSingleBean.getInstance().getSlowjavaurl())
                .client(SlowSingleBean.client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        // Caller values are copied into the body unchanged, null or empty strings included;
        // orgCode is always taken from the login bean instead.
        FindInHospitalPatientInfoListBody findInHospitalPatientInfoListBody = new FindInHospitalPatientInfoListBody();
        findInHospitalPatientInfoListBody.orgCode = SlowSingleBean.getInstance().curLoginbean.orgCode;
        findInHospitalPatientInfoListBody.pageIndex = pageIndex;
        findInHospitalPatientInfoListBody.pageSize = pageSize;
        findInHospitalPatientInfoListBody.idCardNoOrNameOrPhone = idCardNoOrNameOrPhone;
        findInHospitalPatientInfoListBody.dept = dept;
        findInHospitalPatientInfoListBody.deptCode = deptCode;
        findInHospitalPatientInfoListBody.leaveHospitalFlag = leaveHospitalFlag;
        findInHospitalPatientInfoListBody.realNameAuthentication = realNameAuthentication;
        findInHospitalPatientInfoListBody.reportDoctor = reportDoctor;
        findInHospitalPatientInfoListBody.managePathName = managePathName;
        findInHospitalPatientInfoListBody.paadmAdmitDocDesc = paadmAdmitDocDesc;
        findInHospitalPatientInfoListBody.outPadDiagDesc = outPadDiagDesc;

        // The flag decides which body fields receive the date range. With "0" the range goes to
        // startDate/endDate and outStartDate/outEndDate stay unset. Any other value, for example
        // "1", puts the same two dates in outStartDate/outEndDate instead. leaveHospitalFlag must
        // not be null, because equals is called on it.
        if (leaveHospitalFlag.equals("0")) {
            findInHospitalPatientInfoListBody.startDate = startDate;
            findInHospitalPatientInfoListBody.endDate = endDate;
        } else {
            findInHospitalPatientInfoListBody.outStartDate = startDate;
            findInHospitalPatientInfoListBody.outEndDate = endDate;
        }
        Map<String, Object> params = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());
        ApiServer server = retrofit.create(ApiServer.class);
        // ishengzhong is read on every call and picks the SRM endpoint or the plain one. Both take
        // the same params and body, so changing the flag switches endpoints from the next search
        // on.
        if (SlowSingleBean.getInstance().ishengzhong) {
            server.findInHospitalPatientInfoListSRM(params, findInHospitalPatientInfoListBody)
                    .map(new HttpResultFunc<>())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        } else {
            server.findInHospitalPatientInfoList(params, findInHospitalPatientInfoListBody)
                    .map(new HttpResultFunc<>())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        }
    }

    //门诊患者
    public void findClinicPatientInfoList(SubscriberNetWork<Object> subscriber, String startDate,
                                          String endDate,
                                          String deptCode, String dept,
                                          String idCardNoOrNameOrPhone,
                                          String realNameAuthentication, String reportDoctor,
                                          String managePathName, String paadmAdmitDocDesc,
                                          String outPadDiagDesc,
                                          int pageIndex, int pageSize
    ) {
        Retrofit retrofit = new Retrofit
                .Builder()
                .addConverterFactory(MyGsonConverterFactory.create(SlowSingleBean.getInstance().gson))
                .baseUrl(SlowSingleBean.getInstance().getSlowjavaurl())
                .client(SlowSingleBean.client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        // The clinic search reuses the in-hospital body type but sets no leaveHospitalFlag, and
        // always puts the range in startDate/endDate.
        FindInHospitalPatientInfoListBody findInHospitalPatientInfoListBody = new FindInHospitalPatientInfoListBody();
        findInHospitalPatientInfoListBody.orgCode = SlowSingleBean.getInstance().curLoginbean.orgCode;
        findInHospitalPatientInfoListBody.pageIndex = pageIndex;
        findInHospitalPatientInfoListBody.pageSize = pageSize;
        findInHospitalPatientInfoListBody.idCardNoOrNameOrPhone = idCardNoOrNameOrPhone;
        findInHospitalPatientInfoListBody.dept = dept;
        findInHospitalPatientInfoListBody.deptCode = deptCode;
        findInHospitalPatientInfoListBody.startDate = startDate;
        findInHospitalPatientInfoListBody.endDate = endDate;
        findInHospitalPatientInfoListBody.paadmAdmitDocDesc = paadmAdmitDocDesc;
        findInHospitalPatientInfoListBody.realNameAuthentication = realNameAuthentication;
        findInHospitalPatientInfoListBody.reportDoctor = reportDoctor;
        findInHospitalPatientInfoListBody.managePathName = managePathName;
        findInHospitalPatientInfoListBody.outPadDiagDesc = outPadDiagDesc;

        Map<String, Object> params = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());
        ApiServer server = retrofit.create(ApiServer.class);
        // Same ishengzhong switch as the in-hospital search, choosing between
        // findClinicPatientInfoListSRM and findClinicPatientInfoList.
        if (SlowSingleBean.getInstance().ishengzhong) {
            server.findClinicPatientInfoListSRM(params, findInHospitalPatientInfoListBody)
                    .map(new HttpResultFunc<>())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        } else {
            server.findClinicPatientInfoList(params, findInHospitalPatientInfoListBody)
                    .map(new HttpResultFunc<>())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        }
    }

    //修改患者标记
    public void modifyPatientIgnoreFlag(SubscriberNetWork<Object> subscriber, String patientVisitStateType,
                                        String id, String ignoreFlagType
    ) {
        Retrofit retrofit = new Retrofit
                .Builder()
                .addConverterFactory(MyGsonConverterFactory.create(SlowSingleBean.getInstance().gson))
                .baseUrl(SlowSingleBean.getInstance().getSlowjavaurl())
                .client(SlowSingleBean.client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        // The caller's values are sent as given, and only orgCode comes from the login bean;
        // nothing here checks ignoreFlagType against the values noted in
        // ModifyPatientIgnoreFlagBody.
        ModifyPatientIgnoreFlagBody body = new ModifyPatientIgnoreFlagBody();
        body.orgCode = SlowSingleBean.getInstance().curLoginbean.orgCode;
        body.patientVisitStateType = patientVisitStateType;
        body.id = id;
        body.ignoreFlagType = ignoreFlagType;
        Map<String, Object> params = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());
        retrofit.create(ApiServer.class).modifyPatientIgnoreFlag(params, body)
                .map(new HttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
