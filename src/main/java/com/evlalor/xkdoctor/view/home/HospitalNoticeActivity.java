/*
 * Shows hospital notice lists under three tabs, each a WaitCheckNoticeFragment built with the
 * status code "0", "1" or "9" and titled in the same order. init fills the fragment and title
 * lists. initView hands those lists to the pager adapter and binds the TabLayout to the pager, so
 * init must run first. initData then puts custom views on the tabs, which only works once the tabs
 * exist. setIndicator can also change tab margins through reflection.
 */
package com.evlalor.xkdoctor.view.home;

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

/**  --住院通知单--  */
public class HospitalNoticeActivity extends BaseAppCompatActivity implements View.OnClickListener{
    private View mCommonBack;
    private TabLayout mTabLayout;
    private NoScrollViewPager mViewPager;
    /**
     * Parallel to mTitleList: the fragment at index i and the title at index i belong to the same
     * tab. Both the adapter and getTabView depend on this.
     */
    private List<Fragment> mFragmentsList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospital_notice);
        init();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void init() {
        mFragmentsList.add(WaitCheckNoticeFragment.newInstance("0"));
        mFragmentsList.add(WaitCheckNoticeFragment.newInstance("1"));
        mFragmentsList.add(WaitCheckNoticeFragment.newInstance("9"));
        mTitleList.add("待审核");
        mTitleList.add("审核通过");
        mTitleList.add("审核不通过");
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();
        mCommonBack = (View)findViewById(R.id.common_back);
        TextView common_title = (TextView)findViewById(R.id.common_title);
        common_title.setVisibility(View.VISIBLE);
        common_title.setText("住院通知单");

        mTabLayout = (TabLayout)findViewById(R.id.tabLayout);
        mViewPager = (NoScrollViewPager)findViewById(R.id.viewPager_main);
        mViewPager.setNoScroll(false);
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(),mFragmentsList, mTitleList);
        // With three pages, a limit of 2 keeps both of the other pages alive, so switching tabs
        // never destroys a fragment.
        mViewPager.setOffscreenPageLimit(2);

        mViewPager.setAdapter(adapter);
        // Builds the tabs from the adapter's titles. setupTabIcons runs after this because
        // getTabAt returns null before the tabs exist, and requireNonNull would then throw.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initData() {
        setupTabIcons();
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();      //页面点击事件
        switch (id) {
            case R.id.common_back:    // --- 顶部返回按钮
    		onBackPressed();
    	    break;
        }
    }

    /**
     * Gives tabs 0 and 1 inflated views that carry the same titles as mTitleList.
     */
    private void setupTabIcons() {
        Objects.requireNonNull(mTabLayout.getTabAt(0)).setCustomView(getTabView(0));
        Objects.requireNonNull(mTabLayout.getTabAt(1)).setCustomView(getTabView(1));
    }

    public View getTabView(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.listitem_tab_consult, null);
        TextView tv_TabTitle = view.findViewById(R.id.tv_TabTitle);
        tv_TabTitle.setText(mTitleList.get(position));
        return view;
    }
    /**Tab标签指示条  左右外边距
     * @param tabs TabLayout
     * @param leftDip 左外边距 单位：dp
     * @param rightDip  右外边距 单位：dp
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
	    // getDeclaredField looks only at the runtime class itself. If that class has no
	    // slidingTabIndicator field, the exception is printed and llTab stays null, so the method
	    // changes nothing.
	    Class<?> tablayout = tabs.getClass();
	    Field tabStrip = null;
	    try {
            tabStrip = tablayout.getDeclaredField("slidingTabIndicator");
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

	    // Converts dp to pixels with the system display metrics and truncates the result. For
	    // example, 10 dp at density 2.0 gives 20 px.
	    int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
	    int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());
        if(llTab!=null){
            for (int i = 0; i < llTab.getChildCount(); i++) {
                View child = llTab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                // Width 0 with weight 1 makes every tab share the strip equally, and the margins
                // then shrink each tab from the left and right.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                params.leftMargin = left;
                params.rightMargin = right;
                child.setLayoutParams(params);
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
