/*
 * Shows a list of DeptBean rows through a BaseQuickAdapter, which displays an inflated empty
 * layout when it has no rows. Pull-to-refresh is turned off in initView. Load-more either advances
 * mPageNum or, when hasNoMoreData is set, stops the loading indicator. The refresh listener clears
 * the list and resets the paging counters. Tapping a row only shows a toast, and tapping a child
 * view only reads that row's item.
 */
package com.evlalor.xkdoctor.view.me;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.adapter.NewPatientReportAdapter;
import com.evlalor.xkdoctor.model.consult.DeptBean;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class NewPatientReportActivity extends BaseAppCompatActivity implements View.OnClickListener {
    private static final String TAG = "NewPatientReportActivity";
    private View mCommonBack;
    /**
     * Load-more increments this and refresh resets it to 1.
     */
    private int mPageNum = 1;
    private String mPageSize = "10";
    private boolean hasNoMoreData;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * This list is passed to the adapter's constructor and is cleared by the refresh listener.
     */
    private List<DeptBean> mDataList = new ArrayList<>();
    private NewPatientReportAdapter mAdapter;
    private RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_report);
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
        common_title.setText("新报道患者");
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.lay_refleshlayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);

        LinearLayoutManager mRecyclerViewLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mRecyclerViewLayoutManager);
        // The adapter is created before initListener runs, which attaches its click listeners;
        // onCreate calls initView first for this reason.
        mAdapter = new NewPatientReportAdapter(mDataList);
        mRecyclerView.setAdapter(mAdapter);

        // With a null parent the inflated view gets no layout params from a container; the adapter
        // shows it in place of rows while the list is empty.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
        mAdapter.setEmptyView(emptyView);

        // With refresh disabled, a pull-down gesture does not start a refresh, so the refresh
        // listener below is not triggered by the user.
        mRefreshLayout.setEnableRefresh(false);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

        mCommonBack.setOnClickListener(this);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                LogUtil.e("--- " + TAG + " --  下拉刷新 ---");
                mPageNum = 1;
                hasNoMoreData = false;
                mDataList.clear();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LogUtil.e("--- " + TAG + " -- 上拉加载更多 ---");
                // When the flag is set, the indicator is stopped right away and the page counter
                // is left unchanged.
                if (hasNoMoreData) {
                    closeLoading();
                    return;
                }
                mPageNum++;
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ToastUtil.showMessage("进入聊天页面");
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter != null) {
                    adapter.getItem(position);
                }
            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:  // 返回
                onBackPressed();
                break;
        }
    }


    /**
     * Stops both the refresh and the load-more indicators so that whichever gesture is active
     * ends.
     */
    public void closeLoading() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

}
