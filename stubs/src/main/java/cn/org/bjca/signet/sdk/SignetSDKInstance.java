/*
 * Stand-in for the signing engine under the e-signature SDK (cn.org.bjca.signet), which can't be
 * had here: the engine's store of users on this device. Registration makes an RSA key pair here, sends the public key with the activation code to the certificate authority's coordinate-signing service (the url given to getInstance) and keeps the certificate it issues; signing fetches a job's data from that service and signs each item with SHA256withRSA under the user's PIN (kept as a salted SHA-256).
 */
package cn.org.bjca.signet.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import cn.org.bjca.signet.component.core.bean.params.SignDataInfos;
import cn.org.bjca.signet.component.core.bean.results.SignDataPinResult;
import cn.org.bjca.signet.component.core.bean.results.SignetBaseResult;
import cn.org.bjca.signet.component.core.enums.CertType;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignetSDKInstance {
    public static final String PIN_ERROR = "0x81200003";
    public static final String SERVICE_ERROR = "0x12200001";
    private static final String STORE = "signet_engine";
    private static SignetSDKInstance instance;

    private final Context context;
    private String appId;
    private String url;

    private SignetSDKInstance(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized SignetSDKInstance getInstance(Context context, String appId, String url) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new SignetSDKInstance(context);
        }
        instance.appId = appId;
        instance.url = url;
        return instance;
    }

    /** The instance last set up by getInstance (the engine's callbacks use it). */
    public static synchronized SignetSDKInstance current(Context context) {
        return instance != null ? instance : getInstance(context, null, null);
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public HashMap<CertType, String> getUserCert(Context ctx, String msspId, CertType certType) {
        HashMap<CertType, String> certs = new HashMap<>();
        JSONObject user = user(msspId);
        if (user != null && (certType == CertType.ALL_CERT || certType == CertType.RSA_SIGN_CERT)) {
            certs.put(CertType.RSA_SIGN_CERT, user.optString("cert"));
        }
        return certs;
    }

    public HashMap<String, String> getUserList(Context ctx) {
        HashMap<String, String> list = new HashMap<>();
        for (Map.Entry<String, ?> e : store().getAll().entrySet()) {
            try {
                list.put(e.getKey(), new JSONObject(String.valueOf(e.getValue())).optString("alias"));
            } catch (Exception ignored) {
                // not a user record
            }
        }
        return list;
    }

    /** Registers a user with the activation code; returns the msspId. Blocking (network). */
    public String register(String authCode, String pin) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keyPair = generator.generateKeyPair();
        Map<String, String> form = new HashMap<>();
        form.put("appId", appId);
        form.put("authCode", authCode);
        form.put("publicKey", b64(keyPair.getPublic().getEncoded()));
        JSONObject data = call("/register", form, true);
        String msspId = data.getString("msspId");
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        JSONObject user = new JSONObject();
        user.put("alias", data.optString("alias"));
        user.put("cert", data.getString("cert"));
        user.put("key", b64(keyPair.getPrivate().getEncoded()));
        user.put("salt", b64(salt));
        user.put("pin", pinHash(salt, pin));
        store().edit().putString(msspId, user.toString()).commit();
        return msspId;
    }

    /** Signs every item of the job with the user's key after checking the PIN. Blocking (network). */
    public SignDataPinResult sign(String msspId, String signId, String pin) {
        JSONObject user = user(msspId);
        if (user == null) {
            return new SignDataPinResult(SERVICE_ERROR, "用户不存在");
        }
        try {
            if (!pinHash(Base64.decode(user.getString("salt"), Base64.NO_WRAP), pin).equals(user.getString("pin"))) {
                return new SignDataPinResult(PIN_ERROR, "PIN口令错误");
            }
            Map<String, String> query = new HashMap<>();
            query.put("signId", signId);
            JSONObject job = call("/signJob", query, false);
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.decode(user.getString("key"), Base64.NO_WRAP)));
            JSONArray items = job.getJSONArray("items");
            List<SignDataInfos> infos = new ArrayList<>();
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                Signature signature = Signature.getInstance("SHA256withRSA");
                signature.initSign(key);
                signature.update(item.getString("data").getBytes(StandardCharsets.UTF_8));
                infos.add(new SignDataInfos(item.getString("businessId"), b64(signature.sign())));
            }
            return new SignDataPinResult(SignetBaseResult.SUCCESS, "成功", infos, job.optString("signDataJobId", signId), pin, user.getString("cert"));
        } catch (Exception e) {
            return new SignDataPinResult(SERVICE_ERROR, String.valueOf(e.getMessage()));
        }
    }

    private JSONObject user(String msspId) {
        String json = msspId == null ? null : store().getString(msspId, null);
        try {
            return json == null ? null : new JSONObject(json);
        } catch (Exception e) {
            return null;
        }
    }

    private SharedPreferences store() {
        return context.getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }

    private JSONObject call(String path, Map<String, String> params, boolean post) throws Exception {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getValue() == null) {
                continue;
            }
            form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url + path + (post ? "" : "?" + form)).openConnection();
        try {
            if (post) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while (in != null && (n = in.read(buf)) > 0) {
                body.write(buf, 0, n);
            }
            JSONObject reply = new JSONObject(new String(body.toByteArray(), StandardCharsets.UTF_8));
            if (!"200".equals(reply.optString("status"))) {
                throw new IllegalStateException(reply.optString("message"));
            }
            return reply.getJSONObject("data");
        } finally {
            connection.disconnect();
        }
    }

    private static String pinHash(byte[] salt, String pin) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(salt);
        return b64(digest.digest(String.valueOf(pin).getBytes(StandardCharsets.UTF_8)));
    }

    private static String b64(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
