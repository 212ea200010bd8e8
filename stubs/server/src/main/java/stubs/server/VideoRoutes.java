/*
 * Part of the backend stand-in (see BackendServer): the gateway endpoints of the video jobs (the
 * video consult lists and their start are ConsultRoutes' lists of serviceType "video"): the calls
 * of a consult (send / connect / end / cancel, also the collaboration "cnop" ones, found by room),
 * the collaboration room handed to the other doctor, the video config, the bedside devices of the
 * wards, the split-screen admin sign-in, the inpatient departments and the group chat of a
 * multi-party consultation (its room). Seed keys: "video_inquiries" (video consults, joined into
 * "inquiries" with serviceType "video" at start), "video_beds", "video_depts", "video_configs",
 * "video_coApplies", "video_consultRooms" (of "worka_consultations"); kept at run time:
 * "video_calls", "video_adminLogins".
 */
package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import static stubs.server.BackendServer.fail;
import static stubs.server.BackendServer.ok;

public final class VideoRoutes {

    private VideoRoutes() {
    }

    /** An endpoint of a signed-in doctor (the session header names the staff record). */
    private interface StaffHandler {
        Object handle(JSONObject staff, JSONObject body);
    }

    static void register(final BackendServer s) {
        for (Object o : s.table("video_inquiries")) {
            ((JSONObject) o).put("serviceType", "video");
            s.table("inquiries").add(o);
        }
        s.data.remove("video_inquiries");

        staff(s, "api/ih/im/session/sendVideo", (me, b) -> sendVideo(s, me, b));
        staff(s, "api/ih/im/session/connectVideo", (me, b) -> callState(s, me, b, false, "connected"));
        staff(s, "api/ih/im/session/endVideo", (me, b) -> callState(s, me, b, false, "ended"));
        staff(s, "api/ih/im/session/cancelVideo", (me, b) -> callState(s, me, b, false, "cancelled"));
        staff(s, "cnop/api/ih/im/session/connectVideo", (me, b) -> callState(s, me, b, true, "connected"));
        staff(s, "cnop/api/ih/im/session/endVideo", (me, b) -> callState(s, me, b, true, "ended"));
        staff(s, "cnop/api/ih/im/session/cancelVideo", (me, b) -> callState(s, me, b, true, "cancelled"));
        staff(s, "zjjk-base/ih/config/getConfigContent", (me, b) -> videoConfig(s, me, b));
        staff(s, "ih/coApplyRec/sendVideo", (me, b) -> coApplySendVideo(s, me, b));
        staff(s, "ih/coQueue/get", (me, b) -> coApply(s, me, b.getString("applyId")));
        staff(s, "api/ih/other/bed/doctorQueryBedDeviceRlatList", (me, b) -> beds(s, me, b));
        s.route("api/conv/hbsxk/device/loginForAdmin", r -> {
            JSONObject me = CoreRoutes.loggedIn(s, r);
            return me == null ? fail("1000", CoreRoutes.EXPIRED_MESSAGE) : loginForAdmin(s, me, r.json(), "http://" + r.header("Host") + "/");
        });
        staff(s, "zjjk-ih/api/inquiry/in/patient/getInpatientDeptList", (me, b) -> depts(s, me, b));
        staff(s, "hbsxk-zjjk-ih-ms/api/ih/consultation/im/open", (me, b) -> consultationChat(s, me, b.getString("consultationId")));
        s.route("conv/device/admin", r -> adminPage(s, r.query.get("token")));
    }

    private static void staff(final BackendServer s, String path, final StaffHandler h) {
        s.route(path, r -> {
            JSONObject me = CoreRoutes.loggedIn(s, r);
            return me == null ? fail("1000", CoreRoutes.EXPIRED_MESSAGE) : h.handle(me, r.json());
        });
    }

    // ---- video consults ----

    private static JSONObject inquiry(BackendServer s, JSONObject me, String id) {
        JSONObject inquiry = CoreRoutes.find(s.table("inquiries"), "id", id);
        return inquiry != null && me.getString("id").equals(inquiry.getString("staffId")) ? inquiry : null;
    }

    // ---- calls ----

    /** The doctor calls the patient of a waiting or served consult (sessionId) into a room. */
    private static Object sendVideo(BackendServer s, JSONObject me, JSONObject b) {
        JSONObject inquiry = inquiry(s, me, b.getString("sessionId"));
        if (inquiry == null) {
            return fail("1", "问诊记录不存在");
        }
        int status = inquiry.getIntValue("status");
        if (status != ConsultRoutes.WAITING && status != ConsultRoutes.SERVING) {
            return fail("1", "该问诊已结束或已取消");
        }
        if (empty(b.getString("roomId"))) {
            return fail("1", "房间号不能为空");
        }
        JSONObject call = newCall(s, me, b.getString("roomId"));
        call.put("sessionId", b.getString("sessionId"));
        call.put("callType", b.getString("callType"));
        JSONObject data = new JSONObject(true);
        data.put("callId", call.getString("callId"));
        data.put("patientPhoto", inquiry.getString("patientPhoto"));
        return ok(data);
    }

    /**
     * A call of the doctor moves on: connected (only from calling), ended (from calling or
     * connected), cancelled (only while still calling). Consult calls are named by callId,
     * collaboration calls (cnop) by their room.
     */
    private static Object callState(BackendServer s, JSONObject me, JSONObject b, boolean cnop, String state) {
        JSONObject call = null;
        for (Object o : s.table("video_calls")) {
            JSONObject c = (JSONObject) o;
            boolean same = cnop ? c.getBooleanValue("cnop") && String.valueOf(b.getString("roomId")).equals(c.getString("roomId"))
                    : !c.getBooleanValue("cnop") && String.valueOf(b.getString("callId")).equals(c.getString("callId"));
            if (same && me.getString("id").equals(c.getString("staffId"))) {
                call = c;
            }
        }
        if (call == null) {
            return fail("1", "通话不存在");
        }
        String from = call.getString("state");
        boolean allowed = "connected".equals(state) ? "calling".equals(from)
                : "ended".equals(state) ? "calling".equals(from) || "connected".equals(from)
                : "calling".equals(from);
        if (!allowed) {
            return fail("1", "通话状态已变更");
        }
        call.put("state", state);
        call.put(state + "Time", now());
        return ok(null);
    }

    private static JSONObject newCall(BackendServer s, JSONObject me, String roomId) {
        JSONObject call = new JSONObject(true);
        call.put("callId", UUID.randomUUID().toString().replace("-", ""));
        call.put("staffId", me.getString("id"));
        call.put("roomId", roomId);
        call.put("state", "calling");
        call.put("callingTime", now());
        s.table("video_calls").add(call);
        return call;
    }

    /** The hospital's setting of a config code and key (e.g. video-inquiry / video-type). */
    private static Object videoConfig(BackendServer s, JSONObject me, JSONObject b) {
        for (Object o : s.table("video_configs")) {
            JSONObject c = (JSONObject) o;
            if (me.getString("orgCode").equals(c.getString("orgCode")) && String.valueOf(b.getString("configCode")).equals(c.getString("configCode"))
                    && String.valueOf(b.getString("configKey")).equals(c.getString("configKey"))) {
                return ok(c.getString("content"));
            }
        }
        return fail("1", "未找到配置");
    }

    // ---- collaboration ----

    /** The collaboration asked of this doctor (applyId) and its state. */
    private static Object coApply(BackendServer s, JSONObject me, String applyId) {
        JSONObject apply = CoreRoutes.find(s.table("video_coApplies"), "applyId", applyId);
        return apply == null || !me.getString("id").equals(apply.getString("staffId")) ? fail("1", "协作不存在") : ok(apply);
    }

    /** The doctor tells the other side of an accepted collaboration the room to join. */
    private static Object coApplySendVideo(BackendServer s, JSONObject me, JSONObject b) {
        JSONObject apply = CoreRoutes.find(s.table("video_coApplies"), "applyId", b.getString("applyId"));
        if (apply == null || !me.getString("id").equals(apply.getString("staffId"))) {
            return fail("1", "协作不存在");
        }
        if (!"1".equals(apply.getString("videoStatus")) || apply.getIntValue("status") >= 3) {
            return fail("1", "对方未同意视频通话或协作已结束");
        }
        if (empty(b.getString("roomId"))) {
            return fail("1", "房间号不能为空");
        }
        apply.put("roomId", b.getString("roomId"));
        newCall(s, me, b.getString("roomId")).put("cnop", true);
        return ok(null);
    }

    // ---- multi-party consultation ----

    /**
     * The group chat of a consultation (worka_consultations) the doctor applied for or was invited
     * to: its chat group, video room and state (video_consultRooms), patient and members.
     */
    private static Object consultationChat(BackendServer s, JSONObject me, String id) {
        JSONObject c = CoreRoutes.find(s.table("worka_consultations"), "id", id);
        JSONObject room = CoreRoutes.find(s.table("video_consultRooms"), "consultationId", id);
        if (c == null || room == null || !(me.getString("id").equals(c.getString("applyStaffId"))
                || c.getJSONArray("memberIds").contains(me.getString("id")))) {
            return fail("1", "会诊不存在");
        }
        JSONArray members = new JSONArray();
        for (Object staffId : c.getJSONArray("memberIds")) {
            JSONObject doctor = CoreRoutes.find(s.table("staff"), "id", String.valueOf(staffId));
            if (doctor != null) {
                JSONObject m = new JSONObject(true);
                m.put("staffName", doctor.getString("staffName"));
                m.put("photo", doctor.getString("photo"));
                members.add(m);
            }
        }
        JSONObject chat = new JSONObject(true);
        chat.put("id", id);
        chat.put("imGroupId", room.getString("imGroupId"));
        chat.put("roomId", room.getString("roomId"));
        chat.put("imStatus", room.getIntValue("imStatus"));
        chat.put("status", c.getIntValue("status"));
        chat.put("chatGroup", true);
        chat.put("applyStaffId", c.getString("applyStaffId"));
        chat.put("applyStaffName", c.getString("applyStaffName"));
        chat.put("patientName", c.getString("patientName"));
        chat.put("patientGender", c.getIntValue("patientGender"));
        chat.put("patientAge", c.getString("patientAge"));
        chat.put("memberList", members.toJSONString());
        return ok(chat);
    }

    // ---- bedside devices ----

    /** Beds with a bound device of the hospital: of the asked ward (deptId), else of the doctor's wards. */
    private static Object beds(BackendServer s, JSONObject me, JSONObject b) {
        String deptId = b.getString("deptId");
        JSONArray mine = me.getJSONArray("deptIds");
        List<Object> list = new ArrayList<>();
        for (Object o : s.table("video_beds")) {
            JSONObject bed = (JSONObject) o;
            String dept = bed.getString("deptCode");
            if (me.getString("orgCode").equals(bed.getString("orgCode"))
                    && (empty(deptId) ? mine != null && mine.contains(dept) : deptId.equals(dept))) {
                list.add(bed);
            }
        }
        return ok(BackendServer.page(list, parse(b.getString("pageIndex"), 1), parse(b.getString("pageSize"), 10)));
    }

    /** Signs the doctor in as the device admin and answers the admin page's address. */
    private static Object loginForAdmin(BackendServer s, JSONObject me, JSONObject b, String base) {
        if (!me.getString("id").equals(b.getString("staffId"))) {
            return fail("1", "无管理权限");
        }
        JSONObject login = new JSONObject(true);
        login.put("token", UUID.randomUUID().toString().replace("-", ""));
        login.put("staffId", me.getString("id"));
        login.put("platform", b.getString("platform"));
        s.table("video_adminLogins").add(login);
        return ok(base + "conv/device/admin?token=" + login.getString("token"));
    }

    /** The admin page of a signed-in admin: the devices of the doctor's wards. */
    private static Object adminPage(BackendServer s, String token) {
        JSONObject login = CoreRoutes.find(s.table("video_adminLogins"), "token", token);
        JSONObject me = login == null ? null : CoreRoutes.find(s.table("staff"), "id", login.getString("staffId"));
        if (me == null) {
            return "<html><body>登录已失效</body></html>";
        }
        StringBuilder html = new StringBuilder("<html><body><h3>").append(me.getString("staffName")).append("</h3><ul>");
        for (Object o : s.table("video_beds")) {
            JSONObject bed = (JSONObject) o;
            if (me.getJSONArray("deptIds") != null && me.getJSONArray("deptIds").contains(bed.getString("deptCode"))) {
                html.append("<li>").append(bed.getString("wardName")).append(' ').append(bed.getString("bedNo"))
                        .append(' ').append(bed.getString("deviceNo")).append("</li>");
            }
        }
        return html.append("</ul></body></html>").toString();
    }

    /** Inpatient departments of the hospital whose name holds the key or whose spell code holds it upper-cased. */
    private static Object depts(BackendServer s, JSONObject me, JSONObject b) {
        String key = b.getString("key") == null ? "" : b.getString("key");
        String orgCode = empty(b.getString("orgCode")) ? me.getString("orgCode") : b.getString("orgCode");
        JSONArray list = new JSONArray();
        for (Object o : s.table("video_depts")) {
            JSONObject d = (JSONObject) o;
            if (orgCode.equals(d.getString("orgCode"))
                    && (d.getString("deptName").contains(key) || d.getString("spellCode").contains(key.toUpperCase()))) {
                list.add(d);
            }
        }
        return ok(list);
    }

    private static boolean empty(String v) {
        return v == null || v.isEmpty();
    }

    private static int parse(String v, int dflt) {
        try {
            return Integer.parseInt(v);
        } catch (Exception e) {
            return dflt;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
