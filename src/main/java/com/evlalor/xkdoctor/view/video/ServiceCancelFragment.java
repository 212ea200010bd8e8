/*
 * Shows a paged, pull-to-refresh list of consultation rows requested with the status filter
 * "4,5,6" for the current organization. Every fetch goes through getListByStaff, whose callback
 * parses the JSON page and passes the rows to setHasDataShowView, or falls back to setNoDataView;
 * both paths end the refresh and load-more animations through closeLoading. mPageNum, mDataList
 * and hasNoMoreData are shared state. onVisible, pull-to-refresh and a sticky
 * HasChangeServeStatusEvent restart from page 1, while load-more advances the page only while
 * hasNoMoreData is false. onViewCreated runs initView before initListener because the listeners
 * attach to the views that initView looks up.
 */
package com.evlalor.xkdoctor.view.video;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.adapter.WaitServiceChildAdapter;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.ConsultCtrl;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.event.HasChangeServeStatusEvent;
import com.evlalor.xkdoctor.model.CommonOutPageModel;
import com.evlalor.xkdoctor.model.consult.InquiryBean;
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ServiceCancelFragment extends BaseFragment {
    /**
     * Set when a page returns fewer rows than mPageSize, or when a page is empty or fails; while
     * it is set, load-more only closes the spinner. Pull-to-refresh clears it.
     */
    private boolean hasNoMoreData;
    private WaitServiceChildAdapter mAdapter;
    /**
     * Rows shown so far: page 1 replaces this list with the parsed list, and later pages append to
     * it.
     */
    private List<InquiryBean> mDataList = new ArrayList();
    private View mLayOutView;
    private RecyclerView mRecyclerView;
    private String STATUS_WAIT;
    private SmartRefreshLayout mRefreshLayout;
    private TextView mTv_noData;
    private View mView;
    /**
     * 1-based page index sent with each request; it is reset to 1 whenever the list reloads from
     * the start.
     */
    private int mPageNum;
    /**
     * Kept as a string because it goes straight into the request; setHasDataShowView parses it to
     * compare with the row count.
     */
    private String mPageSize;

    @Override
    public void initData() {
    }

    @Override
    public void init() {
    }

    @Override
    public void onLazyLoad() {
    }

    public ServiceCancelFragment() {
        this.STATUS_WAIT = "4,5,6"; // 取消服务状态
        this.mPageNum = 1;
        this.mPageSize = "8";
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The view is inflated once and reused when the view is recreated, so the same tree and
        // its widget fields stay valid; onDestroyView detaches it so it can be attached again.
        if (mView == null) {
            this.mView = layoutInflater.inflate(R.layout.fragment_wait_service, viewGroup, false);
        }
        return this.mView;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.e("onVisible服务取消");
        // Each time the page becomes visible it empties the list and notifies the adapter before
        // refetching page 1, so old rows are not shown during the request. The adapter is null if
        // this runs before initView.
        this.mPageNum = 1;
        this.mDataList.clear();
        if (this.mAdapter != null) {
            this.mAdapter.notifyDataSetChanged();
        }
        getListByStaff();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        init();
        initView();
        initData();
        initListener();
        // Guarded because onViewCreated can run again for the retained view, and EventBus rejects
        // a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initView() {
        mRefreshLayout = (SmartRefreshLayout) mView.findViewById(R.id.lay_refleshlayout);
        mRefreshLayout.setEnableLoadMore(true);
        mLayOutView = mView.findViewById(R.id.lay_outview);
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with no data; rows arrive later through setNewData.
        this.mAdapter = new WaitServiceChildAdapter(null);
        mRecyclerView.setAdapter(this.mAdapter);
        this.mTv_noData = (TextView) mView.findViewById(R.id.tv_noData);
    }

    private void getListByStaff() {
        showProgressDialog();
        // Only the page number varies between calls. Both callback branches dismiss the progress
        // dialog and stop the refresh and load-more animations.
        ConsultCtrl.getListByStaff("2", STATUS_WAIT, "0", SConstant.getOrgCode(), String.valueOf(mPageNum), mPageSize, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String str, String str2, String str3) {
                LogUtil.e("获取服务管理浏览（取消服务） --数据成功  = " + str);
                mRecyclerView.setVisibility(View.VISIBLE);
                CommonOutPageModel commonOutPageModel = FastJsonUtil.getObject(str, CommonOutPageModel.class);
                // A missing page object or an empty list field is treated the same as a parsed
                // list with no rows.
                if (commonOutPageModel == null || StringUtils.isEmpty(commonOutPageModel.getList())) {
                    setNoDataView();
                } else {
                    List listObjects = FastJsonUtil.getListObjects(commonOutPageModel.getList(), InquiryBean.class);
                    if (listObjects == null || listObjects.size() <= 0) {
                        setNoDataView();
                    } else {
                        setHasDataShowView(listObjects);
                    }
                }
                closeLoading();
                dismissProgressDialog();
            }

            @Override
            protected void onAPIFailure(String str, String str2, String str3) {
                LogUtil.e("获取服务管理浏览（待服务） --数据失败！" + str2);
                dismissProgressDialog();
                setNoDataView();
                closeLoading();
                ToastUtil.showMessage(str2, SConstant.LongToastTime);
            }
        });
    }

    private void setHasDataShowView(List<InquiryBean> list) {
        mRecyclerView.setVisibility(View.VISIBLE);
        mTv_noData.setVisibility(View.GONE);
        if (getActivity() != null) {
            mLayOutView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.gray_f5f5f5));
            // With mPageSize "8", a page of 8 rows keeps hasNoMoreData false so the next pull asks
            // for the following page, while a page of 5 rows sets it true and stops further
            // requests.
            if (this.mPageNum > 1) {
                if (Integer.valueOf(this.mPageSize).intValue() > list.size()) {
                    this.hasNoMoreData = true;
                } else {
                    this.hasNoMoreData = false;
                }
                this.mDataList.addAll(list);
            } else {
                // Page 1 replaces the whole list, which drops rows from any earlier load.
                this.mDataList = list;
                if (Integer.valueOf(this.mPageSize).intValue() > list.size()) {
                    this.hasNoMoreData = true;
                } else {
                    this.hasNoMoreData = false;
                }
            }
            this.mAdapter.setNewData(this.mDataList);
            this.mAdapter.notifyDataSetChanged();
            closeLoading();
        }
    }

    /**
     * Handles both an empty page and a failed request. On page 1 the empty-state text replaces the
     * list; on later pages the rows already loaded stay visible and only further load-more is
     * stopped.
     */
    private void setNoDataView() {
        this.hasNoMoreData = true;
        closeLoading();
        if (getActivity() != null) {
            if (this.mPageNum == 1) {
                if (this.mDataList != null) {
                    this.mDataList.clear();
                }
                mRecyclerView.setVisibility(View.GONE);
                mTv_noData.setVisibility(View.VISIBLE);
                mLayOutView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
                return;
            }
            mRecyclerView.setVisibility(View.VISIBLE);
            mTv_noData.setVisibility(View.GONE);
            mLayOutView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.gray_f5f5f5));
        }
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                LogUtil.e("--- ServiceCancelFragment -- 下拉刷新 ---");
                // Resets paging and clears the rows before the request, so the reply is treated as
                // page 1.
                mPageNum = 1;
                hasNoMoreData = false;
                mDataList.clear();
                mAdapter.notifyDataSetChanged();
                getListByStaff();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LogUtil.e("--- ServiceCancelFragment -- 上拉加载更多 ---");
                if (hasNoMoreData) {
                    closeLoading();
                    return;
                }
                // The page number is advanced before the request, so setHasDataShowView sees
                // mPageNum > 1 and appends the rows.
                mPageNum++;
                getListByStaff();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Removes the cached view from its old container so onCreateView can return it again
        // without it still having a parent.
        if (this.mView != null) {
            ViewGroup viewGroup = (ViewGroup) this.mView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(this.mView);
            }
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    public void closeLoading() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    /**
     * Sticky, so an event posted while this fragment was not registered is delivered once it
     * registers. Removing the event afterwards stops it from being delivered again to later
     * registrations. Only the page is reset here, because the page-1 reply replaces mDataList in
     * setHasDataShowView.
     */
    @Subscribe(sticky = true)
    public void onEventMainThread(HasChangeServeStatusEvent event) {
        LogUtil.e("---ServiceCancelFragment -- 收到有服务状态改变的HasChangeServeStatusEvent通知--刷新数据");
        this.mPageNum = 1;
        getListByStaff();
        EventBus.getDefault().removeStickyEvent(event);
    }
}
