/*
 * Shows a paged list of this doctor's prescriptions with status "2" for the org code from
 * SConstant, from a fixed start date up to today. Pull-to-refresh is switched off in initView, so
 * after the first page, rows arrive only through load-more, which advances mPageNum and calls
 * getData. getData sends the query through RecipeCtrl.getListByDoctor, parses a CommonOutPageModel
 * whose list is a JSON string, and passes the rows to setHasDataShowView or setNoDataView. Those
 * two set hasNoMoreData, which stops further load-more requests. Tapping a row opens
 * RecipeDetailActivity with the row id as "RecipeNo".
 */
package com.evlalor.xkdoctor.view.billing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.adapter.RefuseRecipeListAdapter;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.RecipeCtrl;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.model.CommonOutPageModel;
import com.evlalor.xkdoctor.model.ListByDoctorModel;
import com.evlalor.xkdoctor.utils.DateUtils;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 未通过处方记录
 */
public class RefuseRecipeListFragment extends BaseFragment {

    private View mView;
    private RefuseRecipeListAdapter mAdapter;
    private RecyclerView mRecyclerview;
    private List<ListByDoctorModel> mDataList = new ArrayList<>();
    private SmartRefreshLayout mRefreshLayout;
    /**
     * One-based number of the page last requested; 1 means results replace the list, and higher
     * values append.
     */
    private int mPageNum = 1;
    /**
     * Kept as a string because request parameters are strings; it is parsed back with
     * Integer.valueOf when judging whether a page was full.
     */
    private String mPageSize = "10";

    private RefuseRecipeListAdapter.ItemClickInterface mItemClickListenser = new RefuseRecipeListAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(ListByDoctorModel content,int position, int childPosition, int direction) {
            // Passes the row id, not a recipe number field, under the "RecipeNo" key the detail
            // screen reads.
            Intent mIntent = new Intent(getActivity(), RecipeDetailActivity.class);
            mIntent.putExtra("RecipeNo",content.getId());
            startActivity(mIntent);
        }
    };
    private TextView mTv_noData;
    /**
     * True once a page comes back short or empty, or a request fails; load-more then only stops
     * its indicator.
     */
    private boolean hasNoMoreData;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated once and reused across view recreations; onDestroyView
        // detaches it from the old parent.
        if (mView == null)
            mView = inflater.inflate(R.layout.fragment_billing_record_refuselist, container, false);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init must run first: it sets endTime, which load-more requests use.
        init();
        initView();
        initData();
        initListener();
    }


    private String mStatus = "2";
    private String endTime;

    @Override
    public void init() {
        // Captured once, so load-more pages use the day the fragment started, while the first load
        // and refresh use the current day.
        endTime = DateUtils.DATE_FORMAT_DATE(new Date());
    }

    @Override
    public void initView() {
        mTv_noData = mView.findViewById(R.id.tv_noData);
        mRefreshLayout = mView.findViewById(R.id.lay_refleshlayout);
        mRecyclerview = mView.findViewById(R.id.recyclerview);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));

        mAdapter = new RefuseRecipeListAdapter(getActivity(), mDataList, mItemClickListenser);
        mRecyclerview.setAdapter(mAdapter);

        // Pull-to-refresh gestures are off, so the refresh listener registered below does not fire
        // from the user.
        mRefreshLayout.setEnableRefresh(false);


    }

    @Override
    public void initData() {
        // First load always requests page 1 with today's date as the end date.
        getData(String.valueOf(mPageNum), mPageSize, mStatus, DateUtils.DATE_FORMAT_DATE(new Date()));
    }


    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                LogUtil.e("--- RefuseRecipeListFragment -- 下拉刷新 ---");
                // Resets paging so setHasDataShowView replaces the list instead of appending to
                // it.
                mPageNum = 1;
                hasNoMoreData = false;
                getData(String.valueOf(mPageNum), mPageSize, mStatus, DateUtils.DATE_FORMAT_DATE(new Date()));
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                LogUtil.e("--- RefuseRecipeListFragment -- 上拉加载更多 ---");
                // When no more data is expected, the indicator is stopped without a request and
                // mPageNum stays unchanged.
                if (hasNoMoreData) {
                    closeLoading();
                } else {
                    // The page number is advanced before the request, and setHasDataShowView reads
                    // it to decide whether to append.
                    mPageNum += 1;
                    getData(String.valueOf(mPageNum), mPageSize, mStatus, endTime);
                }
            }
        });
    }


    @Override
    public void onLazyLoad() {

    }


    public void getData(final String mPageIndex, String mPageSize, String mStatus, String endTime) {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("orgCode", SConstant.getOrgCode());
        mParams.put("startDate", "2012-01-01");
        mParams.put("endDate", endTime);
        mParams.put("status", mStatus);
        mParams.put("pageIndex", mPageIndex);
        mParams.put("pageSize", mPageSize);

        RecipeCtrl.getListByDoctor(mParams, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String message, String code) {
                LogUtil.e("--- 未通过 处方记录 获取成功 data = " + data);
                CommonOutPageModel mCommonOutPageModel = FastJsonUtil.getObject(data, CommonOutPageModel.class);

                // When the response or its list string is empty, the no-data view is shown and the
                // refresh or load-more indicator is stopped.
                if (mCommonOutPageModel != null && !StringUtils.isEmpty(mCommonOutPageModel.getList())
                ) {
                    List<ListByDoctorModel> content = FastJsonUtil.getListObjects(mCommonOutPageModel.getList(), ListByDoctorModel.class);
                    if (content != null && content.size() > 0) {
                        setHasDataShowView(content);
                    } else {
                        setNoDataView();
                    }
                    closeLoading();
                } else {
                    setNoDataView();
                }


            }

            @Override
            protected void onAPIFailure(String code, String message, String data) {
                LogUtil.e("获取未通过开单记录数据失败！" + message);
                setNoDataView();
                closeLoading();

                ToastUtil.showMessage(message, SConstant.LongToastTime);
            }

        });

    }

    private void setHasDataShowView(List<ListByDoctorModel> content) {
        mRecyclerview.setVisibility(View.VISIBLE);
        mTv_noData.setVisibility(View.GONE);
        if (mPageNum > 1) {
            // A page shorter than the page size is the last one: with size 10, 7 rows set
            // hasNoMoreData, while 10 rows allow another load.
            if ((Integer.valueOf(mPageSize) > content.size())) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
            mDataList.addAll(content);
        } else {
            // Page 1 replaces the list reference with the parsed list itself, so later pages
            // append into that list.
            mDataList = content;
            if ((Integer.valueOf(mPageSize) > content.size())) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
        }
        mAdapter.setDataList(mDataList);
        mAdapter.notifyDataSetChanged();

        closeLoading();
    }

    /**
     * Any empty or failed result also ends paging. On page 1 the no-data text replaces the list,
     * while on later pages the rows already loaded stay visible.
     */
    private void setNoDataView() {
        hasNoMoreData = true;
        closeLoading();

        if (mPageNum == 1) {
            mRecyclerview.setVisibility(View.GONE);
            mTv_noData.setVisibility(View.VISIBLE);
        } else {
            mRecyclerview.setVisibility(View.VISIBLE);
            mTv_noData.setVisibility(View.GONE);
        }
    }


    //将复用的根视图从旧的父容器中移除
    @Override
    public void onDestroyView() {
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        super.onDestroyView();

    }

    public void closeLoading() {
        // Both are called because the caller may be ending either a refresh or a load-more.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }
}
