/*
 * Sends read-status updates for a whole message box or a single message to the server set in
 * SlowSingleBean, and hands the response asynchronously to the caller's callback. Both calls send
 * the token parameter map and an identity of "d" for doctors or "p" otherwise.
 */
package com.example.mylibraryslow.healthmain.healthmsg;

import com.example.mylibraryslow.SlowSingleBean;
import com.example.mylibraryslow.greendaobean.BoxlistBean_ItemList;
import com.example.mylibraryslow.http.ApiServer;
import com.example.mylibraryslow.http.HttpResult;
import com.example.mylibraryslow.http.MapUtils;
import com.example.mylibraryslow.http.MyGsonConverterFactory;
import com.example.mylibraryslow.modlebean.ReadBoxBody;
import com.example.mylibraryslow.modlebean.ReadMsgBody;
import com.github.lazylibrary.util.StringUtils;

import java.util.Map;

import retrofit2.Callback;
import retrofit2.Retrofit;

public class MessageinfoPresenter {
    /*消息详情**/
    public void getreadbox(Callback<HttpResult<Object>> callback, String messageboxcode) {
        // No Retrofit instance is cached, so each call rebuilds the converter and service proxy
        // around the shared gson and client.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(MyGsonConverterFactory.create(SlowSingleBean.getInstance().gson))
                .baseUrl(SlowSingleBean.getInstance().getSlowjavaurl())
                .client(SlowSingleBean.getInstance().client)
                .build();
        Map<String, Object> condition = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());
        ReadBoxBody readBoxBody=new ReadBoxBody();
        ReadBoxBody.ContentBody addregisterbody=new ReadBoxBody.ContentBody();
        // The doctorId field is sent as the id whichever identity is chosen.
        readBoxBody.id= SlowSingleBean.getInstance().doctorId;
        if (SlowSingleBean.getInstance().isdoctor()){
            readBoxBody.identity = "d";
        }else {
            readBoxBody.identity = "p";
        }
        addregisterbody.boxCode=messageboxcode;
        // The box code goes on both the outer body and its nested content.
        readBoxBody.boxCode=messageboxcode;
        readBoxBody.content=addregisterbody;
        // enqueue returns at once; the callback runs when the request completes or fails.
        retrofit.create(ApiServer.class).messagemsgreadBox(condition, readBoxBody).enqueue(callback);
    }
    /*单条消息读取状态更新**/
    public void getonereadbox(Callback<HttpResult<String>> callback, String msgId, BoxlistBean_ItemList boxdataBean) {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(MyGsonConverterFactory.create(SlowSingleBean.getInstance().gson))
                .baseUrl(SlowSingleBean.getInstance().getSlowjavaurl())
                .client(SlowSingleBean.getInstance().client)
                .build();
        Map<String, Object> condition = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());
        ReadMsgBody readMsgBody=new ReadMsgBody();
        readMsgBody.msgId=msgId;
        // The userId likewise comes from doctorId regardless of identity.
        readMsgBody.userId= SlowSingleBean.getInstance().doctorId;
        // signId is included only when the box item's paramJo carries a non-blank one; a null box
        // item sends the request without it.
        if (boxdataBean!=null&&boxdataBean.getParamJo()!=null&&!StringUtils.isBlank(boxdataBean.getParamJo().signId)){
            readMsgBody.signId=boxdataBean.getParamJo().signId;
        }
        if (SlowSingleBean.getInstance().isdoctor()){
            readMsgBody.identity = "d";
        }else {
            readMsgBody.identity = "p";
        }
        retrofit.create(ApiServer.class).readMsgone(condition, readMsgBody).enqueue(callback);
    }

}
