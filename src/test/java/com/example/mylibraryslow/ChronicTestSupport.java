/*
 * This base class brings each chronic-module test into the module the way the host app does, then
 * offers helpers for driving its screens. enterModule runs its steps in a fixed order. It first
 * sets up Retrofit's platform, starts a fresh server and sets the proxy properties, all before any
 * request is made. It then sets the init values, signs into the chat client and waits for its
 * unread pull, and logs the doctor in on a plain host Activity. Finally it calls gomain and keeps
 * the intent that gomain started in mainIntent, for startMain to build. waitFor, idle, next and
 * the row helpers let tests wait on OkHttp answers and walk between screens. stopServer undoes the
 * proxy and server setup after each test.
 */
package com.example.mylibraryslow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.example.myim.ImSingleBean;
import com.example.mylibraryslow.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import stubs.server.BackendServer;

/**
 * Enters the chronic module as the host app does: HomeActivity.initSlowSdk's SlowinitBean values
 * (dev set, LibStatus 3, whose chronic API is http://dev-chronic.example/api/), the chat client with
 * its unread pull, then initslowDoctort_sm, callback "1", gomain. The JVM's http.proxyHost/http.proxyPort settings point
 * the module's fixed host names at the stand-in server; the platform URL it answers is its own.
 */
public abstract class ChronicTestSupport {
    /**
     * A new server is started for each test and stopped in stopServer, so table edits never carry
     * over to the next test.
     */
    protected BackendServer server;
    /**
     * Set by the login callback; enterModule expects "1".
     */
    protected String loginResult;

    @Before
    public void enterModule() throws Exception {
        // Must come before any Retrofit use so that callbacks land on the main looper that waitFor
        // idles.
        com.example.myim.AndroidCallbacks.use();
        server = BackendServer.start();
        // The proxy properties point the module's fixed host names at the local server, so they
        // must be set before the first request.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.port());
        // The first argument, 3, is the LibStatus that selects the dev set of the URLs that
        // follow.
        SlowinitBean.getInstance().setSlowinitBean(3,
                "YOUR_APP_ID", "YOUR_APP_KEY", "YOUR_APP_SECRET", "YOUR_ABILITY_KEY",
                "https://p-gateway.example", "https://test-gateway.example", "https://dev-gateway.example",
                "https://new-doctor.example/#", "https://test-doctor.example/#", "http://dev-doctor.example/#",
                "https://chronic.example/api/", "https://demo-chronic-web.example/api/", "http://dev-chronic.example/api/", "",
                "user-1001", "uid-session", "王医生", "", "130502198001011234", "13900000000", "1305");
        // the chat client as HomeActivity starts it: the host user, then its unread messages
        final String[] pulled = new String[1];
        // The unread pull starts only after init succeeds. pulled[0] takes its data or its error
        // code, or init's own error code if init fails, so the wait below ends either way.
        ImSingleBean.getInstance().init(RuntimeEnvironment.getApplication(), SlowinitBean.getInstance().getUserIndexId(), "session",
                "YOUR_IM_APP_KEY", SlowinitBean.getInstance().getUserProdCode(), 1, server.url(), "/familysign-ms/uims/client/token",
                new ImSingleBean.ImDataCallbackInterface() {
                    @Override
                    public void success(String data) {
                        ImSingleBean.getInstance().getUnReadMsgByUserIndexId("YOUR_IM_APP_KEY", SlowinitBean.getInstance().getUserProdCode(),
                                SlowinitBean.getInstance().getUserIndexId(), new ImSingleBean.ImDataCallbackInterface() {
                                    @Override
                                    public void success(String data) {
                                        pulled[0] = data;
                                    }

                                    @Override
                                    public void fail(String errorcode) {
                                        pulled[0] = errorcode;
                                    }
                                });
                    }

                    @Override
                    public void fail(String errorcode) {
                        pulled[0] = errorcode;
                    }
                });
        waitFor(() -> pulled[0] != null);
        // A bare Activity serves as host so that the intent gomain starts can be captured rather
        // than launched.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SlowSingleBean.getInstance().initslowDoctort_sm(host, new SlowSingleBean.SlowLogin_smInterface() {
            @Override
            public void SlowLogin_smInterface(String data) {
                loginResult = data;
            }
        });
        // These are set before waiting for the login, so they are already in place when gomain
        // runs.
        SlowinitBean.getInstance().setSlowimType(1);
        SlowSingleBean.getInstance().setShowMenuType(1);
        waitFor(() -> loginResult != null);
        assertEquals("1", loginResult);
        SlowSingleBean.getInstance().gomain(host);
        // getNextStartedActivity removes the intent it returns, so this one is no longer pending
        // for later calls.
        mainIntent = shadowOf(host).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());
    }

    /**
     * Filled in by enterModule and used by startMain, so startMain only works after enterModule
     * has run.
     */
    protected Intent mainIntent;

    protected MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        idle();
        return main;
    }

    /** The fragment of the given class that the activity holds. */
    @SuppressWarnings("unchecked")
    public static <T> T fragment(android.support.v4.app.FragmentActivity activity, Class<T> cls) {
        // Returns the first fragment of the class, or fails the test if the activity holds none.
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** The data of the BRVAH adapter of a RecyclerView. */
    public static java.util.List<?> rows(android.view.View recyclerView) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((android.support.v7.widget.RecyclerView) recyclerView).getAdapter()).getData();
    }

    /** Lays the list out and gives the row view showing data position (after any header rows). */
    public static android.view.View row(android.view.View recyclerView, int position) {
        android.support.v7.widget.RecyclerView rv = (android.support.v7.widget.RecyclerView) recyclerView;
        // BRVAH counts header rows as adapter positions. With one header, data position 0 is
        // adapter position 1.
        int headers = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getHeaderLayoutCount();
        rv.scrollToPosition(position + headers);
        // Without a measure and layout pass no view holders are bound, and
        // findViewHolderForAdapterPosition would return null. The fixed 1080 by 4000 size gives
        // room for the scrolled-to row.
        rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position + headers).itemView;
    }

    /** Taps the row showing data position. */
    public static void clickRow(android.view.View recyclerView, int position) {
        row(recyclerView, position).performClick();
        idle();
    }

    /** The activity the given one started last, built and set up. */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Each call takes the next started intent, so two calls in a row return two different
        // starts. The assert fails if the latest start is for another class.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    @After
    public void stopServer() {
        // The proxy properties are JVM-wide, so they are cleared here to stop them from reaching
        // later tests.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop();
    }

    public static void idle() {
        // Runs only the tasks already due on the main looper, without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (OkHttp answers on its own threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Waits for up to twenty seconds of real time. Each pass advances the main looper by 50
        // ms, so delayed posts come due, then checks the condition and sleeps 20 ms to give
        // OkHttp's threads time to answer.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        // One last check after the timeout, failing with "timed out" if the condition still does
        // not hold.
        assertTrue("timed out", condition.call());
    }
}
