/*
 * Shows a doctor's outpatient schedule for a selected department over seven days starting today,
 * with one morning and one afternoon slot per day, and loads the patient bookings for whichever
 * slot is picked. onCreate runs initView, initData and initListener in that order, and initData
 * requests the schedule. A non-empty result goes through setArrangeWork to resetChooseArrange for
 * the first department, which fills the day headers and slot counts through setBottomArrangeView,
 * marks that department in the horizontal list, then clicks today's morning slot. onClick
 * highlights the tapped slot, sets the booking-time label and, through lookAmDetail or
 * lookPmDetail, requests that slot's bookings, which setYuyueView or setNoYuyueView apply to the
 * two-column grid. mAmList, mPmList and the date strings are shared state written by
 * setBottomArrangeView and read on the click path.
 */
package com.evlalor.xkdoctor.view.arrange;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.adapter.ArrangeNumDetailsAdapter;
import com.evlalor.xkdoctor.adapter.ArrangeSetAdapter;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.HomeCtrl;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.model.arrange.ArrangeWorkBeanOut;
import com.evlalor.xkdoctor.model.arrange.ArrangeWorkBydept;
import com.evlalor.xkdoctor.model.arrange.InnerArrange;
import com.evlalor.xkdoctor.model.arrange.YuyueDetailModel;
import com.evlalor.xkdoctor.utils.DateUtils;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.GridDividerItemDecoration;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.MySpManger;
import com.evlalor.xkdoctor.utils.ParseLocalJsonUtils;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 门诊排班
 */
public class ArrangeSetActivity extends BaseAppCompatActivity implements View.OnClickListener {


    /**
     * Back button view; a click goes through onClick to onBackPressed.
     */
    private View mCommonBack;
    /**
     * Two-column grid of bookings for the chosen slot; setYuyueView shows it and setNoYuyueView
     * hides it.
     */
    private RecyclerView mRecyclerview_yuyueDatail;
    /**
     * Adapter for the booking grid, built in findViewWithArrange over the initially empty
     * mDetailDataList, with null as its third argument.
     */
    private ArrangeNumDetailsAdapter mDetailsAdapter;
    /**
     * Booking rows for the chosen slot: starts empty, is replaced by the parsed list in
     * setYuyueView and is cleared in setNoYuyueView.
     */
    private List<YuyueDetailModel> mDetailDataList=new ArrayList<>();
    /**
     * Horizontal department list; its adapter receives mItemClickListenser so that taps reach
     * resetChooseArrange.
     */
    private RecyclerView mRecyclerview;
    private ArrangeSetAdapter mAdapter;
    //上午排班分别保存
    private  List<InnerArrange> mAmList;
    //下午排班分别保存
    private  List<InnerArrange> mPmList;

    /**
     * Day headers filled by setBottomArrangeView; day1 is today and dayN is today plus N-1 days.
     */
    private TextView mTv_day1;
    private TextView mTv_day2;
    private TextView mTv_day3;
    private TextView mTv_day4;
    private TextView mTv_day5;
    private TextView mTv_day6;
    private TextView mTv_day7;
    /**
     * Morning slot views, one under each header day; each shows used/total or "-" and is clickable
     * through onClick.
     */
    private TextView mTv_day1AmView;
    private TextView mTv_day2AmView;
    private TextView mTv_day3AmView;
    private TextView mTv_day4AmView;
    private TextView mTv_day5AmView;
    private TextView mTv_day6AmView;
    private TextView mTv_day7AmView;
    /**
     * Afternoon slot views, filled and handled by the same rules as the morning ones, but from
     * mPmList.
     */
    private TextView mTv_day1PmView;
    private TextView mTv_day2PmView;
    private TextView mTv_day3PmView;
    private TextView mTv_day4PmView;
    private TextView mTv_day5PmView;
    private TextView mTv_day6PmView;
    private TextView mTv_day7PmView;
    /**
     * Booking-time label: onClick writes mShowTime here, and setYuyueView may later replace it
     * with the first booking's source label.
     */
    private TextView mTv_yuyueTime;

    /**
     * Text for mTv_yuyueTime; each slot case in onClick rebuilds it as the label prefix plus the
     * slot's date plus 上午 or 下午.
     */
    private String mShowTime;
    /**
     * Today's formatted date without its first five characters, used in the first day header.
     */
    private String mShowToday;
    //今天之后第2到第7天的日期
    private String mAddDay2;
    /**
     * Together with mAddDay2 above, these hold the full formatted dates for today plus 1 through 6
     * days, so mAddDay3 is today plus 2. setBottomArrangeView stores them before trimming, and
     * onClick reads them for the label.
     */
    private String mAddDay3;
    private String mAddDay4;
    private String mAddDay5;
    private String mAddDay6;
    private String mAddDay7;
    /**
     * Today's formatted date, computed once in initData; every header date, weekday and slot label
     * derives from this single value.
     */
    private String getCurrentDay;


    /**
     * Departments shown in mRecyclerview. The list starts empty and is handed to mAdapter at
     * construction, then is replaced by setArrangeWork; resetChooseArrange passes the new list to
     * the adapter after setting the selection flags.
     */
    private List<ArrangeWorkBydept> mDataList=new ArrayList<>();


    /**
     * Forwards a department tap from mAdapter to resetChooseArrange, which rebuilds the week grid
     * for that department and reloads today's morning bookings.
     */
    private ArrangeSetAdapter.ItemClickInterface mItemClickListenser=new ArrangeSetAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(ArrangeWorkBydept item, int position) {
            resetChooseArrange(item,position);
        }
    };


    /**
     * The order matters: initView must find the slot views before initListener attaches to them,
     * and before a schedule reply reaches setBottomArrangeView, which writes to them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_arrange);
        initView();
        initData();
        initListener();
    }


    /**
     * Sets the title, looks up the week grid and booking grid through findViewWithArrange, then
     * binds the department list horizontally to mAdapter using the still-empty mDataList.
     */
    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();
        mCommonBack = findViewById(R.id.common_back);

        TextView commonTitle = (TextView) findViewById(R.id.common_title);
        commonTitle.setVisibility(View.VISIBLE);
        commonTitle.setText("门诊排班");


        findViewWithArrange();

        mRecyclerview = (RecyclerView) findViewById(R.id.recycler_dept);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerview.setLayoutManager(linearLayoutManager);

        mAdapter = new ArrangeSetAdapter(this, mDataList, mItemClickListenser);
        mRecyclerview.setAdapter(mAdapter);

    }

    /**
     * Left empty; setup runs through initView, initData and initListener, which onCreate calls
     * directly.
     */
    @Override
    protected void init() {

    }

    /**
     * Fixes today's date and then starts the schedule request; the initial mShowTime is replaced
     * as soon as any slot is clicked.
     */
    @Override
    protected void initData() {
        getCurrentDay=DateUtils.DATE_FORMAT_DATE(new Date());
        mShowTime=getCurrentDay+"上午";
        getStaffWork();

    }

    /**
     * Registers this activity as the click listener for the back button and all fourteen slot
     * views; the department list gets its listener through mAdapter instead.
     */
    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        mTv_day1AmView.setOnClickListener(this);
        mTv_day2AmView.setOnClickListener(this);
        mTv_day3AmView.setOnClickListener(this);
        mTv_day4AmView.setOnClickListener(this);
        mTv_day5AmView.setOnClickListener(this);
        mTv_day6AmView.setOnClickListener(this);
        mTv_day7AmView.setOnClickListener(this);

        mTv_day1PmView.setOnClickListener(this);
        mTv_day2PmView.setOnClickListener(this);
        mTv_day3PmView.setOnClickListener(this);
        mTv_day4PmView.setOnClickListener(this);
        mTv_day5PmView.setOnClickListener(this);
        mTv_day6PmView.setOnClickListener(this);
        mTv_day7PmView.setOnClickListener(this);

    }



    /**
     * Requests the schedule for the stored staff id, passing the empty string and "2" as given. A
     * parsed object with a non-null list goes to setArrangeWork. A null object or list, or a
     * failed call, goes to setNoArrangeData, and a failure also shows the error text in a long
     * toast.
     */
    public void getStaffWork(){
       HomeCtrl.getStaffWork(MySpManger.getStaffID(this), "", "2", new BaseApiCallback() {
           @Override
           protected void onAPISuccess(String data, String msg, String time) {
               LogUtil.e("ArrangeSetActivity获取--医生排班数据--成功,data = " + data);
               ArrangeWorkBeanOut arrangeWorkBeanOut = FastJsonUtil.getObject(data, ArrangeWorkBeanOut.class);
               if (arrangeWorkBeanOut!=null&&arrangeWorkBeanOut.getList()!=null){
                   //一切数据正常
                   setArrangeWork(arrangeWorkBeanOut);
               }else {
                   //显示无排班数据
                   setNoArrangeData();
               }
           }

           @Override
           protected void onAPIFailure(String errCode, String errInfo, String time) {
                    LogUtil.e("ArrangeSetActivity获取--医生排班数据-----失败！" + errInfo);
                    setNoArrangeData();
                    ToastUtil.showMessage(errInfo,SConstant.LongToastTime);
           }
       });
    }


    /**
     * Requests the bookings for one schedule entry id. A non-empty parsed list goes to
     * setYuyueView; a null or empty list, or a failed call, goes to setNoYuyueView, and a failure
     * also shows a long toast.
     */
    public void getStaffWorkPatientDetail(String arrangeId){


       HomeCtrl.getStaffWorkPatientDetail(arrangeId, new BaseApiCallback() {
           @Override
           protected void onAPISuccess(String data, String errCode, String errInfo) {
               LogUtil.e("ArrangeSetActivity获取--获取患者预约详情信息--成功,data = " + data);
               List<YuyueDetailModel> mArrangeWorkBydeptList = FastJsonUtil.getListObjects(data, YuyueDetailModel.class);

               if (mArrangeWorkBydeptList!=null&&mArrangeWorkBydeptList.size()>0){
                   //一切数据正常
                   setYuyueView(mArrangeWorkBydeptList);
               }else {
                   //显示无预约数据
                   setNoYuyueView();
               }

           }

           @Override
           protected void onAPIFailure(String errCode, String errInfo, String time) {
               LogUtil.e("ArrangeSetActivity获取--获取患者预约详情信息-----失败！" + errInfo);
               ToastUtil.showMessage(errInfo,SConstant.LongToastTime);
               setNoYuyueView();
           }
       });
    }


    /**
     * Only called with a non-empty list, so get(0) always finds an element. The parameter shadows
     * the field: the first line stores it in the field, and later lines read the field.
     */
    private void setYuyueView(List<YuyueDetailModel> mDetailDataList) {
        this.mDetailDataList=mDetailDataList;
        mDetailsAdapter.setDataList(mDetailDataList);
        mDetailsAdapter.notifyDataSetChanged(); //数据集变化后,通知adapter
        //刷新预约时间
       YuyueDetailModel yuyueDetailModel=this.mDetailDataList.get(0);
        if (yuyueDetailModel!=null){
            String sourceLabel = yuyueDetailModel.getSourceLabel();
            // Needs at least 13 characters for substring(0,13). A 20-character label shows its
            // first 13 characters, while a 12-character label leaves the text onClick set.
            if (!StringUtils.isEmptyWithNullStr(sourceLabel)&&sourceLabel.length()>12){
                mTv_yuyueTime.setText("预约时间："+sourceLabel.substring(0,13));
            }

        }
        mRecyclerview_yuyueDatail.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the booking grid and empties mDetailDataList. It runs when a slot has no schedule
     * entry, when the reply is empty and when the request fails.
     */
    private void setNoYuyueView() {

        mRecyclerview_yuyueDatail.setVisibility(View.GONE);
        mDetailDataList.clear();
    }

    /**
     * Only reached with a non-null list. A non-empty list replaces mDataList and selects its first
     * department, and an empty list falls through to setNoArrangeData.
     */
    private void setArrangeWork(ArrangeWorkBeanOut arrangeWorkBeanOut) {
        List<ArrangeWorkBydept> mArrangeWorkBydeptList = arrangeWorkBeanOut.getList();
        if (mArrangeWorkBydeptList.size()>0){

             //为了防网络数据异常，list的size也要判断
             mDataList = mArrangeWorkBydeptList;
             //接口传入过来的时候重置都是第一个科室被选中
            resetChooseArrange(mArrangeWorkBydeptList.get(0),0);

        }else {
            setNoArrangeData();
        }
    }

    //更新科室选中状态后刷新Recyclerview数据和底部界面
    private void resetChooseArrange(ArrangeWorkBydept item, int position) {
        // Fills the week grid for the tapped or first department before the list flags are
        // touched; the method then ends by clicking today's morning slot, so every department
        // change also reloads that slot's bookings.
        setBottomArrangeView(item);
        //刷新adapter
        if (mDataList!=null&&mDataList.size()>0){
            // Sets the flag on exactly the entry at position and clears it on all the others; for
            // example, position 2 in a list of four leaves only index 2 selected.
            for (int i = 0; i < mDataList.size(); i++) {
                if (i==position){
                    mDataList.get(i).setSelected(true);

                }else {
                    mDataList.get(i).setSelected(false);
                }
            }
            // The adapter receives the list reference again because setArrangeWork may have
            // replaced mDataList since the adapter was built.
            mAdapter.setDataList(mDataList);
            mAdapter.notifyDataSetChanged(); //数据集变化后,通知adapter
        }

        //默认选中今天上午
        mTv_day1AmView.performClick();

    }


    /**
     * Every slot case follows one order: reset all slots to white, highlight the tapped one,
     * request its bookings by day index 0 to 6, then set the label. For example, tv_day3PmView
     * calls lookPmDetail(2) and builds the label from mAddDay3, which is today plus 2 days, and
     * 下午. Day 1 uses getCurrentDay because there is no mAddDay1.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
            case R.id.tv_day1AmView:
                // Clearing every slot before highlighting one keeps exactly one slot blue.
                setAllWhite();
                setThisBlue(mTv_day1AmView);
                // The booking request starts before the label is set; if its reply reaches
                // setYuyueView, the label may later change to the first booking's source label.
                lookAmDetail(0);
                mShowTime="预约时间："+getCurrentDay+"上午";
                setShowTimeView();
                break;
            case R.id.tv_day1PmView:
                setAllWhite();
                setThisBlue(mTv_day1PmView);
                lookPmDetail(0);
                //重置预约显示时间
                mShowTime="预约时间："+getCurrentDay+"下午";
                setShowTimeView();
                break;
            case R.id.tv_day2AmView:
                setAllWhite();
                setThisBlue(mTv_day2AmView);
                lookAmDetail(1);
                mShowTime="预约时间："+mAddDay2+"上午";
                setShowTimeView();
                break;
            case R.id.tv_day2PmView:
                setAllWhite();
                setThisBlue(mTv_day2PmView);
                lookPmDetail(1);
                mShowTime="预约时间："+mAddDay2+"下午";
                setShowTimeView();
                break;
            case R.id.tv_day3AmView:
                setAllWhite();
                setThisBlue(mTv_day3AmView);
                lookAmDetail(2);
                mShowTime="预约时间："+mAddDay3+"上午";
                setShowTimeView();
                break;
            case R.id.tv_day3PmView:
                setAllWhite();
                setThisBlue(mTv_day3PmView);
                lookPmDetail(2);
                mShowTime="预约时间："+mAddDay3+"下午";
                setShowTimeView();
                break;
            case R.id.tv_day4AmView:
                setAllWhite();
                setThisBlue(mTv_day4AmView);
                lookAmDetail(3);
                mShowTime="预约时间："+mAddDay4+"上午";
                setShowTimeView();
                break;
            case R.id.tv_day4PmView:
                setAllWhite();
                setThisBlue(mTv_day4PmView);
                lookPmDetail(3);
                mShowTime="预约时间："+mAddDay4+"下午";
                setShowTimeView();
                break;
            case R.id.tv_day5AmView:
                setAllWhite();
                setThisBlue(mTv_day5AmView);
                lookAmDetail(4);
                mShowTime="预约时间："+mAddDay5+"上午";
                setShowTimeView();
                break;
            case R.id.tv_day5PmView:
                setAllWhite();
                setThisBlue(mTv_day5PmView);
                lookPmDetail(4);
                mShowTime="预约时间："+mAddDay5+"下午";
                setShowTimeView();
                break;
            case R.id.tv_day6AmView:
                setAllWhite();
                setThisBlue(mTv_day6AmView);
                lookAmDetail(5);
                mShowTime="预约时间："+mAddDay6+"上午";
                setShowTimeView();
                break;
            case R.id.tv_day6PmView:
                setAllWhite();
                setThisBlue(mTv_day6PmView);
                lookPmDetail(5);
                mShowTime="预约时间："+mAddDay6+"下午";
                setShowTimeView();
                break;
            case R.id.tv_day7AmView:
                setAllWhite();
                setThisBlue(mTv_day7AmView);
                lookAmDetail(6);
                mShowTime="预约时间："+mAddDay7+"上午";
                setShowTimeView();
                break;
            case R.id.tv_day7PmView:
                setAllWhite();
                setThisBlue(mTv_day7PmView);
                lookPmDetail(6);
                mShowTime="预约时间："+mAddDay7+"下午";
                setShowTimeView();
                break;
        }

    }

    /**
     * Copies mShowTime into the booking-time label; onClick calls it as the last step of each slot
     * case.
     */
    private void setShowTimeView() {
        mTv_yuyueTime.setText(mShowTime);
    }

    //直接调用后台的查看预约列表接口
    private void lookAmDetail(int position) {
        // position is the day index 0 to 6 that matches the header columns, and mAmList is
        // expected to hold an entry there. A null mAmList (no morning data for this department) or
        // an entry without an id hides the grid instead of sending a request.
        if (mAmList!=null){
            InnerArrange innerArrange = mAmList.get(position);
            if (innerArrange!=null&&!StringUtils.isEmptyWithNullStr(innerArrange.getId())){
                //直接调取后台的患者预约详情列表接口
                getStaffWorkPatientDetail(innerArrange.getId());

            }else {
                //该时段无排班,隐藏预约列表并清空数据
                setNoYuyueView();
            }

        }else {
            //该时段无排班,隐藏预约列表并清空数据
            setNoYuyueView();

        }
    }
    //直接调用后台的查看预约列表接口
    private void lookPmDetail(int position) {
        // Mirrors lookAmDetail but reads mPmList, so morning and afternoon schedule ids stay
        // separate for the same day index.
        if (mPmList!=null){
            InnerArrange innerArrange = mPmList.get(position);
            if (innerArrange!=null&&!StringUtils.isEmptyWithNullStr(innerArrange.getId())){
                //直接调取后台的患者预约详情列表接口
                getStaffWorkPatientDetail(innerArrange.getId());
            }else {
                //该时段无排班,隐藏预约列表并清空数据
                setNoYuyueView();
            }

        }else {
            //该时段无排班,隐藏预约列表并清空数据
            setNoYuyueView();
        }
    }

    /**
     * Gives the chosen slot a blue background and white text; call it after setAllWhite so no
     * earlier highlight remains.
     */
    private void setThisBlue(TextView textView) {
        textView.setBackgroundColor(ContextCompat.getColor(this,R.color.blue_4785ff));
        textView.setTextColor(ContextCompat.getColor(this,R.color.white));
    }

    /**
     * Resets all fourteen morning and afternoon slots to a white background with dark text, which
     * removes the highlight from whichever slot was blue.
     */
    private void setAllWhite() {
        mTv_day1AmView.setBackgroundColor(ContextCompat.getColor(this,R.color.white));
        mTv_day1AmView.setTextColor(ContextCompat.getColor(this,R.color.gray_333333));
        mTv_day2AmView.setBackgroundColor(ContextCompat.getColor(this,R.color.white));
        mTv_day2AmView.setTextColor(ContextCompat.getColor(this,R.color.gray_333333));
        mTv_day3AmView.setBackgroundColor(ContextCompat.getColor(this,R.color.white));
        mTv_day3AmView.setTextColor(ContextCompat.getColor(this,R.color.gray_333333));
        mTv_day4AmView.setBackgroundColor(ContextCompat.getColor(this,R.color.white));
        mTv_day4AmView.setTextColor(ContextCompat.getColor(this,R.color.gray_333333));
        mTv_day5AmView.setBackgroundColor(ContextCompat.getColor(this,R.color.white));
        mTv_day5AmView.setTextColor(ContextCompat.getColor(this,R.color.gray_333333));
        mTv_day6AmView.setBackgroundColor(ContextCompat.getColor(this,R.color.white));
        mTv_day6AmView.setTextColor(ContextCompat.getColor(this,R.color.gray_333333));
        mTv_day7AmView.setBackgroundColor(ContextCompat.getColor(this,R.color.white));
        mTv_day7AmView.setTextColor(ContextCompat.getColor(this,R.color.gray_333333));


        mTv_day1PmView.setBackgroundColor(ContextCompat.getColor(this,R.color.white));
        mTv_day1PmView.setTextColor(ContextCompat.getColor(this,R.color.gray_333333));
        mTv_day2PmView.setBackgroundColor(ContextCompat.getColor(this,R.color.white));
        mTv_day2PmView.setTextColor(ContextCompat.getColor(this,R.color.gray_333333));
        mTv_day3PmView.setBackgroundColor(ContextCompat.getColor(this,R.color.white));
        mTv_day3PmView.setTextColor(ContextCompat.getColor(this,R.color.gray_333333));
        mTv_day4PmView.setBackgroundColor(ContextCompat.getColor(this,R.color.white));
        mTv_day4PmView.setTextColor(ContextCompat.getColor(this,R.color.gray_333333));
        mTv_day5PmView.setBackgroundColor(ContextCompat.getColor(this,R.color.white));
        mTv_day5PmView.setTextColor(ContextCompat.getColor(this,R.color.gray_333333));
        mTv_day6PmView.setBackgroundColor(ContextCompat.getColor(this,R.color.white));
        mTv_day6PmView.setTextColor(ContextCompat.getColor(this,R.color.gray_333333));
        mTv_day7PmView.setBackgroundColor(ContextCompat.getColor(this,R.color.white));
        mTv_day7PmView.setTextColor(ContextCompat.getColor(this,R.color.gray_333333));

    }

    //显示底部排班的情况
    private void setBottomArrangeView(ArrangeWorkBydept arrangeWorkBydept) {
        // Both half-day lists arrive as JSON strings and are parsed further down into InnerArrange
        // lists.
        String amList = arrangeWorkBydept.getAmList();
        String pmList = arrangeWorkBydept.getPmList();
        //设置日期部分
        //今天
        mShowToday = getCurrentDay.substring(5, getCurrentDay.length());
        // Today's header shows the fixed word 今天 instead of a weekday; the date part drops the
        // first five characters of getCurrentDay, so a ten-character string keeps its last five.
        String todayMonthDate=mShowToday+"\n今天";
        mTv_day1.setText(todayMonthDate);

        //明天

        String day2 = DateUtils.DATE_FORMAT_DATE(DateUtils.getAddNDayResultByYMD(getCurrentDay, 1));
        String week2 = DateUtils.dateToWeek(day2);
        mAddDay2=day2;
        day2 = day2.substring(5, day2.length());
        String day2MonthDate=day2+"\n"+week2;
        mTv_day2.setText(day2MonthDate);



        // Offset 2 feeds mTv_day3 and mAddDay3; in general, offset N lands in column N+1.
        String day3 = DateUtils.DATE_FORMAT_DATE(DateUtils.getAddNDayResultByYMD(getCurrentDay, 2));
        String week3 = DateUtils.dateToWeek(day3);
        mAddDay3=day3;
        day3 = day3.substring(5, day3.length());
        String day3MonthDate=day3+"\n"+week3;
        mTv_day3.setText(day3MonthDate);


        String day4 = DateUtils.DATE_FORMAT_DATE(DateUtils.getAddNDayResultByYMD(getCurrentDay, 3));
        String week4 = DateUtils.dateToWeek(day4);
        mAddDay4=day4;
        day4 = day4.substring(5, day4.length());
        String day4MonthDate=day4+"\n"+week4;
        mTv_day4.setText(day4MonthDate);

        // Offsets 4, 5 and 6 fill days 5 to 7 the same way and set mAddDay5 to mAddDay7 for
        // onClick.
        String day5 = DateUtils.DATE_FORMAT_DATE(DateUtils.getAddNDayResultByYMD(getCurrentDay, 4));
        String week5 = DateUtils.dateToWeek(day5);
        mAddDay5=day5;
        day5 = day5.substring(5, day5.length());
        String day5MonthDate=day5+"\n"+week5;
        mTv_day5.setText(day5MonthDate);

        String day6 = DateUtils.DATE_FORMAT_DATE(DateUtils.getAddNDayResultByYMD(getCurrentDay, 5));
        String week6 = DateUtils.dateToWeek(day6);
        mAddDay6=day6;
        day6 = day6.substring(5, day6.length());
        String day6MonthDate=day6+"\n"+week6;
        mTv_day6.setText(day6MonthDate);

        String day7 = DateUtils.DATE_FORMAT_DATE(DateUtils.getAddNDayResultByYMD(getCurrentDay, 6));
        String week7 = DateUtils.dateToWeek(day7);
        mAddDay7=day7;
        day7 = day7.substring(5, day7.length());
        String day7MonthDate=day7+"\n"+week7;
        mTv_day7.setText(day7MonthDate);



        //设置上午的号源部分
        mAmList = null;
        // mAmList is nulled and every morning view is set to "-" first. A department without
        // morning data therefore neither shows nor keeps the previous department's counts or ids,
        // and lookAmDetail then takes its null branch.
        mTv_day1AmView.setText("-");
        mTv_day2AmView.setText("-");
        mTv_day3AmView.setText("-");
        mTv_day4AmView.setText("-");
        mTv_day5AmView.setText("-");
        mTv_day6AmView.setText("-");
        mTv_day7AmView.setText("-");
        if (!StringUtils.isEmpty(amList)){
                // Entries 0 to 6 map to the seven header days, so the parsed list is expected to
                // hold at least seven entries.
                mAmList = FastJsonUtil.getListObjects(amList, InnerArrange.class);
                InnerArrange innerArrange=mAmList.get(0);
                // A slot shows used/total only when the total is positive; for example, sourceUsed
                // 3 and sourceSum 20 give "3/20". A null entry or a zero total keeps "-".
                if (innerArrange!=null&&innerArrange.getSourceSum()>0){
                    mTv_day1AmView.setText(innerArrange.getSourceUsed()+"/"+innerArrange.getSourceSum());
                }else {
                    mTv_day1AmView.setText("-");
                }
            // Entries 1 to 6 apply the same rule to days 2 to 7, and their ids later serve
            // lookAmDetail at the same index.
            InnerArrange innerArrange2=mAmList.get(1);
            if (innerArrange2!=null&&innerArrange2.getSourceSum()>0){
                mTv_day2AmView.setText(innerArrange2.getSourceUsed()+"/"+innerArrange2.getSourceSum());
            }else {
                mTv_day2AmView.setText("-");
            }
            InnerArrange innerArrange3=mAmList.get(2);
            if (innerArrange3!=null&&innerArrange3.getSourceSum()>0){
                mTv_day3AmView.setText(innerArrange3.getSourceUsed()+"/"+innerArrange3.getSourceSum());
            }else {
                mTv_day3AmView.setText("-");
            }
            InnerArrange innerArrange4=mAmList.get(3);
            if (innerArrange4!=null&&innerArrange4.getSourceSum()>0){
                mTv_day4AmView.setText(innerArrange4.getSourceUsed()+"/"+innerArrange4.getSourceSum());
            }else {
                mTv_day4AmView.setText("-");
            }
            InnerArrange innerArrange5=mAmList.get(4);
            if (innerArrange5!=null&&innerArrange5.getSourceSum()>0){
                mTv_day5AmView.setText(innerArrange5.getSourceUsed()+"/"+innerArrange5.getSourceSum());
            }else {
                mTv_day5AmView.setText("-");
            }
            InnerArrange innerArrange6=mAmList.get(5);
            if (innerArrange6!=null&&innerArrange6.getSourceSum()>0){
                mTv_day6AmView.setText(innerArrange6.getSourceUsed()+"/"+innerArrange6.getSourceSum());
            }else {
                mTv_day6AmView.setText("-");
            }
            InnerArrange innerArrange7=mAmList.get(6);
            if (innerArrange7!=null&&innerArrange7.getSourceSum()>0){
                mTv_day7AmView.setText(innerArrange7.getSourceUsed()+"/"+innerArrange7.getSourceSum());
            }else {
                mTv_day7AmView.setText("-");
            }

        }






        //设置下午的号源部分
        mPmList = null;
        // The afternoon views get the same reset, parse and per-day rules as the morning ones,
        // writing mPmList instead.
        mTv_day1PmView.setText("-");
        mTv_day2PmView.setText("-");
        mTv_day3PmView.setText("-");
        mTv_day4PmView.setText("-");
        mTv_day5PmView.setText("-");
        mTv_day6PmView.setText("-");
        mTv_day7PmView.setText("-");
        if (!StringUtils.isEmpty(pmList)){
            mPmList = FastJsonUtil.getListObjects(pmList, InnerArrange.class);
            InnerArrange innerArrange=mPmList.get(0);
            // Same display rule as for the morning: used/total when the total is above zero,
            // otherwise "-".
            if (innerArrange!=null&&innerArrange.getSourceSum()>0){
                mTv_day1PmView.setText(innerArrange.getSourceUsed()+"/"+innerArrange.getSourceSum());
            }else {
                mTv_day1PmView.setText("-");
            }
            InnerArrange innerArrange2=mPmList.get(1);
            if (innerArrange2!=null&&innerArrange2.getSourceSum()>0){
                mTv_day2PmView.setText(innerArrange2.getSourceUsed()+"/"+innerArrange2.getSourceSum());
            }else {
                mTv_day2PmView.setText("-");
            }
            InnerArrange innerArrange3=mPmList.get(2);
            if (innerArrange3!=null&&innerArrange3.getSourceSum()>0){
                mTv_day3PmView.setText(innerArrange3.getSourceUsed()+"/"+innerArrange3.getSourceSum());
            }else {
                mTv_day3PmView.setText("-");
            }
            InnerArrange innerArrange4=mPmList.get(3);
            if (innerArrange4!=null&&innerArrange4.getSourceSum()>0){
                mTv_day4PmView.setText(innerArrange4.getSourceUsed()+"/"+innerArrange4.getSourceSum());
            }else {
                mTv_day4PmView.setText("-");
            }
            InnerArrange innerArrange5=mPmList.get(4);
            if (innerArrange5!=null&&innerArrange5.getSourceSum()>0){
                mTv_day5PmView.setText(innerArrange5.getSourceUsed()+"/"+innerArrange5.getSourceSum());
            }else {
                mTv_day5PmView.setText("-");
            }
            InnerArrange innerArrange6=mPmList.get(5);
            if (innerArrange6!=null&&innerArrange6.getSourceSum()>0){
                mTv_day6PmView.setText(innerArrange6.getSourceUsed()+"/"+innerArrange6.getSourceSum());
            }else {
                mTv_day6PmView.setText("-");
            }
            InnerArrange innerArrange7=mPmList.get(6);
            if (innerArrange7!=null&&innerArrange7.getSourceSum()>0){
                mTv_day7PmView.setText(innerArrange7.getSourceUsed()+"/"+innerArrange7.getSourceSum());
            }else {
                mTv_day7PmView.setText("-");
            }


        }


    }

    /**
     * Must run before initListener and before any schedule reply, because both use these views.
     */
    private void findViewWithArrange() {

       mTv_day1 = (TextView) findViewById(R.id.tv_day1);
       mTv_day2 = (TextView) findViewById(R.id.tv_day2);
       mTv_day3 = (TextView) findViewById(R.id.tv_day3);
       mTv_day4 = (TextView) findViewById(R.id.tv_day4);
       mTv_day5 = (TextView) findViewById(R.id.tv_day5);
       mTv_day6 = (TextView) findViewById(R.id.tv_day6);
       mTv_day7 = (TextView) findViewById(R.id.tv_day7);


       mTv_day1AmView = (TextView) findViewById(R.id.tv_day1AmView);
       mTv_day2AmView = (TextView) findViewById(R.id.tv_day2AmView);
       mTv_day3AmView = (TextView) findViewById(R.id.tv_day3AmView);
       mTv_day4AmView = (TextView) findViewById(R.id.tv_day4AmView);
       mTv_day5AmView = (TextView) findViewById(R.id.tv_day5AmView);
       mTv_day6AmView = (TextView) findViewById(R.id.tv_day6AmView);
       mTv_day7AmView = (TextView) findViewById(R.id.tv_day7AmView);


       mTv_day1PmView = (TextView) findViewById(R.id.tv_day1PmView);
       mTv_day2PmView = (TextView) findViewById(R.id.tv_day2PmView);
       mTv_day3PmView = (TextView) findViewById(R.id.tv_day3PmView);
       mTv_day4PmView = (TextView) findViewById(R.id.tv_day4PmView);
       mTv_day5PmView = (TextView) findViewById(R.id.tv_day5PmView);
       mTv_day6PmView = (TextView) findViewById(R.id.tv_day6PmView);
       mTv_day7PmView = (TextView) findViewById(R.id.tv_day7PmView);

        mTv_yuyueTime = (TextView) findViewById(R.id.tv_yuyueTime);

        // Builds the booking grid with two columns, a divider of width 1 in light gray, and
        // mDetailsAdapter over the initially empty mDetailDataList.
        mRecyclerview_yuyueDatail = (RecyclerView)findViewById(R.id.recycler_yuyueDetail);
        //第一步设置layoutManager
        mRecyclerview_yuyueDatail.setLayoutManager(new GridLayoutManager(this,2));
        GridDividerItemDecoration decoration = new GridDividerItemDecoration(1, ContextCompat.getColor(this,R.color.gray_dddddd));
                mRecyclerview_yuyueDatail.addItemDecoration(decoration);
        //第二步创建adapter
        mDetailsAdapter = new ArrangeNumDetailsAdapter(this, mDetailDataList, null);
        //第三步设置adapter
        mRecyclerview_yuyueDatail.setAdapter(mDetailsAdapter);


    }


    /**
     * Reads testarrangemsg.json through ParseLocalJsonUtils, logs the raw text and parses it as a
     * department list, the same element type that getStaffWork's result holds.
     */
    private List<ArrangeWorkBydept>  getLocalTestArrangeList() {
            String testarrangemsgString = ParseLocalJsonUtils.getJson("testarrangemsg.json", this);
            LogUtil.e("获取本地模拟排班本地数据-成功,data = " + testarrangemsgString);
            return FastJsonUtil.getListObjects(testarrangemsgString,ArrangeWorkBydept.class);       }

    /**
     * Has an empty body, so the failure path and both empty-result paths that call it leave the
     * screen as it was.
     */
    private void setNoArrangeData() {}

}
