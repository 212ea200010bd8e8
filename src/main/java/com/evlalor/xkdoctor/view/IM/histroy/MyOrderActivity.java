/*
 * Lists orders in pages of eight, with pull-to-refresh and pull-up paging. The request uses fixed
 * filter arguments and the organisation code from SConstant. Both refresh gestures go back through
 * initData(), which sends mPageNum as text. The result handlers use mPageNum and hasNoMoreData to
 * replace or append rows and to stop paging. Only orders with status 2 open a chat when tapped.
 */
package com.evlalor.xkdoctor.view.IM.histroy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.adapter.MyOrderAdapter;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.ConsultCtrl;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.model.CommonOutPageModel;
import com.evlalor.xkdoctor.model.consult.InquiryBean;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.IM.ImgConsult.SingleChatActivity;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private MyOrderAdapter mAdapter;
    private List<InquiryBean> mDataList = new ArrayList<>();
    /**
     * No shown code in this class reads this field; the request below is keyed by organisation
     * code.
     */
    private String mPatientId = "532921133465337856";
    /**
     * One-based page index. It is read by initData() and by the handlers that choose between
     * replacing and appending rows.
     */
    private int mPageNum = 1;
    private String mPageSize  = "8";
    /**
     * Becomes true after a short or empty page; load-more then stops requesting.
     */
    private boolean hasNoMoreData;
    private View mCommonBack;
    private TextView mTv_noData;
    private RecyclerView mRecyclerview;
    private SmartRefreshLayout mRefreshLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);

        // init() is empty here. initView() must come before initData() so that the result
        // callbacks find the views and adapter in place.
        init();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void init() {
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();
        mCommonBack = findViewById(R.id.common_back);
        TextView mCommonTilte = (TextView) findViewById(R.id.common_title);
        mCommonTilte.setVisibility(View.VISIBLE);
        mCommonTilte.setText("我的订单");

        mTv_noData = (TextView) findViewById(R.id.tv_noData);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.lay_refleshlayout);
        mRecyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyOrderAdapter(this, mDataList,  mItemClickListenser);
        mRecyclerview.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // Unlike the history screens, no progress dialog is shown, so the first load has only the
        // empty or filled list as feedback.
        getListByStaff(String.valueOf(mPageNum), mPageSize);
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {//下拉刷新
                LogUtil.e("--- MyOrderActivity -- 下拉刷新 ---");
                // Refresh restarts at page 1, so setHasDataShowView replaces the list instead of
                // appending.
                mPageNum = 1;
                hasNoMoreData = false;
                initData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {//上拉加载更多
                LogUtil.e("--- MyOrderActivity -- 上拉加载更多 ---");
                if (hasNoMoreData) {
                    closeLoading();
                    return;
                }
                // The page is advanced before the request, and initData() sends the new value.
                mPageNum++;
                initData();
            }
        });
    }


    /**
     * 订单点击监听，状态为2时进入聊天页
     */
    private MyOrderAdapter.ItemClickInterface mItemClickListenser = new MyOrderAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(InquiryBean bean,int postion) {
            // Taps on orders with any other status do nothing.
            if(bean.getStatus()==2){
                Intent intent = new Intent(MyOrderActivity.this, SingleChatActivity.class);
                intent.putExtra("defaultIntentKey",  bean.getId());
                startActivity(intent);
            }
        }
    };

    /**
     * 获取服务管理数据
     * */
    public void getListByStaff(final String pageNum, final String pageSize) {
        // The three leading arguments are fixed filter values, followed by the organisation code
        // and the requested page.
        ConsultCtrl.getListByStaff("1","0","0", SConstant.getOrgCode(), pageNum, pageSize, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String json, String msg, String other) {
                LogUtil.e("获取服务管理数据 --数据成功  = " + json);
                CommonOutPageModel outmodel = FastJsonUtil.getObject(json, CommonOutPageModel.class);
                // A missing model or an empty list string falls through to the no-data view, the
                // same as an empty parsed list.
                if (outmodel == null || StringUtils.isEmpty(outmodel.getList())) {
                    setNoDataView();
                    return;
                }
                List<InquiryBean> dataList = FastJsonUtil.getListObjects(outmodel.getList(), InquiryBean.class);
                if (dataList != null && dataList.size() > 0) {
                    setHasDataShowView(dataList);
                } else {
                    setNoDataView();
                }
            }

            @Override
            protected void onAPIFailure(String json, String msg, String other) {
                LogUtil.e("获取服务管理数据 --数据失败！" + msg);
                ToastUtil.showMessage(msg,SConstant.LongToastTime);
                setNoDataView();
            }
        });
    }


    /**
     * 设置服务管理数据的展示
     **/
    private void setHasDataShowView(List<InquiryBean> dataList) {
        mRecyclerview.setVisibility(View.VISIBLE);
        mTv_noData.setVisibility(View.GONE);
        // Example with page size 8: page 1 returns 8 items, so paging stays open; page 2 returns
        // 3, so 8 > 3 sets hasNoMoreData and the 3 rows are appended to the 8.
        if (mPageNum > 1) {
            if (Integer.valueOf(mPageSize) > dataList.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
            mDataList.addAll(dataList);
        } else {
            // Page 1 swaps in the returned list as the new backing list, which drops rows from
            // before a refresh.
            mDataList = dataList;
            if (Integer.valueOf(mPageSize) > dataList.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
        }
        // The possibly new list object is handed to the adapter again before it is told to redraw
        // everything.
        mAdapter.setDataList(mDataList);
        mAdapter.notifyDataSetChanged();
        closeLoading();
    }

    /**
     * 设置无服务管理数据的展示
     **/
    private void setNoDataView() {
        // Stops paging after an empty or failed response; only a pull-to-refresh clears it again.
        hasNoMoreData = true;
        closeLoading();
        // An empty first page shows the no-data text, while an empty later page keeps the loaded
        // orders visible.
        if (mPageNum == 1) {
            mRecyclerview.setVisibility(View.GONE);
            mTv_noData.setVisibility(View.VISIBLE);
        } else {
            mRecyclerview.setVisibility(View.VISIBLE);
            mTv_noData.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Both animations are ended because this is shared by refresh and load-more completion.
     */
    public void closeLoading() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }
}
