/*
 * Stand-in for the video-conference SDK's NemoSDK (bedside/conference video calls). Plain
 * stand-in: the conference service can't be had here. A login with a non-empty name and id, and a
 * call to a non-empty number, succeed as the service answers them (on the main thread); empty
 * ones fail. The account's call number is the id it logged in with. No network topology probe is
 * run, so onNetworkTopologyDetectionFinished is not called.
 */
package com.valvirex.sdk.otf;

import android.os.Handler;
import android.os.Looper;

public class NemoSDK {

    /** Error code for a missing argument. */
    public static final int ERROR_INVALID_PARAM = -1;

    private static NemoSDK instance;

    public static synchronized NemoSDK getInstance() {
        if (instance == null) {
            instance = new NemoSDK();
        }
        return instance;
    }

    /** Anonymous login under an outside account id, shown under displayName. */
    public void loginExternalAccount(String displayName, String externalId, ConnectNemoCallback callback) {
        login(!isEmpty(displayName) && !isEmpty(externalId), externalId, callback);
    }

    /** Login with the conference service's own account. */
    public void loginXYlinkAccount(String account, String password, ConnectNemoCallback callback) {
        login(!isEmpty(account) && !isEmpty(password), account, callback);
    }

    private void login(final boolean ok, final String id, final ConnectNemoCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    if (callback != null) callback.onSuccess(new LoginResponseData(id), false);
                } else if (callback != null) {
                    callback.onFailed(ERROR_INVALID_PARAM);
                }
            }
        });
    }

    public void logout() {
        // nothing is held for the session here
    }

    public void makeCall(final String number, String password, final MakeCallResponse response) {
        post(new Runnable() {
            @Override
            public void run() {
                if (isEmpty(number)) {
                    if (response != null) response.onCallFail(ERROR_INVALID_PARAM, "call number is empty");
                    return;
                }
                if (response != null) response.onCallSuccess();
            }
        });
    }

    /** Ends the call in progress. */
    public void hangup() {
        // the call holds nothing here
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
