/*
 * Shows a paged list of hospital application records, filtered by the "Status" string passed in
 * through newInstance. The presenter is asked for a page in initData and answers through
 * setHasDataShowView or setNoDataView, which update the list, the empty view and the end-of-data
 * flag. mPageNum and hasNoMoreData are the shared paging state: pull-to-refresh, onVisible and
 * onResume reset them to page 1, and load-more advances them one page. isFirstLoad stays true
 * until the first presenter callback, so only onLazyLoad issues the initial request. The root view
 * is cached and reused across view recreations.
 */
package com.evlalor.xkdoctor.view.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.adapter.InHospitalApplyListAdapter;
import com.evlalor.xkdoctor.model.InHospitalApplyModel;
import com.evlalor.xkdoctor.presenter.InHospitaListByStaffPresenter;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.MySpManger;
import com.evlalor.xkdoctor.view.IM.ImgConsult.NoticeFormDetailActivity;
import com.evlalor.xkdoctor.view.IM.ImgConsult.SingleChatActivity;
import com.evlalor.xkdoctor.view.IView.IHospitalListByStaffView;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.evlalor.xkdoctor.view.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 待会诊 申请记录 fragment
 */

public class WaitCheckNoticeFragment extends BaseFragment implements IHospitalListByStaffView {
    /**
     * Inflated once and reused, so onCreateView returns the same view after the fragment's view is
     * destroyed and recreated.
     */
    private View mView;
    private View mLay_outview;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerview;
    private TextView mTv_noData;
    private InHospitaListByStaffPresenter mPresenter;
    private InHospitalApplyListAdapter mAdapter;
    private List<InHospitalApplyModel> mDataList = new ArrayList<>();
    /**
     * One-based page index sent with every request; a first-page response replaces the list, and
     * later pages are appended.
     */
    private int mPageNum = 1;
    /**
     * Kept as a string for the request and parsed with Integer.valueOf whenever a response size is
     * compared against it.
     */
    private String mPageSize = "10";
    /**
     * Read from the "Status" argument stored by newInstance; stays empty when none is given.
     */
    private String mStatus = "";
    //有没有更多数据
    private boolean hasNoMoreData;
    //是否首次显示该fragment
    private boolean isFirstLoad = true;

    public static WaitCheckNoticeFragment newInstance(String param1) {
        WaitCheckNoticeFragment fragment = new WaitCheckNoticeFragment();
        Bundle args = new Bundle();
        args.putString("Status", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_serving, container, false);
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init must run first because it creates the presenter and reads mStatus. initView must
        // run before initListener, which uses mRefreshLayout.
        init();
        initView();
        initListener();
    }

    @Override
    public void onLazyLoad() {
        LogUtil.e("----- WaitCheckNoticeFragment  --- onLazyLoad - mStatus = " + mStatus);
        // Sends the first request with the current page number, which is still 1 at this point.
        initData();
    }

    @Override
    public void init() {
        mPresenter = new InHospitaListByStaffPresenter();
        // Calls from here are paired with detachView in onDetach.
        mPresenter.attachView(this);
        mPresenter.setContext(getActivity());
        if (getArguments() != null) {
            // Without arguments, or without the key, mStatus stays "" and is sent as the status
            // filter.
            mStatus = getArguments().getString("Status", "");
        }
    }

    @Override
    public void initView() {
        mTv_noData = (TextView) mView.findViewById(R.id.tv_noData);
        mRefreshLayout = (SmartRefreshLayout) mView.findViewById(R.id.lay_refleshlayout);
        mLay_outview = (View) mView.findViewById(R.id.lay_outview);
        mRecyclerview = (RecyclerView) mView.findViewById(R.id.recyclerview);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with mDataList, but setHasDataShowView can replace that reference, so
        // it hands the list over again through setDataList.
        mAdapter = new InHospitalApplyListAdapter(getActivity(), mDataList, mItemClickListenser);
        mRecyclerview.setAdapter(mAdapter);
    }

    /**
     * The anonymous listener is a field initializer, so it already exists when initView passes it
     * to the adapter.
     */
    private InHospitalApplyListAdapter.ItemClickInterface mItemClickListenser = new InHospitalApplyListAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(InHospitalApplyModel model, int position, int viewFlag) {
            String applyStaffId = model.getApplyStaffId();
            String localStaffIdFromSP = MySpManger.getStaffID(getActivity());
            // A position of -1 is ignored, and so is a null model.
            if (-1 != position) {
                if (null != model) {
                    switch (viewFlag) {
                        // viewFlag is the id of the tapped view inside the row. It chooses between
                        // the detail screen and the two chat screens.
                        case R.id.lay_itemView:
                            Intent intent = new Intent(getActivity(), NoticeFormDetailActivity.class);
                            intent.putExtra("id", model.getId());
                            startActivity(intent);
                            break;
                        case R.id.tv_contactDoctor:
                            //联系接诊医生
                            Intent chat = new Intent(getActivity(), SingleChatActivity.class);
                            chat.putExtra("EnterFlag", "DoctorToDoctor");
                            chat.putExtra("defaultIntentKey", model.getId());
                            startActivity(chat);
                            break;
                        // Opens the chat by the inquiry record id. When the signed-in staff id
                        // from preferences differs from the record's applicant, it adds the
                        // "JustLookRecord" flag.
                        case R.id.tv_wenzhenjilu:
                            //查看问诊记录
                            Intent intent1 = new Intent(getActivity(), SingleChatActivity.class);
                            intent1.putExtra("defaultIntentKey", model.getInquiryRecId());
                            if (!localStaffIdFromSP.equals(applyStaffId))
                                intent1.putExtra("EnterFlag", "JustLookRecord");
                            startActivity(intent1);
                            break;
                    }
                }
            }
        }
    };

    @Override
    public void initData() {
        // The page number is sent as a string, e.g. "2" after one load-more, together with "10"
        // and mStatus.
        mPresenter.inHosListByStaff(String.valueOf(mPageNum), mPageSize, mStatus);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Reloads page 1 on later visibility changes only; the first request belongs to
        // onLazyLoad.
        if (!isFirstLoad) {
            LogUtil.e("----- WaitCheckNoticeFragment  --- onVisible-- mStatus = " + mStatus);
            mPageNum = 1;
            hasNoMoreData = false;
            initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same reset as onVisible, so coming back from a detail or chat screen refetches page 1.
        if (!isFirstLoad) {
            LogUtil.e("----- WaitCheckNoticeFragment  --- onResume- mStatus = " + mStatus);
            mPageNum = 1;
            hasNoMoreData = false;
            initData();
        }
    }

    @Override
    public void setHasDataShowView(List<InHospitalApplyModel> dataList) {
        isFirstLoad = false;
        mRecyclerview.setVisibility(View.VISIBLE);
        mTv_noData.setVisibility(View.GONE);
        if (getActivity() != null)
            mLay_outview.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.gray_f5f5f5));
        if (mPageNum > 1) {//如果不是第一页数据
            // For example, with a page size of 10, a response of 7 items gives 10 > 7, so
            // hasNoMoreData becomes true. A full response of 10 leaves it false, and the next
            // pull-up asks for the following page.
            if (Integer.valueOf(mPageSize) > dataList.size()) {
                //设置为没有更多数据
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
            mDataList.addAll(dataList);
        } else {//第一页数据
            // The first page replaces the reference instead of copying it, so later pages are
            // added straight into the list the presenter returned.
            mDataList = dataList;
            if (Integer.valueOf(mPageSize) > dataList.size()) {
                //设置为没有更多数据
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
        }
        // Needed because mDataList may now be a different object from the one the adapter was
        // built with.
        mAdapter.setDataList(mDataList);
        mAdapter.notifyDataSetChanged();
        // Ends whichever refresh or load-more spinner started this request.
        closeLoading();
    }

    @Override
    public void setNoDataView() {
        isFirstLoad = false;
        // An empty response on any page ends paging. mPageNum is not rolled back, and only a reset
        // to page 1 lets load-more continue.
        hasNoMoreData = true;
        closeLoading();
        if (getActivity() != null)
            if (mPageNum == 1) {//如果是第一页没有数据
                mRecyclerview.setVisibility(View.GONE);
                mTv_noData.setVisibility(View.VISIBLE);
                mLay_outview.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
            } else {
                mRecyclerview.setVisibility(View.VISIBLE);
                mTv_noData.setVisibility(View.GONE);
                mLay_outview.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.gray_f5f5f5));
            }
    }

    //关闭上拉下拉显示
    public void closeLoading() {
        // Both spinners are finished because the same callbacks end refresh and load-more requests
        // alike.
        mRefreshLayout.finishRefresh();//关闭下拉刷新
        mRefreshLayout.finishLoadMore();//关闭上拉加载
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                LogUtil.e("--- ServingFragment -- 下拉刷新 ---");
                // Resetting to page 1 makes the response replace the list rather than append to
                // it.
                mPageNum = 1;
                hasNoMoreData = false;
                initData();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                LogUtil.e("--- ServingFragment -- 上拉加载更多 --- mPageNum = " + mPageNum);
                if (hasNoMoreData) {//如果是数据已经加载完了 - 就不执行了
                    closeLoading();
                    LogUtil.e("--- ServingFragment -- 上拉加载更多 --- hasNoMoreData=true 没有数据了 mPageNum = " + mPageNum);
                } else {
                    // For example, after page 1 returned 10 items, this asks for page 2, and its
                    // rows are appended in setHasDataShowView.
                    mPageNum = mPageNum + 1;
                    LogUtil.e("--- ServingFragment -- 上拉加载更多 --- 还有数据 mPageNum = " + mPageNum);
                    initData();
                }
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the view attached to the presenter in init.
        mPresenter.detachView();
    }

    @Override
    public void onDestroyView() {
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                // Detaches the cached view from its old container. Adding a view that still has a
                // parent throws IllegalStateException when onCreateView returns it again.
                parent.removeView(mView);
            }
        }
        super.onDestroyView();
    }

    @Override
    public void showProgress() {
        // The host activity is cast to BaseAppCompatActivity. The check skips the dialog when the
        // fragment is no longer attached.
        if (getActivity() != null && isAdded()) {
            ((BaseAppCompatActivity) getActivity()).showProgressDialog();
        }
    }

    @Override
    public void dismissProgress() {
        // Same attachment check as showProgress, so a late response after detaching does not reach
        // the activity.
        if (getActivity() != null && isAdded()) {
            ((BaseAppCompatActivity) getActivity()).dismissProgressDialog();
        }
    }
}
