/*
 * Shows a pageable list of patients who still need a management plan and opens the plan page for
 * the one tapped. Refresh, search, the time picker and load-more each set pageIndex and call
 * getData, which asks WufanganPresenter for one page of PageSize rows filtered by the search text.
 * The response either replaces the adapter's data on page 1 or is appended, and the total page
 * count derived from it decides whether load-more stays enabled. pageIndex and page are the shared
 * paging state, and a failed request undoes a load-more increment.
 */
package com.example.mylibraryslow.main.wufangan;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mylibraryslow.R;
import com.example.mylibraryslow.base.CommonAppCompatActivity;
import com.example.mylibraryslow.base.CommonSearchViewSlowWhite;
import com.example.mylibraryslow.base.TitleView;
import com.example.mylibraryslow.browser.UrlH5Config;
import com.example.mylibraryslow.http.GsonUtils;
import com.example.mylibraryslow.http.SubscriberNetWork;
import com.example.mylibraryslow.modlebean.WufanganBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

//待制定管理方案的患者列表
public class WufanganActivity extends CommonAppCompatActivity {


    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.select_time_tv)
    TextView mSelectTimetv;
    @BindView(R.id.search_view)
    CommonSearchViewSlowWhite mCommonSearchViewSlowWhite;//名字搜索
    @BindView(R.id.toply)
    AutoLinearLayout toply;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;


    /**
     * One-based index of the last page requested; only load-more raises it past 1.
     */
    int pageIndex = 1;
    public static final int PageSize = 20;
    /**
     * Stays 0 until the first response arrives.
     */
    int page = 0;//总页数


    List<String> mlist;
    OptionsPickerView pvOptions;

    WufanganPresenter mWufanganPresenter;
    Slow_Wufangan_Adapter mSlow_Wufangan_Adapter;


    @Override
    protected void init() {
        // The picker's options; the selected index maps back into this list for the label text.
        mlist = new ArrayList();
        mlist.add("今天");
        mlist.add("昨天");
        mlist.add("近7天");
        mlist.add("近30天");
        mlist.add("全部");


        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                mSelectTimetv.setText(mlist.get(options1));
                // Choosing a time range resets paging and reloads, but the chosen range is
                // never sent with the request.
                pageIndex = 1;
                getData();

            }
        }).build();


        // A single-level picker, so only options1 is used in the callback.
        pvOptions.setPicker(mlist);


        mSelectTimetv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvOptions.show();
            }
        });


    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wufangan);
        // bind must follow setContentView, since the binding looks views up in the window's decor
        // view.
        ButterKnife.bind(this);
        initCreate();
    }


    @Override
    protected void initView() {
        mWufanganPresenter = new WufanganPresenter();
        // Starts with no rows; the first getData result fills it through setNewData.
        mSlow_Wufangan_Adapter = new Slow_Wufangan_Adapter(null);
        // A one-column grid gives a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(mSlow_Wufangan_Adapter);
        mSlow_Wufangan_Adapter.setEmptyView(noDataView);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 1;
                getData();

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request and rolled back on error, so a failed page is
                // requested again on the next load-more.
                pageIndex++;//加一页面
                getData();
            }
        });


        mCommonSearchViewSlowWhite.setSearchViewListener(new CommonSearchViewSlowWhite.ISearchViewListener() {
            @Override
            public void confirmSearch(CharSequence shouchi) {
                pageIndex = 1;
                getData();
            }
        });

        mSlow_Wufangan_Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String, Object> m = new HashMap<>();
                // position indexes the adapter's current data, which holds every loaded page in
                // order.
                m.put("archiveId", mSlow_Wufangan_Adapter.getData().get(position).getArchiveId());
                m.put("fromList", "1");
                // The archive id and a fromList flag of "1" go to UrlH5Config.toBrowser together
                // with the plan page path.
                UrlH5Config.toBrowser(WufanganActivity.this, "/doctor/add-manage-plan-index?archiveId=", m);

            }
        });

    }

    //接口回调的数据
    public void getData() {


        // The search text is read at call time, so refresh and load-more keep whatever name is in
        // the box even without a new search.
        mWufanganPresenter.findToBeManagePlanList(mCommonSearchViewSlowWhite.getEtSearch().getText().toString()
                , pageIndex, PageSize, new SubscriberNetWork<Object>() {

                    @Override
                    public void showNetResult(Object listData) throws JSONException {

                        // listData arrives untyped; a Gson round trip turns it into a
                        // WufanganBean.
                        WufanganBean result = GsonUtils.getGson().fromJson(GsonUtils.getGson().toJson(listData), WufanganBean.class);


                        // Count 45 gives ceil(45 / 20) = 3 pages; count 0 gives 0.
                        page = (int) Math.ceil(result.getCount() * 1.0 / PageSize);//当前页面总共有多少页面

                        // Both are finished whichever gesture started the request, so neither
                        // spinner is left running.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();

                        if (1 == pageIndex) {
                            // Page 1 replaces the list, discarding old rows after a refresh,
                            // search or new time choice.
                            mSlow_Wufangan_Adapter.setNewData(result.getList());
                        } else {
                            // A later page is appended only while it is within the total, so a
                            // page past the end adds nothing.
                            if (pageIndex <= page) {
                                mSlow_Wufangan_Adapter.addData(result.getList());
                            }
                        }

                        // With 3 pages, requesting page 3 disables load-more; with count 0, page 1
                        // is already past the 0 total and load-more is disabled too.
                        if (pageIndex >= page) {
                            refreshLayout.setEnableLoadMore(false);//禁止更多
                        } else {
                            refreshLayout.setEnableLoadMore(true);//可以启用更多
                        }


                    }

                    @Override
                    public void showErrorInfo(String handleType) {
                        // Page 1 is never decremented, so pageIndex stays at least 1.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }


}
