/*
 * Issues the paged list request for the activity. Each call builds a Retrofit instance from the
 * Gson, HTTP client and base URL held by SlowSingleBean. It sends a body with page number, page
 * size and org code, plus a parameter map built from the stored token. The response is unwrapped
 * by HttpResultFunc, fetched on the io scheduler and delivered on the main thread to the caller's
 * subscriber.
 */
package com.example.mylibraryslow.main.jinriyuyue;

import com.example.mylibraryslow.SlowSingleBean;
import com.example.mylibraryslow.http.ApiServer;
import com.example.mylibraryslow.http.HttpResultFunc;
import com.example.mylibraryslow.http.MapUtils;
import com.example.mylibraryslow.http.MyGsonConverterFactory;
import com.example.mylibraryslow.http.SubscriberNetWork;
import com.example.mylibraryslow.modlebean.ApptqueryListBody;

import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JinriyuyuePresenter {

    public void apptqueryList(int pageIndex, int pageSize , SubscriberNetWork<Object> subscriberNetWork) {
        // A new Retrofit instance is built on every call, so a changed base URL or client in
        // SlowSingleBean takes effect on the next request.
        Retrofit.Builder builder = new Retrofit.Builder()
                .addConverterFactory(MyGsonConverterFactory.create(SlowSingleBean.getInstance().gson))
                .baseUrl(SlowSingleBean.getInstance().getSlowjavaurl());
        Retrofit retrofit = builder.client(SlowSingleBean.getInstance().client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        // The token-based parameter map goes into the request alongside the body.
        Map<String, Object> map = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());
        ApptqueryListBody ma = new ApptqueryListBody();
        ma.pageIndex=pageIndex;
        ma.pageSize=pageSize;
        ma.orgCode=SlowSingleBean.getInstance().getOrgCode();


        // HttpResultFunc unwraps the response before the subscriber sees it; observeOn(mainThread)
        // lets the subscriber's callbacks update views.
        retrofit.create(ApiServer.class).apptqueryList(map,ma)
                .map(new HttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriberNetWork);
    }
}
