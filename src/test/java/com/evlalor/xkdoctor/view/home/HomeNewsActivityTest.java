/*
 * Seeds seven extra articles for the hospital, logs in, and follows the more link under the home
 * article list into the news centre. It checks that the home list holds all ten articles between
 * header and footer. It also checks that the news centre shows eight rows, with the newest publish
 * time on top.
 */
package com.evlalor.xkdoctor.view.home;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evlalor.xkdoctor.AppDriver;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.TestApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** "More" under the home articles opens the news centre with the hospital's articles, page by page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class HomeNewsActivityTest {

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    @Test
    public void newsListsTheHospitalsArticlesNewestFirst() {
        for (int i = 1; i <= 7; i++) {
            JSONObject doc = new JSONObject();
            doc.put("id", "doc-more-" + i);
            doc.put("orgCode", "03971ff5e35b4dcaa1229b6d80bfdb37");
            doc.put("docSubject", "科室动态第" + i + "期");
            // The publish times fall on seven consecutive days, so each added article has a
            // distinct time.
            doc.put("publishTime", "2024-04-0" + i + " 08:00:00");
            AppDriver.server().table("home_docs").add(doc);
        }
        HomeActivity home = HomeDriver.loginToHome();
        final RecyclerView homeList = home.findViewById(R.id.recyclerview);
        AppDriver.waitUntil(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                // header, ten articles of which the first page shows ten, footer
                return homeList.getAdapter().getItemCount() == 12;
            }
        });
        // Index 11 is the footer. Scrolling there binds it, so the more link can be found and
        // clicked.
        homeList.scrollToPosition(11);
        HomeDriver.awaitText(homeList, "查看更多").performClick();

        HomeNewsActivity news = AppDriver.opened(HomeNewsActivity.class);
        // Waiting for a seeded article title shows that the news list has arrived before its rows
        // are counted.
        HomeDriver.awaitText(news.getWindow().getDecorView(), "高血压患者的家庭血压监测要点");
        RecyclerView list = news.findViewById(R.id.recyclerview);
        // Eight rows are expected here, fewer than the ten articles on the home list.
        assertEquals(8, list.getAdapter().getItemCount());
        // The first row's time must be the newest publish date, which belongs to a seeded article
        // rather than to any of the seven added above.
        assertEquals("2024-06-12", ((TextView) list.getChildAt(0).findViewById(R.id.tv_time)).getText().toString());
    }
}
