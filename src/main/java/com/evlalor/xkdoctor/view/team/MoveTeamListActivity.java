/*
 * Lets the user pick one or more teams for a staff member to move into, then submits the move.
 * onCreate reads the staff and current team ids from the launching intent, takes the department id
 * from the first department entry of the stored login model, and loads page 1 of candidate teams
 * through TeamCtrl.selectTeam. Paged results build up in mDataList_plan, while checkbox clicks
 * from the adapter add or remove team ids in list_id. The confirm button joins those ids with
 * commas and calls TeamCtrl.staffMoveToTeam; on success it closes this screen and
 * DoctorDetailActivity and posts a sticky DoctorDetailEvent.
 */
package com.evlalor.xkdoctor.view.team;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evlalor.xkdoctor.MyApplication;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.adapter.MoveTeamAdapter;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.TeamCtrl;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.event.DoctorDetailEvent;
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

import org.greenrobot.eventbus.EventBus;

/**
 * 说明：转团队 移入选团队
 */

public class MoveTeamListActivity extends BaseAppCompatActivity implements View.OnClickListener{

    private View mCommonBack;
    /**
     * Both come from intent extras in init and are passed unchanged to the server calls; each is
     * null if the caller did not put that extra.
     */
    private String staffId,currentTeamId;
    /**
     * Stays null when no login model is stored or its first department entry does not parse, and
     * is then sent as null to selectTeam.
     */
    private String deptId;
    /**
     * Built from list_id only when confirm is tapped.
     */
    private String newTeamId;

    private RecyclerView mRecyclerview;
    private MoveTeamAdapter mAdapter;

    private TextView mTv_noData;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * 页码
     */
    private int mPageNum = 1;
    /**
     * Kept as a String because it is sent to the server as is; Integer.valueOf parses it whenever
     * a page's size is compared against it.
     */
    private String mPageSize = "10";
    /**
     * True once a page comes back shorter than the page size, empty or failed; load-more then only
     * stops its animation instead of requesting another page.
     */
    private boolean hasNoMoreData;

    /**
     * Rows shown so far: page 1 results replace it and later pages are appended to it before it is
     * handed to the adapter.
     */
    private List<TeamListModel> mDataList_plan=new ArrayList<>();

    private TextView tv_sure;

    /**
     * Ids of the checked teams, in the order they were checked; the confirm button joins them into
     * newTeamId.
     */
    List<String> list_id=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_move_team);
        // init must run before initData because getList sends staffId, and initView must run
        // before initListener because the listeners attach to views found there.
        init();
        initView();
        initData();
        initListener();
    }

    protected void init() {
        staffId=getIntent().getStringExtra("staffId_key");
        currentTeamId=getIntent().getStringExtra("currentTeamId_key");
    }

    protected void initView() {
        this.setImmerseLayout();
        this.setBottomBar();
        mCommonBack=findViewById(R.id.common_back);
        TextView title= (TextView) findViewById(R.id.common_title);
        title.setVisibility(View.VISIBLE);
        title.setText("选择移入的团队");
        tv_sure = (TextView) findViewById(R.id.tv_sure);

        mRecyclerview= (RecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerview.setLayoutManager(layoutManager);
        // The adapter starts with no data; its first list arrives from setHisDataShowView.
        mAdapter = new MoveTeamAdapter(this, null,mItemClickListener);
        mRecyclerview.setAdapter(mAdapter);
        //暂无数据
        mTv_noData= (TextView) findViewById(R.id.tv_noData);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.lay_refleshlayout);
        // Pull-to-refresh is turned off, so only load-more can start a request from the layout.
        mRefreshLayout.setEnableRefresh(false);
    }

    protected void initData() {
        LoginStatusModel loginUserInfoModel = MySpManger.getLoginUserInfoModel(this);
        if (loginUserInfoModel!=null){
            // Only the first department of the logged-in user is used.
            if (loginUserInfoModel.getDeptInfo().length>0){
                DeptInfroModel deptInfroModel = FastJsonUtil.getObject(loginUserInfoModel.getDeptInfo()[0], DeptInfroModel.class);
                if (deptInfroModel!=null){
                    deptId=deptInfroModel.getId();
                }
            }
        }
        // The only automatic load; onResume does not refetch, so returning to this screen keeps
        // the current list and checks.
        getList(mPageNum,mPageSize);
    }


    @Override
    protected void onResume() {
        super.onResume();

    }


    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        //刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarting at page 1 makes setHisDataShowView replace the list instead of
                // appending.
                mPageNum = 1;
                hasNoMoreData = false;
                getList(mPageNum, mPageSize);
            }
        });
        //加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number is advanced before the request, so the response handlers see the
                // page being loaded when they decide between replacing and appending.
                if (hasNoMoreData) {
                    closeLoading();
                } else {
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
        TeamCtrl.selectTeam(pageNumString, pageSize, staffId,deptId, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String desc, String flag) {
                CommonOutPageModel commenOutPageModel = FastJsonUtil.getObject(data, CommonOutPageModel.class);
                // The page model holds its rows as a JSON string, which is parsed a second time
                // into TeamListModel objects; an empty string, an unparseable page or an empty row
                // list all lead to setNoDataView.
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
        // for page 2; if page 2 returns 4 rows, 10 > 4 sets it true and 14 rows are shown.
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
        mAdapter.setDataList(mDataList_plan);
        mAdapter.notifyDataSetChanged();
        closeLoading();
        dismissProgressDialog();
    }

    /**
     * Marks paging finished; on page 1 it shows the empty hint, while the recycler view and any
     * rows already in the adapter are left as they are.
     */
    private void setNoDataView() {
        hasNoMoreData = true;
        closeLoading();
        dismissProgressDialog();
        if (mPageNum == 1) {
            mTv_noData.setVisibility(View.VISIBLE);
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
            case R.id.tv_sure:
                // An empty list_id joins to an empty string, which the check below rejects with a
                // prompt.
                newTeamId= String.join(",", list_id);
                if (StringUtils.isEmptyWithNullStr(newTeamId)){
                    ToastUtil.showMessage("请选择移入的团队");
                    return;
                }
                // Sends the team being left, the comma-joined target team ids and the staff id.
                TeamCtrl.staffMoveToTeam(currentTeamId, newTeamId, staffId, new BaseApiCallback() {
                    @Override
                    protected void onAPISuccess(String data, String desc, String flag) {
                        // Closes this screen and the doctor detail screen; the event is sticky so
                        // a subscriber that registers later still receives it.
                        finish();
                        MyApplication.getInstance().finishActivity(DoctorDetailActivity.class);
                        EventBus.getDefault().postSticky(new DoctorDetailEvent());
                    }

                    @Override
                    protected void onAPIFailure(String data, String desc, String flag) {
                        ToastUtil.showMessage(desc);
                    }
                });
                break;
        }
    }

    /**
     * Reads model.isSelected() as the item's new state, so the adapter must toggle the flag before
     * calling this.
     */
    private MoveTeamAdapter.ItemClickInterface mItemClickListener = new MoveTeamAdapter.ItemClickInterface() {
        public void onItemClick(TeamListModel model, int position, int clickViewId) {
            if (model != null) {
                switch (clickViewId) {
                    case R.id.chk_item:
                        if (model.isSelected()){
                            // An id is added every time its item reports selected, with no check
                            // for one already in the list.
                            list_id.add(model.getId());
                        }else {
                            // Removes only the first matching occurrence of the id.
                            for (int i=0;i<list_id.size();i++){
                                if (list_id.get(i).equals(model.getId())){
                                    list_id.remove(i);
                                    break;
                                }
                            }
                        }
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
