package com.evlalor.xkdoctor;

import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.utils.SPUtils;

import stubs.server.BackendServer;

/**
 * The app as the manifest starts it, pointed at a fresh backend stand-in: the server's URL is saved
 * where CustomSetIpTestActivity saves the host (unless a host was saved already), then the app
 * starts as usual and reads it.
 */
public class TestApp extends MyApplication {

    /**
     * Static, so it outlives an app instance. A restart within the same test reuses it, and
     * AppDriver.server() reads it.
     */
    public static BackendServer server;

    @Override
    public void onCreate() {
        // Cleared first, so no screen opened by an earlier test's app is matched.
        AppDriver.reset();
        // each test is a new process: the statics the start relies on begin unset
        fresh(com.evlalor.xkdoctor.utils.NoDoubleClickUtils.class, "lastClickTime", 0L);
        fresh(com.karumi.dexter.Dexter.class, "instance", null);
        fresh(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        // The shared TRTC instance is dropped so this app builds its own.
        com.tencent.trtc.TRTCCloud.destroySharedInstance();
        // Reused when onCreate runs again in the same test, so the restarted app finds the same
        // server.
        if (server == null) {
            server = BackendServer.start();
        }
        // Checks only that the key exists, so a host saved during the test survives a restart.
        if (!getSharedPreferences(SConstant.File_Connect_Url, MODE_PRIVATE).contains(SConstant.Key_Connect_Url)) {
            SPUtils.put(this, SConstant.File_Connect_Url, SConstant.Key_Connect_Url, server.url());
            // File_Connect_WebUrl serves as both the file name and the key.
            SPUtils.put(this, SConstant.File_Connect_WebUrl, SConstant.File_Connect_WebUrl, server.url());
        }
        // the device's storage is there (else FileAccessor's folders resolve under "null/" in the working dir)
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // Runs after the host is saved, because the app's start reads it.
        super.onCreate();
        // captured from the first app of the test run when the class loads
        fresh(com.evlalor.xkdoctor.presenter.HomePresenter.class, "mApplicationContext", this);
    }

    private static void fresh(Class<?> owner, String name, Object value) {
        try {
            java.lang.reflect.Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Ends the test's server (the next test's app starts a fresh one). */
    public static void stopServer() {
        if (server != null) {
            server.stop();
            // Cleared, so the next onCreate starts a new server.
            server = null;
        }
    }
}
