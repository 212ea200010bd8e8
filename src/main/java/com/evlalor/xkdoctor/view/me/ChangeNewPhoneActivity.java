/*
 * Second step of changing the phone number: the user types a new mobile number, asks for an SMS
 * code for it, then submits the code to swap the number. initData keeps the currently stored
 * mobile in mOriginalMobile, and swapMobile sends it with the code and the new number. Asking for
 * a code disables the request button and starts a 60-second countdown that relabels the button
 * every second and re-enables it at the end. A successful swap closes the screen and calls
 * CommonMethod.LogoutNoToast; a failure shows the server message and leaves the screen open.
 */
package com.evlalor.xkdoctor.view.me;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.BaseApiNoValidCallback;
import com.evlalor.xkdoctor.common.localctrl.LoginCtrl;
import com.evlalor.xkdoctor.common.localctrl.SettingCtrl;
import com.evlalor.xkdoctor.config.CommonMethod;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.model.me.StaffModel;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.MySpManger;
import com.evlalor.xkdoctor.utils.NoDoubleClickUtils;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.utils.ValidPhoneNumUtils;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;

/**
 * "更改手机" 的第二步，用新手机号，验证码  更改 新的手机号码
 */

public class ChangeNewPhoneActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private View mCommonBack;
    private View mLay_outview;
    private TextView mTv_getIdentifyCode;
    private EditText mEdit_phoneNum;
    private EditText mEdit_validationCode;
    private TextView mTv_sure;
    /**
     * Stays null when there is no stored staff record or its mobile is empty, and is then passed
     * to SettingCtrl.swapMobile as it is.
     */
    private String mOriginalMobile;//原来的手机号码

    /**
     * initView must run before initListener, because the listeners are attached to the view fields
     * that initView fills in.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_new_phone);
        //①初始化
        initView();
        //②数据
        initData();
        //③监听
        initListener();
    }



    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();

        mCommonBack = findViewById(R.id.common_back);
        TextView common_title = (TextView) findViewById(R.id.common_title);
        common_title.setVisibility(View.VISIBLE);
        common_title.setText("修改手机号");

        // A tap on this outer layout only hides the soft keyboard (see onClick).
        mLay_outview = findViewById(R.id.lay_outview);

        mTv_getIdentifyCode = (TextView) findViewById(R.id.tv_getIdentifyCode);
        mEdit_phoneNum = (EditText) findViewById(R.id.edit_phoneNum);
        mEdit_validationCode = (EditText) findViewById(R.id.edit_validationCode);

        mTv_sure = (TextView)findViewById(R.id.tv_sure);

    }

    @Override
    protected void initData() {
        //获取以前的手机号码
        StaffModel staffInfoModel = MySpManger.getStaffInfoModel(this);
        if(staffInfoModel != null){
            if(!StringUtils.isEmpty(staffInfoModel.getMobile())){
                mOriginalMobile = staffInfoModel.getMobile();
            }
        }
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        mTv_getIdentifyCode.setOnClickListener(this);
        mTv_sure.setOnClickListener(this);

        mLay_outview.setOnClickListener(this);
        // Pressing Done in the code field clicks the confirm button, so the same check and
        // double-click guard run as for a tap; returning true consumes the action, and any other
        // action returns false to get the default handling.
        mEdit_validationCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    mTv_sure.performClick();
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.common_back:

                onBackPressed();

                break;
            case R.id.lay_outview:

                hintKbTwo(this);
                break;
            case R.id.tv_getIdentifyCode:
                // For the code button the double-click guard runs before any validation, so a
                // quick second tap only shows the warning toast.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    ToastUtil.showMessage(R.string.NoDoubleClick);
                } else {
                    ToastUtil.showMessage("获取验证码");
                    String phoneNum = mEdit_phoneNum.getText().toString().trim();
                    if(StringUtils.isEmpty(phoneNum)){
                        ToastUtil.showMessage("请输入手机号");
                        return;
                    }else{
                        // An empty number gets a prompt, but a number that fails isRightPhoneText
                        // returns here with no toast of its own, unlike check().
                        if(!ValidPhoneNumUtils.isRightPhoneText(phoneNum)){
                            return;
                        }
                    }

                    toGetIdentifyCode(phoneNum);
                }

                break;
            case R.id.tv_sure:
                String phoneNum = mEdit_phoneNum.getText().toString().trim();
                String code = mEdit_validationCode.getText().toString().trim();
                // On confirm the fields are validated first and the double-click guard runs after,
                // the reverse of the code button's order.
                if(check(phoneNum ,code)) {

                    if (NoDoubleClickUtils.isDoubleClick()) {
                        ToastUtil.showMessage(R.string.NoDoubleClick);
                    } else {
                        swapMobile(code,phoneNum);

                    }
                }
                break;
        }
    }

    //更改新的手机号码
    private void swapMobile(String code, final String newPhoneNum) {
        hintKbTwo(this);
        // Arguments go as old number, code, new number, while this method's own parameters are
        // ordered (code, newPhoneNum).
        SettingCtrl.swapMobile(mOriginalMobile, code, newPhoneNum, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String desc, String ext) {
                LogUtil.e("更换手机 -- 成功：" + data);
                ToastUtil.showMessage("设置成功");
                // finish() only schedules the activity's closing, so the activity can still be
                // passed as the context to the logout call on the next line.
                finish();
                CommonMethod.LogoutNoToast(ChangeNewPhoneActivity.this, true, false);

            }

            @Override
            protected void onAPIFailure(String data, String desc, String ext) {
                LogUtil.e("更换手机 " + " -- 设置失败：" + desc);
                // On failure the screen stays open with its fields intact, so the user can correct
                // them and retry; the server's desc text is shown as a long toast.
                ToastUtil.showMessage(desc, SConstant.LongToastTime);

            }
        });


    }

    /**
     * Stops at the first failing rule and shows one toast: the number must pass isRightPhoneText,
     * and the code only has to be non-empty, with no length check.
     */
    private boolean check(String phoneNum, String code) {

        if(!ValidPhoneNumUtils.isRightPhoneText(phoneNum)){
            ToastUtil.showMessage("请输入有效的11位中国大陆手机号码");
            return false;
        }
        if(StringUtils.isEmpty(code)){
            ToastUtil.showMessage("请输入验证码");
            return false;
        }

        return true;
    }

    private MyCountDownTimer mTimer;
    //获取验证码
    private void toGetIdentifyCode(String phoneNum) {

        // The button is disabled before the request is sent and stays disabled until the countdown
        // ends, whether the request succeeds or fails.
        mTv_getIdentifyCode.setEnabled(false);
        //开启倒计时 60秒
        mTimer = new MyCountDownTimer(60000, 1000);
        // Because the button stays disabled until onFinish, a new timer replaces mTimer only after
        // the previous one has finished.
        mTimer.start();

        // Sends the literal code type "swapMobileByNew" together with the org code from SConstant,
        // and the callback only reports the result in a toast.
        LoginCtrl.getIdentifyCode(phoneNum, "swapMobileByNew", SConstant.getOrgCode(), new BaseApiNoValidCallback() {
            @Override
            protected void onAPISuccess(String data, String desc, String ext) {
                LogUtil.e("调用获取验证码接口成功：" + data);
                ToastUtil.showMessage("验证码已发送");
            }

            @Override
            protected void onAPIFailure(String data, String desc, String ext) {
                LogUtil.e("获取验证码失败" + desc);
                ToastUtil.showMessage(desc, SConstant.LongToastTime);
            }
        });

    }

    @Override
    protected void init() {

    }


    /**
     * Not static, so it can reach the enclosing activity's mTv_getIdentifyCode and getString.
     */
    class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Puts the normal label back from the string resource in place of the seconds text.
            mTv_getIdentifyCode.setText(getString(R.string.get_validationCode));
            mTv_getIdentifyCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 42500 ms left shows "42s".
            mTv_getIdentifyCode.setText(millisUntilFinished / 1000 + "s");
        }
    }


}
