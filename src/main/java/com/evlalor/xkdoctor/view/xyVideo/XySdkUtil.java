/*
 * Starts a video call through NemoSDK after a network check and, on Android 6.0 and later, a
 * runtime permission check. makeCall keeps the activity, number, password and content in static
 * fields because the shared permissions_video listener reads them back once the permission result
 * arrives. A second makeCall before that result overwrites the values the pending check will dial
 * with. When permissions are granted, beginVideo dials; success opens XyCallActivity and failure
 * shows a toast.
 */
package com.evlalor.xkdoctor.view.xyVideo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.valvirex.sdk.otf.MakeCallResponse;
import com.valvirex.sdk.otf.NemoSDK;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.PermissionUtil;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.tencent.liteav.demo.play.utils.NetworkUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

public class XySdkUtil {

    private static Activity mContext;
    private static String mCallNumber;
    private static String mPwd;
    private static String mContent;
    private static String mPermissionDescribe = "";


    public static void makeCall(Activity context, String callNumber, String pwd,String content) {
        // Returns before the static fields are written, so values from any earlier call stay in
        // place.
        if (!NetworkUtil.isNetAvailable(context)) {
            ToastUtil.showMessage("网络连接不可用，请检查网络连接");
            return;
        }

        mContext =  context;
        mCallNumber =  callNumber;
        mPwd =  pwd;
        mContent = content;
        mPermissionDescribe = "摄像头、音频等";
        // Below API 23 permissions are granted at install time, so the call is dialed at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtil.dexterMultipleCheck(context,permissions_video, mPermissionDescribe, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA,Manifest.permission.READ_PHONE_STATE,Manifest.permission.RECORD_AUDIO);
        } else {
            beginVideo(mContext,mCallNumber,mPwd);
        }
    }

    /**
     * The parameter mCallNumber shadows the static field of the same name, while the name_sex_age
     * extra reads the static mContent directly.
     */
    private static void beginVideo(Activity context, String mCallNumber, String pwd) {
        NemoSDK.getInstance().makeCall(mCallNumber, pwd, new MakeCallResponse() {
            @Override
            public void onCallSuccess() {
                LogUtil.e("success go XyCallActivity");
                Intent intent = new Intent(context, XyCallActivity.class);
                intent.putExtra("number", mCallNumber);
                intent.putExtra("name_sex_age",mContent);
                context.startActivity(intent);
            }

            @Override
            public void onCallFail(final int error,final String msg) {
                // Posts the log and toast to the Android main thread through a single emission;
                // the emitted 0 is ignored.
                Observable.just(0)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer o) throws Exception {
                                LogUtil.e("失败 go XyCallActivity"+error+"---"+msg);
                                ToastUtil.showMessage("xy 操作失败："+error+";"+msg);
                            }
                        });
            }
        });
    }

    static MultiplePermissionsListener permissions_video = new MultiplePermissionsListener() {
        @Override public void onPermissionsChecked(MultiplePermissionsReport report) {
            // If any permission is denied, this listener neither dials nor shows a message.
            if(report.areAllPermissionsGranted()){

                //允许权限
                beginVideo(mContext,mCallNumber,mPwd);
            }
        }
        @Override public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
            LogUtil.e("onPermissionRationale","无授权&&非第一次授权&&非勾选“不再提醒” 时会打开。");
            // Passes the token on so the rationale prompt can continue or cancel the request,
            // using the description set in makeCall.
            PermissionUtil.onPermissionRationaleShouldBeShown(mContext,token,"应用需要"+mPermissionDescribe+"权限,请开启");
        }
    };
}
