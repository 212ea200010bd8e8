/*
 * Screen for adding or editing one quick-reply template. initData reads a ReplytemplateListBean
 * from the "defaultIntentKey" extra; a non-empty id stores it in mId and prefills the text,
 * otherwise mId stays "" for a new template. A TextWatcher keeps the save button's clickability,
 * background and character count in step with the input. Save sends the trimmed text and mId
 * through ReplyCtrl.saveImTemplate, and delete asks for confirmation in a CustomDialog before
 * calling ReplyCtrl.deleteImTemplate. On either success a sticky RefreshReplyPageEvent is posted
 * and the activity finishes.
 */
package com.evlalor.xkdoctor.view.IM.ImgConsult;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.ReplyCtrl;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.event.RefreshReplyPageEvent;
import com.evlalor.xkdoctor.model.im.ReplytemplateListBean;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.NoDoubleClickUtils;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.evlalor.xkdoctor.widget.CustomDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 快捷回复模板编辑界面 -- 编辑，新增内容
 */
public class EditQuikeReplyActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private EditText mEditContent;
    private TextView mTv_contentSize,mTvDelete,mTvSave;
    private View mCommonBack,mLay_outview;

    //传过来的参数
    private String mId="";

    /**
     * initView must run first because initData and initListener both use the views it looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_quike_reply);
        initView();
        initData();
        initListener();
    }

    protected void initView() {

        setImmerseLayout();//状态栏（沉浸）
        setBottomBar();//状态栏（沉浸）

        //---------    toolbar     ---------------
        mCommonBack = findViewById(R.id.common_back);
        TextView mTvTitle = (TextView) findViewById(R.id.common_title);
        mTvTitle.setVisibility(View.VISIBLE);
        //设置中间标题
        mTvTitle.setText("快捷回复内容");
        //设置右侧的标题
        mTvDelete = (TextView) findViewById(R.id.rightToolbarTtitle);
        //右侧的标题 -处理显示不同的状态
        mTvDelete.setText("删除模板");
        //---------    toolbar     ---------------
        mTvSave = (TextView) findViewById(R.id.tv_save);
        mEditContent = (EditText) findViewById(R.id.edit_content);
        mTv_contentSize = (TextView) findViewById(R.id.contentSize);
        mLay_outview = findViewById(R.id.lay_outview);
    }

    /**
     * Only a bean whose id is non-empty (as judged by StringUtils.isEmptyWithNullStr) enters edit
     * mode. A missing bean or an empty id leaves mId as "", and the widgets keep their layout
     * defaults until the user types.
     */
    protected void initData() {

        //参数获取 value--ReplytemplateListBean :模板内容--id不"",就是编辑，否则是添加
        Intent intent = getIntent();
        ReplytemplateListBean mReplytemplateListBean = intent.getParcelableExtra("defaultIntentKey");
        if (mReplytemplateListBean != null){
            if(!StringUtils.isEmptyWithNullStr(mReplytemplateListBean.getId())){
                mId = mReplytemplateListBean.getId();
                String mTemplateContent = mReplytemplateListBean.getTemplateContent();
                //内容为空时保存按钮不可点击
                if(StringUtils.isEmptyWithNullStr(mTemplateContent)){
                    // An existing template with empty content still counts as edit mode, but
                    // delete is hidden and save disabled until text is typed.
                    mTvSave.setClickable(false);
                    mTvSave.setBackground(ContextCompat.getDrawable(this,R.drawable.shape_blue_transt50_solid5));
                    mTv_contentSize.setText("0");
                    //删除设为不可见
                    mTvDelete.setVisibility(View.INVISIBLE);
                }else {
                    mTvSave.setClickable(true);
                    mTvSave.setBackground(ContextCompat.getDrawable(this,R.drawable.shape_blue_solid5));
                    //删除设为可见
                    mTvDelete.setVisibility(View.VISIBLE);
                    //光标最后
                    mEditContent.setText(mTemplateContent);
                    // This puts the cursor after the last character. For content "hello" the
                    // selection is 5 and the counter shows "5".
                    mEditContent.setSelection(mTemplateContent.length());
                    mTv_contentSize.setText(String.valueOf(mTemplateContent.length()));
                }
            }
        }


    }

    protected void initListener() {

        mCommonBack.setOnClickListener(this);
        mTvSave.setOnClickListener(this);
        mTvDelete.setOnClickListener(this);
        //点击空白隐藏键盘
        mLay_outview.setOnClickListener(this);

        //输入内容变化时更新保存按钮状态和字数
        mEditContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the raw length, spaces included, while the save handler trims
                // before checking. So "  a" shows 3 here but saves as "a".
                String inputValue = s.toString();
                if (StringUtils.isEmptyWithNullStr(inputValue)){
                    mTvSave.setClickable(false);
                    mTvSave.setBackground(ContextCompat.getDrawable(EditQuikeReplyActivity.this,R.drawable.shape_blue_transt50_solid5));
                    mTv_contentSize.setText("0");
                }else {
                    mTvSave.setClickable(true);
                    mTvSave.setBackground(ContextCompat.getDrawable(EditQuikeReplyActivity.this,R.drawable.shape_blue_solid5));
                    mTv_contentSize.setText(String.valueOf(inputValue.length()));
                }
            }
        });

    }


    /**-----------------------* 网络请求业务逻辑相关 *---------------------**/


    //添加或修改回复模板
    private void saveImTemplate(String content,String id) {

        // mId is "" for a new template and the bean's id when editing, so one call serves both add
        // and update.
        ReplyCtrl.saveImTemplate(content,id,new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String msg, String extra) {
                LogUtil.e("---QuikeReplyTemplateActivity获取快捷回复模板list数据 -- 成功----data = "+data);
                ToastUtil.showMessage("操作成功");
                //发送刷新列表的消息
                EventBus.getDefault().postSticky(new RefreshReplyPageEvent());
                finish();
            }

            @Override
            protected void onAPIFailure(String data, String msg, String extra) {
                LogUtil.e("----QuikeReplyTemplateActivity获取快捷回复模板list数据--失败,msg = "+msg);
                // On failure the screen stays open with the typed text kept, so the user can tap
                // save again.
                ToastUtil.showMessage(msg, SConstant.LongToastTime);
            }
        });
    }

    //询问是否删除
    private void toDelete() {
        // A new dialog is built on every delete tap. The empty first argument and the two false
        // flags are passed as they stand.
        final CustomDialog mCustomDialog = new CustomDialog(this,"","确定删除该模板?","确定","取消",false,false);
        // show() is skipped when the activity is finishing or the dialog is already showing.
        if (!isFinishing() && !mCustomDialog.isShowing()){
            mCustomDialog.show();
        }
        // With this set, back presses and outside touches do not close the dialog; only confirm or
        // cancel do.
        mCustomDialog.setCancelable(false);
        mCustomDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                // The dialog is dismissed before the request is sent. The id is the mId set in
                // initData.
                if (mCustomDialog != null){
                    mCustomDialog.dismiss();
                    //删除请求
                    deleteTemplate(mId);
                }
            }

            @Override
            public void doCancel() {
                if (mCustomDialog != null) {
                    mCustomDialog.dismiss();
                }
            }
        });


    }

    //删除模板
    private void deleteTemplate(String id) {
        ReplyCtrl.deleteImTemplate(id,new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String msg, String extra) {
                LogUtil.e("---QuikeReplyTemplateActivity-- 删除 快捷回复模板list数据 --成功----data = "+data);
                ToastUtil.showMessage("操作成功");
                //发送刷新列表的消息
                EventBus.getDefault().postSticky(new RefreshReplyPageEvent());
                finish();
            }

            @Override
            protected void onAPIFailure(String data, String msg, String extra) {
                LogUtil.e("---QuikeReplyTemplateActivity-- 删除 快捷回复模板list数据--失败,msg = "+msg);
                ToastUtil.showMessage(msg, SConstant.LongToastTime);
            }
        });
    }



    /**
     * This is left empty; setup runs through the three calls in onCreate instead.
     */
    @Override
    protected void init() {

    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.common_back:
                onBackPressed();
                break;

            //保存
            case R.id.tv_save:

                // The text is trimmed before the check, so whitespace-only input shows the prompt
                // toast and sends nothing.
                String mContentSave = mEditContent.getText().toString().trim();
                if (StringUtils.isEmptyWithNullStr(mContentSave)){
                    ToastUtil.showMessage("请输入回复内容");
                    return;
                }
                // The double-click guard runs after validation and blocks quick repeat taps from
                // sending duplicate save requests while one is in flight.
                if (NoDoubleClickUtils.isDoubleClick()){
                    ToastUtil.showMessage(R.string.NoDoubleClick);
                    return;
                }
                saveImTemplate(mContentSave,mId);
                break;
            //删除
            case R.id.rightToolbarTtitle:
                toDelete();
                break;


            //点击空白,键盘“down”
            case R.id.lay_outview:
                hintKbTwo(this);//点击空白隐藏键盘
                break;

            default:
                break;
        }


    }


}
