/*
 * Hosts one web page in a WebView and bridges it to the native app. The URL and an optional
 * JavaScript snippet come from the fragment arguments; initViews normalises the URL, configures
 * the WebView and loads it with session and app headers. Page scripts call the object registered
 * as andInvokeObj. Each call is posted to the WebView's thread, parsed from JSON with
 * FastJsonUtil, and then passed to the host WebOutShowBarActivity, used to start a native screen
 * with a sticky EventBus event, or handled here. The host drives the page through the public
 * methods and uses backOrFinish to walk back through web history before finishing. Those public
 * methods that dereference mWebView without a null check need onViewCreated to have run.
 */
package com.evlalor.xkdoctor.web;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.mylibraryslow.SlowSingleBean;
import com.evlalor.xkdoctor.MyApplication;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.config.CommonMethod;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.constant.SState;
import com.evlalor.xkdoctor.event.FixBillingRecordEvent;
import com.evlalor.xkdoctor.event.FixImgContinueInquiryEvent;
import com.evlalor.xkdoctor.event.FixImgInquiryPosEvent;
import com.evlalor.xkdoctor.event.FixVideoInquiryPosEvent;
import com.evlalor.xkdoctor.event.OrderNewChangeEvent;
import com.evlalor.xkdoctor.event.RefreshPageEvent;
import com.evlalor.xkdoctor.model.ParamToNativeModel;
import com.evlalor.xkdoctor.model.im.ParseVideoBean;
import com.evlalor.xkdoctor.model.web.ConfigNavigation;
import com.evlalor.xkdoctor.model.web.PhotoBrowser;
import com.evlalor.xkdoctor.model.web.PopWithPageModel;
import com.evlalor.xkdoctor.model.web.PresentViewController;
import com.evlalor.xkdoctor.model.web.PushToOtherApp;
import com.evlalor.xkdoctor.model.web.PushViewController;
import com.evlalor.xkdoctor.model.web.SendCaRecipeParamsBean;
import com.evlalor.xkdoctor.model.web.ShowAlertView;
import com.evlalor.xkdoctor.model.web.ShowMenuView;
import com.evlalor.xkdoctor.model.web.WebParametersModel;
import com.evlalor.xkdoctor.utils.AppSPUtils;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.MyIntentUtil;
import com.evlalor.xkdoctor.utils.NetUtils;
import com.evlalor.xkdoctor.utils.NoDoubleClickUtils;
import com.evlalor.xkdoctor.utils.PermissionUtil;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.FileDisplayLibActivity;
import com.evlalor.xkdoctor.view.IM.ImgConsult.ContinuationMainTabActivity;
import com.evlalor.xkdoctor.view.IM.ImgConsult.ImgConsultMainActivity;
import com.evlalor.xkdoctor.view.IM.ImgConsult.PlayVideoActivity;
import com.evlalor.xkdoctor.view.IM.ImgConsult.PreConsultMsgActivity;
import com.evlalor.xkdoctor.view.IM.hotClinics.HotClinicsActivity;
import com.evlalor.xkdoctor.view.IM.hotClinics.OnlineClinicsActivity;
import com.evlalor.xkdoctor.view.base.BaseFragment;
import com.evlalor.xkdoctor.view.billing.BillingRecordMainActivity;
import com.evlalor.xkdoctor.view.billing.RecipeDetailActivity;
import com.evlalor.xkdoctor.view.cooperate.CooperateListActivity;
import com.evlalor.xkdoctor.view.follow.PatientDetailActivity;
import com.evlalor.xkdoctor.view.tengxunvideo.VideoWindowService;
import com.evlalor.xkdoctor.view.video.VideoConsultActivity;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;


/**
 * Fragment that owns a single WebView. All setup runs from onViewCreated through initViews rather
 * than from the BaseFragment hooks, so views and settings exist only after the view is created.
 */
public class WebInnerFragment extends BaseFragment {

    /**
     * Loading overlay, shown while page progress is below 100 and hidden at 100; textViewlogo
     * inside it shows the percentage.
     */
    private LinearLayout linerLayoutLogo;
    /**
     * Error layout, made visible by onReceivedError and hidden again when a page starts loading or
     * a non-Enter key reaches the WebView.
     */
    private LinearLayout errorLL;
    /**
     * Clicking it finishes the host activity (see initListener).
     */
    private TextView upPage;
    private TextView textViewlogo;
    /**
     * Normalised start URL, loaded once by WebSetting and again by reload and mustReload.
     */
    private String webUrl;
    /**
     * Body of a script wrapped as javascript:(function(){...})() and run after every finished
     * page; it is skipped whenever StringUtils.isEmptyWithNullStr rejects it.
     */
    private String mDoJavaScriptStr;
    /**
     * Extra HTTP headers sent with every load of webUrl. Only Commons-Session changes after setup,
     * when reload stores a new session id.
     */
    private Map<String, String> paramsMap = new HashMap<>();
    private WebView mWebView;

    /**
     * Session id last written into the Commons-Session header; reload compares the current id with
     * it to decide whether to reload.
     */
    private String mUUId;
    /**
     * Root view kept from onViewCreated; reload and mustReload use it, together with mWebView, to
     * tell whether the view has been built yet.
     */
    private View mView;


    /**
     * Stores the URL and snippet under "api_url" and "doJavaScriptStr", the keys initViews reads
     * back. Either value may be null; a null snippet just means no script is injected.
     */
    public static WebInnerFragment newInstance(String url, String doJavaScript) {
        WebInnerFragment f = new WebInnerFragment();
        Bundle bdl = new Bundle();
        bdl.putString("api_url", url);
        bdl.putString("doJavaScriptStr", doJavaScript);
        f.setArguments(bdl);
        return f;
    }

    @Override
    public void initView() {
    }

    @Override
    public void init() {
    }

    @Override
    public void initData() {
    }

    /**
     * Called from initViews once upPage has been found. Calling it any earlier would dereference a
     * null upPage.
     */
    @Override
    public void initListener() {
        upPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_web_inner, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Kept before initViews runs, so reload and mustReload only act once both the view and the
        // WebView exist.
        mView = view;
        initViews(view);

        LogUtil.e("---WebInnerFragment --onViewCreated ----initViews");

    }


    @Override
    public void onLazyLoad() {
        LogUtil.e("---WebInnerFragment --onLazyLoad");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reloads the start page only when the signed-in session has changed. For example, with mUUId
     * "a" and a current id "b", the header becomes "b" and webUrl loads again with it; if the
     * current id is still "a", the method returns at once.
     */
    public void reload() {

        LogUtil.e("---WebInnerFragment --reload");

        // Any exception here is printed and swallowed, so a failed reload never reaches the
        // caller.
        try {
            if (mWebView != null && mView != null) {
                String uuid = AppSPUtils.getCurrentUID();
                // Returning here leaves the page and the headers as they are, because the session
                // the page was loaded with is still current.
                if (uuid.equals(mUUId)) return;
                mUUId = uuid;
                paramsMap.put("Commons-Session", mUUId);
                LogUtil.e("----reload webUrl = " + webUrl);
                mWebView.loadUrl(webUrl, paramsMap);
            }
            super.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike reload, this always reloads the start page and leaves the headers as they stand, so
     * Commons-Session keeps the last stored id.
     */
    public void mustReload() {
        LogUtil.e("---WebInnerFragment --mustReload");

        if (mWebView == null || mView == null) return;

        LogUtil.e("----mustReload webUrl = " + webUrl);

        mWebView.loadUrl(webUrl, paramsMap);
    }


    /**
     * The order matters. The WebView is found and the arguments are read first, because WebSetting
     * loads webUrl at once. initListener needs upPage, so it runs last. getArguments() must be
     * non-null, which holds when the fragment comes from newInstance.
     */
    private void initViews(View view) {

        mWebView = (WebView) view.findViewById(R.id.frag_webView);
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_INSET);


        // NetUtils.Judgeurl normalises the raw argument. Its result is the exact URL that reload
        // and mustReload load later.
        webUrl = NetUtils.Judgeurl(getArguments().getString("api_url"));

        mDoJavaScriptStr = getArguments().getString("doJavaScriptStr");

        linerLayoutLogo = (LinearLayout) view.findViewById(R.id.linerLayoutLogo);
        errorLL = (LinearLayout) view.findViewById(R.id.errorPage);
        upPage = (TextView) view.findViewById(R.id.txt_upPage);
        textViewlogo = (TextView) view.findViewById(R.id.textViewlogo);

        // WebSetting starts the first page load, so the listener is attached after loading has
        // already begun.
        WebSetting();
        initListener();

    }


    /**
     * Builds the header map, applies the WebView settings, registers the JavaScript bridge and
     * both clients, and then issues the first load. It expects mWebView to be assigned already.
     */
    private void WebSetting() {

        // The session id used for the first load is kept so that reload can later detect a change
        // of user.
        mUUId = AppSPUtils.getCurrentUID();
        paramsMap.put("Commons-Session", mUUId);
        paramsMap.put("App-Code", "IH-HBSXK-D-AN");
        paramsMap.put("Org-Code", SConstant.getOrgCode());

        paramsMap.put("Version", SConstant.getVersionName() );

        WebSettings webSettings = mWebView.getSettings();

        // From API 21 the WebView accepts third-party cookies and uses the mixed-content
        // compatibility mode.
        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }


        // On API 19 and above, images load straight away, and content debugging is switched on
        // only when SState.isDebug is set. Below 19, images are held back until onPageFinished
        // turns them on.
        if (Build.VERSION.SDK_INT >= 19) {
            webSettings.setLoadsImagesAutomatically(true);
            if(SState.isDebug)WebView.setWebContentsDebuggingEnabled(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Local file access is off. JavaScript is on because every bridge call and injected
        // snippet depends on it.
        webSettings.setAllowFileAccess(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);

        webSettings.setSaveFormData(false);

        webSettings.setSavePassword(false);
        webSettings.setDefaultTextEncodingName("utf-8");

        webSettings.setGeolocationEnabled(true);


        webSettings.setMediaPlaybackRequiresUserGesture(false);


        // Appends a marker with the app version to the default user agent. Web pages receive the
        // combined string with each request.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " native_ZJInternetHospital_" + SConstant.getVersionName());

        LogUtil.e("--UA修改后：" + webSettings.getUserAgentString() );


        // Page scripts reach this object as window.andInvokeObj. Its methods are called from the
        // WebView's bridge thread, not the UI thread.
        MyAndroidJavaScript mJs = new MyAndroidJavaScript(mWebView);
        mWebView.addJavascriptInterface(mJs, "andInvokeObj");

        // On API 11 to 18, removes the interfaces registered under the names searchBoxJavaBridge_,
        // accessibility and accessibilityTraversal, so only andInvokeObj remains exposed by name.
        if (Build.VERSION.SDK_INT >= 11 && Build.VERSION.SDK_INT < 19) {
            if (mWebView != null) {
                mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
                mWebView.removeJavascriptInterface("accessibility");
                mWebView.removeJavascriptInterface("accessibilityTraversal");
            }
        }

        mWebView.setHorizontalScrollBarEnabled(false);

        // Both clients are set before loadUrl, so the first page's progress, title and errors
        // reach them.
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new MyWebChromeClient());
        mWebView.loadUrl(webUrl, paramsMap);
    }

    /**
     * Handles navigation, page start and finish, load errors and key events for this fragment's
     * WebView.
     */
    private class MyWebViewClient extends WebViewClient {


        /**
         * Cache mode goes back to LOAD_DEFAULT on each navigation, undoing the
         * LOAD_CACHE_ELSE_NETWORK that doLocalBackMyself sets for going back. When a snippet is
         * set, the target becomes the wrapped script: snippet "a()" gives
         * "javascript:(function(){a()})()". The WebView loads it itself and returns true only when
         * the URL is non-empty and getHitTestResult() is null; otherwise the default handling
         * decides.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            LogUtil.e("---shouldOverrideUrlLoading--url = " + url);
            view.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

            if (!StringUtils.isEmptyWithNullStr(mDoJavaScriptStr)) {
                url = "javascript:(function(){" + mDoJavaScriptStr + "})()";
            }
            WebView.HitTestResult hit = view.getHitTestResult();
            if (!TextUtils.isEmpty(url) && hit == null) {
                LogUtil.e("---shouldOverrideUrlLoading-- view.loadUrl(url)---" + url);
                view.loadUrl(url);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        /**
         * Hides the error layout so a failure on the previous page does not stay over the new one.
         * The replaced URL is passed only to the super call.
         */
        @Override
        public void onPageStarted(WebView view, String urlg, Bitmap favicon) {
            LogUtil.e("---onPageStarted--url = " + urlg);
            errorLL.setVisibility(View.GONE);
            String url = urlg;

            if (!StringUtils.isEmptyWithNullStr(mDoJavaScriptStr)) {
                url = "javascript:(function(){" + mDoJavaScriptStr + "})()";
            }
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Runs after each page finishes loading.
         */
        @Override
        public void onPageFinished(WebView view, String url) {

            LogUtil.e("---onPageFinished--url = " + url);

            // Enables image loading that WebSetting held back below API 19, so images appear once
            // the page text is done.
            if (view != null && !view.getSettings().getLoadsImagesAutomatically()) {
                view.getSettings().setLoadsImagesAutomatically(true);
            }
            if (!StringUtils.isEmptyWithNullStr(mDoJavaScriptStr)) {
                LogUtil.e("---MyWebViewClient--过滤掉一些不显示的内容 : " + mDoJavaScriptStr);
                url = "javascript:(function(){" + mDoJavaScriptStr + "})()";
                // The snippet runs after every finished page, including pages reached by links and
                // history, not just the first one.
                view.loadUrl(url);
            }


            super.onPageFinished(view, url);
        }

        /**
         * This legacy overload reports a failure of the main page. The error layout then stays
         * visible until the next onPageStarted or a non-Enter key event.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            errorLL.setVisibility(View.VISIBLE);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        /**
         * Returning true for Enter keeps that key from the WebView. Any other key hides the error
         * layout and gets the default handling.
         */
        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            if (KeyEvent.KEYCODE_ENTER == event.getKeyCode()) {
                return true;
            } else {
                errorLL.setVisibility(View.GONE);
            }
            return super.shouldOverrideKeyEvent(view, event);
        }
    }


    /**
     * Bridge exposed to page JavaScript. Bridge calls arrive on a background thread, so each
     * method posts its work to the WebView to touch views and start activities on the UI thread.
     * Methods that cast getActivity() to WebOutShowBarActivity need the fragment to be hosted by
     * that class, or the cast throws.
     */
    public class MyAndroidJavaScript {
        /**
         * Same WebView instance the fragment passes in from WebSetting; posts go to its thread.
         */
        private WebView mWebView;

        public MyAndroidJavaScript(WebView mWebView) {
            this.mWebView = mWebView;
        }



        /**
         * Opens the login prompt through CommonMethod.ToPopLoginWithNoClear, using the fragment's
         * current activity.
         */
        @JavascriptInterface
        public void pushToLoginViewController() {
            LogUtil.e("-----WebInnerFragment---js调用了pushToLoginViewController弹出登录界面方法");

            if (mWebView != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        CommonMethod.ToPopLoginWithNoClear(getActivity());
                    }
                });
            }
        }

        /**
         * Same as pushToLoginViewController, but goes through
         * CommonMethod.ToPopLoginWithNoClearNoAlert.
         */
        @JavascriptInterface
        public void pushToLoginViewControllerNew() {
            LogUtil.e("-----WebInnerFragment---js调用了pushToLoginViewControllerNew直接弹出登录界面方法");
            if (mWebView != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        CommonMethod.ToPopLoginWithNoClearNoAlert(getActivity());
                    }
                });
            }
        }

        @JavascriptInterface
        public void getSessionId(final String jsonParams) {
            LogUtil.e("---WebInnerFragment-----webinner -- js调用了getSessionId 获取sessionId(登录令牌)的方法:" + jsonParams);
            if (mWebView != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        WebOutShowBarActivity mActivity = (WebOutShowBarActivity) getActivity();
                        final PresentViewController pModel = FastJsonUtil.getObject(jsonParams, PresentViewController.class);
                    }
                });
            }
        }


        @JavascriptInterface
        public void checkJSApi(final String jsonParams) {
            LogUtil.e("----WebInnerFragment---js调用了checkJSApi判断客户端是否支持指定js接口的方法" + jsonParams);
            if (mWebView != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        WebOutShowBarActivity mActivity = (WebOutShowBarActivity) getActivity();

                    }
                });
            }
        }


        /**
         * Parses the JSON into ShowAlertView and hands it to the host activity. A parse result of
         * null, or a fragment with no activity, makes the call do nothing.
         */
        @JavascriptInterface
        public void showAlertView(final String jsonParams) {
            LogUtil.e("----WebInnerFragment---js调用了showAlertView弹出alert窗口方法" + jsonParams);
            if (mWebView != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        final ShowAlertView bModel = FastJsonUtil.getObject(jsonParams, ShowAlertView.class);
                        WebOutShowBarActivity mActivity = (WebOutShowBarActivity) getActivity();
                        if (mActivity != null && bModel != null) {
                            mActivity.setShowAlertView(bModel);
                        }
                    }
                });
            }
        }


        /**
         * backOrFinish posts its own work to the WebView, so nothing is posted here.
         */
        @JavascriptInterface
        public void goback() {
            LogUtil.e("---WebInnerFragment-----js调用了goback返回/关闭页面方法");
            backOrFinish();
        }


        /**
         * Opens either a native screen or another page. A non-empty nativeVC picks a native screen
         * and takes priority over the web URL. If nativeVC is empty, a URL ending in .pdf or .PDF
         * opens FileDisplayLibActivity, and any other URL opens a new web activity. A JSON string
         * that fails to parse into a model does nothing.
         */
        @JavascriptInterface
        public void pushViewController(final String jsonParams) {
            LogUtil.e("-----WebInnerFragment---js调用了pushViewController新开一个浏览器或者跳转到原生的指定页面方法" + jsonParams);

            if (mWebView != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {

                        PushViewController mPVC = FastJsonUtil.getObject(jsonParams, PushViewController.class);
                        if (mPVC != null) {

                            String nativeVC = mPVC.getNativeVC();
                            String parameters = mPVC.getParameters();


                            if (!StringUtils.isEmptyWithNullStr(nativeVC)) {
                                // The app's current activity is used as the Intent context. Every
                                // case except ZJChronicRootVC needs both it and the parsed
                                // parameters to be non-null.
                                Activity mainActivity = MyApplication.getInstance().currentActivity();
                                // parameters is itself a JSON string, parsed again into
                                // WebParametersModel. It may come back null, and the cases check
                                // for that.
                                WebParametersModel tModel = FastJsonUtil.getObject(parameters, WebParametersModel.class);

                                switch (nativeVC) {
                                    // dispType picks the screen. "1" opens
                                    // ContinuationMainTabActivity with a
                                    // FixImgContinueInquiryEvent, "2" opens HotClinicsActivity,
                                    // "3" opens OnlineClinicsActivity, and any other non-empty
                                    // value opens ImgConsultMainActivity with a
                                    // FixImgInquiryPosEvent. All four also post
                                    // OrderNewChangeEvent(true); an empty dispType does nothing.
                                    // The events are sticky because they are posted after
                                    // startActivity, so a screen that subscribes later still
                                    // receives the last one.
                                    case "ZJConsultVC":
                                        if (tModel != null && mainActivity != null) {
                                            String dispType = tModel.getDispType();
                                            String idx = tModel.getIndex();
                                            if (!StringUtils.isEmptyWithNullStr(dispType)) {
                                                if ("1".equals(dispType)) {
                                                    startActivity(new Intent(mainActivity, ContinuationMainTabActivity.class));
                                                    FixImgContinueInquiryEvent posEvent = new FixImgContinueInquiryEvent(idx);
                                                    EventBus.getDefault().postSticky(posEvent);
                                                } else if ("2".equals(dispType)) {
                                                    startActivity(new Intent(mainActivity, HotClinicsActivity.class));
                                                } else if ("3".equals(dispType)) {
                                                    startActivity(new Intent(mainActivity, OnlineClinicsActivity.class));
                                                } else {

                                                    startActivity(new Intent(mainActivity, ImgConsultMainActivity.class));
                                                    FixImgInquiryPosEvent posEvent = new FixImgInquiryPosEvent(idx);
                                                    EventBus.getDefault().postSticky(posEvent);
                                                }
                                                OrderNewChangeEvent orderNewChangeEvent = new OrderNewChangeEvent(true);
                                                EventBus.getDefault().postSticky(orderNewChangeEvent);

                                            }

                                        }
                                        break;
                                    // Opens VideoConsultActivity and posts the requested index as
                                    // a sticky FixVideoInquiryPosEvent for that screen to pick up.
                                    case "ZJVideoInquiryNavVC":
                                        if (tModel != null && mainActivity != null) {
                                            String idx = tModel.getIndex();
                                            startActivity(new Intent(mainActivity, VideoConsultActivity.class));
                                            FixVideoInquiryPosEvent posEvent = new FixVideoInquiryPosEvent(idx);
                                            EventBus.getDefault().postSticky(posEvent);

                                        }
                                        break;
                                    // Opens BillingRecordMainActivity and posts the index as a
                                    // sticky FixBillingRecordEvent.
                                    case "ZJMyBillingVC":
                                        if (tModel != null && mainActivity != null) {
                                            String idx = tModel.getIndex();
                                            startActivity(new Intent(mainActivity, BillingRecordMainActivity.class));
                                            FixBillingRecordEvent posEvent = new FixBillingRecordEvent(idx);
                                            EventBus.getDefault().postSticky(posEvent);
                                        }
                                        break;
                                    // Passes the parsed recipe id to RecipeDetailActivity under
                                    // the extra "RecipeNo". The Intent context comes from a second
                                    // currentActivity() lookup.
                                    case "ZJRecipeDetialVC":
                                        Activity mActivity = MyApplication.getInstance().currentActivity();
                                        if (tModel != null && mainActivity != null) {
                                            String recipeNo = tModel.getRecipeId();
                                            Intent mIntent = new Intent(mActivity, RecipeDetailActivity.class);
                                            mIntent.putExtra("RecipeNo", recipeNo);
                                            startActivity(mIntent);
                                        }
                                        break;
                                    // Opens PreConsultMsgActivity only when the inquiry record id
                                    // is non-empty, and passes it as "defaultIntentKey".
                                    case "ZJDispInfoVC":
                                        if (tModel != null && mainActivity != null) {
                                            String recId = tModel.getInquiryRecId();
                                            Activity activity = MyApplication.getInstance().currentActivity();
                                            if (!StringUtils.isEmptyWithNullStr(recId)) {
                                                Intent tIntent = new Intent(activity, PreConsultMsgActivity.class);
                                                tIntent.putExtra("defaultIntentKey", recId);
                                                startActivity(tIntent);
                                            }
                                        }
                                        break;
                                    // Opens PatientDetailActivity with the patient id under
                                    // "PatientID". An empty id is not filtered out here.
                                    case "ZJPatientDispHomeVC":
                                        if (tModel != null && mainActivity != null) {
                                            String recId = tModel.getPatientId();
                                            Intent patientDetailIntent = new Intent(mainActivity, PatientDetailActivity.class);
                                            patientDetailIntent.putExtra("PatientID", recId);
                                            startActivity(patientDetailIntent);
                                        }
                                        break;
                                    // Passes cotype as "sourceType" to CooperateListActivity, then
                                    // posts the index as a sticky FixCooperateListEvent.
                                    case "ZJCollaborationOutpatientVC":
                                        if (tModel != null && mainActivity != null) {
                                            String cotype = tModel.getCotype();
                                            String idx = tModel.getIndex();
                                            Intent ltIntent = new Intent(getActivity(), CooperateListActivity.class);
                                            ltIntent.putExtra("sourceType", cotype);
                                            startActivity(ltIntent);
                                            com.evlalor.xkdoctor.event.FixCooperateListEvent posEvent = new com.evlalor.xkdoctor.event.FixCooperateListEvent(idx);
                                            EventBus.getDefault().postSticky(posEvent);
                                        }
                                        break;
                                    // Ignores the parsed parameters and hands off to
                                    // SlowSingleBean. Its callback answers "1" to open that
                                    // module's main screen; any other answer is shown to the user
                                    // as a toast.
                                    case "ZJChronicRootVC":
                                        LogUtil.e("打开菜单：健康管理(慢病管理)");
                                        SlowSingleBean.getInstance().initslowDoctort_sm(getActivity(), new SlowSingleBean.SlowLogin_smInterface() {
                                            @Override
                                            public void SlowLogin_smInterface(String strings) {
                                                if (strings.equals("1")) {
                                                    SlowSingleBean.getInstance().gomain(getActivity());
                                                } else {
                                                    ToastUtil.showMessage(strings);
                                                }

                                            }
                                        });
                                        break;
                                    default:
                                        break;
                                }
                            } else if (!StringUtils.isEmptyWithNullStr(mPVC.getWebUrl())) {
                                // The suffix test matches only ".pdf" and ".PDF". For example,
                                // "x.Pdf" goes to the web branch instead.
                                if (mPVC.getWebUrl().endsWith(".pdf") || mPVC.getWebUrl().endsWith(".PDF")) {
                                    LogUtil.e("WebInnerFragment--- 跳转到下载/查看pdf页：url = " + mPVC.getWebUrl());
                                    Intent intent = new Intent(getActivity(), FileDisplayLibActivity.class);
                                    intent.putExtra("Key_downloadUrl", mPVC.getWebUrl());
                                    startActivity(intent);
                                } else {
                                    // The two-argument Judgeurl also takes SConstant.Web_HOST. A
                                    // lucency flag of true opens the page without a title bar.
                                    String url = NetUtils.Judgeurl(mPVC.getWebUrl(), SConstant.Web_HOST);
                                    LogUtil.e("WebInnerFragment--新开web页面的url ： " + url);
                                    boolean showBar = !mPVC.isLucency();
                                    MyIntentUtil.WebActivity(getActivity(), url, showBar);
                                }
                            }
                        }
                    }
                });
            }
        }


        /**
         * Handles the one native screen UKSChatVideoPlayerVC: nested parameters become a
         * ParseVideoBean, and a non-empty video URL opens PlayVideoActivity with the in_bottomtoup
         * slide-up animation. Any other nativeVC is ignored. With no nativeVC, a web URL opens a
         * new web activity as in pushViewController, but with no PDF check.
         */
        @JavascriptInterface
        public void presentViewController(final String jsonParams) {
            LogUtil.e("-----WebInnerFragment------js调用了presentViewController从底部弹出方法" + jsonParams);

            if (mWebView != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {

                        PresentViewController mPVC = FastJsonUtil.getObject(jsonParams, PresentViewController.class);
                        if (mPVC != null) {

                            String nativeVC = mPVC.getNativeVC();
                            String parameters = mPVC.getParameters();


                            if (!StringUtils.isEmptyWithNullStr(nativeVC)) {


                                switch (nativeVC) {
                                    case "UKSChatVideoPlayerVC":
                                        ParseVideoBean mLookVideo = FastJsonUtil.getObject(parameters, ParseVideoBean.class);
                                        if (mLookVideo != null && !StringUtils.isEmptyWithNullStr(mLookVideo.getUrl())) {
                                            Intent playIntent = new Intent(getActivity(), PlayVideoActivity.class);
                                            playIntent.putExtra("LookVideo", mLookVideo);
                                            startActivity(playIntent);
                                            getActivity().overridePendingTransition(R.anim.in_bottomtoup, 0);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            } else if (!StringUtils.isEmptyWithNullStr(mPVC.getWebUrl())) {

                                String url = NetUtils.Judgeurl(mPVC.getWebUrl(), SConstant.Web_HOST);
                                LogUtil.e("--新开web页面的url ： " + url);
                                boolean showBar = !mPVC.isLucency();
                                MyIntentUtil.WebActivity(getActivity(), url, showBar);
                            }
                        }
                    }
                });
            }
        }

        /**
         * Passes the parsed navigation-bar settings to the host activity; a null model or a
         * missing activity is ignored.
         */
        @JavascriptInterface
        public void configNavigation(final String jsonParams) {
            LogUtil.e("---WebInnerFragment---js调用了configNavigation配置导航栏方法" + jsonParams);

            if (mWebView != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        final ConfigNavigation cModel = FastJsonUtil.getObject(jsonParams, ConfigNavigation.class);

                        WebOutShowBarActivity mActivity = (WebOutShowBarActivity) getActivity();
                        if (mActivity != null && cModel != null)
                            mActivity.setConfigNavigation(cModel);
                    }
                });
            }
        }

        /**
         * Passes the parsed menu description to the host activity's setshowMenuView; a null model
         * is ignored.
         */
        @JavascriptInterface
        public void showMenuView(final String jsonParams) {
            LogUtil.e("----WebInnerTransparentFragment----js调用了showMenuView方法" + jsonParams);

            if (mWebView != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {

                        final ShowMenuView mModel = FastJsonUtil.getObject(jsonParams, ShowMenuView.class);

                        WebOutShowBarActivity mActivity = (WebOutShowBarActivity) getActivity();
                        if (mActivity != null && mModel != null)
                            mActivity.setshowMenuView(mModel);

                    }
                });
            }
        }

        /**
         * Unlike the neighbouring forwarders, this checks only the activity, so a JSON string that
         * fails to parse reaches setPushToOtherApp as null.
         */
        @JavascriptInterface
        public void pushToOtherApp(final String jsonParams) {
            LogUtil.e("-----WebInnerFragment---webinner -- js调用了pushToOtherApp 跳转至其他app（客户端无安装此app用浏览器打开）的方法" + jsonParams);

            if (mWebView != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {


                        final PushToOtherApp mModel = FastJsonUtil.getObject(jsonParams, PushToOtherApp.class);

                        WebOutShowBarActivity mActivity = (WebOutShowBarActivity) getActivity();
                        if (mActivity != null)
                            mActivity.setPushToOtherApp(mModel);

                    }
                });
            }
        }

        /**
         * Passes the parsed image-browser request to the host activity when both the model and the
         * activity exist.
         */
        @JavascriptInterface
        public void photoBrowser(final String jsonParams) {
            LogUtil.e("---WebInnerFragment-----webinner -- js调用了photoBrowser查看web图片（图片浏览器）的方法:" + jsonParams);

            if (mWebView != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        final PhotoBrowser mModel = FastJsonUtil.getObject(jsonParams, PhotoBrowser.class);

                        WebOutShowBarActivity mActivity = (WebOutShowBarActivity) getActivity();
                        if (mActivity != null && mModel != null)
                            mActivity.setPhotoBrowser(mModel);

                    }
                });
            }
        }

        @JavascriptInterface
        public void networkReachabilityStatus(final String jsonParams) {
            LogUtil.e("---WebInnerFragment-----webinner -- js调用了networkReachabilityStatus 获取当前网络状态的方法:" + jsonParams);

            if (mWebView != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        WebOutShowBarActivity mActivity = (WebOutShowBarActivity) getActivity();
                        final PresentViewController pModel = FastJsonUtil.getObject(jsonParams, PresentViewController.class);
                    }
                });
            }
        }

        @JavascriptInterface
        public void generalPasteboard(final String jsonParams) {
            LogUtil.e("---WebInnerFragment-----webinner -- js调用了generalPasteboard 赋值到剪贴板的方法:" + jsonParams);

            if (mWebView != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        WebOutShowBarActivity mActivity = (WebOutShowBarActivity) getActivity();
                        final PresentViewController pModel = FastJsonUtil.getObject(jsonParams, PresentViewController.class);
                    }
                });
            }
        }

        @JavascriptInterface
        public void isHasAppByScheme(final String jsonParams) {
            LogUtil.e("---WebInnerFragment-----webinner -- js调用了isHasAppByScheme 本地是否安装了某app的方法:" + jsonParams);

            if (mWebView != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        WebOutShowBarActivity mActivity = (WebOutShowBarActivity) getActivity();
                        final PresentViewController pModel = FastJsonUtil.getObject(jsonParams, PresentViewController.class);
                    }
                });
            }
        }

        @JavascriptInterface
        public void videoPlayerFullScreen(final String jsonParams) {
            LogUtil.e("---WebInnerFragment-----webinner -- js调用了videoPlayerFullScreen h5网页视频横屏播放的方法:" + jsonParams);

            if (mWebView != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        WebOutShowBarActivity mActivity = (WebOutShowBarActivity) getActivity();
                    }
                });
            }
        }

        @JavascriptInterface
        public void initGLPlayer(final String jsonParams) {
            LogUtil.e("---WebInnerFragment-----webinner -- js调用了initGLPlayer调用播放器的方法:" + jsonParams);

            if (mWebView != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        WebOutShowBarActivity mActivity = (WebOutShowBarActivity) getActivity();
                    }
                });
            }
        }

        @JavascriptInterface
        public void controlGLPlayer(final String jsonParams) {
            LogUtil.e("---WebInnerFragment-----webinner -- js调用了controlGLPlayer 控制播放器行为的方法:" + jsonParams);

            if (mWebView != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        WebOutShowBarActivity mActivity = (WebOutShowBarActivity) getActivity();
                    }
                });
            }
        }

        @JavascriptInterface
        public void glCallPhone(final String jsonParams) {
            LogUtil.e("---WebInnerFragment-----webinner -- js调用了glCallPhone  拨打电话的方法:" + jsonParams);

            if (mWebView != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        WebOutShowBarActivity mActivity = (WebOutShowBarActivity) getActivity();
                        final PresentViewController pModel = FastJsonUtil.getObject(jsonParams, PresentViewController.class);
                    }
                });
            }
        }

        @JavascriptInterface
        public void gotoMap(final String jsonParams) {
            LogUtil.e("---WebInnerFragment-----webinner -- js调用了gotoMap 跳转到第三方地图应用规划路线的方法:" + jsonParams);

            if (mWebView != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        WebOutShowBarActivity mActivity = (WebOutShowBarActivity) getActivity();
                        final PresentViewController pModel = FastJsonUtil.getObject(jsonParams, PresentViewController.class);
                    }
                });
            }
        }

        @JavascriptInterface
        public void ywq_checkCert(final String jsonParams) {
            LogUtil.e("---WebInnerFragment-----webinner -- js调用了ywq_checkCert  CA证书是否存在的方法:" + jsonParams);

            if (mWebView != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        WebOutShowBarActivity mActivity = (WebOutShowBarActivity) getActivity();
                        final PresentViewController pModel = FastJsonUtil.getObject(jsonParams, PresentViewController.class);
                    }
                });
            }
        }

        @JavascriptInterface
        public void ywq_checkStamp(final String jsonParams) {
            LogUtil.e("---WebInnerFragment-----webinner -- js调用了ywq_checkStamp  CA签章是否存在的方法:" + jsonParams);

            if (mWebView != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        WebOutShowBarActivity mActivity = (WebOutShowBarActivity) getActivity();
                        final PresentViewController pModel = FastJsonUtil.getObject(jsonParams, PresentViewController.class);
                    }
                });
            }
        }

        @JavascriptInterface
        public void ywq_getOpenId(final String jsonParams) {
            LogUtil.e("---WebInnerFragment-----webinner -- js调用了ywq_getOpenId 获取医网签openId的方法:" + jsonParams);

            if (mWebView != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        WebOutShowBarActivity mActivity = (WebOutShowBarActivity) getActivity();
                        final PresentViewController pModel = FastJsonUtil.getObject(jsonParams, PresentViewController.class);
                    }
                });
            }
        }

        @JavascriptInterface
        public void ywq_signRecipe(final String jsonParams) {
            LogUtil.e("---WebInnerFragment-----webinner -- js调用了ywq_signRecipe 处方签名（单签）的方法:" + jsonParams);

            if (mWebView != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        WebOutShowBarActivity mActivity = (WebOutShowBarActivity) getActivity();
                        final PresentViewController pModel = FastJsonUtil.getObject(jsonParams, PresentViewController.class);
                    }
                });
            }
        }

        @JavascriptInterface
        public void ywq_batchsignList(final String jsonParams) {
            LogUtil.e("---WebInnerFragment-----webinner -- js调用了ywq_batchsignList  处方签名（批量）的方法:" + jsonParams);

            if (mWebView != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        WebOutShowBarActivity mActivity = (WebOutShowBarActivity) getActivity();
                        final PresentViewController pModel = FastJsonUtil.getObject(jsonParams, PresentViewController.class);
                    }
                });
            }
        }

        /**
         * Passes the parsed batch-signing parameters to the host activity. As with pushToOtherApp,
         * the model is not checked for null first.
         */
        @JavascriptInterface
        public void ywq_batchsignaAutoCheckList(final String jsonParams) {
            LogUtil.e("---WebInnerFragment-----webinner -- js调用了ywq_batchsignaAutoCheckList  处方签名（批量全自动）的方法:" + jsonParams);

            if (mWebView != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        final SendCaRecipeParamsBean mModel = FastJsonUtil.getObject(jsonParams, SendCaRecipeParamsBean.class);
                        WebOutShowBarActivity mActivity = (WebOutShowBarActivity) getActivity();
                        if (mActivity != null)
                            mActivity.ywq_batchsignaAutoCheckList(mModel);

                    }
                });
            }
        }

        @JavascriptInterface
        public void ywq_pushUrlByPageType(final String jsonParams) {
            LogUtil.e("---WebInnerFragment-----webinner -- js调用了ywq_pushUrlByPageType  CA证书管理页面跳转的方法:" + jsonParams);

            if (mWebView != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        WebOutShowBarActivity mActivity = (WebOutShowBarActivity) getActivity();
                        final PresentViewController pModel = FastJsonUtil.getObject(jsonParams, PresentViewController.class);
                    }
                });
            }
        }


        /**
         * The double-click check runs on the bridge thread before anything is posted. A repeat
         * call inside NoDoubleClickUtils' window only shows a toast. A model whose parameters are
         * null is dropped.
         */
        @JavascriptInterface
        public void pushDictPickView(final String jsonParams) {
            LogUtil.e("---WebInnerFragment-----webinner -- js调用了pushDictPickView 显示药品选项/获取药品缓存数据的方法:" + jsonParams);

            if (NoDoubleClickUtils.isDoubleClick()) {
                ToastUtil.showMessage(R.string.NoDoubleClick);
            } else {
                if (mWebView != null) {
                    mWebView.post(new Runnable() {
                        @Override
                        public void run() {
                            final DictPickviewModel mModel = FastJsonUtil.getObject(jsonParams, DictPickviewModel.class);

                            if (mModel != null && mModel.getParameters() != null) {

                                WebOutShowBarActivity mActivity = (WebOutShowBarActivity) getActivity();
                                if (mActivity != null)
                                    mActivity.setPushDictPickView(mModel);
                            }

                        }
                    });
                }
            }

        }

        /**
         * Closes that many activities through MyApplication.popWithActivity. A page count of zero
         * or less, or JSON that does not parse, is ignored.
         */
        @JavascriptInterface
        public void popWithPage(final String jsonParams) {
            LogUtil.e("---- WebInnerFragment-----popWithPage -- js调用了返回几页方法，popWithPage:" + jsonParams);

            if (mWebView != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        PopWithPageModel mModel = FastJsonUtil.getObject(jsonParams, PopWithPageModel.class);
                        if (mModel != null && mModel.getPage() > 0)
                            MyApplication.getInstance().popWithActivity(mModel.getPage());
                    }
                });
            }

        }

        /**
         * Reads refreshNames as text and parses it as a JSON array. For example,
         * ["DrugAdverseEvent","Other"] posts one sticky RefreshPageEvent, and each repeat of
         * "DrugAdverseEvent" posts another. Any parse failure, including a missing field, ends in
         * the catch and is only logged.
         */
        @JavascriptInterface
        public void refreshNativePage(final String jsonParams) {
            LogUtil.e("---WebInnerFragment-----webinner -- " + "refreshNativePage " + jsonParams);
            if (mWebView != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = JSONObject.parseObject(jsonParams);
                            String refreshNames = jsonObject.getString("refreshNames");
                            JSONArray objects = JSONArray.parseArray(refreshNames);
                            Object[] objs = objects.toArray();
                            for (Object obj : objs) {
                                // equals compares the element with a string, so numbers and nested
                                // objects in the array never match.
                                if (obj.equals("DrugAdverseEvent")) {
                                    RefreshPageEvent refreshPageEvent = new RefreshPageEvent();
                                    EventBus.getDefault().postSticky(refreshPageEvent);
                                }
                            }
                        } catch (Exception e) {
                            LogUtil.e("H5参数转换错误");
                        }
                    }
                });
            }
        }

        /**
         * From API 23 the storage, camera, phone-state and audio permissions are requested through
         * Dexter, and beginVideo runs from permissions_video only when all are granted. Below 23,
         * runtime grants do not apply, so beginVideo is called directly.
         */
        @JavascriptInterface
        public void sendVideo(final String jsonParams) {
            LogUtil.e("---WebInnerFragment------ " + "sendVideo " + jsonParams);
            if (mWebView != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {

                        if (Build.VERSION.SDK_INT >= 23) {
                            PermissionUtil.dexterMultipleCheck(getActivity(), permissions_video, mPermissionDescribe, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO);
                        } else {
                            beginVideo();
                        }
                    }
                });
            }
        }

        /**
         * Closes the floating video window through VideoWindowService when an instance exists; in
         * debug builds a toast is shown first.
         */
        @JavascriptInterface
        public void hangUpVideo(final String jsonParams) {
            LogUtil.e("---WebInnerFragment------ " + "sendVideo " + jsonParams);
            if (mWebView != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.e("---- WebInnerFragment hangUpVideo -- AVChatActivity.doHangUp() 切腾讯后待处理,需要调用挂断接口，并关闭窗口界面");
                        if (SState.isDebug) {
                            ToastUtil.showMessage("WebInnerFragment 挂断视频 hangUpVideo 切腾讯后待处理");
                        }
                        if (VideoWindowService.getInstance() != null) {
                            VideoWindowService.getInstance().closeFloatWindow();
                        }
                    }
                });
            }
        }

        /**
         * Acts only on a message whose type is "D-D-VIDEO" and whose parameter action is "hangup".
         * That message closes the floating video window the same way hangUpVideo does. Any other
         * type or action is ignored.
         */
        @JavascriptInterface
        public void parametersToNative(final String jsonParams) {

            LogUtil.e("--- sdk - WebInnerViewFragment------webinner -- js调用了parametersToNative（H5通知原生）的通用方法:" + jsonParams);

            if (mWebView != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        final ParamToNativeModel mModel = FastJsonUtil.getObject(jsonParams, ParamToNativeModel.class);
                        WebOutShowBarActivity mActivity = (WebOutShowBarActivity) getActivity();
                        if (mActivity != null && mModel != null && "D-D-VIDEO".equals(mModel.getType()) && "hangup".equals(mModel.getParameter().getAction())) {
                            LogUtil.e("---- WebInnerFragment parametersToNative hangup -- AVChatActivity.doHangUp() 切腾讯后待处理,需要调用挂断接口，并关闭窗口界面");
                            if (VideoWindowService.getInstance() != null) {
                                VideoWindowService.getInstance().closeFloatWindow();
                            }
                        }
                    }
                });
            }
        }

    }

    /**
     * Result handler for the permission request in sendVideo. A partial grant or a denial leaves
     * the video flow unstarted.
     */
    MultiplePermissionsListener permissions_video = new MultiplePermissionsListener() {
        @Override
        public void onPermissionsChecked(MultiplePermissionsReport report) {
            if (report.areAllPermissionsGranted()) {
                beginVideo();
            }
        }

        @Override
        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
            LogUtil.e("onPermissionRationale", "无授权&&非第一次授权&&非勾选“不再提醒” 时会打开。");
            // Shows PermissionUtil's rationale prompt with a message built from
            // mPermissionDescribe, and hands it the token so the request can go on or be
            // cancelled.
            PermissionUtil.onPermissionRationaleShouldBeShown(getActivity(), token, "应用需要" + mPermissionDescribe + "权限,请开启");
        }
    };

    /**
     * Permission description used in the rationale message. It is declared after
     * permissions_video, but it is read only when a callback fires, after construction has set it.
     */
    private String mPermissionDescribe = "摄像头、音频等";

    private void beginVideo() {

    }

    /**
     * Calls the page's window.changeCallStatus with the status as a single-quoted string argument.
     * It needs the view to be created, since mWebView is not null-checked.
     */
    public void videoStatus(final String videoStatus) {
        mWebView.loadUrl("javascript:window.changeCallStatus('" + videoStatus + "')");
    }

    /**
     * Calls the page's own goBack() function rather than the WebView's history navigation.
     */
    public void reflesh() {
        LogUtil.e("---webInner片段触发刷新Js的goBack刷新方法 ---");
        mWebView.loadUrl("javascript:goBack()");
    }

    /**
     * Runs a script expression from the host: "save()" becomes "javascript:save()". It then hides
     * the soft keyboard.
     */
    public void doRightMethod(final String js) {
        String javaStript = "javascript:" + js;
        mWebView.loadUrl(javaStript);
        LogUtil.e("---webInner片段触发--右上角JS方法：" + javaStript);
        hintKbTwo(getActivity());

    }

    /**
     * Same as doRightMethod, but leaves the soft keyboard as it is.
     */
    public void doHadParamsCallMethod(final String js) {

        LogUtil.e("---WebInnerFragment --doHadParamsCallMethod");

        String javaStript = "javascript:" + js;
        mWebView.loadUrl(javaStript);

        LogUtil.e("---webInner片段触发--replaceCallBacks的回调函数：" + javaStript);
    }



    /**
     * Returns the URL currently shown, which can differ from webUrl after navigation or redirects.
     */
    public String getWebViewUrl() {
        LogUtil.e("当前加载的" + mWebView.getUrl());
        return mWebView.getUrl();
    }

    /**
     * Back handling. The page is asked first through its canGoback() function; history navigation
     * or finishing happens locally only when the page does not answer false. With no WebView, the
     * keyboard is hidden and the activity finishes straight away.
     */
    public void backOrFinish() {
        if (mWebView != null) {

            mWebView.post(new Runnable() {

                @Override
                public void run() {

                    WebBackForwardList mWebBackForwardList = mWebView.copyBackForwardList();
                    // Sets the header to the previous history entry's title only when the current
                    // index is above 1. At index 1 the title is left alone, and it is set before
                    // the page has answered.
                    if (mWebBackForwardList.getCurrentIndex() > 1) {
                        int currentIndex = mWebBackForwardList.getCurrentIndex();
                        String urlT = mWebBackForwardList.getItemAtIndex(currentIndex - 1).getTitle();
                        LogUtil.e("---goToBack--历史title：" + urlT);
                        ((WebOutShowBarActivity) getActivity()).setHeadTitle(urlT);
                    }

                    LogUtil.e("------ 调用了JS的canGoback方法,等待回调结果 ---------");


                    // evaluateJavascript returns the result JSON-encoded. A page function
                    // returning false yields "false". A missing function yields "null", which
                    // leads to local back handling. Below API 19 there is no evaluateJavascript,
                    // so local handling runs directly.
                    if (Build.VERSION.SDK_INT >= 19) {
                        String doJavaStr = "canGoback()";

                        mWebView.evaluateJavascript("javascript:" + doJavaStr, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                LogUtil.e("------ 调用了JS的canGoback方法，返回值是：" + value);
                                // The page handles the back navigation itself when it answers "false"
                                if (!"false".equals(value)) {
                                    doLocalBackMyself();
                                }
                            }
                        });
                    } else {
                        doLocalBackMyself();
                    }

                }
            });

        } else {
            LogUtil.e("---goToBack--mWebView = null--finish页面");
            hintKbTwo(getActivity());
            getActivity().finish();
        }


    }

    /**
     * Goes back in web history when possible, or otherwise finishes the host activity. Going back
     * switches to LOAD_CACHE_ELSE_NETWORK so the earlier page comes from cache; the next
     * shouldOverrideUrlLoading sets the mode back to LOAD_DEFAULT.
     */
    private void doLocalBackMyself() {
        if (mWebView != null) {

            if (mWebView.canGoBack()) {
                LogUtil.e("---goToBack--web可以再canGoBack返回");



                mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

                mWebView.goBack();
            } else {
                LogUtil.e("---goToBack--web不能再goback,finish页面");


                // window.getSocialize() is evaluated asynchronously and its result is only logged,
                // so the finish below does not wait for it.
                String doJavaStr = "window.getSocialize()";

                String javaStript = "javascript:" + doJavaStr;
                LogUtil.e("--------0000000---webInner片段触发方法---------javaStript = " + doJavaStr);
                doJSMethodAndGetBackValue(javaStript);
                if (getActivity() != null) {

                    hintKbTwo(getActivity());

                    getActivity().finish();
                }
            }
        }
    }

    /**
     * Evaluates the script and logs the value it returns. Below API 19 the method does nothing.
     */
    private void doJSMethodAndGetBackValue(final String jsStr) {
        if (Build.VERSION.SDK_INT >= 19) {
            mWebView.evaluateJavascript(jsStr, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    LogUtil.e("--------0000000---webInner片段触发方法---------getValueStr = " + value);

                }
            });
        }
    }

    /**
     * Handles window requests, page titles, progress and full-screen views for the WebView.
     */
    private class MyWebChromeClient extends WebChromeClient {


        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            return true;
        }

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            super.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize, totalUsedQuota, quotaUpdater);
        }

        @Override
        public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            super.onReachedMaxAppCacheSize(spaceNeeded, totalUsedQuota, quotaUpdater);
        }

        @Override
        public void onCloseWindow(WebView window) {
            super.onCloseWindow(window);
        }

        /**
         * The WebView's context is cast to WebOutShowBarActivity, so this assumes that host. A
         * title is shown unless it is empty or contains the part of SConstant.Web_HOST after "//".
         * Web_HOST must contain "//", or the index 1 lookup throws. The title is lower-cased
         * before the check, so only a lower-case host part can match.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            LogUtil.e("---onReceivedTitle = " + title);

            WeakReference<WebOutShowBarActivity> weakReference = new WeakReference<>((WebOutShowBarActivity) view.getContext());
            WebOutShowBarActivity mActivity = weakReference.get();
            if (mActivity != null) {
                if (!StringUtils.isEmpty(title) && !title.toLowerCase().contains(SConstant.Web_HOST.split("//")[1])) {
                    mActivity.setHeadTitle(title);
                }
            }

            super.onReceivedTitle(view, title);
        }

        /**
         * Below 100, shows the overlay with the formatted percentage: 45 gives "...45%", where
         * "%%" is a literal percent sign. At 100, hides the overlay and makes sure the WebView is
         * visible. The guard skips updates made before initViews has bound the views.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (mWebView == null || linerLayoutLogo == null || textViewlogo == null) return;


            if (newProgress < 100) {
                if (linerLayoutLogo.getVisibility() == View.GONE) {
                    linerLayoutLogo.setVisibility(View.VISIBLE);
                }
                String progress = String.format(Locale.CHINESE, "正在加载中,请稍候...%d%%", newProgress);
                textViewlogo.setText(progress);
            } else {

                linerLayoutLogo.setVisibility(View.GONE);

                if (mWebView.getVisibility() == View.GONE) {
                    mWebView.setVisibility(View.VISIBLE);
                }
            }
            super.onProgressChanged(view, newProgress);
        }

        /**
         * Full-screen video is left to the default handling; the call is only logged.
         */
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {

            super.onShowCustomView(view, callback);
            LogUtil.e("-----WebChromeClient-----调用了视频全屏方法onShowCustomView()");

        }




    }

    /**
     * Resumes the WebView's pausable work, such as animations and geolocation, together with the
     * fragment.
     */
    public void onResume() {

        if (mWebView != null)
            mWebView.onResume();
        super.onResume();
    }

    /**
     * Pauses that work in the WebView while the fragment is not in the foreground.
     */
    public void onPause() {

        if (mWebView != null)
            mWebView.onPause();
        super.onPause();
    }

    /**
     * Hides the soft keyboard from the window of the view that has focus. It does nothing when the
     * context is null, the fragment has no activity, nothing has focus, or the input method is not
     * active.
     */
    private void hintKbTwo(Context mContext) {
        if (mContext != null) {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (getActivity() != null) {
                if (imm.isActive() && getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }

}
