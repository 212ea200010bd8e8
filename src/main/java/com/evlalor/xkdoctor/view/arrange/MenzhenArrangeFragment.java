/*
 * Shows a doctor's outpatient schedule as a horizontal list of rows plus a seven-day grid of
 * morning and afternoon cells, and shows the patient bookings for whichever cell is selected.
 * After the view is created, getStaffWork fetches the rows, and the first row is selected through
 * resetChooseArrange. setBottomArrangeView then writes the day labels and the cell counts and
 * keeps each half-day's parsed list in mAmList or mPmList. Selecting a row programmatically clicks
 * the first morning cell. Each cell click goes through onClick to lookAmDetail or lookPmDetail,
 * which fetch the bookings and fill the grid-style detail list or hide it.
 */
package com.evlalor.xkdoctor.view.arrange;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.base.BaseFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 门诊排班表界面
 */
public class MenzhenArrangeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Root view inflated once and cached across view recreation; every findViewById in this class
     * searches it, so it must be set before initView runs.
     */
    private View mView;
    private RecyclerView mRecyclerview;

    /**
     * Seven day-header labels, from today (day1) to six days ahead (day7), each showing the date
     * without its year and a weekday on a second line.
     */
    private TextView mTv_day1, mTv_day2, mTv_day3, mTv_day4, mTv_day5, mTv_day6, mTv_day7;
    /**
     * Morning cells for the seven days, indexed the same as the header labels; each shows
     * "used/total" or "-", and a click loads that half-day's bookings.
     */
    private TextView mTv_day1AmView, mTv_day2AmView, mTv_day3AmView, mTv_day4AmView, mTv_day5AmView, mTv_day6AmView, mTv_day7AmView;
    private TextView mTv_day1PmView, mTv_day2PmView, mTv_day3PmView, mTv_day4PmView, mTv_day5PmView, mTv_day6PmView, mTv_day7PmView;
    /**
     * Two-column list of booking details for the selected half-day; it is hidden whenever there is
     * nothing to show.
     */
    private RecyclerView mRecyclerview_yuyueDatail;
    private TextView mTv_yuyueTime;//预约时间

    /**
     * Value passed to newInstance and forwarded unchanged to the schedule request and to the
     * detail adapter; "2" also makes the title visible.
     */
    private String mSourceType;//排班类型
    /**
     * Today's date as produced by DateUtils.DATE_FORMAT_DATE with its first five characters
     * removed, used only for the day1 header.
     */
    private String mShowToday;//今天日期（去掉年份）
    // 时间
    private String getCurrentDay;//今天时间
    /**
     * Text written into mTv_yuyueTime by setShowTimeView; onClick rebuilds it from the clicked
     * day's date and the morning or afternoon suffix.
     */
    private String mShowTime;//展示时间

    /**
     * Formatted dates for days two to seven, filled by setBottomArrangeView; onClick reads them to
     * build the booking-time label, so that method must run before those cells are clicked.
     */
    private String mAddDay2;
    private String mAddDay3;
    private String mAddDay4;
    private String mAddDay5;
    private String mAddDay6;
    private String mAddDay7;

    /**
     * Adapter for the horizontal row list; it receives mDataList and the row click listener.
     */
    private ArrangeSetAdapter mAdapter;

    /**
     * Parsed morning and afternoon entries of the selected row, where index 0 is today and index 6
     * is six days ahead; null when the row's JSON is empty, which makes lookAmDetail and
     * lookPmDetail hide the detail list.
     */
    private List<InnerArrange> mAmList;
    private List<InnerArrange> mPmList;

    /**
     * Adapter for the booking detail list, created in findViewWithArrange and refilled by
     * setYuyueView.
     */
    private ArrangeNumDetailsAdapter mDetailsAdapter;

    /**
     * Rows currently shown in the horizontal list; setArrangeWork swaps in the server's list, so
     * the adapter sees the new rows only once resetChooseArrange passes them on.
     */
    private List<ArrangeWorkBydept> mDataList = new ArrayList<>();
    /**
     * Bookings of the selected half-day; setYuyueView replaces it with the parsed response, and
     * setNoYuyueView clears it.
     */
    private List<YuyueDetailModel> mDetailDataList = new ArrayList<>();

    /**
     * Builds the fragment with the schedule type stored under "sourceType"; init reads it back
     * from the arguments, so the fragment should be created through this factory.
     */
    public static MenzhenArrangeFragment newInstance(String value) {
        MenzhenArrangeFragment fragment = new MenzhenArrangeFragment();
        Bundle args = new Bundle();
        args.putString("sourceType", value);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only on the first call and reused afterwards; onDestroyView
        // detaches it from its old parent so it can be returned here again.
        if (null == mView) {
            mView = inflater.inflate(R.layout.fragment_arrangeset, container, false);
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: init reads the arguments that initView needs for the title, initView
        // builds the adapters that the response handlers use, and initData starts the request
        // whose result later clicks a cell, which needs the listeners from initListener.
        init();
        initView();
        initData();
        initListener();
    }

    @Override
    public void init() {
        // getArguments() is non-null only when the fragment came from newInstance or was otherwise
        // given a Bundle.
        mSourceType = getArguments().getString("sourceType");
    }

    @Override
    public void initView() {
        findViewWithArrange();
        TextView tv_menzhenShowTitle = (TextView) mView.findViewById(R.id.tv_menzhenShowTitle);//门诊排班标题
        // Only schedule type "2" shows the outpatient title; any other value, including null,
        // hides it.
        if ("2".equals(mSourceType)) {
            tv_menzhenShowTitle.setVisibility(View.VISIBLE);
        } else {
            tv_menzhenShowTitle.setVisibility(View.GONE);
        }

        mRecyclerview = (RecyclerView) mView.findViewById(R.id.recycler_dept);
        // Rows scroll sideways, one per entry of mDataList.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerview.setLayoutManager(layoutManager);
        // The click listener field is set during construction, so it already exists here.
        mAdapter = new ArrangeSetAdapter(getActivity(), mDataList, mItemClickListenser);
        mRecyclerview.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // Today's formatted date is the base from which setBottomArrangeView computes the six
        // following days.
        getCurrentDay = DateUtils.DATE_FORMAT_DATE(new Date());
        // Initial label text; it is overwritten by onClick once the first morning cell is clicked
        // after data arrives.
        mShowTime = getCurrentDay + "上午";

        // Starts the asynchronous schedule fetch; the grid is filled only when the callback
        // returns.
        getStaffWork(mSourceType);
    }

    @Override
    public void initListener() {
        // All fourteen cells share onClick, which tells them apart by view id.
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

    @Override
    public void onLazyLoad() {

    }

    public void getStaffWork(final String sourceType) {
        // The request sends the staff ID stored by MySpManger, an empty second argument and the
        // schedule type; the callback chooses how to update the screen from the response.
        HomeCtrl.getStaffWork(MySpManger.getStaffID(getActivity()), "", sourceType, new BaseApiCallback() {

            @Override
            protected void onAPISuccess(String data, String message, String extra) {
                LogUtil.e("MenzhenArrangeFragment 获取--医生排班，sourceType = "+sourceType +"--成功,data = " + data);
                ArrangeWorkBeanOut arrangeWorkOut = FastJsonUtil.getObject(data, ArrangeWorkBeanOut.class);
                // The response fills the grid only when it parses and has a non-null list; an
                // empty list is handled by setArrangeWork.
                if (arrangeWorkOut != null && arrangeWorkOut.getList() != null) {
                    setArrangeWork(arrangeWorkOut);
                } else {
                    setNoArrangeData();
                }
            }

            @Override
            protected void onAPIFailure(String data, String message, String extra) {
                // On failure the server message is logged and shown in a long toast, and the
                // current grid is left unchanged.
                LogUtil.e("MenzhenArrangeFragment 获取--医生排班，sourceType = "+sourceType +"-数据-----失败！" + message);
                setNoArrangeData();
                ToastUtil.showMessage(message, SConstant.LongToastTime);
            }
        });
    }

    //获取患者预约详细信息
    public void getStaffWorkPatientDetail(String id) {
        // Requests the bookings of one half-day entry by its id; lookAmDetail and lookPmDetail
        // call it only with a non-empty id.
        HomeCtrl.getStaffWorkPatientDetail(id, new BaseApiCallback() {

            @Override
            protected void onAPISuccess(String data, String message, String extra) {
                LogUtil.e("MenzhenArrangeFragment 获取--获取患者预约详情信息--成功,data = " + data);
                List<YuyueDetailModel> list = FastJsonUtil.getListObjects(data, YuyueDetailModel.class);
                // A null or empty result hides the detail list instead of showing an empty grid.
                if (list != null && list.size() > 0) {
                    setYuyueView(list);
                } else {
                    setNoYuyueView();
                }
            }

            @Override
            protected void onAPIFailure(String data, String message, String extra) {
                LogUtil.e("MenzhenArrangeFragment 获取--获取患者预约详情信息-----失败！" + message);
                ToastUtil.showMessage(message, SConstant.LongToastTime);
                setNoYuyueView();
            }
        });
    }

    /**
     * Shows the fetched bookings and may replace the booking-time label with one taken from the
     * first booking.
     */
    private void setYuyueView(List<YuyueDetailModel> list) {
        // The field now points at the parsed list itself, so a later setNoYuyueView clears this
        // same list.
        this.mDetailDataList = list;
        mDetailsAdapter.setDataList(mDetailDataList);
        mDetailsAdapter.setSourceType(mSourceType);
        mDetailsAdapter.notifyDataSetChanged();

        // The list is non-empty here because getStaffWorkPatientDetail calls this only when size()
        // > 0.
        YuyueDetailModel yuyueDetailModel = mDetailDataList.get(0);
        if (yuyueDetailModel != null) {
            String sourceLabel = yuyueDetailModel.getSourceLabel();
            // Only labels longer than 12 characters are used, and only their first 13 characters
            // are shown, so a 20-character label shows its characters 0 to 12. Shorter labels
            // leave the date-based text set by onClick. Because this runs when the response
            // arrives, after onClick, it overrides that text.
            if (!StringUtils.isEmptyWithNullStr(sourceLabel) && sourceLabel.length() > 12) {
                mTv_yuyueTime.setText("预约时间：" + sourceLabel.substring(0, 13));
            }
        }
        // The list is shown only after the adapter has its new data and the label is updated.
        mRecyclerview_yuyueDatail.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the detail list and empties the detail data; it is used for failed or empty responses
     * and for cells with no entry or no id.
     */
    private void setNoYuyueView() {
        mRecyclerview_yuyueDatail.setVisibility(View.GONE);
        mDetailDataList.clear();
    }

    /**
     * Uses the server's rows and preselects the first one; a zero-length list goes to
     * setNoArrangeData instead.
     */
    private void setArrangeWork(ArrangeWorkBeanOut arrangeWorkOut) {
        List<ArrangeWorkBydept> list = arrangeWorkOut.getList();
        if (list.size() > 0) {
            // The old list is replaced by reference, and resetChooseArrange then passes the new
            // list to the adapter.
            this.mDataList = list;
            resetChooseArrange(list.get(0), 0);
        } else {
            setNoArrangeData();
        }
    }

    /**
     * Row taps from the adapter go through the same path as the automatic first-row selection.
     */
    private ArrangeSetAdapter.ItemClickInterface mItemClickListenser = new ArrangeSetAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(ArrangeWorkBydept arrangeWorkBydept, int position) {
            resetChooseArrange(arrangeWorkBydept, position);
        }
    };

    /**
     * Selects a row: it rebuilds the seven-day grid from that row, marks only the row at position
     * as selected, and then loads the first morning's bookings.
     */
    private void resetChooseArrange(ArrangeWorkBydept arrangeWorkBydept, int position) {
        //重新设置底部排班展示数据
        setBottomArrangeView(arrangeWorkBydept);
        // Exactly one row ends with setSelected(true), the one at position; if position is out of
        // range, every row is cleared.
        if (mDataList != null && mDataList.size() > 0) {
            for (int i = 0; i < mDataList.size(); i++) {
                if (i == position) {
                    mDataList.get(i).setSelected(true);
                } else {
                    mDataList.get(i).setSelected(false);
                }
            }
            // Refreshing the adapter here is also how a list swapped in by setArrangeWork reaches
            // the screen.
            mAdapter.setDataList(mDataList);
            mAdapter.notifyDataSetChanged();
        }

        //默认选中第一天上午
        if (getActivity() != null) {
            // Guarded by getActivity() because this runs from a network callback, after which the
            // fragment may have been detached. performClick goes through onClick, so the first
            // morning cell is highlighted and its bookings are requested, just as with a real tap.
            mTv_day1AmView.performClick();
        }
    }

    @Override
    public void onClick(View v) {
        // Every case runs the same four steps: reset all cells to white, highlight the clicked
        // one, request that half-day's bookings by day index, then show the date and half-day in
        // the booking-time label.
        switch (v.getId()) {

            // Day one uses today's date from getCurrentDay and index 0 in the half-day lists.
            case R.id.tv_day1AmView:
                setAllWhite();
                setThisBlue(mTv_day1AmView);

                // The request is asynchronous, so the label set just below may later be replaced
                // by setYuyueView.
                lookAmDetail(0);
                // For example, a click on today's morning cell shows "预约时间：" plus today's
                // formatted date plus "上午"; afternoon cells use "下午".
                mShowTime = "预约时间：" + getCurrentDay + "上午";
                setShowTimeView();
                break;
            case R.id.tv_day1PmView:
                setAllWhite();
                setThisBlue(mTv_day1PmView);

                lookPmDetail(0);
                mShowTime = "预约时间：" + getCurrentDay + "下午";
                setShowTimeView();
                break;

            // Days two to seven use the day offset minus one as list index and the matching
            // mAddDayN date.
            case R.id.tv_day2AmView:
                setAllWhite();
                setThisBlue(mTv_day2AmView);

                lookAmDetail(1);

                // mAddDay2 is set by setBottomArrangeView, which runs before the automatic first
                // click, so this label uses the date of tomorrow.
                mShowTime = "预约时间：" + mAddDay2 + "上午";
                setShowTimeView();
                break;
            case R.id.tv_day2PmView:
                setAllWhite();
                setThisBlue(mTv_day2PmView);

                lookPmDetail(1);
                mShowTime = "预约时间：" + mAddDay2 + "下午";
                setShowTimeView();
                break;

            case R.id.tv_day3AmView:
                setAllWhite();
                setThisBlue(mTv_day3AmView);

                lookAmDetail(2);
                mShowTime = "预约时间：" + mAddDay3 + "上午";
                setShowTimeView();
                break;
            case R.id.tv_day3PmView:
                setAllWhite();
                setThisBlue(mTv_day3PmView);

                lookPmDetail(2);
                mShowTime = "预约时间：" + mAddDay3 + "下午";
                setShowTimeView();
                break;

            case R.id.tv_day4AmView:
                setAllWhite();
                setThisBlue(mTv_day4AmView);

                lookAmDetail(3);
                mShowTime = "预约时间：" + mAddDay4 + "上午";
                setShowTimeView();
                break;
            case R.id.tv_day4PmView:
                setAllWhite();
                setThisBlue(mTv_day4PmView);

                lookPmDetail(3);
                mShowTime = "预约时间：" + mAddDay4 + "下午";
                setShowTimeView();
                break;

            case R.id.tv_day5AmView:
                setAllWhite();
                setThisBlue(mTv_day5AmView);

                lookAmDetail(4);
                mShowTime = "预约时间：" + mAddDay5 + "上午";
                setShowTimeView();
                break;
            case R.id.tv_day5PmView:
                setAllWhite();
                setThisBlue(mTv_day5PmView);

                lookPmDetail(4);
                mShowTime = "预约时间：" + mAddDay5 + "下午";
                setShowTimeView();
                break;

            case R.id.tv_day6AmView:
                setAllWhite();
                setThisBlue(mTv_day6AmView);

                lookAmDetail(5);
                mShowTime = "预约时间：" + mAddDay6 + "上午";
                setShowTimeView();
                break;
            case R.id.tv_day6PmView:
                setAllWhite();
                setThisBlue(mTv_day6PmView);

                lookPmDetail(5);
                mShowTime = "预约时间：" + mAddDay6 + "下午";
                setShowTimeView();
                break;

            case R.id.tv_day7AmView:
                setAllWhite();
                setThisBlue(mTv_day7AmView);

                lookAmDetail(6);
                mShowTime = "预约时间：" + mAddDay7 + "上午";
                setShowTimeView();
                break;
            case R.id.tv_day7PmView:
                setAllWhite();
                setThisBlue(mTv_day7PmView);

                lookPmDetail(6);
                mShowTime = "预约时间：" + mAddDay7 + "下午";
                setShowTimeView();
                break;
        }
    }

    /**
     * Puts the last built booking-time text into the label.
     */
    private void setShowTimeView() {
        mTv_yuyueTime.setText(mShowTime);
    }

    /**
     * Looks up the morning entry at index inside (0 is today, 6 is six days ahead) and fetches its
     * bookings. With no morning list, a null entry or an empty id, it hides the detail list
     * instead.
     */
    private void lookAmDetail(int inside) {
        if (mAmList != null) {
            // The index must be within the parsed list; setBottomArrangeView also reads indices 0
            // to 6, so the list is expected to hold seven entries.
            InnerArrange arrange = mAmList.get(inside);
            if (arrange != null && !StringUtils.isEmptyWithNullStr(arrange.getId())) {
                getStaffWorkPatientDetail(arrange.getId());
            } else {
                setNoYuyueView();
            }
        } else {
            setNoYuyueView();
        }
    }

    /**
     * Same lookup as lookAmDetail, made against the afternoon list.
     */
    private void lookPmDetail(int inside) {
        if (mPmList != null) {
            InnerArrange arrange = mPmList.get(inside);
            if (arrange != null && !StringUtils.isEmptyWithNullStr(arrange.getId())) {
                getStaffWorkPatientDetail(arrange.getId());
            } else {
                setNoYuyueView();
            }
        } else {
            setNoYuyueView();
        }
    }

    /**
     * Marks one cell as selected with a blue background and white text; onClick calls setAllWhite
     * first so only one cell stays highlighted.
     */
    private void setThisBlue(TextView view) {
        view.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.blue_4785ff));
        view.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
    }

    /**
     * Resets all fourteen cells to white with dark text; getActivity() must be non-null for the
     * color lookups.
     */
    private void setAllWhite() {
        mTv_day1AmView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        mTv_day1AmView.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_333333));

        mTv_day2AmView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        mTv_day2AmView.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_333333));

        mTv_day3AmView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        mTv_day3AmView.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_333333));

        mTv_day4AmView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        mTv_day4AmView.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_333333));

        mTv_day5AmView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        mTv_day5AmView.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_333333));

        mTv_day6AmView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        mTv_day6AmView.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_333333));

        mTv_day7AmView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        mTv_day7AmView.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_333333));

        mTv_day1PmView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        mTv_day1PmView.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_333333));

        mTv_day2PmView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        mTv_day2PmView.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_333333));

        mTv_day3PmView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        mTv_day3PmView.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_333333));

        mTv_day4PmView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        mTv_day4PmView.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_333333));

        mTv_day5PmView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        mTv_day5PmView.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_333333));

        mTv_day6PmView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        mTv_day6PmView.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_333333));

        mTv_day7PmView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        mTv_day7PmView.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_333333));
    }

    /**
     * Rebuilds the seven date headers from today and fills each half-day cell from the given row's
     * morning and afternoon JSON strings.
     */
    private void setBottomArrangeView(ArrangeWorkBydept arrangeWorkBydept) {
        String aMList = arrangeWorkBydept.getAmList();
        String pMList = arrangeWorkBydept.getPmList();

        //时间设置
        mShowToday = getCurrentDay.substring(5, getCurrentDay.length());

        // Day one is always labeled as today, not with a weekday name.
        mTv_day1.setText(mShowToday + "\n今天");

        // Each following day adds an offset of 1 to 6 to today's date, formats it, gets its
        // weekday from DateUtils.dateToWeek, and drops the first five characters for display, the
        // same as for today.
        Date addZhou2 = DateUtils.getAddNDayResultByYMD(getCurrentDay, 1);
        this.mAddDay2 = DateUtils.DATE_FORMAT_DATE(addZhou2);
        String week2 = DateUtils.dateToWeek(mAddDay2);
        String currentDay2 = mAddDay2.substring(5, mAddDay2.length());
        mTv_day2.setText(currentDay2 + "\n" + week2);

        Date addZhou3 = DateUtils.getAddNDayResultByYMD(getCurrentDay, 2);
        this.mAddDay3 = DateUtils.DATE_FORMAT_DATE(addZhou3);
        String week3 = DateUtils.dateToWeek(mAddDay3);
        String currentDay3 = mAddDay3.substring(5, mAddDay3.length());
        mTv_day3.setText(currentDay3 + "\n" + week3);

        Date addZhou4 = DateUtils.getAddNDayResultByYMD(getCurrentDay, 3);
        this.mAddDay4 = DateUtils.DATE_FORMAT_DATE(addZhou4);
        String week4 = DateUtils.dateToWeek(mAddDay4);
        String currentDay4 = mAddDay4.substring(5, mAddDay4.length());
        mTv_day4.setText(currentDay4 + "\n" + week4);

        Date addZhou5 = DateUtils.getAddNDayResultByYMD(getCurrentDay, 4);
        this.mAddDay5 = DateUtils.DATE_FORMAT_DATE(addZhou5);
        String week5 = DateUtils.dateToWeek(mAddDay5);
        String currentDay5 = mAddDay5.substring(5, mAddDay5.length());
        mTv_day5.setText(currentDay5 + "\n" + week5);

        Date addZhou6 = DateUtils.getAddNDayResultByYMD(getCurrentDay, 5);
        this.mAddDay6 = DateUtils.DATE_FORMAT_DATE(addZhou6);
        String week6 = DateUtils.dateToWeek(mAddDay6);
        String currentDay6 = mAddDay6.substring(5, mAddDay6.length());
        mTv_day6.setText(currentDay6 + "\n" + week6);

        Date addZhou7 = DateUtils.getAddNDayResultByYMD(getCurrentDay, 6);
        this.mAddDay7 = DateUtils.DATE_FORMAT_DATE(addZhou7);
        String week7 = DateUtils.dateToWeek(mAddDay7);
        String currentDay7 = mAddDay7.substring(5, mAddDay7.length());
        mTv_day7.setText(currentDay7 + "\n" + week7);

        // 数据
        mAmList = null;
        // All morning cells are reset to "-" before parsing, so a row with no morning JSON keeps
        // no counts from the previously selected row.
        mTv_day1AmView.setText("-");
        mTv_day2AmView.setText("-");
        mTv_day3AmView.setText("-");
        mTv_day4AmView.setText("-");
        mTv_day5AmView.setText("-");
        mTv_day6AmView.setText("-");
        mTv_day7AmView.setText("-");
        if (!StringUtils.isEmpty(aMList)) {
            // The morning JSON is parsed into the list that lookAmDetail reads later, so the
            // indices of cells and of bookings stay in step.
            mAmList = FastJsonUtil.getListObjects(aMList, InnerArrange.class);
            // Each cell shows "used/total" only when the entry exists and its total is above zero.
            // For example, sourceUsed 3 and sourceSum 10 give "3/10", while a total of 0 leaves
            // "-".
            InnerArrange innerArrange = mAmList.get(0);
            if (innerArrange != null && innerArrange.getSourceSum() > 0) {
                mTv_day1AmView.setText(innerArrange.getSourceUsed() + "/" + innerArrange.getSourceSum());
            } else {
                mTv_day1AmView.setText("-");
            }

            InnerArrange innerArrange2 = mAmList.get(1);
            if (innerArrange2 != null && innerArrange2.getSourceSum() > 0) {
                mTv_day2AmView.setText(innerArrange2.getSourceUsed() + "/" + innerArrange2.getSourceSum());
            } else {
                mTv_day2AmView.setText("-");
            }

            InnerArrange innerArrange3 = mAmList.get(2);
            if (innerArrange3 != null && innerArrange3.getSourceSum() > 0) {
                mTv_day3AmView.setText(innerArrange3.getSourceUsed() + "/" + innerArrange3.getSourceSum());
            } else {
                mTv_day3AmView.setText("-");
            }

            InnerArrange innerArrange4 = mAmList.get(3);
            if (innerArrange4 != null && innerArrange4.getSourceSum() > 0) {
                mTv_day4AmView.setText(innerArrange4.getSourceUsed() + "/" + innerArrange4.getSourceSum());
            } else {
                mTv_day4AmView.setText("-");
            }

            InnerArrange innerArrange5 = mAmList.get(4);
            if (innerArrange5 != null && innerArrange5.getSourceSum() > 0) {
                mTv_day5AmView.setText(innerArrange5.getSourceUsed() + "/" + innerArrange5.getSourceSum());
            } else {
                mTv_day5AmView.setText("-");
            }

            InnerArrange innerArrange6 = mAmList.get(5);
            if (innerArrange6 != null && innerArrange6.getSourceSum() > 0) {
                mTv_day6AmView.setText(innerArrange6.getSourceUsed() + "/" + innerArrange6.getSourceSum());
            } else {
                mTv_day6AmView.setText("-");
            }

            InnerArrange innerArrange7 = mAmList.get(6);
            if (innerArrange7 != null && innerArrange7.getSourceSum() > 0) {
                mTv_day7AmView.setText(innerArrange7.getSourceUsed() + "/" + innerArrange7.getSourceSum());
            } else {
                mTv_day7AmView.setText("-");
            }
        }

        // The afternoon row follows the same rules as the morning row. An empty JSON leaves no
        // list and "-" in every cell.
        mPmList = null;
        mTv_day1PmView.setText("-");
        mTv_day2PmView.setText("-");
        mTv_day3PmView.setText("-");
        mTv_day4PmView.setText("-");
        mTv_day5PmView.setText("-");
        mTv_day6PmView.setText("-");
        mTv_day7PmView.setText("-");
        // Only a non-empty afternoon string is parsed; like the morning row, it is read at the
        // fixed indices 0 to 6.
        if (!StringUtils.isEmpty(pMList)) {
            mPmList = FastJsonUtil.getListObjects(pMList, InnerArrange.class);
            InnerArrange innerArrange = mPmList.get(0);
            if (innerArrange != null && innerArrange.getSourceSum() > 0) {
                mTv_day1PmView.setText(innerArrange.getSourceUsed() + "/" + innerArrange.getSourceSum());
            } else {
                mTv_day1PmView.setText("-");
            }

            InnerArrange innerArrange2 = mPmList.get(1);
            if (innerArrange2 != null && innerArrange2.getSourceSum() > 0) {
                mTv_day2PmView.setText(innerArrange2.getSourceUsed() + "/" + innerArrange2.getSourceSum());
            } else {
                mTv_day2PmView.setText("-");
            }

            InnerArrange innerArrange3 = mPmList.get(2);
            if (innerArrange3 != null && innerArrange3.getSourceSum() > 0) {
                mTv_day3PmView.setText(innerArrange3.getSourceUsed() + "/" + innerArrange3.getSourceSum());
            } else {
                mTv_day3PmView.setText("-");
            }

            InnerArrange innerArrange4 = mPmList.get(3);
            if (innerArrange4 != null && innerArrange4.getSourceSum() > 0) {
                mTv_day4PmView.setText(innerArrange4.getSourceUsed() + "/" + innerArrange4.getSourceSum());
            } else {
                mTv_day4PmView.setText("-");
            }

            InnerArrange innerArrange5 = mPmList.get(4);
            if (innerArrange5 != null && innerArrange5.getSourceSum() > 0) {
                mTv_day5PmView.setText(innerArrange5.getSourceUsed() + "/" + innerArrange5.getSourceSum());
            } else {
                mTv_day5PmView.setText("-");
            }

            InnerArrange innerArrange6 = mPmList.get(5);
            if (innerArrange6 != null && innerArrange6.getSourceSum() > 0) {
                mTv_day6PmView.setText(innerArrange6.getSourceUsed() + "/" + innerArrange6.getSourceSum());
            } else {
                mTv_day6PmView.setText("-");
            }

            InnerArrange innerArrange7 = mPmList.get(6);
            if (innerArrange7 != null && innerArrange7.getSourceSum() > 0) {
                mTv_day7PmView.setText(innerArrange7.getSourceUsed() + "/" + innerArrange7.getSourceSum());
            } else {
                mTv_day7PmView.setText("-");
            }
        }

    }

    /**
     * Binds every grid view from the cached root and sets up the detail list; it runs from
     * initView, so mView must already be inflated.
     */
    private void findViewWithArrange() {
        mTv_day1 = (TextView) mView.findViewById(R.id.tv_day1);
        mTv_day2 = (TextView) mView.findViewById(R.id.tv_day2);
        mTv_day3 = (TextView) mView.findViewById(R.id.tv_day3);
        mTv_day4 = (TextView) mView.findViewById(R.id.tv_day4);
        mTv_day5 = (TextView) mView.findViewById(R.id.tv_day5);
        mTv_day6 = (TextView) mView.findViewById(R.id.tv_day6);
        mTv_day7 = (TextView) mView.findViewById(R.id.tv_day7);

        mTv_day1AmView = (TextView) mView.findViewById(R.id.tv_day1AmView);
        mTv_day2AmView = (TextView) mView.findViewById(R.id.tv_day2AmView);
        mTv_day3AmView = (TextView) mView.findViewById(R.id.tv_day3AmView);
        mTv_day4AmView = (TextView) mView.findViewById(R.id.tv_day4AmView);
        mTv_day5AmView = (TextView) mView.findViewById(R.id.tv_day5AmView);
        mTv_day6AmView = (TextView) mView.findViewById(R.id.tv_day6AmView);
        mTv_day7AmView = (TextView) mView.findViewById(R.id.tv_day7AmView);

        mTv_day1PmView = (TextView) mView.findViewById(R.id.tv_day1PmView);
        mTv_day2PmView = (TextView) mView.findViewById(R.id.tv_day2PmView);
        mTv_day3PmView = (TextView) mView.findViewById(R.id.tv_day3PmView);
        mTv_day4PmView = (TextView) mView.findViewById(R.id.tv_day4PmView);
        mTv_day5PmView = (TextView) mView.findViewById(R.id.tv_day5PmView);
        mTv_day6PmView = (TextView) mView.findViewById(R.id.tv_day6PmView);
        mTv_day7PmView = (TextView) mView.findViewById(R.id.tv_day7PmView);

        mTv_yuyueTime = (TextView) mView.findViewById(R.id.tv_yuyueTime);
        mRecyclerview_yuyueDatail = (RecyclerView) mView.findViewById(R.id.recycler_yuyueDetail);
        // The bookings are laid out in two columns separated by a divider of width 1 in a light
        // gray color.
        mRecyclerview_yuyueDatail.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        GridDividerItemDecoration dividerItemDecoration = new GridDividerItemDecoration(1, ContextCompat.getColor(getActivity(), R.color.gray_dddddd));
        mRecyclerview_yuyueDatail.addItemDecoration(dividerItemDecoration);
        // The adapter starts with the field's initial empty list; setYuyueView gives it new data
        // later.
        mDetailsAdapter = new ArrangeNumDetailsAdapter(getActivity(), mDetailDataList, null);
        mRecyclerview_yuyueDatail.setAdapter(mDetailsAdapter);
    }

    private void setNoArrangeData() {

    }

    /**
     * 将缓存的根布局从父容器中移除
     */
    @Override
    public void onDestroyView() {
        // Because mView is cached and handed back by onCreateView, it is removed from its old
        // container here; a view that still has a parent cannot be added to a new one.
        if (null != mView) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (null != parent) {
                parent.removeView(mView);
            }
        }

        // The parent class is called only after the cached view has been detached.
        super.onDestroyView();
    }

}
