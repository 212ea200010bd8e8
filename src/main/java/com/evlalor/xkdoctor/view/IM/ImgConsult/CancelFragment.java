/*
 * Shows one inquiry's cancelled services as a paged list fetched from the server, with
 * pull-to-refresh and load-more. Each request calls ConsultCtrl.getListByStaff with the inquiry id
 * from the arguments, the fixed status string, the continuation flag, the organisation code and
 * the current page. The callback parses a page object and then shows the rows, appends them, or
 * switches to the empty text. mPageNum, hasNoMoreData and mDataList are shared by the refresh,
 * load-more and event handlers: refresh and a HasChangeServeStatusEvent reset to page 1, while
 * load-more advances the page unless the last reply was short or empty. The root view is cached
 * and reused across view recreations.
 */
package com.evlalor.xkdoctor.view.IM.ImgConsult;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.adapter.CancelServiceAdapter;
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
 * 用于 服务管理 页面的  已取消 的fragment页面
 */
public class CancelFragment extends BaseFragment {

    private View mView;
    private TextView mTv_noData;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerview;
    private View mLay_outview;
    private CancelServiceAdapter mAdapter;
    private List<InquiryBean> mDataList = new ArrayList<>();
    //是否还有更多数据
    private boolean hasNoMoreData;
    /**
     * Sent unchanged as the status filter on every request.
     */
    private String STATUS_Cancel="4,5,6";
    /**
     * One-based page index; set back to 1 on view creation, refresh and status events, and
     * incremented only by load-more.
     */
    private int mPageNum = 1;
    /**
     * Kept as a string because it is sent as a request parameter; it is parsed back to an int to
     * tell whether a reply filled the page.
     */
    private String mPageSize = "8";
    private String mInquiryId="1";
    private String mContinuationFlag="0";//是否查询联系单号下续诊服务  0否 1是


    /**
     * 创建实例并传入 inquiryId
     */
    public static CancelFragment newInstance(String inquiryId) {
        // The id goes into the arguments bundle and is read back in init, so it survives the
        // fragment being recreated from saved state.
        CancelFragment fragment = new CancelFragment();
        Bundle bundle = new Bundle();
        bundle.putString("inquiryId", inquiryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in mView and returned again on later calls instead of
        // inflating anew.
        if (null == mView) {
            mView = inflater.inflate(R.layout.fragment_has_finish, container, false);

        }
        return mView;
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, so arguments are re-read and the first page is requested
        // again each time.
        init();
        initView();
        // Resets paging before the request so a recreated view starts again from the first page.
        mPageNum=1;
        initData();
        initListener();
        //注册自己
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 初始化部分变量
     */
    @Override
    public void init() {
        //获取字符串参数
        mInquiryId= getArguments().getString("inquiryId");
    }

    @Override
    public void initView() {
        mTv_noData = (TextView) mView.findViewById(R.id.tv_noData);
        mRefreshLayout= (SmartRefreshLayout) mView.findViewById(R.id.lay_refleshlayout);
        mLay_outview= mView.findViewById(R.id.lay_outview);

        mRecyclerview= (RecyclerView) mView.findViewById(R.id.recyclerview);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with the current mDataList; later results reach it through
        // setDataList.
        mAdapter=new CancelServiceAdapter(getActivity(),mDataList,mItemClickListenser);
        mRecyclerview.setAdapter(mAdapter);
    }



    @Override
    public void initData() {
        getListByStaff();
    }

    /**
     * 主页面子列表网络请求
     */
    private void getListByStaff() {
        //显示进度条
        showProgressDialog();
        String orgCode = SConstant.getOrgCode();
        //1.执行加载rcvView的数据请求
        ConsultCtrl.getListByStaff(mInquiryId,STATUS_Cancel, mContinuationFlag,orgCode, String.valueOf(mPageNum), mPageSize, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String result, String message, String errMg) {
                //处理数据等
                LogUtil.e("获取服务管理浏览（取消） --数据成功  = "+result);
                //展示recycler控件，隐藏无数据文本view
                mRecyclerview.setVisibility(View.VISIBLE);
                mTv_noData.setVisibility(View.GONE);

                //解析处理数据
                CommonOutPageModel page = FastJsonUtil.getObject(result, CommonOutPageModel.class);
                // A null page or an empty list string counts as no data, and so does a list that
                // parses to null or to zero items.
                if(page!=null&&!StringUtils.isEmpty(page.getList())){
                    List<InquiryBean> dataList = FastJsonUtil.getListObjects(page.getList(), InquiryBean.class);
                    if(dataList!=null&&dataList.size()>0){
                        setHasDataShowView(dataList);
                    }else{
                        setNoDataView();
                    }
                }else{
                    setNoDataView();
                }

                //关闭进度条，刷新页面状态
                closeLoading();
            }

            @Override
            protected void onAPIFailure(String data, String message, String trace) {
                // A failure is handled like an empty reply, so hasNoMoreData becomes true and
                // load-more stops until a refresh or status event resets it.
                LogUtil.e("获取服务管理浏览（已完成） --数据失败！"+message);
                //展示无数据页面
                setNoDataView();
                //关闭进度条
                closeLoading();
                //弹窗提示网络或系统故障
                ToastUtil.showMessage(message, SConstant.LongToastTime);
            }
        });
    }

    /**
     * 设置有数据的展示view
     * @param dataList
     */
    private void setHasDataShowView(List<InquiryBean> dataList) {
        mRecyclerview.setVisibility(View.VISIBLE);
        mTv_noData.setVisibility(View.GONE);
        if(getActivity()!=null&&mLay_outview!=null){
            mLay_outview.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.gray_f5f5f5));
        }
        //判断分页情况
        if(mPageNum>1){//加载更多数据
            // A reply shorter than mPageSize ends paging: with size 8, a reply of 5 rows sets
            // hasNoMoreData true, while exactly 8 rows leave it false so the next load-more asks
            // for the following page.
            if(Integer.valueOf(mPageSize)>dataList.size()){//不满足页数，展示已是全部
                hasNoMoreData=true;
            }else{
                hasNoMoreData=false;//可以继续请求更多
            }
            mDataList.addAll(dataList);
        }else{
            //第一页，直接显示
            mDataList=dataList;
            if(Integer.valueOf(mPageSize)>dataList.size()){//不满足页数，展示已是全部
                hasNoMoreData=true;
            }else{
                hasNoMoreData=false;//可以继续请求更多
            }
        }
        //设置数据源
        mAdapter.setDataList(mDataList);
        mAdapter.notifyDataSetChanged();
        //关闭刷新组件
        closeLoading();
    }

    /**
     * 显示无数据的页面
     */
    private void setNoDataView() {
        // An empty or failed reply always ends paging.
        hasNoMoreData=true;
        //关闭刷新组件
        closeLoading();
        if(getActivity()!=null) {
            // Only an empty first page shows the empty text on white; an empty later page keeps
            // the rows already loaded on the grey background, and mPageNum stays at its advanced
            // value until the next reset.
            if (mPageNum == 1) {
                //第一页请求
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
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {//刷新事件
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                LogUtil.e("--- HasFinishFragment -- 下拉刷新 ---");
                // Reset before initData so the reply replaces the list instead of appending to it.
                mPageNum=1;
                hasNoMoreData=false;
                //请求网络数据
                initData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {//加载更多监听
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                LogUtil.e("--- HasFinishFragment -- 上拉加载更多 ---");
                // With no more data the load-more indicator is just closed and no request is sent.
                if(hasNoMoreData){//没有更多数据
                    closeLoading();
                }else{
                    // The page advances before the request and is not stepped back if the reply is
                    // empty or fails.
                    mPageNum++;
                    initData();
                }
            }
        });
    }

    /**
     * 列表项点击
     */
    private CancelServiceAdapter.ItemClickInterface mItemClickListenser=new CancelServiceAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(InquiryBean inquiryBean, int position, int isFlag) {
            // A position of -1 is ignored before the flag is examined.
            if (-1 == position) {
                return;
            }
            switch (isFlag) {
                default:
                    break;
                // Tapping the row body only logs; no other flag is handled.
                case R.id.lay_itemView:
                    LogUtil.e("---查看取消的订单页");
                    break;
            }
        }
    };



    /**
     * 设置 是否查询联系单号下续诊服务  0否 1是
     * @param mLinearRefresh
     */
    public void setContinuationFlag(String mLinearRefresh) {
        // Read by each later getListByStaff call, so it only affects requests made after it is
        // set.
        this.mContinuationFlag = mLinearRefresh;
    }

    /**
     * 以onDestroyView, 在fragment销毁时将原view从父控件中移除
     */
    @Override
    public void onDestroyView() {
        if (null != mView) {
            // Detaching the cached view from its previous container lets onCreateView return it
            // again without it still having a parent.
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (null != parent) {
                parent.removeView(mView);
            }
        }
        // Unregistered here because registration happens in onViewCreated, which ties the pair to
        // the view's lifetime.
        if (EventBus.getDefault().isRegistered(this)) {
            // 取消Eventbus注册
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * 关闭进度条，以及两个刷新的view
     */
    public void closeLoading() {
        //刷新组件
        mRefreshLayout.finishRefresh();
        // Both indicators are finished every time, because the caller may follow either a refresh
        // or a load-more.
        mRefreshLayout.finishLoadMore();
        //关闭进度条
        this.dismissProgressDialog();
    }

    /**
     * 接收通知、更新表格
     * @param event
     */
    @Subscribe(sticky = true)
    public void onEventMainThread(HasChangeServeStatusEvent event) {
        LogUtil.e("---HasFinishFragment -- 收到有服务状态改变的HasChangeServeStatusEvent通知--刷新数据");
        // Resets paging so the reload below replaces the list from the first page.
        mPageNum=1;
        hasNoMoreData=false;
        //请求网络数据
        initData();
        //再移除，否则会一直存在
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void onLazyLoad() {

    }
}
