/*
 * Drives one chat-room screen that serves single-doctor consultations, doctor-to-doctor
 * consultations, multi-party video consultations and patient-management chats, choosing the mode
 * from Intent extras in init. After init and initView, initData asks ChatRoomPresenter to open the
 * session; the presenter answers through setHasPatientDataView or setNoPatientInfoView, which lay
 * out the header, menus and countdown and then ask for stored or remote messages. Message batches
 * come back through setHasSingleConsultDataView, which drops duplicates by msgId and appends or
 * prepends them to mDataList, the list shared with ChatRoomAdapter. Outgoing text, pictures,
 * videos and voice go through the presenter, which reports back through
 * toastRefleshLocalSingleItem and updateSendMsgItemData. EventBus is registered in onResume and
 * unregistered in onPause, so sticky events posted while the screen is paused are delivered on
 * return. The input draft and a session snapshot are written to MySpManger in onPause.
 */
package com.evlalor.xkdoctor.view.IM.ImgConsult;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.org.bjca.sdk.core.kit.BJCASDK;
import cn.org.bjca.sdk.core.kit.YWXListener;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.audiorecorderbutton.AudioRecorderButton;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.BaseApiNoValidCallback;
import com.evlalor.xkdoctor.common.localctrl.IMCtrl;
import com.evlalor.xkdoctor.common.localctrl.RecipeCtrl;
import com.evlalor.xkdoctor.config.AllUtilConfig;
import com.evlalor.xkdoctor.config.CommonMethod;
import com.evlalor.xkdoctor.config.FileAccessor;
import com.evlalor.xkdoctor.config.GlideConfig;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.event.ChangeManageStatusEvent;
import com.evlalor.xkdoctor.event.CloseNodisturbEvent;
import com.evlalor.xkdoctor.event.DoAgreeManageEvent;
import com.evlalor.xkdoctor.event.HasChangeServeStatusEvent;
import com.evlalor.xkdoctor.event.HasNewUnreadIMMsgEvent;
import com.evlalor.xkdoctor.event.IMChooseReplyTemplateMsgEvent;
import com.evlalor.xkdoctor.event.InquiryAutoEndEvent;
import com.evlalor.xkdoctor.event.SendMenzhenBingliEvent;
import com.evlalor.xkdoctor.event.VideoStateEvent;
import com.evlalor.xkdoctor.model.CaSignCallbackBean;
import com.evlalor.xkdoctor.model.ImageBean;
import com.evlalor.xkdoctor.model.VIPRoomModel;
import com.evlalor.xkdoctor.model.im.ConsultationModel;
import com.evlalor.xkdoctor.model.im.InPatientCheckStaffModel;
import com.evlalor.xkdoctor.model.im.LocalVideo;
import com.evlalor.xkdoctor.model.im.MyChatRoomCache;
import com.evlalor.xkdoctor.model.im.OpenIMBean;
import com.evlalor.xkdoctor.model.im.ParseVideoBean;
import com.evlalor.xkdoctor.model.im.SendIMdocModel;
import com.evlalor.xkdoctor.model.im.SendPictureContentModel;
import com.evlalor.xkdoctor.model.login.LoginStatusModel;
import com.evlalor.xkdoctor.model.me.StaffModel;
import com.evlalor.xkdoctor.model.menu.MenuModel;
import com.evlalor.xkdoctor.presenter.ChatRoomPresenter;
import com.evlalor.xkdoctor.utils.AndroidBug5497Workaround;
import com.evlalor.xkdoctor.utils.DateUtils;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.GlideCircleTransform;
import com.evlalor.xkdoctor.utils.GsonUtils;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.MiUiCheckUtils;
import com.evlalor.xkdoctor.utils.MyIntentUtil;
import com.evlalor.xkdoctor.utils.MySpManger;
import com.evlalor.xkdoctor.utils.NetUtils;
import com.evlalor.xkdoctor.utils.ParseLocalJsonUtils;
import com.evlalor.xkdoctor.utils.PermissionUtil;
import com.evlalor.xkdoctor.utils.ScreenUtils;
import com.evlalor.xkdoctor.utils.SoftKeyboardStateHelper;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.TimeStampUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.IM.DiscussGroupmanActivity;
import com.evlalor.xkdoctor.view.IM.ReportActivity;
import com.evlalor.xkdoctor.view.IM.histroy.HistoryCaseActivity;
import com.evlalor.xkdoctor.view.IM.histroy.HistoryConsultListActivity;
import com.evlalor.xkdoctor.view.IView.IChatRoomView;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.evlalor.xkdoctor.view.continuation.ContinuationCheckActivity;
import com.evlalor.xkdoctor.view.noticeform.NewNoticeFormActivity;
import com.evlalor.xkdoctor.view.poormedication.PoorMedicationListActivity;
import com.evlalor.xkdoctor.view.tengxunvideo.RTC_groupActivity;
import com.evlalor.xkdoctor.view.tengxunvideo.VideoWindowService;
import com.evlalor.xkdoctor.widget.CustomDialog;
import com.evlalor.xkdoctor.widget.IM.MediaManager;
import com.evlalor.xkdoctor.widget.ScanImageListActivity;
import com.evlalor.xkdoctor.widget.WrapContentLinearLayoutManager;
import com.evlalor.xkdoctor.widget.album.PictureModel;
import com.hld.recordlibrary.RecordVideoActivity;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.kyleduo.switchbutton.SwitchButton;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.imsdk.v2.V2TIMManager;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 聊天室：单医咨询、医生间会诊、多方会诊与患者管理共用，
 * 双医聊天室进入时Intent传值参数Key = "EnterFlag"，Value = "DoctorToDoctor"
 */
public class SingleChatActivity extends BaseAppCompatActivity implements IChatRoomView, View.OnClickListener, CompoundButton.OnCheckedChangeListener {


    /**
     * title toolbar
     */
    private TextView mTitle, mTvRightBar;
    /**
     * mLay_outView is the root watched by SoftKeyboardStateHelper to detect the keyboard opening.
     */
    private View mCommonBack, mCommon_back_disguss, mLay_outView;
    /**
     * True from init until setHasPatientDataView or setNoPatientInfoView finishes; while it is
     * true, HasNewUnreadIMMsgEvent and InquiryAutoEndEvent are ignored.
     */
    private boolean isLoadFirst;
    /**
     * headview  menuview
     */
    private View mLay_headMenuView, mLay_appraised, mLay_patientMsg, mLay_headview_orginal, mLay_historyCase, mLay_historyConsult, mLay_tianxiebinli, mLay_jiankandangan;
    /**
     * Its star count is set from mStar and it is shown only when mStar is above zero.
     */
    private RatingBar mRatingBar;
    /**
     * mTv_leftTime shows the MyCountDownTimer countdown text, either time until a multi-party
     * consultation starts or time until an inquiry ends.
     */
    private TextView mTv_leftTime, mTv_noData;
    /**
     * Patient rating from the session bean; 0 or less keeps the rating bar hidden in every place
     * it is checked.
     */
    private int mStar;
    /**
     * Set from the "LookHisIM" extra and also forced true when mStatus is above 2;
     * setLocalHeadViewShow and setTopHeadView read it to hide the input and action areas.
     */
    private boolean isHistoryLook;
    /**
     * 单医 --- 双医
     */
    private View mLay_imgheadview, mLay_disgussHeadview, mLay_multiVideoConsult;
    private ImageView mImg_headview;
    /**
     * 双医
     */
    private String mOtherSideDoctorHeadUrl, mOtherSideDoctorName;
    /**
     * 多医
     */
    private View mLay_manageHint, mLay_noDisturb;
    private TextView mTv_title_disgussGroup, mTv_endVideoConsult, mTv_consultTitle, mTv_patientMsgView, mTv_hintMsg, mTv_inviteOrLook;
    /**
     * Makes hintAotoEndInquiry add its end notice at most once per screen instance.
     */
    private boolean hasAutoEndFlag;
    private ImageView mImg_lookMember;
    private SwitchButton mSbt_noDisturb;
    /**
     * Mirrors the no-disturb switch; kept in step by setSwithButtonStatus and onCheckedChanged so
     * CloseNodisturbEvent knows whether there is anything to switch off.
     */
    private boolean isOpenNodisturb;
    /**
     * Patient name, gender and age without the label prefix, passed to DiscussGroupmanActivity as
     * its title.
     */
    private String showGroupTitle;

    /**
     * bottoms menuview
     */
    private View mLay_bottomVoice, mLay_editTextStatus;
    /**
     * True while the hold-to-record button replaces the text field; flipped only by setChangeVoice
     * and by opening the bottom menu.
     */
    private boolean isVoiceState;
    private TextView mTv_changeVoiceOrText, mTv_chooseMenu, mTv_send;
    private EmojiconEditText mEdit_content;
    private AudioRecorderButton mBtn_audioRecorder;
    /**
     * Tracks whether the paged bottom menu is open; opening the keyboard or focusing the text
     * field resets it to false.
     */
    private boolean isShowBottomMenu;
    /**
     * Paged grid of bottom-menu entries, filled by setNineSquareData.
     */
    private ConvenientBanner convenient_menu;
    private RecyclerView mRecyclerview;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Kept as a field because setHasSingleConsultDataView reads the last visible position and
     * moveToPosition scrolls it.
     */
    private LinearLayoutManager mLLayouerManager;
    private ChatRoomAdapter mAdapter;

    /**
     * 获取上一层页面传递过来的参数
     */
    private String mInquiryRecId;
    /**
     * 权限描述
     */
    private String mPermissionDescribe = "";

    /**
     * Created in init and attached to this view before any other call; every data load and send
     * goes through it.
     */
    private ChatRoomPresenter mPresenter;

    /**
     * 待发送的图片
     */
    private ArrayList<PictureModel> mGetSelectPicList = new ArrayList<>();
    /**
     * Formats the current time into the file name of a camera photo, fourteen digits plus ".png".
     */
    private SimpleDateFormat mDF = new SimpleDateFormat("yyyyMMddHHmmss");
    /**
     * Absolute path of the last photo requested from the camera; written before launching the
     * camera and read back in onActivityResult, so it must survive until the result arrives.
     */
    private String mStrTakePictureUri = "";
    /**
     * Messages in display order, oldest first; the adapter holds the same list, so every change is
     * followed by setDataList and a notify call.
     */
    private List<ConsultationModel> mDataList = new ArrayList<>();
    /**
     * Timestamps of the first and last message in mDataList, refreshed after each merge; the
     * minimum drives pull-to-refresh for older messages and the maximum drives loading newer ones.
     */
    private long mMinTimeStamp, mMaxTimeStamp;
    /**
     * Session data returned when the chat opens; most sends need it, and onPause saves it so
     * showOnlyVideoView can restore it when it is null.
     */
    private OpenIMBean mOpenIMBean;
    /**
     * mSender is the local staff ID in doctor-to-doctor mode and the bean's staff ID otherwise;
     * mInpatientId is set only in the "DoctorToDoctor" entry mode.
     */
    private String mSender, mUserId, mStaffId, mInpatientId;
    private String mPatientId, mPatientName;
    /**
     * 患者管理模式使用
     */
    private String mManageId, mTagId;

    /**
     * 历史记录查看标识
     */
    private String mHisFlag;
    /**
     * Value of the "EnterFlag" extra; compared against "DoctorToDoctor", "JustLookRecord",
     * "HistoryConsultListActivity" and "AgreeToContinueInquiry".
     */
    private String mEnterFlag;
    /**
     * 医生间会诊
     */
    private boolean mIsDoctorToDoctor;
    /**
     * Read-only view of the record; set from "JustLookRecord" or when the session's receiving
     * doctor differs from the logged-in staff.
     */
    private boolean mJustLookMode;
    /**
     * Session status from the bean (the IM status in multi-party mode); above 2 is treated as
     * finished, exactly 2 as a running multi-party consultation, and below 2 as not yet started
     * there.
     */
    private int mStatus;
    /**
     * IM group of the session, passed to every send and history request.
     */
    private String mImGroupId;
    /**
     * Key matched against the comma-separated valueKey of menu entries in getChatMenuByJson; set
     * to "1234", "555", "9999" or the bean's inquiry ID depending on mode.
     */
    private String mInquiryId;
    /**
     * Compared with mStaffId to decide whether this doctor may end the multi-party consultation.
     */
    private String mApplyStaffId;

    /**
     * CA
     */
    private String mSignClientID = AllUtilConfig.CASignClientId;

    /**
     * Menu entries that passed the filter in getChatMenuByJson; each call appends to it.
     */
    private List<MenuModel> chatBottomMenu = new ArrayList<>();

    /**
     * Set only when a consultation ID arrives in the Intent, and it always comes with
     * mIsDoctorToDoctor set.
     */
    private boolean mIsMultiConsultMode;
    /**
     * Group-chat flag from the bean; with mIsMultiConsultMode false it selects the single-partner
     * header in doctor-to-doctor mode.
     */
    private boolean mChatGroup;
    /**
     * Room ID from the bean, used to join the multi-party video room.
     */
    private String mRoomId;
    /**
     * Consultation ID from the Intent; when present it also becomes mInquiryRecId.
     */
    private String mConsultationId;
    /**
     * Members parsed from the bean's JSON member list; its size is shown in the group title.
     */
    private List<InPatientCheckStaffModel> mInPatientCheckStaffList = new ArrayList<>();
    /**
     * Copy of the parsed members handed to DiscussGroupmanActivity as a Parcelable list.
     */
    private ArrayList<InPatientCheckStaffModel> mCheckStaffList = new ArrayList<>();
    /**
     * Seconds until a multi-party consultation starts, fed to MyCountDownTimer.
     */
    private long mStartTimeLeft;
    private boolean isPatientManageMode;
    /**
     * Patient-management status string; only "1" and "3" show the invite banner in setTopHeadView,
     * and inviteSuccess sets "2".
     */
    private String mPatientManageStatus = "0";
    /**
     * False after the first session load; ChangeManageStatusEvent is ignored until then.
     */
    private boolean isFirstOpen = true;
    /**
     * Countdown for either the inquiry end or the consultation start; cancelled in onDestroy.
     */
    private MyCountDownTimer mTimer;
    /**
     * Request code for returning from the overlay-permission settings screen.
     */
    public static final int OVERLAY_PERMISSION_REQ_CODE = 1234;//悬浮窗权限申请码
    /**
     * 拍照请求码
     */
    private static final int PATIENT_TAKE_PICTURE = 999;
    /**
     * Request code for the recording screen; the item-click listener also treats a clickPosition
     * equal to this value as a request to persist the clicked message.
     */
    private static final int RECORD_SYSTEM_VIDEO = 9999;
    /**
     * Parsed from the getConfigVideo response as an int.
     */
    private int configType = 0;
    /**
     * -1 until checkTxLoginStatus finds the IM SDK logged in; while -1 the titles show a
     * connection failure message.
     */
    private int mCurrentNIMLoginStatus = -1;
    /**
     * Room ID for a one-to-one video call; beginVideo and the overlay-permission result draw a
     * fresh random value before each call.
     */
    private String roomId = String.valueOf(CommonMethod.getRandom());


    //--------------------------底层recycleview 的点击事件回调：
    ChatRoomAdapter.ItemClickInterface mItemclickListenser = new ChatRoomAdapter.ItemClickInterface() {
        // Handles taps inside message rows; clickPosition is usually the ID of the tapped child
        // view, and the message type decides what that view means.
        @Override
        public void onItemClick(ConsultationModel clickData, int position, int clickPosition) {
            // Tapping the patient avatar only hides the soft keyboard.
            if (clickPosition == R.id.imghead_left) {
                LogUtil.e("点击头像查看患者详情");
                hintKbTwo(SingleChatActivity.this);
            } else if (clickPosition == RECORD_SYSTEM_VIDEO) {
                // Runs the update inside a database transaction so the adapter's changed message,
                // such as a video URL, is written back to the local store.
                mPresenter.getConsultationModelDao().getSession().runInTx(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.e("---SingleChatActivity------mItemclickListenser--update更新url的数据项 ------");
                        mPresenter.getConsultationModelDao().update(clickData);
                    }
                });
            } else {
                // Type codes used here: 1 text, 2 picture, 3 and 4 video, 5 health education, 6
                // outpatient form, 22 hospital registration, 51 group invitation, 109 continuation
                // form.
                switch (clickData.getType()) {
                    case 5:
                        //宣教
                        if (clickPosition == R.id.lay_xuanjiaoContent) {
                            toOpenBinliWebview();
                        } else if (clickPosition == R.id.resend_right) {
                            // resend_right re-sends a failed message with the same IDs used for
                            // new sends.
                            mPresenter.sendingReSendMsg(clickData, mInpatientId, mManageId, mTagId, mConsultationId);
                        }
                        break;
                    case 3://3 视频
                    case 4:
                        if (clickPosition == R.id.resend_right) {
                            mPresenter.sendingReSendMsg(clickData, mInpatientId, mManageId, mTagId, mConsultationId);
                        }
                        if (clickPosition == R.id.image_content) {
                            String content = clickData.getContent();
                            LogUtil.e("---点击查看IM视频：content = " + content);
                            // The message content is JSON; a null parse result or empty URL leaves
                            // the tap without effect.
                            ParseVideoBean videoBean = FastJsonUtil.getObject(content, ParseVideoBean.class);
                            if (videoBean != null) {
                                if (!StringUtils.isEmptyWithNullStr(videoBean.getUrl())) {
                                    Intent intent = new Intent(SingleChatActivity.this, PlayVideoActivity.class);
                                    intent.putExtra("LookVideo", videoBean);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.in_bottomtoup, 0);
                                }
                            }
                        }
                        break;
                    case 51://群聊邀请入群
                        if (clickPosition == R.id.lay_consultView) {
                            gotoConsultRoom();
                        }
                        break;
                    case 6://门诊咨询
                        if (clickPosition == R.id.lay_menzhenContent) {
                            // Continuation sessions (continueFlag 1) open the continuation check
                            // screen with the status; others open the pre-consultation form.
                            if (clickData != null && mOpenIMBean != null) {
                                Intent intent = new Intent();
                                if (mOpenIMBean != null && 1 == mOpenIMBean.getContinueFlag()) {
                                    intent.setClass(SingleChatActivity.this, ContinuationCheckActivity.class);
                                    intent.putExtra("Status", mStatus);
                                } else {
                                    intent.setClass(SingleChatActivity.this, PreConsultMsgActivity.class);
                                }
                                intent.putExtra("defaultIntentKey", mOpenIMBean.getId());
                                intent.putExtra("showButtonFlag", "showEnterChatRoom");
                                intent.putExtra("LookHisIM", mHisFlag);
                                startActivity(intent);
                            }
                        }
                        //同样响应续方卡片的点击
                    case 109://续方入群
                        // Case 6 has no break, so an outpatient-form tap also reaches this check;
                        // it acts only when the tapped view is lay_continuation.
                        if (clickPosition == R.id.lay_continuation) {
                            if (clickData != null && mOpenIMBean != null) {
                                Intent intent = new Intent(SingleChatActivity.this, ContinuationCheckActivity.class);
                                intent.putExtra("defaultIntentKey", mOpenIMBean.getId());
                                intent.putExtra("Status", mStatus);
                                intent.putExtra("showButtonFlag", "showEnterChatRoom");
                                intent.putExtra("LookHisIM", mHisFlag);
                                startActivity(intent);
                            }
                        }
                        break;
                    case 2://图文
                        if (clickPosition == R.id.image_content) {
                            //点击查看大图 --- 取当前会话中所有图片类型的消息
                            SendPictureContentModel imageBean = FastJsonUtil.getObject(clickData.getContent(), SendPictureContentModel.class);
                            if (imageBean != null) {
                                if (!StringUtils.isEmptyWithNullStr(imageBean.getUrl())) {
                                    String clickImgUrl = imageBean.getUrl();
                                    LogUtil.e("点击的图片地址是：" + clickImgUrl);
                                    //当前会话中的全部图片
                                    ArrayList<ImageBean> allPicList = getCurrentAllPicList();
                                    if (allPicList != null && allPicList.size() > 0) {
                                        // Starts at 0 when no URL matches; without a break the
                                        // last matching index wins, so a picture sent twice opens
                                        // at its later copy.
                                        int position1 = 0;
                                        boolean isCheck;
                                        for (int i = 0; i < allPicList.size(); i++) {
                                            isCheck = clickImgUrl.equals(allPicList.get(i).getPath());
                                            if (isCheck) {
                                                //点击的图片在集合中的位置：
                                                position1 = i;
                                            }
                                        }
                                        Intent intent = new Intent();
                                        intent.putExtra("LookPos", position1);
                                        intent.putExtra("ScanImageList", allPicList);
                                        intent.setClass(SingleChatActivity.this, ScanImageListActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                        startActivity(intent);
                                    }
                                }
                            }
                        } else if (clickPosition == R.id.resend_right) {
                            mPresenter.sendingReSendMsg(clickData, mInpatientId, mManageId, mTagId, mConsultationId);
                        }
                        break;
                    case 1://文字
                        if (clickPosition == R.id.resend_right) {
                            mPresenter.sendingReSendMsg(clickData, mInpatientId, mManageId, mTagId, mConsultationId);
                        }
                        break;
                    case 22:
                        if (clickPosition == R.id.lay_inhospitalView) {
                            Intent intent = new Intent();
                            // Read-only mode opens the form detail with the record ID under "id";
                            // otherwise the editable form opens; both also get "mInquiryRecId".
                            if (mJustLookMode) {
                                intent.setClass(SingleChatActivity.this, NoticeFormDetailActivity.class);
                                intent.putExtra("id", mInquiryRecId);
                            } else {
                                intent.setClass(SingleChatActivity.this, NewNoticeFormActivity.class);
                            }
                            intent.putExtra("mInquiryRecId", mInquiryRecId);
                            startActivity(intent);
                        } else if (clickPosition == R.id.resend_right) {
                            mPresenter.sendingReSendMsg(clickData, mInpatientId, mManageId, mTagId, mConsultationId);
                        }
                        break;
                }
            }
        }
    };

    //--------------------------权限申请回调：
    MultiplePermissionsListener permissionsListener = new MultiplePermissionsListener() {
        // Album access: the picker opens only when every requested permission was granted; a
        // partial grant does nothing.
        @Override
        public void onPermissionsChecked(MultiplePermissionsReport report) {
            if (report.areAllPermissionsGranted()) {
                gotoChooseAlbum();
            }
        }

        @Override
        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
            LogUtil.e("onPermissionRationale", "无授权&&非第一次授权&&非勾选“不再提醒” 时会打开。");
            PermissionUtil.onPermissionRationaleShouldBeShown(SingleChatActivity.this, token, "应用需要访问相册权限,请开启");
        }
    };

    /**
     * Microphone and storage for voice input: setChangeVoice runs only when all were granted.
     */
    MultiplePermissionsListener permissionsListener_RECORD_AUDIO = new MultiplePermissionsListener() {
        @Override
        public void onPermissionsChecked(MultiplePermissionsReport report) {
            if (report.areAllPermissionsGranted()) {
                setChangeVoice();
            }
        }

        @Override
        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
            LogUtil.e("onPermissionRationale", "无授权&&非第一次授权&&非勾选“不再提醒” 时会打开。");
            // mPermissionDescribe is set just before the request by the menu or click handler, so
            // the rationale names the permissions of that request.
            PermissionUtil.onPermissionRationaleShouldBeShown(SingleChatActivity.this, token, "应用需要" + mPermissionDescribe + "权限,请开启");
        }
    };

    /**
     * Camera and storage for a quick photo: gotoImageCapture runs only on a full grant.
     */
    MultiplePermissionsListener permissionsListener_Camera = new MultiplePermissionsListener() {
        @Override
        public void onPermissionsChecked(MultiplePermissionsReport report) {
            if (report.areAllPermissionsGranted()) {
                gotoImageCapture();
            }
        }

        @Override
        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
            LogUtil.e("onPermissionRationale", "无授权&&非第一次授权&&非勾选“不再提醒” 时会打开。");
            PermissionUtil.onPermissionRationaleShouldBeShown(SingleChatActivity.this, token, "应用需要" + mPermissionDescribe + "权限,请开启");
        }
    };

    /**
     * Camera, audio and storage for a short clip: toMakeRecorderVideo runs only on a full grant.
     */
    MultiplePermissionsListener permissionsListener_video = new MultiplePermissionsListener() {
        @Override
        public void onPermissionsChecked(MultiplePermissionsReport report) {
            if (report.areAllPermissionsGranted()) {
                toMakeRecorderVideo();
            }
        }

        @Override
        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
            LogUtil.e("onPermissionRationale", "无授权&&非第一次授权&&非勾选“不再提醒” 时会打开。");
            PermissionUtil.onPermissionRationaleShouldBeShown(SingleChatActivity.this, token, "应用需要" + mPermissionDescribe + "权限,请开启");
        }
    };

    /**
     * Permissions for a live video call: beginVideo runs only on a full grant.
     */
    MultiplePermissionsListener permissions_video = new MultiplePermissionsListener() {
        @Override
        public void onPermissionsChecked(MultiplePermissionsReport report) {
            if (report.areAllPermissionsGranted()) {
                beginVideo();
            }
        }

        @Override
        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
            LogUtil.e("onPermissionRationale", "无授权&&非第一次授权&&非勾选“不再提醒” 时会打开。");
            PermissionUtil.onPermissionRationaleShouldBeShown(SingleChatActivity.this, token, "应用需要" + mPermissionDescribe + "权限,请开启");
        }
    };

    /**
     * The four setup steps run in this order because initView reads flags set by init, and
     * initData and initListener use views found by initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_chat);
        init();
        initView();
        initData();
        initListener();
    }

    /**
     * 参数初始化
     */
    @Override
    protected void init() {
        // Holds back event-driven updates until the first session load completes.
        isLoadFirst = true;
        mPresenter = new ChatRoomPresenter();
        mPresenter.attachView(this);
        mPresenter.setContext(this);

        // "LookHisIM" as the value marks a history view.
        mHisFlag = getIntent().getStringExtra("LookHisIM");
        mEnterFlag = getIntent().getStringExtra("EnterFlag");
        mConsultationId = getIntent().getStringExtra(SConstant.Key_ConsultId);

        mInquiryRecId = getIntent().getStringExtra("defaultIntentKey");
        // A non-empty ManageId switches to patient-management mode, and the manage ID becomes the
        // session key in place of "defaultIntentKey".
        mManageId = getIntent().getStringExtra("ManageId");
        if (!StringUtils.isEmptyWithNullStr(mManageId)) {
            isPatientManageMode = true;
            mInquiryRecId = mManageId;
        }
        if ("LookHisIM".equals(mHisFlag)) {
            isHistoryLook = true;
        } else {
            isHistoryLook = false;
        }

        // The consultation ID is checked last, so when both it and ManageId arrive, mInquiryRecId
        // ends up as the consultation ID.
        if (!StringUtils.isEmptyWithNullStr(mConsultationId)) {
            mIsDoctorToDoctor = true;
            mIsMultiConsultMode = true;
            mInquiryRecId = mConsultationId;
            mInquiryId = "1234";  //用于匹配底部菜单配置
        } else if ("DoctorToDoctor".equals(mEnterFlag)) {
            mIsDoctorToDoctor = true;
            // In doctor-to-doctor entry the incoming record ID doubles as the inpatient ID sent
            // with each message.
            mInpatientId = mInquiryRecId;
        } else if ("JustLookRecord".equals(mEnterFlag)) {
            //只查看记录
            mJustLookMode = true;
        }
    }


    /***
     * 初始化控件的实现方法
     */
    @Override
    protected void initView() {
        // Window setup comes before finding views so the layout is measured with the final window
        // flags.
        setImmerseLayout();
        setHideBottomMenuView();
        AndroidBug5497Workaround.assistActivity(SingleChatActivity.this);

        mCommonBack = findViewById(R.id.common_back);
        mCommon_back_disguss = findViewById(R.id.common_back_disguss);
        mLay_outView = findViewById(R.id.lay_outView);

        mTitle = (TextView) findViewById(R.id.common_title);
        mTvRightBar = (TextView) findViewById(R.id.rightToolbarTtitle);
        mTitle.setVisibility(View.VISIBLE);

        mLay_headMenuView = findViewById(R.id.lay_headMenuView);
        mLay_appraised = findViewById(R.id.lay_appraised);
        mRatingBar = (RatingBar) findViewById(R.id.ratingbar);

        mLay_patientMsg = findViewById(R.id.lay_patientMsg);
        mTv_noData = (TextView) findViewById(R.id.tv_noData);
        mLay_headview_orginal = findViewById(R.id.lay_headview_orginal);
        mLay_historyCase = findViewById(R.id.lay_historyCase);
        mLay_historyConsult = findViewById(R.id.lay_historyConsult);
        mLay_tianxiebinli = findViewById(R.id.lay_tianxiebinli);
        mLay_jiankandangan = findViewById(R.id.lay_jiankandangan);
        mTv_leftTime = (TextView) findViewById(R.id.tv_leftTime);


        /*头像页面*/
        mLay_imgheadview = findViewById(R.id.lay_imgheadview);
        mImg_headview = (ImageView) findViewById(R.id.img_headview);
        /*多方视频会诊*/
        mLay_disgussHeadview = findViewById(R.id.lay_disgussHeadview);
        mLay_multiVideoConsult = findViewById(R.id.lay_multiVideoConsult);
        mTv_consultTitle = (TextView) findViewById(R.id.tv_consultTitle);
        mTv_endVideoConsult = (TextView) findViewById(R.id.tv_endVideoConsult);

        mTv_title_disgussGroup = (TextView) findViewById(R.id.tv_title_disgussGroup);
        mTv_patientMsgView = (TextView) findViewById(R.id.tv_patientMsgView);
        mImg_lookMember = (ImageView) findViewById(R.id.img_lookMember);

        mLay_manageHint = findViewById(R.id.lay_manageHint);
        mTv_hintMsg = (TextView) findViewById(R.id.tv_hintMsg);
        mTv_inviteOrLook = (TextView) findViewById(R.id.tv_inviteOrLook);
        mLay_noDisturb = findViewById(R.id.lay_noDisturb);
        mSbt_noDisturb = (SwitchButton) findViewById(R.id.sbt_noDisturb);

        /*底部语音文字输入   发送 表情*/
        mLay_bottomVoice = findViewById(R.id.lay_bottomVoice);
        mTv_changeVoiceOrText = (TextView) findViewById(R.id.tv_changeVoiceOrText);
        mTv_chooseMenu = (TextView) findViewById(R.id.tv_chooseMenu);
        mLay_editTextStatus = findViewById(R.id.lay_editTextStatus);
        mEdit_content = (EmojiconEditText) findViewById(R.id.edit_chatContent);
        mBtn_audioRecorder = (AudioRecorderButton) findViewById(R.id.btn_audioRecorder);
        mBtn_audioRecorder.setContext(this, SConstant.getOrgCode());
        mTv_send = (TextView) findViewById(R.id.tv_send);

        /*底部按钮菜单*/
        convenient_menu = (ConvenientBanner) findViewById(R.id.convenient_chat_menu);

        //下拉刷新动画
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        // Only pull-down is used, and it loads older local messages.
        mRefreshLayout.setEnableLoadMore(false);//禁用上拉加载事件
        //聊天室list
        mRecyclerview = (RecyclerView) findViewById(R.id.recycler_chatRoom);
        mLLayouerManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerview.setLayoutManager(mLLayouerManager);
        // The adapter shares mDataList by reference with this activity.
        mAdapter = new ChatRoomAdapter(this, mDataList, mItemclickListenser);
        mRecyclerview.setAdapter(mAdapter);
        // Doctor-to-doctor mode hides patient-facing controls; mInquiryId becomes "555" for menu
        // matching, or "1234" for multi-party mode, matching the value set in init.
        if (mIsDoctorToDoctor) {
            mInquiryId = "555";
            mTvRightBar.setVisibility(View.GONE);  //结束问诊
            mLay_headMenuView.setVisibility(View.GONE);  //头部菜单
            mLay_patientMsg.setVisibility(View.GONE);  //问诊状态与时间
            mRatingBar.setVisibility(View.GONE);  //评分展示
            mLay_appraised.setVisibility(View.GONE);  //评分展示
            //多方会诊：菜单配置使用1234
            if (mIsMultiConsultMode) {
                mInquiryId = "1234";
            }
        } else {
            mLay_imgheadview.setVisibility(View.GONE);  //医生头像
        }
        /*患者管理模式*/
        if (isPatientManageMode) {
            mLay_headMenuView.setVisibility(View.GONE);  //头部菜单
            mTvRightBar.setVisibility(View.GONE);  //结束问诊
            mLay_appraised.setVisibility(View.GONE);  //评分展示
            mLay_manageHint.setVisibility(View.GONE);
            mLay_patientMsg.setVisibility(View.GONE);  //问诊状态与时间
            mLay_noDisturb.setVisibility(View.VISIBLE);  //免打扰
        }
    }

    /**
     * Applies the history or live layout; live mode shows the end-inquiry action, the input bar
     * and the record shortcut, and history mode hides them and shows the rating area.
     */
    private void setLocalHeadViewShow() {
        if (isHistoryLook) {
            mTvRightBar.setVisibility(View.GONE);
            mTvRightBar.setText("");

            mLay_bottomVoice.setVisibility(View.GONE);
            convenient_menu.setVisibility(View.GONE);

            mLay_patientMsg.setVisibility(View.GONE);

            mLay_tianxiebinli.setVisibility(View.INVISIBLE);
            mLay_appraised.setVisibility(View.VISIBLE);
            //历史记录进入：
            if ("HistoryConsultListActivity".equals(mEnterFlag)) {
                mLay_headMenuView.setVisibility(View.GONE);  //历史页面，头部菜单隐藏
            } else if ("DoctorToDoctor".equals(mEnterFlag)) {
                //双方会诊历史：
                mLay_headMenuView.setVisibility(View.GONE);  //历史页面，头部菜单隐藏
            }
        } else {
            mTvRightBar.setVisibility(View.VISIBLE);
            mTvRightBar.setText("结束问诊");

            mLay_bottomVoice.setVisibility(View.VISIBLE);
            mLay_patientMsg.setVisibility(View.VISIBLE);
            mLay_tianxiebinli.setVisibility(View.VISIBLE);
            mLay_appraised.setVisibility(View.GONE);
        }
    }

    /**
     * 加载数据
     */
    @Override
    protected void initData() {
        // Records the IM login state first so the header methods called later can show the
        // connection warning.
        checkTxLoginStatus();
        IMCtrl.getConfigVideo(new BaseApiCallback(){
            @Override
            protected void onAPISuccess(String response, String msg, String detail) {
                // An empty response leaves configType at 0; a non-numeric one throws from parseInt
                // inside the callback.
                if (!StringUtils.isEmptyWithNullStr(response)){
                    configType  = Integer.parseInt(response);
                }
            }

            @Override
            protected void onAPIFailure(String response, String msg, String detail) {
                ToastUtil.showMessage(msg);
            }
        });
        mStaffId = MySpManger.getStaffID(this);
        // The session is opened with the inpatient and consultation IDs in doctor-to-doctor mode
        // and with the record and manage IDs otherwise; the presenter answers through
        // setHasPatientDataView or setNoPatientInfoView.
        if (mIsDoctorToDoctor) {//双方会诊
            mPresenter.inPatientIMOpen(mInpatientId, mConsultationId);
        } else {
            //单方咨询
            mPresenter.inquiryImOpen(mInquiryRecId, mManageId);
        }
    }

    /**
     * Fires only for user toggles, since setSwithButtonStatus detaches this listener while it sets
     * the switch; the server result comes back through hintOpenNodisturb.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.isOpenNodisturb = isChecked;
        LogUtil.e("------ setOnCheckedChangeListener ------ 调用接口 noDisTurbMethod");

        mPresenter.noDisTurbMethod(mManageId, isOpenNodisturb);
    }


    //==========================================================

    /**
     * 读取本地json配置的底部菜单，按当前mInquiryId过滤
     */
    public void getChatMenuByJson() {
        // Reads a bundled JSON menu file by name; an empty or unparsable file leaves
        // chatBottomMenu as it was, and the grid is still rebuilt.
        String json = ParseLocalJsonUtils.getJson("IH-HBSXK-D-AN", this);
        if (!StringUtils.isEmptyWithNullStr(json)) {
            List<MenuModel> listModel = FastJsonUtil.getListObjects(json, MenuModel.class);
            if ((listModel != null) && (listModel.size() > 0)) {
                for (MenuModel model : listModel) {
                    if (model.getVisibleFlag() == 1) {
                        //visibleFlag:0---默认不展示
                        String valueKey = model.getValueKey();
                        // Only entries with classify 2 are matched, by splitting valueKey on
                        // commas; for example valueKey "6,8,21" with mInquiryId "8" adds the entry
                        // once.
                        if (model.getClassify() == 2) {
                            String[] splitId = valueKey.split(",");
                            if (splitId != null && splitId.length > 0) {
                                for (int i = 0; i < splitId.length; i++) {
                                    String noticeFormId = splitId[i];
                                    if (noticeFormId.equals(mInquiryId)) {
                                        chatBottomMenu.add(model);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        /*设置九宫格数据展示*/
        setNineSquareData(chatBottomMenu);
    }

    /**
     * Delays the presenter query by 400 ms using the title view's handler, and passes the
     * activity's mInquiryRecId rather than the inquiryRecId argument.
     */
    @Override
    public void getReverse20DataList(String inquiryRecId, boolean isRefresh) {
        mTitle.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresenter.getReverse20DataList(mInquiryRecId, isRefresh);
            }
        }, 400);
    }

    /**
     * 查询到会话数据，刷新绑定好的数据
     *
     * @param bean
     */
    @Override
    public void setHasPatientDataView(OpenIMBean bean) {
        // Applies the opened session: stores IDs and status, flags read-only mode, then builds the
        // doctor-to-doctor or doctor-patient layout and starts the first message load; isLoadFirst
        // and isFirstOpen are cleared only at the end.
        mOpenIMBean = bean;
        mStatus = mOpenIMBean.getStatus();
        if (mIsMultiConsultMode) {
            // Multi-party consultations take their status from the IM status field instead of the
            // inquiry status.
            mStatus = mOpenIMBean.getImStatus();
        }
        mPatientId = mOpenIMBean.getPatientId();

        // Status 3 and above is a finished service, so the screen behaves as a history view.
        if (2 < mStatus) {
            isHistoryLook = true;
        }
        mImGroupId = mOpenIMBean.getImGroupId();
        mChatGroup = mOpenIMBean.isChatGroup();
        mRoomId = mOpenIMBean.getRoomId();

        //双医问诊申请医生ID,用于是否显示结束会诊按钮
        mApplyStaffId = mOpenIMBean.getApplyStaffId();

        StaffModel joinStaffModel = mOpenIMBean.getDoctor();
        if (joinStaffModel != null) {
            String joinStaffId = joinStaffModel.getId();
            if (!StringUtils.isEmptyWithNullStr(joinStaffId)) {
                // mStaffId comes from MySpManger in initData, which runs before the presenter
                // calls back here.
                if (!mStaffId.equals(joinStaffId)) {
                    //当前用户staffid和接诊医生的staffid不一样，纯查看模式
                    mJustLookMode = true;
                }

                if (mJustLookMode) {
                    //接诊医生和当前用户不一致，提示接诊医生
                    String staffName = joinStaffModel.getStaffName();
                    if (StringUtils.isEmptyWithNullStr(staffName)) {
                        ToastUtil.showMessage("当前您不是接诊医生");
                    } else {
                        ToastUtil.showMessage("当前接诊医生是" + joinStaffModel.getStaffName());
                    }
                }
            }
        }
        // Doctor-to-doctor branch: loads menus, sets the header for a single partner or a group,
        // and loads the latest 20 local messages at the end.
        if (mIsDoctorToDoctor) {
            //双医
            String checkStaffId = mOpenIMBean.getCheckStaffId();
            mSender = MySpManger.getStaffID(this);

            /*加载底部菜单*/
            getChatMenuByJson();

            /* 重新调整一下小菜单的高度：*/
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) convenient_menu.getLayoutParams();
            // Changes the height on the existing LayoutParams object without calling
            // setLayoutParams in this branch.
            layoutParams.height = ScreenUtils.dip2px(120.0F);
            if (!mChatGroup && !mIsMultiConsultMode) {//单方问诊
                mLay_disgussHeadview.setVisibility(View.GONE);
                mLay_multiVideoConsult.setVisibility(View.GONE);
                mLay_imgheadview.setVisibility(View.VISIBLE);

                //头像和姓名展示对方医生的信息
                if (mSender.equals(checkStaffId)) {
                    mOtherSideDoctorHeadUrl = mOpenIMBean.getApplyStaffPhoto();
                    mOtherSideDoctorName = mOpenIMBean.getApplyStaffName();
                } else {
                    mOtherSideDoctorHeadUrl = mOpenIMBean.getCheckStaffPhoto();
                    mOtherSideDoctorName = mOpenIMBean.getCheckStaffName();
                }

                mTitle.setText(mOtherSideDoctorName);
                mTitle.setVisibility(View.VISIBLE);

                if (StringUtils.isEmptyWithNullStr(mOtherSideDoctorHeadUrl)) {
                    Glide.with(this).load(R.drawable.defalut_doctorheadviewcircle).apply(GlideConfig.getOptionsWithCircleHeadView(R.drawable.defalut_doctorheadviewcircle)).into(mImg_headview);
                } else {
                    // options stays null if building the circle transform throws; the load then
                    // runs without these options.
                    RequestOptions options = null;
                    try {
                        options = new RequestOptions().centerCrop().placeholder(R.drawable.defalut_doctorheadviewcircle).error(R.drawable.defalut_doctorheadviewcircle).skipMemoryCache(false).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).transform(new GlideCircleTransform(this));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    Glide.with(this).load(NetUtils.Judgeurl(mOtherSideDoctorHeadUrl, SConstant.Internet_HOST)).apply(options).into(mImg_headview);
                }
            } else {//多方会诊（头像显示采用最原始样式）
                mLay_disgussHeadview.setVisibility(View.VISIBLE);
                mLay_imgheadview.setVisibility(View.GONE);
                mLay_headview_orginal.setVisibility(View.GONE);
                if (mIsMultiConsultMode) {
                    // Multi-party mode reads members from memberList; other group chats read
                    // inPatientCheckStaffList. Both append to mCheckStaffList and show the count,
                    // e.g. 3 members give "讨论组（3)".
                    String memberList = mOpenIMBean.getMemberList();
                    if (!StringUtils.isEmptyWithNullStr(memberList)) {
                        mInPatientCheckStaffList = FastJsonUtil.getListObjects(memberList, InPatientCheckStaffModel.class);
                        if (mInPatientCheckStaffList != null && mInPatientCheckStaffList.size() > 0) {
                            mTv_title_disgussGroup.setText("讨论组（" + mInPatientCheckStaffList.size() + ")");
                            for (int i = 0; i < mInPatientCheckStaffList.size(); i++) {
                                mCheckStaffList.add(mInPatientCheckStaffList.get(i));
                            }
                        }
                    }
                } else {
                    String inPatientCheckStaffList = mOpenIMBean.getInPatientCheckStaffList();
                    if (!StringUtils.isEmptyWithNullStr(inPatientCheckStaffList)) {
                        mInPatientCheckStaffList = FastJsonUtil.getListObjects(inPatientCheckStaffList, InPatientCheckStaffModel.class);
                        if (mInPatientCheckStaffList != null && mInPatientCheckStaffList.size() > 0) {
                            mTv_title_disgussGroup.setText("讨论组（" + mInPatientCheckStaffList.size() + ")");
                            for (int i = 0; i < mInPatientCheckStaffList.size(); i++) {
                                mCheckStaffList.add(mInPatientCheckStaffList.get(i));
                            }
                        }
                    }
                }

                // A failed IM login overrides the member-count title.
                if (-1 == mCurrentNIMLoginStatus) {
                    mTv_title_disgussGroup.setText("通信连接失败，请稍后重试或重新登录");
                }

                // buffer carries the "患者信息: " label for the header, while buffer1 holds the same
                // text without it for the member screen title.
                StringBuffer buffer = new StringBuffer();
                StringBuffer buffer1 = new StringBuffer();
                buffer.append("患者信息: ");
                mPatientName = mOpenIMBean.getPatientName();
                if (!StringUtils.isEmpty(mPatientName)) {
                    buffer.append(mPatientName);
                    buffer1.append(mPatientName);
                }

                // Gender 2 is shown as female and every other value as male.
                if (2 == mOpenIMBean.getPatientGender()) {
                    buffer.append(" 女");
                    buffer1.append(" 女");
                } else {
                    buffer.append(" 男");
                    buffer1.append(" 男");
                }

                String patientAge = mOpenIMBean.getPatientAge();
                if (!StringUtils.isEmpty(patientAge)) {
                    buffer.append(" " + patientAge);
                    buffer1.append(" " + patientAge);
                }
                mTv_patientMsgView.setText(buffer.toString());
                showGroupTitle = buffer1.toString();
                if (mIsMultiConsultMode) {
                    // Before start (status below 2) the countdown to the start runs and input is
                    // hidden; at status 2 the video bar and input show, with the end button only
                    // for the applying doctor; later statuses hide input and menu.
                    if (2 > mStatus) {
                        mLay_patientMsg.setVisibility(View.VISIBLE);
                        mLay_multiVideoConsult.setVisibility(View.GONE);
                        mStartTimeLeft = mOpenIMBean.getStartTimeLeft();
                        convenient_menu.setVisibility(View.GONE);
                        mLay_bottomVoice.setVisibility(View.GONE);
                        setEndTimeCaculate(mStartTimeLeft);
                    } else if (2 == mStatus) {
                        mLay_patientMsg.setVisibility(View.GONE);
                        mLay_bottomVoice.setVisibility(View.VISIBLE);
                        mLay_multiVideoConsult.setVisibility(View.VISIBLE);
                        if (mStaffId.equals(mApplyStaffId)) {
                            mTv_endVideoConsult.setVisibility(View.VISIBLE);
                        } else {
                            mTv_endVideoConsult.setVisibility(View.GONE);
                        }
                    } else {
                        mLay_patientMsg.setVisibility(View.GONE);
                        convenient_menu.setVisibility(View.GONE);
                        mLay_bottomVoice.setVisibility(View.GONE);
                    }
                } else {
                    mLay_multiVideoConsult.setVisibility(View.GONE);
                }
            }
            mPresenter.getReverse20DataList(mInquiryRecId, true);
        } else {//医患数据查询和显示配置====================================
            // Doctor-patient branch: management status and sender come from the bean, then the
            // invite banner is set.
            mPatientManageStatus = mOpenIMBean.getPatientManageStatusForPatient();
            mSender = mOpenIMBean.getStaffId();
            setTopHeadView();

            // Management mode uses menu key "9999" and loads local messages if any exist,
            // otherwise the management history from the server.
            if (isPatientManageMode) {//患者管理模式
                mLay_headMenuView.setVisibility(View.GONE);  //头部菜单
                mTagId = mOpenIMBean.getInquiryRecId();
                setHeadShowView(mStatus);//显示标题
                closeLoadingView();
                if ("1".equals(mOpenIMBean.getNoDisturbFlag())) {
                    setSwithButtonStatus(true);
                } else {
                    setSwithButtonStatus(false);
                }
                mInquiryId = "9999";
                /*加载底部菜单*/
                getChatMenuByJson();
                // A non-empty local store is enough here; the normal flow below needs more than
                // one entry because it first saves the form itself as a message.
                List<ConsultationModel> queryLocalDataList = mPresenter.queryLocalMsgListBySamenquiryRecId(mInquiryRecId);
                if (queryLocalDataList != null && queryLocalDataList.size() > 0) {
                    //本地有值直接显示：
                    mPresenter.getReverse20DataList(mInquiryRecId, true);
                } else {
                    getHisRecord();
                }
            } else {//正常流程：
                mInquiryId = mOpenIMBean.getInquiryId();
                setLocalHeadViewShow();
                // An empty inquiry ID skips menus, the countdown and the form message and only
                // loads local messages.
                if (!StringUtils.isEmptyWithNullStr(mInquiryId)) {
                    if (mJustLookMode) {
                        //纯查看：只显示消息内容，其他操作入口均隐藏
                        mTvRightBar.setVisibility(View.GONE);
                        mLay_headMenuView.setVisibility(View.GONE);  //头部菜单
                        mLay_imgheadview.setVisibility(View.GONE);
                        mLay_disgussHeadview.setVisibility(View.GONE);
                        mLay_multiVideoConsult.setVisibility(View.GONE);
                        convenient_menu.setVisibility(View.GONE);
                        mLay_patientMsg.setVisibility(View.GONE);  //问诊状态与时间
                        mLay_bottomVoice.setVisibility(View.GONE);
                    } else {
                        //非单纯查看=================================================================================
                        /*加载底部菜单*/
                        getChatMenuByJson();

                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) convenient_menu.getLayoutParams();
                        // Inquiry types "6" and "8" use the short 120 dp menu and hide the header
                        // menu, rating and management hint; other types get the 230 dp menu.
                        if ("6".equals(mInquiryId) || "8".equals(mInquiryId)) {
                            mRatingBar.setVisibility(View.GONE);
                            mLay_headMenuView.setVisibility(View.GONE);  //头部菜单
                            mLay_manageHint.setVisibility(View.GONE);
                            layoutParams.height = ScreenUtils.dip2px(120.0F);
                        } else {
                            layoutParams.height = ScreenUtils.dip2px(230.0F);

                            //点击历史记录进来的，头部菜单需要隐藏
                            if ("HistoryConsultListActivity".equals(mEnterFlag)) {
                                mLay_headMenuView.setVisibility(View.GONE);  //历史页面，头部菜单隐藏
                            } else {
                                mLay_headMenuView.setVisibility(View.VISIBLE);  //头部菜单
                            }
                            //评分大于0才显示
                            mStar = mOpenIMBean.getStar();

                            if (mStar > 0) {
                                mRatingBar.setNumStars(mStar);
                                mRatingBar.setVisibility(View.VISIBLE);
                            } else {
                                mRatingBar.setVisibility(View.GONE);
                            }
                        }
                        LogUtil.e("----PreConsultAdapter ---layoutParams.height：" + layoutParams.height);
                        convenient_menu.setLayoutParams(layoutParams);
                    }
                    // Type "21" hides the record shortcut but keeps its space, and changes the
                    // menu height to 120 dp on the existing LayoutParams object.
                    if ("21".equals(mInquiryId)) {
                        mLay_tianxiebinli.setVisibility(View.INVISIBLE);  //填写病历
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) convenient_menu.getLayoutParams();
                        layoutParams.height = ScreenUtils.dip2px(120.0F);
                    }
                }

                // A finished service drops any saved draft and clears the field, so onResume will
                // not restore it later.
                if (2 < mStatus) {
                    //服务已结束，同时清除本地输入框内容缓存
                    MySpManger.removeIMEditTextValue(this, mInquiryRecId);
                    mEdit_content.setText("");
                }

                //同意续诊进入时直接打开病历
                if ("AgreeToContinueInquiry".equals(mEnterFlag)) {
                    toOpenBinliWebview();
                }

                String createTime = mOpenIMBean.getCreateTime();
                if (!StringUtils.isEmpty(createTime)) {
                    // The creation time, parsed as "yyyy-MM-dd HH:mm:ss", becomes the timestamp of
                    // the saved form message so the form sorts by its creation time.
                    long timestamp = TimeStampUtils.date2TimeStamp(createTime, "yyyy-MM-dd HH:mm:ss");
                    //剩余时间以接口返回的值为准
                    long inquiryTimeLeft = mOpenIMBean.getInquiryTimeLeft();
                    setEndTimeCaculate(inquiryTimeLeft);

                    setHeadShowView(mStatus);

                    closeLoadingView();

                    // The form is stored as message type 6, or 109 when continueFlag is 1, with
                    // the whole bean serialized as its content.
                    int msgType = 6;
                    if (null != mOpenIMBean) {
                        if (1 == mOpenIMBean.getContinueFlag()) {
                            msgType = 109;//续方
                        }
                    }

                    String mContent = GsonUtils.toJsonString(mOpenIMBean);
                    /**
                     * 保存问诊单作为本地的一条消息
                     */
                    mPresenter.saveNewPreconsultMsgItem(mOpenIMBean, mInquiryRecId, mImGroupId, mOpenIMBean.getPatientId(), msgType, mContent, timestamp, createTime);

                    List<ConsultationModel> queryLocalDataList = mPresenter.queryLocalMsgListBySamenquiryRecId(mInquiryRecId);
                    // More than one local message means earlier chat exists beyond the form just
                    // saved; read-only viewers still refresh from the server, others show local
                    // messages.
                    if (queryLocalDataList != null && queryLocalDataList.size() > 1) {
                        //本地有值：
                        if (mJustLookMode) {
                            mPresenter.im_history(mInquiryRecId, "0", mOpenIMBean, mJustLookMode, mIsDoctorToDoctor, mSender, mConsultationId);
                        } else {
                            mPresenter.getReverse20DataList(mInquiryRecId, true);
                        }
                    } else {
                        //无值请求后台并显示：
                        mPresenter.im_history(mInquiryRecId, "0", mOpenIMBean, mJustLookMode, mIsDoctorToDoctor, mSender, mConsultationId);
                    }

                } else {
                    mPresenter.getReverse20DataList(mInquiryRecId, true);
                }
            }
        }
        // Clearing these flags after the layout is built lets queued event handlers update the
        // screen.
        isLoadFirst = false;
        isFirstOpen = false;
    }

    /**
     * The server gives seconds; the timer counts milliseconds and ticks each second, e.g. 90
     * becomes 90000 ms with 90 ticks. A new call replaces mTimer without cancelling the earlier
     * timer.
     */
    private void setEndTimeCaculate(long inquiryTimeLeft) {
        LogUtil.e("--- 得到的服务器limitEndTime 剩余时间：" + inquiryTimeLeft);
        mTimer = new MyCountDownTimer(inquiryTimeLeft * 1000, 1000);
        mTimer.start();
    }

    /**
     * Title shows name, gender and age while the service runs and "咨询详情" once status is above 2; a
     * failed IM login replaces either.
     */
    private void setHeadShowView(int mStatus) {
        mUserId = mOpenIMBean.getUserId();
        if (2 < mStatus) {
            //已结束
            String hisIMTitle = "咨询详情";
            mTitle.setText(hisIMTitle);
        } else {
            StringBuffer buffer = new StringBuffer();
            mPatientName = mOpenIMBean.getPatientName();
            if (!StringUtils.isEmpty(mPatientName)) {
                buffer.append(mPatientName);
            }

            if (2 == mOpenIMBean.getPatientGender()) {
                buffer.append(" 女");
            } else {
                buffer.append(" 男");
            }

            String patientAge = mOpenIMBean.getPatientAge();
            if (!StringUtils.isEmpty(patientAge)) {
                buffer.append(" " + patientAge);
            }
            mTitle.setText(buffer.toString());
        }
        if (-1 == mCurrentNIMLoginStatus) {
            mTitle.setText("通信连接失败，请稍后重试或重新登录");
        }
    }

    /**
     * The invite banner appears only in a live, editable session and only for management status
     * "1" or "3"; an empty or null status hides it.
     */
    private void setTopHeadView() {
        if (!isHistoryLook && !mJustLookMode) {
            if (!StringUtils.isEmptyWithNullStr(mPatientManageStatus)) {
                switch (mPatientManageStatus) {
                    //仅"1"、"3"显示邀请提示
                    case "1":
                    case "3":
                        mTv_hintMsg.setText("患者未加入您的管理");
                        mTv_inviteOrLook.setText("立即邀请");
                        mLay_manageHint.setVisibility(View.VISIBLE);
                        break;
                    default:
                        mLay_manageHint.setVisibility(View.GONE);
                        break;
                }
            } else {
                mLay_manageHint.setVisibility(View.GONE);
            }
        } else {
            mLay_manageHint.setVisibility(View.GONE);
        }
    }


    /**
     * No session data: messages still load from local storage, the first-load flags are cleared,
     * and the input and menu are hidden so nothing can be sent.
     */
    @Override
    public void setNoPatientInfoView() {
        closeLoadingView();
        mPresenter.getReverse20DataList(mInquiryRecId, true);
        isFirstOpen = false;
        isLoadFirst = false;
        mLay_bottomVoice.setVisibility(View.GONE);
        convenient_menu.setVisibility(View.GONE);
    }

    /**
     * The empty-state label replaces the list only for a finished session; for a live one the
     * empty list stays visible.
     */
    @Override
    public void setNodataView() {
        if (2 < mStatus) {
            mTv_noData.setVisibility(View.VISIBLE);
            mRecyclerview.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The listener is detached while setChecked runs so a programmatic change does not call
     * onCheckedChanged and send another server request.
     */
    private void setSwithButtonStatus(boolean isOpen) {
        mSbt_noDisturb.setOnCheckedChangeListener(null);
        mSbt_noDisturb.setChecked(isOpen);
        mSbt_noDisturb.setOnCheckedChangeListener(this);
        this.isOpenNodisturb = isOpen;
    }


    //本地没有记录时，请求后台历史数据----------------------------------------------------
    private void getHisRecord() {
        // Management mode asks for its history with fixed string arguments; multi-party
        // consultations load no server history here.
        if (isPatientManageMode) {
            /*管理模式加载咨询历史*/
            mPresenter.getImHistoryByPM(mImGroupId, mManageId, "1", "50", "", "", "0", mInquiryRecId, mOpenIMBean);
        } else {
            if (!mIsMultiConsultMode) {//多方会诊不走这个逻辑
                mPresenter.im_history(mInquiryRecId, "0", mOpenIMBean, mJustLookMode, mIsDoctorToDoctor, mSender, mConsultationId);
            }
        }
    }


    /**
     * 添加监听
     */
    @Override
    protected void initListener() {
        // Both back buttons and the other header and input controls share onClick, which switches
        // on the view ID.
        mCommonBack.setOnClickListener(this);
        mCommon_back_disguss.setOnClickListener(this);
        mImg_lookMember.setOnClickListener(this);
        mTv_chooseMenu.setOnClickListener(this);
        mTv_changeVoiceOrText.setOnClickListener(this);
        mEdit_content.setOnClickListener(this);
        mTvRightBar.setOnClickListener(this);
        mTv_send.setOnClickListener(this);
        mTv_inviteOrLook.setOnClickListener(this);
        mTv_endVideoConsult.setOnClickListener(this);

        mLay_tianxiebinli.setOnClickListener(this);
        mLay_jiankandangan.setOnClickListener(this);
        mLay_historyCase.setOnClickListener(this);
        mLay_historyConsult.setOnClickListener(this);
        // 软键盘弹出监听
        SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(mLay_outView);
        // Opening the keyboard closes the bottom menu and, after 90 ms, scrolls to the newest
        // message when any are loaded.
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                LogUtil.e("软键盘打开了");
                convenient_menu.setVisibility(View.GONE);
                isShowBottomMenu = false;
                if (mRecyclerview != null && mDataList != null && mDataList.size() > 0) {
                    mRecyclerview.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mRecyclerview.scrollToPosition(mDataList.size() - 1);
                        }
                    }, 90);
                }
            }

            @Override
            public void onSoftKeyboardClosed() {
            }
        });
        // Focus gained shows the keyboard and closes the menu; focus lost hides the keyboard.
        mEdit_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    convenient_menu.setVisibility(View.GONE);
                    isShowBottomMenu = false;
                    openKbTwo(mEdit_content);
                } else {
                    hintKbTwo(SingleChatActivity.this);
                }
            }
        });
        //根据输入内容切换发送按钮状态
        mEdit_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Enables the send button only when the field has text; whitespace-only text still
            // enables it, and onClick trims and rejects it.
            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(s.toString())) {
                    setSendUnEnable();
                } else {
                    setSendEnable();
                }
            }
        });
        mSbt_noDisturb.setOnCheckedChangeListener(this);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down asks for local messages older than mMinTimeStamp; they return through
                // setHasSingleConsultDataView with isLoadFirst false and are prepended.
                LogUtil.e("--- 聊天室 -- 下拉加载更多数据 ---");
                //加载更早的本地消息
                mPresenter.getOldLocalMessageData(mInquiryRecId, mMinTimeStamp, false);
            }
        });

        mBtn_audioRecorder.setAudioFinishRecorderListener(new AudioRecorderButton.AudioFinishRecorderListener() {
            @Override
            public void onFinish(float seconds, String filePath) {
                // A finished recording goes straight to the presenter for upload and sending, with
                // the current list size passed along.
                LogUtil.e("---录音完毕，录音时间是：" + seconds, " ,---- 地址是：" + filePath);
                mPresenter.getVoiceStsCredential(seconds, filePath, mDataList.size(), mOpenIMBean, mInquiryRecId, mImGroupId, mSender, mInpatientId, mConsultationId);
            }
        });
    }

    //获取当前会话中所有图片集合:
    private ArrayList<ImageBean> getCurrentAllPicList() {
        // Collects the URL of every picture message with a parsable, non-empty URL, in list order;
        // returns an empty list rather than null.
        ArrayList<ImageBean> imageModelsList = new ArrayList<>();
        if (mDataList != null && mDataList.size() > 0) {
            for (int i = 0; i < mDataList.size(); i++) {
                ConsultationModel itemData = mDataList.get(i);
                if (2 == itemData.getType()) {
                    //图片消息
                    SendPictureContentModel imageBean = FastJsonUtil.getObject(itemData.getContent(), SendPictureContentModel.class);
                    if (imageBean != null) {
                        if (!StringUtils.isEmptyWithNullStr(imageBean.getUrl())) {
                            ImageBean imageBeanModel = new ImageBean();
                            imageBeanModel.setPath(imageBean.getUrl());
                            imageModelsList.add(imageBeanModel);
                        }
                    }
                }
            }
        }
        return imageModelsList;
    }

    /*多方视频会诊*/
    private void gotoConsultRoom() {
        // Joins the multi-party video room; the record ID is built as the fixed prefix, the
        // consultation ID and "_3".
        Intent intent = new Intent(this, RTC_groupActivity.class);
        intent.putExtra("room_id", mRoomId);
        intent.putExtra("from_key", "3");
        intent.putExtra("inquiryRecId", mConsultationId);
        intent.putExtra("userDefineRecordId_key", "IH-HBSXK-D-AN_" + mConsultationId + "_3");
        startActivity(intent);
    }

    /**
     * 底部菜单的点击事件
     */
    public void setNineSquareClick(MenuModel m) {
        // Runs a bottom-menu entry: disabled entries (enableFlag not 1) show their tip, entries
        // with a web URL open it, and the rest switch on the entry key. Any exception, including a
        // null key in the switch, is shown as a toast.
        try {
            String tipMessage = m.getTipMessage();
            String webUrl = m.getWebUrl();
            String key = m.getKey();
            if (1 == m.getEnableFlag()) {
                if (!StringUtils.isEmpty(webUrl)) {
                    String appointMentUrl = NetUtils.Judgeurl(webUrl, SConstant.Web_HOST);
                    MyIntentUtil.WebActivity(this, appointMentUrl, true);
                } else {
                    Intent intent = null;
                    // Keys that need permissions request them and continue in the matching
                    // listener; only keys that set intent open a screen after the switch, and
                    // unknown keys do nothing.
                    switch (key) {
                        case "menu_adr":
                            intent = new Intent(this, PoorMedicationListActivity.class);
                            break;
                        case "menu_pic":
                            mPermissionDescribe = "访问相册";
                            visitAlumPic(mPermissionDescribe);
                            break;
                        case "menu_reply":
                            intent = new Intent(this, QuikeReplyTemplateActivity.class);
                            break;
                        case "take_photo":
                            mPermissionDescribe = "拍照和存储";
                            // From Android 6 runtime permissions are requested through Dexter;
                            // below that the app-op check decides whether the camera can be used.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                PermissionUtil.dexterMultipleCheck(this, permissionsListener_Camera, mPermissionDescribe, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            } else {
                                if (MiUiCheckUtils.checkOp(this, 26)) {
                                    gotoImageCapture();
                                } else {
                                    ToastUtil.showMessage("相机功能不能使用!请确认在系统设置中为此应用打开了相机权限");
                                }
                            }
                            break;
                        // Whitelisted users open the record directly; others go through the CA
                        // certificate and stamp checks first.
                        case "case_input":
                            LoginStatusModel loginUserInfoModel = MySpManger.getLoginUserInfoModel(this);
                            if (loginUserInfoModel != null && loginUserInfoModel.isInWhiteList()) {
                                toOpenBinliWebview();
                            } else {
                                checkLocalCAValid();
                            }
                            break;
                        case "inquiry_form":
                            break;

                        case "appointment":
                            String appointMentUrl = MyIntentUtil.getAppointMentUrl(mPatientId);
                            LogUtil.e("--新开web(预约挂号页)页面的url ： " + appointMentUrl);
                            MyIntentUtil.WebActivity(this, appointMentUrl, true);
                            break;
                        case "menu_report":
                            intent = new Intent(this, ReportActivity.class);
                            break;
                        case "menu_inhospital":
                            // Sends a hospital-registration card as message type 22, whose tap
                            // opens the notice form in the item-click listener.
                            SendIMdocModel model = new SendIMdocModel();
                            model.setSubject("住院信息登记");
                            model.setSumary("请填写住院信息");
                            String resultJson = GsonUtils.toJsonString(model);
                            mPresenter.sendingNewConsultation(mOpenIMBean, mInquiryRecId, mImGroupId, mSender, 22, resultJson, mInpatientId, mConsultationId);
                            break;
                        case "short_video":
                            mPermissionDescribe = "摄像头、麦克风、存储";
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                PermissionUtil.dexterMultipleCheck(this, permissionsListener_video, mPermissionDescribe, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                            } else {
                                toMakeRecorderVideo();
                            }
                            break;
                        // Both video keys start a call; beginVideo picks the multi-party room or a
                        // one-to-one call from the mode.
                        case "take_video":
                        case "take_consultvideo":
                            mPermissionDescribe = "摄像头、音频等";
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                PermissionUtil.dexterMultipleCheck(this, permissions_video, mPermissionDescribe, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO);
                            } else {
                                beginVideo();
                            }
                            break;
                    }
                    if (intent != null) {
                        startActivity(intent);
                    }
                }
            } else {
                ToastUtil.showMessage(tipMessage);
            }
        } catch (Exception e) {
            ToastUtil.showMessage("菜单点击异常。" + e.getMessage());
        }
    }

    /**
     * Below Android 6 the album opens without a runtime check.
     */
    public void visitAlumPic(String permissionDescribe) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtil.dexterMultipleCheck(this, permissionsListener, permissionDescribe, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            gotoChooseAlbum();
        }
    }

    /**
     * Opens the picker for images and videos, 1 to 9 items, 4 per row, compressed, without the
     * camera tile; the result arrives in onActivityResult under CHOOSE_REQUEST.
     */
    private void gotoChooseAlbum() {
        PictureSelector.create(SingleChatActivity.this)
                .openGallery(PictureMimeType.ofAll()).maxSelectNum(9).minSelectNum(1)
                .imageSpanCount(4).selectionMode(PictureConfig.MULTIPLE).previewImage(true).previewVideo(true).enablePreviewAudio(true)
                .isCamera(false).isZoomAnim(true).enableCrop(false).compress(true).isGif(true)// 是否显示gif图片
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
    /**
     * Handles clicks on header, input and shortcut views, switching on the view ID.
     */
    @Override
    public void onClick(View v) {
        String inpatientId = "";
        switch (v.getId()) {
            case R.id.common_back:
            case R.id.common_back_disguss:
                onBackPressed();
                break;
            case R.id.tv_changeVoiceOrText:
                mPermissionDescribe = "使用麦克风和存储";
                // Permission is asked only when switching into voice mode; switching back to text
                // needs none.
                if (!isVoiceState) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        PermissionUtil.dexterMultipleCheck(this, permissionsListener_RECORD_AUDIO, mPermissionDescribe, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    } else {
                        setChangeVoice();
                    }
                } else {
                    setChangeVoice();
                }
                break;
            case R.id.tv_chooseMenu:
                // Opening the menu hides the keyboard, scrolls to the newest message after 90 ms
                // and leaves voice mode; closing it shows the keyboard.
                isShowBottomMenu = !isShowBottomMenu;
                if (isShowBottomMenu) {
                    LogUtil.e("---显示底部菜单");
                    convenient_menu.setVisibility(View.VISIBLE);
                    hintKbTwo(this);
                    // 延迟滚动到最后一条数据
                    mRecyclerview.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mRecyclerview.scrollToPosition(mDataList.size() - 1);
                        }
                    }, 90);
                    if (isVoiceState) {
                        mBtn_audioRecorder.setVisibility(View.GONE);
                        mLay_editTextStatus.setVisibility(View.VISIBLE);
                        mEdit_content.setVisibility(View.VISIBLE);
                        isVoiceState = false;
                    }
                } else {
                    LogUtil.e("---隐藏底部菜单，显示软键盘");
                    convenient_menu.setVisibility(View.GONE);
                    openKbTwo(mEdit_content);
                }
                break;
            case R.id.tv_endVideoConsult://结束会诊.
                showEndConsultDialog("结束会诊", "是否确认结束会诊？");
                break;
            case R.id.tv_inviteOrLook:
                showInviteDialog(this, "是否立即邀请患者加入您的健康管理");
                break;
            case R.id.rightToolbarTtitle:
                showEndConsultDialog("结束问诊", "结束问诊后患者将无法继续向您咨询，是否确认结束？");
                break;
            case R.id.img_lookMember:
                Intent intent = new Intent(this, DiscussGroupmanActivity.class);
                intent.putParcelableArrayListExtra("InPatientCheckStaffList", mCheckStaffList);
                intent.putExtra("ShowTitle", showGroupTitle);
                startActivity(intent);
                break;
            case R.id.edit_chatContent:
                mEdit_content.setFocusable(true);
                mEdit_content.setFocusableInTouchMode(true);
                mEdit_content.requestFocus();
                openKbTwo(mEdit_content);
                break;

            case R.id.lay_historyCase:
                Intent intent_historyCase = new Intent(this, HistoryCaseActivity.class);
                intent_historyCase.putExtra("PatientID", mPatientId);
                startActivity(intent_historyCase);
                break;
            case R.id.lay_historyConsult:
                Intent intent_historyConsult = new Intent(this, HistoryConsultListActivity.class);
                intent_historyConsult.putExtra("PatientID", mPatientId);
                startActivity(intent_historyConsult);
                break;
            // An empty patient ID is passed as an empty string when building the health-record
            // URL.
            case R.id.lay_jiankandangan:
                if (!StringUtils.isEmptyWithNullStr(mPatientId)) {
                    inpatientId = mPatientId;
                }
                String url_Jiankandangan = MyIntentUtil.getUrl_Jiankandangan(inpatientId);
                LogUtil.e("--新开web(查看健康档案)页面的url ： " + url_Jiankandangan);
                MyIntentUtil.WebActivity(this, url_Jiankandangan, true);
                break;
            case R.id.lay_tianxiebinli:
                //白名单用户直接打开病历，否则先校验CA证书
                LoginStatusModel loginUserInfoModel = MySpManger.getLoginUserInfoModel(this);
                if (loginUserInfoModel != null && loginUserInfoModel.isInWhiteList()) {
                    toOpenBinliWebview();
                } else {
                    checkLocalCAValid();
                }
                break;
            case R.id.tv_send:
                // The text is trimmed before the check and the send, and the field is cleared
                // right after handing it to the presenter.
                String content = mEdit_content.getText().toString().trim();
                if (!StringUtils.isEmpty(content)) {
                    LogUtil.e("发送:" + content);
                    mPresenter.sendingNewConsultation(mOpenIMBean, mInquiryRecId, mImGroupId, mSender, 1, content, mInpatientId, mConsultationId);
                    mEdit_content.setText("");
                } else {
                    ToastUtil.showMessage("发送内容不能为空");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Asks before inviting the patient into management; the dialog cannot be dismissed by back or
     * outside taps, only by its buttons.
     */
    private void showInviteDialog(Context context, String title) {
        CustomDialog closeDialog = new CustomDialog(context, "", title, "邀请", "取消", false, false);
        closeDialog.show();
        closeDialog.setCancelable(false);
        closeDialog.setCanceledOnTouchOutside(false);
        closeDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                if (closeDialog != null) {
                    closeDialog.dismiss();
                    ToastUtil.showMessage("邀请管理");
                    mPresenter.quickInvite(mPatientId, mStaffId);
                }
            }

            @Override
            public void doCancel() {
                if (closeDialog != null) {
                    closeDialog.dismiss();
                }
            }
        });
    }

    /**
     * Multi-party mode joins the shared room; otherwise a fresh random room ID is drawn and, on
     * Android 6 and later, overlay permission must exist before the floating call window opens.
     */
    private void beginVideo() {
        if (mIsMultiConsultMode) {
            gotoConsultRoom();
        } else {
            //单方视频之前，需要判断是否有悬浮窗权限
            roomId = String.valueOf(CommonMethod.getRandom());
            if (Build.VERSION.SDK_INT >= 23) {
                // Without the permission the dialog links to the system overlay settings, and the
                // call resumes from onActivityResult under OVERLAY_PERMISSION_REQ_CODE.
                if (!Settings.canDrawOverlays(this)) {
                    CustomDialog dialog = new CustomDialog(this, "悬浮窗权限", "当前未开启悬浮窗权限，请授权!", "开启", "取消", false, false);
                    dialog.show();
                    dialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + getPackageName()));
                            startActivityForResult(intent, OVERLAY_PERMISSION_REQ_CODE);
                            dialog.dismiss();
                        }

                        @Override
                        public void doCancel() {
                            dialog.dismiss();
                        }
                    });
                    return;
                } else {
                    openFloatWindow(roomId);
                }
            } else {
                openFloatWindow(roomId);
            }
        }
    }

    /*请求发起视频 并开启悬浮窗*/
    private void openFloatWindow(String roomId) {
        // Asks the server to start the call; only after a successful response that parses to a
        // room model is the floating window service started with the room, patient and call
        // details.
        IMCtrl.sendVideo(mInquiryRecId, "0", roomId, new BaseApiCallback() {

            @Override
            protected void onAPISuccess(String response, String msg, String detail) {
                LogUtil.e("sendVideo成功");
                VIPRoomModel vipRoomModel = FastJsonUtil.getObject(response, VIPRoomModel.class);
                if (vipRoomModel != null) {
                    Intent intent = new Intent(SingleChatActivity.this, VideoWindowService.class);
                    intent.putExtra("room_id", roomId);
                    intent.putExtra("from_key", "3");
                    intent.putExtra("inquiryRecId", mInquiryRecId);
                    intent.putExtra("SessionId", mInquiryRecId);
                    intent.putExtra("patientName_key", mPatientName);
                    intent.putExtra("patientPhoto_key", vipRoomModel.getPatientPhoto());
                    intent.putExtra("callId_key", vipRoomModel.getCallId());
                    VideoWindowService.initInstance(SingleChatActivity.this).showFloat(SingleChatActivity.this, intent);
                }
            }

            @Override
            protected void onAPIFailure(String response, String msg, String detail) {
                ToastUtil.showMessage(msg);
            }
        });
    }

    /**
     * 检测到本地证书存在，比对服务是否匹配
     */
    public void checkLocalCAValid() {
        // Checks that a local CA certificate exists and belongs to this account. A "true" answer
        // or a failed check both continue to judgeStamp; a mismatch or a missing certificate
        // offers a download (dialog option 1).
        boolean existsCert = BJCASDK.getInstance().existsCert(this);
        if (existsCert) {
            LogUtil.e("本地证书已存在");
            RecipeCtrl.isTrueOpenId(BJCASDK.getInstance().getOpenId(this), new BaseApiCallback() {
                @Override
                protected void onAPISuccess(String response, String msg, String detail) {
                    LogUtil.e("检测本地CA证书与当前登录账号是否匹配(后台) --- 成功,data = " + response);
                    if ("true".equals(response)) {
                        //证书匹配
                        judgeStamp();
                    } else {
                        showHintDialog("本地CA证书与当前登录账号不匹配，是否重新下载证书？", 1);
                    }
                }

                @Override
                protected void onAPIFailure(String response, String msg, String detail) {
                    LogUtil.e("检测本地CA证书与当前登录账号是否匹配(后台 --- 失败！" + msg);
                    judgeStamp();
                }
            });
        } else {
            showHintDialog("本地证书不存在，是否去设置？", 1);
        }
    }

    /**
     * 检测电子医生签章
     */
    private void judgeStamp() {
        // Requires a local signature stamp; with one, the record page opens whether the server
        // check succeeds or fails, and a stamp missing on the server is uploaded first without
        // waiting. No local stamp offers the stamp setup (dialog option 3).
        boolean existsStamp = BJCASDK.getInstance().existsStamp(this);
        if (existsStamp) {
            LogUtil.e("sdk判断本地签章已存在");
            RecipeCtrl.idSignatureValid(new BaseApiCallback() {
                @Override
                protected void onAPISuccess(String response, String msg, String detail) {
                    LogUtil.e("判断是否有签章(后台) --- 成功,data = " + response);
                    if ("true".equals(response)) {
                        LogUtil.e("本地签章/后台签章图片都已存在 -- 打开病历页");
                    } else {
                        //后台没有签章图片，上传本地签章
                        String stampPic = BJCASDK.getInstance().getStampPic(SingleChatActivity.this);
                        LogUtil.e("---SingleChatActivity -- CA签章存在，但后台签章图片不存在，需要上传给它，stampPic = " + stampPic);
                        saveDoctorStampByUid(stampPic);
                    }
                    toOpenBinliWebview();
                }

                @Override
                protected void onAPIFailure(String response, String msg, String detail) {
                    LogUtil.e("判断是否有签章(后台) --- 失败！" + msg);
                    toOpenBinliWebview();
                }
            });

        } else {
            showHintDialog("本地签章不存在，是否去设置？", 3);
        }
    }

    /**
     * Uploads the stamp image from the CA SDK; both outcomes are only logged.
     */
    private void saveDoctorStampByUid(String stampPic) {
        RecipeCtrl.saveDoctorStampByUid(stampPic, new BaseApiNoValidCallback() {

            @Override
            protected void onAPISuccess(String response, String msg, String detail) {
                LogUtil.e("---SingleChatActivity -上传base64位签章图片给后台(后台) --- 成功,data = " + response);
            }

            @Override
            protected void onAPIFailure(String response, String msg, String detail) {
                LogUtil.e("---SingleChatActivity -上传base64位签章图片给后台(后台) --- 失败！" + msg);
            }
        });
    }

    /**
     * 打开病历页
     */
    private void toOpenBinliWebview() {
        // Read-only mode opens the read-only record URL; otherwise the URL carries the current
        // status.
        String binLiWebUrl;
        if (mJustLookMode) {
            //纯查看
            binLiWebUrl = MyIntentUtil.getBinLiWebUrlOnlyRead(mInquiryRecId);
        } else {
            binLiWebUrl = MyIntentUtil.getBinLiWebUrl(mInquiryRecId, String.valueOf(mStatus));
        }
        LogUtil.e("--新开web(病历页)页面的url ： " + binLiWebUrl);
        MyIntentUtil.WebActivity(this, binLiWebUrl, true);
    }

    /**
     * GoTo picks the CA SDK action on confirm: 1 downloads the certificate, 3 sets up the stamp, 4
     * updates the certificate, other values do nothing. Callbacks only log a status of "0".
     */
    public void showHintDialog(String title, int GoTo) {
        CustomDialog closeDialog = new CustomDialog(this, "", title, "去设置", "取消", false, false);
        closeDialog.show();
        closeDialog.setCancelable(false);
        closeDialog.setCanceledOnTouchOutside(false);

        closeDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                if (closeDialog != null) {
                    closeDialog.dismiss();

                    /*获取SDK登录信息*/
                    String mobile = MySpManger.getStaffInfoModel(SingleChatActivity.this).getMobile();
                    switch (GoTo) {
                        case 1:
                            BJCASDK.getInstance().certDown(SingleChatActivity.this, mSignClientID, mobile, new YWXListener() {
                                @Override
                                public void callback(String jsonStr) {
                                    CaSignCallbackBean resultBean = FastJsonUtil.getObject(jsonStr, CaSignCallbackBean.class);
                                    if (resultBean != null) {
                                        if ("0".equals(resultBean.getStatus())) {
                                            LogUtil.e("----SingleChatActivity -- 下载证书成功ok");
                                        }
                                    }
                                }
                            });
                            break;
                        case 4:
                            //证书更新：
                            BJCASDK.getInstance().certUpdate(SingleChatActivity.this, mSignClientID, new YWXListener() {
                                @Override
                                public void callback(String jsonString) {
                                    CaSignCallbackBean resultBean = FastJsonUtil.getObject(jsonString, CaSignCallbackBean.class);
                                    if (resultBean != null) {
                                        if ("0".equals(resultBean.getStatus())) {
                                            LogUtil.e("----SingleChatActivity -- 证书更新 -- 成功ok");
                                        }
                                    }
                                }
                            });
                            break;
                        case 3:
                            BJCASDK.getInstance().drawStamp(SingleChatActivity.this, mSignClientID, new YWXListener() {
                                @Override
                                public void callback(String result) {
                                    CaSignCallbackBean signCallbackBean = FastJsonUtil.getObject(result, CaSignCallbackBean.class);
                                    if (signCallbackBean != null) {
                                        if ("0".equals(signCallbackBean.getStatus())) {
                                            LogUtil.e("----SingleChatActivity -- 签章设置 -- 成功ok");
                                        }
                                    }
                                }
                            });
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void doCancel() {
                if (closeDialog != null) {
                    closeDialog.dismiss();
                }
            }
        });
    }

    /**
     * Serves both the end-inquiry and end-consultation buttons; confirming sets isAutoFinish
     * before asking the presenter to end the session.
     */
    private void showEndConsultDialog(String title, String msg) {
        CustomDialog closeDialog = new CustomDialog(this, title, msg, "确认", "取消", false, false);
        closeDialog.show();
        closeDialog.setCancelable(false);
        closeDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                if (closeDialog != null) {
                    closeDialog.dismiss();
                    isAutoFinish = true;
                    mPresenter.endInquiry(mInquiryRecId, mConsultationId);
                }
            }

            @Override
            public void doCancel() {
                if (closeDialog != null) {
                    closeDialog.dismiss();
                }
            }
        });
    }

    /**
     * Set when this doctor ends the session, so a later InquiryAutoEndEvent in multi-party mode
     * does not add an end notice.
     */
    private boolean isAutoFinish;

    /**
     * 过滤重复消息后展示到列表
     *
     * @param isLoadFirst        true 追加到底部，false 插入到顶部
     * @param isBottomList       是否直接滚动到底部
     * @param isCheckpatientCode 是否过滤其他会话的消息
     */
    @Override
    public void setHasSingleConsultDataView(List<ConsultationModel> showDataList, boolean isLoadFirst, boolean isBottomList, boolean isCheckpatientCode) {

        // New messages are kept only if they pass the session filter and no loaded message has the
        // same non-empty msgId. The check compares each new item with every loaded one; messages
        // within one batch are not compared with each other.
        List<ConsultationModel> sort = new ArrayList<>();
        boolean hasNew;
        for (int i = 0; i < showDataList.size(); i++) {
            ConsultationModel newData = showDataList.get(i);
            String newMsgId = newData.getMsgId();
            //过滤其他会话消息内容
            hasNew = true;
            if (isCheckpatientCode) {
                String tagId = newData.getVisitNo();
                // An empty session key accepts every message; otherwise visitNo must equal
                // mInquiryRecId.
                if (StringUtils.isEmptyWithNullStr(mInquiryRecId) || mInquiryRecId.equals(tagId)) {
                    hasNew = true;
                } else {
                    hasNew = false;
                }
            }
            if (hasNew) {
                for (int j = 0; j < mDataList.size(); j++) {
                    if (mDataList.get(j) != null) {
                        String oldMsgId = mDataList.get(j).getMsgId();
                        if (StringUtils.isEmptyWithNullStr(oldMsgId)) {
                            continue;
                        } else {
                            if (oldMsgId.equals(newMsgId)) {
                                hasNew = false;
                                LogUtil.e("---SingleChatActivity -- setHasSingleConsultDataView 有新消息，和本地重复了--- newData.getContent()" + newData.getContent());
                                break;
                            }
                        }
                    }
                }
                if (hasNew) {
                    sort.add(newData);
                }
            }
        }
        closeLoading();
        mTv_noData.setVisibility(View.GONE);
        mRecyclerview.setVisibility(View.VISIBLE);
        // An empty result leaves the list and timestamps unchanged, though the loading view is
        // closed and the list made visible either way.
        if (sort.size() > 0) {
            if (isLoadFirst) {
                LogUtil.e("---SingleChatActivity -- setHasSingleConsultDataView，showDataList.size() =  " + sort.size());
                // Only the appended batch is sorted by timestamp; it is added after the loaded
                // messages without re-sorting the whole list.
                Collections.sort(sort, new SortDataComparator());
                mDataList.addAll(sort);
                mAdapter.setDataList(mDataList);
                mAdapter.notifyDataSetChanged();
                boolean isListEndVisibleToPatientFlag = false;
                if (isBottomList) {
                    mRecyclerview.scrollToPosition(mDataList.size() - 1);
                } else {
                    int positionLooking = mLLayouerManager.findLastVisibleItemPosition();
                    // Auto-scroll happens only when one of the last three rows is visible; e.g. 22
                    // rows after the merge and last visible position 19 gives 19 > 18, so the list
                    // scrolls.
                    isListEndVisibleToPatientFlag = positionLooking > mDataList.size() - 4;
                    if (isListEndVisibleToPatientFlag) {
                        //当前正在查看最后几条时才滚动到底部
                        mRecyclerview.scrollToPosition(mDataList.size() - 1);
                    }
                }
                mPresenter.setAllHasRead(mInquiryRecId); //刷新未读数量
            } else {
                List<ConsultationModel> showDataList_Add = new ArrayList<>();
                // Older messages are prepended, and the row just above the previously loaded
                // messages is scrolled to the top; e.g. 5 older messages put position 4 at the
                // top.
                int lookModerPosition = sort.size() - 1;
                showDataList_Add.addAll(sort);
                showDataList_Add.addAll(mDataList);
                mDataList = showDataList_Add;
                mAdapter.setDataList(mDataList);
                mAdapter.notifyDataSetChanged();
                moveToPosition(mLLayouerManager, lookModerPosition);
            }

            // Bounds are read from the list ends, which is right only while the list stays in
            // timestamp order.
            mMinTimeStamp = Long.valueOf(mDataList.get(0).getTimestamp());
            mMaxTimeStamp = Long.valueOf(mDataList.get(mDataList.size() - 1).getTimestamp());

            LogUtil.e("====当前底部最大的时间戳为：mMaxTimeStamp = " + mMaxTimeStamp);
        }
    }

    /**
     * 本地消息保存成功后刷新列表，并通过 IM 发送消息
     */
    @Override
    public void toastRefleshLocalSingleItem(String img_groupId, String inquiryRecId, String sender, String infoType, String content, String randomUUidFormid, boolean isNewPush) {
        // Posted to the main thread: first reload messages newer than mMaxTimeStamp so the saved
        // message appears, then send it over IM.
        mTitle.post(new Runnable() {
            @Override
            public void run() {
                mPresenter.getNewLocalMessageData(inquiryRecId, mMaxTimeStamp, isNewPush, true);
                mPresenter.sendConsultation(inquiryRecId, img_groupId, sender, String.valueOf(infoType), content, mInpatientId, randomUUidFormid, mManageId, mTagId, mConsultationId);
            }
        });
    }


    /**
     * 图片或视频消息保存到本地后刷新列表
     */
    @Override
    public void toastRefleshLocalSingleItem_videoOrImg(String img_groupId, String inquiryRecId, String sender, String infoType, String content, String randomUUidFormid, boolean isNewPush) {
        // Picture and video messages only refresh the list here, after 100 ms; this method does
        // not send them.
        mTitle.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresenter.getNewLocalMessageData(inquiryRecId, mMaxTimeStamp, isNewPush, true);
            }
        }, 100);
    }

    /**
     * 更新本地发送状态后，刷新对应的消息项
     *
     * @param itemData
     */
    @Override
    public void updateSendMsgItemData(ConsultationModel itemData) {
        // itemData must have a non-null formid, since equals is called on it.
        if (mDataList != null && mDataList.size() > 0) {
            LogUtil.e("--更新完毕本地发送状态数据后，刷新view的itemData " + itemData.getContent());
            for (int i = 0; i < mDataList.size(); i++) {
                // Sent messages are matched by formid value. Every entry with the same formid
                // is replaced, and after the update the list always scrolls to the bottom.
                if (itemData.getFormid().equals(mDataList.get(i).getFormid())) {
                    mDataList.set(i, itemData);
                    mAdapter.setDataList(mDataList);
                    mAdapter.notifyItemChanged(i);
                }
            }
            mRecyclerview.scrollToPosition(mDataList.size() - 1);
        }
    }

    /***
     * 关闭loadview的方法实现
     */
    @Override
    public void closeLoadingView() {
        closeLoading();
    }

    /**
     * 结束下拉刷新
     */
    public void closeLoading() {
        // Ends the pull-to-refresh animation after 250 ms.
        mRefreshLayout.finishRefresh(250);// 延迟毫秒刷新结束
    }

    /**
     * 调用系统相机拍照
     */
    public void gotoImageCapture() {
        // The photo is written to the app's image folder under a time-based name; onActivityResult
        // reads the path back from mStrTakePictureUri.
        LogUtil.e("----SingleChatActivity--gotoImageCapture 调用快速拍照方法 ----");
        Intent intentPicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String time = mDF.format(new Date()) + ".png";
        mStrTakePictureUri = FileAccessor.getImagePathNameUnvisible() + "/" + time;
        LogUtil.e("---调用拍照保存的imagePath --- " + mStrTakePictureUri);
        intentPicture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mStrTakePictureUri)));
        startActivityForResult(intentPicture, PATIENT_TAKE_PICTURE);
    }

    /**
     * 语音与文字输入切换
     */
    private void setChangeVoice() {
        // Toggles between text and voice input; the menu always closes. Voice mode makes the field
        // unfocusable and disables send; text mode re-enables send only when the field has text.
        convenient_menu.setVisibility(View.GONE);
        isVoiceState = !isVoiceState;
        if (isVoiceState) {
            mEdit_content.setVisibility(View.GONE);
            mEdit_content.setFocusable(false);
            mEdit_content.setFocusableInTouchMode(false);
            mBtn_audioRecorder.setVisibility(View.VISIBLE);
            mTv_changeVoiceOrText.setBackground(ContextCompat.getDrawable(this, R.drawable.icon_opentextkeyboard));
            setSendUnEnable();
            hintKbTwo(this);
        } else {
            mBtn_audioRecorder.setVisibility(View.GONE);
            mEdit_content.setVisibility(View.VISIBLE);

            mTv_changeVoiceOrText.setBackground(ContextCompat.getDrawable(this, R.drawable.icon_voice));
            mEdit_content.setFocusable(true);
            mEdit_content.setFocusableInTouchMode(true);
            mEdit_content.requestFocus();
            if (!StringUtils.isEmpty(mEdit_content.getText().toString().trim())) {
                setSendEnable();
            }
        }
    }

    //录制小视频
    private void toMakeRecorderVideo() {
        // The output location is passed as a File extra; the recorded path returns in the "path"
        // extra under RECORD_SYSTEM_VIDEO.
        File outFile = new File(FileAccessor.IMESSAGE_IMAGE_Unvisible);
        ToastUtil.showMessage("请在15秒内完成视频录制");
        Intent intent = new Intent(SingleChatActivity.this, RecordVideoActivity.class);
        intent.putExtra("outFilePath", outFile);
        startActivityForResult(intent, RECORD_SYSTEM_VIDEO);
    }

    /**
     * True only when v is an EditText and the touch lies outside its window bounds; every edge is
     * exclusive, so a touch on the border counts as outside.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right) || !(event.getY() > top) || !(event.getY() < bottom);
        }
        // 如果焦点不是EditText，则不需要隐藏软键盘
        return false;
    }

    /**
     * 隐藏底部虚拟导航键
     */
    private void setHideBottomMenuView() {
        // Requests a hidden navigation bar in immersive mode through the window attributes.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        window.setAttributes(params);
    }

    /***
     * 弹出软键盘
     *
     * @param editText
     */
    private void openKbTwo(final View editText) {
        // Flag 0 asks for the keyboard without forcing it.
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }


    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.e("---SingleChatActivity --- onResume ======= 注册eventbus监听");
        // Registration happens on resume, so sticky events posted while paused are delivered now;
        // each handler removes its sticky event.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (mAdapter != null && mDataList != null && mDataList.size() > 0) {
            mAdapter.resetClickVoice();
        }
        // Restores the draft saved in onPause and puts the cursor at its end.
        if (mEdit_content != null && !StringUtils.isEmptyWithNullStr(mInquiryRecId)) {
            String IMEditTextValue = MySpManger.getIMEditTextValue(this, mInquiryRecId);
            if (!StringUtils.isEmptyWithNullStr(IMEditTextValue)) {
                mEdit_content.setText(IMEditTextValue);
                mEdit_content.setSelection(IMEditTextValue.length());
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Stops voice playback so it does not continue behind another screen.
        MediaManager.release();
        if (mAdapter != null && mDataList != null && mDataList.size() > 0) {
            mAdapter.resetClickVoice();
        }
        LogUtil.e("---SingleChatActivity --- onPause ======= 存 -- 缓存数据 -- 解绑eventbus监听");
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // Saves the session bean, IDs and sender under the session key; showOnlyVideoView reads it
        // back when mOpenIMBean is null.
        if (mOpenIMBean != null) {
            MyChatRoomCache myCache = new MyChatRoomCache();
            myCache.setOpenIMBean(mOpenIMBean);
            myCache.setInquiryRecId(mInquiryRecId);
            myCache.setImGroupId(mImGroupId);
            myCache.setSender(mSender);
            String toJsonString = GsonUtils.toJsonStringUnHtmlEscape(myCache);
            MySpManger.saveIMCacheContent(this, mInquiryRecId, toJsonString);
        }
        //保存未发送的输入内容
        if (mEdit_content != null && !StringUtils.isEmptyWithNullStr(mInquiryRecId)) {
            String trim = mEdit_content.getText().toString().trim();
            if (!StringUtils.isEmptyWithNullStr(trim)) {
                MySpManger.saveIMEditTextValue(this, mInquiryRecId, trim);
            } else {
                MySpManger.removeIMEditTextValue(this, mInquiryRecId);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MediaManager.release();
        // Stops further ticks so the timer does not update views of a destroyed screen.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }


    /**
     * 发送按钮可用
     */
    private void setSendEnable() {
        // Blue background, white text and enabled clicks; setSendUnEnable is the grey, disabled
        // counterpart.
        mTv_send.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_blue_solid5));
        mTv_send.setTextColor(ContextCompat.getColor(this, R.color.white));
        mTv_send.setEnabled(true);
        mTv_send.setClickable(true);
    }

    private void setSendUnEnable() {
        mTv_send.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_greyd_solid5));
        mTv_send.setTextColor(ContextCompat.getColor(this, R.color.gray_8e8e8e));
        mTv_send.setEnabled(false);
        mTv_send.setClickable(false);
    }
    //-----------------------------------------------------------------------------------------------------------

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each first touch the keyboard hides when the focused view is an EditText and the
        // touch is outside it, except over the send button so a send does not close the keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            float locationX = ev.getX(0);
            float locationY = ev.getY(0);
            if (ScreenUtils.touchEventInView(mTv_send, locationX, locationY)) {
                LogUtil.e("----点击了发送（文字）按钮，软键盘不收");
            } else {
                if (isShouldHideKeyboard(v, ev)) {
                    LogUtil.e("----dispatchTouchEvent点击了非EditTextview的内容区域");
                    hintKbTwo(this);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 底部菜单分页展示，每页最多8个
     */
    public void setNineSquareData(List<MenuModel> listData) {
        // Splits entries into pages of 8; e.g. 19 entries give 2 full pages and one of 3. With 16,
        // the loop also builds an empty last page, which the size check drops.
        int listsize = listData.size();
        List<List<MenuModel>> mListDatas = new ArrayList<>();
        List<MenuModel> showMenuList = null;
        int pageNum = 8;//每页显示的个数
        int remainder = listData.size() % pageNum;
        int number = listData.size() / pageNum;// 商数
        // Eight or fewer entries, including none, make a single page holding the list itself.
        if (listData.size() <= 8) {
            mListDatas.add(listData);
        } else {
            for (int i = 0; i < number + 1; i++) {
                if (i == number) {
                    if (remainder == 0) {
                        showMenuList = listData.subList(i * pageNum, listsize);
                    } else {
                        showMenuList = listData.subList(i * pageNum, i * pageNum + remainder);
                    }
                } else {
                    showMenuList = listData.subList(i * pageNum, (i + 1) * pageNum);
                }
                if (showMenuList.size() > 0) {
                    mListDatas.add(showMenuList);
                    LogUtil.e(mListDatas.toString());
                }
            }
        }
        // Each page holder sends a tapped entry to setNineSquareClick.
        convenient_menu.setPages(new CBViewHolderCreator<SingleChatMenuHolder>() {
            @Override
            public SingleChatMenuHolder createHolder() {

                return new SingleChatMenuHolder(new SingleChatMenuHolder.ISetMenuClick() {
                    @Override
                    public void setMenu(MenuModel m) {
                        setNineSquareClick(m);
                    }
                });
            }
        }, mListDatas);

        // Looping and the page dots are turned on only with more than one page; the grid always
        // starts on the first page.
        if (mListDatas.size() <= 1) {
            convenient_menu.setCanLoop(false);
        } else {
            convenient_menu.setCanLoop(true);
            convenient_menu.setPageIndicator(new int[]{com.evlalor.xkdoctor.R.drawable.view_pager_point, R.drawable.view_pager_point_selected});
        }
        convenient_menu.setcurrentitem(0);
    }

    /**
     * Offset 0 puts item n at the top of the visible area.
     */
    public static void moveToPosition(LinearLayoutManager manager, int n) {
        manager.scrollToPositionWithOffset(n, 0);
    }

    /***
     * 弹出加载的方法实现
     */
    @Override
    public void showProgress() {
        showProgressDialog();
    }

    /***
     * 关闭弹出加载的方法实现
     */
    @Override
    public void dismissProgress() {
        dismissProgressDialog();
    }

    /*-----------------小视频数据回调方法---------------------------------------------------------------------*/

    /**
     * 待发送的小视频
     */
    private LocalVideo mChooseVideoItem;

    //上传并发送小视频
    private void showOnlyVideoView(LocalVideo localVideo, boolean isCamera) {
        // Clips longer than 5 × 60 × 1000 = 300000 ms are rejected.
        if (localVideo.getDuration() > 5 * 60 * 1000) {
            ToastUtil.showMessage("请选择时长小于5分钟的视频");
        } else {
            mChooseVideoItem = localVideo;
            if (mChooseVideoItem != null) {
                LogUtil.e("---SingleChatActivity --- showOnlyVideoView --- 准备发送视频");
                // When the activity was recreated and lost the session, the bean, IDs and sender
                // come back from the cache written in onPause.
                if (null == mOpenIMBean) {
                    LogUtil.e("---SingleChatActivity --- null == mOpenIMBean --- 页面已闪退，未保留数据,走缓存取出变量缓存数据赋值");
                    String imCacheContent = MySpManger.getIMCacheContent(this, mInquiryRecId);
                    MyChatRoomCache myCahe = FastJsonUtil.getObject(imCacheContent, MyChatRoomCache.class);
                    mOpenIMBean = myCahe.getOpenIMBean();
                    mInquiryRecId = myCahe.getInquiryRecId();
                    mImGroupId = myCahe.getImGroupId();
                    mSender = myCahe.getSender();
                }
                // The presenter uploads the clip and sends it; the picture list argument is null
                // because this is a video send.
                mPresenter.getImgStsCredential(null, mOpenIMBean, mInquiryRecId, mImGroupId, mSender, true, mChooseVideoItem, isCamera, mInpatientId, mManageId, mTagId, mConsultationId);
            } else {
                LogUtil.e("---SingleChatActivity --- mChooseVideoItem == null ---- 页面已闪退，未保留数据");
            }
        }
    }

    /**
     * With no messages loaded (mMaxTimeStamp 0) it loads the latest page; otherwise only the
     * unread ones.
     */
    private void pullNewUnreadIMMsg() {
        if (!StringUtils.isEmpty(mInquiryRecId)) {
            if (mMaxTimeStamp > 0) {
                mPresenter.getNewLocalUnreadData(mInquiryRecId, true, true);
            } else {
                mPresenter.getReverse20DataList(mInquiryRecId, true);
            }
        }
    }

    /**
     * Adds a local type 100 notice row; a non-empty endFlag means the consultation ended and hides
     * its controls, otherwise the inquiry ended and the rating area shows.
     */
    @Override
    public void hintEndInquiry(String endFlag) {
        if (mDataList != null) {
            ConsultationModel model = new ConsultationModel();
            model.setType(100);
            model.setIsSelf(true);
            if (!StringUtils.isEmptyWithNullStr(endFlag)) {
                //会诊结束
                model.setContent("会诊已结束");
                mTv_endVideoConsult.setVisibility(View.GONE);
                mTv_consultTitle.setText("已结束");
                mTv_consultTitle.setTextColor(ContextCompat.getColor(this, R.color.color_grey_999999));
                convenient_menu.setVisibility(View.GONE);
                mLay_bottomVoice.setVisibility(View.GONE);
            } else {
                //咨询结束
                model.setContent("咨询已结束");
                mTvRightBar.setVisibility(View.GONE);
                mLay_patientMsg.setVisibility(View.GONE);
                mLay_appraised.setVisibility(View.VISIBLE);
                if (mStar > 0) {
                    mRatingBar.setNumStars(mStar);
                    mRatingBar.setVisibility(View.VISIBLE);
                } else {
                    mRatingBar.setVisibility(View.GONE);
                }
            }
            mDataList.add(model);
            mAdapter.setDataList(mDataList);
            mAdapter.notifyDataSetChanged();
        }
        mRecyclerview.scrollToPosition(mDataList.size() - 1);
    }

    /**
     * After a successful change the switch follows the new state and turning it on adds a notice
     * row; on failure the switch goes back to the opposite of the requested state.
     */
    @Override
    public void hintOpenNodisturb(boolean isOpen, boolean isSuccess) {
        if (isSuccess) {
            setSwithButtonStatus(isOpen);
            if (isOpen && mDataList != null) {
                ConsultationModel model = new ConsultationModel();
                model.setType(100);
                model.setIsSelf(true);
                model.setContent("您已设置免打扰模式，患者的消息将无法发送给您");
                mDataList.add(model);
                mAdapter.setDataList(mDataList);
                mAdapter.notifyDataSetChanged();
                mRecyclerview.scrollToPosition(mDataList.size() - 1);
            }
        } else {
            //设置失败，恢复开关状态
            setSwithButtonStatus(!isOpen);
        }
    }

    @Override
    public void inviteSuccess() {
        // "2" is not "1" or "3", so setTopHeadView would also keep the banner hidden.
        mPatientManageStatus = "2";
        mLay_manageHint.setVisibility(View.GONE);
    }

    @Override
    public void setManageStatus(String manageStatus) {
        this.mPatientManageStatus = manageStatus;
        setTopHeadView();
    }

    /**
     * Only the logged-in state (1) is recorded; logging in (2) or logged out (3) leave the value
     * at -1.
     */
    private void checkTxLoginStatus() {
        int loginStatus = V2TIMManager.getInstance().getLoginStatus();
        LogUtil.e("聊天室内【腾讯云IM已登录=1；登录中=2；未登录=3】当前登录状态：" + loginStatus);
        if (loginStatus == 1) {
            mCurrentNIMLoginStatus = 1;
            LogUtil.e("--- SingleChatActivity checkTxLoginStatus 腾讯云IM已登录=1");
        }
    }

    /**
     * Adds a type 110 end notice once per screen, marks the session ended through the presenter
     * and posts a sticky HasChangeServeStatusEvent for other screens; multi-party mode hides the
     * input, other modes show the rating.
     */
    public void hintAotoEndInquiry(String content) {
        if (hasAutoEndFlag) {
            return;
        }
        if (mDataList != null) {
            ConsultationModel model = new ConsultationModel();
            model.setType(110);
            model.setIsSelf(true);
            model.setContent(content);
            mDataList.add(model);
            mAdapter.setDataList(mDataList);
            mAdapter.notifyDataSetChanged();
            mPresenter.setMaxTimestampIMMsgStatus(mInquiryRecId);
            EventBus.getDefault().postSticky(new HasChangeServeStatusEvent());
            if (mIsMultiConsultMode) {
                convenient_menu.setVisibility(View.GONE);
                mLay_bottomVoice.setVisibility(View.GONE);
            } else {
                mTvRightBar.setVisibility(View.GONE);
                mLay_patientMsg.setVisibility(View.GONE);
                mLay_appraised.setVisibility(View.VISIBLE);
                if (mStar > 0) {
                    mRatingBar.setNumStars(mStar);
                    mRatingBar.setVisibility(View.VISIBLE);
                } else {
                    mRatingBar.setVisibility(View.GONE);
                }
            }
            mRecyclerview.scrollToPosition(mDataList.size() - 1);
            hasAutoEndFlag = true;
        }
    }

    /*-----------------------eventbus接受处---------------------------------------------------------------------*/

    @Subscribe(sticky = true)
    public void onEventMainThread(HasNewUnreadIMMsgEvent event) {
        // Shows unread messages only after the first load and only for this session, since the
        // filter flag is true; the sticky event is removed in every case, so messages arriving
        // during the first load are not shown from this event.
        LogUtil.e("---SingleChatActivity -- 收到--有新的IM未读消息的通知event数据---");
        if (!isLoadFirst && !StringUtils.isEmpty(mInquiryRecId)) {
            List<ConsultationModel> mJustLocalIMunReadList = event.msgList;
            if (mJustLocalIMunReadList != null && mJustLocalIMunReadList.size() > 0) {
                setHasSingleConsultDataView(mJustLocalIMunReadList, true, true, true);
            }
        }
        EventBus.getDefault().removeStickyEvent(event);
    }


    @Subscribe(sticky = true)
    public void onEventMainThread(IMChooseReplyTemplateMsgEvent event) {
        LogUtil.e("---SingleChatActivity -- 收到IM聊天室专用选择快捷回复模板内容event数据---");
        // A chosen template replaces the field text and drops the saved draft so onResume does not
        // bring the old text back.
        if (mEdit_content != null) {
            String chooseReplyTemplateContent = event.chooseReplyTemplateContent;
            if (!StringUtils.isEmpty(chooseReplyTemplateContent)) {
                MySpManger.removeIMEditTextValue(this, mInquiryRecId);
                mEdit_content.setText(chooseReplyTemplateContent);
                mEdit_content.setSelection(chooseReplyTemplateContent.length());
            }
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(sticky = true)
    public void onEventMainThread(SendMenzhenBingliEvent event) {
        LogUtil.e("---SingleChatActivity -- 收到IM聊天室专用 -- 发送门诊病历event数据---");
        // Sends an outpatient-record card as message type 5 with the record URL; an empty patient
        // name gives the summary "查看门诊病历", and a name adds it before "的".
        SendIMdocModel model = new SendIMdocModel();
        model.setSubject("门诊病历");
        model.setSumary("查看" + (StringUtils.isEmptyWithNullStr(mPatientName) ? "" : (mPatientName + "的")) + "门诊病历");
        String binLiWebUrl = MyIntentUtil.getBinLiWebUrl(mInquiryRecId, String.valueOf(mStatus));
        LogUtil.e("--新开web(病历页)页面的url ： " + binLiWebUrl);
        model.setUrl(binLiWebUrl);
        String resultJson = GsonUtils.toJsonString(model);
        mPresenter.sendingNewConsultation(mOpenIMBean, mInquiryRecId, mImGroupId, mSender, 5, resultJson, mInpatientId, mConsultationId);
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Handles expiry of this session only; multi-party mode skips the notice if this doctor ended
     * it and marks the consultation ended, other modes always show "服务已结束". The status update and
     * HasChangeServeStatusEvent are sent again after hintAotoEndInquiry has already sent them.
     */
    @Subscribe(sticky = true)
    public void onEventMainThread(InquiryAutoEndEvent event) {
        LogUtil.e("---SingleChatActivity -- 收到IM聊天室专用 -- 问诊服务已到期event数据---");
        if (!isLoadFirst) {
            if (mInquiryRecId.equals(event.getInquiryRecId)) {
                if (mIsMultiConsultMode) {
                    if (!isAutoFinish) {
                        hintAotoEndInquiry("会诊已结束");
                    }
                    mTv_endVideoConsult.setVisibility(View.GONE);
                    mTv_consultTitle.setText("已结束");
                    mTv_consultTitle.setTextColor(ContextCompat.getColor(this, R.color.color_grey_999999));
                } else {
                    hintAotoEndInquiry("服务已结束");
                }
                mPresenter.setMaxTimestampIMMsgStatus(mInquiryRecId);
                EventBus.getDefault().postSticky(new HasChangeServeStatusEvent());
            }
        }
        EventBus.getDefault().removeStickyEvent(event);
    }


    /**
     * Sends the video call result as a message whose type comes from the event.
     */
    @Subscribe(sticky = true)
    public void onEventMainThread(VideoStateEvent event) {
        if (event != null) {
            String result = event.result;
            int msgType = event.msgType;
            mPresenter.sendingNewConsultation(mOpenIMBean, mInquiryRecId, mImGroupId, mSender, msgType, result, mInpatientId, mConsultationId);
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    /**
     * Acts only when no-disturb is on: turns the switch off without firing the listener and tells
     * the server.
     */
    @Subscribe(sticky = true)
    public void onEventMainThread(CloseNodisturbEvent event) {
        LogUtil.e("---SingleChatActivity -- 收到IM聊天室专用 -- 关闭免打扰的设置---");
        if (event != null) {
            if (isOpenNodisturb) {
                isOpenNodisturb = false;
                setSwithButtonStatus(isOpenNodisturb);
                mPresenter.noDisTurbMethod(mManageId, isOpenNodisturb);
            }
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    /**
     * Agreement maps to status "0", which hides the banner, and refusal to "1", which shows the
     * invite again.
     */
    @Subscribe(sticky = true)
    public void onEventMainThread(DoAgreeManageEvent event) {
        LogUtil.e("---SingleChatActivity -- 收到IM聊天室专用 -- 是否同意加入患者管理(申请单处理回传)---");
        String mPatientManageStatus_new;
        if (event.isAgreeManage) {
            mPatientManageStatus_new = "0";
        } else {
            mPatientManageStatus_new = "1";
        }
        mPatientManageStatus = mPatientManageStatus_new;
        setTopHeadView();
        EventBus.getDefault().removeStickyEvent(event);
    }


    /**
     * Ignored before the first session load; afterwards, for this session, the status is fetched
     * again and arrives through setManageStatus.
     */
    @Subscribe(sticky = true)
    public void onEventMainThread(ChangeManageStatusEvent event) {
        LogUtil.e("---SingleChatActivity -- 收到IM聊天室专用 -- 改变患者管理状态的通知（已收到患者填写完申请单，IM - 0，已加入管理）---");
        if (!isFirstOpen && event.inquiryId.equals(mInquiryRecId)) {
            mPresenter.getManageStatusByImOpen(mInquiryRecId);
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Orders by timestamp ascending; equal timestamps compare as 0, and because Collections.sort
     * is stable they keep their incoming order. Comparing instead of subtracting avoids long
     * overflow.
     */
    public class SortDataComparator implements Comparator<ConsultationModel> {

        @Override
        public int compare(ConsultationModel o1, ConsultationModel o2) {
            if (o1.getTimestamp() > o2.getTimestamp()) {
                return 1;
            }
            if (o1.getTimestamp() < o2.getTimestamp()) {
                return -1;
            }
            return 0;
        }
    }

    /**
     * 相册选择、拍照、悬浮窗权限、录制视频的回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The shared picture list is cleared before each result so earlier selections are not sent
        // again.
        LogUtil.e("----SingleChatActivity--onActivityResult 回调方法 ----");
        if (mGetSelectPicList != null) {
            mGetSelectPicList.clear();
        } else {
            mGetSelectPicList = new ArrayList<>();
        }
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // 图片、视频选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                boolean isVideo = false;
                if (selectList != null && selectList.size() > 0) {
                    // Each selected video with a path is sent at once with a random ID from 1 to
                    // 999999; non-video items are collected as pictures.
                    for (LocalMedia media : selectList) {
                        String androidQToPath = media.getPath();
                        String pictureType = media.getPictureType();
                        LogUtil.e("----SingleChatActivity原地址:" + androidQToPath);
                        LogUtil.e("----SingleChatActivity -- pictureType:" + pictureType);
                        if (!StringUtils.isEmptyWithNullStr(androidQToPath) && (pictureType.contains("video"))) {
                            LogUtil.e("---SingleChatActivity -- 回调IM聊天室专用选择小视频数据");
                            Random random = new Random();
                            int s = (int) (random.nextFloat() * 999999) + 1;
                            long duration = media.getDuration();
                            LocalVideo model = new LocalVideo(s, "", androidQToPath, 70L * 1024 * 1024, duration, androidQToPath);
                            showOnlyVideoView(model, false);
                            isVideo = true;
                        } else {
                            PictureModel pictureModel = new PictureModel();
                            pictureModel.setPath(androidQToPath);
                            pictureModel.setThumbnailPath(androidQToPath);
                            mGetSelectPicList.add(pictureModel);
                        }
                    }
                    // If any video was in the selection, the pictures collected in the same pass
                    // are not sent.
                    if (!isVideo) {
                        LogUtil.e("---SingleChatActivity -- 回调IM聊天室专用选择相册的图片");
                        if (mGetSelectPicList != null && mGetSelectPicList.size() > 0) {
                            mPresenter.getImgStsCredential(mGetSelectPicList, mOpenIMBean, mInquiryRecId, mImGroupId, mSender, false, null, false, mInpatientId, mManageId, mTagId, mConsultationId);
                            convenient_menu.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case PATIENT_TAKE_PICTURE:
                //拍照完成后发送照片：
                if (RESULT_OK == resultCode) {
                    if (mStrTakePictureUri != null && !StringUtils.isEmptyWithNullStr(mStrTakePictureUri)) {
                        LogUtil.e("----系统拍照回传的图片路径是：" + mStrTakePictureUri.trim());
                        Uri uri = Uri.fromFile(new File(mStrTakePictureUri.trim()));
                        Intent intentBroadcast = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                        SingleChatActivity.this.sendBroadcast(intentBroadcast);
                        if (mOpenIMBean != null) {
                            //发送文件
                            mGetSelectPicList.clear();
                            PictureModel pictureModel = new PictureModel();
                            pictureModel.setPath(mStrTakePictureUri.trim());
                            mGetSelectPicList.add(pictureModel);
                            mPresenter.getImgStsCredential(mGetSelectPicList, mOpenIMBean, mInquiryRecId, mImGroupId, mSender, false, null, false, mInpatientId, mManageId, mTagId, mConsultationId);
                            convenient_menu.setVisibility(View.GONE);
                        }
                    }
                } else {
                    LogUtil.e("----SingleChatActivity--onActivityResult 回调返回码失败 ----");
                }
                break;
            // Returning from overlay settings with the permission granted starts the one-to-one
            // call after 700 ms with a new random room ID.
            case OVERLAY_PERMISSION_REQ_CODE:
                if (Build.VERSION.SDK_INT >= 23) {
                    if (!Settings.canDrawOverlays(this)) {
                        ToastUtil.showMessage("悬浮窗权限未开启，相关功能不能使用，请授权！");
                        LogUtil.e("悬浮窗权限未开启，相关功能不能使用，请授权");
                    } else {
                        ToastUtil.showMessage("悬浮窗权限已开启！");
                        LogUtil.e("悬浮窗权限已开启");
                        mCommonBack.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                roomId = String.valueOf(CommonMethod.getRandom());
                                openFloatWindow(roomId);
                            }
                        }, 700);
                    }
                }
                break;
            case RECORD_SYSTEM_VIDEO:
                // A recorded clip is sent only when the result is OK and carries data.
                if (null != data && RESULT_OK == resultCode) {
                    String path = data.getStringExtra("path");//本地全路径
                    LogUtil.e("视频位置:" + path);
                    LocalVideo model = new LocalVideo(123, "录制视频", path, 1000L, 15000L, "");
                    LogUtil.e("---SingleChatActivity -- 收到IM聊天室专用选择小视频event数据---");
                    showOnlyVideoView(model, true);
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Counts toward the consultation start in multi-party mode and toward the inquiry end
     * otherwise.
     */
    class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            //多方会诊倒计时结束即会诊开始
            if (mIsMultiConsultMode) {
                // At zero, a multi-party consultation that is not finished switches to the running
                // layout, with the end button only for the applying doctor.
                if (3 > mStatus) {
                    mLay_patientMsg.setVisibility(View.GONE);
                    mLay_bottomVoice.setVisibility(View.VISIBLE);
                    mLay_multiVideoConsult.setVisibility(View.VISIBLE);
                    if (mStaffId.equals(mApplyStaffId)) {
                        mTv_endVideoConsult.setVisibility(View.VISIBLE);
                    } else {
                        mTv_endVideoConsult.setVisibility(View.GONE);
                    }
                }
            } else {
                mTv_leftTime.setText("距离咨询结束还有:00:00:00");
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // DateUtils formats the remaining milliseconds; if formatting throws, zeros are shown
            // instead.
            try {
                String s = DateUtils.generateTime(millisUntilFinished);
                if (mIsMultiConsultMode) {
                    mTv_leftTime.setText("距离会诊开始还有: " + s);
                } else {
                    mTv_leftTime.setText("距离咨询结束还有: " + s);
                }
            } catch (Exception e) {
                if (mIsMultiConsultMode) {
                    mTv_leftTime.setText("距离会诊开始还有:00:00:00");
                } else {
                    mTv_leftTime.setText("距离咨询结束还有:00:00:00");
                }
            }
        }
    }

}
