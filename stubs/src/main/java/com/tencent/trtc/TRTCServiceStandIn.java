/*
 * The far side of the TRTC stand-in (not an SDK class): a test or the backend stand-in makes a
 * remote user enter or leave the room the app is in, and the app's TRTCCloudListener hears it on
 * the main thread as it would from the video service (enter: user entered, video and audio
 * available; leave: video and audio gone, user left).
 */
package com.tencent.trtc;

import android.os.Handler;
import android.os.Looper;

public final class TRTCServiceStandIn {

    private TRTCServiceStandIn() {
    }

    /** false when the app is in no room or in another one. */
    public static boolean remoteUserEnter(int roomId, final String userId) {
        final TRTCCloudListener l = listenerInRoom(roomId);
        if (l == null) {
            return false;
        }
        post(new Runnable() {
            @Override
            public void run() {
                l.onRemoteUserEnterRoom(userId);
                l.onUserVideoAvailable(userId, true);
                l.onUserAudioAvailable(userId, true);
                l.onFirstAudioFrame(userId);
            }
        });
        return true;
    }

    public static boolean remoteUserLeave(int roomId, final String userId) {
        final TRTCCloudListener l = listenerInRoom(roomId);
        if (l == null) {
            return false;
        }
        post(new Runnable() {
            @Override
            public void run() {
                l.onUserVideoAvailable(userId, false);
                l.onUserAudioAvailable(userId, false);
                l.onRemoteUserLeaveRoom(userId, 0);
            }
        });
        return true;
    }

    private static TRTCCloudListener listenerInRoom(int roomId) {
        TRTCCloud cloud = TRTCCloud.current();
        if (cloud == null || cloud.getRoomParams() == null || cloud.getRoomParams().roomId != roomId) {
            return null;
        }
        return cloud.getListener();
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
