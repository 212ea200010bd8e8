/*
 * Shows a privacy-policy notice when the app is first installed, with the words 隐私政策 inside the
 * body text turned into a colored link that opens a web page. Agreeing, either with the agree
 * button or from the refusal dialog, saves the first-install flag, posts a sticky
 * AgreeAskPermissionEvent and finishes with no transition. Refusing opens a dialog that cannot be
 * cancelled, whose other choice closes every activity and exits the process. The back key is
 * swallowed, so these buttons are the only way off the screen. onCreate must run initView first,
 * because initData and initListener use the views it finds.
 */
package com.evlalor.xkdoctor.view.welcome;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evlalor.xkdoctor.MyApplication;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.common.webctrl.WebCtrl;
import com.evlalor.xkdoctor.event.AgreeAskPermissionEvent;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.MyIntentUtil;
import com.evlalor.xkdoctor.utils.MySpManger;
import com.evlalor.xkdoctor.widget.CustomDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 首次安装APP的界面提示: 使用前的隐私政策告知书
 */
public class FirstInstallHintActivity extends Activity implements View.OnClickListener {
    /**
     * content
     */
    private EditText mEditContent;
    /**
     * 同意
     */
    private TextView mTv_agree;
    /**
     * 不同意
     */
    private TextView mTv_unAgree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_install_hint);

        // Runs first because initData writes into mEditContent and initListener sets listeners on
        // the two buttons.
        initView();
        initData();
        initListener();

    }

    protected void initView() {
        mTv_agree = (TextView) findViewById(R.id.tv_agree);
        mTv_unAgree = (TextView) findViewById(R.id.tv_unAgree);
        mEditContent = (EditText) findViewById(R.id.editContent);

    }

    protected void initData() {
        /** 设置网页协议超链接规则  */

        final String subString = "隐私政策";

        // startPos is the length of the body text that comes before 隐私政策, ending at 《, so the span
        // starts just after that bracket. This prefix must match the body below exactly, or the
        // link and color cover the wrong characters.
        int startPos = "为了给您提供更加优质、便捷的医疗服务，我们升级了相应的服务功能；同时根据最新监管政策的要求，我们更新了《".length();

        LogUtil.e("---- startPos = " + startPos);
        ClickableSpan clickableSpanSecret = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Appends a fixed document id and query parameters (unSubject, title) to the base
                // address held in WebCtrl.web_lookDoc.
                String urlLookDoc = WebCtrl.web_lookDoc + "IH-HBSXK-D0001&unSubject=true&title=隐私政策";
                LogUtil.e("--新开web页面(隐私政策)的url ： " + urlLookDoc);

                //中转跳转
                MyIntentUtil.WebActivity(FirstInstallHintActivity.this, urlLookDoc, true);
            }

        };
        SpannableStringBuilder mSpannableStingBuilderSecret = new SpannableStringBuilder(
                "为了给您提供更加优质、便捷的医疗服务，我们升级了相应的服务功能；同时根据最新监管政策的要求，我们更新了《隐私政策》，尽力保护您的个人信息安全，特向您说明如下：\n"
                        + "1. 在您使用我们的产品或服务过程中，为向您提供相关核心功能，我们可能会收集、使用与您有关的必要信息；\n"
                        + "2.基于您的明示授权，我们可能会获取您的设备信息（包括设备名称、设备型号、MAC地址及IMEI、设备识别码等）、读写权限（用于访问您设备的图片、文件等信息）、语音（用于访问您的麦克风进行语音服务）、相机（用于照片、视频拍摄等功能）等相关软件权限，您有权拒绝或取消授权；\n"
                        + "3. 我们会采取业界先进的安全措施保护您的信息安全；\n"
                        + "4. 未经您同意，我们不会从第三方处获取、共享或向其提供您的信息；\n"
                        + "5. 您可以查询、更正、删除您的个人信息，我们也提供账户注销的渠道。\n\n"
                        + "若您同意，请点击“同意”并开始接受我们的服务。");

        // Without LinkMovementMethod the ClickableSpan gets no tap events inside the EditText.
        mEditContent.setMovementMethod(LinkMovementMethod.getInstance());
        // Both spans cover startPos to startPos + 4, the four characters of subString. The flags
        // differ only in whether text later inserted at the end boundary joins the span.
        mSpannableStingBuilderSecret.setSpan(clickableSpanSecret, startPos, startPos + subString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mSpannableStingBuilderSecret.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.c_397aff)), startPos, startPos + subString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        mEditContent.setText(mSpannableStingBuilderSecret);

        LogUtil.e("--- FirstInstallHintActivity initData");

    }

    /**
     * 设定监听
     */
    protected void initListener() {
        mTv_agree.setOnClickListener(this);
        mTv_unAgree.setOnClickListener(this);

    }

    /**
     * finish无切换效果
     */

    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
        super.onStop();
    }


    /**
     * 不通意的弹窗
     */
    private void showHintDialog() {

        // With both false, neither a touch outside the dialog nor the back key dismisses it, so
        // the user must pick one of its two buttons.
        boolean cancelableOutside = false;
        boolean cancelableBack = false;
        final CustomDialog customDialog = new CustomDialog(this,
                "",
                "根据现行要求，您需要同意本隐私政策，才能继续使用示例机构医生端APP",
                "同意"
                , "退出应用"
                , cancelableOutside
                , cancelableBack);
        customDialog.show();
        customDialog.setCancelable(false);
        customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                /** 同意，保存首次安装标志 */
                if (customDialog != null) {
                    customDialog.dismiss();
                    MySpManger.saveFirstInstallFlag(FirstInstallHintActivity.this);
                    //通知请求必要权限
                    EventBus.getDefault().postSticky(new AgreeAskPermissionEvent());
                    finish();
                }
            }

            @Override
            public void doCancel() {
                /** 不同意 退出应用*/
                if (customDialog != null) {
                    customDialog.dismiss();
                    //退出应用
                    FirstInstallHintActivity.this.finish();
                    // Closes the other activities held by the application before System.exit ends
                    // the process.
                    MyApplication.getInstance().finishAllActivity();
                    System.exit(0);
                }
            }
        });

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the notice cannot be skipped by going back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            /** 直接屏蔽返回键  */
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Same steps as doConfirm in showHintDialog: save the flag, post the sticky event,
            // then finish.
            case R.id.tv_agree:
                /** 同意，保存首次安装标志 */
                MySpManger.saveFirstInstallFlag(this);
                //通知请求必要权限
                EventBus.getDefault().postSticky(new AgreeAskPermissionEvent());
                this.finish();
                break;
            case R.id.tv_unAgree:
                showHintDialog();
                break;
        }

    }

    protected void init() {
    }
}
