/*
 * Shows the current staff member's managed patients as a paged, swipe-to-remove list, filtered by
 * the search box text and by a set of selectable tags. After the view is created, data first loads
 * through onLazyLoad, and on every later onResume it reloads through initData, which fetches the
 * tags and then page 1 of patients. Each reload path (pull-to-refresh, typing, tag tap, removing a
 * patient) resets mPageNum to 1, clears hasNoMoreData and mDataList, then calls getList. Load-more
 * instead advances mPageNum. The getList callback passes the result to setHasDataShowView or
 * setNoDataView, which fill the list and decide whether paging has ended.
 */
package com.evlalor.xkdoctor.view.healthmanage;

import android.content.Intent;
import android.os.Bundle;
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

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.adapter.HealthManageAdapter;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.PatientManageCtrl;
import com.evlalor.xkdoctor.common.localctrl.TagManageCtrl;
import com.evlalor.xkdoctor.config.GlideConfig;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.model.CommonOutPageModel;
import com.evlalor.xkdoctor.model.patient.HealthTagListModel;
import com.evlalor.xkdoctor.model.patient.NewPatientReportModel;
import com.evlalor.xkdoctor.model.patient.PatientListModel;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.MySpManger;
import com.evlalor.xkdoctor.utils.NetUtils;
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
 * ---- 健康管理---我的患者
 *
 */
public class MyPatientListFragment extends BaseFragment implements View.OnClickListener, IBaseProgressView {

    /**
     * Stays true until getList's first response arrives, success or failure. While it is true,
     * onResume does not reload, so the first load comes only from onLazyLoad.
     */
    private boolean isFirstLoad = true;//当前页面是否首次加载
    /**
     * Cached root view. onCreateView inflates it only once and returns the same instance
     * afterwards, and onDestroyView detaches it so it can be attached again.
     */
    private View mView;

    private DeletableEditText et_search;
    private SmartRefreshLayout mRefreshLayout;
    private HealthManageAdapter mAdapterPatient;
    private ImageView iv_1;
    private ImageView iv_2;
    private ImageView iv_3;
    private ImageView iv_4;
    private ImageView iv_down;
    private TextView tv_unread_count;
    private LinearLayout lly_tag;
    private TextView mTv_noData;
    private RelativeLayout rel_newPatientReport;
    /**
     * Toggled by the iv_down click handler. false means the tag panel is collapsed to 45dp, true
     * means it is stretched to match its parent.
     */
    private boolean isOpen = false;//标签是否展开的状态

    private TagFlowLayout mFlowLayout;//标签

    private String mStaffId;//当前人员id
    /**
     * One-based page number sent to the server. Reloads reset it to 1, load-more increments it,
     * and a failed request steps it back down when it is above 1.
     */
    private int mPageNum = 1;
    /**
     * Kept as a String because PatientManageCtrl.getList takes it that way. It is parsed with
     * Integer.valueOf when comparing against the number of rows returned.
     */
    private String mPageSize = "10";
    /**
     * True once a page comes back shorter than mPageSize or empty. Load-more then only stops its
     * spinner and sends no request.
     */
    private boolean hasNoMoreData; //是否最后一页
    private SwipeRecyclerView rv_patient;

    //标签适配器
    private TagAdapter<HealthTagListModel> mTabAdapter;
    /**
     * Rows the adapter is showing. A page-1 response replaces this field with the parsed list, and
     * later pages are appended to it.
     */
    private List<PatientListModel> mDataList = new ArrayList<>();
    //已选中的标签
    private ArrayList<String> choseTagList = new ArrayList<>();

    /**
     * Plain factory with no arguments; the fragment reads all its state from preferences and the
     * network.
     */
    public static MyPatientListFragment newInstance() {
        MyPatientListFragment fragment = new MyPatientListFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate only when there is no cached view, so returning to this fragment keeps the same
        // view tree.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_mypatientlist, container, false);
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init must run first so mStaffId is set before any request. initView must run before
        // initListener, because the listeners attach to the views and the adapter created there.
        init();
        initView();
        initListener();
    }

    @Override
    public void onLazyLoad() {
        // The first data load of the fragment goes through initData, the same routine that
        // onResume uses later.
        initData();
    }


    @Override
    public void init() {
        // Staff id is read once and sent with every patient list request, as well as with the
        // new-patient request.
        mStaffId = MySpManger.getStaffID(getActivity());
    }

    @Override
    public void initView() {
        et_search = mView.findViewById(R.id.et_search);
        mRefreshLayout = mView.findViewById(R.id.lay_refleshlayout);
        iv_1 = mView.findViewById(R.id.iv_1);
        iv_2 = mView.findViewById(R.id.iv_2);
        iv_3 = mView.findViewById(R.id.iv_3);
        iv_4 = mView.findViewById(R.id.iv_4);
        tv_unread_count = mView.findViewById(R.id.tv_unread_count);
        rel_newPatientReport = mView.findViewById(R.id.rel_newPatientReport);
        mFlowLayout = mView.findViewById(R.id.tag_fl);
        iv_down = mView.findViewById(R.id.iv_down);
        lly_tag = mView.findViewById(R.id.lly_tag);
        mTv_noData = mView.findViewById(R.id.tv_noData);
        rv_patient = mView.findViewById(R.id.rv_patient);

        rv_patient.setLayoutManager(new LinearLayoutManager(getActivity()));// 布局管理器。
        // Rows come from the SwipeRecyclerView so that each one can reveal the right-hand remove
        // menu built by swipeMenuCreator.
        rv_patient.setItemAnimator(new DefaultItemAnimator());// 设置Item默认动画，加也行，不加也行。
        //菜单创建器
        rv_patient.setSwipeMenuCreator(swipeMenuCreator);
        //Menu点击监听
        rv_patient.setOnItemMenuClickListener(menuItemClickListener);
        //首次进入时打开第一项的右侧菜单
        rv_patient.smoothOpenRightMenu(0);

        // Adapter starts with no data. Rows arrive later through setNewData in setHasDataShowView.
        mAdapterPatient = new HealthManageAdapter(null);
        rv_patient.setAdapter(mAdapterPatient);

    }

    @Override
    public void initData() {
        // Paging is reset and the shown rows are emptied before the requests go out, so stale rows
        // vanish at once. Fetching the tags again rebuilds mTabAdapter with the current selections
        // marked.
        mPageNum = 1;
        hasNoMoreData = false;
        mDataList.clear();
        mAdapterPatient.notifyDataSetChanged();
        //获取全部标签
        getSearchTagList();
        //获取所有的患者信息
        getList(et_search.getText().toString().trim(), choseTagList);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this screen after the first response reloads from page 1, for example
        // when coming back from PatientDetailActivity, so changes made elsewhere show up.
        if (!isFirstLoad) {
            LogUtil.e("----- MyPatientListFragment  --- onResume-");
            mPageNum = 1;
            hasNoMoreData = false;
            initData();
        }
    }

    @Override
    public void initListener() {
        lly_tag.setOnClickListener(this);
        rel_newPatientReport.setOnClickListener(this);

        iv_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast requires lly_tag to sit inside a RelativeLayout; any other parent
                // layout would throw a ClassCastException here.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                        lly_tag.getLayoutParams();
                if (isOpen) {
                    // Collapse to a fixed 45dp converted to pixels. The translucent background is
                    // only set when expanding and is left in place on collapse.
                    params.height = ScreenUtils.dip2px(45);
                    isOpen = false;
                    iv_down.setImageResource(R.drawable.drawdown);
                } else {
                    isOpen = true;
                    iv_down.setImageResource(R.drawable.drawup);
                    params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                    lly_tag.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.transparent60));
                }
                // The params object is passed back in so the new height is applied and the panel
                // is laid out again.
                lly_tag.setLayoutParams(params);
            }
        });


        mAdapterPatient.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against a click on a position that no longer has an item, for example
                // while the list is being cleared and reloaded.
                if (adapter == null || adapter.getItem(position) == null) {
                    return;
                }
                PatientListModel patientDocModel = (PatientListModel) adapter.getItem(position);
                if (patientDocModel != null) {
                    Intent intent = new Intent(getActivity(), PatientDetailActivity.class);
                    // The detail screen is opened with the patient id under the key "PatientID".
                    // This is getPatientId, not the row's relation id that the remove menu uses.
                    intent.putExtra("PatientID", patientDocModel.getPatientId());
                    startActivity(intent);
                }
            }
        });


        //刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh repeats the initData reset but does not refetch tags, and it
                // keeps the current search text and tag filter.
                mPageNum = 1;
                hasNoMoreData = false;
                mDataList.clear();
                mAdapterPatient.notifyDataSetChanged();
                getList(et_search.getText().toString().trim(), choseTagList);
            }
        });

        //加载
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // At the last page the load-more spinner is closed without changing mPageNum.
                if (hasNoMoreData) {
                    closeLoading();
                    return;
                }
                // The page is advanced before the request. If the request fails, onAPIFailure
                // steps it back, so the next load-more asks for the same page again.
                mPageNum++;
                getList(et_search.getText().toString().trim(), choseTagList);
            }
        });


        //搜索
        //监听输入框字符改变
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Every change to the text starts a new page-1 request. Unlike the other call
                // sites, it passes the raw text without trimming.
                mPageNum = 1;
                hasNoMoreData = false;
                mDataList.clear();
                mAdapterPatient.notifyDataSetChanged();
                getList(charSequence.toString(), choseTagList);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        //点击已加载好的能够点击的标签
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            // Tapping a tag toggles its id in choseTagList and reloads from page 1. The tag's check
            // flag is toggled too and the tag views are redrawn, so the checked look follows the
            // filter. Returning false leaves the click unconsumed by this listener.
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                //患者管理列表标签id
                String id = mTabAdapter.getItem(position).getId();
                if (mTabAdapter.getItem(position) != null) {
                    if (!StringUtils.isEmptyWithNullStr(id)) {
                        if (choseTagList != null) {
                            // The id is toggled in the selection list, and the model's check flag
                            // is kept in step so getView draws the selected or unselected layout.
                            if (choseTagList.contains(id)) {
                                choseTagList.remove(id);
                                mTabAdapter.getItem(position).setCheck(false);
                            } else {
                                choseTagList.add(id);
                                mTabAdapter.getItem(position).setCheck(true);
                            }
                            // Redraws every tag view through the TagAdapter's getView, which picks
                            // the layout from isCheck.
                            mTabAdapter.notifyDataChanged();
                        }
                    }
                }
                // The list reloads from page 1 after every tag tap, using the updated choseTagList
                // joined into tagIds by getList.
                mPageNum = 1;
                hasNoMoreData = false;
                mDataList.clear();
                mAdapterPatient.notifyDataSetChanged();
                getList(et_search.getText().toString().trim(), choseTagList);
                return false;
            }
        });


    }

    /**
     * 获取全部标签
     */
    private void getSearchTagList() {
        // Both requests in initData show the host's progress dialog, and each callback dismisses
        // it.
        showProgressDialog();
        TagManageCtrl.getSearchTagList(new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String msg, String code) {
                LogUtil.e("--- MyPatientListFragment -- 患者管理列表，(搜索条件)标签list ----" +
                        "成功,data = ", data);

                // A fixed first entry with id "0" is put ahead of the server's tags, so it can be
                // chosen and sent in tagIds like any other tag.
                List<HealthTagListModel> mTagList = new ArrayList<>();
                HealthTagListModel tagListModel = new HealthTagListModel();
                tagListModel.setId("0");
                tagListModel.setTagName("无标签");
                mTagList.add(tagListModel);

                //1.解析标签数据
                List<HealthTagListModel> mFlowDataList = (List<HealthTagListModel>) FastJsonUtil.
                        getListObjects(data, HealthTagListModel.class);
                // If parsing yields null, only the fixed first entry is shown.
                if (mFlowDataList != null) {
                    mTagList.addAll(mFlowDataList);
                }

                // The tag models are rebuilt on every fetch, so the check flags are restored from
                // choseTagList. For each chosen id the inner loop marks the first tag with the
                // same id and stops. For example, choseTagList ["0"] marks only the prepended
                // entry.
                if (choseTagList != null) {
                    //2.根据已选中的标签标记选中状态
                    for (int i = 0; i < choseTagList.size(); i++) {
                        for (int j = 0; j < mTagList.size(); j++) {
                            if (choseTagList.get(i).equals(mTagList.get(j).getId())) {
                                mTagList.get(j).setCheck(true);
                                break;
                            }
                        }
                    }
                }

                //3.按选中状态显示标签
                mTabAdapter = new TagAdapter<HealthTagListModel>(mTagList) {
                    @Override
                    public View getView(FlowLayout parent, int position, HealthTagListModel resultDataBean) {
                        TextView tagView;

                        // Checked tags inflate tag_show_select_true and all others
                        // tag_show_unselect; a null model gets the unselected look and no text.
                        if (resultDataBean != null && resultDataBean.isCheck()) {
                            //选中状态
                            tagView = (TextView) LayoutInflater.from(parent.getContext()).inflate(
                                    R.layout.tag_show_select_true, mFlowLayout, false);
                        } else {
                            //未选中
                            tagView = (TextView) LayoutInflater.from(parent.getContext()).inflate(
                                    R.layout.tag_show_unselect, mFlowLayout, false);
                        }
                        if (resultDataBean != null) {
                            tagView.setText(resultDataBean.getTagName());
                        }
                        return tagView;
                    }
                };

                // Attaching the adapter makes the flow layout draw one view per tag from getView.
                mFlowLayout.setAdapter(mTabAdapter);
                dismissProgressDialog();
            }

            @Override
            protected void onAPIFailure(String code, String msg, String data) {
                // On failure the previous tag adapter, if any, stays on screen.
                ToastUtil.showMessage(msg);
                LogUtil.e("--- MyPatientListFragment --患者管理列表，(搜索条件)标签list ---- 失败,msg = ", msg);
                dismissProgressDialog();
            }
        });
    }


    /**
     * 请求列表数据
     */
    private void getList(String keyword, ArrayList<String> mList) {
        // Selected tag ids are joined with commas for the request, for example ["0","12"] becomes
        // "0,12".
        String tagIds = TextUtils.join(",", mList.toArray(new String[mList.size()]));

        showProgressDialog();
        // The request uses the current mPageNum, so callers must set or advance it before calling.
        PatientManageCtrl.getList(mPageNum, mPageSize, keyword, mStaffId, tagIds, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String msg, String code) {
                dismissProgressDialog();
                LogUtil.e("--- MyPatientListFragment -- 获取患者管理人员列表 ---- 成功,data = ", data);
                CommonOutPageModel commonOutPageModel = FastJsonUtil.getObject(data, CommonOutPageModel.class);
                // Parsing happens in two steps: the outer page model first, then its list string
                // into PatientListModel rows. A missing model or an empty list string is treated
                // as no data.
                if (commonOutPageModel != null && !StringUtils.isEmpty(commonOutPageModel.getList())) {
                    //有数据
                    List<PatientListModel> dataList = FastJsonUtil.getListObjects(
                            commonOutPageModel.getList(), PatientListModel.class);
                    if (dataList != null && dataList.size() > 0) {
                        setHasDataShowView(dataList);
                    } else {
                        setNoDataView();
                    }
                } else {
                    //没数据
                    setNoDataView();
                }
                // Cleared after the first response, so every later onResume reloads.
                isFirstLoad = false;
            }

            @Override
            protected void onAPIFailure(String code, String msg, String data) {
                dismissProgressDialog();
                LogUtil.e("--- MyPatientListFragment --获取患者管理人员列表 ---- 失败,msg = ", msg);
                ToastUtil.showMessage(msg);
                closeLoading();
                // Undo the increment made by load-more, so that page is requested again next time.
                // On page 1 it stays at 1.
                if (mPageNum > 1) {
                    mPageNum--;
                }
                isFirstLoad = false;
            }
        });
    }

    /*
     * 没有更多数据
     * */
    private void setNoDataView() {
        // Any empty response also ends paging. On page 1 the list is hidden and the no-data text
        // shown; on later pages the rows already loaded stay visible.
        hasNoMoreData = true;
        closeLoading();
        dismissProgressDialog();
        if (mPageNum == 1) {
            rv_patient.setVisibility(View.GONE);
            mTv_noData.setVisibility(View.VISIBLE);
        } else {
            rv_patient.setVisibility(View.VISIBLE);
            mTv_noData.setVisibility(View.GONE);
        }
    }

    private void setHasDataShowView(List<PatientListModel> dataList) {
        rv_patient.setVisibility(View.VISIBLE);
        mTv_noData.setVisibility(View.GONE);
        // Pages after the first are appended, and page 1 replaces the whole list.
        if (mPageNum > 1) {
            //手动加载
            if (Integer.valueOf(mPageSize) > dataList.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
            mDataList.addAll(dataList);
        } else {
            //刷新
            mDataList = dataList;
            if (Integer.valueOf(mPageSize) > dataList.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
        }

        // Hands the current list to the adapter and redraws. This is needed after page 1, because
        // there mDataList is a new list object.
        mAdapterPatient.setNewData(mDataList);
        mAdapterPatient.notifyDataSetChanged();
        // Stops whichever spinner, refresh or load-more, started this request.
        closeLoading();
        dismissProgressDialog();
    }


    /**
     * 获取新患者
     */
    private void getApplyList() {
        // Requests the applicant list with the fixed arguments "1" and "4" for the current staff
        // member. Up to four avatars are then shown by setImgPhoto.
        PatientManageCtrl.getApplyList("1", "4", mStaffId,
                new BaseApiCallback() {
                    @Override
                    protected void onAPISuccess(String data, String msg, String code) {
                        LogUtil.e("--- MyPatientListFragment -- 获取新报道患者（获取患者申请列表） ---- 成功,data = ", data);
                        CommonOutPageModel commonOutPageModel = FastJsonUtil.getObject(data, CommonOutPageModel.class);
                        // When there is no model or its list string is empty, the banner's
                        // visibility is left unchanged.
                        if (commonOutPageModel != null && !StringUtils.isEmpty(commonOutPageModel.getList())) {
                            //有数据
                            List<NewPatientReportModel> dataList = FastJsonUtil.getListObjects(
                                    commonOutPageModel.getList(), NewPatientReportModel.class);

                            //有未读信息
                            if (dataList.size() > 0) {
                                rel_newPatientReport.setVisibility(View.VISIBLE);
                                // The badge shows the server's total count rather than the number
                                // of rows returned, capped at the text "99+" above 99.
                                if (commonOutPageModel.getCount() > 99) {
                                    tv_unread_count.setText("99+");
                                } else {
                                    tv_unread_count.setText(commonOutPageModel.getCount() + "");
                                }

                                setImgPhoto(dataList);
                            } else {
                                // The banner is hidden only when a parsed list comes back empty.
                                rel_newPatientReport.setVisibility(View.GONE);
                            }

                        }
                    }

                    @Override
                    protected void onAPIFailure(String code, String msg, String data) {
                        LogUtil.e("--- MyPatientListFragment -- 获取新报道患者（获取患者申请列表） ---- 失败,msg = ", msg);
                    }
                });
    }


    /**
     * 添加右侧划出菜单
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.value_50);
            width = getResources().getDimensionPixelSize(R.dimen.value_70);
            // 1. 添加右侧的，如果不添加，则右侧不会出现菜单。
            {
                // One red "移除" item as wide as the dimension resource and as tall as the row. Only
                // the right menu is filled, so rows reveal it on one swipe direction only.
                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                        .setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.red_f75940))
                        .setText("移除")
                        .setTextColor(ContextCompat.getColor(getActivity(), R.color.white))
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

                rightMenu.addMenuItem(deleteItem);// 右侧添加一个菜单。

            }
        }
    };

    /**
     * RecyclerView的Item的Menu点击监听。
     */
    private OnItemMenuClickListener menuItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            // The swipe menu closes first, so the row slides back before the confirmation dialog
            // appears.
            menuBridge.closeMenu();

            final CustomDialog customDialog = new CustomDialog(getActivity(), "",
                    "移除管理后，将取消对患者的管理，并且无法继续查看患者随访、就诊记录，是否确定移除？", "确定", "取消", false, false);
            customDialog.show();
            // Not cancelable, so only the confirm or cancel button can close it.
            customDialog.setCancelable(false);
            customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
                @Override
                public void doConfirm() {
                    //确定
                    if (customDialog != null) {
                        customDialog.dismiss();

                        // The row is looked up by position when the user confirms. Its getId
                        // value, not the patient id, is the key sent to deleteList, and an empty
                        // id sends no request.
                        String relId = mAdapterPatient.getData().get(position).getId();
                        //调接口
                        if (!StringUtils.isEmptyWithNullStr(relId)) {
                            PatientManageCtrl.deleteList(relId,
                                    new BaseApiCallback() {
                                        // After a successful removal the list reloads from page 1
                                        // with the current search text and tags, so the removed
                                        // patient disappears. Failures only show the server
                                        // message.
                                        @Override
                                        protected void onAPISuccess(String code, String msg, String data) {
                                            //重新获取一次全部的患者信息
                                            mPageNum = 1;
                                            hasNoMoreData = false;
                                            mDataList.clear();
                                            mAdapterPatient.notifyDataSetChanged();
                                            //获取所有的患者信息
                                            getList(et_search.getText().toString().trim(), choseTagList);
                                        }

                                        @Override
                                        protected void onAPIFailure(String code, String msg, String data) {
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

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lly_tag:
                // A tap on the panel background toggles it just as the arrow does, by running
                // iv_down's click handler.
                iv_down.performClick();
                break;
            case R.id.rel_newPatientReport:
                // The new-patient banner only logs when tapped; it opens no screen.
                LogUtil.e("新患者报道");
                break;
        }
    }

    /**
     * 关闭加载小圈
     */
    public void closeLoading() {
        // Both spinners are finished because callers do not track whether a refresh or a load-more
        // started the request.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    /**
     * 设置头像
     */
    private void setImgPhoto(List<NewPatientReportModel> dataList) {
        // Walks every entry, but only indices 0 to 3 have an image view; further entries match no
        // case and are skipped.
        for (int i = 0; i < dataList.size(); i++) {
            //患者模块，性别只有男、女，默认头像按性别区分
            int defaultPhotoId = R.drawable.defaulthead_boy;
            // Gender value 2 picks the girl default avatar; any other value keeps the boy one.
            if (dataList.get(i).getPatientGender() == 2) {
                defaultPhotoId = R.drawable.defaulthead_girl;
            }
            // The photo path is combined with SConstant.Internet_HOST. If the result is empty,
            // Glide loads the gender default drawable instead, cropped to a circle by GlideConfig.
            String imgUrl = NetUtils.Judgeurl(dataList.get(i).getPatientPhoto(), SConstant.Internet_HOST);

            switch (i) {
                case 0:
                    Glide.with(getActivity())
                            .load(StringUtils.isEmpty(imgUrl) ? defaultPhotoId : imgUrl)
                            .apply(GlideConfig.getOptionsWithCircleTransform(getActivity()))
                            .into(iv_1);
                    break;
                case 1:
                    Glide.with(getActivity())
                            .load(StringUtils.isEmpty(imgUrl) ? defaultPhotoId : imgUrl)
                            .apply(GlideConfig.getOptionsWithCircleTransform(getActivity()))
                            .into(iv_2);
                    break;
                case 2:
                    Glide.with(getActivity())
                            .load(StringUtils.isEmpty(imgUrl) ? defaultPhotoId : imgUrl)
                            .apply(GlideConfig.getOptionsWithCircleTransform(getActivity()))
                            .into(iv_3);
                    break;
                case 3:
                    Glide.with(getActivity())
                            .load(StringUtils.isEmpty(imgUrl) ? defaultPhotoId : imgUrl)
                            .apply(GlideConfig.getOptionsWithCircleTransform(getActivity()))
                            .into(iv_4);
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The cached root is removed from its old parent, because onCreateView returns the same
        // instance next time and a view can have only one parent.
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
        // Skips the call when the fragment is detached. The cast requires the host activity to
        // extend BaseAppCompatActivity.
        if (getActivity() != null && isAdded()) {
            ((BaseAppCompatActivity) getActivity()).showProgressDialog();
        }
    }

    @Override
    public void dismissProgress() {
        // Same guard and cast as showProgress, so the dialog is shown and dismissed on the same
        // host activity.
        if (getActivity() != null && isAdded()) {
            ((BaseAppCompatActivity) getActivity()).dismissProgressDialog();
        }
    }
}
