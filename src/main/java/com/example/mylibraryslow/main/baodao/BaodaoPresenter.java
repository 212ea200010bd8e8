/*
 * Sends the report-list, status-update, label-list and batch-label requests to the server and
 * hands each reply to a subscriber that the caller passes in. Every method builds its own Retrofit
 * instance from the shared SlowSingleBean settings: the custom Gson converter, the base URL, the
 * shared client and the RxJava call adapter. Each then creates a parameter map from the current
 * token and fills a request body where one is needed. The ApiServer call is mapped through
 * HttpResultFunc, runs on the io scheduler and delivers its result on the Android main thread. No
 * state is kept between calls, so the methods can be called in any order.
 */
package com.example.mylibraryslow.main.baodao;

import com.example.mylibraryslow.SlowSingleBean;
import com.example.mylibraryslow.http.ApiServer;
import com.example.mylibraryslow.http.HttpResultFunc;
import com.example.mylibraryslow.http.MapUtils;
import com.example.mylibraryslow.http.MyGsonConverterFactory;
import com.example.mylibraryslow.http.SubscriberNetWork;
import com.example.mylibraryslow.modlebean.BatchEditLabelBody;
import com.example.mylibraryslow.modlebean.GetReportListBody;

import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BaodaoPresenter {


    /**
     * Parameter one is sent as startDate and two as endDate; the userId is not a parameter but is
     * read from the singleton's doctorId.
     */
    public void getReportList(String realname, String one, String two, String manageStatuType, int page, int pageSize, SubscriberNetWork<Object> mine) {
        // A new Retrofit is built on every call, so a changed base URL or client in SlowSingleBean
        // takes effect on the next request.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(MyGsonConverterFactory.create(SlowSingleBean.getInstance().gson))//传入自定义Gson
                .baseUrl(SlowSingleBean.getInstance().getSlowjavaurl())
                .client(SlowSingleBean.client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        // The token is read at call time, so the map carries whatever token the singleton holds
        // when the request starts.
        Map<String, Object> map = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());
        GetReportListBody body = new GetReportListBody();
        body.endDate = two;
        body.manageStatus = manageStatuType;
        body.pageIndex = page;
        body.pageSize = pageSize;
        body.startDate = one;

        body.userId = SlowSingleBean.getInstance().doctorId;

        body.patientName = realname;
        // Work starts only when subscribe runs; results reach the subscriber on the main thread,
        // so it may touch views directly.
        retrofit.create(ApiServer.class).
                getReportList(map, body)
                .map(new HttpResultFunc<Object>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mine);

    }

    /**
     * Marks the record with the given id by sending a fixed status, whatever the record's current
     * state.
     */
    public void updateStatus(String id, SubscriberNetWork<Object> id1) {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(MyGsonConverterFactory.create(SlowSingleBean.getInstance().gson))//传入自定义Gson
                .baseUrl(SlowSingleBean.getInstance().getSlowjavaurl())
                .client(SlowSingleBean.client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        updateStatusBody updateStatusBody = new updateStatusBody();
        updateStatusBody.id = id;
        // The status is always the string "1"; this method has no way to send any other value.
        updateStatusBody.status = "1";

        Map<String, Object> map = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());

        retrofit.create(ApiServer.class).updateStatus
                (map, updateStatusBody)
                .map(new HttpResultFunc<Object>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(id1);
    }

    /**
     * Unlike getReportList, the doctor id comes from the caller, and the end time comes before the
     * start time in the parameter list.
     */
    public void getPCPatientReportList(String realname, String endtime, String starttime, String doctorId, String manageStatuType, int mPageSize, int mPageno, SubscriberNetWork<Object> mine) {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(MyGsonConverterFactory.create(SlowSingleBean.getInstance().gson))//传入自定义Gson
                .baseUrl(SlowSingleBean.getInstance().getSlowjavaurl())
                .client(SlowSingleBean.client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        PCPatientReportListBody pcPatientReportListBody = new PCPatientReportListBody();
        pcPatientReportListBody.patientName = realname;
        pcPatientReportListBody.endDate = endtime;
        pcPatientReportListBody.startDate = starttime;
        pcPatientReportListBody.userId = doctorId;
        pcPatientReportListBody.manageStatus = manageStatuType;
        // Paging values are sent as strings, so a page size of 20 and page 1 become "20" and "1"
        // in the body.
        pcPatientReportListBody.pageSize = mPageSize + "";
        pcPatientReportListBody.pageIndex = mPageno + "";
        Map<String, Object> map = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());
        // orgCode is never assigned here, so the body leaves it null.
        retrofit.create(ApiServer.class).getPCPatientReportList
                (map, pcPatientReportListBody)
                .map(new HttpResultFunc<Object>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mine);
    }

    /**
     * 编辑标签 获取所有标签
     */
    public void getAllLabel(SubscriberNetWork<Object> mine) {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(MyGsonConverterFactory.create(SlowSingleBean.getInstance().gson))//传入自定义Gson
                .baseUrl(SlowSingleBean.getInstance().getSlowjavaurl())
                .client(SlowSingleBean.client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        Map<String, Object> map = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());
        retrofit.create(ApiServer.class).getAllLabel(map)
                .map(new HttpResultFunc<Object>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mine);
    }

    /**
     * 批量编辑标签
     */
    public void batchEditLabel(List patientLabelReqDTOList, SubscriberNetWork<Object> mine) {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(MyGsonConverterFactory.create(SlowSingleBean.getInstance().gson))//传入自定义Gson
                .baseUrl(SlowSingleBean.getInstance().getSlowjavaurl())
                .client(SlowSingleBean.client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        Map<String, Object> map = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());
        ApiServer apiServer = retrofit.create(ApiServer.class);
        BatchEditLabelBody batchEditLabelBody = new BatchEditLabelBody();
        batchEditLabelBody.patientLabelReqDTOList = patientLabelReqDTOList;
        apiServer.batchEditLabel(map, batchEditLabelBody)
                .map(new HttpResultFunc<Object>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mine);
    }
}
