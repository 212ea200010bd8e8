/*
 * Lets the doctor refuse an inquiry by choosing one of five reasons, the fifth being free text.
 * Clicks on a row or its check mark go to onClick, which records the choice in mChooseFlag and
 * redraws the five check marks. The send click turns the flag into a reason string in mSendStr and
 * passes it to refuseInquiry, for video consults sometimes after a confirmation dialog. On success
 * refuseInquiry closes two related screens, posts two sticky events and finishes the screen
 * through the overridden finish, which plays the slide-down animation.
 */
package com.evlalor.xkdoctor.view.IM.ImgConsult;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evlalor.xkdoctor.MyApplication;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.ConsultCtrl;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.event.RefleshHomeDataEvent;
import com.evlalor.xkdoctor.event.RefuseJiezhenEvent;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.evlalor.xkdoctor.view.continuation.ContinuationCheckActivity;
import com.evlalor.xkdoctor.widget.CustomDialog;

import org.greenrobot.eventbus.EventBus;

public class RefuseSetActivity extends BaseAppCompatActivity implements View.OnClickListener {
    /**
     * Reason text sent to the server. It is filled from mChooseFlag on each send click and read
     * again when the dialog's confirm handler runs.
     */
    private String mSendStr = "";
    /**
     * -1 means nothing has been chosen yet; 1 to 5 match the five check marks, and 5 means the
     * free-text reason.
     */
    private int mChooseFlag = -1; //点选原因flag
    /**
     * Intent extra compared with "VideoConsult". It decides whether reason four is shown and
     * whether the confirmation dialog may appear.
     */
    private String fromVideo;

    private TextView mTv_cancel, mTv_send;
    private TextView mTvCheck1, mTvCheck2, mTvCheck3, mTvCheck4, mTvCheck5;
    private View mLay_check1, mLay_check2, mLay_check3, mLay_check4, mLay_check5;
    private EditText mEdit_other;
    private TextView content4;
    /**
     * Inquiry record id, read from the "defaultIntentKey" extra and sent with the refusal.
     */
    private String mInquiryRecId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refuse_set);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        setImmerseLayout();
        mTv_cancel = (TextView) findViewById(R.id.tv_cancel);
        mTv_send = (TextView) findViewById(R.id.tv_send);
        mTvCheck1 = (TextView) findViewById(R.id.tvCheck1);
        mTvCheck2 = (TextView) findViewById(R.id.tvCheck2);
        mTvCheck3 = (TextView) findViewById(R.id.tvCheck3);
        mTvCheck4 = (TextView) findViewById(R.id.tvCheck4);
        mTvCheck5 = (TextView) findViewById(R.id.tvCheck5);
        mLay_check1 = findViewById(R.id.lay_check1);
        mLay_check2 = findViewById(R.id.lay_check2);
        mLay_check3 = findViewById(R.id.lay_check3);
        mLay_check4 = findViewById(R.id.lay_check4);
        mLay_check5 = findViewById(R.id.lay_check5);
        mEdit_other = (EditText) findViewById(R.id.edit_other);
        content4 = (TextView) findViewById(R.id.content4);
    }

    @Override
    public void finish() {
        super.finish();
        // Every exit, whether cancel or a successful refusal, goes through this override, so the
        // screen always leaves with the out_uptobottom animation and the screen beneath gets no
        // enter animation.
        overridePendingTransition(0, R.anim.out_uptobottom);
    }


    @Override
    protected void initData() {
        mInquiryRecId = getIntent().getStringExtra("defaultIntentKey");
        fromVideo = getIntent().getStringExtra("fromVideo");
        // Reason four's row and text are made visible only for video consults; this code never
        // hides them.
        if ("VideoConsult".equals(fromVideo)) { //如果是视频过来的，显示原因四
            mLay_check4.setVisibility(View.VISIBLE);
            content4.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
        mTv_cancel.setOnClickListener(this);
        mTv_send.setOnClickListener(this);
        mTvCheck1.setOnClickListener(this);
        mTvCheck2.setOnClickListener(this);
        mTvCheck3.setOnClickListener(this);
        mTvCheck4.setOnClickListener(this);
        mTvCheck5.setOnClickListener(this);
        mLay_check1.setOnClickListener(this);
        mLay_check2.setOnClickListener(this);
        mLay_check3.setOnClickListener(this);
        mLay_check4.setOnClickListener(this);
        mLay_check5.setOnClickListener(this);
    }

    /**
     * 拒绝接诊
     */
    public void refuseInquiry(final String refuseReason) {
        // The progress dialog is dismissed in both callbacks, so the screen is not left blocked
        // after either outcome.
        showProgressDialog();
        ConsultCtrl.refuseInquiry(mInquiryRecId, refuseReason, new BaseApiCallback() {

            @Override
            protected void onAPISuccess(String data, String msg, String code) {
                dismissProgressDialog();
                LogUtil.e("拒绝接诊--成功,data = " + data);
                ToastUtil.showMessage("拒绝成功");
                // On success the continuation check and pre-consult screens are closed too. The
                // two events are posted as sticky so that subscribers registering later still
                // receive them.
                MyApplication.getInstance().finishActivity(ContinuationCheckActivity.class);
                MyApplication.getInstance().finishActivity(PreConsultMsgActivity.class);
                EventBus.getDefault().postSticky(new RefuseJiezhenEvent());
                EventBus.getDefault().postSticky(new RefleshHomeDataEvent());
                finish();
            }

            @Override
            protected void onAPIFailure(String data, String msg, String code) {
                dismissProgressDialog();
                LogUtil.e("拒绝接诊----失败！" + msg);
                // On failure the screen stays open with the chosen reason kept, so the doctor can
                // send again.
                ToastUtil.showMessage(msg, SConstant.LongToastTime);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            // The row and its check mark share one case, so tapping either one picks the reason.
            // Each case sets exactly one check to check_yes and the other four to check_no, which
            // keeps a single selection.
            case R.id.lay_check1:
            case R.id.tvCheck1:
                mChooseFlag = 1;
                mTvCheck1.setBackground(ContextCompat.getDrawable(this, R.drawable.check_yes));
                mTvCheck2.setBackground(ContextCompat.getDrawable(this, R.drawable.check_no));
                mTvCheck3.setBackground(ContextCompat.getDrawable(this, R.drawable.check_no));
                mTvCheck4.setBackground(ContextCompat.getDrawable(this, R.drawable.check_no));
                mTvCheck5.setBackground(ContextCompat.getDrawable(this, R.drawable.check_no));
                break;
            case R.id.lay_check2:
            case R.id.tvCheck2:
                mChooseFlag = 2;
                mTvCheck2.setBackground(ContextCompat.getDrawable(this, R.drawable.check_yes));
                mTvCheck1.setBackground(ContextCompat.getDrawable(this, R.drawable.check_no));
                mTvCheck3.setBackground(ContextCompat.getDrawable(this, R.drawable.check_no));
                mTvCheck4.setBackground(ContextCompat.getDrawable(this, R.drawable.check_no));
                mTvCheck5.setBackground(ContextCompat.getDrawable(this, R.drawable.check_no));
                break;
            case R.id.lay_check3:
            case R.id.tvCheck3:
                mChooseFlag = 3;
                mTvCheck3.setBackground(ContextCompat.getDrawable(this, R.drawable.check_yes));
                mTvCheck1.setBackground(ContextCompat.getDrawable(this, R.drawable.check_no));
                mTvCheck2.setBackground(ContextCompat.getDrawable(this, R.drawable.check_no));
                mTvCheck4.setBackground(ContextCompat.getDrawable(this, R.drawable.check_no));
                mTvCheck5.setBackground(ContextCompat.getDrawable(this, R.drawable.check_no));
                break;
            case R.id.lay_check4:
            case R.id.tvCheck4:
                mChooseFlag = 4;
                mTvCheck4.setBackground(ContextCompat.getDrawable(this, R.drawable.check_yes));
                mTvCheck1.setBackground(ContextCompat.getDrawable(this, R.drawable.check_no));
                mTvCheck2.setBackground(ContextCompat.getDrawable(this, R.drawable.check_no));
                mTvCheck3.setBackground(ContextCompat.getDrawable(this, R.drawable.check_no));
                mTvCheck5.setBackground(ContextCompat.getDrawable(this, R.drawable.check_no));
                break;
            case R.id.lay_check5:
            case R.id.tvCheck5:
                mChooseFlag = 5;
                mTvCheck5.setBackground(ContextCompat.getDrawable(this, R.drawable.check_yes));
                mTvCheck1.setBackground(ContextCompat.getDrawable(this, R.drawable.check_no));
                mTvCheck2.setBackground(ContextCompat.getDrawable(this, R.drawable.check_no));
                mTvCheck3.setBackground(ContextCompat.getDrawable(this, R.drawable.check_no));
                mTvCheck4.setBackground(ContextCompat.getDrawable(this, R.drawable.check_no));
                break;
            case R.id.tv_send:

                // Sending with no choice only shows a hint, and nothing is sent.
                if (mChooseFlag == -1) {
                    ToastUtil.showMessage("请勾选原因");
                    return;
                }
                switch (mChooseFlag) {
                    case 1:
                        mSendStr = getResources().getString(R.string.refuseReason1);
                        break;
                    case 2:
                        mSendStr = getResources().getString(R.string.refuseReason2);
                        break;
                    case 3:
                        mSendStr = getResources().getString(R.string.refuseReason3);
                        break;
                    case 4:
                        mSendStr = getResources().getString(R.string.refuseReason4);
                        break;
                    case 5:
                        // The free-text reason is trimmed before the emptiness check, so leading
                        // and trailing spaces are never sent.
                        mSendStr = mEdit_other.getText().toString().trim();
                        if (StringUtils.isEmpty(mSendStr)) {
                            ToastUtil.showMessage("请填写其他原因");
                            return;
                        }
                        break;
                }

                // The confirmation applies only when fromVideo is "VideoConsult" and the
                // "hasRefuse" extra is exactly the string "false". A missing extra gives null,
                // which fails the equals check, so the refusal is sent without asking. For
                // example, a video consult with hasRefuse "false" and reason 4 shows the dialog,
                // while the same consult with reason 2 sends at once.
                if ("VideoConsult".equals(fromVideo) && "false".equals(getIntent().getStringExtra("hasRefuse"))) {//视频进入，且接诊单没有提交拒绝接诊原因
                    if (mChooseFlag == 4 || mChooseFlag == 5) {
                        CustomDialog customDialog = new CustomDialog(this, "", "还未到接诊时间，是否拒绝？", "是", "否", false, false);
                        // The dialog cannot be dismissed with back. "是" sends mSendStr as it
                        // stands when confirm is pressed; "否" only closes the dialog and keeps the
                        // current selection.
                        customDialog.setCancelable(false);
                        customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
                            @Override
                            public void doConfirm() {
                                if (customDialog != null) {
                                    customDialog.dismiss();
                                    refuseInquiry(mSendStr);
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
                    } else {
                        refuseInquiry(mSendStr);
                    }
                } else {
                    // Non-video consults, and video consults whose hasRefuse is not "false", send
                    // the refusal at once whatever reason was chosen.
                    refuseInquiry(mSendStr);
                }

                break;
        }
    }

}
