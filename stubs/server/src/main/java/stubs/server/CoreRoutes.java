/*
 * Part of the backend stand-in (see BackendServer): the gateway endpoints of the start and account
 * jobs (version check, captcha, sign-in by password / SMS code / enterprise WeChat, login status,
 * reset password, sign-out). Seed keys: "versions", "accounts", "staff", "orgs", "wxUsers";
 * kept at run time: "captchas", "sessions".
 */
package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Random;

public final class CoreRoutes {

    /** Code and message of a refused sign-in, as the app shows them. */
    public static final String WRONG_LOGIN_CODE = "1";
    public static final String WRONG_LOGIN_MESSAGE = "账号或密码错误";
    public static final String BAD_CAPTCHA_MESSAGE = "验证码错误或已失效";
    public static final String EXPIRED_MESSAGE = "登录已失效，请重新登录";

    private static final Random RANDOM = new Random();

    private CoreRoutes() {
    }

    public static void register(final BackendServer s) {
        s.route("ih-ms/ih/version/check", r -> versionCheck(s, r.json()));
        s.route("user-ms/captcha/send", r -> sendCaptcha(s, r.json()));
        s.route("ih-ms/ih/staff/signIn", r -> signIn(s, r));
        s.route("ih-ms/ih/staff/signInSns", r -> signInSns(s, r));
        s.route("ih-ms/ih/staff/sign", r -> {
            JSONObject staff = loggedIn(s, r);
            return staff == null ? BackendServer.fail("1000", EXPIRED_MESSAGE) : BackendServer.ok(loginData(s, staff));
        });
        s.route("user-ms/user/resetPwd", r -> resetPwd(s, r.json()));
        s.route("user-ms/user/signOut", r -> {
            JSONObject session = find(s.table("sessions"), "session", r.header("Commons-Session"));
            if (session != null) {
                s.table("sessions").remove(session);
            }
            return BackendServer.ok(null);
        });
    }

    /**
     * The staff record of the request's session (header Commons-Session), or null when the session
     * is unknown or was ended (signed out, or the account signed in on another device).
     */
    public static JSONObject loggedIn(BackendServer s, BackendServer.Request r) {
        JSONObject session = find(s.table("sessions"), "session", r.header("Commons-Session"));
        return session == null ? null : find(s.table("staff"), "id", session.getString("staffId"));
    }

    /** The captcha last sent to a receiver for a purpose (signIn / forgetPwd), or null. */
    public static String captchaSent(BackendServer s, String receiver, String purpose) {
        String last = null;
        for (Object o : s.table("captchas")) {
            JSONObject c = (JSONObject) o;
            if (receiver.equals(c.getString("receiver")) && purpose.equals(c.getString("code"))) {
                last = c.getString("captcha");
            }
        }
        return last;
    }

    /** client: the release the app runs (as it says); latest: the newest release of its app code. */
    private static Object versionCheck(BackendServer s, JSONObject req) {
        String appCode = req.getString("appCode");
        int clientInt = parseInt(req.getString("versionInt"));
        JSONObject client = null;
        JSONObject latest = null;
        for (Object o : s.table("versions")) {
            JSONObject v = (JSONObject) o;
            if (!v.getString("appCode").equals(appCode)) {
                continue;
            }
            if (v.getIntValue("versionInt") == clientInt) {
                client = v;
            }
            if (latest == null || v.getIntValue("versionInt") > latest.getIntValue("versionInt")) {
                latest = v;
            }
        }
        if (latest == null) {
            return BackendServer.fail("1", "未找到应用版本信息");
        }
        if (client == null) {
            client = new JSONObject(true);
            client.put("appCode", appCode);
            client.put("version", req.getString("version"));
            client.put("versionInt", clientInt);
        }
        JSONObject data = new JSONObject(true);
        data.put("client", client);
        data.put("latest", latest);
        return BackendServer.ok(data);
    }

    private static Object sendCaptcha(BackendServer s, JSONObject req) {
        String receiver = req.getString("receiver");
        String purpose = req.getString("code");
        if (receiver == null || receiver.isEmpty()) {
            return BackendServer.fail("1", "手机号不能为空");
        }
        if (!"signIn".equals(purpose) && !"forgetPwd".equals(purpose) && !"swapMobileByOld".equals(purpose) && !"swapMobileByNew".equals(purpose)) {
            return BackendServer.fail("1", "验证码类型错误");
        }
        // a new number (swapMobileByNew) must not be registered yet; the others must be
        if ((find(s.table("accounts"), "mobile", receiver) == null) != "swapMobileByNew".equals(purpose)) {
            return BackendServer.fail("1", "swapMobileByNew".equals(purpose) ? "该手机号已注册" : "该手机号未注册");
        }
        JSONObject c = new JSONObject(true);
        c.put("receiver", receiver);
        c.put("code", purpose);
        c.put("captcha", String.format("%06d", RANDOM.nextInt(1000000)));
        c.put("used", false);
        s.table("captchas").add(c);
        System.out.println("[backend stand-in] SMS " + purpose + " code for " + receiver + ": " + c.getString("captcha"));
        return BackendServer.ok(null);
    }

    /** type "0": oid + password; type "1": oid + captcha (sent for signIn). */
    private static Object signIn(BackendServer s, BackendServer.Request r) {
        JSONObject req = r.json();
        String oid = req.getString("oid");
        JSONObject account = oid == null ? null : find(s.table("accounts"), "mobile", oid);
        if ("0".equals(req.getString("type"))) {
            if (account == null || !account.getString("password").equals(req.getString("password"))) {
                return BackendServer.fail(WRONG_LOGIN_CODE, WRONG_LOGIN_MESSAGE);
            }
        } else if ("1".equals(req.getString("type"))) {
            if (account == null || !useCaptcha(s, oid, "signIn", req.getString("captcha"))) {
                return BackendServer.fail(WRONG_LOGIN_CODE, BAD_CAPTCHA_MESSAGE);
            }
        } else {
            return BackendServer.fail("1", "登录类型错误");
        }
        return startSession(s, r, account);
    }

    /** snsType "3": the enterprise-WeChat auth code names a WeChat user bound to an account. */
    private static Object signInSns(BackendServer s, BackendServer.Request r) {
        JSONObject req = r.json();
        JSONObject wxUser = find(s.table("wxUsers"), "code", req.getString("code"));
        JSONObject account = wxUser == null ? null : find(s.table("accounts"), "wxUserId", wxUser.getString("userId"));
        if (!"3".equals(req.getString("snsType")) || account == null) {
            return BackendServer.fail("1", "该企业微信账号未绑定医生");
        }
        return startSession(s, r, account);
    }

    /** One session per account: signing in again ends the account's earlier sessions. */
    private static Object startSession(BackendServer s, BackendServer.Request r, JSONObject account) {
        String session = r.header("Commons-Session");
        if (session == null || session.isEmpty()) {
            return BackendServer.fail("1", "缺少会话标识");
        }
        JSONArray sessions = s.table("sessions");
        for (int i = sessions.size() - 1; i >= 0; i--) {
            JSONObject o = sessions.getJSONObject(i);
            if (account.getString("staffId").equals(o.getString("staffId")) || session.equals(o.getString("session"))) {
                sessions.remove(i);
            }
        }
        JSONObject o = new JSONObject(true);
        o.put("session", session);
        o.put("staffId", account.getString("staffId"));
        sessions.add(o);
        return BackendServer.ok(loginData(s, find(s.table("staff"), "id", account.getString("staffId"))));
    }

    private static Object resetPwd(BackendServer s, JSONObject req) {
        String oid = req.getString("oid");
        JSONObject account = oid == null ? null : find(s.table("accounts"), "mobile", oid);
        String password = req.getString("password");
        if (account == null) {
            return BackendServer.fail("1", "该手机号未注册");
        }
        if (!useCaptcha(s, oid, "forgetPwd", req.getString("captcha"))) {
            return BackendServer.fail("1", BAD_CAPTCHA_MESSAGE);
        }
        if (password == null || password.length() < 8 || password.length() > 16) {
            return BackendServer.fail("1", "请输入8~16字母数字符号组合");
        }
        account.put("password", password);
        account.put("needUpdatePassword", false);
        return BackendServer.ok(null);
    }

    /** What sign-in answers: LoginStatusModel (staffInfo with its org, deptInfo, flags). */
    private static JSONObject loginData(BackendServer s, JSONObject staff) {
        JSONObject staffInfo = new JSONObject(true);
        staffInfo.putAll(staff);
        staffInfo.remove("deptIds");
        staffInfo.put("orgInfo", find(s.table("orgs"), "orgCode", staff.getString("orgCode")));
        JSONArray deptInfo = new JSONArray();
        JSONArray deptIds = staff.getJSONArray("deptIds");
        JSONObject org = find(s.table("orgs"), "orgCode", staff.getString("orgCode"));
        if (deptIds != null && org != null && org.getJSONArray("depts") != null) {
            for (Object id : deptIds) {
                JSONObject dept = find(org.getJSONArray("depts"), "id", String.valueOf(id));
                if (dept != null) {
                    deptInfo.add(dept);
                }
            }
        }
        JSONObject account = find(s.table("accounts"), "staffId", staff.getString("id"));
        JSONObject data = new JSONObject(true);
        data.put("staffInfo", staffInfo);
        data.put("deptInfo", deptInfo);
        data.put("needUpdatePassword", account != null && account.getBooleanValue("needUpdatePassword"));
        data.put("inWhiteList", account != null && account.getBooleanValue("inWhiteList"));
        return data;
    }

    /** Accepts the last unused captcha sent to receiver for purpose; it can be used once. */
    public static boolean useCaptcha(BackendServer s, String receiver, String purpose, String captcha) {
        JSONObject last = null;
        for (Object o : s.table("captchas")) {
            JSONObject c = (JSONObject) o;
            if (receiver.equals(c.getString("receiver")) && purpose.equals(c.getString("code"))) {
                last = c;
            }
        }
        if (last == null || last.getBooleanValue("used") || !last.getString("captcha").equals(captcha)) {
            return false;
        }
        last.put("used", true);
        return true;
    }

    public static JSONObject find(JSONArray table, String key, String value) {
        if (table == null || value == null) {
            return null;
        }
        for (Object o : table) {
            JSONObject row = (JSONObject) o;
            if (value.equals(row.getString(key))) {
                return row;
            }
        }
        return null;
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return 0;
        }
    }
}
