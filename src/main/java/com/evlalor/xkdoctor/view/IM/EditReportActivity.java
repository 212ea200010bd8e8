/*
 * Report-writing screen: the user types report text, the save button is enabled only while the
 * text is non-empty, and submitting shows a confirmation, then closes both this screen and
 * ReportActivity. Leaving through the title-bar back button or the system back key goes through
 * showQuitSaveDialog, which asks whether to submit only when text has been entered. The character
 * count label follows each edit, and onLayoutChange hides the cursor when the layout grows by more
 * than a quarter of the screen height.
 */
package com.evlalor.xkdoctor.view.IM;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evlalor.xkdoctor.MyApplication;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.utils.AndroidBug5497Workaround;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.evlalor.xkdoctor.widget.CustomDialog;

/**
 * desc   : 编辑 举报界面<br/>
 */

public class EditReportActivity extends BaseAppCompatActivity implements View.OnClickListener, View.OnLayoutChangeListener {

    private View mCommonBack;
    private EditText mEdit_content;
    private TextView mTv_contentSize;
    private TextView mTv_save;
    /**
     * True while the input holds non-empty text; it decides whether leaving asks for confirmation.
     */
    private boolean isModify;
    private View mLay_outview;
    /**
     * Quarter of the screen height in pixels, set in initData; the growth threshold used by
     * onLayoutChange.
     */
    private int keyHeight = 0 ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_report);
        init();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void init() {
        
    }

    @Override
    protected void initView() {
        /**防止键盘挡住文本输入框的问题，必须放在setContentView之后*/
        AndroidBug5497Workaround.assistActivity(this);
        setImmerseLayout();
        mCommonBack = findViewById(R.id.common_back);
        TextView tv_title = (TextView) findViewById(R.id.common_title);
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText("举报");

        mEdit_content = (EditText) findViewById(R.id.edit_content);
        mTv_save = (TextView) findViewById(R.id.tv_save);
        mTv_save.setText("举报");
        // The cursor stays hidden until the field is tapped, and onClick hides it again.
        mEdit_content.setCursorVisible(false);
        mTv_contentSize = (TextView) findViewById(R.id.contentSize);
        mLay_outview = findViewById(R.id.lay_outview);
    }

    @Override
    protected void initData() {
        //获取屏幕高度的1/4
        keyHeight = getWindowManager().getDefaultDisplay().getHeight()/4;
        setDataView();
    }

    private void setDataView() {
        mTv_contentSize.setText("0");

    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        mTv_save.setOnClickListener(this);
        mLay_outview.setOnClickListener(this);
        mEdit_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The untrimmed text is checked, so whitespace alone enables the button and counts
                // toward the size; the save click checks the trimmed text and shows a toast
                // instead.
                if (!StringUtils.isEmptyWithNullStr(editable.toString())) {
                    isModify = true;
                    setEnabled();
                    // The label shows the full length, spaces included.
                    mTv_contentSize.setText(String.valueOf(mEdit_content.getText().length()));
                } else {
                    mTv_contentSize.setText("0");
                    isModify = false;
                    setUnEnabled();
                }
            }
        });

        mEdit_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEdit_content.setCursorVisible(true);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        // Every registered click hides the cursor and calls hintKbTwo before the view id is
        // checked, including clicks on the outer layout, which do nothing else.
        mEdit_content.setCursorVisible(false);
        hintKbTwo(this);
        int id = view.getId();
        if (id == R.id.common_back){
            showQuitSaveDialog();
        }else if (id == R.id.tv_save){
            if (StringUtils.isEmptyWithNullStr(mEdit_content.getText().toString().trim())) {
                ToastUtil.showMessage("请输入举报内容");
            }else {
                savePersonalIntroduce();
            }
        }
    }

    /**
     * 举报提交处理
     */
    private void savePersonalIntroduce() {
        showProgressDialog();
        // Posted on the back button view so it runs on the main thread after 900 ms; it then
        // finishes ReportActivity through MyApplication and closes this screen.
        mCommonBack.postDelayed(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showMessage("已提交，感谢您的反馈");
                dismissProgressDialog();
                MyApplication.getInstance().finishActivity(ReportActivity.class);
                finish();
            }
        },900);

    }

    /**
     * 弹窗询问用户是否保存,点击退出键时调用
     */
    private void showQuitSaveDialog(){
        hintKbTwo(EditReportActivity.this);
        if (isModify) {
            // Non-cancelable dialog: "保存" submits through savePersonalIntroduce, and "取消" closes
            // the screen without submitting.
            final CustomDialog customDialog = new CustomDialog(EditReportActivity.this,
                    "", "举报内容已编辑，是否保存？", "保存", "取消", false, false);
            customDialog.setCancelable(false);
            customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
                @Override
                public void doConfirm() {

                    if (customDialog != null) {
                        customDialog.dismiss();
                        savePersonalIntroduce();
                    }
                }

                @Override
                public void doCancel() {

                    if (customDialog != null) {
                        customDialog.dismiss();
                        finish();
                    }
                }
            });
            customDialog.show();
        }else {
            finish();
        }
    }

    /**
     * The system back key and the title-bar back button both end up in showQuitSaveDialog.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key shows the dialog and is consumed here; other keys are passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showQuitSaveDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** 不可点击状态 */
    private void setUnEnabled() {
        // Disabling changes the text color and turns off both clickable and enabled, and
        // setEnabled restores all three.
        mTv_save.setTextColor(ContextCompat.getColor(this, R.color.white30));
        mTv_save.setClickable(false);
        mTv_save.setEnabled(false);
    }

    /** 可点击状态 */
    private void setEnabled() {
        mTv_save.setTextColor(ContextCompat.getColor(this, R.color.white));
        mTv_save.setClickable(true);
        mTv_save.setEnabled(true);
    }

    /**
     * 监听到软键盘关闭时隐藏光标
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Example: on a 1920-pixel screen keyHeight is 480, so a bottom moving from 1000 to 1600
        // (growth of 600) counts as the keyboard closing; zero bottoms are ignored.
        if(oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)){
                LogUtil.e("监听到软件盘关闭...");
                mEdit_content.setCursorVisible(false);
        }
    }


}
