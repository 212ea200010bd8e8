/*
 * Shows one repeat-prescription consultation and lets the doctor refuse it, accept it, or enter
 * its chat. init reads the record id and display flags from the launching Intent, and initView
 * uses those flags to pick which bottom bar is shown, so init must run first. initData then asks
 * RecipeCtrl for the detail, and the success callback fills the patient header and the
 * prescription list. The same record id is passed to each server call and to each screen opened
 * from here. Accepting goes through ConsultCtrl and then opens the chat, while entering the chat
 * goes through RecipeCtrl and opens either the chat or a web case page.
 */
package com.evlalor.xkdoctor.view.continuation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evlalor.xkdoctor.MyApplication;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.adapter.ContinuationCheckAdapter;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.ConsultCtrl;
import com.evlalor.xkdoctor.common.localctrl.RecipeCtrl;
import com.evlalor.xkdoctor.config.GlideConfig;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.event.OrderChangeStatusEvent;
import com.evlalor.xkdoctor.event.RefleshHomeDataEvent;
import com.evlalor.xkdoctor.model.ListByDoctorModel;
import com.evlalor.xkdoctor.model.consult.InquiryBean;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.MyIntentUtil;
import com.evlalor.xkdoctor.utils.NoDoubleClickUtils;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.IM.ImgConsult.RefuseSetActivity;
import com.evlalor.xkdoctor.view.IM.ImgConsult.SingleChatActivity;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ContinuationCheckActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private View mCommonBack;
    /**
     * Record id taken from the "defaultIntentKey" extra; it is the key for the detail request,
     * accept, continue and refuse calls.
     */
    private String mInquiryRecId;
    private String mShowButtonFlag;
    /**
     * True only when the "showButtonFlag" extra equals "showEnterChatRoom"; it selects the
     * chat-entry bar over the refuse/agree bar.
     */
    private boolean showEnterChatRoom;
    private TextView mDivider_line;
    private View mLay_bottomToChat;
    private View mLay_bottom;
    private TextView mTv_gotoChatRoom;
    private TextView mTv_refuse;
    private TextView mTv_agree;

    private ImageView mImg_headview;
    private TextView mTv_patientName;
    private TextView mTv_patientGender;
    private TextView mTv_patientAge;
    private TextView mTv_diagnose;
    private TextView mTv_jiuzhenMan;
    private TextView mTv_typeName;
    private TextView mTv_doctorName;
    private TextView mTv_position;
    private TextView mTv_deptName;
    private TextView mTv_time;

    private RecyclerView mRecyclerview;
    private ContinuationCheckAdapter mAdapter;
    /**
     * Starts empty so the adapter can be built before the network reply; setShowDataView replaces
     * it with the parsed list.
     */
    private List<ListByDoctorModel> mDataList = new ArrayList<>();
    private String mHisFlag;//标记当前是否在查看历史聊天
    /**
     * The initial 2 is always overwritten in init, where a missing "Status" extra yields 0.
     */
    private int mStatus = 2;

    private String mEnterFlag;//从哪里进入查看续方的界面的标记

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_continuation_check);
        init();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void init() {
        MyApplication.getInstance().addActivity(this);
        //获得inquiryRecId
        mInquiryRecId = getIntent().getStringExtra("defaultIntentKey");
        mShowButtonFlag = getIntent().getStringExtra("showButtonFlag");
        mHisFlag = getIntent().getStringExtra("LookHisIM");
        mStatus = getIntent().getIntExtra("Status", 0);
        mEnterFlag = getIntent().getStringExtra("EnterFlag");
        // Comparing from the literal side means a missing extra (null) simply gives false instead
        // of throwing.
        if ("showEnterChatRoom".equals(mShowButtonFlag)) {
            showEnterChatRoom = true;
        } else {
            showEnterChatRoom = false;
        }
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();
        mCommonBack = findViewById(R.id.common_back);
        TextView mCommonTitle = (TextView) findViewById(R.id.common_title);
        mCommonTitle.setVisibility(View.VISIBLE);
        mCommonTitle.setText("续方咨询");
        mImg_headview = (ImageView) findViewById(R.id.img_headview);
        mTv_patientName = (TextView) findViewById(R.id.tv_patientName);
        mTv_patientGender = (TextView) findViewById(R.id.tv_patientGender);
        mTv_patientAge = (TextView) findViewById(R.id.tv_patientAge);
        mTv_diagnose = (TextView) findViewById(R.id.tv_diagnose);
        mTv_jiuzhenMan = (TextView) findViewById(R.id.tv_jiuzhenMan);
        mTv_typeName = (TextView) findViewById(R.id.tv_typeName);
        mTv_doctorName = (TextView) findViewById(R.id.tv_doctorName);
        mTv_position = (TextView) findViewById(R.id.tv_position);
        mTv_deptName = (TextView) findViewById(R.id.tv_deptName);
        mTv_refuse = (TextView) findViewById(R.id.tv_refuse);
        mTv_agree = (TextView) findViewById(R.id.tv_agree);
        mTv_gotoChatRoom = (TextView) findViewById(R.id.tv_gotoChatRoom);
        mTv_time = (TextView) findViewById(R.id.tv_time);

        mDivider_line = (TextView) findViewById(R.id.divider_line);

        mLay_bottom = findViewById(R.id.lay_bottom);
        mLay_bottomToChat = findViewById(R.id.lay_bottomToChat);

        // Three layouts: history viewing hides both bars and the divider; otherwise the divider
        // shows plus exactly one bar, chosen by showEnterChatRoom.
        if ("LookHisIM".equals(mHisFlag)) {
            mLay_bottom.setVisibility(View.GONE);
            mLay_bottomToChat.setVisibility(View.GONE);
            mDivider_line.setVisibility(View.GONE);
        } else {
            //显示分割线
            mDivider_line.setVisibility(View.VISIBLE);
            if (showEnterChatRoom) {
                //进入会话
                mLay_bottom.setVisibility(View.GONE);
                mLay_bottomToChat.setVisibility(View.VISIBLE);
            } else {
                mLay_bottom.setVisibility(View.VISIBLE);
                mLay_bottomToChat.setVisibility(View.GONE);
            }
        }


        mRecyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the empty list now; setShowDataView later swaps in the parsed
        // prescriptions.
        mAdapter = new ContinuationCheckAdapter(this, mDataList, null);
        mRecyclerview.setAdapter(mAdapter);
    }

    /**
     * Fills the header from the detail bean and hands the decoded prescriptions to the adapter; it
     * runs only after the bean has been checked to have an id.
     */
    private void setShowDataView(InquiryBean model) {
        // Empty values show as an empty string; every field except the name gets a leading space
        // before its value. The patient name is used both here and as the visiting person below.
        mTv_patientName.setText(StringUtils.isEmpty(model.getPatientName()) ? "" : model.getPatientName());
        mTv_patientAge.setText(StringUtils.isEmpty(model.getPatientAge()) ? "" : " " + model.getPatientAge());
        mTv_diagnose.setText(StringUtils.isEmpty(model.getIcdName()) ? "" : " " + model.getIcdName());
        mTv_jiuzhenMan.setText(StringUtils.isEmpty(model.getPatientName()) ? "" : " " + model.getPatientName());
        mTv_typeName.setText(StringUtils.isEmpty(model.getInquiryName()) ? "" : " " + model.getInquiryName());
        mTv_doctorName.setText(StringUtils.isEmpty(model.getStaffName()) ? "" : " " + model.getStaffName());
        mTv_position.setText(StringUtils.isEmpty(model.getTitleName()) ? "" : " " + model.getTitleName());
        mTv_deptName.setText(StringUtils.isEmpty(model.getDeptName()) ? "" : " " + model.getDeptName());
        String startTime = model.getStartTime();
        if (!StringUtils.isEmpty(startTime)) {
            //接口中返回的时间带有时分秒，，只需要截取前面的年月日即可
            if (startTime.length() > 9) {
                mTv_time.setText(startTime.substring(0, 10));
            }
        }
        // Only gender code 2 shows female text and the girl avatar; any other code, including 0,
        // shows male and the boy avatar.
        if (2 == model.getPatientGender()) {
            mTv_patientGender.setText("女");
            Glide.with(this).load(R.drawable.defaulthead_girl).apply(GlideConfig.getOptionsWithCircleTransform(this)).into(mImg_headview);
        } else {
            mTv_patientGender.setText("男");
            Glide.with(this).load(R.drawable.defaulthead_boy).apply(GlideConfig.getOptionsWithCircleTransform(this)).into(mImg_headview);
        }
        //处方模块
        String recipes = model.getRecipes();
        if (!StringUtils.isEmpty(recipes)) {
            List<ListByDoctorModel> listByDoctorModels = FastJsonUtil.getListObjects(recipes, ListByDoctorModel.class);
            // A failed decode (null) or an empty array leaves the current list and adapter
            // untouched.
            if (listByDoctorModels != null && listByDoctorModels.size() > 0) {
                mDataList = listByDoctorModels;
                // The new list is given to the adapter before notifyDataSetChanged, so the redraw
                // reads the fresh items.
                mAdapter.setDataList(mDataList);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void initData() {
        //通过inquiryRecId获得接口数据
        getDetailForContinue(mInquiryRecId);
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        mTv_refuse.setOnClickListener(this);
        mTv_agree.setOnClickListener(this);
        mTv_gotoChatRoom.setOnClickListener(this);
    }

    //获取续方咨询 详情
    private void getDetailForContinue(String inquiryRecId) {
        RecipeCtrl.getDetailForContinue(inquiryRecId, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String message, String isOtherLogin) {
                LogUtil.e("ContinuationCheckActivity -- 获取续方咨询详情--成功,返回data = " + data);
                InquiryBean bean = FastJsonUtil.getObject(data, InquiryBean.class);
                // The reply counts as valid only when it decodes and carries a non-empty id;
                // anything else shows a failure toast instead of partial data.
                if (bean != null && !StringUtils.isEmpty(bean.getId())) {
                    setShowDataView(bean);
                } else {
                    ToastUtil.showMessage("获取续方咨询详情数据失败");
                }
            }

            @Override
            protected void onAPIFailure(String code, String message, String isOtherLogin) {
                LogUtil.e("ContinuationCheckActivity -- 获取续方咨询详情--失败！" + message);
                // On failure the server's message is shown as a long toast and the header stays
                // blank.
                ToastUtil.showMessage(message, SConstant.LongToastTime);
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
            case R.id.tv_refuse:
                // The refuse screen receives the record id under the same "defaultIntentKey" key
                // this screen was started with.
                Intent intent = new Intent(ContinuationCheckActivity.this, RefuseSetActivity.class);
                intent.putExtra("defaultIntentKey", mInquiryRecId);
                startActivity(intent);
                //这句话只能调用在startActivity或者finish之后
                overridePendingTransition(R.anim.in_bottomtoup, 0);
                break;
            case R.id.tv_agree:
                // Only the agree button checks NoDoubleClickUtils and returns early on a repeat
                // tap, so startInquiry is not sent twice.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                startInquiry(mInquiryRecId);

                break;
            case R.id.tv_gotoChatRoom:
                startInquiryForContinue(mInquiryRecId);
                break;

        }
    }

    /**
     * 接诊
     */
    public void startInquiry(final String inquiryRecId) {
        // The progress dialog is dismissed in both callbacks, so it closes whether the accept
        // request succeeds or fails.
        setDialogCancelable();
        showProgressDialog();
        // The false argument is passed unchanged to ConsultCtrl.startInquiry.
        ConsultCtrl.startInquiry(inquiryRecId, false, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String message, String isOtherLogin) {
                dismissProgressDialog();
                LogUtil.e("接诊--成功,data = " + data);
                //接诊网络请求成功后直接跳转至聊天界面
                Intent intent = new Intent(ContinuationCheckActivity.this, SingleChatActivity.class);
                // The chat is opened with the record id, the chat-entry flag and the current
                // history flag.
                intent.putExtra("defaultIntentKey", inquiryRecId);
                intent.putExtra("showButtonFlag", "showEnterChatRoom");
                intent.putExtra("LookHisIM", mHisFlag);//"LookHisIM" 代表查看历史消息
                //EventBus发送事件------- 接受数据状态(接受状态、拒绝状态)
                EventBus.getDefault().postSticky(new OrderChangeStatusEvent(true));
                //EventBus发送事件刷新首页的全部数据；
                EventBus.getDefault().postSticky(new RefleshHomeDataEvent());
                //手动更改底部的显示
                mLay_bottom.setVisibility(View.GONE);
                mLay_bottomToChat.setVisibility(View.VISIBLE);
                startActivity(intent);
            }

            @Override
            protected void onAPIFailure(String code, String message, String isOtherLogin) {
                dismissProgressDialog();
                LogUtil.e("接诊----失败！" + message);
                ToastUtil.showMessage(message, SConstant.LongToastTime);
            }
        });
    }

    //同意续方操作
    public void startInquiryForContinue(final String inquiryRecId) {
        // Unlike startInquiry, no progress dialog or repeat-tap check is used on this path.
        RecipeCtrl.startInquiryForContinue(inquiryRecId, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String message, String isOtherLogin) {
                LogUtil.e("同意续方操作成功,data = " + data);
                // The destination depends on the "EnterFlag" extra: only "AgreeToContinueInquiry"
                // opens the chat, and any other value, including null, opens the case web page.
                if ("AgreeToContinueInquiry".equals(mEnterFlag)) {
                    Intent intent = new Intent(ContinuationCheckActivity.this, SingleChatActivity.class);
                    intent.putExtra("defaultIntentKey", inquiryRecId);
                    intent.putExtra("EnterFlag", "AgreeToContinueInquiry");
                    startActivity(intent);
                } else {
                    // The URL is built from the record id and mStatus as text, so a screen started
                    // without a "Status" extra passes "0".
                    String url = MyIntentUtil.getBinLiWebUrl(inquiryRecId, String.valueOf(mStatus));
                    LogUtil.e("--新开web(病历页)页面的url ： " + url);
                    MyIntentUtil.WebActivity(ContinuationCheckActivity.this, url, true);
                }
            }

            @Override
            protected void onAPIFailure(String code, String message, String isOtherLogin) {
                LogUtil.e("同意续方操作成功 ----失败！" + message);
                // On failure the server's message is shown as a long toast and no screen is
                // opened.
                ToastUtil.showMessage(message, SConstant.LongToastTime);
            }
        });
    }
}
