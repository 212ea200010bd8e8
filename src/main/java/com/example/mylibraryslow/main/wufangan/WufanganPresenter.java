/*
 * Sends one page request for the list of patients awaiting a management plan and delivers the
 * parsed result to the caller's SubscriberNetWork on the Android main thread.
 */
package com.example.mylibraryslow.main.wufangan;

import com.example.mylibraryslow.SlowSingleBean;
import com.example.mylibraryslow.http.ApiServer;
import com.example.mylibraryslow.http.HttpResultFunc;
import com.example.mylibraryslow.http.MapUtils;
import com.example.mylibraryslow.http.MyGsonConverterFactory;
import com.example.mylibraryslow.http.SubscriberNetWork;
import com.example.mylibraryslow.modlebean.GetReportListBody;

import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WufanganPresenter  {


    public void findToBeManagePlanList(String name, int pageIndex, int pageSize, SubscriberNetWork<Object> subscriberNetWork) {

        // A new Retrofit instance is built on every call from the shared Gson, base URL and HTTP
        // client held by SlowSingleBean.
        Retrofit retrofit = new Retrofit.Builder().addConverterFactory(MyGsonConverterFactory.create(SlowSingleBean.getInstance().gson)).baseUrl(SlowSingleBean.getInstance().getSlowjavaurl()).client(SlowSingleBean.client).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        // Request parameters built around the current token are sent alongside the body.
        Map<String, Object> map = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());

        GetReportListBody body = new GetReportListBody();
        // The doctorId held by SlowSingleBean is sent as userId.
        body.userId = SlowSingleBean.getInstance().doctorId;
        body.patientName = name;
        body.pageIndex = pageIndex;
        body.pageSize = pageSize;


        // HttpResultFunc is applied to the response before it reaches the subscriber; network work
        // runs on the io scheduler and results come back on the main thread, so the callbacks can
        // touch views.
        Observable ob = retrofit.create(ApiServer.class).findToBeManagePlanList(map, body)
                //对结果进行解析
                .map(new HttpResultFunc())
                //异步订阅
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                //在主线程中执行
                .observeOn(AndroidSchedulers.mainThread());
        // Subscribing is what starts the request.
        ob.subscribe(subscriberNetWork);
    }
}
