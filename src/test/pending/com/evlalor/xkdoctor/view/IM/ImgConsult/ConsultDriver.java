package com.evlalor.xkdoctor.view.IM.ImgConsult;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evlalor.xkdoctor.AppDriver;
import com.evlalor.xkdoctor.utils.AppSPUtils;
import com.evlalor.xkdoctor.utils.MySpManger;
import com.evlalor.xkdoctor.view.TencentCloud.TImUtils;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.ArrayList;
import java.util.List;

/** The seeded doctor 李明 signed in (as the login leaves it) and the consults the server holds. */
public final class ConsultDriver {

    public static final String STAFF = "staff-1001";

    private ConsultDriver() {
    }

    /** What a sign-in leaves: the session the server knows, the doctor and the hospital saved. */
    public static void signIn() {
        JSONObject session = new JSONObject();
        session.put("session", AppSPUtils.getNewUUID());
        session.put("staffId", STAFF);
        AppDriver.server().table("sessions").add(session);
        JSONObject staff = inquiryServer("staff", STAFF);
        MySpManger.saveStaffInfoModel(AppDriver.app(), staff.toJSONString());
        MySpManger.saveOrgInfo(AppDriver.app(), staff.getString("orgCode"));
    }

    /** Signed in and logged in to IM as the home screen does. */
    public static void signInWithIm() {
        signIn();
        TImUtils.getTImUserInfo();
        AppDriver.waitUntil(() -> V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED);
    }

    /** A consult as the server holds it. */
    public static JSONObject inquiry(String id) {
        return inquiryServer("inquiries", id);
    }

    private static JSONObject inquiryServer(String table, String id) {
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

    /** The first view under v with this id whose row shows the given text. */
    public static View inRow(View v, String rowText, int id) {
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View child = g.getChildAt(i);
                if (child.getParent() instanceof android.support.v7.widget.RecyclerView && shows(child, rowText)) {
                    return child.findViewById(id);
                }
                View found = inRow(child, rowText, id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
            T inner = find(f.getChildFragmentManager().getFragments(), cls);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
