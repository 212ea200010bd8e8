/*
 * Part of the backend stand-in (see BackendServer): the certificate authority's server that the
 * e-signature SDK (cn.org.bjca.sdk.core) talks to, under the SDK's base URL + "am/v3". Replies are
 * {status, message, data} with status "200" on success.
 * Cloud certificates (the SDK's own path): an SMS code for the doctor's phone, certificate download
 * with that code and the PIN (the CA makes the user's key pair and certificate and keeps the key),
 * user and certificate info, the stamp picture, signing prescriptions by unique id (the CA signs
 * each record's data with the user's key and stores the signature) and the PIN check before keeping
 * it. The PIN arrives RSA-encrypted under the CA's public key in the SDK, whose private key this
 * stand-in does not have: it checks that the PIN is such a ciphertext, not its digits.
 * Device certificates (the signing engine's path): activation code, registering the device's public
 * key ("xby" = coordinate signing), binding the certificate to the device, sign jobs, and receiving
 * the device's signatures, each verified with the user's certificate before it is stored.
 * Data: caUsers (seeded doctors: userId, openId, userName, phoneNum, stampPic, certUpdateTipDay),
 * caSignData (records to sign: uniqueId, data; added by whoever sends data to the CA, see
 * addSignData), and what the endpoints store: caSmsCodes, caCerts, caActiveCodes, caSignJobs, caSigned.
 */
package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public final class CaRoutes {
    private static final String BASE = "am/v3/";
    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final int CERT_DAYS = 365;
    private static final SecureRandom RANDOM = new SecureRandom();

    private CaRoutes() {
    }

    public static void register(BackendServer s) {
        // cloud certificates
        s.route(BASE + "userCenter/account/getSMSVerifyCode", r -> smsCode(s, params(r)));
        s.route(BASE + "doctor/cert/updateAuthorizeCert", r -> certDown(s, params(r)));
        s.route(BASE + "doctor/getDoctorBaseInfo", r -> userInfo(s, params(r)));
        s.route(BASE + "doctor/cert/viewMyCert", r -> certInfo(s, params(r)));
        s.route(BASE + "doctor/stamp/bind", r -> stampBind(s, params(r)));
        s.route(BASE + "recipe/authorizeSign", r -> cloudSign(s, params(r)));
        s.route(BASE + "forward/authorizeSign", r -> cloudSign(s, params(r)));
        s.route(BASE + "doctor/cert/verifyPin", r -> verifyPin(s, r.header("userId"), params(r)));
        // device certificates
        s.route(BASE + "doctor/cert/getActiveCode", r -> activeCode(s, params(r)));
        s.route(BASE + "xby/register", r -> deviceRegister(s, params(r)));
        s.route(BASE + "doctor/cert/bindCert", r -> bindCert(s, params(r)));
        s.route(BASE + "recipe/batchGetSignRequestInfo", r -> signJob(s, params(r)));
        s.route(BASE + "xby/signJob", r -> signJobData(s, params(r)));
        s.route(BASE + "recipe/batchSynSignedData", r -> signedData(s, r.header("userId"), params(r)));
    }

    /** Adds a record to be signed (as the hospital's system sends data to the CA); returns its uniqueId. */
    public static String addSignData(BackendServer s, String data) {
        synchronized (s) {
            String uniqueId = UUID.randomUUID().toString().replace("-", "");
            JSONObject record = new JSONObject(true);
            record.put("uniqueId", uniqueId);
            record.put("data", data);
            s.table("caSignData").add(record);
            return uniqueId;
        }
    }

    // ---- cloud certificates ----

    private static Object smsCode(BackendServer s, JSONObject p) {
        JSONObject user = find(s, "caUsers", "phoneNum", p.getString("phoneNum"));
        if (user == null) {
            return fail("001x001", "手机号未注册");
        }
        JSONObject sms = new JSONObject(true);
        sms.put("phoneNum", user.getString("phoneNum"));
        sms.put("userId", user.getString("userId"));
        // The code is only stored in caSmsCodes and is never sent anywhere, whereas the real
        // service texts it to the doctor's phone.
        sms.put("code", String.format("%06d", RANDOM.nextInt(1000000)));
        sms.put("time", now());
        sms.put("used", false);
        s.table("caSmsCodes").add(sms);
        JSONObject data = new JSONObject(true);
        data.put("userId", user.getString("userId"));
        return ok(data);
    }

    private static Object certDown(BackendServer s, JSONObject p) throws Exception {
        JSONObject user = find(s, "caUsers", "userId", p.getString("userId"));
        if (user == null) {
            return fail("001x002", "用户不存在");
        }
        JSONObject sms = null;
        for (Object o : s.table("caSmsCodes")) {
            JSONObject c = (JSONObject) o;
            if (user.getString("userId").equals(c.getString("userId"))) {
                sms = c;
            }
        }
        if (sms == null || sms.getBooleanValue("used") || !sms.getString("code").equals(p.getString("verifyCode"))) {
            return fail("001x003", "短信验证码错误");
        }
        if (!pinCipher(p.getString("pin"))) {
            return fail("001x004", "PIN码格式错误");
        }
        sms.put("used", true);
        KeyPair keyPair = CaCerts.newKeyPair();
        JSONObject cert = newCert(user, keyPair.getPublic(), "server");
        cert.put("privateKey", b64(keyPair.getPrivate().getEncoded()));
        removeCerts(s, user.getString("userId"), "server");
        s.table("caCerts").add(cert);
        JSONObject data = new JSONObject(true);
        data.put("userId", user.getString("userId"));
        data.put("stampPic", user.getString("stampPic"));
        return ok(data);
    }

    private static Object userInfo(BackendServer s, JSONObject p) {
        JSONObject user = find(s, "caUsers", "userId", p.getString("userId"));
        JSONObject cert = user == null ? null : cert(s, user.getString("userId"));
        if (cert == null) {
            return fail("004x007", "用户证书不存在");
        }
        JSONObject data = new JSONObject(true);
        data.put("userId", user.getString("userId"));
        data.put("userName", user.getString("userName"));
        data.put("phoneNum", user.getString("phoneNum"));
        data.put("nowDate", now());
        data.put("endDate", cert.getString("endDate"));
        data.put("certUpdateTipDay", user.getIntValue("certUpdateTipDay"));
        return ok(data);
    }

    private static Object certInfo(BackendServer s, JSONObject p) {
        JSONObject user = find(s, "caUsers", "userId", p.getString("userId"));
        JSONObject cert = user == null ? null : cert(s, user.getString("userId"));
        if (cert == null) {
            return fail("004x007", "用户证书不存在");
        }
        JSONObject data = new JSONObject(true);
        data.put("userName", user.getString("userName"));
        data.put("phoneNum", user.getString("phoneNum"));
        data.put("certSn", cert.getString("certSn"));
        data.put("startDate", cert.getString("startDate"));
        data.put("endDate", cert.getString("endDate"));
        return ok(data);
    }

    private static Object stampBind(BackendServer s, JSONObject p) {
        JSONObject user = find(s, "caUsers", "userId", p.getString("userId"));
        if (user == null) {
            return fail("001x002", "用户不存在");
        }
        String stamp = p.getString("stampBase64");
        if (stamp == null || stamp.isEmpty() || Base64.getMimeDecoder().decode(stamp).length == 0) {
            return fail("005x001", "签章图片为空");
        }
        user.put("stampPic", stamp);
        user.put("stampClients", p.getJSONArray("clientList"));
        return ok(null);
    }

    private static Object cloudSign(BackendServer s, JSONObject p) throws Exception {
        String userId = p.getString("userId");
        JSONObject cert = find(s, "caCerts", "userId", userId, "type", "server");
        if (cert == null) {
            return fail("004x007", "用户证书不存在");
        }
        if (now().compareTo(cert.getString("endDate")) > 0) {
            return fail("004x030", "用户证书已过期");
        }
        if (!pinCipher(p.getString("pin"))) {
            return fail("001x004", "PIN码格式错误");
        }
        JSONArray ids = p.getJSONArray("signDataIdList");
        if (ids == null || ids.isEmpty()) {
            return fail("003x003", "待签数据为空");
        }
        for (Object id : ids) {
            if (find(s, "caSignData", "uniqueId", String.valueOf(id)) == null) {
                return fail("003x001", "待签数据不存在：" + id);
            }
        }
        PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
                new PKCS8EncodedKeySpec(Base64.getDecoder().decode(cert.getString("privateKey"))));
        for (Object id : ids) {
            JSONObject record = find(s, "caSignData", "uniqueId", String.valueOf(id));
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(key);
            signature.update(record.getString("data").getBytes(StandardCharsets.UTF_8));
            store(s, record, userId, p.getString("clientId"), b64(signature.sign()), cert.getString("cert"));
        }
        JSONObject data = new JSONObject(true);
        data.put("uniqueIds", ids);
        return ok(data);
    }

    private static Object verifyPin(BackendServer s, String userId, JSONObject p) {
        if (find(s, "caCerts", "userId", userId, "type", "server") == null) {
            return fail("004x007", "用户证书不存在");
        }
        return pinCipher(p.getString("pin")) ? ok(null) : fail("001x004", "PIN码格式错误");
    }

    // ---- device certificates ----

    private static Object activeCode(BackendServer s, JSONObject p) {
        JSONObject user = find(s, "caUsers", "phoneNum", p.getString("phoneNum"));
        if (user == null) {
            return fail("001x001", "手机号未注册");
        }
        JSONObject code = new JSONObject(true);
        code.put("authCode", UUID.randomUUID().toString().replace("-", ""));
        code.put("userId", user.getString("userId"));
        code.put("msspAppId", "APP" + p.getString("clientId"));
        code.put("used", false);
        s.table("caActiveCodes").add(code);
        JSONObject data = new JSONObject(true);
        data.put("userId", user.getString("userId"));
        data.put("msspAppId", code.getString("msspAppId"));
        data.put("authCode", code.getString("authCode"));
        data.put("hasCert", find(s, "caCerts", "userId", user.getString("userId"), "type", "device") != null);
        return ok(data);
    }

    private static Object deviceRegister(BackendServer s, JSONObject p) throws Exception {
        JSONObject code = find(s, "caActiveCodes", "authCode", p.getString("authCode"));
        if (code == null || code.getBooleanValue("used")) {
            return fail("002x001", "激活码无效");
        }
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                new X509EncodedKeySpec(Base64.getDecoder().decode(p.getString("publicKey"))));
        JSONObject user = find(s, "caUsers", "userId", code.getString("userId"));
        code.put("used", true);
        JSONObject cert = newCert(user, key, "device");
        cert.put("msspId", UUID.randomUUID().toString().replace("-", ""));
        s.table("caCerts").add(cert);
        JSONObject data = new JSONObject(true);
        data.put("msspId", cert.getString("msspId"));
        data.put("cert", cert.getString("cert"));
        data.put("alias", user.getString("userName"));
        return ok(data);
    }

    private static Object bindCert(BackendServer s, JSONObject p) {
        String userId = p.getString("userId");
        JSONObject cert = find(s, "caCerts", "userId", userId, "cert", p.getString("cert"));
        if (cert == null || !"device".equals(cert.getString("type"))) {
            return fail("004x007", "用户证书不存在");
        }
        for (Object o : s.table("caCerts")) {
            JSONObject other = (JSONObject) o;
            if (other != cert && userId.equals(other.getString("userId")) && "device".equals(other.getString("type"))) {
                other.put("deviceId", null);
            }
        }
        cert.put("deviceId", p.getString("deviceId"));
        JSONObject data = new JSONObject(true);
        data.put("stampPic", find(s, "caUsers", "userId", userId).getString("stampPic"));
        return ok(data);
    }

    private static Object signJob(BackendServer s, JSONObject p) {
        String userId = p.getString("userId");
        if (find(s, "caCerts", "userId", userId, "deviceId", p.getString("deviceId")) == null) {
            return fail("002x039", "当前设备不是用户绑定的设备");
        }
        JSONArray ids = p.getJSONArray("signDataIdList");
        for (Object id : ids) {
            if (find(s, "caSignData", "uniqueId", String.valueOf(id)) == null) {
                return fail("003x001", "待签数据不存在：" + id);
            }
        }
        JSONObject job = new JSONObject(true);
        job.put("businessGroupId", UUID.randomUUID().toString().replace("-", ""));
        job.put("userId", userId);
        job.put("clientId", p.getString("clientId"));
        job.put("uniqueIds", ids);
        s.table("caSignJobs").add(job);
        JSONObject data = new JSONObject(true);
        data.put("businessGroupId", job.getString("businessGroupId"));
        data.put("submitSignResultType", "list");
        return ok(data);
    }

    private static Object signJobData(BackendServer s, JSONObject p) {
        JSONObject job = find(s, "caSignJobs", "businessGroupId", p.getString("signId"));
        if (job == null) {
            return fail("003x004", "签名任务不存在");
        }
        JSONArray items = new JSONArray();
        for (Object id : job.getJSONArray("uniqueIds")) {
            JSONObject item = new JSONObject(true);
            item.put("businessId", String.valueOf(id));
            item.put("data", find(s, "caSignData", "uniqueId", String.valueOf(id)).getString("data"));
            items.add(item);
        }
        JSONObject data = new JSONObject(true);
        data.put("signDataJobId", job.getString("businessGroupId"));
        data.put("items", items);
        return ok(data);
    }

    private static Object signedData(BackendServer s, String userId, JSONObject p) throws Exception {
        JSONObject cert = null;
        for (Object o : s.table("caCerts")) {
            JSONObject c = (JSONObject) o;
            if (c.getString("userId").equals(userId) && "device".equals(c.getString("type")) && c.getString("deviceId") != null) {
                cert = c;
            }
        }
        if (cert == null) {
            return fail("004x007", "用户证书不存在");
        }
        X509Certificate x509 = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(Base64.getDecoder().decode(cert.getString("cert"))));
        JSONArray list = p.getJSONArray("signedDataList");
        for (Object o : list) {
            JSONObject item = (JSONObject) o;
            JSONObject record = find(s, "caSignData", "uniqueId", item.getString("uniqueId"));
            if (record == null || !verify(x509.getPublicKey(), record.getString("data"), item.getString("signP1Data"))) {
                return fail("003x002", "签名验证失败：" + item.getString("uniqueId"));
            }
        }
        for (Object o : list) {
            JSONObject item = (JSONObject) o;
            store(s, find(s, "caSignData", "uniqueId", item.getString("uniqueId")), userId,
                    p.getString("clientId"), item.getString("signP1Data"), cert.getString("cert"));
        }
        return ok(null);
    }

    // ---- helpers ----

    static boolean verify(PublicKey key, String data, String signatureB64) {
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(key);
            signature.update(data.getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.getMimeDecoder().decode(signatureB64));
        } catch (Exception e) {
            return false;
        }
    }

    private static void store(BackendServer s, JSONObject record, String userId, String clientId, String signature, String cert) {
        JSONObject signed = new JSONObject(true);
        signed.put("uniqueId", record.getString("uniqueId"));
        signed.put("userId", userId);
        signed.put("clientId", clientId);
        signed.put("signature", signature);
        signed.put("cert", cert);
        signed.put("signTime", now());
        s.table("caSigned").add(signed);
        record.put("signed", true);
    }

    private static JSONObject newCert(JSONObject user, PublicKey key, String type) throws Exception {
        Date from = new Date();
        Date to = new Date(from.getTime() + CERT_DAYS * DAY);
        BigInteger serial = new BigInteger(64, RANDOM);
        JSONObject cert = new JSONObject(true);
        cert.put("userId", user.getString("userId"));
        cert.put("type", type);
        cert.put("certSn", serial.toString(16));
        cert.put("startDate", format(from));
        cert.put("endDate", format(to));
        cert.put("cert", CaCerts.issue(key, user.getString("userName"),
                user.getString("openId") + "&&" + user.getString("userId"), serial, from, to));
        return cert;
    }

    private static JSONObject cert(BackendServer s, String userId) {
        JSONObject cert = find(s, "caCerts", "userId", userId, "type", "server");
        return cert != null ? cert : find(s, "caCerts", "userId", userId, "type", "device");
    }

    private static void removeCerts(BackendServer s, String userId, String type) {
        s.table("caCerts").removeIf(o -> userId.equals(((JSONObject) o).getString("userId"))
                && type.equals(((JSONObject) o).getString("type")));
    }

    /** A PIN encrypted as the SDK does (RSA-1024 PKCS#1, Base64): one 128-byte block. */
    private static boolean pinCipher(String pin) {
        try {
            return pin != null && Base64.getMimeDecoder().decode(pin).length == 128;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /** The last record of the table whose fields equal the given values (pairs of name, value). */
    private static JSONObject find(BackendServer s, String table, String... pairs) {
        JSONObject found = null;
        for (Object o : s.table(table)) {
            JSONObject record = (JSONObject) o;
            boolean match = true;
            for (int i = 0; i < pairs.length; i += 2) {
                if (pairs[i + 1] == null || !pairs[i + 1].equals(record.getString(pairs[i]))) {
                    match = false;
                }
            }
            if (match) {
                found = record;
            }
        }
        return found;
    }

    private static JSONObject params(BackendServer.Request r) {
        JSONObject p = new JSONObject(true);
        p.putAll(r.query);
        p.putAll(r.form);
        p.putAll(r.json());
        return p;
    }

    private static String now() {
        return format(new Date());
    }

    private static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
    }

    private static String b64(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }

    private static JSONObject ok(Object data) {
        JSONObject o = new JSONObject(true);
        o.put("status", "200");
        o.put("message", "成功");
        o.put("data", data);
        return o;
    }

    private static JSONObject fail(String status, String message) {
        JSONObject o = new JSONObject(true);
        o.put("status", status);
        o.put("message", message);
        o.put("data", null);
        return o;
    }
}
