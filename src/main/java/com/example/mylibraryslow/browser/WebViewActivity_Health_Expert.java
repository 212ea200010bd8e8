/*
 * Hosts a web page in a WebView and bridges it to native features. The page URL and an optional
 * token come from the launching intent and are sent with extra request headers, and a JavaScript
 * object is exposed to the page under a fixed name. While a page on the same host as the start URL
 * loads, login data is pushed into its localStorage. Native results go back into the page by
 * loading "javascript:" URLs: QR scan text, the URLs of uploaded picked images (request 183), and
 * an ID card photo (request 5) uploaded through the callback registered in initListener. EventBus
 * events trigger a reload, a flag change and ID card capture, and back navigation walks the
 * WebView history before finishing.
 */
package com.example.mylibraryslow.browser;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mylibraryslow.ExpertDiseaseSingleBean;
import com.example.mylibraryslow.R;
import com.example.mylibraryslow.SlowSingleBean;
import com.example.mylibraryslow.base.CommonAppCompatActivity;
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

import rx.functions.Action1;

/**
 * webview activity 通用模块
 */

public class WebViewActivity_Health_Expert extends CommonAppCompatActivity {
    /**
     * Intent extra key for the page URL; both launch helpers write it and init reads it.
     */
    public static final String BROWSER_URL_KEY = "BrowserUrl";
    /**
     * Intent extra key for the token; init sends its value as the "accesstoken" request header.
     */
    public static final String BROWSER_URL_TOKEN = "accesstoken";



    /**
     * Passed as the contentType extra to the camera activity started in SlowGoscanidcard.
     */
    public static final String CONTENT_TYPE_ID_CARD_FRONT = "IDCardFront";
    TextView common_back;
    TextView titleView;
    WebView webView;
    /**
     * Stays empty when the URL extra is missing or empty. onProgressChanged compares the current
     * page URL against it to decide whether to write localStorage.
     */
    protected String loadUrl = "";
    protected TextView tvRightBtn;
    ProgressBar mProgressBar;
    RelativeLayout mRelativeLayoutl;
    protected WebViewManager webViewManager;
    protected JavaScriptObject_Health_Expert mJavaScriptObject;
    /**
     * Page scripts reach mJavaScriptObject as a global object with this name.
     */
    public static final String JS_OBJECT = "ZJJSBridge";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_slow_webview);
        mRelativeLayoutl = (RelativeLayout) findViewById(R.id.titlebgly);
        AutoUtils.auto(mRelativeLayoutl);


        eventBusRegister();
        // The right button is looked up here, before initCreate, so it is already assigned by the
        // time listeners use it.
        tvRightBtn = (TextView) findViewById(R.id.tv_right_btn);
        initCreate();

    }

    @Override
    protected void init() {
        common_back = (TextView) findViewById(R.id.common_back);
        titleView = findViewById(R.id.common_title);
        webView = (WebView) findViewById(R.id.webview);
        mProgressBar = (ProgressBar) findViewById(R.id.reg_req_code_gif_view);


        //设置默认访问URL
        if (getIntent().hasExtra(BROWSER_URL_KEY)) {
            loadUrl = getIntent().getStringExtra(BROWSER_URL_KEY);
            if (TextUtils.isEmpty(loadUrl)) {
                loadUrl = "";
            }
        }

        // The header map always carries appcode, and carries accesstoken only when the launching
        // intent has the token extra.
        Map<String, String> hearMap = new HashMap();
        if (getIntent().hasExtra(BROWSER_URL_TOKEN)) {
            hearMap.put("accesstoken",getIntent().getStringExtra(BROWSER_URL_TOKEN));
        }
        hearMap.put("appcode", "CHRO-PUB-D-AN");
        // Both client fields are assigned by field initializers during construction, so they are
        // non-null when passed here.
        webViewManager = new WebViewManager(this, webView, "SD_HB_ADR").setBaseWebViewClient(baseWebViewClient).setBaseWebChromeClient(baseWebChromeClient).setHeaderMap(hearMap);
        // The bridge is added before the first load because an injected object only becomes
        // visible to pages loaded after it is added.
        mJavaScriptObject = new JavaScriptObject_Health_Expert(this, webViewManager.getWebView());
        webViewManager.addJavascriptInterface(mJavaScriptObject, JS_OBJECT);
        webViewManager.loadUrlWithHeader(loadUrl,hearMap);

        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // The app cache limit is 1024*1024*8 = 8,388,608 bytes, stored under the application's
        // cache directory.
        webView.getSettings().setAppCacheMaxSize(1024*1024*8);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCachePath);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);

    }

    /**
     * True while the activity is in the foreground. onResume and toScan set it to true, and
     * onPause sets it to false.
     */
    private boolean manbingnotallListening = true;
    /**
     * Makes onResume skip the page notification on the very first resume after creation.
     */
    private boolean isfirstloadweb = true;

    @Override
    protected void onResume() {
        manbingnotallListening = true;

        // Example: the first resume after onCreate only clears the flag; a later resume, such as
        // after returning from the camera, calls webViewDidAppear() in the page.
        if(webView!=null&&webViewManager!=null&&!isfirstloadweb)
            webViewManager.loadUrl("javascript:webViewDidAppear()");
        isfirstloadweb = false;
        super.onResume();
    }

    @Override
    protected void onPause() {
        manbingnotallListening = false;
        super.onPause();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        // The title-bar back button follows the same path as the hardware back key.
        common_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackBiz();
            }
        });

        tvRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty action is run as a script in the page and takes priority over
                // strRighturl, which opens in a new instance of this activity. If both are empty,
                // the click does nothing.
                if (!TextUtils.isEmpty(action)) {
                    webViewManager.loadUrl("javascript:" + action);
                } else {
                    if (!TextUtils.isEmpty(strRighturl)) {
                        toActivity(WebViewActivity_Health_Expert.this, strRighturl);
                    }
                }
            }
        });

        // The callback is stored on the shared singleton. onActivityResult calls it for request 5,
        // and onDestroy clears it.
        ExpertDiseaseSingleBean.getInstance().setIdcardInterface(new ExpertDiseaseSingleBean.IdcardInterface() {
            @Override
            public void IdcardInterface(String filePath, String contentType){

                File sendFile = new File(filePath);
                // The picked file is uploaded, and its access URL is handed to the page once the
                // upload succeeds.
                CosServiceCfg.instance(WebViewActivity_Health_Expert.this).sendH5file(sendFile, "1").setCosXmlResultListener(new CosXmlResultListener() {
                    @Override
                    public void onSuccess(CosXmlRequest cosXmlRequest, final CosXmlResult cosXmlResult) {
                        final String accessUrl = cosXmlResult.accessUrl;
                        // The page is touched only on the UI thread, so the result is posted
                        // there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The same URL reaches the page twice: through getImg with "1" via
                                // the manager, and through scanIdCard directly on the WebView.
                                String a = "javascript:getImg(\"" + accessUrl + "\", \"1\")";
                                webViewManager.loadUrl(a);

                                try {
                                    webView.loadUrl("javascript:scanIdCard(\"" +
                                            accessUrl
                                            + "\")");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                        // On failure the page gets no call; only a short toast is shown.
                        dismissProgressDialog();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(WebViewActivity_Health_Expert.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * 跳转到当前网页页面
     *
     * @param activity
     * @param url
     */
    public static void toActivity(Context activity, String url) {
        // The activity starts only when StrUtil.isFastClick() returns true; any other call does
        // nothing.
        if (StrUtil.isFastClick()) {
            Intent intent = new Intent(activity, WebViewActivity_Health_Expert.class);
            intent.putExtra(WebViewActivity_Health_Expert.BROWSER_URL_KEY, url);
            activity.startActivity(intent);
        }
    }

    /**
     * 跳转到当前网页页面，并携带请求头token
     *
     * @param activity
     * @param url
     * @param token
     */
    public static void toActivitywithheadertoken(Context activity, String url,String token) {
        // Same as toActivity, but also passes the token, which init turns into the accesstoken
        // header.
        if (StrUtil.isFastClick()) {
            Intent intent = new Intent(activity, WebViewActivity_Health_Expert.class);
            intent.putExtra(WebViewActivity_Health_Expert.BROWSER_URL_KEY, url);
            intent.putExtra(WebViewActivity_Health_Expert.BROWSER_URL_TOKEN,token);
            activity.startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void h5refh5(Event.h5refh5 h5refh) {
        init();
        initView();
        initData();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public String tihuanuserid(String userid) {

        return userid;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toScan(Event.toScan toScan) {
        manbingnotallListening = true;

    }


    /**
     * Each value goes through a separate javascript: URL as a single-quoted string literal, so one
     * call issues several page loads.
     */
    public void setLocalStorage() {
        // isDebug is '0' only when the build type is 1; any other build type writes '1'.
        if(ExpertDiseaseSingleBean.getInstance().getBuildType() !=1){
            webView.loadUrl("javascript:localStorage.setItem('isDebug', '1')");
        }else {
            webView.loadUrl("javascript:localStorage.setItem('isDebug', '0')");
        }
        webView.loadUrl("javascript:localStorage.setItem('chronicLoginInfo', '"+SlowSingleBean.getInstance().curLoginbeanJson+"')");

        // Type 1 writes token, uid, orgCode, appCode and platformUrl from the login bean. Type 2
        // writes token, microId, idCardNo and appCode from the singleton. Any other type writes
        // only isDebug and chronicLoginInfo.
        if(ExpertDiseaseSingleBean.zhuanjiatype==1){

            webView.loadUrl("javascript:localStorage.setItem('token', '"+ExpertDiseaseSingleBean.getInstance().curLoginbean.token+"')");
            webView.loadUrl("javascript:localStorage.setItem('uid', '"+ExpertDiseaseSingleBean.getInstance().curLoginbean.uid+"')");
            webView.loadUrl("javascript:localStorage.setItem('orgCode', '"+ExpertDiseaseSingleBean.getInstance().curLoginbean.orgCode+"')");
            webView.loadUrl("javascript:localStorage.setItem('appCode', '"+ExpertDiseaseSingleBean.getInstance().APP_CODE+"')");
            webView.loadUrl("javascript:localStorage.setItem('platformUrl', '"+ExpertDiseaseSingleBean.getInstance().slowjavaurl+"')");
        } else if(ExpertDiseaseSingleBean.zhuanjiatype==2){
            webView.loadUrl("javascript:localStorage.setItem('token', '"+ExpertDiseaseSingleBean.getInstance().token+"')");
            webView.loadUrl("javascript:localStorage.setItem('microId', '"+ExpertDiseaseSingleBean.getInstance().doctorId+"')");
            webView.loadUrl("javascript:localStorage.setItem('idCardNo', '"+ExpertDiseaseSingleBean.getInstance().idCard+"')");
            webView.loadUrl("javascript:localStorage.setItem('appCode', '"+ExpertDiseaseSingleBean.getInstance().APP_CODE+"')");
        }


    }
    /**
     * Page load callbacks: hides the progress bar when a page finishes and keeps every navigation
     * inside this WebView.
     */
    protected BaseWebViewClient<ProgressDialog> baseWebViewClient = new BaseWebViewClient<ProgressDialog>() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        // Overridden without calling super, so a load error triggers no base-class handling.
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Nothing in this class shows the bar again, so it stays hidden after the first page
            // finishes.
            mProgressBar.setVisibility(View.GONE);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link is loaded into this same WebView, and returning true stops the system
            // from handling it, so no URL opens in another app.
            view.loadUrl(url);
            return true;
        }
    };

    /**
     * Browser UI callbacks: mirrors the page title into the title bar and writes localStorage
     * while the start host loads.
     */
    protected BaseWebChromeClient baseWebChromeClient = new BaseWebChromeClient(this) {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title + "");
            }

            // Runs on every received title, so the right button is hidden each time a page reports
            // its title.
            tvRightBtn.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress is reported many times per load, so setLocalStorage runs again at each step
            // while the current URL shares the start URL's host, as WebViewActivity.isSameHost
            // decides.
            if (WebViewActivity.isSameHost(view.getUrl(), loadUrl)) {
                setLocalStorage();
            }
        }
    };



    /**
     * Always returns true, so the back key is consumed. When history exists, the WebView goes back
     * first and then the page's goBack() is called; otherwise the activity finishes.
     */
    protected boolean goBackBiz() {

        if (webViewManager.getWebView().canGoBack()) {
            webViewManager.getWebView().goBack();
            webViewManager.loadUrl("javascript:goBack()");
        }else {
            finish();
        }

        return true;
    }


    /**
     * 响应返回事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the back key is intercepted; other keys keep the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return goBackBiz();

        }


        return super.onKeyDown(keyCode, event);
    }
    /**
     * Counts finished uploads, successes and failures alike, for the current batch of picked
     * images.
     */
    public int picnum = 0;


    /**
     * These fields are public and not assigned in this class; the right button reads action and
     * strRighturl.
     */
    public String strRighturl = "";
    public String strRightname = "";
    public String strRightparams = "";
    public String action = "";


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // ZXing returns null for request codes that are not its scan request, so other results
        // skip this branch and continue below.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result == null || result.getContents() == null) {

        } else {

            // 扫码内容放入JS单引号字符串前先转义
            String contents = result.getContents().replace("\\", "\\\\").replace("'", "\\'")
                    .replace("\n", "\\n").replace("\r", "\\r");
            // Example: scanned text it's arrives in the page as scanningResult('it\'s').
            String a = "javascript:scanningResult('" + contents + "')";
            webView.loadUrl(a);

        }

        super.onActivityResult(requestCode, resultCode, data);


        // Request 101 goes to filechooserResult. For request 102, resultCode 0 (RESULT_CANCELED)
        // calls quxiao, and any other result calls filechooserResult5.
        if (requestCode == 101) {
            if (baseWebChromeClient != null) {
                baseWebChromeClient.filechooserResult(requestCode, resultCode, data);
            }
        } else if (requestCode == 102) {
            if (resultCode == 0) {
                baseWebChromeClient.quxiao(requestCode, resultCode, data);
            } else {
                if (baseWebChromeClient != null) {
                    baseWebChromeClient.filechooserResult5(requestCode, resultCode, data);
                }
            }
        } else if (requestCode == 183 && resultCode == RESULT_OK) {
            if (data != null) {

                // The counter is reset for the new batch. Every upload callback increments it, and
                // the callback that reaches the number of picked images sends the URL list to the
                // page.
                picnum = 0;
                final List<String> list = new ArrayList<>();
                list.clear();
                showProgressDialog();
                final List<ImageBean> resultList = data.getParcelableArrayListExtra("ImageBeans");//已经选择的图片
                for (int i = 0; i < resultList.size(); i++) {
                    File sendFile = new File(resultList.get(i).getImagePath());
                    // Example: three images picked, two succeed. Whichever callback comes third
                    // sends the two URLs. A failure-side callback sends only if the list is
                    // non-empty, so when all uploads fail nativeurl is never called.
                    CosServiceCfg.instance(this).sendH5file(sendFile, "1").setCosXmlResultListener(new CosXmlResultListener() {
                        @Override
                        public void onSuccess(CosXmlRequest cosXmlRequest, final CosXmlResult cosXmlResult) {
                            final String accessUrl = cosXmlResult.accessUrl;
                            list.add(accessUrl);
                            picnum++;
                            if (picnum == resultList.size()) {
                                dismissProgressDialog();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Gson renders the list as a JSON array, such as
                                        // ["u1","u2"], inside a single-quoted string argument.
                                        webViewManager.loadUrl("javascript:nativeurl(" + "'" + new Gson().toJson(list) + "'" + ")");
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                            dismissProgressDialog();
                            picnum++;
                            if (picnum == resultList.size() && !list.isEmpty()) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        webViewManager.loadUrl("javascript:nativeurl(" + "'" + new Gson().toJson(list) + "'" + ")");
                                    }
                                });
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(WebViewActivity_Health_Expert.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });
                }

            }
        }
        // Request 5 is the ID card capture started by SlowGoscanidcard. The photo is read from the
        // same WebViewActivity.getSaveFile path given there as outputFilePath.
        if (requestCode == 5 && resultCode == RESULT_OK) {
            String contentType = "1";
            String path = WebViewActivity.getSaveFile(getApplicationContext()).getAbsolutePath();

            // If the activity's callback has already been cleared, the photo is not uploaded.
            if(ExpertDiseaseSingleBean.getInstance().mIdcardInterface!=null)
                ExpertDiseaseSingleBean.getInstance().mIdcardInterface.IdcardInterface( path,contentType);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the singleton's callback, which captures this activity, so the singleton no
        // longer refers to a destroyed activity.
        ExpertDiseaseSingleBean.getInstance().mIdcardInterface = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SlowGoscanidcard(Event.SlowGoscanidcard goscanidcard) {
        // The Boolean is the camera permission result. When it is true, the camera activity opens
        // for request 5; when it is false, a toast reports the error.
        RxPermissions.getInstance(this).request(Manifest.permission.CAMERA).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean isNeedShowRationale) {
                if (isNeedShowRationale) {
                    Intent intent = null;
                    try {
                        // The camera activity class is looked up by name at runtime. If it is
                        // absent, the stack trace is printed and nothing opens.
                        intent = new Intent(WebViewActivity_Health_Expert.this, Class.forName("com.baidu.ocr.ui.camera.CameraActivity"));
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                        return;
                    }
                    intent.putExtra("outputFilePath",
                            WebViewActivity.getSaveFile(getApplication()).getAbsolutePath());
                    // Both native flags are set to true, and contentType selects the ID card front
                    // capture.
                    intent.putExtra("nativeEnable",
                            true);
                    intent.putExtra("nativeEnableManual",
                            true);
                    intent.putExtra("contentType", CONTENT_TYPE_ID_CARD_FRONT);
                    startActivityForResult(intent, 5);
                } else {
                    ToastUtils.showToast(WebViewActivity_Health_Expert.this, "获取相机权限错误");
                }
            }
        });
    }

}
