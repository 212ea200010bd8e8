/*
 * Bridges JavaScript in a WebView to native Android actions for the health-monitoring pages. Page
 * scripts call hintTip, closeSelf or toNativeFunction. toNativeFunction picks an action by its
 * method name and usually reads its arguments from a JSON string. The results go out through four
 * routes: new activities, EventBus events, callbacks registered on SlowSingleBean, and, for
 * getValueForKey only, a JavaScript call back into the same WebView. The bridge holds the Activity
 * and WebView given at construction and no other state of its own.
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
import com.example.mylibraryslow.scan.ScanQRCodeActivity;
import com.example.mylibraryslow.yiwangqianUtils.SPUtils;
import com.google.zxing.integration.android.IntentIntegrator;
import com.lwkandroid.imagepicker.ImagePicker;
import com.lwkandroid.imagepicker.data.ImagePickType;

import me.drakeet.materialdialog.MaterialDialog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 健康监测
 */
public class JavaScriptObject_Health_Jiance {

    private String mCallMetod;
    public String getmCallMetod() {
        return mCallMetod;
    }

    private void setmCallMetod(String mCallMetod) {
        this.mCallMetod = mCallMetod;
    }

    public final static String RIGHT_BUTTON_TYPE_GOODS_SETTING = "GOODS_SETTING";


    private Activity mContext;
    private WebView webView;

    /**
     * The activity is the target for every toast, dialog, finish and startActivity call. The
     * WebView is used only to send stored values back to the page's script.
     */
    public JavaScriptObject_Health_Jiance(Activity context, WebView webView) {
        mContext = context;
        this.webView = webView;
    }

    /**
     * Bridge methods are called off the UI thread. The toast is therefore posted to the UI thread,
     * and it is skipped once the activity is finishing.
     */
    @JavascriptInterface
    public void hintTip(final String tip) {
        if (mContext == null || mContext.isFinishing()) {
            return;
        }

        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, tip, Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * Finishes the activity on the UI thread. The guard stops finish being requested twice while
     * the activity is already closing.
     */
    @JavascriptInterface
    public void closeSelf() {
        if (mContext == null || mContext.isFinishing()) {
            return;
        }

        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mContext.finish();
            }
        });
    }


    /**
     * Dispatches one JavaScript request by name. The method name must not be null, because a
     * switch on a null String throws NullPointerException. Unknown names, pushViewController and
     * pushPhoneBrowser do nothing. Most cases catch a JSON parse failure and only print it, so a
     * malformed param silently cancels that action.
     */
    @JavascriptInterface
    public void toNativeFunction(String method, String param) {
        // Logs param and method joined with no separator.
        Log.e("javaScriptObject-type",param+method);
        switch (method) {
            case "pushViewController":
                break;
            case "closeSelf":
                if (mContext == null || mContext.isFinishing()) {
                    return;
                }
                mContext.finish();
                break;
            // Closes the page and reports a page number to the registered close callback. Page 3
            // is reported as "2", while page 1 or 0 is passed on unchanged. If the JSON lacks an
            // int "page", the activity still finishes, but no callback is made.
            case "rollBackPageNum":
                try {
                    JSONObject object = new JSONObject(param);
                    int page = object.getInt("page");
                    if(page>1){
                        page = page-1;
                    }
                    mContext.finish();
                    if(SlowSingleBean.getInstance().mCloseInterface!=null){
                        SlowSingleBean.getInstance().mCloseInterface.CloseInterface(""+page);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mContext.finish();
                }
                break;
            // The param is parsed only to check that it is valid JSON; none of its fields are
            // read. The event carries the fixed value "1" and is posted only when an ID-card
            // callback is registered.
            case "goIdCardView":
                try {
                    JSONObject object = new JSONObject(param);
                    if(SlowSingleBean.getInstance().mIdcardInterface!=null){
                        EventBus.getDefault().post(new Event.SlowGoscanidcard("1"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            // This case opens the URL through getH5Url in the general browser. The two cases below
            // use the health-monitoring URL builder and pass along the ID card stored on
            // SlowSingleBean.
            case "pushChronicPage":
                try {
                    JSONObject object = new JSONObject(param);
                    String url = object.getString("url");

                    UrlH5Config.toBrowser(mContext, FileUrlUtil.getH5Url(url));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "pushNewPage":
                try {
                    JSONObject object = new JSONObject(param);
                    String url = object.getString("url");

                    UrlH5Config.toSlowJianceBrowser(mContext, FileUrlUtil.getH5Url_Health_Jiance(url),SlowSingleBean.getInstance().idCard);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "pushSignPage":
                try {
                    JSONObject object = new JSONObject(param);
                    String url = object.getString("url");

                    UrlH5Config.toSlowJianceBrowser(mContext, FileUrlUtil.getH5Url_Health_Jiance(url),SlowSingleBean.getInstance().idCard);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "pushPhoneBrowser":
                break;
            // Opens the patient info screen for the "id" field. If that field is missing, nothing
            // opens.
            case "pushPatientInfo":
                try {
                    JSONObject object = new JSONObject(param);
                    String id = object.getString("id");

                    Patient_infoActivity.toActivitywithid(mContext,id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // The right-button cases pass the raw param on unparsed, so subscribers must interpret
            // it themselves.
            case "addRightFunction":
                EventBus.getDefault().post(new Event.addRightFunction(param));
                break;
            case "hideRightFunction":
                EventBus.getDefault().post(new Event.hideRightFunction(param));
                break;

            // The refresh event is posted before this page finishes, so a page underneath that
            // listens for it can reload.
            case "popLastPage":
                EventBus.getDefault().post(new Event.h5refh5(param));
                mContext.finish();
                break;


            // Stores the "value" field through SPUtils, passing the "key" string for both of
            // SPUtils's first two arguments. Any failure, such as a missing field, is swallowed
            // without a trace.
            case "setKeyValue":
                try {
                    JSONObject object = new JSONObject(param);
                    SPUtils.put(mContext,object.getString("key"),object.getString("key"),object.getString("value"));
                }catch (Exception e){

                }

                break;
            // Reads the value stored for "key" and returns it by calling a global JavaScript
            // function named getValueForKey. The work runs on the UI thread because
            // WebView.loadUrl must be called there.
            case "getValueForKey":
                try {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(param);
                                // The same key string is passed twice, matching setKeyValue. A key
                                // that has never been set yields "".
                                String value = (String)SPUtils.get(mContext,object.getString("key"), object.getString("key"),"");
                                // 以JS字符串字面量传递，避免引号等字符破坏脚本
                                webView.loadUrl("javascript:getValueForKey(" + JSONObject.quote(object.getString("key")) + "," + JSONObject.quote(value) + ")");
                            }catch (Exception e){

                            }



                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }

                break;

            // Both values are read before any UI work, so a missing "mobile" field throws here and
            // no dialog appears. Tapping the positive button uses ACTION_DIAL, which opens the
            // dialer with the number filled in instead of placing the call, so no call permission
            // is needed.
            case "call":
                try {
                    final JSONObject object = new JSONObject(param);
                    final Uri data = Uri.parse("tel:" + object.getString("mobile"));
                    final String mobile = object.getString("mobile");
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                    final MaterialDialog callDialog = new MaterialDialog(mContext);
                    callDialog.setMessage("是否拨打" +  mobile + "的电话");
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
                }catch (Exception e){
                    e.printStackTrace();
                }

                break;
            // The scanner starts only after the camera permission is granted. The param is posted
            // as an event right after initiateScan, so subscribers receive the page's request data
            // alongside the scan.
            case "openScanning":
                RxPermissionsUtil.requestCamera(mContext, new RxPermissionsUtil.CameraObserver(mContext) {
                    @Override
                    public void granted() {
                        super.granted();
                        IntentIntegrator integrator = new IntentIntegrator(mContext);
                        integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
                        integrator.setPrompt("");
                        integrator.setBeepEnabled(false);// true 扫描成功的「嘀嘀」声
                        integrator.setBarcodeImageEnabled(false);//是否保留扫码成功时候的截图
                        integrator.setOrientationLocked(true);
                        integrator.setCaptureActivity(ScanQRCodeActivity.class).initiateScan();
                        EventBus.getDefault().post(new Event.toScan(param));
                    }
                });
                break;
            // The count and the picker mode are parsed in separate try blocks, so a missing "num"
            // keeps the default of 1 without stopping "type" from being read. For example,
            // {"type":1} opens the album with a maximum of 1.
            case "selectPic":
                int max = 1;//最大的选择投数
                int type = 2;//0 代表当前照相机选择  1代表相册   和默认
                try { JSONObject object = new JSONObject(param);
                    max = object.getInt("num");
                }catch (Exception e){

                }
                try { JSONObject object = new JSONObject(param);
                    type = object.getInt("type");
                }catch (Exception e){

                }
                // Without the camera permission, only the request with code 100 is made and the
                // method returns. The script must call selectPic again once the user has granted
                // the permission.
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.CAMERA}, 100);
                    return;
                }
                // Type 0 is camera only. Type 1 is a multi-select album with no camera entry. Type
                // 2 is a multi-select album with a camera entry. Any other type opens nothing.
                // Every picker returns to the activity under request code 183.
                if (type == 0) {
                    ImagePicker imagePicker = new ImagePicker();
                    imagePicker.pickType(ImagePickType.ONLY_CAMERA)  //设置选取类型(拍照ONLY_CAMERA 单选SINGLE 多选MUTIL)
                            .maxNum(max)             //设置最大选择数量(拍照和单选都是1，修改后也无效)
                            .needCamera(true)                //是否需要在界面中显示相机入口(类似微信
                            .cachePath(FilePathUtils.getzjPath())        //自定义缓存路径
                            .displayer(new GlideImagePickerDisplayer2())   //自定义图片加载器(默认为Glide加载)
                            .start(mContext, 183); //REQUEST_CODE为Intent调用的requestCode
                } else if (type == 1) {
                    ImagePicker imagePicker = new ImagePicker();
                    imagePicker.pickType(ImagePickType.MULTI)  //设置选取类型(拍照ONLY_CAMERA 单选SINGLE 多选MUTIL)
                            .maxNum(max)             //设置最大选择数量(拍照和单选都是1，修改后也无效)
                            .needCamera(false)                //是否需要在界面中显示相机入口(类似微信
                            .cachePath(FilePathUtils.getzjPath())        //自定义缓存路径
                            .displayer(new GlideImagePickerDisplayer2())   //自定义图片加载器(默认为Glide加载)
                            .start(mContext, 183); //REQUEST_CODE为Intent调用的requestCode
                } else if (type == 2) {
                    ImagePicker imagePicker = new ImagePicker();
                    imagePicker.pickType(ImagePickType.MULTI)  //设置选取类型(拍照ONLY_CAMERA 单选SINGLE 多选MUTIL)
                            .maxNum(max)             //设置最大选择数量(拍照和单选都是1，修改后也无效)
                            .needCamera(true)                //是否需要在界面中显示相机入口(类似微信
                            .cachePath(FilePathUtils.getzjPath())        //自定义缓存路径
                            .displayer(new GlideImagePickerDisplayer2())   //自定义图片加载器(默认为Glide加载)
                            .start(mContext, 183); //REQUEST_CODE为Intent调用的requestCode
                }


                break;
            // Hands the raw param to the registered video callback. Because of ""+param, a null
            // param arrives as the string "null". Without a registered callback, the user sees a
            // toast instead.
            case "startVideo":

                if(SlowSingleBean.getInstance().curVideoInterface==null){
                    Toast.makeText(mContext,"未注册视频监听", Toast.LENGTH_SHORT).show();
                }else{
                    SlowSingleBean.getInstance().curVideoInterface.VideoInterface(""+param);
                }


                break;
            // Finishes this page first and then posts the event, carrying the raw param, that asks
            // for a return to home.
            case "closeSelfToHome":

                if (mContext == null || mContext.isFinishing()) {
                    return;
                }
                mContext.finish();
                EventBus.getDefault().post(new Event.closeSelfToHome(param));
                break;
            default:
                break;
        }
    }
}
