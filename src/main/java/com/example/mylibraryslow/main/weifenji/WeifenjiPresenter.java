/*
 * Sends the pending-grading list request and passes the result to the caller's subscriber. Each
 * call builds a new Retrofit instance from the Gson, base URL and client held in the
 * SlowSingleBean singleton. It then posts a GetReportListBody carrying the doctor id, patient
 * name, page index and page size, together with a parameter map built from the token. The response
 * is mapped through HttpResultFunc, fetched on the io scheduler and delivered on the Android main
 * thread, so the callbacks may update views directly.
 */
package com.example.mylibraryslow.main.weifenji;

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

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WeifenjiPresenter {

    public void findPendingGradingList(String strPatientName, int strPageIndex, int strPageSize, SubscriberNetWork<Object> mNetWork) {
        // The client is rebuilt on every call, so changes to the singleton's URL, client or Gson
        // take effect on the next request.
        final Retrofit retrofit = new Retrofit
                .Builder()
                .addConverterFactory(MyGsonConverterFactory.create(SlowSingleBean.getInstance().gson))
                .baseUrl(SlowSingleBean.getInstance().getSlowjavaurl())
                .client(SlowSingleBean.getInstance().client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        // Extra request parameters built around the current login token.
        Map<String, Object> map = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());

        GetReportListBody getOutpatientList = new GetReportListBody();
        // The doctor id from the singleton is sent as userId, so results are scoped to the
        // signed-in doctor.
        getOutpatientList.userId = SlowSingleBean.getInstance().doctorId;
        getOutpatientList.patientName = strPatientName;
        getOutpatientList.pageIndex = strPageIndex;
        getOutpatientList.pageSize = strPageSize;

        // The subscription is not returned; the only outcome the caller sees is the callbacks on
        // mNetWork.
        ApiServer apiStore = retrofit.create(ApiServer.class);
        //调用
        apiStore.findPendingGradingList(
                map, getOutpatientList)
                //对 Observable 进行一些映射状变化，将会转换出我们‘上面决定’
                // 的那种类型的 Observable，这样它就可以正常的被 Subscriber订阅了
                .map(new HttpResultFunc<Object>())
                .subscribeOn(Schedulers.io())//在io线程执行事件
                .unsubscribeOn(Schedulers.io())
                //对结果订阅，当onNext和OnComplete后会执行回调内容。
                //observeOn(AndroidSchedulers.mainThread() )限定观察者的onNext和OnComplete在主线程执行
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mNetWork);
    }

}
