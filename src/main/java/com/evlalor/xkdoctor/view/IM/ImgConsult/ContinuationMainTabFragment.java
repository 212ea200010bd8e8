/*
 * Builds a four-tab pager of consultation lists for continuation prescriptions: waiting, in
 * service, finished and cancelled. onViewCreated runs init, initView, initData and initListener in
 * that order, because the pager adapter needs the fragment and title lists from init, and
 * setupTabIcons needs the tabs that setupWithViewPager creates. The four tab fragments are also
 * held in fields, so EventBus subscribers can switch the pager and call initData on one tab
 * directly. All three subscribers are sticky and remove the event they consumed, so an event
 * posted before this fragment registered is still acted on once.
 */
package com.evlalor.xkdoctor.view.IM.ImgConsult;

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
import com.evlalor.xkdoctor.event.FixImgContinueInquiryEvent;
import com.evlalor.xkdoctor.event.LoginStatusChangeEvent;
import com.evlalor.xkdoctor.event.OrderNewChangeEvent;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.view.base.BaseFragment;
import com.evlalor.xkdoctor.widget.NoScrollViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @Description: 图文续方列表tab
 */
public class ContinuationMainTabFragment extends BaseFragment {


    /**
     * Root view kept across view destruction; onCreateView returns the same instance, and
     * onDestroyView detaches it from its old parent so it can be attached again.
     */
    private View mView;

    private TabLayout mTabLayout;/*顶部咨询状态tab切换布局*/
    private View mTabUnreadView; /*顶部咨询状态tab--小红点，显示提醒“ 待服务tab ”有未读消息*/


    private NoScrollViewPager mViewPager;
    private View mCommonBack;/*返回按钮*/

    private List<Fragment> mFragmentsList = new ArrayList<>();/*tab切换fragment集合*/
    private List<String> mTitleList = new ArrayList<>();  //TAB标题



    /**
     * Held apart from mFragmentsList so the subscribers can refresh one specific tab without
     * indexing the list.
     */
    private WaitServeFragment mWaitServeFragment;
    private ServingFragment mServingFragment;
    private HasFinishFragment mHasFinishFragment;
    private CancelFragment mCancelFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Reuses the inflated view when the fragment's view is rebuilt, so the same child views
        // come back.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_consult_status_main_list, container, false);
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        init();
        initView();
        initData();
        initListener();

        // Registered once the pager and its tabs exist, so a sticky jump or new-order event
        // posted before the screen opened is handled, not lost; registering twice would throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void init() {
        //tab fragment
        //续方 参数
        mWaitServeFragment = WaitServeFragment.newInstance("1");
        // Each of the four tabs is created with "1" and then given the same value through
        // setContinuationFlag; the order of the adds fixes the pager positions 0 to 3 that the
        // jump subscriber relies on.
        mWaitServeFragment.setContinuationFlag("1");
        mFragmentsList.add(mWaitServeFragment);

        mServingFragment = ServingFragment.newInstance("1");
        mServingFragment.setContinuationFlag("1");
        mFragmentsList.add(mServingFragment);

        mHasFinishFragment = HasFinishFragment.newInstance("1");
        mHasFinishFragment.setContinuationFlag("1");
        mFragmentsList.add(mHasFinishFragment);

        mCancelFragment = CancelFragment.newInstance("1");
        mCancelFragment.setContinuationFlag("1");
        mFragmentsList.add(mCancelFragment);


        // Titles are matched to fragments by index, so this list must keep the same order and
        // length as mFragmentsList; getTabView reads it by position.
        mTitleList.add("待服务 ");
        mTitleList.add("服务中");
        mTitleList.add("已完成");
        mTitleList.add("已取消");

    }

    /**
     * 功能描述：初始化UI布局
     */
    @Override
    public void initView() {

        TextView mCommonTitle = mView.findViewById(R.id.common_title);
        mCommonTitle.setVisibility(View.VISIBLE);
        mCommonTitle.setText("续方");
        mCommonBack = mView.findViewById(R.id.common_back);

        mTabLayout = mView.findViewById(R.id.tabLayout);

        mViewPager = mView.findViewById(R.id.viewPager_main);
        mViewPager.setNoScroll(false);
        // The child fragment manager is used because the pages are nested inside this fragment and
        // follow its lifecycle.
        FragmentViewPagerAdapter fragmentViewPagerAdapter = new FragmentViewPagerAdapter(getChildFragmentManager(), mFragmentsList, mTitleList);

        // The pager keeps the current page plus one neighbour on each side; pages further away may
        // have no view, which is why the subscribers check getView() before refreshing.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(fragmentViewPagerAdapter);

        //关联viewpager
        mTabLayout.setupWithViewPager(mViewPager);


    }

    /**
     * 功能描述：初始化数据
     */
    @Override
    public void initData() {

        // Must follow initView, since setupWithViewPager has to have created the four tabs that
        // setupTabIcons decorates.
        setupTabIcons();
    }

    @Override
    public void initListener() {

        mCommonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Throws NullPointerException if the click arrives after the fragment is detached
                // from its activity.
                Objects.requireNonNull(getActivity()).finish();
            }
        });

    }


    // Tab数据
    private void setupTabIcons() {

        View tabView;
        // Only tab 0 keeps a reference into its custom view, so the unread dot exists on the
        // waiting tab alone.
        tabView = getTabView(0);
        mTabUnreadView = tabView.findViewById(R.id.tab_unreadDot);// 设置未读消息

        // getTabAt returns null for an index with no tab, so fewer than four tabs makes
        // requireNonNull throw here.
        Objects.requireNonNull(mTabLayout.getTabAt(0)).setCustomView(tabView);
        Objects.requireNonNull(mTabLayout.getTabAt(1)).setCustomView(getTabView(1));
        Objects.requireNonNull(mTabLayout.getTabAt(2)).setCustomView(getTabView(2));
        Objects.requireNonNull(mTabLayout.getTabAt(3)).setCustomView(getTabView(3));
    }

    public View getTabView(int position) {

        // Inflated with no parent, so the layout_ attributes on the item's root are ignored and
        // the TabLayout sizes the custom view itself.
        View tv = LayoutInflater.from(getActivity()).inflate(R.layout.listitem_tab_consult, null);
        TextView textView = tv.findViewById(R.id.tv_TabTitle);
        textView.setText(mTitleList.get(position));

        return tv;
    }

    /**
     * 设置tablayout下划线宽度
     *
     * @param tabLayout
     * @param leftDip
     * @param rightDip
     */
    public void setIndicator(TabLayout tabLayout, int leftDip, int rightDip) {
        // Reaches the TabLayout's private indicator strip by reflection under the field name
        // slidingTabIndicator; a failed lookup or access is only printed.
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        if (tabStrip != null) {
            tabStrip.setAccessible(true);
        }
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabLayout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dp to pixels with the system display metrics; for example leftDip 10 at density
        // 2.0 gives 20 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());


        if (llTab != null) {
            for (int i = 0; i < llTab.getChildCount(); i++) {
                View child = llTab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                // Every tab child gets width 0 and weight 1, so all tabs share the strip equally
                // and the left and right margins narrow each tab from both sides.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                params.leftMargin = left;
                params.rightMargin = right;
                child.setLayoutParams(params);
                child.invalidate();
            }
        }
    }


    @Override
    public void onLazyLoad() {

    }

    @Override
    public void onDestroyView() {
        // Detaches the cached root from its container so the next onCreateView can return it
        // without it still having a parent.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }

        // Unregisters along with the view, matching the registration in onViewCreated, so no event
        // reaches tab fragments after this view is gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * 功能描述：登录状态变更通知
     * 黏性事件
     */
    @Subscribe(sticky = true)
    public void onEventMainThread(LoginStatusChangeEvent event) {

        // Only logs and consumes the sticky event; no tab is refreshed for a login change.
        LogUtil.e("---ConsultStatusMainListFragment咨询Tab主页" + " -- 收到已经变更登录状态的LoginStatusChangeEvent通知--刷新数据");

        EventBus.getDefault().removeStickyEvent(event);//清除粘性事件-注意这里必须只能够清除单个 注销的对象，不能够清除全部的粘性事件的类型，否则会导致其他的粘性事件被清除。（Subscribe）

    }

    /**
     * 功能描述：信鸽推送---新数据刷新
     * <p>
     * 黏性事件
     */
    @Subscribe(sticky = true)
    public void onEventMainThread(OrderNewChangeEvent event) {
        LogUtil.e("---ConsultStatusMainListFragment" + " -- 收到信鸽推送" + "-- 待服务订单页新消息");

        // Only the waiting-for-service tab is refreshed on a new order push; the other tabs keep
        // their current data. A tab whose view is not built yet loads itself once the pager
        // creates it.
        if (mWaitServeFragment != null && mWaitServeFragment.getView() != null) {
            mWaitServeFragment.initData();
        }

        EventBus.getDefault().removeStickyEvent(event);//清除粘性事件-注意这里必须只能够清除单个 注销的对象，不能够清除全部的粘性事件的类型，否则会导致其他的粘性事件被清除。（Subscribe）
    }

    /**
     * 功能描述：图文问诊（续方）
     * 收到H5跳转事件后，按传入的位置切换到对应tab并刷新该tab数据
     * <p>
     * 黏性事件
     */
    @Subscribe(sticky = true)
    public void onEventMainThread(FixImgContinueInquiryEvent event) {
        LogUtil.e("---ContinuationMainTabFragment" + " --" + " 收到H5点击跳转到图文问诊（续方）页并定位的动作消息-----");
        // This subscriber registers once the pager is built, so a jump posted before the screen
        // opened is still applied here; a tab whose view is not built yet loads itself.
        if (mViewPager != null) {
            // Maps the string to an index; for example "2" selects pager item 2 and reloads
            // mHasFinishFragment, while a value outside "0" to "3", such as "7", leaves
            // choicePosition at -1 and nothing changes.
            String position = event.position;
            int choicePosition = -1;
            if (!StringUtils.isEmptyWithNullStr(position)) {
                switch (position) {
                    case "0":
                        choicePosition = 0;
                        break;
                    case "1":
                        choicePosition = 1;
                        break;
                    case "2":
                        choicePosition = 2;
                        break;
                    case "3":
                        choicePosition = 3;
                        break;
                    default:
                        break;
                }
                switch (choicePosition) {
                    case 0:
                        mViewPager.setCurrentItem(0);
                        // The getView() check keeps initData from running on a tab whose view does
                        // not exist; such a tab loads itself when the pager builds it.
                        if (mWaitServeFragment != null && mWaitServeFragment.getView() != null) {
                            mWaitServeFragment.initData();
                        }
                        break;
                    case 1:
                        mViewPager.setCurrentItem(1);
                        if (mServingFragment != null && mServingFragment.getView() != null) {
                            mServingFragment.initData();
                        }
                        break;
                    case 2:
                        mViewPager.setCurrentItem(2);
                        if (mHasFinishFragment != null && mHasFinishFragment.getView() != null) {
                            mHasFinishFragment.initData();
                        }
                        break;
                    case 3:
                        mViewPager.setCurrentItem(3);
                        if (mCancelFragment != null && mCancelFragment.getView() != null) {
                            mCancelFragment.initData();
                        }
                        break;
                    default:
                        break;
                }

            }
        }
        // Removed even when mViewPager is null or the position matched no tab, so the same jump is
        // not delivered again on a later registration.
        EventBus.getDefault().removeStickyEvent(event);//清除粘性事件-注意这里必须只能够清除单个 注销的对象，不能够清除全部的粘性事件的类型，否则会导致其他的粘性事件被清除。（Subscribe）
    }
}
