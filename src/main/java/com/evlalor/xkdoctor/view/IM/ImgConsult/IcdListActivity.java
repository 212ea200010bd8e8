/*
 * Lets the user search for an outpatient diagnosis and return the chosen one to the screen that
 * opened this activity. Each text change restarts paging with the new key and calls
 * getInpatientIcdList. Refresh and load-more reuse the same key. Every request is tagged with an
 * increasing sequence number, and responses from superseded requests are dropped. Tapping a row
 * returns its name and code with result code 4 and finishes.
 */
package com.evlalor.xkdoctor.view.IM.ImgConsult;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.adapter.IcdListAdapter;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.ConsultCtrl;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.model.CommonOutPageModel;
import com.evlalor.xkdoctor.model.IcdListModel;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.evlalor.xkdoctor.widget.DeletableEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class IcdListActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private View mCommonBack;
    private RecyclerView mRecyclerview;
    private IcdListAdapter mAdapter;
    private TextView mTv_noData;
    private DeletableEditText editText;

    private SmartRefreshLayout mRefreshLayout;
    private List<IcdListModel> mDataList = new ArrayList<>();

    private int mPageNum = 1;
    /**
     * onTextChanged sets this back to "20". It is also parsed to decide whether a returned page
     * was the last one.
     */
    private String mPageSize = "20";

    private boolean hasNoMoreData;
    /**
     * Starts empty, so the first load runs with an empty search key.
     */
    private String key = "";
    /**
     * Incremented for every request. Each callback compares it with the value it captured and
     * drops its response if a newer request has started. For example, typing "a" then "ab" sends
     * requests 1 and 2. If request 1 answers last, 1 != 2 and that response is ignored. Only the
     * newest request's response closes the loading state.
     */
    private int mRequestSeq;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_icd_list);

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
        //=====widget = immerse_layout=============
        setImmerseLayout();
        setBottomBar();

        editText = (DeletableEditText)findViewById(R.id.et_search);
        mCommonBack = findViewById(R.id.common_back);
        TextView common_title = (TextView) findViewById(R.id.common_title);
        common_title.setVisibility(View.VISIBLE);
        common_title.setText("门诊诊断");

        mTv_noData = (TextView) findViewById(R.id.tv_noData);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.lay_refleshlayout);

        mRecyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));

        // The adapter starts without data. setHisDataShowView fills it through setNewData.
        mAdapter = new IcdListAdapter(null);
        mRecyclerview.setAdapter(mAdapter);

    }

    @Override
    protected void initData() {
        getInpatientIcdList(mPageNum, mPageSize, key);
    }

    public void getInpatientIcdList(int num, String size, String key) {
        showProgressDialog();
        final int seq = ++mRequestSeq;
        ConsultCtrl.getInpatientIcdList(String.valueOf(num), size, key, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String message, String fromType) {
                // A stale response returns before touching any view or paging field, so results
                // for an old key can't overwrite those for the current one.
                if (seq != mRequestSeq) return;
                dismissProgressDialog();
                LogUtil.e("获取--诊断--成功,data = " + data);
                CommonOutPageModel newData = FastJsonUtil.getObject(data, CommonOutPageModel.class);
                if (newData == null || StringUtils.isEmpty(newData.getList())) {
                    setNoDataView();
                } else {
                    List<IcdListModel> dataList = FastJsonUtil.getListObjects(newData.getList(), IcdListModel.class);
                    if (dataList != null && dataList.size() > 0) {
                        setHisDataShowView(dataList);
                    } else {
                        setNoDataView();
                    }
                }
            }

            @Override
            protected void onAPIFailure(String data, String message, String fromType) {
                // A stale failure is dropped as well, so no error toast appears for a key the user
                // has already changed.
                if (seq != mRequestSeq) return;
                LogUtil.e("获取--诊断----失败！" + message);
                ToastUtil.showMessage(message, SConstant.LongToastTime);
                setNoDataView();
            }
        });
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                LogUtil.e("---  -- 下拉刷新 ---");
                mPageNum = 1;
                hasNoMoreData = false;
                getInpatientIcdList(mPageNum, mPageSize, key);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LogUtil.e("---  -- 上拉加载更多 ---");
                if (hasNoMoreData) {
                    closeLoading();
                    return;
                }
                mPageNum = mPageNum + 1;
                getInpatientIcdList(mPageNum, mPageSize, key);
            }
        });
        // Returns the tapped row's name as "result" and its code as "resultDiagnosisCode", with
        // result code 4.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter != null && adapter.getItem(position) != null) {
                    IcdListModel icdModel = (IcdListModel) adapter.getItem(position);
                    if (icdModel == null) return;
                    String result = icdModel.getIcd10Name();
                    Intent i = new Intent();
                    i.putExtra("result", result);
                    String code = icdModel.getIcd10Code();
                    i.putExtra("resultDiagnosisCode", code);
                    setResult(4, i);
                    finish();
                }
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke resets to page 1 with the new key and clears the held list
                // before requesting. Old rows disappear at once instead of staying until the
                // response arrives.
                key = s.toString();
                mPageNum = 1;
                mPageSize = "20";
                mDataList.clear();
                mAdapter.notifyDataSetChanged();
                getInpatientIcdList(mPageNum, mPageSize, key);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        // Only the back view is registered with this listener, so its id is the only case handled.
        switch (v.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Uses the same page-size rule as the list fragments. With mPageSize "20", a page of 13 rows
     * gives 20 > 13, so paging stops, while a full 20 keeps load-more active.
     */
    private void setHisDataShowView(List<IcdListModel> dataList) {
        mRecyclerview.setVisibility(View.VISIBLE);
        mTv_noData.setVisibility(View.GONE);
        if (mPageNum > 1) {
            //大于指定个数就认为可以继续请求；
            if (Integer.valueOf(mPageSize) > dataList.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
            mDataList.addAll(dataList);
        } else {
            // On page 1 the parsed list replaces the held reference, and setNewData then passes
            // that new list to the adapter.
            mDataList = dataList;
            if (Integer.valueOf(mPageSize) > dataList.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
        }

        mAdapter.setNewData(mDataList);
        mAdapter.notifyDataSetChanged();
        closeLoading();
        dismissProgressDialog();
    }

    /**
     * Stops paging. The empty-text view replaces the list only on page 1; on later pages the rows
     * already loaded stay visible.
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

    /**
     * Stops only the refresh and load-more animations. The callers dismiss the progress dialog
     * separately.
     */
    public void closeLoading() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }


}
