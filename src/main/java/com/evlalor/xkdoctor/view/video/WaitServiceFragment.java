/*
 * Shows a doctor's paged list of video consultations still waiting to be served, and starts the
 * accept or refuse flows for each one. getListByStaff fetches one page at a time;
 * setHasDataShowView and setNoDataView then merge the result into mDataList and switch between the
 * list and the empty-state text. mPageNum and hasNoMoreData are shared by pull-to-refresh,
 * load-more, becoming visible and the EventBus handlers. Accepting checks the reservation time,
 * runtime permissions and the overlay permission in that order, then sends the video request and
 * opens VideoWindowService as a floating window. startInquiry posts sticky events that bring this
 * list back to page 1.
 */
package com.evlalor.xkdoctor.view.video;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.adapter.WaitServiceChildAdapter;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.ConsultCtrl;
import com.evlalor.xkdoctor.common.localctrl.IMCtrl;
import com.evlalor.xkdoctor.config.CommonMethod;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.event.HasChangeServeStatusEvent;
import com.evlalor.xkdoctor.event.RefleshHomeDataEvent;
import com.evlalor.xkdoctor.event.RefuseJiezhenEvent;
import com.evlalor.xkdoctor.event.VideoOrderSuccessEvent;
import com.evlalor.xkdoctor.model.CommonOutPageModel;
import com.evlalor.xkdoctor.model.VIPRoomModel;
import com.evlalor.xkdoctor.model.consult.InquiryBean;
import com.evlalor.xkdoctor.utils.DateUtils;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.NoDoubleClickUtils;
import com.evlalor.xkdoctor.utils.PermissionUtil;
import com.evlalor.xkdoctor.utils.SPUtils;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.IM.ImgConsult.PreConsultMsgActivity;
import com.evlalor.xkdoctor.view.IM.ImgConsult.RefuseSetActivity;
import com.evlalor.xkdoctor.view.base.BaseFragment;
import com.evlalor.xkdoctor.view.tengxunvideo.VideoWindowService;
import com.evlalor.xkdoctor.widget.CustomDialog;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 描述：视频问诊列表：视频为待接诊(待服务)的页
 */

public class WaitServiceFragment extends BaseFragment {
    /**
     * mView is inflated once and kept across view re-creation; mLay_outView is the container whose
     * background switches between grey (list shown) and white (empty state).
     */
    private View mView,mLay_outView;
    private RecyclerView mRecyclerView;
    private TextView mTv_noData;
    /**
     * The list handed to the adapter. Page 1 replaces this reference with the parsed page, and
     * later pages append to it.
     */
    private List<InquiryBean> mDataList = new ArrayList<>();
    private WaitServiceChildAdapter mAdapter;
    /**
     * Fixed status filter sent with every list query. Only this one status is requested.
     */
    private String STATUS_WAIT = "1";//待接诊(待服务)
    private SmartRefreshLayout mRefreshLayout;
    /**
     * 1-based page index. onVisible, refresh and each event handler reset it to 1, and load-more
     * increments it before fetching.
     */
    private int mPageNum = 1;
    /**
     * Kept as a String because it is sent as the row count, and parsed with Integer.valueOf when
     * deciding whether a further page can exist.
     */
    private String mPageSize = "50";
    /**
     * Set when the last page returned fewer rows than mPageSize, or nothing. It makes load-more
     * stop its spinner without sending a request.
     */
    private boolean hasNoMoreData;
    /**
     * Request code for the overlay-permission settings screen, matched in onActivityResult.
     */
    public static final int OVERLAY_PERMISSION_REQ_CODE = 1234;
    private String mPermissionDescribe = "";//动态权限申请时描述文言
    /**
     * mRoomId, mInquiryRecId and mPtientName hold the pending accept, so onActivityResult can
     * resume it after the user returns from the overlay settings screen.
     */
    private String mRoomId;//腾讯视屏的房间号
    private String mInquiryRecId;//接诊流水号
    private String mPtientName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing the cached view means a second call returns the same instance. onDestroyView
        // detaches it from its old parent so it can be attached again.
        if (mView == null) {// 解决重复进入问题
            // Inflate the layout for this fragment
            mView = inflater.inflate(R.layout.fragment_wait_service, container, false);
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: initListener attaches listeners to mRefreshLayout and mAdapter, which
        // only exist after initView has run.
        init();
        initView();
        initData();
        initListener();
        // onViewCreated can run again for the same fragment, and EventBus throws if an object
        // registers twice, so registration is guarded. Registering also delivers any pending
        // sticky events to the handlers below.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.e("待服务");
        // Every time the page becomes visible it reloads from the first page, replacing whatever
        // pages were loaded before.
        mPageNum = 1;
        getListByStaff();
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void init() {

    }

    @Override
    public void initView() {
        mRefreshLayout = (SmartRefreshLayout) mView.findViewById(R.id.lay_refleshlayout);
        mRefreshLayout.setEnableLoadMore(true);
        mLay_outView = mView.findViewById(R.id.lay_outview);
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new WaitServiceChildAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mTv_noData = (TextView) mView.findViewById(R.id.tv_noData);
    }

    @Override
    public void initData() {

    }

    /***
     * 服务列表查询(按医生)
     */
    public void getListByStaff() {
        // All query values are fixed except the page number. For example, with mPageNum 3 the
        // request asks for page "3" with "50" rows.
        showProgressDialog();
        String menuCode = "2";
        String status = STATUS_WAIT;
        String roomType = "0";
        String orgCode = SConstant.getOrgCode();
        String pages = String.valueOf(mPageNum);
        String rowS = mPageSize;
        ConsultCtrl.getListByStaff(menuCode, status, roomType, orgCode, pages, rowS, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String assemble, String successStr, String returnCode) {
                LogUtil.e("获取服务管理浏览（待服务） --数据成功  = " + assemble);
                // The list is made visible before parsing; setNoDataView hides it again if page 1
                // turns out to be empty.
                mRecyclerView.setVisibility(View.VISIBLE);
                CommonOutPageModel model = FastJsonUtil.getObject(assemble, CommonOutPageModel.class);
                // A missing model or empty list string counts as "no data" and ends the request
                // early. The spinners and progress dialog are still closed so the UI does not stay
                // busy.
                if(model == null || StringUtils.isEmpty(model.getList())){
                    setNoDataView();
                    WaitServiceFragment.this.closeLoading();
                    dismissProgressDialog();
                    return;
                }
                // The page list comes as a JSON string inside the outer model and is parsed a
                // second time into InquiryBean items.
                List<InquiryBean> dataList = FastJsonUtil.getListObjects(model.getList(), InquiryBean.class);
                if (dataList != null && dataList.size() > 0) {
                    setHasDataShowView(dataList);
                } else {
                    setNoDataView();
                }
                WaitServiceFragment.this.closeLoading();
                dismissProgressDialog();
            }

            @Override
            protected void onAPIFailure(String failureCode, String failureStr, String returnCode) {
                LogUtil.e("获取服务管理浏览（待服务） --数据失败！" + failureStr);
                dismissProgressDialog();
                setNoDataView();
                closeLoading();
                ToastUtil.showMessage(failureStr, SConstant.LongToastTime);
            }
        });
    }

    private void setHasDataShowView(List<InquiryBean> dataList) {
        mRecyclerView.setVisibility(View.VISIBLE);
        mTv_noData.setVisibility(View.GONE);
        // A detached fragment has no context for ContextCompat.getColor, so the merge is skipped.
        // The visibility changes above have already been applied.
        if (getActivity() == null) {
            return;
        }
        mLay_outView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.gray_f5f5f5));
        // Later pages are appended, while page 1 replaces the whole list. A short page marks the
        // end: with mPageSize 50, a page of 37 rows sets hasNoMoreData, and a full page of 50
        // leaves it false.
        if (mPageNum > 1) {
            //判断是否还有更多数据加载
            if (Integer.valueOf(mPageSize) > dataList.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
            mDataList.addAll(dataList);
        } else {
            mDataList = dataList;
            //判断是否还有更多数据加载
            if (Integer.valueOf(mPageSize) > dataList.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
        }
        // The adapter is given the current list reference, because page 1 may have replaced
        // mDataList with a new object.
        mAdapter.setNewData(mDataList);
        mAdapter.notifyDataSetChanged();
        closeLoading();
    }

    private void setNoDataView() {
        // An empty or failed result always ends paging, whichever page was asked for.
        hasNoMoreData = true;
        closeLoading();
        if (getActivity() == null) {
            return;
        }
        // Only an empty first page shows the empty-state text. An empty later page keeps the rows
        // already loaded on screen.
        if (mPageNum == 1) {
            if (mDataList != null) {
                mDataList.clear();
            }
            mRecyclerView.setVisibility(View.GONE);
            mTv_noData.setVisibility(View.VISIBLE);
            mLay_outView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mTv_noData.setVisibility(View.GONE);
            mLay_outView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.gray_f5f5f5));
        }
    }

    @Override
    public void initListener() {
        //刷新SmartRefreshLayout的监听事件
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                LogUtil.e("--- WaitServeFragment -- 下拉刷新 ---");
                // Refresh resets all paging state before fetching, so a stale hasNoMoreData from
                // the last page cannot block load-more afterwards.
                mPageNum = 1;
                mDataList.clear();
                mAdapter.notifyDataSetChanged();
                hasNoMoreData = false;
                getListByStaff();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LogUtil.e("--- WaitServeFragment -- 上拉加载更多 ---");
                // Once the end has been reached, the load-more animation is finished without a
                // request, and mPageNum does not advance.
                if (hasNoMoreData) {
                    closeLoading();
                    return;
                }
                mPageNum += 1;
                getListByStaff();

            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem may return null for a stale position, so the click is ignored in that
                // case.
                final InquiryBean inquiryBean = (InquiryBean) adapter.getItem(position);
                if (inquiryBean == null) {
                    return;
                }
                //跳转到预问诊
                Intent intent = new Intent(getActivity(), PreConsultMsgActivity.class);
                intent.putExtra("defaultIntentKey", inquiryBean.getId());// 咨询记录的标识
                intent.putExtra("inquiryId", inquiryBean.getInquiryId());//订单的id
                intent.putExtra("userId", inquiryBean.getUserId());//患者id
                intent.putExtra("patientName", inquiryBean.getPatientName());//患者name
                intent.putExtra("reservationTime", inquiryBean.getReservationTime());//预约时间
                startActivity(intent);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final InquiryBean inquiryBean = (InquiryBean) adapter.getItem(position);
                if (inquiryBean == null) {
                    return;
                }
                // Both times use minute precision in the same pattern, so the reservation string
                // must follow "yyyy-MM-dd HH:mm" to be compared with the current time.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
                String startDate = DateUtils.getCurrentTimeInString(sdf);//当前时间
                String endDate = inquiryBean.getReservationTime();//预约时间
                if (view.getId() == R.id.tv_accept) {//接诊

                    //判断当前时间和预约时间之间的时间差
                    if (StringUtils.isEmpty(endDate)) {
                        return;
                    }
                    // If DateUtils.getMinuteCount reports more than 30 minutes between now and the
                    // reservation, the doctor is told it is too early. For example, 45 minutes
                    // shows the dialog and 20 minutes goes on to accept.
                    if (DateUtils.getMinuteCount(startDate, endDate, sdf) > 30) {//大于30分钟
                        showDialog();
                    } else {
                        // Fast repeated taps are rejected with a toast, so a single tap cannot
                        // start two accept flows.
                        if (NoDoubleClickUtils.isDoubleClick()) {
                            ToastUtil.showMessage(R.string.NoDoubleClick);
                            return;
                        }
                        // From Android 6 on, storage, camera, phone-state and audio permissions
                        // must be granted at runtime before the video call starts. Below that they
                        // are granted at install and accept runs directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            mPermissionDescribe = "发起视频";
                            PermissionUtil.dexterMultipleCheck(getActivity(), new MultiplePermissionsListener() {
                                @Override
                                public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                                    // Accept runs only when every requested permission is granted.
                                    // Any denial leaves the item untouched, with no message.
                                    if (multiplePermissionsReport.areAllPermissionsGranted()) {// 如果所有权限都授予了
                                        //直接接诊
                                        accept(getActivity(), inquiryBean.getId(), inquiryBean.getUserId(), inquiryBean.getPatientName());
                                    }
                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                                    LogUtil.e("onPermissionRationale", "无授权&&非第一次授权&&非勾选“不再提醒” 时会打开。");
                                    // The token is handed to PermissionUtil, which shows the
                                    // rationale and lets the request continue or stop.
                                    PermissionUtil.onPermissionRationaleShouldBeShown(getActivity(), permissionToken, "应用需要" + mPermissionDescribe + "权限,请开启");
                                }
                            }, mPermissionDescribe, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.READ_PHONE_STATE,
                                    Manifest.permission.RECORD_AUDIO);

                        } else {
                            //直接接诊
                            accept(getActivity(), inquiryBean.getId(), inquiryBean.getUserId(), inquiryBean.getPatientName());
                        }
                    }
                } else if (view.getId() == R.id.tv_refuse) {//拒绝
                    // Refusing is also guarded against double taps and needs both a record id and
                    // a reservation time.
                    if (NoDoubleClickUtils.isDoubleClick()) {
                        ToastUtil.showMessage(R.string.NoDoubleClick);
                        return;
                    }
                    if (StringUtils.isEmpty(inquiryBean.getId())) {
                        return;
                    }
                    if (StringUtils.isEmpty(endDate)) {
                        return;
                    }
                    // The flag is passed as a string. It stays "true" within 30 minutes of the
                    // reservation and becomes "false" when the reservation is more than 30 minutes
                    // away.
                    String hasRefuse = "true";
                    if (DateUtils.getMinuteCount(startDate, endDate, sdf) > 30) {//大于30分钟
                        hasRefuse = "false";
                    }
                    refuse(getActivity(), inquiryBean.getId(), hasRefuse);
                }
            }
        });
    }

    /***
     * 弹出一个Dialog
     */
    public void showDialog() {
        // A single-button notice that cannot be dismissed by back or by tapping outside. Either
        // callback only closes it.
        final CustomDialog customDialog = new CustomDialog(getActivity(), "", "视频问诊最早可以提前30分钟接诊，您还未到接诊时间。", "确定", false, false);
        customDialog.show();
        customDialog.setCancelable(false);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {

            @Override
            public void doConfirm() {
                if (customDialog != null)
                    customDialog.dismiss();
            }

            @Override
            public void doCancel() {
                if (customDialog != null)
                    customDialog.dismiss();
            }
        });
    }

    /***
     * 拒绝
     *
     * @param context
     */
    public void refuse(Context context, String inquiryId, String hasRefuse) {
        // The refuse screen is told this comes from video consultation and whether the reservation
        // is within 30 minutes.
        Intent intent = new Intent(context, RefuseSetActivity.class);
        intent.putExtra("defaultIntentKey", inquiryId);
        intent.putExtra("fromVideo", "VideoConsult");
        intent.putExtra("hasRefuse", hasRefuse);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.in_bottomtoup, 0);
    }

    /***
     * 接诊
     *
     * @param context
     */
    public void accept(final Context context, String inquiryRecId, String userId, String ptientName) {
        // Saves the record id through SPUtils under a fixed file and key, where the
        // pre-consultation screen can read it.
        SPUtils.put(context, "file_inquiryRecId", "inquiryRecId", inquiryRecId);//便于预问诊界面获取
        // A new room number is generated for each accept and stored with the record id and patient
        // name. They are stored before the overlay check so onActivityResult can reuse them.
        mRoomId = String.valueOf(CommonMethod.getRandom());
        mInquiryRecId = inquiryRecId;//接诊流水号
        mPtientName = ptientName;//患者姓名
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The floating video window needs overlay permission on Android 6 and later. Without
            // it the user is sent to the system settings screen with OVERLAY_PERMISSION_REQ_CODE,
            // and the accept is paused until onActivityResult.
            if (!Settings.canDrawOverlays(getActivity())) {
                final CustomDialog customDialog = new CustomDialog(getActivity(), "悬浮窗权限", "当前未开启悬浮窗权限，请授权!", "开启", "取消", false, false);
                customDialog.show();
                customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + getActivity().getPackageName()));
                        startActivityForResult(intent, OVERLAY_PERMISSION_REQ_CODE);
                        customDialog.dismiss();
                    }

                    @Override
                    public void doCancel() {
                        customDialog.dismiss();
                    }
                });
                return;
            } else {
                //直接接诊
                openFloatWindow(mRoomId, mInquiryRecId, mPtientName);
            }
        } else {
            //直接接诊
            openFloatWindow(mRoomId, mInquiryRecId, mPtientName);
        }
    }

    private void openFloatWindow(String roomId, String inquiryRecId, final String patientName) {
        //直接接诊
        if (!StringUtils.isEmptyWithNullStr(inquiryRecId)) {
            // The window opens only after the server accepts the video request, so the patient's
            // photo and call id from the response can be passed to it.
            IMCtrl.sendVideo(inquiryRecId, "0", roomId, new BaseApiCallback() {
                @Override
                protected void onAPISuccess(String assemble, String successStr, String returnCode) {
                    LogUtil.e("sendVideo成功");//成功后再启动悬浮窗
                    VIPRoomModel model = FastJsonUtil.getObject(assemble, VIPRoomModel.class);
                    // A response that does not parse into VIPRoomModel opens no window and shows
                    // no message.
                    if (model != null) {
                        Intent intent = new Intent(getActivity(), VideoWindowService.class);
                        intent.putExtra("room_id", roomId);//房间号
                        intent.putExtra("from_key", "1");//接诊

                        intent.putExtra("inquiryRecId", inquiryRecId);//接诊流水号
                        // The record id is sent twice, as the record id and as the session id of
                        // the floating window.
                        intent.putExtra("SessionId", inquiryRecId);
                        intent.putExtra("patientName_key", patientName);//患者姓名
                        intent.putExtra("patientPhoto_key", model.getPatientPhoto());//用户头像
                        intent.putExtra("callId_key", model.getCallId());

                        // initInstance takes the current activity, and the service then shows the
                        // floating window built from this intent.
                        VideoWindowService.initInstance(getActivity()).showFloat(getActivity(), intent);
                    }
                }

                @Override
                protected void onAPIFailure(String failureCode, String failureStr, String returnCode) {
                    ToastUtil.showMessage(failureStr);
                }
            });
        }
    }

    /***
     * 开始接诊
     */
    public static void startInquiry(String inquiryId) {
        LogUtil.e("开始接诊startInquiry：" + inquiryId);
        // Static so that other screens can start the consultation. Empty ids are ignored.
        if (!StringUtils.isEmpty(inquiryId)) {
            ConsultCtrl.startInquiry(inquiryId, false, new BaseApiCallback() {
                @Override
                protected void onAPISuccess(String assemble, String successStr, String returnCode) {
                    LogUtil.e("接诊--成功,data = " + assemble);
                    
                    // Both events are sticky, so subscribers that register later still receive
                    // them. This fragment's VideoOrderSuccessEvent handler reloads the list from
                    // page 1.
                    EventBus.getDefault().postSticky(new VideoOrderSuccessEvent());
                    EventBus.getDefault().postSticky(new RefleshHomeDataEvent());
                }

                @Override
                protected void onAPIFailure(String failureCode, String failureStr, String returnCode) {
                    LogUtil.e("接诊----失败！" + failureStr);
                    ToastUtil.showMessage(failureStr, SConstant.LongToastTime);
                }
            });
        }

    }

    @Override
    public void onDestroyView() {
        if (mView != null) {
            // The cached mView is removed from its parent here so that onCreateView can return it
            // again under a new container.
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        // Unregistering with the view keeps the event handlers from touching views that are gone,
        // and lets onViewCreated register again without error.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * Ends both the pull-to-refresh and load-more animations, whichever one started the request.
     */
    public void closeLoading() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e("---WaitServeFragment --onActivityResult 收到回调");
        if (requestCode == OVERLAY_PERMISSION_REQ_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The user may come back from settings without granting the permission. In that
                // case the pending accept is dropped and a toast explains why.
                if (!Settings.canDrawOverlays(getActivity())) {
                    ToastUtil.showMessage("悬浮窗权限未开启，相关功能不能使用，请授权！");
                    LogUtil.e("悬浮窗权限未开启，相关功能不能使用，请授权");
                } else {//去接诊
                    ToastUtil.showMessage("悬浮窗权限已开启！");
                    LogUtil.e("悬浮窗权限已开启");
                    // The pending accept is resumed 700 ms later, posted through the refresh
                    // layout's handler, using the room, record and patient stored by accept.
                    mRefreshLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            openFloatWindow(mRoomId, mInquiryRecId, mPtientName);
                        }
                    }, 700);
                }
            }
        }
    }

    /***
     * ---WaitServeFragment -- 收到拒绝接诊的通知--刷新数据
     *
     * @param refuseJiezhenEvent
     */
    @Subscribe(sticky = true)
    public void onEventMainThread(RefuseJiezhenEvent refuseJiezhenEvent) {
        LogUtil.e("---WaitServeFragment -- 收到拒绝接诊的通知--刷新数据");
        mPageNum = 1;
        getListByStaff();
        // The sticky event is removed once it has been handled, so the next registration in
        // onViewCreated does not reload the list again for the same refusal.
        EventBus.getDefault().removeStickyEvent(refuseJiezhenEvent);
    }
    /***
     * 收到服务状态改变的通知--刷新数据
     * @param hasChangeServeStatusEvent
     */
    @Subscribe(sticky = true)
    public void onEventMainThread(HasChangeServeStatusEvent hasChangeServeStatusEvent) {
        LogUtil.e("---WaitServeFragment -- 收到有服务状态改变的HasChangeServeStatusEvent通知--刷新数据");
        mPageNum = 1;
        getListByStaff();
        // As with refusal, the sticky event is removed once handled, so it triggers only one
        // reload.
        EventBus.getDefault().removeStickyEvent(hasChangeServeStatusEvent);
    }
    /***
     * 接诊后，WaitServeFragment收到刷新数据的通知
     */
    @Subscribe(sticky = true)
    public void onEventMainThread(VideoOrderSuccessEvent videoOrderSuccessEvent) {
        LogUtil.e("---VideoOrderSuccessEvent-301-刷新数据");
        // This handler does not remove its sticky event, so EventBus keeps the last
        // VideoOrderSuccessEvent cached and delivers it again on each later registration, which
        // reloads page 1 each time.
        if (videoOrderSuccessEvent != null) {
            //刷新数据
            mPageNum = 1;
            getListByStaff();
        }
    }
}
