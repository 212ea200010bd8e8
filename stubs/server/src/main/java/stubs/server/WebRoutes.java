/*
 * Part of the backend stand-in (see BackendServer): the H5 pages and the gateway endpoints of the
 * web jobs. GET at the root (the app's Web_HOST) and at the menu's page paths serves the H5 page
 * (h5/index.html beside this class), which drives the app's JavaScript bridge (andInvokeObj).
 * Dictionaries: the dictionary picker's items by dictName, the drug search of the keyboard screen.
 * Prescription signing (the app's CA flow): the doctor's certificate is checked against the CA's
 * user of the same phone, the stamp picture is kept, an inquiry's prescriptions are sent to the CA
 * (CaRoutes.addSignData) and marked signed once the CA holds their signatures (a doctor on the
 * white list skips the CA).
 * Seed keys: "web_dicts", "web_physicDicts", "web_recipes"; kept at run time: "web_stamps".
 */
package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static stubs.server.BackendServer.fail;
import static stubs.server.BackendServer.ok;

public final class WebRoutes {

    private WebRoutes() {
    }

    static void register(final BackendServer s) {
        // the H5 app: at the root (hash routes) and at the pages the home menu opens by path
        for (String path : new String[]{"", "surgery/list", "hospitalized/list", "turnDown/bothwayNew", "turnDown/bothway"}) {
            s.route(path, r -> page("h5/index.html"));
        }
        s.route("zjjk-base/classDict/getListByDictNames", r -> dicts(s, r.json()));
        s.route("api/recipe/physic/dict/getList", r -> physicDicts(s, r.json()));
        staff(s, "zjjk-base/ih/staff/isTrueOpenId", (me, req) -> ok(String.valueOf(req.getString("openId") != null
                && req.getString("openId").equals(caOpenId(s, me)))));
        staff(s, "zjjk-base/ih/staff/idSignature", (me, req) -> ok(String.valueOf(
                CoreRoutes.find(s.table("web_stamps"), "staffId", me.getString("id")) != null)));
        staff(s, "zjjk-base/ih/staff/saveDoctorStampByUid", (me, req) -> saveStamp(s, me, req));
        staff(s, "ih-ms/pres/SyncDataToCA", (me, req) -> syncToCa(s, me, req));
        staff(s, "ih-ms/pres/caSuccess", (me, req) -> caSuccess(s, me, req));
    }

    private interface StaffHandler {
        Object handle(JSONObject me, JSONObject req) throws Exception;
    }

    /** An endpoint for the signed-in doctor (the session's staff); an unknown session has expired. */
    private static void staff(final BackendServer s, String path, final StaffHandler h) {
        s.route(path, r -> {
            JSONObject me = CoreRoutes.loggedIn(s, r);
            return me == null ? fail("1000", CoreRoutes.EXPIRED_MESSAGE) : h.handle(me, r.json());
        });
    }

    private static String page(String name) throws IOException {
        try (InputStream in = WebRoutes.class.getResourceAsStream(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    // ---- dictionaries ----

    /** The items of one dictionary (dictName) of the request's organisation. */
    private static Object dicts(BackendServer s, JSONObject req) {
        JSONArray list = new JSONArray();
        for (Object o : s.table("web_dicts")) {
            JSONObject d = (JSONObject) o;
            if (d.getString("dictName").equals(req.getString("dictName")) && d.getString("orgCode").equals(req.getString("orgCode"))) {
                list.add(d);
            }
        }
        return ok(list);
    }

    /** Drugs of a subject class whose spell code starts with, or whose name holds, what was typed. */
    private static Object physicDicts(BackendServer s, JSONObject req) {
        String typed = req.getString("spellCode") == null ? "" : req.getString("spellCode").trim();
        String subjectClass = req.getString("subjectClass");
        List<Object> found = new ArrayList<>();
        for (Object o : s.table("web_physicDicts")) {
            JSONObject d = (JSONObject) o;
            boolean matches = d.getString("spellCode").startsWith(typed.toUpperCase()) || d.getString("itemName").contains(typed);
            if (matches && d.getString("orgCode").equals(req.getString("orgCode"))
                    && (subjectClass == null || subjectClass.isEmpty() || subjectClass.equals(d.getString("subjectClass")))) {
                found.add(d);
            }
        }
        return ok(BackendServer.page(found, req.getIntValue("pageIndex"), req.getIntValue("pageSize")));
    }

    // ---- prescription signing ----

    /** The doctor's user at the CA (the one with the doctor's phone), or null. */
    private static JSONObject caUser(BackendServer s, JSONObject me) {
        return CoreRoutes.find(s.table("caUsers"), "phoneNum", me.getString("mobile"));
    }

    private static String caOpenId(BackendServer s, JSONObject me) {
        JSONObject user = caUser(s, me);
        return user == null ? null : user.getString("openId");
    }

    private static Object saveStamp(BackendServer s, JSONObject me, JSONObject req) {
        String pic = req.getString("stampPic");
        if (pic == null || pic.isEmpty()) {
            return fail("1", "签章图片不能为空");
        }
        JSONObject stamp = CoreRoutes.find(s.table("web_stamps"), "staffId", me.getString("id"));
        if (stamp == null) {
            stamp = new JSONObject(true);
            stamp.put("staffId", me.getString("id"));
            s.table("web_stamps").add(stamp);
        }
        stamp.put("stampPic", pic);
        return ok(null);
    }

    /** Sends the inquiry's unsigned prescriptions to the CA: {recipeId: the CA's uniqueId}. */
    private static Object syncToCa(BackendServer s, JSONObject me, JSONObject req) {
        JSONObject sent = new JSONObject(true);
        for (JSONObject recipe : recipes(s, me, req.getString("inquiryRecId"))) {
            if ("0".equals(recipe.getString("status"))) {
                JSONObject data = new JSONObject(true);
                data.put("recipeId", recipe.getString("recipeId"));
                data.put("patientName", recipe.getString("patientName"));
                data.put("drugs", recipe.getString("drugs"));
                String uniqueId = CaRoutes.addSignData(s, data.toJSONString());
                recipe.put("uniqueId", uniqueId);
                sent.put(recipe.getString("recipeId"), uniqueId);
            }
        }
        return ok(sent);
    }

    /** Marks the prescriptions signed once the CA holds the doctor's signature of each (white list: at once). */
    private static Object caSuccess(BackendServer s, JSONObject me, JSONObject req) {
        JSONObject account = CoreRoutes.find(s.table("accounts"), "staffId", me.getString("id"));
        boolean whiteList = account != null && account.getBooleanValue("inWhiteList");
        JSONObject user = caUser(s, me);
        String ids = req.getString("recipeIds") == null ? "" : req.getString("recipeIds");
        List<JSONObject> done = new ArrayList<>();
        for (JSONObject recipe : recipes(s, me, req.getString("inquiryRecId"))) {
            if (!("," + ids + ",").contains("," + recipe.getString("recipeId") + ",")) {
                continue;
            }
            JSONObject signed = CoreRoutes.find(s.table("caSigned"), "uniqueId", recipe.getString("uniqueId"));
            if (!whiteList && (signed == null || user == null || !user.getString("userId").equals(signed.getString("userId")))) {
                return fail("1", "处方" + recipe.getString("recipeId") + "尚未完成签名");
            }
            done.add(recipe);
        }
        JSONArray signedIds = new JSONArray();
        for (JSONObject recipe : done) {
            recipe.put("status", "1");
            signedIds.add(recipe.getString("recipeId"));
        }
        return ok(signedIds);
    }

    private static List<JSONObject> recipes(BackendServer s, JSONObject me, String inquiryRecId) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : s.table("web_recipes")) {
            JSONObject recipe = (JSONObject) o;
            if (recipe.getString("inquiryRecId").equals(inquiryRecId) && recipe.getString("staffId").equals(me.getString("id"))) {
                list.add(recipe);
            }
        }
        return list;
    }
}
