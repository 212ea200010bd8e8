/*
 * Sends the follow-up task requests: unexecuted tasks, executed tasks, per-task reminder counts,
 * and the patient feedback list. Every public method builds its own Retrofit instance from the
 * shared SlowSingleBean settings (Gson, base URL, HTTP client). It then fills a request body
 * object and adds a parameter map built from the current token. The caller's SubscriberNetWork
 * gets the response after HttpResultFunc has mapped it. The presenter keeps no state between
 * calls, so each request stands alone and calls can come in any order.
 */
package com.example.mylibraryslow.main.task;

import com.example.mylibraryslow.SlowSingleBean;
import com.example.mylibraryslow.http.ApiServer;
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
 * 随访任务
 */
public class Task_Presenter{
    /**
     * 未执行任务
     */
    public void findUnexecutedTask(String executorDoctorCode, int pageIndex, int pageSize, String startTiem, String endTime, SubscriberNetWork<Object> subscriberNetWork) {
        // A new Retrofit is built on every call, so a change to the base URL, client or token in
        // SlowSingleBean takes effect on the next request.
        Retrofit retrofit = new Retrofit.Builder().addConverterFactory(MyGsonConverterFactory.create(SlowSingleBean.getInstance().gson)).baseUrl(SlowSingleBean.getInstance().getSlowjavaurl()).client(SlowSingleBean.getInstance().client).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        TaskBody taskBody = new TaskBody();
        taskBody.executorDoctorCode=executorDoctorCode;
        // Paging values travel as strings; pageIndex 2 is sent as "2".
        taskBody.pageIndex=""+pageIndex;
        taskBody.pageSize=""+pageSize;
        taskBody.endTime=endTime;
        // The parameter spelled startTiem fills the body's startTime field.
        taskBody.startTime=startTiem;
        // The token-based parameter map goes along with the body, so a stale token in
        // SlowSingleBean makes this request use it as well.
        Map<String, Object> maps = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());
        Observable meet = retrofit.create(ApiServer.class).findUnexecutedTask(maps, taskBody);
        // subscribeOn(io) runs the HTTP call off the UI thread and observeOn(mainThread) delivers
        // the result there, so the subscriber may touch views directly.
        meet.map(new HttpResultFunc()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriberNetWork);
    }

  /**
     * 已执行任务
     */
    public void findExecutedTask(String executorDoctorCode, int pageIndex, int pageSize, String date, SubscriberNetWork<Object> subscriberNetWork) {
        Retrofit retrofit = new Retrofit.Builder().addConverterFactory(MyGsonConverterFactory.create(SlowSingleBean.getInstance().gson)).baseUrl(SlowSingleBean.getInstance().getSlowjavaurl()).client(SlowSingleBean.getInstance().client).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        TaskDaiBody taskBody = new TaskDaiBody();
        taskBody.executorDoctorCode=executorDoctorCode;
        taskBody.pageIndex=""+pageIndex;
        taskBody.pageSize=""+pageSize;
        // This request sends a single date string in place of the start/end pair that the
        // unexecuted-task request uses.
        taskBody.date=date;
        Map<String, Object> maps = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());
        Observable meet = retrofit.create(ApiServer.class).findExecutedTask(maps, taskBody);
        meet.map(new HttpResultFunc()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriberNetWork);
    }


    /**
     * 统计各个任务的提醒数量
     */

    public void findTasksRemindNums(String executorDoctorCode,  SubscriberNetWork<Object> subscriberNetWork) {
        Retrofit retrofit = new Retrofit.Builder().addConverterFactory(MyGsonConverterFactory.create(SlowSingleBean.getInstance().gson)).baseUrl(SlowSingleBean.getInstance().getSlowjavaurl()).client(SlowSingleBean.getInstance().client).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        // Only the doctor code is set here; executorRoleType keeps the "0" given by the body
        // class.
        findTasksRemindNumsBody taskBody = new findTasksRemindNumsBody();
        taskBody.executorDoctorCode=executorDoctorCode;
        Map<String, Object> maps = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());
        Observable meet = retrofit.create(ApiServer.class).findTasksRemindNums(maps, taskBody);
        meet.map(new HttpResultFunc()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriberNetWork);
    }

    /**
     * 患者反馈列表
     * @param executorDoctorCode
     * @param pageIndex
     * @param pageSize
     * @param orgCode
     * @param solveStatus
     * @param subscriberNetWork
     */
    public void findTasksAndFeedback(String executorDoctorCode, int pageIndex, int pageSize, String orgCode, String solveStatus,  SubscriberNetWork<Object> subscriberNetWork){
        Retrofit retrofit = new Retrofit.Builder().addConverterFactory(MyGsonConverterFactory.create(SlowSingleBean.getInstance().gson)).baseUrl(SlowSingleBean.getInstance().getSlowjavaurl()).client(SlowSingleBean.getInstance().client).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        findTasksAndFeedbackBody todoPatientFeedBackBody=new findTasksAndFeedbackBody();
        todoPatientFeedBackBody.executorDoctorCode=executorDoctorCode;
        todoPatientFeedBackBody.pageIndex=""+pageIndex;
        todoPatientFeedBackBody.pageSize=""+pageSize;
        // isApp is always true for this request and executorRoleType is fixed to "0"; callers
        // can't choose either.
        todoPatientFeedBackBody.isApp=true;
        todoPatientFeedBackBody.orgCode=orgCode;
        todoPatientFeedBackBody.solveStatus=solveStatus;
        todoPatientFeedBackBody.executorRoleType="0";
        Map<String, Object> maps = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());
        Observable meet = retrofit.create(ApiServer.class).findTasksAndFeedback(maps, todoPatientFeedBackBody);
        meet.map(new HttpResultFunc()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriberNetWork);
    }

    /**
     * Overload that also sets the executor start and end time; the shorter overload leaves those
     * two fields at null and is otherwise the same.
     */
    public void findTasksAndFeedback(String executorDoctorCode, int pageIndex, int pageSize, String orgCode, String solveStatus, String start, String end, SubscriberNetWork<Object> subscriberNetWork){
        Retrofit retrofit = new Retrofit.Builder().addConverterFactory(MyGsonConverterFactory.create(SlowSingleBean.getInstance().gson)).baseUrl(SlowSingleBean.getInstance().getSlowjavaurl()).client(SlowSingleBean.getInstance().client).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        findTasksAndFeedbackBody todoPatientFeedBackBody=new findTasksAndFeedbackBody();
        todoPatientFeedBackBody.executorDoctorCode=executorDoctorCode;
        todoPatientFeedBackBody.pageIndex=""+pageIndex;
        todoPatientFeedBackBody.pageSize=""+pageSize;
        todoPatientFeedBackBody.isApp=true;
        todoPatientFeedBackBody.orgCode=orgCode;
        todoPatientFeedBackBody.solveStatus=solveStatus;
        todoPatientFeedBackBody.executorStartTime=start;
        todoPatientFeedBackBody.executorEndTime=end;
        todoPatientFeedBackBody.executorRoleType="0";
        Map<String, Object> maps = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());
        Observable meet = retrofit.create(ApiServer.class).findTasksAndFeedback(maps, todoPatientFeedBackBody);
        meet.map(new HttpResultFunc()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriberNetWork);
    }

}
