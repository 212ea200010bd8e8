package com.evlalor.xkdoctor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evlalor.xkdoctor.utils.AppSPUtils;
import com.evlalor.xkdoctor.utils.MySpManger;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A doctor signed in on the stand-in server, as the login screen leaves the app: the session, the
 * login answer, the staff record and the organisation saved where LoginActivity saves them.
 */
public final class SignedInDoctor {

    private SignedInDoctor() {
    }

    /** Signs in the seeded doctor 李明 (staff-1001) by password. */
    public static void liMing() {
        signIn("13800000001", "Doctor@2024");
    }

    public static void signIn(String mobile, String password) {
        // A fresh session for each sign-in, sent as the Commons-Session header.
        String session = AppSPUtils.getNewUUID();
        JSONObject body = new JSONObject();
        body.put("oid", mobile);
        body.put("type", "0");
        body.put("password", password);
        Request request = new Request.Builder().url(AppDriver.server().url() + "ih-ms/ih/staff/signIn")
                .header("Commons-Session", session)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toJSONString())).build();
        // A blocking call on its own client, not the app's. The try closes the response.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JSONObject answer = JSON.parseObject(response.body().string());
            // Only code "0" counts as success. Any other answer fails with the whole body as the
            // message.
            if (!"0".equals(answer.getString("code"))) {
                throw new AssertionError(answer.toJSONString());
            }
            JSONObject data = answer.getJSONObject("data");
            JSONObject staff = data.getJSONObject("staffInfo");
            // Saved the way LoginActivity saves it. The organisation code is read from the staff
            // record.
            MySpManger.saveLoginUserInfoModel(AppDriver.app(), data.toJSONString());
            MySpManger.saveStaffInfoModel(AppDriver.app(), staff.toJSONString());
            MySpManger.saveOrgInfo(AppDriver.app(), staff.getString("orgCode"));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Brings up a screen with the intent its caller builds. */
    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // Overrides any component the caller put in the intent.
        intent.setClass(AppDriver.app(), cls);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits until the server has answered this many requests to the path. */
    public static void awaitRequests(final String path, final int count) {
        AppDriver.waitUntil(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                // At least, not exactly: earlier requests to the same path count too.
                return AppDriver.server().received(path).size() >= count;
            }
        });
        // A condition that always holds still runs one idle pass, so callbacks posted for the
        // answered requests run before this returns.
        AppDriver.waitUntil(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return true;
            }
        });
    }

    /** Waits until the view shows the text. */
    public static void awaitText(final View root, final int id, final String text) {
        AppDriver.waitUntil(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                View v = root.findViewById(id);
                // False while the view is missing or is not a TextView.
                return v instanceof TextView && text.equals(((TextView) v).getText().toString());
            }
        });
    }

    /** The user turns a wheel to the item and lets go: the wheel settles and reports the choice. */
    public static void turn(com.evlalor.xkdoctor.widget.LoopView.WheelView wheel, int index) {
        // Positions the wheel. The down and up touches then act as the user's release, which makes
        // the wheel settle and report.
        wheel.setSeletion(index);
        long now = android.os.SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 10, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        // Advances the main looper's clock by 1 s so the settling finishes and the choice is
        // reported.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // what the choice asks the server arrives before the next turn
        final long until = System.currentTimeMillis() + 400;
        AppDriver.waitUntil(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return System.currentTimeMillis() > until;
            }
        });
    }

    /** The dialog last shown that is still up (not the loading spinner), once there is one. */
    public static Dialog dialog() {
        AppDriver.waitUntil(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return shownDialog() != null;
            }
        });
        return shownDialog();
    }

    private static Dialog shownDialog() {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Newest first. ProgressDialog, the loading spinner, is skipped.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && !(shown.get(i) instanceof android.app.ProgressDialog)) {
                return shown.get(i);
            }
        }
        return null;
    }
}
