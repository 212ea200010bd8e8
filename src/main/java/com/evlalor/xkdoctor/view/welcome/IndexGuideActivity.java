/*
 * Shows three inflated guide layouts in a ViewPager through GuideViewPagerAdapter, which also
 * receives the "Type" string from the launching intent. Three dot images track the current page:
 * onPageSelected highlights the matching dot on pages 0 and 1 and hides all three dots on page 2.
 * finish closes with no window transition and sets a slow fade-out animation on the pager.
 */
package com.evlalor.xkdoctor.view.welcome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.adapter.GuideViewPagerAdapter;

import java.util.ArrayList;

/**
 * 功能描述：引导页
 */

public class IndexGuideActivity extends Activity implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    /**
     * Holds the page views in display order; index 0 to 2 maps to positions 0 to 2 in
     * onPageSelected.
     */
    private ArrayList<View> mDataList = new ArrayList<>();
    /**
     * 引导页的页码
     */
    private ImageView ivLeft, ivCenter, ivRight;
    private GuideViewPagerAdapter mViewPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_guide);

        initView();

        initData();

        initListener();
    }

    /**
     * finish无切换效果
     */
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);

        // setFillAfter keeps the pager at the animation's end state instead of snapping back when
        // the animation stops.
        Animation fadeOutAnim = AnimationUtils.loadAnimation(this, R.anim.fade_out_slowly);
        fadeOutAnim.setFillAfter(true);
        viewPager.setAnimation(fadeOutAnim);
        super.onStop();
    }

    public void initView() {

        viewPager = (ViewPager) findViewById(R.id.viewpager_guide);
        ivLeft = (ImageView) findViewById(R.id.guide_point_left);
        ivCenter = (ImageView) findViewById(R.id.guide_point_center);
        ivRight = (ImageView) findViewById(R.id.guide_point_right);
    }

    public void initData() {
        Intent intent = getIntent();
        // getStringExtra returns null when the intent has no "Type" extra, and that null is passed
        // on to the adapter.
        String type = intent.getStringExtra("Type");
        LayoutInflater mLi = LayoutInflater.from(this);
        // Inflated with a null parent and no attaching, so the adapter can add each view to the
        // pager itself.
        View view1 = mLi.inflate(R.layout.fragment_guide_1, null, false);
        View view2 = mLi.inflate(R.layout.fragment_guide_2, null, false);
        View view3 = mLi.inflate(R.layout.fragment_guide_3, null, false);
        mDataList.add(view1);
        mDataList.add(view2);
        mDataList.add(view3);

        mViewPagerAdapter = new GuideViewPagerAdapter(mDataList, this, type);
        viewPager.setAdapter(mViewPagerAdapter);
    }

    public void initListener() {
        // onPageSelected is not called for the first page when the adapter is set, so the dots
        // start in the state the layout defines.
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only positions 0 to 2 exist, matching the three views in mDataList, so no other case is
        // needed.
        switch (position) {
            case 0:
                ivLeft.setVisibility(View.VISIBLE);
                ivCenter.setVisibility(View.VISIBLE);
                ivRight.setVisibility(View.VISIBLE);
                ivLeft.setImageResource(R.drawable.shape_blue_cicledot);
                ivCenter.setImageResource(R.drawable.shape_halfblue_cicledot);
                ivRight.setImageResource(R.drawable.shape_halfblue_cicledot);
                break;
            // Page 1 sets all dots visible again, because leaving page 2 would otherwise keep them
            // hidden.
            case 1:
                ivLeft.setVisibility(View.VISIBLE);
                ivCenter.setVisibility(View.VISIBLE);
                ivRight.setVisibility(View.VISIBLE);
                ivLeft.setImageResource(R.drawable.shape_halfblue_cicledot);
                ivCenter.setImageResource(R.drawable.shape_blue_cicledot);
                ivRight.setImageResource(R.drawable.shape_halfblue_cicledot);
                break;
            case 2:
                // On the last page the dots are only hidden, and their images stay as page 1 left
                // them.
                ivLeft.setVisibility(View.INVISIBLE);
                ivCenter.setVisibility(View.INVISIBLE);
                ivRight.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
