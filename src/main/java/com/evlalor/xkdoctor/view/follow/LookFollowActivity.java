/*
 * Shows one follow-up plan's details as a list of sections, each with its questions. The screen
 * can open a question page, remind the patient to fill in a question, or switch to the plan
 * editor. init reads the plan id, the patient id and the "Enable" flag from the intent. The flag
 * decides whether editing and reminding are offered. The details are fetched again in every
 * onResume, and after a successful reminder, so the screen shows changes made elsewhere. outStatus
 * holds the plan's status from the last fetch.
 */
package com.evlalor.xkdoctor.view.follow;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.adapter.LookFollowAdapter;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.FollowCtrl;
import com.evlalor.xkdoctor.model.follow.SaveFollowDetailModel;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.MyIntentUtil;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 查看随访计划
 *
 */
public class LookFollowActivity extends BaseAppCompatActivity
        implements View.OnClickListener {

    private View mCommonBack;
    private RecyclerView mRecyclerview;
    private TextView tv_edit;
    private List<SaveFollowDetailModel.DetailListBean> mDataList = new ArrayList<>();
    private LookFollowAdapter mAdapter;
    private TextView mTv_noData, mTitle;
    /**
     * Plan id and patient id from the intent; both are passed on to the editor, and the plan id is
     * used to fetch details.
     */
    private String id = "", patientId = "";
    private int outStatus = 0;  //用来区分是否提前出组
    /**
     * False turns the screen read-only: the edit button is hidden and tapping a fill action does
     * nothing.
     */
    private boolean mEnable = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_follow);
        init();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void init() {
        id = getIntent().getStringExtra("id");
        patientId = getIntent().getStringExtra("patientId");
        mEnable = getIntent().getBooleanExtra("Enable", true);
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();
        mCommonBack = findViewById(R.id.common_back);
        mTitle = (TextView) findViewById(R.id.common_title);
        mTitle.setVisibility(View.VISIBLE);

        tv_edit = (TextView) findViewById(R.id.rightToolbarTtitle);
        if(mEnable){
            tv_edit.setText("编辑");
            tv_edit.setVisibility(View.VISIBLE);
        }else{
            tv_edit.setVisibility(View.GONE);
        }

        mTv_noData = (TextView) findViewById(R.id.tv_noData);

        mRecyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(LookFollowActivity.this);
        mRecyclerview.setLayoutManager(mLayoutManager);
        mAdapter = new LookFollowAdapter(LookFollowActivity.this, mDataList, mItemClickListener);
        mRecyclerview.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {

    }

    /**
     * Fetches the plan and refreshes the title, status and rows. If the detail list is null, the
     * current rows and views are left as they are. The empty-state text is shown only when the
     * whole response fails to parse.
     */
    private void getPlanDetail_orEdit() {
        FollowCtrl.getPlanDetail_orEdit(id, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String responseString, String message, String userJsonArray) {
                SaveFollowDetailModel mData = FastJsonUtil.getObject(responseString, SaveFollowDetailModel.class);
                if (mData != null) {
                    outStatus = mData.getStatus();
                    mTitle.setText(mData.getFollowUpName());

                    List<SaveFollowDetailModel.DetailListBean> temp = mData.getDetailList();

                    if (temp != null) {
                        mTv_noData.setVisibility(View.GONE);
                        mRecyclerview.setVisibility(View.VISIBLE);
                        // mDataList is kept equal to the adapter's rows so that click positions
                        // from the adapter index into the same sections.
                        mDataList.clear();
                        mDataList.addAll(temp);
                        mAdapter.setDataList(temp, outStatus);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    mTv_noData.setVisibility(View.VISIBLE);
                    mRecyclerview.setVisibility(View.GONE);
                }
            }

            @Override
            protected void onAPIFailure(String responseString, String message, String userJsonArray) {
                LogUtil.e("失败");
                ToastUtil.showMessage(message);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume covers the return from FillPlanActivity and also the first
        // display, since initData is empty.
        getPlanDetail_orEdit();
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        tv_edit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
            case R.id.rightToolbarTtitle:
                // Opens the editor for this plan with isEdit "0" and the patient id.
                Intent new_intent = new Intent(LookFollowActivity.this, FillPlanActivity.class);
                new_intent.putExtra("id", id);
                new_intent.putExtra("isEdit", "0");
                new_intent.putExtra("patientId", patientId);
                startActivity(new_intent);
                break;
        }
    }


    private LookFollowAdapter.ItemClickInterface mItemClickListener
            = new LookFollowAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(SaveFollowDetailModel.DetailListBean item, int position, int q_position, int type) {
            if (position > -1) {
                switch (type) {
                    case R.id.lay_itemView:
                        List<SaveFollowDetailModel.DetailListBean.QuestionListBean> temList = mDataList.get(position).getQuestionList();

                        if (temList != null && temList.size() > 0) {
                            // Only questions of type 0 open a web page; others do nothing on tap.
                            if (temList.get(q_position).getType() == 0) {
                                String id = temList.get(q_position).getId();
                                String web_status = "0";
                                //随访计划模板题
                                if (StringUtils.isEmptyWithNullStr(id)) {
                                    id = temList.get(q_position).getQuestionTemplateId();
                                    web_status = "1";
                                }
                                String q_URl = MyIntentUtil.web_question(id, web_status);

                                MyIntentUtil.WebActivity(LookFollowActivity.this, q_URl, true);
                            }
                        }
                        break;

                    case R.id.tv_fill:
                        // Reminders are sent only when the screen is enabled.
                        if (mEnable){
                            if (outStatus == 9) {  //如果提前出组了不执行
                                ToastUtil.showMessage("随访计划已提前结束");
                            }else{
                                // If the sections or their questions are empty, q_id stays empty
                                // and the reminder is still sent with it.
                                String q_id = "";
                                if(mDataList.size()>0){
                                    List<SaveFollowDetailModel.DetailListBean.QuestionListBean> temp = mDataList.get(position).getQuestionList();
                                    if(temp!=null&&temp.size()>0){
                                        q_id = temp.get(q_position).getId();
                                    }
                                }

                                FollowCtrl.remind(q_id, new BaseApiCallback() {
                                    @Override
                                    protected void onAPISuccess(String responseString, String message, String userJsonArray) {
                                        ToastUtil.showMessage("已提醒");
                                        // Fetches the plan again after a reminder so the rows show
                                        // the updated state.
                                        getPlanDetail_orEdit();
                                    }

                                    @Override
                                    protected void onAPIFailure(String responseString, String message, String userJsonArray) {
                                        ToastUtil.showMessage(message);
                                    }
                                });
                            }
                        }

                        break;
                }
            }

        }
    };
}
