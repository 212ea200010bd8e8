/*
 * Hosts a WebView browser screen that loads the URL from the launching Intent with extra request
 * headers and exposes a native bridge object to the page. Page state is pushed into localStorage:
 * the first onPageFinished writes it and reloads the page, and every progress change writes it
 * again. Session values are written only while the current page shares the launch URL's host.
 * Native results such as scan codes, uploaded image URLs, sign results and right-button actions go
 * back to the page by loading "javascript:" URLs that call page functions. Several EventBus
 * handlers act only while manbingnotallListening is true; onResume sets it and onPause clears it.
 */
package com.example.mylibraryslow.browser;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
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
import com.example.mylibraryslow.http.HttpResult;
import com.example.mylibraryslow.main.DoctorerweimaPop;
import com.example.mylibraryslow.main.EncodingUtils;
import com.example.mylibraryslow.main.Slow_PatientPresenter;
import com.example.mylibraryslow.main.user.Slow_User_Presenter;
import com.example.mylibraryslow.modlebean.FindAppPatientInfoBean;
import com.example.mylibraryslow.modlebean.FindappBody;
import com.example.mylibraryslow.modlebean.QrBuildBean;
import com.example.mylibraryslow.modlebean.QrBuildBody;
import com.github.lazylibrary.util.StringUtils;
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
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.materialdialog.MaterialDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import rx.functions.Action1;

/**
 * 浏览器
 */
public class WebViewActivity extends CommonAppCompatActivity {
    /**
     * 网页访问的URL (类型： string)
     */
    public static final String BROWSER_URL_KEY = "BrowserUrl";

    /**
     * 是否开启 nativeEnable 模式 (类型： boolean)
     */
    public static final String KEY_NATIVE_ENABLE = "nativeEnable";
    /**
     * 是否开启手动点击模式 (类型： boolean)
     */
    public static final String KEY_NATIVE_MANUAL = "nativeEnableManual";

    public static final String KEY_NATIVE_TOKEN = "nativeToken";

    /**
     * 身份证识别,识别结果输出路径 (类型： string)
     */
    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";

    /**
     * 识别界面类型 (类型： string)
     *
     * @see #CONTENT_TYPE_ID_CARD_FRONT
     * @see #CONTENT_TYPE_ID_CARD_BACK
     * @see #CONTENT_TYPE_BANK_CARD
     * @see #CONTENT_TYPE_GENERAL
     */
    public static final String KEY_CONTENT_TYPE = "contentType";

    /**
     * 身份证识别 正面
     */
    public static final String CONTENT_TYPE_ID_CARD_FRONT = "IDCardFront";

    /**
     * 身份证识别 反面
     */
    public static final String CONTENT_TYPE_ID_CARD_BACK = "IDCardBack";

    /**
     * 银行卡识别
     */
    public static final String CONTENT_TYPE_BANK_CARD = "bankCard";

    /**
     * 通用文字识别
     */
    public static final String CONTENT_TYPE_GENERAL = "general";

    /**
     * 用于 启动扫描识别身份证
     *
     * @see #KEY_CONTENT_TYPE
     */
    public final static int REQUEST_CODE_IDCARD = 5;

    /**
     * Builds a 450x450 QR bitmap from userinfo_erweima and shows it in mDoctorerweimaPop. The
     * message's what value is ignored. Messages run on the looper of the thread that created the
     * activity. Any exception, for example a popup that was never created, is printed and dropped.
     */
    Handler hh = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                // mDoctorerweimaPop and userinfo_erweima must already be set; showMyQrCode and the
                // qrbuild callback set them before sendEmptyMessage(0).
                qrBitmap = EncodingUtils.Create2DCodeNew(userinfo_erweima, 450, 450);
                mDoctorerweimaPop.iverweima.setImageBitmap(qrBitmap);
                mDoctorerweimaPop.showPopupWindow();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    });
    MaterialDialog materialDialog;
    Bitmap qrBitmap;
    protected WebViewManager webViewManager;
    TextView common_back;
    TextView titleView;
    protected TextView tvRightBtn;
    WebView webView;
    ProgressBar mProgressBar;
    RelativeLayout mRelativeLayoutl;
    /**
     * Launch URL, kept as "" when the extra is missing or empty. setLocalStorage also uses it as
     * the reference host in isSameHost.
     */
    protected String loadUrl = "";
    /**
     * Gate for several EventBus handlers. A paused instance ignores those events, so only the
     * screen in front reacts to them.
     */
    private boolean manbingnotallListening = true;
    /**
     * Passed to the JavaScriptObject constructor only when the JS_Type extra is present.
     */
    private int jstype = 0;
    /**
     * Makes onResume skip webViewDidAppear on the first resume, which follows onCreate before the
     * page has loaded.
     */
    private boolean isfirstloadweb = true;
    /**
     * Headers for the initial load. It always holds appcode, and holds accesstoken when the Intent
     * carries that extra.
     */
    Map<String, String> headMap = new HashMap<String, String>();

    protected JavaScriptObject mJavaScriptObject;

    /**
     * 首次加载完成后写入localStorage并重新加载
     */
    boolean fload = true;
    /**
     * On page events, shows the WebView and hides the spinner only after the second load, and
     * keeps every navigation inside this WebView.
     */
    protected BaseWebViewClient<ProgressDialog> baseWebViewClient = new BaseWebViewClient<ProgressDialog>() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The first finish writes localStorage and reloads, so the page starts again with the
            // values already present. The WebView stays invisible and the spinner visible until
            // that second finish. init() does not reset fload, so an h5refh5 reload goes straight
            // to the visible branch.
            if (fload) {
                setLocalStorage();
                fload = false;
                webView.reload();
            } else {
                webView.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);

            }
            try {
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Each navigation is loaded in this same WebView and reported as handled. These loads
            // go through loadUrl(url) without headMap, so the extra headers are not attached to
            // them.
            view.loadUrl(url);
            return true;

        }

        // 加载错误时不做处理
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

    };
    protected BaseWebChromeClient baseWebChromeClient = new BaseWebChromeClient(this) {

        @Override
        public void onReceivedTitle(WebView view, String mtitle) {
            super.onReceivedTitle(view, mtitle);

            if (!TextUtils.isEmpty(mtitle)) {
                // Titles containing a dot are skipped, so a title such as "index.html" keeps the
                // previous text.
                if (!mtitle.contains(".")) {
                    titleView.setText("" + mtitle);
                }
            }

            // Each new title hides the right button, so a page must send addRightFunction again
            // after it loads.
            tvRightBtn.setVisibility(View.INVISIBLE);

        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            // Runs on every progress step, so the localStorage values are written during every
            // load, not only the first.
            setLocalStorage();

        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_slow_webview);
        mRelativeLayoutl = findViewById(R.id.titlebgly);
        AutoUtils.auto(mRelativeLayoutl);
        tvRightBtn = findViewById(R.id.tv_right_btn);
        eventBusRegister();

        // Set here because startChatWithOldStyle uses it when the page asks to start a chat.
        mpresenter = new Slow_PatientPresenter();
        initCreate();
    }

    @Override
    protected void init() {
        common_back = findViewById(R.id.common_back);
        titleView = findViewById(R.id.common_title);
        webView = findViewById(R.id.webview);
        // Stays hidden until onPageFinished runs with fload already false.
        webView.setVisibility(View.INVISIBLE);
        mProgressBar = findViewById(R.id.reg_req_code_gif_view);
        if (getIntent().hasExtra(BROWSER_URL_KEY)) {
            loadUrl = getIntent().getStringExtra(BROWSER_URL_KEY);
            // getStringExtra can return null even when the key exists; this maps null to "" so
            // later string use never meets null.
            loadUrl = TextUtils.isEmpty(loadUrl) ? "" : loadUrl;
        }
        if (getIntent().hasExtra("accesstoken")) {
            headMap.put("accesstoken", getIntent().getStringExtra("accesstoken"));
        }
        // The same code is passed to WebViewManager and written to localStorage as appCode.
        headMap.put("appcode", "CHRO-PUB-D-AN");
        webViewManager = new WebViewManager(this, webView, "CHRO-PUB-D-AN").setBaseWebViewClient(baseWebViewClient).setBaseWebChromeClient(baseWebChromeClient)
                .setHeaderMap(headMap);
        // getIntExtra falls back to 0 only when the value under JS_Type is not an int.
        if (getIntent().hasExtra(JS_Type)) {
            jstype = getIntent().getIntExtra(JS_Type, 0);
            mJavaScriptObject = new JavaScriptObject(this, webViewManager.getWebView(), jstype);
        } else {
            mJavaScriptObject = new JavaScriptObject(this, webViewManager.getWebView());
        }
        // Page scripts reach this object as the global ZJJSBridge.
        webViewManager.addJavascriptInterface(mJavaScriptObject, JS_OBJECT);
        // Sends headMap with the first request. Later navigations go through
        // shouldOverrideUrlLoading without it.
        webViewManager.loadUrlWithHeader(loadUrl, headMap);

        webView.getSettings().setDefaultTextEncodingName("utf-8");

        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setDomStorageEnabled(true);


        // 8 * 1024 * 1024 = 8,388,608 bytes of application cache, kept in the app's private cache
        // directory.
        webView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
        String appCacheDir = getApplicationContext().getCacheDir().getAbsolutePath();

        webView.getSettings().setAppCachePath(appCacheDir);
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
    protected void onResume() {
        manbingnotallListening = true;
        if (webView != null && webViewManager != null) {
            // From the second resume onwards, tells the page through webViewDidAppear that the
            // screen is visible again, for example after a child screen closes.
            if (!isfirstloadweb) {
                webViewManager.loadUrl("javascript:webViewDidAppear()");
            }
        }
        isfirstloadweb = false;
        super.onResume();

    }

    @Override
    protected void onPause() {
        // Closes the gate so a paused instance ignores the gated events.
        manbingnotallListening = false;
        super.onPause();
    }

    @Override
    protected void initListener() {
        common_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                goBackBiz();
            }
        });
        tvRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A page-supplied action has priority and runs as JavaScript in this page.
                // Otherwise the URL opens in a new browser screen. For example, url "a/b" becomes
                // "a/b?" in h5RightButton, and params "x=1" turn it into getH5Url("a/b?") + "x=1".
                if (!TextUtils.isEmpty(action)) {
                    webViewManager.loadUrl("javascript:" + action);
                } else if (!TextUtils.isEmpty(strRighturl)) {
                    UrlH5Config.toBrowser(WebViewActivity.this, FileUrlUtil.getH5Url(strRighturl) + tihuanuserid(strRightparams));
                }

            }
        });

        // Registers the process-wide ID card callback on the SlowSingleBean singleton. The most
        // recent registration replaces earlier ones, and onDestroy clears it. onActivityResult
        // calls it with the saved photo path after REQUEST_CODE_IDCARD.
        SlowSingleBean.getInstance().setIdcardInterface(new SlowSingleBean.IdcardInterface() {

            @Override
            public void IdcardInterface(String path, final String type) {
                final File file = new File(path);

                // Uploads the photo. Success and failure are both moved onto the UI thread with
                // runOnUiThread before they touch views or the WebView.
                CosServiceCfg.instance(WebViewActivity.this).sendH5file(file, "1").setCosXmlResultListener(new CosXmlResultListener() {


                    @Override
                    public void onSuccess(CosXmlRequest request, CosXmlResult result) {

                        final String accessUrl = result.accessUrl;
                        WebViewActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 访问资源URL
                                String getImgJs = "javascript:getImg(\"" + accessUrl + "\", \"" + "1" + "\")";
                                // The page receives the uploaded URL twice: through getImg(url,
                                // "1") and then through scanIdCard(url).
                                webViewManager.loadUrl(getImgJs);
                                try {
                                    webView.loadUrl("javascript:scanIdCard(\"" + accessUrl + "\")");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });


                    }

                    @Override
                    public void onFail(CosXmlRequest request,
                                       CosXmlClientException clientException,
                                       CosXmlServiceException serviceException) {
                        dismissProgressDialog();
                        WebViewActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(WebViewActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });


            }
        });

    }

    /**
     * web,h5调用跳转页面
     *
     * @param mContext
     * @param mUlr
     */
    public static void toActivity(Context mContext, String mUlr) {
        // The activity starts only when StrUtil.isFastClick() returns true; otherwise the call
        // does nothing.
        if (StrUtil.isFastClick()) {
            Intent intent = new Intent(mContext, com.example.mylibraryslow.browser.WebViewActivity.class);
            intent.putExtra(BROWSER_URL_KEY, mUlr);
            mContext.startActivity(intent);
        }

    }

    /**
     * Intent extra key for the int type handed to JavaScriptObject.
     */
    public static final String JS_Type = "JS_Type";
    /**
     * Global name under which the bridge object is visible to page scripts.
     */
    public static final String JS_OBJECT = "ZJJSBridge";

    /**
     * @param mUlr
     * @param type 传给JavaScriptObject的类型
     */
    public static void toActivitywithtype(Context mContext, String mUlr, int type) {
        if (StrUtil.isFastClick()) {
            Intent intent = new Intent(mContext, com.example.mylibraryslow.browser.WebViewActivity.class);
            intent.putExtra(BROWSER_URL_KEY, mUlr);
            intent.putExtra(JS_Type, type);
            mContext.startActivity(intent);
        }

    }
    /**
     * isDebug is written for every page, with build type 1 giving '0' and any other giving '1'.
     * The session values follow only on the launch host. Each value is concatenated into a
     * single-quoted JS string, so a null field is stored as the text "null"; for example, a null
     * doctorId gives uid = "null".
     */
    public void setLocalStorage() {
        if (SlowSingleBean.getInstance().getBuildType() != 1) {
            webView.loadUrl("javascript:localStorage.setItem('isDebug', '1')");
        } else {
            webView.loadUrl("javascript:localStorage.setItem('isDebug', '0')");
        }
        if (!isSameHost(webView.getUrl(), loadUrl)) {
            return;
        }
        webView.loadUrl("javascript:localStorage.setItem('token', '" + SlowSingleBean.getInstance().getToken() + "')");
        webView.loadUrl("javascript:localStorage.setItem('uid', '" + SlowSingleBean.getInstance().doctorId + "')");
        webView.loadUrl("javascript:localStorage.setItem('applyThirdId', '" + SlowSingleBean.getInstance().thirdId + "')");
        webView.loadUrl("javascript:localStorage.setItem('orgCode', '" + SlowSingleBean.getInstance().getOrgCode() + "')");
        webView.loadUrl("javascript:localStorage.setItem('appCode', '" + "CHRO-PUB-D-AN" + "')");


        webView.loadUrl("javascript:localStorage.setItem('userIdentityType', '" + SlowSingleBean.getInstance().userIdentityType + "')");
        webView.loadUrl("javascript:localStorage.setItem('wyyxThirdId', '" + SlowSingleBean.getInstance().wyyId + "')");
        webView.loadUrl("javascript:localStorage.setItem('wyyxToken', '" + SlowSingleBean.getInstance().wyypwd + "')");
        // 签署的token
        webView.loadUrl("javascript:localStorage.setItem('signToken', '" + SlowSingleBean.getInstance().signToken + "')");
        // 签署的appCode
        webView.loadUrl("javascript:localStorage.setItem('signAppCode', '" + SlowSingleBean.getInstance().signAppCode + "')");

        // 当前登录信息里面的这几个字段
        if (SlowSingleBean.getInstance().curLoginbean != null) {
            webView.loadUrl("javascript:localStorage.setItem('recipeOrgCode', '" + SlowSingleBean.getInstance().curLoginbean.recipeOrgCode + "')");
            webView.loadUrl("javascript:localStorage.setItem('icfFlag', '" + SlowSingleBean.getInstance().curLoginbean.icfFlag + "')");
            webView.loadUrl("javascript:localStorage.setItem('authId', '" + SlowSingleBean.getInstance().curLoginbean.authId + "')");

        }
        webView.loadUrl("javascript:localStorage.setItem('chronicLoginInfo', '" + SlowSingleBean.getInstance().curLoginbeanJson + "')");
    }

    /**
     * Whether url is on the same host as pageUrl, the page a browser screen was opened with.
     */
    public static boolean isSameHost(String url, String pageUrl) {
        // A null url, or one with no host such as a relative path or a "javascript:" URL, gives
        // false. An empty pageUrl also gives false, because its host is null and
        // equalsIgnoreCase(null) is false.
        if (url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(pageUrl).getHost());
    }

    /**
     * Steps back in the WebView history if it can, otherwise closes the screen. It always returns
     * true, so the back key event counts as handled.
     */
    protected boolean goBackBiz() {
        if (webViewManager.getWebView().canGoBack()) {
            webViewManager.getWebView().goBack();
        } else {
            finish();
        }
        return true;
    }

    /**
     * Only the back key is intercepted; every other key goes to the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:

                return goBackBiz();

        }
        return super.onKeyDown(keyCode, event);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult gives a result only for the scanner's own request code, so other
        // codes pass through to the checks below.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null && result.getContents() != null) {
            // 扫码内容作为JS字符串字面量传入
            webView.loadUrl("javascript:scanningResult(" + JSONObject.quote(result.getContents()) + ")");
        }
        super.onActivityResult(requestCode, resultCode, data);

        // 101 and 102 are the file chooser results of the chrome client. A cancelled 102 calls
        // quxiao and returns early, which skips the image and ID card handling below.
        if (requestCode == 101) {
            if (baseWebChromeClient != null) {
                baseWebChromeClient.filechooserResult(requestCode, resultCode, data);
            }
        } else if (requestCode == 102) {
            if (resultCode == RESULT_CANCELED) {
                baseWebChromeClient.quxiao(requestCode, resultCode, data);
                return;
            }
            if (baseWebChromeClient != null) {
                baseWebChromeClient.filechooserResult5(requestCode, resultCode, data);
            }
        }

        // 多图选择结果，逐张上传后回传全部地址
        if (requestCode == 183 && resultCode == RESULT_OK && data != null) {
            // picnum counts finished uploads, whether they succeed or fail, and list collects the
            // URLs of the successful ones. The last upload to finish reports the list.
            picnum = 0;
            final List<String> list = new ArrayList<>();
            list.clear();
            showProgressDialog();
            ArrayList<ImageBean> resultList = data.getParcelableArrayListExtra("ImageBeans");
            for (int i = 0; i < resultList.size(); i++) {

                final File file = new File(resultList.get(i).getImagePath());
                CosServiceCfg.instance(WebViewActivity.this).sendH5file(file, "1").setCosXmlResultListener(new CosXmlResultListener() {


                    @Override
                    public void onSuccess(CosXmlRequest request, CosXmlResult result) {

                        final String accessUrl = result.accessUrl;
                        list.add(accessUrl);
                        picnum++;
                        // When every image succeeds, the page gets nativeurl with a JSON array of
                        // all URLs, for example three images give three URLs inside single quotes.
                        if (picnum == resultList.size()) {
                            dismissProgressDialog();

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // 访问资源URL
                                    webViewManager.loadUrl("javascript:nativeurl('" + new Gson().toJson(list) + "')");


                                }
                            });
                        }
                    }

                    @Override
                    public void onFail(CosXmlRequest request,
                                       CosXmlClientException clientException,
                                       CosXmlServiceException serviceException) {
                        // The dialog closes at the first failure. If a failure is the last upload
                        // to finish, the URLs gathered so far are still sent: three images with
                        // the last one failing give two URLs. If every upload fails, nothing is
                        // sent.
                        dismissProgressDialog();
                        picnum++;
                        if (picnum == resultList.size() && !list.isEmpty()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    webViewManager.loadUrl("javascript:nativeurl('" + new Gson().toJson(list) + "')");
                                }
                            });
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(WebViewActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });


            }
        }

        if (RESULT_OK == resultCode) {
            switch (requestCode) {

                case REQUEST_CODE_IDCARD:
                    // The camera screen was told to write to this same fixed path, so the callback
                    // reads the fresh photo from there. Nothing happens when no callback is
                    // registered.
                    final String filePath = getSaveFile(getApplicationContext()).getAbsolutePath();
                    if (SlowSingleBean.getInstance().mIdcardInterface != null)
                        SlowSingleBean.getInstance().mIdcardInterface.IdcardInterface(filePath, "1");
                    break;

            }
        }

    }

    // 释放身份证识别回调
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the singleton's reference to this activity's callback once the screen is gone.
        SlowSingleBean.getInstance().mIdcardInterface = null;
    }

    // h5主动开启扫一扫监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toScan(Event.toScan event) {
        // Lets the page reopen the gate without waiting for onResume.
        manbingnotallListening = true;
    }

    // h5主动调取设置右键
    public String strRighturl = "";
    public String strRightname = "";
    public String strRightparams = "";
    public String action = "";

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void h5RightButton(Event.addRightFunction event) {
        // The message is JSON with optional keys url, name, params and action. org.json getString
        // throws when a key is missing, so each key has its own try, and a missing key leaves its
        // field "".
        if (!manbingnotallListening)
            return;
        if (event == null) {
            return;
        }
        strRighturl = "";
        strRightname = "";
        strRightparams = "";
        action = "";

        try {
            JSONObject objwitchwindow = new JSONObject(event.getMsg());

            try {
                if (objwitchwindow.getString("url") != null) {
                    strRighturl = objwitchwindow.getString("url");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                if (objwitchwindow.getString("url") != null) {
                    // Appends "?" when the URL has none, so params can be appended later. For
                    // example, "page/list" becomes "page/list?" and "page/list?a=1" stays as it
                    // is. A missing url throws here too and leaves strRighturl "".
                    if (!strRighturl.contains("?")) {
                        strRighturl = objwitchwindow.getString("url") + "?";
                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }


            try {
                if (objwitchwindow.getString("name") != null) {
                    strRightname = objwitchwindow.getString("name");

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                if (objwitchwindow.getString("params") != null) {
                    strRightparams = objwitchwindow.getString("params");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                if (objwitchwindow.getString("action") != null) {
                    action = objwitchwindow.getString("action");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The button is shown even when name is empty. Invalid JSON skips this step, leaving
            // the fields cleared and the button unchanged.
            tvRightBtn.setVisibility(View.VISIBLE);
            tvRightBtn.setText(strRightname);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    Slow_PatientPresenter mpresenter;

    /**
     * Count of finished uploads for the current multi-image batch. onActivityResult resets it for
     * each batch.
     */
    public int picnum = 0;

    // 发起聊天
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startChatWithOldStyle(Event.startChatWithOldStyle event) {
        if (!manbingnotallListening) {
            return;
        }
        String msg = event.getMsg();
        JSONObject objwitchwindow = null;
        String idCardNo = "";
        try {
            objwitchwindow = new JSONObject(msg);
            // A missing idCardNo key, or invalid JSON, leaves idCardNo "" and ends in the toast
            // below.
            idCardNo = objwitchwindow.getString("idCardNo");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (StringUtils.isBlank(idCardNo)) {
            ToastUtils.showToast(WebViewActivity.this, "未获取到用户身份信息");
            return;
        }
        showProgressDialog();
        mpresenter.findByIdCardNo(new retrofit2.Callback<HttpResult<FindAppPatientInfoBean>>() {
            @Override
            public void onResponse(Call<HttpResult<FindAppPatientInfoBean>> call, Response<HttpResult<FindAppPatientInfoBean>> response) {
                dismissProgressDialog();
                // Only code "0" counts as success. When thirdImId or thirdArchiveId is empty the
                // user is told the resident cannot receive messages; other outcomes just close the
                // dialog.
                if (response != null && response.body() != null && response.body().getCode().equals("0")) {
                    FindAppPatientInfoBean newbean = response.body().getData();
                    String thirdImId = newbean.thirdImId;
                    String thirdArchiveId = newbean.thirdArchiveId;
                    if (StringUtils.isEmpty(thirdImId) || StringUtils.isEmpty(thirdArchiveId)) {
                        ToastUtils.showToast(WebViewActivity.this, "该居民未登录,无法发送消息");
                    }


                }


            }

            @Override
            public void onFailure(Call<HttpResult<FindAppPatientInfoBean>> call, Throwable t) {
                dismissProgressDialog();
            }
        }, idCardNo);
    }

    // 隐藏右键
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hideRightFunction(Event.hideRightFunction event) {
        if (!manbingnotallListening) {
            return;
        }
        tvRightBtn.setVisibility(View.INVISIBLE);
    }

    // h5返回刷新资源
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void h5refh5(Event.h5refh5 event) {
        // Not gated. It runs init() again, which finds the views again, builds a new
        // WebViewManager and bridge object, and reloads loadUrl with headMap. The click listeners
        // stay attached to the same views.
        init();
        initView();
        initData();
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 to zjjk/zjjk_<millis>.jpg on external storage,
     * then broadcasts a media scan so galleries list it. A write error, or a null bitmap failing
     * inside compress, returns before the broadcast and the toast.
     */
    public void saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "zjjk");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = "zjjk_" + System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
        ToastUtils.showToast(context, "保存成功");
    }

    /**
     * 生成一个View的bitmap对象
     *
     * @param view 视图View对象
     * @return bitmap
     */
    public static Bitmap loadBitmapFromViewBySystem(View view) {
        // Returns the view's drawing cache, which is null when the cache cannot be built. The
        // cache stays enabled on the view afterwards.
        if (view == null)
            return null;
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        // 返回绘图缓存的位图，如果绘图缓存无效，则为null。
        return view.getDrawingCache();
    }

    DoctorerweimaPop mDoctorerweimaPop;
    /**
     * Content encoded by the hh handler. The qrbuild response sets it.
     */
    public String userinfo_erweima = "";// 导出二维码的内容

    public Slow_User_Presenter mUserPresenter;

    // 生成二维码并弹窗
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMyQrCode(Event.showMyQrCode event) {
        if (!manbingnotallListening) {
            return;
        }
        // Chains two requests: findAppById fills the popup in setinfo, then qrbuild sets
        // userinfo_erweima and signals hh. Any failure or non-"0" code closes the progress dialog;
        // on success the qrbuild callback closes it.
        showProgressDialog();
        mUserPresenter = new Slow_User_Presenter();
        mDoctorerweimaPop = new DoctorerweimaPop(this);
        mUserPresenter.findAppById(new retrofit2.Callback<HttpResult<FindappBody>>() {
            @Override
            public void onResponse(Call<HttpResult<FindappBody>> call, Response<HttpResult<FindappBody>> response) {
                if (response != null && response.body() != null) {
                    if (response.body().getCode().equals("0")) {
                        FindappBody bean = response.body().getData();
                        setinfo(bean);
                        return;
                    }
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<HttpResult<FindappBody>> call, Throwable t) {
                dismissProgressDialog();
            }
        });
    }

    public void setinfo(FindappBody bean) {
        mDoctorerweimaPop.name.setText(bean.getName());
        mDoctorerweimaPop.zhiwei.setText(bean.getUserIdentityTypeName());
        // Needs curLoginbean to be non-null.
        mDoctorerweimaPop.keshi.setText(SlowSingleBean.getInstance().curLoginbean.deptName);
        mDoctorerweimaPop.dizhi.setText(bean.getOrgName());
        mDoctorerweimaPop.xiazaitupian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the rendered QR area of the popup, not the raw qrBitmap.
                saveImageToGallery(WebViewActivity.this, WebViewActivity.loadBitmapFromViewBySystem(mDoctorerweimaPop.erweimaly));
            }
        });
        QrBuildBody body = new QrBuildBody();

        body.setScene("chr_d");
        // The scene id and the scene JSON both carry the current doctorId; the other body fields
        // are fixed constants.
        body.setSceneId(SlowSingleBean.getInstance().doctorId);
        body.setType("1");
        body.setActionName("1");
        body.setProdCode("ZJJK");
        body.setOrgCode("lyxzjjkdyf");
        QrBuildBody.SceneJsonBean sceneJsonBean = new QrBuildBody.SceneJsonBean();
        sceneJsonBean.setDoctorId(SlowSingleBean.getInstance().doctorId);
        sceneJsonBean.setPlatform(SlowSingleBean.getInstance().platformCode);
        body.setSceneJson(sceneJsonBean);

        mUserPresenter.qrbuild(new retrofit2.Callback<HttpResult<QrBuildBean>>() {
            @Override
            public void onResponse(Call<HttpResult<QrBuildBean>> call, Response<HttpResult<QrBuildBean>> response) {
                if (response != null && response.body() != null) {
                    if (response.body().getCode().equals("0")) {
                        QrBuildBean bean = response.body().getData();
                        if (bean != null) {
                            userinfo_erweima = "" + bean.getQrcode();
                            // Hands the work to hh instead of building the bitmap inside this
                            // callback.
                            hh.sendEmptyMessage(0);
                        }
                    }
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<HttpResult<QrBuildBean>> call, Throwable t) {
                dismissProgressDialog();
            }
        }, body);
    }

    // 申请相机权限后打开身份证识别界面，识别界面按类名加载
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SlowGoscanidcard(Event.SlowGoscanidcard event) {
        // Asks for the camera permission first. The camera activity is loaded by class name, so
        // when that class is absent, ClassNotFoundException leaves intent null and nothing opens.
        RxPermissions.getInstance(this).request("android.permission.CAMERA").subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                if (granted) {
                    Intent intent = null;
                    try {
                        intent = new Intent(WebViewActivity.this, Class.forName("com.baidu.ocr.ui.camera.CameraActivity"));
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                    if (intent == null) {
                        return;
                    }
                    // The camera screen writes the front-side ID card photo to the fixed
                    // getSaveFile path, which onActivityResult later hands to the registered
                    // callback.
                    intent.putExtra(KEY_OUTPUT_FILE_PATH, getSaveFile(getApplication()).getAbsolutePath());
                    intent.putExtra(KEY_NATIVE_ENABLE, true);
                    intent.putExtra(KEY_NATIVE_MANUAL, true);
                    intent.putExtra(KEY_CONTENT_TYPE, CONTENT_TYPE_ID_CARD_FRONT);
                    intent.putExtra("hidebt", true);
                    startActivityForResult(intent, REQUEST_CODE_IDCARD);
                } else {
                    ToastUtils.showToast(WebViewActivity.this, "获取相机权限错误");
                }
            }
        });
    }

    /**
     * Always the same file, files/pic.jpg in app storage, so each new scan overwrites the previous
     * photo.
     */
    public static File getSaveFile(Context context) {
        File file = new File(context.getFilesDir(), "pic.jpg");
        return file;
    }

    // 签名的回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void YWQ(final Event.YWQ event) {
        // A message of "false" reports '1' to getSignRecipeResult. For JSON, status "0" reports
        // '0' and any other status '1'. Invalid JSON or a missing status key reports nothing.
        if (event.getMsg().equals("false")) {
            webViewManager.loadUrl("javascript:getSignRecipeResult('1')");
            return;
        }
        String msg = event.getMsg();
        JSONObject objwitchwindow = null;
        try {
            objwitchwindow = new JSONObject(msg);
            String result = objwitchwindow.getString("status");
            if (result.equals("0")) {
                webViewManager.loadUrl("javascript:getSignRecipeResult('0')");
            } else {
                webViewManager.loadUrl("javascript:getSignRecipeResult('1')");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    // h5发起签名，交给原生回调处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SlowH5gosign(Event.SlowH5gosign event) {
        String msg = event.getMsg();
        // Forwards the page's message to the host app's native callback with "SlowH5gosign"
        // prefixed, for example {"id":1} becomes SlowH5gosign{"id":1}. Nothing happens when no
        // callback is set.
        if (SlowSingleBean.getInstance().mcallBackNativeInterfaceAc != null) {
            try {
                SlowSingleBean.getInstance().mcallBackNativeInterfaceAc.callBackNativeInterfaceAc(WebViewActivity.this, "SlowH5gosign" + msg);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 替换userid为实际的值
     *
     * @param strRightparams
     * @return
     */
    public String tihuanuserid(String strRightparams) {

        // Returns its argument as is, so the right button appends params to the URL without any
        // replacement.
        return strRightparams;
    }

}
