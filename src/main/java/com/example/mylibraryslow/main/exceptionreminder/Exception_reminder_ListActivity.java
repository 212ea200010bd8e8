/*
 * Screen that lists patients with abnormal readings, filtered by a single time-range tag and
 * fetched 20 at a time. A tag click, pull-to-refresh and load-more each adjust pageIndex or curday
 * and then call getPatientListdata. Its callback replaces the list on page 1, appends on later
 * pages, and enables or disables load-more from the server's total count. Tapping a row opens the
 * patient's detail screen and marks the record read both locally and on the server. init has to
 * run before initData, which builds patient_adapter before initListener attaches listeners to it.
 */
package com.example.mylibraryslow.main.exceptionreminder;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mylibraryslow.R;
import com.example.mylibraryslow.base.CommonAppCompatActivity;
import com.example.mylibraryslow.http.HttpResult;
import com.example.mylibraryslow.main.Slow_PatientPresenter;
import com.example.mylibraryslow.main.patientinfo.Patient_infoActivity;
import com.example.mylibraryslow.modlebean.FindAppPatientListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Exception_reminder_ListActivity  extends CommonAppCompatActivity {


    /**
     * Turns the server's total count into a page count; the request itself passes the literal 20,
     * so the two have to stay equal.
     */
    public final static int PageSize = 20;


    TagFlowLayout patientFlow;
    RecyclerView recyclerView;
    Exception_reminder_Adapter patient_adapter;
    SmartRefreshLayout mSmartRefreshLayout;


    TagAdapter tagAdapter;
    ArrayList<String> listtype;


    /**
     * 1-based page being requested. page holds the total page count from the last successful
     * response and is 0 until one arrives.
     */
    int pageIndex = 1;
    int page = 0;


    Slow_PatientPresenter mSlowPatientPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exception_reminder_slowill);
        ButterKnife.bind(this);
        initCreate();
    }

    @Override
    protected void init() {

        // The spaces around 今日 only affect display, since the click handler matches labels with
        // contains.
        listtype = new ArrayList<>();
        listtype.add("  今日  ");
        listtype.add("近一周");
        listtype.add("近一月");


         mSlowPatientPresenter = new Slow_PatientPresenter();

        selsectDiseaseList=new ArrayList<>();
    }





    @Override
    protected void initData() {

        tagAdapter = new TagAdapter<String>(listtype) {
            @Override
            public View getView(FlowLayout parent, final int position, String o) {
                View view = View.inflate(Exception_reminder_ListActivity.this, R.layout.flow_item_slow, null);
                TextView tv = view.findViewById(R.id.flow_tv);
                tv.setText(listtype.get(position));
                return view;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                TextView tv = view.findViewById(R.id.flow_tv);
                tv.setBackgroundResource(R.drawable.bg_fillet_main_slow);
                tv.setTextColor(getResources().getColor(R.color.white));

            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                TextView tv = view.findViewById(R.id.flow_tv);
                tv.setBackgroundResource(R.drawable.bg_fillet_mainnull_slow);
                tv.setTextColor(getResources().getColor(R.color.main_slow));
                // With single selection, clicking the selected tag deselects it; re-selecting that
                // position keeps one tag always selected.
                if (null == patientFlow.getSelectedList() || patientFlow.getSelectedList().size() <= 0) {//没有选中时
                    tagAdapter.setSelectedList(new int[]{position});
                }
            }
        };
        patientFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Guards a click that left nothing selected, so the selected set read next is not
                // empty when its first label is taken.
                if (null == patientFlow.getSelectedList() || patientFlow.getSelectedList().size() <= 0) {//没有选中时
                    tagAdapter.setSelectedList(new int[]{position});
                }
                //选中筛选
                Set<Integer> selectedList = patientFlow.getSelectedList();
                selsectDiseaseList.clear();
                for (int index : selectedList) {
                    selsectDiseaseList.add(listtype.get(index));
                }
                // Maps the chosen label to the day span sent to the server: 今日 to "0", 近一周 to "7",
                // 近一月 to "30".
                if(selsectDiseaseList.get(0).contains("今日")){
                    curday="0";
                }
                else if(selsectDiseaseList.get(0).contains("近一周")){
                    curday="7";
                }
                else if(selsectDiseaseList.get(0).contains("近一月")){
                    curday="30";
                }
                // A new filter restarts from page 1 so the response replaces the list instead of
                // appending to it.
                pageIndex = 1;
                getPatientListdata();
                return false;
            }
        });//设置tag点击事件
        patientFlow.setMaxSelectCount(1);//限定单选
        patientFlow.setAdapter(tagAdapter);
        // Selecting tag 0 here only marks it visually. selsectDiseaseList stays empty and curday
        // keeps its default "0", so the first fetch sends an empty filter array with the today
        // span.
        tagAdapter.setSelectedList(new int[]{0});

        // needshowcheck is false, so rows are built without the select button. The adapter starts
        // with no data and shows noDataView while empty.
        patient_adapter = new Exception_reminder_Adapter(null,needshowcheck);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(patient_adapter);
        patient_adapter.setEmptyView(noDataView);

        getPatientListdata();

    }



    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {//设置刷新加载更多事件
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                getPatientListdata();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageIndex is advanced before the request. If the request fails, onListLoadFailed
                // steps it back so the next load-more asks for the same page.
                pageIndex++;
                getPatientListdata();
            }
        });
        //设置的对应监听事件
        patient_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Patient_infoActivity.toActivitywithid(Exception_reminder_ListActivity.this, ((FindAppPatientListBean.ListBean)adapter.getData().get(position)).archiveId);
                //更改异常已读状态
                ((FindAppPatientListBean.ListBean)adapter.getData().get(position)).isRead="1";
                adapter.notifyItemChanged(position);
                mSlowPatientPresenter.updateAlreadyRead(new Callback<HttpResult<Object>>() {
                    @Override
                    public void onResponse(Call<HttpResult<Object>> call, Response<HttpResult<Object>> response) {

                    }

                    @Override
                    public void onFailure(Call<HttpResult<Object>> call, Throwable t) {

                    }
                }, ((FindAppPatientListBean.ListBean)adapter.getData().get(position)).getId());
            }
        });

    }
    boolean needshowcheck=false;
    ArrayList<String> selsectDiseaseList;
    String curday="0";
    public void getPatientListdata() {
        // Copies the selected tag labels into the array passed as filter codes.
        String[] filterCodeArr = new String[selsectDiseaseList.size()];
        for (int i = 0; i <selsectDiseaseList.size(); i++) {
            filterCodeArr[i] = selsectDiseaseList.get(i);
        }

        mSlowPatientPresenter.findAbnormalList(new Callback<HttpResult<FindAppPatientListBean>>() {
            @Override
            public void onResponse(Call<HttpResult<FindAppPatientListBean>> call, Response<HttpResult<FindAppPatientListBean>> response) {
                // A missing body or non-"0" code finishes refresh or load-more and returns early.
                if (response == null || response.body() == null || !response.body().getCode().equals("0")) {
                    onListLoadFailed();
                    return;
                }
                FindAppPatientListBean body = response.body().getData();
                // Total pages rounded up, e.g. count 45 gives ceil(45 / 20) = 3, and a count of 0
                // gives 0 pages.
                page = (int) Math.ceil((double) body.getCount() * 1.0 / (double) PageSize);
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                if (1 == pageIndex) {//加载第一页时
                    patient_adapter.setNewData(body.getList());
                } else {//加载其他页时
                    // A later page is appended only while it is within the page count, so a page
                    // past the end adds nothing.
                    if (pageIndex <= page) {
                        patient_adapter.addData(body.getList());
                    }
                }
                // Load-more stays on only while pages remain. At pageIndex 3 of 3, or page 1 with
                // 0 pages, it is turned off, and a refresh back to page 1 with more pages turns it
                // on again.
                if (pageIndex >= page) {
                    mSmartRefreshLayout.setEnableLoadMore(false);
                } else {
                    mSmartRefreshLayout.setEnableLoadMore(true);
                }
            }

            @Override
            public void onFailure(Call<HttpResult<FindAppPatientListBean>> call, Throwable t) {
                onListLoadFailed();
            }
        },filterCodeArr,"",pageIndex,20,curday);
    }

    /**
     * Ends both spinners and undoes the load-more increment. Page 1 is never decremented, so a
     * failed refresh or tag click keeps pageIndex at 1 and leaves the current list in place.
     */
    private void onListLoadFailed() {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        if (pageIndex > 1) {
            pageIndex--;
        }
    }
}
