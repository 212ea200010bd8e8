/*
 * Shows a paged list of consultations for the inquiry type passed in through newInstance, with
 * pull-to-refresh, load-more and an optional department filter. onViewCreated creates the
 * presenter, reads the argument, builds the adapter and asks for page 1. The presenter answers
 * through setHasDataShowView or setNoDataView, which either replace or append to the list and set
 * hasNoMoreData. mPageNum is shared state: the pull-to-refresh, checkbox and event-bus paths reset
 * it to 1 before requesting, while load-more increments it. Item taps open a detail screen or the
 * chat room. EventBus registration runs from onViewCreated to onDestroyView.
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
import com.evlalor.xkdoctor.adapter.ServingAdapter;
import com.evlalor.xkdoctor.event.HasChangeServeStatusEvent;
import com.evlalor.xkdoctor.event.OrderChangeStatusEvent;
import com.evlalor.xkdoctor.event.RefleshServerPageEvent;
import com.evlalor.xkdoctor.model.consult.InquiryBean;
import com.evlalor.xkdoctor.model.im.ConsultationModel;
import com.evlalor.xkdoctor.presenter.ServingBillingPresenter;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.view.IView.IServingView;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.evlalor.xkdoctor.view.base.BaseFragment;
import com.evlalor.xkdoctor.view.continuation.ContinuationCheckActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ServingFragment extends BaseFragment implements IServingView {

    /**
     * Argument key written by newInstance and read back in initView.
     */
    private static final String INQUIRYID = "inquiryId";
    private View mView;
    private ServingAdapter mAdapter;
    private List<InquiryBean> mDataList = new ArrayList<>();
    private int mLastClickLookPos = -1;
    private RecyclerView mRecyclerview;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * One-based page index. The presenter callbacks compare it with 1 to decide between replacing
     * and appending.
     */
    private int mPageNum = 1;
    /**
     * Kept as a string because it is passed unchanged to the presenter; setHasDataShowView parses
     * it to detect a short last page.
     */
    private String mPageSize = "8";  //默认每页显示条数
    private ServingBillingPresenter mPresenter;
    private View mLay_outview;
    private TextView mTv_noData;
    /**
     * Overwritten in initView from the fragment arguments; the value "8" switches on department
     * mode.
     */
    private String mInquiryId = "1";//咨询类型
    /**
     * Sent with every list request, so a value set through setContinuationFlag takes effect on the
     * next request.
     */
    private String mContinuationFlag = "0";
    private boolean mDeptMode = false; //是否打开辅助科室(科室模式)的开关

    /**
     * Set when a page returns fewer than mPageSize items or no data at all; load-more then stops
     * without sending a request.
     */
    private boolean hasNoMoreData;
    private boolean mIsCheckBoxDo = false; //辅助科室复选框是否选中
    private View mlay_check;
    private TextView mTvCheck;

    public ServingFragment() {

    }

    /**
     * Stores the inquiry type in the arguments Bundle, which Android keeps when it re-creates the
     * fragment.
     */
    public static ServingFragment newInstance(String inquiryId) {
        ServingFragment instance = new ServingFragment();
        Bundle bundle = new Bundle();
        bundle.putString(INQUIRYID, inquiryId);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached and reused; onDestroyView removes it from its old parent so
        // it can be attached again here.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_serving, container, false);
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        initView();
        // Resets paging so a re-created view always starts from page 1.
        mPageNum = 1;
        initData();
        initListener();
        // onViewCreated can run more than once for the same instance, and EventBus throws if a
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void init() {
        // A new presenter is created each time the view is created; attachView routes its
        // callbacks to this fragment.
        mPresenter = new ServingBillingPresenter();
        mPresenter.attachView(this);
        mPresenter.setContext(getActivity());
    }

    @Override
    public void initView() {
        // Expects the fragment to have been built through newInstance; otherwise getArguments
        // returns null.
        mInquiryId = getArguments().getString(INQUIRYID);
        mTv_noData = (TextView) mView.findViewById(R.id.tv_noData);
        mRefreshLayout = (SmartRefreshLayout) mView.findViewById(R.id.lay_refleshlayout);
        mLay_outview = mView.findViewById(R.id.lay_outview);
        View lay_filterView = mView.findViewById(R.id.lay_filterView);
        mlay_check = mView.findViewById(R.id.lay_check);
        // The filter bar is shown only for type "8"; for other types it keeps its layout
        // visibility.
        if ("8".equals(mInquiryId)) {  //开启科室模式并显示筛选栏
            lay_filterView.setVisibility(View.VISIBLE);
            mDeptMode = true;
        }
        mTvCheck = (TextView) mView.findViewById(R.id.tvCheck);

        mRecyclerview = (RecyclerView) mView.findViewById(R.id.recyclerview);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter receives the same list instance; setHasDataShowView later passes it the
        // current list through setDataList.
        mAdapter = new ServingAdapter(getActivity(), mDataList, mItemClickListenser, mInquiryId);
        mRecyclerview.setAdapter(mAdapter);
    }

    public void setContinuationFlag(String continuationFlag) {
        mContinuationFlag = continuationFlag;
    }

    @Override
    public void initData() {
        // Every reload path goes through here except the RefleshServerPageEvent handler, which
        // calls the presenter directly with the same arguments.
        mPresenter.getListByStaff(mInquiryId, String.valueOf(mPageNum), mPageSize, mContinuationFlag, mDeptMode);
    }


    private ServingAdapter.ItemClickInterface mItemClickListenser = new ServingAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(InquiryBean item, int pos, int id) {
            // Position -1 or a missing item means the tap cannot be resolved, so it is ignored.
            if (-1 == pos || null == item) {
                return;
            }
            Intent intent;
            mLastClickLookPos = pos;
            if (id == R.id.lay_itemView) {//查看资料
                intent = new Intent();
                if (getActivity() != null) {
                    // A continue flag of 1 opens the continuation check screen; anything else
                    // opens the pre-consultation record with the patient id. Both targets receive
                    // the extras added below.
                    if (1 == item.getContinueFlag()) {//状态为续问：主动发起检查
                        intent.setClass(getActivity(), ContinuationCheckActivity.class);
                    } else {//查看资料--预问诊记录页面
                        intent.putExtra("getPatientId", item.getPatientId());
                        intent.setClass(getActivity(), PreConsultMsgActivity.class);
                    }
                }
                // The target activity reads these keys, so they must match there.
                intent.putExtra("defaultIntentKey", item.getId());
                intent.putExtra("showButtonFlag", "showEnterChatRoom");
                intent.putExtra("Status", item.getStatus());
                intent.putExtra("EnterFlag", "AgreeToContinueInquiry");
                startActivity(intent);
            } else if (id == R.id.tv_gotoChatRoom) {//进入聊天室
                // The chat room is opened with only the consultation id.
                intent = new Intent(getActivity(), SingleChatActivity.class);
                intent.putExtra("defaultIntentKey", item.getId());
                startActivity(intent);
            }
        }
    };

    @Override
    public void setHasDataShowView(List<InquiryBean> dataList) {
        mRecyclerview.setVisibility(View.VISIBLE);
        mTv_noData.setVisibility(View.GONE);
        if (getActivity() != null) {
            mLay_outview.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.gray_f5f5f5));
        }
        // Example with a page size of 8: page 2 returns 5 items, so 8 > 5 sets hasNoMoreData and
        // the 5 items are appended. If it returns 8 items, the flag stays false and the next
        // load-more asks for page 3.
        if (mPageNum > 1) {
            if (Integer.valueOf(mPageSize).intValue() > dataList.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
            mDataList.addAll(dataList);
        } else {
            // Page 1 replaces the list with the returned list object, and later pages append into
            // that object.
            mDataList = dataList;
            if (Integer.valueOf(mPageSize).intValue() > dataList.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
        }
        mAdapter.setDataList(mDataList);
        mAdapter.notifyDataSetChanged();
        // The same callback serves both refresh and load-more, so both indicators are finished.
        closeLoading();
    }

    @Override
    public void setNoDataView() {
        // An empty page counts as the end of the data.
        hasNoMoreData = true;
        closeLoading();
        if (getActivity() != null) {
            // On page 1 the empty-state text is shown. On later pages the rows already loaded stay
            // visible.
            if (mPageNum == 1) {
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
    public void backNewUnReadMsg(String newId, List<ConsultationModel> consultationModels) {
        if (null != mDataList && mDataList.size() > 0) {
            for (int i = 0; i < mDataList.size(); i++) {
                InquiryBean mResultBean = mDataList.get(i);
                // Every row whose id matches is updated and redrawn individually; newId must not
                // be null.
                if (newId.equals(mResultBean.getId())) {
                    mResultBean.setUnreadCount(consultationModels.size());//设置新的未读数量
                    mDataList.set(i, mResultBean);
                    mAdapter.setDataList(mDataList);
                    mAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Override
    public void initListener() {
        // The checkbox toggles its drawable, sets department mode and reloads from page 1.
        mlay_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsCheckBoxDo = !mIsCheckBoxDo;
                if (mIsCheckBoxDo) {
                    mTvCheck.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.check_yes));
                } else {
                    mTvCheck.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.check_no));
                }
                // Department mode is the inverse of the checkbox: a ticked box sends false.
                mDeptMode = !mIsCheckBoxDo;
                mPageNum = 1;
                // Clears the end-of-data flag so load-more works again after the reload.
                hasNoMoreData = false;
                initData();
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                LogUtil.e("--- ServingFragment -- 下拉刷新 ---");
                mPageNum = 1;
                hasNoMoreData = false;
                initData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LogUtil.e("--- ServingFragment -- 上拉加载更多 ---");
                // Once the end is reached, the spinner is stopped and the page number is not
                // advanced.
                if (hasNoMoreData) {
                    closeLoading();
                    return;
                }
                // Incremented before the request so the callback sees a page above 1 and appends.
                mPageNum += 1;
                initData();
            }
        });
    }

    public void closeLoading() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Detaching stops the presenter from calling back into a fragment that has left its
        // activity.
        mPresenter.detachView();
    }

    @Override
    public void onDestroyView() {
        if (mView != null) {
            // Removes the cached view from its parent so the next onCreateView can attach it
            // again.
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        // Pairs with the registration in onViewCreated.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    public void showProgress() {
        // Casts the host to BaseAppCompatActivity; the guard skips this when the fragment is not
        // attached.
        if (getActivity() != null && isAdded()) {
            ((BaseAppCompatActivity) getActivity()).showProgressDialog();
        }
    }

    @Override
    public void dismissProgress() {
        if (getActivity() != null && isAdded()) {
            ((BaseAppCompatActivity) getActivity()).dismissProgressDialog();
        }
    }

    /**
     * 服务状态变更，从第一页重新加载
     */
    @Subscribe(sticky = true)
    public void onEventMainThread(HasChangeServeStatusEvent event) {
        LogUtil.e("---ServingFragment -- 收到有服务状态改变的HasChangeServeStatusEvent通知--刷新数据");
        // Sticky events are also delivered at registration time, even if they were posted earlier.
        mPageNum = 1;
        initData();
        // Removing the sticky event stops it from firing again when the fragment re-registers
        // after its view is re-created.
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * 订单状态改变，从第一页重新加载
     */
    @Subscribe(sticky = true)
    public void onEventMainThread(OrderChangeStatusEvent event) {
        LogUtil.e("---ServingFragment -- 收到待服务订单状态改变的OrderChangeStatusEvent消息通知--刷新数据");
        mPageNum = 1;
        initData();
        // Removed for the same reason as in the handler above.
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * 从第一页重新加载数据
     */
    @Subscribe(sticky = true)
    public void onEventMainThread(RefleshServerPageEvent event) {
        // Reloads from page 1. The presenter may be null if the event arrives
        // before init has run.
        if (mPresenter != null) {
            mPageNum = 1;
            mPresenter.getListByStaff(mInquiryId, String.valueOf(mPageNum), mPageSize, mContinuationFlag, mDeptMode);
        }
        // Removed even when the presenter is null, so the reload request is dropped rather than
        // replayed.
        EventBus.getDefault().removeStickyEvent(event);
    }
}
