/*
 * Lets a user pick a start and end time on four hour and minute wheels for a given date. After
 * fetching the service's duration per slot, it shows a grid preview of the slots the server would
 * generate and saves them as a temporary source. onCreate runs init, initView, initData and
 * initListener in that order, because the wheels need the lists built in init and the adapter
 * built in initView. Each wheel change and the interval response go through caculateNum, which
 * calls checkResult to refresh the shared selection fields and then either requests a preview or
 * clears the grid. Saving calls checkResult again and, if the server reports no conflict, posts a
 * sticky refresh event and closes.
 */
package com.evlalor.xkdoctor.view.serviceManage;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.adapter.ArrangeSourceAdapter;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.WorkSourceCtrl;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.event.RefleshSourceNumListEvent;
import com.evlalor.xkdoctor.model.CommonOutPageModel;
import com.evlalor.xkdoctor.model.arrange.AddSourceResultModel;
import com.evlalor.xkdoctor.model.arrange.ArrangeWorkDayModel;
import com.evlalor.xkdoctor.utils.DateUtils;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.NoDoubleClickUtils;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.evlalor.xkdoctor.widget.CustomDialog;
import com.evlalor.xkdoctor.widget.LoopView.WheelView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加号源
 */
public class AddSourceNumActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private View mCommonBack;
    private TextView mTv_save;

    private RecyclerView mRecyclerView;
    private TextView mTv_today, mTv_hintMsg;
    private WheelView wv_startHour, wv_startMinute, wv_endHour, wv_endMinute;
    private List<String> mListHour, mListMinute;

    private String mSeletedStartMinute;
    private String mSeletedStartHour;
    private String mSeletedEndMinute;
    private String mSeletedEndHour;
    /**
     * Built by checkResult as hour + ":" + minute, e.g. "08:30". Preview and save both read these,
     * so they hold whatever the wheels showed at the last checkResult call.
     */
    private String mSelectStartTime;
    private String mSelectEndTime;

    private String mSourceDate;
    private String mDeptId;
    private String mInquiryId;
    /**
     * Until the interval request succeeds, mTimeIntervalMinute stays 0 and this string stays null.
     * The string form is what the preview request sends, and the int is what caculateNum compares
     * minutes against.
     */
    private String mTimeInterval;
    private int mTimeIntervalMinute;

    private ArrangeSourceAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_source_num);

        init();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void init() {
        // Index i holds the padded form of i, so a wheel's selection index equals its numeric
        // value; initData relies on this when it picks defaults by index.
        mListHour = new ArrayList<>();
        for (int i = 0; i <= 23; i++) {
            String str = DateUtils.fillZero(i);
            mListHour.add(str);
        }
        mListMinute = new ArrayList<>();
        for (int i = 0; i <= 59; i++) {
            String str = DateUtils.fillZero(i);
            mListMinute.add(str);
        }
        // Read with the same keys HintNoArrangeDialogActivity puts. A missing date shows as an
        // empty label in initData.
        mSourceDate = getIntent().getStringExtra("SourceDate");
        mDeptId = getIntent().getStringExtra(SConstant.deptId);
        mInquiryId = getIntent().getStringExtra(SConstant.inquiryId);
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();

        mCommonBack = findViewById(R.id.common_back);
        TextView title = (TextView) findViewById(R.id.common_title);
        title.setVisibility(View.VISIBLE);
        title.setText("添加号源");
        mTv_save = (TextView) findViewById(R.id.rightToolbarTtitle);
        mTv_save.setVisibility(View.VISIBLE);
        mTv_save.setText("保存");

        mTv_today = (TextView) findViewById(R.id.tv_today);
        mTv_hintMsg = (TextView) findViewById(R.id.tv_hintMsg);

        wv_startHour = (WheelView) findViewById(R.id.wv_startHour);
        wv_startMinute = (WheelView) findViewById(R.id.wv_startMinute);
        wv_endHour = (WheelView) findViewById(R.id.wv_endHour);
        wv_endMinute = (WheelView) findViewById(R.id.wv_endMinute);

        mRecyclerView = (RecyclerView) findViewById(R.id.rv_source);
        // Shows four slot times per row; the adapter starts with no data until a preview arrives.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mAdapter = new ArrangeSourceAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {

        mTv_today.setText(StringUtils.isEmptyWithNullStr(mSourceDate) ? "" : mSourceDate);

        wv_startHour.setItems(mListHour);
        wv_startMinute.setItems(mListMinute);
        wv_endHour.setItems(mListHour);
        wv_endMinute.setItems(mListMinute);

        // Because index equals value, these select 08:30 to 08:50 as the starting range, a
        // 20-minute span.
        wv_startHour.setSeletion(8);
        wv_startMinute.setSeletion(30);
        wv_endHour.setSeletion(8);
        wv_endMinute.setSeletion(50);


        // The call is asynchronous, and the first preview is only requested once it returns the
        // interval.
        getInquirySourceTimeInterval(this.mDeptId, this.mInquiryId);
    }

    @Override
    protected void initListener() {

        mCommonBack.setOnClickListener(this);
        mTv_save.setOnClickListener(this);

        // Every wheel recalculates the preview when an item is selected, so the range is checked
        // again each time and a toast can appear while the user is still scrolling.
        wv_startHour.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                caculateNum();
            }
        });
        wv_startMinute.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                caculateNum();
            }
        });
        wv_endHour.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                caculateNum();
            }
        });
        wv_endMinute.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                caculateNum();
            }
        });
    }


    /**
     * 查询号源时长
     * @param mDeptId
     * @param mInquiryId
     */
    public void getInquirySourceTimeInterval(String mDeptId, String mInquiryId) {
        WorkSourceCtrl.getInquirySourceTimeInterval(mDeptId, mInquiryId, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String msg, String total) {
                LogUtil.e("AddSourceNumActivity--获取号源时长--成功,data = " + data);
                ArrangeWorkDayModel info = FastJsonUtil.getObject(data, ArrangeWorkDayModel.class);
                if (info != null) {
                    // Recomputed on every successful response, and the preview is then rebuilt
                    // with the new interval for the current wheel range.
                    mTimeIntervalMinute = info.getTimeInterval();
                    mTimeInterval = String.valueOf(mTimeIntervalMinute);
                    mTv_hintMsg.setText("根据单号源时长("+ mTimeInterval +"分钟)，将生成以下号源：");
                    caculateNum();
                }
            }

            @Override
            protected void onAPIFailure(String errType, String msg, String total) {
                LogUtil.e("AddSourceNumActivity--获取号源时长-----失败！" + msg);
                ToastUtil.showMessage(msg, SConstant.LongToastTime);
            }
        });
    }

    /**
     * 预览号源结果
     * @param startTime
     * @param endTime
     * @param timeInterval
     */
    public void calculateTimeList(String startTime, String endTime, String timeInterval) {
        WorkSourceCtrl.calculateTimeList(startTime, endTime, timeInterval, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String msg, String total) {
                LogUtil.e("AddSourceNumActivity--获取号源预览结果--成功,data = " + data);
                CommonOutPageModel time = FastJsonUtil.getObject(data, CommonOutPageModel.class);
                // When the response is null or its list is empty, the grid is left unchanged. When
                // the list parses to null or to no items, the grid is cleared.
                if (time != null && !StringUtils.isEmptyWithNullStr(time.getList())) {
                    List<String> timeList = FastJsonUtil.getListObjects(time.getList(), String.class);
                    if (timeList != null && timeList.size() > 0) {
                        setSourceNumView(timeList);
                    } else {
                        setSourceNumView(null);
                    }
                }
            }

            @Override
            protected void onAPIFailure(String errType, String msg, String total) {
                LogUtil.e("AddSourceNumActivity--获取号源预览结果-----失败！" + msg);
                ToastUtil.showMessage(msg, SConstant.LongToastTime);
            }
        });
    }


    private void setSourceNumView(List<String> timeList){
        // Passing null empties the grid; caculateNum and calculateTimeList both rely on this to
        // hide a stale preview.
        mAdapter.setNewData(timeList);
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;

            case R.id.rightToolbarTtitle:
                // Taps repeated within the guard's window are rejected, so the same slots are not
                // submitted twice.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    ToastUtil.showMessage(R.string.NoDoubleClick);
                    return;
                }
                // checkResult reads the wheels again, so the saved range is the one currently
                // shown, even if no preview was fetched for it.
                if (checkResult()) {
                    addTemporarySource(mDeptId, mInquiryId, mSourceDate, mSelectStartTime, mSelectEndTime);
                }
                break;
        }
    }


    /**
     * 新增临时号源
     * @param mDeptId
     * @param mInquiryId
     * @param mSourceDate
     * @param startTime
     * @param endTime
     */
    private void addTemporarySource(String mDeptId, String mInquiryId, String mSourceDate, String startTime, String endTime) {
        WorkSourceCtrl.addTemporarySource(mDeptId, mInquiryId, mSourceDate, startTime, endTime, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String msg, String total) {
                LogUtil.e("AddSourceNumActivity--新加临时号源--成功,data = " + data);
                AddSourceResultModel result = FastJsonUtil.getObject(data, AddSourceResultModel.class);
                if (result != null) {
                    // A conflict leaves the screen open so the user can change the times. A
                    // conflict flag with a null or empty list shows nothing.
                    if (result.isHasConflict()) {
                        List<String> conflictList = result.getConflictList();
                        if (conflictList != null && conflictList.size() > 0) {
                            // Joins the conflicting times with commas and then drops the trailing
                            // one. For example, ["09:00","09:20"] becomes "09:00,09:20," and is
                            // trimmed to "09:00,09:20".
                            StringBuffer sb = new StringBuffer();
                            for (int i=0; i<conflictList.size(); i++) {
                                sb.append(conflictList.get(i));
                                sb.append(",");
                            }
                            String str = sb.toString();
                            CharSequence cs = str.subSequence(0, str.length() - 1);
                            toastHintMsg(cs);
                        }
                    } else {
                        //通知号源列表刷新
                        EventBus.getDefault().postSticky(new RefleshSourceNumListEvent());
                        finish();
                    }
                }
            }

            @Override
            protected void onAPIFailure(String errType, String msg, String total) {
                LogUtil.e("AddSourceNumActivity--新加临时号源-----失败！" + msg);
                ToastUtil.showMessage(msg, SConstant.LongToastTime);
            }
        });
    }

    /**
     * 弹框提示
     * @param cs
     */
    private void toastHintMsg(CharSequence cs) {
        // The conflicting times are wrapped in a coloured font tag inside the message passed to
        // CustomDialog.
        String colorStr = "<font color='#4785ff'>" + cs + "</font>";
        String hintMsg = "该时间段与已有号源时间("+ colorStr +")冲突，请重新设置号源时间。";
        final CustomDialog customDialog = new CustomDialog(this, "", hintMsg, "确定", true, false);
        // Skipped while the activity is finishing, so a late server response does not show a
        // dialog over a closing screen.
        if (!isFinishing() && !customDialog.isShowing()) {
            customDialog.show();
        }
        customDialog.setCancelable(false);
        customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                if (customDialog != null) {
                    customDialog.dismiss();
                }
            }

            @Override
            public void doCancel() {
                if (customDialog != null) {
                    customDialog.dismiss();
                }
            }
        });
    }

    /**
     * 计算号源
     */
    private void caculateNum() {

        if (checkResult()) {
            // Gives the minutes between the two "HH:mm" values, parsed with TIME_FORMAT_DATE2.
            long different = DateUtils.getMinuteCount(mSelectStartTime, mSelectEndTime, DateUtils.TIME_FORMAT_DATE2);//相差的分钟数
            // A range shorter than one slot yields no slots, so the grid is cleared instead of
            // asking the server. For example, 08:30 to 08:50 is 20 minutes: enough for a 20-minute
            // interval but not for a 30-minute one.
            if (different >= mTimeIntervalMinute) {
                calculateTimeList(mSelectStartTime, mSelectEndTime, mTimeInterval);
            } else {
                setSourceNumView(null);
            }
        } else {
            setSourceNumView(null);
        }
    }


    /**
     * This reads the four wheels into the selection fields and builds "HH:mm" strings, then
     * reports whether the range may be previewed or saved. It returns false when either hour is
     * empty or the start time is not earlier than the end time.
     */
    private boolean checkResult() {

        this.mSeletedStartHour = wv_startHour.getSeletedItem();
        this.mSeletedStartMinute = wv_startMinute.getSeletedItem();
        this.mSeletedEndHour = wv_endHour.getSeletedItem();
        this.mSeletedEndMinute = wv_endMinute.getSeletedItem();
        this.mSelectStartTime = mSeletedStartHour + ":" + mSeletedStartMinute;
        this.mSelectEndTime = mSeletedEndHour + ":" + mSeletedEndMinute;

        LogUtil.e("========  timeStr = "+ mSelectStartTime +"-"+ mSelectEndTime);

        // Empty hours end the check silently, with no toast. Otherwise both hours are parsed as
        // integers.
        if (StringUtils.isEmptyWithNullStr(mSeletedStartHour) || StringUtils.isEmptyWithNullStr(mSeletedEndHour)) {
            return false;
        }

        // Hours are compared first. In the same hour the zero-padded "HH:mm" strings compare by minute.
        int startHour = Integer.valueOf(mSeletedStartHour);
        int endHour = Integer.valueOf(mSeletedEndHour);
        if (startHour < endHour || (startHour == endHour && mSelectStartTime.compareTo(mSelectEndTime) < 0)) {
        } else {
            // Also reached from wheel changes through caculateNum, so an invalid range shows this
            // toast during preview as well as on save. For example, 09:00 to 08:59 and equal times
            // such as 08:30 to 08:30 both fail.
            ToastUtil.showMessage("开始时间不能大于结束时间哦");
            return false;
        }

        return true;
    }
}
