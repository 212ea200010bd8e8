/*
 * Sends the request for the doctors linked to an archive and hands the result to the caller's
 * callback. Each call builds a new Retrofit instance from the gson, base URL and client shared in
 * SlowSingleBean. It then adds token parameters through MapUtils and posts a body carrying the
 * archive id. The call is enqueued, so the method returns at once and the callback runs when the
 * response or failure arrives.
 */
package com.example.mylibraryslow.healthmain.chatonlinelist;

import com.example.mylibraryslow.SlowSingleBean;
import com.example.mylibraryslow.http.ApiServer;
import com.example.mylibraryslow.http.HttpResult;
import com.example.mylibraryslow.http.MapUtils;
import com.example.mylibraryslow.http.MyGsonConverterFactory;
import com.example.mylibraryslow.modlebean.AppFindCaseBriefBody;
import com.example.mylibraryslow.modlebean.FindDoctorByArchiveIdBean;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;

public class ChatonlineListPresenter {

    public void findDoctorByArchiveId(final Callback<HttpResult<List<FindDoctorByArchiveIdBean>>> callback) {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(MyGsonConverterFactory.create(SlowSingleBean.getInstance().gson))
                .baseUrl(SlowSingleBean.getInstance().getSlowjavaurl()).client(SlowSingleBean.getInstance().client).build();
        Map<String,Object> map=MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());
        AppFindCaseBriefBody mAppFindCaseBriefBody=new AppFindCaseBriefBody();
        // The body's archiveId is filled from the singleton's doctorId field.
        mAppFindCaseBriefBody.archiveId=SlowSingleBean.getInstance().doctorId;
        ApiServer apiServer = retrofit.create(ApiServer.class);
        Call<HttpResult<List<FindDoctorByArchiveIdBean>>> call = apiServer.findDoctorByArchiveId(map,mAppFindCaseBriefBody);
        // enqueue runs the call asynchronously. On Android, Retrofit delivers onResponse or
        // onFailure on the main thread, which lets the callback touch views directly.
        call.enqueue(callback);
    }



}
