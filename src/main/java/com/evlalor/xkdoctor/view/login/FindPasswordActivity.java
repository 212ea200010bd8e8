/*
 * Runs the forgot-password screen: the user enters a phone number, requests an SMS code, then
 * submits the code with a new password to reset it. initView must run before initListener, because
 * the listeners and the eye-icon tag are attached to views found there. Requesting a code starts a
 * 60-second MyCountDownTimer that disables and relabels the request button until it finishes. A
 * successful reset logs the user out through CommonMethod and closes this screen, and onDestroy
 * cancels any running countdown.
 */
package com.evlalor.xkdoctor.view.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.BaseApiNoValidCallback;
import com.evlalor.xkdoctor.common.localctrl.LoginCtrl;
import com.evlalor.xkdoctor.common.localctrl.SettingCtrl;
import com.evlalor.xkdoctor.config.CommonMethod;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.model.me.StaffModel;
import com.evlalor.xkdoctor.utils.KeyboardUtils;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.MySpManger;
import com.evlalor.xkdoctor.utils.NoDoubleClickUtils;
import com.evlalor.xkdoctor.utils.ScreenUtils;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.utils.ValidPhoneNumUtils;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;

/**
 * 忘记密码
 */
public class FindPasswordActivity extends BaseAppCompatActivity implements View.OnClickListener {
    private View mCommonBack;
    private View mLay_outView;
    private EditText mEdit_phoneNum;
    private EditText mEdit_validationCode;
    private TextView mTv_getIdentifyCode;
    private EditText mEdit_idengtifyCode;
    private EditText mEdit_newPassword;
    private ImageView img_pwdChange;  //切换明文暗文的图片显示
    private TextView mTv_sure;
    /**
     * Created anew on each code request. It is only replaced after the button has re-enabled,
     * because the button stays disabled while a countdown runs.
     */
    private MyCountDownTimer mTimer;//计时器


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        img_pwdChange = (ImageView) findViewById(R.id.img_pwdChange);
        // The tag records which eye image is shown, and onClick reads it back as an Integer to
        // decide the toggle direction, so it must be set before any click can arrive.
        img_pwdChange.setTag(R.drawable.closeeyes_gray);   //设置显示暗文的图片
        mCommonBack = findViewById(R.id.common_back);
        mLay_outView = findViewById(R.id.lay_outview);
        TextView TvTitle = (TextView) findViewById(R.id.common_title);
        TvTitle.setVisibility(View.VISIBLE);
        TvTitle.setText("找回密码");
        mEdit_phoneNum = (EditText) findViewById(R.id.edit_phone);
        // This and mEdit_idengtifyCode are looked up by the same id, so both fields hold the same
        // EditText.
        mEdit_validationCode = (EditText) findViewById(R.id.edit_idengtifyCode);
        mTv_getIdentifyCode = (TextView) findViewById(R.id.tv_getIdentifyCode);
        mEdit_idengtifyCode = (EditText) findViewById(R.id.edit_idengtifyCode);
        mEdit_newPassword = (EditText) findViewById(R.id.edit_newPassword);
        mTv_sure = (TextView) findViewById(R.id.tv_sure);
        //不允许复制和粘贴
        ScreenUtils.disableCopyAndPaste(mEdit_phoneNum);
        ScreenUtils.disableCopyAndPaste(mEdit_validationCode);
        ScreenUtils.disableCopyAndPaste(mEdit_idengtifyCode);
        ScreenUtils.disableCopyAndPaste(mEdit_newPassword);
    }

    @Override
    protected void initData() {
        // Pre-fills the phone field from the stored staff model and puts the cursor at the end. It
        // is skipped when no model is stored or its mobile counts as empty to
        // StringUtils.isEmptyWithNullStr.
        StaffModel staffModel = MySpManger.getStaffInfoModel(this);
        if (staffModel != null) {
            String strPhone = staffModel.getMobile();
            if (!StringUtils.isEmptyWithNullStr(strPhone)) {
                mEdit_phoneNum.setText(strPhone);
                mEdit_phoneNum.setSelection(strPhone.length());
            }
        }


    }

    @Override
    protected void init() {

    }

    @Override
    protected void initListener() {
        img_pwdChange.setOnClickListener(this);
        mCommonBack.setOnClickListener(this);
        mTv_getIdentifyCode.setOnClickListener(this);
        mTv_sure.setOnClickListener(this);
        mLay_outView.setOnClickListener(this);
        // Pressing Done on the keyboard in the password field goes through the same validation
        // path as tapping the confirm button. Returning true consumes the action; other actions
        // fall through to default handling.
        mEdit_newPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //键盘上的完成键等同于点击确定
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    mTv_sure.performClick();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from updating the button after the screen is gone.
        if (mTimer != null) {
            mTimer.cancel();  //取消计时
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                KeyboardUtils.hideSoftKeyboard(this, v);
                onBackPressed();
                break;
            case R.id.img_pwdChange:
                //切换明文暗文显示
                int tag = (Integer) img_pwdChange.getTag();
                if (R.drawable.closeeyes_gray == tag) {
                    //显示明文
                    img_pwdChange.setImageResource(R.drawable.openeyes_gray);
                    img_pwdChange.setTag(R.drawable.openeyes_gray);
                    mEdit_newPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());   //切换到明文
                    // Changing the transformation method resets the cursor, so it is moved back to
                    // the end of the text.
                    mEdit_newPassword.setSelection(mEdit_newPassword.length());
                } else {
                    //显示暗文
                    img_pwdChange.setImageResource(R.drawable.closeeyes_gray);
                    img_pwdChange.setTag(R.drawable.closeeyes_gray);
                    mEdit_newPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());   //切换到暗文
                    mEdit_newPassword.setSelection(mEdit_newPassword.length());
                }
                break;
            case R.id.tv_getIdentifyCode:
                //获取验证码
                if (NoDoubleClickUtils.isDoubleClick()) {
                    ToastUtil.showMessage(R.string.NoDoubleClick);
                    break;
                }
                ToastUtil.showMessage("获取验证码");
                String phone = mEdit_phoneNum.getText().toString().trim();

                if (StringUtils.isEmpty(phone)) {
                    ToastUtil.showMessage("请输入手机号");
                    // Ends the handler the same way break would, since nothing follows the switch.
                    return;
                }
                // No toast is shown here on an invalid number; any message would come from
                // ValidPhoneNumUtils.
                if (!ValidPhoneNumUtils.isRightPhoneText(phone)) {
                    return;
                }
                toGetIdentifyCode(phone);
                break;
            case R.id.tv_sure:    //确定
                KeyboardUtils.hideSoftKeyboard(this, v);
                String strPhoneSure = mEdit_phoneNum.getText().toString().trim();
                String strSmsCodeSure = mEdit_validationCode.getText().toString().trim();
                String strPwdSure = mEdit_newPassword.getText().toString().trim();
                // The double-click guard is consulted only after the inputs pass check, so invalid
                // submissions never reach it.
                if (check(strPhoneSure, strSmsCodeSure, strPwdSure)) {
                    if (NoDoubleClickUtils.isDoubleClick()) {
                        ToastUtil.showMessage(R.string.NoDoubleClick);
                        break;
                    }
                    toResetPassword(strPhoneSure, strSmsCodeSure, strPwdSure);
                }
                break;
            case R.id.lay_outview:
                KeyboardUtils.hideSoftKeyboard(this, v);
                break;
        }

    }

    private void toResetPassword(String strPhoneSure, String strSmsCodeSure, String strPwdSure) {
        hintKbTwo(this);
        // On success the session is cleared with LogoutNoToast and this activity finishes. On
        // failure the server message is shown as a long toast and the user stays on the screen.
        SettingCtrl.resetPwd(strPhoneSure, strSmsCodeSure, strPwdSure, new BaseApiCallback() {

            @Override
            protected void onAPISuccess(String successJson, String msg, String code) {
                LogUtil.e("找回(重置)密码成功，回到登录页：" + successJson);
                CommonMethod.LogoutNoToast(FindPasswordActivity.this, true, false);
                finish();
            }

            @Override
            protected void onAPIFailure(String data, String message, String code) {
                LogUtil.e("找回(重置)密码设置失败：" + message);
                ToastUtil.showMessage(message, SConstant.LongToastTime);
            }
        });
    }

    /**
     * Validates in the order phone, code, password and stops at the first failure, showing that
     * rule's toast and returning false. For the code and the password, only emptiness is tested
     * here.
     */
    private boolean check(String strPhoneSure, String strSmsCodeSure, String strPwdSure) {
        if (!ValidPhoneNumUtils.isRightPhoneText(strPhoneSure)) {
            ToastUtil.showMessage("请输入有效的11位中国大陆手机号码");
            return false;
        }
        if (StringUtils.isEmpty(strSmsCodeSure)) {
            ToastUtil.showMessage("请输入验证码");
            return false;
        }
        if (StringUtils.isEmpty(strPwdSure)) {
            ToastUtil.showMessage("请输入8~16字母数字符号组合");
            return false;
        }
        return true;
    }

    private void toGetIdentifyCode(String phone) {
        // The button is disabled and the countdown started before the request is sent, so it stays
        // disabled for the full 60 seconds even if the request fails.
        mTv_getIdentifyCode.setEnabled(false);
        mTimer = new MyCountDownTimer(60000, 1000);   //60s
        mTimer.start();   //开始计时
        // Sends the fixed scene value forgetPwd together with the organisation code from
        // SConstant. The callback only shows a toast and does not touch the timer.
        LoginCtrl.getIdentifyCode(phone, "forgetPwd", SConstant.getOrgCode(), new BaseApiNoValidCallback() {

            @Override
            protected void onAPISuccess(String successJson, String msg, String code) {
                LogUtil.e("调用获取验证码接口成功：" + successJson);
                ToastUtil.showMessage("验证码已发送");
            }

            @Override
            protected void onAPIFailure(String data, String message, String code) {
                LogUtil.e("获取验证码失败" + message);
                ToastUtil.showMessage(message, SConstant.LongToastTime);
            }
        });
    }

    /**
     * 计时器
     */
    class MyCountDownTimer extends CountDownTimer {

        /**
         * millisInFuture is the total duration and countDownInterval the tick spacing;
         * toGetIdentifyCode passes 60000 and 1000.
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the default label and re-enables the button so another code can be
            // requested.
            mTv_getIdentifyCode.setText(getString(R.string.get_validationCode));
            mTv_getIdentifyCode.setEnabled(true);

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates: 45300 ms remaining shows as "45s".
            mTv_getIdentifyCode.setText(millisUntilFinished / 1000 + "s");
        }
    }
}
