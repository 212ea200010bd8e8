/*
 * The service side of the IM stand-in (not an SDK class): the backend stand-in calls
 * sendC2CCustomMessage in-process (same JVM) to signal a user. A message for
 * the user logged in through V2TIMManager is delivered at once; others wait in that user's queue
 * until the user logs in, as the IM service keeps offline messages.
 */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class IMServiceStandIn {

    private static final Map<String, List<Object[]>> waiting = new HashMap<>();

    private IMServiceStandIn() {
    }

    public static void sendC2CCustomMessage(String sender, String receiver, byte[] data) {
        V2TIMManager m = V2TIMManager.getInstance();
        String msgID = UUID.randomUUID().toString();
        synchronized (waiting) {
            if (m.getLoginStatus() != V2TIMManager.V2TIM_STATUS_LOGINED || !receiver.equals(m.getLoginUser())) {
                List<Object[]> q = waiting.get(receiver);
                if (q == null) {
                    q = new ArrayList<>();
                    waiting.put(receiver, q);
                }
                q.add(new Object[]{msgID, sender, data});
                return;
            }
        }
        m.dispatch(msgID, sender, data);
    }

    /** Delivers what waited for the user who just logged in. */
    static void deliverWaiting(String user) {
        List<Object[]> q;
        synchronized (waiting) {
            q = waiting.remove(user);
        }
        if (q != null) {
            for (Object[] msg : q) {
                V2TIMManager.getInstance().dispatch((String) msg[0], (String) msg[1], (byte[]) msg[2]);
            }
        }
    }

    /** Drops every waiting message, the login and the listeners (a test starts from a fresh service). */
    public static void reset() {
        synchronized (waiting) {
            waiting.clear();
        }
        V2TIMManager.getInstance().clear();
    }
}
