/*
 * Drives the e-signature SDK end to end under Robolectric, through BJCASDK and CertManage, against
 * a BackendServer started for each test. The server's tables record users, certificates, SMS
 * codes, data to sign and signatures. Tests act as the user: they take the activity the host
 * started, build it, type into its fields and click. They then poll with await until the results
 * list, a toast or a finishing screen shows the outcome. Server tables are read to check what was
 * stored, and edited to force refusals or an expired certificate. newProcess clears the SDK's
 * static context and cached RSA key pair, so each test and each simulated restart begins without
 * them.
 */
package cn.org.bjca.sdk.core.kit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evlalor.xkdoctor.R;

import cn.org.bjca.sdk.core.inner.manage.CertManage;
import cn.org.bjca.sdk.core.inner.values.ErrorHint;
import cn.org.bjca.sdk.core.utils.RSAUtil;
import cn.org.bjca.sdk.core.v3.activity.CertDownActivity;
import cn.org.bjca.sdk.core.v3.activity.StampActivity;
import cn.org.bjca.sdk.core.v3.manage.LocalDataManager;
import cn.org.bjca.sdk.core.values.EnvCheck;
import cn.org.bjca.sdk.core.values.EnvType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.BackendServer;

/** The e-signature SDK driven through BJCASDK.getInstance() as the app calls it, against the CA stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BJCASDKTest {
    private static final String CLIENT_ID = "2019110100000001";
    private static final String PHONE = "13800000001";
    /**
     * userCert checks that the stored certificate record belongs to this user id.
     */
    private static final String USER_ID = "5f0c2a9d4e5b4a7c8d9e0f1a2b3c4d5e";
    private static final String PIN = "135790";
    private static final String RX1 = "ca0000000000000000000000000rx001";
    private static final String RX2 = "ca0000000000000000000000000rx002";

    private BackendServer server;
    private Activity host;
    /**
     * Every SDK callback appends its JSON string here in order, so tests wait on the list's size
     * and read entries by index.
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        // The public environment is pointed at this server before any SDK call, so every request
        // in the test reaches it.
        EnvCheck.setUrl(EnvType.PUBLIC, server.url());
        newProcess();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Every SDK call is given this activity, and the screens it opens are read back from its
        // shadow.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void drawnStampIsUploadedAndKept() throws Exception {
        downloadCert();
        assertFalse(BJCASDK.getInstance().existsStamp(host));

        // drawStamp only starts StampActivity; the test builds that screen from the recorded
        // intent.
        BJCASDK.getInstance().drawStamp(host, CLIENT_ID, results::add);
        Intent intent = shadowOf(host).getNextStartedActivity();
        StampActivity screen = Robolectric.buildActivity(StampActivity.class, intent).setup().get();
        View board = ((ViewGroup) screen.findViewById(R.id.ywx_id_stamp_layout)).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        // A down, move and up sequence on the board's first child draws a stroke, so the save has
        // a drawing to send.
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 80, 40, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 150, 20, 0));
        click(screen, R.id.ywx_id_stamp_ll_save);
        await(() -> results.size() == 1 && screen.isFinishing());

        // The picture in the callback must match both what the SDK returns afterwards and the
        // user's row on the server.
        String stampPic = JSON.parseObject(results.get(0)).getString("stampPic");
        assertTrue(BJCASDK.getInstance().existsStamp(host));
        assertEquals(stampPic, BJCASDK.getInstance().getStampPic(host));
        assertEquals(stampPic, caUser().getString("stampPic"));
    }

    @Test
    public void stampRefusedByTheServerIsNotReportedAsSetAndCanBeSavedAgain() throws Exception {
        downloadCert();
        // The user row is kept so it can be put back after the refused save.
        JSONObject user = caUser();
        server.table("caUsers").clear();
        BJCASDK.getInstance().drawStamp(host, CLIENT_ID, results::add);
        StampActivity screen = Robolectric.buildActivity(StampActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        View board = ((ViewGroup) screen.findViewById(R.id.ywx_id_stamp_layout)).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 80, 40, 0));
        click(screen, R.id.ywx_id_stamp_ll_save);
        await(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));

        // A refusal must produce no callback and must leave the screen open for another try.
        assertTrue(results.isEmpty());
        assertFalse(screen.isFinishing());

        // With the user restored, pressing save again on the same screen succeeds.
        server.table("caUsers").add(user);
        click(screen, R.id.ywx_id_stamp_ll_save);
        await(() -> results.size() == 1 && screen.isFinishing());
        assertEquals("0", JSON.parseObject(results.get(0)).getString("status"));
    }

    @Test
    public void keptPinSignsWithoutAskingAgain() throws Exception {
        downloadCert();

        BJCASDK.getInstance().keepPin(host, CLIENT_ID, 61, results::add);
        // A 61-day keep is rejected at once, before any PIN prompt, so the result is read without
        // waiting.
        assertEquals(ErrorHint.PIN_KEEP_DAY_ERROR, JSON.parseObject(results.get(0)).getString("message"));
        BJCASDK.getInstance().keepPin(host, CLIENT_ID, 7, results::add);
        enterPin(PIN);
        await(() -> results.size() == 2);
        assertEquals("0", JSON.parseObject(results.get(1)).getString("status"));
        assertTrue(BJCASDK.getInstance().isPinExempt(host));

        // The PIN popup from keepPin is remembered; the sign call below must not open a new one.
        PopupWindow pinWindow = latestPopup();
        BJCASDK.getInstance().sign(host, CLIENT_ID, Arrays.asList(RX1), results::add);
        await(() -> results.size() == 3);
        assertEquals("0", JSON.parseObject(results.get(2)).getString("status"));
        assertTrue(latestPopup() == pinWindow);
        // Exactly one signature reaches the server for the single item.
        assertEquals(1, server.table("caSigned").size());
    }

    @Test
    public void certUpdateNearExpiryDownloadsANewCertificate() throws Exception {
        downloadCert();
        BJCASDK.getInstance().certUpdate(host, CLIENT_ID, results::add);
        await(() -> results.size() == 1);
        // A fresh certificate cannot be updated yet.
        assertEquals(ErrorHint.CERT_UPDATE_TIME_NOT_ALLOW, JSON.parseObject(results.get(0)).getString("message"));

        JSONObject old = server.table("caCerts").getJSONObject(0);
        // Editing the server's row in place moves the end date into the past, which makes the next
        // update allowed.
        old.put("endDate", "2000-01-01 00:00:00");
        BJCASDK.getInstance().certUpdate(host, CLIENT_ID, results::add);
        CertDownActivity screen = certDownScreen();
        fillIn(screen, PIN, PIN, lastSmsCode());
        click(screen, R.id.ywx_id_cert_down_tv_submit);
        await(() -> results.size() == 2);

        assertEquals("0", JSON.parseObject(results.get(1)).getString("status"));
        // The update replaces the row instead of adding one, and the new row has a different
        // serial number.
        assertEquals(1, server.table("caCerts").size());
        assertFalse(old.getString("certSn").equals(server.table("caCerts").getJSONObject(0).getString("certSn")));
    }

    @Test
    public void certUpdateRefusedByTheServerIsReported() throws Exception {
        downloadCert();
        // With no certificate on the server the update fails, and the server's message reaches the
        // callback unchanged.
        server.table("caCerts").clear();
        BJCASDK.getInstance().certUpdate(host, CLIENT_ID, results::add);
        await(() -> results.size() == 1);
        assertEquals("用户证书不存在", JSON.parseObject(results.get(0)).getString("message"));
    }

    @Test
    public void wrongSmsCodeOrUnmatchedPinIsRefused() throws Exception {
        BJCASDK.getInstance().certDown(host, CLIENT_ID, PHONE, results::add);
        CertDownActivity screen = certDownScreen();
        String code = lastSmsCode();

        fillIn(screen, PIN, "246802", code);
        click(screen, R.id.ywx_id_cert_down_tv_submit);
        // Differing PINs are refused on the screen with a local toast. This is checked right after
        // the click, without waiting for the network.
        assertEquals(screen.getString(R.string.mo_ywx_cert_down_pin_verify_error), ShadowToast.getTextOfLatestToast());

        // Picks a code sure to differ from the real one: "000000", or "111111" when the real code
        // is "000000".
        fillIn(screen, PIN, PIN, code.equals("000000") ? "111111" : "000000");
        click(screen, R.id.ywx_id_cert_down_tv_submit);
        await(() -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // After both refusals, nothing was reported, nothing was stored on the server and nothing
        // was kept on the device.
        assertFalse(screen.isFinishing());
        assertTrue(results.isEmpty());
        assertTrue(server.table("caCerts").isEmpty());
        assertFalse(BJCASDK.getInstance().existsCert(host));
    }

    @Test
    public void deviceCertificateSignsOnTheDeviceAndTheServerVerifies() throws Exception {
        // CertManage is called directly here, so the PIN is typed into the engine's dialogs
        // instead of the download screen.
        new CertManage().certDown(host, CLIENT_ID, PHONE, results::add);
        answerEnginePin(PIN, PIN);
        await(() -> results.size() == 1);
        assertEquals("0", JSON.parseObject(results.get(0)).getString("status"));
        assertTrue(BJCASDK.getInstance().existsCert(host));

        BJCASDK.getInstance().sign(host, CLIENT_ID, Arrays.asList(RX1, RX2), results::add);
        // A wrong PIN fails the signing and returns an error message.
        answerEnginePin("000000");
        await(() -> results.size() == 2);
        assertEquals("PIN口令错误", JSON.parseObject(results.get(1)).getString("message"));

        BJCASDK.getInstance().sign(host, CLIENT_ID, Arrays.asList(RX1, RX2), results::add);
        answerEnginePin(PIN);
        await(() -> results.size() == 3);
        assertEquals("0", JSON.parseObject(results.get(2)).getString("status"));
        JSONArray signed = server.table("caSigned");
        assertEquals(2, signed.size());
        X509Certificate cert = userCert();
        // Each stored signature must verify with the downloaded certificate's public key over the
        // data stored under the same unique id.
        for (Object o : signed) {
            assertTrue(verifies(cert, (JSONObject) o));
        }
    }

    @Test
    public void deviceCertificateStillSignsAfterAnUpgradedAppStartsAgain() throws Exception {
        // an older SDK version's data on the device
        RuntimeEnvironment.getApplication().getSharedPreferences("user_file", 0).edit().putString("msspId", "oldMsspId").commit();
        // The download runs with a msspId value already in user_file. newProcess below then clears
        // the static state as a restart would, and signing must still succeed.
        new CertManage().certDown(host, CLIENT_ID, PHONE, results::add);
        answerEnginePin(PIN, PIN);
        await(() -> results.size() == 1);

        newProcess();
        BJCASDK.getInstance().sign(host, CLIENT_ID, Arrays.asList(RX1), results::add);
        answerEnginePin(PIN);
        await(() -> results.size() == 2);
        assertEquals("0", JSON.parseObject(results.get(1)).getString("status"));
    }

    @Test
    public void deviceCertificateIsKeptWhenTheCacheIsCleared() throws Exception {
        // java.io.tmpdir is a JVM-wide setting, so it is saved here and put back in finally to
        // keep other tests unaffected.
        String tmp = System.getProperty("java.io.tmpdir");
        System.setProperty("java.io.tmpdir", host.getCacheDir().getPath()); // as Android sets it
        try {
            new CertManage().certDown(host, CLIENT_ID, PHONE, results::add);
            answerEnginePin(PIN, PIN);
            await(() -> results.size() == 1);
            // Every file in the cache directory, which now serves as the temp directory, is
            // deleted before the restart; the certificate must still exist afterwards.
            for (File file : host.getCacheDir().listFiles()) {
                file.delete();
            }
            newProcess();
            assertTrue(BJCASDK.getInstance().existsCert(host));
        } finally {
            System.setProperty("java.io.tmpdir", tmp);
        }
    }

    // ---- the user's steps ----

    /** The SDK keeps the context of its first use in a static; each test (or new start) has a new one. */
    private static void newProcess() throws Exception {
        // Static fields are cleared by reflection with a null target. After this, the next SDK
        // call has to rebuild its context and reload the RSA key pair from disk.
        Field context = LocalDataManager.class.getDeclaredField("mContextRef");
        context.setAccessible(true);
        context.set(null, null);
        Field keys = RSAUtil.class.getDeclaredField("mKeyPair");
        keys.setAccessible(true);
        keys.set(null, null);
    }

    private void downloadCert() throws Exception {
        BJCASDK.getInstance().certDown(host, CLIENT_ID, PHONE, results::add);
        CertDownActivity screen = certDownScreen();
        fillIn(screen, PIN, PIN, lastSmsCode());
        click(screen, R.id.ywx_id_cert_down_tv_submit);
        await(() -> results.size() == 1);
        // Clears the download's result so that tests index their own callbacks from zero.
        results.clear();
    }

    /** The download screen the SDK opened, once the SMS code it asks for on start has come back. */
    private CertDownActivity certDownScreen() throws Exception {
        // Waits until the SDK has started an activity, because that start may come after
        // background work.
        await(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        CertDownActivity screen = Robolectric.buildActivity(CertDownActivity.class, intent).setup().get();
        TextView getCode = screen.findViewById(R.id.ywx_id_cert_down_tv_verify_code_get);
        // the code is asked for 300 ms after start; its reply starts a countdown on the button
        await(() -> {
            // Each poll advances the main looper clock by 300 ms so the delayed code request
            // fires. It stops once the button text is a number followed by S, with a space on each
            // side.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return getCode.getText().toString().matches(" \\d+S ");
        });
        return screen;
    }

    private void fillIn(Activity screen, String pin, String pinAgain, String code) {
        ((EditText) screen.findViewById(R.id.ywx_id_cert_down_et_pin)).setText(pin);
        ((EditText) screen.findViewById(R.id.ywx_id_cert_down_et_pin_again)).setText(pinAgain);
        ((EditText) screen.findViewById(R.id.ywx_id_cert_down_et_verify_code)).setText(code);
    }

    private void enterPin(String pin) throws Exception {
        // Waits until the PIN popup is showing before typing into it.
        await(() -> latestPopup() != null && latestPopup().isShowing());
        View content = latestPopup().getContentView();
        ((EditText) content.findViewById(R.id.ywx_id_pin_et_pin)).setText(pin);
        content.findViewById(R.id.ywx_id_pin_tv_sure).performClick();
    }

    /** Types the PIN (and its repetition) into the signing engine's dialog. */
    private void answerEnginePin(String... pins) throws Exception {
        // the SDK's loading box is an AlertDialog too
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        // Child i of the dialog's view is taken as the i-th PIN field. So answerEnginePin(PIN,
        // PIN) fills the PIN and its repetition, and a single argument fills only the first field.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup fields = (ViewGroup) shadowOf(dialog).getView();
        for (int i = 0; i < pins.length; i++) {
            ((EditText) fields.getChildAt(i)).setText(pins[i]);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Idles the main looper so that work posted by the click runs before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- what the server holds ----

    private String lastSmsCode() {
        JSONArray codes = server.table("caSmsCodes");
        // The newest code is the last row, which matters once a second code has been requested.
        return codes.getJSONObject(codes.size() - 1).getString("code");
    }

    private JSONObject caUser() {
        return server.table("caUsers").getJSONObject(0);
    }

    private String signData(String uniqueId) {
        for (Object o : server.table("caSignData")) {
            if (uniqueId.equals(((JSONObject) o).getString("uniqueId"))) {
                return ((JSONObject) o).getString("data");
            }
        }
        // With no matching row the result is null, and verifies then throws, which fails the test.
        return null;
    }

    private boolean verifies(X509Certificate cert, JSONObject signed) throws Exception {
        Signature verify = Signature.getInstance("SHA256withRSA");
        verify.initVerify(cert.getPublicKey());
        verify.update(signData(signed.getString("uniqueId")).getBytes(StandardCharsets.UTF_8));
        // The MIME decoder skips line breaks, so a wrapped Base64 signature still decodes.
        return verify.verify(Base64.getMimeDecoder().decode(signed.getString("signature")));
    }

    private X509Certificate userCert() throws Exception {
        JSONObject record = server.table("caCerts").getJSONObject(0);
        assertEquals(USER_ID, record.getString("userId"));
        return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(
                new ByteArrayInputStream(Base64.getDecoder().decode(record.getString("cert"))));
    }

    /**
     * Polls for up to 15 seconds. Each round runs pending main-looper work, so callbacks posted
     * from network threads are delivered, then checks the condition and sleeps 10 ms. On timeout
     * it throws AssertionError.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}
