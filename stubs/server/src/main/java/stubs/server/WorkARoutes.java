/*
 * Part of the backend stand-in (see BackendServer): the gateway endpoints of the doctor's work
 * screens A: the week's schedule and a slot's bookings, services and their sources (switch a
 * service, weekly templates, temporary sources, slot length, closing a source), the cooperative
 * clinic (open / close, its queue), consultation notices (sent / received, detail, invitees,
 * cancel, create, inpatient look-up), the admission notice (default, save, detail, check, the
 * doctor's list, departments, wards, ICD), adverse drug event reports and my prescriptions.
 * Seed keys: "worka_work", "worka_workBookings", "worka_services", "worka_templates",
 * "worka_coQueue", "worka_consultations", "worka_inpatients", "worka_notices",
 * "worka_outDepts", "worka_wards", "worka_icd", "worka_questionResults", "worka_recipes";
 * kept at run time: "worka_sources", "worka_coWork". Prescriptions are seeded "daysAgo" (their
 * recipeTime is set from today at start). Queue states also follow "video_coApplies".
 */
package stubs.server;

import static stubs.server.BackendServer.fail;
import static stubs.server.BackendServer.ok;
import static stubs.server.CoreRoutes.find;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public final class WorkARoutes {

    static final String SCHED = "ih-ms/ih/api/inquiry/scheduling/";
    static final String CONSULT = "hbsxk-zjjk-ih-ms/api/ih/consultation/";
    static final String INPAT = "zjjk-ih/api/inquiry/in/patient/";
    static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private WorkARoutes() {
    }

    /** An endpoint of a signed-in doctor (the session header names the staff record). */
    private interface StaffHandler {
        Object handle(JSONObject me, JSONObject body) throws Exception;
    }

    static void register(final BackendServer s) {
        // prescriptions are seeded some days back from today
        for (Object o : s.table("worka_recipes")) {
            JSONObject r = (JSONObject) o;
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DATE, -r.getIntValue("daysAgo"));
            r.put("recipeTime", day(day.getTime()) + " 10:00:00");
            r.put("createTime", r.getString("recipeTime"));
        }
        // schedule
        staff(s, "ih-ms/ih/reservation/staffWork", (me, b) -> staffWork(s, me, b));
        staff(s, "ih/reservation/work/patient", (me, b) -> ok(bookings(s, b.getString("id"))));
        // services and sources
        staff(s, "ih-ms/ih/api/svc/manage/getCfgByStaff", (me, b) -> services(s, me));
        staff(s, "ih-ms/ih/api/svc/manage/activeInquiry", (me, b) -> activeInquiry(s, me, b));
        staff(s, SCHED + "source/getDateList", (me, b) -> ok(dateList()));
        staff(s, SCHED + "source/list", (me, b) -> ok(sourcesOf(s, me, b.getString("deptId"), b.getString("inquiryId"), b.getString("sourceDate"))));
        staff(s, SCHED + "source/getInquirySourceTimeInterval", (me, b) -> {
            JSONObject inquiry = inquiry(s, me, b.getString("deptId"), b.getString("inquiryId"));
            return inquiry == null ? fail("1", "服务不存在") : ok(obj("timeInterval", inquiry.getIntValue("timeInterval")));
        });
        staff(s, SCHED + "source/saveInquirySourceTimeInterval", (me, b) -> saveInterval(s, me, b));
        staff(s, SCHED + "source/getSourceCount", (me, b) -> {
            JSONObject source = find(s.table("worka_sources"), "id", b.getString("id"));
            return source == null ? fail("1", "号源不存在") : ok(obj("count", source.getIntValue("soldCount")));
        });
        staff(s, SCHED + "source/closeSource", (me, b) -> closeSource(s, me, b));
        staff(s, SCHED + "template/calculateTimeList", (me, b) -> {
            List<String> slots = slots(b.getString("startTime"), b.getString("endTime"), parse(b.getString("timeInterval"), 0));
            return slots == null ? fail("1", "时间段或号源时长有误") : ok(obj("list", slots));
        });
        staff(s, SCHED + "source/addTemporarySource", (me, b) -> addTemporarySource(s, me, b));
        staff(s, SCHED + "template/add", (me, b) -> addTemplate(s, me, b));
        staff(s, SCHED + "template/getList", (me, b) -> templateList(s, me, b));
        staff(s, SCHED + "template/delete", (me, b) -> {
            JSONObject t = find(s.table("worka_templates"), "id", b.getString("id"));
            if (t == null || !me.getString("id").equals(t.getString("staffId"))) {
                return fail("1", "排班不存在");
            }
            s.table("worka_templates").remove(t);
            return ok(null);
        });
        // cooperative clinic
        staff(s, "ih/coWork/whetherWork", (me, b) -> {
            JSONObject work = coWork(s, me, b.getString("sourceType"));
            return ok(obj("status", work == null ? "0" : work.getString("status")));
        });
        staff(s, "ih/coWork/begin", (me, b) -> beginWork(s, me, b));
        staff(s, "ih/coWork/stop", (me, b) -> stopWork(s, me, b));
        staff(s, "ih/coQueue/getList", (me, b) -> coQueue(s, me, b));
        // consultation notices
        staff(s, CONSULT + "querySendList", (me, b) -> consultPage(s, me, b, true));
        staff(s, CONSULT + "queryReceiveList", (me, b) -> consultPage(s, me, b, false));
        staff(s, CONSULT + "getById", (me, b) -> {
            JSONObject c = visibleConsult(s, me, b.getString("id"));
            return c == null ? fail("1", "会诊不存在") : ok(consultView(s, c));
        });
        staff(s, CONSULT + "member/update", (me, b) -> updateMembers(s, me, b));
        staff(s, CONSULT + "cancel", (me, b) -> cancelConsult(s, me, b));
        staff(s, CONSULT + "create", (me, b) -> createConsult(s, me, b));
        staff(s, CONSULT + "getInPatientByInpNo", (me, b) -> {
            JSONObject p = find(s.table("worka_inpatients"), "inpNo", b.getString("inpNo"));
            return p == null || !me.getString("orgCode").equals(p.getString("orgCode")) ? fail("1", "未查询到该住院患者") : ok(p);
        });
        // admission notice
        staff(s, INPAT + "getDefault", (me, b) -> {
            JSONObject n = find(s.table("worka_notices"), "inquiryRecId", b.getString("inquiryRecId"));
            return ok(n == null ? obj("inquiryRecId", b.getString("inquiryRecId")) : n);
        });
        staff(s, INPAT + "save", (me, b) -> saveNotice(s, me, b));
        staff(s, INPAT + "get", (me, b) -> {
            JSONObject n = notice(s, b.getString("id"));
            return n == null ? fail("1", "住院通知单不存在") : ok(n);
        });
        staff(s, INPAT + "check", (me, b) -> checkNotice(s, me, b));
        staff(s, INPAT + "getListByStaff", (me, b) -> noticePage(s, me, b));
        staff(s, INPAT + "getOutpatientDeptList", (me, b) -> ok(byKey(s.table("worka_outDepts"), me, b.getString("key"), "deptName", "spellCode")));
        staff(s, INPAT + "getInpatientWardList", (me, b) -> ok(byKey(s.table("worka_wards"), me, b.getString("key"), "deptName", "spellCode")));
        staff(s, INPAT + "getInpatientIcdList", (me, b) -> ok(BackendServer.page(byKey(s.table("worka_icd"), null, b.getString("key"), "icd10Name", "icd10Code"),
                parse(b.getString("pageIndex"), 1), parse(b.getString("pageSize"), 20))));
        // adverse drug events
        staff(s, "ih-ms/ih/questionresult/get", (me, b) -> ok(BackendServer.page(newestFirst(rows(s.table("worka_questionResults"), "staffId", me.getString("id")), "createTime"),
                parse(b.getString("pageIndex"), 1), parse(b.getString("pageSize"), 10))));
        // my prescriptions
        staff(s, "ih-ms/recipe/getListByDoctor", (me, b) -> recipePage(s, me, b));
        staff(s, "ih-ms/recipe/get", (me, b) -> {
            JSONObject r = find(s.table("worka_recipes"), "id", b.getString("recipeId"));
            return r == null || !me.getString("id").equals(r.getString("doctorId")) ? fail("1", "处方不存在") : ok(r);
        });
    }

    private static void staff(final BackendServer s, String path, final StaffHandler h) {
        s.route(path, r -> {
            JSONObject me = CoreRoutes.loggedIn(s, r);
            return me == null ? fail("1000", CoreRoutes.EXPIRED_MESSAGE) : h.handle(me, r.json());
        });
    }

    // ---- schedule ----

    /**
     * The doctor's slots of the 7 days from today, by department: amList / pmList hold one
     * {id, sourceSum, sourceUsed} per day (an empty one where no slot). sourceType 61: the
     * cooperative schedule; absent: the outpatient schedule.
     */
    private static Object staffWork(BackendServer s, JSONObject me, JSONObject b) {
        String staffId = empty(b.getString("staffId")) ? me.getString("id") : b.getString("staffId");
        boolean co = "61".equals(b.getString("sourceType"));
        JSONArray depts = new JSONArray();
        for (Object o : s.table("worka_work")) {
            JSONObject w = (JSONObject) o;
            if (!staffId.equals(w.getString("staffId")) || co != "61".equals(w.getString("sourceType"))
                    || (!empty(b.getString("deptId")) && !b.getString("deptId").equals(w.getString("deptId")))) {
                continue;
            }
            JSONObject dept = find(depts, "deptId", w.getString("deptId"));
            if (dept == null) {
                dept = obj("deptId", w.getString("deptId"));
                dept.put("id", w.getString("deptId"));
                dept.put("deptName", w.getString("deptName"));
                dept.put("orgCode", me.getString("orgCode"));
                dept.put("amList", emptyWeek());
                dept.put("pmList", emptyWeek());
                depts.add(dept);
            }
        }
        Calendar day = Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            int week = weekOf(day);
            for (Object o : s.table("worka_work")) {
                JSONObject w = (JSONObject) o;
                JSONObject dept = find(depts, "deptId", w.getString("deptId"));
                if (dept == null || week != w.getIntValue("week") || !staffId.equals(w.getString("staffId"))
                        || co != "61".equals(w.getString("sourceType"))) {
                    continue;
                }
                JSONObject cell = new JSONObject(true);
                cell.put("id", w.getString("id"));
                cell.put("sourceSum", w.getIntValue("sourceSum"));
                cell.put("sourceUsed", rows(s.table("worka_workBookings"), "workId", w.getString("id")).size());
                dept.getJSONArray("am".equals(w.getString("half")) ? "amList" : "pmList").set(i, cell);
            }
            day.add(Calendar.DATE, 1);
        }
        return ok(obj("list", depts));
    }

    /** A slot's bookings, each starting at its time ("08:00-08:30" in the seed) on the slot's day of the coming week, its label led by that day. */
    private static List<JSONObject> bookings(BackendServer s, String workId) {
        JSONObject work = find(s.table("worka_work"), "id", workId);
        Calendar day = Calendar.getInstance();
        while (work != null && weekOf(day) != work.getIntValue("week")) {
            day.add(Calendar.DATE, 1);
        }
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject booking : rows(s.table("worka_workBookings"), "workId", workId)) {
            JSONObject view = (JSONObject) booking.clone();
            view.put("startTime", day(day.getTime()) + " " + booking.getString("startTime").substring(0, 5) + ":00");
            view.put("sourceLabel", day(day.getTime()) + " " + booking.getString("sourceLabel"));
            list.add(view);
        }
        return list;
    }

    private static JSONArray emptyWeek() {
        JSONArray week = new JSONArray();
        for (int i = 0; i < 7; i++) {
            week.add(obj("sourceSum", 0));
        }
        return week;
    }

    // ---- services and sources ----

    private static JSONObject service(BackendServer s, JSONObject me, String deptId) {
        for (Object o : s.table("worka_services")) {
            JSONObject d = (JSONObject) o;
            if (me.getString("id").equals(d.getString("staffId")) && d.getString("id").equals(deptId)) {
                return d;
            }
        }
        return null;
    }

    private static JSONObject inquiry(BackendServer s, JSONObject me, String deptId, String inquiryId) {
        JSONObject dept = service(s, me, deptId);
        return dept == null ? null : find(dept.getJSONArray("inquiryList"), "id", inquiryId);
    }

    /** The doctor's departments and their services, each with its weekly templates by weekday. */
    private static Object services(BackendServer s, JSONObject me) {
        JSONArray list = new JSONArray();
        for (Object o : s.table("worka_services")) {
            JSONObject d = (JSONObject) o;
            if (!me.getString("id").equals(d.getString("staffId"))) {
                continue;
            }
            JSONObject view = (JSONObject) d.clone();
            JSONArray inquiries = new JSONArray();
            for (Object i : d.getJSONArray("inquiryList")) {
                JSONObject inquiry = new JSONObject(true);
                inquiry.putAll((JSONObject) i);
                JSONArray weeks = new JSONArray();
                for (int w = 1; w <= 7; w++) {
                    JSONArray times = new JSONArray();
                    for (JSONObject t : templates(s, me, d.getString("id"), inquiry.getString("id"), w)) {
                        times.add(span(t.getString("startTime"), t.getString("endTime")));
                    }
                    if (!times.isEmpty()) {
                        JSONObject week = obj("weekName", WEEK[w - 1]);
                        week.put("timeList", times.toJSONString());
                        weeks.add(week);
                    }
                }
                inquiry.put("templateWeekList", weeks);
                inquiries.add(inquiry);
            }
            view.put("inquiryList", inquiries);
            list.add(view);
        }
        return ok(list);
    }

    /** Switches a service on, or off when a reason is given: closing stops its open sources from today on. */
    private static Object activeInquiry(BackendServer s, JSONObject me, JSONObject b) {
        JSONObject inquiry = inquiry(s, me, b.getString("deptId"), b.getString("inquiryId"));
        if (inquiry == null) {
            return fail("1", "服务不存在");
        }
        boolean close = !empty(b.getString("closeReason"));
        if (close == !inquiry.getBooleanValue("active")) {
            return fail("1", close ? "服务已关闭" : "服务已开启");
        }
        inquiry.put("active", !close);
        if (close) {
            String today = day(new Date());
            for (Object o : s.table("worka_sources")) {
                JSONObject src = (JSONObject) o;
                if (me.getString("id").equals(src.getString("staffId")) && b.getString("inquiryId").equals(src.getString("inquiryId"))
                        && src.getString("sourceDate").compareTo(today) >= 0 && src.getIntValue("status") == 1) {
                    src.put("status", 2);
                    src.put("closeReason", b.getString("closeReason"));
                }
            }
        }
        return ok(null);
    }

    /** The 7 days from today: {date, dayOfWeek}. */
    private static JSONArray dateList() {
        JSONArray list = new JSONArray();
        Calendar day = Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            JSONObject d = obj("date", day(day.getTime()));
            d.put("dayOfWeek", i == 0 ? "今天" : WEEK[weekOf(day) - 1]);
            list.add(d);
            day.add(Calendar.DATE, 1);
        }
        return list;
    }

    /**
     * The sources of a service on a day, earliest first: the weekly templates of that weekday make
     * fixed sources (kept once made, so closing one lasts), temporary ones were added for the day.
     */
    private static List<JSONObject> sourcesOf(BackendServer s, JSONObject me, String deptId, String inquiryId, String date) {
        JSONObject inquiry = inquiry(s, me, deptId, inquiryId);
        if (inquiry == null || empty(date)) {
            return new ArrayList<>();
        }
        Calendar day = Calendar.getInstance();
        try {
            day.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
        } catch (Exception e) {
            return new ArrayList<>();
        }
        if (inquiry.getBooleanValue("active")) {
            for (JSONObject t : templates(s, me, deptId, inquiryId, weekOf(day))) {
                if (find(new JSONArray(new ArrayList<Object>(sourcesOn(s, me, inquiryId, date))), "templateId", t.getString("id")) == null) {
                    JSONObject src = newSource(me, deptId, inquiryId, date, t.getString("startTime"), t.getString("endTime"), 1,
                            inquiry.getIntValue("timeInterval"));
                    src.put("templateId", t.getString("id"));
                    s.table("worka_sources").add(src);
                }
            }
        }
        List<JSONObject> list = sourcesOn(s, me, inquiryId, date);
        Collections.sort(list, (x, y) -> x.getString("sourceStartTime").compareTo(y.getString("sourceStartTime")));
        return list;
    }

    private static List<JSONObject> sourcesOn(BackendServer s, JSONObject me, String inquiryId, String date) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : s.table("worka_sources")) {
            JSONObject src = (JSONObject) o;
            if (me.getString("id").equals(src.getString("staffId")) && inquiryId.equals(src.getString("inquiryId")) && date.equals(src.getString("sourceDate"))) {
                list.add(src);
            }
        }
        return list;
    }

    private static JSONObject newSource(JSONObject me, String deptId, String inquiryId, String date, String start, String end, int type, int interval) {
        JSONObject src = new JSONObject(true);
        src.put("id", "src-" + UUID.randomUUID().toString().substring(0, 8));
        src.put("staffId", me.getString("id"));
        src.put("deptId", deptId);
        src.put("inquiryId", inquiryId);
        src.put("sourceDate", date);
        src.put("sourceStartTime", start);
        src.put("sourceEndTime", end);
        src.put("sourceType", type);
        src.put("status", 1);
        List<String> slots = slots(start, end, interval);
        src.put("sourceCount", slots == null ? 0 : slots.size());
        src.put("soldCount", 0);
        return src;
    }

    private static Object saveInterval(BackendServer s, JSONObject me, JSONObject b) {
        JSONObject inquiry = inquiry(s, me, b.getString("deptId"), b.getString("inquiryId"));
        int minutes = parse(b.getString("timeInterval"), -1);
        if (inquiry == null) {
            return fail("1", "服务不存在");
        }
        if (minutes < 10) {
            return fail("1", "号源时长不能少于10分钟");
        }
        inquiry.put("timeInterval", minutes);
        return ok(null);
    }

    private static Object closeSource(BackendServer s, JSONObject me, JSONObject b) {
        JSONObject src = find(s.table("worka_sources"), "id", b.getString("id"));
        if (src == null || !me.getString("id").equals(src.getString("staffId"))) {
            return fail("1", "号源不存在");
        }
        if (empty(b.getString("closeReason"))) {
            return fail("1", "请输入停诊原因");
        }
        if (src.getIntValue("status") != 1) {
            return fail("1", "该号源已停诊");
        }
        src.put("status", 2);
        src.put("closeReason", b.getString("closeReason"));
        return ok(null);
    }

    /** A temporary source for a day, refused (with the clashing times) where it overlaps another open source. */
    private static Object addTemporarySource(BackendServer s, JSONObject me, JSONObject b) {
        String deptId = b.getString("deptId");
        String inquiryId = b.getString("inquiryId");
        JSONObject inquiry = inquiry(s, me, deptId, inquiryId);
        String start = b.getString("startTime");
        String end = b.getString("endTime");
        if (inquiry == null || empty(b.getString("sourceDate"))) {
            return fail("1", "服务或日期有误");
        }
        if (slots(start, end, inquiry.getIntValue("timeInterval")) == null) {
            return fail("1", "号源时间段不足一个号源时长");
        }
        List<String> conflicts = new ArrayList<>();
        for (JSONObject src : sourcesOf(s, me, deptId, inquiryId, b.getString("sourceDate"))) {
            if (src.getIntValue("status") == 1 && overlaps(start, end, src.getString("sourceStartTime"), src.getString("sourceEndTime"))) {
                conflicts.add(span(src.getString("sourceStartTime"), src.getString("sourceEndTime")));
            }
        }
        if (conflicts.isEmpty()) {
            s.table("worka_sources").add(newSource(me, deptId, inquiryId, b.getString("sourceDate"), start, end, 2, inquiry.getIntValue("timeInterval")));
        }
        JSONObject result = obj("hasConflict", !conflicts.isEmpty());
        result.put("conflictList", conflicts);
        return ok(result);
    }

    /** Weekly templates for the weekdays listed ("1,3"), refused (with the clashing ones) where one overlaps. */
    private static Object addTemplate(BackendServer s, JSONObject me, JSONObject b) {
        String deptId = b.getString("deptId");
        String inquiryId = b.getString("inquiryId");
        String start = b.getString("startTime");
        String end = b.getString("endTime");
        JSONObject inquiry = inquiry(s, me, deptId, inquiryId);
        if (inquiry == null || empty(b.getString("weekList"))) {
            return fail("1", "服务或星期有误");
        }
        if (slots(start, end, inquiry.getIntValue("timeInterval")) == null) {
            return fail("1", "排班时间段不足一个号源时长");
        }
        List<Integer> weeks = new ArrayList<>();
        List<String> conflicts = new ArrayList<>();
        for (String w : b.getString("weekList").split(",")) {
            int week = parse(w.trim(), 0);
            if (week < 1 || week > 7) {
                return fail("1", "星期有误");
            }
            weeks.add(week);
            for (JSONObject t : templates(s, me, deptId, inquiryId, week)) {
                if (overlaps(start, end, t.getString("startTime"), t.getString("endTime"))) {
                    conflicts.add(WEEK[week - 1] + " " + span(t.getString("startTime"), t.getString("endTime")));
                }
            }
        }
        if (conflicts.isEmpty()) {
            for (int week : weeks) {
                JSONObject t = new JSONObject(true);
                t.put("id", "tpl-" + UUID.randomUUID().toString().substring(0, 8));
                t.put("staffId", me.getString("id"));
                t.put("deptId", deptId);
                t.put("inquiryId", inquiryId);
                t.put("week", week);
                t.put("startTime", start);
                t.put("endTime", end);
                s.table("worka_templates").add(t);
            }
        }
        JSONObject result = obj("hasConflict", !conflicts.isEmpty());
        result.put("conflictList", conflicts);
        return ok(result);
    }

    private static Object templateList(BackendServer s, JSONObject me, JSONObject b) {
        int week = parse(b.getString("week"), 0);
        JSONArray list = new JSONArray();
        for (JSONObject t : templates(s, me, b.getString("deptId"), b.getString("inquiryId"), week)) {
            JSONObject row = new JSONObject(true);
            row.put("id", t.getString("id"));
            row.put("startTime", t.getString("startTime"));
            row.put("endTime", t.getString("endTime"));
            row.put("weekName", WEEK[week - 1]);
            list.add(row);
        }
        return ok(obj("list", list));
    }

    private static List<JSONObject> templates(BackendServer s, JSONObject me, String deptId, String inquiryId, int week) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : s.table("worka_templates")) {
            JSONObject t = (JSONObject) o;
            if (me.getString("id").equals(t.getString("staffId")) && String.valueOf(deptId).equals(t.getString("deptId"))
                    && String.valueOf(inquiryId).equals(t.getString("inquiryId")) && t.getIntValue("week") == week) {
                list.add(t);
            }
        }
        Collections.sort(list, (x, y) -> x.getString("startTime").compareTo(y.getString("startTime")));
        return list;
    }

    /** "HH:mm-HH:mm" slots of the given length between start and end; null when not one fits. */
    static List<String> slots(String start, String end, int minutes) {
        int from = minute(start);
        int to = minute(end);
        if (from < 0 || to < 0 || minutes <= 0 || to - from < minutes) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (int m = from; m + minutes <= to; m += minutes) {
            list.add(span(hhmm(m), hhmm(m + minutes)));
        }
        return list;
    }

    private static boolean overlaps(String start, String end, String otherStart, String otherEnd) {
        return minute(start) < minute(otherEnd) && minute(otherStart) < minute(end);
    }

    private static int minute(String hhmm) {
        try {
            String[] p = hhmm.trim().split(":");
            int h = Integer.parseInt(p[0]);
            int m = Integer.parseInt(p[1]);
            return h < 0 || h > 24 || m < 0 || m > 59 ? -1 : h * 60 + m;
        } catch (Exception e) {
            return -1;
        }
    }

    private static String hhmm(int minute) {
        return String.format(Locale.CHINA, "%02d:%02d", minute / 60, minute % 60);
    }

    private static String span(String start, String end) {
        return start + "-" + end;
    }

    // ---- cooperative clinic ----

    private static JSONObject coWork(BackendServer s, JSONObject me, String sourceType) {
        for (Object o : s.table("worka_coWork")) {
            JSONObject w = (JSONObject) o;
            if (me.getString("id").equals(w.getString("staffId")) && String.valueOf(sourceType).equals(w.getString("sourceType"))) {
                return w;
            }
        }
        return null;
    }

    private static Object beginWork(BackendServer s, JSONObject me, JSONObject b) {
        if (empty(b.getString("sourceType"))) {
            return fail("1", "协作门诊类型不能为空");
        }
        JSONObject work = coWork(s, me, b.getString("sourceType"));
        if (work == null) {
            work = obj("staffId", me.getString("id"));
            work.put("sourceType", b.getString("sourceType"));
            s.table("worka_coWork").add(work);
        } else if ("1".equals(work.getString("status"))) {
            return fail("1", "已开诊");
        }
        work.put("status", "1");
        work.put("deptId", b.getString("deptId"));
        work.put("deptName", b.getString("deptName"));
        work.put("doctorName", b.getString("doctorName"));
        return ok(null);
    }

    /** Closing the clinic cancels (status 4) the applications still waiting for this doctor. */
    private static Object stopWork(BackendServer s, JSONObject me, JSONObject b) {
        JSONObject work = coWork(s, me, b.getString("sourceType"));
        if (work == null || !"1".equals(work.getString("status"))) {
            return fail("1", "未开诊");
        }
        work.put("status", "0");
        for (Object o : s.table("worka_coQueue")) {
            JSONObject q = (JSONObject) o;
            if (me.getString("id").equals(q.getString("staffId")) && b.getString("sourceType").equals(q.getString("sourceType"))) {
                String status = coStatus(s, q);
                if ("0".equals(status) || "1".equals(status)) {
                    q.put("status", "4");
                    JSONObject apply = find(s.table("video_coApplies"), "applyId", q.getString("applyId"));
                    if (apply != null) {
                        apply.put("status", "4");
                    }
                }
            }
        }
        return ok(null);
    }

    /** The application's state as the video calls left it (video_coApplies) or as queued. */
    private static String coStatus(BackendServer s, JSONObject q) {
        JSONObject apply = find(s.table("video_coApplies"), "applyId", q.getString("applyId"));
        return apply != null ? apply.getString("status") : q.getString("status");
    }

    /** finishStatus 0: waiting and in progress (0/1/2); 1: done (3); by patient name, queued first first. */
    private static Object coQueue(BackendServer s, JSONObject me, JSONObject b) {
        boolean done = "1".equals(b.getString("finishStatus"));
        String name = b.getString("patientName");
        List<Object> list = new ArrayList<>();
        for (Object o : s.table("worka_coQueue")) {
            JSONObject q = (JSONObject) o;
            String status = coStatus(s, q);
            if (me.getString("id").equals(q.getString("staffId")) && String.valueOf(b.getString("sourceType")).equals(q.getString("sourceType"))
                    && (done ? "3".equals(status) : Arrays.asList("0", "1", "2").contains(status))
                    && (empty(name) || q.getString("patientName").contains(name))) {
                JSONObject row = (JSONObject) q.clone();
                row.put("status", status);
                list.add(row);
            }
        }
        Collections.sort(list, (x, y) -> ((JSONObject) x).getString("queueTime").compareTo(((JSONObject) y).getString("queueTime")));
        return ok(BackendServer.page(list, parse(b.getString("pageIndex"), 1), parse(b.getString("pageSize"), 10)));
    }

    // ---- consultation notices ----

    private static Object consultPage(BackendServer s, JSONObject me, JSONObject b, boolean sent) {
        String status = b.getString("status");
        List<Object> list = new ArrayList<>();
        for (Object o : s.table("worka_consultations")) {
            JSONObject c = (JSONObject) o;
            boolean mine = sent ? me.getString("id").equals(c.getString("applyStaffId")) : c.getJSONArray("memberIds").contains(me.getString("id"));
            if (mine && (empty(status) || status.equals(c.getString("status")))) {
                list.add(c);
            }
        }
        return ok(BackendServer.page(newestFirst(list, "createTime"), parse(b.getString("pageIndex"), 1), parse(b.getString("pageSize"), 10)));
    }

    /** A consultation the doctor sent or was invited to. */
    private static JSONObject visibleConsult(BackendServer s, JSONObject me, String id) {
        JSONObject c = find(s.table("worka_consultations"), "id", id);
        return c != null && (me.getString("id").equals(c.getString("applyStaffId")) || c.getJSONArray("memberIds").contains(me.getString("id"))) ? c : null;
    }

    private static JSONObject consultView(BackendServer s, JSONObject c) {
        JSONObject view = (JSONObject) c.clone();
        JSONArray members = new JSONArray();
        for (Object id : c.getJSONArray("memberIds")) {
            JSONObject doctor = doctor(s, String.valueOf(id));
            JSONObject m = obj("memberStaffId", String.valueOf(id));
            m.put("memberStaffName", doctor == null ? "" : doctor.getString("staffName"));
            m.put("memberStaffGender", doctor == null ? 0 : doctor.getIntValue("gender"));
            m.put("status", 0);
            members.add(m);
        }
        view.remove("memberIds");
        view.put("members", members);
        return view;
    }

    private static JSONObject doctor(BackendServer s, String staffId) {
        JSONObject d = find(s.table("staff"), "id", staffId);
        return d != null ? d : find(s.table("workb_staff"), "id", staffId);
    }

    /** Invitees of a consultation not yet started, set by its sender: known doctors of the hospital other than the sender. */
    private static Object updateMembers(BackendServer s, JSONObject me, JSONObject b) {
        JSONObject c = find(s.table("worka_consultations"), "id", b.getString("id"));
        if (c == null || !me.getString("id").equals(c.getString("applyStaffId"))) {
            return fail("1", "会诊不存在");
        }
        if (c.getIntValue("status") != 10) {
            return fail("1", "会诊已开始，不能修改会诊医生");
        }
        JSONArray ids = memberIds(s, me, b.getString("memberIds"));
        if (ids == null) {
            return fail("1", "请选择会诊医生");
        }
        c.put("memberIds", ids);
        return ok(null);
    }

    private static JSONArray memberIds(BackendServer s, JSONObject me, String list) {
        JSONArray ids = new JSONArray();
        for (String id : String.valueOf(list).split(",")) {
            JSONObject d = doctor(s, id.trim());
            if (d != null && !me.getString("id").equals(id.trim()) && me.getString("orgCode").equals(d.getString("orgCode")) && !ids.contains(id.trim())) {
                ids.add(id.trim());
            }
        }
        return ids.isEmpty() ? null : ids;
    }

    private static Object cancelConsult(BackendServer s, JSONObject me, JSONObject b) {
        JSONObject c = find(s.table("worka_consultations"), "id", b.getString("id"));
        if (c == null || !me.getString("id").equals(c.getString("applyStaffId"))) {
            return fail("1", "会诊不存在");
        }
        if (c.getIntValue("status") != 10) {
            return fail("1", "会诊已开始，不能取消");
        }
        if (empty(b.getString("remark"))) {
            return fail("1", "请输入取消会诊原因");
        }
        c.put("status", 90);
        c.put("closeRemark", b.getString("remark"));
        c.put("closeTime", now());
        return ok(null);
    }

    private static Object createConsult(BackendServer s, JSONObject me, JSONObject b) {
        JSONObject patient = find(s.table("worka_inpatients"), "inpNo", b.getString("inpNo"));
        JSONArray ids = memberIds(s, me, b.getString("memberIds"));
        if (patient == null) {
            return fail("1", "未查询到该住院患者");
        }
        if (ids == null) {
            return fail("1", "请选择会诊医生");
        }
        if (empty(b.getString("applyExplain"))) {
            return fail("1", "请输入申请理由及目的");
        }
        JSONObject c = new JSONObject(true);
        c.put("id", "hz-" + UUID.randomUUID().toString().substring(0, 8));
        c.put("applyStaffId", me.getString("id"));
        c.put("applyStaffName", me.getString("staffName"));
        c.putAll(patient);
        c.put("emrText", b.getString("emrText"));
        c.put("applyExplain", b.getString("applyExplain"));
        c.put("startTime", empty(b.getString("startTime")) ? now() : b.getString("startTime"));
        c.put("createTime", now());
        c.put("status", 10);
        c.put("memberIds", ids);
        s.table("worka_consultations").add(c);
        return ok(c.getString("id"));
    }

    // ---- admission notice ----

    /** By its id, or the notice of an inquiry record (the chat's card passes the record id). */
    private static JSONObject notice(BackendServer s, String id) {
        JSONObject n = find(s.table("worka_notices"), "id", id);
        return n != null ? n : find(s.table("worka_notices"), "inquiryRecId", id);
    }

    /** The doctor confirms the patient's registration: once, while it can be changed, with the doctor's part filled. */
    private static Object saveNotice(BackendServer s, JSONObject me, JSONObject b) {
        JSONObject n = find(s.table("worka_notices"), "inquiryRecId", b.getString("inquiryRecId"));
        if (n == null || empty(n.getString("id"))) {
            return fail("1", "患者未填写住院登记信息");
        }
        if (!"1".equals(n.getString("updatableFlag"))) {
            return fail("1", "您已提交过住院通知单，无法修改");
        }
        for (String must : new String[]{"inPatientDeptName", "inPatientTime", "diagnosisName", "inPatientType"}) {
            if (empty(b.getString(must))) {
                return fail("1", "住院通知单必填项未填写：" + must);
            }
        }
        if (b.getIntValue("advicePrepayment") <= 0) {
            return fail("1", "请输入预交金额");
        }
        String id = n.getString("id");
        n.putAll(b);
        n.put("id", id);
        n.put("applyStaffId", me.getString("id"));
        n.put("applyStaffName", me.getString("staffName"));
        n.put("updatableFlag", "0");
        n.put("status", 1);
        n.put("createTime", now());
        return ok(id);
    }

    /** The checking doctor passes ("1") or refuses ("9") a saved notice, once. */
    private static Object checkNotice(BackendServer s, JSONObject me, JSONObject b) {
        JSONObject n = notice(s, b.getString("id"));
        if (n == null || n.getIntValue("status") != 1 || n.containsKey("checkStatus")) {
            return fail("1", "住院通知单不存在或已审核");
        }
        if (!"1".equals(b.getString("status")) && !"9".equals(b.getString("status"))) {
            return fail("1", "审核状态有误");
        }
        n.put("checkStatus", b.getString("status"));
        n.put("checkStaffId", me.getString("id"));
        n.put("checkStaffName", me.getString("staffName"));
        return ok(null);
    }

    /** The doctor's saved notices (status filter optional), newest first. */
    private static Object noticePage(BackendServer s, JSONObject me, JSONObject b) {
        String status = b.getString("status");
        List<Object> list = new ArrayList<>();
        for (Object o : s.table("worka_notices")) {
            JSONObject n = (JSONObject) o;
            if (me.getString("id").equals(n.getString("applyStaffId")) && n.getIntValue("status") > 0
                    && (empty(status) || status.equals(n.getString("status")))) {
                list.add(n);
            }
        }
        return ok(BackendServer.page(newestFirst(list, "createTime"), parse(b.getString("pageIndex"), 1), parse(b.getString("pageSize"), 10)));
    }

    // ---- my prescriptions ----

    /** status "": all; "0": waiting; "1": passed (1-7); "2": not passed (8); "3": timed out (61). Dates: recipeTime's day. */
    private static Object recipePage(BackendServer s, JSONObject me, JSONObject b) {
        String status = b.getString("status");
        String from = b.getString("startDate");
        String to = b.getString("endDate");
        List<Object> list = new ArrayList<>();
        for (Object o : s.table("worka_recipes")) {
            JSONObject r = (JSONObject) o;
            int st = r.getIntValue("status");
            String date = r.getString("recipeTime").substring(0, 10);
            boolean statusOk = empty(status) || ("0".equals(status) && st == 0) || ("1".equals(status) && st > 0 && st < 8)
                    || ("2".equals(status) && st == 8) || ("3".equals(status) && st == 61);
            if (me.getString("id").equals(r.getString("doctorId")) && statusOk
                    && (empty(from) || date.compareTo(from) >= 0) && (empty(to) || date.compareTo(to) <= 0)) {
                list.add(r);
            }
        }
        return ok(BackendServer.page(newestFirst(list, "recipeTime"), parse(b.getString("pageIndex"), 1), parse(b.getString("pageSize"), 10)));
    }

    // ---- helpers ----

    private static List<Object> newestFirst(List<?> rows, final String key) {
        List<Object> list = new ArrayList<>(rows);
        Collections.sort(list, (x, y) -> String.valueOf(((JSONObject) y).getString(key)).compareTo(String.valueOf(((JSONObject) x).getString(key))));
        return list;
    }

    private static List<JSONObject> rows(JSONArray table, String key, String value) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : table) {
            JSONObject row = (JSONObject) o;
            if (value != null && value.equals(row.getString(key))) {
                list.add(row);
            }
        }
        return list;
    }

    /** Rows of the doctor's hospital (any hospital when me is null) whose name or code holds the key. */
    private static List<Object> byKey(JSONArray table, JSONObject me, String key, String name, String code) {
        String k = key == null ? "" : key.trim();
        List<Object> list = new ArrayList<>();
        for (Object o : table) {
            JSONObject row = (JSONObject) o;
            if ((me == null || me.getString("orgCode").equals(row.getString("orgCode")))
                    && (row.getString(name).contains(k) || row.getString(code).toUpperCase().contains(k.toUpperCase()))) {
                list.add(row);
            }
        }
        return list;
    }

    /** 1 = Monday ... 7 = Sunday. */
    private static int weekOf(Calendar day) {
        int w = day.get(Calendar.DAY_OF_WEEK) - 1;
        return w == 0 ? 7 : w;
    }

    private static String day(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static JSONObject obj(String key, Object value) {
        JSONObject o = new JSONObject(true);
        o.put(key, value);
        return o;
    }

    private static boolean empty(String v) {
        return v == null || v.isEmpty() || "null".equals(v);
    }

    private static int parse(String v, int dflt) {
        try {
            return Integer.parseInt(v.trim());
        } catch (Exception e) {
            return dflt;
        }
    }
}
