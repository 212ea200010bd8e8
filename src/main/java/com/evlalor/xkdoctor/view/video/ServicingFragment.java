/*
 * Shows the video consultations in service status "2" as a paged list with pull-to-refresh and
 * pull-up loading. Every load goes through getListByStaff: the tab becoming visible, a pull down,
 * a pull up or a HasChangeServeStatusEvent. Its callback parses the page and passes it to
 * setHasDataShowView or setNoDataView, and both paths stop the refresh animations. mPageNum,
 * mDataList and hasNoMoreData are shared by these paths: each caller sets the page before
 * requesting, and the callback reads it to choose between replacing and appending rows. Tapping a
 * row opens the pre-consult page and tapping a child view opens the chat, both keyed by the row's
 * id.
 */
package com.evlalor.xkdoctor.view.video;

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
import com.evlalor.xkdoctor.view.IM.ImgConsult.PreConsultMsgActivity;
import com.evlalor.xkdoctor.view.IM.ImgConsult.SingleChatActivity;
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
 * 视频问诊 - 服务管理(服务中）
 */
public class ServicingFragment extends BaseFragment {

    /**
     * Created empty in initView and given its click listeners in initListener, so initView must
     * run before initListener.
     */
    private WaitServiceChildAdapter mAdapter;

    private RecyclerView mRecyclerView;

    private SmartRefreshLayout mRefreshLayout;
    private View mLay_outView;
    /**
     * Root view kept across view destruction: onCreateView inflates it only once, and
     * onDestroyView detaches it from its parent so the same instance can be returned again.
     */
    private View mView;
    /**
     * Rows currently shown; a page-1 load replaces this reference with the parsed list, while
     * later pages append their rows to it.
     */
    private List<InquiryBean> mDataList = new ArrayList<>();
    private TextView mTv_noData;

    private String STATUS_WAIT = "2";// 服务状态：2=服务中
    /*请求页码*/
    private int mPageNum = 1;
    /*每页记录数*/
    private String mPageSize = "8";
    /**
     * Set by comparing each page's size with mPageSize, and forced to true by an empty or failed
     * load; while it is true, a pull up only stops the animation and sends no request.
     */
    private boolean hasNoMoreData;// 是否无更多数据了；true 无更多数据了

    @Override
    public void init() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached view is reused so the list and its state survive the view being destroyed and
        // recreated.
        if(mView == null){
            mView = inflater.inflate(R.layout.fragment_wait_service, container, false);
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        initView();
        initData();
        initListener();


        // Registered after initView because a sticky HasChangeServeStatusEvent posted earlier is
        // delivered during register and at once calls getListByStaff, which uses mRecyclerView and
        // mRefreshLayout.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }



    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.e("onVisible服务中");
        // Every time the tab becomes visible the list is reloaded from the first page, so switching
        // back to this tab replaces the rows rather than appending to them.
        mPageNum = 1;
        getListByStaff();
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mRefreshLayout = (SmartRefreshLayout) mView.findViewById(R.id.lay_refleshlayout);
        mRefreshLayout.setEnableLoadMore(true);
        mLay_outView = mView.findViewById(R.id.lay_outview);
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new WaitServiceChildAdapter(null);

        mRecyclerView.setAdapter(mAdapter);
        mTv_noData = (TextView) mView.findViewById(R.id.tv_noData);
    }

    // 服务经理请求
    private void getListByStaff (){
        showProgressDialog();
        // Requests page mPageNum of mPageSize rows for STATUS_WAIT and the current org code; both
        // callbacks end with closeLoading, so the pull animation stops whether the call succeeds
        // or fails.
        ConsultCtrl.getListByStaff("2", STATUS_WAIT, "0", SConstant.getOrgCode(), String.valueOf(mPageNum), mPageSize, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String successMessage, String code) {

                LogUtil.e("获取服务管理浏览（待服务） --数据成功  = "+data);

                mRecyclerView.setVisibility(View.VISIBLE);
                // 解析页码数据
                CommonOutPageModel commonOutPageModel = FastJsonUtil.getObject(data, CommonOutPageModel.class);

                // A missing page, an empty list field and a list that parses to no rows all go to
                // setNoDataView, which ends paging.
                if(commonOutPageModel != null && !StringUtils.isEmpty(commonOutPageModel.getList())){
                    // 解析列表数据
                    List<InquiryBean> inquiryBeanList = FastJsonUtil.getListObjects(commonOutPageModel.getList(), InquiryBean.class);
                    if(inquiryBeanList != null && inquiryBeanList.size()>0){
                        setHasDataShowView(inquiryBeanList);
                    }else{
                        setNoDataView();
                    }
                }else {
                    setNoDataView();
                }
                closeLoading();
                dismissProgressDialog();

            }

            @Override
            protected void onAPIFailure(String code, String failureMessage, String callbackString) {
                LogUtil.e("获取服务管理浏览（服务中） --数据失败！"+failureMessage);
                dismissProgressDialog();
                setNoDataView();
                closeLoading();
                ToastUtil.showMessage(failureMessage, SConstant.LongToastTime);
            }
        });
    }


    /**
     * With mPageSize "8", a page of 5 rows sets hasNoMoreData because 8 > 5, while a full page of
     * 8 leaves it false, so the next pull up requests the following page.
     */
    private void setHasDataShowView(List<InquiryBean> inquiryBeanList) {
        mRecyclerView.setVisibility(View.VISIBLE);
        mTv_noData.setVisibility(View.GONE);

        // Skips every update while the fragment is detached, because the colour lookup needs the
        // activity.
        if(getActivity() != null){
            mLay_outView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.gray_f5f5f5));
            // 下拉加载更多
            if(mPageNum >1){
                if(Integer.valueOf(mPageSize) > inquiryBeanList.size()){
                    hasNoMoreData = true;
                }else{
                    hasNoMoreData = false;
                }
                mDataList.addAll(inquiryBeanList);
            }else{
                // On page 1 the list object itself is replaced, so rows from earlier pages are
                // dropped, not merged.
                mDataList = inquiryBeanList;
                if(Integer.valueOf(mPageSize) > inquiryBeanList.size()){
                    hasNoMoreData = true;
                }else{
                    hasNoMoreData = false;
                }
            }
            mAdapter.setNewData(mDataList);
            mAdapter.notifyDataSetChanged();
            closeLoading();
        }
    }

    /**
     * Both branches stop paging; on page 1 the empty placeholder replaces the list on a white
     * background, while on later pages the rows already loaded stay visible on the grey one.
     */
    private void setNoDataView() {
        hasNoMoreData = true;
        closeLoading();
        if(getActivity() != null){
            if(mPageNum == 1){
                if(mDataList != null){
                    mDataList.clear();
                }
                mRecyclerView.setVisibility(View.GONE);
                mTv_noData.setVisibility(View.VISIBLE);
                mLay_outView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
            }else{
                mRecyclerView.setVisibility(View.VISIBLE);
                mTv_noData.setVisibility(View.GONE);
                mLay_outView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.gray_f5f5f5));
            }
        }
    }


    @Override
    public void initListener() {

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                LogUtil.e("--- ServicingFragment -- 下拉刷新 ---");
                // Resets both the page and the flag, so a refresh after reaching the end can page
                // again.
                mPageNum = 1;
                hasNoMoreData = false;
                getListByStaff();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LogUtil.e("--- ServicingFragment -- 上拉加载更多 ---");
                if(hasNoMoreData){
                    // Closed here because no request will run to close it.
                    closeLoading();
                }else {
                    mPageNum++;
                    getListByStaff();
                }
            }
        });

        // 点击子控件，进行im沟通
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                InquiryBean inquiryBean = (InquiryBean) adapter.getItem(position);
                if(inquiryBean != null) {
                    // 进入im页面
                    Intent intent = new Intent(getActivity(), SingleChatActivity.class);
                    // The chat page gets only the consultation id.
                    intent.putExtra("defaultIntentKey",inquiryBean.getId());
                    startActivity(intent);
                }
            }
        });

        // 点击item view，跳转到预问诊信息浏览页
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                InquiryBean inquiryBean = (InquiryBean) adapter.getItem(position);
                if(inquiryBean != null){
                    Intent intent = new Intent(getActivity(), PreConsultMsgActivity.class);
                    // The extras give PreConsultMsgActivity the consultation id, the flag telling
                    // it to show its enter-chat button, and the row's current status.
                    intent.putExtra("defaultIntentKey",inquiryBean.getId());
                    intent.putExtra("showButtonFlag","showEnterChatRoom");
                    intent.putExtra("Status",inquiryBean.getStatus());
                    startActivity(intent);
                }
            }
        });

    }


    @Override
    public void onDestroyView() {
        if(mView != null){
            // Detaching the cached root lets onCreateView return it to a new container without it
            // still having a parent.
            ViewGroup parent = (ViewGroup) mView.getParent();
            if(parent != null){
                parent.removeView(mView);
            }
        }
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    // 结束刷新动画
    public void closeLoading() {
        // Both are called because this method ends either a pull-down refresh or a pull-up load,
        // whichever is running.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }


    //------------ 接收事件通知 ---------------
    /**
     * 视频问诊 - 服务状态改变通知，刷新列表
     */
    @Subscribe(sticky = true)
    public void onEventMainThread(HasChangeServeStatusEvent hasChangeServeStatusEvent) {
        LogUtil.e("---ServicingFragment -- 收到有服务状态改变的HasChangeServeStatusEvent通知--刷新数据");
        // Reloads from page 1, then removes the sticky event so that later registrations, here or
        // in any other subscriber, do not receive it again.
        mPageNum = 1;
        getListByStaff();
        EventBus.getDefault().removeStickyEvent(hasChangeServeStatusEvent);
    }

}
