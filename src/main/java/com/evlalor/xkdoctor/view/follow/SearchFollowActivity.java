/*
 * Shows a paged list of follow-up plans filtered by the text typed in the search box, fetching
 * each page through FollowCtrl.getListByStaff and rendering it in a RecyclerView. The callbacks
 * share mPageNum, hasNoMoreData, mDataList_plan and followUpName. Each text change resets to page
 * 1 and refetches. Load-more advances the page unless hasNoMoreData is set. A successful page
 * either replaces the list (page 1) or is appended to it (later pages), and a page shorter than
 * the page size ends paging. Tapping the form area of a row opens FillPlanActivity with that
 * plan's id and the patientId this activity was launched with.
 */
package com.evlalor.xkdoctor.view.follow;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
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

/** 搜索随访 */
public class SearchFollowActivity extends BaseAppCompatActivity implements View.OnClickListener {

    // 随访计划名
    private String followUpName = "";
    // 随访计划类型ID
    private String followUpTypeId = "";

    // 数据查询页码
    private int mPageNum = 1;
    /**
     * Kept as a string because it is passed to the API unchanged; it is also parsed with
     * Integer.valueOf to compare against page lengths, so it must stay a numeric string.
     */
    private String mPageSize = "10";
    // 是否没有更多数据
    private boolean hasNoMoreData;

    private View mCommonBack;
    // 没有数据时的显示
    private TextView mTv_noData;
    private DeletableEditText editText;
    // 上拉加载view
    private SmartRefreshLayout mRefreshLayout;

    private RecyclerView mRecyclerview_plan;
    // 显示数据集合
    private List<PlanListModel> mDataList_plan = new ArrayList<>();
    // adapter 显示
    private ChoseFollowPlanAdapter mAdapter_plan;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initData and initListener, because the request callbacks use
        // the adapter and views, and the listeners attach to views found in initView; init is
        // empty here.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_follow);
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
        setImmerseLayout();
        setBottomBar();
        mCommonBack = findViewById(R.id.common_back);
        TextView common_title = (TextView) findViewById(R.id.common_title);
        common_title.setVisibility(View.VISIBLE);
        common_title.setText("随访计划");
        editText = (DeletableEditText) findViewById(R.id.et_search);
        mTv_noData = (TextView) findViewById(R.id.tv_noData);

        mTv_noData = (TextView) findViewById(R.id.tv_noData);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.lay_refleshlayout);

        mRecyclerview_plan = (RecyclerView) findViewById(R.id.recyclerview_plan);
        mRecyclerview_plan.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the current list reference, but page 1 results replace that
        // reference, so setHisDataShowView hands the new list to the adapter again through
        // setDataList.
        mAdapter_plan = new ChoseFollowPlanAdapter(this,mDataList_plan, mItemClickListener_plan);
        mRecyclerview_plan.setAdapter(mAdapter_plan);

        // Pull-down refresh is switched off, so only load-more paging is reachable by gesture.
        mRefreshLayout.setEnableRefresh(false);

    }

    @Override
    protected void initData() {
        // The first request uses page 1 with empty name and type filters.
        getListByStaff(mPageNum,mPageSize);
    }

    // 查询随访计划
    public void getListByStaff(int pageNum, String pageSize) {
        showProgressDialog();
        // followUpName and followUpTypeId are read when the call is made, so each request uses the
        // latest search text.
        FollowCtrl.getListByStaff(String.valueOf(pageNum), pageSize,followUpName,followUpTypeId, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String code, String msg) {
                CommonOutPageModel modelPage = FastJsonUtil.getObject(data,CommonOutPageModel.class);
                // A missing model or empty list field counts as "no data"; on a later page this is
                // what ends paging.
                if (modelPage == null || StringUtils.isEmpty(modelPage.getList())) {
                    setNoDataView();
                    return;
                }

                List<PlanListModel> newDataList = FastJsonUtil.getListObjects(modelPage.getList(), PlanListModel.class);
                if (newDataList != null && newDataList.size() > 0) {
                    setHisDataShowView(newDataList);
                } else {
                    setNoDataView();
                }
            }

            @Override
            protected void onAPIFailure(String code, String msg, String data) {
                // 数据获取失败
                dismissProgressDialog();
                ToastUtil.showMessage(msg, SConstant.LongToastTime);
                setNoDataView();
            }
        });
    }

    // 设置随访OUT列表数据展示
    private void setHisDataShowView(List<PlanListModel> newList) {
        mRecyclerview_plan.setVisibility(View.VISIBLE);
        mTv_noData.setVisibility(View.GONE);
        // Example: with page size 10, if page 2 returns 4 rows then 10 > 4 sets hasNoMoreData, the
        // rows are appended, and the next load-more only closes the spinner.
        if (mPageNum > 1) {
            // 非第一页，追加数据
            if (Integer.valueOf(mPageSize) > newList.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
            mDataList_plan.addAll(newList);
        } else {
            // 第一页，替换数据
            mDataList_plan = newList;
            // A full first page of exactly 10 leaves hasNoMoreData false; the next load-more then
            // requests page 2, and an empty answer is handled by setNoDataView.
            if (Integer.valueOf(mPageSize) > newList.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
        }
        mAdapter_plan.setDataList(mDataList_plan);
        mAdapter_plan.notifyDataSetChanged();
        closeLoading();
        dismissProgressDialog();
    }

    // 加载无数据时设置
    private void setNoDataView() {
        // Any empty or failed response stops further paging. Only on page 1 is the empty-text view
        // shown; on later pages the rows already loaded stay visible. mPageNum keeps its
        // incremented value.
        hasNoMoreData = true;
        closeLoading();
        dismissProgressDialog();
        if (mPageNum == 1) {
            // 数据获取失败 或无数据时 显示空页面
            mRecyclerview_plan.setVisibility(View.GONE);
            mTv_noData.setVisibility(View.VISIBLE);
        } else {
            // 查询不是第一页
            mRecyclerview_plan.setVisibility(View.VISIBLE);
            mTv_noData.setVisibility(View.GONE);
        }
    }



    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        // 下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                LogUtil.e("--- SearchFollowActivity -- 下拉刷新 ---");
                // Resetting the page makes the next success replace the list instead of appending
                // to it.
                mPageNum = 1;
                hasNoMoreData = false;

                getListByStaff(mPageNum, mPageSize);
            }
        });

        // 上拉加载
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LogUtil.e("--- SearchFollowActivity -- 上拉加载更多 ---");
                // When the end has been reached, only the load-more spinner is stopped and no
                // request is sent.
                if (hasNoMoreData) {
                    closeLoading();
                } else {
                    mPageNum++;
                    getListByStaff(mPageNum, mPageSize);
                }
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            //编辑框内容改变之前调用
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            //编辑框内容改变时调用
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke starts a new page-1 query. The current rows are cleared at once
                // so results from the previous text are not shown while the request is pending.
                followUpName = s.toString();
                mDataList_plan.clear();
                mAdapter_plan.notifyDataSetChanged();
                mPageNum=1;
                getListByStaff(mPageNum, mPageSize);
            }

            //编辑框内容改变之后调用
            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private ChoseFollowAdapter.ItemClickInterface mItemClickListener = new ChoseFollowAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(PlanTypeModel model, int position, int click_tag) {
        }
    };

    private ChoseFollowPlanAdapter.ItemClickInterface mItemClickListener_plan = new ChoseFollowPlanAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(PlanListModel model, int position, int click_tag) {
            // Null rows are ignored.
            if (model == null){
                return;
            }
            // Only the tag of the form area acts; clicks carrying any other tag do nothing.
            if (R.id.lay_item_simpleForm == click_tag){
                // 查看随访表
                String patientId = getIntent().getStringExtra("patientId");
                // The patientId forwarded comes from this activity's own launch intent and is null
                // if the caller did not supply it.
                Intent intent = new Intent();
                intent.setClass(SearchFollowActivity.this,FillPlanActivity.class);
                intent.putExtra("id",model.getId());
                intent.putExtra("patientId",patientId);
                startActivity(intent);
            }
        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                // The keyboard is hidden before leaving the screen.
                hintKbTwo(SearchFollowActivity.this);
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * 结束刷新和加载
     */
    public void closeLoading() {
        // 关闭loading
        mRefreshLayout.finishRefresh();
        // Both states are ended because this is called from the success path and the no-data path,
        // whichever gesture started the load.
        mRefreshLayout.finishLoadMore();
    }

}
