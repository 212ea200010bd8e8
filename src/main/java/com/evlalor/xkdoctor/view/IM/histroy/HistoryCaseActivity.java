/*
 * Shows one patient's past medical records as a paged list with pull-to-refresh and pull-up
 * loading. The patient id comes from the launching intent. Each page is requested through
 * ConsultCtrl, and the callback routes the result to either the list view or the empty view.
 * mPageNum and hasNoMoreData are shared between the refresh listeners and those result handlers.
 * Tapping a record opens its web page.
 */
package com.evlalor.xkdoctor.view.IM.histroy;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.adapter.HistoryCaseAdapter;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.ConsultCtrl;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.model.CommonOutPageModel;
import com.evlalor.xkdoctor.model.consult.InquiryBean;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.MyIntentUtil;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史病历
 */
public class HistoryCaseActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private HistoryCaseAdapter mAdapter;
    private List<InquiryBean> mDataList = new ArrayList<>();
    /**
     * Replaced in init() by the "PatientID" intent extra; getStringExtra returns null when that
     * extra is absent.
     */
    private String mPatientId = "";
    /**
     * One-based page index. Refresh resets it to 1 and load-more increments it; the result
     * handlers read it to decide between replacing and appending.
     */
    private int mPageNum = 1;
    /**
     * Kept as a string because it is sent to the request unchanged; it is parsed with
     * Integer.valueOf only to compare against the size of the returned page.
     */
    private String mPageSize = "8";
    /**
     * Set when the last page received was shorter than a full page, or when a request gave
     * nothing; load-more then stops requesting.
     */
    private boolean hasNoMoreData;
    private View mCommonBack;
    private TextView mTv_noData;
    private RecyclerView mRecyclerview;
    private SmartRefreshLayout mRefreshLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_case);

        // init() must run first so mPatientId is set before initData() sends the first request.
        // The views from initView() must exist before any result callback touches them.
        init();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void init() {
        mPatientId = getIntent().getStringExtra("PatientID");
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();
        mCommonBack = findViewById(R.id.common_back);
        TextView mCommonTilte = (TextView) findViewById(R.id.common_title);
        mCommonTilte.setVisibility(View.VISIBLE);
        mCommonTilte.setText("历史病历");

        mTv_noData = (TextView) findViewById(R.id.tv_noData);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.lay_refleshlayout);
        mRecyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // mItemClickListenser is a field initializer, so it is already assigned when the activity
        // is constructed, before onCreate reaches this line.
        mAdapter = new HistoryCaseAdapter(this, mDataList, mItemClickListenser);
        mRecyclerview.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // Only the first load shows this dialog; both result handlers dismiss it.
        showProgressDialog();
        getHisListByPatient(mPageNum, mPageSize, mPatientId);
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {//下拉刷新
                LogUtil.e("--- HistoryCaseActivity -- 下拉刷新 ---");
                // Restarting at page 1 makes setHisDataShowView replace the list instead of
                // appending to it.
                mPageNum = 1;
                hasNoMoreData = false;
                getHisListByPatient(mPageNum,mPageSize,mPatientId);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {//上拉加载更多
                LogUtil.e("--- HistoryCaseActivity -- 上拉加载更多 ---");
                // Nothing is fetched here; the pull-up indicator is simply closed.
                if (hasNoMoreData) {
                    closeLoading();
                    return;
                }
                mPageNum++;
                getHisListByPatient(mPageNum,mPageSize,mPatientId);
            }
        });
    }


    /**
     * web页跳转监听
     */
    private HistoryCaseAdapter.ItemClickInterface mItemClickListenser = new HistoryCaseAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(InquiryBean bean, int position) {
            // The record page is addressed by the inquiry record id plus its numeric status passed
            // as text.
            String binliUrl = MyIntentUtil.getBinLiWebUrl(bean.getInquiryRecId(), String.valueOf(bean.getStatus()));
            LogUtil.e("--新开web(病历页)页面的url ： " + binliUrl);
            MyIntentUtil.WebActivity(HistoryCaseActivity.this, binliUrl, true);
        }
    };


    /**
     * 根据患者id查询历史就诊信息
     */
    public void getHisListByPatient(int pageNum,String pageSize,String patientId) {
        ConsultCtrl.getHisVisitListByPatient(String.valueOf(pageNum), pageSize, patientId, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String json, String msg, String other) {
                LogUtil.e("获取--患者咨询历史病历--成功,data = " + json);
                CommonOutPageModel outmodel = FastJsonUtil.getObject(json, CommonOutPageModel.class);
                // A missing model or an empty list string counts as no data, the same as an empty
                // parsed list below.
                if (outmodel == null || StringUtils.isEmpty(outmodel.getList())) {
                    setNoDataView();
                    return;
                }
                List<InquiryBean> dataList = FastJsonUtil.getListObjects(outmodel.getList(), InquiryBean.class);
                if (dataList != null && dataList.size() > 0) {
                    setHisDataShowView(dataList);
                } else {
                    setNoDataView();
                }

            }

            @Override
            protected void onAPIFailure(String json, String msg, String other) {
                LogUtil.e("获取--患者咨询历史数据----失败！" + msg);
                ToastUtil.showMessage(msg, SConstant.LongToastTime);
                setNoDataView();
            }
        });
    }

    /**
     * 设置历史记录的展示
     **/
    private void setHisDataShowView(List<InquiryBean> dataList) {
        mRecyclerview.setVisibility(View.VISIBLE);
        mTv_noData.setVisibility(View.GONE);
        // Later pages are appended. With page size 8, a page of 5 items gives 8 > 5, which sets
        // hasNoMoreData; a full page of 8 leaves it false, so the next pull-up asks for page 2.
        if (mPageNum > 1) {
            if (Integer.valueOf(mPageSize) > dataList.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
            mDataList.addAll(dataList);
        } else {
            // Page 1 replaces the list reference outright, which discards rows from an earlier
            // refresh.
            mDataList = dataList;
            if (Integer.valueOf(mPageSize) > dataList.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
        }
        // mDataList may now be a different object than the one given to the adapter's constructor,
        // so it is handed over again before notifying.
        mAdapter.setDataList(mDataList);
        mAdapter.notifyDataSetChanged();
        closeLoading();
        dismissProgressDialog();
    }

    /**
     * 设置无数据的展示
     **/
    private void setNoDataView() {
        hasNoMoreData = true;
        closeLoading();
        dismissProgressDialog();
        // On page 1 the empty-text view replaces the list. On later pages the rows already loaded
        // stay visible, and only further loading is stopped.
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
     * Ends both the refresh and the load-more animations, so callers need not know which gesture
     * started the request.
     */
    public void closeLoading() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }
}
