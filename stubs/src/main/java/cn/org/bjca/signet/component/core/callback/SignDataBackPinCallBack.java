/*
 * Stand-in for the signing engine under the e-signature SDK (cn.org.bjca.signet), which can't be
 * had here: signing a job after asking the user for the PIN; the PIN comes back in the result.
 */
package cn.org.bjca.signet.component.core.callback;

import android.content.Context;

import cn.org.bjca.signet.component.core.bean.results.SignDataPinResult;
import cn.org.bjca.signet.component.core.bean.results.SignetBaseResult;
import cn.org.bjca.signet.sdk.SignetSDKInstance;

public abstract class SignDataBackPinCallBack extends SignetBaseCallBack {
    private final String msspId;
    private final String signId;

    public SignDataBackPinCallBack(Context context, String msspId, String signId) {
        super(context);
        this.msspId = msspId;
        this.signId = signId;
    }

    public abstract void onSignDataPinResult(SignDataPinResult result);

    @Override
    public void execute() {
        askPin("请输入PIN码", false, pin -> {
            if (pin == null) {
                onSignDataPinResult(new SignDataPinResult(SignetBaseResult.CANCEL, "用户取消"));
                return;
            }
            background(() -> {
                final SignDataPinResult result = SignetSDKInstance.current(context).sign(msspId, signId, pin);
                main(() -> onSignDataPinResult(result));
            });
        });
    }
}
