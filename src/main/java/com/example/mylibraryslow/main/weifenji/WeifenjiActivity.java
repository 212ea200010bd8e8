/*
 * Shows a paged list of patients pending grading, with pull-to-refresh, load-more, name search and
 * a time-range picker. Each trigger sets pageIndex and calls getData, which asks WeifenjiPresenter
 * for that page using the current search text and PageSize. The success callback either replaces
 * the list (page 1) or appends to it. It also works out the total page count from the returned
 * count, which decides whether load-more stays enabled. Tapping a row opens the pain-level H5 page
 * for that row's archiveId.
 */
package com.example.mylibraryslow.main.weifenji;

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
import com.example.mylibraryslow.modlebean.WeifenjiBean;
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

public class WeifenjiActivity extends CommonAppCompatActivity {

    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.select_time_tv)
    TextView mSelectTimetv;
    @BindView(R.id.search_view)
    CommonSearchViewSlowWhite mCommonSearchViewSlowWhite;
    @BindView(R.id.toply)
    AutoLinearLayout toply;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Created in initView; initListener registers a click handler on it, so initView has to run
     * before initListener.
     */
    Slow_Weifenji_Adapter mSlow_Weifenji_Adapter;
    /**
     * The 1-based page being requested or last loaded, shared by all triggers and by both network
     * callbacks.
     */
    int pageIndex = 1;
    /**
     * Total page count taken from the most recent successful response.
     */
    int page = 0;
    /**
     * Page size sent to the server; it must stay equal to the divisor of 20 used in showNetResult,
     * or the page count will be wrong.
     */
    public static final int PageSize = 20;
    WeifenjiPresenter mWeifenjiPresenter;
    /**
     * Labels for the time picker, indexed by the picker's first option.
     */
    List<String> mlist;
    OptionsPickerView pvOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weifenji);
        // Views are bound before initCreate so the fields are non-null when the init methods use
        // them.
        ButterKnife.bind(this);
        initCreate();
    }

    /**
     * 初始化
     */
    @Override
    protected void init() {
        mlist = new ArrayList<>();
        mWeifenjiPresenter = new WeifenjiPresenter();
        mlist.add("今天");
        mlist.add("昨天");
        mlist.add("近7天");
        mlist.add("近30天");
        mlist.add("全部");
        pvOptions = new OptionsPickerView.Builder(this,
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // With one column set, only options1 matters, and it indexes mlist.
                        mSelectTimetv.setText(mlist.get(options1));
                        // Choosing a time range resets paging, updates the label and reloads; the
                        // range is not sent with the request.
                        pageIndex = 1;
                        getData();
                    }
                }).build();
        pvOptions.setPicker(mlist);
        mSelectTimetv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvOptions.show();
            }
        });
    }

    /**
     * 子类初始化view
     */
    @Override
    protected void initView() {

        // Starts with no data; the first successful page fills it through setNewData.
        mSlow_Weifenji_Adapter = new Slow_Weifenji_Adapter(null);
        // A grid with one span behaves as a plain vertical list.
        GridLayoutManager mLinearLayoutManager = new GridLayoutManager(
                this, 1);
        mLinearLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setAdapter(mSlow_Weifenji_Adapter);
        // noDataView is shown whenever the adapter holds no items.
        mSlow_Weifenji_Adapter.setEmptyView(noDataView);
    }

    /**
     * 子类初始化Data
     */
    @Override
    protected void initData() {
        // The first load uses the initial pageIndex of 1.
        getData();

    }


    /**
     * 子类初始化控件的事件
     */
    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes the result replace the list instead of adding to it.
                pageIndex = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is advanced before the request and is rolled back if the
                // request fails.
                pageIndex++;
                getData();
            }
        });
        mCommonSearchViewSlowWhite.setSearchViewListener(new CommonSearchViewSlowWhite.ISearchViewListener() {
            @Override
            public void confirmSearch(CharSequence text) {
                // A new search starts again from page 1; getData reads the search text itself.
                pageIndex = 1;
                getData();
            }
        });
        mSlow_Weifenji_Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String, Object> maps = new HashMap<>();
                // The archiveId comes from the tapped row, and fromList "1" goes with it as a
                // second parameter to the browser page.
                maps.put("archiveId", ((WeifenjiBean.ListBean) adapter.getData().get(position)).getArchiveId());
                maps.put("fromList", "1");
                UrlH5Config.toBrowser(WeifenjiActivity.this, "/doctor/pain-level?archiveId=", maps);
            }
        });
    }

    public void getData() {
        // The search box is read at call time, so refresh, load-more and the picker all reuse
        // whatever text it holds.
        mWeifenjiPresenter.findPendingGradingList(mCommonSearchViewSlowWhite.getEtSearch().getText().toString()
                , pageIndex, PageSize, new SubscriberNetWork<Object>() {
                    @Override
                    public void showNetResult(Object data) throws JSONException {//网络请求成功会回调到这里
                        WeifenjiBean bean = GsonUtils.getGson().fromJson(GsonUtils.getGson().toJson(data),
                                WeifenjiBean.class);
                        // Example: a count of 45 gives ceil(45 / 20.0) = 3 pages; a count of 0
                        // gives 0 pages.
                        page = (int) Math.ceil(bean.getCount() * 1.0 / 20.0);
                        // Both indicators are closed because this one callback serves refresh,
                        // load-more, search and picker requests.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (1 == pageIndex) {
                            mSlow_Weifenji_Adapter.setNewData(bean.getList());
                        } else {
                            // A page past the last page adds nothing, so late or extra load-more
                            // results cannot append rows beyond the total.
                            if (pageIndex <= page) {
                                mSlow_Weifenji_Adapter.addData(bean.getList());
                            }
                        }
                        // Example: with page = 3, load-more is turned off after loading page 3;
                        // with a count of 0, page 1 >= 0 also turns it off.
                        if (pageIndex >= page) {
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            refreshLayout.setEnableLoadMore(true);
                        }
                    }

                    @Override
                    public void showErrorInfo(String errorInfo) {//回调错误信息
                        // Page 1 is never decremented, so a failed refresh keeps pageIndex at 1,
                        // and the next load-more asks again for the page that failed.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }


}
