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
import com.evlalor.xkdoctor.event.FixImgInquiryPosEvent;
import com.evlalor.xkdoctor.event.LoginStatusChangeEvent;
import com.evlalor.xkdoctor.event.OrderNewChangeEvent;
import com.evlalor.xkdoctor.event.WaitServeCountEvent;
import com.evlalor.xkdoctor.greendao.gen.ConsultationModelDao;
import com.evlalor.xkdoctor.greendaomanage.GreenDaoManager;
import com.evlalor.xkdoctor.model.im.ConsultationModel;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.MySpManger;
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
 * @Description: 问诊列表页面
 */
public class ConsultStatusMainListFragment extends BaseFragment {

    private View mView;
    private View mTabUnreadView, mCommonBack;
    private TabLayout mTabLayout;
    private NoScrollViewPager mViewPager;

    /**
     * The order of fragments must match mTitleList and the tab indexes 0 to 3 that the events use.
     */
    private List<Fragment> mFragmentsList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();

    private WaitServeFragment mWaitServeFragment;
    private ServingFragment mServingFragment;
    private HasFinishFragment mHasFinishFragment;
    private CancelFragment mCancelFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated once and kept. onDestroyView detaches it from its parent so it
        // can be attached again later.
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
        // Registration runs on every view creation. The isRegistered check stops a second
        // subscription when the kept view is used again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void init() {
        mWaitServeFragment = WaitServeFragment.newInstance("1");
        mFragmentsList.add(mWaitServeFragment);
        mServingFragment = ServingFragment.newInstance("1");
        mFragmentsList.add(mServingFragment);
        mHasFinishFragment = HasFinishFragment.newInstance("1");
        mFragmentsList.add(mHasFinishFragment);
        mCancelFragment = CancelFragment.newInstance("1");
        mFragmentsList.add(mCancelFragment);

        mTitleList.add("待服务");
        mTitleList.add("服务中");
        mTitleList.add("已完成");
        mTitleList.add("已取消");
    }

    @Override
    public void initView() {
        TextView mTv_Title = mView.findViewById(R.id.common_title);
        mTv_Title.setVisibility(View.VISIBLE);
        mTv_Title.setText("图文复诊");

        mCommonBack = mView.findViewById(R.id.common_back);

        mTabLayout = mView.findViewById(R.id.tabLayout);
        mViewPager = mView.findViewById(R.id.viewPager_main);
        mViewPager.setNoScroll(false);
        FragmentViewPagerAdapter viewPagerAdapter = new FragmentViewPagerAdapter(getChildFragmentManager(), mFragmentsList, mTitleList);
        // With a limit of 1, only the pages next to the current one are kept alive.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(viewPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);

    }

    @Override
    public void initData() {
        setupTabIcons();
    }

    @Override
    public void initListener() {
        mCommonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Objects.requireNonNull(getActivity()).finish();
            }
        });
    }

    @Override
    public void onLazyLoad() {
    }

    /**
     * 设置消息小红点显示样式
     */
    private void setupTabIcons() {
        // Only the first tab keeps a handle to its dot, because only the waiting tab shows unread
        // state.
        View firstTabView = getTabView(0);
        mTabUnreadView = firstTabView.findViewById(R.id.tab_unreadDot);
        // The tabs exist only after setupWithViewPager, so this must run after initView.
        Objects.requireNonNull(mTabLayout.getTabAt(0)).setCustomView(firstTabView);
        Objects.requireNonNull(mTabLayout.getTabAt(1)).setCustomView(getTabView(1));
        Objects.requireNonNull(mTabLayout.getTabAt(2)).setCustomView(getTabView(2));
        Objects.requireNonNull(mTabLayout.getTabAt(3)).setCustomView(getTabView(3));
    }

    public View getTabView(int position) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.listitem_tab_consult, null);
        TextView tv_TabTitle = v.findViewById(R.id.tv_TabTitle);
        tv_TabTitle.setText(mTitleList.get(position));
        return v;
    }

    /**
     * 设置Table左右间距
     */
    public void setIndicator(TabLayout mTabLayout, int leftDip, int rightDip) {
        Class<?> tabLayout = mTabLayout.getClass();
        Field tabStrip = null;
        try {
            // Reads a private field of TabLayout by reflection. If the field is missing, it is
            // logged and the later tabStrip.get call throws.
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        if (tabStrip != null) {
            tabStrip.setAccessible(true);
        }

        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(mTabLayout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dp to px using the system display metrics. Example: 10dp at density 2.0 gives
        // 20px.
        int left = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics()));
        int right = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics()));

        if (llTab != null) {
            for (int i = 0; i < llTab.getChildCount(); i++) {
                View child = llTab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                // Width 0 with weight 1 gives every tab an equal share of the width, with the
                // margins applied inside.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                params.leftMargin = left;
                params.rightMargin = right;
                child.setLayoutParams(params);
                child.invalidate();
            }
        }
    }

    /**
     * 获取当前是否有未读消息数据
     * 用户所有问诊待服务订单是否有未读数据
     */
    public boolean getHasUnreadData() {
        String doctor_SId = MySpManger.getStaffID(getActivity());
        // Without a staff id there is nothing to look up, so it reports no unread data.
        if (StringUtils.isEmpty(doctor_SId)) {
            return false;
        }
        List<ConsultationModel> consultationModels = getConsultationModelDao()
                .queryBuilder()
                .where(ConsultationModelDao.Properties.StaffId.eq(doctor_SId),
                        ConsultationModelDao.Properties.IsRead.eq(false))
                .list();

        return consultationModels != null && consultationModels.size() > 0;
    }

    private ConsultationModelDao getConsultationModelDao() {
        return GreenDaoManager.getInstance().getDaoSession().getConsultationModelDao();
    }

    @Override
    public void onDestroyView() {
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        // Unregistering here pairs with the registration in onViewCreated.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * @Description: 通知事件回调
     */
    @Subscribe(sticky = true)
    public void onEventMainThread(LoginStatusChangeEvent event) {
        LogUtil.e("---ConsultStatusMainListFragment咨询Tab主页 -- 收到已经变更登录状态的LoginStatusChangeEvent通知--刷新数据");
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(sticky = true)
    public void onEventMainThread(WaitServeCountEvent event) {
        LogUtil.e("---ConsultStatusMainListFragment咨询Tab主页 -- 收到问诊 -- 待服务是否有订单的通知--刷新数据");
        // This needs mTabUnreadView, which initData sets before registration. Any count above zero
        // shows the dot.
        if (event.count > 0) {
            //显示小红点
            mTabUnreadView.setVisibility(View.VISIBLE);
            LogUtil.e("=====ConsultStatusMainListFragment === 待服务有未接诊的订单，设置待服务tab右边显示未读消息红点");
        } else {
            //隐藏小红点
            mTabUnreadView.setVisibility(View.INVISIBLE);
            LogUtil.e("=====ConsultStatusMainListFragment === 待服务无未接诊的订单，设置待服务tab右边隐藏未读消息红点");
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(sticky = true)
    public void onEventMainThread(OrderNewChangeEvent event) {
        LogUtil.e("---ConsultStatusMainListFragment -- 收到信鸽推送-- 待服务订单页新消息");
        if (mViewPager != null) {
            // The pager jumps to the waiting tab only when the event comes from a tapped
            // notification. Otherwise only the data is refreshed.
            if (event.isPendingIntent) {
                mViewPager.setCurrentItem(0);
            }

            //刷新数据（视图未建好的tab创建时自行加载）
            if (mWaitServeFragment.getView() != null) {
                mWaitServeFragment.initData();
            }
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(sticky = true)
    public void onEventMainThread(FixImgInquiryPosEvent event) {
        LogUtil.e("---ConsultStatusMainListFragment -- 收到H5点击跳转到图文问诊页并定位的动作消息-----");
        if (mViewPager != null) {
            String position = event.position;
            // Only the strings "0" to "3" pick a tab. Any other value leaves the index at -1 and
            // nothing happens. A tab whose view is not built yet is not refreshed; it loads itself.
            if (!StringUtils.isEmptyWithNullStr(position)) {
                int index = -1;
                switch (position) {
                    case "0":
                        index = 0;
                        break;
                    case "1":
                        index = 1;
                        break;
                    case "2":
                        index = 2;
                        break;
                    case "3":
                        index = 3;
                        break;
                }

                switch (index) {
                    case 0:
                        mViewPager.setCurrentItem(0);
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
                }
            }
        }
        EventBus.getDefault().removeStickyEvent(event);
    }
}
