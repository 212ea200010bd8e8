/*
 * Lets the staff member edit their personal introduction and save it. init loads the stored staff
 * record and keeps its id and original introduction, and a text watcher compares each edit with
 * that original to set isModify, turn the save button on or off, and update the character counter.
 * Saving trims the text and sends it through PersonalCtrl.staffSave; a success response that
 * carries an id is written back to local storage and the screen closes. Both the toolbar back
 * control and the hardware back key ask whether to save, but only when isModify is set.
 */
package com.evlalor.xkdoctor.view.me;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.PersonalCtrl;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.model.me.StaffModel;
import com.evlalor.xkdoctor.utils.AndroidBug5497Workaround;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.MySpManger;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.evlalor.xkdoctor.widget.CustomDialog;

/**
 * 个人中心  编辑 简介
 */

public class EditIntroduceActivity extends BaseAppCompatActivity implements View.OnClickListener, View.OnLayoutChangeListener {

    private View mCommonBack;
    private TextView mTv_save;
    private EditText mEdit_content;
    private TextView mTv_contentSize;

    private StaffModel mStaffInfo;//个人资料的数据
    private String mStaffId;
    /**
     * True only while the current text is non-empty, as StringUtils.isEmptyWithNullStr judges it,
     * and differs from the original introduction.
     */
    private boolean isModify;
    /**
     * Set in initData to a quarter of the screen height; onLayoutChange treats any growth in
     * bottom larger than this as the keyboard closing.
     */
    private int keyHeight = 0;
    /**
     * Stays "" when there is no stored record or the record has no id.
     */
    private String mIntroduce_original = "";//原来的 简介
    private View mLay_outview;

    /**
     * init must come before initData, because setDataView reads mIntroduce_original, which init
     * loads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_introduce);
        //①初始化，数据
        init();
        //②初始化控件
        initView();
        //③设置数据
        initData();
        //④设置监听
        initListener();
    }

    @Override
    protected void init() {

        mStaffInfo = MySpManger.getStaffInfoModel(this);
        if (mStaffInfo != null) {
            // The introduction is copied only when the record has an id; without one, mStaffId
            // stays null and is sent as null on save.
            if (!StringUtils.isEmpty(mStaffInfo.getId())) {
                mStaffId = mStaffInfo.getId();
                mIntroduce_original = mStaffInfo.getIntro();
            }
        }

    }

    @Override
    protected void initView() {
        AndroidBug5497Workaround.assistActivity(this);
        setImmerseLayout();

        mCommonBack = findViewById(R.id.common_back);
        TextView common_title = (TextView) findViewById(R.id.common_title);
        common_title.setVisibility(View.VISIBLE);
        common_title.setText("编辑简介");

        mEdit_content = (EditText)findViewById(R.id.edit_content);
        mTv_save = (TextView) findViewById(R.id.rightToolbarTtitle);
        mTv_save.setText("保存");
        mTv_save.setVisibility(View.VISIBLE);
        // The cursor stays hidden until the field is tapped (see the field's click listener).
        mEdit_content.setCursorVisible(false);

        mTv_contentSize = (TextView)findViewById(R.id.contentSize);
        mLay_outview = findViewById(R.id.lay_outview);



    }

    @Override
    protected void initData() {
        WindowManager wm = getWindowManager();
        int height = wm.getDefaultDisplay().getHeight();
        // For example, a 1920-pixel-high display gives a threshold of 480.
        keyHeight = height / 4;//软键盘高度的判断阈值

        setDataView();
    }

    /**
     * Save starts disabled, and because the text watcher is only added later in initListener,
     * setting the original text here does not enable it.
     */
    private void setDataView() {
        setUnEnabled();
        if(!StringUtils.isEmpty(mIntroduce_original)){
            mEdit_content.setText(mIntroduce_original);
            // The counter starts at the length of the original introduction.
            mTv_contentSize.setText(String.valueOf(mIntroduce_original.length()));
        }else {
            mTv_contentSize.setText("0");
        }


    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        mTv_save.setOnClickListener(this);
        mLay_outview.setOnClickListener(this);
        //内容改变时
        mEdit_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                //可保存
                if (!StringUtils.isEmptyWithNullStr(s.toString())) {
                    // The comparison does not trim, so original "abc" and typed "abc " count as
                    // modified even though saving trims the text back to "abc".
                    if (s.toString().equals(mIntroduce_original)) {
                        isModify = false;
                        setUnEnabled();
                    } else {
                        isModify = true;
                        setEnabled();
                    }
                    // The counter counts raw characters, including leading and trailing spaces.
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
            public void onClick(View v) {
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
        // Every click first hides the cursor and the keyboard, whichever view was tapped.
        mEdit_content.setCursorVisible(false);
        hintKbTwo(EditIntroduceActivity.this);
        switch (view.getId()) {
            case R.id.common_back:
                showQuitSaveDialog();
                break;
            // Reachable only after the watcher has called setEnabled, that is, when the text was
            // changed from the original.
            case R.id.rightToolbarTtitle:

                //保存
                String trim = mEdit_content.getText().toString().trim();
                savePersonalIntroduce(trim);
                break;
        }
    }

    //修改保存简介
    private void savePersonalIntroduce(String introduce) {

        // If the request succeeds but the response parses to nothing or has no id, nothing is
        // stored and the screen stays open with no message.
        PersonalCtrl.staffSave(mStaffId, introduce, "", new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String desc, String ext) {
                LogUtil.e("修改用户资料 -- 简介--成功,data = ", data);
                StaffModel staffModel = FastJsonUtil.getObject(data, StaffModel.class);
                if (staffModel != null) {
                    if (!StringUtils.isEmpty(staffModel.getId())) {
                        //本地数据处理
                        MySpManger.saveStaffInfoModel(EditIntroduceActivity.this, data);

                        finish();

                    }
                }
            }

            @Override
            protected void onAPIFailure(String data, String desc, String ext) {
                ToastUtil.showMessage(desc, SConstant.LongToastTime);
            }
        });

    }

    /**
     * Without changes the screen just closes. With changes the dialog cannot be dismissed by
     * tapping outside it: confirm saves, and the screen closes only if the save succeeds, while
     * cancel closes the screen and drops the edits.
     */
    private void showQuitSaveDialog() {

        hintKbTwo(EditIntroduceActivity.this);
        if (isModify) {
            final CustomDialog customDialog = new CustomDialog(EditIntroduceActivity.this, "",
                    "个人简介已编辑，是否保存？", "保存","取消", false, false);
            customDialog.setCancelable(false);
            customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
                @Override
                public void doConfirm() {
                    if (customDialog != null) {
                        customDialog.dismiss();
                        //保存到服务器
                        String trim = mEdit_content.getText().toString().trim();
                        savePersonalIntroduce(trim);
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
        } else {
            finish();
        }

    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default back handling does not close the
        // screen; showQuitSaveDialog decides instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //如果 用户 更改了内容
            showQuitSaveDialog();
            return true;
        }
        // Keys other than back reach the default handling.
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Dims the text to white30 and turns off both clickable and enabled, so the save button
     * ignores taps.
     */
    private void setUnEnabled() {
        mTv_save.setTextColor(ContextCompat.getColor(EditIntroduceActivity.this, R.color.white30));
        mTv_save.setClickable(false);
        mTv_save.setEnabled(false);
    }

    private void setEnabled() {
        mTv_save.setTextColor(ContextCompat.getColor(EditIntroduceActivity.this, R.color.white));
        mTv_save.setClickable(true);
        mTv_save.setEnabled(true);
    }












    /**
     * 软键盘关闭时，隐藏光标
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A zero old or new bottom is skipped, as happens on the first layout pass. For example,
        // with keyHeight 480, bottom growing from 1100 to 1900 is 800 > 480 and hides the cursor.
        if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            LogUtil.e("监听到软件盘关闭...");
            mEdit_content.setCursorVisible(false);
        }

    }


}
