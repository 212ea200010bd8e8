/*
 * Shows a paged, pull-to-refresh list of entries fetched through ConsultCtrl.getListByType and
 * lets the user pick up to ten, returning the picks to the caller. Each successful page replaces
 * the list (page 1) or extends it, and rows are re-marked from mSelectDoctor by id so earlier
 * picks stay ticked. A tap on a whole row toggles its flag and updates mSelectDoctor; confirming
 * returns the picks as "resultChkList" with result code 5. Entries are parsed as ChkDoctorModel.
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
import com.evlalor.xkdoctor.adapter.ChoseTeamAdapter;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ChoseTeamActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private View mCommonBack;
    private View mLay_sure;
    private TextView mTv_noData;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerview;
    /**
     * Next page to request; 1 means the next result replaces the list rather than extending it.
     */
    private int mPageNum = 1;
    /**
     * Sent as text in the request and parsed with Integer.valueOf to detect a short final page.
     */
    private String mPageSize = "20";
    /**
     * While true, load-more closes its footer without a request; only pull-to-refresh clears it.
     */
    private boolean hasNoMoreData;
    private ChoseTeamAdapter mAdapter;
    private List<ChkDoctorModel> mDataList = new ArrayList<>();
    /**
     * Passed as the type argument of every request; nothing here assigns it, so it stays empty.
     */
    private String key = "";
    /**
     * Picked entries matched to rows by getId; null when the "SelectDoctor" extra is absent, which
     * the click and confirm paths both handle.
     */
    private ArrayList<ChkDoctorModel> mSelectDoctor = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_team);
        init();
        initView();
        initData();
        initListener();
    }

    /**
     * Nothing is read from the intent before views are built; the incoming selection is read in
     * initData.
     */
    @Override
    protected void init() {
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();
        mCommonBack = findViewById(R.id.common_back);
        mLay_sure = findViewById(R.id.lay_sure);

        TextView mCommon_title = (TextView) findViewById(R.id.common_title);
        mCommon_title.setVisibility(View.VISIBLE);
        // The title is fixed here, unlike the doctor picker, which varies it by caller.
        mCommon_title.setText("选择移入团队");
        mTv_noData = (TextView) findViewById(R.id.tv_noData);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.lay_refleshlayout);
        mRecyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        //设置垂直的Linearlayout布局
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        //初始化适配器
        mAdapter = new ChoseTeamAdapter(null);
        //关联RecyclerView
        mRecyclerview.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mSelectDoctor = getIntent().getParcelableArrayListExtra("SelectDoctor");
        // First request is page 1 with the empty type key.
        getListByType(mPageNum, mPageSize, key);
    }

    /**
     * 分页获取可选列表
     */
    public void getListByType(int num, String size, String parentType) {
        // The dialog is closed on every outcome, either directly or inside setHisDataShowView or
        // setNoDataView.
        showProgressDialog();
        ConsultCtrl.getListByType(String.valueOf(num), size, parentType, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String message, String code) {
                dismissProgressDialog();
                LogUtil.e("获取--诊断--成功,data = " + data);
                CommonOutPageModel object = FastJsonUtil.getObject(data, CommonOutPageModel.class);
                // A missing list string and a parsed empty list are handled alike, as no more
                // data.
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
                // Shows the server's message as a long toast before falling back to the empty or
                // kept list.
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
                // Resetting both values restarts paging from the top, even after an earlier page
                // marked the end.
                hasNoMoreData = false;
                getListByType(mPageNum, mPageSize, key);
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
                    // Raised before the request so the result is treated as an appended page.
                    mPageNum++;
                    getListByType(mPageNum, mPageSize, key);
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Unlike the doctor picker, this listens for taps on the whole row.
                if (adapter != null && adapter.getItem(position) != null) {
                    ChkDoctorModel clickItem = (ChkDoctorModel) adapter.getItem(position);
                    if (clickItem != null) {
                        boolean isSelect = !clickItem.isSelected();
                        // The cap applies only when adding. With ten already picked, a tap that
                        // would tick a row shows a toast and returns before any flag or list
                        // changes; a tap that unticks still goes through, dropping the count to 9.
                        if (isSelect && mSelectDoctor!= null && mSelectDoctor.size() == 10) {
                            ToastUtil.showMessage("审核医生不能超过10名");
                            return;
                        }
                        clickItem.setSelected(isSelect);
                        List<ChkDoctorModel> action = adapter.getData();
                        action.set(position, clickItem);
                        mDataList = action;
                        mAdapter.setNewData(mDataList);
                        mAdapter.notifyDataSetChanged();
                        boolean isExist = false;
                        // Sync by id: remove a matching entry when unticked, add the row only when
                        // none matched and it is now ticked, so no entry appears twice.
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
                            if (!isExist && isSelect) {
                                //不存在，且更改的标签为选中状态；加入到选中列表
                                mSelectDoctor.add(clickItem);
                            }
                        } else {
                            // A null or empty selection is replaced by a new list, so the first
                            // pick works without an incoming extra.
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
                // Ensures the returned extra is a list, possibly empty, never null.
                if (mSelectDoctor == null){
                    mSelectDoctor = new ArrayList<>();
                }
                intent.putParcelableArrayListExtra("resultChkList", mSelectDoctor);
                // Callers read result code 5 and "resultChkList".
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
            // A page shorter than 20 rows ends paging; for example 20 > 12 sets hasNoMoreData,
            // while a full 20-row page allows another load-more.
            if (Integer.valueOf(mPageSize) > listObjects.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
            // Later pages extend the list already shown.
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
        // Every row is cleared and then re-ticked if its id is among the picks, so ticks follow
        // the selection across refreshes; with no picks, rows keep their parsed flags.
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
     * 获取数据失败，提示
     */
    private void setNoDataView() {
        // An empty or failed fetch blocks load-more until a pull-to-refresh.
        hasNoMoreData = true;
        closeLoading();
        dismissProgressDialog();
        // The empty view appears only when page 1 had nothing; past page 1 the loaded rows stay on
        // screen.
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
        // Both are ended because the fetch may have come from a refresh or from a load-more.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }
}
