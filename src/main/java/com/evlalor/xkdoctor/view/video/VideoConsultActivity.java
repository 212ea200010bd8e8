/*
 * Hosts four video-consultation status lists (waiting, in service, finished, cancelled) as pages
 * of a ViewPager tied to a TabLayout. init builds the fragment list and the title list in matching
 * order, and initView hands both to the pager adapter. initData then gives the first two tabs
 * inflated custom views, which needs setupWithViewPager to have created the tabs first. A sticky
 * FixVideoInquiryPosEvent selects a page by its index, and onActivityResult forwards results to
 * every fragment the manager holds.
 */
package com.evlalor.xkdoctor.view.video;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.adapter.FragmentViewPagerAdapter;
import com.evlalor.xkdoctor.event.FixVideoInquiryPosEvent;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.evlalor.xkdoctor.widget.NoScrollViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 视频问诊
 */

public class VideoConsultActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private View mCommonBack;
    private TabLayout mTabLayout;
    private NoScrollViewPager mViewPager;
    private List<Fragment> mFragmentsList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_consult);
        init();
        initView();
        initData();
        initListener();

        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void init() {
        // The index order here is the page order, and it must match the titles below and the
        // positions "0" to "3" handled by the FixVideoInquiryPosEvent subscriber.
        mFragmentsList.add(new WaitServiceFragment());
        mFragmentsList.add(new ServicingFragment());
        mFragmentsList.add(new ServiceFinishFragment());
        mFragmentsList.add(new ServiceCancelFragment());
        mTitleList.add("待服务");
        mTitleList.add("服务中");
        mTitleList.add("已完成");
        mTitleList.add("已取消");
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();
        mCommonBack = findViewById(R.id.common_back);
        TextView tv_title = (TextView) findViewById(R.id.common_title);
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText("视频问诊");
        mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
        mViewPager = (NoScrollViewPager) findViewById(R.id.viewPager_main);
        mViewPager.setNoScroll(false);

        FragmentViewPagerAdapter mAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), mFragmentsList, mTitleList);

        // Keeps one page on each side of the current page alive.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(mAdapter);

        // Creates one tab per adapter page, titled from mTitleList; setupTabIcons depends on these
        // tabs existing.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initData() {
        //给Tabs设置自定义视图
        setupTabIcons();


    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.common_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }


    private void setupTabIcons() {
        // Only tabs 0 and 1 get the custom view; a missing tab returns null, which requireNonNull
        // turns into a NullPointerException.
        Objects.requireNonNull(mTabLayout.getTabAt(0)).setCustomView(getTabView(0));
        Objects.requireNonNull(mTabLayout.getTabAt(1)).setCustomView(getTabView(1));
    }

    public View getTabView(int position) {
        // Inflated without a parent; the tab attaches it when it is set as the custom view.
        View v = LayoutInflater.from(this).inflate(R.layout.listitem_tab_consult, null);
        TextView tv = (TextView) v.findViewById(R.id.tv_TabTitle);
        tv.setText(mTitleList.get(position));
        return v;
    }

    /**
     * 设置各Tab的左右边距，单位dp
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // Reads TabLayout's private "slidingTabIndicator" field by reflection; if the field is
        // absent or unreadable, the stack trace is printed, layout stays null and no tab is
        // changed.
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        LinearLayout layout = null;
        if (tabStrip != null) {
            tabStrip.setAccessible(true);
            try {
                layout = (LinearLayout) tabStrip.get(tabs);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // Converts dp to pixels with the system display metrics, so 10 dp at density 2.0 gives 20
        // px; the int cast drops any fraction.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        if (layout != null) {
            for (int i = 0; i < layout.getChildCount(); i++) {
                View child = layout.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                // Width 0 with weight 1 gives every tab an equal share of the strip, with the
                // margins applied on top of that share.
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
        hintKbTwo(this);
        super.onBackPressed();
    }
    @Override
    protected void onDestroy() {
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e("---- VideoConsultActivity  onActivityResult");
        // 将 onActivityResult 回调分发给各子 fragment
        if(getSupportFragmentManager().getFragments() == null || getSupportFragmentManager().getFragments().size() <= 0) {
            return;
        }
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 接收H5点击跳转到视频问诊页并定位的动作消息
     */
    @Subscribe(sticky = true)
    public void onEventMainThread(FixVideoInquiryPosEvent fixVideoInquiryPosEvent) {
        LogUtil.e("---VideoConsultActivity -- 收到H5点击跳转到视频问诊页并定位的动作消息-----");
        if(mViewPager != null){
            String position = fixVideoInquiryPosEvent.position;
            // Only the strings "0" to "3" select a page; any other value leaves the current page
            // as it is.
            if(!StringUtils.isEmptyWithNullStr(position)){
                switch (position){
                    case "0":
                        mViewPager.setCurrentItem(0);
                        break;
                    case "1":
                        mViewPager.setCurrentItem(1);
                        break;
                    case "2":
                        mViewPager.setCurrentItem(2);
                        break;
                    case "3":
                        mViewPager.setCurrentItem(3);
                        break;
                }
            }
        }
        // Removed even when no page was selected, so the same event is not delivered again when
        // this activity registers later.
        EventBus.getDefault().removeStickyEvent(fixVideoInquiryPosEvent);
    }

}
