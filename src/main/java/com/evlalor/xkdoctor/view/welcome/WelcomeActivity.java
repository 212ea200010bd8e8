/*
 * Splash screen that routes startup. On first install it opens the privacy screen and waits for a
 * sticky AgreeAskPermissionEvent before starting WelcomePresenter; otherwise it starts the
 * presenter at once. The presenter calls back into the IWelcomeView methods here to show progress,
 * explain a permission, offer an update or call goHome. goHome shows the guide when the stored
 * guide version differs from the app version code, and shows login when no staff info is stored.
 * Otherwise it asks the server whether the session is still valid, then opens home or login. The
 * EventBus registration made in initData is undone in onDestroy.
 */
package com.evlalor.xkdoctor.view.welcome;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.common.BaseApiNoValidCallback;
import com.evlalor.xkdoctor.common.localctrl.LoginCtrl;
import com.evlalor.xkdoctor.event.AgreeAskPermissionEvent;
import com.evlalor.xkdoctor.model.welcome.VersionModel;
import com.evlalor.xkdoctor.presenter.WelcomePresenter;
import com.evlalor.xkdoctor.utils.AppUtils;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.MySpManger;
import com.evlalor.xkdoctor.utils.SPUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.IView.IWelcomeView;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.evlalor.xkdoctor.view.home.HomeActivity;
import com.evlalor.xkdoctor.view.login.LoginActivity;
import com.evlalor.xkdoctor.widget.CustomDialog;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 启动页：首次安装先告知隐私政策（FirstInstallHintActivity），同意后申请权限、检查版本更新；
 * 新版本先看引导页，之后已登录（会话仍有效）进首页，否则进登录页
 */
public class WelcomeActivity extends BaseAppCompatActivity implements IWelcomeView {

    private WelcomePresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        init();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void init() {
        mPresenter = new WelcomePresenter();
        // The presenter is attached before initData can call its init.
        mPresenter.attachView(this);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        if (MySpManger.getFirstInstallFlag(this)) {
            // 首次安装：同意隐私政策后（AgreeAskPermissionEvent）再申请权限
            if (!EventBus.getDefault().isRegistered(this)) {
                // Registration happens before the privacy screen starts. Because the subscription
                // is sticky, an event posted before registering is still delivered once
                // registered.
                EventBus.getDefault().register(this);
            }
            // This activity is not finished, so it stays underneath and resumes the flow when the
            // agreement event arrives.
            startActivity(new Intent(this, FirstInstallHintActivity.class));
        } else {
            mPresenter.init(this);
        }
    }

    @Override
    protected void initListener() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(AgreeAskPermissionEvent event) {
        // Removing the sticky event stops a later registration from receiving it again and running
        // presenter init a second time.
        EventBus.getDefault().removeStickyEvent(event);
        mPresenter.init(this);
    }

    @Override
    public void showProgress() {
        showProgressDialog();
    }

    @Override
    public void dismissProgress() {
        dismissProgressDialog();
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, final PermissionToken permissionToken) {
        // Dexter waits until the token is continued or cancelled. The dialog cannot be dismissed
        // by back, so one of its two buttons always settles the request.
        final CustomDialog dialog = new CustomDialog(this, "权限申请",
                "需要获取手机状态权限，用于识别设备和保障账号安全", "去授权", "取消", false, false);
        dialog.setCancelable(false);
        dialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                dialog.dismiss();
                permissionToken.continuePermissionRequest();
            }

            @Override
            public void doCancel() {
                dialog.dismiss();
                permissionToken.cancelPermissionRequest();
            }
        });
        dialog.show();
    }

    @Override
    public void openUpdate(final VersionModel model1, final VersionModel model2) {
        // model1 gives the installed version and model2 the newer one. Both buttons end in goHome,
        // so updating is never forced.
        final CustomDialog dialog = new CustomDialog(this, "发现新版本V" + model2.getVersion(),
                "当前版本V" + model1.getVersion() + "，是否前往应用市场更新？", "立即更新", "以后再说", false, false);
        dialog.setCancelable(false);
        dialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                dialog.dismiss();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (Exception e) {
                    ToastUtil.showMessage("未找到应用市场，请稍后手动更新");
                }
                // Startup navigation goes on whether or not the store could be opened.
                goHome();
            }

            @Override
            public void doCancel() {
                dialog.dismiss();
                goHome();
            }
        });
        dialog.show();
    }

    /**
     * 由WelcomePresenter的Timer线程调用，切回主线程跳转
     */
    @Override
    public void goHome() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The runnable may run after the activity has begun finishing; returning then
                // avoids launching a second screen.
                if (isFinishing()) {
                    return;
                }
                // 新版本首次打开：先看引导页，最后一页进入登录页
                int guideVersion = (Integer) SPUtils.get(WelcomeActivity.this, "indexGuide", "sp_versionCode", 0);
                // Example: with a stored 12 and a current code of 13, this opens
                // IndexGuideActivity with Type HomeInTo and finishes. Equal values fall through to
                // the login check.
                if (guideVersion != AppUtils.getVerCode(WelcomeActivity.this)) {
                    Intent intent = new Intent(WelcomeActivity.this, IndexGuideActivity.class);
                    intent.putExtra("Type", "HomeInTo");
                    startActivity(intent);
                    finish();
                    return;
                }
                // Without cached staff info nobody is logged in, so the server check is skipped.
                if (MySpManger.getStaffInfoModel(WelcomeActivity.this) == null) {
                    toActivity(LoginActivity.class);
                    return;
                }
                // 本地有登录信息时向服务端确认会话仍有效
                LoginCtrl.getSignStatus(new BaseApiNoValidCallback() {
                    @Override
                    protected void onAPISuccess(String data, String message, String code) {
                        toActivity(HomeActivity.class);
                    }

                    @Override
                    protected void onAPIFailure(String data, String message, String code) {
                        LogUtil.e("登录状态已失效：" + message);
                        // A failed check is only logged, and the user is sent to log in again.
                        toActivity(LoginActivity.class);
                    }
                });
            }
        });
    }

    /**
     * Shared exit to login or home. It opens the target without a transition animation and
     * finishes, so Back does not return to the splash.
     */
    private void toActivity(Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in init.
        mPresenter.detachView();
        // Registration only happened on the first-install path, hence the check.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
