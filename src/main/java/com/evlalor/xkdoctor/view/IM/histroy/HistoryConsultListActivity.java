/*
 * Lists one patient's past consultations ten at a time, with pull-to-refresh and pull-up paging.
 * The patient id comes from the launching intent. ConsultCtrl fetches each page, and the callback
 * sends it to either the list or the empty view. mPageNum and hasNoMoreData are shared by the
 * refresh listeners and the handlers, which decide whether to replace or append. Tapping a
 * consultation opens the chat screen in history-viewing mode.
 */
package com.evlalor.xkdoctor.view.IM.histroy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.adapter.HistoryConsultListAdapter;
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
 * 历史咨询
 */
public class HistoryConsultListActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private HistoryConsultListAdapter mAdapter;
    private List<InquiryBean> mDataList = new ArrayList<>();
    /**
     * Overwritten in init() by the "PatientID" extra; null if the extra was not supplied.
     */
    private String mPatientId = "";
    private int mPageNum = 1;
    /**
     * The page size goes to the request as text. It is also the threshold for detecting the last
     * page: fewer than 10 returned items means no more pages.
     */
    private String mPageSize  = "10";
    private boolean hasNoMoreData;
    private View mCommonBack;
    private TextView mTv_noData;
    private RecyclerView mRecyclerview;
    private SmartRefreshLayout mRefreshLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_consult_list);

        // The patient id must be read before initData() sends the first request.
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
        mCommonTilte.setText("历史咨询");

        mTv_noData = (TextView) findViewById(R.id.tv_noData);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.lay_refleshlayout);
        mRecyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The click listener is a field initializer, so it already exists when the adapter is
        // built here.
        mAdapter = new HistoryConsultListAdapter(this, mDataList,  mItemClickListenser);
        mRecyclerview.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // Shown only for the first load; refresh and load-more rely on the refresh layout's own
        // indicator instead.
        showProgressDialog();
        getHisListByPatient(mPageNum, mPageSize, mPatientId);
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {//下拉刷新
                LogUtil.e("--- HistoryConsultListActivity -- 下拉刷新 ---");
                // Resetting to page 1 and clearing the flag lets load-more work again after a
                // refresh.
                mPageNum = 1;
                hasNoMoreData = false;
                getHisListByPatient(mPageNum,mPageSize,mPatientId);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {//上拉加载更多
                LogUtil.e("--- HistoryConsultListActivity -- 上拉加载更多 ---");
                // Once the last page has been seen, a pull-up only closes the indicator.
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
     * 查看历史监听
     */
    private HistoryConsultListAdapter.ItemClickInterface mItemClickListenser = new HistoryConsultListAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(InquiryBean bean,int postion) {
                // Passes the consultation id plus two marker extras that tell the chat screen it
                // was opened for history viewing from this list.
                Intent intent1 = new Intent(HistoryConsultListActivity.this, SingleChatActivity.class);
                intent1.putExtra("defaultIntentKey",  bean.getId());
                intent1.putExtra("LookHisIM","LookHisIM");//查看历史聊天
                intent1.putExtra("EnterFlag","HistoryConsultListActivity");
            startActivity(intent1);
        }
    };


    /**
     * 根据患者id查询历史咨询数据
     */
    public void getHisListByPatient(int pageNum,String pageSize,String patientId) {
        ConsultCtrl.getHisListByPatient(String.valueOf(pageNum), pageSize, patientId, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String json, String msg, String other) {
                LogUtil.e("获取--患者咨询历史数据--成功,data = " + json);
                // A null model or an empty list string is treated as no data, like an empty parsed
                // list.
                CommonOutPageModel outmodel = FastJsonUtil.getObject(json, CommonOutPageModel.class);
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
        // Example with page size 10: page 2 returns 10 items, so hasNoMoreData stays false and
        // those items are appended; page 3 returns 4, so 10 > 4 sets the flag.
        if (mPageNum > 1) {
            if (Integer.valueOf(mPageSize) > dataList.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
            mDataList.addAll(dataList);
        } else {
            // For page 1 the returned list becomes the backing list, replacing any rows from
            // before a refresh.
            mDataList = dataList;
            if (Integer.valueOf(mPageSize) > dataList.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
        }
        // Because mDataList may have been swapped for a new list object, it is passed to the
        // adapter again before the full redraw.
        mAdapter.setDataList(mDataList);
        mAdapter.notifyDataSetChanged();
        closeLoading();
        dismissProgressDialog();
    }

    /**
     * 设置无数据的展示
     **/
    private void setNoDataView() {
        // Any empty or failed result stops further paging until the next pull-to-refresh clears
        // the flag.
        hasNoMoreData = true;
        closeLoading();
        dismissProgressDialog();
        // An empty first page shows the no-data text. An empty later page leaves the rows already
        // loaded on screen.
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
     * Finishes whichever of the two animations is running; the other call has nothing to stop.
     */
    public void closeLoading() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

}
