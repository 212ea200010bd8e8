package com.evlalor.xkdoctor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evlalor.xkdoctor.view.login.LoginActivity;

import org.robolectric.Robolectric;

import java.time.Duration;

/** The seeded doctor 李明 (staff-1001) signs in by password; then the work screens are opened as their callers open them. */
public final class WorkDriver {

    /**
     * Not instantiable; every member is static.
     */
    private WorkDriver() {
    }

    public static void signIn() {
        LoginActivity login = AppDriver.launchToLogin();
        ((EditText) login.findViewById(R.id.edit_phone)).setText("13800000001");
        login.findViewById(R.id.tv_changeLoginType).performClick();
        // Runs the main looper 100 ms so the switch to password login takes effect before the
        // agree box and password field are filled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ((CheckBox) login.findViewById(R.id.chk_agree)).setChecked(true);
        ((EditText) login.findViewById(R.id.edit_password)).setText("Doctor@2024");
        AppDriver.pause();
        login.findViewById(R.id.tv_login).performClick();
        // Sign-in counts as done only when the login screen finishes itself.
        AppDriver.waitUntil(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return login.isFinishing();
            }
        });
    }

    /** Starts a screen with the intent its caller builds and brings it up. */
    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setClass replaces any component the caller's intent already names, so the same intent
        // can start whichever screen cls is.
        intent.setClass(AppDriver.app(), cls);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    public static <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent());
    }

    /** The view under root showing exactly this text, or null. */
    public static TextView withText(View root, String text) {
        // contentEquals compares the CharSequence, so styled text matches too; isShown rejects a
        // view hidden by itself or by any ancestor.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // The search is depth-first in child order, so the first match wins when several views
        // show the same text.
        return null;
    }

    /** Waits until a shown view under root shows the text and returns it. */
    public static TextView awaitText(final View root, final String text) {
        AppDriver.waitUntil(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                // Lays out on every poll so a list that just got data binds its rows before the
                // search.
                layout(root);
                return withText(root, text) != null;
            }
        });
        return withText(root, text);
    }

    /** Taps the list row that shows this view (the nearest enclosing view that reacts to taps). */
    public static void clickRow(View inRow) {
        View row = inRow;
        // Stops at the first ancestor with a click listener, or else at the list's direct child;
        // the view must sit inside a RecyclerView, since the walk climbs until it finds one.
        while (!row.hasOnClickListeners() && !(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    /** The list row (the list's child) that holds this view. */
    public static View rowOf(View inRow) {
        View row = inRow;
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Waits until the list holds count rows. */
    public static void awaitRows(final RecyclerView list, final int count) {
        AppDriver.waitUntil(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                // Lays out the whole window so the adapter's count and its bound rows are current
                // when checked.
                layout(list.getRootView());
                return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
            }
        });
    }

    /** Lays the window out at a phone's size so lists bind their rows. */
    public static void layout(View root) {
        // Exact 1080×1920 pixels, the same size the adapter test lays out at.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Waits until the server has received a request on this path, and returns the last one's body. */
    public static JSONObject awaitRequest(final String path) {
        AppDriver.waitUntil(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                // Passes once the path has at least one request.
                return !AppDriver.server().received(path).isEmpty();
            }
        });
        java.util.List<stubs.server.BackendServer.Request> list = AppDriver.server().received(path);
        // Only the newest request on the path is returned; earlier ones are ignored.
        return list.get(list.size() - 1).json();
    }

    /** Waits for a dialog to show and returns it. */
    public static android.app.Dialog awaitDialog() {
        AppDriver.waitUntil(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                // getLatestDialog can return a dialog already dismissed, hence the isShowing
                // check.
                return org.robolectric.shadows.ShadowDialog.getLatestDialog() != null && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing();
            }
        });
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    /** Taps the button of the dialog now showing that reads this text. */
    public static void tapInDialog(String text) {
        android.app.Dialog dialog = awaitDialog();
        withText(dialog.getWindow().getDecorView(), text).performClick();
        // Runs what the tap posted before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The stored record of a server table with this id. */
    public static JSONObject row(String table, String id) {
        return stubs.server.CoreRoutes.find(AppDriver.server().table(table), "id", id);
    }

    /** Lets answers on their way reach the screen (half a second of the main looper). */
    public static void settle() {
        // Measured on the wall clock; waitUntil keeps running the looper until 500 ms of real time
        // have passed.
        final long end = System.currentTimeMillis() + 500;
        AppDriver.waitUntil(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return System.currentTimeMillis() > end;
            }
        });
    }
}
