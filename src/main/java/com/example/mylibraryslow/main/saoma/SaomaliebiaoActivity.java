/*
 * Shows a paged, searchable list of patient records filtered by a start and an end date, fetched
 * through Slow_PatientPresenter and drawn by Saoma_Adapter. Every trigger ends in getsaomaList:
 * first load, search confirm, either date pick, pull to refresh and load more. That method reads
 * the search text, the two date labels and pageIndex at the moment it is called. Each trigger
 * except load more resets pageIndex to 1, so the response replaces the list; load more raises it,
 * so the response is appended. Each successful response also works out the page count, which
 * decides whether load more stays enabled.
 */
package com.example.mylibraryslow.main.saoma;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mylibraryslow.R;
import com.example.mylibraryslow.base.CommonAppCompatActivity;
import com.example.mylibraryslow.base.CommonSearchCycleView;
import com.example.mylibraryslow.base.TitleView;
import com.example.mylibraryslow.cos.DateUtils;
import com.example.mylibraryslow.http.HttpResult;
import com.example.mylibraryslow.main.Slow_PatientPresenter;
import com.example.mylibraryslow.main.patientinfo.Patient_infoActivity;
import com.example.mylibraryslow.modlebean.RelationqueryBean;
import com.github.lazylibrary.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 扫码列表
 */
public class SaomaliebiaoActivity extends CommonAppCompatActivity {
    /**
     * Rows asked for in each request, and also the divisor used to work out the page count.
     */
    public static final int PageSize = 20;
    TitleView titleView;
    CommonSearchCycleView searchView;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    TextView startdate;
    TextView enddate;
    Saoma_Adapter mSaoma_Adapter;

    Slow_PatientPresenter mSlowPatientPresenter;
    /**
     * 1-based page number sent with the next request. Every trigger and both response callbacks
     * read or change it.
     */
    int pageIndex = 1;
    /**
     * Total page count from the last successful response; it stays 0 until one arrives.
     */
    int page = 0;

    /*开始时间*/
    TimePickerView pvTimestart;
    /**
     * Each picker remembers its own last chosen date. The chosen date is written as text into
     * startdate or enddate, and requests send that text, not the picker's value.
     */
    TimePickerView pvTimeend;
    /**
     * Copied from the two date labels at the start of each request.
     */
    String timestart, timeend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saomaliebiao);
        // Fills the view fields through the generated binding class; this must run before
        // initCreate so the setup code finds them set.
        ButterKnife.bind(this);
        initCreate();
    }

    @Override
    protected void init() {
        mSlowPatientPresenter = new Slow_PatientPresenter();
        pvTimestart = new TimePickerView.Builder(SaomaliebiaoActivity.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Picking a start date updates its label, makes the picker reopen on that date,
                // and reloads from page 1 with the new range.
                startdate.setText(DateUtils.formatDefaultymd(date));
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                pvTimestart.setDate(calendar);
                pageIndex = 1;
                getsaomaList();
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
        Calendar calendar = Calendar.getInstance();
        // Adding zero months leaves the calendar at the current moment, so the start picker opens
        // on today, just as the end picker does.
        calendar.add(Calendar.MONTH, 0);
        pvTimestart.setDate(calendar);


        pvTimeend = new TimePickerView.Builder(SaomaliebiaoActivity.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                // Same steps as the start picker: update the label, remember the date, reload from
                // page 1.
                enddate.setText(DateUtils.formatDefaultymd(date));
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                pvTimeend.setDate(calendar);
                pageIndex = 1;
                getsaomaList();
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
        pvTimeend.setDate(Calendar.getInstance());


    }

    @Override
    protected void initView() {
        // The adapter starts with no rows, so the empty view shows until the first response
        // supplies data.
        mSaoma_Adapter = new Saoma_Adapter(null);
        View emptyView = View.inflate(this, R.layout.common_nodata_slow, null);
        mSaoma_Adapter.setEmptyView(emptyView);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setAdapter(mSaoma_Adapter);

    }

    @Override
    protected void initData() {

        // First load, with pageIndex still at its starting value of 1.
        getsaomaList();
    }

    @Override
    protected void initListener() {

        searchView.setCleanViewListener(new CommonSearchCycleView.CleanViewListener() {

            // Clearing the search box does not reload; the cleared text only takes effect at the
            // next request.
            @Override
            public void cleanSearch() {
                //搜索页面不处理数据
            }
        });
        searchView.setSearchViewListener(new CommonSearchCycleView.ISearchViewListener() {

            @Override
            public void confirmSearch(CharSequence charSequence) {
                // Focus is cleared and the keyboard hidden before page 1 is reloaded. getsaomaList
                // reads the confirmed text from the search field itself, not from this argument.
                searchView.getEtSearch().clearFocus();
                ((InputMethodManager) searchView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);

                pageIndex = 1;
                getsaomaList();
            }
        });
        startdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pvTimestart.show();

            }
        });
        enddate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pvTimeend.show();

            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull to refresh restarts at page 1 so that the response replaces the whole list.
                pageIndex = 1;
                getsaomaList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // pageIndex is raised before the request goes out. It is lowered again when
                // the call fails, so the next load-more retries that page.
                pageIndex++;
                getsaomaList();
            }
        });
        mSaoma_Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only rows with archive flag 1 open the patient screen, keyed by archive id;
                // other rows show a toast.
                if (mSaoma_Adapter.getData().get(position).getArchiveFlag() == 1) {
                    Patient_infoActivity.toActivitywithid(SaomaliebiaoActivity.this, ((RelationqueryBean.ListBean) adapter.getData().get(position)).getArchiveId());
                } else {
                    ToastUtils.showToast(SaomaliebiaoActivity.this, "该患者没有档案");

                }

            }
        });
    }


    /**
     * Sends one request for the current pageIndex with the trimmed search text, the two date
     * labels and PageSize. Both callbacks first stop the refresh and load-more animations, so
     * whichever gesture started the request is ended.
     */
    public void getsaomaList() {
        timestart = startdate.getText().toString().trim();
        timeend = enddate.getText().toString().trim();

        mSlowPatientPresenter.SaomaList(new Callback<HttpResult<RelationqueryBean>>() {
            @Override
            public void onResponse(Call<HttpResult<RelationqueryBean>> call, Response<HttpResult<RelationqueryBean>> response) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (response != null && response.body() != null && response.body().getCode().equals("0")) {
                    RelationqueryBean slowpatientBean = response.body().getData();
                    // Example: a count of 45 gives ceil(45 / 20.0) = 3 pages, and a count of 0
                    // gives 0 pages. Multiplying by 1D avoids integer division, which would give 2
                    // for 45.
                    page = (int) Math.ceil(slowpatientBean.getCount() * 1D / PageSize);
                    // Page 1 replaces all rows, which is how refresh, search and date changes drop
                    // earlier results.
                    if (1 == pageIndex) {
                        mSaoma_Adapter.setNewData(slowpatientBean.getList());

                    } else {
                        // Later pages are appended only while pageIndex is within the page count.
                        if (pageIndex <= page) {
                            mSaoma_Adapter.addData(slowpatientBean.getList());
                        }
                    }

                    // Load more is switched off at the last page. With 45 records, pageIndex 3
                    // switches it off; with 0 records the page count is 0, so page 1 switches it
                    // off as well.
                    if (pageIndex >= page) {
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        refreshLayout.setEnableLoadMore(true);
                    }
                } else if (response != null && response.body() != null && response.body().getMessage() != null && !response.body().getMessage().equals("")) {
                    Toast.makeText(SaomaliebiaoActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }


            @Override
            public void onFailure(Call<HttpResult<RelationqueryBean>> call, Throwable t) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // pageIndex is never lowered below 1.
                if (pageIndex > 1) {
                    pageIndex--;
                }
            }
        }, searchView.getEtSearch().getText().toString().trim(), pageIndex, PageSize, timestart, timeend);


    }
}
