/*
 * Stand-in for the signing engine under the e-signature SDK (cn.org.bjca.signet), which can't be
 * had here: registering a user with an activation code: the user sets a PIN, the engine makes the key pair and gets the certificate (see SignetSDKInstance).
 */
package cn.org.bjca.signet.component.core.callback;

import android.content.Context;

import cn.org.bjca.signet.component.core.bean.results.RegisterResult;
import cn.org.bjca.signet.component.core.bean.results.SignetBaseResult;
import cn.org.bjca.signet.component.core.enums.RegisterType;
import cn.org.bjca.signet.sdk.SignetSDKInstance;

public abstract class RegisterCallBack extends SignetBaseCallBack {
    private final String authCode;

    public RegisterCallBack(Context context, String authCode, RegisterType registerType) {
        super(context);
        this.authCode = authCode;
    }

    public abstract void onRegisterResult(RegisterResult result);

    @Override
    public void execute() {
        askPin("设置PIN码", true, pin -> {
            if (pin == null) {
                onRegisterResult(new RegisterResult(SignetBaseResult.CANCEL, "用户取消", null));
                return;
            }
            background(() -> {
                RegisterResult result;
                try {
                    String msspId = SignetSDKInstance.current(context).register(authCode, pin);
                    result = new RegisterResult(SignetBaseResult.SUCCESS, "成功", msspId);
                } catch (Exception e) {
                    result = new RegisterResult(SignetSDKInstance.SERVICE_ERROR, String.valueOf(e.getMessage()), null);
                }
                final RegisterResult done = result;
                main(() -> onRegisterResult(done));
            });
        });
    }
}
