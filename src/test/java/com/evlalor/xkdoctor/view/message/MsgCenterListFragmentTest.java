package com.evlalor.xkdoctor.view.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evlalor.xkdoctor.AppDriver;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.TestApp;
import com.evlalor.xkdoctor.utils.MySpManger;
import com.evlalor.xkdoctor.view.home.HomeActivity;
import com.evlalor.xkdoctor.view.home.HomeDriver;
import com.evlalor.xkdoctor.web.WebOutShowBarActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The messages tab: a row per message class with its unread count; opening a class marks it read. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class MsgCenterListFragmentTest {

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    @Test
    public void showsUnreadCountsAndMarksAClassRead() {
        // a doctor who has used the message centre since before the seeded messages
        MySpManger.saveDefaultTimeStamp(AppDriver.app(), "1717000000000");
        final HomeActivity home = HomeDriver.loginToHome();
        ((ViewPager) home.findViewById(R.id.viewPager_main)).setCurrentItem(1);

        View orders = row(home, "订单消息");
        assertEquals("患者王五提交了视频问诊订单", ((TextView) orders.findViewById(R.id.tv_msgContent)).getText().toString());
        assertEquals("3", ((TextView) orders.findViewById(R.id.badview_unRead)).getText().toString());
        assertEquals("1", ((TextView) row(home, "系统通知").findViewById(R.id.badview_unRead)).getText().toString());
        final TextView tabBadge = ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(1).getCustomView()
                .findViewById(R.id.tv_unreadView);
        // The tab badge is the sum of the rows' unread counts, 3 + 1 = 4, and is set
        // asynchronously after them.
        AppDriver.waitUntil(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return "4".contentEquals(tabBadge.getText());
            }
        });

        orders.findViewById(R.id.lay_itemView).performClick();
        AppDriver.startedIntent(WebOutShowBarActivity.class);
        AppDriver.waitUntil(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                // Opening a class sends readForClassifyMsg; the table is checked only once the
                // server has received it.
                return !AppDriver.server().received("user-ms/user/msg/readForClassifyMsg").isEmpty();
            }
        });
        for (Object o : AppDriver.server().table("home_msgs")) {
            JSONObject msg = (JSONObject) o;
            if ("ORDER_MSG".equals(msg.getString("classify"))) {
                assertTrue(msg.getBooleanValue("read"));
            }
        }

        // back on the list, the doctor pulls it down to reload
        HomeDriver.pullDown(messages(home).findViewById(R.id.lay_refleshlayout));
        AppDriver.waitUntil(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                // After the reload only the one system notice is left unread.
                return "1".contentEquals(tabBadge.getText());
            }
        });
        // A class with nothing unread hides its badge as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, row(home, "订单消息").findViewById(R.id.badview_unRead).getVisibility());
    }

    @Test
    public void aNewInstallCountsOnlyMessagesAfterItsFirstLook() {
        // No first-look time is saved here, so the seeded messages, all older than this look,
        // count as read.
        HomeActivity home = HomeDriver.loginToHome();
        ((ViewPager) home.findViewById(R.id.viewPager_main)).setCurrentItem(1);
        assertEquals(View.INVISIBLE, row(home, "订单消息").findViewById(R.id.badview_unRead).getVisibility());

        JSONObject msg = new JSONObject();
        msg.put("userId", "user-1001");
        msg.put("classify", "SYS_NOTICE");
        msg.put("msgContent", "您有一条新的处方审核结果");
        // Timed one second ahead of now, so it falls after the install's first look and counts as
        // unread.
        msg.put("msgTime", System.currentTimeMillis() + 1000);
        AppDriver.server().table("home_msgs").add(msg);
        HomeDriver.pullDown(messages(home).findViewById(R.id.lay_refleshlayout));
        HomeDriver.awaitText(messages(home), "您有一条新的处方审核结果");
        assertEquals("1", ((TextView) row(home, "系统通知").findViewById(R.id.badview_unRead)).getText().toString());
    }

    /** The messages tab's view. */
    private static View messages(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MsgCenterListFragment) {
                return f.getView();
            }
        }
        // Throws rather than return null, so a missing tab fails here with its own message.
        throw new AssertionError("no messages tab");
    }

    /** The row of the message class with this name. */
    private static View row(HomeActivity home, String name) {
        View title = HomeDriver.awaitText(messages(home), name);
        // Climbs from the title to its row container. The text must sit inside an
        // R.id.lay_itemView; otherwise the climb runs past the view tree and the cast fails.
        while (title.getId() != R.id.lay_itemView) {
            title = (View) title.getParent();
        }
        return title;
    }
}
