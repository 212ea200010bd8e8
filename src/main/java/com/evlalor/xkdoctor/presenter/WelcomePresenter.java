/*
 * Runs the welcome screen's startup: it asks for the phone-state permission through Dexter, copies
 * the card-reader asset files to external storage, then posts the app version to the upgrade
 * endpoint. The reply makes the attached view either open an update dialog or go home after a
 * short delay. attachView must come before init, because getVersionInfo returns without doing
 * anything while no view is held. Results are shared through static SConstant fields (VersionName,
 * DEVICE_ID), which the upgrade request reads.
 */
package com.evlalor.xkdoctor.presenter;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.evlalor.xkdoctor.common.ApiRequest;
import com.evlalor.xkdoctor.common.BaseApiNoValidCallback;
import com.evlalor.xkdoctor.config.FileAccessor;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.model.welcome.AppUpdateModel;
import com.evlalor.xkdoctor.model.welcome.VersionModel;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.IView.IWelcomeView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Holds the welcome view and the Context given to init; the permission listener and the asset
 * copying both depend on that Context.
 */
public class WelcomePresenter implements Presenter<IWelcomeView> {
    /**
     * Relative path of the version check, appended to SConstant.Internet_HOST in GetUpgradeInfo.
     */
    public static final String GetUpgradeInfo="ih-ms/ih/version/check";


    /**
     * Null after detachView; each use below is guarded by a null check, so replies or timer ticks
     * that arrive after detach leave the view alone.
     */
    IWelcomeView IView;
    /**
     * Set only by init, so init must run before any permission callback uses it.
     */
    private Context mContext;

    @Override
    public void attachView(IWelcomeView iViewRef) {
        this.IView = iViewRef;
    }


    /**
     * 检查版本更新，并记录当前app版本名
     */
    public void init(Context mContext) {
        // Stored before the permission check because the listener reads mContext for the telephony
        // service and the assets.
        this.mContext = mContext;
        Dexter.checkPermission(READ_PHONE_STATE_Listener, Manifest.permission.READ_PHONE_STATE);
        // While Dexter is still showing a permission request, the version check is skipped here;
        // the listener runs it once the user grants or refuses.
        if (!Dexter.isRequestOngoing()) {
            getVersionInfo();
        }
        try {
            //获取当前app版本号
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            // Sent later as the "version" parameter of the upgrade request.
            SConstant.VersionName = info.versionName;
        } catch (Exception e) {
            // Fallback when the package lookup throws, so the request still carries a version
            // string.
            SConstant.VersionName = "1.0.0";
        }
    }

    @Override
    public void detachView() {
        this.IView = null;
    }

    /**
     * Listener for the phone state permission. On grant it reads the device id, copies the card
     * reader files, then runs the version check; on denial it does the same without the device id.
     */
    private PermissionListener READ_PHONE_STATE_Listener = new PermissionListener() {
        @Override
        public void onPermissionGranted(PermissionGrantedResponse response) {
            LogUtil.e("获取", "成功了" + response.getPermissionName());
            // The device id is read only on the grant path because getDeviceId needs
            // READ_PHONE_STATE; on denial DEVICE_ID is not set.
            SConstant.DEVICE_ID = ((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            copyIDCardSdk(mContext);

            getVersionInfo();
        }

        @Override
        public void onPermissionDenied(PermissionDeniedResponse response) {
            LogUtil.e("onPermissionDenied", "showPermissionRationale失败了" + response.getPermissionName() + "  " + response.isPermanentlyDenied());
            ToastUtil.showMessage("您拒绝了" + response.getPermissionName() + "的权限，部分相关功能可能不能使用");
            // Copying the card-reader files does not depend on this permission, so it runs on
            // denial too.
            copyIDCardSdk(mContext);
            getVersionInfo();
        }

        @Override
        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
            LogUtil.e("onPermissionRationale", "无授权&&非第一次授权&&非勾选“不再提醒” 时会打开。");
            ToastUtil.showMessage("您拒绝了访问手机状态的权限，相关功能可能不能使用，请允许改权限");
            // The token is handed to the view to decide; with no view attached, nothing here acts
            // on it.
            if (null == IView) return;
            IView.onPermissionRationaleShouldBeShown(permission, token);
        }
    };


    /**
     * Shows progress and posts the check; each reply branch either calls openUpdate or calls
     * skipUpdate, so the welcome screen moves on either way.
     */
    public void getVersionInfo() {
        if (null == IView) return;
        IView.showProgress();
        GetUpgradeInfo(new BaseApiNoValidCallback() {
            @Override
            protected void onAPISuccess(String result, String msg, String Method) {
                // As on the failure path, IView is null-checked here in case of a detach before the
                // reply arrives.
                if (null == IView) return;
                IView.dismissProgress();
                LogUtil.e("获取版本数据成功  = " + result);
                // Without client version info the versions can't be compared, so the app goes
                // straight home.
                AppUpdateModel model = FastJsonUtil.getObject(result, AppUpdateModel.class);
                if (model == null || model.getClient() == null) {
                    skipUpdate();
                    return;
                }
                VersionModel clientVersionModel = model.getClient();
                VersionModel newVersionModel = model.getLatest();

                if (StringUtils.isEmptyWithNullStr(clientVersionModel.getVersion())) {
                    skipUpdate();
                    return;
                }

                if (newVersionModel == null || StringUtils.isEmptyWithNullStr(newVersionModel.getVersion())) {
                    skipUpdate();
                    return;
                }

                int clientVersionInt = clientVersionModel.getVersionInt();
                int newVersionInt = newVersionModel.getVersionInt();

                //进行版本比较处理逻辑：本机版本不低于最新版本时直接进入
                if (SConstant.getVersionCode() >= newVersionInt) {
                    skipUpdate();
                    return;
                }

                // Compares the server's view of the client version with the latest. Client 5
                // against latest 6 opens the dialog, while 6 against 6 goes home.
                if (clientVersionInt < newVersionInt) {
                    LogUtil.e("----检查版本:两个版本不一样--有新版本更新---");
                    //弹升级窗口
                    IView.openUpdate(clientVersionModel,newVersionModel);
                } else {
                    LogUtil.e("----检查版本:两个版本一样--当前就是最新版,直接进入---");
                    skipUpdate();
                }

            }

            @Override
            protected void onAPIFailure(String errorCode, String msg, String Method) {
                if (null == IView) return;
                IView.dismissProgress();
                LogUtil.e("获取版本数据失败！" + msg);
                ToastUtil.showMessage(msg, SConstant.LongToastTime);
                skipUpdate();
            }
        });
    }

    /**
     * 进入首页
     */
    private void skipUpdate() {
        // The task runs 1200 ms later on the Timer's own thread, not the UI thread, and only calls
        // goHome if a view is still attached.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                if (null != IView) {
                    IView.goHome();
                }
            }
        }, 1200);
    }

    /**
     * Static, so it needs no presenter instance; sends a fixed app code plus the version name and
     * code from SConstant through the request that skips login checking.
     */
    public static void GetUpgradeInfo(BaseApiNoValidCallback callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("appCode", "IH-HBSXK-D-AN");
        params.put("version", SConstant.VersionName);
        params.put("versionInt", String.valueOf(SConstant.getVersionCode()));
        ApiRequest.postAPIWithNoValidLogin(SConstant.Internet_HOST + GetUpgradeInfo,
                params, callBack);
    }


    /**
     * 拷贝assets下的文件
     */
    public void copyIDCardSdk(Context context) {
        // When external storage is not mounted, nothing is copied and nothing is logged.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                File dir = new File(FileAccessor.getExternalStorePath() + "/wltlib/");
                // A newly created directory gets every asset. An existing one is refilled only
                // when base.dat or license.lic is missing, and then every wltlib asset is copied
                // again, overwriting files already there.
                if (!dir.exists()) {
                    dir.mkdir();
                    //拷贝
                    copyAssets(context);
                } else {
                    File addr_path = new File(FileAccessor.getExternalStorePath() + "/wltlib/" + "base.dat");
                    File addr_image = new File(FileAccessor.getExternalStorePath() + "/wltlib/" + "license.lic");
                    if (!addr_path.exists() || !addr_image.exists()) {
                        //拷贝
                        copyAssets(context);

                    }
                }
            } catch (Exception e) {
                // Any failure is only logged, and startup carries on.
                LogUtil.e("拷贝读卡异常");
            }
        }

    }

    /**
     * Copies each entry listed under assets/wltlib to the file of the same name in the external
     * wltlib directory; an IOException on one file is logged and the loop goes on to the next.
     */
    private void copyAssets(Context context) {
        AssetManager assetManager = context.getAssets();
        String[] files = null;
        try {
            files = assetManager.list("wltlib");
        } catch (IOException e) {
            Log.e("tag", "Failed to get asset file list.", e);
        }
        for (String filename : files) {
            InputStream in = null;
            OutputStream out = null;
            try {
                in = assetManager.open("wltlib/" + filename);

                File outFile = new File(new File(FileAccessor.getExternalStorePath() + "/wltlib/"), filename);
                out = new FileOutputStream(outFile);
                copyFile(in, out);
                in.close();
                out.flush();
                out.close();
            } catch (IOException e) {
                Log.e("tag", "Failed to copy asset file: " + filename, e);
            }
        }

    }

    /**
     * Copies in 1024-byte chunks until read returns -1; closing both streams is left to the
     * caller.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }


}
