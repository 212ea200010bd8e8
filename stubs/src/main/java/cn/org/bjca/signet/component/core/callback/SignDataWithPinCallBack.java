/*
 * Stand-in for the signing engine under the e-signature SDK (cn.org.bjca.signet), which can't be
 * had here: signing a job with a PIN the caller already has (no dialog).
 */
package cn.org.bjca.signet.component.core.callback;

import android.content.Context;

import cn.org.bjca.signet.component.core.bean.results.SignDataPinResult;
import cn.org.bjca.signet.sdk.SignetSDKInstance;

public abstract class SignDataWithPinCallBack extends SignetBaseCallBack {
    private final String msspId;
    private final String signId;
    private final String pin;

    public SignDataWithPinCallBack(Context context, String msspId, String signId, String pin) {
        super(context);
        this.msspId = msspId;
        this.signId = signId;
        this.pin = pin;
    }

    public abstract void onSignDataPinResult(SignDataPinResult result);

    @Override
    public void execute() {
        background(() -> {
            final SignDataPinResult result = SignetSDKInstance.current(context).sign(msspId, signId, pin);
            main(() -> onSignDataPinResult(result));
        });
    }
}
