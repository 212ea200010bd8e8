/*
 * Loads, pages and shows one consult-notice list, chosen by a pull type stored in the fragment's
 * arguments. getData asks ConsultCtrl.querySendList for a page and parses the JSON page model and
 * then its item list. setHasDataShowView either replaces the list on page 1 or appends later
 * pages, while setNoDataView handles empty or failed results. Pull-to-refresh resets to page 1,
 * and load-more bumps the page unless hasNoMoreData is set. In the sending list, items with status
 * 10 get a swipe "取消会诊" menu; it opens a reason dialog, calls cancelConsult, then reloads page 1.
 */
package com.evlalor.xkdoctor.view.consultNotice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.adapter.ConcultNoticeListAdapter;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.ConsultCtrl;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.model.CommonOutPageModel;
import com.evlalor.xkdoctor.model.consult.SendConsultNoticeModel;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.base.BaseFragment;
import com.evlalor.xkdoctor.widget.CustomEditCancelDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 会诊通知 - 发送/接收 - 列表页面
 */

public class ConsultNoticeListFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Cached across view recreation: onCreateView inflates it only once and onDestroyView detaches
     * it from its parent.
     */
    private View mView;
    private SmartRefreshLayout mRefreshLayout;      //下拉刷新，上拉加载更多
    private SwipeRecyclerView mRecyclerview;  //列表
    private ConcultNoticeListAdapter mAdapter;
    private List<SendConsultNoticeModel> mDataList = new ArrayList<>();  //会诊通知列表数据
    private TextView mTv_noData;
    /**
     * Set when a page returns fewer items than the page size, or returns nothing or fails; while
     * true, load-more stops without a request.
     */
    private boolean hasNoMoreData;
    /**
     * One-based page index sent to the server; refresh, resume and a successful cancel reset it to
     * 1.
     */
    private int mPageNum = 1;
    /**
     * Kept as a string because it is sent as-is; Integer.valueOf turns it into 10 for the
     * end-of-list checks.
     */
    private String mPageSize = "10";
    private int mPullType;                   //1 表示 发送列表  ,2表示接收列表
    private String mStatus="";
    /**
     * Stays true until the first response is handled, which keeps onResume from firing a second
     * request alongside the one from onViewCreated.
     */
    private boolean isFirstLoad = true;

    /**
     * The type lives in the arguments bundle, which the framework restores when it recreates the
     * fragment.
     */
    public static ConsultNoticeListFragment newInstance(int type) {
        ConsultNoticeListFragment newFragment = new ConsultNoticeListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pullType", type);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reusing the cached view means a recreated view keeps its list and listeners, and
        // onViewCreated still runs init again.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_consultnotice_list, container, false);
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init must run first so mPullType is set before initView passes it to the adapter and
        // initData sends it with the request.
        init();
        initView();
        initData();
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first load comes from onViewCreated; skipping it here avoids a double request. After
        // any response sets isFirstLoad to false, each resume reloads from page 1.
        if (isFirstLoad) {
            return;
        }
        mPageNum = 1;
        initData();
    }

    @Override
    public void init() {
        Bundle bundle = getArguments();
        // Relies on the fragment having been created through newInstance; if the key were missing,
        // getInt would return 0.
        mPullType = bundle.getInt("pullType");
    }

    @Override
    public void initView() {
        mTv_noData = mView.findViewById(R.id.tv_noData);
        mRefreshLayout = mView.findViewById(R.id.lay_refleshlayout);
        mRecyclerview = mView.findViewById(R.id.recyclerview);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));//这里用线性显示 类似于listview
        //删除Item时候的动画效果
        mRecyclerview.setItemAnimator(new DefaultItemAnimator());
        //设置滑动菜单创建器
        mRecyclerview.setSwipeMenuCreator(swipeMenuCreator);
        //设置滑动菜单点击事件监听
        mRecyclerview.setOnItemMenuClickListener(menuItemClickListener);
        //滑动打开第 0 项的右侧菜单
        mRecyclerview.smoothOpenRightMenu(0);
        // The adapter starts with the current list instance; a refresh replaces mDataList, so
        // setHasDataShowView hands the new list back through setDataList.
        mAdapter = new ConcultNoticeListAdapter(getActivity(), mDataList, mItemClickListenser,mPullType);
        mRecyclerview.setAdapter(mAdapter);
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void initData() {
        // The page number is whatever mPageNum holds; onResume resets it to 1 before calling here.
        getData(String.valueOf(mPageNum), mPageSize);
    }

    @Override
    public void initListener() {
        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                LogUtil.e("--- ConsultNoticeListFragment -- 下拉刷新 ---");
                mPageNum = 1;
                hasNoMoreData = false;
                initData();
            }
        });
        //上拉加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LogUtil.e("--- ConsultNoticeListFragment -- 上拉加载更多 ---");
                if (hasNoMoreData) {
                    // Ends the load-more animation immediately, because no request will be made to
                    // end it.
                    closeLoading();
                    return;
                }
                // The page is incremented before the request, so the response handler sees
                // mPageNum > 1 and appends instead of replacing.
                mPageNum++;
                initData();
            }
        });
    }


    private ConcultNoticeListAdapter.ItemClickInterface mItemClickListenser = new ConcultNoticeListAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(SendConsultNoticeModel model, int position, int type, int pullType) {
            Intent intent = new Intent(getActivity(), ConsultNoticeDetailActivity.class);
            intent.putExtra(SConstant.Key_ConsultId, model.getId());
            // Passes the fragment's own pull type instead of the pullType argument the adapter
            // supplies.
            intent.putExtra("pullType",mPullType);
            startActivity(intent);
        }
    };

    /**
     * 滑动菜单创建者
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.value_86);
            // The item is looked up with viewType as an index into mDataList, so this only picks
            // the right item if the adapter's view type equals the item's position.
            SendConsultNoticeModel itemData = mDataList.get(viewType);
            //发送列表且状态为 10 时才能取消会诊
            if (itemData != null && 1 == mPullType && 10 == itemData.getStatus()) {
                SwipeMenuItem menuItem = new SwipeMenuItem(getActivity())
                        .setBackgroundColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.red_f75940))
                        .setText("取消会诊")     //设置按钮上的文字
                        .setTextColor(ContextCompat.getColor(getActivity(), R.color.white))
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                swipeRightMenu.addMenuItem(menuItem);
            }
        }
    };

    /**
     * 条目Menu点击事件监听
     */
    private OnItemMenuClickListener menuItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
            menuBridge.closeMenu();
            // Guards against a click arriving while the list is empty.
            if (null == mDataList || mDataList.size() <= 0) {
                return;
            }
            SendConsultNoticeModel itemData = mDataList.get(position);
            if (itemData != null) {
                LogUtil.e("---点击了取消会诊:" + itemData.getApplyExplain());
                hintCancelDialog(itemData, itemData.getId());
            }
        }
    };

    /*接口数据回调 - 会诊信息 - 列表*/
    public void getData(String pageNumber, String pageSize) {
        showProgressDialog();
        ConsultCtrl.querySendList(pageNumber, pageSize,mStatus,mPullType, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String msg, String resultNo) {
                //成功
                LogUtil.e("---- ConsultNoticeListFragment -- 获取会诊通知 - 发送/接收-列表数据 -- 成功，mPullType = "+mPullType+",data = " + data);
                // The page model carries its items as a JSON string in list, which is parsed a
                // second time below.
                CommonOutPageModel outpageModel = FastJsonUtil.getObject(data, CommonOutPageModel.class);
                // When the page model or its list string is empty, the no-data view is shown.
                if (outpageModel != null && !StringUtils.isEmpty(outpageModel.getList())) {
                    List<SendConsultNoticeModel> mList = FastJsonUtil.getListObjects(outpageModel.getList(), SendConsultNoticeModel.class);
                    if ((mList != null && mList.size() > 0)) {
                        // A non-empty result goes to setHasDataShowView, which decides whether to
                        // replace or append based on mPageNum.
                        setHasDataShowView(mList);
                    } else {
                        setNoDataView();
                    }
                    closeLoading();
                } else {
                    setNoDataView();
                }
                dismissProgressDialog();
            }

            @Override
            protected void onAPIFailure(String data, String msg, String resultNo) {
                dismissProgressDialog();
                //失败
                LogUtil.e("---- ConsultNoticeListFragment -- 获取会诊通知 -  发送/接收-列表数据 -- -- 失败！mPullType = "+mPullType+",msg = " + msg);
                // A failure takes the same path as an empty page, so hasNoMoreData becomes true
                // and, on page 1, the empty view is shown.
                setNoDataView();
                closeLoading();
                ToastUtil.showMessage(msg, SConstant.LongToastTime);
            }
        });
    }

    private void setHasDataShowView(List<SendConsultNoticeModel> mList) {
        mRecyclerview.setVisibility(View.VISIBLE);
        mTv_noData.setVisibility(View.GONE);
        // Example with page size 10: if page 2 returns 4 items, 10 > 4 sets hasNoMoreData, and
        // appending to 10 existing items gives 14. If a page returns exactly 10 items, more may
        // exist, so the flag is cleared.
        if (mPageNum > 1) {
            if (Integer.valueOf(mPageSize) > mList.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
            //加载更多，需要添加到列表中
            mDataList.addAll(mList);
        } else {
            //刷新
            mDataList = mList;
            if (Integer.valueOf(mPageSize) > mList.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
        }
        mAdapter.setDataList(mDataList);
        mAdapter.notifyDataSetChanged();
        closeLoading();
        // From here on, onResume reloads page 1 each time the fragment comes back.
        isFirstLoad = false;
    }

    private void setNoDataView() {

        hasNoMoreData = true;
        closeLoading();
        // An empty later page keeps the items already loaded visible; only an empty first page
        // shows the no-data text.
        if (mPageNum == 1) {
            mRecyclerview.setVisibility(View.GONE);
            mTv_noData.setVisibility(View.VISIBLE);
        } else {
            mRecyclerview.setVisibility(View.VISIBLE);
            mTv_noData.setVisibility(View.GONE);
        }
        isFirstLoad = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    /**
     * Shows the empty state no matter what the page number or list contents are, and also clears
     * the first-load flag.
     */
    public void setNoMsgView() {
        isFirstLoad = false;
        mRecyclerview.setVisibility(View.GONE);
        mTv_noData.setVisibility(View.VISIBLE);
        closeLoading();
    }

    //弹出取消会诊对话框
    private void hintCancelDialog(SendConsultNoticeModel itemData, String id) {
        CustomEditCancelDialog customDialog = new CustomEditCancelDialog(getActivity(),
                "取消会诊", "", "确定", "取消", true);
        // The dialog cannot be dismissed by back or by an outside touch, so it only closes through
        // the confirm or cancel buttons.
        customDialog.show();
        customDialog.setCancelable(false);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setClicklistener(new CustomEditCancelDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String cancelCause) {
                if (customDialog != null) {
                    // A blank reason keeps the dialog open and shows a toast; only a non-blank
                    // reason closes it and sends the cancel request.
                    if (StringUtils.isEmptyWithNullStr(cancelCause)) {
                        ToastUtil.showMessage("请输入取消会诊原因");
                    } else {
                        customDialog.dismiss();
                        cancelConsultById(itemData,id, cancelCause);
                    }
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

    /*取消会诊操作 - 接口数据回调 - 会诊信息-发送列表*/
    private void cancelConsultById(SendConsultNoticeModel itemData,String consultId, String cancelCause) {
        showProgressDialog();
        ConsultCtrl.cancelConsult(consultId, cancelCause, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String msg, String resultNo) {
                //成功
                LogUtil.e("---- ConsultNoticeDetailActivity -- 取消会诊(会诊) -- 成功，data = " + data);
                dismissProgressDialog();
                // After a successful cancel, the list is reloaded from page 1 so the updated item
                // replaces the stale one.
                mPageNum = 1;
                initData();
            }

            @Override
            protected void onAPIFailure(String data, String msg, String resultNo) {
                dismissProgressDialog();
                //失败
                LogUtil.e("---- ConsultNoticeDetailActivity -- 取消会诊(会诊) -- 失败！msg = " + msg);
                ToastUtil.showMessage(msg, SConstant.LongToastTime);
            }
        });
    }

    @Override
    public void onDestroyView() {
        if (mView != null) {
            // The cached view has to be removed from its old parent; otherwise adding it again on
            // the next onCreateView throws IllegalStateException.
            ViewGroup parent = (ViewGroup) mView.getParent();
            //如果不等于null，则说明此view已经添加到父控件，需要先从原父控件中移除
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        super.onDestroyView();
    }
    public void closeLoading() {
        // Finishes both the refresh and load-more animations, whichever one is running, so callers
        // do not need to know which gesture started the request.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }
}
