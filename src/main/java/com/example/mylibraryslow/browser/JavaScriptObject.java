/*
 * Bridges a WebView's JavaScript to native actions of the hosting Activity. The page calls
 * hintTip, closeSelf or toNativeFunction. toNativeFunction switches on a command name and usually
 * reads its arguments from a JSON string. Each command then shows UI, starts activities, finishes
 * the page, posts EventBus events, or forwards to callback interfaces held on the SlowSingleBean
 * singleton. Bridge methods are invoked off the main thread, so toasts, dialogs and loadUrl calls
 * go through runOnUiThread. Answers return to the page through a javascript: URL loaded into the
 * stored WebView, or as activity results (picker request code 183, result code 444).
 */
package com.example.mylibraryslow.browser;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.example.mylibraryslow.SlowSingleBean;
import com.example.mylibraryslow.base.FilePathUtils;
import com.example.mylibraryslow.base.FileUrlUtil;
import com.example.mylibraryslow.base.RxPermissionsUtil;
import com.example.mylibraryslow.main.GlideImagePickerDisplayer2;
import com.example.mylibraryslow.main.patientinfo.Patient_infoActivity;
import com.example.mylibraryslow.main.selectpatient.Select_Patient_ListActivity;
import com.example.mylibraryslow.scan.ScanQRCodeActivity;
import com.example.mylibraryslow.yiwangqianUtils.SPUtils;
import com.github.lazylibrary.util.StringUtils;
import com.github.lazylibrary.util.ToastUtils;
import com.google.zxing.integration.android.IntentIntegrator;
import com.lwkandroid.imagepicker.ImagePicker;
import com.lwkandroid.imagepicker.data.ImagePickType;

import me.drakeet.materialdialog.MaterialDialog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class JavaScriptObject {
    public static final String RIGHT_BUTTON_TYPE_GOODS_SETTING = "GOODS_SETTING";
    private String mCallMetod;

    public String getmCallMetod() {
        return mCallMetod;
    }

    private void setmCallMetod(String mCallMetod) {
        this.mCallMetod = mCallMetod;
    }

    private Activity mContext;
    private int webViewType = 0;
    private WebView webView;

    /**
     * Binds the bridge to one Activity and its WebView; webViewType stays 0 with this constructor.
     */
    public JavaScriptObject(Activity mContext, WebView webView) {
        this.mContext = mContext;
        this.webView = webView;
    }

    /**
     * Same as the two-argument constructor but also stores the given type in webViewType.
     */
    public JavaScriptObject(Activity mContext, WebView webView, int type) {
        this.mContext = mContext;
        this.webViewType = type;
        this.webView = webView;
    }

    /**
     * Shows msg as a short toast. The isFinishing check skips it once the page is closing.
     * runOnUiThread moves the Toast onto the main thread because JavaScript calls arrive on a
     * separate bridge thread.
     */
    @JavascriptInterface
    public void hintTip(final String msg) {
        if (mContext != null && !mContext.isFinishing()) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Finishes the Activity from the main thread. A null or already finishing context makes the
     * call do nothing, so repeated calls from the page have no further effect.
     */
    @JavascriptInterface
    public void closeSelf() {
        if (mContext != null && !mContext.isFinishing()) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mContext.finish();
                }
            });
        }

    }

    /**
     * Dispatches one command from the page: type selects the case, and param is usually a JSON
     * object string, though some cases pass it on raw. Unknown types fall to default and do
     * nothing, and a null type throws NullPointerException from the String switch. JSON errors are
     * caught per case and only printed, so a malformed param makes that command do nothing.
     */
    @JavascriptInterface
    public void toNativeFunction(String type, String param) {
        Log.e("javaScriptObject-" + "type", param + type);
        switch (type) {
            // Forwards param unchanged to the registered video callback; without one, a toast
            // reports it and nothing else happens.
            case "startVideo":
                if (SlowSingleBean.getInstance().curVideoInterface == null) {
                    Toast.makeText(mContext, "未注册视频监听", Toast.LENGTH_SHORT).show();
                    break;
                }
                SlowSingleBean.getInstance().curVideoInterface.VideoInterface("" + param);
                break;
            // Expects {"url": ...}; the url is resolved by FileUrlUtil.getH5Url before a new
            // browser page is opened.
            case "pushNewPage":
                try {
                    JSONObject jsonObject = new JSONObject(param);
                    String url = jsonObject.getString("url");
                    UrlH5Config.toBrowser(mContext, FileUrlUtil.getH5Url(url));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "pushPhoneBrowser":

                break;
            case "pushViewController":
                break;
            // Expects {"mobile": ...}; for example "123" becomes the URI tel:123. The confirm
            // dialog is built on the main thread, and only the "确定" button starts ACTION_DIAL,
            // which opens the dialer with the number filled in rather than placing the call.
            case "call":
                try {
                    JSONObject jsonObject = new JSONObject(param);
                    final String mobile = jsonObject.getString("mobile");
                    final Uri data = Uri.parse("tel:" + mobile);
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                    final MaterialDialog callDialog = new MaterialDialog(mContext);
                    callDialog.setMessage("是否拨打" + mobile + "的电话");
                    callDialog.setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callDialog.dismiss();
                        }
                    });

                    callDialog.setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callDialog.dismiss();
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(data);
                            mContext.startActivity(intent);
                        }
                    });

                    callDialog.show();
                        }
                    });


                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Like pushNewPage, but resolves the url with getH5Url_Health_Jiance and passes the
            // idCard kept on SlowSingleBean to the monitoring browser.
            case "pushSignPage":
                try {
                    JSONObject jsonObject = new JSONObject(param);
                    String url = jsonObject.getString("url");
                    UrlH5Config.toSlowJianceBrowser(mContext, FileUrlUtil.getH5Url_Health_Jiance(url), SlowSingleBean.getInstance().idCard);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "PayWay":

                break;
            case "pushChronicPage":
                try {
                    JSONObject jsonObject = new JSONObject(param);
                    String url = jsonObject.getString("url");
                    UrlH5Config.toBrowser(mContext, FileUrlUtil.getH5Url(url));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Expects {"id": ...} and opens the patient info screen for that id.
            case "pushPatientInfo":
                try {
                    JSONObject jsonObject = new JSONObject(param);
                    String patientId = jsonObject.getString("id");
                    Patient_infoActivity.toActivitywithid(mContext, patientId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Scanning starts only after the camera permission is granted through
            // RxPermissionsUtil. The raw param is then posted as Event.toScan right after the
            // scanner is launched.
            case "openScanning":
                RxPermissionsUtil.requestCamera(mContext, new RxPermissionsUtil.CameraObserver(mContext) {
                    @Override
                    public void granted() {
                        super.granted();
                        IntentIntegrator integrator = new IntentIntegrator(mContext);
                        integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
                        integrator.setPrompt("");//底部的字
                        integrator.setBeepEnabled(false);//是否需要打开扫描的声音（设置为true后扫码成功有声音提示，反之则反）
                        integrator.setBarcodeImageEnabled(false);//不生成扫描结果图片
                        integrator.setOrientationLocked(true);//是否锁定屏幕方向
                        integrator.setCaptureActivity(ScanQRCodeActivity.class);//设置扫码的Activity
                        integrator.initiateScan();//立即进行扫码
                        EventBus.getDefault().post(new Event.toScan(param));
                    }
                });

                break;
            // Unlike closeSelf(), this finishes directly on the calling thread; a null or
            // finishing context returns early.
            case "closeSelf":
                if (mContext != null && !mContext.isFinishing()) {
                    mContext.finish();
                } else {
                    return;
                }

                break;
            // Finishes this page, then posts closeSelfToHome with the raw param for subscribers.
            case "closeSelfToHome":
                if (mContext != null && !mContext.isFinishing()) {
                    mContext.finish();
                    EventBus.getDefault().post(new Event.closeSelfToHome(param));
                } else {
                    return;
                }

                break;
            // The JSON is parsed only as a check, so an invalid param posts nothing. The scan
            // event is posted only while an ID card callback is registered on SlowSingleBean.
            case "goIdCardView":
                try {
                    JSONObject jsonObject = new JSONObject(param);
                    if (SlowSingleBean.getInstance().mIdcardInterface != null) {
                        EventBus.getDefault().post(new Event.SlowGoscanidcard("1"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Hands the raw param back to the caller as the "data" extra with result code 444,
            // then finishes so the caller's onActivityResult receives it.
            case "sendIMWenZhenBiao":
                if (mContext != null && !mContext.isFinishing()) {
                    Intent intent = new Intent();
                    intent.putExtra("data", param);
                    mContext.setResult(444, intent);
                    mContext.finish();
                } else {
                    return;
                }
                break;

            case "startChatWithOldStyle":
                if (mContext == null) {
                    return;
                }

                EventBus.getDefault().post(new Event.startChatWithOldStyle(param));
                break;

            // Reads the doctor's "thirdImId". If the field is missing or the JSON is invalid, imId
            // stays empty and a toast says the doctor is not logged in.
            case "chronicIMWithDoctor":
                if (mContext != null && !mContext.isFinishing()) {
                    String imId = "";
                    try {
                        JSONObject jsonObject = new JSONObject(param);
                        imId = jsonObject.getString("thirdImId");//医生的IM id
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (StringUtils.isEmpty(imId)) {
                        ToastUtils.showToast(mContext, "该医生未登录,无法发送消息");
                    }
                } else {
                    return;
                }
                break;

            // Expects {"page": n}. Values above 1 are lowered by one (3 becomes 2), while 1 or
            // less pass through unchanged. The page finishes before the close callback receives
            // the number as a string. On any error the page still finishes, without a callback.
            case "rollBackPageNum":
                try {
                    JSONObject jsonObject = new JSONObject(param);
                    int pageNum = jsonObject.getInt("page");
                    if (pageNum > 1) {
                        pageNum -= 1;
                    }
                    mContext.finish();
                    if (SlowSingleBean.getInstance().mCloseInterface != null) {
                        SlowSingleBean.getInstance().mCloseInterface.CloseInterface(pageNum + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mContext.finish();
                }
                break;
            case "sendIMJianKangJiaoYu":
                try {
                    Select_Patient_ListActivity.toActivitywithtype(mContext, "1", param);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Both fields are optional: "num" defaults to 1 and "type" defaults to 2. Each is
            // parsed in its own try, so a bad "type" keeps a good "num".
            case "selectPic":
                int picnum = 1;
                try {
                    JSONObject jsonObject = new JSONObject(param);
                    picnum = jsonObject.getInt("num");
                } catch (Exception e) {

                }
                int showtype = 2;
                try {
                    JSONObject jsonObject = new JSONObject(param);
                    showtype = jsonObject.getInt("type");
                } catch (Exception e) {

                }

                // Without camera permission this only requests it (request code 100) and opens no
                // picker; the page must send selectPic again after the user grants it.
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(mContext,
                            new String[]{Manifest.permission.CAMERA},
                            100);
                } else {
                    // Type 0 opens the camera only, 1 the gallery without camera, and 2 the
                    // gallery with camera; any other value opens nothing. Picked images come back
                    // to the Activity under request code 183.
                    if (showtype == 0) {
                        new ImagePicker()
                                .pickType(ImagePickType.ONLY_CAMERA)
                                .maxNum(picnum)
                                .needCamera(true)
                                .cachePath(FilePathUtils.getzjPath())
                                .displayer(new GlideImagePickerDisplayer2())
                                .start(mContext, 183);
                    } else if (showtype == 1) {
                        new ImagePicker()
                                .pickType(ImagePickType.MULTI)
                                .maxNum(picnum)
                                .needCamera(false)
                                .cachePath(FilePathUtils.getzjPath())
                                .displayer(new GlideImagePickerDisplayer2())
                                .start(mContext, 183);
                    } else if (showtype == 2) {
                        new ImagePicker()
                                .pickType(ImagePickType.MULTI)
                                .maxNum(picnum)
                                .needCamera(true)
                                .cachePath(FilePathUtils.getzjPath())
                                .displayer(new GlideImagePickerDisplayer2())
                                .start(mContext, 183);
                    }
                }
                break;

            case "addRightFunction":
                EventBus.getDefault().post(new Event.addRightFunction(param));
                break;

            case "hideRightFunction":
                EventBus.getDefault().post(new Event.hideRightFunction(param));
                break;
            case "popLastPage":
                EventBus.getDefault().post(new Event.h5refh5(param));
                mContext.finish();
                break;

            // Stores "value" through SPUtils, passing "key" as both of its first two arguments;
            // getValueForKey reads back with the same pair. Any error, including a missing field,
            // is silently ignored.
            case "setKeyValue":
                try {
                    JSONObject jsonObject = new JSONObject(param);
                    SPUtils.put(mContext, jsonObject.getString("key"), jsonObject.getString("key"), jsonObject.getString("value"));

                } catch (Exception e) {

                }
                break;
            // Reads the stored value (an empty string when absent) on the main thread, where
            // loadUrl must be called, and invokes the page's global getValueForKey(key, value).
            // JSONObject.quote escapes both: key a with value x"y yields
            // javascript:getValueForKey("a","x\"y"). Failures inside the runnable send no
            // callback.
            case "getValueForKey":
                try {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(param);
                                String value = (String) SPUtils.get(mContext, jsonObject.getString("key"), jsonObject.getString("key"), "");
                                // quote key and value as JS string literals
                                webView.loadUrl("javascript:getValueForKey(" + JSONObject.quote(jsonObject.getString("key")) + "," + JSONObject.quote(value) + ")");
                            } catch (Exception e) {
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Expects "sku_id" and "spu_id" and forwards both, with the command name, to the goods
            // detail callback; without a registered callback nothing happens.
            case "goGoodsDetails":
                if (SlowSingleBean.getInstance().mgoodsDetialInterface != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(param);
                        SlowSingleBean.getInstance().mgoodsDetialInterface.goodsDetialInterface("goGoodsDetails", jsonObject.getString("sku_id") + "", jsonObject.getString("spu_id") + "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;

            // This case and the three that follow send a fixed tag to the same native callback
            // when one is registered, and otherwise do nothing.
            case "healthAssessment":
                if (SlowSingleBean.getInstance().mcallBackNativeInterface != null) {
                    try {
                        SlowSingleBean.getInstance().mcallBackNativeInterface.callBackNativeInterface("healthAssessment");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
            case "healthMonitoring":
                if (SlowSingleBean.getInstance().mcallBackNativeInterface != null) {
                    try {
                        SlowSingleBean.getInstance().mcallBackNativeInterface.callBackNativeInterface("healthMonitoring");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
            // Appends the "type" field to the tag, so type "2" sends "healthDataInput2".
            case "healthDataInput":
                if (SlowSingleBean.getInstance().mcallBackNativeInterface != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(param);
                        String type2 = jsonObject.getString("type");
                        SlowSingleBean.getInstance().mcallBackNativeInterface.callBackNativeInterface("healthDataInput" + type2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
            case "rePrescribeMedicine":
                if (SlowSingleBean.getInstance().mcallBackNativeInterface != null) {
                    try {
                        SlowSingleBean.getInstance().mcallBackNativeInterface.callBackNativeInterface("rePrescribeMedicine");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                break;

            // Appends the raw param to the tag without parsing it.
            case "loadMainProjectWebView":
                if (SlowSingleBean.getInstance().mcallBackNativeInterface != null) {
                    try {
                        SlowSingleBean.getInstance().mcallBackNativeInterface.callBackNativeInterface("loadMainProjectWebView" + param);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
            // "type" defaults to 0 when missing or invalid. 0 opens the patient list in "detial"
            // mode and 1 in "0" mode; other values open nothing.
            case "toChronicPublicList":
                int type2 = 0;
                try {
                    JSONObject jsonObject = new JSONObject(param);
                    type2 = jsonObject.getInt("type");
                } catch (Exception e) {

                }
                if (type2 == 0) {
                    Select_Patient_ListActivity.toActivitywithtype(mContext, "detial");
                } else if (type2 == 1) {
                    Select_Patient_ListActivity.toActivitywithtype(mContext, "0");
                }
                break;
            case "showMyQrCode":
                EventBus.getDefault().post(new Event.showMyQrCode(param));
                break;
            // A missing or invalid "recipeNo" still posts the event, with an empty string.
            case "agreeXuFang":
                String recipeNo = "";
                try {
                    JSONObject jsonObject = new JSONObject(param);
                    recipeNo = jsonObject.getString("recipeNo");
                } catch (Exception e) {
                }
                EventBus.getDefault().post(new Event.agreeXuFang(recipeNo));
                break;

            // Expects {"uniqueId": ...}; unlike agreeXuFang, an invalid param posts nothing.
            case "signRecipeWithUniqueId":
                try {
                    JSONObject jsonObject = new JSONObject(param);
                    String uniqueId = jsonObject.getString("uniqueId");
                    EventBus.getDefault().post(new Event.SlowH5gosign(uniqueId));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Posts Baodaoshuaxin with an empty string, then finishes this page.
            case "goBackToReportList":
                try {
                    EventBus.getDefault().post(new Event.Baodaoshuaxin(""));
                    mContext.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
}
