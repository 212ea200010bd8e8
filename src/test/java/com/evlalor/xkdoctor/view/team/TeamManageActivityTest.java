/*
 * Drives the team screens against the server's workb_teams table after WorkDriver signs in.
 * Screens the app starts for a result are built by openForResult from the intent the app recorded,
 * which it also keeps in ForResult.last; giveResult then waits for that screen to finish and hands
 * its result back to the caller under that intent. The tests create a team with a chosen doctor,
 * add and remove members through the tile list, remove a team's last member and rename it, move a
 * member between teams, and refuse a name already used in the department.
 */
package com.evlalor.xkdoctor.view.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.evlalor.xkdoctor.AppDriver;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.TestApp;
import com.evlalor.xkdoctor.WorkDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** Teams (home menu disp_tdgl): a new team with a chosen doctor; members added, removed and moved. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class TeamManageActivityTest {

    @After
    public void tearDown() {
        // Runs after each test, failed or not, so its server is stopped.
        TestApp.stopServer();
    }

    /** Opens the screen the app starts for a result, lets the user work in it, and hands its result back. */
    private static <T extends Activity> T openForResult(Class<T> cls) {
        // Robolectric only records started activities; this takes the last recorded intent for the
        // class and builds the screen from it.
        Intent intent = AppDriver.startedIntent(cls);
        T screen = Robolectric.buildActivity(cls, intent).setup().get();
        // The intent is kept so receiveResult can match the returned result to the request that
        // started the screen.
        ForResult.last = intent;
        return screen;
    }

    private static final class ForResult {
        /**
         * A single slot: each openForResult overwrites it, so every giveResult must follow its own
         * openForResult before the next one is made.
         */
        static Intent last;
    }

    private static void giveResult(Activity caller, Activity done) {
        // The picked screen has set its result code and intent only once it is finishing.
        AppDriver.waitUntil(done::isFinishing);
        // The code and intent of the finished screen are returned to the caller as the framework
        // would.
        shadowOf(caller).receiveResult(ForResult.last, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    /** Ticks the doctor's row in a doctor list. */
    private static void tick(Activity list, String name) {
        // Waits for the doctor's name, walks up to its row and clicks that row's checkbox.
        WorkDriver.rowOf(WorkDriver.awaitText(list.getWindow().getDecorView(), name)).findViewById(R.id.chk_item).performClick();
    }

    private static java.util.List<String> members(String teamId) {
        // Members are read in stored order, and the assertions compare that order.
        return WorkDriver.row("workb_teams", teamId).getJSONArray("staffIds").toJavaList(String.class);
    }

    @Test
    public void createsATeamWithAChosenDoctor() {
        WorkDriver.signIn();
        TeamManageActivity teams = WorkDriver.open(TeamManageActivity.class);
        WorkDriver.awaitText(teams.getWindow().getDecorView(), "冠心病随访团队");
        teams.findViewById(R.id.tv_newTeam).performClick();
        NewTeamActivity create = AppDriver.opened(NewTeamActivity.class);
        // The new team screen is already filled with the signed-in doctor's department.
        assertEquals("心血管内科", ((android.widget.TextView) create.findViewById(R.id.tv_deptName)).getText().toString());
        ((EditText) create.findViewById(R.id.edit_teamName)).setText("心衰随访团队");
        create.findViewById(R.id.tv_doctor).performClick();
        ChoseDoctorActivity chose = openForResult(ChoseDoctorActivity.class);
        tick(chose, "赵刚");
        chose.findViewById(R.id.lay_sure).performClick();
        giveResult(create, chose);
        create.findViewById(R.id.tv_sure).performClick();

        AppDriver.waitUntil(create::isFinishing);
        JSONObject team = null;
        for (Object o : AppDriver.server().table("workb_teams")) {
            if ("心衰随访团队".equals(((JSONObject) o).getString("teamName"))) {
                team = (JSONObject) o;
            }
        }
        assertNotNull(team);
        assertEquals("dept-cardio", team.getString("deptId"));
        // Only the ticked doctor becomes a member of the new team.
        assertEquals(Arrays.asList("staff-1003"), team.getJSONArray("staffIds").toJavaList(String.class));
    }

    @Test
    public void addsAndRemovesMembers() {
        WorkDriver.signIn();
        EditTeamActivity edit = WorkDriver.open(EditTeamActivity.class, new Intent().putExtra("id_key", "team-1"));
        View root = edit.getWindow().getDecorView();
        WorkDriver.awaitText(root, "赵刚");
        RecyclerView tiles = edit.findViewById(R.id.recyclerview);
        // the tiles after the members: add, delete
        tiles.getChildAt(2).performClick();
        ChoseDoctorActivity chose = openForResult(ChoseDoctorActivity.class);
        tick(chose, "孙丽");
        chose.findViewById(R.id.lay_sure).performClick();
        giveResult(edit, chose);
        AppDriver.waitUntil(() -> members("team-1").size() == 3);
        // The added doctor is appended after the two existing members.
        assertEquals(Arrays.asList("staff-1001", "staff-1003", "staff-1004"), members("team-1"));

        // later, on the team again: the delete tile (after 3 members and the add tile)
        edit = WorkDriver.open(EditTeamActivity.class, new Intent().putExtra("id_key", "team-1"));
        WorkDriver.awaitText(edit.getWindow().getDecorView(), "孙丽");
        ((RecyclerView) edit.findViewById(R.id.recyclerview)).getChildAt(4).performClick();
        DeleteDoctorActivity delete = openForResult(DeleteDoctorActivity.class);
        tick(delete, "赵刚");
        delete.findViewById(R.id.lay_sure).performClick();
        // Removal needs a confirm in a dialog before the delete screen hands back its result.
        WorkDriver.tapInDialog("确定");
        giveResult(edit, delete);
        AppDriver.waitUntil(() -> members("team-1").size() == 2);
        assertEquals(Arrays.asList("staff-1001", "staff-1004"), members("team-1"));
    }

    @Test
    public void renamingATeamWhoseLastMemberWasRemovedKeepsItEmpty() {
        WorkDriver.signIn();
        EditTeamActivity edit = WorkDriver.open(EditTeamActivity.class, new Intent().putExtra("id_key", "team-2"));
        WorkDriver.clickRow(WorkDriver.awaitText(edit.getWindow().getDecorView(), "孙丽"));
        DoctorDetailActivity doctor = openForResult(DoctorDetailActivity.class);
        doctor.findViewById(R.id.rel_deleteTeam).performClick();
        WorkDriver.tapInDialog("确定");
        giveResult(edit, doctor);
        // Waiting for the second getById request shows the team was loaded again after the
        // removal, before the rename starts.
        AppDriver.waitUntil(() -> AppDriver.server().received("staffteamdict/getById").size() == 2);
        WorkDriver.settle();

        edit.findViewById(R.id.rel_updateName).performClick();
        android.app.Dialog rename = WorkDriver.awaitDialog();
        ((EditText) rename.findViewById(R.id.et_content)).setText("冠心病管理团队");
        rename.findViewById(R.id.tv_confirm).performClick();
        AppDriver.waitUntil(() -> "冠心病管理团队".equals(WorkDriver.row("workb_teams", "team-2").getString("teamName")));
        // After the rename the team still has no members.
        assertEquals(Arrays.asList(), members("team-2"));
    }

    @Test
    public void movesAMemberToAnotherTeam() {
        WorkDriver.signIn();
        EditTeamActivity edit = WorkDriver.open(EditTeamActivity.class, new Intent().putExtra("id_key", "team-1"));
        WorkDriver.clickRow(WorkDriver.awaitText(edit.getWindow().getDecorView(), "赵刚"));
        DoctorDetailActivity doctor = openForResult(DoctorDetailActivity.class);
        doctor.findViewById(R.id.rel_moveTeam).performClick();
        // The move screen is not started for a result: the test checks the staffId_key it was
        // given and builds it directly.
        Intent move = AppDriver.startedIntent(MoveTeamListActivity.class);
        assertEquals("staff-1003", move.getStringExtra("staffId_key"));
        MoveTeamListActivity list = Robolectric.buildActivity(MoveTeamListActivity.class, move).setup().get();
        tick(list, "冠心病随访团队");
        list.findViewById(R.id.tv_sure).performClick();

        AppDriver.waitUntil(list::isFinishing);
        assertEquals(Arrays.asList("staff-1001"), members("team-1"));
        // The moved doctor leaves team-1 and is appended to the end of team-2's list.
        assertEquals(Arrays.asList("staff-1004", "staff-1003"), members("team-2"));
    }

    @Test
    public void aTeamNameTakenInTheDepartmentIsRefused() {
        WorkDriver.signIn();
        NewTeamActivity create = WorkDriver.open(NewTeamActivity.class);
        ((EditText) create.findViewById(R.id.edit_teamName)).setText("高血压管理团队");
        create.findViewById(R.id.tv_sure).performClick();

        // The create request is sent; the refusal comes in its answer, so the toast is waited for,
        // the table still has 2 teams and the screen stays open.
        WorkDriver.awaitRequest("staffteamdict/create");
        AppDriver.waitUntil(() -> "该科室已有同名团队".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(2, AppDriver.server().table("workb_teams").size());
        assertEquals(false, create.isFinishing());
    }
}
