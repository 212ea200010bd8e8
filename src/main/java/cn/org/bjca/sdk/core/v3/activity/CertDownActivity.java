/*
 * Runs the certificate download screen: it masks and shows the phone number from the intent, asks
 * for an SMS verification code 300 ms after creation, and collects a six-digit PIN twice plus the
 * code. Network results come back as messages to CertDownHandler, which passes them to
 * getVerifyCodeBack or backSubmit on this activity. A successful code request supplies mUserId,
 * which submitting needs, and starts a 60-second resend countdown. finish reports success or
 * cancellation through HandlerManage, unless a failed code request has already reported its own
 * result from the error dialog.
 */
package cn.org.bjca.sdk.core.v3.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.org.bjca.sdk.core.inner.activity.BaseYwxActivity;
import cn.org.bjca.sdk.core.inner.bean.NetBean;
import cn.org.bjca.sdk.core.utils.DialogUtils;
import cn.org.bjca.sdk.core.utils.ResUtil;
import cn.org.bjca.sdk.core.utils.network.NetHeaderManager;
import cn.org.bjca.sdk.core.v3.activity.model.CertDownModel;
import cn.org.bjca.sdk.core.v3.manage.HandlerManage;
import cn.org.bjca.sdk.core.v3.views.CustomDialog;

import java.lang.ref.WeakReference;

public class CertDownActivity extends BaseYwxActivity implements View.OnClickListener, View.OnFocusChangeListener {
    private EditText mEtPin, mEtPinAgain, mEtVerifyCode;
    private TextView mTvPinTip, mTvPinAgainTip, mTvPhone, mTvVerifyCodeGet, mTvSubmit;
    /**
     * mUserId stays null until a verification code request succeeds, and onClick refuses to submit
     * while it is empty.
     */
    private String mPhone, mClientId, mUserId;
    /**
     * Set only by a successful submit; finish reads it to choose between the success and the
     * cancel result.
     */
    private boolean mCertDownSuccess = false;
    /**
     * Once true, finish no longer sends a result, because the error dialog's button has already
     * sent the failure response.
     */
    private boolean mGetVerifyCodeFail = false;
    private CustomDialog mCustomDialog;
    private String mPin = "";
    private String mPinAgain = "";
    private String mVerifyCode = "";
    /**
     * Seconds left before another code may be requested; each countdown tick lowers it by one.
     */
    private int verifyCodeCountDown = 0;
    final private int PIN_AND_CODE_LENGTH = 6;
    private CertDownHandler myHandler;
    /**
     * The current countdown tick; null means no countdown is running, and onDestroy clears it so
     * that a tick in progress does not post another.
     */
    Runnable countDownRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(ResUtil.getLayoutId(this, "mo_ywx_module_activity_cert_down"));
        initHeaderView();
        initView();
        initDataView();
        myHandler = new CertDownHandler(this);
        // The first code request is delayed 300 ms and posted on myHandler, so onDestroy's
        // removeCallbacksAndMessages cancels it if the screen closes first; the resend button
        // stays disabled until the result arrives.
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTvVerifyCodeGet.setEnabled(false);
                CertDownModel.getVerifyCode(mPhone, myHandler);
            }
        }, 300);
    }

    @Override
    protected int getHeaderCustomLayoutId() {
        return ResUtil.getLayoutId(this, "mo_ywx_module_header_cert_down");
    }

    private void initView() {
        mEtPin = (EditText) getView("ywx_id_cert_down_et_pin");
        mTvPinTip = (TextView) getView("ywx_id_cert_down_tv_tip_pin_error");
        mEtPinAgain = (EditText) getView("ywx_id_cert_down_et_pin_again");
        mTvPinAgainTip = (TextView) getView("ywx_id_cert_down_tv_tip_pin_again_error");
        mEtVerifyCode = (EditText) getView("ywx_id_cert_down_et_verify_code");
        mTvPhone = (TextView) getView("ywx_id_cert_down_tv_phone");
        mTvVerifyCodeGet = (TextView) getView("ywx_id_cert_down_tv_verify_code_get");
        mTvSubmit = (TextView) getView("ywx_id_cert_down_tv_submit");

        // Each watcher copies the field's text into a String field, because checkEnableSubmit and
        // onFocusChange read those copies rather than the EditTexts.
        mEtPin.addTextChangedListener(new ITextWatcher() {
            @Override
            public void afterTextChanged(Editable arg0) {
                mPin = arg0.toString();
                // Reaching exactly six characters hides an error tip that onFocusChange may have
                // shown earlier.
                if (mEtPin.length() == PIN_AND_CODE_LENGTH) {
                    mTvPinTip.setVisibility(View.INVISIBLE);
                }
                checkEnableSubmit();
            }
        });

        mEtVerifyCode.addTextChangedListener(new ITextWatcher() {
            @Override
            public void afterTextChanged(Editable arg0) {
                super.afterTextChanged(arg0);
                mVerifyCode = arg0.toString();
                checkEnableSubmit();
            }
        });

        mEtPinAgain.addTextChangedListener(new ITextWatcher() {
            @Override
            public void afterTextChanged(Editable arg0) {
                super.afterTextChanged(arg0);
                mPinAgain = arg0.toString();
                if (mPinAgain.length() == PIN_AND_CODE_LENGTH) {
                    mTvPinAgainTip.setVisibility(View.INVISIBLE);
                }
                checkEnableSubmit();
            }
        });

        mEtPin.setOnFocusChangeListener(this);
        mEtPinAgain.setOnFocusChangeListener(this);
    }

    /**
     * Submit is enabled only when the PIN, the repeated PIN and the code are each exactly six
     * characters; whether the two PINs match is checked later, in onClick.
     */
    private void checkEnableSubmit(){
        boolean b = mPin.length() == PIN_AND_CODE_LENGTH &&
                mPinAgain.length() == PIN_AND_CODE_LENGTH &&
                mVerifyCode.length() == PIN_AND_CODE_LENGTH;
        mTvSubmit.setEnabled(b);
    }

    private void initDataView() {
        Intent intent = getIntent();
        // The local variables shadow the fields of the same name and are then copied into them
        // with this.
        String mPhone = intent.getStringExtra("phone");
        String mClientId = intent.getStringExtra("clientId");
        this.mPhone = mPhone;
        this.mClientId = mClientId;
        setPhoneTextView();
    }

    private void setPhoneTextView() {
        String phone = mPhone;
        // Numbers shorter than eight characters are shown as they are. For "13812345678",
        // characters 0 to 2 are kept, 3 to 6 become "****" and the rest from index 7 is kept,
        // giving "138****5678", which is then coloured after the tip text.
        if (!TextUtils.isEmpty(phone) && phone.length() >= 8) {
            String s = phone.substring(0, 3) + "****" + phone.substring(7);
            SpannableStringBuilder ssb = setStylePhoneStyle(getString("mo_ywx_cert_down_verify_code_tip") + s, s);
            mTvPhone.setText(ssb);
        } else {
            mTvPhone.setText(phone);
        }
    }


    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        // Only the home button is handled, but true is returned for every item, so no other
        // handler sees menu events.
        if (id == android.R.id.home) {
            goBack(null);
        }
        return true;
    }


    public void goBack(View v) {
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Clearing the runnable first makes a tick already queued on the UI thread stop instead of
        // reposting, and removing all callbacks drops the pending ticks, delayed requests and the
        // submit re-enable.
        countDownRunnable=null;
        myHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private <T extends View> T getView(String key) {
        return (T) findViewById(getId(key));
    }

    @Override
    public void onClick(View view) {
        hideSoftWindow();
        int id = view.getId();
        if (id == mTvSubmit.getId()) {
            // A true result from checkPinAgain is treated as a rejection, so nothing is sent.
            if (CertDownModel.checkPinAgain(mPin, mPinAgain)) {
                showToast(getString("mo_ywx_cert_down_pin_verify_error"));
                return;
            }
            if (TextUtils.isEmpty(mUserId)) {
                showToast("验证码获取可能存在异常，请重新获取后再试～");
                return;
            }
            DialogUtils.showLoading(this);
            // Submit is disabled to block repeated taps and turned back on after three seconds, or
            // sooner by backSubmit when the response arrives.
            mTvSubmit.setEnabled(false);
            myHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTvSubmit.setEnabled(true);
                }
            }, 3000);
            CertDownModel.submitCertDown(mPin, mVerifyCode, mUserId, myHandler);
        } else if (id == mTvVerifyCodeGet.getId()) {
            DialogUtils.showLoading(this);
            CertDownModel.getVerifyCode(mPhone, myHandler);
        }
    }

    void getVerifyCodeBack(NetBean data) {
        // On success the user id is kept here and also set on the shared NetHeaderManager
        // instance, then the button is locked for a 60-second countdown. On failure a dialog shows
        // the message and status, and its button sends the failure result with its data cleared
        // before closing.
        if (data.check()) {
            NetBean.DataBean dataBean = data.getDataBean();
            mUserId = dataBean.getUserId();
            NetHeaderManager.getStance().setUserId(mUserId);
            verifyCodeCountDown = 60;
            mTvVerifyCodeGet.setEnabled(false);
            countDown();
        } else {
            mGetVerifyCodeFail = true;
            mTvVerifyCodeGet.setEnabled(true);
            mCustomDialog = new CustomDialog(this);
            mCustomDialog.setContent(data.getMessage() + "[" + data.getStatus() + "]")
                    .setCloseVisible(View.INVISIBLE)
                    .setOnPositiveClickListener(new CustomDialog.OnPositiveClickListener() {
                        @Override
                        public void onClick() {
                            data.setData(null);
                            HandlerManage.sendCertDownResult(data.toJson());
                            CertDownActivity.this.finish();
                        }
                    }).show();
        }
    }

    private void countDown() {
        // If a countdown is already running, its runnable is run once at once rather than a second
        // one being built.
        if (countDownRunnable != null) {
            countDownRunnable.run();
            return;
        }
        countDownRunnable = new Runnable() {
            @Override
            public void run() {
                // Each tick is run on the UI thread, because it updates views. Starting from 60,
                // the first tick one second later shows " 59S ", and the tick that reaches 0
                // restores the label and turns the button back on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        verifyCodeCountDown -= 1;
                        mTvVerifyCodeGet.setText(String.format(" %dS ", verifyCodeCountDown));
                        mTvVerifyCodeGet.setEnabled(false);
                        if (verifyCodeCountDown <= 0) {
                            mTvVerifyCodeGet.setText(getString("mo_ywx_cert_down_verify_code_get"));
                            mTvVerifyCodeGet.setEnabled(true);
                            countDownRunnable=null;
                        } else {
                            // The repost is skipped when onDestroy or the final tick has cleared
                            // the runnable.
                            if (countDownRunnable != null)
                                myHandler.postDelayed(countDownRunnable, 1000);
                        }
                    }
                });
            }
        };
        myHandler.postDelayed(countDownRunnable, 1000);
    }

    void backSubmit(NetBean data) {
        mTvSubmit.setEnabled(true);
        if (data.check()) {
            mCertDownSuccess = true;
            // On success the certificate data is stored with mClientId and mUserId before the
            // screen closes; on failure only the server message is shown, so the user can try
            // again.
            CertDownModel.keepCert(mClientId, mUserId, data);
            finish();
        } else {
            showToast(data.getMessage());
        }
    }

    @Override
    public void finish() {
        mCustomDialog = null;
        NetBean netBean = new NetBean();
        if (mCertDownSuccess) {
            netBean.setStatus("0");
            netBean.setMessage("操作成功");
        } else {
            netBean.setStatus("3000");
            netBean.setMessage("操作取消");
        }
        netBean.setData(null);
        if (!mGetVerifyCodeFail)
            HandlerManage.sendCertDownResult(netBean.toJson());
        super.finish();
    }

    private void sendResult(NetBean response) {
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if (!b) {
            if (view.getId() == mEtPin.getId()) {
                // When a PIN field loses focus, its tip is shown only for a partial entry of one
                // to five characters; an empty field or a full one hides it.
                int visibility = (TextUtils.isEmpty(mPin) || mPin.length() >= PIN_AND_CODE_LENGTH) ? View.INVISIBLE : View.VISIBLE;
                mTvPinTip.setVisibility(visibility);
            } else if (view.getId() == mEtPinAgain.getId()) {
                int visibility = (TextUtils.isEmpty(mPinAgain) || mPinAgain.length() >= PIN_AND_CODE_LENGTH) ? View.INVISIBLE : View.VISIBLE;
                mTvPinAgainTip.setVisibility(visibility);
            }
        }
    }

    /**
     * The span covers the first place where phone appears in content, so phone must occur in
     * content; setPhoneTextView makes sure of this by appending it. The size span keeps the text
     * size at 1x, and only the colour span changes how the number looks.
     */
    public SpannableStringBuilder setStylePhoneStyle(String content, String phone) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        int i = content.indexOf("" + phone);
        int i1 = phone.length() + i;
        ssb.setSpan(new RelativeSizeSpan(1f), i, i1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//取1是字体大小不变
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#18ABFB")), i, i1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return ssb;
    }

    /**
     * Holds the activity through a weak reference so that pending network results do not keep a
     * finished screen alive; msg.what selects the callback and msg.obj carries the NetBean.
     */
    public static class CertDownHandler extends Handler {
        public static final int codeGetVerifyCode = 1000;
        public static final int codeSubmit = 1001;
        WeakReference<CertDownActivity> mWeakReference;

        public CertDownHandler(CertDownActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CertDownActivity activity = mWeakReference.get();
            // The loading dialog is closed before the null check, so it is dismissed even when the
            // activity is already gone.
            DialogUtils.closeLoading();
            if (activity == null) {
                return;
            }
            NetBean oBean;
            switch (msg.what) {
                case codeGetVerifyCode:
                    oBean = (NetBean) msg.obj;
                    activity.getVerifyCodeBack(oBean);
                    break;
                case codeSubmit:
                    oBean = (NetBean) msg.obj;
                    activity.backSubmit(oBean);
                    break;
            }
        }
    }

    private class ITextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }
}
