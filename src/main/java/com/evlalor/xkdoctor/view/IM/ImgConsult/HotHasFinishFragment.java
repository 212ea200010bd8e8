/*
 * Shows one page at a time of a staff member's finished consult inquiries and lets the doctor
 * reopen a chat or invite the patient again. Every load goes through getListByStaff, which asks
 * ConsultCtrl for page mPageNum with status "3" and hands the parsed rows to setHasDataShowView,
 * or to setNoDataView when there are none. Pull-to-refresh, the checkbox toggle, a successful
 * invite and a sticky HasChangeServeStatusEvent all reset mPageNum to 1 and clear hasNoMoreData
 * before reloading. Load-more increments mPageNum instead, so the callbacks append to mDataList.
 * These two fields and mDataList are shared by the listeners and the async callbacks.
 */
package com.evlalor.xkdoctor.view.IM.ImgConsult;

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

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.adapter.HotServeFinishAdapter;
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

public class HotHasFinishFragment extends BaseFragment {
    private View mView;
    private RecyclerView mRecyclerview;
    private HotServeFinishAdapter mAdapter;

    private View mLay_outview;
    private TextView mTv_noData;
    private View mlay_check;//勾选组件
    private TextView mTvCheck;

    private SmartRefreshLayout mRefreshLayout;
    private List<InquiryBean> mDataList = new ArrayList<>();

    private String STATUS_DONE = "3";
    /**
     * One-based page index sent with each request. Load-more is the only place that increments it,
     * so every value above 1 means the response is appended to the rows already shown.
     */
    private int mPageNum = 1;
    /**
     * Kept as text because it is passed to the API as a string. It is parsed with Integer.valueOf
     * to compare against the number of rows a page returned.
     */
    private String mPageSize = "8";

    /**
     * Becomes true when a page returns fewer rows than mPageSize, or no rows at all. While it is
     * true, load-more only stops the spinner.
     */
    private boolean hasNoMoreData;

    /**
     * Placeholder only; initView overwrites it from the "inquiryId" argument before the first
     * request.
     */
    private String mInquiryId = "1";
    /**
     * Sent unchanged with every list request. setContinuationFlag changes it but does not reload,
     * so the new value only takes effect on the next request.
     */
    private String mContinuationFlag = "0";
    private boolean mDeptMode = false;//科室模式标志 默认false
    private boolean mIsCheckBoxDo = false;//checkBox 点击   默认false

    private String mStaffId;
    /**
     * The fragment must be built through this factory, because initView reads "inquiryId" from
     * getArguments(), which is null when no arguments were set.
     */
    public static HotHasFinishFragment newInstance(String inquiryId) {
        HotHasFinishFragment fragment = new HotHasFinishFragment();
        Bundle bundle = new Bundle();
        bundle.putString("inquiryId", inquiryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached and returned again after the view is destroyed and
        // recreated. onDestroyView detaches it from its old parent so it can be attached to the
        // new container.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_has_finish, container, false);
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        initView();
        // Paging is reset here because a recreated view reuses the same fragment fields, and
        // mPageNum may still hold a later page from before.
        mPageNum = 1;
        hasNoMoreData = false;
        initData();
        initListener();
        // The view can be created more than once for the same fragment instance. EventBus throws
        // if an already-registered subscriber is registered again.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void init() {
        mStaffId = MySpManger.getStaffID(getActivity());
    }

    @Override
    public void initView() {
        mInquiryId = getArguments().getString("inquiryId");
        View lay_filterView = mView.findViewById(R.id.lay_filterView);
        mlay_check = mView.findViewById(R.id.lay_check);
        // Only inquiry id "8" shows the filter bar with the checkbox and starts the list in
        // department mode. Every other id keeps mDeptMode false.
        if ("8".equals(mInquiryId)) {
            lay_filterView.setVisibility(View.VISIBLE);
            mDeptMode = true;
        }

        mTvCheck = mView.findViewById(R.id.tvCheck);
        mTv_noData = mView.findViewById(R.id.tv_noData);
        mRefreshLayout = mView.findViewById(R.id.lay_refleshlayout);
        mLay_outview = mView.findViewById(R.id.lay_outview);

        mRecyclerview = mView.findViewById(R.id.recyclerview);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The adapter receives the current list object. Page-1 loads later swap in a new list, so
        // setHasDataShowView passes it back with setDataList.
        mAdapter = new HotServeFinishAdapter(getActivity(), mDataList, mItemClickListenser, mInquiryId);

        mRecyclerview.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        getListByStaff();
    }
    public void setContinuationFlag(String continuationFlag) {
        mContinuationFlag = continuationFlag;
    }

    private void getListByStaff() {
        showProgressDialog();
        String orgCode = SConstant.getOrgCode();
        // Each argument is read at call time, so a page number, flag or department mode changed
        // just before this call is what gets sent. Both callbacks end by stopping the spinners and
        // the progress dialog.
        ConsultCtrl.getListByStaffForTrueDeptmode(mInquiryId, STATUS_DONE, mContinuationFlag, orgCode, String.valueOf(mPageNum), mPageSize, mDeptMode,new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String message, String fromType) {
                LogUtil.e("获取服务管理浏览（已完成） --数据成功  = " + data);
                // The list is made visible before parsing. On page 1, setNoDataView then hides it
                // again if the response holds no rows.
                mRecyclerview.setVisibility(View.VISIBLE);
                mTv_noData.setVisibility(View.GONE);
                CommonOutPageModel newData = FastJsonUtil.getObject(data, CommonOutPageModel.class);
                if (newData == null || StringUtils.isEmpty(newData.getList())) {
                    setNoDataView();
                } else {
                    List<InquiryBean> dataList = FastJsonUtil.getListObjects(newData.getList(), InquiryBean.class);
                    if (dataList != null && dataList.size() > 0) {
                        setHasDataShowView(dataList);
                    } else {
                        setNoDataView();
                    }
                }
                closeLoading();
            }

            @Override
            protected void onAPIFailure(String data, String message, String fromType) {
                LogUtil.e("获取服务管理浏览（已完成） --数据失败！" + message);
                setNoDataView();
                closeLoading();
                ToastUtil.showMessage(message, SConstant.LongToastTime);
            }
        });
    }

    /**
     * Decides from the page size whether more pages exist. With mPageSize "8", a page of 5 rows
     * gives 8 > 5, so paging stops. A full page of 8 leaves paging open, and if the next request
     * comes back empty, setNoDataView closes it.
     */
    private void setHasDataShowView(List<InquiryBean> dataList) {
        mRecyclerview.setVisibility(View.VISIBLE);
        mTv_noData.setVisibility(View.GONE);
        if (getActivity() != null && mLay_outview != null) {
            mLay_outview.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.gray_f5f5f5));
        }
        if (mPageNum > 1) {
            //大于指定个数就认为可以继续请求；
            if (Integer.valueOf(mPageSize) > dataList.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
            mDataList.addAll(dataList);
        } else {
            // Page 1 replaces the list reference instead of clearing it, which drops the rows from
            // any earlier load.
            mDataList = dataList;
            if (Integer.valueOf(mPageSize) > dataList.size()) {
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
     * Always ends paging. On page 1 it swaps the list for the empty-text view on a white
     * background. On later pages it keeps the rows already loaded and leaves mPageNum at the page
     * that came back empty.
     */
    private void setNoDataView() {
        hasNoMoreData = true;
        closeLoading();
        // Response callbacks can arrive after the fragment is detached, and the colour lookup
        // needs a Context, so nothing is touched without an activity.
        if (getActivity() != null) {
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
    public void initListener() {
        mlay_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking the box turns department mode off (mDeptMode = !mIsCheckBoxDo), and
                // unchecking turns it back on. Either change reloads the list from page 1.
                mIsCheckBoxDo = !mIsCheckBoxDo;
                if (mIsCheckBoxDo) {
                    mTvCheck.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.check_yes));
                } else {
                    mTvCheck.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.check_no));
                }
                mDeptMode = !mIsCheckBoxDo;
                mPageNum = 1;
                hasNoMoreData = false;
                initData();//调用接口获取科室（全科）数据
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                LogUtil.e("--- HasFinishFragment -- 下拉刷新 ---");
                mPageNum = 1;
                hasNoMoreData = false;
                initData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LogUtil.e("--- HasFinishFragment -- 上拉加载更多 ---");
                // No request is made, and mPageNum stays unchanged. The spinner still has to be
                // finished explicitly or it keeps spinning.
                if (hasNoMoreData) {
                    closeLoading();
                    return;
                }
                // The page is advanced before the request so the callbacks see mPageNum > 1 and
                // append rather than replace.
                mPageNum = mPageNum + 1;
                initData();
            }
        });

    }

    //======================== OnItemClick 响应点击事件 =====================================
    private HotServeFinishAdapter.ItemClickInterface mItemClickListenser = new HotServeFinishAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(InquiryBean item, int position, int viewId) {
            // A position of -1 matches RecyclerView.NO_POSITION, for example a click that lands
            // while the row is being removed.
            if (-1 == position) return;
            switch (viewId) {
                case R.id.lay_itemView:
                    toWebIM(item);
                    break;
                case R.id.tv_send:
                    String msg = getResources().getString(R.string.hintmsg1);
                    String patientId = item.getPatientId();
                    // The invite dialog opens only for a patient id that
                    // StringUtils.isEmptyWithNullStr does not reject.
                    if (!StringUtils.isEmptyWithNullStr(patientId)) {
                        showInviteDialog(getActivity(), msg, patientId);
                    }
                    break;
            }
        }
    };

    /**
     * Opens SingleChatActivity for this inquiry's id, with the "LookHisIM" extra attached.
     */
    private void toWebIM(InquiryBean item) {
        Intent intentWeb = new Intent(getActivity(), SingleChatActivity.class);
        intentWeb.putExtra("defaultIntentKey", item.getId());
        intentWeb.putExtra("LookHisIM", "LookHisIM");
        startActivity(intentWeb);
    }

    /**
     * 弹出邀请弹窗
     *
     * @param context 上下文
     * @param content 弹窗提示内容
     */
    private void showInviteDialog(Context context, String content, final String patientId) {
        // The dialog can't be dismissed by back or an outside touch, so only one of its two
        // buttons closes it.
        final CustomDialog customDialog = new CustomDialog(context, "", content, "邀请", "取消", false, false);
        customDialog.show();
        customDialog.setCancelable(false);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                if (customDialog == null) return;
                customDialog.dismiss();
                // This toast appears before the request result is known. quickInvite then shows
                // its own toast on success, or the server message on failure.
                ToastUtil.showMessage("已发送邀请");
                quickInvite(patientId, mStaffId);//发送IM邀请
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
     * 发送IM邀请
     *
     * @param patientId
     * @param staffId
     */
    public void quickInvite(String patientId, final String staffId) {
        IMCtrl.quickInvite(patientId, staffId, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String message, String fromType) {
                LogUtil.e("HotHasFinishFragment 发送邀请患者管理 -- 成功  = " + "data = " + data);
                ToastUtil.showMessage("已发送邀请");
                mPageNum = 1;
                hasNoMoreData = false;
                initData();
            }

            @Override
            protected void onAPIFailure(String data, String message, String fromType) {
                LogUtil.e("HotHasFinishFragment 发送邀请患者管理 -- -- 失败！" + message);
                ToastUtil.showMessage(message);
            }
        });
    }


    @Override
    public void onLazyLoad() {

    }

    @Override
    public void onDestroyView() {
        if (mView != null) {
            // A view that still has a parent can't be added to another container. Removing it here
            // lets onCreateView return the cached view next time.
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null)
                parent.removeView(mView);
        }
        // Matches the registration in onViewCreated, so events aren't delivered while the fragment
        // has no view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * Finishes both the refresh and load-more animations, plus the progress dialog, whichever of
     * them started the request.
     */
    public void closeLoading() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        dismissProgressDialog();
    }
    //=====================订阅事件==============================
    @Subscribe(sticky = true)
    public void onEventMainThread(HasChangeServeStatusEvent event) {
        LogUtil.e("---HasFinishFragment -- 收到有服务状态改变的HasChangeServeStatusEvent通知--刷新数据");
        // This resets paging and reloads the list from page 1.
        mPageNum = 1;
        hasNoMoreData = false;
        initData();
        // Removing the sticky event stops it from triggering another reload the next time the view
        // is created and registers again.
        EventBus.getDefault().removeStickyEvent(event);
    }
}
