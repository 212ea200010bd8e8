/*
 * Settings screen that routes every row through one onClick switch: account security, message
 * settings, cache clearing, about, account deregistration, user agreement, privacy policy and
 * logout. The cache size label is filled once in initData. Clearing the cache asks for
 * confirmation first and then resets the label. Logout also asks for confirmation and then hands
 * off to CommonMethod.LogoutNoToast. The current user ID is read again into mGetUUid on every
 * onResume.
 */
package com.evlalor.xkdoctor.view.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.common.webctrl.WebCtrl;
import com.evlalor.xkdoctor.config.CommonMethod;
import com.evlalor.xkdoctor.utils.AppSPUtils;
import com.evlalor.xkdoctor.utils.CacheUtil;
import com.evlalor.xkdoctor.utils.MyIntentUtil;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.evlalor.xkdoctor.widget.CustomDialog;

public class SettingActivity extends BaseAppCompatActivity implements View.OnClickListener {


    private View mCommonBack;
    private View mLay_AccountSecurity;
    private View mLay_msgSetting;
    private View mLay_clearCache;
    private View mLay_aboutUs;
    private TextView mTv_cacheSize;
    private String mGetUUid;
    private View mLay_logOff;
    private TextView mTv_logOut;
    private View mLay_protocol;
    private View lay_private;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // initView must run first because initData writes to mTv_cacheSize and initListener uses
        // the bound rows.
        initView();
        initData();
        initListener();
    }


    protected void initView() {
        setImmerseLayout();
        mCommonBack = findViewById(R.id.common_back);
        TextView tv_CommonTitle = findViewById(R.id.common_title);
        tv_CommonTitle.setVisibility(View.VISIBLE);
        tv_CommonTitle.setText("设置");


        mLay_AccountSecurity = findViewById(R.id.lay_AccountSecurity);
        mLay_msgSetting = findViewById(R.id.lay_MsgSetting);
        mLay_clearCache = findViewById(R.id.lay_clearCache);
        mLay_aboutUs = findViewById(R.id.lay_aboutUs);
        mTv_cacheSize = (TextView) findViewById(R.id.tv_cacheSize);
        mLay_logOff = findViewById(R.id.lay_logOff);
        mTv_logOut = findViewById(R.id.tv_loginOut);
        mLay_protocol = findViewById(R.id.lay_protocol);
        lay_private = findViewById(R.id.lay_private);
    }


    protected void initData() {
        setShowView();
        // If computing the cache size throws, the stack trace is printed and the label keeps its
        // layout default text.
        try {
            mTv_cacheSize.setText(CacheUtil.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 读取当前用户 ID
     */
    private void setShowView() {
        // This runs from initData and again from onResume, so on the first launch the ID is read
        // twice. After returning from another screen it is refreshed.
        mGetUUid = AppSPUtils.getCurrentUID();
    }

    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        mLay_logOff.setOnClickListener(this);
        mLay_protocol.setOnClickListener(this);
        lay_private.setOnClickListener(this);

        mLay_AccountSecurity.setOnClickListener(this);
        mLay_msgSetting.setOnClickListener(this);
        mLay_clearCache.setOnClickListener(this);
        mLay_aboutUs.setOnClickListener(this);
        mTv_logOut.setOnClickListener(this);

    }

    protected void init() {

    }


    @Override
    protected void onResume() {
        super.onResume();
        setShowView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;

            case R.id.lay_AccountSecurity:
                //账号安全
                startActivity(new Intent(this, AccountSecurityActivity.class));
                break;

            case R.id.lay_MsgSetting:
                //消息设置
                startActivity(new Intent(this, MessageSettingActivity.class));
                break;

            case R.id.lay_clearCache:
                //清理缓存
                toClearAllCache();
                break;

            case R.id.lay_aboutUs:
                //关于我们
                startActivity(new Intent(this, AboutUsActivity.class));
                break;

            case R.id.tv_loginOut://退出当前账号
                // Logout confirmation with an empty title and yes/no button labels.
                CustomDialog customDialog = new CustomDialog(this, "", "是否退出当前账号？", "是", "否", false, false);
                customDialog.show();
                customDialog.setCancelable(false);
                customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        if (customDialog != null) {
                            // The dialog is dismissed first, then logout runs with both boolean
                            // options set to true.
                            customDialog.dismiss();
                            CommonMethod.LogoutNoToast(SettingActivity.this, true, true);
                        }
                    }

                    @Override
                    public void doCancel() {
                        if (customDialog != null) {
                            customDialog.dismiss();
                        }
                    }
                });
                break;

            // Opens the deregistration screen directly, with no dialog in between.
            case R.id.lay_logOff://注销
                startActivity(new Intent(this, LogOffActivity.class));
                break;

            case R.id.lay_protocol://用户协议
                // The document code and its query parameters are appended straight after
                // WebCtrl.web_lookDoc, so that prefix must end exactly where the document
                // identifier belongs. The page title is passed as the title parameter.
                MyIntentUtil.WebActivity(SettingActivity.this, WebCtrl.web_lookDoc + "IH-HBSXK-D0002&unSubject=true&title=" + "用户协议", true);
                break;
            case R.id.lay_private://隐私政策
                // Built the same way as the user agreement link, differing only in the document
                // code and the title.
                MyIntentUtil.WebActivity(SettingActivity.this, WebCtrl.web_lookDoc + "IH-HBSXK-D0001&unSubject=true&title=" + "隐私政策", true);
                break;
            default:
                break;
        }
    }

    private void showLogoffDialog() {
        CustomDialog customDialog = new CustomDialog(this, "注销说明", "本产品为医院内部使用，注销账号请联系管理员在运营管理系统操作，" +
                "管理员联系方式：4000000000", "我知道了", false, false);
        customDialog.setCancelable(false);
        customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                if (customDialog != null) {
                    customDialog.dismiss();
                }
            }

            @Override
            public void doCancel() {
                if (customDialog != null) {
                    customDialog.dismiss();
                }
            }
        });
        customDialog.show();
    }

    /**
     * 清理缓存(确认弹框)
     */
    private void toClearAllCache() {
        // Confirmation dialog. Nothing is deleted unless the user confirms.
        CustomDialog customDialog = new CustomDialog(this, "", "确定删除离线内容、图片？", "确定", "取消", false, false);
        customDialog.setCancelable(false);
        customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                if (customDialog != null) {
                    customDialog.dismiss();
                    // After clearing, the label is set to a fixed zero value rather than
                    // recalculated with CacheUtil.getTotalCacheSize.
                    CacheUtil.clearAllCache(SettingActivity.this);
                    ToastUtil.showMessage("缓存已清理");
                    mTv_cacheSize.setText("0.0M");
                }
            }

            @Override
            public void doCancel() {
                if (customDialog != null) {
                    // Cancelling only closes the dialog, and the cache and the label stay as they
                    // were.
                    customDialog.dismiss();
                }
            }
        });
        customDialog.show();

    }


}
