/*
 * Lists the doctors linked to the current archive and lets the user pull down to reload the list.
 * init creates the presenter and an adapter with no data on a one-column vertical grid. initData
 * asks the presenter for the doctor list and, if the response code is "0", replaces the adapter's
 * rows with it. initListener wires row taps and pull-to-refresh. ButterKnife.bind runs before
 * initCreate, so the bound views exist for the setup steps that follow.
 */
package com.example.mylibraryslow.healthmain.chatonlinelist;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mylibraryslow.R;
import com.example.mylibraryslow.R2;
import com.example.mylibraryslow.base.CommonAppCompatActivity;
import com.example.mylibraryslow.base.TitleView;
import com.example.mylibraryslow.http.HttpResult;
import com.example.mylibraryslow.modlebean.FindDoctorByArchiveIdBean;
import com.github.lazylibrary.util.StringUtils;
import com.github.lazylibrary.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Chat_online_ListActivity extends CommonAppCompatActivity {
    @BindView(R2.id.title_view)
    TitleView titleView;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    ChatonlineListPresenter mChatonlineListPresenter;
    ChatonlineListAdapter mChatonlineListAdapter;
    /**
     * Holds the list from the last successful response. It is replaced as a whole on each success,
     * not appended to.
     */
    List<FindDoctorByArchiveIdBean>data;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_onlinelist_slow);
        ButterKnife.bind(this);
        initCreate();
    }
    @Override
    protected void init() {
        mChatonlineListPresenter=new ChatonlineListPresenter();
        // BaseQuickAdapter takes a null list as an empty one, so the screen starts blank until the
        // first response arrives.
        mChatonlineListAdapter=new ChatonlineListAdapter(null);
        // A span count of 1 makes the grid lay rows out as a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,1);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(mChatonlineListAdapter);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        mChatonlineListPresenter.findDoctorByArchiveId(new Callback<HttpResult<List<FindDoctorByArchiveIdBean>>>() {
            @Override
            public void onResponse(Call<HttpResult<List<FindDoctorByArchiveIdBean>>> call, Response<HttpResult<List<FindDoctorByArchiveIdBean>>> response) {
                // The refresh spinner is stopped first, so it also stops when the body is missing
                // or the code is not "0".
                refreshLayout.finishRefresh();
                // The code is compared as the string "0". Any other code leaves the rows already
                // shown unchanged.
                if(response!=null&&response.body()!=null&&response.body().getCode().equals("0")){
                    data= response.body().getData();
                    mChatonlineListAdapter.setNewData(data);
                    // The whole list arrives in one response, so load-more is switched off after
                    // each successful load.
                    refreshLayout.setNoMoreData(true);
                }

            }

            @Override
            public void onFailure(Call<HttpResult<List<FindDoctorByArchiveIdBean>>> call, Throwable t) {
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    protected void initListener() {
        mChatonlineListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only doctors with an empty thirdImId get a toast here. Tapping a row whose
                // thirdImId is set does nothing in this handler.
                if(StringUtils.isEmpty(((FindDoctorByArchiveIdBean)adapter.getData().get(position)).thirdImId)){
                    ToastUtils.showToast(Chat_online_ListActivity.this,"该医生未登录,无法发送消息");
                }

            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull to refresh sends the same request again through the presenter.
                initData();
            }
        });
        // The load-more handler does nothing, which fits with load-more being turned off once data
        // arrives.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
        });
    }
}
