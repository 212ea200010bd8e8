/*
 * Shows a paged list of executed follow-up tasks for one chosen month. The month picker,
 * pull-to-refresh, load-more and onResume all set pageIndex_yi and call YiBen. YiBen asks
 * Task_Presenter.findExecutedTask for that page of curapplyTime. The response handler fills
 * listYiBann, the same list the adapter shows, works out the last page from the total count, and
 * turns load-more on or off. Tapping a row opens either the patient record or an H5 page picked by
 * task type and questionnaire code.
 */
package com.example.mylibraryslow.main.task;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mylibraryslow.R;
import com.example.mylibraryslow.SlowSingleBean;
import com.example.mylibraryslow.base.BaseFragment;
import com.example.mylibraryslow.browser.UrlH5Config;
import com.example.mylibraryslow.http.GsonUtils;
import com.example.mylibraryslow.http.SubscriberNetWork;
import com.example.mylibraryslow.main.patientinfo.Patient_infoActivity;
import com.github.lazylibrary.util.ToastUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.AutoLinearLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class Task_YiBan_Fragment extends BaseFragment {
    RecyclerView renwuYibanRecyclerView;
    RenWuAdapter RenWuAdapter_yi;
    AutoLinearLayout renwu_yiban_ll;

    /**
     * Backing list shared by reference with RenWuAdapter_yi; it is changed in place and then the
     * adapter is notified.
     */
    List<RenWuDaiBean.ListBean> listYiBann;

    /**
     * One-based page number of the next or most recent request; a failed load-more rolls it back.
     */
    private int pageIndex_yi = 1;
    /**
     * Last page number, computed from the server's total count after each response; 0 when the
     * count is 0.
     */
    private int pageIndex_yi_max = 1;
    private int pageSize = 10;
    TextView ybtv,dbtv,yiban_yue_tv;
    SmartRefreshLayout refreshLayout;

    private TimePickerView pvTimestart;//开始时间选择器
    /**
     * Month parameter sent to the server, produced by DateUtils.formatDefaultymstr; it starts at
     * the current month.
     */
    String curapplyTime = "";

    Task_Presenter task_presenter;

    public static Task_YiBan_Fragment newInstance() {
        Task_YiBan_Fragment yFragment = new Task_YiBan_Fragment();
        Bundle args = new Bundle();
        yFragment.setArguments(args);
        return yFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only binds view fields here; listeners and data wait for onViewCreated, so the views
        // exist before any of them are used.
        View view = inflater.inflate(R.layout.fragment_task_yiban, container, false);
        renwuYibanRecyclerView = (RecyclerView) view.findViewById(R.id.renwu_yiban_RecyclerView);
        renwu_yiban_ll = (AutoLinearLayout) view.findViewById(R.id.renwu_yiban_ll);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refresh_layout);
        dbtv = (TextView) view.findViewById(R.id.danbantv);
        ybtv = (TextView) view.findViewById(R.id.yibantv);
        yiban_yue_tv = (TextView) view.findViewById(R.id.yiban_yue_tv);
        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initCreate runs only after onCreateView has set every view field, so the setup hooks can
        // use them.
        initCreate();
    }

    @Override
    protected void init() {
        task_presenter = new Task_Presenter();
        //时间选择器
        pvTimestart = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The label uses the display format and the request uses formatDefaultymstr, so
                // the two strings can differ for the same month.
                yiban_yue_tv.setText(DateUtils.formatDefaultym(date));
                curapplyTime = DateUtils.formatDefaultymstr(date);
                Calendar calendar = Calendar.getInstance();//可以对每个时间域单独修改
                calendar.setTime(date);
                // Passes the chosen date back to the picker so it reopens on that month rather
                // than on today.
                pvTimestart.setDate(calendar);

                // A new month discards all loaded rows and restarts at page 1, so rows from
                // different months never mix.
                listYiBann.clear();
                RenWuAdapter_yi.notifyDataSetChanged();
                pageIndex_yi = 1;
                YiBen();
            }
        }).setType(new boolean[]{true, true, false, false, false, false}).build();
        // Sets the picker, the label and curapplyTime to the current month so the first request
        // has a month to send.
        Calendar calendar = Calendar.getInstance();//可以对每个时间域单独修改
        pvTimestart.setDate(calendar);
        curapplyTime = DateUtils.formatDefaultymstr(calendar.getTime());
        yiban_yue_tv.setText(DateUtils.formatDefaultym(calendar.getTime()));


        renwu_yiban_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvTimestart.show();
            }
        });

    }

    @Override
    protected void initView() {
        listYiBann = new ArrayList<>();


        // The adapter gets listYiBann itself, so addAll and clear on the list show up after a
        // notify call.
        RenWuAdapter_yi = new RenWuAdapter(listYiBann, "1");
        RenWuAdapter_yi.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows are read from the adapter's own data at the tapped position, which after
                // setNewData is listYiBann.
                RenWuDaiBean.ListBean listBean = (RenWuDaiBean.ListBean) adapter.getData().get(position);

                // Two child views react to taps: one opens the patient record by archive id, the
                // other opens the task content.
                if (view.getId()==R.id.rwadapter_denan){
                    Patient_infoActivity.toActivitywithid(getActivity(), listBean.getArchiveId());
                }else   if (view.getId()==R.id.rwadapter_AutoRelativeLayout){
                    // Task type "1" opens a questionnaire; type "2" opens the education detail and
                    // type "3" the health message page. Any other type does nothing.
                    if ("1".equals(listBean.getTaskType())) {//量表
                        // Only questionnaire type "1" or codes 0004 to 0007 open an H5 page; any
                        // other questionnaire only shows a "in development" toast.
                        if ("1".equals(listBean.getQuestionnaireType()) ||
                                ("2".equals(listBean.getQuestionnaireType()) && "platformQuestionnaire0004".equals(listBean.getQuestionnaireCode())) ||
                                "platformQuestionnaire0004".equals(listBean.getQuestionnaireCode())||
                                "platformQuestionnaire0005".equals(listBean.getQuestionnaireCode())||
                                "platformQuestionnaire0006".equals(listBean.getQuestionnaireCode())||
                                "platformQuestionnaire0007".equals(listBean.getQuestionnaireCode())) {
                            // Each code picks its own H5 route, but all of them send the same
                            // parameter set taken from the row.
                            if ("platformQuestionnaire0004".equals(listBean.getQuestionnaireCode())){
                                Map<String, Object> mapH5 = new HashMap<>();
                                // detail "false" and status "0" are fixed values and are sent even
                                // from this executed-task list.
                                mapH5.put("detail", "false");// 是否详情
                                mapH5.put("status", "0");//未执行0 已执行1  查看2
                                mapH5.put("id", listBean.getPatientManagePlanContentDetailId());
                                mapH5.put("executorContentId", listBean.getExecutorContentId());

                                mapH5.put("customQuestionnaireInfoId", listBean.getCustomQuestionnaireInfoId());
                                mapH5.put("archiveId", listBean.getArchiveId());//病历id
                                mapH5.put("textTitle", listBean.getExecutorContentName());// 标题
                                mapH5.put("planStatus", listBean.getStatus());// 任务状态

                                mapH5.put("questionnaireId", listBean.getQuestionnaireId());
                                mapH5.put("questionnaireCode", listBean.getQuestionnaireCode());
                                mapH5.put("questionnaireType", listBean.getQuestionnaireType());
                                UrlH5Config.toBrowser(getActivity(), "/doctor/road-follow-up", mapH5);
                            }else if ("platformQuestionnaire0005".equals(listBean.getQuestionnaireCode())){
                                Map<String, Object> mapH5 = new HashMap<>();
                                mapH5.put("detail", "false");// 是否详情
                                mapH5.put("status", "0");//未执行0 已执行1  查看2
                                mapH5.put("id", listBean.getPatientManagePlanContentDetailId());
                                mapH5.put("executorContentId", listBean.getExecutorContentId());
                                mapH5.put("customQuestionnaireInfoId", listBean.getCustomQuestionnaireInfoId());
                                mapH5.put("archiveId", listBean.getArchiveId());//病历id
                                mapH5.put("textTitle", listBean.getExecutorContentName());// 标题
                                mapH5.put("planStatus", listBean.getStatus());// 任务状态

                                mapH5.put("questionnaireId", listBean.getQuestionnaireId());
                                mapH5.put("questionnaireCode", listBean.getQuestionnaireCode());
                                mapH5.put("questionnaireType", listBean.getQuestionnaireType());
                                UrlH5Config.toBrowser(getActivity(), "/doctor/self-screening-copd", mapH5);
                            }else if ("platformQuestionnaire0006".equals(listBean.getQuestionnaireCode())){
                                Map<String, Object> mapH5 = new HashMap<>();
                                mapH5.put("detail", "false");// 是否详情
                                mapH5.put("status", "0");//未执行0 已执行1  查看2
                                mapH5.put("id", listBean.getPatientManagePlanContentDetailId());
                                mapH5.put("executorContentId", listBean.getExecutorContentId());

                                mapH5.put("customQuestionnaireInfoId", listBean.getCustomQuestionnaireInfoId());
                                mapH5.put("archiveId", listBean.getArchiveId());//病历id
                                mapH5.put("textTitle", listBean.getExecutorContentName());// 标题
                                mapH5.put("planStatus", listBean.getStatus());// 任务状态

                                mapH5.put("questionnaireId", listBean.getQuestionnaireId());
                                mapH5.put("questionnaireCode", listBean.getQuestionnaireCode());
                                mapH5.put("questionnaireType", listBean.getQuestionnaireType());
                                UrlH5Config.toBrowser(getActivity(), "/doctor/baseline-questionnaire-copd", mapH5);
                            }else if ("platformQuestionnaire0007".equals(listBean.getQuestionnaireCode())) {//日间嗜睡量表
                                Map<String, Object> mapH5 = new HashMap<>();
                                mapH5.put("detail", "false");// 是否详情
                                mapH5.put("status", "0");//未执行0 已执行1  查看2
                                mapH5.put("id", listBean.getPatientManagePlanContentDetailId());
                                mapH5.put("executorContentId", listBean.getExecutorContentId());
                                mapH5.put("customQuestionnaireInfoId", listBean.getCustomQuestionnaireInfoId());
                                mapH5.put("archiveId", listBean.getArchiveId());//病历id
                                mapH5.put("textTitle", listBean.getExecutorContentName());// 标题
                                mapH5.put("planStatus", listBean.getStatus());// 任务状态
                                mapH5.put("questionnaireId", listBean.getQuestionnaireId());
                                mapH5.put("questionnaireCode", listBean.getQuestionnaireCode());
                                mapH5.put("questionnaireType", listBean.getQuestionnaireType());
                                UrlH5Config.toBrowser(getActivity(), "/doctor/somnolence-scale", mapH5);
                            }
                            else{
                                // Questionnaire type "1" rows with none of the listed codes go to
                                // the same route as code 0004.
                                Map<String, Object> mapH5 = new HashMap<>();
                                mapH5.put("detail", "false");// 是否详情
                                mapH5.put("status", "0");//未执行0 已执行1  查看2
                                mapH5.put("id", listBean.getPatientManagePlanContentDetailId());
                                mapH5.put("executorContentId", listBean.getExecutorContentId());

                                mapH5.put("customQuestionnaireInfoId", listBean.getCustomQuestionnaireInfoId());
                                mapH5.put("archiveId", listBean.getArchiveId());//病历id
                                mapH5.put("textTitle", listBean.getExecutorContentName());// 标题
                                mapH5.put("planStatus", listBean.getStatus());// 任务状态

                                mapH5.put("questionnaireId", listBean.getQuestionnaireId());
                                mapH5.put("questionnaireCode", listBean.getQuestionnaireCode());
                                mapH5.put("questionnaireType", listBean.getQuestionnaireType());

                                UrlH5Config.toBrowser(getActivity(), "/doctor/road-follow-up", mapH5);
                            }

                        } else {
                            ToastUtils.showToast(getContext(), "开发中..");
                        }
                    } else if ("2".equals(listBean.getTaskType())) {//跳宣教

                        // Education pages need only the executor content id, passed as eduId.
                        Map<String, Object> mapH5 = new HashMap<>();
                        mapH5.put("eduId", listBean.getExecutorContentId());
                        UrlH5Config.toBrowser(getActivity(), "/patient/health-edu-detail-xuanjiao", mapH5);


                    } else if ("3".equals(listBean.getTaskType())) {//查看健康留言
                        // The health message page gets both the content id and the plan content
                        // detail id.
                        Map<String, Object> mapH5 = new HashMap<>();
                        mapH5.put("executorContentId", listBean.getExecutorContentId());
                        mapH5.put("patientManagePlanContentDetailId", listBean.getPatientManagePlanContentDetailId());
                        UrlH5Config.toBrowser(getActivity(), "/patient/health-message", mapH5);
                    }
                }
            }
        });
        renwuYibanRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter shows this no-data layout whenever listYiBann is empty.
        RenWuAdapter_yi.setEmptyView(View.inflate(getContext(), R.layout.common_nodata_slow, null));
        renwuYibanRecyclerView.setAdapter(RenWuAdapter_yi);

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Pull-to-refresh empties the list at once and then reloads page 1, so old rows don't stay
        // on screen while the request runs.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                listYiBann.clear();
                RenWuAdapter_yi.notifyDataSetChanged();
                pageIndex_yi = 1;
                YiBen();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number is increased before the request; if the request fails it is
                // rolled back, so the next load-more asks for the same page again.
                pageIndex_yi++;
                YiBen();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void YiBen() {
        // Each call asks for exactly one page for the current doctor, month and page size. Where a
        // response lands depends on the value of pageIndex_yi when it arrives.
        task_presenter.findExecutedTask(SlowSingleBean.getInstance().doctorId, pageIndex_yi, pageSize, curapplyTime,
                new SubscriberNetWork<Object>() {
                    @Override
                    public void showErrorInfo(String ex) {
                        // Rolls back a failed load-more but never drops below page 1; a failed
                        // refresh stays at 1.
                        if (pageIndex_yi > 1) {
                            pageIndex_yi--;
                        }
                        // Both spinners are always stopped, because the handler doesn't know
                        // whether a refresh or a load-more started the request.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void showNetResult(Object o) throws JSONException {
                        // onResume sets page 1 without clearing, so the clear here stops rows from
                        // an earlier load from being shown twice.
                        if (pageIndex_yi == 1) {
                            listYiBann.clear();
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();

                        // The mapped result is an untyped object, so it is written to JSON and
                        // read back as RenWuDaiBean.
                        Gson gson = new Gson();
                        String json = GsonUtils.getGson().toJson(o);
                        RenWuDaiBean renWuDaiBeanYi = gson.fromJson(json, RenWuDaiBean.class);

                        // The last page is the total count divided by the page size, rounded up.
                        // For example, 23 rows with a page size of 10 gives ceil(2.3) = 3.
                        pageIndex_yi_max = (int) Math.ceil((Double.valueOf(renWuDaiBeanYi.getCount()) * 1.0) / Integer.valueOf(pageSize));
                        if (pageIndex_yi == 1) {
                            listYiBann.addAll(renWuDaiBeanYi.getList());
                            RenWuAdapter_yi.setNewData(listYiBann);
                        } else {
                            // A page past the last one adds nothing, which guards against empty or
                            // stray pages.
                            if (pageIndex_yi <= pageIndex_yi_max) {
                                listYiBann.addAll(renWuDaiBeanYi.getList());
                                RenWuAdapter_yi.notifyDataSetChanged();
                            }
                        }

                        // At or past the last page load-more is turned off; for a count of 0 the
                        // last page is 0, so it is off from page 1.
                        if (pageIndex_yi >= pageIndex_yi_max) {//已到最后一页
                            refreshLayout.setEnableLoadMore(false);//启用加载更多(true)禁用加载更多
                        } else {
                            refreshLayout.setEnableLoadMore(true);//启用加载更多(true)禁用加载更多
                        }
                    }
                });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 each time the fragment returns to the foreground, so changes made on the
        // H5 pages show up.
        pageIndex_yi = 1;
        YiBen();
    }

    /**
     * Compares two dates in "yyyy-MM-dd" format. It returns 1 when the end is before the start and
     * shows a toast, 2 when they are equal, 3 when the end is later, and 0 when either date fails
     * to parse.
     */
    public int getTimeCompareSize(String startTime, String endTime) {
        int i = 0;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//输入日期的格式
        try {
            //开始时间
            Date date1 = df.parse(startTime);
            //结束时间
            Date date2 = df.parse(endTime);
            if (date2.getTime() < date1.getTime()) {
                i = 1;
                ToastUtils.showToast(getContext(), "结束时间小于开始时间");
            } else if (date2.getTime() == date1.getTime()) {
                i = 2;//"开始时间等于结束时间";
            } else if (date2.getTime() > date1.getTime()) {
                i = 3;//"结束时间大于开始时间";
            }
        } catch (ParseException e) {
            // A parse failure is only logged, and i keeps 0.
            e.printStackTrace();
        }
        return i;
    }


}
