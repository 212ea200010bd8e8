/*
 * Hosts two patient lists, "my patients" and "team patients", as fragments in a tabbed pager, with
 * a toolbar text that opens HealthTagManageActivity. onCreate must call init before initView,
 * because the pager adapter is built from the fragment and title lists that init fills. initData
 * then swaps each tab's view for a custom layout, which only works after setupWithViewPager has
 * created the tabs. setIndicator resizes the tab strip's children through reflection.
 */
package com.evlalor.xkdoctor.view.healthmanage;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.adapter.FragmentViewPagerAdapter;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.evlalor.xkdoctor.widget.NoScrollViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HealthManageActivity extends BaseAppCompatActivity implements View.OnClickListener {
    private View mCommonBack;
    private TabLayout mTabLayout;
    private NoScrollViewPager mViewPager;
    /**
     * Parallel to mTitleList, so the fragment at index i is shown under the title at index i.
     * getTabView also reads titles by this index.
     */
    private List<Fragment> mFragmentsList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();
    private TextView tagManage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_manage);
        init();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void init() {
        // Adds in a fixed order, so tab 0 is the personal list and tab 1 the team list.
        mFragmentsList.add(MyPatientListFragment.newInstance());
        mFragmentsList.add(TeamPatientListFragment.newInstance());
        mTitleList.add("我的患者");
        mTitleList.add("团队患者");
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();//底部系统View颜色控制
        //获取View
        mCommonBack = findViewById(R.id.common_back);
        TextView common_title = findViewById(R.id.common_title);//标题栏
        common_title.setVisibility(View.VISIBLE);
        common_title.setText("随访管理");
        tagManage = findViewById(R.id.rightToolbarTtitle);
        tagManage.setVisibility(View.VISIBLE);
        tagManage.setText("标签管理");

        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.viewPager_main);
        mViewPager.setNoScroll(false);

        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), mFragmentsList, mTitleList);

        // With only two pages, a limit of 2 keeps both fragments alive while the user switches
        // between tabs.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(adapter);
        // Creates one tab per adapter page. setupTabIcons depends on these tabs already existing.
        mTabLayout.setupWithViewPager(mViewPager);

    }

    @Override
    protected void initData() {
        setupTabIcons();
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        tagManage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back arrow goes through the overridden onBackPressed below, so it gets the same
            // extra step as the system back key.
            case R.id.common_back:
                onBackPressed();
                break;
            case R.id.rightToolbarTtitle:
                startActivity(new Intent(this, HealthTagManageActivity.class));
                break;

        }
    }

    private void setupTabIcons() {
        // requireNonNull throws if either tab is missing. This relies on init adding exactly two
        // pages.
        Objects.requireNonNull(mTabLayout.getTabAt(0)).setCustomView(getTabView(0));
        Objects.requireNonNull(mTabLayout.getTabAt(1)).setCustomView(getTabView(1));
    }

    public View getTabView(int position) {
        // Inflated with a null parent, so the root's layout params from the XML are not applied.
        // The tab supplies its own.
        View view = LayoutInflater.from(this).inflate(R.layout.listitem_tab_consult, null);
        TextView tv_TabTitle = (TextView) view.findViewById(R.id.tv_TabTitle);
        tv_TabTitle.setText(mTitleList.get(position));
        return view;
    }

    /**
     * Reaches the TabLayout's private "slidingTabIndicator" field by reflection. If the field is
     * absent or cannot be read, the stack trace is printed and no tab is changed.
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        LinearLayout llTab = null;
        if (tabStrip != null) {
            tabStrip.setAccessible(true);
            try {
                llTab = (LinearLayout) tabStrip.get(tabs);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // Converts dip to pixels using the system display metrics. For example, 10 dip at a
        // density of 3 gives 30 px, and the cast truncates any fraction.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        if (llTab != null) {
            for (int i = 0; i < llTab.getChildCount(); i++) {
                View child = llTab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                // Width 0 with weight 1 makes every tab share the strip's width equally. The
                // margins then inset each tab by the converted amounts.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                params.leftMargin = left;
                params.rightMargin = right;
                child.setLayoutParams(params);
                // Forces a redraw so the cleared padding and new margins show at once.
                child.invalidate();
            }
        }
    }

    @Override
    public void onBackPressed() {
        hintKbTwo(this);
        super.onBackPressed();
    }
}
