/*
 * Shows the current doctor's pending tasks as a paged list filtered by a start and end date, and
 * opens the page that matches a task when its row is tapped. init builds the adapter, the
 * presenter and two date pickers, and initView attaches that adapter, so init must have run first.
 * The pickers, pull-to-refresh, load-more and onResume all share pageIndex_dai,
 * curapplyTime_dai_s, curapplyTime_dai_e and listDaiBan: each resets or advances them and then
 * calls DaiBan. DaiBan fetches one page, replaces or extends listDaiBan, posts the total count on
 * EventBus and turns load-more on or off.
 */
package com.example.mylibraryslow.main.task;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mylibraryslow.R;
import com.example.mylibraryslow.SlowSingleBean;
import com.example.mylibraryslow.base.BaseFragment;
import com.example.mylibraryslow.browser.Event;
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class Task_DaiBen_Fragment extends BaseFragment {


    AutoLinearLayout renwu_daiban_ll;
    SmartRefreshLayout refreshLayout;

    TextView yiban_dai_tv, yiban_dai_tv_e;
    RecyclerView renwuDaibanRecyclerView;
    RenWuAdapter renWuAdapter_dai;
    /**
     * Rows shown by the adapter. The list is cleared before each first-page load and grows by one
     * page on each load-more.
     */
    List<RenWuDaiBean.ListBean> listDaiBan;
    Task_Presenter task_presenter;


    /**
     * Start and end date pickers. Each reopens at its last accepted date, because its select
     * callback passes that date back through setDate.
     */
    private TimePickerView pvTimestart_dai, pvTimestart_dai_e;
    String curapplyTime = "";


    public static Task_DaiBen_Fragment newInstance() {
        Task_DaiBen_Fragment task_daiBen_fragment = new Task_DaiBen_Fragment();
        Bundle bundle = new Bundle();
        task_daiBen_fragment.setArguments(bundle);
        return task_daiBen_fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task_daiban, container, false);
        renwu_daiban_ll = view.findViewById(R.id.renwu_daiban_ll);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        yiban_dai_tv = view.findViewById(R.id.yiban_dai_tv);
        yiban_dai_tv_e = view.findViewById(R.id.yiban_dai_tv_e);

        renwuDaibanRecyclerView = view.findViewById(R.id.renwu_daiban_RecyclerView);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initCreate();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void init() {
        // listDaiBan is still null at this point, so the adapter only gets the list when DaiBan's
        // first page calls setNewData.
        renWuAdapter_dai = new RenWuAdapter(listDaiBan, "0");
        listDaiBan = new ArrayList<>();
        task_presenter = new Task_Presenter();

        //选择时间
        Calendar calendar_dai_s = Calendar.getInstance();
        // Start-date callback. The new start is checked against the end date shown in
        // yiban_dai_tv_e. If it is accepted, it is shown, stored, and used to reload from page 1.
        // The picker offers only year, month and day.
        pvTimestart_dai = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                //判断 起始时间不晚于 截至时间
                int abc = 0;
                // With no end date on screen there is nothing to compare, so abc stays 0 and the
                // date is accepted.
                if (!TextUtils.isEmpty(yiban_dai_tv_e.getText().toString())) {
                    abc = getTimeCompareSize(DateUtils.formatDefaultymd(date), yiban_dai_tv_e.getText().toString());
                }
                // Only result 1, an end earlier than the new start, is rejected. A result of 0
                // from a parse failure, 2 for the same day and 3 for a later end all pass. For
                // example, with the end showing day 10, picking day 11 returns 1, and the toast
                // from getTimeCompareSize is the only feedback.
                if (1 != abc) {
                    yiban_dai_tv.setText(DateUtils.formatDefaultymd(date));
                    curapplyTime_dai_s = DateUtils.formatDefaultymd(date);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    pvTimestart_dai.setDate(calendar);
                    // The filter has changed, so paging restarts at page 1 and the old rows are
                    // removed from the screen before the request returns.
                    pageIndex_dai = 1;
                    listDaiBan.clear();
                    renWuAdapter_dai.notifyDataSetChanged();
                    DaiBan();
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .build();
        //设置默认时间
        Calendar calendar_dai = Calendar.getInstance();
        pvTimestart_dai.setDate(calendar_dai);
        // Both filter bounds start as today's date. The text views are not filled here, so each
        // picker's check only runs once the other side shows text.
        curapplyTime_dai_s = DateUtils.formatDefaultymd(calendar_dai_s.getTime());

        //设置监听
        yiban_dai_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvTimestart_dai.show();
            }
        });

        // End-date callback, mirroring the start picker. Here getTimeCompareSize gets the shown
        // start and the new end, and a rejection returns early.
        pvTimestart_dai_e = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                //判断 起始时间不晚于 截至时间
                int abc = 0;
                if (!TextUtils.isEmpty(yiban_dai_tv.getText().toString())) {
                    abc = getTimeCompareSize(yiban_dai_tv.getText().toString(), DateUtils.formatDefaultymd(date));
                }

                if (1 == abc) {
                    return;
                }
                yiban_dai_tv_e.setText(DateUtils.formatDefaultymd(date));
                curapplyTime_dai_e = DateUtils.formatDefaultymd(date);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                pvTimestart_dai_e.setDate(calendar);
                pageIndex_dai = 1;
                listDaiBan.clear();
                renWuAdapter_dai.notifyDataSetChanged();
                DaiBan();

            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .build();
        //设置默认时间
        Calendar calendar_dai_ee = Calendar.getInstance();
        pvTimestart_dai_e.setDate(calendar_dai_ee);
        // curapplyTime_dai_e is formatted from calendar_dai_s, so the default end equals the
        // default start and the first load covers only today.
        curapplyTime_dai_e = DateUtils.formatDefaultymd(calendar_dai_s.getTime());

        //设置监听
        yiban_dai_tv_e.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvTimestart_dai_e.show();
            }
        });
    }

    @Override
    protected void initView() {
        // Row child clicks. The rwadapter_denan view opens the patient record by archiveId. The
        // row body opens an H5 page chosen by taskType and the questionnaire fields.
        renWuAdapter_dai.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which is listDaiBan once the first
                // page has loaded.
                if (adapter.getData() != null) {
                    RenWuDaiBean.ListBean listBean = (RenWuDaiBean.ListBean) adapter.getData().get(position);
                    if (view.getId() == R.id.rwadapter_denan) {
                        Patient_infoActivity.toActivitywithid(getActivity(), listBean.getArchiveId());
                    } else if (view.getId() == R.id.rwadapter_AutoRelativeLayout) {
                        //跳转表单
                        if ("1".equals(listBean.getTaskType())) {
                            // Questionnaire tasks open a form in three cases: questionnaireType
                            // "1" with any code, code platformQuestionnaire0004 with type "2", or
                            // codes 0005, 0006 and 0007 with any type. Every other questionnaire
                            // only shows the in-development toast.
                            if ("1".equals(listBean.getQuestionnaireType()) || ("2".equals(listBean.getQuestionnaireType()) && "platformQuestionnaire0004".equals(listBean.getQuestionnaireCode())) || "platformQuestionnaire0005".equals(listBean.getQuestionnaireCode()) || "platformQuestionnaire0006".equals(listBean.getQuestionnaireCode()) || "platformQuestionnaire0007".equals(listBean.getQuestionnaireCode())) {

                                // Every branch sends the same eleven parameters and differs only
                                // in the H5 path. "detail" is always "false" and "status" is
                                // always "0".
                                if ("platformQuestionnaire0004".equals(listBean.getQuestionnaireCode())) {
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("detail", "false");
                                    map.put("status", "0");
                                    map.put("id", listBean.getPatientManagePlanContentDetailId());
                                    map.put("executorContentId", listBean.getExecutorContentId());
                                    map.put("customQuestionnaireInfoId", listBean.getCustomQuestionnaireInfoId());
                                    map.put("archiveId", listBean.getArchiveId());
                                    map.put("textTitle", listBean.getExecutorContentName());
                                    map.put("planStatus", listBean.getStatus());
                                    map.put("questionnaireId", listBean.getQuestionnaireId());
                                    map.put("questionnaireCode", listBean.getQuestionnaireCode());
                                    map.put("questionnaireType", listBean.getQuestionnaireType());

                                    UrlH5Config.toBrowser(getActivity(), "/doctor/road-follow-up", map);
                                } else if ("platformQuestionnaire0005".equals(listBean.getQuestionnaireCode())) {
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("detail", "false");
                                    map.put("status", "0");
                                    map.put("id", listBean.getPatientManagePlanContentDetailId());
                                    map.put("executorContentId", listBean.getExecutorContentId());
                                    map.put("customQuestionnaireInfoId", listBean.getCustomQuestionnaireInfoId());
                                    map.put("archiveId", listBean.getArchiveId());
                                    map.put("textTitle", listBean.getExecutorContentName());
                                    map.put("planStatus", listBean.getStatus());
                                    map.put("questionnaireId", listBean.getQuestionnaireId());
                                    map.put("questionnaireCode", listBean.getQuestionnaireCode());
                                    map.put("questionnaireType", listBean.getQuestionnaireType());

                                    UrlH5Config.toBrowser(getActivity(), "/doctor/self-screening-copd", map);

                                } else if ("platformQuestionnaire0006".equals(listBean.getQuestionnaireCode())) {
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("detail", "false");
                                    map.put("status", "0");
                                    map.put("id", listBean.getPatientManagePlanContentDetailId());
                                    map.put("executorContentId", listBean.getExecutorContentId());
                                    map.put("customQuestionnaireInfoId", listBean.getCustomQuestionnaireInfoId());
                                    map.put("archiveId", listBean.getArchiveId());
                                    map.put("textTitle", listBean.getExecutorContentName());
                                    map.put("planStatus", listBean.getStatus());
                                    map.put("questionnaireId", listBean.getQuestionnaireId());
                                    map.put("questionnaireCode", listBean.getQuestionnaireCode());
                                    map.put("questionnaireType", listBean.getQuestionnaireType());

                                    UrlH5Config.toBrowser(getActivity(), "/doctor/baseline-questionnaire-copd", map);
                                } else if ("platformQuestionnaire0007".equals(listBean.getQuestionnaireCode())) {
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("detail", "false");
                                    map.put("status", "0");
                                    map.put("id", listBean.getPatientManagePlanContentDetailId());
                                    map.put("executorContentId", listBean.getExecutorContentId());
                                    map.put("customQuestionnaireInfoId", listBean.getCustomQuestionnaireInfoId());
                                    map.put("archiveId", listBean.getArchiveId());
                                    map.put("textTitle", listBean.getExecutorContentName());
                                    map.put("planStatus", listBean.getStatus());
                                    map.put("questionnaireId", listBean.getQuestionnaireId());
                                    map.put("questionnaireCode", listBean.getQuestionnaireCode());
                                    map.put("questionnaireType", listBean.getQuestionnaireType());

                                    UrlH5Config.toBrowser(getActivity(), "/doctor/somnolence-scale", map);
                                } else {

                                    // Reached by questionnaireType "1" with a code outside 0004 to
                                    // 0007. It opens the same follow-up path as code 0004.
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("detail", "false");
                                    map.put("status", "0");
                                    map.put("id", listBean.getPatientManagePlanContentDetailId());
                                    map.put("executorContentId", listBean.getExecutorContentId());
                                    map.put("customQuestionnaireInfoId", listBean.getCustomQuestionnaireInfoId());
                                    map.put("archiveId", listBean.getArchiveId());
                                    map.put("textTitle", listBean.getExecutorContentName());
                                    map.put("planStatus", listBean.getStatus());
                                    map.put("questionnaireId", listBean.getQuestionnaireId());
                                    map.put("questionnaireCode", listBean.getQuestionnaireCode());
                                    map.put("questionnaireType", listBean.getQuestionnaireType());

                                    UrlH5Config.toBrowser(getActivity(), "/doctor/road-follow-up", map);
                                }

                            } else {
                                ToastUtils.showToast(getContext(), "开发中..");
                            }


                        } else if ("2".equals(listBean.getTaskType())) {
                            //健康宣教
                            Map<String, Object> map = new HashMap<>();
                            // Task type "2" passes only executorContentId, under the key eduId.
                            map.put("eduId", listBean.getExecutorContentId());
                            UrlH5Config.toBrowser(getActivity(), "/patient/health-edu-detail-xuanjiao", map);
                        } else if ("3".equals(listBean.getTaskType())) {
                            // Task type "3" passes the content id and the plan detail id. Any
                            // other taskType does nothing.
                            Map<String, Object> map = new HashMap<>();
                            map.put("executorContentId", listBean.getExecutorContentId());
                            map.put("patientManagePlanContentDetailId", listBean.getPatientManagePlanContentDetailId());
                            UrlH5Config.toBrowser(getActivity(), "/patient/health-message", map);
                        }

                    }
                }
            }
        });

        renwuDaibanRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Shown by the adapter whenever listDaiBan is empty, including when a date range returns
        // no tasks.
        renWuAdapter_dai.setEmptyView(View.inflate(getContext(), R.layout.common_nodata_slow,null));
        renwuDaibanRecyclerView.setAdapter(renWuAdapter_dai);


    }

    @Override
    protected void initData() {
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh empties the list at once and reloads page 1 with the current
                // date range.
                listDaiBan.clear();
                renWuAdapter_dai.notifyDataSetChanged();
                pageIndex_dai = 1;
                DaiBan();
            }
        });

        //加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {


                // Load-more advances the page before the request. If the request fails,
                // showErrorInfo steps it back, so the next attempt asks for the same page.
                pageIndex_dai++;
                DaiBan();

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * pageIndex_dai is the page DaiBan requests next. pageIndex_dai_max is recomputed from the
     * total count on every successful load.
     */
    private int pageIndex_dai = 1;//待办分页页
    private int pageIndex_yi = 1;//已办分页页
    private int pageIndex_dai_max = 1;//待办最大页
    private int pageIndex_yi_max = 1;//已办最大页
    private int pageSize = 10;//分页条数

    //=============================待办==========================================================
    private int SETHongDian_Task = 0; //任务红点

    /**
     * Requests one page of unexecuted tasks for the current doctor, pageSize rows at a time,
     * between curapplyTime_dai_s and curapplyTime_dai_e.
     */
    private void DaiBan() {
        task_presenter.findUnexecutedTask(SlowSingleBean.getInstance().doctorId, pageIndex_dai, pageSize, curapplyTime_dai_s, curapplyTime_dai_e, new SubscriberNetWork<Object>() {
            @Override
            public void showNetResult(Object o) throws JSONException {
                // Page-1 results replace the list, including when onResume reloads without
                // clearing it first.
                if (pageIndex_dai == 1) {
                    listDaiBan.clear();
                }

                // Both indicators are stopped on every result, so whichever gesture started the
                // load ends.
                refreshLayout.finishRefresh();// 刷新完成
                refreshLayout.finishLoadMore();// 加载完成
                // The result arrives as an untyped Object, so it is serialized back to JSON and
                // parsed into RenWuDaiBean.
                RenWuDaiBean renWuDaiBean = new Gson().fromJson(GsonUtils.getGson().toJson(o), RenWuDaiBean.class);
                SETHongDian_Task = renWuDaiBean.getCount();
                // The total count, not the number of rows on this page, is posted as a string for
                // the task badge.
                EventBus.getDefault().post(new Event.SETHongDian_Task(SETHongDian_Task + ""));
                // Example: a count of 23 with pageSize 10 gives ceil(2.3) = 3 pages. A count of 0
                // gives 0, so page 1 already reaches the limit below and load-more is turned off.
                pageIndex_dai_max = (int) Math.ceil(renWuDaiBean.getCount() * 1.0 / pageSize);


                if (pageIndex_dai == 1) {
                    listDaiBan.addAll(renWuDaiBean.getList());
                    renWuAdapter_dai.setNewData(listDaiBan);
                } else {

                    // A page past the last one is not appended.
                    if (pageIndex_dai <= pageIndex_dai_max) {
                        listDaiBan.addAll(renWuDaiBean.getList());
                        //上拉加载 结束操作
                        renWuAdapter_dai.notifyDataSetChanged();
                    }
                }

                //判断是否禁用加载
                if (pageIndex_dai >= pageIndex_dai_max) {
                    // Load-more stays off once the current page reaches the last page. It is
                    // turned back on by a later page-1 load if more pages exist.
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    refreshLayout.setEnableLoadMore(true);
                }

            }

            @Override
            public void showErrorInfo(String errorInfo) {
                // Page 1 is never decremented, so the counter stays at least 1.
                if (pageIndex_dai > 1) {
                    pageIndex_dai--;
                }
                refreshLayout.finishRefresh();// 刷新完成
                refreshLayout.finishLoadMore();// 加载完成
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resuming always reloads from page 1, and this also makes the first load after the view
        // is created. The old rows stay visible until the result replaces them.
        pageIndex_dai=1;
        DaiBan();
    }

    /**
     * Current filter bounds, sent with every request. They are set in init and by the pickers.
     */
    String curapplyTime_dai_s = "";
    String curapplyTime_dai_e = "";

    /**
     * @param curApply       开始时间
     * @param selectedDate   结束时间
     * @return 比较结果：selectedDate 早于 curApply 返回 1，相等返回 2，晚于返回 3，解析失败返回 0
     */
    public int getTimeCompareSize(String curApply, String selectedDate) {
        // The result stays 0 if either string fails to parse.
        int result = 0;
        // Both strings must parse with this pattern. Each one becomes the start of its day, so
        // only the day matters when they are compared.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date curTime = format.parse(curApply);
            Date cslTime = format.parse(selectedDate);
            // A result of 1 shows its own warning toast, so callers only have to ignore the
            // selection.
            if (cslTime.getTime() < curTime.getTime()) {//结束时间早于开始时间
                result = 1;
                ToastUtils.showToast(getContext(), "结束时间小于开始时间");
            } else if (cslTime.getTime() == curTime.getTime()) {//相等
                result = 2;
            } else if (cslTime.getTime() > curTime.getTime()) {//结束时间晚于开始时间
                result = 3;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }


}
