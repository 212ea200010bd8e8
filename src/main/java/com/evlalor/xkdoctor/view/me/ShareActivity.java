/*
 * Shows five QR-code card styles as pages of a pager with a custom tab strip, and turns the
 * toolbar "分享" tap into a sticky ShareEvent carrying the current page index for the page fragments
 * to act on. The lifecycle steps run in a fixed order: init fills the fragment and title lists,
 * initView builds the adapter from them and links tabs to the pager, and initData then replaces
 * each tab's view and queues the indicator resizing. initListener comes last because its tab
 * callbacks expect those custom views. The activity registers with EventBus in onCreate and
 * unregisters in onDestroy.
 */
package com.evlalor.xkdoctor.view.me;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.adapter.FragmentViewPagerAdapter;
import com.evlalor.xkdoctor.event.FixVideoInquiryPosEvent;
import com.evlalor.xkdoctor.event.ShareEvent;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.evlalor.xkdoctor.widget.NoScrollViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的二维码（医生分享）
 *
 */
public class ShareActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private View mCommonBack;
    private TabLayout mTabLayout;
    private NoScrollViewPager mViewPager;
    /**
     * Filled by init before initView builds the adapter; its order sets page positions, so index 0
     * is Type1Fragment.
     */
    private List<Fragment> mFragmentsList = new ArrayList<>();
    /**
     * Parallel to mFragmentsList: the title at index i labels the page at index i, and
     * setCustomView walks this list to build one view per tab.
     */
    private List<String> mTitleList = new ArrayList<>();
    private TextView share_qr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        init();
        initView();
        initData();
        initListener();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    // Fragment的数量、标题处理
    @Override
    protected void init() {
        Fragment type1Fragment = Type1Fragment.newInstance("");
        mFragmentsList.add(type1Fragment);
        Fragment type2Fragment = Type2Fragment.newInstance("");
        mFragmentsList.add(type2Fragment);
        Fragment type3Fragment = Type3Fragment.newInstance("");
        mFragmentsList.add(type3Fragment);
        Fragment type4Fragment = Type4Fragment.newInstance("");
        mFragmentsList.add(type4Fragment);
        Fragment type5Fragment = Type5Fragment.newInstance("");
        mFragmentsList.add(type5Fragment);

        mTitleList.add("样式一");
        mTitleList.add("样式二");
        mTitleList.add("样式三");
        mTitleList.add("样式四");
        mTitleList.add("样式五");
    }

    @Override
    protected void initView() {
        // 1、加入沉浸式效果
        setImmerseLayout();
        // 2、加入底部导航栏沉浸式
        setBottomBar();
        mCommonBack = findViewById(R.id.common_back);
        TextView common_title = (TextView) findViewById(R.id.common_title);
        common_title.setVisibility(View.VISIBLE);
        common_title.setText("我的二维码");
        share_qr = (TextView) findViewById(R.id.rightToolbarTtitle);
        share_qr.setVisibility(View.VISIBLE);
        share_qr.setText("分享");
        mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
        mViewPager = (NoScrollViewPager) findViewById(R.id.viewPager_main);
        mViewPager.setNoScroll(false);
        FragmentViewPagerAdapter viewPagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(),
                mFragmentsList, mTitleList);
        // With a limit of 1, only pages next to the current one stay alive, so a fragment further
        // away may have no view and no EventBus registration when share is tapped.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(viewPagerAdapter);
        // Creates one tab per adapter page, which setCustomView later needs through getTabAt.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initData() {
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                // Posted so it runs after the TabLayout has been laid out and its tab views exist.
                setIndicator(mTabLayout, 8, 8);
            }
        });
        // Runs before initListener adds the selection listener, so every tab has a custom view by
        // the time the listener's requireNonNull calls run.
        setupTabIcons();
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        share_qr.setOnClickListener(this);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Shows the selected marker in the tab's custom view; requireNonNull throws if a
                // tab has no custom view.
                Objects.requireNonNull(tab.getCustomView()).findViewById(R.id.iv_select).setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Objects.requireNonNull(tab.getCustomView()).findViewById(R.id.iv_select).setVisibility(View.GONE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
            case R.id.rightToolbarTtitle:
                //分享
                int currentPosition = mViewPager.getCurrentItem();
                ShareEvent shareEvent = new ShareEvent(currentPosition);
                // Posted sticky so that a fragment registering after this click still receives the
                // event when it registers; the handler that acts on it removes it.
                EventBus.getDefault().postSticky(shareEvent);
                break;
        }
    }


    private void setupTabIcons() {
        setCustomView();
    }

    /**
     * 设置自定义Tab视图
     */

    public void setCustomView() {
        for (int i = 0; i < mTitleList.size(); i++) {
            // Inflated with a null parent, so the layout's root layout params are not applied; the
            // tab sizes the view itself.
            View view = LayoutInflater.from(this).inflate(R.layout.tablayout_cus, null);
            TextView name = (TextView) view.findViewById(R.id.tv_typeName);
            ImageView select = (ImageView) view.findViewById(R.id.iv_select);
            // Tab 0 starts with its marker shown, matching the pager's initial page; later changes
            // come from the selection listener.
            if (i == 0) {
                select.setVisibility(View.VISIBLE);
            } else {
                select.setVisibility(View.GONE);
            }
            name.setText(mTitleList.get(i));
            // requireNonNull fails if the tab count is lower than the title count, for example if
            // setupWithViewPager had not run yet.
            Objects.requireNonNull(mTabLayout.getTabAt(i)).setCustomView(view);
        }
    }


    /**
     * 设置tablayout下划线的宽度
     *
     * @param tabs     目标TabLayout
     * @param leftDip  左边距（dp）
     * @param rightDip 右边距（dp）
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // Reads the TabLayout's private "slidingTabIndicator" strip by reflection; if the field is
        // missing from this class, the error is printed and no tab is changed.
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        LinearLayout ll_tab = null;
        if (tabStrip != null) {
            tabStrip.setAccessible(true);
            try {
                ll_tab = (LinearLayout) tabStrip.get(tabs);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // Converts dp to pixels with the system display density, truncated by the cast; for
        // example 8dp at density 3.0 gives 24px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip,
                Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip,
                Resources.getSystem().getDisplayMetrics());

        if (ll_tab != null) {
            for (int i = 0; i < ll_tab.getChildCount(); i++) {
                View child = ll_tab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                // Width 0 with weight 1 makes every tab take an equal share of the strip, and the
                // side margins then narrow each tab view and the indicator drawn under it.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                params.leftMargin = left;
                params.rightMargin = right;
                child.setLayoutParams(params);
                child.invalidate();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Calls the base class's hintKbTwo before the default back handling.
        hintKbTwo(this);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(sticky = true)
    public void onEventMainThread(FixVideoInquiryPosEvent event) {
        LogUtil.e("---FixVideoInquiryPosEvent -- 收到H5点击跳转到视频问诊页并定位的动作消息-----");
    }
}
