/*
 * Runs the same JavaScript-to-native bridge pattern as JavaScriptObject, with a smaller command
 * set for the expert-disease pages. toNativeFunction switches on the command name and parses JSON
 * arguments per case. A command then opens activities, finishes the page, posts EventBus events,
 * stores or reads preferences, or returns a value by loading a javascript: URL into the stored
 * WebView. Registered callbacks are looked up on ExpertDiseaseSingleBean, and new pages open in
 * WebViewActivity_Health_Expert. UI work from the bridge thread goes through runOnUiThread.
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

import com.example.mylibraryslow.ExpertDiseaseSingleBean;
import com.example.mylibraryslow.base.FilePathUtils;
import com.example.mylibraryslow.base.RxPermissionsUtil;
import com.example.mylibraryslow.main.GlideImagePickerDisplayer2;
import com.example.mylibraryslow.scan.ScanQRCodeActivity;
import com.example.mylibraryslow.yiwangqianUtils.SPUtils;
import com.google.zxing.integration.android.IntentIntegrator;
import com.lwkandroid.imagepicker.ImagePicker;
import com.lwkandroid.imagepicker.data.ImagePickType;

import me.drakeet.materialdialog.MaterialDialog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class JavaScriptObject_Health_Expert {
    public static final String RIGHT_BUTTON_TYPE_GOODS_SETTING = "GOODS_SETTING";


    public String getmCallMetod() {
        return mCallMetod;
    }

    private void setmCallMetod(String mCallMetod) {
        this.mCallMetod = mCallMetod;
    }

    private String mCallMetod;
    private Activity mContext;

    private WebView webView;


    /**
     * Binds the bridge to the Activity it finishes, toasts on and launches screens from, and to
     * the WebView that receives getValueForKey answers.
     */
    public JavaScriptObject_Health_Expert(Activity mContext, WebView webView) {
        this.mContext = mContext;

        this.webView = webView;
    }


    /**
     * Dispatches one page command: type picks the case, and param carries a JSON string for most
     * cases. Unknown types do nothing, and a null type throws NullPointerException from the String
     * switch. Parse errors are caught inside each case and only printed.
     */
    @JavascriptInterface
    public void toNativeFunction(String type, String param) {
        Log.e("javaScriptObject-" + "type", param + type);
        switch (type) {


            // Expects {"url": ...} and opens it as given in a new expert WebView page, without the
            // URL resolution the other bridge applies.
            case "pushNewPage":
                try {
                    JSONObject jsonObject = new JSONObject(param);
                    String url = jsonObject.getString("url");
                    WebViewActivity_Health_Expert.toActivity(mContext, url);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "pushPhoneBrowser":


                break;
            case "pushViewController":

                break;


            // Finishes on the calling thread; a null or finishing context returns early.
            case "closeSelf":
                if (mContext != null && !mContext.isFinishing()) {
                    mContext.finish();
                } else {
                    return;
                }

                break;

            // The page finishes whether or not the param parses, and no close callback is invoked
            // here.
            case "rollBackPageNum":
                try {
                    JSONObject jsonObject = new JSONObject(param);
                    int pageNum = jsonObject.getInt("page");
                    mContext.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    mContext.finish();

                }
                break;


            // The JSON is parsed only as a check. The scan event is posted only while
            // ExpertDiseaseSingleBean has an ID card callback registered.
            case "goIdCardView":
                try {
                    JSONObject jsonObject = new JSONObject(param);
                    if (ExpertDiseaseSingleBean.getInstance().mIdcardInterface != null) {
                        EventBus.getDefault().post(new Event.SlowGoscanidcard("1"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Finishes this page, then posts closeSelfToHome with the raw param.
            case "closeSelfToHome":
                if (mContext != null && !mContext.isFinishing()) {
                    mContext.finish();
                    EventBus.getDefault().post(new Event.closeSelfToHome(param));
                } else {
                    return;
                }

                break;


            // Stores "value" via SPUtils with "key" passed as both of its first two arguments,
            // matching the read in getValueForKey; errors are silently ignored.
            case "setKeyValue":
                try {
                    JSONObject jsonObject = new JSONObject(param);
                    SPUtils.put(mContext, jsonObject.getString("key"), jsonObject.getString("key"), jsonObject.getString("value"));

                } catch (Exception e) {

                }
                break;
            // Runs on the main thread because loadUrl requires it. Reads the stored value (empty
            // when absent) and calls the page's getValueForKey(key, value). JSONObject.quote
            // escapes both, so key a and value x"y give javascript:getValueForKey("a","x\"y"). Any
            // error sends no callback.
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


            // The scanner opens only after camera permission is granted, and the raw param is
            // posted as Event.toScan at that point.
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
            // "num" defaults to 1 and "type" to 2, each parsed separately. Without camera
            // permission, only the request (code 100) is made and no picker opens. Type 0 is
            // camera only, 1 the gallery without camera, and 2 the gallery with camera; other
            // values open nothing. Results arrive with request code 183.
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


                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(mContext,
                            new String[]{Manifest.permission.CAMERA},
                            100);
                } else {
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
            // Expects {"mobile": ...}; for example "123" becomes tel:123. The dialog is built on
            // the main thread, and only the "确定" button starts ACTION_DIAL, which opens the dialer
            // with the number filled in without placing the call.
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
            default:
                break;


        }
    }


    /**
     * Shows msg as a short toast on the main thread; it is skipped once the Activity is null or
     * finishing.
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
     * Finishes the Activity on the main thread; a null or finishing context makes this do nothing.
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
}
