/*
 * Lists the logged-in user's department teams with paging and opens screens to create or edit a
 * team. initData takes deptId from the first stored department entry, and onResume resets to page
 * 1 and calls TeamCtrl.getList. Because of that, the list loads on first show and again whenever
 * the user returns from NewTeamActivity or EditTeamActivity. Page 1 responses replace the shown
 * rows, and later pages extend them. hasNoMoreData decides whether load-more asks for another
 * page.
 */
package com.evlalor.xkdoctor.view.team;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.adapter.TeamManageAdapter;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.TeamCtrl;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.model.CommonOutPageModel;
import com.evlalor.xkdoctor.model.DeptInfroModel;
import com.evlalor.xkdoctor.model.login.LoginStatusModel;
import com.evlalor.xkdoctor.model.team.TeamListModel;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.MySpManger;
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
 * 说明：医生科室团队管理 添加团队
 */

public class TeamManageActivity extends BaseAppCompatActivity implements View.OnClickListener{

    private View mCommonBack;
    /**
     * 对应科室名称 id
     */
    private String deptId;

    private RecyclerView mRecyclerview;
    private TeamManageAdapter mAdapter;

    private TextView mTv_noData;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * 页码
     */
    private int mPageNum = 1;
    /**
     * Kept as a String because it goes to the server as is; Integer.valueOf parses it whenever a
     * page's size is compared against it.
     */
    private String mPageSize = "10";
    /**
     * True once a page comes back shorter than the page size, empty or failed; load-more then just
     * stops its animation.
     */
    private boolean hasNoMoreData;

    /**
     * Rows shown so far; page 1 results replace it and later pages are appended to it.
     */
    private List<TeamListModel> mDataList_plan=new ArrayList<>();

    private TextView tv_newTeam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_manage);
        init();
        initView();
        // initData runs before onResume, so deptId is already set when the first request goes out.
        initData();
        initListener();
    }

    protected void init() {
    }

    protected void initView() {
        this.setImmerseLayout();
        this.setBottomBar();
        mCommonBack=findViewById(R.id.common_back);
        TextView title= (TextView) findViewById(R.id.common_title);
        title.setVisibility(View.VISIBLE);
        title.setText("团队管理");
        tv_newTeam = (TextView) findViewById(R.id.tv_newTeam);

        mRecyclerview= (RecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerview.setLayoutManager(layoutManager);
        // The adapter starts with no data; rows arrive through setHisDataShowView.
        mAdapter = new TeamManageAdapter(this, null,mItemClickListener);
        mRecyclerview.setAdapter(mAdapter);
        //暂无数据
        mTv_noData= (TextView) findViewById(R.id.tv_noData);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.lay_refleshlayout);
        // Pull-to-refresh is disabled, so only load-more and onResume start requests.
        mRefreshLayout.setEnableRefresh(false);
    }

    protected void initData() {
        LoginStatusModel loginUserInfoModel = MySpManger.getLoginUserInfoModel(this);
        if (loginUserInfoModel!=null){
            if (loginUserInfoModel.getDeptInfo().length>0){
                DeptInfroModel deptInfroModel = FastJsonUtil.getObject(loginUserInfoModel.getDeptInfo()[0], DeptInfroModel.class);
                if (deptInfroModel!=null){
                    // Stays null when no login model is stored or the first department entry does
                    // not parse.
                    deptId=deptInfroModel.getId();
                }
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // hasNoMoreData is not cleared here, but each page 1 response sets it again, through the
        // size check or setNoDataView.
        mPageNum = 1;
        getList(mPageNum,mPageSize);
    }


    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        tv_newTeam.setOnClickListener(this);
        //刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarting at page 1 makes the response replace the list instead of appending.
                mPageNum = 1;
                hasNoMoreData = false;
                getList(mPageNum, mPageSize);
            }
        });
        //加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (hasNoMoreData) {
                    closeLoading();
                } else {
                    // The page number is advanced before the request, so the response handlers see
                    // the page being loaded when they choose between replacing and appending.
                    mPageNum += 1;
                    getList(mPageNum, mPageSize);
                }
            }
        });
    }

    /**
     * 数据加载
     */
    public void getList(int pageNum, String pageSize) {
        // Each response path dismisses this dialog, through setHisDataShowView, setNoDataView or
        // the failure branch.
        showProgressDialog();
        String pageNumString = String.valueOf(pageNum);
        // The third argument is an empty string, so the query is limited by deptId and the page
        // values.
        TeamCtrl.getList(pageNumString, pageSize, "",deptId, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String desc, String flag) {
                CommonOutPageModel commenOutPageModel = FastJsonUtil.getObject(data, CommonOutPageModel.class);
                // The page model holds its rows as a JSON string, which is parsed again into
                // TeamListModel objects; an empty string, an unparseable page or an empty row list
                // all go to setNoDataView.
                if (commenOutPageModel != null && !StringUtils.isEmpty(commenOutPageModel.getList())) {
                    List<TeamListModel> mDoctorPageRecordList = FastJsonUtil.getListObjects(commenOutPageModel.getList(), TeamListModel.class);
                    if (mDoctorPageRecordList != null && mDoctorPageRecordList.size() > 0) {
                        setHisDataShowView(mDoctorPageRecordList);
                    } else {
                        setNoDataView();
                    }
                } else {
                    setNoDataView();
                }
            }
            @Override
            protected void onAPIFailure(String data, String desc, String flag) {
                // The dialog is dismissed here and again inside setNoDataView.
                dismissProgressDialog();
                ToastUtil.showMessage(desc, SConstant.LongToastTime);
                setNoDataView();
            }
        });
    }


    private void setHisDataShowView(List<TeamListModel> mDataList) {
        mRecyclerview.setVisibility(View.VISIBLE);
        mTv_noData.setVisibility(View.GONE);
        // With page size 10, page 1 returning 10 rows leaves hasNoMoreData false so load-more asks
        // for page 2; if page 2 returns 3 rows, 10 > 3 sets it true and 13 rows are shown.
        if (mPageNum > 1) {
            if (Integer.valueOf(mPageSize) > mDataList.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
            mDataList_plan.addAll(mDataList);
        } else {
            // The field now refers to the returned list itself, so later pages are appended into
            // that list.
            mDataList_plan = mDataList;
            if (Integer.valueOf(mPageSize) > mDataList.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
        }
        // The adapter always gets the whole accumulated list, and the full data set is redrawn.
        mAdapter.setDataList(mDataList_plan);
        mAdapter.notifyDataSetChanged();
        closeLoading();
        dismissProgressDialog();
    }

    private void setNoDataView() {
        // Empty or failed responses stop paging. The empty hint shows only when page 1 has
        // nothing, which also clears the list; rows from earlier pages stay visible otherwise.
        hasNoMoreData = true;
        closeLoading();
        dismissProgressDialog();
        if (mPageNum == 1) {
            mTv_noData.setVisibility(View.VISIBLE);
            mRecyclerview.setVisibility(View.GONE);
            mDataList_plan = new ArrayList<>();
            mAdapter.setDataList(mDataList_plan);
            mAdapter.notifyDataSetChanged();
        } else {
            mTv_noData.setVisibility(View.GONE);
        }
    }


    //点击事件
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                hintKbTwo(this);
                onBackPressed();
                break;
            case R.id.tv_newTeam:
                Intent intent = new Intent(this, NewTeamActivity.class);
                // No result is expected back, because onResume reloads page 1 when this screen
                // returns.
                startActivity(intent);
                break;
        }
    }

    private TeamManageAdapter.ItemClickInterface mItemClickListener = new TeamManageAdapter.ItemClickInterface() {
        public void onItemClick(TeamListModel model, int position, int clickViewId) {
            if (model != null) {
                switch (clickViewId) {
                    case R.id.lay_item_simpleForm://列表
                        Intent intent = new Intent(TeamManageActivity.this, EditTeamActivity.class);
                        // The editor receives the team id under "id_key".
                        intent.putExtra("id_key", model.getId());
                        startActivity(intent);
                        break;
                }
            }
        }
    };

    /**
     * 关闭刷新加载动画
     */
    public void closeLoading() {
        // Both animations are finished because either refresh or load-more may be the one running.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }



}
