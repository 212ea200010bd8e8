/*
 * Tests the remote ward-round flow under Robolectric, with a doctor signed in before each test.
 * The ward list comes from the server's video_depts table. Choosing a ward makes the app ask the
 * server for that ward's beds, and choosing a bed with a device opens the video call screen. The
 * shown helper waits for a RecyclerView to reach an expected size and lays it out so its rows have
 * view holders. The text helper reads a label from one of those rows.
 */
package com.evlalor.xkdoctor.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evlalor.xkdoctor.AppDriver;
import com.evlalor.xkdoctor.DoctorSession;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.TestApp;
import com.evlalor.xkdoctor.view.xyVideo.XyCallActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Remote ward rounds (menu disp_yccf): pick a ward, call the bedside device of a bed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ChoseDeptActivityTest {

    @Before
    public void setUp() {
        // Grants storage, camera, phone-state and audio permissions to the app before each test.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO);
        // Signs in directly, without driving the login screen, so each test can build its activity
        // straight away.
        DoctorSession.signIn("13800000001", "Doctor@2024");
    }

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    @Test
    public void pickingAWardListsItsBedsAndCallsTheBedsideDevice() {
        ChoseDeptActivity chose = Robolectric.buildActivity(ChoseDeptActivity.class).setup().get();
        RecyclerView depts = shown(chose.findViewById(R.id.head_recycleView), 2);
        assertEquals("内分泌科", text(depts, 0, R.id.tv_name));
        depts.findViewHolderForAdapterPosition(0).itemView.performClick();

        BedCheckActivity beds = AppDriver.opened(BedCheckActivity.class);
        // The bed query must carry the chosen ward's code as deptId, and get(0) is the first such
        // request recorded.
        assertEquals("dept-endo", AppDriver.server().received("api/ih/other/bed/doctorQueryBedDeviceRlatList").get(0).json().getString("deptId"));
        RecyclerView list = shown(beds.findViewById(R.id.recyclerview), 1);
        assertEquals("床号：3", text(list, 0, R.id.tv_bedNo));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppDriver.allowPermissions();

        XyCallActivity call = AppDriver.opened(XyCallActivity.class);
        // The call goes to the bedside device's number, which reaches the call screen as the
        // number extra.
        assertEquals("90002003", call.getIntent().getStringExtra("number"));
        assertEquals("马超  男  49岁", ((TextView) call.findViewById(R.id.tv_name_sex_age)).getText().toString());
        call.findViewById(R.id.btn_hangUp).performClick();
        // Hanging up must finish the call activity.
        assertTrue(call.isFinishing());
    }

    @Test
    public void aWardWithoutASpellCodeIsListedLast() {
        JSONObject ward = new JSONObject();
        ward.put("deptCode", "dept-icu");
        ward.put("deptName", "重症医学科");
        // The third ward has an empty spellCode. With two seeded wards the list must show three,
        // and this ward must be at index 2.
        ward.put("spellCode", "");
        ward.put("orgCode", "03971ff5e35b4dcaa1229b6d80bfdb37");
        AppDriver.server().table("video_depts").add(ward);

        ChoseDeptActivity chose = Robolectric.buildActivity(ChoseDeptActivity.class).setup().get();
        RecyclerView depts = shown(chose.findViewById(R.id.head_recycleView), 3);
        assertEquals("重症医学科", text(depts, 2, R.id.tv_name));
    }

    @Test
    public void aBedWithoutADeviceCannotBeCalled() {
        // Built directly rather than from a ward pick, the bed screen lists two beds, and the
        // second has no device bound.
        BedCheckActivity beds = Robolectric.buildActivity(BedCheckActivity.class).setup().get();
        RecyclerView list = shown(beds.findViewById(R.id.recyclerview), 2);
        assertEquals("床号：15", text(list, 1, R.id.tv_bedNo));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        // Tapping the bed without a device must produce the unbound-device toast.
        assertEquals("未绑定设备", ShadowToast.getTextOfLatestToast());
    }

    private static RecyclerView shown(RecyclerView list, int count) {
        // Waits until the adapter holds exactly count items, so a list that settles at a different
        // size never passes this wait.
        AppDriver.waitUntil(() -> list.getAdapter().getItemCount() == count);
        // Measuring and laying out at a fixed 1080x1920 size makes the RecyclerView bind its
        // visible rows. Without that, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String text(RecyclerView list, int position, int id) {
        // Assumes the row at position is laid out and id names a TextView in it. A row that is not
        // bound gives a NullPointerException here.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
