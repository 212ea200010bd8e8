/*
 * Shows the patients of the team for the staff ID stored by MySpManger in a paged, pull-to-refresh
 * list, filtered by a search keyword and by tags picked from a collapsible tag strip. Every filter
 * change (refresh, typing, a tag tap, or a resume after the first load) resets the shared paging
 * state mPageNum, hasNoMoreData and mDataList before calling getList. getList's callback hands the
 * parsed page to setHasDataShowView or setNoDataView. Load-more only increments mPageNum and
 * reuses the same keyword and choseTagList. getSearchTagList rebuilds the tag adapter and re-marks
 * tags already in choseTagList, so the selection outlives reloads.
 */
package com.evlalor.xkdoctor.view.healthmanage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.adapter.HealthManageAdapter;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.PatientManageCtrl;
import com.evlalor.xkdoctor.common.localctrl.TagManageCtrl;
import com.evlalor.xkdoctor.model.CommonOutPageModel;
import com.evlalor.xkdoctor.model.patient.HealthTagListModel;
import com.evlalor.xkdoctor.model.patient.PatientListModel;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.MySpManger;
import com.evlalor.xkdoctor.utils.ScreenUtils;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.evlalor.xkdoctor.view.base.BaseFragment;
import com.evlalor.xkdoctor.view.base.IBaseProgressView;
import com.evlalor.xkdoctor.view.follow.PatientDetailActivity;
import com.evlalor.xkdoctor.widget.CustomDialog;
import com.evlalor.xkdoctor.widget.DeletableEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * describe：我的团队 Fragment
 */
public class TeamPatientListFragment extends BaseFragment implements View.OnClickListener, IBaseProgressView {

    /**
     * Inflated once and kept across view recreation; onDestroyView detaches it from its parent so
     * the next onCreateView can return it again.
     */
    private View mView;

    private TagFlowLayout mFlowLayout;
    private SmartRefreshLayout mRefreshLayout;
    private ImageView iv_down;
    private TextView mTv_noData;
    private LinearLayout lly_tag;
    private SwipeRecyclerView rv_patient;
    private HealthManageAdapter mAdapterPatient;


    private DeletableEditText et_search;
    private TagAdapter<HealthTagListModel> mTabAdapter;

    /**
     * Staff ID sent with every list request; read in init, so it is set before the first getList
     * call.
     */
    private String mStaffId;
    /**
     * Stays true until the first getList response, success or failure, so onResume skips reloading
     * while the first load is still pending.
     */
    private boolean isFirstLoad = true;
    /**
     * Tracks whether the tag strip is expanded; flipped only by the iv_down click handler.
     */
    private boolean isOpen = false;
    /**
     * One-based page index; reset to 1 on every filter change and rolled back on a failed
     * load-more.
     */
    private int mPageNum = 1;
    /**
     * Kept as a string for the request and parsed with Integer.valueOf when deciding whether more
     * pages exist.
     */
    private String mPageSize = "10";
    /**
     * Set when a page returns fewer rows than mPageSize or returns no rows; while true, load-more
     * only stops the spinner.
     */
    private boolean hasNoMoreData;
    private List<PatientListModel> mDataList = new ArrayList<>();
    /**
     * Ids of the selected tags, toggled by tag taps and joined with commas into the tag filter of
     * each list request.
     */
    private ArrayList<String> choseTagList = new ArrayList<>();

    public static TeamPatientListFragment newInstance() {
        return new TeamPatientListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The view is inflated only on the first call; later calls return the cached view.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_teampatientlist, container, false);
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init must run before initView and initListener, because the listeners set up there read
        // mStaffId through getList.
        init();
        initView();
        initListener();
    }

    @Override
    public void onLazyLoad() {
        initData();
    }

    @Override
    public void init() {
        // Read on every view creation, so a changed stored staff ID is picked up the next time the
        // view is built.
        mStaffId = MySpManger.getStaffID(getActivity());
    }

    @Override
    public void initView() {
        et_search = mView.findViewById(R.id.et_search);
        mRefreshLayout = mView.findViewById(R.id.lay_refleshlayout);
        mFlowLayout = mView.findViewById(R.id.tag_fl);
        iv_down = mView.findViewById(R.id.iv_down);
        lly_tag = mView.findViewById(R.id.lly_tag);
        mTv_noData = mView.findViewById(R.id.tv_noData);

        rv_patient = mView.findViewById(R.id.rv_patient);
        rv_patient.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_patient.setItemAnimator(new DefaultItemAnimator());
        rv_patient.setOnItemMenuClickListener(null);

        rv_patient.smoothOpenRightMenu(0);
        mAdapterPatient = new HealthManageAdapter(null);
        rv_patient.setAdapter(mAdapterPatient);
    }

    @Override
    public void initData() {
        // Reloads both the tags and page 1 of the patients with the current keyword and tag
        // selection.
        mPageNum = 1;
        hasNoMoreData = false;
        mDataList = new ArrayList<>();
        getSearchTagList();
        getList(et_search.getText().toString().trim(), choseTagList);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    public void onResume() {
        super.onResume();
        //除第一次加载，其余的每次onResume重新调用数据接口
        if (!isFirstLoad) {
            LogUtil.e("----- TeamPatientListFragment  --- onResume-");
            // initData resets these values again, so the reload always starts from page 1.
            mPageNum = 1;
            hasNoMoreData = false;
            initData();
        }
    }

    @Override
    public void initListener() {
        lly_tag.setOnClickListener(this);

        iv_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast needs lly_tag's parent to be a RelativeLayout; any other parent type
                // throws ClassCastException here.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lly_tag.getLayoutParams();
                if (isOpen) {
                    // Collapsed height is 45dp converted to pixels; the background set on expand
                    // is not reset here.
                    layoutParams.height = ScreenUtils.dip2px(45);
                    isOpen = false;
                    iv_down.setImageResource(R.drawable.drawdown);
                } else {
                    isOpen = true;
                    iv_down.setImageResource(R.drawable.drawup);
                    // When expanded, the strip fills its parent and shows the translucent
                    // background over the list.
                    layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                    lly_tag.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent60));
                }
                lly_tag.setLayoutParams(layoutParams);
            }
        });

        mAdapterPatient.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter != null) {
                    // The item must be a PatientListModel; its ids are passed on as extras for
                    // PatientDetailActivity.
                    if (adapter.getItem(position) != null) {
                        PatientListModel model = ((PatientListModel) adapter.getItem(position));
                        if (model != null) {
                            Intent intent = new Intent(getActivity(), PatientDetailActivity.class);
                            intent.putExtra("PatientID", model.getPatientId());
                            intent.putExtra("StaffId", model.getStaffId());
                            intent.putExtra("OrgCode", model.getOrgCode());
                            intent.putExtra("Enable", false);//不可点击
                            intent.putExtra("EnterFlag", "TeamPatientListFragment");
                            startActivity(intent);
                        }
                    }
                }
            }
        });


        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh discards the loaded pages and requests page 1 with the trimmed
                // search text.
                mPageNum = 1;
                hasNoMoreData = false;
                mDataList = new ArrayList<>();
                getList(et_search.getText().toString().trim(), choseTagList);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Once the last page is known, no request is sent; the footer spinner is just
                // closed.
                if (hasNoMoreData) {
                    closeLoading();
                } else {
                    // On failure getList steps this back, so the next load-more asks for the same
                    // page again.
                    mPageNum++;
                    getList(et_search.getText().toString().trim(), choseTagList);
                }
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke starts a new page-1 request with the text as typed.
                mPageNum = 1;
                hasNoMoreData = false;
                mDataList = new ArrayList<>();
                getList(s.toString(), choseTagList);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });

        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                String tagid = mTabAdapter.getItem(position).getId();
                if (mTabAdapter.getItem(position) != null) {
                    // Tags with an empty id are not toggled, but the list is still reloaded below.
                    if (!StringUtils.isEmptyWithNullStr(tagid) && choseTagList != null) {
                        if (choseTagList.contains(tagid)) {
                            choseTagList.remove(tagid);
                            mTabAdapter.getItem(position).setCheck(false);
                        } else {
                            choseTagList.add(tagid);
                            mTabAdapter.getItem(position).setCheck(true);
                        }
                        mTabAdapter.notifyDataChanged();
                    }
                }
                // Any tap, including one that changes nothing, restarts paging with the new tag
                // selection.
                mPageNum = 1;
                hasNoMoreData = false;
                mDataList = new ArrayList<>();
                getList(et_search.getText().toString().trim(), choseTagList);
                // The tag's isCheck is toggled too and the tags are redrawn, so the selected look
                // follows the filter. Returning false leaves tag handling to TagFlowLayout.
                return false;
            }
        });
    }


    /**
     * 获取标签列表
     */
    private void getSearchTagList() {
        // initData runs this together with getList, so two requests share the progress dialog and
        // each dismisses it on completion.
        showProgressDialog();
        TagManageCtrl.getSearchTagList(new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String status, String msg) {
                LogUtil.e("--- TeamPatientListFragment -- 患者管理列表，(搜索条件)标签list ----成功,data = ", data);
                List<HealthTagListModel> mstr = new ArrayList<>();//标签
                // A synthetic entry with id "0" labelled 无标签 always sits first; picking it sends
                // "0" inside the tag filter like any other tag id.
                HealthTagListModel notagModel = new HealthTagListModel();
                notagModel.setId("0");
                notagModel.setTagName("无标签");
                mstr.add(notagModel);

                List<HealthTagListModel> list = FastJsonUtil.getListObjects(data, HealthTagListModel.class);
                if (list != null) {
                    mstr.addAll(FastJsonUtil.getListObjects(data, HealthTagListModel.class));
                }
                // For each selected id, the first tag with a matching id is marked checked. For
                // example, a selection of ["0"] checks the synthetic first entry even after the
                // server list changes.
                if (choseTagList != null) {
                    for (int i = 0; i < choseTagList.size(); i++) {
                        for (int j = 0; j < mstr.size(); j++) {
                            if (choseTagList.get(i).equals(mstr.get(j).getId())) {
                                mstr.get(j).setCheck(true);
                                break;
                            }
                        }
                    }
                }
                //流布局
                mTabAdapter = new TagAdapter<HealthTagListModel>(mstr) {
                    @Override
                    public View getView(FlowLayout parent, int position, HealthTagListModel t) {
                        TextView tv;
                        // A checked tag is drawn from the selected layout;
                        // mTabAdapter.notifyDataChanged() after a tap calls this again, so the
                        // look follows isCheck.
                        if (t != null && t.isCheck()) {
                            tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_show_select_true, mFlowLayout, false);
                        } else {
                            tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_show_unselect, mFlowLayout, false);
                        }
                        if (t != null) {
                            tv.setText(t.getTagName());
                        }
                        return tv;
                    }
                };
                mFlowLayout.setAdapter(mTabAdapter);
                dismissProgressDialog();
            }

            @Override
            protected void onAPIFailure(String data, String msg, String status) {
                ToastUtil.showMessage(msg);
                LogUtil.e("--- TeamPatientListFragment --患者管理列表，(搜索条件)标签list ---- 失败,msg = ", msg);
                dismissProgressDialog();
            }
        });
    }


    /**
     * 患者列表
     *
     * @param keyWord 搜索的关键字
     */
    private void getList(String keyWord, ArrayList<String> listTag) {
        // Joins the tag ids with commas, e.g. ["0","12"] gives "0,12"; an empty selection gives an
        // empty string. A null list would throw here.
        String tagStr = TextUtils.join(",", listTag.toArray(new String[listTag.size()]));
        showProgressDialog();
        PatientManageCtrl.getStaffTeamList(mPageNum, mPageSize, keyWord, mStaffId, tagStr, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String status, String msg) {
                dismissProgressDialog();
                // The response holds a page object whose list field is itself a JSON string,
                // parsed a second time into PatientListModel rows.
                if (!StringUtils.isEmptyWithNullStr(data)) {
                    LogUtil.e("--- TeamPatientListFragment -- 获取患者管理人员列表 ---- 成功,data = ", data);

                    CommonOutPageModel model = FastJsonUtil.getObject(data, CommonOutPageModel.class);
                    if (model != null && !StringUtils.isEmpty(model.getList())) {
                        List<PatientListModel> datalist = FastJsonUtil.getListObjects(model.getList(), PatientListModel.class);
                        if (datalist != null && datalist.size() > 0) {
                            setHasDataShowView(datalist);
                        } else {
                            setNoDataView();
                        }
                    } else {
                        setNoDataView();
                    }
                }
                // Set on success and failure alike, enabling reloads from onResume.
                isFirstLoad = false;
            }

            @Override
            protected void onAPIFailure(String data, String msg, String status) {
                dismissProgressDialog();//加载框关闭
                closeLoading();
                // Rolls back a failed load-more, e.g. a failed request for page 3 leaves mPageNum
                // at 2; page 1 is never lowered.
                if (mPageNum > 1) {
                    mPageNum--;
                }
                LogUtil.e("--- TeamPatientListFragment --获取患者管理人员列表 ---- 失败,msg = ", msg);
                ToastUtil.showMessage(msg);
                isFirstLoad = false;
            }
        });
    }


    private void setNoDataView() {
        // Ends paging for the current filter, so load-more stops sending requests until a reset.
        hasNoMoreData = true;
        closeLoading();
        dismissProgressDialog();//加载框关闭
        // An empty first page shows the no-data text. An empty later page keeps the rows already
        // loaded visible.
        if (mPageNum == 1) {
            rv_patient.setVisibility(View.GONE);
            mTv_noData.setVisibility(View.VISIBLE);
        } else {
            rv_patient.setVisibility(View.VISIBLE);
            mTv_noData.setVisibility(View.GONE);
        }
    }

    /**
     * @param datalist 非空list
     */
    private void setHasDataShowView(List<PatientListModel> datalist) {
        rv_patient.setVisibility(View.VISIBLE);
        mTv_noData.setVisibility(View.GONE);

        if (mPageNum > 1) {
            // A short page ends paging. With mPageSize "10", page 2 returning 7 rows sets
            // hasNoMoreData. A full page of 10 leaves it false, so the next load-more requests
            // page 3.
            if (Integer.valueOf(mPageSize) > datalist.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
            // Later pages are appended to the rows already loaded, so mDataList grows page by
            // page.
            mDataList.addAll(datalist);
        } else {
            // Page 1 replaces the list reference with the parsed list, so the list the adapter
            // held before the request is never emptied in place.
            mDataList = datalist;
            if (Integer.valueOf(mPageSize) > datalist.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
        }
        // The adapter is given the whole accumulated list each time, not just the new page.
        mAdapterPatient.setNewData(mDataList);
        mAdapterPatient.notifyDataSetChanged();
        // Stops both refresh and load-more spinners, because the request could have come from
        // either gesture or from neither.
        closeLoading();
        dismissProgressDialog();//加载框关闭
    }


    /**
     * 移除管理关系[S]
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {

        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.value_50);
            int dimensionPixelSize2 = getResources().getDimensionPixelSize(R.dimen.value_70);
            // 1.MATCH_PARENT 自适应高度，保持和Item一样高;
            // 2.指定具体的高，比如80;
            // 3.WRAP_CONTENT，自身高度，不推荐;

            SwipeMenuItem followItem = new SwipeMenuItem(getActivity())
                    .setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.red_f75940))
                    .setText("移除")
                    .setTextColor(ContextCompat.getColor(getActivity(), R.color.white))
                    .setWidth(dimensionPixelSize2)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(followItem);// 在Item右侧添加一个菜单。
        }
    };

    /**
     * 菜单点击监听
     */
    private OnItemMenuClickListener menuItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, final int position) {
            menuBridge.closeMenu();
            final CustomDialog customDialog = new CustomDialog(getActivity(),
                    "", "移除管理后，将取消对患者的管理，并且无法继续查看患者随访、就诊记录，是否确定移除？", "确定", "取消",
                    false, false);
            customDialog.show();
            customDialog.setCancelable(false);
            customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
                @Override
                public void doConfirm() {
                    if (customDialog != null) {
                        customDialog.dismiss();
                        String id = mAdapterPatient.getData().get(position).getId();
                        if (!StringUtils.isEmptyWithNullStr(id)) {
                            PatientManageCtrl.deleteList(id,
                                    new BaseApiCallback() {
                                        @Override
                                        protected void onAPISuccess(String data, String status, String msg) {
                                            //移除成功
                                            mPageNum = 1;
                                            hasNoMoreData = false;
                                            mDataList = new ArrayList<>();
                                            getList(et_search.getText().toString().trim(), choseTagList);
                                        }

                                        @Override
                                        protected void onAPIFailure(String data, String msg, String status) {
                                            ToastUtil.showMessage(msg);
                                        }
                                    });
                        }
                    }
                }

                @Override
                public void doCancel() {
                    if (customDialog != null) {
                        customDialog.dismiss();
                    }
                }
            });
        }
    };


    /**
     * 移除管理关系[E]
     */


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lly_tag:
                // Tapping the tag strip behaves like tapping the arrow, toggling expansion.
                iv_down.performClick();
                break;
            default:
                break;
        }
    }

    /**
     * Called on every completion path of getList and when load-more is skipped, so neither the
     * header nor the footer spinner is left running.
     */
    public void closeLoading() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onDestroyView() {
        // Removing the cached view from its old parent avoids the IllegalStateException Android
        // throws when a view that already has a parent is added again.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        super.onDestroyView();
    }


    @Override
    public void showProgress() {
        // Callbacks can arrive after the fragment is detached, so the dialog is only touched while
        // attached; the host must be a BaseAppCompatActivity or the cast fails.
        if (getActivity() != null && isAdded()) {
            ((BaseAppCompatActivity) getActivity()).showProgressDialog();
        }
    }

    @Override
    public void dismissProgress() {
        // Same attachment check as showProgress, so a late callback does not reach a detached
        // host.
        if (getActivity() != null && isAdded()) {
            ((BaseAppCompatActivity) getActivity()).dismissProgressDialog();
        }
    }
}
