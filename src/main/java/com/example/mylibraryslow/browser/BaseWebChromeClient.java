/*
 * Connects a WebView's file-upload and geolocation requests to Android activities and dialogs.
 * Page file inputs arrive through the openFileChooser overloads (single-Uri callback) or through
 * onShowFileChooser and showFileChooser (Uri-array callback). The pending callback is stored, and
 * a camera, camcorder, recorder or content-chooser intent is started with FILECHOOSER_RESULTCODE
 * or FILECHOOSER_5_RESULTCODE. The hosting activity must pass its onActivityResult data to
 * filechooserResult or filechooserResult5 to match the request code. Those methods answer the
 * stored callback with the picked Uri or the photo Uri saved in imageUri, then clear both fields.
 */
package com.example.mylibraryslow.browser;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

/**
 * BaseWebChromeClient
 * </br></br>辅助 WebView 处理文件选择（拍照、录像、录音、选择文件）和定位权限等。
 */

public class BaseWebChromeClient extends WebChromeClient {

    private static final String AUDIO_MIME_TYPE = "audio/*";
    private static final String IMAGE_MIME_TYPE = "image/*";
    private static final String VIDEO_MIME_TYPE = "video/*";

    private Context context; // 上下文
    /**
     * Set only by createCameraIntent to the file the camera app writes to, and read and then
     * nulled by the result handlers, so it belongs to the most recent camera launch only.
     */
    Uri imageUri;// 存图片,用来存放拍照生成的照片的Uri
    private static final CharSequence UPLOAD_STR = "文件上传";//拉起选择的文字

    /**
     * Pending callback from the openFileChooser overloads; it is answered and cleared only on the
     * pre-5.0 branch of filechooserResult.
     */
    private ValueCallback<Uri> mFilePathCallback;// android 5之前
    /**
     * Pending callback for the array-based path; each result handler, and quxiao, answers it once
     * and then nulls it.
     */
    private ValueCallback<Uri[]> mFilePathCallbackArray;

    // 未指定capture时的默认行为：为"1"时打开文件选择，否则拉起相机
    public static CharSequence recordPhotograph = "0"; // 默认拉起相机


    /**
     * Request code used by showChooserDialog; its results must be passed to filechooserResult.
     */
    public static final int FILECHOOSER_RESULTCODE = 101;
    /**
     * Request code used by onShowFileChooser; its results must be passed to filechooserResult5.
     */
    public static final int FILECHOOSER_5_RESULTCODE = 102;

    public BaseWebChromeClient(Context mContext) {
        super();
        this.context = mContext;
    }

    public ValueCallback<Uri> getmFilePathCallback() {
        return mFilePathCallback;
    }

    public ValueCallback<Uri[]> getmFilePathCallbackArray() {
        return mFilePathCallbackArray;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {// 通知应用webview当前的加载进度
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {// 获取网页的Title
        super.onReceivedTitle(view, title);
    }

    @Override
    public void onRequestFocus(WebView view) {// 通知应用webview获得了焦点
        super.onRequestFocus(view);
        view.requestFocus();
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {// 定位权限
        // With no context no dialog can be built, so the origin is denied at once and the callback
        // is still answered.
        if (context == null) {
            callback.invoke(origin, false, false);
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage(origin + " 请求获取您的位置信息")
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The third argument false means WebView does not remember the grant and
                        // will ask again on the origin's next request.
                        callback.invoke(origin, true, false);// 用户同意后授予定位权限，不保留
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, false, false);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Dismissing the dialog with back or an outside touch counts as a denial,
                        // so each of the three paths calls invoke exactly once.
                        callback.invoke(origin, false, false);
                    }
                })
                .show();
    }

    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
        super.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize, totalUsedQuota, quotaUpdater);
    }

    @Override
    public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
        super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
    }


    /**
     * 作为通知应用打开文件选择器的通用方法
     *
     * @param mFilePathCallback 上传图片回调
     */
    public void openFileChooser(ValueCallback<Uri> mFilePathCallback) {
        this.mFilePathCallback = mFilePathCallback;
        // With null acceptType and capture the switch reaches its default branch, so
        // recordPhotograph alone decides between the chooser and the camera.
        this.showChooserDialog(null, null);
    }

    /**
     * 应用打开文本选择器的通用方法，在openFileChooser(ValueCallback<Uri> uploadMsg)方法的基础上增加了一个acceptType参数，
     * 即input控件的accept属性。
     *
     * @param mFilePathCallback 上传图片回调
     * @param acceptType        选择类型
     */
    public void openFileChooser(ValueCallback<Uri> mFilePathCallback, String acceptType) {
        this.mFilePathCallback = mFilePathCallback;
        this.showChooserDialog(acceptType, null);
    }

    // 作为通知应用打开适当的文件选择器
    @Override
    public void openFileChooser(ValueCallback<Uri> mFilePathCallback, String acceptType, String capture) {
        this.mFilePathCallback = mFilePathCallback;
        Log.e("openFileChooser: ", "123" + capture + "666");

        this.showChooserDialog(acceptType, capture);
    }

    /**
     * 作为通知应用打开文件选择器的通用方法，先以null结束尚未完成的回调
     *
     * @param mFilePathCallback 上传图片回调
     */
    public void showFileChooser(ValueCallback<Uri[]> mFilePathCallback, String acceptType, boolean capture) {
        // Completing the earlier request with null stops a previous page request from staying
        // pending once its callback is replaced.
        if (this.mFilePathCallbackArray != null) {
            this.mFilePathCallbackArray.onReceiveValue(null);
        }
        this.mFilePathCallbackArray = mFilePathCallback;
        // Passes null as capture, so the boolean argument does not affect the choice. Only
        // recordPhotograph decides between chooser and camera here.
        this.showChooserDialog(acceptType, null);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Returning false reports the request as not handled, so WebView gets no Uri from this
        // client.
        if (context == null) {
            return false;
        }
        // The result comes back under FILECHOOSER_5_RESULTCODE and is answered by
        // filechooserResult5, not filechooserResult.
        this.mFilePathCallbackArray = filePathCallback;
        Intent intent = createCaptureIntent(fileChooserParams);
        ((Activity) context).startActivityForResult(intent, FILECHOOSER_5_RESULTCODE);
        return true;
    }

    /**
     * 弹出调用相机|视频|录音或者选择本地的弹窗
     *
     * @param acceptType:文本选取类型
     * @param capture:录制类型，未指定时按recordPhotograph处理
     */
    private void showChooserDialog(String acceptType, String capture) {
        if (context == null) {
            return;
        }

        Log.d("openFileChooser", "come here11111111111 acceptType:" + acceptType + ",capture:" + capture);
        Intent intent;

        // A switch on a null String throws NullPointerException, so null is mapped to "" and lands
        // in the default branch.
        switch (capture == null ? "" : capture) {
            case "camera":
                intent = createCameraIntent(); //相机
                break;
            case "camcorder":
                intent = createCamcorderIntent(); // 摄像机
                break;
            case "microphone":
                intent = createSoundRecorderIntent(); //录音机
                break;
            default:
                // String.equals matches only another String, so recordPhotograph must hold the
                // String "1" for the chooser. Any other value, including a different CharSequence
                // type with the same text, opens the camera.
                if ("1".equals(recordPhotograph)) {
                    intent = createDefaultOpenableIntent(acceptType);//文本选择
                } else {
                    intent = createCameraIntent(); //相机
                }
                break;
        }

        if (intent == null) {
            return;
        }
        ((Activity) context).startActivityForResult(intent, FILECHOOSER_RESULTCODE);
    }


    /**
     * 创建拉起拍照等的intent
     *
     * @param fileChooserParams 文件选择参数
     * @return 拉起相机、摄像机、录音机或文件选择的intent
     */
    private Intent createCaptureIntent(WebChromeClient.FileChooserParams fileChooserParams) {

        Intent intent;
        String[] types = fileChooserParams.getAcceptTypes();
        String countType = "*/*";
        if (types != null && types.length > 0) {
            //针对不同文件类型， 拉起相机或其他
            countType = types[0];
        }

        //判断是否覆盖为拉起录音机，拍照，选择文件
        if (fileChooserParams.isCaptureEnabled()) {
            if (countType.equals(IMAGE_MIME_TYPE)) { //拉起相机
                intent = createCameraIntent(); // 创建相机Intent
            } else if (countType.equals(VIDEO_MIME_TYPE)) {// 摄像机
                intent = createCamcorderIntent();
            } else if (countType.equals(AUDIO_MIME_TYPE)) { //拉起录音机
                intent = createSoundRecorderIntent(); // 创建录音机Intent
            } else {
                intent = createDefaultOpenableIntent(countType);// 文本录入
            }
        } else {
            intent = createDefaultOpenableIntent(countType);// 文本录入
        }


        return intent;
    }


    // 调用选择文件
    private Intent createDefaultOpenableIntent(String accept) {

        // Create and return a chooser with the default OPENABLE action.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        if (!TextUtils.isEmpty(accept)) {
            i.setType(accept);
        } else {
            i.setType("*/*");
        }

        // The chooser wraps the GET_CONTENT intent. The activity picked there returns the content
        // Uri in the result intent's data, which the result handlers read.
        return Intent.createChooser(i, UPLOAD_STR);
    }


    // 创建相机Intent
    private Intent createCameraIntent() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File externalDataDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // mkdir creates only the last path level, so a missing parent directory leaves the folder
        // uncreated.
        if (!externalDataDir.exists()) {
            externalDataDir.mkdir();
        }
        // 存放拍照照片的文件
        //在7.0及以上需用FileProvider获得Uri
        final File cameraDataFile = new File(externalDataDir + File.separator + "IMG_" + DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//7.0及以上走这里
            imageUri = FileProvider.getUriForFile(context, "com.example.mylibraryslow.provider", cameraDataFile);
        } else {
            imageUri = Uri.fromFile(cameraDataFile);
        }
        //给新file授读写权限并添加进附加数据
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            cameraIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // Grant flags apply to an intent's data and ClipData, not its extras, so the Uri is
            // also put in ClipData for the camera app to get write access to EXTRA_OUTPUT.
            cameraIntent.setClipData(ClipData.newUri(context.getContentResolver(), "com.example.mylibraryslow.provider", imageUri));
        }
        //添加照片的输出地址
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        return cameraIntent;
    }


    // 创建摄像机Intent
    private Intent createCamcorderIntent() {
        return new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
    }


    // 创建录音机Intent
    private Intent createSoundRecorderIntent() {
        return new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
    }


    /**
     * 同onActivityResult进行结果处理
     * <p> 打开传入值回调的处理结果
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param intent      返回的数据
     */
    public void filechooserResult(int requestCode, int resultCode, Intent intent) {
        Log.d("filechooserResult", "requestCode:" + requestCode + ",resultCode:" + resultCode);
        Uri[] results = null;

        // On 5.0+ only the array callback is answered, and on older versions only the single-Uri
        // callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            switch (requestCode) {
                case BaseWebChromeClient.FILECHOOSER_RESULTCODE:
                    if (mFilePathCallbackArray == null) {
                        return;
                    }
                    // A null intent is read as a camera result and the stored photo Uri is
                    // returned only when resultCode is RESULT_OK.
                    if (intent == null) {
                        Log.d("filechooserResult", "imageUri:" + imageUri);
                        if (imageUri != null && resultCode == Activity.RESULT_OK) {
                            results = new Uri[]{imageUri};
                        } else {
                            results = new Uri[]{};
                        }
                    } else {
                        Log.d("filechooserResult", "data:" + intent.getDataString());
                        String dataString = intent.getDataString();
                        // A result intent without data leaves results null, so the page callback
                        // receives null instead of an empty array.
                        if (dataString != null) {
                            results = new Uri[]{Uri.parse(dataString)};
                        }
                    }
                    break;
                // Any other request code leaves results null, and that null is still delivered to
                // the array callback below.
                default:
                    break;
            }
            mFilePathCallbackArray.onReceiveValue(results);
            mFilePathCallbackArray = null;
            // Clearing imageUri prevents a later chooser result from being answered with an older
            // photo's Uri.
            imageUri = null;
        } else {
            if (mFilePathCallback == null) {
                return;
            }
            Uri result;
            if (intent == null) {
                // Before 5.0 a null intent returns imageUri whatever the resultCode, so a
                // cancelled camera still reports the photo Uri, and a non-camera cancel reports
                // null.
                result = imageUri;
            } else {
                String dataString = intent.getDataString();
                result = dataString != null ? Uri.parse(dataString) : null;
            }
            mFilePathCallback.onReceiveValue(result);
            imageUri = null;
            mFilePathCallback = null;
        }

    }

    /*************************** android 5.0+的回调,requestCode为FILECHOOSER_5_RESULTCODE ********************************/
    /**
     * 同onActivityResult进行结果处理
     * <p> 打开传入值回调的处理结果
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param intent      返回的数据
     */
    public void filechooserResult5(int requestCode, int resultCode, Intent intent) {

        Log.d("filechooserResult5", "requestCode:" + requestCode);

        if (mFilePathCallbackArray == null) {
            return;
        }
        Uri result = null;

        // A missing intent with RESULT_OK falls through to the camera Uri; a cancel returns an
        // empty array.
        if (intent == null || resultCode != Activity.RESULT_OK) { // 取消了文件上传功能
            result = null;
        } else { // 选中了数据
            result = intent.getData();
        }

        //没有选中数据时使用拍照的Uri，都没有则返回空数组
        if (result != null) {
            Uri[] results = new Uri[]{result};
            mFilePathCallbackArray.onReceiveValue(results);
        } else {
            // An intent without data under RESULT_OK also ends here and falls back to imageUri
            // when one is set.
            if (imageUri != null && resultCode == Activity.RESULT_OK) {
                mFilePathCallbackArray.onReceiveValue(new Uri[]{imageUri});
            } else {
                mFilePathCallbackArray.onReceiveValue(new Uri[]{});
            }
        }
        imageUri = null;
        mFilePathCallbackArray = null;
        //注意无论哪种处理，都要制空，否则下次使用无法响应！！！
    }


    /**
     * 取消文件选择，以null结束回调
     *
     * @param requestCode 请求码
     * @param i           结果码
     * @param intent      返回的数据
     */
    public void quxiao(int requestCode, int i, Intent intent) {
        //取消回调
        mFilePathCallbackArray.onReceiveValue(null);
        // Clearing both fields lets the next chooser request store its own callback and photo Uri.
        imageUri = null;
        mFilePathCallbackArray = null;
    }



}
