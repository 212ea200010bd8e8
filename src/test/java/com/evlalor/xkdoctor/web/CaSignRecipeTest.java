/*
 * Drives the ywq_batchsignaAutoCheckList bridge call end to end through the CA SDK's screens. The
 * first test signs in a doctor with neither a certificate nor a stamp. Each of the first two sign
 * calls stops at a confirm dialog that leads to the SDK's certificate download screen or its stamp
 * board. The third sign call asks for the PIN in a popup, and the page receives the signed recipe
 * ids through its onSigned callback. That test then checks the server's recipe status, its CA
 * signature rows and the stored stamp picture; the second test signs a recipe without any CA row
 * being written.
 */
package com.evlalor.xkdoctor.web;

import static com.evlalor.xkdoctor.web.WebOutShowBarActivityTest.bridge;
import static com.evlalor.xkdoctor.web.WebOutShowBarActivityTest.json;
import static com.evlalor.xkdoctor.web.WebOutShowBarActivityTest.login;
import static com.evlalor.xkdoctor.web.WebOutShowBarActivityTest.openPage;
import static com.evlalor.xkdoctor.web.WebOutShowBarActivityTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evlalor.xkdoctor.AppDriver;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.TestApp;
import com.evlalor.xkdoctor.view.home.HomeDriver;

import cn.org.bjca.sdk.core.kit.BJCASDK;
import cn.org.bjca.sdk.core.v3.activity.CertDownActivity;
import cn.org.bjca.sdk.core.v3.activity.StampActivity;
import cn.org.bjca.sdk.core.v3.manage.LocalDataManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;

import stubs.server.CoreRoutes;

/** A prescription page asks the app to sign its prescriptions (ywq_batchsignaAutoCheckList) with the CA. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class CaSignRecipeTest {

    private static final String PIN = "135790";
    /**
     * The recipe ids in this query must match the ones that sign() passes to the bridge.
     */
    private static final String SIGN_PAGE = "#/recipe/sign?inquiryRecId=inq-2001&recipeIds=R2001,R2002";

    @Before
    public void setUp() throws Exception {
        // the SDK keeps the context of its first use in a static; each test has a new application
        Field context = LocalDataManager.class.getDeclaredField("mContextRef");
        context.setAccessible(true);
        // Passing null as the target works because the field is static; null as the value empties
        // the cached context reference.
        context.set(null, null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    @Test
    public void prescriptionsAreSignedWithTheDoctorsCertificateAndTheCaHoldsTheSignatures() {
        login("13800000002", "Wang#12345");
        WebOutShowBarActivity web = openPage(SIGN_PAGE);

        // no certificate yet: the app offers to download one
        sign(web);
        confirm("本地证书不存在，是否去设置？");
        downloadCertificate();
        // no stamp yet: the app offers to draw one
        sign(web);
        confirm("本地签章不存在，是否去设置？");
        drawStamp();

        sign(web);
        enterPin(PIN);
        // The # in the callback is replaced by a JSON array of the recipe ids, escaped as a quoted
        // JavaScript string argument.
        AppDriver.waitUntil(() -> "javascript:onSigned('[\\\"R2001\\\",\\\"R2002\\\"]')".equals(page(web).getLastLoadedUrl()));

        // The CA user is looked up by the phone number used to log in, which ties the signature
        // rows to this doctor.
        String userId = CoreRoutes.find(AppDriver.server().table("caUsers"), "phoneNum", "13800000002").getString("userId");
        JSONArray signed = AppDriver.server().table("caSigned");
        // There is one CA signature per recipe, matched to each recipe through its uniqueId.
        assertEquals(2, signed.size());
        for (String recipeId : new String[]{"R2001", "R2002"}) {
            JSONObject recipe = CoreRoutes.find(AppDriver.server().table("web_recipes"), "recipeId", recipeId);
            assertEquals("1", recipe.getString("status"));
            assertEquals(userId, CoreRoutes.find(signed, "uniqueId", recipe.getString("uniqueId")).getString("userId"));
        }
        // The stamp the SDK holds locally equals the one the server stored for staff-1002.
        assertEquals(BJCASDK.getInstance().getStampPic(web),
                CoreRoutes.find(AppDriver.server().table("web_stamps"), "staffId", "staff-1002").getString("stampPic"));
    }

    @Test
    public void aDoctorOnTheWhiteListSignsWithoutTheCa() {
        login("13800000001", "Doctor@2024");
        WebOutShowBarActivity web = openPage("#/recipe/sign?inquiryRecId=inq-1001&recipeIds=R1001");
        bridge(web).ywq_batchsignaAutoCheckList(json("inquiryRecId", "inq-1001", "recipeIds", "R1001",
                "callback", "onSigned(#)", "errorCallback", "onSignFailed(#)"));

        AppDriver.waitUntil(() -> "javascript:onSigned('[\\\"R1001\\\"]')".equals(page(web).getLastLoadedUrl()));
        assertEquals("1", CoreRoutes.find(AppDriver.server().table("web_recipes"), "recipeId", "R1001").getString("status"));
        // The recipe still reaches status 1, while the caSigned table stays empty.
        assertTrue(AppDriver.server().table("caSigned").isEmpty());
    }

    /** The page's sign button. */
    private static void sign(WebOutShowBarActivity web) {
        bridge(web).ywq_batchsignaAutoCheckList(json("inquiryRecId", "inq-2001", "recipeIds", "R2001,R2002",
                "callback", "onSigned(#)", "errorCallback", "onSignFailed(#)"));
    }

    private static void confirm(String question) {
        Dialog dialog = HomeDriver.awaitDialog();
        // The dialog's content text shows which missing item the app is asking about.
        assertEquals(question, ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        dialog.findViewById(R.id.confirm).performClick();
    }

    /** The SDK's download screen: PIN twice and the SMS code the CA sent to the doctor's phone. */
    private static void downloadCertificate() {
        CertDownActivity screen = AppDriver.opened(CertDownActivity.class);
        TextView getCode = screen.findViewById(R.id.ywx_id_cert_down_tv_verify_code_get);
        // Each poll idles the main looper for 300 ms so the SMS countdown can tick; text such as "
        // 59S " on the button shows that the code request went out.
        AppDriver.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return getCode.getText().toString().matches(" \\d+S ");
        });
        // The newest row of caSmsCodes holds the code sent for this download.
        JSONArray codes = AppDriver.server().table("caSmsCodes");
        ((EditText) screen.findViewById(R.id.ywx_id_cert_down_et_pin)).setText(PIN);
        ((EditText) screen.findViewById(R.id.ywx_id_cert_down_et_pin_again)).setText(PIN);
        ((EditText) screen.findViewById(R.id.ywx_id_cert_down_et_verify_code)).setText(codes.getJSONObject(codes.size() - 1).getString("code"));
        screen.findViewById(R.id.ywx_id_cert_down_tv_submit).performClick();
        // Waits until the SDK's screen finishes after the submit click.
        AppDriver.waitUntil(screen::isFinishing);
    }

    /** The SDK's stamp board: one stroke, saved. */
    private static void drawStamp() {
        StampActivity screen = AppDriver.opened(StampActivity.class);
        // The drawing board is the first child of the stamp layout.
        View board = ((ViewGroup) screen.findViewById(R.id.ywx_id_stamp_layout)).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        // One stroke, from (10,10) through (80,40) to (150,20) with event times 10 ms apart, so
        // the board has something to save.
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 80, 40, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 150, 20, 0));
        screen.findViewById(R.id.ywx_id_stamp_ll_save).performClick();
        AppDriver.waitUntil(screen::isFinishing);
    }

    private static void enterPin(String pin) {
        // The PIN entry is a popup window rather than a dialog, so it is found through the
        // application shadow's latest popup.
        AppDriver.waitUntil(() -> latestPopup() != null && latestPopup().isShowing());
        View content = latestPopup().getContentView();
        ((EditText) content.findViewById(R.id.ywx_id_pin_et_pin)).setText(pin);
        content.findViewById(R.id.ywx_id_pin_tv_sure).performClick();
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
