/*
 * Lets the user confirm they own the account before changing its phone number, using either an SMS
 * code sent to the stored number or the login password. A boolean extra on the launching intent
 * picks the mode; initData shows the matching input block, and the flag also steers validation in
 * check and the mode value sent to the unbind call. The current number comes from the saved staff
 * profile and is read back from mTv_phoneNum both when a code is requested and on confirm. Once
 * unbinding succeeds, ChangeNewPhoneActivity is opened; this screen is not finished, so it stays
 * on the back stack.
 */
package com.evlalor.xkdoctor.view.me;

import android.content.Intent;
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
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.model.me.StaffModel;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.MySpManger;
import com.evlalor.xkdoctor.utils.NoDoubleClickUtils;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.utils.ValidPhoneNumUtils;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;

/*
 *  更换手机号(先用原手机号验证码或登录密码验证，成功后进入设置新手机号页面)
 */

public class ModifyPhoneActivity extends BaseAppCompatActivity implements View.OnClickListener {

    /**
     * Read from the intent once in initData and not changed afterwards; true means password mode,
     * false (the default) means SMS mode.
     */
    private boolean mIsPasswordFlag;    // 判断是使用短信验证码 还是 登录密码验证
    private View mCommonBack;
    private View mLay_outview;
    private TextView mTv_getIdentifyCode;
    private TextView mTv_phoneNum;
    private EditText mEdit_validationCode;
    private TextView mTv_sure;
    private View mLay_msgToValid;
    private View mLay_pwdToValid;
    private EditText mEdit_password;
    /**
     * Created again on each code request; it counts down on mTv_getIdentifyCode and turns the
     * button back on when it finishes.
     */
    private MyCountDownTimer mTimer;

    private ImageView img_pwdChange;

    @Override
    protected void init() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: initData and initListener use the views that initView looks up, so
        // calling them first would dereference null fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_phone);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();
        img_pwdChange = (ImageView) findViewById(R.id.img_pwdChange);
        // The tag records which eye icon is showing, and onClick compares it against the drawable
        // id. It has to be set here, because getTag would otherwise return null and the Integer
        // unboxing in onClick would throw.
        img_pwdChange.setTag(R.drawable.closeeyes_gray);
        mCommonBack = findViewById(R.id.common_back);
        TextView common_title = (TextView) findViewById(R.id.common_title);
        common_title.setVisibility(View.VISIBLE);
        common_title.setText("更换手机号");

        mLay_outview = findViewById(R.id.lay_outview);
        mTv_getIdentifyCode = (TextView) findViewById(R.id.tv_getIdentifyCode);
        mTv_phoneNum = (TextView) findViewById(R.id.tv_phoneNum);
        mEdit_validationCode = (EditText) findViewById(R.id.edit_validationCode);
        mTv_sure = (TextView) findViewById(R.id.tv_sure);
        mLay_msgToValid = findViewById(R.id.lay_msgToValid);
        mLay_pwdToValid = findViewById(R.id.lay_pwdToValid);
        mEdit_password = (EditText) findViewById(R.id.edit_password);

    }

    @Override
    protected void initData() {
        StaffModel staffModel = MySpManger.getStaffInfoModel(this);
        // If there is no profile or no mobile, the text view keeps its layout text; any later
        // request or confirm then fails the checks in onClick or check.
        if (null != staffModel && !StringUtils.isEmpty(staffModel.getMobile())) {
            mTv_phoneNum.setText(staffModel.getMobile());
        }

        // A missing extra gives false, so SMS verification is the default.
        mIsPasswordFlag = getIntent().getBooleanExtra("IsPasswordFlag", false);
        if (mIsPasswordFlag) {  // 密码验证
            mLay_pwdToValid.setVisibility(View.VISIBLE);
            mLay_msgToValid.setVisibility(View.GONE);
        } else {   // 短信验证
            mLay_msgToValid.setVisibility(View.VISIBLE);
            mLay_pwdToValid.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        img_pwdChange.setOnClickListener(this);
        mCommonBack.setOnClickListener(this);
        mTv_getIdentifyCode.setOnClickListener(this);
        mTv_sure.setOnClickListener(this);
        mLay_outview.setOnClickListener(this);

        // Pressing the keyboard's Done key on the code field runs the same path as tapping the
        // confirm button. Returning true consumes the action; any other action falls through to
        // the default handling.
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
            case R.id.img_pwdChange:

                // 得到隐藏标志
                if (R.drawable.closeeyes_gray == ((Integer) img_pwdChange.getTag()).intValue()) {
                    img_pwdChange.setImageResource(R.drawable.openeyes_gray);
                    img_pwdChange.setTag(R.drawable.openeyes_gray);
                    //显示所设置的 text
                    mEdit_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Changing the transformation method moves the cursor, so it is put back at
                    // the end of the text.
                    mEdit_password.setSelection(mEdit_password.length());
                } else {

                    img_pwdChange.setImageResource(R.drawable.closeeyes_gray);
                    img_pwdChange.setTag(R.drawable.closeeyes_gray);
                    mEdit_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mEdit_password.setSelection(mEdit_password.length());
                }


                break;
            case R.id.lay_outview:
                hintKbTwo(this);
                break;
            case R.id.tv_getIdentifyCode: {  // 获取验证码
                // The rapid-tap guard comes before any other work, so a quick second tap shows a
                // toast and sends no second request.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    ToastUtil.showMessage(R.string.NoDoubleClick);
                    return;
                }
                ToastUtil.showMessage("获取验证码");
                String phoneNumber = mTv_phoneNum.getText().toString().trim();

                if (StringUtils.isEmpty(phoneNumber)) {
                    ToastUtil.showMessage("未获取到有效的手机号");
                    return;
                }

                boolean isRightPhoneText = ValidPhoneNumUtils.isRightPhoneText(phoneNumber);
                // An invalid number stops the flow here without a message of its own; whether
                // ValidPhoneNumUtils shows one is decided inside it.
                if (!isRightPhoneText) {
                    return;
                }

                toGetIdentifyCode(phoneNumber);
            }
            break;
            case R.id.tv_sure: { // 确定
                String phone = mTv_phoneNum.getText().toString().trim();
                String mEdit_valid = mEdit_validationCode.getText().toString().trim();
                String mEdit_pwd = mEdit_password.getText().toString().trim();

                // Validation runs before the rapid-tap guard, so missing-input toasts still appear
                // on quick repeated taps and only a valid submission is throttled.
                boolean isTrue = check(phone, mEdit_valid, mEdit_pwd);
                if (isTrue) {
                    if (NoDoubleClickUtils.isDoubleClick()) {
                        ToastUtil.showMessage(R.string.NoDoubleClick);
                        return;
                    }
                    unbindMobile(phone, mEdit_valid, mEdit_pwd);
                }
            }
            break;
        }

    }

    // 解绑原手机接口
    private void unbindMobile(String phone, String identifyCode, String pwd) {
        // The keyboard is hidden before the request so it does not cover the result toast or the
        // next screen.
        hintKbTwo(this);

        // The mode is sent as "1" for password and "0" for SMS code. Both the code and the
        // password are always passed, and the server is left to use the one that matches the mode.
        SettingCtrl.unbindMobile(phone, identifyCode, pwd, mIsPasswordFlag ? "1" : "0", new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String json, String msg, String resultExt) {
                LogUtil.e("解绑原手机 -- 成功：" + json);
                // 解绑成功跳转设置新手机页面
                Intent intent = new Intent(ModifyPhoneActivity.this, ChangeNewPhoneActivity.class);
                startActivity(intent);
            }

            @Override
            protected void onAPIFailure(String errorCode, String msg, String resultExt) {
                LogUtil.e("解绑原手机  -- 设置失败：" + msg);
                ToastUtil.showMessage(msg, SConstant.LongToastTime);
            }
        });
    }

    // 验证内容
    private boolean check(String phone, String identifyCode, String pwd) {
        // The phone number is checked first in both modes. Then only the input for the active mode
        // must be non-empty, and on failure the other mode's hidden field is cleared.
        boolean isRightPhoneText = ValidPhoneNumUtils.isRightPhoneText(phone);
        if (!isRightPhoneText) {
            ToastUtil.showMessage("未获取到有效的手机号");
            return false;
        }
        if (mIsPasswordFlag) {// 密码验证
            if (StringUtils.isEmpty(pwd)) {
                ToastUtil.showMessage("请输入密码");
                mEdit_validationCode.setText("");
                return false;
            }
        } else {
            if (StringUtils.isEmpty(identifyCode)) {
                ToastUtil.showMessage("请输入验证码");
                mEdit_password.setText("");
                return false;
            }
        }
        return true;
    }


    // 获取验证码接口  swapMobileByOld 更换手机号(旧手机验证码)
    private void toGetIdentifyCode(String mobile) {

        // Once disabled, the TextView gets no clicks, so a second timer cannot start while one is
        // running. The button stays disabled until onFinish, whichever API callback runs, because
        // the timer starts before the request is sent.
        mTv_getIdentifyCode.setEnabled(false);
        // 60000 ms counted in 1000 ms steps gives about 60 onTick calls before onFinish.
        mTimer = new MyCountDownTimer(60000, 1000);
        mTimer.start();
        // "swapMobileByOld" is the code purpose sent with the request, together with the
        // organisation code from SConstant.
        LoginCtrl.getIdentifyCode(mobile, "swapMobileByOld", SConstant.getOrgCode(), new BaseApiNoValidCallback() {
            @Override
            protected void onAPISuccess(String json, String msg, String resultExt) {
                LogUtil.e("调用获取验证码接口成功：" + json);
                ToastUtil.showMessage("验证码已发送");
            }

            @Override
            protected void onAPIFailure(String errorCode, String msg, String resultExt) {
                LogUtil.e("获取验证码失败" + msg);
                ToastUtil.showMessage(msg, SConstant.LongToastTime);
            }
        });
    }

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
            mTv_getIdentifyCode.setText(getString(R.string.get_validationCode));
            mTv_getIdentifyCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds come from integer division; for example, 59990 ms left becomes 59990 /
            // 1000 = 59 and is shown as "59s".
            mTv_getIdentifyCode.setText((millisUntilFinished / 1000) + "s");
        }
    }

}
