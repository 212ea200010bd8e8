/*
 * Shows a paged list of adverse drug events from the server, where pull-to-refresh reloads page
 * one and load-more fetches the next page. onCreate finds the views, requests page 1 and registers
 * with EventBus. Each request's callback parses the JSON page and then either merges the rows into
 * the shared list or shows the empty view, and it ends any running spinner. mPageNum,
 * hasNoMoreData and mDataList are shared by all of these paths, so every reload sets mPageNum back
 * to 1 before it sends the request.
 */
package com.evlalor.xkdoctor.view.poormedication;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.adapter.PoorMedicationListAdapter;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.ConsultCtrl;
import com.evlalor.xkdoctor.common.webctrl.WebCtrl;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.event.RefreshPageEvent;
import com.evlalor.xkdoctor.model.CommonOutPageModel;
import com.evlalor.xkdoctor.model.QuestionResultModel;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * **************************************************
 * @说明 不良药品
 */
public class PoorMedicationListActivity extends BaseAppCompatActivity implements View.OnClickListener {
    private View mCommonBack;
    private PoorMedicationListAdapter mAdapter;

    /**
     * Set when a page comes back shorter than mPageSize, empty, or failed; while true, load-more
     * only stops its spinner and sends no request.
     */
    private boolean hasNoMoreData;      //是否没有更多数据的标志位

    private TextView mTv_noData;        //显示无数据
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerview;
    private TextView tv_gotoChatRoom;

    // 默认接口需要返回的数据条数
    private String mPageSize = "10";
    // 请求第几页
    private int mPageNum = 1;
    // adapter数据
    private List<QuestionResultModel> mDataList = new ArrayList<>();

    @Override
    protected void init() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poor_medication_list);
        // initView must come before initData, because the request callback touches mAdapter,
        // mRecyclerview and mTv_noData; initListener needs the views found in initView.
        init();
        initView();
        initData();
        initListener();

        //EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();
        mCommonBack = findViewById(R.id.common_back);
        TextView mCommonTitle = (TextView) findViewById(R.id.common_title);
        mCommonTitle.setVisibility(View.VISIBLE);
        mCommonTitle.setText("药品不良事件");
        //跳转不良药品反馈页面
        tv_gotoChatRoom = (TextView) findViewById(R.id.tv_gotoChatRoom);

        mTv_noData = (TextView) findViewById(R.id.tv_noData);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.lay_refleshlayout);
        mRecyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerview.setLayoutManager(mLayoutManager);
        mAdapter = new PoorMedicationListAdapter(this, mDataList, mItemClickListener);
        mRecyclerview.setAdapter(mAdapter);

    }

    @Override
    protected void initData() {
        getQuestionResult(mPageNum,mPageSize);
    }

    @Override
    protected void initListener() {
        tv_gotoChatRoom.setOnClickListener(this);
        mCommonBack.setOnClickListener(this);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                LogUtil.e("--- HistoryConsultListActivity -- 下拉刷新 ---");
                // The reset must happen before initData, since initData sends whatever mPageNum
                // holds.
                mPageNum = 1;
                hasNoMoreData = false;

                initData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                LogUtil.e("--- HistoryConsultListActivity -- 上拉加载更多 ---");
                if (hasNoMoreData) {
                    closeLoading();
                } else {
                    // The field is bumped first, so initData requests the next page and the
                    // callback's paging checks see the new number.
                    mPageNum++;
                    initData();
                }
            }
        });
    }


    /**
     * 分页请求不良药品事件列表
     */
    private void getQuestionResult(final int mPageNum, String mPageSize) {

        // The parameter shadows the field. setHasDataShowView and setNoDataView read the field, so
        // the field must already equal the page being requested.
        ConsultCtrl.getQuestionresult(String.valueOf(mPageNum), mPageSize, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String msg, String code) {
                LogUtil.e("不良药品事件（已完成） --数据成功  = " + data);

                mRecyclerview.setVisibility(View.VISIBLE);
                mTv_noData.setVisibility(View.GONE);

                CommonOutPageModel commonOut = FastJsonUtil.getObject(data, CommonOutPageModel.class);
                // A missing body or an empty list string is handled like an empty page.
                if (commonOut != null && !StringUtils.isEmpty(commonOut.getList())) {
                    List<QuestionResultModel> dataList = FastJsonUtil.getListObjects(commonOut.getList(), QuestionResultModel.class);
                    if (dataList != null && dataList.size() > 0) {
                        setHasDataShowView(dataList);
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
                LogUtil.e("不良药品事件 --数据失败！" + msg);

                // A failure is treated like no data: page 1 shows the empty text, and a later page
                // ends paging.
                setNoDataView();
                closeLoading();
                ToastUtil.showMessage(msg, SConstant.LongToastTime);
            }
        });

    }

    private void setHasDataShowView(List<QuestionResultModel> dataList) {
        mRecyclerview.setVisibility(View.VISIBLE);
        mTv_noData.setVisibility(View.GONE);

        // Example: page size "10" and page 2 returns 7 rows, so 10 > 7 sets hasNoMoreData and the
        // 7 rows join the existing 10, giving 17. A full page of exactly 10 leaves the flag false,
        // so the next load-more sends one more request, which may come back empty and reach
        // setNoDataView.
        if (mPageNum > 1) {
            if (Integer.valueOf(mPageSize) > dataList.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
            mDataList.addAll(dataList);
        } else {
            // Page 1 replaces the list reference rather than clearing it; the adapter picks up the
            // new list through setDataList below.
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
     * 没有数据时显示界面
     */
    private void setNoDataView() {
        // Further load-more gestures are ignored until a refresh clears the flag.
        hasNoMoreData = true;
        closeLoading();

        // Only an empty first page hides the list; an empty later page keeps the rows already
        // shown.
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
            case R.id.tv_gotoChatRoom:
                MyIntentUtil.WebActivity(this, WebCtrl.web_adverse, true);
                break;
        }
    }

    public void closeLoading() {
        // Both are finished because this is shared by the refresh and load-more paths, and either
        // one may be active.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    /**
     * 点击条目时的监听 打开详情页面
     */
    private PoorMedicationListAdapter.ItemClickInterface mItemClickListener = new PoorMedicationListAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(QuestionResultModel model, int vPosition) {
            // A null model does nothing; otherwise the detail URL is built from the item id and
            // opened in a web page.
            if (model != null) {
                String direct = MyIntentUtil.getAdverseDetail(model.getId());
                MyIntentUtil.WebActivity(PoorMedicationListActivity.this, direct, true);
            }
        }
    };

    //---------------------------------------EventBusMethod--------------------------------------------------
    //EventBus 监听事件 需要刷新数据
    @Subscribe(sticky = true)
    public void onEventMainThread(RefreshPageEvent refreshWebEvent) {
        LogUtil.e("---WebOutShowBarActivity -- 收到主动刷新web数据--RefreshPageEvent");
        // 从第一页重新加载
        mPageNum = 1;
        hasNoMoreData = false;
        // The page is passed as 1 after the field is reset, so both agree. The sticky event is
        // then removed, so a later registration does not reload again.
        getQuestionResult(1, mPageSize);
        //刷新过数据后清理粘性事件
        EventBus.getDefault().removeStickyEvent(refreshWebEvent);
    }
}
