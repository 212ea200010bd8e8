package com.evlalor.xkdoctor;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.evlalor.xkdoctor.utils.AppUtils;
import com.evlalor.xkdoctor.utils.MySpManger;
import com.evlalor.xkdoctor.utils.SPUtils;
import com.evlalor.xkdoctor.view.login.LoginActivity;
import com.evlalor.xkdoctor.view.welcome.WelcomeActivity;
import com.karumi.dexter.DexterActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubs.server.BackendServer;

/** Drives the app as a user does: starts it from the launcher, follows the screens it opens. */
public final class AppDriver {

    public interface Condition {
        boolean holds();
    }

    /**
     * Intents the app started, drained from the shadow application's queue and kept here so a wait
     * for one class does not drop starts of other classes. The list is static, so TestApp clears
     * it through reset() for each new app.
     */
    private static final List<Intent> started = new ArrayList<>();

    private AppDriver() {
    }

    /** Forgets the screens an earlier test's app opened. */
    static void reset() {
        started.clear();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static BackendServer server() {
        return TestApp.server;
    }

    /** Runs the main looper until the condition holds (answers arrive on OkHttp's threads), 10 s at most. */
    public static void waitUntil(Condition condition) {
        // Wall-clock deadline. It is checked only after the condition, so a condition that first
        // holds on the last pass still counts.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs the tasks posted to the main looper, including callbacks that network threads
            // posted there.
            shadowOf(Looper.getMainLooper()).idle();
            // Drained after idling, because the tasks just run may have started activities.
            collectStarted();
            if (condition.holds()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // Gives worker threads time to deliver before the next pass.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the app starts an activity of this class and returns the intent it used. */
    public static Intent startedIntent(final Class<? extends Activity> cls) {
        waitUntil(new Condition() {
            @Override
            public boolean holds() {
                return find(cls) != null;
            }
        });
        Intent intent = find(cls);
        // Removed, so a later call for the same class waits for a new start instead of returning
        // this intent again.
        started.remove(intent);
        return intent;
    }

    /** Waits for the app to open this screen and brings it up as the system would. */
    public static <T extends Activity> T opened(Class<T> cls) {
        return Robolectric.buildActivity(cls, startedIntent(cls)).setup().get();
    }

    /** Starts the app as the launcher does (the permission it asks for is granted by the user). */
    public static WelcomeActivity launch() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
    }

    /** The system's permission screen (Dexter's) comes up and the user allows. */
    public static void allowPermissions() {
        opened(DexterActivity.class);
    }

    /** A returning user: privacy policy agreed, this version's guide pages seen. */
    public static void pastFirstStart() {
        MySpManger.saveFirstInstallFlag(app());
        SPUtils.put(app(), "indexGuide", "sp_versionCode", AppUtils.getVerCode(app()));
    }

    /** Launches a returning user's app up to the login screen. */
    public static LoginActivity launchToLogin() {
        pastFirstStart();
        launch();
        allowPermissions();
        return opened(LoginActivity.class);
    }

    /** NoDoubleClickUtils refuses a second tap within a second: the user waits that long. */
    public static void pause() {
        try {
            // 100 ms more than the one-second window.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static void collectStarted() {
        Intent intent;
        while ((intent = shadowOf(app()).getNextStartedActivity()) != null) {
            started.add(intent);
        }
    }

    private static Intent find(Class<? extends Activity> cls) {
        for (Intent intent : started) {
            // An intent without a component never matches.
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(cls.getName())) {
                return intent;
            }
        }
        return null;
    }
}
