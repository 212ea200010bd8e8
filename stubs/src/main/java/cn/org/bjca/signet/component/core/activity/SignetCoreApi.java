/*
 * Stand-in for the signing engine under the e-signature SDK (cn.org.bjca.signet), which can't be
 * had here: the entry that runs the engine's calls.
 */
package cn.org.bjca.signet.component.core.activity;

import android.content.Context;

import cn.org.bjca.signet.component.core.callback.SignetBaseCallBack;

public final class SignetCoreApi {
    private static int privacyMode;

    private SignetCoreApi() {
    }

    public static void useCoreFunc(SignetBaseCallBack callBack) {
        callBack.execute();
    }

    /** -1: the engine shows no privacy-policy page before its screens (this stand-in has none). */
    public static void setShowPrivacyMode(Context context, int mode) {
        privacyMode = mode;
    }
}
