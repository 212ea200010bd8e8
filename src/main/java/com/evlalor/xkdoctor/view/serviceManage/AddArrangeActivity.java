/*
 * Screen for adding a recurring schedule: the user picks a start and end time on four wheels and
 * toggles weekdays in a grid. On start it asks the server for the length of one slot, stored in
 * timeInterval. Each wheel change checks the range and, when the range is at least one slot long,
 * asks the server to split it into slots shown in a second grid. Saving checks the range again,
 * joins the chosen weekday keys and posts the schedule. A conflict reply opens a dialog; otherwise
 * the screen closes. startTime, endTime and timeInterval are shared between the wheel handler, the
 * save path and the server callbacks.
 */
package com.evlalor.xkdoctor.view.serviceManage;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.adapter.ArrangeSourceAdapter;
import com.evlalor.xkdoctor.adapter.ArrangeWeekAdapter;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.ArrangeManageCtrl;
import com.evlalor.xkdoctor.common.localctrl.WorkSourceCtrl;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.event.KickedOffEvent;
import com.evlalor.xkdoctor.model.CommonOutPageModel;
import com.evlalor.xkdoctor.model.WeekModel;
import com.evlalor.xkdoctor.model.arrange.AddArrangeModel;
import com.evlalor.xkdoctor.model.arrange.ArrangeWorkDayModel;
import com.evlalor.xkdoctor.utils.DateUtils;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.evlalor.xkdoctor.widget.CustomDialog;
import com.evlalor.xkdoctor.widget.LoopView.WheelView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddArrangeActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private View mCommonBack;
    private TextView mTv_save;

    private RecyclerView rv_week;
    private ArrangeWeekAdapter mAdapter;

    private RecyclerView rv_source;
    private ArrangeSourceAdapter mAdapterSource;

    /**
     * Both ids come from the launching intent and are passed unchanged to the slot-length request
     * and to addArrange.
     */
    private String deptId;
    private String inquiryId;
    /**
     * Held as hour and minute joined by a colon, for example "08:00". Written only in the valid
     * branch of getSelectResult, so they keep the last range that passed the check.
     */
    private String startTime;
    private String endTime;
    /**
     * Slot length in minutes, kept as a string. It is null until getInquirySourceTimeInterval
     * succeeds, and until then no slots are calculated.
     */
    private String timeInterval;

    private WheelView wv_startHour;
    private WheelView wv_startMinute;
    private WheelView wv_endHour;
    private WheelView wv_endMinute;

    /**
     * Raw item strings read from the wheels on every wheel event; null until the first one fires.
     */
    private String mSelectedStartHour;
    private String mSelectedStartMinute;
    private String mSelectedEndHour;
    private String mSelectedEndMinute;

    private TextView tv_sourceDes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_arrange);

        init();
        initView();
        initData();
        // initListener must run after initView because it attaches listeners to views and adapters
        // created there.
        initListener();

        // The guard prevents a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void init() {
        deptId = getIntent().getStringExtra(SConstant.deptId);
        inquiryId = getIntent().getStringExtra(SConstant.inquiryId);

        // The slot length is requested once per screen; a failure leaves timeInterval null for the
        // rest of the screen's life.
        getInquirySourceTimeInterval(deptId, inquiryId);
    }

    @Override
    protected void initView() {

        setImmerseLayout();

        setBottomBar();

        mCommonBack = (View) findViewById(R.id.common_back);
        TextView tv_title = (TextView) findViewById(R.id.common_title);
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText("添加排班");

        mTv_save = (TextView) findViewById(R.id.rightToolbarTtitle);
        mTv_save.setVisibility(View.VISIBLE);
        mTv_save.setText("保存");

        tv_sourceDes = (TextView) findViewById(R.id.tv_sourceDes);
        wv_startHour = (WheelView) findViewById(R.id.wv_startHour);
        wv_startMinute = (WheelView) findViewById(R.id.wv_startMinute);
        wv_endHour = (WheelView) findViewById(R.id.wv_endHour);
        wv_endMinute = (WheelView) findViewById(R.id.wv_endMinute);

        rv_week = (RecyclerView) findViewById(R.id.rv_week);
        // Four columns, so the seven weekdays fill two rows of four and three.
        rv_week.setLayoutManager(new GridLayoutManager(this, 4));
        mAdapter = new ArrangeWeekAdapter(null);
        rv_week.setAdapter(mAdapter);

        rv_source = (RecyclerView) findViewById(R.id.rv_source);
        rv_source.setLayoutManager(new GridLayoutManager(this, 4));
        mAdapterSource = new ArrangeSourceAdapter(null);
        rv_source.setAdapter(mAdapterSource);

        // Index i holds hour i (and minute i below), so a wheel index equals its time value, which
        // lets setSeletion take the current hour and minute directly.
        List<String> hourList = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            String time = DateUtils.fillZero(i);
            hourList.add(time);
        }

        List<String> minutesList = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            String time = DateUtils.fillZero(i);
            minutesList.add(time);
        }

        wv_startHour.setItems(hourList);
        wv_startMinute.setItems(minutesList);
        wv_endHour.setItems(hourList);
        wv_endMinute.setItems(minutesList);

        // Start and end wheels are both preset to the current time, so the initial range has zero
        // length. The wheel listeners are attached only in initListener, so these presets do not
        // reach getSelectResult through them.
        int hour = DateUtils.getHour(new Date());
        int minute = DateUtils.getMinute(new Date());

        wv_startHour.setSeletion(hour);
        wv_startMinute.setSeletion(minute);
        wv_endHour.setSeletion(hour);
        wv_endMinute.setSeletion(minute);


        // Keys run from "1" for Monday to "7" for Sunday; onClick joins these keys into the
        // applyWeek value sent to the server.
        List<WeekModel> weekList = new ArrayList<>();

        WeekModel model1 = new WeekModel();
        model1.setWeek("周一");
        model1.setWeekKey("1");
        model1.setSelected(false);
        weekList.add(model1);

        WeekModel model2 = new WeekModel();
        model2.setWeek("周二");
        model2.setWeekKey("2");
        model2.setSelected(false);
        weekList.add(model2);

        WeekModel model3 = new WeekModel();
        model3.setWeek("周三");
        model3.setWeekKey("3");
        model3.setSelected(false);
        weekList.add(model3);

        WeekModel model4 = new WeekModel();
        model4.setWeek("周四");
        model4.setWeekKey("4");
        model4.setSelected(false);
        weekList.add(model4);

        WeekModel model5 = new WeekModel();
        model5.setWeek("周五");
        model5.setWeekKey("5");
        model5.setSelected(false);
        weekList.add(model5);

        WeekModel model6 = new WeekModel();
        model6.setWeek("周六");
        model6.setWeekKey("6");
        model6.setSelected(false);
        weekList.add(model6);

        WeekModel model7 = new WeekModel();
        model7.setWeek("周日");
        model7.setWeekKey("7");
        model7.setSelected(false);
        weekList.add(model7);

        mAdapter.setNewData(weekList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

        mCommonBack.setOnClickListener(this);
        mTv_save.setOnClickListener(this);

        // All four wheels share one handler that rereads every wheel, so moving any wheel
        // re-evaluates the whole range.
        wv_startHour.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                getSelectResult();
            }
        });

        wv_startMinute.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                getSelectResult();
            }
        });

        wv_endHour.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                getSelectResult();
            }
        });

        wv_endMinute.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                getSelectResult();
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Selection state lives in the WeekModel itself; the cell is restyled directly
                // through getViewByPosition instead of notifying the adapter, and the save path
                // reads isSelected back from the adapter data.
                if (adapter != null && adapter.getItem(position) != null) {
                    WeekModel model = (WeekModel) adapter.getItem(position);

                    if (model != null) {
                        if (!model.isSelected()) {
                            model.setSelected(true);

                            // Selected style is a blue filled background with white text; the else
                            // branch restores the grey outlined background with dark text.
                            Objects.requireNonNull(adapter.getViewByPosition(rv_week, position, R.id.tv_week)).setBackground(ContextCompat.getDrawable(AddArrangeActivity.this, R.drawable.shape_blue_solid5));
                            ((TextView) (Objects.requireNonNull(adapter.getViewByPosition(rv_week, position, R.id.tv_week)))).setTextColor(ContextCompat.getColor(AddArrangeActivity.this, R.color.white));
                        } else {
                            model.setSelected(false);

                            Objects.requireNonNull(adapter.getViewByPosition(rv_week, position, R.id.tv_week)).setBackground(ContextCompat.getDrawable(AddArrangeActivity.this, R.drawable.shape_eeeeee_stoke5));
                            ((TextView) (Objects.requireNonNull(adapter.getViewByPosition(rv_week, position, R.id.tv_week)))).setTextColor(ContextCompat.getColor(AddArrangeActivity.this, R.color.gray_333333));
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
            case R.id.rightToolbarTtitle:

                // The same hour and minute check is repeated here because the fields may hold values
                // that were never checked, such as when the end wheel was moved after a valid
                // preview.
                if (!StringUtils.isEmpty(mSelectedStartHour) && !StringUtils.isEmpty(mSelectedEndHour) && (Integer.valueOf(mSelectedStartHour) > Integer.valueOf(mSelectedEndHour)
                        || (Integer.parseInt(mSelectedStartHour) == Integer.parseInt(mSelectedEndHour) && Integer.parseInt(mSelectedStartMinute) > Integer.parseInt(mSelectedEndMinute)))) {
                    ToastUtil.showMessage("开始时间不能大于结束时间哦");
                    return;
                }

                // The slot grid is filled only by a successful calculateTimeList response, so
                // saving needs at least one slot preview first.
                if (mAdapterSource.getData().size() <= 0) {
                    ToastUtil.showMessage("请选择号源时段，生成号源");
                    return;
                }

                // selectedList is used only for its size; the keys themselves are built in
                // selectedKey.
                List<String> selectedList = new ArrayList<>();
                String selectedKey = "";
                /*获取选中的星期的键值，转成逗号分割，例如：1，2*/
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (mAdapter.getData().get(i).isSelected()) {
                        selectedList.add(mAdapter.getData().get(i).getWeekKey());
                        selectedKey = selectedKey + mAdapter.getData().get(i).getWeekKey() + ",";
                    }
                }
                if (selectedList.size() > 0) {
                    // startTime and endTime are set only after a wheel selection passes the time
                    // check. If the wheels were never moved, saving returns silently with no
                    // message.
                    if (StringUtils.isEmpty(startTime) || StringUtils.isEmpty(endTime)) {
                        return;
                    }

                    if (selectedKey.endsWith(",")) {
                        selectedKey = selectedKey.substring(0, selectedKey.length() - 1);
                    }

                    // addArrange sends the startTime and endTime fields, not the current wheel
                    // items.
                    addArrange(selectedKey);
                } else {
                    ToastUtil.showMessage("请选择应用星期");
                }

                break;
        }
    }

    /**
     * Reads all four wheels, rejects a start later than the end, and otherwise stores the range
     * and requests a slot preview when the range is at least one slot long.
     */
    private void getSelectResult() {

        mSelectedStartHour = wv_startHour.getSeletedItem();
        mSelectedStartMinute = wv_startMinute.getSeletedItem();
        mSelectedEndHour = wv_endHour.getSeletedItem();
        mSelectedEndMinute = wv_endMinute.getSeletedItem();

        // 输出结果
        String timeStr = mSelectedStartHour + ":" + mSelectedStartMinute + " -- " + mSelectedEndHour + ":" + mSelectedEndMinute;
        LogUtil.e("====  0000000   timeStr = " + timeStr);

        if (!StringUtils.isEmptyWithNullStr(mSelectedStartHour) && !StringUtils.isEmptyWithNullStr(mSelectedEndHour)) {

            // Hours are compared first. With equal hours the minutes decide, so 09:30 to 09:10 is
            // rejected here.
            if (Integer.valueOf(mSelectedStartHour) > Integer.valueOf(mSelectedEndHour)
                    || (Integer.parseInt(mSelectedStartHour) == Integer.parseInt(mSelectedEndHour) && Integer.parseInt(mSelectedStartMinute) > Integer.parseInt(mSelectedEndMinute))) {
                ToastUtil.showMessage("开始时间不能大于结束时间哦");
                rv_source.setVisibility(View.GONE);
            } else {
                // Example: wheels at 08, 00, 09, 30 give startTime "08:00" and endTime "09:30".
                startTime = mSelectedStartHour + ":" + mSelectedStartMinute;
                endTime = mSelectedEndHour + ":" + mSelectedEndMinute;

                // With the example above the count is 90 minutes; with timeInterval "30" that
                // passes, while 08:00 to 08:20 gives 20 and hides the slot grid.
                int TimeInterval = DateUtils.getMinuteCount(startTime, endTime, DateUtils.TIME_FORMAT_DATE2);

                // 号源时长尚未获取时不计算号源
                if (!StringUtils.isEmptyWithNullStr(timeInterval) && TimeInterval >= Integer.parseInt(timeInterval)) {
                    getCalculateTimeList(startTime, endTime);
                    // The grid is shown at once, before the reply; the success callback shows it
                    // again after loading the slots.
                    rv_source.setVisibility(View.VISIBLE);
                } else {
                    rv_source.setVisibility(View.GONE);
                }

            }
        }
    }

    /**
     * On success the reply is parsed into ArrangeWorkDayModel, its slot length is kept as a string
     * and the heading above the slot grid is filled with it. A null parse result leaves
     * timeInterval and the heading unchanged.
     */
    public void getInquirySourceTimeInterval(String deptId, String inquiryId) {
        WorkSourceCtrl.getInquirySourceTimeInterval(deptId, inquiryId, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String t, String result, String msg) {
                ArrangeWorkDayModel model = FastJsonUtil.getObject(t, ArrangeWorkDayModel.class);
                if (model != null) {
                    timeInterval = String.valueOf(model.getTimeInterval());
                    tv_sourceDes.setText(String.format("根据单号源时长(%s分钟)，将生成以下号源：", timeInterval));
                }
            }

            @Override
            protected void onAPIFailure(String code, String result, String msg) {
                ToastUtil.showMessage(result, SConstant.LongToastTime);
            }
        });
    }

    /**
     * The parameters shadow the fields of the same name; timeInterval is read from the field. The
     * reply's list is a JSON string parsed into slot labels, and an empty or missing list leaves
     * the previous slots in place.
     */
    public void getCalculateTimeList(String startTime, String endTime) {
        ArrangeManageCtrl.calculateTimeList(startTime, endTime, timeInterval, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String t, String result, String msg) {
                CommonOutPageModel model = FastJsonUtil.getObject(t, CommonOutPageModel.class);

                if (model != null && !StringUtils.isEmpty(model.getList())) {

                    List<String> list = FastJsonUtil.getListObjects(model.getList(), String.class);

                    mAdapterSource.setNewData(list);
                    mAdapterSource.notifyDataSetChanged();
                    rv_source.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void onAPIFailure(String code, String result, String msg) {
                ToastUtil.showMessage(result);
            }
        });
    }

    /**
     * The progress dialog is dismissed on both callbacks: after handling on success, and before
     * the toast on failure.
     */
    public void addArrange(String applyWeek) {
        showProgressDialog();

        ArrangeManageCtrl.addArrange(deptId, inquiryId, startTime, endTime, applyWeek, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String t, String result, String msg) {
                AddArrangeModel model = FastJsonUtil.getObject(t, AddArrangeModel.class);
                if (model != null) {
                    // A null model is neither a conflict nor a success, so the screen stays open
                    // with no message.
                    if (model.isHasConflict()) {
                        // The conflicting entries are placed inside a font tag to highlight them
                        // in the dialog text.
                        String message = "该时间段与已排班时间<font color='#4785ff'>" + model.getConflictList() + "</font>冲突，请重新设置排班。";
                        showConflictWeek(message);
                    } else {
                        // Closing the screen without a result; the caller gets no data back from
                        // here.
                        finish();
                    }
                }

                dismissProgressDialog();
            }

            @Override
            protected void onAPIFailure(String code, String result, String msg) {
                dismissProgressDialog();
                ToastUtil.showMessage(result, SConstant.LongToastTime);
            }
        });
    }

    private void showConflictWeek(String message) {
        // The dialog cannot be cancelled by back or outside touch, so one of its buttons must be
        // used; both only dismiss it and leave the user on this screen to change the schedule.
        final CustomDialog customDialog = new CustomDialog(this, "", message, "确定", true, false);
        customDialog.show();
        customDialog.setCancelable(false);
        customDialog.setCanceledOnTouchOutside(false);

        customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                if (null != customDialog) {
                    customDialog.dismiss();
                }
            }

            @Override
            public void doCancel() {
                if (null != customDialog) {
                    customDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {

        // Unregistering before super.onDestroy stops EventBus from delivering to a destroyed
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

    /**
     * As a sticky subscriber it also receives a KickedOffEvent posted before registration. Despite
     * the method name, no threadMode is given, so EventBus's default posting-thread delivery
     * applies; the handler only removes the sticky event so it is not delivered again.
     */
    @Subscribe(sticky = true)
    public void onEventMainThread(KickedOffEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
    }
}
