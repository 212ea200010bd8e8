/*
 * Stand-in for the Tencent IM SDK's V2TIMManager (the IM signalling service can't be had; its
 * native SDK does not load here). Login takes any non-empty user id and signature (the backend
 * that issued them is the check) and answers on the main thread; one-to-one messages raised by
 * the backend stand-in through IMServiceStandIn reach the logged-in user's listeners.
 */
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMManager {

    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    private static V2TIMManager instance;

    private final List<V2TIMSimpleMsgListener> listeners = new CopyOnWriteArrayList<>();
    private volatile String loginUser;
    private volatile int loginStatus = V2TIM_STATUS_LOGOUT;

    public static synchronized V2TIMManager getInstance() {
        if (instance == null) {
            instance = new V2TIMManager();
        }
        return instance;
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    public String getLoginUser() {
        return loginUser;
    }

    public void login(final String userID, final String userSig, final V2TIMCallback callback) {
        if (userID == null || userID.isEmpty() || userSig == null || userSig.isEmpty()) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) callback.onError(6017, "invalid userID or userSig");
                }
            });
            return;
        }
        loginStatus = V2TIM_STATUS_LOGINING;
        post(new Runnable() {
            @Override
            public void run() {
                loginUser = userID;
                loginStatus = V2TIM_STATUS_LOGINED;
                if (callback != null) callback.onSuccess();
                IMServiceStandIn.deliverWaiting(userID);
            }
        });
    }

    public void logout(final V2TIMCallback callback) {
        loginUser = null;
        loginStatus = V2TIM_STATUS_LOGOUT;
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onSuccess();
            }
        });
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Back to a fresh service: nobody logged in, no listeners. */
    void clear() {
        listeners.clear();
        loginUser = null;
        loginStatus = V2TIM_STATUS_LOGOUT;
    }

    /** Hands one message to the listeners, on the main thread. */
    void dispatch(final String msgID, final String sender, final byte[] customData) {
        post(new Runnable() {
            @Override
            public void run() {
                V2TIMUserInfo info = new V2TIMUserInfo(sender);
                for (V2TIMSimpleMsgListener l : listeners) {
                    l.onRecvC2CCustomMessage(msgID, info, customData);
                }
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
