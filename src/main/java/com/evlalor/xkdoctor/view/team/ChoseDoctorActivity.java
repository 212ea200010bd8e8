/*
 * Shows a paged, pull-to-refresh list of one department's doctors and lets the user tick several,
 * returning the ticked set to the caller. Pages come from TeamCtrl.getDoctorList; each success
 * either replaces the list (page 1) or extends it, then re-marks rows whose id is in
 * mSelectDoctor. mSelectDoctor starts from the caller's "SelectDoctor" extra and changes with
 * every tap, so choices survive refreshes and later pages. Confirming sends it back as
 * "resultChkList" with result code 5.
 */
package com.evlalor.xkdoctor.view.team;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.adapter.ChoseDoctorAdapter;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.TeamCtrl;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.model.ChkDoctorModel;
import com.evlalor.xkdoctor.model.CommonOutPageModel;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.LogUtil;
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
 * 选择医生
 */

public class ChoseDoctorActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private View mCommonBack;
    private View mLay_sure;
    private TextView mTv_noData;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerview;
    /**
     * Page to request next: reset to 1 by pull-to-refresh and raised by one on each load-more. A
     * value of 1 decides that a result replaces mDataList instead of extending it.
     */
    private int mPageNum = 1;
    /**
     * Kept as text because it is passed straight to the request; Integer.valueOf parses it when
     * judging whether a page was the last.
     */
    private String mPageSize = "20";
    /**
     * Set once a page returns fewer rows than mPageSize or a fetch yields nothing; while true,
     * load-more only closes its footer without a request.
     */
    private boolean hasNoMoreData;
    private ChoseDoctorAdapter mAdapter;
    private List<ChkDoctorModel> mDataList = new ArrayList<>();
    /**
     * Department whose doctors are listed, read from the "deptId_key" extra in init before the
     * first fetch.
     */
    private String deptId;
    /**
     * Doctors the user has chosen, matched to rows by getId. It becomes null when initData reads
     * an absent extra; the click handler and the confirm button both handle that by creating a new
     * list.
     */
    private ArrayList<ChkDoctorModel> mSelectDoctor = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_doctor);
        // init must run before initData, because the first fetch uses deptId.
        init();
        initView();
        initData();
        initListener();
    }


    @Override
    protected void init() {
        deptId = getIntent().getStringExtra("deptId_key");
    }


    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();
        mCommonBack = findViewById(R.id.common_back);
        mLay_sure = findViewById(R.id.lay_sure);
        TextView mCommon_title = (TextView) findViewById(R.id.common_title);
        mCommon_title.setVisibility(View.VISIBLE);
        String fromType = getIntent().getStringExtra("fromType_key");
        // Uses the add-member title only when the caller passed fromType "addDoctor"; any other or
        // missing value gets the choose-doctor title.
        if (!StringUtils.isEmptyWithNullStr(fromType) && "addDoctor".equals(fromType)) {
            mCommon_title.setText("添加成员");
        } else {
            mCommon_title.setText("选择医生");
        }
        mTv_noData = (TextView) findViewById(R.id.tv_noData);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.lay_refleshlayout);
        mRecyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        //设置垂直的Linearlayout布局
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        //初始化适配器
        mAdapter = new ChoseDoctorAdapter(null);
        //关联RecyclerView
        mRecyclerview.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mSelectDoctor = getIntent().getParcelableArrayListExtra("SelectDoctor");
        // First request is for page 1 of the department read in init.
        getListByType(mPageNum, mPageSize, deptId);
    }

    /**
     * 获取医生列表
     */
    public void getListByType(int num, String size, String deptId) {
        // The dialog is closed on every path: on success directly and again in setHisDataShowView
        // or setNoDataView, and on failure through setNoDataView.
        showProgressDialog();
        TeamCtrl.getDoctorList("", String.valueOf(num), size, deptId, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String message, String code) {
                dismissProgressDialog();
                LogUtil.e("获取--诊断--成功,data = " + data);
                CommonOutPageModel object = FastJsonUtil.getObject(data, CommonOutPageModel.class);
                // An empty list string and an empty parsed list both go to setNoDataView, so
                // either counts as the end of the data.
                if (object != null && !StringUtils.isEmpty(object.getList())) {
                    List<ChkDoctorModel> listObjects = FastJsonUtil.getListObjects(object.getList(), ChkDoctorModel.class);
                    if (listObjects != null && listObjects.size() > 0) {
                        setHisDataShowView(listObjects);
                    } else {
                        //没有数据
                        setNoDataView();
                    }
                } else {
                    //没有数据
                    setNoDataView();
                }
            }

            @Override
            protected void onAPIFailure(String data, String message, String code) {
                LogUtil.e("获取--诊断----失败！" + message);
                // Shows the server message as a long toast; setNoDataView then ends any refresh or
                // load-more animation.
                ToastUtil.showMessage(message, SConstant.LongToastTime);
                //显示空页面
                setNoDataView();
            }
        });
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        mLay_sure.setOnClickListener(this);
        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                LogUtil.e("---  -- 下拉刷新 ---");
                mPageNum = 1;
                // Clearing the flag lets load-more request again after the list had reached its
                // end.
                hasNoMoreData = false;
                getListByType(mPageNum, mPageSize, deptId);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                LogUtil.e("---  -- 上拉加载更多 ---");
                if (hasNoMoreData) {
                    //没有更多数据了
                    closeLoading();
                } else {
                    // The number is raised before the request, so setHisDataShowView sees mPageNum
                    // > 1 and appends.
                    mPageNum++;
                    getListByType(mPageNum, mPageSize, deptId);
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Fires for taps on row child views that the adapter registers, not on the row
                // itself.
                if (adapter != null && adapter.getItem(position) != null) {
                    ChkDoctorModel clickItem = (ChkDoctorModel) adapter.getItem(position);
                    if (clickItem != null) {
                        // Flip the tapped row's flag, write it back into the adapter's data and
                        // redraw, then mirror the change in mSelectDoctor by id.
                        boolean isSelect = !clickItem.isSelected();
                        clickItem.setSelected(isSelect);
                        List<ChkDoctorModel> action = adapter.getData();
                        action.set(position, clickItem);
                        mDataList = action;
                        mAdapter.setNewData(mDataList);
                        mAdapter.notifyDataSetChanged();
                        boolean isExist = false;
                        // Matching is by getId, so a doctor passed in by the caller is found even
                        // though it is a different object from the row.
                        if (mSelectDoctor != null && mSelectDoctor.size() > 0) {
                            //判断是否已在选择列表中
                            for (int i = 0; i < mSelectDoctor.size(); i++) {
                                ChkDoctorModel model = mSelectDoctor.get(i);
                                if (clickItem.getId().equals(model.getId())) {
                                    isExist = true;
                                    if (!isSelect) {
                                        mSelectDoctor.remove(model);
                                    }
                                }
                            }
                            // Adding only when no id matched keeps each doctor in the list at most
                            // once; tapping an unticked row adds it, tapping it again removes it.
                            if (!isExist && isSelect) {
                                //不存在，且更改的标签为选中状态；加入到选中列表
                                mSelectDoctor.add(clickItem);
                            }
                        } else {
                            // A null or empty list is replaced with a new one, so the first pick
                            // works even when the caller sent no extra.
                            mSelectDoctor = new ArrayList<>();
                            if (isSelect){
                                mSelectDoctor.add(clickItem);
                            }
                        }
                    }
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
            case R.id.lay_sure:
                //确定
                Intent intent = new Intent();
                // Makes sure the result carries a list, possibly empty, rather than null.
                if (mSelectDoctor == null){
                    mSelectDoctor = new ArrayList<>();
                }
                intent.putParcelableArrayListExtra("resultChkList", mSelectDoctor);
                // Callers read result code 5 and the "resultChkList" extra.
                setResult(5, intent);
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 获取到数据后，显示数据
     */
    private void setHisDataShowView(List<ChkDoctorModel> listObjects) {
        mRecyclerview.setVisibility(View.VISIBLE);
        mTv_noData.setVisibility(View.GONE);

        //上拉加载
        if (mPageNum > 1) {
            // A page shorter than mPageSize marks the end. With size 20, a third page of 7 rows
            // sets hasNoMoreData; a page of exactly 20 leaves it false, so one more request is
            // tried.
            if (Integer.valueOf(mPageSize) > listObjects.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
            // Later pages are appended after the rows already shown.
            mDataList.addAll(listObjects);
        } else {
            //加载第一页
            mDataList = listObjects;
            if (Integer.valueOf(mPageSize) > listObjects.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
        }
        // Reapplies the selection to every row, old and new: each flag is cleared, then set when
        // its id matches a chosen doctor, so a reloaded page 1 still shows earlier choices. With
        // nothing chosen the pass is skipped and rows keep the flag they were parsed with.
        if (mSelectDoctor != null && mSelectDoctor.size()>0){
            for (int i = 0; i <mDataList.size() ; i++) {
                ChkDoctorModel chkDoctorModel = mDataList.get(i);
                chkDoctorModel.setSelected(false);
                for (int j = 0; j < mSelectDoctor.size(); j++) {
                    ChkDoctorModel model = mSelectDoctor.get(j);
                    if (chkDoctorModel.getId().equals(model.getId())){
                        chkDoctorModel.setSelected(true);
                    }
                }
            }
        }

        mAdapter.setNewData(mDataList);
        mAdapter.notifyDataSetChanged();
        //关闭加载
        closeLoading();
        //关闭进度框
        dismissProgressDialog();
    }


    /**
     * 获取数据失败，没有数据，显示空白页
     */
    private void setNoDataView() {
        // Any empty or failed fetch stops further load-more until a pull-to-refresh resets the
        // flag.
        hasNoMoreData = true;
        closeLoading();
        dismissProgressDialog();
        // The empty view replaces the list only on page 1; on later pages the rows already loaded
        // stay visible.
        if (mPageNum == 1) {
            mRecyclerview.setVisibility(View.GONE);
            mTv_noData.setVisibility(View.VISIBLE);
        } else {
            mRecyclerview.setVisibility(View.VISIBLE);
            mTv_noData.setVisibility(View.GONE);
        }

    }

    /**
     * 关闭加载
     */
    public void closeLoading() {
        // Ends both indicators, since the fetch may have been started by either a refresh or a
        // load-more.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }
}
