/*
 * Shows a paged, pull-to-refresh list of patient rows fetched through JinriyuyuePresenter, with
 * the total count displayed in numTv. getData is the single fetch path: refresh resets pageIndex
 * to 1, load-more advances it, and the network callback uses pageIndex to decide whether to
 * replace the list or append to it. The callback also recomputes page, the total page count, from
 * the server's count, and switches load-more off once the last page is reached. Tapping a row
 * opens Patient_infoActivity with that row's archive id.
 */
package com.example.mylibraryslow.main.jinriyuyue;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mylibraryslow.R;
import com.example.mylibraryslow.base.CommonAppCompatActivity;
import com.example.mylibraryslow.base.TitleView;
import com.example.mylibraryslow.http.GsonUtils;
import com.example.mylibraryslow.http.SubscriberNetWork;
import com.example.mylibraryslow.main.patientinfo.Patient_infoActivity;
import com.example.mylibraryslow.modlebean.JinriyuyueBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

import org.json.JSONException;

public class JinriyuyueActivity extends CommonAppCompatActivity {




    TitleView titleView;
    TextView numTv;
    AutoLinearLayout toply;
    RecyclerView mRecyclerView;
    SmartRefreshLayout refreshLayout;
    JinriyuyuePresenter mJinriyuyuePresenter;
    Slow_Jinriyuyue_Adapter mSlow_Jinriyuyue_Adapter;
    OptionsPickerView pvOptions;//弹出框
    /**
     * 1-based page number for the next request; shared by the listeners and both callbacks of
     * getData.
     */
    int pageIndex = 1;
    List<String>mlist;
    /**
     * Total page count from the latest response; it is 0 until the first response arrives.
     */
    int page = 0;
    /**
     * Used only to derive page; getData passes 20 directly, so the two must stay equal for the
     * page count to match what the server returns.
     */
    public static final int PageSize=20;
    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        mJinriyuyuePresenter=new JinriyuyuePresenter();
        // Starts with no data; rows arrive through setNewData and addData in getData.
        mSlow_Jinriyuyue_Adapter = new Slow_Jinriyuyue_Adapter(null);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mSlow_Jinriyuyue_Adapter);
        mSlow_Jinriyuyue_Adapter.setEmptyView(noDataView);

    }

    @Override
    protected void initData() {
        getData();

    }

    @Override
    protected void initListener() {
        mSlow_Jinriyuyue_Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row object is cast back to ListBean because the listener receives the
                // adapter as a raw BaseQuickAdapter.
                Patient_infoActivity.toActivitywithid(JinriyuyueActivity.this,((JinriyuyueBean.ListBean)adapter.getData().get(position)).getArchiveId());
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes the callback replace the list rather than append to it.
                pageIndex=1;
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                // Incremented before the request; on failure it is rolled back so the next
                // load-more asks for the same page again.
                pageIndex++;
                getData();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because the binding looks views up under the
        // window's decor view.
        setContentView(R.layout.activity_jinriyuyue);
        ButterKnife.bind(this);
        initCreate();

    }



    public void getData(){
            // Results arrive on the main thread (the presenter's observeOn), so the callbacks can
            // touch views directly.
            mJinriyuyuePresenter.apptqueryList(pageIndex,20,new SubscriberNetWork<Object>() {
                @Override
                public void showNetResult(Object result) throws JSONException {
                // The untyped result is serialized back to JSON and parsed again to get a typed
                // JinriyuyueBean.
                JinriyuyueBean jinriyuyueBean=     GsonUtils.getGson().fromJson(GsonUtils.getGson().toJson(result),JinriyuyueBean.class);
                    // Multiplying by 1.0 forces floating division so the partial last page counts;
                    // count 45 gives ceil(2.25) = 3 pages, and count 0 gives 0.
                    page= (int) Math.ceil(jinriyuyueBean.getCount()*1.0/PageSize);
                    numTv.setText("共"+jinriyuyueBean.getCount()+"人");
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();

                    if (1 == pageIndex) {
                        mSlow_Jinriyuyue_Adapter.setNewData(jinriyuyueBean.getList());
                    } else {
                        // A page past the computed total adds nothing to the list.
                        if (pageIndex <= page) {
                            mSlow_Jinriyuyue_Adapter.addData(jinriyuyueBean.getList());
                        }
                    }
                    // With count 45 and pageIndex 3, 3 >= 3 turns load-more off; with count 0,
                    // page 0 also turns it off after the first load.
                    if (pageIndex >= page) {
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        refreshLayout.setEnableLoadMore(true);
                    }


                }

                @Override
                public void showErrorInfo(String errorInfo) {
                    // Stops the spinners and steps back a failed load-more page; the list keeps
                    // what it already shows.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }


            });
    }



}
