/*
 * Shows two paged lists of questionnaire follow-up tasks, pending and completed, with two tab
 * headers to switch between them. Both lists load through Task_Presenter.findTasksAndFeedback
 * using the doctor id and org code from SlowSingleBean. The completed query is also limited to a
 * month range chosen in a year-month picker. One SmartRefreshLayout handles refresh and load-more
 * for whichever list is showing, judged by whether the pending RecyclerView is visible. Each list
 * keeps its own page counter, which the listeners and network callbacks share, and onResume
 * reloads both lists from page one.
 */
package com.example.mylibraryslow.main.task.wenjuanfankui;

import android.graphics.Color;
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
import com.example.mylibraryslow.browser.Event;
import com.example.mylibraryslow.browser.UrlH5Config;
import com.example.mylibraryslow.http.GsonUtils;
import com.example.mylibraryslow.http.SubscriberNetWork;
import com.example.mylibraryslow.main.patientinfo.Patient_infoActivity;
import com.example.mylibraryslow.main.task.DateUtils;
import com.example.mylibraryslow.main.task.Task_Presenter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 * 随访
 */
public class Wenjuanfankui_Fragment extends BaseFragment {

    /**
     * The pending list's adapter is built with type "0" and the completed list's adapter with type
     * "1". Each wraps the matching backing list declared below.
     */
    WenjuanfankuiAdapter renWuAdapter_dai;
    WenjuanfankuiAdapter RenWuAdapter_yi;
    Task_Presenter task_presenter;

    /**
     * rwT1 and rwT2 are the tab headers. renwu_yiban_ll is the month selector row, which is
     * visible only while the completed tab is chosen.
     */
    AutoLinearLayout rwT1, rwT2,renwu_yiban_ll ;
    TextView dbtv, ybtv,yiban_yue_tv;

    SmartRefreshLayout refreshLayout;

    /**
     * The network callbacks fill these lists in place and then notify the adapters, so the
     * adapters and callbacks always work on the same list objects.
     */
    List<WenJuanBean.ListBean> listDaiBan;
    List<WenJuanBean.ListBean> listYiBann;


    RecyclerView renwuDaibanRecyclerView, renwuYibanRecyclerView;
    private TimePickerView pvTimestart;
    /**
     * curapplyTime is the upper bound and curapplyTime_0 the lower bound of the month range sent
     * with the completed query. init fills them, and each picker selection replaces them.
     */
    String curapplyTime="";
    String curapplyTime_0="";
    /**
     * Creates the fragment with an empty argument bundle, so nothing is read from arguments later.
     */
    public static Wenjuanfankui_Fragment newInstance() {
        Wenjuanfankui_Fragment fragment = new Wenjuanfankui_Fragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);


        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only inflates the layout and looks up views here; listeners and adapters are attached
        // later in setup.
        View root = inflater.inflate(R.layout.fragment_wenjuanfankui, container, false);
        rwT1 = root.findViewById(R.id.rw_t_1);
        rwT2 = root.findViewById(R.id.rw_t_2);
        renwuDaibanRecyclerView = root.findViewById(R.id.renwu_daiban_RecyclerView);
        renwuYibanRecyclerView = root.findViewById(R.id.renwu_yiban_RecyclerView);
        renwu_yiban_ll = root.findViewById(R.id.renwu_yiban_ll);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        dbtv = root.findViewById(R.id.danbantv);
        ybtv = root.findViewById(R.id.yibantv);
        yiban_yue_tv = root.findViewById(R.id.yiban_yue_tv);

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so every view looked up there already exists when initCreate
        // runs.
        initCreate();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void init() {
        task_presenter = new Task_Presenter();


        // On selection, the picker shows the chosen year-month. It rebuilds the range as the
        // formatted month plus "-01 00:00:00" and plus "-31 24:00:00", then reloads the completed
        // list from its first page.
        pvTimestart = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                yiban_yue_tv.setText(DateUtils.formatDefaultym(date));
                curapplyTime=DateUtils.formatDefaultymstr(date)+"-31 24:00:00";
                curapplyTime_0=DateUtils.formatDefaultymstr(date)+"-01 00:00:00";
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                // Writes the chosen date back into the picker, so reopening it starts at the last
                // selected month instead of today.
                pvTimestart.setDate(c);
                // Clearing and notifying first empties the visible list right away. Resetting
                // pageIndex_yi to 1 makes showNetResult treat the response as a fresh first page.
                listYiBann.clear();
                RenWuAdapter_yi.notifyDataSetChanged();
                pageIndex_yi = 1;
                YiBen();

            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})
                .build();
        // Sets the current month as the default range during setup, so the first completed query
        // from onResume already has both bounds.
        Calendar c = Calendar.getInstance();
        pvTimestart.setDate(c);
        curapplyTime=DateUtils.formatDefaultymstr(c.getTime())+"-31 24:00:00";
        curapplyTime_0=DateUtils.formatDefaultymstr(c.getTime())+"-01 00:00:00";
        yiban_yue_tv.setText(DateUtils.formatDefaultym(c.getTime()));
        // Tapping the month row opens the year-month picker.
        renwu_yiban_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvTimestart.show();
            }
        });
    }

    @Override
    protected void initView() {
        // Pending tab: its header is highlighted, the month row is hidden and the pending list is
        // shown. The refresh and load-more listeners read this visibility to pick which list to
        // reload.
        rwT1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dbtv.setTextColor(Color.parseColor("#ffffff"));
                dbtv.setBackgroundResource(R.drawable.bai_bk_lan4);
                ybtv.setTextColor(Color.parseColor("#ff333333"));
                ybtv.setBackgroundResource(R.drawable.bai_bk_hui4);
                renwu_yiban_ll.setVisibility(View.GONE);
                renwuDaibanRecyclerView.setVisibility(View.VISIBLE);

            }
        });
        // Completed tab: its header is highlighted, the month row is shown and the pending list is
        // hidden, so refresh gestures now go to the completed list.
        rwT2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ybtv.setTextColor(Color.parseColor("#ffffff"));
                ybtv.setBackgroundResource(R.drawable.bai_bk_lan4);
                dbtv.setTextColor(Color.parseColor("#ff333333"));
                dbtv.setBackgroundResource(R.drawable.bai_bk_hui4);
                renwu_yiban_ll.setVisibility(View.VISIBLE);
                renwuDaibanRecyclerView.setVisibility(View.GONE);
            }
        });

        listDaiBan = new ArrayList<>();
        listYiBann = new ArrayList<>();


        renWuAdapter_dai = new WenjuanfankuiAdapter(listDaiBan, "0");
        RenWuAdapter_yi = new WenjuanfankuiAdapter(listYiBann, "1");
        // Tapping rwadapter_denan opens patient info for the item's archiveId. Tapping the row
        // opens the follow-up H5 page with the item's ids. "status" is always "0" there, and the
        // item's own status is sent as planStatus.
        renWuAdapter_dai.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (null != adapter.getData()) {
                    WenJuanBean.ListBean doctorTaskBean = ((List<WenJuanBean.ListBean>) adapter.getData()).get(position);
                    if (view.getId() == R.id.rwadapter_denan) {
                        Patient_infoActivity.toActivitywithid(getActivity(), doctorTaskBean.getArchiveId());
                    } else if (view.getId() == R.id.rwadapter_AutoRelativeLayout) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("detail", "false");
                        map.put("status", "0");
                        map.put("id", doctorTaskBean.getId());
                        map.put("customQuestionnaireInfoId", doctorTaskBean.getCustomQuestionnaireInfoId());
                        map.put("archiveId", doctorTaskBean.getArchiveId());
                        map.put("planStatus", doctorTaskBean.getStatus());
                        map.put("questionnaireId", doctorTaskBean.getQuestionnaireId());
                        map.put("customerType", "2");
                        map.put("questionnaireCode", doctorTaskBean.getQuestionnaireCode());
                        map.put("questionnaireType", doctorTaskBean.getQuestionnaireType());

                        UrlH5Config.toBrowser(getActivity(), "/doctor/road-follow-up", map);
                    }
                }
            }
        });
        // Same click handling for the completed list, with the same fixed "detail", "status" and
        // "customerType" values in the parameter map.
        RenWuAdapter_yi.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                WenJuanBean.ListBean doctorTaskBean = ((List<WenJuanBean.ListBean>) adapter.getData()).get(position);
                if (view.getId() == R.id.rwadapter_denan) {
                    Patient_infoActivity.toActivitywithid(getActivity(), doctorTaskBean.getArchiveId());
                } else if(view.getId() == R.id.rwadapter_AutoRelativeLayout) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("detail", "false");
                    map.put("status", "0");
                    map.put("id", doctorTaskBean.getId());
                    map.put("customQuestionnaireInfoId", doctorTaskBean.getCustomQuestionnaireInfoId());
                    map.put("archiveId", doctorTaskBean.getArchiveId());
                    map.put("planStatus", doctorTaskBean.getStatus());
                    map.put("questionnaireId", doctorTaskBean.getQuestionnaireId());
                    map.put("customerType", "2");
                    map.put("questionnaireCode", doctorTaskBean.getQuestionnaireCode());
                    map.put("questionnaireType", doctorTaskBean.getQuestionnaireType());
                    UrlH5Config.toBrowser(getActivity(), "/doctor/road-follow-up", map);
                }
            }
        });
        renwuDaibanRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        renwuYibanRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each adapter gets its own inflated empty view, because one view instance can have only a
        // single parent.
        renWuAdapter_dai.setEmptyView(View.inflate(getContext(), R.layout.common_nodata_slow, null));
        RenWuAdapter_yi.setEmptyView(View.inflate(getContext(), R.layout.common_nodata_slow, null));
        renwuDaibanRecyclerView.setAdapter(renWuAdapter_dai);
        renwuYibanRecyclerView.setAdapter(RenWuAdapter_yi);

    }


    @Override
    protected void initData() {
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // Refresh reloads only the list that is showing. It clears the list, resets its
                // counter to 1 and requests again.
                if (renwuDaibanRecyclerView.getVisibility() == View.VISIBLE) {
                    listDaiBan.clear();
                    renWuAdapter_dai.notifyDataSetChanged();
                    pageIndex_dai = 1;
                    DaiBan();
                } else {
                    listYiBann.clear();
                    RenWuAdapter_yi.notifyDataSetChanged();
                    pageIndex_yi = 1;
                    YiBen();
                }


            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                // Load-more moves only the visible list's counter forward, then requests that
                // page.
                if (renwuDaibanRecyclerView.getVisibility() == View.VISIBLE) {
                    // The page counter is advanced before the request and is rolled back on
                    // error, so a failed load-more asks for the same page on the next attempt.
                    pageIndex_dai = pageIndex_dai + 1;
                    DaiBan();
                } else {
                    pageIndex_yi = pageIndex_yi + 1;
                    YiBen();
                }


            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Page counters start at 1. The max values come from each response's total count and decide
     * whether load-more stays enabled.
     */
    private int pageIndex_dai = 1;
    private int pageIndex_yi = 1;

    private int pageIndex_dai_max = 1;
    private int pageIndex_yi_max = 1;

    /**
     * The same page size is used for both requests and for the page-count maths in both callbacks.
     */
    private int pageSize = 10;

    private void YiBen() {//已办随访
        // The completed query passes "1" and the month range from curapplyTime_0 to curapplyTime.
        task_presenter.findTasksAndFeedback(SlowSingleBean.getInstance().doctorId, pageIndex_yi, pageSize, SlowSingleBean.getInstance().getOrgCode(),"1", curapplyTime_0,curapplyTime, new SubscriberNetWork<Object>() {
            @Override
            public void showErrorInfo(String error) {
                // An error never lets the counter drop below 1. Both indicators are closed because
                // either a refresh or a load-more may have started this request.
                if (pageIndex_yi > 1) {
                    pageIndex_yi = pageIndex_yi - 1;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void showNetResult(Object bean) throws JSONException {
                // A page-1 response clears the list first, so reloads from onResume or the picker
                // replace the contents instead of appending to them.
                if (pageIndex_yi == 1) {
                    listYiBann.clear();
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Serialises the untyped response back to JSON and parses it as WenJuanBean to get
                // typed list and count fields.
                WenJuanBean docdae = new Gson().fromJson(GsonUtils.getGson().toJson(bean), WenJuanBean.class);

                // Example: count 25 with pageSize 10 gives ceil(2.5) = 3 pages. Count 0 gives 0,
                // so page 1 is at or past the max and load-more turns off.
                pageIndex_yi_max = (int) Math.ceil(docdae.getCount() * 1.0 / pageSize);

                if (pageIndex_yi == 1) {
                    listYiBann.addAll(docdae.getList());
                    // The first page hands the same backing list to setNewData, so the adapter
                    // keeps sharing listYiBann.
                    RenWuAdapter_yi.setNewData(listYiBann);
                } else if (pageIndex_yi <= pageIndex_yi_max) {
                    listYiBann.addAll(docdae.getList());
                    RenWuAdapter_yi.notifyDataSetChanged();
                }
                // Load-more stays on only while pages remain. For example, page 3 of 3 turns it
                // off and page 2 of 3 keeps it on.
                if (pageIndex_yi >= pageIndex_yi_max) {
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    refreshLayout.setEnableLoadMore(true);
                }

            }
        });

    }

    private int SETHongDian_Task = 0;

    private void DaiBan() {
        // The pending query passes "0" and no date range, so the month picker does not filter the
        // pending list.
        task_presenter.findTasksAndFeedback(SlowSingleBean.getInstance().doctorId, pageIndex_dai, pageSize, SlowSingleBean.getInstance().getOrgCode(),"0", new SubscriberNetWork<Object>() {
            @Override
            public void showErrorInfo(String error) {
                if (pageIndex_dai > 1) {
                    pageIndex_dai = pageIndex_dai - 1;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void showNetResult(Object bean) throws JSONException {
                if (pageIndex_dai == 1) {
                    listDaiBan.clear();
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                WenJuanBean docdae = new Gson().fromJson(GsonUtils.getGson().toJson(bean), WenJuanBean.class);
                // Keeps the total pending count from the latest pending response.
                SETHongDian_Task = docdae.getCount();
                // Same ceiling maths as the completed list. For example, 10 pending items give
                // exactly 1 page, so load-more turns off after the first page.
                pageIndex_dai_max = (int) Math.ceil(docdae.getCount() * 1.0 / pageSize);

                if (pageIndex_dai == 1) {
                    listDaiBan.addAll(docdae.getList());
                    renWuAdapter_dai.setNewData(listDaiBan);
                } else if (pageIndex_dai <= pageIndex_dai_max) {
                    listDaiBan.addAll(docdae.getList());
                    renWuAdapter_dai.notifyDataSetChanged();
                }
                if (pageIndex_dai >= pageIndex_dai_max) {
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    refreshLayout.setEnableLoadMore(true);
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        pageIndex_yi = 1;
        YiBen();
        pageIndex_dai = 1;
        DaiBan();
    }
}
