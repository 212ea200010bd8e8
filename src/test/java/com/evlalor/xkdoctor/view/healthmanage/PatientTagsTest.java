/*
 * Drives the health-management flow through Robolectric against the app's test server: log in,
 * open the tag manager from the home menu, add a custom tag through the input dialog, then rename
 * it from the edit screen. The server's home_tags table is checked after the add and after the
 * rename, and tearDown stops the server after the test.
 */
package com.evlalor.xkdoctor.view.healthmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.evlalor.xkdoctor.AppDriver;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.TestApp;
import com.evlalor.xkdoctor.view.home.HomeActivity;
import com.evlalor.xkdoctor.view.home.HomeDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.CoreRoutes;

/** Tag management from the health-management menu: a tag the doctor adds is kept, listed again and renamed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class PatientTagsTest {

    @After
    public void tearDown() {
        // Runs after every test, failed ones included, so the server started for one test does not
        // stay up into the next.
        TestApp.stopServer();
    }

    @Test
    public void aTagAddedIsListedAfterReloadAndRenamed() {
        HomeActivity home = HomeDriver.loginToHome();
        // The menu label and its icon are siblings, so the test finds the label by its text and
        // then clicks the img_menu view in the label's parent.
        View entry = HomeDriver.awaitText(home.findViewById(R.id.convenient_menu), "健康管理");
        ((View) entry.getParent()).findViewById(R.id.img_menu).performClick();
        HealthManageActivity manage = AppDriver.opened(HealthManageActivity.class);
        manage.findViewById(R.id.rightToolbarTtitle).performClick();
        HealthTagManageActivity tags = AppDriver.opened(HealthTagManageActivity.class);
        // Waiting for a seeded system tag and a seeded custom tag shows that both tag lists have
        // loaded before a new tag is added.
        HomeDriver.awaitText(tags.findViewById(R.id.tag_system), "高血压");
        HomeDriver.awaitText(tags.findViewById(R.id.tag_custom), "重点关注");

        tags.findViewById(R.id.tv_addTag).performClick();
        Dialog dialog = HomeDriver.awaitDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText("术后随访");
        dialog.findViewById(R.id.tv_confirm).performClick();
        HomeDriver.awaitText(tags.findViewById(R.id.tag_custom), "术后随访");

        // The new tag is looked up by name in the server's home_tags table, and its staffId must
        // be the signed-in doctor's id.
        JSONObject stored = CoreRoutes.find(AppDriver.server().table("home_tags"), "tagName", "术后随访");
        assertEquals("staff-1001", stored.getString("staffId"));

        // the edit screen loads the doctor's tags again; the new one is there and can be renamed
        tags.findViewById(R.id.rightToolbarTtitle).performClick();
        EditHealthTagActivity edit = AppDriver.opened(EditHealthTagActivity.class);
        HomeDriver.awaitText(edit.findViewById(R.id.tag_custom), "术后随访").performClick();
        dialog = HomeDriver.awaitDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText("术后复查");
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertNotNull(HomeDriver.awaitText(edit.findViewById(R.id.tag_custom), "术后复查"));
        // stored was fetched before the rename, so this checks that the same row object now holds
        // the new name.
        assertEquals("术后复查", stored.getString("tagName"));
    }
}
