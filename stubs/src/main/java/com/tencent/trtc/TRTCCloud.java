/*
 * Stand-in for the TRTC SDK's TRTCCloud (real-time audio/video rooms). Plain stand-in: the video
 * service, camera and microphone can't be had here. Calls are accepted; entering
 * a room answers onEnterRoom on the main thread as the service does on success, leaving answers
 * onExitRoom. Other users join only through TRTCServiceStandIn (the far side of a call).
 */
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TRTCCloud {

    private static TRTCCloud instance;

    private final TXBeautyManager beautyManager = new TXBeautyManager();
    private final TXDeviceManager deviceManager = new TXDeviceManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private TRTCCloudListener listener;
    private TRTCCloudDef.TRTCParams roomParams;

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) {
            instance = new TRTCCloud();
        }
        return instance;
    }

    public static synchronized void destroySharedInstance() {
        instance = null;
    }

    static synchronized TRTCCloud current() {
        return instance;
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    TRTCCloudListener getListener() {
        return listener;
    }

    /**
     * Always succeeds: params and scene are not checked, while the SDK reports a failed entry as
     * onEnterRoom with a negative code.
     */
    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        this.roomParams = params;
        final long start = SystemClock.elapsedRealtime();
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onEnterRoom(Math.max(1, SystemClock.elapsedRealtime() - start));
                }
            }
        });
    }

    public void exitRoom() {
        if (roomParams == null) {
            return;
        }
        roomParams = null;
        final TRTCCloudListener l = listener;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onExitRoom(0);
                }
            }
        });
    }

    /** The room entered (null when out of a room). */
    public TRTCCloudDef.TRTCParams getRoomParams() {
        return roomParams;
    }

    // Camera, microphone, rendering and encoding: nothing to drive here, the calls are accepted.

    public void startLocalAudio() {
    }

    public void stopLocalAudio() {
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
    }

    public void stopLocalPreview() {
    }

    public void switchCamera() {
    }

    public void startRemoteView(String userId, TXCloudVideoView view) {
    }

    public void stopRemoteView(String userId) {
    }

    public void showDebugView(int level) {
    }

    public void setMixTranscodingConfig(TRTCCloudDef.TRTCTranscodingConfig config) {
    }

    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {
    }

    public TXBeautyManager getBeautyManager() {
        return beautyManager;
    }

    public TXDeviceManager getDeviceManager() {
        return deviceManager;
    }
}
