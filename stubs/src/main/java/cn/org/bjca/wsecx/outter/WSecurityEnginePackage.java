/*
 * Stand-in for the security engine under the e-signature SDK (cn.org.bjca.wsecx), which can't be
 * had here: the engine's entry: init(context) sets up the container.
 */
package cn.org.bjca.wsecx.outter;

import android.content.Context;

public final class WSecurityEnginePackage {
    public static WSecXContainer constainer = new WSecXContainer();

    private WSecurityEnginePackage() {
    }

    public static void init(Context context) {
        if (constainer == null) {
            constainer = new WSecXContainer();
        }
    }

    public static WSecXContainer getConstainer() {
        return constainer;
    }
}
