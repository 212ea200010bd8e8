/*
 * Draws a per-day count chart for a date range and lets the user change the range with two date
 * pickers. init picks the first range from the service_type extra, builds the pickers and attaches
 * the presenter. initView writes that range into the start and end TextViews and styles the
 * CombinedChart, and initData then requests data for it. From then on the two TextViews hold the
 * current range: each picker checks a new date against the other TextView, writes it and requests
 * data again. showServiceReportList turns the returned list into one value per day and draws them
 * as bars with a line over them.
 */
package com.evlalor.xkdoctor.view.home;

import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.config.CommonMethod;
import com.evlalor.xkdoctor.model.ServiceReportModel;
import com.evlalor.xkdoctor.presenter.ServiceReportPresenter;
import com.evlalor.xkdoctor.utils.DateUtils;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.IView.IServiceReportView;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ServiceReportActivity extends BaseAppCompatActivity implements IServiceReportView, View.OnClickListener {

    private ServiceReportPresenter mPresenter;
    private CombinedChart combinedChart;
    private BarData mBarData;
    private View mCommonBack;
    private TextView mTv_startTime;
    private TextView mTv_endTime;
    private TimePickerView mStartTimePicker;
    private TimePickerView mEndTimePicker;
    /**
     * Start of the range set in init: today, this week's Monday or this month's first day,
     * depending on service_type. mCurrentDay holds the matching end.
     */
    private String thisWeekFirst; //起始日期
    private String mCurrentDay;  //结束日期
    private XAxis xAxis;//x轴
    private YAxis leftAxis;//左边的y轴
    private YAxis rightAxis;//右边的Y轴
    private Legend legend;//图例

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_report);

        init();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void init() {

        // "todayService" gives a one-day range of today, and "weekService" runs from Monday of
        // this week to today. Any other non-empty value covers this month from its start day to
        // its end day. With a missing or empty extra, both range fields stay null.
        String service_type = getIntent().getStringExtra("service_type");
        if (!StringUtils.isEmpty(service_type)) {
            if (service_type.equals("todayService")) {
                thisWeekFirst = DateUtils.DATE_FORMAT_DATE(new Date());
                mCurrentDay = DateUtils.DATE_FORMAT_DATE(new Date());
            } else if (service_type.equals("weekService")) {
                thisWeekFirst = CommonMethod.getMondayOfThisWeek();
                mCurrentDay = DateUtils.DATE_FORMAT_DATE(new Date());
            } else {
                thisWeekFirst = DateUtils.getThisMonthStartDay();
                mCurrentDay = DateUtils.getThisMonthEndDay();
            }
        }

        // The presenter is attached here and detached in onDestroy; getReportData calls are made
        // between the two.
        mPresenter = new ServiceReportPresenter();
        mPresenter.attachView(this);
        mPresenter.setContext(this);

        // The start picker opens on the range start; if that string does not parse to a date, the
        // Calendar keeps the current time.
        Calendar startDate = Calendar.getInstance();
        Date date = DateUtils.stringYYYYMMDDToDate(thisWeekFirst);
        if (date != null) {
            startDate.setTime(date);
        }

        Calendar startOriginal = Calendar.getInstance();
        startOriginal.set(1900, 1, 1);
        Calendar endOriginal = Calendar.getInstance();
        endOriginal.set(2070, 1, 1);

        mStartTimePicker = new TimePickerView.Builder(ServiceReportActivity.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                // The picked date is formatted into the same string form the TextViews hold, so it
                // can be compared and sent directly.
                String curDate = DateUtils.DATE_FORMAT_DATE(date);
                if (!StringUtils.isEmptyWithNullStr(curDate)) {

                    // A new start is accepted when diffSmall passes against the current end text
                    // or when the two strings are equal. In either case the TextView is updated
                    // before the request, so getReportData reads the new pair.
                    if (DateUtils.diffSmall(curDate, mTv_endTime.getText().toString(), DateUtils.DATE_FORMAT_DATE)) {
                        mTv_startTime.setText(curDate);
                        mPresenter.getReportData(mTv_startTime.getText().toString(), mTv_endTime.getText().toString());
                    } else if (curDate.equals(mTv_endTime.getText().toString())) {
                        mTv_startTime.setText(curDate);
                        mPresenter.getReportData(mTv_startTime.getText().toString(), mTv_endTime.getText().toString());
                    } else {
                        // Otherwise a toast is shown, the start text stays unchanged and no
                        // request is made.
                        ToastUtil.showMessage("开始日期不能大于结束日期哦");
                    }
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("")
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(ContextCompat.getColor(this, R.color.blue_4785ff))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(this, R.color.blue_4785ff))//取消按钮文字颜色
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                .setDate(startDate)// 如果不设置的话，默认是系统时间
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .build();

        // The end picker always opens on the current date rather than on mCurrentDay; in month
        // mode, for example, it opens on today rather than on the month's last day.
        Calendar endDate = Calendar.getInstance();


        mEndTimePicker = new TimePickerView.Builder(ServiceReportActivity.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                String curDate = DateUtils.DATE_FORMAT_DATE(date);
                if (!StringUtils.isEmptyWithNullStr(curDate)) {
                    // Mirrors the start check with the arguments swapped: the picked end is tested
                    // against the current start text, and a date equal to the start is also
                    // accepted.
                    if (DateUtils.diffSmall(mTv_startTime.getText().toString(), curDate, DateUtils.DATE_FORMAT_DATE)) {
                        mTv_endTime.setText(curDate);
                        mPresenter.getReportData(mTv_startTime.getText().toString(), mTv_endTime.getText().toString());
                    } else if (curDate.equals(mTv_startTime.getText().toString())) {
                        mTv_endTime.setText(curDate);
                        mPresenter.getReportData(mTv_startTime.getText().toString(), mTv_endTime.getText().toString());
                    } else {
                        ToastUtil.showMessage("开始日期不能大于结束日期哦");
                    }
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("")
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(ContextCompat.getColor(this, R.color.blue_4785ff))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(this, R.color.blue_4785ff))//取消按钮文字颜色
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                .setDate(endDate)// 如果不设置的话，默认是系统时间
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .build();

    }

    @Override
    protected void initView() {

        setImmerseLayout();
        setBottomBar();
        mCommonBack = findViewById(R.id.common_back);
        TextView httpTitle = (TextView) findViewById(R.id.common_title);
        httpTitle.setVisibility(View.VISIBLE);
        httpTitle.setText("服务报表");


        mTv_startTime = (TextView) findViewById(R.id.tv_StartTime);
        mTv_endTime = (TextView) findViewById(R.id.tv_EndTime);

        // After init, the range lives only in these two TextViews; initData, both pickers and
        // showServiceReportList all read it back from them.
        mTv_startTime.setText(thisWeekFirst);
        mTv_endTime.setText(mCurrentDay);
        //得到这个对象
        combinedChart = (CombinedChart) findViewById(R.id.chart1);
        //对这个对象进行一些初始化&样式设置
        legend = combinedChart.getLegend();
        legend.setEnabled(false);
        xAxis = combinedChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // With a minimum of -0.5 and a granularity of 1, data at integer x indices 0, 1, 2 and so
        // on sits centered with half a unit of room on the left; generateBarData sets the matching
        // +0.5 maximum.
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setGranularity(1f);
        leftAxis = combinedChart.getAxisLeft();
        rightAxis = combinedChart.getAxisRight();
        // Both y axes start at zero so the bars rise from a zero baseline.
        leftAxis.setAxisMinimum(0f);
        rightAxis.setAxisMinimum(0f);


        //是否在Bar上方就显示值，默认是true，建议使用此默认
        combinedChart.setDrawValueAboveBar(true);

        //是否绘制背景方格
        combinedChart.setDrawGridBackground(false);
        //是否绘制边框
        combinedChart.setDrawBorders(false);

        Description description = new Description();
        description.setEnabled(false);

        //设置描述
        combinedChart.setDescription(description);
        //右边隐藏的有点多余，所以直接给隐藏了
        rightAxis.setEnabled(false);

        //不画网格线，只保留坐标轴线，这样看起来更清爽一些
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(true);

        rightAxis.setDrawGridLines(false);

        //以下设置屏蔽掉双击和缩放事件。
        combinedChart.setPinchZoom(false);
        // Pinch, double-tap and both axis scales are disabled, so the x zoom applied in
        // showServiceReportList is the only zoom the chart gets.
        combinedChart.setDoubleTapToZoomEnabled(false);
        combinedChart.setScaleYEnabled(false);
        combinedChart.setScaleXEnabled(false);

        //设置文本字体颜色为白色，默认情况下是黑色
        leftAxis.setTextColor(Color.WHITE);
        //设置无数据时显示数据
        combinedChart.setNoDataText("暂无数据");

        //设置Draw的顺序，先画柱状图，再画折线图
        combinedChart.setDrawOrder(new CombinedChart.DrawOrder[]{CombinedChart.DrawOrder.BAR,
                CombinedChart.DrawOrder.LINE});
    }

    /**
     * Per-label x zoom factor used by scaleNum.
     */
    private float scalePercent = 0.13333334f;

    /**
     * Multiplies the label count by scalePercent to get the x zoom; for example, 15 daily labels
     * give about 2.0 and 7 labels give about 0.93.
     */
    private float scaleNum(int size) {
        return size * scalePercent;
    }


    @Override
    protected void initData() {
         // Requests data for whatever range initView wrote into the TextViews, so this must run
         // after initView.
         mPresenter.getReportData(mTv_startTime.getText().toString(), mTv_endTime.getText().toString());
    }

    @Override
    protected void initListener() {

        mCommonBack.setOnClickListener(this);
        mTv_startTime.setOnClickListener(this);
        mTv_endTime.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        // Tapping either date TextView shows its picker; both pickers were built in init, so they
        // exist by the time any click arrives.
        switch (v.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
            case R.id.tv_StartTime:
                mStartTimePicker.show();
                break;
            case R.id.tv_EndTime:
                mEndTimePicker.show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter that init attached, after the base class has run its own
        // teardown.
        mPresenter.detachView();
    }


    @Override
    public void showServiceReportList(List<ServiceReportModel> list) {

        // Parallel lists: index i in both stands for day i counted from the start date, holding
        // that day's count and its axis label.
        List<Integer> entryList = new ArrayList<>();
        List<String> labelsList = new ArrayList<>();

        // Counts the days in the range with both ends included. If the helper reports 2 days
        // between start and end, days is 3 and the loop makes three slots, while equal start and
        // end give one slot.
        int days = DateUtils.differentDaysByMillisecond(DateUtils.stringYYYYMMDDToDate(mTv_startTime.getText().toString()), DateUtils.stringYYYYMMDDToDate(mTv_endTime.getText().toString())) + 1;

        for (int i = 0; i < days; i++) {

            // Day i is the start text plus i days, formatted back into the string form that report
            // dates are compared against.
            Date mNewStartDate = DateUtils.getAddNDayResultByYMD(mTv_startTime.getText().toString(), i);

            String mTv_StartTime = DateUtils.DATE_FORMAT_DATE(mNewStartDate);

            labelsList.add(DateUtils.formatMs(mTv_StartTime));
            boolean isUpload = false;
            // Linear search for the report whose date equals this day; the first match wins, and
            // any later duplicates for the same day are ignored.
            for (int j = 0; j < list.size(); j++) {
                if (mTv_StartTime.equals(list.get(j).getDate())) {
                    isUpload = true;
                    // The count arrives as a string, and Integer.parseInt throws
                    // NumberFormatException if it is not a plain integer.
                    entryList.add(Integer.parseInt(list.get(j).getCount()));
                    break;
                }
            }

            // Days with no report get 0, so entryList always holds exactly days values and stays
            // aligned with labelsList.
            if (!isUpload) {
                entryList.add(0);
            }

        }

        //修改横坐标值
        xAxis.setValueFormatter(new IndexAxisValueFormatter(labelsList));
        //修改横坐标标签数量
        xAxis.setLabelCount(labelsList.size());

        // The x zoom grows with the label count, so more days get a wider chart. refresh applies
        // the matrix to the viewport without invalidating, and the redraw happens at the end of
        // this method.
        Matrix mMatrix = new Matrix();
        // x轴放大scale倍,y轴不变
        mMatrix.postScale(scaleNum(labelsList.size()), 1f);
        // 在图表动画显示之前进行缩放
        combinedChart.getViewPortHandler().refresh(mMatrix, combinedChart, false);
        // A CombinedData holds one data object per chart type, so setting line data and then bar
        // data keeps both. The draw order set in initView paints the bars first and the line on
        // top.
        CombinedData data = new CombinedData();
        data.setData(generateLineData(entryList, ""));

        // generateBarData also sets the x axis maximum as a side effect, which is why it runs
        // again for each new list.
        data.setData(generateBarData(entryList, ""));
        combinedChart.setData(data);
        // notifyDataSetChanged recomputes axis ranges from the new data and invalidate redraws the
        // chart; without these two calls the chart keeps its previous picture.
        combinedChart.notifyDataSetChanged();
        combinedChart.invalidate();
    }

    /**
     * Maps each count to an Entry at x = index on the left axis; for example, entryList [4, 0, 2]
     * becomes the points (0,4), (1,0) and (2,2).
     */
    private LineData generateLineData(List<Integer> entryList, String yAxistitle) {
        /** 折线图 **/
        //这里的entries就是数据点了
        ArrayList<Entry> entries = new ArrayList<>();
        int size = entryList.size();
        for (int i = 0; i < size; i++) {
            //除了这样方式，还可以用Entry(float x, float y, Drawable icon)
            entries.add(new Entry(i, entryList.get(i)));
        }


        //entries是点集合，得到一个LineDataSet,代表是一组（这里是一条）数据了
        LineDataSet set1 = new LineDataSet(entries, yAxistitle);

        //获得Dataset 后就是一些属性设置
        set1.setColor(ContextCompat.getColor(this, R.color.c60_4785ff));
        set1.setLineWidth(1.2f);
        set1.setCircleColor(ContextCompat.getColor(this, R.color.c60_4785ff));
        set1.setCircleColors(ContextCompat.getColor(this, R.color.c60_4785ff));
        set1.setCircleHoleColor(ContextCompat.getColor(this, R.color.c60_4785ff));
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        // Point values are turned off for the line, so only the bar values are drawn as numbers.
        set1.setDrawValues(false);

        LineData data = new LineData(set1);
        data.setValueTextSize(10f);
        // "%.0f" rounds the float to a whole-number string; for example, 3.0 is shown as "3".
        data.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return String.valueOf(String.format("%.0f", value));
            }
        });//显示为整数
        return data;
    }

    //柱状图数据
    private BarData generateBarData(List<Integer> entryList, String yAxistitle) {
        /** 柱形图 **/
        ArrayList<BarEntry> entries1 = new ArrayList<>();
        // Uses the same index-to-x mapping as the line, so each bar sits under its line point.
        int size = entryList.size();

        for (int i = 0; i < size; i++) {
            //BarEntry的第二个float参数表示高度值
            entries1.add(new BarEntry(i, entryList.get(i)));
        }

        BarDataSet barDataSet1 = new BarDataSet(entries1, yAxistitle);
        barDataSet1.setColor(ContextCompat.getColor(this, R.color.c60_4785ff));
        barDataSet1.setValueTextColor(ContextCompat.getColor(this, R.color.gray_333333));
        barDataSet1.setAxisDependency(YAxis.AxisDependency.LEFT);
        BarData data = new BarData(barDataSet1);
        data.setValueTextSize(10f);
        // Each bar is 0.3 x units wide, which leaves a gap between neighbouring indices that are
        // one unit apart.
        data.setBarWidth(0.3f);//设置barwidth，一个柱子的宽度

        // The right edge is the last index plus 0.5, matching the -0.5 minimum; for example, 3
        // days give an x range of -0.5 to 2.5.
        xAxis.setAxisMaximum(data.getXMax() + 0.5f);
        // Bar values are drawn above each bar, because initView set setDrawValueAboveBar, and they
        // show as whole numbers through the same "%.0f" rounding.
        data.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry,
                                            int dataSetIndex, ViewPortHandler viewPortHandler) {
                return String.valueOf(String.format("%.0f", value));
            }
        });//显示为整数
        return data;
    }


}
