/*
 * Runs the login screen. Users can sign in with a phone number plus an SMS code, with a phone
 * number plus a password, or through WeCom (企业微信) authorization. The on-screen toggle switches
 * between the first two modes and keeps isCaptchaType and mLoginType in step. Both server login
 * paths check the same two-level JSON reply. On success they log the staff member into NemoSDK for
 * calls, save the reply through MySpManger, open HomeActivity and finish this screen. The WeCom
 * API object is registered in onCreate and unregistered in onDestroy. The code-request countdown
 * timer and the EventBus registration have the same lifetime.
 */
package com.evlalor.xkdoctor.view.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valvirex.sdk.otf.ConnectNemoCallback;
import com.valvirex.sdk.otf.LoginResponseData;
import com.valvirex.sdk.otf.NemoSDK;
import com.evlalor.xkdoctor.CustomSetIpTestActivity;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.common.BaseApiNoValidCallback;
import com.evlalor.xkdoctor.common.localctrl.LoginCtrl;
import com.evlalor.xkdoctor.common.webctrl.WebCtrl;
import com.evlalor.xkdoctor.config.CommonMethod;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.constant.SState;
import com.evlalor.xkdoctor.event.KickedOffEvent;
import com.evlalor.xkdoctor.model.login.LoginStatusModel;
import com.evlalor.xkdoctor.model.me.StaffModel;
import com.evlalor.xkdoctor.utils.AppSPUtils;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.KeyboardUtils;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.MyIntentUtil;
import com.evlalor.xkdoctor.utils.MySpManger;
import com.evlalor.xkdoctor.utils.NoDoubleClickUtils;
import com.evlalor.xkdoctor.utils.SPUtils;
import com.evlalor.xkdoctor.utils.ScreenUtils;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.utils.ValidPhoneNumUtils;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.evlalor.xkdoctor.view.home.HomeActivity;
import com.tencent.wework.api.IWWAPI;
import com.tencent.wework.api.IWWAPIEventHandler;
import com.tencent.wework.api.WWAPIFactory;
import com.tencent.wework.api.model.BaseMessage;
import com.tencent.wework.api.model.WWAuthMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.security.SecureRandom;

/**
 * Descripe:登陆页面
 */
public class LoginActivity extends BaseAppCompatActivity implements View.OnClickListener {
    /** 企业微信授权登录的appid */
    private static final String APPID = "YOUR_WEWORK_APPID";
    /** 企业微信授权登录的agentid */
    private static final String AGENTID = "YOUR_WEWORK_AGENTID";
    /** 企业微信授权登录的回调schema */
    private static final String SCHEMA = "YOUR_WEWORK_SCHEMA";
    /**
     * Package name that CommonMethod.isInstallApp checks before WeCom authorization starts; if the
     * app is missing, only a toast is shown.
     */
    public static final String PACK_NAME = "com.tencent.wework";// 企业微信的包名
    // 当前Activity要显示的View
    private ImageView img_pwdChange;
    private TextView mTv_login;
    private TextView mTv_forgetPwd;
    private CheckBox chk_agree;
    private TextView mTv_agreeProtocol;
    private TextView mTv_privacyPolicy;
    private TextView mTv_loginIcon;
    private EditText mEdit_phone;
    private TextView mTv_getIdentifyCode;
    private View mLay_outview;
    private ImageView mImg_clear;
    private EditText mEdit_password;
    private EditText mEdit_idengtifyCode;
    /**
     * True means SMS-code mode. It flips together with mLoginType (true ↔ 1, false ↔ 0), and only
     * in the tv_changeLoginType branch of onClick. The login button branches on this flag, while
     * the server receives mLoginType.
     */
    private boolean isCaptchaType = true;
    private TextView mTv_changeLoginType;
    private TextView mTvlogin_wx;
    private TextView mDivideline1;
    private TextView mDivideline2;
    private View mLay_identifyCode;
    private View mLay_password;
    /**
     * 1：验证码登录
     * 0：密码登录
     */
    private int mLoginType = 1;
    private TextView mTv_libName;
    /**
     * Countdown that re-enables the get-code button. A new one is created for each accepted code
     * request, and onDestroy cancels whichever is current.
     */
    private MyCountDownTimer mTimer;
    //连按两次返回值
    private long exitTime;
    // 1、创建IWWAPI对象
    private IWWAPI iwwapi;
    // 应用名称的资源id
    private int stringId;

    /**
     * 语音通话
     */
    private  NemoSDK nemoSDK = NemoSDK.getInstance();

    /**
     * The call order matters: initView must fill the view fields before initData and initListener
     * use them. registerApp runs here so that sendMessage in toAuthorLoginWithWX has a registered
     * schema. The isRegistered guard stops EventBus from throwing on a second register call.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Resource id of the app label, later read by getString as the display name sent in the
        // WeCom auth request.
        stringId = this.getApplicationInfo().labelRes;
        // 通过WWAPIFactory工厂，获取IWWAPI的示例
        iwwapi = WWAPIFactory.createWWAPI(this);
        // 注册应用的schema
        iwwapi.registerApp(SCHEMA);
        // Template steps from BaseAppCompatActivity, called in this fixed order; initListener
        // attaches watchers only after initData has pre-filled the phone field.
        init();
        initView();
        initData();
        initListener();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void init() {
        // Slide-up entrance animation; finish() pairs it with the slide-down exit.
        overridePendingTransition(R.anim.in_bottomtoup, 0);
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        setStatusBarTextColor_Black();
        // 密码可见不可见转化
        img_pwdChange = (ImageView) findViewById(R.id.img_pwdChange);
        mLay_outview = findViewById(R.id.lay_outview);
        mTv_getIdentifyCode = (TextView) findViewById(R.id.tv_getIdentifyCode);
        mEdit_phone = (EditText) findViewById(R.id.edit_phone);
        mImg_clear = (ImageView) findViewById(R.id.img_clear);
        mDivideline1 = (TextView) findViewById(R.id.divideline1);
        mTv_libName = (TextView) findViewById(R.id.tv_libName);
        mEdit_idengtifyCode = (EditText) findViewById(R.id.edit_idengtifyCode);
        mDivideline2 = (TextView) findViewById(R.id.divideline2);
        mEdit_password = (EditText) findViewById(R.id.edit_password);
        // 忘记密码
        mTv_forgetPwd = (TextView) findViewById(R.id.tv_forgetPwd);
        // The tag stores the current eye drawable id as the visibility state. The img_pwdChange
        // click casts the tag to int, so the tag must be set before the first click or the
        // unboxing would fail on null.
        img_pwdChange.setTag(R.drawable.closeeyes_gray);
        // 登录按钮
        mTv_login = (TextView) findViewById(R.id.tv_login);
        mTv_loginIcon = (TextView) findViewById(R.id.tv_loginIcon);
        mTv_changeLoginType = (TextView) findViewById(R.id.tv_changeLoginType);
        mTvlogin_wx = (TextView) findViewById(R.id.wx_login);
        mLay_identifyCode = findViewById(R.id.lay_identifyCode);
        mLay_password = findViewById(R.id.lay_password);
        // 协议
        mTv_agreeProtocol = (TextView) findViewById(R.id.tv_agreeProtocol);
        mTv_privacyPolicy = (TextView) findViewById(R.id.tv_privacyPolicy);
        chk_agree = (CheckBox) findViewById(R.id.chk_agree);
    }

    @Override
    protected void initData() {
        // Pre-fills the phone number from the staff record saved at the last login. The clear icon
        // is shown by hand here because the TextWatcher that normally toggles it is attached
        // later, in initListener.
        StaffModel staffInfoModel = MySpManger.getStaffInfoModel(this);
        if (staffInfoModel != null) {
            String mobile = staffInfoModel.getMobile();
            if (!StringUtils.isEmptyWithNullStr(mobile)) {
                mEdit_phone.setText(mobile);
                mEdit_phone.setSelection(mobile.length());
                mImg_clear.setVisibility(View.VISIBLE);
            }
        }
        // 只有是调试模式  才可以切换
        if (SState.isDebug) {
            mTv_libName.setVisibility(View.VISIBLE);
            // 从本地缓存读取当前连接的库
            SConstant.LibStatus = (String) SPUtils.get(LoginActivity.this, SConstant.Key_Connect_Lib, SConstant.Key_Connect_Lib, "0");
            // Only "1", "2" and "3" show a label; "0" and any other value hide it.
            switch (SConstant.LibStatus) {
                case "0":
                    // 不显示
                    mTv_libName.setVisibility(View.GONE);
                    break;
                case "1":
                    // 正式库
                    mTv_libName.setText("正式库");
                    break;
                case "2":
                    // 测试库
                    mTv_libName.setText("测试库");
                    break;
                case "3":
                    // 开发库
                    mTv_libName.setText("开发库");
                    break;
                default:
                    // 不显示
                    mTv_libName.setVisibility(View.GONE);
                    break;
            }
        } else {
            // 不显示
            mTv_libName.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        img_pwdChange.setOnClickListener(this);
        mTv_getIdentifyCode.setOnClickListener(this);
        mTv_forgetPwd.setOnClickListener(this);
        mTv_login.setOnClickListener(this);
        mTv_changeLoginType.setOnClickListener(this);
        mTvlogin_wx.setOnClickListener(this);
        mLay_outview.setOnClickListener(this);
        mImg_clear.setOnClickListener(this);
        mTv_agreeProtocol.setOnClickListener(this);
        mTv_privacyPolicy.setOnClickListener(this);
        // 只有调试模式下，点击图标才可进入IP设置页面
        if (SState.isDebug){
            // The debug gate here is checked again inside onClick, so the IP settings screen
            // cannot open in a release build even if a listener were attached.
            mTv_loginIcon.setOnClickListener(this);
        }else{
            mTv_loginIcon.setOnClickListener(null);
        }

        // divideline1 underlines the phone field, and divideline2 is shared by the code and
        // password fields. Gaining focus turns its own line blue and the other one gray. Losing
        // focus grays only its own line, because the field taking focus will colour its own line.
        mEdit_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mDivideline1.setBackgroundColor(ContextCompat.getColor(LoginActivity.this, R.color.blue_4785ff));
                    mDivideline2.setBackgroundColor(ContextCompat.getColor(LoginActivity.this, R.color.gray_f5f5f5));
                } else {
                    mDivideline1.setBackgroundColor(ContextCompat.getColor(LoginActivity.this, R.color.gray_f5f5f5));
                }
            }
        });
        // Shares divideline2 with the password field, so both rows use the same underline logic.
        mEdit_idengtifyCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mDivideline2.setBackgroundColor(ContextCompat.getColor(LoginActivity.this, R.color.blue_4785ff));
                    mDivideline1.setBackgroundColor(ContextCompat.getColor(LoginActivity.this, R.color.gray_f5f5f5));
                } else {
                    mDivideline2.setBackgroundColor(ContextCompat.getColor(LoginActivity.this, R.color.gray_f5f5f5));
                }
            }
        });
        // Same colouring as the code field, since only one of the two rows is shown at a time.
        mEdit_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mDivideline2.setBackgroundColor(ContextCompat.getColor(LoginActivity.this, R.color.blue_4785ff));
                    mDivideline1.setBackgroundColor(ContextCompat.getColor(LoginActivity.this, R.color.gray_f5f5f5));
                } else {
                    mDivideline2.setBackgroundColor(ContextCompat.getColor(LoginActivity.this, R.color.gray_f5f5f5));
                }
            }
        });
        // 禁止粘贴和复制
        ScreenUtils.disableCopyAndPaste(mEdit_phone);
        ScreenUtils.disableCopyAndPaste(mEdit_password);
        ScreenUtils.disableCopyAndPaste(mEdit_idengtifyCode);
        // Only afterTextChanged is used. INVISIBLE rather than GONE keeps the icon's space, so the
        // phone field does not shift when text is cleared.
        mEdit_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString())) {
                    mImg_clear.setVisibility(View.INVISIBLE);
                } else {
                    mImg_clear.setVisibility(View.VISIBLE);
                }
            }
        });
        // Routes the keyboard Done action through performClick, so the double-click, agreement and
        // phone checks of the login button all still apply.
        mEdit_idengtifyCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //点击软键盘右下角done时会执行该方法
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    mTv_login.performClick();
                    return true;
                }
                return false;
            }
        });
        // Password mode reacts to the Go action instead of Done, matching the IME action
        // configured for that field.
        mEdit_password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //点击软键盘右下角go时会执行该方法
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    mTv_login.performClick();
                    return true;
                }
                return false;
            }
        });
        // These clicks only turn the text cursor back on when the field is tapped; focus handling
        // stays with the system.
        mEdit_password.setOnClickListener(this);
        mEdit_idengtifyCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Single dispatcher for every listener registered with this; views are told apart by
        // resource id.
        switch (v.getId()) {
            case R.id.edit_idengtifyCode:
                mEdit_idengtifyCode.setCursorVisible(true);
                break;
            case R.id.edit_password:
                mEdit_password.setCursorVisible(true);
                break;
            case R.id.img_clear:
                mEdit_phone.setText("");
                break;
            case R.id.img_pwdChange:
                // Compares the stored tag with the closed-eye id to decide the direction. Each
                // branch updates the icon, the tag and the transformation together. It then moves
                // the cursor to the end, because swapping the transformation method resets the
                // selection.
                if (R.drawable.closeeyes_gray == ((int) img_pwdChange.getTag())) {
                    img_pwdChange.setImageResource(R.drawable.openeyes_gray);
                    img_pwdChange.setTag(R.drawable.openeyes_gray);
                    // 文本显示
                    mEdit_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mEdit_password.setSelection(mEdit_password.length());
                } else {
                    img_pwdChange.setImageResource(R.drawable.closeeyes_gray);
                    img_pwdChange.setTag(R.drawable.closeeyes_gray);
                    // 文本隐藏
                    mEdit_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mEdit_password.setSelection(mEdit_password.length());
                }
                break;
            case R.id.tv_loginIcon:
                if (SState.isDebug) {
                    // The settings screen opens only when isDoubleClick reports true, which is the
                    // same condition the other buttons treat as a repeat to reject.
                    if (NoDoubleClickUtils.isDoubleClick()) {
                        startActivity(new Intent(this, CustomSetIpTestActivity.class));
                    }
                }
                break;
            case R.id.lay_outview:
                KeyboardUtils.hideSoftKeyboard(this, v);
                break;
            case R.id.tv_forgetPwd:// 忘记密码
                startActivity(new Intent(this, FindPasswordActivity.class));
                break;
            case R.id.tv_getIdentifyCode:// 获取验证码
                // Rejects rapid repeat taps before any validation, so one burst of taps cannot
                // start several timers or requests.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    ToastUtil.showMessage(R.string.NoDoubleClick);
                    return;
                }
                String phone = mEdit_phone.getText().toString().trim();
                // checkPhoneNum shows its own toast for an empty number. The "sent" toast appears
                // before the server replies, and a later failure adds a second toast.
                if (checkPhoneNum(phone)) {
                    ToastUtil.showMessage("验证码已发送，请耐心等待");
                    // 获取验证码
                    toGetIdentifyCode(phone);
                }
                break;
            case R.id.tv_agreeProtocol:// 显示用户协议
                // The document id, flags and page title are appended to the base URL held in
                // WebCtrl.web_lookDoc; the privacy policy link below differs only in id and title.
                MyIntentUtil.WebActivity(this, WebCtrl.web_lookDoc + "IH-HBSXK-D0002&unSubject=true&title=用户协议", true);
                break;
            case R.id.tv_privacyPolicy:// 显示隐私政策
                MyIntentUtil.WebActivity(this, WebCtrl.web_lookDoc + "IH-HBSXK-D0001&unSubject=true&title=隐私政策", true);
                break;
            case R.id.tv_changeLoginType:// 切换登陆类型
                // Flips the mode, starts the fade animations at once, and swaps visibility 70 ms
                // later so the fades are seen before the views change. setFillAfter keeps the
                // faded state. One Animation instance drives two views, so they stay in sync.
                isCaptchaType = !isCaptchaType;
                if (isCaptchaType) {
                    mLoginType = 1;// 验证码
                    // 密码界面隐藏，并设置动画
                    Animation lay_password_animOut = AnimationUtils.loadAnimation(this, R.anim.fade_out_login);
                    lay_password_animOut.setFillAfter(true);
                    mLay_password.setAnimation(lay_password_animOut);
                    mTv_forgetPwd.setAnimation(lay_password_animOut);
                    Animation mLay_validationCode_animIn = AnimationUtils.loadAnimation(this, R.anim.fade_in_login);
                    mLay_validationCode_animIn.setFillAfter(true);
                    // 验证码界面出现，并设置动画
                    mTv_getIdentifyCode.setAnimation(mLay_validationCode_animIn);
                    mLay_identifyCode.setAnimation(mLay_validationCode_animIn);
                    // 延迟切换布局效果
                    mTv_changeLoginType.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 密码界面隐藏
                            mLay_password.setVisibility(View.INVISIBLE);
                            mTv_changeLoginType.setText("密码登录");
                            // 验证码界面出现
                            mTv_getIdentifyCode.setVisibility(View.VISIBLE);
                            mTv_getIdentifyCode.setEnabled(true);
                            mLay_identifyCode.setVisibility(View.VISIBLE);
                            mTv_forgetPwd.setVisibility(View.INVISIBLE);
                            mEdit_idengtifyCode.setVisibility(View.VISIBLE);
                            // 聚焦验证码界面
                            mEdit_idengtifyCode.setFocusable(true);
                            mEdit_idengtifyCode.setFocusableInTouchMode(true);
                            mEdit_idengtifyCode.requestFocus();
                        }
                    }, 70);
                } else {
                    // Password mode. The mirror block below disables the get-code button, so a
                    // countdown's onFinish is the only other place that re-enables it.
                    mLoginType = 0;// 密码
                    // 验证码界面隐藏，并设置动画
                    Animation lay_validationCode_animOut = AnimationUtils.loadAnimation(this, R.anim.fade_out_login);
                    lay_validationCode_animOut.setFillAfter(true);
                    mTv_getIdentifyCode.setAnimation(lay_validationCode_animOut);
                    mLay_identifyCode.setAnimation(lay_validationCode_animOut);
                    // 密码界面出现，并设置动画
                    Animation mLay_password_animIn = AnimationUtils.loadAnimation(this, R.anim.fade_in_login);
                    mLay_password_animIn.setFillAfter(true);
                    mLay_password.setAnimation(mLay_password_animIn);
                    mTv_forgetPwd.setAnimation(mLay_password_animIn);
                    // 延迟切换布局效果
                    mTv_changeLoginType.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mTv_changeLoginType.setText("验证码登录");
                            mTv_getIdentifyCode.setVisibility(View.INVISIBLE);
                            mTv_getIdentifyCode.setEnabled(false);
                            mLay_identifyCode.setVisibility(View.INVISIBLE);
                            // The code field is set to GONE while its row is only INVISIBLE; the
                            // code branch sets the field back to VISIBLE.
                            mEdit_idengtifyCode.setVisibility(View.GONE);
                            mLay_password.setVisibility(View.VISIBLE);
                            mTv_forgetPwd.setVisibility(View.VISIBLE);
                            // 聚焦密码界面
                            mEdit_password.setFocusable(true);
                            mEdit_password.setFocusableInTouchMode(true);
                            mEdit_password.requestFocus();
                        }
                    }, 70);
                }
                break;
            case R.id.tv_login:
                // The order of checks is repeat tap, agreement checkbox, phone format, and then
                // the mode-specific field. Any failure stops with a toast and no request is made.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    ToastUtil.showMessage(R.string.NoDoubleClick);
                    return;
                }
                if (!chk_agree.isChecked()) {// 勾选协议
                    // 隐藏键盘
                    KeyboardUtils.hideSoftKeyboard(this, v);
                    ToastUtil.showMessage("请仔细阅读并勾选相关协议");
                    return;
                }
                String userName = mEdit_phone.getText().toString().trim();
                if (checkPhoneNum(userName)) {// 验证手机号码
                    // The phone is read a second time with the same trim, so it equals userName.
                    String userName_Login = mEdit_phone.getText().toString().trim();
                    if (isCaptchaType) {// 验证码登录
                        String validationCode = mEdit_idengtifyCode.getText().toString().trim();
                        if (StringUtils.isEmpty(validationCode)) {// 验证码不能为空
                            ToastUtil.showMessage("验证码不能为空");
                        } else {
                            // Each mode sends an empty string in the field it does not use: code
                            // login sends no password, and password login sends no code.
                            toLogin(mLoginType, userName_Login, "", validationCode);
                        }
                    } else {// 密码登录
                        String passWord = mEdit_password.getText().toString().trim();
                        if (StringUtils.isEmpty(passWord)) {// 密码不能为空
                            ToastUtil.showMessage("密码不能为空");
                        } else {
                            toLogin(mLoginType, userName_Login, passWord, "");
                        }

                    }

                }

                break;
            case R.id.wx_login:// 企业微信授权登录
                // Runs the same repeat-tap and agreement checks as the phone login before WeCom is
                // involved.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    ToastUtil.showMessage(R.string.NoDoubleClick);
                    return;
                }
                if (!chk_agree.isChecked()) {// 勾选协议
                    // 隐藏键盘
                    KeyboardUtils.hideSoftKeyboard(this, v);
                    ToastUtil.showMessage("请仔细阅读并勾选相关协议");
                    return;
                }
                // The password field is cleared before handing off to WeCom, so no typed password
                // stays on screen.
                if (CommonMethod.isInstallApp(this, PACK_NAME)) {// 安装企业微信的时候才执行操作
                    mEdit_password.setText("");
                    toAuthorLoginWithWX();
                } else {
                    ToastUtil.showMessage("请先安装企业微信客户端");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Makes a random anti-forgery state string. It takes 16 bytes from SecureRandom and
     * hex-encodes them to 32 characters. The & 0xff gives 0..255, so every byte yields exactly two
     * digits; for example the byte -1 becomes 255, then "ff".
     */
    private static String newAuthState() {
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * Builds the WeCom auth request with this app's schema, ids, label and package. The state
     * value is kept in a final local so the callback can compare it with the value echoed back.
     */
    private void toAuthorLoginWithWX() {
        final String authState = newAuthState();
        WWAuthMessage.Req req = new WWAuthMessage.Req();
        req.sch = SCHEMA;
        req.appId = APPID;
        req.agentId = AGENTID;
        req.state = authState;// 回传的state
        req.appName = getString(stringId);
        req.appPkg = getPackageName();
        iwwapi.sendMessage(req, new IWWAPIEventHandler() {
            @Override
            public void handleResp(BaseMessage resp) {
                if (resp instanceof WWAuthMessage.Resp) {
                    WWAuthMessage.Resp rsp = (WWAuthMessage.Resp) resp;
                    // The result is chosen by errCode: -1 cancelled, 1 failed, 0 success. Any
                    // other code and any other response type are ignored without a message.
                    if (rsp.errCode == -1) {
                        // 登录取消
                        Toast.makeText(LoginActivity.this, "登录取消", Toast.LENGTH_SHORT).show();
                        LogUtil.e("=======WWAuthMessage===登录取消：");
                    } else if (rsp.errCode == 1) {
                        // 登录失败
                        Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                        LogUtil.e("=======WWAuthMessage===登录失败");

                    } else if (rsp.errCode == 0) {
                        // A reply whose state differs from the one generated for this request is
                        // rejected before its code is used.
                        if (!authState.equals(rsp.state)) {
                            // 回传的state不一致
                            Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                            LogUtil.e("=======WWAuthMessage===state不一致");
                            return;
                        }
                        // 获取授权code
                        if (!StringUtils.isEmpty(rsp.code)) {
                            LogUtil.e("---rsp.code已获取");
                        }
                        // 企业微信授权登录，将Code上传到服务器，用以获取人员详情；
                        LoginCtrl.toLoginFromWX(rsp.code, new BaseApiNoValidCallback() {
                            @Override
                            protected void onAPISuccess(String data, String message, String extra) {
                                LogUtil.e("---微信登录成功 -- data = " + data);
                                LoginStatusModel model = FastJsonUtil.getObject(data, LoginStatusModel.class);
                                // The reply is nested: data parses to LoginStatusModel, whose
                                // staffInfo field is itself a JSON string parsed into StaffModel.
                                // A missing object at either level, or an empty id, ends with the
                                // same toast.
                                if (model == null || StringUtils.isEmpty(model.getStaffInfo())) {
                                    ToastUtil.showMessage("登录失败,获取个人数据失败");
                                } else {
                                    StaffModel staffInfoModel = FastJsonUtil.getObject(model.getStaffInfo(), StaffModel.class);
                                    if (staffInfoModel == null || StringUtils.isEmpty(staffInfoModel.getId())) {
                                        ToastUtil.showMessage("登录失败,获取个人数据失败");
                                    } else {
                                        // 语音通信
                                        loginExternalAccount(staffInfoModel.getStaffName(), staffInfoModel.getUserId());
                                        // 业务处理
                                        judgeGoActivity(data, model.getStaffInfo(), staffInfoModel, model.isNeedUpdatePassword());
                                    }
                                }
                            }

                            @Override
                            protected void onAPIFailure(String data, String message, String extra) {
                                ToastUtil.showMessage(message, SConstant.LongToastTime);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Shows the progress dialog, clears the stored session id so the request does not carry a
     * stale session, and sends loginType as text ("1" for code, "0" for password). Both callbacks
     * dismiss the dialog.
     */
    private void toLogin(int loginType, String userName_Login, String passWord, String validationCode) {
        showProgressDialog();
        // 登陆之前需要清除sessionId
        AppSPUtils.ToClearSessionId(LoginActivity.this);
        LoginCtrl.toLogin(String.valueOf(loginType), userName_Login, passWord, validationCode, new BaseApiNoValidCallback() {
            @Override
            protected void onAPISuccess(String data, String message, String extra) {
                LogUtil.e("---登录成功 -- data = " + data);
                LoginStatusModel model = FastJsonUtil.getObject(data, LoginStatusModel.class);
                if (model == null || StringUtils.isEmpty(model.getStaffInfo())) {
                    ToastUtil.showMessage("登录失败,获取个人数据失败");
                } else {
                    StaffModel staffInfoModel = FastJsonUtil.getObject(model.getStaffInfo(), StaffModel.class);
                    if (staffInfoModel == null || StringUtils.isEmpty(staffInfoModel.getId())) {
                        ToastUtil.showMessage("登录失败,获取个人数据失败");
                    } else {
                        // 语音通信
                        loginExternalAccount(staffInfoModel.getStaffName(), staffInfoModel.getUserId());
                        // 业务处理
                        judgeGoActivity(data, model.getStaffInfo(), staffInfoModel, model.isNeedUpdatePassword());
                    }
                }
                // Called after judgeGoActivity, so it runs even though this activity has already
                // called finish.
                dismissProgressDialog();
            }

            @Override
            protected void onAPIFailure(String data, String message, String extra) {
                LogUtil.e("----登录失败:" + message);
                ToastUtil.showMessage(message, SConstant.LongToastTime);
                dismissProgressDialog();
            }
        });
    }

    /**
     * Saves the raw reply, the staff JSON and the org code. It then hides the keyboard and
     * replaces this screen with HomeActivity. The overridden finish() plays the slide-down exit
     * animation.
     */
    private void judgeGoActivity(String loginUserInfo, String staffInfo, StaffModel staffInfoModel, boolean isNeedUpdatePassword) {
        MySpManger.saveLoginUserInfoModel(LoginActivity.this, loginUserInfo);
        MySpManger.saveStaffInfoModel(LoginActivity.this, staffInfo);
        // 机构信息
        MySpManger.saveOrgInfo(LoginActivity.this, staffInfoModel.getOrgCode());
        //隐藏软键盘
        hintKbTwo(LoginActivity.this);
        // 跳转首页，并传递是否需要修改密码
        Intent intent = new Intent(this, HomeActivity.class);
        // HomeActivity reads this key to decide whether to require a password change.
        intent.putExtra("isNeedUpdatePassword_key", isNeedUpdatePassword);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        finish();
    }

    /**
     * Returns true only for a non-empty number that ValidPhoneNumUtils accepts. Only the empty
     * case shows a toast here.
     */
    private boolean checkPhoneNum(String userName) {
        if (StringUtils.isEmpty(userName)) {
            ToastUtil.showMessage("请输入手机号");
            return false;
        }
        if (!ValidPhoneNumUtils.isRightPhoneText(userName)) {
            return false;
        }
        return true;
    }

    /**
     * Disables the button and starts a 60 s countdown before the request is sent, whatever its
     * result. After a failed request the button stays disabled until the timer's onFinish.
     * "signIn" and the current org code go to the server with the number.
     */
    private void toGetIdentifyCode(String userName) {
        mTv_getIdentifyCode.setEnabled(false);
        // 60000 ms total with a 1000 ms tick, so the label counts down about once per second.
        mTimer = new MyCountDownTimer(60000, 1000);
        mTimer.start();
        LoginCtrl.getIdentifyCode(userName, "signIn", SConstant.getOrgCode(), new BaseApiNoValidCallback() {
            @Override
            protected void onAPISuccess(String data, String message, String extra) {
                LogUtil.e("调用获取验证码接口成功：" + data);
            }

            @Override
            protected void onAPIFailure(String data, String message, String extra) {
                LogUtil.e("获取验证码失败" + message);
                ToastUtil.showMessage("获取验证码失败！" + message, SConstant.LongToastTime);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 判断是否在两秒之内连续点击返回键，是则返回桌面，否则提示
            if (System.currentTimeMillis() - exitTime > 2000) {
                ToastUtil.showMessage("再按一次返回桌面");
                // 将系统当前的时间赋值给exitTime
                exitTime = System.currentTimeMillis();
            } else {
                // Sends the user to the launcher instead of finishing, so this activity stays in
                // the task.
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                home.addCategory(Intent.CATEGORY_HOME);
                startActivity(home);
            }
            // Returning true consumes back in both cases, so the default finish never happens from
            // this key.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * 小鱼SDK外部账号登录
     *
     * @param username 显示名称
     * @param password 外部账号id
     */
    private void loginExternalAccount(String username, String password) {
        // 判断参数是否为空
        if (StringUtils.isEmptyWithNullStr(username) || StringUtils.isEmptyWithNullStr(password)) {
            // Both the display name and the external id must be non-blank; otherwise only a toast
            // appears and no SDK call is made.
            Toast.makeText(getApplicationContext(), "displayName或externalId为空!", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            // The staff user id is passed as the external account id. Toasts in the callbacks go
            // through runOnUiThread so they show on the main thread whichever thread the SDK calls
            // back on.
            nemoSDK.loginExternalAccount(username, password, new ConnectNemoCallback() {
                @Override
                public void onSuccess(LoginResponseData loginResponseData, boolean xyUser) {
                    LogUtil.e("匿名登录成功，号码为：" + loginResponseData);
                }

                @Override
                public void onFailed(int errorCode) {
                    LogUtil.e("匿名登录失败，错误码：" + errorCode);
                    try {
                        runOnUiThread(() -> Toast.makeText(LoginActivity.this, "sdk匿名登录失败，错误码：" + errorCode, Toast.LENGTH_SHORT).show());
                    } catch (Exception e) {
                        LogUtil.e(e.getMessage());
                    }
                }

                @Override
                public void onNetworkTopologyDetectionFinished(LoginResponseData result) {
                    LogUtil.e("net detect onNetworkTopologyDetectionFinished 1");
                    try {
                        runOnUiThread(() -> Toast.makeText(LoginActivity.this, "探测完成", Toast.LENGTH_SHORT).show());
                    } catch (Exception e) {
                        LogUtil.e(e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 小鱼账号登录
     * @param username 用户名
     * @param password 密码
     */
    private void loginXyAccount(String username, String password) {
        // Same blank check and toast text as loginExternalAccount, applied to the account name and
        // password.
        if (StringUtils.isEmptyWithNullStr(username) || StringUtils.isEmptyWithNullStr(password)) {
            Toast.makeText(getApplicationContext(), "displayName或externalId为空!", Toast.LENGTH_SHORT).show();
            return;
        }
        // Account-and-password login to NemoSDK. The success callback reads the call number from
        // the response, and every outcome toasts on the UI thread.
        nemoSDK.loginXYlinkAccount(username, password, new ConnectNemoCallback() {
            @Override
            public void onSuccess(LoginResponseData loginResponseData, boolean flag) {
                LogUtil.e("使用小鱼账号登录成功，号码为：" + loginResponseData.getCallNumber());
                runOnUiThread(() -> Toast.makeText(LoginActivity.this, "小鱼账号登录成功", Toast.LENGTH_SHORT).show());
            }

            @Override
            public void onFailed(int errorCode) {
                LogUtil.e("使用小鱼账号登录失败，错误码：" + errorCode);
                runOnUiThread(() -> Toast.makeText(LoginActivity.this, "用户名或密码错误", Toast.LENGTH_SHORT).show());
            }

            @Override
            public void onNetworkTopologyDetectionFinished(LoginResponseData result) {
                LogUtil.e("net detect onNetworkTopologyDetectionFinished 2");
                runOnUiThread(() -> Toast.makeText(LoginActivity.this, "网络探测已完成", Toast.LENGTH_SHORT).show());
            }
        });
    }
    @Override
    public void finish() {
        // The exit animation must be set right after super.finish() to replace the default
        // transition.
        super.finish();
        overridePendingTransition(0, R.anim.out_uptobottom);
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so onTick and onFinish cannot touch this screen's views after
        // destroy. It also releases the WeCom registration made in onCreate and removes the
        // EventBus subscription.
        super.onDestroy();
        if (mTimer != null) {
            // 取消倒计时
            mTimer.cancel();
        }
        iwwapi.unregisterApp();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Inner (non-static) class, so the timer can update the get-code button of the enclosing
     * activity.
     */
    class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    倒计时总时间
         * @param countDownInterval 倒计时间隔
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Integer division drops the remainder. For example, 42350 ms left shows "42s".
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // 间隔时间内执行
            mTv_getIdentifyCode.setText((millisUntilFinished / 1000) + "s");
        }

        /**
         * Restores the button text and re-enables it, which is the normal way the button becomes
         * usable again after a request.
         */
        @Override
        public void onFinish() {
            // 倒计时结束后执行
            mTv_getIdentifyCode.setText(getString(R.string.get_validationCode));
            mTv_getIdentifyCode.setEnabled(true);
        }
    }

    /**
     * Sticky subscription: a KickedOffEvent posted before this screen registered in onCreate is
     * delivered at registration. The event is only logged and then removed, so later subscribers
     * do not receive it again. With no threadMode given, it runs on the posting thread.
     */
    @Subscribe(sticky = true)// 黏性事件
    public void onEventMainThread(KickedOffEvent event) {
        LogUtil.e("----LoginActivity ---event收到token失效，要强制下线---");
        // 移除黏性事件
        EventBus.getDefault().removeStickyEvent(event);
    }

}
