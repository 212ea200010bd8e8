/*
 * Sends HTTP requests by starting an HttpAsyncTask on AsyncTask's shared thread pool. The two JSON
 * post methods serialize their argument with Gson into one "jsonMap" parameter. The GET and form
 * methods pass their map through unchanged. Every request reports to an HttpLister, which turns
 * the HttpResult into a NetBean and passes it to the caller's INet callback, so every outcome
 * reaches the caller as a NetBean.
 */
package cn.org.bjca.sdk.core.utils.network;

import android.os.AsyncTask;
import android.text.TextUtils;

import cn.org.bjca.sdk.core.inner.bean.NetBean;
import cn.org.bjca.sdk.core.inner.listener.INet;
import cn.org.bjca.sdk.core.inner.model.LogModel;
import cn.org.bjca.sdk.core.utils.network.entity.HttpResult;
import cn.org.bjca.sdk.core.v3.bean.NetRequestBean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

// Request methods passed to HttpAsyncTask: 0 = GET, 2 = form POST, 3 = JSON POST
public class NetManage {

    public static void post(String url, Map params, INet iNet) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String jsonMap = gson.toJson(params);
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("jsonMap", jsonMap);
        HttpAsyncTask task = new HttpAsyncTask(3, url, paramsMap, new HttpLister(iNet));
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    public static void post(String url, NetRequestBean requestBean, INet iNet) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String jsonMap = gson.toJson(requestBean);
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("jsonMap", jsonMap);
        HttpAsyncTask task = new HttpAsyncTask(3, url, paramsMap, new HttpLister(iNet));
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public static void get(String url, Map params, INet iNet) {
        // params may be null here, as the single-argument overload passes it.
        HttpAsyncTask task = new HttpAsyncTask(0, url, params, new HttpLister(iNet));
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public static void get(String url, INet iNet) {
        get(url, null, iNet);
    }

    public static void postForm(String url, Map params, INet iNet) {
         HttpAsyncTask task = new HttpAsyncTask(2, url, params, new HttpLister(iNet));
         task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private static class HttpLister implements IHttpResult {

        private INet netLister;

        HttpLister(INet netLister) {
            this.netLister = netLister;
        }

        @Override
        public void onSuccess(HttpResult httpResult) {
            NetBean netBean = new NetBean();
            Gson gson = new Gson();
            String strData2R = httpResult.getContent();
            try {
                // On a parse failure the exception is logged with the HTTP status and the raw
                // body, and netBean stays the empty bean created above.
                netBean = gson.fromJson(httpResult.getContent(), NetBean.class);
            } catch (Exception e) {
                e.printStackTrace();
                LogModel.getInstance().saveErrorLog(httpResult.getStatus() + "", e, "data string is : " + strData2R);
            }
            // Gson yields null for an empty body
            if (netBean == null) {
                netBean = new NetBean();
            }
            // A bean that fails check() keeps its status and message but loses its data, so
            // callers never get a payload from a rejected response.
            if (!netBean.check()) {
                netBean.setData(null);
            }
            netLister.callback(netBean);
        }

        @Override
        public void onFailure(HttpResult httpResult) {
            NetBean bean = new NetBean();
            // Failures always carry status "2001". The message is the server body when there is
            // one. Otherwise it is built from the HTTP status, so a 500 with an empty body gives a
            // message ending in 500.
            bean.setStatus("2001");
            String errorStr = "网络请求失败，网络错误码：" + httpResult.getStatus();
            if (!TextUtils.isEmpty(httpResult.getContent())) {
                errorStr = httpResult.getContent();
            }
            bean.setMessage(errorStr);
            netLister.callback(bean);
        }
    }
}
