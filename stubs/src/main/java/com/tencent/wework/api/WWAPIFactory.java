/*
 * Stand-in for the enterprise WeChat SDK's WWAPIFactory. Plain stand-in for the enterprise WeChat
 * app (a sign-in service that can't be had here): a sign-in request is answered on the main
 * thread with the state it carried and the authorization code of the member signed in to that app
 * on this machine, which is the JVM setting "stubs.wework.code" (the backend stand-in exchanges
 * codes for staff). Without that setting no member is signed in and the answer is a failure.
 */
package com.tencent.wework.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.wework.api.model.BaseMessage;
import com.tencent.wework.api.model.WWAuthMessage;

public class WWAPIFactory {

    public static final String CODE_PROPERTY = "stubs.wework.code";

    public static IWWAPI createWWAPI(Context context) {
        return new IWWAPI() {
            private String schema;

            @Override
            public boolean registerApp(String s) {
                schema = s;
                return true;
            }

            @Override
            public void unregisterApp() {
                schema = null;
            }

            @Override
            public boolean sendMessage(BaseMessage msg, final IWWAPIEventHandler handler) {
                // Anything but a sign-in request is refused here, while the SDK also sends share
                // messages to the app.
                if (schema == null || !(msg instanceof WWAuthMessage.Req) || handler == null) {
                    return false;
                }
                final WWAuthMessage.Resp resp = new WWAuthMessage.Resp();
                resp.state = ((WWAuthMessage.Req) msg).state;
                String code = System.getProperty(CODE_PROPERTY);
                if (code == null || code.isEmpty()) {
                    resp.errCode = WWAuthMessage.ERR_FAIL;
                } else {
                    resp.errCode = WWAuthMessage.ERR_OK;
                    resp.code = code;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        handler.handleResp(resp);
                    }
                });
                return true;
            }
        };
    }
}
