/*
 * Sets up the image consultation screen. It inflates a layout with a container and makes the
 * status bar transparent. It lets the content draw beneath the status bar, and on a fresh create
 * only it places a ConsultStatusMainListFragment in the container.
 */
package com.evlalor.xkdoctor.view.IM.ImgConsult;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.utils.StatusBarUtil;

/**
 * desc   图片问诊module的主界面
 */

public class ImgConsultMainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_consult_main);
        setImmerseLayout();
        setBottomBar();

        if (savedInstanceState == null) {
            setFragment();
        }
    }

    /**
     * Adds the home list fragment on a fresh create only; after a configuration change the
     * fragment manager brings back the existing one.
     */
    private void setFragment() {
        //首页Fragment
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        ConsultStatusMainListFragment fragment  = new ConsultStatusMainListFragment();
        transaction.add(R.id.container, fragment);
        transaction.commit();
    }

    protected void setImmerseLayout() {
        StatusBarUtil.transparencyBar(this);
    }

    protected void setBottomBar() {
        Window window = getWindow();
        View decorView = window.getDecorView();
        // SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN lays the content out behind the status bar without
        // hiding the bar. Because setSystemUiVisibility replaces the whole flag set, any other
        // system UI flags set earlier on the decor view are cleared here.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(option);
    }
}
