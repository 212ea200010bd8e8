/*
 * Runs one HTTP request off the main thread and delivers the result on it. doInBackground builds
 * the URL or body from the params map, applies the timeouts, and reads the response text into an
 * HttpResult. onPostExecute then routes status 200 to onSuccess and everything else to onFailure.
 * As with any AsyncTask, an instance can be executed only once.
 */
package cn.org.bjca.sdk.core.utils.network;

import android.os.AsyncTask;

import cn.org.bjca.sdk.core.utils.Logs;
import cn.org.bjca.sdk.core.utils.network.entity.HttpResult;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * 后台发送 HTTP 请求。method：0 GET（参数拼在地址后），2 表单 POST，3 JSON POST（参数 jsonMap 的值为请求体）。
 * 每个请求带 NetHeaderManager 的公共请求头
 */
public class HttpAsyncTask extends AsyncTask<Void, Void, HttpResult> {

    public static final int METHOD_GET = 0;
    public static final int METHOD_POST_FORM = 2;
    public static final int METHOD_POST_JSON = 3;
    /**
     * Used for both the connect and the read timeout, in milliseconds.
     */
    private static final int TIMEOUT = 30000;

    private final int mMethod;
    private final String mUrl;
    private final Map<?, ?> mParams;
    private final IHttpResult mListener;

    /**
     * The raw Map accepts any key and value types; formBody turns both into strings with
     * String.valueOf.
     */
    public HttpAsyncTask(int method, String url, Map params, IHttpResult listener) {
        mMethod = method;
        mUrl = url;
        mParams = params;
        mListener = listener;
    }

    @Override
    protected HttpResult doInBackground(Void... voids) {
        HttpURLConnection connection = null;
        try {
            String url = mUrl;
            if (mMethod == METHOD_GET && mParams != null && !mParams.isEmpty()) {
                // Joins with & when the URL already has a query, for example "/a?x=1" with {y=2}
                // becomes "/a?x=1&y=2".
                url = url + (url.contains("?") ? "&" : "?") + formBody();
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            // Shared headers are applied first, so the Content-Type set below replaces any header
            // of the same name; headers with null values are skipped.
            for (Map.Entry<String, String> header : NetHeaderManager.getStance().getNetHeaderMap().entrySet()) {
                if (header.getValue() != null) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (mMethod == METHOD_GET) {
                connection.setRequestMethod("GET");
            } else {
                byte[] body;
                if (mMethod == METHOD_POST_JSON) {
                    Object json = mParams == null ? null : mParams.get("jsonMap");
                    // Missing params or a missing jsonMap sends "{}"; any other value goes through
                    // String.valueOf, so a non-string value is sent as its toString text.
                    body = String.valueOf(json == null ? "{}" : json).getBytes(StandardCharsets.UTF_8);
                    connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
                } else {
                    body = formBody().getBytes(StandardCharsets.UTF_8);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
                }
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = connection.getResponseCode();
            // getInputStream throws for error codes, so a code of 400 or above reads the error
            // stream instead and keeps the server's error body.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            return new HttpResult(code, read(in));
        } catch (Exception e) {
            Logs.e("request " + mUrl, e);
            // -1 marks a transport or read failure that has no body.
            return new HttpResult(-1, null);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(HttpResult result) {
        if (mListener == null) {
            return;
        }
        // Only exactly 200 counts as success; other 2xx codes such as 201 go to onFailure.
        if (result.getStatus() == HttpURLConnection.HTTP_OK) {
            mListener.onSuccess(result);
        } else {
            mListener.onFailure(result);
        }
    }

    private String formBody() throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        if (mParams != null) {
            for (Map.Entry<?, ?> entry : mParams.entrySet()) {
                // Null values are dropped entirely rather than sent as the text "null".
                if (entry.getValue() == null) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // URLEncoder turns a space into + and & into %26, so keys and values cannot break
                // the pairs apart.
                sb.append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8"))
                        .append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
        }
        return sb.toString();
    }

    private static String read(InputStream in) throws java.io.IOException {
        if (in == null) {
            // getErrorStream can return null when there is no body, which gives a null result
            // text.
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        in.close();
        // Decoded as UTF-8 whatever charset the response declares.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
