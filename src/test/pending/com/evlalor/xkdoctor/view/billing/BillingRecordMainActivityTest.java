package com.evlalor.xkdoctor.view.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlalor.xkdoctor.AppDriver;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.SignedInDoctor;
import com.evlalor.xkdoctor.TestApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** My prescriptions (menu "disp_wdcf"): this week's and the refused ones; one opened with its stamps. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class BillingRecordMainActivityTest {

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    private static RecyclerView rows(View page, final int count) {
        final RecyclerView list = page.findViewById(R.id.recyclerview);
        AppDriver.waitUntil(new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter().getItemCount() == count && list.getChildCount() >= 1;
            }
        });
        return list;
    }

    @Test
    public void listsPrescriptionsAndOpensOneWithItsStamps() {
        SignedInDoctor.liMing();
        BillingRecordMainActivity activity = SignedInDoctor.open(BillingRecordMainActivity.class, new Intent());
        // the last 7 days: the passed one and the refused one (the month-old one is left out)
        RecyclerView all = rows(activity.getSupportFragmentManager().getFragments().get(0).getView(), 2);
        RecyclerView refused = rows(activity.getSupportFragmentManager().getFragments().get(1).getView(), 1);
        assertTrue(((TextView) refused.getChildAt(0).findViewById(R.id.tv_refuseReason)).getText().toString().contains("用药剂量不合理"));

        all.getChildAt(0).findViewById(R.id.lay_itemView).performClick();
        RecipeDetailActivity detail = AppDriver.opened(RecipeDetailActivity.class);
        SignedInDoctor.awaitText(detail.getWindow().getDecorView(), R.id.tv_recipeNum, "CF20240001");
        assertEquals("孙丽", ((TextView) detail.findViewById(R.id.tv_patientName)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.img_passed).getVisibility());
        assertNotNull(((BitmapDrawable) ((ImageView) detail.findViewById(R.id.img_DoctorSign)).getDrawable()).getBitmap());
        assertNotNull(((BitmapDrawable) ((ImageView) detail.findViewById(R.id.img_checkMan)).getDrawable()).getBitmap());
    }
}
