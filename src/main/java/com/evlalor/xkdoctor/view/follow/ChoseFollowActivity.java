/*
 * Lets the user pick a follow-up plan for a patient from two linked lists. The activity loads the
 * plan categories first and appends a local category with id "0". It then selects the first
 * category and fetches that category's plans page by page into a second list. Flow: onCreate calls
 * init (reads patientId), then initView, then initData (getLeftData), whose success path sets
 * followUpTypeId and calls getListByStaff. Results go to setHisDataShowView or setNoDataView. The
 * callbacks share mPageNum, hasNoMoreData, followUpTypeId and mDataList_plan, and tapping a
 * category resets paging and refetches.
 */
package com.evlalor.xkdoctor.view.follow;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.adapter.ChoseFollowAdapter;
import com.evlalor.xkdoctor.adapter.ChoseFollowPlanAdapter;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.FollowCtrl;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.model.CommonOutPageModel;
import com.evlalor.xkdoctor.model.follow.PlanListModel;
import com.evlalor.xkdoctor.model.follow.PlanTypeModel;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.evlalor.xkdoctor.widget.DeletableEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择随访计划
 * */
public class ChoseFollowActivity extends BaseAppCompatActivity implements View.OnClickListener{
    private View mCommonBack;//后退键
    private DeletableEditText editText;
    private TextView tv_toSearch;
    private RecyclerView mRecyclerview,mRecyclerview_plan;
    private ChoseFollowAdapter mAdapter;
    private ChoseFollowPlanAdapter mAdapter_plan;
    /**
     * Holds the same PlanTypeModel objects that getLeftData hands to the category adapter, so
     * toggling selection on these entries changes the objects the adapter draws.
     */
    private List<PlanTypeModel> mDataList = new ArrayList<>();
    private SmartRefreshLayout mRefreshLayout;
    private TextView mTv_noData;

    /** 是否没有更多数据*/
    private boolean hasNoMoreData;
    /**
     * Read from the launching intent in init and forwarded unchanged to both the search screen and
     * the plan form screen.
     */
    private String patientId;
    /**
     * Nothing in this class assigns it, so every plan query here is sent with an empty name
     * filter.
     */
    private String followUpName = "";
    /**
     * Category id sent with each plan query, set to the first category after loading and to the
     * tapped category afterwards.
     */
    private String followUpTypeId = "";
    /**
     * One-based page number; setHisDataShowView appends results when it is above 1 and replaces
     * the list when it is 1.
     */
    private int mPageNum = 1;
    /**
     * Kept as a string because it goes to the API as-is, and it is parsed with Integer.valueOf
     * only to detect the last page.
     */
    private String mPageSize ="10";
    /** 选中类别的随访计划列表*/
    private List<PlanListModel> mDataList_plan = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_follow);
        // initView must run before initListener, because the listeners are attached to the views
        // it looks up.
        init();
        initView();
        initData();
        initListener();
    }
    @Override
    protected void init() {
        Intent intent = getIntent();
        patientId = intent.getStringExtra("patientId");
    }
    @Override
    protected void initView() {
            //隐藏通知栏
            setImmerseLayout();
            setBottomBar();

        mCommonBack = findViewById(R.id.common_back);

        TextView tv_title = (TextView) findViewById(R.id.common_title);
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText("选择随访计划");


        editText = (DeletableEditText) findViewById(R.id.et_search);
        tv_toSearch = (TextView) findViewById(R.id.tv_toSearch);
        mRecyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; getLeftData supplies the category list later through setDataList.
        mAdapter = new ChoseFollowAdapter(this, null, mItemClickListener);
        mRecyclerview.setAdapter(mAdapter);

        mTv_noData = (TextView) findViewById(R.id.tv_noData);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.lay_refleshlayout);
        mRecyclerview_plan = (RecyclerView) findViewById(R.id.recyclerview_plan);
        mRecyclerview_plan.setLayoutManager(new LinearLayoutManager(this));
        // Bound to the initial plan list, but setHisDataShowView may swap the field for a new
        // list, which is why it calls setDataList again.
        mAdapter_plan = new ChoseFollowPlanAdapter(this, mDataList_plan, mItemClickListener_plan);
        mRecyclerview_plan.setAdapter(mAdapter_plan);
        //不让刷新 只让加载更多
        mRefreshLayout.setEnableRefresh(false);
    }



    @Override
    protected void initData() {
        getLeftData();
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        tv_toSearch.setOnClickListener(this);
        // 刷新和加载事件处理
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                LogUtil.e("--- ChoseFollowActivity -- 下拉刷新 ---");
                // Refresh is disabled in initView, so this only matters if refresh is enabled; it
                // restarts paging from the first page.
                mPageNum = 1;
                hasNoMoreData = false;
                getListByStaff(mPageNum, mPageSize
                );
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                LogUtil.e("--- ChoseFollowActivity -- 上拉加载更多 ---");
                // Set after a short page or any no-data or failure outcome; the footer is just
                // stopped and no request is sent.
                if (hasNoMoreData){
                    closeLoading();
                }else {
                    // The page is advanced before the request, so after a full first page of 10
                    // items this asks for page 2, and its results are appended.
                    mPageNum++;
                    getListByStaff(mPageNum, mPageSize
                    );
                }
            }
        });
    }


    /**
     * 查询随访计划类别
     * */
    public void getLeftData(){
        FollowCtrl.getListType("200", new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String res, String msg, String errType) {
                CommonOutPageModel totalModel = FastJsonUtil.getObject(res, CommonOutPageModel.class);
                if (totalModel != null){
                    // With an empty list string, no categories are shown and no plan query is
                    // started.
                    if (! StringUtils.isEmpty(totalModel.getList())){
                        List<PlanTypeModel> planTypeList = FastJsonUtil.getListObjects(totalModel.getList(), PlanTypeModel.class);
                        if (planTypeList != null && planTypeList.size() > 0){
                            // A local category with id "0" is appended at the end; the else branch
                            // builds the same entry alone, so at least one category exists to
                            // select.
                            PlanTypeModel planTypeModel = new PlanTypeModel();
                            planTypeModel.setDictValue("其他");
                            planTypeModel.setId("0");
                            planTypeList.add(planTypeModel);
                            // The first entry becomes selected and queried. For example,
                            // categories A and B give the list A, B, 其他, with A highlighted and
                            // followUpTypeId set to A's id.
                            planTypeList.get(0).setSelected(true);

                            // Filled with addAll, which assumes getLeftData runs once; a second
                            // call would duplicate entries.
                            mDataList.addAll(planTypeList);
                            mAdapter.setDataList(planTypeList);
                            mAdapter.notifyDataSetChanged();

                            followUpTypeId = planTypeList.get(0).getId();
                            getListByStaff(mPageNum, mPageSize
                            );
                        }else {
                            List<PlanTypeModel> dataList = new ArrayList<>();
                            PlanTypeModel planTypeModel = new PlanTypeModel();
                            planTypeModel.setDictValue("其他");
                            planTypeModel.setId("0");
                            dataList.add(planTypeModel);
                            dataList.get(0).setSelected(true);
                            mDataList.addAll(dataList);
                            mAdapter.setDataList(dataList);
                            mAdapter.notifyDataSetChanged();

                            followUpTypeId = dataList.get(0).getId();
                            getListByStaff(mPageNum, mPageSize
                            );
                        }
                    }
                }
            }

            @Override
            protected void onAPIFailure(String res, String msg, String errType) {
                ToastUtil.showMessage(msg);
            }
        });
    }

    /**
     * 查询某大类别下随访计划
     * */
    public void getListByStaff(int pageNum, String pageSize){
        // The dialog is dismissed by whichever display path the response takes.
        showProgressDialog();
        FollowCtrl.getListByStaff(String.valueOf(pageNum),
                pageSize,
                followUpName,
                followUpTypeId,
                new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String res, String msg, String errType) {
                // A null model, an empty list string or an empty parsed list each lead to
                // setNoDataView.
                CommonOutPageModel totalModel = FastJsonUtil.getObject(res, CommonOutPageModel.class);
                if (totalModel != null){
                    if (! StringUtils.isEmpty(totalModel.getList())){
                        List<PlanListModel> planListModels = FastJsonUtil.getListObjects(totalModel.getList(), PlanListModel.class);
                        if (planListModels != null && planListModels.size() > 0){
                            setHisDataShowView(planListModels);
                        }else {
                            setNoDataView();
                        }
                    }else {
                        setNoDataView();
                    }
                }else {
                    setNoDataView();
                }
            }

            @Override
            protected void onAPIFailure(String res, String msg, String errType) {
                // setNoDataView also dismisses the dialog, so dismissal happens twice on this
                // path.
                dismissProgressDialog();
                ToastUtil.showMessage(msg, SConstant.LongToastTime);
                setNoDataView();
            }
        });
    }

    private void setHisDataShowView(List<PlanListModel> hisList){
        mRecyclerview_plan.setVisibility(View.VISIBLE);
        mTv_noData.setVisibility(View.GONE);
        if (mPageNum > 1){
            // A page shorter than the page size marks the end. For example, 7 items with size 10
            // set hasNoMoreData; exactly 10 leave it false, so the next load may come back empty
            // and reach setNoDataView.
            if(Integer.valueOf(mPageSize)>hisList.size()){//到达底部
                hasNoMoreData = true;
            }else {
                hasNoMoreData = false;
            }
            mDataList_plan.addAll(hisList);
        }else {
            // The field now references the response list itself rather than the list the adapter
            // was given, so setDataList below re-points the adapter.
            mDataList_plan = hisList;
            if(Integer.valueOf(mPageSize)>hisList.size()){//到达底部
                hasNoMoreData = true;
            }else {
                hasNoMoreData = false;
            }
        }
        mAdapter_plan.setDataList(mDataList_plan);
        mAdapter_plan.notifyDataSetChanged();
        closeLoading();
        dismissProgressDialog();
    }

    private void setNoDataView() {
        // On the first page, the empty-state text replaces the list. On later pages the items
        // already loaded stay visible and only further loading stops.
        hasNoMoreData = true;
        closeLoading();
        dismissProgressDialog();
        if (mPageNum == 1) {
            mRecyclerview_plan.setVisibility(View.GONE);
            mTv_noData.setVisibility(View.VISIBLE);
        } else {
            mRecyclerview_plan.setVisibility(View.VISIBLE);
            mTv_noData.setVisibility(View.GONE);
        }
    }

    //事件监听
    @Override
    public void onClick(View v) {
        // Back hides the soft keyboard before leaving.
        switch (v.getId()){
            case R.id.common_back:
                hintKbTwo(this);
                onBackPressed();
                break;
            case R.id.tv_toSearch:
                //搜索
                Intent searchIntent = new Intent(ChoseFollowActivity.this, SearchFollowActivity.class);
                // The search screen receives only the patient id; the text in editText is not read
                // here.
                searchIntent.putExtra("patientId",patientId);
                startActivity(searchIntent);
                break;
        }
    }

    //列表事件监听
    private ChoseFollowAdapter.ItemClickInterface mItemClickListener = new ChoseFollowAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(PlanTypeModel item, int operaType, int position) {
            // Only clicks whose position argument equals the lay_item_simpleForm view id are
            // handled.
            if (item != null && R.id.lay_item_simpleForm == position) {
                for (int i = 0; i < mDataList.size(); i++) {
                    // Entries are matched by id: the match is marked selected and the rest
                    // unselected. A request is issued for every matching entry, so duplicate ids
                    // would trigger duplicate queries.
                    if (item.getId().equals(mDataList.get(i).getId())) {
                        mDataList.get(i).setSelected(true);
                        mAdapter.notifyDataSetChanged();

                        // Old plans are cleared at once so the previous category's items vanish
                        // while loading. Resetting mPageNum makes the response replace the list
                        // rather than append to it.
                        mDataList_plan.clear();
                        mAdapter_plan.notifyDataSetChanged();
                        mPageNum = 1;
                        followUpTypeId = item.getId();
                        getListByStaff(mPageNum, mPageSize
                        );
                    } else {
                        mDataList.get(i).setSelected(false);
                    }
                }
            }
        }
    };
    private ChoseFollowPlanAdapter.ItemClickInterface mItemClickListener_plan = new ChoseFollowPlanAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(PlanListModel item, int operaType, int position) {
            // Same view-id check as the category list; the chosen plan's id and the patient id are
            // passed to the form screen.
            if (item != null && R.id.lay_item_simpleForm == position) {
                //填写随访表单
                Intent fillIntent = new Intent(ChoseFollowActivity.this, FillPlanActivity.class);
                fillIntent.putExtra("id",item.getId());
                fillIntent.putExtra("patientId",patientId);
                startActivity(fillIntent);
            }
        }
    };



    /**
     * 关闭加载框
     * */
    public void closeLoading() {
        // Both finishes are called so the indicator stops whether a refresh or a load-more was in
        // progress.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }
}
