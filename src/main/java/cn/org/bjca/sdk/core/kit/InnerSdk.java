/*
 * Static shortcut to InnerSdkManager.get, giving access to the internal interface from the kit
 * package.
 */
package cn.org.bjca.sdk.core.kit;

import cn.org.bjca.sdk.core.v3.inner.InnerInterface;
import cn.org.bjca.sdk.core.v3.inner.InnerSdkManager;

/**
 * SDK 内部接口入口（签名、签章、代签等）
 */
public final class InnerSdk {

    private InnerSdk() {
    }

    public static InnerInterface get() {
        return InnerSdkManager.get();
    }
}
