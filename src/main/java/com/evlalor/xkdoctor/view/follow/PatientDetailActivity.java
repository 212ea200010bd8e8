/*
 * Shows one patient's detail screen: a header with profile fields and health tags from one
 * request, and a paged list of follow-up plans from another. onResume reloads both at page 1.
 * Pull-down resets mPageNum to 1 and pull-up advances it, and each list response goes through
 * setHisDataShowView or setNoDataView, which share mDataList, mPageNum and hasNoMoreData and end
 * the refresh animations. Swiping a plan offers delete or end according to its status, confirmed
 * in a dialog and followed by a page-1 reload. The "Enable" intent flag hides the editing
 * controls, swipe actions and tag editing.
 */
package com.evlalor.xkdoctor.view.follow;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.adapter.PatientDetailAdapter;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.FollowCtrl;
import com.evlalor.xkdoctor.config.GlideConfig;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.model.CommonOutPageModel;
import com.evlalor.xkdoctor.model.follow.FollowPlanModel;
import com.evlalor.xkdoctor.model.follow.PatientDetailModel;
import com.evlalor.xkdoctor.model.patient.HealthTagListModel;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.KeyboardUtils;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.MyIntentUtil;
import com.evlalor.xkdoctor.utils.MySpManger;
import com.evlalor.xkdoctor.utils.NetUtils;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.IM.ImgConsult.SingleChatActivity;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.evlalor.xkdoctor.view.healthmanage.HealthTagManageActivity;
import com.evlalor.xkdoctor.widget.CustomDialog;
import com.evlalor.xkdoctor.widget.ServiceChoseEditDialog;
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
 * Uses itself as the click handler for the header and action views; the list rows use the separate
 * listeners declared at the end.
 */
public class PatientDetailActivity extends BaseAppCompatActivity implements View.OnClickListener{

    private View mCommonBack;
    private TextView tv_addFollow;
    private ImageView mTvTochatRoom;
    private RelativeLayout rel_set_tag;
    private SwipeRecyclerView mRecyclerview;
    private PatientDetailAdapter mAdapter;
    /**
     * Backing list for the plan rows, read by position in the swipe menu creator and the menu
     * click listener. A page-1 response replaces it with the response list, and later pages are
     * appended to it.
     */
    private List<FollowPlanModel> mDataList = new ArrayList<>();
    private TextView mTv_noData;//无数据
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Read from the "PatientID" extra in init; it keys both requests and is passed to every screen
     * launched from here.
     */
    private String mPatientId ="";
    /**
     * 1-based page index, reset to 1 on resume, on pull-down and after a delete or end. The list
     * callbacks read this field, not the page argument, to decide between replacing and appending.
     */
    private int mPageNum = 1;
    /**
     * Kept as text because it is sent unchanged as the page-size parameter; it is parsed with
     * Integer.valueOf only to compare with a response's size.
     */
    private String mPageSize = "10";
    private String staffId;
    private String mOrgCode;
    private TextView tv_hint;
    private TagFlowLayout mFlowLayout;
    private TextView tv_name,tv_sex,tv_age,tv_phone,tv_time,tv_timeTitle, tv_next,
            tv_applyForm,tv_healthDoc;//健康档案
    private ImageView iv_photo;
    private TextView mTv_setRemind;
    /**
     * Null until the detail response arrives; the chat and reminder screens receive whatever value
     * it holds when tapped.
     */
    private String mManageId;
    /**
     * Replaced by the detail response's tag list, which may be null, and passed whole to the tag
     * screen as the preselected tags.
     */
    private ArrayList<HealthTagListModel> tagList = new ArrayList<>();
    private TagAdapter<HealthTagListModel> mTabAdapter;
    /**
     * Defaults to true when the "Enable" extra is absent; false gives a read-only view of the
     * patient.
     */
    private boolean mEnable = true;
    /**
     * Passed through unchanged to both the detail and the plan-list requests.
     */
    private String enterFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_detail);

        // init must run before initView, because initView reads mEnable to set visibility;
        // listeners are attached only after the views exist. Loading is left to onResume, so
        // initData is empty.
        init();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void init() {

        mPatientId = getIntent().getStringExtra("PatientID");
        staffId = getIntent().getStringExtra("StaffId");
        enterFlag = getIntent().getStringExtra("EnterFlag");

        // A missing or empty staff ID extra falls back to the stored staff ID; the org code below
        // falls back to the SConstant value the same way.
        if (StringUtils.isEmptyWithNullStr(staffId)){
            staffId = MySpManger.getStaffID(this);
        }

        mOrgCode = getIntent().getStringExtra("OrgCode");
        if (StringUtils.isEmptyWithNullStr(mOrgCode)){
            mOrgCode = SConstant.getOrgCode();
        }
        // Read with a default of true, so callers that don't pass the flag get the editable
        // screen.
        mEnable = getIntent().getBooleanExtra("Enable", true);
    }

    @Override
    protected void initView() {

        setImmerseLayout();
        this.setBottomBar();

        tv_addFollow = (TextView) findViewById(R.id.tv_addFollow);
        mCommonBack = findViewById(R.id.common_back);
        TextView mCommonTitle = (TextView) findViewById(R.id.common_title);
        mCommonTitle.setVisibility(View.VISIBLE);
        // Sets the shared title bar text to empty, so no title shows while the bar stays visible.
        mCommonTitle.setText("");
        mTvTochatRoom = (ImageView) findViewById(R.id.img_right);
        mTv_noData = (TextView) findViewById(R.id.tv_noData);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.lay_refleshlayout);
        mFlowLayout = (TagFlowLayout) findViewById(R.id.tf_tag);
        tv_hint = (TextView) findViewById(R.id.tv_hint);
        rel_set_tag = (RelativeLayout) findViewById(R.id.rel_set_tag);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_sex = (TextView) findViewById(R.id.tv_sex);
        tv_age = (TextView) findViewById(R.id.tv_age);
        iv_photo = (ImageView) findViewById(R.id.iv_photo);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_timeTitle = (TextView) findViewById(R.id.tv_timeTitle);
        mTv_setRemind = (TextView) findViewById(R.id.tv_setRemind);
        tv_next = (TextView) findViewById(R.id.tv_next);
        tv_healthDoc = (TextView) findViewById(R.id.tv_healthDoc);

        mRecyclerview = (SwipeRecyclerView) findViewById(R.id.recyclerview);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.setItemAnimator(new DefaultItemAnimator());
        mRecyclerview.setSwipeMenuCreator(swipeMenuCreator);
        mRecyclerview.setOnItemMenuClickListener(menuItemClickListener);
        mRecyclerview.smoothOpenRightMenu(0);
        // The adapter gets the current list reference, but setHisDataShowView may swap mDataList
        // for a new list, so it hands the list over again with setDataList on every load.
        mAdapter = new PatientDetailAdapter(this, mDataList, mItemClickListener);
        mRecyclerview.setAdapter(mAdapter);

        // The four action controls (reminder, chat, add plan, next) are shown or hidden together
        // from the single mEnable flag.
        if (mEnable){
            mTv_setRemind.setVisibility(View.VISIBLE);
            mTvTochatRoom.setVisibility(View.VISIBLE);
            tv_addFollow.setVisibility(View.VISIBLE);
            tv_next.setVisibility(View.VISIBLE);
        }else {
            mTv_setRemind.setVisibility(View.GONE);
            mTvTochatRoom.setVisibility(View.GONE);
            tv_addFollow.setVisibility(View.GONE);
            tv_next.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, so plans, tags or reminders changed on screens
        // opened from here show up. Starting again at page 1 drops any pages loaded earlier;
        // setHisDataShowView then recomputes hasNoMoreData.
        mPageNum = 1;
        getPlanList(mPageNum,mPageSize,mPatientId);
        patientHomeDetail();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        tv_addFollow.setOnClickListener(this);
        rel_set_tag.setOnClickListener(this);
        tv_hint.setOnClickListener(this);
        mTv_setRemind.setOnClickListener(this);
        mTvTochatRoom.setOnClickListener(this);
        mCommonBack.setOnClickListener(this);
        tv_healthDoc.setOnClickListener(this);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                LogUtil.e( "--- PatientDetailActivity -- 下拉刷新 ---");
                mPageNum = 1;
                // Clears the end-of-data flag so pull-up can fetch again after a refresh that may
                // bring new plans.
                hasNoMoreData=false;
                getPlanList(mPageNum,mPageSize,mPatientId);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                LogUtil.e( "--- PatientDetailActivity -- 上拉加载更多 ---");
                // Set when the last page came back short or empty, so the pull-up only stops its
                // animation and sends no request.
                if(hasNoMoreData){//判断是否还有更多的数据
                    closeLoading();
                    return;
                }
                // The page number advances before the request, and the response handlers read it
                // to choose appending over replacing.
                mPageNum +=1;
                getPlanList(mPageNum,mPageSize,mPatientId);
            }
        });
    }

    /**
     * 删除计划
     */
    private void deletePlan(String id){
        FollowCtrl.deletePlan(id,new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String msg, String code) {
                ToastUtil.showMessage("已删除");
                // Reloads from page 1 so the deleted plan leaves the list; the header is not
                // reloaded.
                mPageNum = 1;
                getPlanList(mPageNum,mPageSize,mPatientId);
            }

            @Override
            protected void onAPIFailure(String data, String msg, String code) {
                ToastUtil.showMessage(msg);
            }
        });
    }

    /**
     * 结束计划
     */
    private void endFollowUp(String id,String reason){
        FollowCtrl.setEndFollowUp(id,reason,new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String msg, String code) {
                ToastUtil.showMessage("已结束");
                // Reloads from page 1 so the ended plan shows its new status and swipe action.
                mPageNum = 1;
                getPlanList(mPageNum,mPageSize,mPatientId);
            }

            @Override
            protected void onAPIFailure(String data, String msg, String code) {
                ToastUtil.showMessage(msg);
            }
        });
    }

    /**
     * 患者主页—详情数据
     */
    private void patientHomeDetail() {
        // The progress dialog shown here is dismissed only by the plan-list handlers
        // (setHisDataShowView and setNoDataView), not by this callback.
        showProgressDialog();
        FollowCtrl.patientHomeDetail(mPatientId, staffId, mOrgCode,enterFlag, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String msg, String code) {
                LogUtil.e("获取--患者详情数据--成功,data = " + data);

                // If parsing gives null, the header keeps whatever it showed before.
                PatientDetailModel mDetailModel = FastJsonUtil.getObject(data, PatientDetailModel.class);
                if (mDetailModel != null){
                    mManageId = mDetailModel.getManageId();
                    tv_name.setText(StringUtils.processNullStr(mDetailModel.getPatientName()));
                    tv_age.setText(StringUtils.processNullStr(mDetailModel.getPatientAge()));
                    tv_phone.setText(StringUtils.processNullStr(mDetailModel.getPatientMobile()));
                    int sex = mDetailModel.getPatientGender();
                    // Gender 2 shows female and any other value, including 0 or 1, shows male; the
                    // same test picks the default avatar below.
                    tv_sex.setText(2==sex ? "女" : "男");

                    // Skips all image loading when the activity is finishing, so Glide is not
                    // started for a screen that is going away.
                    if (!isFinishing()) {
                        if (!StringUtils.isEmptyWithNullStr(mDetailModel.getPatientPhoto())) {
                            // The stored photo path is passed with the host constant through
                            // NetUtils.Judgeurl before loading, and it is drawn with the
                            // circle-crop options used for the default avatars.
                            Glide.with(PatientDetailActivity.this)
                                    .load(NetUtils.Judgeurl(mDetailModel.getPatientPhoto(), SConstant.Internet_HOST))
                                    .apply(GlideConfig.getOptionsWithCircleTransform(PatientDetailActivity.this))
                                    .into(iv_photo);
                        } else {
                            if (2 == sex) {//女生
                                Glide.with(PatientDetailActivity.this).load(R.drawable.defaulthead_girl)
                                        .apply(GlideConfig.getOptionsWithCircleTransform(PatientDetailActivity.this))
                                        .into(iv_photo);
                            } else {//男生
                                Glide.with(PatientDetailActivity.this).load(R.drawable.defaulthead_boy)
                                        .apply(GlideConfig.getOptionsWithCircleTransform(PatientDetailActivity.this))
                                        .into(iv_photo);
                            }
                        }
                    }

                    // An empty or null tag list hides the flow layout and shows the prompt hint; a
                    // non-empty one clears the hint and builds a new adapter over this response's
                    // list.
                    tagList = mDetailModel.getTagList();
                    if (null != tagList && tagList.size() > 0){
                        tv_hint.setHint("");
                        mFlowLayout.setVisibility(View.VISIBLE);
                        mTabAdapter = new TagAdapter<HealthTagListModel>(tagList){
                            @Override
                            public View getView(FlowLayout parent, int position, HealthTagListModel model) {
                                // Inflated with the flow layout as parent but not attached,
                                // because the TagFlowLayout adds each returned view itself.
                                TextView tv = (TextView) LayoutInflater.from(PatientDetailActivity.this)
                                        .inflate(R.layout.tag_patient_list,
                                                mFlowLayout, false);
                                tv.setText(model.getTagName());
                                return tv;
                            }
                        };
                        mFlowLayout.setAdapter(mTabAdapter);
                    }else {
                        tv_hint.setHint("请为患者设置标签");
                        mFlowLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            protected void onAPIFailure(String data, String msg, String code) {
                LogUtil.e("获取--患者详情数据--失败,msg = " + msg);
                ToastUtil.showMessage(msg);
            }
        });
    }


    /**
     * 单独获取计划列表
     */
    public void  getPlanList(final int pageNumber, String pageSize, String mPatientId) {
        // The page number is sent as a string, with staffId and enterFlag taken from the fields;
        // the mPatientId parameter shadows the field of the same name.
        FollowCtrl.getPlanList(mPatientId, staffId, String.valueOf(pageNumber), pageSize,
                enterFlag,new BaseApiCallback() {
                    @Override
                    protected void onAPISuccess(String data, String msg, String code) {
                        LogUtil.e("获取--患者详情页随访数据--成功,data = " + data);

                        CommonOutPageModel out = FastJsonUtil.getObject(data, CommonOutPageModel.class);
                        // The response holds the page's items as a nested value, so it is checked
                        // for emptiness and parsed into plans separately; a null wrapper, an empty
                        // value or an empty parsed list all end in setNoDataView.
                        if (null != out && !StringUtils.isEmpty(out.getList())) {
                            List<FollowPlanModel> list = FastJsonUtil.getListObjects(out.getList(), FollowPlanModel.class);
                            if (null != list && list.size() > 0) {
                                setHisDataShowView(list);
                            } else {
                                setNoDataView();
                            }
                        } else {
                            setNoDataView();
                        }

                    }

                    @Override
                    protected void onAPIFailure(String data, String msg, String code) {
                        LogUtil.e("获取--患者详情页随访数据----失败！" + msg);
                        ToastUtil.showMessage(msg, SConstant.LongToastTime);

                        // A failed request is shown like an empty page, which also stops further
                        // load-more.
                        setNoDataView();

                    }
                });
    }

    /**
     * Recomputed from each response; it is read only by the pull-up listener.
     */
    private boolean hasNoMoreData;//是否还有更多数据 false:有 true:没有
    //显示随访计划列表的界面
    private void setHisDataShowView(List<FollowPlanModel> list){
        mRecyclerview.setVisibility(View.VISIBLE);
        mTv_noData.setVisibility(View.GONE);
        // With mPageSize "10", a page-2 response of 4 items gives 10 > 4, so hasNoMoreData becomes
        // true and the next pull-up sends no request; a full 10 items keeps it false and the items
        // are appended.
        if (mPageNum > 1){//加载更多
            if (Integer.valueOf(mPageSize) > list.size()){//当前返回的数据小于10条，则认为后面没有更多数据了
                hasNoMoreData = true;
            }else {
                hasNoMoreData = false;
            }
            mDataList.addAll(list);
        }else {
            //刷新
            mDataList = list;
            if (Integer.valueOf(mPageSize) > list.size()){
                hasNoMoreData = true;
            }else {
                hasNoMoreData = false;
            }
        }
        mAdapter.setDataList(mDataList);
        mAdapter.notifyDataSetChanged();

        // Ends both animations because this method does not know whether a refresh or a load-more
        // started the request; it also dismisses the dialog from patientHomeDetail.
        closeLoading();
        dismissProgressDialog();
    }

    private void setNoDataView(){
        // Any empty or failed response blocks further pull-up until a pull-down or resume starts
        // again at page 1.
        hasNoMoreData = true;
        closeLoading();
        dismissProgressDialog();
        // An empty first page swaps the list for the no-data text; an empty later page keeps the
        // rows already loaded on screen.
        if(mPageNum == 1){
            mRecyclerview.setVisibility(View.GONE);
            mTv_noData.setVisibility(View.VISIBLE);
        }else {
            mRecyclerview.setVisibility(View.VISIBLE);
            mTv_noData.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()){
            case R.id.img_right://聊天
                intent = new Intent(PatientDetailActivity.this,SingleChatActivity.class);
                intent.putExtra("ManageId",mManageId);
                startActivity(intent);
                break;

            case R.id.tv_addFollow://添加计划
                intent = new Intent(PatientDetailActivity.this, ChoseFollowActivity.class);
                intent.putExtra("patientId",mPatientId);
                startActivity(intent);
                break;

            // The tag row and the hint text open the same tag screen, and only when mEnable is
            // true, passing the current tags as preselected.
            case R.id.rel_set_tag://编辑标签
            case R.id.tv_hint://设置标签
                if (mEnable){
                    intent = new Intent(PatientDetailActivity.this,HealthTagManageActivity.class);
                    intent.putExtra("choseTag",true);
                    intent.putExtra("hasChoseTagList",tagList);
                    intent.putExtra("patientId",mPatientId);
                    startActivity(intent);
                }
                break;

            case R.id.tv_setRemind:
                intent = new Intent(PatientDetailActivity.this,SetRemindActivity.class);
                intent.putExtra("PatientId",mPatientId);
                intent.putExtra("ManageId",mManageId);
                startActivity(intent);
                break;

            case R.id.tv_healthDoc://查看健康档案
                // A missing patient ID is replaced by an empty string before the health-record URL
                // is built and opened in the web screen.
                String url_Jiankandangan = MyIntentUtil.getUrl_Jiankandangan(StringUtils.isEmptyWithNullStr(mPatientId)?"":mPatientId);
                LogUtil.e("--新开web(查看健康档案)页面的url ： " +url_Jiankandangan);
                MyIntentUtil.WebActivity(this, url_Jiankandangan, true);
                break;

            case R.id.common_back:
                onBackPressed();
                break;
        }
    }

    /**
     * 关闭下拉刷新和上拉加载更多
     */
    public void closeLoading() {
        // Called from every completion path; ending both states lets the same method serve
        // pull-down and pull-up.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }


    /**
     * 侧滑删除
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            // The value_75 dimension is used as the item height and value_65 as its width, for
            // both possible actions.
            int width = getResources().getDimensionPixelSize(R.dimen.value_75);
            int width02 = getResources().getDimensionPixelSize(R.dimen.value_65);

            // The swipe position indexes mDataList directly, so the menu reflects the plan held at
            // that position when the menu is built.
            FollowPlanModel model = mDataList.get(position);
            SwipeMenuItem deleteItem = new SwipeMenuItem(PatientDetailActivity.this)
                    .setBackgroundColor(ContextCompat.getColor(PatientDetailActivity.this, R.color.red_f75940))
                    .setText("删除")
                    .setTextColor(ContextCompat.getColor(PatientDetailActivity.this, R.color.white))
                    .setWidth(width02) // 宽度。
                    .setHeight(width); // 高度。

            SwipeMenuItem endItem = new SwipeMenuItem(PatientDetailActivity.this)
                    .setBackgroundColor(ContextCompat.getColor(PatientDetailActivity.this, R.color.red_f75940))
                    .setText("结束计划")
                    .setTextColor(ContextCompat.getColor(PatientDetailActivity.this, R.color.white))
                    .setWidth(width02) // 宽度。
                    .setHeight(width); // 高度。


            // Each row gets at most one action: status "0" (not started) gets delete and "1" (in
            // progress) gets end. Other statuses, or a read-only screen, leave the right menu
            // empty.
            if (mEnable && null != model){
                if (model.getStatus().equals("0")){//未开始  可删除
                    rightMenu.addMenuItem(deleteItem);
                }else if (model.getStatus().equals("1")){//进行中  可结束
                    rightMenu.addMenuItem(endItem);
                }
            }
        }
    };

    /**
     * item侧滑点击的监听事件
     */
    private OnItemMenuClickListener menuItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            // Closes the swiped menu first so the row snaps back whatever the dialog outcome.
            menuBridge.closeMenu();

            //是否存在数据
            if(mDataList != null && mDataList.size() > 0){
                final FollowPlanModel itemData = mDataList.get(adapterPosition);
                if(itemData != null){
                    // Because a row carries at most one menu item, the plan's status alone tells
                    // which action was tapped, so the menu item position is not checked.
                    if (itemData.getStatus().equals("0")){//未开始  可删除
                        // Asks for confirmation before deleting; only doConfirm calls deletePlan,
                        // and cancel just closes the dialog.
                        CustomDialog customDialog = new CustomDialog(PatientDetailActivity.this,"","是否删除此次随访计划","删除","取消",false,false);
                        customDialog.show();
                        customDialog.setCancelable(false);
                        customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
                            @Override
                            public void doConfirm() {
                                if (null != customDialog){
                                    customDialog.dismiss();
                                    deletePlan(itemData.getId());
                                }
                            }

                            @Override
                            public void doCancel() {
                                if (null != customDialog){
                                    customDialog.dismiss();
                                }
                            }
                        });

                    }else if (itemData.getStatus().equals("1")){//进行中  可结束

                        // Ending a plan early requires a reason typed into this dialog, and the
                        // dialog cannot be dismissed by back or outside taps.
                        ServiceChoseEditDialog customDialog =
                                new ServiceChoseEditDialog(PatientDetailActivity.this,"",
                                        "计划未执行完毕，如需提前结束要填写结束原因：",
                                        "确定","取消");
                        customDialog.show();
                        customDialog.setCancelable(false);
                        customDialog.setCanceledOnTouchOutside(false);
                        customDialog.setHint("<font color='#F75940'>*</font>请输入结束原因");
                        customDialog.setClicklistener(new ServiceChoseEditDialog.ClickListenerInterface() {
                            @Override
                            public void doConfirm(String resson) {
                                if (null != customDialog){
                                    // An empty reason shows a toast and leaves the dialog open, so
                                    // no end request is sent until text is entered.
                                    if (StringUtils.isEmpty(resson)){
                                        ToastUtil.showMessage("请输入原因");
                                    }else {
                                        customDialog.dismiss();
                                        endFollowUp(itemData.getId(),resson);
                                    }
                                    // After confirm, whether or not the reason was accepted, the
                                    // keyboard is hidden 400 ms later through a post on the back
                                    // view, which stays attached after the dialog closes.
                                    mCommonBack.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            KeyboardUtils.HideKeyboard(mCommonBack);
                                        }
                                    },400);
                                }
                            }

                            @Override
                            public void doCancel() {
                                if (null != customDialog){
                                    customDialog.dismiss();
                                    // Cancel closes the dialog and hides the keyboard with the
                                    // same 400 ms delayed post used on confirm.
                                    mCommonBack.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            KeyboardUtils.HideKeyboard(mCommonBack);
                                        }
                                    },400);
                                }
                            }
                        });
                    }
                }
            }
        }
    };


    /**
     * 患者的随访计划item的点击事件监听
     */
    private PatientDetailAdapter.ItemClickInterface mItemClickListener = new PatientDetailAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(FollowPlanModel model, int position) {
            // Opens the plan's detail screen with its ID, the patient ID and the same Enable flag,
            // so a read-only view carries over.
            if (null != model){
                Intent intent = new Intent(PatientDetailActivity.this, LookFollowActivity.class);
                intent.putExtra("id",model.getId());
                intent.putExtra("patientId",mPatientId);
                intent.putExtra("Enable", mEnable);
                startActivity(intent);
            }
        }
    };


}
