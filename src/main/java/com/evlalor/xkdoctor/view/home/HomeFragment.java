package com.evlalor.xkdoctor.view.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bumptech.glide.Glide;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.adapter.HomeDocAdapter;
import com.evlalor.xkdoctor.common.webctrl.WebCtrl;
import com.evlalor.xkdoctor.config.GlideConfig;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.event.HasReadMsgEvent;
import com.evlalor.xkdoctor.event.LoginStatusChangeEvent;
import com.evlalor.xkdoctor.event.RefleshHomeDataEvent;
import com.evlalor.xkdoctor.model.home.HomeDocListBean;
import com.evlalor.xkdoctor.model.home.HomeMenuModel;
import com.evlalor.xkdoctor.model.home.HomeServiceBean;
import com.evlalor.xkdoctor.model.me.StaffModel;
import com.evlalor.xkdoctor.model.menu.MenuModel;
import com.evlalor.xkdoctor.presenter.HomeFragPresenter;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.MyIntentUtil;
import com.evlalor.xkdoctor.utils.MySpManger;
import com.evlalor.xkdoctor.utils.NetUtils;
import com.evlalor.xkdoctor.utils.ParseLocalJsonUtils;
import com.evlalor.xkdoctor.utils.ScreenUtils;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.view.IM.hotClinics.OnlineClinicsActivity;
import com.evlalor.xkdoctor.view.IView.IHomeView;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.evlalor.xkdoctor.view.base.BaseFragment;
import com.evlalor.xkdoctor.view.team.TeamManageActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 首页home模块
 */
public class HomeFragment extends BaseFragment implements IHomeView, View.OnClickListener {

    private View            mView;
    private LinearLayoutManager     mLLayoutManager;
    private RecyclerView            mRecyclerview;
    private HomeFragPresenter       mPresenter;
    private HomeDocAdapter          mAdapter;
    private View            mLayTitle;
    private LayoutInflater  mLayoutInflater;
    private SmartRefreshLayout      mRefreshLayout;
    private ConvenientBanner        convenient_menu;      //中间栏目
    private View            mLay_yunyingzhushou;
    private TextView        mTv_doctorName;
    private View            lay_todayService;
    private TextView        mTv_todayService;
    private View            lay_weekService;
    private TextView        mTv_weekService;
    private View            lay_monthService;
    private HomeServiceBean mHomeServeBean;
    private TextView                mTv_monthService;
    private ImageView               mImg_headview;
    private StaffModel              mStaffModel;
    private View            mFootView;
    private TextView mTitle_news;
    private String  mDoctorType;    //21-签约专家
    private int     mDivideHeight   = ScreenUtils.dip2px(230);
    private List<HomeDocListBean> mHomeDocList      = new ArrayList<>();
    private boolean isFirstLoad     = true;     //是否首次加载 (加载完首页的【服务信息】后为false)
    private HomeMenuHolder menuAdapter;

    //运营助手链接
    private String                     mPath_yunyingzhushou ;
    //获得全部菜单
    private List<MenuModel>            bannerList   = new ArrayList<>();
    private List<MenuModel>            nineSquare   = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        mPresenter = new HomeFragPresenter();
        mPresenter.attachView(this);
        mPresenter.setContext(getActivity());

        // The inflated view is kept and reused when the fragment's view is recreated.
        // onDestroyView detaches it from its old parent so it can be returned again here. The
        // presenter, by contrast, is recreated on every call.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_home, container, false);
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        initView();
        initListener();
        // Registration comes after init, initView and initListener because sticky events can be
        // delivered inside register(), and their handlers use the views and menu lists. The guard
        // is needed because EventBus throws if the same subscriber registers twice, and
        // onViewCreated runs again each time the view is recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onLazyLoad() {
        LogUtil.e("----- HomeFragment  --- onLazyLoad");
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // isFirstLoad stays true until the first service-info answer arrives, whether it succeeds
        // or not. Until then onLazyLoad's initData is the only request, so resume and visibility
        // do not send a second count request.
        if (!isFirstLoad) {
            LogUtil.e("----- HomeFragment  --- onResume");
            if (mPresenter != null) {
                mPresenter.getRecCountByDate(false);
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (!isFirstLoad) {
            LogUtil.e("----- HomeFragment  --- onVisible");
            if (mPresenter != null) {
                mPresenter.getRecCountByDate(false);
            }
        }
    }

    @Override
    public void init() {
        mLayoutInflater = LayoutInflater.from(getActivity());
        mStaffModel = MySpManger.getStaffInfoModel(getActivity());
        //获得菜单
        int isSign = 0;
        if (mStaffModel != null) {
            mDoctorType = mStaffModel.getType();
            if ("21".equals(mDoctorType)) {
                isSign = 1;
            }
        }

        // init runs on every onViewCreated and both lists are fields, so they are cleared first.
        // Without this, every menu entry would be added again.
        bannerList.clear();
        nineSquare.clear();
        // requireNonNull throws if the fragment is not attached to an activity when this runs.
        String json = ParseLocalJsonUtils.getJson("IH-HBSXK-D-AN", Objects.requireNonNull(getActivity()));
        if (!StringUtils.isEmptyWithNullStr(json)){
            List<MenuModel> menuList = FastJsonUtil.getListObjects(json, MenuModel.class);
            if (menuList !=null && menuList.size()>0){
                for (MenuModel menuModel : menuList){
                    // Only entries with visibleFlag 1 are kept. Classify 0 goes to bannerList and
                    // classify 1 goes to nineSquare; any other value is dropped. The "disp_tdgl"
                    // entry is added only when isSign is set, which happens for staff type "21".
                    if (menuModel.getVisibleFlag() ==1){
                        if (menuModel.getClassify() ==0) {
                            bannerList.add(menuModel);
                        }else if (menuModel.getClassify() ==1){
                            if ("disp_tdgl".equals(menuModel.getKey())){
                                if (isSign !=0) {
                                    nineSquare.add(menuModel);
                                }
                            }else {
                                nineSquare.add(menuModel);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void initView() {
        mRefreshLayout = mView.findViewById(R.id.lay_refleshlayout);
        mRefreshLayout.setEnableLoadMore(false);
        mRecyclerview = mView.findViewById(R.id.recyclerview);
        mLLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerview.setLayoutManager(mLLayoutManager);
        mAdapter = new HomeDocAdapter(getActivity(), mHomeDocList, mItemClickListenser,true);
        mLayTitle = mView.findViewById(R.id.lay_title);
        View headView = mLayoutInflater.inflate(R.layout.layout_headhome, null);
        mFootView = mLayoutInflater.inflate(R.layout.layout_home_footview, null);
        mAdapter.addHeaderView(headView);
        mAdapter.addFooterView(mFootView);
        mRecyclerview.setAdapter(mAdapter);
        ((TextView) headView.findViewById(R.id.title_home)).setText("示范诊疗中心");
        //headView相应控件
        convenient_menu = headView.findViewById(R.id.convenient_menu);

        mLay_yunyingzhushou = headView.findViewById(R.id.lay_yunyingzhushou);
        //服务信息
        mTv_doctorName = headView.findViewById(R.id.tv_doctorName);
        lay_todayService = headView.findViewById(R.id.lay_todayService);
        mTv_todayService = headView.findViewById(R.id.tv_todayService);
        lay_weekService = headView.findViewById(R.id.lay_weekService);
        mTv_weekService = headView.findViewById(R.id.tv_weekService);
        lay_monthService = headView.findViewById(R.id.lay_monthService);
        mTv_monthService = headView.findViewById(R.id.tv_monthService);
        mImg_headview = headView.findViewById(R.id.img_headview);
        mTitle_news = headView.findViewById(R.id.title_news);
    }

    @Override
    public void initData() {
        if (mPresenter != null) {
            mPresenter.getRecCountByDate(true);
            mPresenter.staffHome();
            mPresenter.getHomeMenu();
        }

        // This must run after initView because it uses convenient_menu. menuAdapter wraps the same
        // nineSquare list, so setHomeServeView later updates these same MenuModel objects.
        setNineSquareData(nineSquare);
        menuAdapter  = new HomeMenuHolder(nineSquare);
    }

    private void setDataView(List<HomeDocListBean> homeDocListData) {
        // With a null or empty result the adapter is not updated and keeps showing the rows it
        // already had.
        mHomeDocList = homeDocListData;
        if (mHomeDocList != null && mHomeDocList.size() > 0) {
            mAdapter.setDataList(mHomeDocList);
            mAdapter.notifyDataSetChanged();
        }
        //头部设置用户信息
        if (mStaffModel != null) {
            mTv_doctorName.setText(StringUtils.isEmpty(mStaffModel.getStaffName()) ? "" : mStaffModel.getStaffName());
            if (getActivity() !=null){
                if (StringUtils.isEmpty(mStaffModel.getPhoto())) {
                    Glide.with(getActivity())
                            .load(R.drawable.defalut_doctorheadview)
                            .apply(GlideConfig.getOptionsWithCircleTransform(getActivity()))
                            .into(mImg_headview);
                } else{
                    Glide.with(getActivity())
                            .load(NetUtils.Judgeurl(mStaffModel.getPhoto(), SConstant.Internet_HOST))
                            .apply(GlideConfig.getOptionsWithCircleTransform(getActivity()))
                            .into(mImg_headview);
                }
            }
        }
    }

    @Override
    public void initListener() {
        mLay_yunyingzhushou.setOnClickListener(this);
        lay_todayService.setOnClickListener(this);
        lay_weekService.setOnClickListener(this);
        lay_monthService.setOnClickListener(this);
        mFootView.setOnClickListener(this);
        /**
         * 下拉刷新监听器
         */
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                LogUtil.e("--- HomeFragment -- 下拉刷新 ---");
                initData();
            }
        });
        /**
         * recyclerview滚动监听
         */
        mRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The title bar shows once the list has scrolled more than 2 px and is hidden at 0
                // to 2 px. The scroll distance is compared with mDivideHeight, which is 230 dp
                // converted to px.
                int topHeight = Math.abs(getScollYDistance());
                if (topHeight > 2) {                 //当滚动的距离大于2，顶部悬浮view显示
                    mLayTitle.setVisibility(View.VISIBLE);
                    if (topHeight > mDivideHeight) {   //当滚动的距离大于轮播图的高度，bar的透明度为非透明
                        setLayToolbarAlpshaShow(255f);
                    } else {                            //否则根据滑动的距离的长短设置bar的透明度
                        Float aFloat = (float) (topHeight / mDivideHeight);
                        // Locale.US fixes '.' as the decimal separator. Float.valueOf only parses
                        // '.', so under a locale that formats with ',' it would throw
                        // NumberFormatException.
                        DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                        aFloat = Float.valueOf(decimalFormat.format(aFloat));
                        Float aFloat1 = aFloat * 255;
                        setLayToolbarAlpshaShow(aFloat1);
                    }
                } else {                            //否则顶部悬浮view隐藏
                    mLayTitle.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 动态生成九宫格图标方法
     */
    public void setNineSquareData(List<MenuModel> meunList) {
        // Items are split into pages of at most 8. For example, 19 items give count 3 and yushu 3,
        // so the pages are [0,8), [8,16) and [16,19). With 16 items, count is 2, yushu is 0, and
        // the last page is [8,16). An empty list hides the banner but still passes one empty page.
        int allCount = meunList.size();
        if (allCount <= 0) {
            convenient_menu.setVisibility(View.GONE);
        }else{
            convenient_menu.setVisibility(View.VISIBLE);
        }
        List<List<MenuModel>> pages = new ArrayList<>();
        int pageSizeScreen = ScreenUtils.getScreenMetrics(getActivity()).x / 70;
        int yushu = meunList.size() % 8;  //计算页余数
        int count = meunList.size() / 8;
        if (yushu > 0) {
            count += 1;    //总页数
        }
        if (meunList.size() <= 8) {
            // With 8 or fewer items the list itself becomes the only page. With more, the pages
            // are subList views backed by meunList, not copies.
            pages.add(meunList);    //只有一页
        } else {
            for (int i = 0; i < count; i++) {   //有多页
                List<MenuModel> subList = new ArrayList<>();    //一页集合,每页最多8个
                if (i == count - 1) {   //最后一页的情况
                    if (yushu == 0) {   //最后一页刚好是8个图标
                        subList = meunList.subList(i * 8, allCount);
                    } else {       //最后一页不够8个图标
                        subList = meunList.subList(i * 8, i * 8 + yushu);
                    }
                } else {        //不是最后一页
                    subList = meunList.subList(i * 8, (i + 1) * 8 );
                }
                if (subList.size() > 0) {   //页面有元素才会添加
                    pages.add(subList);
                    LogUtil.e(pages.toString());
                }
            }
        }

        convenient_menu.setPages(new CBViewHolderCreator<HomeMenuHolder>() {
            @Override
            public HomeMenuHolder createHolder() {
                return new HomeMenuHolder();
            }
        }, pages);

        // Indicator dots are set only when there is more than one page.
        if (pages.size() <= 1) {
            convenient_menu.setCanLoop(false);
        } else {
            convenient_menu.setCanLoop(false);
            convenient_menu.setPageIndicator(new int[]{R.drawable.view_pager_point, R.drawable.view_pager_point_selected});
        }
    }

    /**
     * 请求服务首页列表数据返回数据
     */
    @Override
    public void setHomePageData(List<HomeDocListBean> homeDocListData) {
        setDataView(homeDocListData);
        closeLoading();
    }

    @Override
    public void setNoHomeData() {
        setDataView(null);
        closeLoading();
    }

    /**
     * 获得服务信息
     */
    @Override
    public void setHomeServeView(HomeServiceBean homeServeBean) {
        // This is also cleared in setNoHomeServe, so later resume, visibility and event refreshes
        // run even if the first request failed.
        isFirstLoad = false;
        mHomeServeBean = homeServeBean;
        mTv_todayService.setText(String.valueOf(mHomeServeBean.getToday()));
        mTv_weekService.setText(String.valueOf(mHomeServeBean.getWeek()));
        mTv_monthService.setText(String.valueOf(mHomeServeBean.getMonth()));

        int hasDisagreeRecipe = homeServeBean.getHasDisagreeRecipe();
        int textNoReadCount =  homeServeBean.getTextNoReadCount();                  //图文
        int videoNoReadCount =  homeServeBean.getVideoNoReadCount();                //视频
        int continueNoReadCount  = homeServeBean.getContinueNoReadCount();          //续方
        int coApplyNoReadCount =  homeServeBean.getCoApplyNoReadCount();
        int newCoApplyNoReadCount =  homeServeBean.getNewCoApplyNoReadCount();
        int dualReferralNoReadCount  = homeServeBean.getDualReferralNoReadCount();  //双向转诊
        int newDualReferralNoReadCount  = homeServeBean.getNewDualReferralNoReadCount();
        int healthNoReadCount = homeServeBean.getHealthNoReadCount();               //健康宣教
        int onlineNoReadCount = homeServeBean.getOnlineNoReadCount();               //互联网门诊
        int inpatientApplyNoReadCount = homeServeBean.getInpatientApplyNoReadCount();  //住院预约
        int consultationWaitingCount =   homeServeBean.getConsultationWaitingCount();
        int fsDualReferralNoReadCount =   homeServeBean.getFsDualReferralNoReadCount();
        int familyCoApplyNoReadCount =   homeServeBean.getFamilyCoApplyNoReadCount();
        // menuAdapter is null until initData has run, and then no badges are set. Each menu is
        // matched by its unreadKey. hasDisagreeRecipe sets a tag rather than a count. Menus whose
        // key matches nothing keep their previous values. Paging again afterwards makes the banner
        // redraw with the new badges.
        if (menuAdapter !=null && menuAdapter.getMenuList() !=null && menuAdapter.getMenuList().size()>0){
            for (MenuModel menuModel : menuAdapter.getMenuList()){
                if ("hasDisagreeRecipe".equals(menuModel.getUnreadKey())){
                    menuModel.setUnReadTag(hasDisagreeRecipe);
                }
                if ("unreadCountImg".equals(menuModel.getUnreadKey())){
                    menuModel.setUnReadCount(textNoReadCount);
                }
                if ("unreadCountVideo".equals(menuModel.getUnreadKey())){
                    menuModel.setUnReadCount(videoNoReadCount);
                }
                if ("unreadCountContinue".equals(menuModel.getUnreadKey())){
                    menuModel.setUnReadCount(continueNoReadCount);
                }
                if ("healthNoReadCount".equals(menuModel.getUnreadKey())){
                    menuModel.setUnReadCount(healthNoReadCount);
                }
                if ("inpatientApplyNoReadCount".equals(menuModel.getUnreadKey())){
                    menuModel.setUnReadCount(inpatientApplyNoReadCount);
                }
                if ("unread_xzmz".equals(menuModel.getUnreadKey())){
                    menuModel.setUnReadCount(coApplyNoReadCount);
                }
                if ("unread_xzmz_xj".equals(menuModel.getUnreadKey())){
                    menuModel.setUnReadCount(newCoApplyNoReadCount);
                }
                if ("unreadCountdualReferral".equals(menuModel.getUnreadKey())){
                    menuModel.setUnReadCount(dualReferralNoReadCount);
                }
                if ("unread_sxzz_xj".equals(menuModel.getUnreadKey())){
                    menuModel.setUnReadCount(newDualReferralNoReadCount);
                }
                if ("onlineNoReadCount".equals(menuModel.getUnreadKey())){
                    menuModel.setUnReadCount(onlineNoReadCount);
                }
                if ("unreadCountConsultVideo".equals(menuModel.getUnreadKey())){
                    menuModel.setUnReadCount(consultationWaitingCount);
                }
                if ("unread_sxzz_jq".equals(menuModel.getUnreadKey())){
                    menuModel.setUnReadCount(fsDualReferralNoReadCount);
                }
                if ("unread_xzmz_jiaqian".equals(menuModel.getUnreadKey())){
                    menuModel.setUnReadCount(familyCoApplyNoReadCount);
                }

            }
            setNineSquareData(menuAdapter.getMenuList());
        }
    }

    @Override
    public void setNoHomeServe() {
        isFirstLoad = false;
    }

    @Override
    public void setHomeMenuView(List<HomeMenuModel> homeMenuModels) {
        // The loop does not stop at the first match, so a later "operation-assistant" entry
        // overwrites mPath_yunyingzhushou. If no entry has a non-empty path, the layout's
        // visibility is left unchanged here; setNoHomeMenu is what hides it.
        boolean isYunYiFlag = false;
        for (int i = 0;i<homeMenuModels.size();i++){
            HomeMenuModel homeMenuModel = homeMenuModels.get(i);
            if ("operation-assistant".equals(homeMenuModel.getKey())){
                mPath_yunyingzhushou = homeMenuModel.getPath();
                if (!StringUtils.isEmptyWithNullStr(mPath_yunyingzhushou)) {
                    isYunYiFlag = true;
                }
            }
        }
        if (isYunYiFlag){
            mLay_yunyingzhushou.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setNoHomeMenu() {
        mLay_yunyingzhushou.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.lay_team:
                startActivity(new Intent(getActivity(), TeamManageActivity.class));
                break;
            case R.id.lay_yunyingzhushou:
                String url = mPath_yunyingzhushou;
                MyIntentUtil.WebActivity(getActivity(), url,true);
                break;
            // ServiceReportActivity tells the three reports apart by the "service_type" extra:
            // "todayService", "weekService" or "monthService".
            case R.id.lay_todayService:
                intent = new Intent(getActivity(), ServiceReportActivity.class);
                intent.putExtra("service_type", "todayService");
                startActivity(intent);
                break;
            case R.id.lay_weekService:
                intent = new Intent(getActivity(), ServiceReportActivity.class);
                intent.putExtra("service_type", "weekService");
                startActivity(intent);
                break;
            case R.id.lay_monthService:
                intent = new Intent(getActivity(), ServiceReportActivity.class);
                intent.putExtra("service_type", "monthService");
                startActivity(intent);
                break;
            case R.id.lay_homeFootView:
                startActivity(new Intent(getActivity(),HomeNewsActivity.class));
                break;
            case R.id.to_online:
                startActivity(new Intent(getActivity(), OnlineClinicsActivity.class));
                break;
        }
    }

    /**
     * 点击医生卡片事件
     */
    private HomeDocAdapter.ItemClickInterface mItemClickListenser = new HomeDocAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(HomeDocListBean item, int position) {
            //跳转至医生详情页
            String url = NetUtils.Judgeurl(WebCtrl.web_lookDoc + item.getId(), SConstant.Web_HOST);
            LogUtil.e("--新开web页面的url ： " + url);
            MyIntentUtil.WebActivity(getActivity(), url,true);
        }
    };

    /**
     * 获取rv滚动的距离
     */
    public int getScollYDistance() {
        // The distance assumes every row is as tall as the first visible one, so it is exact only
        // while the header is at the top. For example, position 0 with top -150 gives 150, and
        // position 2 with height 100 and top -30 gives 230. It returns 0 when there is no view at
        // that position.
        int position = mLLayoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = mLLayoutManager.findViewByPosition(position);
        if (firstVisiableChildView != null) {
            int itemHeight = firstVisiableChildView.getHeight();
            return (position) * itemHeight - firstVisiableChildView.getTop();
        }
        return 0;
    }

    /**
     * 根据滚动距离显示隐藏NavigationBar
     */
    public void setLayToolbarAlpshaShow(float alpha) {
        mLayTitle.setAlpha(alpha);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mPresenter.detachView();
    }

    @Override
    public void onDestroyView() {
        // A View that still has a parent cannot be added to another one; Android throws
        // IllegalStateException. Removing the cached mView here lets onCreateView return it again.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        // This pairs with the registration in onViewCreated, so a recreated view registers again
        // without a duplicate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * 关闭加载
     */
    public void closeLoading() {
        // Both the data and no-data paths call this, so the pull-to-refresh indicator stops either
        // way.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void showProgress() {
        // The cast requires the host activity to be a BaseAppCompatActivity. isAdded skips the
        // dialog once the fragment has left its activity.
        if (getActivity() != null && isAdded()) {
            ((BaseAppCompatActivity) getActivity()).showProgressDialog();
        }
    }

    @Override
    public void dismissProgress() {
        if (getActivity() != null && isAdded()) {
            ((BaseAppCompatActivity) getActivity()).dismissProgressDialog();
        }
    }

    /**
     * --------------------------------event 事件处理---------------------------------------
     */
    @Subscribe(sticky = true)
    public void onEventMainThread(LoginStatusChangeEvent event) {
        // A login status change reloads everything: counts, staff home and menus. The other two
        // events only refresh the counts.
        LogUtil.e("---HomeFragment -- 收到登录成功/退出event通知--刷新数据");
        if (mPresenter != null) {
            initData();
        }
        // Sticky events stay in EventBus and would be delivered again on the next registration,
        // such as after the view is recreated. Removing the event once it is handled stops the
        // reload from repeating.
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * 收到消息中心处理已读，状态变更event的通知，这里需要刷新消息条数
     *
     * @param event
     */
    @Subscribe(sticky = true)
    public void onEventMainThread(HasReadMsgEvent event) {
        LogUtil.e("---HomeFragment -- 收到消息中心处理已读，状态变更event的通知--刷新数据");
        if (mPresenter != null) {
            mPresenter.getRecCountByDate(false);
        }
        EventBus.getDefault().removeStickyEvent(event);     //移除掉已被捕获的sticy事件
    }

    /**
     * 收到刷新首页数据的通知，这里需要刷新消息条数
     *
     * @param event
     */
    @Subscribe(sticky = true)
    public void onEventMainThread(RefleshHomeDataEvent event) {
        LogUtil.e("---HomeFragment -- 刷新首页数据的通知--刷新数据");
        if (mPresenter != null) {
            mPresenter.getRecCountByDate(false);
        }
        EventBus.getDefault().removeStickyEvent(event);     //移除掉已被捕获的sticy事件
    }

}
