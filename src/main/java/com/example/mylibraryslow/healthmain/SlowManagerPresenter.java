/*
 * Sends the case-brief request asynchronously and hands the outcome to the caller's Retrofit
 * callback. Each call builds a new Retrofit instance from the singleton's Gson, base URL and
 * shared HTTP client, so a changed base URL or token takes effect on the next request. The method
 * returns nothing; results arrive only through the callback.
 */
package com.example.mylibraryslow.healthmain;

import com.example.mylibraryslow.SlowSingleBean;
import com.example.mylibraryslow.http.ApiServer;
import com.example.mylibraryslow.http.HttpResult;
import com.example.mylibraryslow.http.MapUtils;
import com.example.mylibraryslow.http.MyGsonConverterFactory;
import com.example.mylibraryslow.modlebean.AppFindCaseBriefBean;
import com.example.mylibraryslow.modlebean.AppFindCaseBriefBody;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;

public class SlowManagerPresenter {


    public void appFindCaseBrief(Callback<HttpResult<AppFindCaseBriefBean>> resultCallback) {


        Retrofit retrofit = new Retrofit.Builder().addConverterFactory(MyGsonConverterFactory.create(SlowSingleBean.getInstance().gson))
                .baseUrl(SlowSingleBean.getInstance().getSlowjavaurl())
                .client(SlowSingleBean.client)
                .build();

        // The parameter map is built from the current token, and the body's archiveId is filled
        // from the singleton's doctorId.
        Map<String, Object> paramMap = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());
        AppFindCaseBriefBody appFindCaseBriefBody = new AppFindCaseBriefBody();
        appFindCaseBriefBody.archiveId = SlowSingleBean.getInstance().doctorId;
        ApiServer apiServer = retrofit.create(ApiServer.class);

        Call<HttpResult<AppFindCaseBriefBean>> appFindCaseBriefCall = apiServer.appFindCaseBrief(paramMap, appFindCaseBriefBody);

        // enqueue returns at once; success or failure is reported only to resultCallback.
        appFindCaseBriefCall.enqueue(resultCallback);

    }


}
