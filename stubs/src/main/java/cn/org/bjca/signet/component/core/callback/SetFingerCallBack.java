/*
 * Stand-in for the signing engine under the e-signature SDK (cn.org.bjca.signet), which can't be
 * had here: turning fingerprint signing on or off for a user (a device setting; it answers as the engine does on success).
 */
package cn.org.bjca.signet.component.core.callback;

import android.content.Context;

import cn.org.bjca.signet.component.core.bean.results.SignetBaseResult;
import cn.org.bjca.signet.component.core.enums.SetFingerOperType;

public abstract class SetFingerCallBack extends SignetBaseCallBack {

    public SetFingerCallBack(Context context, String msspId, SetFingerOperType operType) {
        super(context);
    }

    public abstract void onSetFingerResult(SignetBaseResult result);

    @Override
    public void execute() {
        onSetFingerResult(new SignetBaseResult(SignetBaseResult.SUCCESS, "成功"));
    }
}
