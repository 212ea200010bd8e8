/*
 * Shows the doctor's quick reply templates as a paged list, and lets the doctor pick one, edit
 * one, add one or delete one. Each load goes through getImTemplate. Its callback hands a non-empty
 * page to setHasdataView and anything else to setNoDataView, and both of those end by closing the
 * refresh indicators. mPageNum and hasNoMoreData hold the shared paging state: pull-to-refresh, a
 * successful delete and a sticky RefreshReplyPageEvent each reset them to page 1, while load-more
 * advances the page only while more data is expected. Picking a template posts its text as a
 * sticky IMChooseReplyTemplateMsgEvent and closes the screen.
 */
package com.evlalor.xkdoctor.view.IM.ImgConsult;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evlalor.xkdoctor.MyApplication;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.adapter.QuikeReplyListAdapter;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.ReplyCtrl;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.event.IMChooseReplyTemplateMsgEvent;
import com.evlalor.xkdoctor.event.RefreshReplyPageEvent;
import com.evlalor.xkdoctor.model.CommonOutPageModel;
import com.evlalor.xkdoctor.model.im.ReplytemplateListBean;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.SwipeRecycler;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.evlalor.xkdoctor.widget.CustomDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 快捷回复模板列表
 */
public class QuikeReplyTemplateActivity extends BaseAppCompatActivity implements View.OnClickListener {


    private View mCommonBack;
    private SmartRefreshLayout mRefreshLayout;
    private SwipeRecycler mRecyclerview;
    private TextView mTv_noData;
    private TextView mTvAddData;

    /**
     * One-based page index sent with each request. setHasdataView and setNoDataView read it to
     * choose between replacing and appending, so it must be updated before initData runs.
     */
    private int mPageNum = 1;
    /**
     * The page size is kept as a string because it is passed unchanged to ReplyCtrl. It is parsed
     * with Integer.valueOf only when it is compared with the number of items returned.
     */
    private String mPageSize = "8";
    //是否已没有更多数据
    private boolean hasNoMoreData;

    /**
     * Backing list handed to the adapter. After a page-1 load it is replaced by the parsed list
     * object itself, and later pages are appended to that same object.
     */
    private List<ReplytemplateListBean> mDataList = new ArrayList<>();
    private QuikeReplyListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quike_reply_template);
        init();
        initView();
        initData();
        initListener();
        // Registration happens after the first initData call, so a RefreshReplyPageEvent still
        // held as sticky is delivered here at once and triggers a second page-1 load. The
        // isRegistered check stops the same subscriber from being registered twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();
        mCommonBack = findViewById(R.id.common_back);
        TextView common_title = (TextView) findViewById(R.id.common_title);
        common_title.setVisibility(View.VISIBLE);
        common_title.setText("快捷回复");

        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.lay_refleshlayout);
        mRecyclerview = (SwipeRecycler) findViewById(R.id.recyclerview);
        mTv_noData = (TextView) findViewById(R.id.tv_noData);
        mTvAddData = (TextView) findViewById(R.id.tv_addData);

        // mItemClickListenser is assigned in a field initializer, so it already exists when
        // initView runs and the adapter never receives a null listener.
        mAdapter = new QuikeReplyListAdapter(this, mDataList, mItemClickListenser,mRecyclerview);
        mRecyclerview.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // The paging fields are read at call time, so callers must set mPageNum first. For
        // example, load-more moves it from 1 to 2, and this call then requests page 2 with size
        // "8".
        getImTemplate(mPageNum, mPageSize);
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        mTvAddData.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新时回到第一页
                LogUtil.e("--- HistoryConsultListActivity -- 下拉刷新 ---");
                mPageNum = 1;
                // Clearing the flag turns load-more back on after a short page or setNoDataView
                // has turned it off.
                hasNoMoreData = false;
                initData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LogUtil.e("--- HistoryConsultListActivity -- 上拉加载更多 ---");
                // If the last page was shorter than the page size, or empty, no request is made
                // and only the load-more spinner is stopped. Otherwise the page number is advanced
                // before fetching.
                if (hasNoMoreData) {//如果没有更多数据
                    closeLoading();
                } else {
                    mPageNum++;
                    initData();
                }
            }
        });
    }

    /**
     * 获取快捷回复模板列表
     */
    private void getImTemplate(int mPageNum, String mPageSize) {
        ReplyCtrl.getImTemplate(mPageNum, mPageSize, new BaseApiCallback() {

            @Override
            protected void onAPISuccess(String data, String msg, String code) {
                LogUtil.e("---QuikeReplyTemplateActivity获取快捷回复模板list数据 -- 成功----data = " + data);

                // The response holds a page wrapper whose list field is itself a JSON string, so
                // it is parsed in two steps. A null wrapper, an empty list string or an empty
                // parsed list all end in setNoDataView.
                CommonOutPageModel pageModel = FastJsonUtil.getObject(data, CommonOutPageModel.class);
                if (pageModel != null && !StringUtils.isEmpty(pageModel.getList())) {
                    List<ReplytemplateListBean> dataList = FastJsonUtil.getListObjects(pageModel.getList(), ReplytemplateListBean.class);
                    if (dataList != null && dataList.size() > 0) {
                        setHasdataView(dataList);
                    } else {
                        setNoDataView();
                    }
                } else {
                    setNoDataView();
                }
            }

            @Override
            protected void onAPIFailure(String data, String msg, String code) {
                LogUtil.e("----QuikeReplyTemplateActivity获取快捷回复模板list数据--失败,msg = " + msg);
                ToastUtil.showMessage(msg, SConstant.LongToastTime);
                // A failure is treated like an empty result, so it also stops further load-more
                // until a refresh resets the flag.
                setNoDataView();
            }
        });
    }

    /**
     * 删除快捷回复
     */
    private void toDelete(ReplytemplateListBean dataBean) {
        CustomDialog mCustomDialog = new CustomDialog(this, "", "确定删除该快捷回复?", "确定", "取消", false, false);
        if (!this.isFinishing() && !mCustomDialog.isShowing()) {
            mCustomDialog.show();
        }
        // Made non-cancelable, so the dialog closes only through its confirm or cancel button.
        mCustomDialog.setCancelable(false);
        mCustomDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                if (mCustomDialog != null) {
                    mCustomDialog.dismiss();
                    // The delete request is sent only after the doctor confirms; cancel just
                    // dismisses the dialog.
                    deleteTemplate(dataBean.getId());
                }
            }

            @Override
            public void doCancel() {
                if (mCustomDialog != null) {
                    mCustomDialog.dismiss();
                }
            }
        });
    }

    /**
     * 删除快捷回复
     */
    private void deleteTemplate(String id) {
        ReplyCtrl.deleteImTemplate(id, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String msg, String code) {
                LogUtil.e("---QuikeReplyTemplateActivity-- 删除 快捷回复模板list数据 --成功----data = " + data);
                // After a delete, the list is reloaded from page 1 so it is replaced.
                mPageNum = 1;
                hasNoMoreData = false;
                initData();
            }

            @Override
            protected void onAPIFailure(String data, String msg, String code) {
                LogUtil.e("---QuikeReplyTemplateActivity-- 删除 快捷回复模板list数据--失败,msg = " + msg);
                ToastUtil.showMessage(msg, SConstant.LongToastTime);
            }
        });
    }


    /**
     * 有数据时显示列表
     *
     * @param dataList
     */
    private void setHasdataView(List<ReplytemplateListBean> dataList) {
        mRecyclerview.setVisibility(View.VISIBLE);
        mTv_noData.setVisibility(View.GONE);
        if (mPageNum > 1) {//不是第一页追加数据
            // hasNoMoreData is set when this page returned fewer items than the page size. With
            // size 8, a page of 5 items sets it to true and stops load-more. A full page of 8
            // leaves it false, so one more page is requested, and that page may come back empty.
            if (Integer.valueOf(mPageSize) > dataList.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
            mDataList.addAll(dataList);
        } else {//第一次加载数据
            // The page-1 result replaces the list reference instead of clearing and refilling it,
            // so the setDataList call below is needed to point the adapter at the new object.
            mDataList = dataList;
            if (Integer.valueOf(mPageSize) > dataList.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
        }
        mAdapter.setDataList(mDataList);
        mAdapter.notifyDataSetChanged();
        closeLoading();
    }

    private void setNoDataView() {
        // Any empty or failed result blocks load-more until something resets the flag.
        hasNoMoreData = true;
        closeLoading();

        if (mPageNum == 1) {//第一次加载数据
            mRecyclerview.setVisibility(View.GONE);
            mTv_noData.setVisibility(View.VISIBLE);
        } else {
            // On a later page an empty result keeps the rows already loaded on screen. Only on
            // page 1 is the list hidden in favour of the no-data text.
            mRecyclerview.setVisibility(View.VISIBLE);
            mTv_noData.setVisibility(View.GONE);
        }
    }

    /**
     * 列表点击事件回调
     */
    private QuikeReplyListAdapter.ItemClickInterface mItemClickListenser = new QuikeReplyListAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(ReplytemplateListBean bean, int position, int viewtype) {
            // viewtype carries the id of the view tapped inside the row. Tapping the row or its
            // content posts the template text as a sticky event, so a subscriber that registers
            // later still receives it, and then closes this screen. Edit opens
            // EditQuikeReplyActivity with the bean under "defaultIntentKey", and delete goes
            // through the confirmation dialog.
            switch (viewtype) {
                case R.id.lay_itemView:
                case R.id.tv_templateContent://选择快捷回复
                    EventBus.getDefault().postSticky(new IMChooseReplyTemplateMsgEvent(bean.getTemplateContent()));
                    finish();
                    break;
                case R.id.tv_edit://编辑
                    Intent mIntent = new Intent(QuikeReplyTemplateActivity.this, EditQuikeReplyActivity.class);
                    mIntent.putExtra("defaultIntentKey", bean);
                    startActivity(mIntent);
                    break;
                case R.id.tv_delete://删除
                    toDelete(bean);
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back://返回
                onBackPressed();
                break;
            case R.id.tv_addData://新增
                // Unlike edit, add starts the editor with no extra. The list reloads when a
                // RefreshReplyPageEvent arrives.
                startActivity(new Intent(QuikeReplyTemplateActivity.this, EditQuikeReplyActivity.class));
                break;

        }
    }


    /**
     * 关闭刷新框
     */
    public void closeLoading() {
        // Both calls are made whichever gesture started the load, so this one helper serves the
        // first load, refresh and load-more.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    protected void onDestroy() {
        MyApplication.getInstance().finishActivity(this);
        // Unregistering here pairs with the registration in onCreate, so the destroyed activity
        // receives no further events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Because the subscription is sticky, an event posted while this screen was not registered is
     * still delivered when it registers. No threadMode is given, so EventBus calls this method on
     * the posting thread, whatever its name says. The handler reloads from page 1 and then removes
     * the sticky event, so it is not delivered again to this or a later instance.
     */
    @Subscribe(sticky = true)
    public void onEventMainThread(RefreshReplyPageEvent event) {
        //新增新内容list界面回来，刷新界面
        mPageNum = 1;
        hasNoMoreData = false;
        initData();
        EventBus.getDefault().removeStickyEvent(event);
    }
}
