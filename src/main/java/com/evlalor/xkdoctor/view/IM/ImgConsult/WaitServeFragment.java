/*
 * Shows the consultations waiting for service (status "1") for the inquiry type passed in the
 * arguments, loaded page by page from ConsultCtrl into a RecyclerView inside a SmartRefreshLayout.
 * Pull-to-refresh resets mPageNum to 1, and load-more advances it unless hasNoMoreData is set.
 * Each response either replaces the list (page one) or appends to it, and a short page ends
 * paging. Item taps open details, accept the consultation, open the refusal screen or open the
 * health record web page. Sticky EventBus events reload page one; the fragment registers once its
 * view exists and unregisters in onDestroyView.
 */
package com.evlalor.xkdoctor.view.IM.ImgConsult;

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
import com.evlalor.xkdoctor.adapter.WaitServeAdapter;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.ConsultCtrl;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.event.HasChangeServeStatusEvent;
import com.evlalor.xkdoctor.event.OrderChangeStatusEvent;
import com.evlalor.xkdoctor.event.RefleshHomeDataEvent;
import com.evlalor.xkdoctor.event.RefuseJiezhenEvent;
import com.evlalor.xkdoctor.model.CommonOutPageModel;
import com.evlalor.xkdoctor.model.consult.InquiryBean;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.MyIntentUtil;
import com.evlalor.xkdoctor.utils.NoDoubleClickUtils;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.base.BaseFragment;
import com.evlalor.xkdoctor.view.continuation.ContinuationCheckActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 图文咨询---待服务
 */
public class WaitServeFragment extends BaseFragment {

    /**
     * Inflated once and reused when the view is recreated; onDestroyView detaches it from its
     * parent so it can be returned into a new container.
     */
    private View mView;

    private RecyclerView mRecyclerview;
    private SmartRefreshLayout mRefreshLayout;

    private WaitServeAdapter mAdapter;
    /**
     * The same list instance is handed to mAdapter; a first-page response replaces this reference
     * and later pages append to it.
     */
    private List<InquiryBean> mDataList = new ArrayList<>();

    private TextView mTv_noData;
    //变色的的父类容器布局
    private View mLay_outview;
    /**
     * Server total from the last non-empty response, decremented after a successful accept.
     */
    private int mTotalCount;

    /**
     * Status value sent with every list request to select records waiting for service.
     */
    private String STATUS_WAIT = "1";
    //页码
    private int mPageNum = 1;
    /**
     * Kept as a string for the request and parsed with Integer.valueOf when compared with the size
     * of a returned page.
     */
    private String mPageSize = "8";
    /**
     * Blocks load-more once a short or empty page arrives, until a refresh or a "-3" accept
     * failure clears it.
     */
    private boolean hasNoMoreData;

    private String mInquiryId = "1";
    /**
     * Sent with each list request; setContinuationFlag changes it for the next load only and does
     * not reload by itself.
     */
    private String mContinuationFlag = "0";//是否是复诊信
    private boolean mDeptMode = false;

    /**
     * initView reads the id back under the same "inquiryId" key.
     */
    public static WaitServeFragment newInstance(String inquiryId) {
        WaitServeFragment fragment = new WaitServeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("inquiryId", inquiryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only on the first call; later calls return the cached view.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_wait_serve, container, false);
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be found before initData starts a request, because its callbacks touch
        // mRecyclerview, mTv_noData and mLay_outview.
        init();
        initView();
        // Resets paging so a recreated view starts again from the first page.
        mPageNum = 1;
        initData();
        initListener();
        // The isRegistered check prevents a second register call for the same subscriber when the
        // view is recreated, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void init() {

    }

    @Override
    public void initView() {
        mInquiryId = getArguments().getString("inquiryId");
        // Example: inquiryId "8" sets mDeptMode to true, which is passed to both the list request
        // and the accept request.
        if ("8".equals(mInquiryId)) {
            mDeptMode = true;
        }
        mTv_noData = mView.findViewById(R.id.tv_noData);
        mRefreshLayout = mView.findViewById(R.id.lay_refleshlayout);
        mRefreshLayout.setEnableLoadMore(true);
        mLay_outview = mView.findViewById(R.id.lay_outview);

        mRecyclerview = mView.findViewById(R.id.recyclerview);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new WaitServeAdapter(getActivity(), mDataList, mItemClickListenser, mInquiryId);
        mRecyclerview.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        getListByStaff();
    }

    public void setContinuationFlag(String mContinuationFlag) {
        this.mContinuationFlag = mContinuationFlag;
    }


    /**
     * 获取待服务列表
     */
    private void getListByStaff() {
        String orgCode = SConstant.getOrgCode();
        // The page requested is whatever mPageNum holds at call time, so callers set it before
        // calling initData.
        ConsultCtrl.getListByStaffForTrueDeptmode(mInquiryId, STATUS_WAIT, mContinuationFlag, orgCode, String.valueOf(mPageNum), mPageSize, mDeptMode, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String msg, String code) {
                LogUtil.e("获取服务管理浏览（待服务） --数据成功  = " + data);
                mRecyclerview.setVisibility(View.VISIBLE);
                mTv_noData.setVisibility(View.GONE);

                CommonOutPageModel model = FastJsonUtil.getObject(data, CommonOutPageModel.class);
                // A null model or an empty list string is treated the same as an empty page.
                if (model != null && !StringUtils.isEmpty(model.getList())) {
                    mTotalCount = model.getCount();

                    List<InquiryBean> bean = FastJsonUtil.getListObjects(model.getList(), InquiryBean.class);
                    if (bean != null && bean.size() > 0) {
                        setHasDataShowView(bean);
                    } else {
                        setNoDataView();
                    }
                } else {
                    setNoDataView();
                }
                closeLoading();
            }

            @Override
            protected void onAPIFailure(String data, String msg, String code) {
                LogUtil.e("获取服务管理浏览（待服务） --数据失败！" + msg);
                // On page one this clears the list and shows the placeholder; on a later page the
                // items already shown stay.
                setNoDataView();
                closeLoading();
                ToastUtil.showMessage(msg, SConstant.LongToastTime);
            }
        });

    }

    private void setHasDataShowView(List<InquiryBean> list) {
        mRecyclerview.setVisibility(View.VISIBLE);
        mTv_noData.setVisibility(View.GONE);
        // With no activity attached, the parsed page is dropped and mDataList is left unchanged.
        if (getActivity() != null) {
            mLay_outview.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.gray_f5f5f5));

            if (mPageNum > 1) {
                // Example: on page 2, 5 items arrive; 8 > 5 sets hasNoMoreData, and the 5 are
                // appended.
                if (Integer.valueOf(mPageSize) > list.size()) {
                    hasNoMoreData = true;
                } else {
                    hasNoMoreData = false;
                }
                mDataList.addAll(list);
            } else {
                // Example: page 1 returns 8 items, 8 > 8 is false, so load-more stays enabled; the
                // adapter receives the new list through setDataList.
                mDataList = list;
                if (Integer.valueOf(mPageSize) > list.size()) {
                    hasNoMoreData = true;
                } else {
                    hasNoMoreData = false;
                }
            }

            mAdapter.setDataList(mDataList);
            mAdapter.notifyDataSetChanged();
            closeLoading();
        }
    }

    //获取到空的数据后的显示
    private void setNoDataView() {
        // Set before the activity check so load-more stops even when the fragment is detached.
        hasNoMoreData = true;

        closeLoading();
        if (getActivity() != null) {
            // An empty first page shows the placeholder on white; an empty later page keeps the
            // current rows on gray.
            if (mPageNum == 1) {
                if (mDataList != null) {
                    mDataList.clear();
                }
                mRecyclerview.setVisibility(View.GONE);
                mTv_noData.setVisibility(View.VISIBLE);
                mLay_outview.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
            } else {
                mRecyclerview.setVisibility(View.VISIBLE);
                mTv_noData.setVisibility(View.GONE);
                mLay_outview.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.gray_f5f5f5));
            }
        }
    }


    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                LogUtil.e("--- WaitServeFragment -- 下拉刷新 ---");
                // Both values are reset so a refresh can page again after the end was reached.
                mPageNum = 1;
                hasNoMoreData = false;
                initData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LogUtil.e("--- WaitServeFragment -- 上拉加载更多 ---");
                // Finishes the load-more animation without sending a request.
                if (hasNoMoreData) {
                    closeLoading();
                    return;
                }
                mPageNum += 1;
                initData();
            }
        });
    }


    //item点击事件
    private WaitServeAdapter.ItemClickInterface mItemClickListenser = new WaitServeAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(InquiryBean bean, int position, int ViewId) {
            // Ignores callbacks for a position of -1 or a missing bean.
            if (-1 == position || bean == null) {
                return;
            }
            final String id = bean.getId();
            switch (ViewId) {
                case R.id.lay_itemView://点击整个item 进入详情

                    Intent intent = new Intent();
                    // continueFlag 1 opens ContinuationCheckActivity; any other value opens
                    // PreConsultMsgActivity with the patient id, and both receive the record id
                    // under "defaultIntentKey".
                    if (1 == bean.getContinueFlag()) {
                        intent.setClass(getActivity(), ContinuationCheckActivity.class);
                    } else {
                        intent.putExtra("getPatientId", bean.getPatientId());
                        intent.setClass(getActivity(), PreConsultMsgActivity.class);
                    }
                    intent.putExtra("defaultIntentKey", bean.getId());
                    startActivity(intent);

                    break;
                case R.id.tv_jiezhen://点击接诊
                    //防止意外的二次回调
                    if (NoDoubleClickUtils.isDoubleClick()) {
                        return;
                    }
                    startInquiry(id);
                    break;
                case R.id.tv_refuse://点击拒绝接诊
                    Intent intent1 = new Intent(getActivity(), RefuseSetActivity.class);
                    intent1.putExtra("defaultIntentKey", id);
                    startActivity(intent1);
                    // requireNonNull throws if the fragment is no longer attached; the refusal
                    // screen slides in from the bottom.
                    Objects.requireNonNull(getActivity()).overridePendingTransition(R.anim.in_bottomtoup, 0);
                    break;
                case R.id.jk_danan://查看健康档案
                    // The health record URL is built from the patient id and opened in a web
                    // screen.
                    String healthRecordUrl = MyIntentUtil.getUrl_Jiankandangan(bean.getPatientId());
                    LogUtil.e("--新开web(查看健康档案)页面的url ： " + healthRecordUrl);
                    MyIntentUtil.WebActivity(getActivity(), healthRecordUrl, true);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 点击接诊
     */
    public void startInquiry(final String inquiryRecId) {
        // The progress dialog stays up until either callback dismisses it.
        setDialogCancelable();
        showProgressDialog();
        ConsultCtrl.startInquiry(inquiryRecId, mDeptMode, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String msg, String code) {
                dismissProgressDialog();
                LogUtil.e("接诊--成功,data = " + data);
                if (!StringUtils.isEmpty(inquiryRecId)) {
                    // Removes the accepted record locally instead of reloading; if that empties
                    // the list, initData reloads using the current mPageNum.
                    if (mDataList != null && mDataList.size() > 0) {
                        for (int i = 0; i < mDataList.size(); i++) {
                            if (mDataList.get(i).getId().equals(inquiryRecId)) {
                                mDataList.remove(i);
                            }
                        }

                        if (mDataList.size() > 0) {
                            mAdapter.setDataList(mDataList);
                            mAdapter.notifyDataSetChanged();
                            mTotalCount--;
                        } else {
                            initData();
                        }
                    }
                }

                //跳转到聊天
                if (getActivity() != null) {
                    // Opens the chat for the accepted record, passing its id under
                    // "defaultIntentKey".
                    Intent intent = new Intent(getActivity(), SingleChatActivity.class);
                    intent.putExtra("defaultIntentKey", inquiryRecId);
                    startActivity(intent);
                }

                // Posted with false, so this fragment's own OrderChangeStatusEvent handler does
                // not reload; RefleshHomeDataEvent is not handled in this class.
                EventBus.getDefault().postSticky(new OrderChangeStatusEvent(false));
                EventBus.getDefault().postSticky(new RefleshHomeDataEvent());
            }

            @Override
            protected void onAPIFailure(String data, String msg, String code) {
                dismissProgressDialog();
                LogUtil.e("接诊----失败！" + msg);
                ToastUtil.showMessage(msg, SConstant.LongToastTime);
                // Code "-3" means the patient is already being served, so the list is reloaded
                // from page one with paging re-enabled.
                if ("-3".equals(code)) {
                    LogUtil.e("--- 该患者正在被服务中 msg = " + msg);
                    mPageNum = 1;
                    hasNoMoreData = false;
                    initData();
                }

            }
        });

    }


    //fragment 销毁时调用它
    @Override
    public void onDestroyView() {
        // Detaching the cached view lets the next onCreateView return it into a new container.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        // Matches the registration in onViewCreated so no events reach a fragment without a view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }


    @Override
    public void onLazyLoad() {
    }

    /**
     * Finishes both animations whichever one started, and is safe to call from every response
     * path.
     */
    public void closeLoading() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }


    /**
     * Being sticky, the event is delivered even if it was posted before registration; removing it
     * afterwards prevents redelivery on the next registration.
     */
    @Subscribe(sticky = true)
    public void onEventMainThread(RefuseJiezhenEvent event) {
        LogUtil.e("---WaitServeFragment -- 收到拒绝接诊的通知--刷新数据");
        mPageNum = 1;
        initData();
        EventBus.getDefault().removeStickyEvent(event);
    }


    /**
     * Same handling as the refusal event: reload the first page, then clear the sticky event.
     */
    @Subscribe(sticky = true)
    public void onEventMainThread(HasChangeServeStatusEvent event) {
        LogUtil.e("---WaitServeFragment -- 收到有服务状态改变的HasChangeServeStatusEvent通知--刷新数据");
        mPageNum = 1;
        initData();
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * 收到订单状态改变的通知，需要刷新时重新加载第一页
     */
    @Subscribe(sticky = true)
    public void onEventMainThread(OrderChangeStatusEvent event) {
        LogUtil.e("---WaitServeFragment -- 收到待服务订单状态改变的OrderChangeStatusEvent消息通知--刷新数据");
        // Only events with isReflesh reload and are removed; others stay sticky and are delivered
        // again on the next registration.
        if (event != null) {
            if (event.isReflesh) {
                mPageNum = 1;
                initData();
                EventBus.getDefault().removeStickyEvent(event);
            }
        }

    }
}
