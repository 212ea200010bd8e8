/*
 * Lets the user pick a patient from a searchable list, hands the chosen archive id to the step
 * named by the type extra, and then closes. Callers start it with toActivitywithtype, which stores
 * type and param in the intent. init reads type and builds the adapter. initData asks
 * Slow_PatientPresenter for the list using the current search text and fills the adapter on
 * success. initListener reruns initData on each confirmed search and routes row taps. initListener
 * uses the adapter made in init, so init must run before it.
 */
package com.example.mylibraryslow.main.selectpatient;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mylibraryslow.R;
import com.example.mylibraryslow.SlowSingleBean;
import com.example.mylibraryslow.base.CommonAppCompatActivity;
import com.example.mylibraryslow.base.CommonSearchView;
import com.example.mylibraryslow.base.TitleView;
import com.example.mylibraryslow.browser.UrlH5Config;
import com.example.mylibraryslow.http.HttpResult;
import com.example.mylibraryslow.main.Slow_PatientPresenter;
import com.example.mylibraryslow.main.Slow_Patient_Adapter;
import com.example.mylibraryslow.main.patientinfo.Patient_infoActivity;
import com.example.mylibraryslow.modlebean.FindAppPatientListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 选择患者后继续: type "0" 慢病随访 (随访记录页), "2" 在线开方, "1" 推送宣教 (param 为 H5 传来的宣教信息),
 * "detial" 患者详情
 */
public class Select_Patient_ListActivity extends CommonAppCompatActivity {
    TitleView titleView;
    CommonSearchView searchView;
    RecyclerView recyclerView;
    Slow_Patient_Adapter adapter;
    String type;

    public static void toActivitywithtype(Context context, String type) {
        // The short form stores an empty param; param is read only for type "1".
        toActivitywithtype(context, type, "");
    }

    public static void toActivitywithtype(Context context, String type, String param) {
        Intent intent = new Intent(context, Select_Patient_ListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("param", param);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_patient_slow);
        titleView = (TitleView) findViewById(R.id.title_view);
        searchView = (CommonSearchView) findViewById(R.id.search_view);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        initCreate();
    }

    @Override
    protected void init() {
        type = getIntent().getStringExtra("type");
        titleView.getTvTitle().setText("选择患者");
        adapter = new Slow_Patient_Adapter(new ArrayList<FindAppPatientListBean.ListBean>());
        adapter.setEmptyView(noDataView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // The query text is empty when there is no input field, and otherwise is the field's text
        // with surrounding spaces trimmed.
        String text = searchView.getEtSearch() == null ? "" : searchView.getEtSearch().getText().toString().trim();
        showProgressDialog();
        new Slow_PatientPresenter().findAppPatientList(new Callback<HttpResult<FindAppPatientListBean>>() {
            @Override
            public void onResponse(Call<HttpResult<FindAppPatientListBean>> call, Response<HttpResult<FindAppPatientListBean>> response) {
                dismissProgressDialog();
                // The list is replaced only when the body has code "0" and non-null data. Any
                // other reply, or a failure, leaves the rows already shown, and the progress
                // dialog is dismissed on both paths.
                if (response.body() != null && "0".equals(response.body().getCode()) && response.body().getData() != null) {
                    // setNewData swaps in the whole list, so each search replaces the rows instead
                    // of adding to them.
                    adapter.setNewData(response.body().getData().getList());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<FindAppPatientListBean>> call, Throwable t) {
                dismissProgressDialog();
            }
        }, new String[0], new String[0], text, 1, 100);
    }

    @Override
    protected void initListener() {
        searchView.setSearchViewListener(new CommonSearchView.ISearchViewListener() {
            @Override
            public void confirmSearch(CharSequence content) {
                initData();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // Looks the row up by position in the outer adapter's data, not through the
                // callback's adapter argument.
                FindAppPatientListBean.ListBean bean = adapter.getData().get(position);
                Map<String, Object> map = new HashMap<>();
                // archiveId is sent only by the "2" and "1" branches; type "0" appends the id to
                // the URL instead.
                map.put("archiveId", bean.getId());
                if ("0".equals(type)) {
                    UrlH5Config.toBrowser(Select_Patient_ListActivity.this, SlowSingleBean.getInstance().getH5url() + UrlH5Config.followuplist + bean.getId());
                } else if ("2".equals(type)) {
                    UrlH5Config.toBrowser(Select_Patient_ListActivity.this, UrlH5Config.reciperecipedetail, map);
                } else if ("1".equals(type)) {
                    // Forwards the param extra unchanged; it is empty when the two-argument
                    // toActivitywithtype started the screen.
                    map.put("param", getIntent().getStringExtra("param"));
                    UrlH5Config.toBrowser(Select_Patient_ListActivity.this, UrlH5Config.healthedudoctor, map);
                } else {
                    Patient_infoActivity.toActivitywithid(Select_Patient_ListActivity.this, bean.getId());
                }
                // Because this screen closes after the hand-off, Back from the next screen skips
                // this list.
                finish();
            }
        });
    }
}
