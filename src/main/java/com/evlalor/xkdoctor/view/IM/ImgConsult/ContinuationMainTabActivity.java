/*
 * Hosts the continuation-prescription tab screen: onCreate sets the layout, applies window
 * styling, then places one ContinuationMainTabFragment in R.id.container. setFragment checks the
 * fragment manager first, so recreation after a configuration change keeps the restored fragment
 * instead of stacking a second one.
 */
package com.evlalor.xkdoctor.view.IM.ImgConsult;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.utils.StatusBarUtil;

/**
 * @Description: 图文续方tab
 */
public class ContinuationMainTabActivity extends FragmentActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before setFragment, because the transaction targets
        // R.id.container inside it.
        setContentView(R.layout.activity_continuation_main_tab);
        setImmerseLayout();
        setBottomBar();
        setFragment();

    }


    private void setFragment() {
        FragmentManager fm = getSupportFragmentManager();
        // After the activity is recreated the system restores the fragment, so none is added then.
        if (fm.findFragmentById(R.id.container) != null) {
            return;
        }
        FragmentTransaction transaction = fm.beginTransaction();
        ContinuationMainTabFragment fragment = new ContinuationMainTabFragment();
        transaction.add(R.id.container, fragment);
        transaction.commit();
    }

    protected void setImmerseLayout() {
        StatusBarUtil.transparencyBar(this);

    }

    protected void setBottomBar() {
        // Lays content out as if the status bar were absent, so the window can draw beneath it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }
}
