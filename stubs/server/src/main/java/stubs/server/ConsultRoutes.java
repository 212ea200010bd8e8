/*
 * Part of the backend stand-in (see BackendServer): the gateway endpoints of the picture-and-text
 * consultation jobs: the consult lists (waiting / serving / done / cancelled, renewals by
 * continueFlag), accept and refuse, the renewal detail and its accept, the chat of a consult (open,
 * send, history, the pull of new messages with offsets, missed messages by id and their log), end
 * of a consult, a chronic patient's consult opened by the doctor, do-not-disturb of a managed
 * patient, quick-reply templates, a patient's history and visits, the upload credential and the
 * COS address transform.
 * Seed keys: "consult_inquiries" (joined into "inquiries" with serviceType "img" at start),
 * "consult_messages", "consult_templates", "consult_visits"; kept at run time: "consult_imLogs",
 * "consult_manages".
 * A message to the other side of a chat raises the IM signal (IMServiceStandIn) the app pulls on.
 */
package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.v2.IMServiceStandIn;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stubs.server.BackendServer.fail;
import static stubs.server.BackendServer.ok;

public final class ConsultRoutes {

    /** Consult statuses as the lists ask for them (cancelled: 4 patient, 5 refused, 6 timed out). */
    public static final int WAITING = 1;
    public static final int SERVING = 2;
    public static final int DONE = 3;
    public static final int REFUSED = 5;
    /** A served consult may be answered for a day. */
    private static final long SERVE_MS = 24L * 3600 * 1000;

    private static long lastOffset;

    private ConsultRoutes() {
    }

    private interface StaffHandler {
        Object handle(JSONObject staff, JSONObject body);
    }

    static void register(final BackendServer s) {
        for (Object o : s.table("consult_inquiries")) {
            ((JSONObject) o).put("serviceType", "img");
            s.table("inquiries").add(o);
        }
        s.data.remove("consult_inquiries");

        staff(s, "ih-ms/ih/api/inquiry/video/getListByStaff", (me, b) -> list(s, me, b));
        staff(s, "ih-ms/ih/api/inquiry/video/startInquiry", (me, b) -> start(s, me, b.getString("inquiryRecId"), b.getBooleanValue("deptMode")));
        staff(s, "ih-ms/ih/api/inquiry/video/refuseInquiry", (me, b) -> refuse(s, me, b));
        staff(s, "ih-ms/ih/inquiryRec/getForContinue", (me, b) -> renewal(s, me, b.getString("inquiryRecId")));
        staff(s, "ih-ms/ih/inquiryRec/startInquiryForContinue", (me, b) -> start(s, me, b.getString("inquiryRecId"), false));
        staff(s, "ih-ms/ih/inquiryRec/endInquiry", (me, b) -> end(s, me, b.getString("inquiryRecId")));
        staff(s, "api/ih/inquiryRec/createChronicInquiryByDoctor", (me, b) -> chronic(s, me, b));
        staff(s, "ih-ms/ih/inquiryIm/open", (me, b) -> open(s, me, b.getString("inquiryRecId")));
        staff(s, "ih-ms/ih/inquiryIm/send", (me, b) -> doctorSends(s, me, b));
        staff(s, "ih-ms/ih/inquiryIm/history", (me, b) -> history(s, me, b));
        staff(s, "ih-ms/ih/inquiryIm/pullListWithRead", (me, b) -> pull(s, me, b.getString("dataOffset")));
        staff(s, "ih/inquiryIm/getListByDataIds", (me, b) -> byIds(s, me, b.getString("dataIds")));
        staff(s, "api/msg/im/log", (me, b) -> log(s, me, b));
        staff(s, "ih-ms/ih/api/org/patientstaffrlat/toggleNoDisturb", (me, b) -> noDisturb(s, me, b));
        staff(s, "user-ms/im/reply/template/getList", (me, b) -> templates(s, me, b));
        staff(s, "user-ms/im/reply/template/save", (me, b) -> saveTemplate(s, me, b));
        staff(s, "user-ms/im/reply/template/delete", (me, b) -> deleteTemplate(s, me, b.getString("id")));
        staff(s, "ih-ms/ih/inquiryRec/getListByPatient", (me, b) -> patientHistory(s, me, b));
        staff(s, "ih-ms/pres/visit/getListByPatient", (me, b) -> visits(s, b));
        staff(s, "user-ms/upload/getStsCredential", (me, b) -> credential());
        staff(s, "ih-ms/ih/api/cos/cosTransform", (me, b) -> transform(b.getString("url")));
    }

    private static void staff(final BackendServer s, String path, final StaffHandler h) {
        s.route(path, r -> {
            JSONObject me = CoreRoutes.loggedIn(s, r);
            return me == null ? fail("1000", CoreRoutes.EXPIRED_MESSAGE) : h.handle(me, r.json());
        });
    }

    // ---- lists, accept, refuse, end ----

    /**
     * The doctor's consults of the asked type (inquiryId "2": video, else that picture-and-text
     * type), in the asked statuses ("1", "4,5,6"; "0" or none: all) and continueFlag; with deptMode
     * the waiting ones of the doctor's departments too. Newest first.
     */
    private static Object list(BackendServer s, JSONObject me, JSONObject b) {
        String status = b.getString("status");
        List<String> statuses = status == null || status.isEmpty() || "0".equals(status) ? null : Arrays.asList(status.split(","));
        String type = b.getString("inquiryId");
        String continueFlag = b.getString("continueFlag");
        boolean deptMode = b.getBooleanValue("deptMode");
        List<JSONObject> list = new ArrayList<>();
        for (Object o : s.table("inquiries")) {
            JSONObject inquiry = (JSONObject) o;
            boolean video = "video".equals(inquiry.getString("serviceType"));
            if ("2".equals(type) ? !video : video || (type != null && !type.equals(inquiry.getString("inquiryId")))) {
                continue;
            }
            if (!mine(me, inquiry) && !(deptMode && inquiry.getIntValue("status") == WAITING && inDept(me, inquiry))) {
                continue;
            }
            if ((statuses == null || statuses.contains(inquiry.getString("status")))
                    && (continueFlag == null || continueFlag.equals(String.valueOf(inquiry.getIntValue("continueFlag"))))) {
                list.add(view(s, inquiry));
            }
        }
        list.sort((x, y) -> String.valueOf(y.getString("createTime")).compareTo(String.valueOf(x.getString("createTime"))));
        return ok(BackendServer.page(list, parse(b.getString("pageIndex"), 1), parse(b.getString("pageSize"), 10)));
    }

    /** Accepted (deptMode: a waiting consult of the doctor's department becomes the doctor's). */
    private static Object start(BackendServer s, JSONObject me, String id, boolean deptMode) {
        JSONObject inquiry = CoreRoutes.find(s.table("inquiries"), "id", id);
        if (inquiry == null || !(mine(me, inquiry) || deptMode && inDept(me, inquiry))) {
            return fail("1", "问诊记录不存在");
        }
        if (inquiry.getIntValue("status") == WAITING) {
            inquiry.put("staffId", me.getString("id"));
            inquiry.remove("doctor");
            inquiry.put("status", SERVING);
            inquiry.put("startTime", now());
            inquiry.put("limitStartTime", inquiry.getString("startTime"));
            inquiry.put("limitEndTime", format(System.currentTimeMillis() + SERVE_MS));
        } else if (inquiry.getIntValue("status") != SERVING) {
            return fail("-3", "该问诊已结束或已取消");
        }
        return ok(null);
    }

    private static Object refuse(BackendServer s, JSONObject me, JSONObject b) {
        JSONObject inquiry = own(s, me, b.getString("inquiryRecId"));
        if (inquiry == null) {
            return fail("1", "问诊记录不存在");
        }
        if (inquiry.getIntValue("status") != WAITING) {
            return fail("1", "只能拒绝待接诊的问诊");
        }
        String reason = b.getString("reason");
        if (reason == null || reason.trim().isEmpty()) {
            return fail("1", "请填写拒绝原因");
        }
        inquiry.put("status", REFUSED);
        inquiry.put("refuseReason", reason);
        inquiry.put("refuseTime", now());
        return ok(null);
    }

    private static Object end(BackendServer s, JSONObject me, String id) {
        JSONObject inquiry = own(s, me, id);
        if (inquiry == null) {
            return fail("1", "问诊记录不存在");
        }
        if (inquiry.getIntValue("status") != SERVING) {
            return fail("1", "该问诊不在服务中");
        }
        inquiry.put("status", DONE);
        inquiry.put("endTime", now());
        return ok(null);
    }

    /**
     * The chat of a chronic patient (name and ID card) with the doctor, from the chronic module: the
     * patient's consult with this doctor still being served (code 1100, on which the app opens it
     * too), else a new one, served from now.
     */
    private static Object chronic(BackendServer s, JSONObject me, JSONObject b) {
        String name = b.getString("patientName");
        String idCard = b.getString("patientIdCard");
        if (name == null || name.isEmpty() || idCard == null || idCard.isEmpty()) {
            return fail("1", "患者姓名和身份证号不能为空");
        }
        for (Object o : s.table("inquiries")) {
            JSONObject inquiry = (JSONObject) o;
            if (mine(me, inquiry) && inquiry.getIntValue("status") == SERVING
                    && idCard.equals(inquiry.getString("patientIdCard")) && name.equals(inquiry.getString("patientName"))) {
                JSONObject answer = fail("1100", "该患者已有进行中的问诊");
                answer.put("data", view(s, inquiry));
                return answer;
            }
        }
        JSONObject inquiry = new JSONObject(true);
        inquiry.put("id", "chr-" + UUID.randomUUID().toString().replace("-", "").substring(0, 12));
        inquiry.put("serviceType", "img");
        inquiry.put("inquiryId", "1");
        inquiry.put("inquiryName", "图文问诊");
        inquiry.put("userId", idCard);
        inquiry.put("patientId", idCard);
        inquiry.put("patientName", name);
        inquiry.put("patientIdCard", idCard);
        inquiry.put("status", SERVING);
        inquiry.put("continueFlag", 0);
        inquiry.put("staffId", me.getString("id"));
        inquiry.put("imGroupId", "ig-" + inquiry.getString("id"));
        inquiry.put("orgCode", me.getString("orgCode"));
        inquiry.put("read", true);
        inquiry.put("createTime", now());
        inquiry.put("startTime", inquiry.getString("createTime"));
        inquiry.put("limitStartTime", inquiry.getString("createTime"));
        inquiry.put("limitEndTime", format(System.currentTimeMillis() + SERVE_MS));
        s.table("inquiries").add(inquiry);
        return ok(view(s, inquiry));
    }

    /** A renewal consult with the doctor's name and title and its prescriptions (a JSON string). */
    private static Object renewal(BackendServer s, JSONObject me, String id) {
        JSONObject inquiry = own(s, me, id);
        if (inquiry == null || inquiry.getIntValue("continueFlag") != 1) {
            return fail("1", "续方记录不存在");
        }
        JSONObject v = view(s, inquiry);
        JSONObject doctor = v.getJSONObject("doctor");
        v.put("staffName", doctor.getString("staffName"));
        v.put("titleName", doctor.getString("titleName"));
        if (inquiry.get("recipes") != null) {
            v.put("recipes", inquiry.get("recipes").toString());
        }
        return ok(v);
    }

    // ---- chat ----

    /** The chat of a consult: the consult with its group, doctor and the seconds left to answer. */
    private static Object open(BackendServer s, JSONObject me, String id) {
        JSONObject inquiry = CoreRoutes.find(s.table("inquiries"), "id", id);
        if (inquiry == null || !(mine(me, inquiry) || inDept(me, inquiry))) {
            return fail("1", "问诊记录不存在");
        }
        return ok(openBean(s, inquiry));
    }

    private static Object doctorSends(BackendServer s, JSONObject me, JSONObject b) {
        JSONObject inquiry = own(s, me, b.getString("inquiryRecId"));
        if (inquiry == null || !inquiry.getString("imGroupId").equals(b.getString("imGroupId"))) {
            return fail("1", "会话不存在");
        }
        if (inquiry.getIntValue("status") != SERVING) {
            return fail("1", "问诊已结束，不能发送消息");
        }
        return ok(send(s, inquiry, me.getString("id"), b.getIntValue("type"), b.getString("content")).getString("id"));
    }

    /**
     * Stores a message of the consult's chat from sender (the doctor's staff id or the patient's
     * user id) and signals the other side; returns the stored message.
     */
    public static JSONObject send(BackendServer s, JSONObject inquiry, String sender, int type, String content) {
        synchronized (s) {
            return store(s, inquiry, sender, type, content);
        }
    }

    private static JSONObject store(BackendServer s, JSONObject inquiry, String sender, int type, String content) {
        boolean fromDoctor = sender.equals(inquiry.getString("staffId"));
        JSONObject doctor = CoreRoutes.find(s.table("staff"), "id", inquiry.getString("staffId"));
        long ts = Math.max(System.currentTimeMillis(), lastOffset + 1);
        lastOffset = ts;
        JSONObject m = new JSONObject(true);
        m.put("id", "m-" + UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        m.put("groupId", inquiry.getString("imGroupId"));
        m.put("authorId", sender);
        m.put("authorName", fromDoctor ? doctor.getString("staffName") : inquiry.getString("patientName"));
        m.put("authorPhoto", fromDoctor ? doctor.getString("photo") : inquiry.getString("patientPhoto"));
        m.put("receiver", fromDoctor ? inquiry.getString("userId") : inquiry.getString("staffId"));
        m.put("type", type);
        m.put("content", content);
        m.put("time", format(ts));
        m.put("createTime", m.getString("time"));
        m.put("timestamp", ts);
        m.put("offset", ts + ",0");
        m.put("isRead", false);
        m.put("classify", "IM_INQUIRY");
        m.put("visitNo", inquiry.getString("id"));
        m.put("appCode", fromDoctor ? "IH-HBSXK-D-AN" : "IH-HBSXK-P");
        m.put("createBy", sender);
        s.table("consult_messages").add(m);
        signal(inquiry, m);
        return m;
    }

    /** The IM signal of a new message, as the app's HomePresenter reads it (ClassifyExt). */
    private static void signal(JSONObject inquiry, JSONObject m) {
        JSONObject ext = new JSONObject(true);
        ext.put("classify", "IM_INQUIRY");
        ext.put("groupId", m.getString("groupId"));
        ext.put("messageId", m.getString("id"));
        ext.put("visitNo", inquiry.getString("id"));
        ext.put("inquiryRecId", inquiry.getString("id"));
        IMServiceStandIn.sendC2CCustomMessage(m.getString("authorId"), m.getString("receiver"),
                ext.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    /** The consult's messages, oldest first (with timestamp: those before it). */
    private static Object history(BackendServer s, JSONObject me, JSONObject b) {
        JSONObject inquiry = CoreRoutes.find(s.table("inquiries"), "id", b.getString("inquiryRecId"));
        if (inquiry == null || !(mine(me, inquiry) || inDept(me, inquiry))) {
            return fail("1", "问诊记录不存在");
        }
        long before = b.getLongValue("timestamp");
        JSONArray list = new JSONArray();
        for (Object o : s.table("consult_messages")) {
            JSONObject m = (JSONObject) o;
            if (inquiry.getString("imGroupId").equals(m.getString("groupId")) && (before <= 0 || m.getLongValue("timestamp") < before)) {
                list.add(message(m));
            }
        }
        list.sort((x, y) -> Long.compare(((JSONObject) x).getLongValue("timestamp"), ((JSONObject) y).getLongValue("timestamp")));
        return ok(list);
    }

    /**
     * The messages waiting for the doctor, by chat: after dataOffset ("X,Y") when given, else the
     * unread ones; they are marked read.
     */
    private static Object pull(BackendServer s, JSONObject me, String dataOffset) {
        long[] after = offset(dataOffset);
        List<JSONObject> found = new ArrayList<>();
        for (Object o : s.table("consult_messages")) {
            JSONObject m = (JSONObject) o;
            if (!me.getString("id").equals(m.getString("receiver"))) {
                continue;
            }
            if (after == null ? !m.getBooleanValue("isRead") : compare(offset(m.getString("offset")), after) > 0) {
                found.add(m);
            }
        }
        JSONArray out = byChat(s, found);
        for (JSONObject m : found) {
            m.put("isRead", true);
        }
        return ok(out);
    }

    /** Messages of the doctor's chats whose ids the app names (dataIds holds them, joined). */
    private static Object byIds(BackendServer s, JSONObject me, String dataIds) {
        List<JSONObject> found = new ArrayList<>();
        for (Object o : s.table("consult_messages")) {
            JSONObject m = (JSONObject) o;
            if (dataIds != null && dataIds.contains(m.getString("id")) && (me.getString("id").equals(m.getString("receiver"))
                    || me.getString("id").equals(m.getString("authorId")))) {
                found.add(m);
            }
        }
        return ok(byChat(s, found));
    }

    private static Object log(BackendServer s, JSONObject me, JSONObject b) {
        JSONObject entry = new JSONObject(true);
        entry.put("staffId", me.getString("id"));
        entry.put("dataOffset", b.getString("dataOffset"));
        entry.put("outList", b.getJSONArray("outList"));
        entry.put("data", b.getJSONArray("data"));
        entry.put("time", now());
        s.table("consult_imLogs").add(entry);
        return ok(null);
    }

    private static Object noDisturb(BackendServer s, JSONObject me, JSONObject b) {
        String manageId = b.getString("manageId");
        String flag = b.getString("noDisturb");
        if (manageId == null || manageId.isEmpty() || !("0".equals(flag) || "1".equals(flag))) {
            return fail("1", "参数错误");
        }
        JSONObject manage = CoreRoutes.find(s.table("consult_manages"), "manageId", manageId);
        if (manage == null) {
            manage = new JSONObject(true);
            manage.put("manageId", manageId);
            manage.put("staffId", me.getString("id"));
            s.table("consult_manages").add(manage);
        }
        manage.put("noDisturbFlag", flag);
        return ok(null);
    }

    // ---- quick replies ----

    private static Object templates(BackendServer s, JSONObject me, JSONObject b) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : s.table("consult_templates")) {
            JSONObject t = (JSONObject) o;
            if (me.getString("id").equals(t.getString("staffId"))) {
                list.add(t);
            }
        }
        return ok(BackendServer.page(list, parse(b.getString("pageIndex"), 1), parse(b.getString("pageSize"), 10)));
    }

    /** Without id a new template; with id that template's new text. */
    private static Object saveTemplate(BackendServer s, JSONObject me, JSONObject b) {
        String content = b.getString("templateContent");
        if (content == null || content.trim().isEmpty()) {
            return fail("1", "模板内容不能为空");
        }
        String id = b.getString("id");
        JSONObject t;
        if (id == null || id.isEmpty()) {
            t = new JSONObject(true);
            t.put("id", "tpl-" + UUID.randomUUID().toString().substring(0, 8));
            t.put("staffId", me.getString("id"));
            t.put("orgCode", b.getString("orgCode"));
            s.table("consult_templates").add(t);
        } else {
            t = ownTemplate(s, me, id);
            if (t == null) {
                return fail("1", "模板不存在");
            }
        }
        t.put("templateContent", content);
        t.put("updateTime", now());
        return ok(t.getString("id"));
    }

    private static Object deleteTemplate(BackendServer s, JSONObject me, String id) {
        JSONObject t = ownTemplate(s, me, id);
        if (t == null) {
            return fail("1", "模板不存在");
        }
        s.table("consult_templates").remove(t);
        return ok(null);
    }

    private static JSONObject ownTemplate(BackendServer s, JSONObject me, String id) {
        JSONObject t = CoreRoutes.find(s.table("consult_templates"), "id", id);
        return t != null && me.getString("id").equals(t.getString("staffId")) ? t : null;
    }

    // ---- a patient's history ----

    /** The patient's consults in the doctor's hospital, newest first. */
    private static Object patientHistory(BackendServer s, JSONObject me, JSONObject b) {
        String patientId = b.getString("patientId");
        List<JSONObject> list = new ArrayList<>();
        for (Object o : s.table("inquiries")) {
            JSONObject inquiry = (JSONObject) o;
            JSONObject v = view(s, inquiry);
            JSONObject doctor = v.getJSONObject("doctor");
            if ((patientId == null || patientId.equals(inquiry.getString("patientId")))
                    && doctor != null && me.getString("orgCode").equals(doctor.getString("orgCode"))) {
                list.add(v);
            }
        }
        list.sort((x, y) -> String.valueOf(y.getString("createTime")).compareTo(String.valueOf(x.getString("createTime"))));
        return ok(BackendServer.page(list, parse(b.getString("pageIndex"), 1), parse(b.getString("pageSize"), 10)));
    }

    private static Object visits(BackendServer s, JSONObject b) {
        String patientId = b.getString("patientId");
        List<JSONObject> list = new ArrayList<>();
        for (Object o : s.table("consult_visits")) {
            JSONObject v = (JSONObject) o;
            if (patientId == null || patientId.equals(v.getString("patientId"))) {
                JSONObject out = (JSONObject) v.clone();
                out.put("doctor", CoreRoutes.find(s.table("staff"), "id", v.getString("staffId")));
                list.add(out);
            }
        }
        list.sort((x, y) -> String.valueOf(y.getString("visitDate")).compareTo(String.valueOf(x.getString("visitDate"))));
        return ok(BackendServer.page(list, parse(b.getString("pageIndex"), 1), parse(b.getString("pageSize"), 10)));
    }

    // ---- upload ----

    /** Temporary upload keys valid for half an hour (epoch seconds). */
    private static Object credential() {
        // The keys and token are fresh random text on every call, not credentials issued by
        // Tencent Cloud, so an upload that signs with them would be refused by the real COS, which
        // accepts only keys it has issued.
        long now = System.currentTimeMillis() / 1000;
        JSONObject credentials = new JSONObject(true);
        credentials.put("tmpSecretId", "tmp-" + UUID.randomUUID().toString().substring(0, 8));
        credentials.put("tmpSecretKey", UUID.randomUUID().toString().replace("-", ""));
        credentials.put("sessionToken", UUID.randomUUID().toString());
        JSONObject data = new JSONObject(true);
        data.put("startTime", String.valueOf(now));
        data.put("expiredTime", String.valueOf(now + 1800));
        data.put("credentials", credentials);
        return ok(data);
    }

    /** An uploaded object's address, signed for half an hour. */
    private static Object transform(String url) {
        if (url == null || url.isEmpty()) {
            return fail("1", "地址不能为空");
        }
        JSONObject data = new JSONObject(true);
        data.put("url", url + (url.contains("?") ? "&" : "?") + "sign=" + (System.currentTimeMillis() / 1000 + 1800));
        return ok(data);
    }

    // ---- helpers ----

    private static boolean mine(JSONObject me, JSONObject inquiry) {
        return me.getString("id").equals(inquiry.getString("staffId"));
    }

    private static boolean inDept(JSONObject me, JSONObject inquiry) {
        JSONArray depts = me.getJSONArray("deptIds");
        return depts != null && depts.contains(inquiry.getString("deptId"));
    }

    private static JSONObject own(BackendServer s, JSONObject me, String id) {
        JSONObject inquiry = CoreRoutes.find(s.table("inquiries"), "id", id);
        return inquiry != null && mine(me, inquiry) ? inquiry : null;
    }

    /** A consult as the lists show it: with its doctor. */
    private static JSONObject view(BackendServer s, JSONObject inquiry) {
        JSONObject v = (JSONObject) inquiry.clone();
        v.put("inquiryRecId", inquiry.getString("id"));
        v.put("doctor", CoreRoutes.find(s.table("staff"), "id", inquiry.getString("staffId")));
        return v;
    }

    private static JSONObject openBean(BackendServer s, JSONObject inquiry) {
        JSONObject v = view(s, inquiry);
        v.remove("recipes");
        long left = 0;
        if (inquiry.getIntValue("status") == SERVING && inquiry.getString("limitEndTime") != null) {
            left = Math.max(0, (parse(inquiry.getString("limitEndTime")) - System.currentTimeMillis()) / 1000);
        }
        v.put("inquiryTimeLeft", left);
        return v;
    }

    private static JSONObject message(JSONObject m) {
        JSONObject out = (JSONObject) m.clone();
        out.remove("receiver");
        return out;
    }

    /** Messages grouped by chat: [{chat as open answers it, msgList}]. */
    private static JSONArray byChat(BackendServer s, List<JSONObject> messages) {
        Map<String, JSONArray> groups = new LinkedHashMap<>();
        for (JSONObject m : messages) {
            JSONArray g = groups.get(m.getString("groupId"));
            if (g == null) {
                g = new JSONArray();
                groups.put(m.getString("groupId"), g);
            }
            g.add(message(m));
        }
        JSONArray out = new JSONArray();
        for (Map.Entry<String, JSONArray> e : groups.entrySet()) {
            JSONObject inquiry = CoreRoutes.find(s.table("inquiries"), "imGroupId", e.getKey());
            JSONObject chat = openBean(s, inquiry);
            chat.put("msgList", e.getValue().toJSONString());
            out.add(chat);
        }
        return out;
    }

    private static long[] offset(String o) {
        if (o == null || !o.contains(",")) {
            return null;
        }
        String[] xy = o.split(",");
        return new long[]{Long.parseLong(xy[0].trim()), Long.parseLong(xy[1].trim())};
    }

    private static int compare(long[] a, long[] b) {
        return a[0] != b[0] ? Long.compare(a[0], b[0]) : Long.compare(a[1], b[1]);
    }

    private static String now() {
        return format(System.currentTimeMillis());
    }

    private static String format(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    private static long parse(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    private static int parse(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return fallback;
        }
    }
}
