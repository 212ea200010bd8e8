/*
 * Shows the doctor's fans as a paged list that supports pull-to-refresh and load-more. initData
 * fetches whichever page mPageNum currently holds. Refresh resets the page to 1 before fetching,
 * and load-more increments it unless hasNoMoreData is set. On a successful response the page JSON
 * is parsed twice: first into an outer page model, then from that model's list string into
 * MyFansListModel items. Page 1 replaces the shown list and later pages append to it. Every
 * response path ends with closeLoading, which stops the refresh layout's indicators.
 */
package com.evlalor.xkdoctor.view.me;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.adapter.FansListAdapter;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.SettingCtrl;
import com.evlalor.xkdoctor.common.webctrl.WebCtrl;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.model.CommonOutPageModel;
import com.evlalor.xkdoctor.model.QuestionResultModel;
import com.evlalor.xkdoctor.model.me.MyFansListModel;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.MyIntentUtil;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/*
 *  我的粉丝列表
 */

public class MyFansListActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private View mCommonBack;
    private RecyclerView mRecyclerview;
    private List<MyFansListModel> mDataList = new ArrayList<>();
    private SmartRefreshLayout mRefreshLayout;
    private FansListAdapter mAdapter;
    /**
     * Pages are numbered from 1. setHasDataShowView and setNoDataView treat page 1 as a fresh list
     * and any higher page as an extra page.
     */
    private int mPageNum = 1;
    /**
     * Kept as a String because it is passed straight to the API call; it is parsed with
     * Integer.valueOf whenever it is compared with a result count.
     */
    private String mPageSize = "10";
    /**
     * Set when a page comes back shorter than mPageSize or empty; while it is set, load-more only
     * stops the indicator and fetches nothing.
     */
    private boolean hasNoMoreData;
    private TextView mTv_noData;
    private FansListAdapter.ItemClickInterface mItemClickListener = new FansListAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(QuestionResultModel model, int position) {

        }
    };

    @Override
    protected void init() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans_list);
        init();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();
        mCommonBack = findViewById(R.id.common_back);

        TextView common_title = (TextView) findViewById(R.id.common_title);
        common_title.setVisibility(View.VISIBLE);
        common_title.setText("我的粉丝");

        mTv_noData = (TextView) findViewById(R.id.tv_noData);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.lay_refleshlayout);
        mRecyclerview = (RecyclerView) findViewById(R.id.recyclerview);

        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new FansListAdapter(this, mDataList, mItemClickListener);
        mRecyclerview.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {

        getMyFansList(mPageNum, mPageSize);
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                LogUtil.e("--- MyFansListActivity -- 下拉刷新 ---");

                // The counters are reset before the fetch, so the response is treated as page 1
                // and replaces the whole list.
                mPageNum = 1;
                hasNoMoreData = false;
                initData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LogUtil.e("--- MyFansListActivity -- 上拉加载更多 ---");
                if (hasNoMoreData) {
                    closeLoading();
                    return;
                }
                // The page is advanced before the fetch, because initData reads mPageNum to decide
                // which page to request.
                mPageNum++;
                initData();
            }
        });
    }

    // 我的粉丝列表
    private void getMyFansList(int pageNum, String pageSize) {
        SettingCtrl.getMyFansList(String.valueOf(pageNum), pageSize, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String json, String msg, String resultExt) {
                LogUtil.e("我的粉丝列表 --数据成功  = " + json);

                // The list is shown at once; the calls below hide it again if the page turns out
                // to be empty on page 1.
                mRecyclerview.setVisibility(View.VISIBLE);
                mTv_noData.setVisibility(View.GONE);
                CommonOutPageModel outModel = FastJsonUtil.getObject(json, CommonOutPageModel.class);

                // outModel.getList() is itself a JSON string, so it is parsed a second time into
                // the item list. A null model, an empty string or an empty parsed list all go to
                // setNoDataView.
                if (null != outModel && !StringUtils.isEmpty(outModel.getList())) {
                    String itemListStr = outModel.getList();
                    List<MyFansListModel> itemList = FastJsonUtil.getListObjects(itemListStr, MyFansListModel.class);
                    if (null != itemList && itemList.size() > 0) {
                        setHasDataShowView(itemList);
                    } else {
                        setNoDataView();
                    }
                } else {
                    setNoDataView();
                }
                closeLoading();

            }

            @Override
            protected void onAPIFailure(String errorCode, String msg, String resultExt) {
                LogUtil.e("我的粉丝列表 --数据失败！" + msg);
                setNoDataView();
                closeLoading();

                ToastUtil.showMessage(msg, SConstant.LongToastTime);
            }
        });
    }


    // 有数据时显示的页面
    private void setHasDataShowView(List<MyFansListModel> modelList) {
        mRecyclerview.setVisibility(View.VISIBLE);
        mTv_noData.setVisibility(View.GONE);
        if (mPageNum > 1) {
            // A page shorter than the page size marks the end. For example, with size 10, getting
            // 7 items means 10 > 7, so hasNoMoreData becomes true. A full page of 10 allows
            // another load, and if that next page is empty, setNoDataView sets the flag.
            if (Integer.valueOf(mPageSize) > modelList.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
            mDataList.addAll(modelList);

        } else {
            // On page 1 the field is pointed at the newly parsed list rather than filled from it,
            // so refreshed results drop all earlier rows; the adapter is then given this new list.
            mDataList = modelList;
            if (Integer.valueOf(mPageSize) > modelList.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
        }

        mAdapter.setDataList(mDataList);
        mAdapter.notifyDataSetChanged();

        closeLoading();
    }

    // 无数据时显示的页面
    private void setNoDataView() {
        // Reaching this method always ends paging, whether the response was empty or the request
        // failed.
        hasNoMoreData = true;
        closeLoading();

        // Only page 1 shows the no-data text. A failed or empty later page keeps the rows already
        // loaded on screen.
        if (mPageNum == 1) {
            mRecyclerview.setVisibility(View.GONE);
            mTv_noData.setVisibility(View.VISIBLE);
        } else {
            mRecyclerview.setVisibility(View.VISIBLE);
            mTv_noData.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:  // 返回
                onBackPressed();
                break;
            case R.id.tv_gotoChatRoom:

                // Opens WebCtrl.web_adverse through MyIntentUtil with the flag set to true.
                MyIntentUtil.WebActivity(this, WebCtrl.web_adverse, true);
                break;

        }
    }


    /**
     * Both finish calls run whichever gesture started the load, so each fetch result stops the
     * active indicator.
     */
    public void closeLoading() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }
}
