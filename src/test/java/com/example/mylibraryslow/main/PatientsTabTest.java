/*
 * Tests the patients tab of the chronic module's main screen: the group list built from the
 * crowd-type response plus fixed rows, a group's resident list, and a resident's detail page with
 * its latest reading. The request bodies and counts received by the stub server are checked
 * alongside the views. One test holds the profile route on a latch to check that a tap made before
 * the profile arrives is refused.
 */
package com.example.mylibraryslow.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.mylibraryslow.ChronicTestSupport;
import com.example.mylibraryslow.R;
import com.example.mylibraryslow.main.Residentstape.ManBin_1_Bean;
import com.example.mylibraryslow.main.Residentstape.ResidentsTapeActivity;
import com.example.mylibraryslow.main.patientinfo.Patient_infoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubs.server.BackendServer;

/** Patients tab: crowd groups with their counts, a group's residents, a resident's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PatientsTabTest extends ChronicTestSupport {

    @Test
    public void crowdGroupListsResidentsAndOpensDetail() throws Exception {
        MainActivity main = startMain();
        // Switching to the third tab creates the patients fragment; idle lets that finish before
        // the fragment is looked up.
        main.findViewById(R.id.tad_3).performClick();
        idle();
        final Slowill_PatientFragment patients = fragment(main, Slowill_PatientFragment.class);
        // 关注, 人群分类 (header), 高危人群, 一般人群, 慢病患者, 专病患者, 患者列表
        waitFor(() -> patients.slow_patient_t_adapter.getData().size() == 7);
        List<JuMingFenLeiBean> groups = patients.slow_patient_t_adapter.getData();
        assertEquals("慢病患者", groups.get(4).getDictValue());
        // Row 4 is the chronic-patients group, with two residents; row 0 reports one.
        assertEquals(2, groups.get(4).getResidents());
        assertEquals(1, groups.get(0).getResidents());

        clickRow(patients.recyclerT, 4);
        final ResidentsTapeActivity residents = next(main, ResidentsTapeActivity.class);
        waitFor(() -> rows(residents.findViewById(R.id.residents_RecyclerView)).size() == 2);
        assertEquals("李秀兰", ((ManBin_1_Bean.ListBean) rows(residents.findViewById(R.id.residents_RecyclerView)).get(0)).getPatientName());

        clickRow(residents.findViewById(R.id.residents_RecyclerView), 0);
        Patient_infoActivity detail = next(residents, Patient_infoActivity.class);
        // The detail page asks for the profile and the latest readings; waiting for the readings
        // request first makes the profile request body available to check.
        waitFor(() -> server.received("api/measure/findLastSignByArchiveId").size() == 1);
        assertEquals("a1", JSONObject.parseObject(server.received("api/patient/case/findAppPatientInfo").get(0).body).getString("archiveId"));
        final TextView pressure = detail.findViewById(R.id.xueyavalue);
        // The detail page shows the pressure as "160/100", with no spaces around the slash.
        waitFor(() -> "160/100".equals(pressure.getText().toString()));
    }

    @Test
    public void emptyCrowdListStillShowsHeaderPlanAndPatientRows() throws Exception {
        // The crowd-type route returns an empty array, so no group rows come back.
        server.route("api/patient/findCrowdTypeAndCron", r -> BackendServer.ok(new com.alibaba.fastjson.JSONArray()));
        MainActivity main = startMain();
        main.findViewById(R.id.tad_3).performClick();
        idle();
        final Slowill_PatientFragment patients = fragment(main, Slowill_PatientFragment.class);
        // Of the seven rows, four come from the response; without them, the header and the two
        // fixed rows remain, which gives three.
        waitFor(() -> patients.slow_patient_t_adapter.getData().size() == 3);
        assertEquals("人群分类", patients.slow_patient_t_adapter.getData().get(0).getDictValue());
    }

    @Test
    public void healthCheckTappedBeforeTheProfileArrivesOpensNothing() throws Exception {
        // the resident's profile is slow to come
        final CountDownLatch profile = new CountDownLatch(1);
        // Keeps the seeded profile handler so the held route can still answer normally once
        // released.
        final BackendServer.Handler info = server.handler("api/patient/case/findAppPatientInfo");
        server.route("api/patient/case/findAppPatientInfo", r -> {
            profile.await(10, TimeUnit.SECONDS);
            return info.handle(r);
        });
        Patient_infoActivity detail = Robolectric.buildActivity(Patient_infoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), Patient_infoActivity.class).putExtra(Patient_infoActivity.Patient_id, "a1")).setup().get();
        // Lets the main looper run half a second of startup work while the profile is still held.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        detail.findViewById(R.id.jiankangjiancely).performClick();
        // Tapping health check without a profile shows a toast and starts no screen.
        assertEquals("暂未获取到居民信息", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());
        // Releases the held request so the server thread does not wait out the ten seconds.
        profile.countDown();
    }
}
