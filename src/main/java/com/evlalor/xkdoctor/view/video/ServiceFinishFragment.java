/*
 * Shows a paged, pull-to-refresh list of consultation rows requested with the status filter "3"
 * for the current organization, and opens a detail screen when a row is tapped. getListByStaff
 * sends the request, and its callback routes parsed rows to setHasDataShowView or falls back to
 * setNoDataView; both paths stop the refresh and load-more animations through closeLoading.
 * mPageNum, mDataList and hasNoMoreData are shared by onVisible, pull-to-refresh, load-more and
 * the sticky HasChangeServeStatusEvent handler. A row tap opens PreConsultMsgActivity, and the
 * tv_lookDetail child opens SingleChatActivity, both keyed by the row's id. onViewCreated must run
 * init and initView before initListener.
 */
package com.evlalor.xkdoctor.view.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.adapter.VideoServiceFinishAdapter;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.ConsultCtrl;
import com.evlalor.xkdoctor.common.localctrl.IMCtrl;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.event.HasChangeServeStatusEvent;
import com.evlalor.xkdoctor.model.CommonOutPageModel;
import com.evlalor.xkdoctor.model.consult.InquiryBean;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.MySpManger;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.IM.ImgConsult.PreConsultMsgActivity;
import com.evlalor.xkdoctor.view.IM.ImgConsult.SingleChatActivity;
import com.evlalor.xkdoctor.view.base.BaseFragment;
import com.evlalor.xkdoctor.widget.CustomDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ServiceFinishFragment extends BaseFragment {
    /**
     * Becomes true when a page is short, empty or fails. Load-more then only closes its spinner
     * until pull-to-refresh clears the flag.
     */
    private boolean hasNoMoreData;
    private VideoServiceFinishAdapter mAdapter;
    /**
     * Rows shown so far: replaced by the parsed list on page 1 and appended to on later pages.
     */
    private List<InquiryBean> mDataList = new ArrayList();
    private View mLay_outView;
    private RecyclerView mRecyclerView;
    /**
     * Status filter sent with every list request.
     */
    private String STATUS_WAIT = "3";
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Staff id read in init and passed to quickInvite from the invite dialog.
     */
    private String mStaffId;
    private TextView mTv_noData;
    private View mView;
    /**
     * 1-based page index; every reload from the start resets it to 1.
     */
    private int mPageNum = 1;
    /**
     * Stored as a string for the request and parsed back to an int to decide whether more pages
     * exist.
     */
    private String mPageSize = "8";

    @Override
    public void initData() {
    }

    @Override
    public void onLazyLoad() {
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflates once and returns the same view on later calls, so the fields set in initView
        // keep pointing at live widgets. onDestroyView detaches the view so it can be reattached.
        if (mView == null) {
            this.mView = layoutInflater.inflate(R.layout.fragment_wait_service, viewGroup, false);
        }
        return this.mView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        init();
        initView();
        initData();
        initListener();
        // onViewCreated can run again for the cached view, and EventBus refuses a second
        // registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void init() {
        // Read before initView and initListener so the dialog callback has a staff id when it
        // sends an invite.
        this.mStaffId = MySpManger.getStaffID(getActivity());
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.e("onVisible服务完成");
        // Each time the page becomes visible it restarts from page 1 and clears the rows first, so
        // stale entries are not shown while the request is pending. The null check covers
        // visibility being reported before initView creates the adapter.
        this.mPageNum = 1;
        this.mDataList.clear();
        if (this.mAdapter != null) {
            this.mAdapter.notifyDataSetChanged();
        }
        getListByStaff();
    }

    @Override
    public void initView() {
        mRefreshLayout = (SmartRefreshLayout) mView.findViewById(R.id.lay_refleshlayout);
        mRefreshLayout.setEnableLoadMore(true);
        mLay_outView = mView.findViewById(R.id.lay_outview);
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts empty; setHasDataShowView supplies rows through setNewData.
        this.mAdapter = new VideoServiceFinishAdapter(null);
        mRecyclerView.setAdapter(this.mAdapter);
        this.mTv_noData = (TextView) mView.findViewById(R.id.tv_noData);
    }

    private void getListByStaff() {
        showProgressDialog();
        // Only the page number varies between calls. Success and failure both dismiss the progress
        // dialog and close the loading animations, so the refresh header never stays open.
        ConsultCtrl.getListByStaff("2", STATUS_WAIT, "0", SConstant.getOrgCode(), String.valueOf(mPageNum), mPageSize, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String str, String str2, String str3) {
                LogUtil.e("获取服务管理浏览（待服务） --数据成功  = " + str);
                mRecyclerView.setVisibility(View.VISIBLE);
                CommonOutPageModel commonOutPageModel = FastJsonUtil.getObject(str, CommonOutPageModel.class);
                // A missing page object and an empty list field both lead to the empty view, the
                // same as a parsed list of size zero.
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
                LogUtil.e("获取服务管理浏览（服务完成） --数据失败！" + str2);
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
            mLay_outView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.gray_f5f5f5));
            // Example with mPageSize "8": page 2 returning 3 rows appends them and sets
            // hasNoMoreData, so later pulls request nothing. Returning 8 rows leaves the flag
            // false so page 3 can be asked for.
            if (this.mPageNum > 1) {
                if (Integer.valueOf(this.mPageSize).intValue() > list.size()) {
                    this.hasNoMoreData = true;
                } else {
                    this.hasNoMoreData = false;
                }
                this.mDataList.addAll(list);
            } else {
                // On page 1 the parsed list becomes the backing list, discarding whatever an
                // earlier load held.
                this.mDataList = list;
                if (Integer.valueOf(this.mPageSize).intValue() > list.size()) {
                    this.hasNoMoreData = true;
                } else {
                    this.hasNoMoreData = false;
                }
            }
            // The adapter is given the same list object, so later appends on load-more show up
            // after notifyDataSetChanged.
            this.mAdapter.setNewData(this.mDataList);
            this.mAdapter.notifyDataSetChanged();
            closeLoading();
        }
    }

    /**
     * Used for both empty replies and failures. On page 1 it clears the rows and shows the
     * empty-state text on a white background; on later pages the loaded rows stay and only paging
     * stops.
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
                mLay_outView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
                return;
            }
            mRecyclerView.setVisibility(View.VISIBLE);
            mTv_noData.setVisibility(View.GONE);
            mLay_outView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.gray_f5f5f5));
        }
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                LogUtil.e("--- ServiceFinishFragment -- 下拉刷新 ---");
                // Paging and rows are reset before the request so the reply is handled as a fresh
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
                LogUtil.e("--- ServiceFinishFragment -- 上拉加载更多 ---");
                // With no more pages the spinner is closed at once. Otherwise it would stay open,
                // because no request follows to close it.
                if (hasNoMoreData) {
                    closeLoading();
                    return;
                }
                // Incremented before fetching, so setHasDataShowView takes the append branch for
                // this reply.
                mPageNum++;
                getListByStaff();
            }
        });
        this.mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The item is read from the adapter at the clicked position; a null item is
                // ignored.
                InquiryBean inquiryBean = (InquiryBean) baseQuickAdapter.getItem(i);
                if (inquiryBean != null) {
                    switch (view.getId()) {
                        // Only the detail child opens the chat screen, passing the row id and the
                        // "LookHisIM" extra. Other child views do nothing.
                        case R.id.tv_lookDetail:
                            Intent intent = new Intent(getActivity(), SingleChatActivity.class);
                            intent.putExtra("defaultIntentKey", inquiryBean.getId());
                            intent.putExtra("LookHisIM", "LookHisIM");
                            ServiceFinishFragment.this.startActivity(intent);
                            return;
                        default:
                            return;
                    }
                }
            }
        });
        this.mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                InquiryBean inquiryBean = (InquiryBean) baseQuickAdapter.getItem(i);
                if (inquiryBean != null) {
                    // A tap on the row itself opens the pre-consult screen with the row id plus
                    // the "showEnterChatRoom" and "LookHisIM" extras.
                    Intent intent = new Intent(getActivity(), PreConsultMsgActivity.class);
                    intent.putExtra("defaultIntentKey", inquiryBean.getId());
                    intent.putExtra("showButtonFlag", "showEnterChatRoom");
                    intent.putExtra("LookHisIM", "LookHisIM");
                    ServiceFinishFragment.this.startActivity(intent);
                }
            }
        });
    }

    /**
     * Shows a confirm dialog with message str that cannot be dismissed by back or an outside
     * touch. Confirm dismisses it, shows a toast and sends quickInvite for id str2 with mStaffId;
     * cancel only dismisses it.
     */
    private void showInviteDialog(Context context, String str, final String str2) {
        final CustomDialog customDialog = new CustomDialog(context, "", str, "邀请", "取消", false, false);
        customDialog.show();
        customDialog.setCancelable(false);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                if (customDialog != null) {
                    customDialog.dismiss();
                    ToastUtil.showMessage("已发送邀请");
                    quickInvite(str2, mStaffId);
                }
            }

            @Override
            public void doCancel() {
                if (customDialog != null) {
                    customDialog.dismiss();
                }
            }
        });
    }

    /**
     * Sends an invite for id str on behalf of staff str2. On success it toasts and resets mPageNum
     * and hasNoMoreData so the next load starts at page 1; on failure it toasts the server
     * message.
     */
    public void quickInvite(String str, String str2) {
        IMCtrl.quickInvite(str, str2, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String str, String str2, String str3) {
                LogUtil.e("HotHasFinishFragment 发送邀请患者管理 -- 成功  = data = " + str);
                ToastUtil.showMessage("已发送邀请");
                mPageNum = 1;
                hasNoMoreData = false;
                ServiceFinishFragment.this.initData();
            }

            @Override
            protected void onAPIFailure(String str, String str2, String str3) {
                LogUtil.e("HotHasFinishFragment 发送邀请患者管理 -- -- 失败！" + str2);
                ToastUtil.showMessage(str2);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Detaches the cached view from its container so the next onCreateView can hand it back
        // without a parent conflict.
        if (this.mView != null) {
            ViewGroup viewGroup = (ViewGroup) this.mView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(this.mView);
            }
        }
        // Unregisters in onDestroyView to match the registration in onViewCreated, so the event
        // handler does not touch destroyed views.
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
     * Sticky, so a status change posted while this fragment was unregistered still triggers a
     * reload when it registers. The event is then removed so later registrations do not reload
     * again. Only the page is reset, because the page-1 reply replaces mDataList.
     */
    @Subscribe(sticky = true)
    public void onEventMainThread(HasChangeServeStatusEvent event) {
        LogUtil.e("---ServiceFinishFragment -- 收到有服务状态改变的HasChangeServeStatusEvent通知--刷新数据");
        this.mPageNum = 1;
        getListByStaff();
        EventBus.getDefault().removeStickyEvent(event);
    }
}
