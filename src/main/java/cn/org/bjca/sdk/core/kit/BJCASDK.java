/*
 * Entry point that lazily creates one shared SDKYWXManager behind the SdkInterface type under a
 * class lock, so every caller gets the same instance.
 */
package cn.org.bjca.sdk.core.kit;

import cn.org.bjca.sdk.core.v3.SDKYWXManager;

/**
 * SDK 入口
 */
public final class BJCASDK {

    private static SdkInterface mSdkInterface;

    private BJCASDK() {
    }

    public static SdkInterface getInstance() {
        if (mSdkInterface == null) {
            synchronized (BJCASDK.class) {
                if (mSdkInterface == null) {
                    mSdkInterface = new SDKYWXManager();
                }
            }
        }
        return mSdkInterface;
    }
}
