/*
 * Runs an audio or video call with the TRTC SDK inside a system overlay window that can shrink to
 * a draggable thumbnail and grow back to full screen. showFloat adds the window, reads the call
 * details from the Intent and asks IMCtrl for a user signature. When that request succeeds and the
 * permissions are already granted, enterRoom joins the room and sets up mixing, beauty and
 * encoding. TRTCCloudImplListener reports a connected call to the server when a remote user joins,
 * shows remote video as it becomes available, and ends the call and closes the window when that
 * user leaves. onClick handles the call controls, and closeFloatWindow removes the window and
 * calls exitRoom to release the SDK. The static instance, wmParams, mTRTCCloud, isZoom and
 * isComeInRoom are shared by all these paths.
 */
package com.evlalor.xkdoctor.view.tengxunvideo;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.IMCtrl;
import com.evlalor.xkdoctor.config.GlideConfig;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.model.UserSigModel;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.NetUtils;
import com.evlalor.xkdoctor.utils.ScreenUtils;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.IM.ImgConsult.SingleChatActivity;
import com.evlalor.xkdoctor.view.video.WaitServiceFragment;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * A plain object, not an Android Service, that holds one Context and serves as the click listener
 * for every control in the overlay layout.
 */
public class VideoWindowService implements View.OnClickListener{
    /**
     * Replaced on every initInstance call; getInstance returns null until the first one.
     */
    private static VideoWindowService mInstance;
    private WindowManager mWindowManager;
    /**
     * Root view added to the WindowManager. closeFloatWindow sets it to null, and the getUserSig
     * callback checks for that so it does not enter a room after the window is gone.
     */
    private View mFloatingLayout;
    /**
     * Used for permission checks, drawables and starting activities. enterRoom casts it to
     * Activity, so it must be an Activity by the time a room is entered.
     */
    private Context mContext;

    private static final String TAG = "VideoWindowService";
    /**
     * Default sdkAppId for the room parameters, used only when the server's signature response has
     * an empty appid.
     */
    private static final int TRTC_SDK_APP_ID = 0;

    private ImageView mBackButton;

    private Button mMuteVideo;
    private Button mMuteAudio;
    private Button mSwitchCamera;
    private Button mLogInfo;
    private TextView mTitleText;
    private TXCloudVideoView mLocalPreviewView;
    /**
     * The six views collected in showFloat, in order; the view at index i renders the uid at index
     * i of mRemoteUidList.
     */
    private List<TXCloudVideoView> mRemoteViewList;
    /**
     * Remote uids with video currently shown, without duplicates, kept in arrival order; only the
     * first six get a view.
     */
    private List<String> mRemoteUidList;
    private LinearLayout mVideoMutedTipsView;
    private String mUserId;
    private String mRoomId;
    private String userSig;
    private String audio_or_video;
    private String callId,inquiryRecId;
    private RelativeLayout rel_rtc,rel_smallVoice,trtc_rel_audio;
    private ImageView iv_photo,iv_smallVideo;
    private LinearLayout trtc_ll_video;
    private TextView tv_patientName,tv_audio_prompt;
    private Button trtc_btn_handUp,trtc_switch_voice,trtc_btn_switch_speaker;

    /**
     * isZoom is true while the window is the small thumbnail. isComeInRoom becomes true once a
     * remote user joins, and hang-up then ends the call instead of cancelling it.
     */
    private boolean isZoom = false,isComeInRoom;
    /**
     * Passed to startLocalPreview when the room is entered and when local video is turned back on.
     */
    private boolean mIsFrontCamera = true;
    private int mGrantedCount = 0;
    private int mUserCount = 0;
    /**
     * Debug overlay level, cycled through 0, 1 and 2 by showDebugView.
     */
    private int mLogLevel = 0;
    private String  fromSource = "";//为"3"时挂断后不跳转聊天页
    private boolean mIsCnop;
    private String mSessionId, mClassify;

    /**
     * One LayoutParams object shared by getParams, zoom and the drag listener. It is changed in
     * place and then pushed to the window with updateViewLayout.
     */
    private WindowManager.LayoutParams wmParams;

    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    Log.v(TAG, "onTouch ACTION_DOWN");
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    Log.v(TAG, "onTouch ACTION_MOVE");
                    wmParams.x = (int) (event.getRawX() - wmParams.width / 2);
                    wmParams.y = (int) (event.getRawY() - wmParams.height / 2 + 25.0f);
                    updateFloatWindow();
                    break;
                case MotionEvent.ACTION_UP:
                    Log.v(TAG, "onTouch ACTION_UP");
                    if (lastX == (int) event.getRawX() && lastY == (int) event.getRawY() && isZoom) {
                        zoom();
                    }
                    break;
            }
            return true;
        }
    };

    public VideoWindowService(Context context){
        mContext = context;
    }

    /**
     * Always builds a new instance bound to the given context and stores it in the static field.
     * The previous instance is only dropped from the field here; its window and room are not
     * closed by this call.
     */
    public static VideoWindowService initInstance(Context context){
        if(mInstance != null)
            mInstance = null;
        mInstance = new VideoWindowService(context);
        return mInstance;
    }

    /**
     * Returns the instance stored by the last initInstance, or null if none has been made yet.
     */
    public static VideoWindowService getInstance(){
        if(mInstance == null){
            return null;
        }
        return mInstance;
    }

    /**
     * Must run before zoom or updateFloatWindow, because it sets mWindowManager, wmParams and
     * mFloatingLayout. The overlay window type chosen in getParams needs the draw-over-other-apps
     * permission.
     */
    public void showFloat(Context context,Intent intent){
        // This flag is raised here and cleared in closeFloatWindow when the window is removed.
        Constents.isShowFloatWindow = true;
        mWindowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        wmParams = getParams();
        inflater = LayoutInflater.from(context);
        mFloatingLayout = inflater.inflate(R.layout.activity_rtc, null);

        // The window is added full screen before any child view is looked up or wired.
        mWindowManager.addView(mFloatingLayout,wmParams);

        audio_or_video = intent.getStringExtra("audio_or_video_key");
        // mRoomId is overwritten only when the extra is present, so on a fresh instance it stays
        // null if the extra is missing; enterRoom then cannot parse it.
        if(intent.getStringExtra("room_id")!=null){
            mRoomId = intent.getStringExtra("room_id");
        }
        callId = intent.getStringExtra("callId_key");
        inquiryRecId = intent.getStringExtra("inquiryRecId");
        // This may set fromSource to null when the extra is absent. The later
        // "3".equals(fromSource) checks handle null as "not 3".
        fromSource = intent.getStringExtra("from_key");
        mIsCnop = intent.getBooleanExtra("isCnop", false);
        mSessionId = intent.getStringExtra("SessionId");
        mClassify = intent.getStringExtra("Classify");
        LogUtil.e("----------VideoWindowService------------ handleIntent inquiryRecId = "+inquiryRecId);
        LogUtil.e("----------VideoWindowService------------ handleIntent mSessionId = "+mSessionId);
        LogUtil.e("----------VideoWindowService------------ handleIntent mClassify = "+mClassify);
        LogUtil.e("----------VideoWindowService------------ handleIntent audio_or_video = "+audio_or_video);

        tv_patientName  = mFloatingLayout.findViewById(R.id.tv_patientName);
        tv_audio_prompt  = mFloatingLayout.findViewById(R.id.tv_audio_prompt);
        iv_photo  = mFloatingLayout.findViewById(R.id.iv_photo);
        iv_smallVideo =  mFloatingLayout.findViewById(R.id.iv_smallVideo);
        trtc_switch_voice  = mFloatingLayout.findViewById(R.id.trtc_switch_voice);
        trtc_btn_handUp =  mFloatingLayout.findViewById(R.id.trtc_btn_handUp);
        trtc_btn_switch_speaker  = mFloatingLayout.findViewById(R.id.trtc_btn_switch_speaker);
        trtc_rel_audio  = mFloatingLayout.findViewById(R.id.trtc_rel_audio);
        rel_rtc =  mFloatingLayout.findViewById(R.id.rel_rtc);
        rel_smallVoice  = mFloatingLayout.findViewById(R.id.rel_smallVoice);
        trtc_ll_video = mFloatingLayout.findViewById(R.id.trtc_ll_video);

        mTitleText = (TextView) mFloatingLayout.findViewById(R.id.trtc_tv_room_number);
        mBackButton = (ImageView) mFloatingLayout.findViewById(R.id.trtc_ic_back);

        mLocalPreviewView = (TXCloudVideoView)mFloatingLayout.findViewById(R.id.trtc_tc_cloud_view_1);
        mMuteVideo = (Button) mFloatingLayout.findViewById(R.id.trtc_btn_mute_video);
        mMuteAudio = (Button) mFloatingLayout.findViewById(R.id.trtc_btn_mute_audio);
        mSwitchCamera = (Button) mFloatingLayout.findViewById(R.id.trtc_btn_switch_camera);
        mLogInfo = (Button) mFloatingLayout.findViewById(R.id.trtc_btn_log_info);
        mVideoMutedTipsView = (LinearLayout) mFloatingLayout.findViewById(R.id.ll_trtc_mute_video_default);

        if (!TextUtils.isEmpty(mRoomId))
            mTitleText.setText(mRoomId);

        mBackButton.setOnClickListener(this);
        iv_smallVideo.setOnClickListener(this);
        mMuteVideo.setOnClickListener(this);
        mMuteAudio.setOnClickListener(this);
        mSwitchCamera.setOnClickListener(this);
        mLogInfo.setOnClickListener(this);
        trtc_btn_switch_speaker.setOnClickListener(this);
        trtc_btn_handUp.setOnClickListener(this);
        trtc_switch_voice.setOnClickListener(this);

        // The order of the adds fixes the slots: the first remote uid goes to the main view and
        // later ones to views 2 to 6.
        mRemoteUidList = new ArrayList 	<>();
        mRemoteViewList = new ArrayList<>();
        mRemoteViewList.add((TXCloudVideoView) mFloatingLayout.findViewById(R.id.trtc_tc_cloud_view_main));
        mRemoteViewList.add((TXCloudVideoView) mFloatingLayout.findViewById(R.id.trtc_tc_cloud_view_2));
        mRemoteViewList.add((TXCloudVideoView) mFloatingLayout.findViewById(R.id.trtc_tc_cloud_view_3));
        mRemoteViewList.add((TXCloudVideoView) mFloatingLayout.findViewById(R.id.trtc_tc_cloud_view_4));
        mRemoteViewList.add((TXCloudVideoView) mFloatingLayout.findViewById(R.id.trtc_tc_cloud_view_5));
        mRemoteViewList.add((TXCloudVideoView) mFloatingLayout.findViewById(R.id.trtc_tc_cloud_view_6));

        // Only the exact value "audio" selects the audio layout. A null, empty or any other value,
        // such as "video" or "Audio", selects the video layout.
        if (StringUtils.isEmptyWithNullStr(audio_or_video) || (!"audio".equals(audio_or_video))) {
            trtc_rel_audio.setVisibility(View.GONE);
            trtc_ll_video.setVisibility(View.VISIBLE);
        }else {
            trtc_rel_audio.setVisibility(View.VISIBLE );
            trtc_ll_video.setVisibility(View.GONE );
        }

        tv_patientName.setText(intent.getStringExtra("patientName_key"));
        String phootUrl = intent.getStringExtra("patientPhoto_key");
        // The photo is loaded only when a URL is given; the URL is first resolved against
        // SConstant.Internet_HOST, then loaded by Glide with the default options.
        if (!StringUtils.isEmptyWithNullStr(phootUrl)) {
            Glide.with(context)
                    .load(NetUtils.Judgeurl(phootUrl, SConstant.Internet_HOST))
                    .apply(GlideConfig.getDefautOptions())
                    .into(iv_photo);
        }

        // Entering the room is asynchronous and happens only inside this callback, after the
        // server returns the signature, user id and appid.
        IMCtrl.getUserSig(new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String json, String msg, String extra) {
                // The window may have been closed while the request was in flight; in that case
                // the response is ignored.
                if (mFloatingLayout == null)
                    return;
                UserSigModel userSigModel = FastJsonUtil.getObject(json,UserSigModel.class);
                if(userSigModel!=null) {
                    userSig = userSigModel.getUserSig();
                    mUserId = userSigModel.getUserId();
                    // checkPermission only checks and never asks. If any permission is missing,
                    // the room is not entered and nothing here retries.
                    if (checkPermission()) {
                        enterRoom(context,userSigModel.getAppid());
                        LogUtil.e("----------VideoWindowService-----------enterRoom ");
                    }
                }
            }
            @Override
            protected void onAPIFailure(String json, String msg, String extra) {
                ToastUtil.showMessage(msg);
            }
        });

        // 添加悬浮的监听
        mFloatingLayout.setOnTouchListener(new FloatingListener());
        LogUtil.e("onCreate-FloatVideoWindowService:");
    }

    /**
     * 放大缩小
     */
    public void zoom(){
        // Returns without change if initInstance has never been called.
        if(mInstance == null)
            return;
        if(isZoom){
            mInstance.wmParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            mInstance.wmParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            isZoom = false;
            mLocalPreviewView.setVisibility(View.VISIBLE);
            iv_smallVideo.setVisibility(View.VISIBLE);
            rel_smallVoice.setVisibility(View.GONE);
            rel_rtc.setBackground(ContextCompat.getDrawable(mContext,R.drawable.video_bg));
        }else {
            // Gravity is set only when shrinking and stays LEFT|TOP after expanding; the drag
            // listener's x and y offsets are measured from that corner.
            wmParams.gravity = Gravity.LEFT | Gravity.TOP;
            // The same exact-"audio" test as the layout choice in showFloat. The audio thumbnail
            // shows rel_smallVoice over a transparent background.
            if (! StringUtils.isEmptyWithNullStr(audio_or_video) && "audio".equals(audio_or_video)) {
                mInstance.wmParams.width = 300;
                mInstance.wmParams.height = 300;
                rel_smallVoice.setVisibility(View.VISIBLE);
                rel_rtc.setBackground(null);
            }else {
                mInstance.wmParams.width = 300;
                mInstance.wmParams.height = 510;
                rel_smallVoice.setVisibility(View.GONE);
                rel_rtc.setBackground(ContextCompat.getDrawable(mContext,R.drawable.video_bg));
            }
            // The margins are fractions of the screen: 0.1 of the height from the top and 0.01 of
            // the width from the left.
            mInstance.wmParams.verticalMargin = 0.1f;
            mInstance.wmParams.horizontalMargin = 0.01f;
            isZoom = true;
            // In thumbnail mode the local preview is hidden, so only remote content and the small
            // voice panel remain visible.
            mLocalPreviewView.setVisibility(View.GONE);
            iv_smallVideo.setVisibility(View.GONE);
        }

        mInstance.updateFloatWindow();
    }

    /**
     * 更新windowMananger
     */
    public void updateFloatWindow(){
        // Pushes the current wmParams to the window. This needs showFloat to have run and the
        // window not yet closed, since it uses mWindowManager and mFloatingLayout directly.
        mWindowManager.updateViewLayout(mFloatingLayout, wmParams);
    }

    /**
     * 关闭悬浮
     */
    public void closeFloatWindow(){
        // The window part runs at most once per shown window, because mFloatingLayout is set to
        // null. exitRoom runs on every call, even if no window is shown.
        if (mFloatingLayout != null) {
            // 移除悬浮窗口
            if (mWindowManager != null) {
                // removeView throws for a view that is not attached, so only an attached layout is
                // removed.
                if (mFloatingLayout != null && mFloatingLayout.isAttachedToWindow()) {
                    mWindowManager.removeView(mFloatingLayout);
                }
            }
            // Setting this to null is what the pending getUserSig callback checks to skip entering
            // the room.
            mFloatingLayout = null;
            Constents.isShowFloatWindow = false;
        }
        exitRoom();
    }

    /**
     * 设置LayoutParams
     */
    private WindowManager.LayoutParams getParams() {
        // Stores the new params in the field and also returns them; showFloat assigns the same
        // object to the field again.
        wmParams = new WindowManager.LayoutParams();
        // Apps targeting API 26 and later must use TYPE_APPLICATION_OVERLAY for overlays; older
        // releases use TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }

        // NOT_FOCUSABLE leaves key input to the app below. NOT_TOUCH_MODAL lets touches outside
        // the window's bounds reach the windows behind it. WATCH_OUTSIDE_TOUCH still reports those
        // touches as ACTION_OUTSIDE.
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;

        //全屏
        wmParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmParams.height = WindowManager.LayoutParams.MATCH_PARENT;

        return wmParams;
    }

    /**
     * 悬浮移动的监听
     */
    private int mStartX;
    private int mStartY;
    private int mStopX;
    private int mStopY;
    private boolean isMove;
    /**
     * Set in showFloat and used there only to inflate the layout.
     */
    private LayoutInflater inflater;
    float lastX, lastY;
    /**
     * mStartX and mStartY keep the down position for tap detection. The mTouchStart fields hold
     * the last processed position and move forward after each move event.
     */
    private int mTouchStartX, mTouchStartY, mTouchCurrentX, mTouchCurrentY;
    /**
     * Moves the window by the finger's movement and treats a touch that ends where it began as a
     * tap that calls zoom.
     */
    private class FloatingListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // isMove is reset at the start of each gesture, so it describes only the
                    // gesture in progress.
                    isMove = false;
                    mTouchStartX = (int) event.getRawX();
                    mTouchStartY = (int) event.getRawY();
                    mStartX = (int) event.getRawX();
                    mStartY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    mTouchCurrentX = (int) event.getRawX();
                    mTouchCurrentY = (int) event.getRawY();
                    // The window moves by the change since the last event. Example: a down at
                    // (100,200) and a move to (130,190) add 30 to x and -10 to y; the start then
                    // becomes (130,190), so the next move adds only its own change.
                    wmParams.x += mTouchCurrentX - mTouchStartX;
                    wmParams.y += mTouchCurrentY - mTouchStartY;
                    mWindowManager.updateViewLayout(mFloatingLayout, wmParams);
                    mTouchStartX = mTouchCurrentX;
                    mTouchStartY = mTouchCurrentY;
                    break;
                case MotionEvent.ACTION_UP:
                    mStopX = (int) event.getRawX();
                    mStopY = (int) event.getRawY();
                    // A tap and a drag are told apart by raw screen coordinates: the window only
                    // zooms when the finger lifts at the exact pixel where it went down. Any
                    // movement, even one pixel, counts as a drag and leaves the size unchanged.
                    if (Math.abs(mStartX - mStopX) < 1 && Math.abs(mStartY - mStopY) < 1) {
                        zoom();
                    } else {
                        isMove = true;
                    }
                    break;
            }
            // isMove is set only on ACTION_UP after a drag, so this returns true just for the UP
            // event that ends a drag and false for every other event.
            return isMove;
        }
    }

    /**
     * checkPermission: 检查权限，
     */
    private boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = new String[] {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
            };

            // Only whether this list is empty is used; its contents are not passed on.
            List<String> needApply = new ArrayList<>();

            for (String p : permissions) {
                if (ActivityCompat.checkSelfPermission(mContext, p) != PackageManager.PERMISSION_GRANTED) {
                    needApply.add(p);
                }
            }

            if (needApply.size() != 0) {
                return false;
            }
        }
        return true;
    }

    private static final int REQ_PERMISSION_CODE = 0x1000;
    /**
     * 腾讯视频回调
     */
    private class TRTCCloudImplListener extends TRTCCloudListener {

        private WeakReference<Activity> weakReference;

        public TRTCCloudImplListener(Activity activity){
            weakReference = new WeakReference<Activity>(activity);
        }

        /**
         * 4.2 1麦下音频首帧回调
         * 5.0版本之前只有超级观众角色会收到相应的音视频首帧回调，5.0版本之后只要不是Anchor，所有角色均能收到音视频首帧回调。
         *
         * @param userId 用户ID
         */
        @Override
        public void onFirstAudioFrame(String userId) {
            super.onFirstAudioFrame(userId);

        }

        /**
         * 5.0 远端用户是否存在可播放的音频码流
         *
         * @param userId    用户id
         * @param available true:有音频可播放；false:无音频可播
         *                  5.0版本之前只能监听1麦下对主播，5.0版本之后所有角色均能监听c
         */
        @Override
        public void onUserAudioAvailable(String userId, boolean available) {
            super.onUserAudioAvailable(userId, available);
            LogUtil.e("----------VideoWindowService-----语音------- onUserAudioAvailable = "+userId+"boolean:"+available);

        }

        /**
         * 5.1 远端用户是否存在可播放的视频码流
         *
         * @param userId    用户id
         * @param available 画面是否开启
         *                  5.0版本之前只能在1麦下，对主播的视频状态进行监听，其它情况，（比如：1麦下观众,和连麦观众），无法收到回调
         */
        @Override
        public void onUserVideoAvailable(final String userId, boolean available) {
            LogUtil.e("----------VideoWindowService---视频------- onUserVideoAvailable available = "+available);
            Log.d(TAG, "onUserVideoAvailable"+" userId "+userId
                    +", mUserCount "+ mUserCount +",available "+available);
            // indexOf returns -1 when the uid is not tracked, which makes both branches return
            // early for repeated events.
            int index = mRemoteUidList.indexOf(userId);
            if (available) {

                if (index != -1) {
                    return;
                }
                // In an audio call, remote video is never tracked, so no remote view is shown.
                if(StringUtils.isEmptyWithNullStr(audio_or_video) || (!"audio".equals(audio_or_video))) {
                    mRemoteUidList.add(userId);
                    refreshRemoteVideoViews();
                }
            } else {
                if (index == -1) {
                    return;
                }

                // Rendering is stopped before the uid is removed from the list, because removing
                // it shifts every later uid to a new view.
                if (mTRTCCloud != null)
                    mTRTCCloud.stopRemoteView(userId);
                mRemoteUidList.remove(index);
                refreshRemoteVideoViews();
            }
        }

        /**
         * Binds uid i to view i and hides the views that have no uid. Example: with uids [a, b],
         * views 0 and 1 become visible and render a and b, and views 2 to 5 become GONE. Every
         * shown view is bound again on each call, so shifted uids pick up their new views.
         */
        private void refreshRemoteVideoViews() {
            for (int i = 0; i < mRemoteViewList.size(); i++) {
                if (i < mRemoteUidList.size()) {
                    String remoteUid = mRemoteUidList.get(i);
                    mRemoteViewList.get(i).setVisibility(View.VISIBLE);
                    mTRTCCloud.startRemoteView(remoteUid, mRemoteViewList.get(i));
                } else {
                    mRemoteViewList.get(i).setVisibility(View.GONE);
                }
            }
        }

        /**
         * 1.1 错误回调
         *
         * @param errCode 错误码
         * @param errMsg    错误信息
         * @param extraInfo 额外信息
         */
        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            // Errors are only logged; the call and the window stay as they are.
            Log.d(TAG, "sdk callback onError");
        }

        /**
         * 6.1 有用户加入当前房间
         * 为了控制同屏显示人数，只有该用户的视频可播放的情况下，才会触发这个回调
         * 即：只有在手动或自动订阅了该用户的视频流后，才会收到这个用户的回调
         *
         * @param userId 用户标识
         */
        @Override
        public void onRemoteUserEnterRoom(String userId) {
            super.onRemoteUserEnterRoom(userId);
            LogUtil.e("远程用户进来了onRemoteUserEnterRoom:"+userId);
            // This is set before the server call, so a hang-up from now on takes the end-call path
            // even if connectVideo has not returned yet.
            isComeInRoom = true;
            LogUtil.e("----------VideoWindowService------------ 对方进入房间 inquiryRecId="+inquiryRecId);

            IMCtrl.connectVideo(callId, mSessionId,mRoomId, mIsCnop, new BaseApiCallback() {
                @Override
                protected void onAPISuccess(String json, String msg, String extra) {
                    LogUtil.e("视频建立成功，已调用 通话中...");
                }

                @Override
                protected void onAPIFailure(String json, String msg, String extra) {
                    ToastUtil.showMessage(msg);
                }
            });

            tv_audio_prompt.setVisibility(View.GONE);
            ToastUtil.showMessage("已接通");

            iv_smallVideo.setVisibility(View.VISIBLE);

            // The inquiry starts only when an inquiry id exists and the call did not come from
            // source "3".
            if(!StringUtils.isEmptyWithNullStr(inquiryRecId) && !"3".equals(fromSource)) {

                WaitServiceFragment.startInquiry(inquiryRecId);
            }
        }

        /**
         * 6.2 有用户离开当前房间
         *
         * @param userId 用户标识
         *               结束/取消视频
         */
        @Override
        public void onRemoteUserLeaveRoom(String userId, int reason) {
            super.onRemoteUserLeaveRoom(userId, reason);
            LogUtil.e("远程用户离开了onRemoteUserLeaveRoom:" + userId);
            endVideo();
            LogUtil.e("----------VideoWindowService------------ 对方离开房间 inquiryRecId ="+inquiryRecId);

            // With an inquiry id and a source other than "3", the chat screen opens for that
            // inquiry first. The window is closed in both branches.
            if(!StringUtils.isEmptyWithNullStr(inquiryRecId) && !"3".equals(fromSource)) {
                Intent intent = new Intent(mContext, SingleChatActivity.class);
                intent.putExtra("defaultIntentKey", inquiryRecId);
                intent.putExtra("SessionId", mSessionId);
                intent.putExtra("Classify", mClassify);
                mContext.startActivity(intent);
                closeFloatWindow();
            }else {
                closeFloatWindow();
            }
        }
    }


    //--------------------------------------------

    /**
     * 6. 进入语聊房
     *
     * 创建一个 TRTCParams 实例，填写相应参数，然后调用 TRTCCloud 的 enterRoom，发起进入房间操作
     */
    private void enterRoom(Context context,String appid) {
        // exitRoom destroys the shared instance, so each call after that gets a fresh one.
        mTRTCCloud = TRTCCloud.sharedInstance(context);

        // The listener is set before enterRoom so that no room event is missed.
        mTRTCCloud.setListener(new TRTCCloudImplListener((Activity) mContext));

        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.sdkAppId = TRTC_SDK_APP_ID;
        // A non-empty appid from the server replaces the default; Integer.parseInt throws
        // NumberFormatException if it is not numeric.
        if(!StringUtils.isEmptyWithNullStr(appid)){
            params.sdkAppId = Integer.parseInt(appid);
        }
        params.userId = mUserId;
        // Integer.parseInt throws NumberFormatException on a null or non-numeric room id, so
        // enterRoom stops here.
        params.roomId = Integer.parseInt(mRoomId);
        params.userSig = userSig;
        // The recording id is the fixed prefix followed by the inquiry id.
        params.userDefineRecordId = "IH-HBSXK-D-AN_"+inquiryRecId;//视频录制ID
        // Anything other than exactly "audio" is a video call. It uses the video-call scene, the
        // microphone, the camera preview in mLocalPreviewView and the loudspeaker. An audio call
        // uses the audio-call scene, the microphone and the earpiece.
        if(StringUtils.isEmptyWithNullStr(audio_or_video) || (! "audio".equals(audio_or_video))) {
            mTRTCCloud.enterRoom(params, TRTCCloudDef.TRTCAppSceneVideoCall);
            mTRTCCloud.startLocalAudio();
            mTRTCCloud.startLocalPreview(mIsFrontCamera, mLocalPreviewView);
            mTRTCCloud.getDeviceManager().setAudioRoute(TXDeviceManager.TXAudioRoute.TXAudioRouteSpeakerphone);
        }else {
            mTRTCCloud.enterRoom(params, TRTCCloudDef.TRTCAppSceneAudioCall);
            mTRTCCloud.startLocalAudio();
            mTRTCCloud.getDeviceManager().setAudioRoute(TXDeviceManager.TXAudioRoute.TXAudioRouteEarpiece);

        }



        //-----------------------流合流 云端混流--------------------------

        TRTCCloudDef.TRTCTranscodingConfig config = new TRTCCloudDef.TRTCTranscodingConfig();
        ArrayList<TRTCCloudDef.TRTCMixUser> list = new ArrayList();
        // The canvas is sized to the device screen in pixels, and both mixed images are placed in
        // that same coordinate space.
        Point point = ScreenUtils.getScreenMetrics(mContext);

        // 设置云端的混流转码参数
        config.videoWidth = point.x; // 整个大画布的宽度 point.x;
        config.videoHeight = point.y; // 整个大画布的高度 point.y;
        config.videoBitrate = 1500; // 整个大画布的码率，填0由sdk进行码率估算
        config.videoFramerate = 15; // 整个大画布的帧率
        config.videoGOP = 3; // 整个大画布关键帧间隔
        config.audioSampleRate = 48000; // 混合音频流的采样率（Hz），取值为48000。
        config.audioBitrate = 64; // 混合音频流的码率（Kbps），取值范围是32 - 192。
        config.audioChannels = 2; // 混合音频流的声道数，取值范围是1（单声道）和2（双声道）。
        config.mode = 3;//混流模式
        TRTCCloudDef.TRTCMixUser mainAnchor = new TRTCCloudDef.TRTCMixUser();

        // The local stream fills the whole canvas at the bottom layer, zOrder 0.
        mainAnchor.userId = "$PLACE_HOLDER_LOCAL_MAIN$";
        mainAnchor.zOrder = 0;//混合的多路画面之间的上下层级关系
        mainAnchor.x = 0;
        mainAnchor.y = 0;
        mainAnchor.width = point.x;
        mainAnchor.height = point.y;

        mainAnchor.roomId = null;

        list.add(mainAnchor);

        TRTCCloudDef.TRTCMixUser subAnchor = new TRTCCloudDef.TRTCMixUser();
        // The remote stream is a 280x360 picture at the top-right corner, drawn above the local
        // one with zOrder 1. Example: on a 1080-pixel-wide screen, x = 1080 - 280 = 800.
        subAnchor.userId = "$PLACE_HOLDER_REMOTE$";
        subAnchor.zOrder = 1;
        subAnchor.x = point.x - 280;
        subAnchor.y = 0;
        subAnchor.width = 280;
        subAnchor.height = 360;
        subAnchor.roomId = mRoomId;

        list.add(subAnchor);

        config.mixUsers = list;

        // The mix settings are applied after the room join has been started.
        mTRTCCloud.setMixTranscodingConfig(config);



        //------------------------------
        TXBeautyManager beautyManager = mTRTCCloud.getBeautyManager();
        beautyManager.setBeautyStyle(TXBeautyManager.TXBeautyStyleNature) ;
        beautyManager.setBeautyLevel(5) ;
        beautyManager.setWhitenessLevel(1) ;

        //-----------------------
        TRTCCloudDef.TRTCVideoEncParam param = new TRTCCloudDef.TRTCVideoEncParam();
        param.videoResolution = 108;//15fps，550Kbps
        param.videoFps = 15;
        param.videoBitrate = 550;
        param.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT;
        // The encoder settings are applied in both call types, after the room join has been
        // started.
        mTRTCCloud.setVideoEncoderParam(param);

    }

    /**
     * 8. 退出语聊房
     *
     * 如果不再需要监听 TRTCCloudListener 相关事件，请退出语聊房并释放 TRTCCloud 实例。需要注意的是，必须在主线程退出，否则 TRTCCloudListener 的剩余回调可能会访问无效内存。
     */
    private void exitRoom() {
        if (mTRTCCloud != null) {
            mTRTCCloud.stopLocalAudio();
            mTRTCCloud.stopLocalPreview();
            mTRTCCloud.exitRoom();
            mTRTCCloud.setListener(null);
        }

        // Clearing this makes every control handler return early once the call has ended.
        mTRTCCloud = null;
        TRTCCloud.destroySharedInstance();
    }




    //--------------------------------------------
    private TRTCCloud 	mTRTCCloud;
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_smallVideo:
                zoom();
                break;
            case R.id.trtc_ic_back:
                closeFloatWindow();
                break;
            case R.id.trtc_btn_switch_speaker:
                switchSpeaker();
                break;
            case R.id.trtc_btn_mute_video:
                muteVideo();
                break;
            case R.id.trtc_btn_mute_audio:
            case R.id.trtc_switch_voice:
                muteAudio();
                break;
            case R.id.trtc_btn_switch_camera:
                switchCamera();
                break;

            case R.id.trtc_btn_log_info:
                showDebugView();
                break;
             // After the remote user has joined, hang-up ends the call; before that, it cancels
             // the call. The chat screen opens only for a connected call with an inquiry id and a
             // source other than "3". The window closes in every case.
             case R.id.trtc_btn_handUp:
                 if(isComeInRoom){
                     endVideo();
                 }else {
                     IMCtrl.cancelVideo(callId, mSessionId,mRoomId, mIsCnop, new BaseApiCallback() {
                         @Override
                         protected void onAPISuccess(String json, String msg, String extra) {
                             LogUtil.e("未接通，挂断-已调用 取消 通话");
                         }

                         @Override
                         protected void onAPIFailure(String json, String msg, String extra) {
                             ToastUtil.showMessage(msg);
                         }
                     });
                 }

                if(!StringUtils.isEmptyWithNullStr(inquiryRecId)&& isComeInRoom && !"3".equals(fromSource)) {
                    Intent intent = new Intent(mContext, SingleChatActivity.class);
                    intent.putExtra("defaultIntentKey", inquiryRecId);
                    intent.putExtra("SessionId", mSessionId);
                    intent.putExtra("Classify", mClassify);
                    mContext.startActivity(intent);

                }
                closeFloatWindow();
                break;
        }
    }


    /**
     * Only tells the server the call has ended. Leaving the room happens through closeFloatWindow,
     * which callers run afterwards.
     */
    private void endVideo(){
        IMCtrl.endVideo(callId, mSessionId,mRoomId, mIsCnop, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String json, String msg, String extra) {
                LogUtil.e("接通了，挂断-已调用 结束 通话");
            }

            @Override
            protected void onAPIFailure(String json, String msg, String extra) {
                ToastUtil.showMessage(msg);
            }
        });
    }


    /**
     * 切换视频画面
     */
    private void muteVideo() {
        if (mTRTCCloud == null)
            return;
        boolean selected = mMuteVideo.isSelected();
        if (!selected) {
            mTRTCCloud.stopLocalPreview();
            mMuteVideo.setBackground(mContext.getResources().getDrawable(R.mipmap.rtc_camera_off));
            mVideoMutedTipsView.setVisibility(View.VISIBLE);
        } else {
            mTRTCCloud.startLocalPreview(mIsFrontCamera, mLocalPreviewView);
            mMuteVideo.setBackground(mContext.getResources().getDrawable(R.mipmap.rtc_camera_on));
            mVideoMutedTipsView.setVisibility(View.GONE);
        }
        mMuteVideo.setSelected(!selected);
    }

    /**
     * 切换静音状态
     */
    private void muteAudio() {
        if (mTRTCCloud == null)
            return;
        boolean selected = mMuteAudio.isSelected();
        if (!selected) {
            mTRTCCloud.stopLocalAudio();
            mMuteAudio.setBackground(mContext.getResources().getDrawable(R.mipmap.rtc_mic_off));
            trtc_switch_voice.setBackground(mContext.getResources().getDrawable(R.drawable.i_jingyin));
        } else {
            mTRTCCloud.startLocalAudio();
            mMuteAudio.setBackground(mContext.getResources().getDrawable(R.mipmap.rtc_mic_on));
            trtc_switch_voice.setBackground(mContext.getResources().getDrawable(R.drawable.i_jingyin_weidakai));
        }
        mMuteAudio.setSelected(!selected);
    }

    /**
     * 切换摄像头
     */
    private void switchCamera() {
        if (mTRTCCloud == null)
            return;
        mTRTCCloud.switchCamera();
        boolean selected = mSwitchCamera.isSelected();
        mIsFrontCamera = !selected;
        mSwitchCamera.setSelected(!selected);
    }

    /**
     * The button's selected state decides the route, not the current audio route. An unselected
     * button switches to the loudspeaker and a selected one to the earpiece, and the button is
     * then flipped.
     */
    private void switchSpeaker() {
        if (mTRTCCloud == null)
            return;
        boolean selected = trtc_btn_switch_speaker.isSelected();
        if (!selected) {
            mTRTCCloud.getDeviceManager().setAudioRoute(TXDeviceManager.TXAudioRoute.TXAudioRouteSpeakerphone);
            trtc_btn_switch_speaker.setBackground(mContext.getResources().getDrawable(R.drawable.i_mianti));
        } else {
            mTRTCCloud.getDeviceManager().setAudioRoute(TXDeviceManager.TXAudioRoute.TXAudioRouteEarpiece);
            trtc_btn_switch_speaker.setBackground(mContext.getResources().getDrawable(R.drawable.i_mianti_weidakai));
        }
        trtc_btn_switch_speaker.setSelected(!selected);
    }

    /**
     * 切换界面的展示状态
     */
    private void showDebugView() {
        if (mTRTCCloud == null)
            return;
        mLogLevel = (mLogLevel + 1) % 3;
        mTRTCCloud.showDebugView(mLogLevel);
    }

}
