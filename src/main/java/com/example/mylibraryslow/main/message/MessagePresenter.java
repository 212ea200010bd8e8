/*
 * Builds and sends the message-centre requests: the box list, the messages in a box, the
 * health-information dialogue list, and deletion of a box or a dialogue. Each method builds its
 * own Retrofit instance from the shared SlowSingleBean gson, base URL and client. Each also puts
 * the token into a fresh parameter map and fills a request body whose identity fields depend on
 * whether the signed-in user is a doctor. getBoxList delivers its result through an RxJava
 * subscriber; the other four enqueue a Retrofit call, so their callbacks run asynchronously.
 */
package com.example.mylibraryslow.main.message;

import com.example.mylibraryslow.SlowSingleBean;
import com.example.mylibraryslow.greendaobean.BoxlistBean_ItemList;
import com.example.mylibraryslow.greendaobean.HistoryDialogueBean;
import com.example.mylibraryslow.http.ApiServer;
import com.example.mylibraryslow.http.HttpResult;
import com.example.mylibraryslow.http.HttpResultFunc;
import com.example.mylibraryslow.http.MapUtils;
import com.example.mylibraryslow.http.MyGsonConverterFactory;
import com.example.mylibraryslow.http.SubscriberNetWork;
import com.example.mylibraryslow.modlebean.BoxlistBean;
import com.example.mylibraryslow.modlebean.DcotorBody;
import com.example.mylibraryslow.modlebean.DelBoxBody;
import com.example.mylibraryslow.modlebean.GetUnReadMsgListBody;
import com.example.mylibraryslow.modlebean.delHistoryBody;
import com.example.mylibraryslow.modlebean.getHistoryDialogueListBody;

import java.util.List;
import java.util.Map;

import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessagePresenter {

    /**
     * 获取消息箱列表
     *
     * @param subscriber
     */
    public void getBoxList(SubscriberNetWork<List<BoxlistBean>> subscriber) {

        // This is the only builder in the class that registers RxJavaCallAdapterFactory, which
        // Retrofit needs in order to return the Observable used below. The other methods return
        // Call objects and do not need it.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(MyGsonConverterFactory.create(SlowSingleBean.getInstance().gson))
                .baseUrl(SlowSingleBean.getInstance().getSlowjavaurl())
                .client(SlowSingleBean.getInstance().client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        Map<String, Object> objectMap = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());

        DcotorBody doctorBody = new DcotorBody();

        doctorBody.id = SlowSingleBean.getInstance().doctorId;
        // The role decides both codes: a doctor sends identity "d" and app "CHRO-D", and any other
        // user sends "p" and "CHRO-P".
        if (SlowSingleBean.getInstance().isdoctor()) {
            doctorBody.identity = "d";

        } else {
            doctorBody.identity = "p";

        }
        DcotorBody.ContentBody body = new DcotorBody.ContentBody();
        if (SlowSingleBean.getInstance().isdoctor()) {
            body.app = "CHRO-D";
        } else {
            body.app = "CHRO-P";
        }
        doctorBody.content = body;

        // Only the nested content body goes into the request.
        Observable observable = retrofit.create(ApiServer.class).messagemsggetBoxList(objectMap, doctorBody.content);
        // Each response passes through HttpResultFunc before it reaches the subscriber. The
        // request and the unsubscription run on the io scheduler, and results arrive on the
        // Android main thread, so the subscriber can update views directly.
        observable.map(new HttpResultFunc<List<BoxlistBean>>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }

    /**
     * 获取消息列表
     *
     * @param callback
     */
    public void getBoxList_itemlist(Callback<HttpResult<List<BoxlistBean_ItemList>>> callback, String opendId) {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(MyGsonConverterFactory.create(SlowSingleBean.getInstance().gson))
                .baseUrl(SlowSingleBean.getInstance().getSlowjavaurl())
                .client(SlowSingleBean.getInstance().client)
                .build();

        Map<String, Object> objectMap = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());
        // The token is also written under the "token" key of the map, replacing any value
        // getNewParamMap stored under that key.
        objectMap.put("token", SlowSingleBean.getInstance().getToken());

        GetUnReadMsgListBody getUnReadMsgListBody = new GetUnReadMsgListBody();
        getUnReadMsgListBody.id = SlowSingleBean.getInstance().doctorId;
        // Doctors query with identity "d" and group "PORTALD"; other users query with "p" and
        // "PORTAL".
        if (SlowSingleBean.getInstance().isdoctor()) {
            getUnReadMsgListBody.identity = "d";
            getUnReadMsgListBody.groupName = "PORTALD";
        } else {
            getUnReadMsgListBody.identity = "p";
            getUnReadMsgListBody.groupName = "PORTAL";
        }
        GetUnReadMsgListBody.ContentBody contentBody = new GetUnReadMsgListBody.ContentBody();
        // The opendId argument is sent as the timestamp. It and grtFlag "1" are set on both the
        // nested content and the outer body, so the server receives them at both levels.
        contentBody.timestamp = opendId;
        contentBody.grtFlag = "1";
        getUnReadMsgListBody.content = contentBody;
        getUnReadMsgListBody.timestamp = opendId;
        getUnReadMsgListBody.grtFlag = "1";

        retrofit.create(ApiServer.class).messagemsggetMsgList(objectMap, getUnReadMsgListBody).enqueue(callback);

    }

    /**
     * 健康资讯列表
     *
     * @param callback
     * @param WkBoolean 是否查询未读资讯
     */
    public void getzixunlist(Callback<HttpResult<List<HistoryDialogueBean>>> callback, Boolean WkBoolean) {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(MyGsonConverterFactory.create(SlowSingleBean.getInstance().gson))
                .baseUrl(SlowSingleBean.getInstance().getSlowjavaurl())
                .client(SlowSingleBean.getInstance().client)
                .build();

        Map<String, Object> objectMap = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());


        getHistoryDialogueListBody body = new getHistoryDialogueListBody();

        // The timestamp is fixed at "0", and the unread flag passes the WkBoolean argument through
        // unchanged.
        body.timestamp = "0";
        body.userId = SlowSingleBean.getInstance().getThirdId();
        body.retUnReadFlag = WkBoolean;
        // For a doctor, patientId is empty and appType is "1". For a patient, appType is "0" and
        // the patientId sent is the getThirdId value, because that assignment comes last.
        if (SlowSingleBean.getInstance().isdoctor()) {
            //当前登录身份是医生
            body.patientId = "";
            body.appType = "1";
        } else {
            //当前登录身份是患者
            body.patientId = SlowSingleBean.getInstance().doctorId;
            body.patientId = SlowSingleBean.getInstance().getThirdId();
            body.appType = "0";
        }
        retrofit.create(ApiServer.class).getHistoryDialogueList(objectMap, body).enqueue(callback);
    }

    /**
     * 删除消息箱
     *
     * @param callback
     * @param boxcode
     */
    public void delBox(Callback<HttpResult<String>> callback, String boxcode) {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(MyGsonConverterFactory.create(SlowSingleBean.getInstance().gson))
                .baseUrl(SlowSingleBean.getInstance().getSlowjavaurl())
                .client(SlowSingleBean.getInstance().client)
                .build();

        Map<String, Object> objectMap = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());

        DelBoxBody body = new DelBoxBody();
        // The token travels both in the parameter map and inside the body.
        body.token = SlowSingleBean.getInstance().getToken();

        body.userId = SlowSingleBean.getInstance().getThirdId();
        body.boxCode = boxcode;
        // boxCode names the box, while id, userId and identity say which user's box to remove.
        // identity follows the same doctor/patient rule as the other requests.
        body.id = SlowSingleBean.getInstance().doctorId;
        if (SlowSingleBean.getInstance().isdoctor()) {
            body.identity = "d";
        } else {
            body.identity = "p";
        }
        retrofit.create(ApiServer.class).delBox(objectMap, body).enqueue(callback);
    }

    /**
     * 删除消息
     *
     * @param callback
     * @param msgid
     */
    public void delMsg(Callback<HttpResult<String>> callback, String msgid) {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(MyGsonConverterFactory.create(SlowSingleBean.getInstance().gson))
                .baseUrl(SlowSingleBean.getInstance().getSlowjavaurl())
                .client(SlowSingleBean.getInstance().client)
                .build();

        Map<String, Object> objectMap = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());

        delHistoryBody body = new delHistoryBody();
        body.token = SlowSingleBean.getInstance().getToken();

        body.userId = SlowSingleBean.getInstance().getThirdId();
        // The message id is sent as dialogueId, together with the user's third id and the token.
        body.dialogueId = msgid;
        retrofit.create(ApiServer.class).delHistory(objectMap, body).enqueue(callback);
    }

}
