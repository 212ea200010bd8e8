/*
 * Lets the signed-in staff member edit the free-text list of diseases they are skilled in and save
 * it to the server. init reads the cached staff profile for the user id and current skill text,
 * and setDataView shows that text and its length. A text watcher compares each edit with the
 * cached text to set isModify and to enable or grey out the save button. The save button, the back
 * arrow and the hardware back key all hide the keyboard, then go to savePersonalIntroduce or
 * showQuitSaveDialog. A successful save replaces the cached profile and closes the screen.
 */
package com.evlalor.xkdoctor.view.me;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.PersonalCtrl;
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
 * 个人中心 --编辑个人信息 --擅长疾病
 */
public class ExpertDiseaseActivity extends BaseAppCompatActivity implements View.OnClickListener,
        View.OnLayoutChangeListener {
    private View mCommonBack;               //返回
    private View mLay_outview;      //最外层父布局
    private TextView mTv_save, mTv_contentSize;               //保存、字符数
    private EditText mEdit_content;          //擅长疾病输入
    /**
     * mSkillContent starts as "" so the comparison in afterTextChanged and the empty check in
     * setDataView still work when no cached profile with an id is found.
     */
    private String mUserId, mSkillContent = "";        //用户id、擅长疾病
    private StaffModel mStaffInfo;
    /**
     * True only while the text is non-empty and differs from mSkillContent; showQuitSaveDialog
     * uses it to decide whether to ask before leaving.
     */
    private boolean isModify;       //是否编辑过擅长疾病
    /**
     * onLayoutChange treats a growth of the layout bottom larger than this as the soft keyboard
     * closing.
     */
    private int keyHeight = 0; //软件盘弹起后所占高度阀值

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_disease);
        // Order matters: init loads mSkillContent, initView finds the views, and initData writes
        // the text into them before initListener attaches the text watcher.
        init();
        initView();
        initData();
        initListener();

    }

    @Override
    protected void init() {
        // mUserId and mSkillContent are filled only when the cached profile exists and has a
        // non-empty id.
        mStaffInfo = MySpManger.getStaffInfoModel(this);
        if (mStaffInfo != null && !StringUtils.isEmpty(mStaffInfo.getId())) {
            mUserId = mStaffInfo.getId();
            mSkillContent = mStaffInfo.getSkill();
        }
    }

    @Override
    protected void initView() {
        AndroidBug5497Workaround.assistActivity(this);

        setImmerseLayout();
        //标题栏
        mCommonBack = this.findViewById(R.id.common_back);
        TextView tv_title = (TextView) findViewById(R.id.common_title);
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText("擅长疾病");
        //编辑擅长疾病
        mEdit_content = (EditText) findViewById(R.id.edit_content);
        //保存
        mTv_save = (TextView) findViewById(R.id.rightToolbarTtitle);
        mTv_save.setText("保存");
        mTv_save.setVisibility(View.VISIBLE);
        // The cursor stays hidden until the field is tapped; onClick and onLayoutChange hide it
        // again.
        mEdit_content.setCursorVisible(false);//隐藏光标
        //字符数
        mTv_contentSize = (TextView) findViewById(R.id.contentSize);
        //最外层父布局
        mLay_outview = findViewById(R.id.lay_outview);

    }

    @Override
    protected void initData() {
        // For example, a 1920-pixel-tall display gives a threshold of 480.
        keyHeight=getWindowManager().getDefaultDisplay().getHeight()/4;//屏幕高度的1/4   软件盘弹起所占的高度阀值
        setDataView();

    }

    private void setDataView() {
        // Save starts disabled; the text watcher is not attached yet, so setting the text below
        // fires no check and the count is set here by hand.
        setUnEnabled();
        if (!StringUtils.isEmpty(mSkillContent)) {
            //防崩溃
            mEdit_content.setText(mSkillContent );
            // The count is the string length in Java chars, so "高血压" shows 3.
            mTv_contentSize.setText(String.valueOf(mSkillContent .length()));
        } else {
            mTv_contentSize.setText("0");
        }

    }


    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        mTv_save.setOnClickListener(this);
        mLay_outview.setOnClickListener(this);

        //监听擅长疾病输入
        mEdit_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //擅长疾病
                if (!StringUtils.isEmptyWithNullStr(editable.toString())) {
                    // The comparison is exact and untrimmed, so adding only a trailing space
                    // counts as a change and enables save, although the value sent is trimmed.
                    if (editable.toString().equals(mSkillContent)) {
                        //不能保存
                        isModify = false;
                        setUnEnabled();
                    } else {
                        //可保存
                        isModify = true;

                        setEnabled();

                    }
                    // The count shows the raw, untrimmed length of the field.
                    mTv_contentSize.setText(String.valueOf(mEdit_content.getText().length()));
                } else {
                    // Clearing all text disables save, so an empty skill cannot be sent from the
                    // button.
                    mTv_contentSize.setText("0");
                    isModify = false;
                    setUnEnabled();

                }
            }
        });
        //编辑框 -- 点击显示光标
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
        // Every click first hides the cursor and keyboard; clicks on the outer layout have no case
        // below and do only this.
        mEdit_content.setCursorVisible(false);
        hintKbTwo(this);
        switch (view.getId()) {
            case R.id.common_back:  //返回
                showQuitSaveDialog();
                break;
            case R.id.rightToolbarTtitle:  //保存
                savePersonalIntroduce(mEdit_content.getText().toString().trim());
                break;
        }
    }


    //保存擅长疾病
    private void savePersonalIntroduce(final String skill) {
        // The skill goes in as the third argument, with an empty string as the second.
        PersonalCtrl.staffSave(mUserId, "", skill, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String code, String message, String resultData) {
                LogUtil.e("修改用户资料 -- 擅长疾病--成功");
                // The first callback argument, not resultData, is parsed as a StaffModel; only a
                // result with a non-empty id is cached and closes the screen, otherwise the screen
                // stays open with no message.
                StaffModel staffModel = FastJsonUtil.getObject(code, StaffModel.class);
                if (staffModel != null && !StringUtils.isEmpty(staffModel.getId())) {
                    MySpManger.saveStaffInfoModel(ExpertDiseaseActivity.this, code);
                    ExpertDiseaseActivity.this.finish();
                }
            }

            @Override
            protected void onAPIFailure(String code, String message, String resultData) {
                // On failure the screen stays open and the server message is appended to the
                // toast.
                ToastUtil.showMessage("修改失败！" + message);
            }

        });
    }

    private void showQuitSaveDialog() {
        hintKbTwo(this);
        // With no edits, back closes the screen at once without asking.
        if (isModify) {
            final CustomDialog customDialog = new CustomDialog(this, "", "擅长疾病已编辑，是否保存？", "保存", "取消", false, false);
            // Not cancelable, so the user must pick save or cancel.
            customDialog.setCancelable(false);
            customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
                @Override
                public void doConfirm() {
                    if (customDialog != null) {
                        // Confirm dismisses the dialog and saves; the screen closes only if that
                        // save succeeds.
                        customDialog.dismiss();
                        String content = mEdit_content.getText().toString().trim();
                        savePersonalIntroduce(content);

                    }

                }

                @Override
                public void doCancel() {
                    if (customDialog != null) {
                        // Cancel discards the edits and closes the screen.
                        customDialog.dismiss();
                        ExpertDiseaseActivity.this.finish();
                    }

                }
            });
            customDialog.show();
        } else {
            finish();
        }
    }

    //物理键返回
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed here, so the dialog decides whether the screen closes.
            showQuitSaveDialog();
            return true;
        }
        // Keys other than back keep their default handling.
        return super.onKeyDown(keyCode, event);

    }

    /**
     * 不能点击
     */
    private void setUnEnabled() {

        mTv_save.setTextColor(ContextCompat.getColor(this, R.color.white30));
        // Both clickable and enabled are cleared so the click listener cannot fire; the faded
        // colour shows the disabled state.
        mTv_save.setClickable(false);
        mTv_save.setEnabled(false);
    }

    //可以点击
    private void setEnabled() {
        mTv_save.setTextColor(ContextCompat.getColor(this, R.color.white));
        mTv_save.setClickable(true);
        mTv_save.setEnabled(true);

    }

    /**
     * 监听布局变化
     */
    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Zero bottoms are skipped to ignore a first layout pass; with a threshold of 480, a
        // bottom going from 1000 to 1920 (growth 920) counts as the keyboard closing.
        if (oldBottom != 0 && bottom != 0 && bottom - oldBottom > keyHeight) { //软键盘关闭
            LogUtil.e("监听到软件盘关闭...");
            mEdit_content.setCursorVisible(false);


        }
    }
}
