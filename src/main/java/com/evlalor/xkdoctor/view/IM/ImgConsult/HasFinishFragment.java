/*
 * Fragment that lists finished consultations (status "3") page by page. newInstance stores an
 * inquiryId argument that initView reads. getListByStaff sends that id, the status, the
 * continuation flag, the org code, the page number and the page size to
 * ConsultCtrl.getListByStaff, then parses the list in the returned page model into InquiryBean
 * items. Page 1 replaces mDataList and later pages append to it. hasNoMoreData, set when a page
 * comes back shorter than mPageSize or empty, stops further load-more requests. Pull-to-refresh,
 * load-more and a sticky HasChangeServeStatusEvent all rerun the same request after resetting or
 * advancing mPageNum.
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
import com.evlalor.xkdoctor.adapter.ServeFinishAdapter;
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

/**
 * 服务管理 -- 有服务完成
 */
public class HasFinishFragment extends BaseFragment {

    private View mView,mLay_outview;
    private TextView mTv_noData;
    private RecyclerView mRecyclerview;
    private ServeFinishAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;

    //设置可以加载更多---没有更多数据
    private boolean hasNoMoreData;

    //数据
    private List<InquiryBean> mDataList = new ArrayList<>();

    //后台请求的必传字段
    private String STATUS_DONE = "3";//服务状态;[1创建 2进行中 3完成]
    /**
     * The page number is 1-based. It is reset to 1 on refresh and on the status event, and
     * increased only by load-more.
     */
    private int mPageNum = 1;//分页参数,第几页
    /**
     * This is kept as a string for the request and parsed with Integer.valueOf when compared with
     * a page's item count.
     */
    private String mPageSize = "8";//分页参数,每页显示数据量 --- 8
    /**
     * The default here is replaced in initView by the "inquiryId" argument.
     */
    private String mInquiryId="1";//（1零售，2多学科）
    //是否续方(咨询标志) 0:非续方, 1续方")
    private String mContinuationFlag ="0";//区分处理复诊类型

    /**
     * initView reads getArguments() without a null check, so the fragment must be created through
     * this method.
     */
    public static HasFinishFragment newInstance(String value) {
        HasFinishFragment fragment = new HasFinishFragment();
        Bundle args = new Bundle();
        //获取 inquiryId（1零售，2多学科）
        args.putString("inquiryId",value);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached and reused when the view is recreated; onDestroyView
        // detaches it from its old parent so it can be returned again.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_has_finish,container,false);
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        initView();
        // The page is reset to 1 before loading, because a reused fragment instance may still hold
        // a later page number.
        mPageNum = 1;
        initData();
        initListener();
        // Registering after the first load means a pending sticky HasChangeServeStatusEvent is
        // delivered at once. That triggers a second page-1 load.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initView() {

        //获取 inquiryId（1零售，2多学科）
        Bundle mArguments = getArguments();
        mInquiryId = mArguments.getString("inquiryId");

        mTv_noData = mView.findViewById(R.id.tv_noData);
        mRefreshLayout = mView.findViewById(R.id.lay_refleshlayout);
        //点击空白处
        mLay_outview = mView.findViewById(R.id.lay_outview);

        //List列表
        mRecyclerview = mView.findViewById(R.id.recyclerview);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        //-----------------------------RecyclerView的adapter简单使用--------------
        mAdapter = new ServeFinishAdapter(getActivity(),mDataList, mItemClickListenser);
        mRecyclerview.setAdapter(mAdapter);

    }
    @Override
    public void initData() {
        //获取列表--EventBus刷新列表,直接在点击的时候刷新列表,三种状态切换也刷新--根据状态区分,刷新的时候会关闭上、下啦刷新框
        getListByStaff();
    }

    /**
     * //全部，新服务， 续方，有服务
     * @param mContinuationFlag  是否续方(咨询标志) 0:非续方, 1续方"
     */
    public void setContinuationFlag(String mContinuationFlag) {
        this.mContinuationFlag = mContinuationFlag;
    }

    /** ------------网络请求逻辑处理为相关 ------------**/

    private void getListByStaff() {
        // The progress dialog is closed through closeLoading on both the success and failure
        // paths.
        showProgressDialog();
        //获取后台要的参数 --服务管理模块:已完成模块
        String mOrgCode = SConstant.getOrgCode();
        ConsultCtrl.getListByStaff(mInquiryId,STATUS_DONE,mContinuationFlag,mOrgCode, String.valueOf(mPageNum),
                mPageSize,new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String msg, String extra) {//data中: {"pages":1,"list":null}
                LogUtil.e("获取服务管理浏览（已完成） --数据成功  = "+data);
                mRecyclerview.setVisibility(View.VISIBLE);
                mTv_noData.setVisibility(View.GONE);

                //数据
                CommonOutPageModel mStaffMOdel = FastJsonUtil.getObject(data, CommonOutPageModel.class);
                // A null model or an empty list field, as in {"pages":1,"list":null}, goes to the
                // no-data view.
                if (mStaffMOdel !=null && !StringUtils.isEmpty(mStaffMOdel.getList())){

                    List<InquiryBean> mList = FastJsonUtil.getListObjects(mStaffMOdel.getList(), InquiryBean.class);
                    if (mList != null && mList.size()>0 ){
                        //已完成订单列表
                        setHasDataShowView(mList);
                    }else {
                        //无数据--提示
                        setNoDataView();
                    }
                }else {
                    //无数据--提示
                    setNoDataView();
                }
                closeLoading();
            }

            @Override
            protected void onAPIFailure(String data, String msg, String extra) {//data是null
                LogUtil.e("获取服务管理浏览（已完成） --数据失败！"+ msg);
                //无数据--提示
                setNoDataView();
                closeLoading();

                ToastUtil.showMessage(msg, SConstant.LongToastTime);
            }
        });
    }

    /**
     * 已完成订单列表
     *  @param mInquiryList 须知UI刷新在主线程
     */
    private void setHasDataShowView(List<InquiryBean> mInquiryList) {

        mRecyclerview.setVisibility(View.VISIBLE);//列表
        mTv_noData.setVisibility(View.GONE);//无数据提示
        //背景色
        if (getActivity() != null && mLay_outview != null){
            mLay_outview.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.gray_f5f5f5));
        }

        // A page shorter than mPageSize marks the end. With size 8, a second page of 5 items sets
        // hasNoMoreData. A full page of 8 leaves it false, so another load-more is sent, which may
        // come back empty and reach setNoDataView.
        if (mPageNum > 1){
            //分页加载:比较pageSize和中list.size()大小

            if ( Integer.valueOf(mPageSize) > mInquiryList.size()){
                hasNoMoreData = true;
            }else {
                hasNoMoreData = false;
            }
            this.mDataList.addAll(mInquiryList);

        }else {
            // Page 1 adopts the parsed list itself as mDataList, and later pages append to that
            // list.
            this.mDataList = mInquiryList;

            if ( Integer.valueOf(mPageSize) > mInquiryList.size()){
                hasNoMoreData = true;
            }else {
                hasNoMoreData = false;
            }
        }

        mAdapter.setDataList(mDataList);
        mAdapter.notifyDataSetChanged();
        closeLoading();

    }

    //点击列表
    private ServeFinishAdapter.ItemClickInterface mItemClickListenser = new ServeFinishAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(InquiryBean mInquiryBean, int position, int viewID) {

            // A position of -1 is ignored.
            if (-1 != position) {
                //点击事件
                switch (viewID) {
                    //条目
                    case R.id.lay_itemView:

                        //进入追问界面  --选择已完成项，或者在已完成界面,编辑，中---关闭问诊
                        Intent intent = new Intent(getActivity(), SingleChatActivity.class);
                        // The consultation id goes under "defaultIntentKey", and the "LookHisIM"
                        // marker is also passed to SingleChatActivity.
                        intent.putExtra("defaultIntentKey",mInquiryBean.getId());
                        // 区分从浏览历史点进去   --推送
                        intent.putExtra("LookHisIM", "LookHisIM");
                        startActivity(intent);

                        break;
                    default:
                        break;
                }// end  switch
            }// end if
        }
    };

    /**
     * 显示无数据提示view
     */
    private void setNoDataView() {
        // Any empty or failed response ends paging. On page 1 the empty hint replaces the list. On
        // later pages the rows already loaded stay visible and mPageNum is left where it was.
        hasNoMoreData = true;//设置可以加载更多---没有更多数据

        closeLoading();
        if (getActivity() != null) {

            if (mPageNum == 1) {
                mRecyclerview.setVisibility(View.GONE);//列表
                mTv_noData.setVisibility(View.VISIBLE);//无数据提示
                mLay_outview.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
            }else {
                mRecyclerview.setVisibility(View.VISIBLE);//列表
                mTv_noData.setVisibility(View.GONE);//无数据提示
                mLay_outview.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.gray_f5f5f5));
            }

        }
    }

    @Override
    public void initListener() {

        //刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {//刷新
                // The end-of-data flag is cleared along with the page reset, so load-more works
                // again after a refresh.
                LogUtil.e("--- HasFinishFragment -- 下拉刷新 ---");
                //下拉刷新
                mPageNum = 1;
                hasNoMoreData = false;
                initData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {//加载
                LogUtil.e("--- HasFinishFragment -- 上拉加载更多 ---");
                //下啦加载,根据hasNoMoreData判定有无更多数据
                if (hasNoMoreData){
                    //关闭上啦刷新
                    closeLoading();
                }else {
                    //上啦加载更多 hasNoMoreData为false
                    mPageNum ++;
                    initData();
                }
            }
        });

    }
    /**
     * This is left empty; loading starts from onViewCreated instead.
     */
    @Override
    public void onLazyLoad() {

    }

    @Override
    public void onDestroyView() {
        // The cached view is detached here so the next onCreateView can return it without it
        // already having a parent.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        // Unregistering here pairs with the registration in onViewCreated, so events stop while
        // the view is gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * 关闭加载框,开启点击，刷新状态复位
     */
    public void closeLoading() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        dismissProgressDialog();
    }

    /** ---------EventBus事件通知 ----------*/
    /**
     * 收到 有服务状态改变的 通知  -强制刷新列表  -- 在已完成页面关闭进行中订单
     */
    @Subscribe(sticky = true)
    public void onEventMainThread(HasChangeServeStatusEvent mHasChangeServeStatusEvent){
        // The subscription uses EventBus's default thread mode, so it runs on the posting thread,
        // or on the registering thread for a sticky event. Removing the sticky event afterwards
        // stops it being delivered again on the next registration.
        LogUtil.e("---HasFinishFragment -- 收到有服务状态改变的HasChangeServeStatusEvent通知--刷新数据");
        mPageNum = 1;
        initData();
        //移除sticky事件
        EventBus.getDefault().removeStickyEvent(mHasChangeServeStatusEvent);
    }

    /**
     * This is left empty even though onViewCreated calls it before initView.
     */
    @Override
    public void init() {

    }
}
