/*
 * Shows a searchable, paged list of doctors from ConsultCtrl.getListByType and lets the user pick
 * up to 10 of them, starting from a selection passed in under "SelectDoctor". Pull-to-refresh,
 * load-more and every search keystroke call getListByType. Its callback drops stale replies, then
 * hands rows to setHisDataShowView (append or replace) or to setNoDataView. Item clicks toggle a
 * row's flag and keep mSelectDoctor in step by doctor id. The confirm button returns mSelectDoctor
 * as "resultChkList" with result code 5.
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
import com.evlalor.xkdoctor.adapter.ChkDoctorAdapter;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.ConsultCtrl;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.model.ChkDoctorModel;
import com.evlalor.xkdoctor.model.CommonOutPageModel;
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

/**
 * 选择审核医生
 */
public class ChkDoctorActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private View mCommonBack, mLay_sure;
    private TextView mTv_noData;
    private DeletableEditText editText;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerview;
    private ChkDoctorAdapter mAdapter;

    /**
     * Page currently shown or requested; 1 means the list is replaced rather than appended, and
     * the callback compares replies against it.
     */
    private int mPageNum = 1;
    /**
     * Kept as a string for the request and parsed back with Integer.valueOf when judging whether a
     * page was full.
     */
    private String mPageSize = "20";
    private List<ChkDoctorModel> mDataList = new ArrayList<>();
    /**
     * Current search text; never null since it starts empty and is only set from the watcher's
     * CharSequence.
     */
    private String key = "";
    /**
     * Set once a short or empty page arrives, so load-more stops asking; refresh and new searches
     * clear it by resetting the page.
     */
    private boolean hasNoMoreData;
    /**
     * Chosen doctors, matched by id rather than by object, because list rows are rebuilt on every
     * load and must be re-flagged from this list.
     */
    private ArrayList<ChkDoctorModel> mSelectDoctor=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chk_doctor_list);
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

        editText = findViewById(R.id.et_search);
        mCommonBack = findViewById(R.id.common_back);
        mLay_sure = findViewById(R.id.lay_sure);
        TextView mTv_Title = findViewById(R.id.common_title);
        mTv_Title.setVisibility(View.VISIBLE);
        mTv_Title.setText("审核医生");

        mTv_noData = findViewById(R.id.tv_noData);
        mRefreshLayout = findViewById(R.id.lay_refleshlayout);
        mRecyclerview = findViewById(R.id.recyclerview);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; rows arrive through setNewData once the first page loads.
        mAdapter = new ChkDoctorAdapter(null);
        mRecyclerview.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // May yield null if the caller sent nothing; the click handler, setHisDataShowView and the
        // confirm button all check for null before use.
        mSelectDoctor = getIntent().getParcelableArrayListExtra("SelectDoctor");
        getListByType(mPageNum, mPageSize, key);
    }

    /**
     * 初始化网络数据
     */
    public void getListByType(final int pageNum, String pageSize, final String key) {
        showProgressDialog();
        ConsultCtrl.getListByType(String.valueOf(pageNum), pageSize, key, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String msg, String code) {
                // Drops a reply whose page or search text is no longer current, e.g. typing "a"
                // then "ab" quickly: the "a" reply arrives after key is "ab" and is ignored.
                if (pageNum != mPageNum || !ChkDoctorActivity.this.key.equals(key)) {
                    return;
                }
                dismissProgressDialog();
                LogUtil.e("获取--诊断--成功,data = " + data);
                CommonOutPageModel model = FastJsonUtil.getObject(data, CommonOutPageModel.class);
                // An empty or missing list string, or a list that parses to zero rows, both count
                // as no data.
                if (model != null && !StringUtils.isEmpty(model.getList())) {
                    List<ChkDoctorModel> listObjects = FastJsonUtil.getListObjects(model.getList(), ChkDoctorModel.class);
                    if (listObjects != null && listObjects.size() > 0) {
                        setHisDataShowView(listObjects);
                    } else {
                        setNoDataView();
                    }
                } else {
                    setNoDataView();
                }
            }

            @Override
            protected void onAPIFailure(String data, String msg, String code) {
                LogUtil.e("获取--诊断----失败！" + msg);
                ToastUtil.showMessage(msg, SConstant.LongToastTime);
                setNoDataView();
            }
        });
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        mLay_sure.setOnClickListener(this);

        /** 下拉上拉刷新 */
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                LogUtil.e("---  -- 下拉刷新 ---");
                // Refresh always restarts at page 1 with the current key, so the reply replaces
                // the list.
                mPageNum = 1;
                hasNoMoreData = false;
                getListByType(mPageNum, mPageSize, key);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                LogUtil.e("---  -- 上拉加载更多 ---");
                // After a short page, the load-more spinner is just closed without a request.
                if (hasNoMoreData) {
                    closeLoading();
                    return;
                }
                // The counter advances before the reply, so the stale check at the callback
                // compares against this new page.
                mPageNum = mPageNum + 1;
                getListByType(mPageNum, mPageSize, key);
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter != null && adapter.getItem(position) != null) {
                    ChkDoctorModel model = (ChkDoctorModel) adapter.getItem(position);
                    if (model!=null){
                        boolean updateState=!model.isSelected();
                        // Only adding is blocked at the cap: with 10 already chosen, selecting an
                        // 11th shows a toast and leaves state unchanged, while deselecting still
                        // works.
                        if (updateState&&mSelectDoctor!=null&&mSelectDoctor.size()==10){
                            ToastUtil.showMessage("审核医生不能超过10名");
                            return;
                        }
                        model.setSelected(updateState);
                        List<ChkDoctorModel> data = adapter.getData();
                        data.set(position,model);
                        // The adapter's list becomes the shared data list, so later appends in
                        // setHisDataShowView keep these toggled flags.
                        mDataList=data;
                        mAdapter.setNewData(mDataList);
                        mAdapter.notifyDataSetChanged();

                        boolean isContain=false;
                        if (mSelectDoctor!=null&&mSelectDoctor.size()>0){
                            for (int i = 0; i <mSelectDoctor.size(); i++) {
                                ChkDoctorModel selectedModel=mSelectDoctor.get(i);
                                // Compares by id, so a doctor passed in from the caller matches
                                // its freshly loaded row.
                                if (model.getId().equals(selectedModel.getId())){
                                    if (!updateState){
                                        mSelectDoctor.remove(selectedModel);
                                    }
                                    //包括其中
                                    isContain=true;
                                }
                            }
                            if (!isContain&&updateState){
                                mSelectDoctor.add(model);
                            }
                        }else {
                            mSelectDoctor=new ArrayList<>();
                            if (updateState){
                                mSelectDoctor.add(model);
                            }
                        }

                    }
                }
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke restarts at page 1 and clears the visible rows at once, so old
                // results never mix with the new search.
                key = s.toString();
                mPageNum = 1;
                mPageSize = "20";
                mDataList.clear();
                mAdapter.notifyDataSetChanged();
                getListByType(mPageNum, mPageSize, key);
            }

            @Override
            public void afterTextChanged(Editable s) {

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
                Intent backIntent = new Intent();
                if (mSelectDoctor==null){
                    mSelectDoctor=new ArrayList<>();
                }
                // The null check above means the caller always receives a list, empty if nothing
                // was chosen.
                backIntent.putParcelableArrayListExtra("resultChkList",mSelectDoctor);
                setResult(5,backIntent);
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void setHisDataShowView(List<ChkDoctorModel> list) {

        mRecyclerview.setVisibility(View.VISIBLE);
        mTv_noData.setVisibility(View.GONE);
        // Pages after the first are appended; page 1 replaces the list with the parsed rows.
        if (mPageNum > 1) {
            // A page shorter than the page size is taken as the last, e.g. size 20 and 13 rows
            // returned means no more; exactly 20 rows allows another load.
            if (Integer.valueOf(mPageSize) > list.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
            mDataList.addAll(list);
        } else {
            mDataList = list;
            if (Integer.valueOf(mPageSize) > list.size()) {
                //小于一页数据，则说明以无更多
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
        }
        // Every row's flag is reset, then set again only if its id is in mSelectDoctor, so flags
        // reflect the selection even for rows loaded after it changed.
        if (mSelectDoctor!=null&&mSelectDoctor.size()>0){
            for (int i = 0; i <mDataList.size(); i++) {
                ChkDoctorModel chkDoctorModel = mDataList.get(i);
                chkDoctorModel.setSelected(false);
                for (int i1 = 0; i1 < mSelectDoctor.size(); i1++) {
                    ChkDoctorModel selectedModel = mSelectDoctor.get(i1);
                    if (chkDoctorModel.getId().equals(selectedModel.getId())){
                        chkDoctorModel.setSelected(true);
                    }
                }
            }
        }

        // Given the whole accumulated list, not just the new page.
        mAdapter.setNewData(mDataList);
        mAdapter.notifyDataSetChanged();

        closeLoading();
        dismissProgressDialog();
    }

    /**
     * Marks the end of data, so a failed or empty load-more is not retried until refresh or a new
     * search.
     */
    private void setNoDataView() {
        hasNoMoreData = true;
        closeLoading();
        dismissProgressDialog();
        // On page 1 the empty message replaces the list; on later pages earlier rows stay visible.
        if (mPageNum == 1) {
            mRecyclerview.setVisibility(View.GONE);
            mTv_noData.setVisibility(View.VISIBLE);
        } else {
            mRecyclerview.setVisibility(View.VISIBLE);
            mTv_noData.setVisibility(View.GONE);
        }
    }

    /**
     * 关闭刷新、加载状态
     */
    public void closeLoading() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }


}
