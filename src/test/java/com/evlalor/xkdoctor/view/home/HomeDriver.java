package com.evlalor.xkdoctor.view.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evlalor.xkdoctor.AppDriver;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.view.login.LoginActivity;

import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;

/** The seeded doctor 李明 signs in by password; the home screen the login opens comes up. */
public final class HomeDriver {

    private HomeDriver() {
    }

    /**
     * Drives the password login as the seeded account and returns the home activity it opens; the
     * phone and password must match a server account, or no home screen opens.
     */
    public static HomeActivity loginToHome() {
        LoginActivity login = AppDriver.launchToLogin();
        ((EditText) login.findViewById(R.id.edit_phone)).setText("13800000001");
        login.findViewById(R.id.tv_changeLoginType).performClick();
        // Runs the main looper for 100 ms so the switch to password login is applied before the
        // agreement box and password field are filled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ((CheckBox) login.findViewById(R.id.chk_agree)).setChecked(true);
        ((EditText) login.findViewById(R.id.edit_password)).setText("Doctor@2024");
        AppDriver.pause();
        login.findViewById(R.id.tv_login).performClick();
        return AppDriver.opened(HomeActivity.class);
    }

    /** A consultation of 李明 held by the server, started daysAgo days before today. */
    public static void consult(int daysAgo, int status, String serviceType, boolean read) {
        // The start time is now moved back daysAgo days. So 0 is today, and a daysAgo equal to
        // today's day of month lands in the previous month: on the 15th, 15 gives the last day of
        // the month before.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        JSONObject inquiry = new JSONObject();
        // The id is the row count before this add, so ids run inq-0, inq-1 and so on, and they
        // stay distinct only while no rows leave the table.
        inquiry.put("id", "inq-" + AppDriver.server().table("inquiries").size());
        inquiry.put("staffId", "staff-1001");
        inquiry.put("serviceType", serviceType);
        inquiry.put("status", status);
        inquiry.put("read", read);
        inquiry.put("startTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime()));
        AppDriver.server().table("inquiries").add(inquiry);
    }

    /** Lets answers on their way reach the screen (half a second of the main looper). */
    public static void settle() {
        // A wall-clock deadline: the condition ignores the app's state and only turns true once
        // half a second has passed.
        final long end = System.currentTimeMillis() + 500;
        AppDriver.waitUntil(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return System.currentTimeMillis() > end;
            }
        });
    }

    /** Waits for a dialog to show and returns it. */
    public static Dialog awaitDialog() {
        AppDriver.waitUntil(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                // Both checks are needed, so that a dialog already dismissed is not taken for the
                // new one.
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    /** The user pulls the list down and lets go (a SmartRefreshLayout refreshes). */
    public static void pullDown(View refreshLayout) {
        long t = android.os.SystemClock.uptimeMillis();
        // All four events share the down time t and step 50 ms apart at x 100. The pointer goes
        // down at y 100 and is dragged 800 px to y 900, where it is let go.
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 500, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 900, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 900, 0));
    }

    /** The view under root showing exactly this text, or null. */
    public static TextView withText(View root, String text) {
        // contentEquals compares against any CharSequence, so styled text matches too. The search
        // is depth-first, and the first match in child order wins.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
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
        return null;
    }

    /** Waits until a view under root shows the text and returns it. */
    public static TextView awaitText(final View root, final String text) {
        AppDriver.waitUntil(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return withText(root, text) != null;
            }
        });
        // Searched again after the wait, so the view returned is the one present now.
        return withText(root, text);
    }
}
