/*
 * Shows an H5 page in a WebView. The URL and an optional access token come from the intent, and a
 * JavaScript bridge object is exposed to the page. Native results go back to the page by loading
 * "javascript:" URLs: scan results, ID-card photos, picked images uploaded through CosServiceCfg,
 * and session values written into localStorage. EventBus subscribers let the page reload itself,
 * configure or hide the title-bar right button, and start ID-card capture. manbingnotallListening
 * is true between onResume and onPause, and toScan also sets it. It gates the right-button show
 * and hide events, so a paused instance ignores them.
 */
package com.example.mylibraryslow.browser;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mylibraryslow.R;
import com.example.mylibraryslow.SlowSingleBean;
import com.example.mylibraryslow.base.CommonAppCompatActivity;
import com.example.mylibraryslow.base.FileUrlUtil;
import com.example.mylibraryslow.base.StrUtil;
import com.example.mylibraryslow.cos.CosServiceCfg;
import com.github.lazylibrary.util.ToastUtils;
import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.lwkandroid.imagepicker.data.ImageBean;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * WebView通用页面
 */
public class WebViewActivity_Health_Jiance extends CommonAppCompatActivity {

    /**
     * Intent extra holding the page URL, read in init. A missing or empty value leaves loadUrl as
     * "".
     */
    public static final String BROWSER_URL_KEY = "BrowserUrl";
    /**
     * Used both as the intent extra key for the token and as the HTTP header name that carries it
     * on the first load.
     */
    public static final String BROWSER_URL_TOKEN = "accesstoken";
    protected String loadUrl = "";
    /**
     * Page scripts reach mJavaScriptObject through this global name.
     */
    public static final String JS_OBJECT = "ZJJSBridge";

    WebView webView;
    ProgressBar mProgressBar;
    protected JavaScriptObject_Health_Jiance mJavaScriptObject;
    protected TextView tvRightBtn;
    protected WebViewManager webViewManager;
    TextView common_back;
    TextView titleView;

    RelativeLayout mRelativeLayoutl;

    /**
     * True while resumed. h5RightButton and hideRightFunction return early when it is false.
     */
    private boolean manbingnotallListening = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_slow_webview);
        AutoUtils.auto(mRelativeLayoutl = findViewById(R.id.titlebgly));
        //初始化EventBus注册
        eventBusRegister();
        tvRightBtn = (TextView) findViewById(R.id.tv_right_btn);

        // tvRightBtn is bound before initCreate, so later setup code and event handlers can use
        // it.
        initCreate();
    }


    //返回时刷新
    private boolean isfirstloadweb= true;

    @Override
    protected void onResume() {
        manbingnotallListening = true;
        if (webView!= null && webViewManager!= null) {
            // The first resume happens right after init started the page load, so webViewDidAppear
            // is only called on later resumes, such as returning from another activity.
            if (!isfirstloadweb) {
                webViewManager.loadUrl("javascript:webViewDidAppear()");
            }
        }
        isfirstloadweb = false;
        super.onResume();
    }

    @Override
    protected void onPause() {
        manbingnotallListening = false;
        super.onPause();
    }

    @Override
    protected void init() {
        common_back  = findViewById(R.id.common_back);
        titleView = findViewById(R.id.common_title);
        webView = (WebView) findViewById(R.id.webview);
        mProgressBar = (ProgressBar) findViewById(R.id.reg_req_code_gif_view);

        // A null extra is turned into "" as well, so loadUrl is never null when passed to the
        // WebView.
        if (getIntent().hasExtra(BROWSER_URL_KEY)) {
            loadUrl = getIntent().getStringExtra(BROWSER_URL_KEY);
            if (TextUtils.isEmpty(loadUrl)) {
                loadUrl = "";
            }
        }

        // Headers sent with the first request: the token only if the intent carries one, plus a
        // fixed appcode.
        Map<String, String> headerMap = new HashMap<>();
        if (getIntent().hasExtra(BROWSER_URL_TOKEN)) {
            headerMap.put(BROWSER_URL_TOKEN,getIntent().getStringExtra(BROWSER_URL_TOKEN));
        }
        headerMap.put("appcode", "CHRO-PUB-D-AN");
        // WebViewManager appends "SD_HB_ADR" to the user agent. The same headerMap instance is
        // stored as its default headers.
        webViewManager = new WebViewManager(this, webView,"SD_HB_ADR")
                .setBaseWebViewClient(baseWebViewClient)
                .setBaseWebChromeClient(baseWebChromeClient)
                .setHeaderMap(headerMap);
        mJavaScriptObject = new JavaScriptObject_Health_Jiance(this,webViewManager.getWebView());
        webViewManager.addJavascriptInterface(mJavaScriptObject, JS_OBJECT);
        // loadUrlWithHeader merges the manager's stored map into this one. Both are the same map
        // here, so the request carries exactly {accesstoken (if present), appcode}.
        webViewManager.loadUrlWithHeader(loadUrl, headerMap);


        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setJavaScriptEnabled(true);   //支持js
        webView.getSettings().setDomStorageEnabled(true);
        // 缓存相关
        webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);   //设置缓冲大小，我设的是8M
        // The cache size set above is 1024 * 1024 * 8 = 8,388,608 bytes. The app cache is kept
        // under the app's private cache directory.
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCachePath);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        // The title-bar back button and the hardware back key share goBackBiz, so both step back
        // through web history first.
        common_back.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                goBackBiz();
            }
        });
        // A page-supplied action takes priority and is run as JavaScript. Otherwise strRighturl is
        // opened in a new Jiance browser: the H5 base URL, then params passed through
        // tihuanuserid, then the stored idCard. If both are empty, a tap does nothing.
        tvRightBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(action)){
                    webViewManager.loadUrl("javascript:" + action);
                }else {
                    if (!TextUtils.isEmpty(strRighturl)){
                        UrlH5Config.toSlowJianceBrowser(WebViewActivity_Health_Jiance.this, FileUrlUtil.getH5Url_Health_Jiance(strRighturl) + tihuanuserid(strRightparams), SlowSingleBean.getInstance().idCard);
                    }
                }
            }
        });

        // A callback is stored on the singleton. onActivityResult for request 5 invokes it with
        // the captured ID-card photo path. onDestroy clears it so the singleton stops referring to
        // this activity.
        SlowSingleBean.getInstance().setIdcardInterface(new SlowSingleBean.IdcardInterface() {
            @Override
            public void IdcardInterface(String url, String idtype) {
                // Uploads the photo with type "1". WebView calls must run on the UI thread, so the
                // result callbacks post through runOnUiThread.
                CosServiceCfg.instance(WebViewActivity_Health_Jiance.this).sendH5file(new File(url),"1").
                        setCosXmlResultListener(new CosXmlResultListener() {
                            @Override
                            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                                final String url = result.accessUrl;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The uploaded URL is sent to both page functions
                                        // getImg(url, "1") and scanIdCard(url). The second call is
                                        // wrapped so an exception there does not affect the first.
                                        String callH5function = "javascript:getImg(\"" + url + "\", \"1\")";
                                        webViewManager.loadUrl(callH5function);
                                        try {
                                            webView.loadUrl("javascript:scanIdCard(\""+url+"\")");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                });
                            }

                            @Override
                            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                                dismissProgressDialog();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(WebViewActivity_Health_Jiance.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        });

            }
        });
    }

    /**
     * Returns the page-supplied params unchanged. It is public and non-final, so a subclass can
     * rewrite them before they are appended to the right-button URL.
     */
    public String tihuanuserid(String params) {
        return params;
    }


    /**
     * 启动有关Activity
     *
     * @param context
     * @param url
     */
    public static void toActivity(Context context, String url) {
        // The activity is started only when StrUtil.isFastClick() returns true.
        if (StrUtil.isFastClick()) {
            Intent intent = new Intent(context, WebViewActivity_Health_Jiance.class);
            intent.putExtra(BROWSER_URL_KEY, url);
            context.startActivity(intent);
        }
    }

    /**
     * Same as toActivity, but also passes a token that init sends as the accesstoken header.
     */
    public static void toActivitywithheadertoken(Context context, String url, String token) {
        if (StrUtil.isFastClick()) {
            Intent intent = new Intent(context, WebViewActivity_Health_Jiance.class);
            intent.putExtra(BROWSER_URL_KEY, url);
            intent.putExtra(BROWSER_URL_TOKEN, token);
            context.startActivity(intent);
        }
    }

    /**
     * Writes session values from SlowSingleBean into the page's localStorage by concatenating them
     * into single-quoted JavaScript string literals. Any buildType other than 1 stores isDebug
     * '1'. buildType 1 stores '0'.
     */
    public void setLocalStorage() {
        webView.loadUrl("javascript:localStorage.setItem('chronicLoginInfo', '"
                +SlowSingleBean.getInstance().curLoginbeanJson+"')");
        //测试环境  1  oatest ,0 prod
        if (SlowSingleBean.getInstance().getBuildType() != 1) {
            webView.loadUrl("javascript:localStorage.setItem('isDebug', '1')");
        } else {
            webView.loadUrl("javascript:localStorage.setItem('isDebug', '0')");
        }
        webView.loadUrl("javascript:localStorage.setItem('token', '"+SlowSingleBean.getInstance().getToken()+"')");
        webView.loadUrl("javascript:localStorage.setItem('uid', '"+SlowSingleBean.getInstance().doctorId+"')");
        webView.loadUrl("javascript:localStorage.setItem('applyThirdId', '"+SlowSingleBean.getInstance().thirdId+"')");
        webView.loadUrl("javascript:localStorage.setItem('orgCode', '"+SlowSingleBean.getInstance().getOrgCode()+"')");
        webView.loadUrl("javascript:localStorage.setItem('appCode', 'CHRO-PUB-D-AN')");
        webView.loadUrl("javascript:localStorage.setItem('userIdentityType', '"+SlowSingleBean.getInstance().userIdentityType+"')");
    }

    /**
     * Hides the progress bar once a page finishes. Links on the same host stay in this WebView;
     * others are handed to the system.
     */
    protected BaseWebViewClient<ProgressDialog> baseWebViewClient = new BaseWebViewClient<ProgressDialog>(){
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mProgressBar.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Hosts are compared against the initial loadUrl, not the current page. A same-host
            // link is loaded here. Any other link is sent as ACTION_VIEW. If no app can handle it,
            // the exception is only logged and nothing opens.
            if (WebViewActivity.isSameHost(url, loadUrl)) {
                view.loadUrl(url);
                return true;
            }
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // True is returned in both branches, so the WebView never navigates on its own.
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

    };

    /**
     * Copies page titles into the title bar and pushes session data into localStorage while pages
     * load.
     */
    protected BaseWebChromeClient baseWebChromeClient = new BaseWebChromeClient(this){
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (!TextUtils.isEmpty(title)) {
                titleView.setText("" + title);
            }
            // Every new title hides the right button. The page must send addRightFunction after
            // its title is reported for the button to stay visible.
            tvRightBtn.setVisibility(View.INVISIBLE);

        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Runs on every progress callback, so the localStorage values are rewritten several
            // times per load and again after each navigation.
            setLocalStorage();
        }
    };

    /**
     * android 与js 通过 onActivityResult 方式互相传递参数
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // The ZXing result is non-null only for a scan request. Null contents means the scan was
        // cancelled, and the page is not called.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if(result.getContents() == null) {

            } else {
                // 扫码内容以转义后的字符串字面量传给js
                webView.loadUrl("javascript:scanningResult("+JSONObject.quote(result.getContents())+")");

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 101 and 102 return from file choosers opened by the chrome client. For 102,
        // resultCode 0 (cancelled) goes to quxiao instead of filechooserResult5.
        switch (requestCode) {
            case 101:
                if (baseWebChromeClient != null) {
                    baseWebChromeClient.filechooserResult(requestCode, resultCode, data);
                }
                break;
            case 102:
                if (resultCode == 0) {// 表示取消
                    baseWebChromeClient.quxiao(requestCode, resultCode, data);
                } else {
                    if (baseWebChromeClient != null) {
                        baseWebChromeClient.filechooserResult5(requestCode, resultCode, data);
                    }
                }
                break;
        }
        //requestCode标示请求的标示 resultCode表示有数据
        final List<ImageBean> resultList;
        // Code 183 returns images from the picker. Each image is uploaded, and picnum counts
        // finished uploads, successes and failures alike. Once the count reaches the image count,
        // the successful URLs are sent to nativeurl as a JSON array in completion order. Example:
        // 3 images with one failure gives picnum 3 and nativeurl('["u1","u2"]'). If all fail,
        // nothing is sent.
        if (requestCode == 183 && resultCode == RESULT_OK && data != null) {
            // The counter is reset for each new batch so the completion check starts from zero.
            picnum =0;
            final List<String> list = new ArrayList<>();
            list.clear();
            showProgressDialog();
            resultList = data.getParcelableArrayListExtra("ImageBeans");
            for(int i=0;i < resultList.size();i++)
            {
                ImageBean imageBean = resultList.get(i);
                File imgfile = new File(imageBean.getImagePath());
                CosServiceCfg. instance(this).sendH5file(imgfile,"1").setCosXmlResultListener(new CosXmlResultListener() {
                    @Override
                    public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                        String url = result.accessUrl;
                        list.add(url);
                        picnum++;
                        if (picnum == resultList.size()) {
                            dismissProgressDialog();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                        webViewManager.loadUrl("javascript:nativeurl('"+new Gson().toJson(list)+"')");
                                }
                            });

                        }
                    }

                    @Override
                    public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                        // A failure dismisses the dialog immediately and still counts toward the
                        // batch total. If it is the last upload, the URLs gathered so far are
                        // sent.
                        dismissProgressDialog();
                        picnum++;
                        if (picnum == resultList.size() && !list.isEmpty()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                        webViewManager.loadUrl("javascript:nativeurl('"+new Gson().toJson(list)+"')");
                                }
                            });
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(WebViewActivity_Health_Jiance.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        }
        // Code 5 returns from the ID-card camera started in SlowGoscanidcard. The photo was
        // written to the same save-file path given as outputFilePath there.
        if (requestCode == 5 && resultCode == RESULT_OK) {
            String filePath = WebViewActivity.getSaveFile(getApplicationContext()).getAbsolutePath();
            if (SlowSingleBean.getInstance().mIdcardInterface != null) {
                SlowSingleBean.getInstance().mIdcardInterface.IdcardInterface(filePath, "1");
            }
        }
    }
    /**
     * Number of finished uploads in the current picker batch. It is shared by all upload callbacks
     * of that batch.
     */
    public int picnum = 0;

    /**
     * With history, goes back and then calls the page's goBack() so the page can react. Without
     * history, finishes the activity. It returns true in both cases, so the back key is always
     * consumed.
     */
    protected boolean goBackBiz() {
        if (webViewManager.getWebView().canGoBack()) {
            webViewManager.getWebView().goBack();
            webViewManager.loadUrl("javascript:goBack()");
            return true;
        } else {
            finish();
            return true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//返回键
            return goBackBiz();
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    /**
     * Passed as contentType to the camera activity so it captures the front side of an ID card.
     */
    public static final String CONTENT_TYPE_ID_CARD_FRONT = "IDCardFront";


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the singleton callback set in initListener.
        SlowSingleBean.getInstance().mIdcardInterface = null;
    }

    //----------------- EventBus -----------------

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void h5refh5(Event.h5refh5 refh5) {
        // Reruns init: a new WebViewManager, headers and bridge object, then a reload of the
        // original URL. Click listeners are not registered again; they read the webViewManager
        // field and so use the new instance.
        init();
        initView();
        initData();

    }


    /**
     * Right-button state set by h5RightButton and read by the right-button click listener.
     */
    public String strRighturl = "";
    public String strRightname = "";
    public String strRightparams = "";
    public String action = "";

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void h5RightButton(Event.addRightFunction h5RightButton) {
        // Ignored while the activity is paused or when no event is given.
        if (!manbingnotallListening||h5RightButton == null){
            return;
        }
        try {
            // The message is JSON with optional keys url, name, params and action. Each key is
            // read in its own try because getString throws on a missing key. A missing key leaves
            // its field "". Example: {"name":"Add","action":"doAdd()"} shows "Add", and a tap runs
            // javascript:doAdd().
            JSONObject messages = new JSONObject(h5RightButton.getMsg());
            strRighturl = "";
            strRightname = "";
            strRightparams = "";
            action = "";
            try {
                if (messages.getString("url") != null){
                    strRighturl = messages.getString("url");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // A "?" is appended when the url has none, so params can follow directly. For
                // example, "page/list" becomes "page/list?", while "page/list?a=1" is kept as is.
                if (messages.getString("url") !=null && !strRighturl.contains("?")) {
                    strRighturl = messages.getString("url") + "?";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                if (messages.getString("name") != null) {
                    strRightname = messages.getString("name");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                if (messages.getString("params") != null) {
                    strRightparams = messages.getString("params");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                if (messages.getString("action") != null) {
                    action = messages.getString("action");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The button is shown even when name is missing, with empty text.
            tvRightBtn.setVisibility(View.VISIBLE);
            tvRightBtn.setText(strRightname);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hideRightFunction(Event.hideRightFunction h5RightButton) {
        // Hiding is gated by the same listening flag as showing.
        if (!manbingnotallListening){
            return;
        }
        tvRightBtn.setVisibility(View.INVISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toScan(Event.toScan scan) {
        // Turns listening back on even if the activity is paused.
        manbingnotallListening = true;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SlowGoscanidcard(Event.SlowGoscanidcard scan) {

        // Asks for camera permission. If granted, the camera activity is opened by class name
        // through reflection. If that class cannot be found, the error is logged and nothing
        // starts. The result comes back as request 5.
        RxPermissions.getInstance(this)
                .request(android.Manifest.permission.CAMERA)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            Intent intent = null;
                            try {
                                intent = new Intent(WebViewActivity_Health_Jiance.this, Class.forName("com.baidu.ocr.ui.camera.CameraActivity"));
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                                return;
                            }
                            // The camera writes the photo to this path. onActivityResult reads the
                            // same path back for request 5.
                            intent.putExtra("outputFilePath", WebViewActivity.getSaveFile(getApplication()).getAbsolutePath());
                            intent.putExtra("nativeEnable", true);
                            intent.putExtra("nativeEnableManual", true);
                            intent.putExtra("contentType", CONTENT_TYPE_ID_CARD_FRONT);
                            startActivityForResult(intent, 5);
                        } else {
                            ToastUtils.showToast(WebViewActivity_Health_Jiance.this, "获取相机权限错误");
                        }
                    }
                });

    }


}
