/*
 * Shows a patient's pre-consultation details for one inquiry record and lets the doctor accept it,
 * refuse it, or go back into its chat. onCreate reads intent extras in init, chooses a first
 * button layout in initView, then initData asks IMCtrl.inquiryImOpen for the record; on success
 * setShowView fills the patient fields and image grid and picks the button area again from the
 * returned status. Accepting in the video case ("2") passes through Dexter permission checks, the
 * reservation-time window and the overlay permission before openFloatWindow calls sendVideo and
 * shows VideoWindowService; other cases call ConsultCtrl.startInquiry and open SingleChatActivity.
 * A sticky VideoOrderSuccessEvent makes the screen fetch the record again.
 */
package com.evlalor.xkdoctor.view.IM.ImgConsult;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.adapter.PreConsultAdapter;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.ConsultCtrl;
import com.evlalor.xkdoctor.common.localctrl.IMCtrl;
import com.evlalor.xkdoctor.config.CommonMethod;
import com.evlalor.xkdoctor.config.GlideConfig;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.event.OrderChangeStatusEvent;
import com.evlalor.xkdoctor.event.RefleshHomeDataEvent;
import com.evlalor.xkdoctor.event.VideoOrderSuccessEvent;
import com.evlalor.xkdoctor.model.ImageBean;
import com.evlalor.xkdoctor.model.VIPRoomModel;
import com.evlalor.xkdoctor.model.im.OpenIMBean;
import com.evlalor.xkdoctor.utils.AndroidWorkaround;
import com.evlalor.xkdoctor.utils.DateUtils;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.MyIntentUtil;
import com.evlalor.xkdoctor.utils.NoDoubleClickUtils;
import com.evlalor.xkdoctor.utils.PermissionUtil;
import com.evlalor.xkdoctor.utils.SPUtils;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.evlalor.xkdoctor.view.tengxunvideo.VideoWindowService;
import com.evlalor.xkdoctor.widget.CustomDialog;
import com.evlalor.xkdoctor.widget.ScanImageListActivity;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/*
    说明：接通后 选择 同意或 拒绝的 之前 诊前信息的 页面
 */
public class PreConsultMsgActivity extends BaseAppCompatActivity implements View.OnClickListener {
    /**
     * Request code passed to startActivityForResult for the overlay settings screen and matched in
     * onActivityResult to retry opening the floating window.
     */
    public static final int OVERLAY_PERMISSION_REQ_CODE = 1234;
    private View mCommonBack;
    private ImageView mImg_headview;
    private TextView mTv_patientName;
    private TextView mTv_patientGender;
    private TextView mTv_patientAge;
    private TextView mTv_content;
    private TextView mTv_refuse;
    private TextView mTv_agree;
    private TextView mTv_gotoChatRoom;
    private RecyclerView mRecyclerview;
    /**
     * Starts as an empty list handed to the adapter; setShowView replaces the field with a
     * fixed-size list, and the click listener reads the field at click time, so it always sees the
     * latest list.
     */
    private List<String> mDataList = new ArrayList<>();
    private PreConsultAdapter mAdapter;
    /**
     * Builds an ImageBean for every URL in mDataList, in list order, and opens
     * ScanImageListActivity with the whole list; the clicked URL is only logged, and the position
     * selects the image within that same order.
     */
    private PreConsultAdapter.ItemClickInterface mItemClickListenser = new PreConsultAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(String URL, int postion) {
            LogUtil.e("点击的图片地址是：" + URL);
            ArrayList<ImageBean> mImageBeanList = new ArrayList<>();
            if (mDataList != null && mDataList.size() > 0) {
                for (int i = 0; i < mDataList.size(); i++) {
                    ImageBean mImageBean = new ImageBean();
                    mImageBean.setPath(mDataList.get(i));
                    mImageBeanList.add(mImageBean);
                }
            }
            Intent mIntent = new Intent();
            mIntent.putExtra("LookPos", postion);
            mIntent.putExtra("ScanImageList", mImageBeanList);
            mIntent.setClass(PreConsultMsgActivity.this, ScanImageListActivity.class);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(mIntent);
        }
    };
    private String mPatientName;
    /**
     * Compared with "2" for the video path and "8" for the no-refuse and isSpecial cases;
     * setShowView may overwrite it with the server's value.
     */
    private String mInquiryId;
    /**
     * Read from the "defaultIntentKey" extra; it is the key for every server call here and is
     * forwarded to the chat, refuse and video screens.
     */
    private String mInquiryRecId;
    private String mShowButtonFlag;//判断是新接通，还是跳过来的，聊天室的按钮是不同的
    private boolean showEnterChatRoom;
    private String mHisFlag;
    private TextView mDivider_line;
    private View mLay_bottom;
    private View mLay_bottomToChat;
    private TextView tv_appTime;
    private View view_appTime;
    /**
     * Starts from the intent, may be replaced by the server response, and must be non-empty for
     * beginVideo to go on.
     */
    private String reservationTime;
    private TextView tv_hasPic;
    private TextView jk_danan;
    /**
     * Stays null until inquiryImOpen succeeds and parses the response.
     */
    private OpenIMBean mOpenIMBean;
    /**
     * Set by beginVideo and kept so onActivityResult can retry openFloatWindow with the same room
     * after overlay permission is granted; stays null if beginVideo never got that far.
     */
    private String roomId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_consult_msg);
        // init must run before initView, which reads mHisFlag and showEnterChatRoom; initData runs
        // after initView because it writes to views found there.
        init();
        initView();
        initData();
        initListener();

        // Registering delivers any pending sticky VideoOrderSuccessEvent, so it is done after the
        // views and fields are ready; the check avoids registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void init() {
        mPatientName = getIntent().getStringExtra("patientName");
        mInquiryId = getIntent().getStringExtra("inquiryId");
        mInquiryRecId = getIntent().getStringExtra("defaultIntentKey");
        mShowButtonFlag = getIntent().getStringExtra("showButtonFlag");

        mHisFlag = getIntent().getStringExtra("LookHisIM");

        //判断是新接通，还是跳过来的，聊天室的按钮是不同的
        if ("showEnterChatRoom".equals(mShowButtonFlag)) {
            showEnterChatRoom = true;
        } else {
            showEnterChatRoom = false;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops further events from reaching the dying
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected void initView() {
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        setImmerseLayout();
        tv_appTime = (TextView) findViewById(R.id.tv_appTime);
        view_appTime = findViewById(R.id.view_appTime);
        tv_hasPic = (TextView) findViewById(R.id.tv_hasPic);

        mCommonBack = findViewById(R.id.common_back);
        TextView mCommonTitle = (TextView) findViewById(R.id.common_title);
        mCommonTitle.setVisibility(View.VISIBLE);
        mCommonTitle.setText("诊前信息");
        mImg_headview = (ImageView) findViewById(R.id.img_headview);
        mTv_patientName = (TextView) findViewById(R.id.tv_patientName);
        mTv_patientGender = (TextView) findViewById(R.id.tv_patientGender);
        mTv_patientAge = (TextView) findViewById(R.id.tv_patientAge);
        mTv_content = (TextView) findViewById(R.id.tv_content);
        mTv_refuse = (TextView) findViewById(R.id.tv_refuse);
        mTv_agree = (TextView) findViewById(R.id.tv_agree);
        mTv_gotoChatRoom = (TextView) findViewById(R.id.tv_gotoChatRoom);
        mDivider_line = (TextView) findViewById(R.id.divider_line);
        mRecyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        mLay_bottom = findViewById(R.id.lay_bottom);
        mLay_bottomToChat = findViewById(R.id.lay_bottomToChat);

        // This first layout rests on intent data alone; setShowView later sets the bottom areas
        // again from the server status.
        if ("LookHisIM".equals(mHisFlag)) {//查看历史IM，就不显示底部的按钮
            mLay_bottom.setVisibility(View.GONE);
            mLay_bottomToChat.setVisibility(View.GONE);
            mDivider_line.setVisibility(View.GONE);
        } else {//再判断是首次接通，还是返回聊天室
            mDivider_line.setVisibility(View.VISIBLE);
            if (showEnterChatRoom) {
                mLay_bottom.setVisibility(View.GONE);
                mLay_bottomToChat.setVisibility(View.VISIBLE);//进入聊天室
            } else {
                mLay_bottom.setVisibility(View.VISIBLE);//同意、拒绝
                mLay_bottomToChat.setVisibility(View.GONE);
            }
        }

        //初始化RecyclerView
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 4);
        mRecyclerview.setLayoutManager(mGridLayoutManager);
        mAdapter = new PreConsultAdapter(this, mDataList, 4, mItemClickListenser, false, 0);
        mRecyclerview.setAdapter(mAdapter);


        /**
         * 查看健康档案按钮
         *
         * */
        jk_danan = findViewById(R.id.jk_danan);
        // Only the presence of the extra is checked, not its value; the click handler checks again
        // before building the URL.
        if (getIntent().hasExtra("getPatientId")) {
            jk_danan.setVisibility(View.VISIBLE);
        } else {
            jk_danan.setVisibility(View.GONE);
        }
        jk_danan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getIntent().hasExtra("getPatientId")) {
                    String url = MyIntentUtil.getUrl_Jiankandangan(getIntent().getStringExtra("getPatientId"));
                    LogUtil.e("--新开web(查看健康档案)页面的url ： " + url);
                    MyIntentUtil.WebActivity(PreConsultMsgActivity.this, url, true);
                }
            }
        });
    }

    @Override
    protected void initData() {
        reservationTime = getIntent().getStringExtra("reservationTime");
        setReservationTimeView();
        // With no record id no request is made, so the screen keeps only the intent data and the
        // first button layout.
        if (!StringUtils.isEmpty(mInquiryRecId)) {
            inquiryImOpen(mInquiryRecId);
        }
    }

    private void setReservationTimeView() {
        // Only ever shows the row, never hides it, so once a reservation time has been shown it
        // stays visible.
        if (!StringUtils.isEmptyWithNullStr(reservationTime)) {
            tv_appTime.setText("预约时间：" + reservationTime);
            tv_appTime.setVisibility(View.VISIBLE);
            view_appTime.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 打开IM获取诊前信息
     */
    public void inquiryImOpen(String inquiryRecId) {
        // The progress dialog is dismissed in both callbacks, including when parsing fails or the
        // id is empty.
        showProgressDialog();
        IMCtrl.inquiryImOpen(inquiryRecId, "", new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String msg, String extra) {
                LogUtil.e("---PreConsultMsgActivity 诊前信息 打开IM 成功 -- data = " + data);
                mOpenIMBean = FastJsonUtil.getObject(data, OpenIMBean.class);
                // A response without an id leaves every view unchanged.
                if (mOpenIMBean != null && !StringUtils.isEmpty(mOpenIMBean.getId())) {
                    setShowView();
                }
                dismissProgressDialog();
            }

            @Override
            protected void onAPIFailure(String data, String msg, String extra) {
                LogUtil.e("---PreConsultMsgActivity 诊前信息 打开IM 失败 -- msg = " + msg);
                dismissProgressDialog();
            }
        });
    }


    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        mTv_refuse.setOnClickListener(this);
        mTv_agree.setOnClickListener(this);
        mTv_gotoChatRoom.setOnClickListener(this);
    }


    private void setShowView() {
        // Overwritten even when empty; this name is later passed to the video service.
        mPatientName = mOpenIMBean.getPatientName();
        String inquiryId = mOpenIMBean.getInquiryId();
        // The intent's inquiry id is kept unless the server sends a non-empty one.
        if (!StringUtils.isEmptyWithNullStr(inquiryId)) {
            mInquiryId = inquiryId;
        }

        String dat = mOpenIMBean.getReservationTime();
        if (!StringUtils.isEmptyWithNullStr(dat)) {
            reservationTime = dat;
            setReservationTimeView();
        }

        mTv_patientName.setText(StringUtils.isEmpty(mOpenIMBean.getPatientName()) ? "" : mOpenIMBean.getPatientName());
        mTv_content.setText(StringUtils.isEmpty(mOpenIMBean.getIllState()) ? "" : mOpenIMBean.getIllState());
        // Only 2 selects the female label and avatar; any other value, including 0, falls to the
        // male branch.
        if (2 == mOpenIMBean.getPatientGender()) {
            mTv_patientGender.setText("女");
            Glide.with(this)
                    .load(R.drawable.defaulthead_girl).apply(GlideConfig.getOptionsWithCircleTransform(this))
                    .into(mImg_headview);
        } else {
            mTv_patientGender.setText("男");
            Glide.with(this)
                    .load(R.drawable.headview_patient).apply(GlideConfig.getOptionsWithCircleTransform(this))
                    .into(mImg_headview);
        }
        // A leading space is added before the age, or the field is blanked when the age is empty.
        mTv_patientAge.setText(StringUtils.isEmpty(mOpenIMBean.getPatientAge()) ? "" : " " + mOpenIMBean.getPatientAge());

        String illData = mOpenIMBean.getIllData();
        if (!StringUtils.isEmpty(illData)) {
            // Split on commas, e.g. "a.jpg,b.jpg" gives two entries; trailing empty pieces are
            // dropped, so "," gives an empty list and the picture label stays hidden.
            mDataList = Arrays.asList(illData.split(","));
            //设置到适配器中
            mAdapter.setDataList(mDataList);
            mAdapter.notifyDataSetChanged();
            if (mDataList.size() > 0) {
                tv_hasPic.setVisibility(View.VISIBLE);
            }
        }

        // This switch sets the bottom areas again whatever initView chose, and it does not look at
        // mHisFlag.
        int status = mOpenIMBean.getStatus();//1:新接单  2:接通中
        //先隐藏进入聊天室的按钮区
        mLay_bottomToChat.setVisibility(View.GONE);
        switch (status) {
            case 1:
                mLay_bottom.setVisibility(View.VISIBLE);//同意、拒绝
                // Uses mInquiryId after the possible server update above.
                if ("8".equals(mInquiryId)) {//inquiryId为8时，没有拒绝按钮
                    mTv_refuse.setVisibility(View.GONE);
                } else {
                    mTv_refuse.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                mLay_bottom.setVisibility(View.GONE);
                mLay_bottomToChat.setVisibility(View.VISIBLE);//进入聊天室
                break;
            // Any other status hides both button areas and the divider.
            default:
                mLay_bottom.setVisibility(View.GONE);
                mDivider_line.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
            case R.id.tv_refuse:
                Intent intent = new Intent(this, RefuseSetActivity.class);
                // Only inquiry id "2" adds the fromVideo extra to the refuse screen.
                if (!StringUtils.isEmptyWithNullStr(mInquiryId) && "2".equals(mInquiryId)) {
                    intent.putExtra("fromVideo", "VideoConsult");
                }
                intent.putExtra("defaultIntentKey", mInquiryRecId);
                startActivity(intent);
                // Slides the refuse screen in from the bottom with no exit animation for this one.
                overridePendingTransition(R.anim.in_bottomtoup, 0);
                break;
            case R.id.tv_agree:
                if (!StringUtils.isEmptyWithNullStr(mInquiryId) && "2".equals(mInquiryId)) {//接视频电话
                    mPermissionDescribe = "摄像头、音频等";
                    // From API 23 permissions are granted at runtime; below that the video flow
                    // starts straight away.
                    if (Build.VERSION.SDK_INT >= 23) {
                        // beginVideo runs only from the listener, and only when all five
                        // permissions are granted.
                        PermissionUtil.dexterMultipleCheck(this, permissions_video, mPermissionDescribe, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.READ_PHONE_STATE", "android.permission.RECORD_AUDIO");
                    } else {
                        beginVideo();
                    }
                } else {//接图文
                    // The double-click guard covers only the non-video branch, so a quick second
                    // tap cannot start the consultation twice.
                    if (NoDoubleClickUtils.isDoubleClick()) {
                        return;
                    }
                    startInquiry(mInquiryRecId);
                }
                break;
            case R.id.tv_gotoChatRoom:
                // FLAG_ACTIVITY_CLEAR_TOP reuses an existing SingleChatActivity in the task and
                // closes activities above it, including this one.
                Intent mIntenToChat = new Intent(this, SingleChatActivity.class);
                mIntenToChat.putExtra("showButtonFlag", "showEnterChatRoom");
                mIntenToChat.putExtra("LookHisIM", mHisFlag);
                mIntenToChat.putExtra("defaultIntentKey", mInquiryRecId);
                mIntenToChat.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mIntenToChat);
                break;
        }
    }


    /**
     * Set just before the permission check and reused in the rationale message text.
     */
    private String mPermissionDescribe;   //申请什么权限
    //申请多个权限
    MultiplePermissionsListener permissions_video = new MultiplePermissionsListener() {
        @Override
        public void onPermissionsChecked(MultiplePermissionsReport report) {
            // A partial grant does nothing; the doctor must tap agree again.
            if (report.areAllPermissionsGranted()) {
                beginVideo();
            }
        }

        @Override
        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
            LogUtil.e("onPermissionRationale", "无授权&&非第一次授权&&非勾选“不再提醒” 时会打开。");
            // The token is passed on so the helper can continue or cancel the pending request
            // after the rationale.
            PermissionUtil.onPermissionRationaleShouldBeShown(PreConsultMsgActivity.this, permissionToken, "应用需要" + mPermissionDescribe + "权限,请开启");
        }
    };

    /**
     * 视频接通
     */
    private void beginVideo() {
        // Minute precision with Locale.US so the digits match the reservation string's format.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);//设置日期格式
        String sNoticeTime = DateUtils.getCurrentTimeInString(df);
        if (!StringUtils.isEmpty(reservationTime)) {
            // When DateUtils.getMinuteCount for the current time and the reservation is over 30,
            // the too-early dialog is shown and nothing else happens.
            if (DateUtils.getMinuteCount(sNoticeTime, reservationTime, df) > 30) {//提前半小时接诊
                showDialog();
            } else {
                // The record id is stored through SPUtils under "file_inquiryRecId"/"inquiryRecId"
                // before the call is placed.
                SPUtils.put(this, "file_inquiryRecId", "inquiryRecId", mInquiryRecId);

                // A fresh room id is made on each attempt and kept in the field for the overlay
                // retry.
                roomId = String.valueOf(CommonMethod.getRandom());

                if (Build.VERSION.SDK_INT >= 23) {
                    // Without overlay permission the floating window cannot open; the dialog sends
                    // the doctor to settings and the method returns, leaving onActivityResult to
                    // retry.
                    if (!Settings.canDrawOverlays(this)) {
                        final CustomDialog customDialog = new CustomDialog(this, "悬浮窗权限", "当前未开启悬浮窗权限，请授权!", "开启", "取消", false, false);
                        customDialog.show();
                        customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
                            @Override
                            public void doConfirm() {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                                PreConsultMsgActivity.this.startActivityForResult(intent, OVERLAY_PERMISSION_REQ_CODE);
                                customDialog.dismiss();
                            }

                            @Override
                            public void doCancel() {
                                customDialog.dismiss();
                            }
                        });
                        return;
                    }
                    openFloatWindow(roomId);
                } else {
                    openFloatWindow(roomId);
                }
            }
        } else {
            ToastUtil.showMessage("预约时间不能为空");
        }

    }


    /**
     * 打开 悬浮窗
     *
     * @param room_id
     */
    private void openFloatWindow(final String room_id) {

        // The floating window opens only after sendVideo succeeds and its data parses to a
        // non-null VIPRoomModel; on failure the server message is shown.
        IMCtrl.sendVideo(mInquiryRecId, "0", room_id, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String msg, String extra) {
                LogUtil.e("sendVideo成功");


                VIPRoomModel mVIPRoomModel = FastJsonUtil.getObject(data, VIPRoomModel.class);
                if (mVIPRoomModel != null) {
                    Intent intent = new Intent(PreConsultMsgActivity.this, VideoWindowService.class);
                    intent.putExtra("room_id", room_id);
                    intent.putExtra("from_key", "2");
                    intent.putExtra("inquiryRecId", mInquiryRecId);
                    // The inquiry record id is used both as inquiryRecId and as SessionId.
                    intent.putExtra("SessionId", mInquiryRecId);
                    intent.putExtra("patientName_key", mPatientName);
                    intent.putExtra("patientPhoto_key", mVIPRoomModel.getPatientPhoto());
                    intent.putExtra("callId_key", mVIPRoomModel.getCallId());

                    // initInstance is called on each open, and that same instance shows the
                    // floating window with the prepared intent.
                    VideoWindowService mVideoWindowService = VideoWindowService.initInstance(PreConsultMsgActivity.this);
                    mVideoWindowService.showFloat(PreConsultMsgActivity.this, intent);
                }
            }

            @Override
            protected void onAPIFailure(String data, String msg, String extra) {
                ToastUtil.showMessage(msg);
            }
        });
    }

    /**
     * 同意（开始接诊）
     *
     * @param inquiryRecId
     */
    public void startInquiry(final String inquiryRecId) {
        // Inquiry id "8" is sent as the special case.
        boolean isSpecial = false;
        if ("8".equals(mInquiryId)) {
            isSpecial = true;
        }
        setDialogCancelable();
        showProgressDialog();
        ConsultCtrl.startInquiry(inquiryRecId, isSpecial, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String msg, String extra) {
                dismissProgressDialog();
                LogUtil.e("接诊--成功,data = " + data);
                Intent mIntenToChat = new Intent(PreConsultMsgActivity.this, SingleChatActivity.class);
                mIntenToChat.putExtra("defaultIntentKey", inquiryRecId);
                mIntenToChat.putExtra("showButtonFlag", "showEnterChatRoom");
                mIntenToChat.putExtra("LookHisIM", mHisFlag);
                startActivity(mIntenToChat);
                // Switches this screen to the enter-chat button, so coming back here does not show
                // accept or refuse again.
                mLay_bottom.setVisibility(View.GONE);
                mLay_bottomToChat.setVisibility(View.VISIBLE);

                //接诊后通知列表和首页刷新
                EventBus.getDefault().postSticky(new OrderChangeStatusEvent(true));
                EventBus.getDefault().postSticky(new RefleshHomeDataEvent());

            }

            @Override
            protected void onAPIFailure(String data, String msg, String extra) {
                dismissProgressDialog();
                LogUtil.e("接诊----失败！" + msg);
                ToastUtil.showMessage(msg, SConstant.LongToastTime);
            }
        });
    }


    public void showDialog() {
        // Single-button dialog that cannot be cancelled by back or outside touch; confirm only
        // closes it.
        final CustomDialog customDialog = new CustomDialog(PreConsultMsgActivity.this, "", "视频问诊最早可以提前30分钟接诊，您还未到接诊时间。", "确定", false, false);
        customDialog.show();
        customDialog.setCancelable(false);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                if (customDialog != null) {
                    customDialog.dismiss();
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


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.e("----PreConsultMsgActivity--onActivityResult 回调方法 ----");
        // The settings screen's result code carries no grant state, so canDrawOverlays is checked
        // again.
        if (requestCode == OVERLAY_PERMISSION_REQ_CODE) {
            if (Build.VERSION.SDK_INT >= 23) {
                if (!Settings.canDrawOverlays(this)) {
                    ToastUtil.showMessage("悬浮窗权限未开启，相关功能不能使用，请授权！");
                    LogUtil.e("悬浮窗权限未开启，相关功能不能使用，请授权");
                } else {
                    ToastUtil.showMessage("悬浮窗权限已开启！");
                    LogUtil.e("悬浮窗权限已开启");
                    //延迟，立马去开启悬浮窗
                    mCommonBack.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            openFloatWindow(PreConsultMsgActivity.this.roomId);
                        }
                    }, 700);
                }
            }
        }
        // super is called for every request code, not just the overlay one.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Sticky subscription, so an event posted while this screen was not registered is still
     * handled when it registers.
     */
    @Subscribe(sticky = true)
    public void onEventMainThread(VideoOrderSuccessEvent event) {
        if (null != event) {
            if (!StringUtils.isEmptyWithNullStr(mInquiryRecId)) {
                LogUtil.e("---" + " 诊前信息 -- " + "VideoOrderSuccessEvent");
                //视频通话成功后，再重新调用，打开IM,接口，重新获取进入IM时的信息
                inquiryImOpen(mInquiryRecId);
            }
        }
        // Removing the sticky event stops it from being delivered again on a later registration;
        // it is removed even when the record id is empty.
        EventBus.getDefault().removeStickyEvent(event);
    }


}
