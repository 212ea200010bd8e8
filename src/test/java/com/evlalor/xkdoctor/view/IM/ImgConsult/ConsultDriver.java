package com.evlalor.xkdoctor.view.IM.ImgConsult;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evlalor.xkdoctor.AppDriver;
import com.evlalor.xkdoctor.DoctorSession;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.view.TencentCloud.TImUtils;
import com.tencent.imsdk.v2.V2TIMManager;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The seeded doctor 李明 signed in, the consults the server holds, and the screens' lists. */
public final class ConsultDriver {

    /**
     * The staff id the tests use for the seeded doctor and as the receiver of patient messages.
     */
    public static final String STAFF = "staff-1001";

    private ConsultDriver() {
    }

    /** The seeded doctor signs in by password. */
    public static void signIn() {
        DoctorSession.signIn("13800000001", "Doctor@2024");
    }

    /** Signed in and logged in to IM as the home screen does. */
    public static void signInWithIm() {
        signIn();
        TImUtils.getTImUserInfo();
        // IM login completes asynchronously; waits until the IM SDK reports it logged in.
        AppDriver.waitUntil(() -> V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED);
    }

    /**
     * Runs the main looper, its clock moving on as real time does (the chat posts delayed work),
     * until the condition holds; 10 s at most.
     */
    public static void waitUntil(AppDriver.Condition condition) {
        // A real-time limit of 10 s, apart from the looper clock, which moves 50 ms per round.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // idleFor advances the looper clock so delayed posts come due; idle() alone would run
            // only work due now.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.holds()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // The short sleep gives background threads, such as the server and the database,
                // real time to answer.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets answers on their way arrive (half a second). */
    public static void settle() {
        final long end = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    /** Opens the chat of a consult as the lists do. */
    public static SingleChatActivity openChat(String inquiryRecId) {
        Intent intent = new Intent(AppDriver.app(), SingleChatActivity.class).putExtra("defaultIntentKey", inquiryRecId);
        return Robolectric.buildActivity(SingleChatActivity.class, intent).setup().get();
    }

    /** The newest message of this type the server holds in a chat group, or null. */
    public static JSONObject serverMessage(String groupId, int type) {
        JSONObject found = null;
        for (Object o : AppDriver.server().table("consult_messages")) {
            JSONObject m = (JSONObject) o;
            // Seed messages ("m-seed…") are skipped; later matches overwrite earlier ones, so
            // "newest" means last in table order.
            if (groupId.equals(m.getString("groupId")) && m.getIntValue("type") == type && !m.getString("id").startsWith("m-seed")) {
                found = m;
            }
        }
        return found;
    }

    /** Taps an entry of the chat's bottom menu (the "+" opens it). */
    public static void menu(SingleChatActivity chat, String title) {
        chat.findViewById(R.id.tv_chooseMenu).performClick();
        final View menu = chat.findViewById(R.id.convenient_chat_menu);
        waitUntil(() -> withText(menu, title) != null);
        View item = withText(menu, title);
        // Climbs from the title to the menu item that holds the icon; the tap goes to the icon.
        while (item.findViewById(R.id.img_menu) == null) {
            item = (View) item.getParent();
        }
        item.findViewById(R.id.img_menu).performClick();
    }

    /** The visible text view showing exactly this text, or null. */
    public static View withText(View v, String text) {
        // Only each view's own visibility is checked on the way down, so a hidden ancestor stops
        // the search; toString compares styled text as plain text.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = withText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A record of a server table by id. */
    public static JSONObject serverRow(String table, String id) {
        return serverById(table, id);
    }

    /** The dialog up now: taps its button with this text. */
    public static void confirmDialog(String button) {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // A button with this text must exist in the dialog.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button).performClick();
    }

    /** A consult as the server holds it. */
    public static JSONObject inquiry(String id) {
        return serverById("inquiries", id);
    }

    private static JSONObject serverById(String table, String id) {
        for (Object o : AppDriver.server().table(table)) {
            if (id.equals(((JSONObject) o).getString("id"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** Every text shown under a view. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // INVISIBLE and GONE subtrees are skipped with all their children.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** Whether some text shown under the view contains this. */
    public static boolean shows(View v, String part) {
        for (String t : texts(v)) {
            if (t.contains(part)) {
                return true;
            }
        }
        return false;
    }

    /** The row of the list (R.id.recyclerview under root) showing this text, scrolled to; null when none. */
    public static View row(View root, String text) {
        return row((RecyclerView) root.findViewById(R.id.recyclerview), text);
    }

    public static View row(RecyclerView list, String text) {
        // A list with no adapter counts as empty and yields null.
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            // Scrolls each position into view and lays out again so rows off screen get bound; it
            // reuses the list's current size, so the list must already have been laid out.
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            // Every bound child is checked, so the row returned can belong to a position other
            // than i.
            for (int c = 0; c < list.getChildCount(); c++) {
                if (shows(list.getChildAt(c), text)) {
                    return list.getChildAt(c);
                }
            }
        }
        return null;
    }

    /** Whether the list under root has a row showing this text. */
    public static boolean lists(View root, String text) {
        // A null root gives false instead of failing.
        return root != null && row(root, text) != null;
    }

    /** A fragment of this class in the activity, at any depth. */
    public static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
        return find(a.getSupportFragmentManager().getFragments(), cls);
    }

    private static <T extends Fragment> T find(List<Fragment> list, Class<T> cls) {
        for (Fragment f : list) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
            // Depth-first through child fragment managers; the first match in order is returned.
            T inner = find(f.getChildFragmentManager().getFragments(), cls);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
