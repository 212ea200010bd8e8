/*
 * Shows a doctor's prescription records between two dates as a paged, pull-to-refresh list,
 * starting with the last seven days (six days back through today). onViewCreated runs init,
 * initView, initData and initListener in that order: init builds the two date pickers, initView
 * binds the views and the adapter, initData requests the first page, and initListener wires the
 * labels and the refresh layout. Every request goes through getData, whose callbacks feed
 * setHasDataShowView or setNoDataView. These share mPageNum, hasNoMoreData and mDataList to decide
 * whether results replace or extend the list and whether load-more sends another request.
 */
package com.evlalor.xkdoctor.view.billing;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.adapter.BillingRecordListAdapter;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.RecipeCtrl;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.model.CommonOutPageModel;
import com.evlalor.xkdoctor.model.ListByDoctorModel;
import com.evlalor.xkdoctor.utils.DateUtils;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 开单记录主页面的全部处方列表界面
 */
public class BillingRecordListFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Root view, inflated once and returned again on later onCreateView calls; onDestroyView
     * detaches it from its old parent so it can be attached again.
     */
    private View mView;
    private TextView mTv_startTime,mTv_endTime;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerview;
    private TimePickerView mStartTimePicker,mEndTimePicker;
    private BillingRecordListAdapter mAdapter;
    /**
     * Set when the last response was empty, failed or shorter than mPageSize; load-more then only
     * closes the spinner instead of requesting. Cleared by pull-to-refresh and by a full page.
     */
    private boolean hasNoMoreData;

    /**
     * Rows shown by the adapter. On page 1 this reference is replaced by the parsed list; on later
     * pages new rows are appended to it.
     */
    private List<ListByDoctorModel> mDataList = new ArrayList<>();
    /**
     * Page index sent as pageIndex, starting at 1; reset to 1 on refresh or an accepted date
     * choice, and incremented on load-more.
     */
    private int mPageNum = 1;
    /**
     * Kept as a string because it is sent as a request parameter; Integer.valueOf parses it to
     * detect a short last page.
     */
    private String mPageSize = "10";
    /**
     * Date range sent with refresh and load-more requests, copied from the two labels whenever a
     * picker selection is accepted.
     */
    private String startTime,endTime;

    private TextView mTv_noData;


    /**
     * mSetStartTime and mSetEndTime are the bounds each picker checks a new choice against;
     * mCurrentDay is today formatted by DateUtils.DATE_FORMAT_DATE.
     */
    private String mSetStartTime,mSetEndTime,mCurrentDay;


    @Override
    public void onLazyLoad() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate only on the first call; later calls return the same view with its labels and
        // list instead of a fresh layout.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_billing_record_list, container, false);
        }

        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: init sets mCurrentDay before initView writes it into the end label, and
        // initView binds the views before initListener attaches listeners to them.
        init();
        initView();
        initData();
        initListener();
    }

    @Override
    public void init() {

        mCurrentDay = DateUtils.DATE_FORMAT_DATE(new Date());
        //默认开始时间： -6天
        mSetStartTime = DateUtils.getAddDate(-6);
        //默认结束时间： 当前
        mSetEndTime =  mCurrentDay;


        //时间选择器 ---
        Calendar selectedDate = Calendar.getInstance();
        // The start picker opens on the default start date, six days back; the end picker below
        // opens on the current time.
        selectedDate.setTime(DateUtils.stringYYYYMMDDToDate(DateUtils.getAddDate(-6)));//当前选择时间的前六天，默认最近七天数据
        Calendar startDate = Calendar.getInstance();
        startDate.set(1990,1,1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100,1,1);

        // A chosen start date is formatted as text and accepted only if it passes the check
        // against mSetEndTime. An accepted date updates the label and reloads from page 1. Any
        // other date only shows a toast and leaves the range and the list unchanged.
        mStartTimePicker = new TimePickerView.Builder(getActivity(),  new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                String selectResultStr = DateUtils.DATE_FORMAT_DATE(date);
                LogUtil.e("---BillingRecordListFragment 新pickview控件 mStartTimePicker -- 选择时间为："+ selectResultStr);
                if(!StringUtils.isEmptyWithNullStr(selectResultStr)){
                    // A true result from diffSmall accepts the date. If it is false, a date equal
                    // to the end date is still accepted by the next branch, so a one-day range is
                    // allowed.
                    boolean checkedFlag = DateUtils.diffSmall(selectResultStr,mSetEndTime,DateUtils.DATE_FORMAT_DATE);
                    if(checkedFlag){
                        mSetStartTime = selectResultStr;
                        mTv_startTime.setText(mSetStartTime);

                        // The range is read back from both labels rather than the fields, so the
                        // request matches what is displayed.
                        startTime = mTv_startTime.getText().toString();
                        endTime = mTv_endTime.getText().toString();

                        //加载数据
                        mPageNum = 1;
                        // Resetting the page before the call makes setHasDataShowView replace the
                        // list instead of appending to it.
                        getData(String.valueOf(mPageNum),mPageSize,"",startTime,endTime);

                    }else if(selectResultStr.equals(mSetEndTime)){
                        mSetStartTime = selectResultStr;
                        mTv_startTime.setText(mSetStartTime);

                        startTime = mTv_startTime.getText().toString();
                        endTime = mTv_endTime.getText().toString();

                        //加载数据
                        mPageNum = 1;
                        getData(String.valueOf(mPageNum),mPageSize,"",startTime,endTime);
                    }else {
                        ToastUtil.showMessage("开始日期不能大于结束日期哦");
                    }

                }

            }
        }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(ContextCompat.getColor(getActivity(), R.color.blue_4785ff))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(getActivity(), R.color.blue_4785ff))//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间pvTime.setDate(Calendar 对象);
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .build();

        //时间选择器
        Calendar selectedDate2 = Calendar.getInstance();
        // Mirror of the start picker: the chosen end date is checked against mSetStartTime,
        // accepted when diffSmall is true or when it equals the start date, and then the list
        // reloads from page 1.
        mEndTimePicker = new TimePickerView.Builder(getActivity(),  new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                String selectResultStr = DateUtils.DATE_FORMAT_DATE(date);
                if(!StringUtils.isEmptyWithNullStr(selectResultStr)){
                    boolean checkedFlag = DateUtils.diffSmall(mSetStartTime,selectResultStr,DateUtils.DATE_FORMAT_DATE);
                    if(checkedFlag){
                        mSetEndTime = selectResultStr;
                        mTv_endTime.setText(mSetEndTime);

                        startTime = mTv_startTime.getText().toString();
                        endTime = mTv_endTime.getText().toString();

                        //加载数据
                        mPageNum = 1;
                        getData(String.valueOf(mPageNum),mPageSize,"",startTime,endTime);

                    }else if(selectResultStr.equals(mSetStartTime)){
                        mSetEndTime = selectResultStr;
                        mTv_endTime.setText(mSetEndTime);

                        startTime = mTv_startTime.getText().toString();
                        endTime = mTv_endTime.getText().toString();

                        //加载数据
                        mPageNum = 1;
                        getData(String.valueOf(mPageNum),mPageSize,"",startTime,endTime);
                    }else {
                        ToastUtil.showMessage("开始日期不能大于结束日期哦");
                    }
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(ContextCompat.getColor(getActivity(), R.color.blue_4785ff))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(getActivity(), R.color.blue_4785ff))//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setDate(selectedDate2)// 如果不设置的话，默认是系统时间pvTime.setDate(Calendar 对象);
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .build();
    }

    @Override
    public void initView() {

        mTv_startTime = mView.findViewById(R.id.tv_StartTime);
        mTv_endTime = mView.findViewById(R.id.tv_EndTime);
        // The labels start at the same defaults that init stored in mSetStartTime and mSetEndTime,
        // so the pickers' checks agree with the displayed range.
        mTv_startTime.setText(DateUtils.getAddDate(-6));
        mTv_endTime.setText(mCurrentDay);

        mTv_noData = mView.findViewById(R.id.tv_noData);

        //获取组件
        mRefreshLayout = mView.findViewById(R.id.lay_refleshlayout);
        mRecyclerview = mView.findViewById(R.id.recyclerview);
        //设置线性布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerview.setLayoutManager(layoutManager);

        // The adapter receives mDataList here, but page 1 replaces that reference, so
        // setHasDataShowView passes the list again on every update.
        mAdapter = new BillingRecordListAdapter(getActivity(), mDataList, mItemClickListenser);
        mRecyclerview.setAdapter(mAdapter);

    }

    /**
     * Every row tap, whatever its type, tag or position, opens the prescription detail screen with
     * the row's id under the "RecipeNo" extra.
     */
    private BillingRecordListAdapter.ItemClickInterface mItemClickListenser = new BillingRecordListAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(ListByDoctorModel itemDataModel, int type, int tag, int position) {
            Intent mIntent = new Intent(getActivity(), RecipeDetailActivity.class);
            mIntent.putExtra("RecipeNo", itemDataModel.getId());
            startActivity(mIntent);
        }
    };

    @Override
    public void initData() {
        // Same defaults as the labels. mPageNum is still 1 here, so the first response fills the
        // list from scratch.
        startTime = DateUtils.getAddDate(-6);
        endTime = DateUtils.DATE_FORMAT_DATE(new Date());
        getData(String.valueOf(mPageNum),mPageSize,"",startTime,endTime);
    }

    @Override
    public void initListener() {
        mTv_startTime.setOnClickListener(this);
        mTv_endTime.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                LogUtil.e("--- BillingRecordListFragment -- 下拉刷新 ---");
                // Pull-to-refresh restarts at page 1 and clears the end-of-data flag while keeping
                // the current date range.
                mPageNum = 1;
                hasNoMoreData = false;
                getData(String.valueOf(mPageNum),mPageSize,"",startTime,endTime);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LogUtil.e("--- BillingRecordListFragment -- 上拉加载更多 ---");
                // When the last response was short, empty or failed, no request is sent;
                // closeLoading still stops the load-more spinner.
                if (hasNoMoreData) {
                    //没有更多数据 直接完成刷新
                    closeLoading();
                } else {
                    // The page is advanced before the request so the response handlers treat it as
                    // a follow-on page and append.
                    mPageNum = mPageNum + 1;
                    getData(String.valueOf(mPageNum),mPageSize,"",startTime,endTime);
                }
            }
        });
    }


    /**
     * 请求接口获取数据
     *
     * @param current  页码
     * @param pageSize 每页大小
     */
    public void getData(String current, String pageSize,String status,String startDate,String endDate) {
        // The status filter is sent even when empty; every caller here passes "".
        Map<String, String> params = new HashMap<>();
        params.put("orgCode", SConstant.getOrgCode());
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("status",status);
        params.put("pageIndex", current);
        params.put("pageSize", pageSize);
        // Both callbacks end in closeLoading, either directly or through the view helpers, so the
        // refresh and load-more spinners stop whatever the outcome.
        RecipeCtrl.getListByDoctor(params, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String errorMsg, String strErrorCode) {
                LogUtil.e("--- 处方记录 获取成功 data = " + data);

                // The response is parsed as a page wrapper whose list field is itself a JSON
                // string, which is parsed again into rows below.
                CommonOutPageModel mCommonOutPageModel = FastJsonUtil.getObject(data,CommonOutPageModel.class);
                // A null model or an empty list string is treated like an empty page: the
                // no-data view is shown and paging ends.
                if(mCommonOutPageModel != null && !StringUtils.isEmpty(mCommonOutPageModel.getList())){
                    List<ListByDoctorModel> dataList = FastJsonUtil.getListObjects(mCommonOutPageModel.getList(),ListByDoctorModel.class);

                    if(dataList !=null && dataList.size() > 0){
                        //显示有数据视图
                        setHasDataShowView(dataList);
                    }else {
                        //显示无数据视图
                        setNoDataView();
                    }
                    closeLoading();
                } else {
                    //显示无数据视图
                    setNoDataView();
                }

            }

            @Override
            protected void onAPIFailure(String data, String errorMsg, String strErrorCode) {
                // A failed request is handled like an empty page: paging stops and, on page 1, the
                // no-data text replaces the list. The error message is then shown as a long toast.
                LogUtil.e("获取全部开单记录数据失败！" + errorMsg);
                //显示无数据视图
                setNoDataView();
                closeLoading();
                ToastUtil.showMessage(errorMsg, SConstant.LongToastTime);
            }
        });
    }

    /**
     * The end of data is judged by page size: a page with fewer rows than mPageSize is the last
     * one. Example: with size 10, a second page of 4 rows is appended and sets hasNoMoreData, so
     * the next pull-up only closes the spinner. A page of exactly 10 keeps paging on.
     */
    private void setHasDataShowView(List<ListByDoctorModel> dataList){
        mRecyclerview.setVisibility(View.VISIBLE);
        mTv_noData.setVisibility(View.GONE);

        // Pages after the first extend mDataList; page 1 replaces it with the new list.
        if (mPageNum > 1) {
            if (Integer.valueOf(mPageSize) > dataList.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
            mDataList.addAll(dataList);//加载更多时，将新获取的数据合并到mDataList中
        } else {
            // The field now points at the parsed list, so it is handed to the adapter again below
            // before notifying.
            mDataList = dataList;
            if (Integer.valueOf(mPageSize) > dataList.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
        }
        //设置适配器，刷新列表
        mAdapter.setDataList(mDataList);
        mAdapter.notifyDataSetChanged();
        closeLoading();
    }


    /**
     * Always stops paging. An empty first page hides the list and shows the no-data text, while an
     * empty later page keeps the rows already loaded visible.
     */
    private void setNoDataView(){
        hasNoMoreData = true;
        closeLoading();
        if(mPageNum ==1){
            mRecyclerview.setVisibility(View.GONE);
            mTv_noData.setVisibility(View.VISIBLE);
        }else{
            mRecyclerview.setVisibility(View.VISIBLE);
            mTv_noData.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the two date labels are registered with this listener, and each opens its own
        // picker.
        switch (v.getId()){
            case R.id.tv_StartTime:
                mStartTimePicker.show();
                break;
            case R.id.tv_EndTime:
                mEndTimePicker.show();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // mView outlives the fragment's view, so it is removed from its parent here. A view that
        // still has a parent cannot be added to the new container when onCreateView returns it
        // again.
        if (this.mView != null) {
            ViewGroup parent=(ViewGroup) mView.getParent();
            if(parent !=null){
                parent.removeView(mView);
            }
        }
        super.onDestroyView();
    }

    /*
     *   下拉刷新 完成
     * */
    public void closeLoading() {
        // Both are finished because this helper ends either a pull-to-refresh or a load-more, and
        // callers do not track which one started the request.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }
}
