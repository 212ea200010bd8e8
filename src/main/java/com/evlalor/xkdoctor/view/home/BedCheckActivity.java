/*
 * Shows a paged list of remote rounds ("远程查房") for the department code passed in the launching
 * Intent, and starts a video call to a row's bound device when the row is tapped. Pages are
 * fetched through HomeCtrl.getRemoteRoundsList. Pull-to-refresh resets mPageNum to 1 and pull-up
 * increments it, and the success or failure callback then routes to setHisDataShowView or
 * setNoDataView. Those two methods share mPageNum, mDataList and hasNoMoreData: the first replaces
 * or appends the list and decides whether another page can exist, and the second stops paging and
 * chooses between the empty view and the rows already shown. Both end the refresh and load-more
 * animations and the progress dialog.
 */
package com.evlalor.xkdoctor.view.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.adapter.BedCheckAdapter;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.HomeCtrl;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.model.BedCheckModel;
import com.evlalor.xkdoctor.model.CommonOutPageModel;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.evlalor.xkdoctor.view.xyVideo.XySdkUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 远程查房
 */
public class BedCheckActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private final static String TAG = BedCheckActivity.class.getSimpleName();

    private View mCommonBack;
    private TextView mTv_noData;
    private RecyclerView mRecyclerview;
    private SmartRefreshLayout mRefreshLayout;
    private BedCheckAdapter mAdapter;
    /**
     * Backing list handed to the adapter. It is replaced outright on page 1 and appended to on
     * later pages, so setDataList must follow every change.
     */
    private List<BedCheckModel> mDataList = new ArrayList<>();
    private String mPatientId = "";
    /**
     * 1-based page index sent to the server. The result handlers also read it to tell a first-page
     * load from a load-more.
     */
    private int mPageNum = 1;
    /**
     * Sent to the server as-is, and parsed with Integer.valueOf when compared with a page's row
     * count, so it must stay a numeric string.
     */
    private String mPageSize = "10";
    /**
     * Set when a response returned fewer rows than a full page or returned nothing. It blocks
     * load-more until a refresh clears it.
     */
    private boolean hasNoMoreData;
    private String deptCode = "";

    @Override
       protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bed_check);

        // init must run first so that deptCode is read before initData issues the first request.
        // initView must run before initListener so the views the listeners attach to already
        // exist.
        init();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void init() {
        mPatientId = getIntent().getStringExtra("PatientID");
        deptCode = getIntent().getStringExtra("deptCode");
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        this.setBottomBar();
        mCommonBack = this.findViewById(R.id.common_back);
        TextView common_title = (TextView) this.findViewById(R.id.common_title);
        common_title.setVisibility(View.VISIBLE);
        common_title.setText("远程查房");
        mTv_noData = (TextView) findViewById(R.id.tv_noData);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.lay_refleshlayout);
        mRecyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // mItemClickListenser is a field initializer, so it is already set by the time this runs.
        mAdapter = new BedCheckAdapter(BedCheckActivity.this, mDataList, mItemClickListenser);
        mRecyclerview.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // Only the first load shows the dialog; refresh and load-more use the SmartRefreshLayout
        // animation, though both result handlers dismiss the dialog either way.
        showProgressDialog();
        getRemoteRoundsList(mPageNum, mPageSize);
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);

        //设置下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                LogUtil.e("--- " + TAG + " -- 下拉刷新 ---");
                // Resetting the page and the flag together makes the next response replace the
                // list and turns load-more back on.
                mPageNum = 1;
                hasNoMoreData = false;
                getRemoteRoundsList(mPageNum, mPageSize);
            }
        });
        //设置上拉加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LogUtil.e("--- " + TAG + " -- 上拉加载更多 ---");
                // 没有数据刷新加载进度
                if (hasNoMoreData) {
                    // The gesture already started the load-more animation, so it must be finished
                    // here even though no request is made.
                    closeLoading();
                    return;
                }
                mPageNum++;
                getRemoteRoundsList(mPageNum, mPageSize);
            }
        });
    }

    /**
     * 获取远程查房列表
     */
    public void getRemoteRoundsList(int pageNum, String pageSize) {
        // The callback does not get pageNum back, so the result handlers decide first-page versus
        // later-page from mPageNum.
        HomeCtrl.getRemoteRoundsList(deptCode, String.valueOf(pageNum), pageSize, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String token, String ret, String msg) {
                LogUtil.e("获取--远程查房--成功,data = " + token);
                CommonOutPageModel common = FastJsonUtil.getObject(token, CommonOutPageModel.class);
                // A null parse result, an empty list field or a list that parses to no rows all
                // end in setNoDataView.
                if (common != null && !StringUtils.isEmpty(common.getList())) {
                    List<BedCheckModel> list = FastJsonUtil.getListObjects(common.getList(), BedCheckModel.class);
                    if(list != null && list.size()>0){
                        setHisDataShowView(list);
                    }else{
                        setNoDataView();
                    }
                } else {
                    setNoDataView();
                }
            }

            @Override
            protected void onAPIFailure(String token, String ret, String msg) {
                LogUtil.e("获取--远程查房----失败！"+ ret);
                ToastUtil.showMessage(ret, SConstant.LongToastTime);
                setNoDataView();
            }
        });
    }

    /**
     * 设置远程查房显示view
     */
    private void setHisDataShowView(List<BedCheckModel> list) {

        mRecyclerview.setVisibility(View.VISIBLE);
        mTv_noData.setVisibility(View.GONE);
        // Example with mPageSize "10": a page of 7 rows gives 10 > 7, so hasNoMoreData becomes
        // true. A page of exactly 10 rows leaves paging open, and if the next page comes back
        // empty, setNoDataView closes it.
        if (mPageNum > 1) {
            if (Integer.valueOf(mPageSize) > list.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
            mDataList.addAll(list);
        } else {
            // Page 1 swaps in the new list rather than appending, so a refresh drops the rows from
            // earlier pages.
            mDataList = list;

            if (Integer.valueOf(mPageSize) > list.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
        }
        mAdapter.setDataList(mDataList);
        mAdapter.notifyDataSetChanged();
        // Both finish calls are made because this handler cannot tell whether a refresh or a
        // load-more started the request.
        closeLoading();
        dismissProgressDialog();
    }

    /**
     * 远程查房无数据显示view
     */
    private void setNoDataView() {
        hasNoMoreData = true;
        closeLoading();
        dismissProgressDialog();
        // An empty or failed page 1 shows the no-data text. On later pages the rows already loaded
        // stay visible.
        if (mPageNum == 1) {
            mRecyclerview.setVisibility(View.GONE);
            mTv_noData.setVisibility(View.VISIBLE);
        } else {
            mRecyclerview.setVisibility(View.VISIBLE);
            mTv_noData.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.common_back:
                onBackPressed();
                break;
        }
    }


    public void closeLoading() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    /**
     * 设备点击回调
     */
    private BedCheckAdapter.ItemClickInterface mItemClickListenser = new BedCheckAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(BedCheckModel model, int position) {
            if (model != null) {
                // Rows without a device number cannot be called and only get a toast.
                if (!StringUtils.isEmptyWithNullStr(model.getDeviceNo())) {
                    String sex = "";
                    if (!StringUtils.isEmptyWithNullStr(model.getGender())) {
                        // Gender "1" gives "男" and any other non-empty value gives "女"; an empty
                        // gender leaves sex blank.
                        sex = "1".equals(model.getGender()) ? "男" : "女";
                    }
                    // Joins name, sex and age with two spaces each, adding "岁" only when an age is
                    // present. For example, gender "1" and age "60" give name + "  男  60岁".
                    String call2Name = StringUtils.processNullStr(model.getPatientName()) + "  "
                            + sex + "  "
                            + (StringUtils.isEmptyWithNullStr(model.getPatientAge()) ? "" : StringUtils.processNullStr(model.getPatientAge()) + "岁");
                    XySdkUtil.makeCall(BedCheckActivity.this, model.getDeviceNo(), "", call2Name);
                } else {
                    ToastUtil.showMessage("未绑定设备");
                }
            }
        }
    };

}
