/*
 * Part of the backend stand-in (see BackendServer): the chronic-disease API that the module
 * com.example.mylibraryslow calls (http/ApiServer): the doctor configuration and sign-in, the
 * diseases, the home counters and lists (follow-ups due, pending grading, no plan, appointments,
 * abnormal readings, reports, scans), residents by crowd type / focus / management path, a
 * patient's detail (readings, labels, plans, focus), tasks and questionnaire feedback, and the
 * module's own message boxes and chat records. Data under the chronic_* keys of seed.json; sign-in
 * hands out tokens kept in chronic_sessions. Every call after sign-in names its doctor by the
 * "token" header; an unknown token answers 40004 (the module then logs out).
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
import static stubs.server.BackendServer.page;

public final class ChronicRoutes {

    private ChronicRoutes() {
    }

    /** An endpoint of a signed-in doctor. */
    private interface DoctorHandler {
        Object handle(JSONObject doctor, JSONObject body);
    }

    private interface Filter {
        boolean keep(JSONObject o);
    }

    static void register(final BackendServer s) {
        // ---- sign-in and configuration ----
        s.route("chronic/cfg/findUrlCfgByAreaCode", r -> cfg(s, r.json()));
        s.route("user/client/doctor/authorize", r -> authorize(s, r.json()));
        doc(s, "api/org/chronic/disease/querySimple", (d, b) -> {
            JSONObject o = new JSONObject(true);
            o.put("data", filter(s.table("chronic_diseases"), x -> d.getString("orgCode").equals(x.getString("orgCode"))));
            return ok(o);
        });
        doc(s, "api/user/findAppById", (d, b) -> ok(d));
        doc(s, "api/user/updateAppUserInfo", (d, b) -> {
            for (String k : new String[]{"introduction", "goodAtField"}) {
                if (b.getString(k) != null) {
                    d.put(k, b.getString(k));
                }
            }
            return ok(null);
        });
        doc(s, "api/sys/parameter/getParameterValue", (d, b) -> {
            JSONObject p = find(s.table("chronic_params"), "parameterName", b.getString("parameterName"));
            return p == null ? fail("1", "参数不存在") : ok(p);
        });
        doc(s, "dict/basic/findByDictNameBySort", (d, b) -> ok(filter(s.table("chronic_banners"),
                x -> x.getString("dictName").equals(b.getString("dictName") == null ? "DOCTOR_SLIDESHOW" : b.getString("dictName")))));
        doc(s, "/dict-ms/kitPermanentWxQrcodePoolRec/build", (d, b) -> {
            JSONObject o = new JSONObject(true);
            o.put("qrcode", s.url() + "qr?scene=" + b.getString("scene") + "&sceneId=" + b.getString("sceneId") + "&prodCode=" + b.getString("prodCode"));
            return ok(o);
        });
        doc(s, "/api/chronicDoctorPlatformCfg/generateQrCode", (d, b) -> {
            JSONObject o = new JSONObject(true);
            o.put("url", s.url() + "qr?doctorId=" + d.getString("uid"));
            return ok(o.toJSONString());
        });

        // ---- home counters and the lists behind them ----
        doc(s, "api/patient/case/findFollowUpPatientCount", (d, b) -> ok(due(s, d, b).size()));
        doc(s, "api/patient/case/findFollowUpPatientList", (d, b) -> ok(pageOf(due(s, d, b), b)));
        doc(s, "api/patient/getFollowUpPatientList", (d, b) -> ok(pageOf(due(s, d, b), b)));
        doc(s, "api/patient/case/findPendingGradingCount", (d, b) -> ok(pendingGrading(s, d, b).size()));
        doc(s, "api/patient/case/findPendingGradingList", (d, b) -> ok(pageOf(pendingGrading(s, d, b), b)));
        doc(s, "api/patient/case/findToBeManagePlanCount", (d, b) -> ok(noPlan(s, d, b).size()));
        doc(s, "api/patient/case/findToBeManagePlanList", (d, b) -> ok(pageOf(noPlan(s, d, b), b)));
        doc(s, "appt/getTodayCountByDoctor", (d, b) -> ok(appointmentsToday(s, d).size()));
        doc(s, "appt/queryList", (d, b) -> ok(pageOf(appointmentsToday(s, d), b)));
        doc(s, "api/measure/findAbnormalCount", (d, b) -> ok(abnormal(s, d, b).size()));
        doc(s, "api/measure/findAbnormalList", (d, b) -> ok(pageOf(abnormal(s, d, b), b)));
        doc(s, "api/notice/updateAlreadyRead", (d, b) -> {
            JSONObject m = find(s.table("chronic_measures"), "id", b.getString("id"));
            if (m == null) {
                return fail("1", "记录不存在");
            }
            m.put("isRead", "1");
            return ok(null);
        });
        doc(s, "api/patient/doctor/relation/getReportList", (d, b) -> ok(pageOf(reports(s, d, b), b)));
        doc(s, "api/patient/doctor/relation/getReportCount", (d, b) -> ok(reports(s, d, b).size()));
        doc(s, "api/patient/doctor/relation/updateStatus", (d, b) -> {
            JSONObject rep = find(s.table("chronic_reports"), "id", b.getString("id"));
            if (rep == null) {
                return fail("1", "报到记录不存在");
            }
            rep.put("status", "1");
            return ok(null);
        });
        // patients who scanned the doctor's code, by name/phone and scan dates (diseases as patientDiseasesIcon)
        doc(s, "api/patient/doctor/relation/query", (d, b) -> ok(pageOf(renamed(filter(s.table("chronic_reports"),
                x -> d.getString("uid").equals(x.getString("userId")) && text(x, b.getString("searchText"), "patientName", "linkPhone")
                        && (b.getString("startDate") == null || b.getString("startDate").isEmpty() || x.getString("createTime").compareTo(b.getString("startDate")) >= 0)
                        && (b.getString("endDate") == null || b.getString("endDate").isEmpty() || x.getString("createTime").compareTo(b.getString("endDate") + " 99") <= 0)),
                "diseasesIcon", "patientDiseasesIcon"), b)));

        // ---- residents ----
        doc(s, "api/patient/findAppPatientList", (d, b) -> ok(pageOf(patients(s, d, b), b)));
        doc(s, "api/patient/findAppPatientListAndSpecial", (d, b) -> ok(pageOf(patients(s, d, b), b)));
        doc(s, "api/patient/findCrowdTypeAndCron", (d, b) -> {
            JSONArray out = new JSONArray();
            out.add(crowd("关注", filter(mine(s, d), x -> "1".equals(x.getString("focusFlag"))).size()));
            for (int type = 1; type <= 3; type++) {
                final int t = type;
                out.add(crowd(t == 1 ? "高危人群" : t == 2 ? "一般人群" : "慢病患者", filter(mine(s, d), x -> x.getIntValue("crowdType") == t).size()));
            }
            return ok(out);
        });
        doc(s, "api/patient/manage/plan/findCrowdTypeAndCron", (d, b) -> ok(crowd("专病患者", plansOf(s, d).size())));
        doc(s, "api/doctor/patientDoctorFocusRec/query", (d, b) -> ok(pageOf(filter(mine(s, d), x -> "1".equals(x.getString("focusFlag"))), b)));
        doc(s, "api/doctor/patientDoctorFocusRec/savePatientDoctorFocusRec", (d, b) -> {
            JSONObject p = patient(s, d, b.getString("archiveId"));
            if (p == null) {
                return fail("1", "患者不存在");
            }
            p.put("focusFlag", b.getString("focusFlag"));
            return ok(null);
        });
        doc(s, "api/patient/manage/plan/findMangePlanCounts", (d, b) -> {
            JSONArray out = new JSONArray();
            out.add(pathCount("全部", "", plansOf(s, d).size()));
            for (Object o : s.table("chronic_managepaths")) {
                final JSONObject path = (JSONObject) o;
                out.add(pathCount(path.getString("managePathName"), path.getString("managePathId"),
                        filter(plansOf(s, d), x -> path.getString("managePathId").equals(x.getString("managePathId"))).size()));
            }
            return ok(out);
        });
        doc(s, "api/patient/manage/plan/query", (d, b) -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject plan : filter(plansOf(s, d), x -> x.getString("managePathId").equals(b.getString("managePathId")))) {
                JSONObject p = find(s.table("chronic_patients"), "id", plan.getString("archiveId"));
                JSONObject row = new JSONObject(true);
                row.put("archiveId", plan.getString("archiveId"));
                row.put("patientName", p.getString("patientName"));
                row.put("patientSex", p.getString("sexName"));
                row.put("patientAge", p.getString("age"));
                row.put("createTime", plan.getString("startDate"));
                row.put("taskProgress", plan.getString("taskProgress"));
                row.put("unexecutedCount", filter(s.table("chronic_tasks"), x -> plan.getString("archiveId").equals(x.getString("archiveId")) && "0".equals(x.getString("status"))).size());
                row.put("archivesReceiveOrNot", p.getBooleanValue("archivesReceiveOrNot"));
                row.put("labelName", p.get("labelName"));
                rows.add(row);
            }
            return ok(pageOf(rows, b));
        });

        // ---- a patient's detail ----
        doc(s, "api/patient/case/findAppPatientInfo", (d, b) -> patientOr(s, d, b.getString("archiveId")));
        doc(s, "api/patient/Auth/getUserIndexIdByArchiveId", (d, b) -> patientOr(s, d, b.getString("archiveId")));
        doc(s, "api/platform/patient/findByIdCardNo", (d, b) -> byIdCard(s, b));
        doc(s, "api/platform/patient/findByIdCard", (d, b) -> byIdCard(s, b));
        doc(s, "api/measure/findLastSignByArchiveId", (d, b) -> {
            JSONObject o = new JSONObject(true);
            o.put("appSignSugarMeasureRecordVo", last(s, b.getString("archiveId"), "sugar"));
            o.put("appSignPressureMeasureRecordVo", last(s, b.getString("archiveId"), "pressure"));
            return ok(o);
        });
        doc(s, "api/patient/manage/plan/findByArchiveId", (d, b) -> ok(pageOf(filter(s.table("chronic_plans"),
                x -> x.getString("archiveId").equals(b.getString("id"))), b)));
        doc(s, "api/patient/manage/plan/delete", (d, b) -> s.table("chronic_plans").remove(find(s.table("chronic_plans"), "id", b.getString("id")))
                ? ok(null) : fail("1", "计划不存在"));
        doc(s, "api/patient/manage/plan/stopById", (d, b) -> {
            JSONObject plan = find(s.table("chronic_plans"), "id", b.getString("id"));
            if (plan == null) {
                return fail("1", "计划不存在");
            }
            plan.put("status", "2");
            return ok(null);
        });
        doc(s, "api/patient/getAllLabel", (d, b) -> ok(s.table("chronic_labels")));
        doc(s, "api/patient/editLabel", (d, b) -> {
            JSONObject p = patient(s, d, b.getString("id"));
            if (p == null) {
                return fail("1", "患者不存在");
            }
            p.put("labelName", b.getJSONArray("labelName") == null ? new JSONArray() : b.getJSONArray("labelName"));
            return ok(null);
        });
        doc(s, "api/patient/batchEditLabel", (d, b) -> {
            // each entry: an archive id with its whole new set of label codes
            JSONArray entries = b.getJSONArray("patientLabelReqDTOList");
            for (int i = 0; entries != null && i < entries.size(); i++) {
                JSONObject p = patient(s, d, entries.getJSONObject(i).getString("id"));
                if (p == null) {
                    return fail("1", "患者不存在");
                }
                JSONArray codes = entries.getJSONObject(i).getJSONArray("labels");
                JSONArray names = new JSONArray();
                for (JSONObject label : filter(s.table("chronic_labels"), x -> codes != null && codes.contains(x.getString("dictCode")))) {
                    names.add(label.getString("dictValue"));
                }
                p.put("labelName", names);
            }
            return ok(null);
        });
        doc(s, "api/patient/updateSurvivalStatusOfPatient", (d, b) -> {
            JSONObject p = patient(s, d, b.getString("id"));
            if (p == null) {
                return fail("1", "患者不存在");
            }
            p.put("survivalStatus", b.getString("survivalStatus"));
            return ok(null);
        });
        doc(s, "api/health/education/pushByDoctor", (d, b) -> record(s, "chronic_pushes", d, b));
        doc(s, "api/health/information/push/to/patient/batchPush", (d, b) -> record(s, "chronic_pushes", d, b));
        doc(s, "api/health/questionnaire/send", (d, b) -> {
            // one inquiry per archive id of the comma-separated list
            JSONArray sent = new JSONArray();
            for (String id : String.valueOf(b.getString("archiveId")).split(",")) {
                JSONObject p = patient(s, d, id);
                if (p == null) {
                    return fail("1", "患者不存在: " + id);
                }
                JSONObject one = new JSONObject(true);
                one.put("archiveId", id);
                one.put("patientName", p.getString("patientName"));
                sent.add(record(s, "chronic_inquiries", d, one).get("data"));
                p.put("inquiryStatus", "1");
            }
            return ok(sent);
        });
        doc(s, "api/push/message/pushReminderWhenDocSendMessage", (d, b) -> record(s, "chronic_reminders", d, b));

        // ---- a resident's own health management (the archive id names the resident) ----
        doc(s, "api/patient/case/appFindCaseBrief", (d, b) -> {
            JSONObject p = find(s.table("chronic_patients"), "id", b.getString("archiveId"));
            JSONObject o = new JSONObject(true);
            JSONArray icons = p == null ? null : p.getJSONArray("diseasesIcon");
            for (int i = 0; icons != null && i < icons.size(); i++) {
                String code = icons.getJSONObject(i).getString("diseasesCode");
                String key = "01".equals(code) ? "hypertension" : "02".equals(code) ? "diabetes" : "05".equals(code) ? "copd"
                        : "06".equals(code) ? "coronary" : "07".equals(code) ? "apoplexy" : null;
                if (key != null) {
                    o.put(key, brief(s, p, code, "02".equals(code) ? "sugar" : "pressure"));
                }
            }
            return ok(o);
        });
        doc(s, "api/patient/label/findDoctorByArchiveId", (d, b) -> {
            JSONArray out = new JSONArray();
            JSONObject p = find(s.table("chronic_patients"), "id", b.getString("archiveId"));
            JSONObject doctor = p == null ? null : find(s.table("chronic_doctors"), "uid", p.getString("manageDoctorId"));
            if (doctor != null) {
                JSONObject row = new JSONObject(true);
                row.put("archiveId", p.getString("id"));
                row.put("manageDoctorCode", doctor.getString("uid"));
                row.put("doctorName", doctor.getString("name"));
                row.put("orgCode", doctor.getString("orgCode"));
                row.put("orgName", doctor.getString("orgName"));
                row.put("userIdentityType", doctor.getString("userIdentityType"));
                row.put("typeName", doctor.getString("userIdentityTypeName"));
                row.put("thirdImId", doctor.getString("serviceId"));
                out.add(row);
            }
            return ok(out);
        });

        // ---- tasks and questionnaire feedback ----
        doc(s, "api/patient/manage/plan/findUnexecutedTask", (d, b) -> ok(pageOf(tasks(s, d, "0"), b)));
        doc(s, "api/patient/manage/plan/findExecutedTask", (d, b) -> ok(pageOf(tasks(s, d, "1"), b)));
        doc(s, "api/patient/manage/plan/findTasksRemindNums", (d, b) -> {
            JSONObject o = new JSONObject(true);
            o.put("unexecutedNums", tasks(s, d, "0").size());
            o.put("executeNums", feedback(s, d, "0").size());
            return ok(o);
        });
        doc(s, "api/patient/manage/plan/findTasksAndFeedback", (d, b) -> ok(pageOf(feedback(s, d, b.getString("solveStatus")), b)));

        // ---- the module's message boxes and chat records ----
        doc(s, "api/push/message/getUnReadMsgList", (d, b) -> {
            final long since = b.getLongValue("timestamp");
            return ok(filter(s.table("chronic_notices"), x -> x.getLongValue("timestamp") > since));
        });
        doc(s, "api/push/message/readMsg", (d, b) -> {
            JSONObject n = find(s.table("chronic_notices"), "id", b.getString("msgId"));
            if (n != null) {
                n.put("readFlag", 1);
            }
            return ok("");
        });
        doc(s, "api/im/message/getHistoryDialogueList", (d, b) -> ok(filter(s.table("chronic_dialogues"),
                x -> d.getString("serviceId").equals(x.getString("userIdOne")))));
        doc(s, "api/im/message/getRecordList", (d, b) -> ok(filter(s.table("chronic_records"),
                x -> x.getString("dialogueId").equals(b.getString("dialogueId")))));
        doc(s, "api/push/message/getBoxList", (d, b) -> {
            JSONArray out = new JSONArray();
            for (Object o : s.table("chronic_boxes")) {
                final JSONObject box = (JSONObject) ((JSONObject) o).clone();
                box.put("weidunum", filter(s.table("chronic_notices"), x -> box.getString("code").equals(x.getString("boxCode")) && x.getIntValue("readFlag") == 0).size());
                box.put("hasweidu", box.getIntValue("weidunum") > 0);
                out.add(box);
            }
            return ok(out);
        });
        doc(s, "api/push/message/readBox", (d, b) -> {
            for (JSONObject n : filter(s.table("chronic_notices"), x -> x.getString("boxCode").equals(b.getString("boxCode")))) {
                n.put("readFlag", 1);
            }
            return ok(null);
        });
        doc(s, "api/push/message/delBox", (d, b) -> {
            s.table("chronic_notices").removeAll(filter(s.table("chronic_notices"), x -> x.getString("boxCode").equals(b.getString("boxCode"))));
            return ok("");
        });
        doc(s, "api/im/message/getRecordDetail", (d, b) -> {
            JSONObject rec = find(s.table("chronic_records"), "id", b.getString("id"));
            return rec == null ? fail("1", "消息不存在") : ok(rec);
        });
        doc(s, "api/im/message/recall", (d, b) -> {
            JSONObject rec = find(s.table("chronic_records"), "id", b.getString("msgId"));
            if (rec == null) {
                return fail("1", "消息不存在");
            }
            rec.put("dStatus", 1);
            return ok("");
        });
        doc(s, "im/message/read", (d, b) -> {
            JSONObject rec = find(s.table("chronic_records"), "id", b.getString("msgId"));
            if (rec != null) {
                rec.put("readFlag", 1);
            }
            return ok("");
        });
        doc(s, "im/message/delHistory", (d, b) -> {
            s.table("chronic_dialogues").remove(find(s.table("chronic_dialogues"), "id", b.getString("id")));
            return ok("");
        });
        // ---- visit screening (in-hospital and clinic visits of the organisation) ----
        doc(s, "api/medical/record/findInHospitalPatientInfoListSRM", (d, b) -> ok(pageOf(visits(s, d, b, "I"), b)));
        doc(s, "api/medical/record/findClinicPatientInfoListSRM", (d, b) -> ok(pageOf(visits(s, d, b, "O"), b)));
        doc(s, "api/medical/record/modifyPatientIgnoreFlag", (d, b) -> {
            JSONObject v = find(s.table("chronic_visits"), "id", b.getString("id"));
            if (v == null) {
                return fail("1", "就诊记录不存在");
            }
            v.put("ignoreFlag", b.getString("ignoreFlagType"));
            return ok(null);
        });
        doc(s, "hospitalDeptDependent/getHospitalDeptList", (d, b) -> ok(filter(s.table("chronic_depts"),
                x -> d.getString("orgCode").equals(x.getString("orgCode")))));
        doc(s, "api/im/message/send", (d, b) -> {
            JSONObject rec = record(s, "chronic_records", d, b).getJSONObject("data");
            return ok(rec.getString("id"));
        });
    }

    // ---- sign-in ----

    /** The doctor platform for an area (the first one when the area has none of its own). */
    private static Object cfg(BackendServer s, JSONObject b) {
        JSONArray all = s.table("chronic_cfg");
        if (all.isEmpty()) {
            return fail("1", "未配置平台");
        }
        JSONObject c = find(all, "areaCode", b.getString("areaCode"));
        if (c == null) {
            c = all.getJSONObject(0);
        }
        JSONObject o = new JSONObject(true);
        o.put("platformUrl", s.url());
        o.put("platformWebUrl", s.url() + c.getString("webPath"));
        o.put("platformCode", c.getString("platformCode"));
        return ok(o);
    }

    /** A known doctor (by the host app's user id) gets a fresh token with the doctor's record. */
    private static Object authorize(BackendServer s, JSONObject b) {
        JSONObject d = find(s.table("chronic_doctors"), "thirdUid", b.getString("thirdUid"));
        if (d == null) {
            return fail("1", "医生未开通慢病管理");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        JSONObject session = new JSONObject(true);
        session.put("token", token);
        session.put("uid", d.getString("uid"));
        s.table("chronic_sessions").add(session);
        JSONObject o = (JSONObject) d.clone();
        o.put("token", token);
        return ok(o);
    }

    private static void doc(final BackendServer s, String path, final DoctorHandler h) {
        s.route(path, r -> {
            JSONObject session = find(s.table("chronic_sessions"), "token", r.header("token"));
            if (session == null) {
                return fail("40004", "登录已失效，请重新登录");
            }
            return h.handle(find(s.table("chronic_doctors"), "uid", session.getString("uid")), r.json());
        });
    }

    // ---- queries ----

    private static List<JSONObject> mine(BackendServer s, JSONObject d) {
        return filter(s.table("chronic_patients"), x -> d.getString("uid").equals(x.getString("manageDoctorId")));
    }

    private static JSONObject patient(BackendServer s, JSONObject d, String id) {
        for (JSONObject p : mine(s, d)) {
            if (p.getString("id").equals(id)) {
                return p;
            }
        }
        return null;
    }

    private static Object patientOr(BackendServer s, JSONObject d, String id) {
        JSONObject p = patient(s, d, id);
        return p == null ? fail("1", "患者不存在") : ok(p);
    }

    private static Object byIdCard(BackendServer s, JSONObject b) {
        JSONObject p = find(s.table("chronic_patients"), "idCardNo", b.getString("idCardNo"));
        if (p == null) {
            return fail("1", "患者不存在");
        }
        JSONObject o = (JSONObject) p.clone();
        o.put("thirdArchiveId", p.getString("id"));
        return ok(o);
    }

    /** The doctor's residents, by search text, disease codes and crowd types. */
    private static List<JSONObject> patients(BackendServer s, JSONObject d, final JSONObject b) {
        return filter(mine(s, d), x -> text(x, b.getString("searchText"), "patientName", "idCardNo", "linkPhone")
                && diseases(x, b.getJSONArray("diseases"))
                && (b.getJSONArray("crowdTypes") == null || b.getJSONArray("crowdTypes").isEmpty()
                || b.getJSONArray("crowdTypes").contains(x.getString("crowdType")) || b.getJSONArray("crowdTypes").contains(x.getIntValue("crowdType")))
                && (b.getIntValue("crowdType") == 0 || b.getIntValue("crowdType") == x.getIntValue("crowdType")));
    }

    /** Follow-ups due: the next follow-up date is today or earlier. */
    private static List<JSONObject> due(BackendServer s, JSONObject d, final JSONObject b) {
        final String today = today();
        return filter(patients(s, d, b), x -> x.getString("nextFollowupDate") != null && x.getString("nextFollowupDate").compareTo(today) <= 0
                && (b.getString("inquiryStatus") == null || b.getString("inquiryStatus").isEmpty() || b.getString("inquiryStatus").equals(x.getString("inquiryStatus"))));
    }

    private static List<JSONObject> pendingGrading(BackendServer s, JSONObject d, final JSONObject b) {
        return filter(mine(s, d), x -> "0".equals(x.getString("gradingStatus")) && text(x, b.getString("patientName"), "patientName"));
    }

    /** Residents with no management plan yet. */
    private static List<JSONObject> noPlan(final BackendServer s, JSONObject d, final JSONObject b) {
        return filter(mine(s, d), x -> find(s.table("chronic_plans"), "archiveId", x.getString("id")) == null
                && text(x, b.getString("patientName"), "patientName"));
    }

    private static List<JSONObject> plansOf(BackendServer s, JSONObject d) {
        return filter(s.table("chronic_plans"), x -> d.getString("uid").equals(x.getString("manageDoctorCode")) && !"2".equals(x.getString("status")));
    }

    private static List<JSONObject> appointmentsToday(BackendServer s, final JSONObject d) {
        final String today = today();
        return filter(s.table("chronic_appointments"), x -> d.getString("orgCode").equals(x.getString("orgCode"))
                && d.getString("userName").equals(x.getString("doctorName")) && x.getString("startDate").startsWith(today));
    }

    /** The doctor's residents' abnormal readings (of the last "day" days when sent, "0" today), one row each. */
    private static List<JSONObject> abnormal(final BackendServer s, JSONObject d, final JSONObject b) {
        final String since = b.getString("day") == null || b.getString("day").isEmpty() ? ""
                : new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - b.getLongValue("day") * 86400000L));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : patients(s, d, b)) {
            for (JSONObject m : filter(s.table("chronic_measures"), x -> p.getString("id").equals(x.getString("archiveId")) && x.getBooleanValue("abnormal")
                    && x.getString("measureDate").compareTo(since) >= 0)) {
                JSONObject row = (JSONObject) p.clone();
                row.put("id", m.getString("id"));
                row.put("isRead", m.getString("isRead"));
                row.put("archiveId", p.getString("id"));
                row.put("type", "pressure".equals(m.getString("type")) ? "BloodPressureMeasure" : "BloodSugarMeasure");
                row.put("systolicPressure", m.getString("systolicPressure"));
                row.put("diastolicPressure", m.getString("diastolicPressure"));
                row.put("bloodSugar", m.getString("bloodSugar"));
                row.put("measureDate", m.getString("measureDate"));
                out.add(row);
            }
        }
        return out;
    }

    /** The doctor's reports not set aside, by management status, name and report dates; an archived one shows its resident's labels. */
    private static List<JSONObject> reports(BackendServer s, final JSONObject d, final JSONObject b) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject rep : reportsOf(s, d, b)) {
            JSONObject p = patient(s, d, rep.getString("archiveId"));
            JSONObject row = (JSONObject) rep.clone();
            if (p != null) {
                row.put("labelName", p.get("labelName"));
            }
            out.add(row);
        }
        return out;
    }

    private static List<JSONObject> reportsOf(BackendServer s, final JSONObject d, final JSONObject b) {
        final String status = b.getString("manageStatus");
        return filter(s.table("chronic_reports"), x -> d.getString("uid").equals(x.getString("userId")) && "0".equals(x.getString("status"))
                && (status == null || status.isEmpty() || "0".equals(status) || status.equals(x.getString("manageStatus")))
                && text(x, b.getString("patientName"), "patientName")
                && (b.getString("startDate") == null || b.getString("startDate").isEmpty() || x.getString("reportDate").compareTo(b.getString("startDate")) >= 0)
                && (b.getString("endDate") == null || b.getString("endDate").isEmpty() || x.getString("reportDate").compareTo(b.getString("endDate")) <= 0));
    }

    /**
     * Visits of the doctor's organisation of one kind ("I" in hospital, "O" clinic), by text, doctor, diagnosis,
     * department and the status pickers; in-hospital ones still there (leaveHospitalFlag "0", by admission date)
     * or discharged ("1", by discharge date). Set-aside ones stay listed with their ignoreFlag.
     */
    private static List<JSONObject> visits(BackendServer s, final JSONObject d, final JSONObject b, final String kind) {
        final boolean left = "1".equals(b.getString("leaveHospitalFlag"));
        final String date = left ? "paadmEndDate" : "paadmStartDate";
        final String from = b.getString(left ? "outStartDate" : "startDate");
        final String to = b.getString(left ? "outEndDate" : "endDate");
        return filter(s.table("chronic_visits"), x -> kind.equals(x.getString("kind")) && d.getString("orgCode").equals(x.getString("orgCode"))
                && (!"I".equals(kind) || left == (x.getString("paadmEndDate") != null && !x.getString("paadmEndDate").isEmpty()))
                && text(x, b.getString("idCardNoOrNameOrPhone"), "patientName", "idCardNo", "linkPhone")
                && text(x, b.getString("paadmAdmitDocDesc"), "paadmAdmitDocDesc", "paadMopDocDesc")
                && text(x, b.getString("outPadDiagDesc"), "outPadDiagDesc", "padDiagDesc")
                && same(x, b, "deptCode") && same(x, b, "realNameAuthentication") && same(x, b, "reportDoctor") && same(x, b, "managePathName")
                && (from == null || from.isEmpty() || x.getString(date).compareTo(from) >= 0)
                && (to == null || to.isEmpty() || x.getString(date).compareTo(to + " 99") <= 0));
    }

    /** The record's field equals the request's, when the request sends one. */
    private static boolean same(JSONObject x, JSONObject b, String key) {
        return b.getString(key) == null || b.getString(key).isEmpty() || b.getString(key).equals(x.getString(key));
    }

    private static List<JSONObject> tasks(BackendServer s, final JSONObject d, final String status) {
        return filter(s.table("chronic_tasks"), x -> d.getString("uid").equals(x.getString("executorDoctorCode")) && status.equals(x.getString("status")));
    }

    private static List<JSONObject> feedback(BackendServer s, final JSONObject d, final String solveStatus) {
        return filter(s.table("chronic_feedback"), x -> d.getString("uid").equals(x.getString("executorDoctorCode"))
                && (solveStatus == null || solveStatus.equals(x.getString("solveStatus"))));
    }

    private static JSONObject last(BackendServer s, final String archiveId, final String type) {
        JSONObject best = null;
        for (JSONObject m : filter(s.table("chronic_measures"), x -> archiveId != null && archiveId.equals(x.getString("archiveId")) && type.equals(x.getString("type")))) {
            if (best == null || m.getString("measureDate").compareTo(best.getString("measureDate")) > 0) {
                best = m;
            }
        }
        return best;
    }

    /** One disease card of a resident: its plan, next follow-up and the latest reading of the kind ("1" = abnormal). */
    private static JSONObject brief(BackendServer s, JSONObject p, String code, String kind) {
        JSONObject plan = find(s.table("chronic_plans"), "archiveId", p.getString("id"));
        JSONObject m = last(s, p.getString("id"), kind);
        JSONObject o = new JSONObject(true);
        o.put("id", plan == null ? "" : plan.getString("id"));
        o.put("archiveId", p.getString("id"));
        o.put("diseasesCode", code);
        o.put("nextFollowupDate", p.getString("nextFollowupDate"));
        o.put("patientDiseasesIcon", p.get("diseasesIcon"));
        if (m != null) {
            o.put("systolicPressure", m.getString("systolicPressure"));
            o.put("diastolicPressure", m.getString("diastolicPressure"));
            o.put("bloodSugar", m.getString("bloodSugar"));
            o.put("measureDate", m.getString("measureDate"));
            o.put("normalFlag", m.getBooleanValue("abnormal") ? "1" : "0");
        }
        return o;
    }

    /** Stores what was sent under the doctor's id and gives it back with its new id. */
    private static JSONObject record(BackendServer s, String table, JSONObject d, JSONObject b) {
        JSONObject rec = (JSONObject) b.clone();
        rec.put("id", UUID.randomUUID().toString().replace("-", ""));
        rec.put("doctorId", d.getString("uid"));
        rec.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        s.table(table).add(rec);
        return ok(rec);
    }

    // ---- helpers ----

    /** Copies of the records with one field under another name. */
    private static List<JSONObject> renamed(List<JSONObject> all, String from, String to) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : all) {
            JSONObject c = (JSONObject) o.clone();
            c.put(to, c.remove(from));
            out.add(c);
        }
        return out;
    }

    private static JSONObject crowd(String name, int residents) {
        JSONObject o = new JSONObject(true);
        o.put("dictValue", name);
        o.put("residents", residents);
        return o;
    }

    private static JSONObject pathCount(String name, String id, int counts) {
        JSONObject o = new JSONObject(true);
        o.put("managePathName", name);
        o.put("managePathId", id);
        o.put("counts", counts);
        return o;
    }

    private static JSONObject pageOf(List<JSONObject> all, JSONObject b) {
        int index = b.getIntValue("pageIndex") <= 0 ? 1 : b.getIntValue("pageIndex");
        int size = b.getIntValue("pageSize") <= 0 ? 20 : b.getIntValue("pageSize");
        return page(all, index, size);
    }

    private static boolean text(JSONObject x, String q, String... keys) {
        if (q == null || q.trim().isEmpty()) {
            return true;
        }
        for (String k : keys) {
            if (x.getString(k) != null && x.getString(k).contains(q.trim())) {
                return true;
            }
        }
        return false;
    }

    private static boolean diseases(JSONObject x, JSONArray codes) {
        if (codes == null || codes.isEmpty()) {
            return true;
        }
        JSONArray icons = x.getJSONArray("diseasesIcon");
        for (int i = 0; icons != null && i < icons.size(); i++) {
            if (codes.contains(icons.getJSONObject(i).getString("diseasesCode"))) {
                return true;
            }
        }
        return false;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static List<JSONObject> filter(JSONArray all, Filter f) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : all) {
            if (f.keep((JSONObject) o)) {
                out.add((JSONObject) o);
            }
        }
        return out;
    }

    private static List<JSONObject> filter(List<JSONObject> all, Filter f) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : all) {
            if (f.keep(o)) {
                out.add(o);
            }
        }
        return out;
    }

    private static JSONObject find(JSONArray all, String key, String value) {
        if (value == null) {
            return null;
        }
        for (Object o : all) {
            if (value.equals(((JSONObject) o).getString(key))) {
                return (JSONObject) o;
            }
        }
        return null;
    }
}
