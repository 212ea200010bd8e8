/*
 * Shows a paged, searchable list of cooperation entries, filtered by the sourceType and
 * finishStatus arguments from newInstance. Each request also sends the department id from the
 * first entry of the stored login info and the current patientName typed in the search box.
 * Pull-to-refresh, search text changes, onResume after the first response and refleshInnerData
 * (for finishStatus "0") all reset mPageNum to 1 and request again, while load-more increments it.
 * Responses either replace mDataList (page 1) or append to it, and tapping an item opens a web
 * detail page whose URL comes from the item status, finishStatus and the last open state.
 */
package com.evlalor.xkdoctor.view.cooperate;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.adapter.CooperateListAdapter;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.CooperateCtrl;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.model.CommonOutPageModel;
import com.evlalor.xkdoctor.model.CooperateListModel;
import com.evlalor.xkdoctor.model.DeptInfroModel;
import com.evlalor.xkdoctor.model.login.LoginStatusModel;
import com.evlalor.xkdoctor.model.me.StaffModel;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.MyIntentUtil;
import com.evlalor.xkdoctor.utils.MySpManger;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.utils.URLEncodeUtils;
import com.evlalor.xkdoctor.view.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 协作列表
 */
public class CooperateListFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "CooperateListFragment";
    private View mView;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerview;
    private CooperateListAdapter mAdapter;
    private EditText et_search;
    /**
     * Holds every loaded row; on page 1 it is replaced by the parsed list itself, and the adapter
     * is then given the current reference through setDataList.
     */
    private List<CooperateListModel> mDataList =new ArrayList<>();
    /**
     * One-based page index sent with each request; 1 means the response replaces the rows,
     * anything higher means it is appended.
     */
    private int mPageNum = 1;
    /**
     * Sent as a string with the request and also parsed with Integer.valueOf to tell whether a
     * page was the last one.
     */
    private String mPageSize = "10";
    /**
     * Set when a page comes back shorter than mPageSize or empty or failed; load-more then only
     * closes the indicators instead of requesting.
     */
    private boolean hasNoMoreData;
    private String mQueueDeptId;
    private String patientName;
    private String mSourceType;
    private String mFinishStatus;
    private String mStaffName;
    private TextView mTv_noData;
    /**
     * Stays true until the first list response is handled, so onResume does not send a second
     * page-1 request while the one from onViewCreated is still running.
     */
    private boolean isFirstLoad=true;



    /**
     * init() reads both values back with getArguments() and no null check, so the fragment has to
     * be created through this method.
     */
    public static CooperateListFragment newInstance(String sourceType,String finishStatus) {
        CooperateListFragment my = new CooperateListFragment();
        Bundle bundle=new Bundle();
        bundle.putString("sourceType", sourceType);
        bundle.putString("finishStatus", finishStatus);
        my.setArguments(bundle);
        return my;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and reused when the fragment's view is recreated;
        // onDestroyView detaches it from its old parent so it can be returned again.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_cooperatelist, container, false);
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: init sets finishStatus and the department id, which initView and initData
        // use, and initListener needs the refresh layout and search box found in initView.
        init();
        initView();
        initData();
        initListener();
    }

    @Override
    public void initData() {
        // The request always uses the current mPageNum, so callers set or change it before calling
        // this.
        showProgressDialog();
        getCoQueueList(mQueueDeptId, String.valueOf(mPageNum), mPageSize, mSourceType,mFinishStatus);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped until the first response arrives, because onViewCreated has already requested
        // page 1.
        if(isFirstLoad){
            return;
        }
        mPageNum = 1;
        hasNoMoreData = false;
        initData();
    }

    @Override
    public void init() {
        mSourceType = getArguments().getString("sourceType");
        mFinishStatus = getArguments().getString("finishStatus");
        // The department id comes from the first deptInfo entry, parsed from JSON; if any part is
        // missing, mQueueDeptId stays null and is sent as null.
        LoginStatusModel loginUserInfoModel = MySpManger.getLoginUserInfoModel(getActivity());
        if (loginUserInfoModel != null && loginUserInfoModel.getDeptInfo() != null && loginUserInfoModel.getDeptInfo().length > 0) {
            DeptInfroModel deptInfroModel = FastJsonUtil.getObject(loginUserInfoModel.getDeptInfo()[0], DeptInfroModel.class);
            if (deptInfroModel != null) {
                mQueueDeptId = deptInfroModel.getId();
            }
        }
        // The staff name is stored only when the staff id is non-empty; it is later put, decoded,
        // into the detail URL.
        StaffModel staffInfoModel=MySpManger.getStaffInfoModel(getActivity());
        if(staffInfoModel !=null && !StringUtils.isEmpty(staffInfoModel.getId())){
            mStaffName =staffInfoModel.getStaffName();
        }
    }

    @Override
    public void initView() {
        mTv_noData = (TextView) mView.findViewById(R.id.tv_noData);
        mRefreshLayout = (SmartRefreshLayout) mView.findViewById(R.id.lay_refleshlayout);
        mRecyclerview = (RecyclerView) mView.findViewById(R.id.recyclerview);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new CooperateListAdapter(getActivity(), mDataList, mItemClickListenser, mFinishStatus);
        mRecyclerview.setAdapter(mAdapter);
         et_search = (EditText) mView.findViewById(R.id.et_search);
        //finishStatus 为 "0" 时隐藏搜索框
        if(!StringUtils.isEmptyWithNullStr(mFinishStatus) && "0".equals(mFinishStatus)){
            et_search.setVisibility(View.GONE);
        }else{
            et_search.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListener() {
        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                LogUtil.e("--- CooperateListFragment -- 下拉刷新 ---");
                mPageNum = 1;
                hasNoMoreData = false;
                initData();
            }
        });
        //上拉加载
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LogUtil.e("--- CooperateListFragment -- 上拉加载更多 ---");
                // After a short or empty page no request is sent; closeLoading just ends the
                // load-more animation.
                if (hasNoMoreData) {
                    closeLoading();
                    return;
                }
                mPageNum++;
                //请求数据
                initData();
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change starts a new page-1 request; getCoQueueList reads patientName
                // from this field at request time.
                patientName=s.toString();
                mPageNum = 1;
                hasNoMoreData = false;
                initData();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private CooperateListAdapter.ItemClickInterface mItemClickListenser=new CooperateListAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(CooperateListModel coqueue, int position, int id, int clickType) {
            String cooperateId=coqueue.getApplyId();
            String  applyStatus= coqueue .getStatus();
            //状态 0、1 -> "0"，2 -> "1"，3 -> "2"，其他 -> ""
            String finishFlag="";
            String url_web_detailsCnop;
            String isClose ="";

            if(!StringUtils.isEmptyWithNullStr(applyStatus)){
                switch (applyStatus){
                    case "0":
                        finishFlag ="0";
                        break;
                    case "1":
                        finishFlag ="0";
                        break;
                    case "2":
                        finishFlag ="1";
                        break;
                    case "3":
                        finishFlag ="2";
                        break;
                }
            }

            // mOpenStatues is null until refleshInnerData runs, so isClose is "open" only after
            // refleshInnerData(true) and "" otherwise.
            if("1".equals(mOpenStatues)){
                isClose ="open";
            }
            // Overrides the mapped flag: an item with status "1" gives "0" in a finishStatus "0"
            // list, but the same item in a finishStatus "1" list gives "2".
            if("1".equals(mFinishStatus) || "3".equals(coqueue .getStatus())){
                finishFlag ="2";
            }

            url_web_detailsCnop= MyIntentUtil.getUrl_web_detailsCnop(cooperateId,finishFlag,mQueueDeptId,isClose,URLEncodeUtils.toDecode(mStaffName), mSourceType);

            LogUtil.e("--新开web(查看协作详情（上级）)页面的url ： "+url_web_detailsCnop);
            MyIntentUtil.WebActivity(getActivity(), url_web_detailsCnop,true);

        }
    };

    /**
     * 获取协作门诊列表
     */
    public void getCoQueueList(String deptid, String pageNum, String pageSize, String sourceType,String finishStatus) {
        // patientName is taken from the field rather than a parameter and is null until the search
        // text first changes.
        CooperateCtrl.getCoQueueList(patientName,deptid, pageNum, pageSize, sourceType,finishStatus,new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String result, String resultCOde, String resultMessage) {
                LogUtil.e("--- " + TAG + " 获取协作门诊列表数据 成功 data = " + result);
                CommonOutPageModel commonOutPageModel = FastJsonUtil.getObject(result, CommonOutPageModel.class);
                // An empty or unparsable page is shown as no data, which also closes the loading
                // indicators, and clears isFirstLoad before returning early.
                if (commonOutPageModel == null || StringUtils.isEmpty(commonOutPageModel.getList())) {
                    setNoDataView();
                    isFirstLoad=false;
                    return;
                }
                // The page's list field is itself a JSON string, parsed here into rows.
                List<CooperateListModel> list = FastJsonUtil.getListObjects(commonOutPageModel.getList(), CooperateListModel.class);
                if (list != null && list.size() > 0) {
                    setHasDataShowView(list);
                } else {
                    setNoDataView();
                }
                // setHasDataShowView and setNoDataView also call closeLoading, so the indicators
                // are closed whichever branch ran.
                closeLoading();
            }

            @Override
            protected void onAPIFailure(String result, String resultMessage, String resultCOde) {
                LogUtil.e("--- " + TAG + " 获取协作门诊列表数据 " + " 失败！" + resultMessage);
                // On a later page this keeps the rows already shown visible, since setNoDataView
                // hides the list only on page 1; it also stops further load-more.
                setNoDataView();
                closeLoading();
                ToastUtil.showMessage(resultMessage, SConstant.LongToastTime);
                isFirstLoad=false;

            }
        });
    }

    private void setHasDataShowView(List<CooperateListModel> list) {
        mRecyclerview.setVisibility(View.VISIBLE);
        mTv_noData.setVisibility(View.GONE);
        if (mPageNum > 1) {
            // With a page size of 10, a page of 7 rows gives 10 > 7 so load-more stops, while a
            // page of exactly 10 rows allows another request.
            if (Integer.valueOf(mPageSize) > list.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
            mDataList.addAll(list);
        } else {
            // The parsed list becomes the backing list, so the next appended page is added to it.
            mDataList = list;
            if (Integer.valueOf(mPageSize) > list.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
        }
        mAdapter.setDataList(mDataList,mSourceType);
        mAdapter.notifyDataSetChanged();
        closeLoading();
        isFirstLoad=false;

    }

    private void setNoDataView() {
        // Any empty or failed response blocks load-more until a refresh, search or resume resets
        // the flag.
        hasNoMoreData = true;
        closeLoading();
        // An empty first page swaps the list for the no-data text; an empty later page leaves the
        // loaded rows visible.
        if (mPageNum == 1) {
            mRecyclerview.setVisibility(View.GONE);
            mTv_noData.setVisibility(View.VISIBLE);
        }else {
            mRecyclerview.setVisibility(View.VISIBLE);
            mTv_noData.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void onDestroyView() {

        if (mView != null){
            // Removing the cached view from its parent lets onCreateView hand the same view to a
            // new container without a "child already has a parent" error.
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null){
                parent.removeView(mView);
            }

        }
        super.onDestroyView();
    }

    /**
     * Ends the refresh and the load-more animation and the progress dialog together, whichever one
     * was active.
     */
    public void closeLoading() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        this.dismissProgressDialog();
    }
    /**
     * "1" after refleshInnerData(true), "2" after refleshInnerData(false); read when building the
     * detail URL.
     */
    private String mOpenStatues;
    public void refleshInnerData(boolean isOpen) {

        // Only the finishStatus "0" list reloads from page 1 here, but the open state below is
        // recorded for every list.
        if("0".equals(mFinishStatus)){
            mPageNum = 1;
            hasNoMoreData = false;
            initData();
        }
        if(isOpen){
            mOpenStatues ="1";
        }else{
            mOpenStatues ="2";
        }
    }


}
