/*
 * Lets the user view and change the source duration, in minutes, for one department and inquiry
 * passed as intent extras. initData loads the current value into the edit box. The text watcher
 * and the save handler together reject values below 10. A successful save posts a sticky
 * RefreshSourceTimeIntervalEvent, hides the keyboard and closes the screen, while a failure keeps
 * it open.
 */
package com.evlalor.xkdoctor.view.serviceManage;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.WorkSourceCtrl;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.event.RefreshSourceTimeIntervalEvent;
import com.evlalor.xkdoctor.model.arrange.ArrangeWorkDayModel;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.NoDoubleClickUtils;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;

import org.greenrobot.eventbus.EventBus;

/**
     * 设置号源时长
     */
    public class SetSourceNumTimeActivity extends BaseAppCompatActivity implements View.OnClickListener {

        //标题栏
        private View mCommonBack;
        private TextView mTv_save;

        private EditText mEditTime;

        /**
         * Read from the intent in initData and used for both the load and the save request;
         * getStringExtra gives null when the extra was not passed.
         */
        private String mDeptId;
        private String mInquiryId;


        @Override
        protected void init() {

        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_set_source_num);

            // initView must run before initData and initListener, because both use mEditTime,
            // which is assigned there.
            initView();
            initData();
            initListener();
        }


        @Override
        protected void initView() {
            setImmerseLayout();
            setBottomBar();

            mCommonBack = findViewById(R.id.common_back);
            TextView tvCommonTitle = findViewById(R.id.common_title);
            tvCommonTitle.setVisibility(View.VISIBLE);
            tvCommonTitle.setText("设置号源时间");

            mTv_save = findViewById(R.id.rightToolbarTtitle);
            mTv_save.setVisibility(View.VISIBLE);
            mTv_save.setText("保存");


            mEditTime= findViewById(R.id.edit_time);


        }


        @Override
        protected void initData() {
            mDeptId = getIntent().getStringExtra(SConstant.deptId);
            mInquiryId = getIntent().getStringExtra(SConstant.inquiryId);

            //获取当前号源时长
            getInquirySourceTimeInterval( mDeptId,  mInquiryId);

        }

        /**
         * 处理号源时长的显示
         * @param bean
         */
        private void setSourceNumTime(ArrangeWorkDayModel bean) {
            mEditTime.setText(String.valueOf(bean.getTimeInterval()));

            //让输入框光标位置设置在文字的末尾
            mEditTime.setSelection(mEditTime.getText().toString().trim().length());
        }

        private void setNoSourceNumTime() {
            // Used both for a null parse result and for a failed request; the empty field it
            // leaves is rejected by the save handler.
            mEditTime.setText("");
        }

        @Override
        protected void initListener() {

            mCommonBack.setOnClickListener(this);
            mTv_save.setOnClickListener(this);


            mEditTime.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Only two-character entries are checked here. "05" parses to 5, which is
                    // below 10, so it is cleared with a toast, while "15" or "100" pass; one-digit
                    // entries are left to the save check.
                    String timeStr = s.toString().trim();
                    if(!StringUtils.isEmptyWithNullStr(timeStr) && timeStr.length()==2
                            && 10>Integer.valueOf(timeStr)){
                        ToastUtil.showMessage("号源时长不能少于10分钟");
                        // Clearing the field calls this watcher again with empty text, which the
                        // emptiness test skips, so the toast appears only once.
                        mEditTime.setText("");
                    }
                }
            });

        }


        /**
         * 获取当前号源设置
         */
        public void getInquirySourceTimeInterval(String deptId, String inquiryId)  {

            WorkSourceCtrl.getInquirySourceTimeInterval(deptId, inquiryId, new BaseApiCallback() {
                @Override
                protected void onAPISuccess(String mData ,String status,String msg) {

                    LogUtil.e("SetSourceNumTimeActivity--获取号源时长--成功,data = "+ mData);


                    // A parsed object is shown in the box; a null result from the parser is
                    // treated as no source duration set.
                    ArrangeWorkDayModel bean  = FastJsonUtil.getObject( mData,ArrangeWorkDayModel.class);
                    if(bean!=null ){
                        //处理显示
                        setSourceNumTime(bean);
                    }else{
                        //表示没有号源
                        setNoSourceNumTime();
                    }

                }

                @Override
                protected void onAPIFailure(String error_code ,String message,String status) {

                    LogUtil.e("SetSourceNumTimeActivity--获取号源时长-----失败！" + message);

                    //表示没有号源
                    setNoSourceNumTime();

                    ToastUtil.showMessage(message, SConstant.LongToastTime);

                }
            });
        }


        /**
         * 号源设置的保存
         * 分钟
         */
        public void saveInquirySourceTimeInterval(String deptId, String inquiryId,  String time)  {

            WorkSourceCtrl.saveInquirySourceTimeInterval(deptId, inquiryId, time, new BaseApiCallback() {
                @Override
                protected void onAPISuccess(String mData ,String status,String msg) {

                    LogUtil.e("SetSourceNumTimeActivity--设置号源时长--成功,data = " + mData);


                    //发送修改完成的消息
                    EventBus.getDefault().postSticky(new RefreshSourceTimeIntervalEvent());

                    //关闭键盘
                    hintKbTwo(SetSourceNumTimeActivity.this);

                    //关闭当前页面
                    finish();
                }

                @Override
                protected void onAPIFailure(String error_code ,String message,String status) {

                    LogUtil.e("SetSourceNumTimeActivity--设置号源时长-----失败！"+message);
                    ToastUtil.showMessage(message, SConstant.LongToastTime);
                }
            });
        }


        /**
         * 组件点击监听
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                //返回按钮
                case R.id.common_back:
                    //关闭键盘
                    hintKbTwo(SetSourceNumTimeActivity.this);
                    onBackPressed();
                    break;
                //保存
                case R.id.rightToolbarTtitle:
                    // When NoDoubleClickUtils reports a repeated click, only a toast is shown and
                    // no save request is sent.
                    if (NoDoubleClickUtils.isDoubleClick()) {
                        ToastUtil.showMessage(R.string.NoDoubleClick);
                    } else {

                        String timeStr = mEditTime.getText().toString().trim();
                        // Emptiness and single-digit entries are checked here; two-digit entries
                        // below 10 are handled by the text watcher above.
                        if(StringUtils.isEmptyWithNullStr(timeStr)){
                            ToastUtil.showMessage("请设置号源时长");
                            return;
                        }
                        // A one-character entry such as "5" stops here.
                        if(timeStr.length()<2){
                            ToastUtil.showMessage("号源时长不能少于10分钟");
                            return;
                        }

                        //调用设置方法
                        saveInquirySourceTimeInterval(mDeptId,mInquiryId,timeStr);

                    }
                    break;
            }
        }


    }
