/*
 * Shows a pageable, searchable list of follow-up questions for the staff user and lets them pick
 * one to return to the caller. onCreate runs init, initView, initData and initListener in that
 * order. initData first loads the question types into a drop-down list and, only when that load
 * succeeds with data, requests page 1 of questions. The search text, the chosen type id, mPageNum
 * and hasNoMoreData are shared by every reload path. Typing, picking a type or scrolling to the
 * bottom all go through getQuestionListByStaff, whose results go to setHisDataShowView or
 * setNoDataView.
 */
package com.evlalor.xkdoctor.view.follow;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.adapter.ChoseQuestionAdapter;
import com.evlalor.xkdoctor.adapter.FollowAdapter;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.FollowCtrl;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.model.CommonOutPageModel;
import com.evlalor.xkdoctor.model.follow.ChoseQuestionModel;
import com.evlalor.xkdoctor.model.follow.PlanTypeModel;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.MyIntentUtil;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.evlalor.xkdoctor.widget.DeletableEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 随访内容列表界面
 *
 */
public class FollowContentActivity extends BaseAppCompatActivity
        implements View.OnClickListener {

    private View mCommonBack;
    private RecyclerView mRecyclerview;
    /**
     * Search text sent with each question request; it is updated on every keystroke in the search
     * box.
     */
    private String questionName = "";
    /**
     * Type filter sent with each question request; an empty id comes from the "全部类型" entry.
     */
    private String questionTypeId = "";
    /**
     * Set when the last page came back shorter than mPageSize, so load-more stops asking the
     * server.
     */
    private boolean hasNoMoreData;
    private SmartRefreshLayout mRefreshLayout;
    private TextView tv_type;
    private DeletableEditText editText;
    private ImageView iv_status;
    private RelativeLayout rel_cover;

    /**
     * Type options for the drop-down; initData puts the "全部类型" entry first, ahead of the server
     * types.
     */
    private List<PlanTypeModel> mDataList = new ArrayList<PlanTypeModel>();
    private ChoseQuestionAdapter mAdapter;
    /**
     * Page number of the next or current question request, starting at 1; it is reset to 1 by
     * every new search or filter.
     */
    private int mPageNum = 1;
    /**
     * Kept as a string because it is sent to the server as is; it is parsed to an int when
     * counting results.
     */
    private String mPageSize = "20";

    //随访列表
    private RecyclerView mRecyclerview_plan;
    /**
     * Backing list of the question adapter; setHisDataShowView may replace this reference with a
     * fresh page-1 list.
     */
    private List<ChoseQuestionModel> mDataList_plan = new ArrayList<>();
    private FollowAdapter mAdapter_plan;
    private TextView mTv_noData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_content);
        init();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();
        mCommonBack = findViewById(R.id.common_back);
        TextView mTitle = (TextView) findViewById(R.id.common_title);
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText("随访内容");

        rel_cover = (RelativeLayout) findViewById(R.id.rel_cover);
        iv_status = (ImageView) findViewById(R.id.iv_status);
        tv_type = (TextView) findViewById(R.id.tv_type);
        editText = (DeletableEditText) findViewById(R.id.et_search);

        mTv_noData = (TextView) findViewById(R.id.tv_noData);

        mRecyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(FollowContentActivity.this);
        mRecyclerview.setLayoutManager(mLayoutManager);
        // The type adapter starts with no data; initData hands it mDataList once the types arrive.
        mAdapter = new ChoseQuestionAdapter(FollowContentActivity.this, null, mItemClickListener);
        mRecyclerview.setAdapter(mAdapter);

        mTv_noData = (TextView) findViewById(R.id.tv_noData);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.lay_refleshlayout);

        mRecyclerview_plan = (RecyclerView) findViewById(R.id.recyclerview_plan);
        LinearLayoutManager mLayoutManager_plan = new LinearLayoutManager(FollowContentActivity.this);
        mRecyclerview_plan.setLayoutManager(mLayoutManager_plan);
        mAdapter_plan = new FollowAdapter(FollowContentActivity.this, mDataList_plan, mItemClickListener_plan);
        mRecyclerview_plan.setAdapter(mAdapter_plan);

        // Only pull-up load-more is used; pull-down refresh is turned off.
        mRefreshLayout.setEnableRefresh(false);
    }

    @Override
    protected void initData() {
        // Loads the type options; the question list is first requested from inside this success
        // callback, so nothing is listed until the types arrive.
        FollowCtrl.getListType("100", new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String responseString, String message, String userJsonArray) {
                CommonOutPageModel mData = FastJsonUtil.getObject(responseString, CommonOutPageModel.class);
                // When the response has no list, neither the drop-down nor the question list is
                // filled.
                if (mData != null && !StringUtils.isEmpty(mData.getList())) {
                    List<PlanTypeModel> temList = FastJsonUtil.getListObjects(mData.getList(), PlanTypeModel.class);

                    // The "全部类型" entry with an empty id is added whether or not the server
                    // returned any types, so the user can always clear the filter.
                    if (temList != null && temList.size() > 0) {
                        PlanTypeModel model_all = new PlanTypeModel();
                        model_all.setId("");
                        model_all.setDictValue("全部类型");
                        mDataList.add(model_all);

                        mDataList.addAll(temList);
                    } else {
                        PlanTypeModel model_all = new PlanTypeModel();
                        model_all.setId("");
                        model_all.setDictValue("全部类型");
                        mDataList.add(model_all);
                    }

                    mAdapter.setDataList(mDataList);
                    mAdapter.notifyDataSetChanged();
                    getQuestionListByStaff(mPageNum, mPageSize);

                }
            }

            @Override
            protected void onAPIFailure(String responseString, String message, String userJsonArray) {
                ToastUtil.showMessage(message);
            }
        });
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        tv_type.setOnClickListener(this);

        // Resets paging and clears the end-of-data flag before reloading page 1.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPageNum = 1;
                hasNoMoreData = false;
                getQuestionListByStaff(mPageNum, mPageSize);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Once the end is reached, the load-more spinner is just closed instead of
                // requesting another page.
                if (hasNoMoreData) {
                    closeLoading();
                } else {
                    // The page is advanced before the request so that setHisDataShowView sees
                    // mPageNum > 1 and appends. For example, after a full page 1, this asks for
                    // page 2.
                    mPageNum++;
                    getQuestionListByStaff(mPageNum, mPageSize);
                }
            }
        });

        //编辑框监听
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                mRecyclerview.setVisibility(View.GONE);
                iv_status.setImageResource(R.drawable.drawdown);
                rel_cover.setVisibility(View.GONE);
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke clears the shown list and starts a new page-1 search with the
                // current text and type filter.
                questionName = s.toString();
                mDataList_plan.clear();
                mAdapter_plan.notifyDataSetChanged();
                mPageNum = 1;
                getQuestionListByStaff(mPageNum, mPageSize);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * 查询随访内容列表
     *
     * @param page
     * @param pageSize
     */
    public void getQuestionListByStaff(int page, String pageSize) {
        showProgressDialog();
        FollowCtrl.getQuestionListByStaff(String.valueOf(page), pageSize, questionName, questionTypeId, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String responseString, String message, String userJsonArray) {
                CommonOutPageModel mData = FastJsonUtil.getObject(responseString, CommonOutPageModel.class);
                if (mData != null && !StringUtils.isEmpty(mData.getList())) {
                    List<ChoseQuestionModel> temList = FastJsonUtil.getListObjects(mData.getList(), ChoseQuestionModel.class);

                    if (temList != null && temList.size() > 0) {
                        setHisDataShowView(temList);
                    } else {
                        setNoDataView();
                    }

                } else {
                    setNoDataView();
                }
            }

            @Override
            protected void onAPIFailure(String responseString, String message, String userJsonArray) {
                dismissProgressDialog();
                ToastUtil.showMessage(message, SConstant.LongToastTime);
                setNoDataView();
            }
        });
    }

    /**
     * 设置有数据显示
     *
     * @param temList
     */
    private void setHisDataShowView(List<ChoseQuestionModel> temList) {
        mRecyclerview_plan.setVisibility(View.VISIBLE);
        mTv_noData.setVisibility(View.GONE);

        if (mPageNum > 1) {
            if (Integer.valueOf(mPageSize) > temList.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
            mDataList_plan.addAll(temList);
        } else {
            // The list reference is replaced rather than copied, so later clear() calls act on
            // this returned list, which the adapter also holds after setDataList.
            mDataList_plan = temList;
            if (Integer.valueOf(mPageSize) > temList.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
        }
        mAdapter_plan.setDataList(mDataList_plan);
        mAdapter_plan.notifyDataSetChanged();
        closeLoading();

        dismissProgressDialog();
    }

    /**
     * 设置无数据显示
     */
    private void setNoDataView() {
        hasNoMoreData = true;
        closeLoading();
        dismissProgressDialog();

        if (mPageNum == 1) {
            mRecyclerview_plan.setVisibility(View.GONE);
            mTv_noData.setVisibility(View.VISIBLE);
        } else {
            mRecyclerview_plan.setVisibility(View.VISIBLE);
            mTv_noData.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                hintKbTwo(FollowContentActivity.this);
                onBackPressed();
                break;
            // Toggles the type drop-down together with its cover and arrow icon, using the list's
            // visibility as the open or closed state.
            case R.id.tv_type:
                hintKbTwo(FollowContentActivity.this);
                if (mRecyclerview.getVisibility() == View.GONE) {
                    mRecyclerview.setVisibility(View.VISIBLE);
                    iv_status.setImageResource(R.drawable.drawup);
                    rel_cover.setVisibility(View.VISIBLE);
                } else {
                    mRecyclerview.setVisibility(View.GONE);
                    iv_status.setImageResource(R.drawable.drawdown);
                    rel_cover.setVisibility(View.GONE);
                }
                break;
        }
    }


    /**
     * Picking a type closes the drop-down, shows the type's name, stores its id as the filter and
     * reloads from page 1.
     */
    private ChoseQuestionAdapter.ItemClickInterface mItemClickListener
            = new ChoseQuestionAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(PlanTypeModel item, int position, int type) {
            switch (type) {
                case R.id.lay_item_simpleForm:
                    if (item != null) {
                        tv_type.setText(item.getDictValue());
                        mRecyclerview.setVisibility(View.GONE);
                        iv_status.setImageResource(R.drawable.drawdown);
                        rel_cover.setVisibility(View.GONE);
                        questionTypeId = item.getId();
                        mDataList_plan.clear();
                        mAdapter_plan.notifyDataSetChanged();
                        mPageNum = 1;
                        getQuestionListByStaff(mPageNum, mPageSize);
                    }
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Tapping a row opens the question in the web view. Ticking a row returns its id and name to
     * the caller under result code 101 with the extras "q_id" and "q_name", then closes the
     * screen.
     */
    private FollowAdapter.ItemClickInterface mItemClickListener_plan
            = new FollowAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(ChoseQuestionModel item, int position, int type) {
            if (item == null) return;
            switch (type) {
                case R.id.lay_itemView:
                    String q_URl = MyIntentUtil.web_question(item.getId(), "1");

                    MyIntentUtil.WebActivity(FollowContentActivity.this, q_URl, true);
                    break;
                case R.id.chk_item:
                    Intent new_inten = new Intent();
                    new_inten.putExtra("q_id", item.getId());
                    new_inten.putExtra("q_name", item.getQuestionName());
                    setResult(101, new_inten);
                    finish();
                    break;
            }
        }
    };


    /**
     * Stops both the refresh and the load-more animations, whichever one is running.
     */
    public void closeLoading() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }
}
