/*
 * Sends the resident-category page's requests. Each public method fills a request body, gets a
 * freshly built ApiServer and a token header, and passes the call to run. run unwraps the
 * HttpResult on an IO thread and delivers the data or the error to the given subscriber on the
 * main thread. Nothing is returned; the caller stops a request by unsubscribing the subscriber.
 */
package com.example.mylibraryslow.main.Residentstape;

import com.example.mylibraryslow.SlowSingleBean;
import com.example.mylibraryslow.http.ApiServer;
import com.example.mylibraryslow.http.HttpResult;
import com.example.mylibraryslow.http.HttpResultFunc;
import com.example.mylibraryslow.http.MapUtils;
import com.example.mylibraryslow.http.MyGsonConverterFactory;
import com.example.mylibraryslow.http.SubscriberNetWork;

import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 居民分类页的请求: 按人群分类、关注居民、专病管理菜单与某个管理路径的成员
 */
public class ResidentsTapePresenter {

    /**
     * Builds a new Retrofit instance on every request. The Gson, base URL and OkHttp client are
     * read from SlowSingleBean at call time, so a changed base URL applies to the next request.
     */
    private ApiServer api() {
        return new Retrofit.Builder()
                .addConverterFactory(MyGsonConverterFactory.create(SlowSingleBean.getInstance().gson))
                .baseUrl(SlowSingleBean.getInstance().getSlowjavaurl())
                .client(SlowSingleBean.getInstance().client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build().create(ApiServer.class);
    }

    private Map<String, Object> headers() {
        // The token is read per request, so a token renewed after login is sent on the next call.
        // A null token becomes "".
        return MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());
    }

    private void run(Observable<HttpResult<Object>> observable, SubscriberNetWork<Object> subscriber) {
        // HttpResultFunc runs inside the stream, so a non-"0" code arrives as onError. Network and
        // mapping work happen on an IO thread, while the subscriber's callbacks run on the Android
        // main thread and can touch views.
        observable.map(new HttpResultFunc<Object>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void findAppPatientList_fenlei(SubscriberNetWork<Object> subscriber, String[] diseases, int crowdType, String[] crowdTypes, int pageIndex, int pageSize) {
        ResidentsBody body = new ResidentsBody();
        body.diseases = diseases;
        body.crowdType = crowdType;
        body.crowdTypes = crowdTypes;
        // This body carries the page fields as strings, so 1 is sent as "1". The query body below
        // keeps them as ints.
        body.pageIndex = "" + pageIndex;
        body.pageSize = "" + pageSize;
        // The body carries both a single crowdType and a crowdTypes array.
        run(api().findAppPatientList_fenlei(headers(), body), subscriber);
    }

    public void query(SubscriberNetWork<Object> subscriber, String orgCode, String doctorId, int pageIndex, int pageSize) {
        queryBody body = new queryBody();
        body.orgCode = orgCode;
        body.doctorId = doctorId;
        body.pageIndex = pageIndex;
        body.pageSize = pageSize;
        run(api().query(headers(), body), subscriber);
    }

    public void findMangePlanCounts(SubscriberNetWork<Object> subscriber, String orgCode, String doctorId) {
        zhuanbingguanliBody body = new zhuanbingguanliBody();
        body.orgCode = orgCode;
        body.doctorId = doctorId;
        run(api().findMangePlanCounts(headers(), body), subscriber);
    }

    /**
     * The parameter order here is pageSize then pageIndex, unlike the other methods, so callers
     * must pass them in that order.
     */
    public void PlanCountsquery(SubscriberNetWork<Object> subscriber, int pageSize, int pageIndex, String managePathId, String doctorId, String orgCode) {
        PlanCountsqueryBody body = new PlanCountsqueryBody();
        body.pageSize = "" + pageSize;
        body.pageIndex = "" + pageIndex;
        body.managePathId = managePathId;
        // The doctor id is sent under the field name manageDoctorCode.
        body.manageDoctorCode = doctorId;
        body.orgCode = orgCode;
        run(api().PlanCountsquery(headers(), body), subscriber);
    }
}
