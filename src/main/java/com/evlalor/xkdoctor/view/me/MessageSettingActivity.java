/*
 * Shows the message settings screen: a label saying whether the system allows this app's
 * notifications, a row that opens the system notification settings, and a do-not-disturb switch
 * kept in step with the server. onCreate runs initView, initData and initListener in that order,
 * and initData both checks the notification state and fetches the server setting through
 * SettingCtrl.getSomeSetting. Both callbacks of that fetch clear isFirstLoad, after which each
 * onResume re-runs initData and picks up changes made in the system settings. A user toggle stores
 * 0 or 1 in mPushNoDisturb, saves it, then fetches again so the switch shows the server's value.
 */
package com.evlalor.xkdoctor.view.me;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.evlalor.xkdoctor.MyApplication;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.SettingCtrl;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.model.user.SomeUseSet;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * 消息设置
 */
public class MessageSettingActivity extends BaseAppCompatActivity implements
        View.OnClickListener, CompoundButton.OnCheckedChangeListener{

    private View mCommonBack;
    //手机是否开启通知，提示文字
    private TextView mTv_isOpenReceviceMsg;
    //手机系统通知设置
    private View mLay_setIsOpenToast;
    //免打扰SwiteBtn
    private SwitchButton mSwith_NoDisturb;

    @Override
    protected void initView() {
        setImmerseLayout();
        this.mCommonBack = findViewById(R.id.common_back);
        TextView comTite = (TextView) findViewById(R.id.common_title);
        comTite.setVisibility(View.VISIBLE);
        comTite.setText("消息设置");
        this.mTv_isOpenReceviceMsg = (TextView) findViewById(R.id.tv_isOpenReceviceMsg);
        this.mLay_setIsOpenToast = findViewById(R.id.lay_setIsOpenToast);
        this.mSwith_NoDisturb = (SwitchButton) findViewById(R.id.swith_NoDisturb);
    }

    @Override
    protected void initData() {
        //判断手机系统通知是否开启
        if(this.checkIsOpenSysNotification()){
            this.mTv_isOpenReceviceMsg.setText("已开启");
            this.mLay_setIsOpenToast.setClickable(false);
        }else{
            this.mTv_isOpenReceviceMsg.setText("未开启，前往开启  >");
            this.mLay_setIsOpenToast.setClickable(true);
        }
        this.getSomeUseSetting();
    }

    private boolean checkIsOpenSysNotification(){
        // Below KitKat no check is made and notifications are reported as on.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            // The application context is used, so the answer does not depend on this activity
            // instance.
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(MyApplication.getContext());
            boolean isOpenNotification = notificationManagerCompat.areNotificationsEnabled();
            return isOpenNotification;
        }
        return true;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_setting);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isFirstLoad is cleared only inside the fetch callbacks, so the resume that follows
        // onCreate, and any resume before the first answer, skips a second request.
        if(this.isFirstLoad){ //若是第一次加载，则不用再加载一次
            return;
        }
        initData();
    }

    private boolean isFirstLoad = true;
    //消息获取-消息提醒模式(免打扰模式)
    private void getSomeUseSetting(){
        // Every path through this callback ends in setIsDisturb, either with the server value or
        // with the default off, so the switch is always set once the request answers.
        SettingCtrl.getSomeSetting("", new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String jo, String msg, String redata) {
                isFirstLoad = false;
                LogUtil.e("-----/user/setting/get成功："+jo);
                // If the JSON cannot be turned into a SomeUseSet and the result is null, the
                // switch falls back to off.
                mSomeUseSetModel = FastJsonUtil.getObject(jo, SomeUseSet.class);
                if(mSomeUseSetModel !=null){
                    setViewShow();
                }else{
                    setDefaultCheck();
                }
            }

            @Override
            protected void onAPIFailure(String jo, String msg, String redata) {
                isFirstLoad = false;
                LogUtil.e("-----/user/setting/get 失败："+msg);
                setDefaultCheck();
                ToastUtil.showMessage(msg, SConstant.LongToastTime);
            }
        });
    }

    /**
     * 0 means off, as in setViewShow.
     */
    private void setDefaultCheck(){
        int defaltValue = 0;
        this.setIsDisturb(defaltValue);
    }

    @Override
    protected void initListener() {
        this.mCommonBack.setOnClickListener(this);
        this.mLay_setIsOpenToast.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                this.onBackPressed();
                break;
            case R.id.lay_setIsOpenToast:
                // The settings screen is chosen by SDK level: from O the public EXTRA_APP_PACKAGE
                // extra names the app; from Lollipop up to O the same action gets the
                // "app_package" and "app_uid" extras; older devices open the app details page
                // through a "package:" URI.
                Intent mIntent = new Intent();
                // 根据版本号，区分获取锁屏和通知推送开关
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    //8.0及以上
                    mIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    mIntent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    //5.0
                    mIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    mIntent.putExtra("app_package", getPackageName());
                    mIntent.putExtra("app_uid", getApplicationInfo().uid);
                } else {
                    //其他版本
                    mIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    mIntent.addCategory(Intent.CATEGORY_DEFAULT);
                    mIntent.setData(Uri.parse("package:" + getPackageName()));
                }
                this.startActivity(mIntent);
                break;
        }
    }

    //新增保存:消息中心设置-消息提醒模式(免打扰) @MessageSettingActivity
    private void saveSomeSetting(){
        super.showProgressDialog();
        // The value sent is "0" or "1". Both outcomes fetch again, so after the attempt the switch
        // shows whatever the server holds rather than only the local toggle.
        SettingCtrl.saveSomeSetting(String.valueOf(mPushNoDisturb), new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String jo, String msg, String redata) {
                dismissProgressDialog();
                LogUtil.e("--- 消息设置(免打扰模式)保存成功："+jo);
                getSomeUseSetting();
            }

            @Override
            protected void onAPIFailure(String jo, String msg, String redata) {
                dismissProgressDialog();
                LogUtil.e("--- 消息设置(免打扰模式)保存失败："+msg);
                getSomeUseSetting();
                ToastUtil.showMessage(msg, SConstant.LongToastTime);
            }
        });
    }

    //消息获取-消息提醒模式(免打扰模式)
    private SomeUseSet mSomeUseSetModel;
    private void setViewShow() {
        int pushNoDisturb;//0=关闭 1=开启
        // Any nonzero value counts as on in setIsDisturb; for example, 2 checks the switch and
        // stores 1.
        pushNoDisturb = mSomeUseSetModel.getPushNoDisturb();
        this.setIsDisturb(pushNoDisturb);
    }

    private int mPushNoDisturb = 0;
    /**
     * The listener is detached around setChecked so that a programmatic change does not reach
     * onCheckedChanged. Otherwise every fetch would trigger a save, and every save a fetch, in a
     * loop. For example, a fetch returning 1 checks the switch silently and sets mPushNoDisturb to
     * 1, with no request sent.
     */
    private void setIsDisturb(int pushNoDisturb) {
        if (pushNoDisturb == 0) {
            this.mSwith_NoDisturb.setOnCheckedChangeListener(null);
            this.mSwith_NoDisturb.setChecked(false);//关
            this.mSwith_NoDisturb.setOnCheckedChangeListener(this);
            this.mPushNoDisturb = 0;
        } else {
            this.mSwith_NoDisturb.setOnCheckedChangeListener(null);
            this.mSwith_NoDisturb.setChecked(true);//开
            this.mSwith_NoDisturb.setOnCheckedChangeListener(this);
            this.mPushNoDisturb = 1;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only user toggles reach this point, because setIsDisturb removes the listener while it
        // changes the switch.
        if(isChecked){//开启
            this.mPushNoDisturb = 1;
        }else{//关闭
            this.mPushNoDisturb = 0;
        }
        this.saveSomeSetting();
    }
}
