/*
 * Part of the backend stand-in (see BackendServer): the gateway endpoints of the home jobs
 * (dashboard counts and articles, server menu, public notice, heartbeat, IM account, fans count,
 * service report), the message centre (classified user messages and their read state) and the
 * patient tags. Seed keys: "home_docs", "home_menus", "home_configs", "home_msgClassifies",
 * "home_msgs", "home_tags", "fans". Counts read the consultations held under "inquiries"
 * (ConsultRoutes/VideoRoutes: staffId, serviceType "img"/"video", continueFlag, status, startTime, read);
 * kept at run time: "onlineRecs".
 */
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import static stubs.server.BackendServer.fail;
import static stubs.server.BackendServer.ok;

public final class HomeRoutes {

    private HomeRoutes() {
    }

    /** An endpoint of a signed-in doctor (the session header names the staff record). */
    private interface StaffHandler {
        Object handle(JSONObject staff, JSONObject body);
    }

    static void register(final BackendServer s) {
        staff(s, "ih-ms/ih/home/staffHome", (me, b) -> staffHome(s, me));
        staff(s, "ih-ms/ih/inquiryRec/getRecCountByDate", (me, b) -> recCount(s, me));
        staff(s, "ih-ms/ih/home/getDocListByStaff", (me, b) -> ok(BackendServer.page(docs(s, me),
                parse(b.getString("pageIndex"), 1), parse(b.getString("pageSize"), 10))));
        staff(s, "ih-ms/bi/report/list", (me, b) -> report(s, me, b));
        staff(s, "ih/config/getConfigContent", (me, b) -> ok(config(s, me, b.getString("configCode"))));
        staff(s, "api/msg/im/getAccount", (me, b) -> imAccount(me, b.getString("type")));
        staff(s, "zjjk-base/api/user/focus/myFansNum", (me, b) -> ok(String.valueOf(fans(s, me))));
        staff(s, "user-ms/user/msg/getListForClassifyMsg", (me, b) -> classifyMsgs(s, me, b));
        staff(s, "user-ms/user/msg/readForClassifyMsg", (me, b) -> readClassify(s, me, b.getString("classify")));
        staff(s, "ih-ms/ih/api/org/staff/patient/tag/rec/list", (me, b) -> ok(tags(s, me, null)));
        staff(s, "ih-ms/ih/api/org/staff/patient/tag/rec/sys/list", (me, b) -> ok(tags(s, me, "1")));
        staff(s, "ih-ms/ih/api/org/staff/patient/tag/rec/self/define/list", (me, b) -> ok(tags(s, me, "2")));
        staff(s, "ih-ms/ih/api/org/staff/patient/tag/rec/add", (me, b) -> addTag(s, me, b));
        staff(s, "ih-ms/ih/api/org/staff/patient/tag/rec/edit", (me, b) -> editTag(s, me, b));
        staff(s, "ih-ms/ih/api/org/staff/patient/tag/rec/delete", (me, b) -> deleteTag(s, me, b.getString("id")));
        // the menu and the heartbeat go out without the login check
        s.route("user-ms/menu/get", r -> ok(menus(s, CoreRoutes.loggedIn(s, r))));
        s.route("api/auth/sso/user/online/rec/triggerHeartbeat", r -> heartbeat(s, r));
    }

    private static void staff(final BackendServer s, String path, final StaffHandler h) {
        s.route(path, r -> {
            JSONObject me = CoreRoutes.loggedIn(s, r);
            return me == null ? fail("1000", CoreRoutes.EXPIRED_MESSAGE) : h.handle(me, r.json());
        });
    }

    // ---- dashboard ----

    /** The doctor and the first page of the articles of the doctor's hospital. */
    private static Object staffHome(BackendServer s, JSONObject me) {
        JSONObject data = new JSONObject(true);
        data.put("staff", me);
        data.put("docList", BackendServer.page(docs(s, me), 1, 10));
        return ok(data);
    }

    /** Articles of the doctor's hospital, newest first. */
    private static List<Object> docs(BackendServer s, JSONObject me) {
        List<Object> list = new ArrayList<>();
        for (Object o : s.table("home_docs")) {
            if (me.getString("orgCode").equals(((JSONObject) o).getString("orgCode"))) {
                list.add(o);
            }
        }
        Collections.sort(list, (a, b) -> ((JSONObject) b).getString("publishTime").compareTo(((JSONObject) a).getString("publishTime")));
        return list;
    }

    /** Services given today, this week (from Monday) and this month; consultations not yet seen by kind. */
    private static Object recCount(BackendServer s, JSONObject me) {
        Calendar c = Calendar.getInstance();
        String today = day(c.getTime());
        String month = today.substring(0, 8) + "01";
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        String monday = day(c.getTime());
        int todayN = 0, weekN = 0, monthN = 0, text = 0, video = 0, cont = 0;
        for (JSONObject inquiry : inquiries(s, me)) {
            String d = dayOf(inquiry);
            int status = inquiry.getIntValue("status");
            if (d != null && (status == ConsultRoutes.SERVING || status == ConsultRoutes.DONE) && d.compareTo(today) <= 0) {
                todayN += d.equals(today) ? 1 : 0;
                weekN += d.compareTo(monday) >= 0 ? 1 : 0;
                monthN += d.compareTo(month) >= 0 ? 1 : 0;
            }
            if (!inquiry.getBooleanValue("read")) {
                if (inquiry.getIntValue("continueFlag") == 1) {
                    cont++;
                } else if ("video".equals(inquiry.getString("serviceType"))) {
                    video++;
                } else {
                    text++;
                }
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("today", todayN);
        data.put("week", weekN);
        data.put("month", monthN);
        data.put("textNoReadCount", text);
        data.put("videoNoReadCount", video);
        data.put("continueNoReadCount", cont);
        return ok(data);
    }

    /** Report "1": services given per day between paramList.startDate and endDate (days with none left out). */
    private static Object report(BackendServer s, JSONObject me, JSONObject b) {
        if (!"1".equals(b.getString("reportId"))) {
            return fail("1", "报表不存在");
        }
        JSONObject param = JSON.parseObject(b.getString("paramList"));
        String start = param == null ? null : param.getString("startDate");
        String end = param == null ? null : param.getString("endDate");
        if (start == null || end == null || start.compareTo(end) > 0) {
            return fail("1", "日期范围错误");
        }
        TreeMap<String, Integer> perDay = new TreeMap<>();
        for (JSONObject inquiry : inquiries(s, me)) {
            String d = dayOf(inquiry);
            int status = inquiry.getIntValue("status");
            if (d != null && (status == ConsultRoutes.SERVING || status == ConsultRoutes.DONE) && d.compareTo(start) >= 0 && d.compareTo(end) <= 0) {
                perDay.put(d, perDay.containsKey(d) ? perDay.get(d) + 1 : 1);
            }
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, Integer> e : perDay.entrySet()) {
            JSONObject row = new JSONObject(true);
            row.put("date", e.getKey());
            row.put("count", String.valueOf(e.getValue()));
            list.add(row);
        }
        return ok(BackendServer.page(list, 1, Math.max(1, list.size())));
    }

    private static List<JSONObject> inquiries(BackendServer s, JSONObject me) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : s.table("inquiries")) {
            JSONObject inquiry = (JSONObject) o;
            JSONObject doctor = inquiry.getJSONObject("doctor");
            String staffId = doctor != null ? doctor.getString("id") : inquiry.getString("staffId");
            if (me.getString("id").equals(staffId)) {
                list.add(inquiry);
            }
        }
        return list;
    }

    /** yyyy-MM-dd of the consultation's start. */
    private static String dayOf(JSONObject inquiry) {
        String t = inquiry.getString("startTime");
        return t == null || t.length() < 10 ? null : t.substring(0, 10);
    }

    private static String day(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd").format(d);
    }

    /** Menus of the hospital of the session (every hospital's when nobody is signed in). */
    private static JSONArray menus(BackendServer s, JSONObject me) {
        JSONArray list = new JSONArray();
        for (Object o : s.table("home_menus")) {
            JSONObject m = (JSONObject) o;
            if (me == null || me.getString("orgCode").equals(m.getString("orgCode"))) {
                JSONObject menu = new JSONObject(true);
                menu.put("key", m.getString("key"));
                menu.put("path", m.getString("path"));
                list.add(menu);
            }
        }
        return list;
    }

    /** The doctor's hospital's setting of that code ({content}), or null. */
    private static JSONObject config(BackendServer s, JSONObject me, String code) {
        for (Object o : s.table("home_configs")) {
            JSONObject c = (JSONObject) o;
            if (c.getString("configCode").equals(code) && me.getString("orgCode").equals(c.getString("orgCode"))) {
                JSONObject data = new JSONObject(true);
                data.put("content", c.getString("content"));
                return data;
            }
        }
        return null;
    }

    /** Keeps the time each session was last seen online. */
    private static Object heartbeat(BackendServer s, BackendServer.Request r) {
        JSONObject me = CoreRoutes.loggedIn(s, r);
        if (me == null) {
            return fail("1000", CoreRoutes.EXPIRED_MESSAGE);
        }
        String session = r.header("Commons-Session");
        JSONObject rec = CoreRoutes.find(s.table("onlineRecs"), "session", session);
        if (rec == null) {
            rec = new JSONObject(true);
            rec.put("session", session);
            rec.put("staffId", me.getString("id"));
            s.table("onlineRecs").add(rec);
        }
        rec.put("lastHeartbeat", System.currentTimeMillis());
        return ok(null);
    }

    /** The IM ("im") or video ("video") account of the doctor: {userId, userSig, appid}. */
    private static Object imAccount(JSONObject me, String type) {
        if (!"im".equals(type) && !"video".equals(type)) {
            return fail("1", "账号类型错误");
        }
        JSONObject data = new JSONObject(true);
        data.put("userId", me.getString("id"));
        data.put("userSig", UUID.nameUUIDFromBytes((type + ":" + me.getString("id")).getBytes()).toString());
        data.put("appid", "1400000000");
        return ok(data);
    }

    /** Users following the doctor. */
    private static int fans(BackendServer s, JSONObject me) {
        int n = 0;
        for (Object o : s.table("fans")) {
            n += me.getString("id").equals(((JSONObject) o).getString("staffId")) ? 1 : 0;
        }
        return n;
    }

    // ---- message centre ----

    /**
     * One entry per class that holds messages for the doctor: its last message and the count of
     * messages not read, where a message counts as read when marked read on the server, older than
     * defaultTime, or not newer than the time readRec (a JSON {classify: msgTime}) holds for its class.
     */
    private static Object classifyMsgs(BackendServer s, JSONObject me, JSONObject b) {
        long defaultTime = parseLong(b.getString("defaultTime"));
        JSONObject readRec = b.getString("readRec") == null ? new JSONObject() : JSON.parseObject(b.getString("readRec"));
        JSONObject data = new JSONObject(true);
        for (Object o : s.table("home_msgClassifies")) {
            JSONObject cls = (JSONObject) o;
            String classify = cls.getString("classify");
            JSONObject last = null;
            int unread = 0;
            for (JSONObject m : mine(s.table("home_msgs"), me)) {
                if (!classify.equals(m.getString("classify"))) {
                    continue;
                }
                long t = m.getLongValue("msgTime");
                if (last == null || t > last.getLongValue("msgTime")) {
                    last = m;
                }
                if (!m.getBooleanValue("read") && t > defaultTime && t > readRec.getLongValue(classify)) {
                    unread++;
                }
            }
            if (last != null) {
                JSONObject v = new JSONObject(true);
                v.put("classify", classify);
                v.put("classifyName", cls.getString("classifyName"));
                v.put("icon", cls.getString("icon"));
                v.put("sortNo", cls.getIntValue("sortNo"));
                v.put("msgContent", last.getString("msgContent"));
                v.put("msgTime", last.getLongValue("msgTime"));
                v.put("unread", unread);
                data.put(classify, v);
            }
        }
        return ok(data);
    }

    private static Object readClassify(BackendServer s, JSONObject me, String classify) {
        if (classify == null || classify.isEmpty()) {
            return fail("1", "消息分类不能为空");
        }
        for (JSONObject m : mine(s.table("home_msgs"), me)) {
            if (classify.equals(m.getString("classify"))) {
                m.put("read", true);
            }
        }
        return ok(null);
    }

    /** Records of the table that belong to the doctor (by userId). */
    private static List<JSONObject> mine(JSONArray table, JSONObject me) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : table) {
            if (me.getString("userId").equals(((JSONObject) o).getString("userId"))) {
                list.add((JSONObject) o);
            }
        }
        return list;
    }

    // ---- patient tags ----

    /**
     * Tags of the doctor's hospital: type "1" the hospital's own, type "2" those the doctor defined;
     * type null both.
     */
    private static JSONArray tags(BackendServer s, JSONObject me, String type) {
        JSONArray list = new JSONArray();
        for (Object o : s.table("home_tags")) {
            JSONObject t = (JSONObject) o;
            boolean sys = "1".equals(t.getString("tagType")) && me.getString("orgCode").equals(t.getString("orgCode"));
            boolean own = "2".equals(t.getString("tagType")) && me.getString("id").equals(t.getString("staffId"));
            if ((sys || own) && (type == null || type.equals(t.getString("tagType")))) {
                list.add(t);
            }
        }
        return list;
    }

    private static Object addTag(BackendServer s, JSONObject me, JSONObject b) {
        String name = b.getString("tagName");
        if (name == null || name.trim().isEmpty()) {
            return fail("1", "标签名称不能为空");
        }
        if (!"2".equals(b.getString("tagType"))) {
            return fail("1", "只能新增自定义标签");
        }
        for (Object o : tags(s, me, null)) {
            if (name.trim().equals(((JSONObject) o).getString("tagName"))) {
                return fail("1", "标签已存在");
            }
        }
        JSONObject tag = new JSONObject(true);
        tag.put("id", UUID.randomUUID().toString().replace("-", ""));
        tag.put("tagName", name.trim());
        tag.put("tagType", "2");
        tag.put("orgCode", me.getString("orgCode"));
        tag.put("staffId", me.getString("id"));
        s.table("home_tags").add(tag);
        return ok(tag.getString("id"));
    }

    private static Object editTag(BackendServer s, JSONObject me, JSONObject b) {
        JSONObject tag = ownTag(s, me, b.getString("id"));
        String name = b.getString("tagName");
        if (tag == null) {
            return fail("1", "标签不存在");
        }
        if (name == null || name.trim().isEmpty()) {
            return fail("1", "标签名称不能为空");
        }
        tag.put("tagName", name.trim());
        return ok(null);
    }

    private static Object deleteTag(BackendServer s, JSONObject me, String id) {
        JSONObject tag = ownTag(s, me, id);
        if (tag == null) {
            return fail("1", "标签不存在");
        }
        s.table("home_tags").remove(tag);
        return ok(null);
    }

    /** A tag the doctor defined (only those can be changed). */
    private static JSONObject ownTag(BackendServer s, JSONObject me, String id) {
        JSONObject tag = CoreRoutes.find(s.table("home_tags"), "id", id);
        return tag != null && "2".equals(tag.getString("tagType")) && me.getString("id").equals(tag.getString("staffId")) ? tag : null;
    }

    private static int parse(String v, int dflt) {
        try {
            return Integer.parseInt(v);
        } catch (Exception e) {
            return dflt;
        }
    }

    private static long parseLong(String v) {
        try {
            return Long.parseLong(v);
        } catch (Exception e) {
            return 0;
        }
    }
}
