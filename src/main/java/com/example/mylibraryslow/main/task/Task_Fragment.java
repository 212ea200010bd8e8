/*
 * Hosts the task screen as three swipeable tabs (pending tasks, done tasks and patient
 * questionnaire feedback), built on the child fragment manager and linked to a SlidingTabLayout.
 * getWenJuan fetches the feedback reminder count and rewrites the third tab's title with it, once
 * while the view is being created and again on each resume.
 */
package com.example.mylibraryslow.main.task;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.mylibraryslow.R;
import com.example.mylibraryslow.SlowSingleBean;
import com.example.mylibraryslow.base.BaseFragment;
import com.example.mylibraryslow.base.TablayoutvpAdapter;
import com.example.mylibraryslow.http.GsonUtils;
import com.example.mylibraryslow.http.SubscriberNetWork;
import com.example.mylibraryslow.main.task.wenjuanfankui.Wenjuanfankui_Fragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class Task_Fragment extends BaseFragment {


    TablayoutvpAdapter adapter;
    ViewPager Task_ViewPager;
    SlidingTabLayout Task_SlidingTabLayout;
    List<String> stringList;


    public static Task_Fragment newInstance() {
        Task_Fragment fragment = new Task_Fragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task_, container, false);
        Task_ViewPager = view.findViewById(R.id.Task_ViewPager);
        Task_SlidingTabLayout = view.findViewById(R.id.Task_SlidingTabLayout);


        // Titles in tab order. This list is given to the adapter and later edited in place by
        // getWenJuan.
        stringList = new ArrayList<>();
        stringList.add("待办");
        stringList.add("已办");
        stringList.add("患者问卷反馈");

        List<Fragment> list = new ArrayList<>();
        //------fragment  1---------------
        list.add(new Task_DaiBen_Fragment());
        //------fragment  2---------------
        list.add(new Task_YiBan_Fragment());

        //------fragment  3--------------- 患者问卷反馈
        list.add(new Wenjuanfankui_Fragment());

        // The pager uses this fragment's child fragment manager.
        adapter = new TablayoutvpAdapter(getChildFragmentManager(), stringList, list);
        Task_ViewPager.setAdapter(adapter);
        Task_SlidingTabLayout.setViewPager(Task_ViewPager);


        // The count request starts before the view is returned, and onResume starts another, so
        // the first display sends two requests.
        getWenJuan();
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

    }

    @Override
    protected void initView() {

    }


    @Override
    protected void initData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    //--------------------方法---------------------------
    private void getWenJuan() {
        Task_Presenter task_presenter = new Task_Presenter();
        task_presenter.findTasksRemindNums(SlowSingleBean.getInstance().doctorId, new SubscriberNetWork<Object>() {
            @Override
            public void showNetResult(Object o) throws JSONException {
                // The untyped result is passed through Gson into FindTasksRemindNumsBean. For a
                // count of 5 the title becomes "患者反馈(5)", which replaces the initial "患者问卷反馈".
                String strw = "患者反馈(" + new Gson().fromJson(GsonUtils.getGson().toJson(o), FindTasksRemindNumsBean.class).getExecuteNums() + ")";
                // Index 2 is the feedback tab, so moving that tab in stringList means changing
                // this index. The adapter and the tab strip are then both told to redraw their
                // titles.
                stringList.set(2, strw);
                adapter.notifyDataSetChanged();
                Task_SlidingTabLayout.notifyDataSetChanged();
            }

            // On failure the tab keeps whatever title it already had.
            @Override
            public void showErrorInfo(String errorInfo) {

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the count each time the screen comes back to the foreground.
        getWenJuan();
    }
}
