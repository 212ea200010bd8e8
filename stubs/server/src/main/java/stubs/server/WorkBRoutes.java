/*
 * Part of the backend stand-in (see BackendServer): the gateway endpoints of the doctor's work
 * screens B: managed patients (my / team patients, patient home, revisit reminder, tags set on a
 * patient), follow-up plans (dictionaries, templates, questionnaires, plan records), teams and the
 * staff list, and the Me tab (fans, profile save, QR card, settings, password and phone change,
 * account cancellation, education viewing log), plus the files an H5 page links to.
 * Seed keys: "workb_patients", "workb_patientRlats", "workb_staff" (colleagues without a login),
 * "workb_teams", "workb_followDicts", "workb_followTemplates", "workb_questions",
 * "workb_followRecs", "workb_eduMedia", "workb_eduLogs", "workb_files"; kept at run time:
 * "workb_settings", "workb_phoneChecks", "workb_cancellations". Tag names come from "home_tags",
 * fans from "fans" (HomeRoutes).
 */
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

import static stubs.server.BackendServer.fail;
import static stubs.server.BackendServer.ok;
import static stubs.server.CoreRoutes.find;

public final class WorkBRoutes {

    private static final String PATIENT = "ih-ms/ih/api/org/patientstaffrlat/";
    private static final String FOLLOW = "zjjk-ih/api/ih/follow/up/";
    private static final String TEAM = "zjjk-ih/ih/api/inquiry/";

    private WorkBRoutes() {
    }

    /** An endpoint of a signed-in doctor (the session header names the staff record). */
    private interface StaffHandler {
        Object handle(JSONObject me, JSONObject body) throws Exception;
    }

    static void register(final BackendServer s) {
        // patients
        staff(s, PATIENT + "getList", (me, b) -> patientPage(s, b, rlatsOf(s, Collections.singleton(or(b.getString("staffId"), me.getString("id"))))));
        staff(s, "zjjk-ih/ih/api/org/patientstaffrlat/getStaffTeamList", (me, b) -> patientPage(s, b, rlatsOf(s, teammates(s, or(b.getString("staffId"), me.getString("id"))))));
        staff(s, PATIENT + "delete", (me, b) -> deleteRlat(s, me, b.getString("id")));
        staff(s, PATIENT + "patientHome", (me, b) -> patientHome(s, me, b));
        staff(s, PATIENT + "patientHomeDetail", (me, b) -> patientHome(s, me, b));
        staff(s, "ih/api/org/patientstaffrlat/getRevisitRemind", (me, b) -> getRemind(s, b));
        staff(s, "ih/api/org/patientstaffrlat/setRevisitRemind", (me, b) -> setRemind(s, me, b));
        staff(s, "ih-ms/ih/api/org/staff/patient/tag/rlat/setTag", (me, b) -> setTag(s, me, b));
        // follow-up plans
        staff(s, FOLLOW + "dict/getListByStaff", (me, b) -> ok(BackendServer.page(rows(s, "workb_followDicts", me, "dictName", b.getString("dictName")), 1, 1000)));
        staff(s, FOLLOW + "followup/template/getListByStaff", (me, b) -> templates(s, me, b));
        staff(s, FOLLOW + "question/getListByStaff", (me, b) -> questions(s, me, b));
        staff(s, FOLLOW + "followup/template/get", (me, b) -> template(s, me, b.getString("id")));
        staff(s, FOLLOW + "followup/rec/getList", (me, b) -> planPage(s, b));
        staff(s, FOLLOW + "followup/rec/get", (me, b) -> {
            JSONObject rec = find(s.table("workb_followRecs"), "id", b.getString("id"));
            return rec == null ? fail("1", "随访计划不存在") : ok(recView(rec));
        });
        staff(s, FOLLOW + "followup/rec/save", (me, b) -> savePlan(s, me, b));
        staff(s, FOLLOW + "followup/rec/delete", (me, b) -> deletePlan(s, b.getString("id")));
        staff(s, FOLLOW + "followup/rec/endFollowUp", (me, b) -> endPlan(s, b));
        staff(s, FOLLOW + "followup/question/remind", (me, b) -> remind(s, b.getString("id")));
        // teams and the staff list
        staff(s, TEAM + "staffteamdict/getList", (me, b) -> teamPage(s, me, b, null));
        staff(s, TEAM + "staffteamdict/selectTeam", (me, b) -> teamPage(s, me, b, b.getString("staffId")));
        staff(s, TEAM + "staffteamdict/getById", (me, b) -> teamDetail(s, b.getString("id")));
        staff(s, TEAM + "staffteamdict/create", (me, b) -> saveTeam(s, me, b));
        staff(s, TEAM + "staffteamrlat/deleteByTeamIdAndStaffId", (me, b) -> leaveTeam(s, b.getString("teamId"), b.getString("staffId")));
        staff(s, TEAM + "staffteamrlat/staffMoveToTeam", (me, b) -> moveToTeams(s, b));
        staff(s, "zjjk-base/ih/staff/getList", (me, b) -> staffPage(s, me, b));
        // Me
        staff(s, "zjjk-base/api/user/focus/myFans", (me, b) -> fans(s, me, b));
        staff(s, "ih-ms/ih/staff/save", (me, b) -> saveStaff(s, me, b));
        staff(s, "ih-ms/ih/staff/qrCode", (me, b) -> qrCode(s, me));
        staff(s, "user-ms/user/setting/get", (me, b) -> ok(setting(s, me)));
        staff(s, "user-ms/user/setting/save", (me, b) -> {
            setting(s, me).put("pushNoDisturb", "0".equals(b.getString("pushNoDisturb")) ? 0 : 1);
            return ok(true);
        });
        staff(s, "user-ms/user/updatePwd", (me, b) -> updatePwd(s, me, b));
        staff(s, "user-ms/user/unbindMobile", (me, b) -> unbindMobile(s, me, b));
        staff(s, "user-ms/user/swapMobile", (me, b) -> swapMobile(s, me, b));
        staff(s, "zjjk-base/ih/api/staff/cancelAccount", (me, b) -> cancelAccount(s, me));
        staff(s, "zjjk-ih/api/ih/edu/media/log/queryHistory", (me, b) -> eduHistory(s, me));
        staff(s, "zjjk-ih/api/ih/edu/media/log/start", (me, b) -> eduStart(s, me, b));
        staff(s, "zjjk-ih/api/ih/edu/media/log/hbt", (me, b) -> eduBeat(s, me, b));
        staff(s, "zjjk-ih/api/ih/edu/media/log/finish", (me, b) -> eduFinish(s, me, b));
        // the files H5 pages link to (FileDisplayLibActivity downloads them)
        for (Object o : s.table("workb_files")) {
            final JSONObject file = (JSONObject) o;
            s.route("workb/files/" + file.getString("name"), r -> pdf(file.getString("text")));
        }
    }

    private static void staff(final BackendServer s, String path, final StaffHandler h) {
        s.route(path, r -> {
            JSONObject me = CoreRoutes.loggedIn(s, r);
            return me == null ? fail("1000", CoreRoutes.EXPIRED_MESSAGE) : h.handle(me, r.json());
        });
    }

    // ---- patients ----

    /** The doctors who share a team with staffId (staffId itself not included). */
    private static Set<String> teammates(BackendServer s, String staffId) {
        Set<String> ids = new LinkedHashSet<>();
        for (Object o : s.table("workb_teams")) {
            List<String> members = members((JSONObject) o);
            if (members.contains(staffId)) {
                ids.addAll(members);
            }
        }
        ids.remove(staffId);
        return ids;
    }

    private static List<JSONObject> rlatsOf(BackendServer s, Set<String> staffIds) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : s.table("workb_patientRlats")) {
            JSONObject rlat = (JSONObject) o;
            if (staffIds.contains(rlat.getString("staffId"))) {
                list.add(rlat);
            }
        }
        return list;
    }

    /**
     * Filters by a name fragment and by tags (comma-joined ids; a patient with any of them matches,
     * "0" matches a patient without tags), then pages.
     */
    private static Object patientPage(BackendServer s, JSONObject b, List<JSONObject> rlats) {
        String name = b.getString("patientName");
        List<String> tags = split(b.getString("tagList"));
        List<Object> list = new ArrayList<>();
        for (JSONObject rlat : rlats) {
            JSONObject patient = find(s.table("workb_patients"), "id", rlat.getString("patientId"));
            List<String> own = tagIds(s, rlat);
            boolean tagged = tags.isEmpty() || (own.isEmpty() && tags.contains("0"));
            for (String t : own) {
                tagged |= tags.contains(t);
            }
            if (patient == null || !tagged || (name != null && !patient.getString("patientName").contains(name))) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            row.put("id", rlat.getString("id"));
            row.put("patientId", patient.getString("id"));
            row.put("patientName", patient.getString("patientName"));
            row.put("patientGender", patient.getIntValue("patientGender"));
            row.put("patientBirthday", patient.getString("patientBirthday"));
            row.put("patientPhoto", patient.getString("patientPhoto"));
            List<String> names = new ArrayList<>();
            for (JSONObject tag : tags(s, own)) {
                names.add(tag.getString("tagName"));
            }
            row.put("tagList", names);
            row.put("staffId", rlat.getString("staffId"));
            row.put("orgCode", rlat.getString("orgCode"));
            list.add(row);
        }
        return ok(BackendServer.page(list, parse(b.getString("pageIndex"), 1), parse(b.getString("pageSize"), 10)));
    }

    /** The tag ids set on a patient that still exist (a deleted tag drops out). */
    private static List<String> tagIds(BackendServer s, JSONObject rlat) {
        List<String> ids = new ArrayList<>();
        for (JSONObject tag : tags(s, rlat.getJSONArray("tagIds") == null ? new ArrayList<String>() : rlat.getJSONArray("tagIds").toJavaList(String.class))) {
            ids.add(tag.getString("id"));
        }
        return ids;
    }

    private static List<JSONObject> tags(BackendServer s, List<String> ids) {
        List<JSONObject> list = new ArrayList<>();
        for (String id : ids) {
            JSONObject tag = find(s.table("home_tags"), "id", id);
            if (tag != null) {
                list.add(tag);
            }
        }
        return list;
    }

    private static Object deleteRlat(BackendServer s, JSONObject me, String id) {
        JSONObject rlat = find(s.table("workb_patientRlats"), "id", id);
        if (rlat == null || !me.getString("id").equals(rlat.getString("staffId"))) {
            return fail("1", "未找到该患者的管理关系");
        }
        s.table("workb_patientRlats").remove(rlat);
        return ok(true);
    }

    private static JSONObject rlat(BackendServer s, String staffId, String patientId) {
        for (Object o : s.table("workb_patientRlats")) {
            JSONObject rlat = (JSONObject) o;
            if (rlat.getString("staffId").equals(staffId) && rlat.getString("patientId").equals(patientId)) {
                return rlat;
            }
        }
        return null;
    }

    /** A patient of the doctor, or of a teammate (read from the team patient list). */
    private static Object patientHome(BackendServer s, JSONObject me, JSONObject b) {
        String staffId = or(b.getString("staffId"), me.getString("id"));
        JSONObject rlat = rlat(s, staffId, b.getString("patientId"));
        JSONObject patient = rlat == null ? null : find(s.table("workb_patients"), "id", rlat.getString("patientId"));
        if (patient == null || (!staffId.equals(me.getString("id")) && !teammates(s, me.getString("id")).contains(staffId))) {
            return fail("1", "未找到该患者");
        }
        JSONObject data = new JSONObject(true);
        data.put("manageId", rlat.getString("id"));
        data.put("patientName", patient.getString("patientName"));
        data.put("patientAge", age(patient.getString("patientBirthday")) + "岁");
        data.put("patientGender", patient.getIntValue("patientGender"));
        data.put("patientMobile", patient.getString("patientMobile"));
        data.put("patientPhoto", patient.getString("patientPhoto"));
        JSONArray tagList = new JSONArray();
        for (JSONObject tag : tags(s, tagIds(s, rlat))) {
            JSONObject t = new JSONObject(true);
            t.put("id", tag.getString("id"));
            t.put("tagName", tag.getString("tagName"));
            tagList.add(t);
        }
        data.put("tagList", tagList);
        return ok(data);
    }

    private static Object getRemind(BackendServer s, JSONObject b) {
        JSONObject rlat = rlat(s, b.getString("staffId"), b.getString("patientId"));
        if (rlat == null) {
            return fail("1", "未找到该患者的管理关系");
        }
        JSONObject data = new JSONObject(true);
        for (String key : Arrays.asList("revisitRemindAdvanceDay", "revisitRemindType", "revisitRemindContent")) {
            data.put(key, rlat.getString(key));
        }
        return ok(data);
    }

    /** Remind 1..7 days ahead, by SMS ("2") or service notice ("1", which needs its text). */
    private static Object setRemind(BackendServer s, JSONObject me, JSONObject b) {
        JSONObject rlat = find(s.table("workb_patientRlats"), "id", b.getString("manageId"));
        int day = parse(b.getString("revisitRemindAdvanceDay"), 0);
        String type = b.getString("revisitRemindType");
        String content = b.getString("revisitRemindContent");
        if (rlat == null || !me.getString("id").equals(rlat.getString("staffId"))) {
            return fail("1", "未找到该患者的管理关系");
        }
        if (day < 1 || day > 7) {
            return fail("1", "提前天数须为1~7天");
        }
        if (!"1".equals(type) && !"2".equals(type)) {
            return fail("1", "提醒方式错误");
        }
        if ("1".equals(type) && (content == null || content.trim().isEmpty())) {
            return fail("1", "请输入服务通知内容");
        }
        rlat.put("revisitRemindAdvanceDay", String.valueOf(day));
        rlat.put("revisitRemindType", type);
        rlat.put("revisitRemindContent", "1".equals(type) ? content.trim() : null);
        return ok(true);
    }

    /** Sets the tags of the doctor's patient: the org's system tags and the doctor's own ones. */
    private static Object setTag(BackendServer s, JSONObject me, JSONObject b) {
        JSONObject rlat = rlat(s, or(b.getString("staffId"), me.getString("id")), b.getString("patientId"));
        if (rlat == null || !me.getString("id").equals(rlat.getString("staffId"))) {
            return fail("1", "未找到该患者的管理关系");
        }
        JSONArray ids = new JSONArray();
        for (String id : split(b.getString("tagIdList"))) {
            JSONObject tag = find(s.table("home_tags"), "id", id);
            boolean visible = tag != null && ("1".equals(tag.getString("tagType"))
                    ? me.getString("orgCode").equals(tag.getString("orgCode")) : me.getString("id").equals(tag.getString("staffId")));
            if (!visible) {
                return fail("1", "标签不存在");
            }
            if (!ids.contains(id)) {
                ids.add(id);
            }
        }
        rlat.put("tagIds", ids);
        return ok(true);
    }

    // ---- follow-up plans ----

    /** The org's rows of a table whose field equals value (all of them when value is null). */
    private static List<Object> rows(BackendServer s, String table, JSONObject me, String field, String value) {
        List<Object> list = new ArrayList<>();
        for (Object o : s.table(table)) {
            JSONObject row = (JSONObject) o;
            if (me.getString("orgCode").equals(row.getString("orgCode")) && (value == null || value.equals(row.getString(field)))) {
                list.add(row);
            }
        }
        return list;
    }

    /** Templates of a plan type ("0": those of no listed type), by a name fragment. */
    private static Object templates(BackendServer s, JSONObject me, JSONObject b) {
        String type = b.getString("followUpTypeId");
        String name = b.getString("followUpName");
        List<Object> list = new ArrayList<>();
        for (Object o : rows(s, "workb_followTemplates", me, null, null)) {
            JSONObject t = (JSONObject) o;
            String typeId = t.getString("followUpTypeId");
            boolean typed = type == null || type.isEmpty() || type.equals(typeId)
                    || ("0".equals(type) && find(s.table("workb_followDicts"), "id", typeId) == null);
            if (typed && (name == null || t.getString("followUpName").contains(name))) {
                JSONObject row = new JSONObject(true);
                row.put("id", t.getString("id"));
                row.put("followUpName", t.getString("followUpName"));
                row.put("intro", t.getString("intro"));
                row.put("orgCode", t.getString("orgCode"));
                list.add(row);
            }
        }
        return ok(BackendServer.page(list, parse(b.getString("pageIndex"), 1), parse(b.getString("pageSize"), 10)));
    }

    private static Object questions(BackendServer s, JSONObject me, JSONObject b) {
        String type = b.getString("questionTypeId");
        String name = b.getString("questionName");
        List<Object> list = new ArrayList<>();
        for (Object o : rows(s, "workb_questions", me, null, null)) {
            JSONObject q = (JSONObject) o;
            if ((type == null || type.isEmpty() || type.equals(q.getString("questionTypeId")))
                    && (name == null || q.getString("questionName").contains(name))) {
                list.add(q);
            }
        }
        return ok(BackendServer.page(list, parse(b.getString("pageIndex"), 1), parse(b.getString("pageSize"), 10)));
    }

    /** A template as a plan to fill in: not started, no start date, its visits copied. */
    private static Object template(BackendServer s, JSONObject me, String id) {
        JSONObject t = find(s.table("workb_followTemplates"), "id", id);
        if (t == null || !me.getString("orgCode").equals(t.getString("orgCode"))) {
            return fail("1", "随访模板不存在");
        }
        JSONObject data = new JSONObject(true);
        data.put("id", t.getString("id"));
        data.put("templateId", t.getString("id"));
        data.put("status", 0);
        data.put("followUpName", t.getString("followUpName"));
        data.put("intro", t.getString("intro"));
        data.put("startDate", "");
        data.put("detailList", JSON.parseArray(t.getJSONArray("detailList").toJSONString()));
        return ok(data);
    }

    private static Object planPage(BackendServer s, JSONObject b) {
        String staffId = b.getString("staffId");
        String status = b.getString("status");
        List<Object> list = new ArrayList<>();
        for (Object o : s.table("workb_followRecs")) {
            JSONObject rec = (JSONObject) o;
            if (!rec.getString("patientId").equals(b.getString("patientId")) || (staffId != null && !staffId.equals(rec.getString("staffId")))) {
                continue;
            }
            JSONObject view = recView(rec);
            if (status != null && !status.isEmpty() && !status.equals(view.getString("status"))) {
                continue;
            }
            int finished = 0;
            for (Object d : view.getJSONArray("detailList")) {
                finished += ((JSONObject) d).getIntValue("status") == 9 ? 1 : 0;
            }
            JSONObject row = new JSONObject(true);
            for (String key : Arrays.asList("id", "status", "followUpName", "intro", "startDate")) {
                row.put(key, view.get(key));
            }
            row.put("finishDetailCount", finished);
            row.put("totalDetailCount", view.getJSONArray("detailList").size());
            list.add(row);
        }
        Collections.reverse(list);
        return ok(BackendServer.page(list, parse(b.getString("pageIndex"), 1), parse(b.getString("pageSize"), 10)));
    }

    /**
     * A plan record as of today: 0 not started (start date ahead), 1 going on, 9 ended. A visit
     * whose date has come is started (1), its contents wait to be filled in (1) and get an id;
     * a visit whose contents are all done (9) is done (9).
     */
    private static JSONObject recView(JSONObject rec) {
        String today = day(new Date());
        boolean ended = rec.getBooleanValue("ended");
        String start = rec.getString("startDate");
        rec.put("status", ended ? 9 : (start != null && start.substring(0, 10).compareTo(today) <= 0 ? 1 : 0));
        for (Object d : rec.getJSONArray("detailList")) {
            JSONObject detail = (JSONObject) d;
            String date = detail.getString("planFollowUpDate");
            boolean begun = date != null && !date.isEmpty() && date.substring(0, 10).compareTo(today) <= 0;
            boolean allDone = begun;
            JSONArray questions = detail.getJSONArray("questionList");
            for (Object q : questions == null ? new JSONArray() : questions) {
                JSONObject question = (JSONObject) q;
                if (begun && question.getIntValue("status") == 0) {
                    question.put("status", 1);
                    question.put("id", "fq-" + UUID.randomUUID().toString().replace("-", "").substring(0, 12));
                }
                allDone &= question.getIntValue("status") == 9;
            }
            detail.put("status", allDone ? 9 : (begun ? 1 : 0));
        }
        JSONObject view = JSON.parseObject(rec.toJSONString());
        view.put("status", rec.getIntValue("status"));
        return view;
    }

    /** Saves a new plan for a patient of the doctor, or the changes of one not yet ended. */
    private static Object savePlan(BackendServer s, JSONObject me, JSONObject b) {
        String name = b.getString("followUpName");
        String start = b.getString("startDate");
        JSONArray details = b.getJSONArray("detailList");
        if (name == null || name.trim().isEmpty()) {
            return fail("1", "请填写随访计划名称");
        }
        if (start == null || start.isEmpty()) {
            return fail("1", "请选择随访计划开始时间");
        }
        if (details == null || details.isEmpty()) {
            return fail("1", "随访内容不允许为空");
        }
        for (Object d : details) {
            if (((JSONObject) d).getJSONArray("questionList") == null) {
                return fail("1", "随访内容不允许为空");
            }
        }
        String id = b.getString("id");
        JSONObject rec;
        if (id == null || id.isEmpty()) {
            if (rlat(s, me.getString("id"), b.getString("patientId")) == null) {
                return fail("1", "未找到该患者的管理关系");
            }
            if (start.substring(0, Math.min(10, start.length())).compareTo(day(new Date())) < 0) {
                return fail("1", "不能选择过去的时间");
            }
            rec = new JSONObject(true);
            rec.put("id", "rec-" + UUID.randomUUID().toString().replace("-", "").substring(0, 12));
            rec.put("orgCode", me.getString("orgCode"));
            rec.put("patientId", b.getString("patientId"));
            rec.put("staffId", me.getString("id"));
            rec.put("templateId", b.getString("templateId"));
            s.table("workb_followRecs").add(rec);
        } else {
            rec = find(s.table("workb_followRecs"), "id", id);
            if (rec == null || rec.getBooleanValue("ended")) {
                return fail("1", rec == null ? "随访计划不存在" : "随访计划已提前结束");
            }
        }
        rec.put("followUpName", name.trim());
        rec.put("intro", b.getString("intro"));
        rec.put("startDate", start.substring(0, Math.min(10, start.length())) + " 00:00:00");
        JSONArray kept = new JSONArray();
        for (Object d : details) {
            JSONObject detail = (JSONObject) d;
            JSONObject row = new JSONObject(true);
            String date = detail.getString("planFollowUpDate");
            row.put("planFollowUpDate", date == null || date.isEmpty() ? date : date.substring(0, Math.min(10, date.length())) + " 00:00:00");
            for (String key : Arrays.asList("timeLong", "timeType", "remark")) {
                row.put(key, detail.get(key));
            }
            JSONArray questions = new JSONArray();
            for (Object q : detail.getJSONArray("questionList")) {
                JSONObject question = (JSONObject) q;
                JSONObject item = new JSONObject(true);
                for (String key : Arrays.asList("id", "type", "status", "questionTemplateId", "questionTemplateName", "remindContent", "remindCount")) {
                    item.put(key, question.get(key));
                }
                questions.add(item);
            }
            row.put("questionList", questions);
            kept.add(row);
        }
        rec.put("detailList", kept);
        return ok(rec.getString("id"));
    }

    private static Object deletePlan(BackendServer s, String id) {
        JSONObject rec = find(s.table("workb_followRecs"), "id", id);
        if (rec == null) {
            return fail("1", "随访计划不存在");
        }
        if (recView(rec).getIntValue("status") != 0) {
            return fail("1", "随访计划已开始，不能删除");
        }
        s.table("workb_followRecs").remove(rec);
        return ok(true);
    }

    private static Object endPlan(BackendServer s, JSONObject b) {
        JSONObject rec = find(s.table("workb_followRecs"), "id", b.getString("id"));
        String reason = b.getString("endReason");
        if (rec == null || recView(rec).getIntValue("status") != 1) {
            return fail("1", "只能结束进行中的随访计划");
        }
        if (reason == null || reason.trim().isEmpty()) {
            return fail("1", "请输入结束原因");
        }
        rec.put("ended", true);
        rec.put("endReason", reason.trim());
        rec.put("endDate", day(new Date()));
        return ok(true);
    }

    /** Reminds the patient to fill in a started questionnaire. */
    private static Object remind(BackendServer s, String id) {
        for (Object o : s.table("workb_followRecs")) {
            for (Object d : ((JSONObject) o).getJSONArray("detailList")) {
                for (Object q : ((JSONObject) d).getJSONArray("questionList")) {
                    JSONObject question = (JSONObject) q;
                    if (id != null && id.equals(question.getString("id")) && question.getIntValue("status") == 1) {
                        question.put("remindCount", question.getIntValue("remindCount") + 1);
                        return ok(true);
                    }
                }
            }
        }
        return fail("1", "该问卷无需提醒");
    }

    // ---- teams ----

    private static List<String> members(JSONObject team) {
        JSONArray ids = team.getJSONArray("staffIds");
        return ids == null ? new ArrayList<String>() : ids.toJavaList(String.class);
    }

    /** Teams of a department; with staffId, only those the doctor is not in (to move into). */
    private static Object teamPage(BackendServer s, JSONObject me, JSONObject b, String notIn) {
        String name = b.getString("teamName");
        List<Object> list = new ArrayList<>();
        for (Object o : rows(s, "workb_teams", me, "deptId", b.getString("deptId"))) {
            JSONObject team = (JSONObject) o;
            if ((name == null || team.getString("teamName").contains(name)) && (notIn == null || !members(team).contains(notIn))) {
                JSONObject row = new JSONObject(true);
                row.put("id", team.getString("id"));
                row.put("teamName", team.getString("teamName"));
                row.put("deptId", team.getString("deptId"));
                list.add(row);
            }
        }
        return ok(BackendServer.page(list, parse(b.getString("pageIndex"), 1), parse(b.getString("pageSize"), 10)));
    }

    private static Object teamDetail(BackendServer s, String id) {
        JSONObject team = find(s.table("workb_teams"), "id", id);
        if (team == null) {
            return fail("1", "团队不存在");
        }
        JSONObject data = new JSONObject(true);
        data.put("id", team.getString("id"));
        data.put("deptId", team.getString("deptId"));
        data.put("teamName", team.getString("teamName"));
        JSONArray list = new JSONArray();
        for (String staffId : members(team)) {
            JSONObject doctor = doctor(s, staffId);
            if (doctor != null) {
                list.add(doctorView(s, doctor));
            }
        }
        data.put("staffTeamRlatList", list);
        return ok(data);
    }

    /** Creates a team (no id) or saves its name and members; a name is unique in its department. */
    private static Object saveTeam(BackendServer s, JSONObject me, JSONObject b) {
        String id = b.getString("id");
        String name = b.getString("teamName");
        String deptId = b.getString("deptId");
        if (name == null || name.trim().isEmpty()) {
            return fail("1", "请输入团队名称");
        }
        JSONObject team = id == null || id.isEmpty() ? null : find(s.table("workb_teams"), "id", id);
        if (id != null && !id.isEmpty() && team == null) {
            return fail("1", "团队不存在");
        }
        deptId = team == null ? deptId : team.getString("deptId");
        if (deptId == null || deptId.isEmpty()) {
            return fail("1", "请选择所属科室");
        }
        for (Object o : rows(s, "workb_teams", me, "deptId", deptId)) {
            JSONObject other = (JSONObject) o;
            if (other != team && other.getString("teamName").equals(name.trim())) {
                return fail("1", "该科室已有同名团队");
            }
        }
        JSONArray staffIds = new JSONArray();
        for (String staffId : split(b.getString("staffIds"))) {
            if (doctor(s, staffId) == null) {
                return fail("1", "医生不存在");
            }
            if (!staffIds.contains(staffId)) {
                staffIds.add(staffId);
            }
        }
        if (team == null) {
            team = new JSONObject(true);
            team.put("id", "team-" + UUID.randomUUID().toString().replace("-", "").substring(0, 12));
            team.put("orgCode", me.getString("orgCode"));
            team.put("deptId", deptId);
            s.table("workb_teams").add(team);
        }
        team.put("teamName", name.trim());
        team.put("staffIds", staffIds);
        return ok(team.getString("id"));
    }

    private static Object leaveTeam(BackendServer s, String teamId, String staffId) {
        JSONObject team = find(s.table("workb_teams"), "id", teamId);
        if (team == null || !members(team).contains(staffId)) {
            return fail("1", "该医生不在此团队中");
        }
        team.getJSONArray("staffIds").remove(staffId);
        return ok(true);
    }

    /** Moves a doctor out of the current team into the chosen ones. */
    private static Object moveToTeams(BackendServer s, JSONObject b) {
        String staffId = b.getString("staffId");
        List<String> targets = split(b.getString("newTeamIds"));
        if (targets.isEmpty()) {
            return fail("1", "请选择移入的团队");
        }
        for (String id : targets) {
            if (find(s.table("workb_teams"), "id", id) == null) {
                return fail("1", "团队不存在");
            }
        }
        Object left = leaveTeam(s, b.getString("currentTeamId"), staffId);
        if (!"0".equals(((JSONObject) left).getString("code"))) {
            return left;
        }
        for (String id : targets) {
            JSONObject team = find(s.table("workb_teams"), "id", id);
            if (!members(team).contains(staffId)) {
                team.getJSONArray("staffIds").add(staffId);
            }
        }
        return ok(true);
    }

    /** A doctor of the hospital: one with a login ("staff") or a colleague ("workb_staff"). */
    private static JSONObject doctor(BackendServer s, String id) {
        JSONObject d = find(s.table("staff"), "id", id);
        return d != null ? d : find(s.table("workb_staff"), "id", id);
    }

    private static JSONObject doctorView(BackendServer s, JSONObject d) {
        JSONObject row = new JSONObject(true);
        row.put("id", d.getString("id"));
        row.put("staffName", d.getString("staffName"));
        row.put("titleName", d.getString("titleName"));
        JSONObject org = find(s.table("orgs"), "orgCode", d.getString("orgCode"));
        JSONArray deptIds = d.getJSONArray("deptIds");
        JSONObject dept = org == null || deptIds == null || deptIds.isEmpty() ? null : find(org.getJSONArray("depts"), "id", deptIds.getString(0));
        row.put("deptName", dept == null ? "" : dept.getString("deptName"));
        row.put("gender", d.getIntValue("gender"));
        row.put("photo", d.getString("photo"));
        return row;
    }

    /** Doctors of the org by department, name fragment and type (status "1": in service). */
    private static Object staffPage(BackendServer s, JSONObject me, JSONObject b) {
        String deptId = b.getString("deptId");
        String name = b.getString("staffName");
        String type = b.getString("type");
        List<Object> list = new ArrayList<>();
        List<Object> all = new ArrayList<>(s.table("staff"));
        all.addAll(s.table("workb_staff"));
        for (Object o : all) {
            JSONObject d = (JSONObject) o;
            JSONArray deptIds = d.getJSONArray("deptIds");
            if (me.getString("orgCode").equals(d.getString("orgCode")) && !d.getBooleanValue("cancelled")
                    && (deptId == null || deptId.isEmpty() || (deptIds != null && deptIds.contains(deptId)))
                    && (name == null || d.getString("staffName").contains(name))
                    && (type == null || type.isEmpty() || type.equals(d.getString("type")))) {
                list.add(doctorView(s, d));
            }
        }
        return ok(BackendServer.page(list, parse(b.getString("pageIndex"), 1), parse(b.getString("pageSize"), 10)));
    }

    // ---- Me ----

    /** Users who follow the doctor, newest first, with what the patient record tells of them. */
    private static Object fans(BackendServer s, JSONObject me, JSONObject b) {
        List<Object> list = new ArrayList<>();
        for (Object o : s.table("fans")) {
            JSONObject fan = (JSONObject) o;
            if (!me.getString("id").equals(fan.getString("staffId"))) {
                continue;
            }
            JSONObject patient = find(s.table("workb_patients"), "id", fan.getString("userId"));
            JSONObject row = new JSONObject(true);
            row.put("userName", fan.getString("userName"));
            row.put("userGender", patient == null ? 0 : patient.getIntValue("patientGender"));
            row.put("userAge", patient == null ? "" : age(patient.getString("patientBirthday")) + "岁");
            row.put("userPortrait", patient == null ? "" : patient.getString("patientPhoto"));
            row.put("createTime", fan.getString("createTime"));
            list.add(row);
        }
        Collections.sort(list, (x, y) -> ((JSONObject) y).getString("createTime").compareTo(((JSONObject) x).getString("createTime")));
        return ok(BackendServer.page(list, parse(b.getString("pageIndex"), 1), parse(b.getString("pageSize"), 10)));
    }

    /** Saves the doctor's introduction and skills; answers the staff record as sign-in gives it. */
    private static Object saveStaff(BackendServer s, JSONObject me, JSONObject b) {
        if (!me.getString("id").equals(b.getString("id"))) {
            return fail("1", "只能修改本人资料");
        }
        for (String key : Arrays.asList("intro", "skill")) {
            String value = b.getString(key);
            if (value != null && value.length() > 500) {
                return fail("1", "内容不能超过500字");
            }
            if (value != null) {
                me.put(key, value);
            }
        }
        JSONObject data = new JSONObject(true);
        data.putAll(me);
        data.remove("deptIds");
        data.put("orgInfo", find(s.table("orgs"), "orgCode", me.getString("orgCode")));
        return ok(data);
    }

    /** The doctor's QR card image: a QR code of the doctor's page, served as a PNG. */
    private static Object qrCode(BackendServer s, JSONObject me) throws Exception {
        final String path = "workb/qrcode/" + me.getString("id") + ".png";
        String text = "doctor/home?staffId=" + me.getString("id") + "&orgCode=" + me.getString("orgCode");
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) {
                img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        final byte[] png = out.toByteArray();
        s.route(path, r -> png);
        return ok(path);
    }

    private static JSONObject setting(BackendServer s, JSONObject me) {
        JSONObject row = find(s.table("workb_settings"), "userId", me.getString("userId"));
        if (row == null) {
            row = new JSONObject(true);
            row.put("userId", me.getString("userId"));
            row.put("pushNoDisturb", 0);
            s.table("workb_settings").add(row);
        }
        return row;
    }

    private static JSONObject account(BackendServer s, JSONObject me) {
        return find(s.table("accounts"), "staffId", me.getString("id"));
    }

    private static Object updatePwd(BackendServer s, JSONObject me, JSONObject b) {
        JSONObject account = account(s, me);
        String now = b.getString("now");
        if (account == null || !account.getString("mobile").equals(b.getString("oid"))) {
            return fail("1", "账号错误");
        }
        if (!account.getString("password").equals(b.getString("original"))) {
            return fail("1", "原密码错误");
        }
        if (now == null || now.length() < 8 || now.length() > 16) {
            return fail("1", "请输入8~16字母数字符号组合");
        }
        if (now.equals(b.getString("original"))) {
            return fail("1", "新密码不能与原密码相同");
        }
        account.put("password", now);
        account.put("needUpdatePassword", false);
        return ok(true);
    }

    /** Proves the doctor owns the current number (SMS code "swapMobileByOld", or the password). */
    private static Object unbindMobile(BackendServer s, JSONObject me, JSONObject b) {
        JSONObject account = account(s, me);
        if (account == null || !account.getString("mobile").equals(b.getString("mobile"))) {
            return fail("1", "手机号错误");
        }
        boolean proved = "1".equals(b.getString("type"))
                ? account.getString("password").equals(b.getString("password"))
                : CoreRoutes.useCaptcha(s, account.getString("mobile"), "swapMobileByOld", b.getString("captcha"));
        if (!proved) {
            return fail("1", "1".equals(b.getString("type")) ? "密码错误" : CoreRoutes.BAD_CAPTCHA_MESSAGE);
        }
        JSONObject check = new JSONObject(true);
        check.put("staffId", me.getString("id"));
        check.put("mobile", account.getString("mobile"));
        s.table("workb_phoneChecks").add(check);
        return ok(true);
    }

    /** Moves the account to the new number once the old one was proved and the new one's code fits. */
    private static Object swapMobile(BackendServer s, JSONObject me, JSONObject b) {
        JSONObject account = account(s, me);
        JSONObject check = find(s.table("workb_phoneChecks"), "staffId", me.getString("id"));
        String now = b.getString("now");
        if (account == null || check == null || !account.getString("mobile").equals(b.getString("original"))) {
            return fail("1", "请先验证原手机号");
        }
        if (now == null || !now.matches("1\\d{10}")) {
            return fail("1", "请输入正确的手机号");
        }
        if (find(s.table("accounts"), "mobile", now) != null) {
            return fail("1", "该手机号已注册");
        }
        if (!CoreRoutes.useCaptcha(s, now, "swapMobileByNew", b.getString("captcha"))) {
            return fail("1", CoreRoutes.BAD_CAPTCHA_MESSAGE);
        }
        s.table("workb_phoneChecks").remove(check);
        account.put("mobile", now);
        me.put("mobile", now);
        return ok(true);
    }

    /** Cancels the account: it can no longer sign in, its sessions end. */
    private static Object cancelAccount(BackendServer s, JSONObject me) {
        JSONObject row = new JSONObject(true);
        row.put("staffId", me.getString("id"));
        row.put("mobile", me.getString("mobile"));
        row.put("time", day(new Date()));
        s.table("workb_cancellations").add(row);
        me.put("cancelled", true);
        s.table("accounts").remove(account(s, me));
        JSONArray sessions = s.table("sessions");
        for (int i = sessions.size() - 1; i >= 0; i--) {
            if (me.getString("id").equals(sessions.getJSONObject(i).getString("staffId"))) {
                sessions.remove(i);
            }
        }
        return ok(true);
    }

    // ---- education viewing log ----

    /** The doctor's viewing log by day, newest first, each entry with its media. */
    private static Object eduHistory(BackendServer s, JSONObject me) {
        List<JSONObject> logs = new ArrayList<>();
        for (Object o : s.table("workb_eduLogs")) {
            if (me.getString("id").equals(((JSONObject) o).getString("staffId"))) {
                logs.add((JSONObject) o);
            }
        }
        Collections.sort(logs, (x, y) -> y.getString("lastTime").compareTo(x.getString("lastTime")));
        JSONArray days = new JSONArray();
        JSONObject current = null;
        for (JSONObject log : logs) {
            String time = log.getString("lastTime").substring(0, 10);
            if (current == null || !time.equals(current.getString("time"))) {
                current = new JSONObject(true);
                current.put("time", time);
                current.put("eduMediaLog", new JSONArray());
                days.add(current);
            }
            JSONObject media = find(s.table("workb_eduMedia"), "id", log.getString("mediaId"));
            JSONObject row = new JSONObject(true);
            if (media != null) {
                row.putAll(media);
            }
            int duration = media == null ? 0 : media.getIntValue("duration");
            int progress = log.getIntValue("mediaProgress");
            row.put("mediaLogId", log.getString("id"));
            row.put("mediaProgress", String.valueOf(progress));
            row.put("lastMediaProgress", String.valueOf(progress));
            row.put("mediaStatus", log.getBooleanValue("finished") ? "1" : "0");
            row.put("percent", String.valueOf(duration == 0 ? 0 : Math.min(100, progress * 100 / duration)));
            row.put("eduTime", String.valueOf(log.getIntValue("eduTime")));
            row.put("eduDuration", String.valueOf(duration));
            current.getJSONArray("eduMediaLog").add(row);
        }
        return ok(days);
    }

    private static JSONObject eduLog(BackendServer s, JSONObject me, String id) {
        JSONObject log = find(s.table("workb_eduLogs"), "id", id);
        return log != null && me.getString("id").equals(log.getString("staffId")) ? log : null;
    }

    /** Starts (or resumes, with mediaLogId) watching a media; answers the log id and where it stopped. */
    private static Object eduStart(BackendServer s, JSONObject me, JSONObject b) {
        JSONObject media = find(s.table("workb_eduMedia"), "id", b.getString("mediaId"));
        if (media == null) {
            return fail("1", "视频不存在");
        }
        JSONObject log = eduLog(s, me, b.getString("mediaLogId"));
        if (log == null) {
            log = new JSONObject(true);
            log.put("id", "edulog-" + UUID.randomUUID().toString().replace("-", "").substring(0, 12));
            log.put("staffId", me.getString("id"));
            log.put("mediaId", media.getString("id"));
            log.put("mediaProgress", 0);
            log.put("eduTime", 0);
            s.table("workb_eduLogs").add(log);
            media.put("viewingNumber", media.getIntValue("viewingNumber") + 1);
        }
        log.put("lastTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        JSONObject data = new JSONObject(true);
        data.put("eduMediaLogId", log.getString("id"));
        data.put("lastMediaProgress", log.getIntValue("mediaProgress"));
        return ok(data);
    }

    private static Object eduBeat(BackendServer s, JSONObject me, JSONObject b) {
        JSONObject log = eduLog(s, me, b.getString("id"));
        if (log == null) {
            return fail("1", "观看记录不存在");
        }
        log.put("mediaProgress", parse(b.getString("mediaProgress"), log.getIntValue("mediaProgress")));
        log.put("eduTime", log.getIntValue("eduTime") + parse(b.getString("intervalTime"), 0));
        log.put("lastTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return ok(true);
    }

    private static Object eduFinish(BackendServer s, JSONObject me, JSONObject b) {
        JSONObject log = eduLog(s, me, b.getString("id"));
        if (log == null) {
            return fail("1", "观看记录不存在");
        }
        JSONObject media = find(s.table("workb_eduMedia"), "id", log.getString("mediaId"));
        log.put("finished", media != null && log.getIntValue("mediaProgress") >= media.getIntValue("duration"));
        return ok(true);
    }

    // ---- files ----

    /** A one-page PDF showing the text. */
    static byte[] pdf(String text) {
        String stream = "BT /F1 18 Tf 72 720 Td (" + text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    // ---- helpers ----

    private static List<String> split(String joined) {
        List<String> list = new ArrayList<>();
        if (joined != null) {
            for (String part : joined.split(",")) {
                if (!part.trim().isEmpty()) {
                    list.add(part.trim());
                }
            }
        }
        return list;
    }

    private static String or(String value, String fallback) {
        return value == null || value.isEmpty() ? fallback : value;
    }

    private static int age(String birthday) {
        if (birthday == null || birthday.length() < 4) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        String today = day(now.getTime());
        int age = now.get(Calendar.YEAR) - Integer.parseInt(birthday.substring(0, 4));
        return birthday.length() >= 10 && today.substring(5).compareTo(birthday.substring(5, 10)) < 0 ? age - 1 : age;
    }

    private static String day(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    private static int parse(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return fallback;
        }
    }
}
