/*
 * Runs a video call between doctors in a TRTC room named by the room_id extra. initData fetches
 * the video credentials, and enterRoom joins with them and starts the microphone, the camera
 * preview and the speakerphone. RTCListener callbacks drive the rest. When a remote user arrives,
 * the call is marked connected and reported. When one leaves, the end is reported and the page
 * closes. Changes in video availability rebuild the remote tiles. Hanging up reports end or cancel
 * depending on whether anyone joined, and onDestroy leaves the room and releases the shared
 * engine.
 */
package com.evlalor.xkdoctor.view.tengxunvideo;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.IMCtrl;
import com.evlalor.xkdoctor.model.UserSigModel;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 医生间协作视频（全屏）：进入 room_id 对应的腾讯视频房间，对方进入后告知服务器已接通，
 * 挂断时告知服务器结束（未接通则取消）。
 * extras：room_id 房间号，isCnop 是否专家会诊/协作，userDefineRecordId_key 视频录制ID（from_key 来源不影响本页）
 */
public class RTCActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private String mRoomId;
    private boolean mIsCnop;
    private String mRecordId;
    /**
     * Null until enterRoom and again after exitRoom; the button handlers check it, so taps before
     * joining do nothing.
     */
    private TRTCCloud mTRTCCloud;
    private TXCloudVideoView mLocalPreviewView;
    /**
     * Six remote tiles, main tile first, filled in the order of mRemoteUidList.
     */
    private final List<TXCloudVideoView> mRemoteViewList = new ArrayList<>();
    /**
     * Users whose video is on, in the order their video became available; the user at index i is
     * drawn in tile i.
     */
    private final List<String> mRemoteUidList = new ArrayList<>();
    private TextView tv_audio_prompt;
    private Button mMuteVideo, mMuteAudio;
    /**
     * Set once a remote user joins and never cleared; it decides between end and cancel in hangUp.
     */
    private boolean isComeInRoom;//对方是否已进入房间
    /**
     * Tracks the active camera so that restarting the preview after a video mute reopens the same
     * camera.
     */
    private boolean isFrontCamera = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rtc);
        init();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void init() {
        // room_id must be a decimal integer string, because enterRoom parses it with
        // Integer.parseInt, which throws otherwise.
        mRoomId = getIntent().getStringExtra("room_id");
        mIsCnop = getIntent().getBooleanExtra("isCnop", false);
        mRecordId = getIntent().getStringExtra("userDefineRecordId_key");
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.trtc_tv_room_number)).setText(mRoomId);
        tv_audio_prompt = (TextView) findViewById(R.id.tv_audio_prompt);
        findViewById(R.id.trtc_rel_audio).setVisibility(View.GONE);
        mLocalPreviewView = (TXCloudVideoView) findViewById(R.id.trtc_tc_cloud_view_1);
        mMuteVideo = (Button) findViewById(R.id.trtc_btn_mute_video);
        mMuteAudio = (Button) findViewById(R.id.trtc_btn_mute_audio);
        mRemoteViewList.add((TXCloudVideoView) findViewById(R.id.trtc_tc_cloud_view_main));
        mRemoteViewList.add((TXCloudVideoView) findViewById(R.id.trtc_tc_cloud_view_2));
        mRemoteViewList.add((TXCloudVideoView) findViewById(R.id.trtc_tc_cloud_view_3));
        mRemoteViewList.add((TXCloudVideoView) findViewById(R.id.trtc_tc_cloud_view_4));
        mRemoteViewList.add((TXCloudVideoView) findViewById(R.id.trtc_tc_cloud_view_5));
        mRemoteViewList.add((TXCloudVideoView) findViewById(R.id.trtc_tc_cloud_view_6));
    }

    @Override
    protected void initData() {
        //获取视频账号后进入房间
        IMCtrl.getUserSig(new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String json, String msg, String extra) {
                UserSigModel model = FastJsonUtil.getObject(json, UserSigModel.class);
                // Skips joining if the activity is already finishing when the reply arrives; a
                // null parse also skips it without a message.
                if (model != null && !isFinishing()) {
                    enterRoom(model);
                }
            }

            @Override
            protected void onAPIFailure(String json, String msg, String extra) {
                ToastUtil.showMessage(msg);
            }
        });
    }

    @Override
    protected void initListener() {
        findViewById(R.id.trtc_ic_back).setOnClickListener(this);
        findViewById(R.id.trtc_btn_handUp).setOnClickListener(this);
        findViewById(R.id.trtc_btn_switch_camera).setOnClickListener(this);
        mMuteVideo.setOnClickListener(this);
        mMuteAudio.setOnClickListener(this);
    }

    private void enterRoom(UserSigModel model) {
        mTRTCCloud = TRTCCloud.sharedInstance(this);
        mTRTCCloud.setListener(new RTCListener());
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        // sdkAppId is set only when appid is present and not "null"; otherwise the params default
        // is kept.
        if (!StringUtils.isEmptyWithNullStr(model.getAppid())) {
            params.sdkAppId = Integer.parseInt(model.getAppid());
        }
        params.userId = model.getUserId();
        params.userSig = model.getUserSig();
        params.roomId = Integer.parseInt(mRoomId);
        params.userDefineRecordId = mRecordId;//视频录制ID
        // Joins in the video call scene, then starts the microphone and the front or back camera
        // preview, and routes sound to the speaker.
        mTRTCCloud.enterRoom(params, TRTCCloudDef.TRTCAppSceneVideoCall);
        mTRTCCloud.startLocalAudio();
        mTRTCCloud.startLocalPreview(isFrontCamera, mLocalPreviewView);
        mTRTCCloud.getDeviceManager().setAudioRoute(TXDeviceManager.TXAudioRoute.TXAudioRouteSpeakerphone);
    }

    private void exitRoom() {
        if (mTRTCCloud != null) {
            // Local capture stops and the room is left before the listener is removed, so no
            // callbacks reach the closing activity; nulling the field makes a second call do
            // nothing.
            mTRTCCloud.stopLocalAudio();
            mTRTCCloud.stopLocalPreview();
            mTRTCCloud.exitRoom();
            mTRTCCloud.setListener(null);
            mTRTCCloud = null;
            TRTCCloud.destroySharedInstance();
        }
    }

    /**
     * 对方进入房间：一对一协作告知服务器已接通
     */
    protected void onRemoteEnter(String userId) {
        // Runs on every remote arrival, so each user who joins triggers connectVideo again.
        IMCtrl.connectVideo(null, null, mRoomId, mIsCnop, logCallback("connectVideo"));
    }

    /**
     * 对方离开房间：一对一协作结束通话并关闭界面
     */
    protected void onRemoteLeave(String userId) {
        IMCtrl.endVideo(null, null, mRoomId, mIsCnop, logCallback("endVideo"));
        // Any single remote departure ends the call here, even if other users are still in the
        // room.
        finish();
    }

    /**
     * 挂断：已接通则结束通话，未接通则取消通话
     */
    protected void hangUp() {
        // finish leads to onDestroy, which leaves the room, so hanging up needs no separate exit.
        if (isComeInRoom) {
            IMCtrl.endVideo(null, null, mRoomId, mIsCnop, logCallback("endVideo"));
        } else {
            IMCtrl.cancelVideo(null, null, mRoomId, mIsCnop, logCallback("cancelVideo"));
        }
        finish();
    }

    private BaseApiCallback logCallback(final String name) {
        return new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String json, String msg, String extra) {
                LogUtil.e("RTCActivity " + name + " 成功");
            }

            @Override
            protected void onAPIFailure(String json, String msg, String extra) {
                ToastUtil.showMessage(msg);
            }
        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.trtc_ic_back:
            case R.id.trtc_btn_handUp:
                hangUp();
                break;
            case R.id.trtc_btn_switch_camera:
                if (mTRTCCloud != null) {
                    mTRTCCloud.switchCamera();
                    // Flipped only when the engine exists, which keeps it in step with
                    // switchCamera.
                    isFrontCamera = !isFrontCamera;
                }
                break;
            case R.id.trtc_btn_mute_video:
                // Selected means the camera is off, so a tap on a selected button restarts the
                // preview with the current camera and otherwise stops it; the selected state then
                // flips.
                if (mTRTCCloud != null) {
                    //选中表示已关闭摄像头
                    if (mMuteVideo.isSelected()) {
                        mTRTCCloud.startLocalPreview(isFrontCamera, mLocalPreviewView);
                    } else {
                        mTRTCCloud.stopLocalPreview();
                    }
                    mMuteVideo.setSelected(!mMuteVideo.isSelected());
                }
                break;
            case R.id.trtc_btn_mute_audio:
                if (mTRTCCloud != null) {
                    //选中表示已静音
                    if (mMuteAudio.isSelected()) {
                        mTRTCCloud.startLocalAudio();
                    } else {
                        mTRTCCloud.stopLocalAudio();
                    }
                    mMuteAudio.setSelected(!mMuteAudio.isSelected());
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not call super; it hangs up, which reports to the server and then finishes.
        hangUp();
    }

    @Override
    protected void onDestroy() {
        exitRoom();
        super.onDestroy();
    }

    /**
     * 远端画面按进入顺序依次占用主画面和小画面
     */
    private void refreshRemoteVideoViews() {
        for (int i = 0; i < mRemoteViewList.size(); i++) {
            // E.g. users [a, b] show a in the main tile and b in tile 2, while tiles 3 to 6 are
            // hidden; once a is removed, b moves to the main tile. A seventh user stays in the
            // list but gets no tile.
            if (i < mRemoteUidList.size()) {
                mRemoteViewList.get(i).setVisibility(View.VISIBLE);
                mTRTCCloud.startRemoteView(mRemoteUidList.get(i), mRemoteViewList.get(i));
            } else {
                mRemoteViewList.get(i).setVisibility(View.GONE);
            }
        }
    }

    private class RTCListener extends TRTCCloudListener {

        @Override
        public void onRemoteUserEnterRoom(String userId) {
            // Hides the waiting prompt and records the connection before reporting it.
            isComeInRoom = true;
            tv_audio_prompt.setVisibility(View.GONE);
            onRemoteEnter(userId);
        }

        @Override
        public void onRemoteUserLeaveRoom(String userId, int reason) {
            onRemoteLeave(userId);
        }

        @Override
        public void onUserVideoAvailable(String userId, boolean available) {
            int index = mRemoteUidList.indexOf(userId);
            // Only new uids are added and only known ones removed; a repeated report changes
            // nothing and skips the refresh.
            if (available && index == -1) {
                mRemoteUidList.add(userId);
            } else if (!available && index != -1) {
                // Stops rendering the leaving stream before its index is removed from the list.
                mTRTCCloud.stopRemoteView(userId);
                mRemoteUidList.remove(index);
            } else {
                return;
            }
            refreshRemoteVideoViews();
        }
    }
}
