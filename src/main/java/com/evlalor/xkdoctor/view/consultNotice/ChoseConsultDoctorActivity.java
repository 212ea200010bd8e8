/*
 * Lets the user page through and search a department's doctors, tick doctors, and return the
 * ticked set to the calling screen. The caller's current selection arrives as the "SelectDoctor"
 * list, and each loaded page is matched against it by id so earlier ticks reappear.
 * Pull-to-refresh, load-more and every change to the search text all call getListByType, which
 * calls TeamCtrl.getDoctorList and hands the result to setHisDataShowView or setNoDataView. These
 * paths share the paging state in mPageNum and hasNoMoreData. The confirm button returns the
 * selection under "resultChkList" with result code 5.
 */
package com.evlalor.xkdoctor.view.consultNotice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.adapter.ChoseConsultDoctorAdapter;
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

public class ChoseConsultDoctorActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private View mCommonBack;
    private View mLay_sure;
    private RecyclerView mRecyclerview;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Page index sent to the server, starting at 1; refresh and search reset it to 1, and
     * load-more raises it by one before requesting.
     */
    private int mPageNum = 1;
    /**
     * Sent to the server as a string; setHisDataShowView parses it with Integer.valueOf to judge
     * whether a page came back short.
     */
    private String mPageSize = "20";
    private ChoseConsultDoctorAdapter mAdapter;
    /**
     * Set when a page returns fewer rows than mPageSize or nothing at all; load-more then only
     * stops its spinner instead of requesting again.
     */
    private boolean hasNoMoreData;
    private TextView mTv_noData;
    private EditText et_search;
    private String deptId;
    /**
     * Name filter sent with every request; it stays null until the search text first changes.
     */
    private String staffName;
    private List<ChkDoctorModel> mDataList = new ArrayList<ChkDoctorModel>();  //列表类
    /**
     * Selection kept across pages and searches and compared by id; initData replaces it with the
     * intent's list, which may be null, so every use checks for null.
     */
    private ArrayList<ChkDoctorModel> mSelectDoctor = new ArrayList<ChkDoctorModel>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_consult_doctor);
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
        TextView common_title = (TextView) findViewById(R.id.common_title);
        common_title.setVisibility(View.VISIBLE);        common_title.setText("选择医生");
        et_search = (EditText) findViewById(R.id.et_search);
        mTv_noData = (TextView) findViewById(R.id.tv_noData);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.lay_refleshlayout);
        mRecyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no rows; setHisDataShowView supplies the list through setNewData.
        mAdapter = new ChoseConsultDoctorAdapter(null);
        mRecyclerview.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // getParcelableArrayListExtra returns null when the extra is absent, replacing the empty
        // default list.
        mSelectDoctor = getIntent().getParcelableArrayListExtra("SelectDoctor");
        getListByType(mPageNum, mPageSize, deptId);
    }

    public void getListByType(int pageNum, String pageSize, String deptId) {
        showProgressDialog();
        TeamCtrl.getDoctorList(staffName, String.valueOf(pageNum), pageSize, deptId, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String msg, String code) {
                dismissProgressDialog();
                LogUtil.e("获取--诊断--成功,data = " + data);
                CommonOutPageModel outPageModel = FastJsonUtil.getObject(data, CommonOutPageModel.class);
                // The page model carries its rows as a JSON string that is parsed a second time; a
                // missing model, an empty list string or an empty parsed list all go to
                // setNoDataView.
                if (outPageModel != null && !StringUtils.isEmpty(outPageModel.getList())) {
                    List<ChkDoctorModel> chkDoctorList = FastJsonUtil.getListObjects(outPageModel.getList(), ChkDoctorModel.class);
                    if (chkDoctorList != null && chkDoctorList.size() > 0) {
                        setHisDataShowView(chkDoctorList);
                    } else {
                        setNoDataView();
                    }
                } else {
                    setNoDataView();
                }
            }

            @Override
            protected void onAPIFailure(String code, String msg, String cookies) {
                LogUtil.e("获取--诊断----失败！" + msg);
                ToastUtil.showMessage(msg, SConstant.LongToastTime);
                // Failure also sets hasNoMoreData through setNoDataView, so later load-more
                // gestures stop without a request until a refresh or search resets it.
                setNoDataView();
            }
        });
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        mLay_sure.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                LogUtil.e("---  -- 下拉刷新 ---");
                // Refresh starts again from page 1 and clears the end-of-data flag so load-more
                // works again.
                mPageNum = 1;
                hasNoMoreData = false;
                getListByType(mPageNum, mPageSize, deptId);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                LogUtil.e("---  -- 上拉加载更多 ---");
                // After the last page, the gesture is ended here without calling the server.
                if (hasNoMoreData) {
                    closeLoading();
                    return;
                }
                mPageNum = mPageNum + 1;
                getListByType(mPageNum, mPageSize, deptId);
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mPageNum = 1;
                hasNoMoreData = false;
                // Rows are cleared at once so old results vanish while the filtered first page is
                // being fetched.
                mDataList.clear();
                mAdapter.notifyDataSetChanged();
                staffName = s.toString();
                getListByType(mPageNum, mPageSize, deptId);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //添加事件
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter != null && adapter.getItem(position) != null) {
                    ChkDoctorModel chkModel = (ChkDoctorModel) adapter.getItem(position);
                    if (chkModel != null) {
                        // Each tap flips the row's ticked state.
                        boolean isSelected = !chkModel.isSelected();
                        chkModel.setSelected(isSelected);
                        List datas = adapter.getData();
                        datas.set(position, chkModel);
                        // mDataList now refers to the adapter's own data list, so later pages
                        // appended in setHisDataShowView go into the list the adapter shows.
                        mDataList = datas;

                        mAdapter.setNewData(mDataList);
                        mAdapter.notifyDataSetChanged();

                        //选中
                        if (mSelectDoctor != null && mSelectDoctor.size() > 0) {
                            boolean hasExtis = false;
                            for (int i = 0; i < mSelectDoctor.size(); i++) {
                                ChkDoctorModel oldChkModel = mSelectDoctor.get(i);
                                if (chkModel.getId().equals(oldChkModel.getId())) {
                                    if (isSelected == false) {
                                        mSelectDoctor.remove(oldChkModel);
                                    }
                                    hasExtis = true;
                                }
                            }
                            if (hasExtis == false && isSelected == true) {
                                mSelectDoctor.add(chkModel);
                            }
                        } else {
                            // With no prior selection a new list is made, holding the doctor only
                            // if it was just ticked.
                            mSelectDoctor = new ArrayList<ChkDoctorModel>();
                            if (isSelected == true) {
                                mSelectDoctor.add(chkModel);
                            }
                        }
                    }
                }

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;

            case R.id.lay_sure:
                Intent intent = new Intent();
                // Ensures a non-null list is returned, so confirming with nothing chosen sends an
                // empty list.
                if (mSelectDoctor == null) {
                    mSelectDoctor = new ArrayList<ChkDoctorModel>();
                }
                intent.putParcelableArrayListExtra("resultChkList", mSelectDoctor);
                // Result code 5 is the value ConsultNoticeDetailActivity checks before reading
                // "resultChkList".
                setResult(5, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Page 1 replaces the shown rows; later pages are appended. A page shorter than mPageSize
     * marks the end: with size 20, a second page of 7 rows sets hasNoMoreData, while a full 20-row
     * page keeps it false, so one more request may come back empty.
     */
    private void setHisDataShowView(List<ChkDoctorModel> dataList) {
        mRecyclerview.setVisibility(View.VISIBLE);
        mTv_noData.setVisibility(View.GONE);
        if (mPageNum > 1) {
            if (Integer.valueOf(mPageSize) > dataList.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
            mDataList.addAll(dataList);
        } else {
            mDataList = dataList;
            if (Integer.valueOf(mPageSize) > mDataList.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
        }
        // Every row is first unticked and then ticked if its id is in mSelectDoctor; with no
        // selection, rows keep the flag they were parsed with.
        if (mSelectDoctor != null && mSelectDoctor.size() > 0) {
            for (int i = 0; i < mDataList.size(); i++) {
                ChkDoctorModel newChkModel = mDataList.get(i);
                newChkModel.setSelected(false);
                for (int j = 0; j < mSelectDoctor.size(); j++) {
                    ChkDoctorModel oldChkModel = mSelectDoctor.get(j);
                    if (newChkModel.getId().equals(oldChkModel.getId())) {
                        newChkModel.setSelected(true);
                    }
                }
            }
        }
        mAdapter.setNewData(mDataList);
        mAdapter.notifyDataSetChanged();
        closeLoading();
        dismissProgressDialog();
    }

    /**
     * Nothing on page 1 shows the no-data text; nothing on a later page keeps the rows already
     * shown and only stops the loading indicators.
     */
    private void setNoDataView() {
        hasNoMoreData = true;
        closeLoading();
        dismissProgressDialog();
        if (mPageNum == 1) {
            mRecyclerview.setVisibility(View.GONE);
            mTv_noData.setVisibility(View.VISIBLE);
        } else {
            mRecyclerview.setVisibility(View.VISIBLE);
            mTv_noData.setVisibility(View.GONE);
        }
    }

    public void closeLoading() {
        // Both are ended because the same response can answer either a refresh or a load-more.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }
}
