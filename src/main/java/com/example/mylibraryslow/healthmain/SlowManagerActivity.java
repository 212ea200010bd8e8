/*
 * Runs a chronic-disease management screen: a three-column grid of six service entries, with a
 * header that holds per-disease tabs and a one-line latest-message banner. One path fetches a case
 * summary and builds the tabs on the first success; later successes only push new data into the
 * fragments that already exist. The other path runs on every resume and every push callback. It
 * takes the newest locally stored notice to pick a time watermark, downloads notices after it,
 * stores them, then loads consultations and shows whichever unread item is newer. State shared
 * between these paths is held in fields: the watermark, the newest consultation values and the
 * selected tab index.
 */
package com.example.mylibraryslow.healthmain;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mylibraryslow.R;
import com.example.mylibraryslow.R2;
import com.example.mylibraryslow.SlowSingleBean;
import com.example.mylibraryslow.base.CommonAppCompatActivity;
import com.example.mylibraryslow.base.FileUrlUtil;
import com.example.mylibraryslow.base.TablayoutvpAdapter;
import com.example.mylibraryslow.base.TitleView;
import com.example.mylibraryslow.browser.Event;
import com.example.mylibraryslow.browser.UrlH5Config;
import com.example.mylibraryslow.cos.DateUtils;
import com.example.mylibraryslow.greendaobean.BoxlistBean_ItemList;
import com.example.mylibraryslow.greendaobean.HistoryDialogueBean;
import com.example.mylibraryslow.healthmain.chatonlinelist.Chat_online_ListActivity;
import com.example.mylibraryslow.healthmain.healthmsg.HealthMsgActivity;
import com.example.mylibraryslow.http.HttpResult;
import com.example.mylibraryslow.main.message.MessagePresenter;
import com.example.mylibraryslow.modlebean.AppFindCaseBriefBean;
import com.example.mylibraryslow.modlebean.SlowMenu;
import com.example.mylibraryslow.yiwangqianUtils.SPUtils;
import com.github.lazylibrary.util.StringUtils;
import com.github.lazylibrary.util.ToastUtils;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.greendao.gen.BoxlistBean_ItemListDao;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Screen state lives in fields, not in saved instance state, so everything is rebuilt from the
 * network and the local database on each creation.
 */
public class SlowManagerActivity extends CommonAppCompatActivity {

    @BindView(R2.id.titleView)
    TitleView titleView;

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * headmsg, xiaoxishijian and msgly are bound here but reassigned in init to the views inside
     * the inflated adapter header; code after init always uses the header copies.
     */
    @BindView(R2.id.headmsg)
    TextView headmsg;
    @BindView(R2.id.xiaoxishijian)
    TextView xiaoxishijian;
    @BindView(R2.id.msgly)
    AutoLinearLayout msgly;

    /**
     * Holds the six SlowMenu entries built in init, plus the header view that carries the tabs and
     * the message banner.
     */
    SlowManagerAdapter mSlowManagerAdapter;
    SlowManagerPresenter mSlowManagerPresenter;

    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * 头部
     */
    @BindView(R2.id.yishengjianyily)
    AutoRelativeLayout yishengjianyily;
    @BindView(R2.id.vply)
    AutoLinearLayout vply;

    /**
     * Not bound: both come only from the inflated header layout in init, so they are null until
     * init has run.
     */
    TabLayout mTabLayout;
    ViewPager mViewPager;
    /**
     * fragments and titles are parallel lists, so titles.get(i) labels fragments.get(i); they are
     * filled only on the first successful case-summary response.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();
    List<String> titles = new ArrayList<>();
    /**
     * Works as a "tabs already built" flag: while it is null, getfragmentdata builds the tabs;
     * once it is set, later responses only refresh the data.
     */
    TablayoutvpAdapter tablayoutvpAdapter;

    /**
     * Each disease fragment is kept so later refreshes can call setdata on it; a field stays null
     * if the first response lacked that disease.
     */
    Slow_manager_gaoxueya_Fragment slow_manager_gaoxueya_fragment;
    Slow_manager_tangniaobing_Fragment slow_manager_tangniaobing_fragment;
    Slow_manager_manzufei_Fragment slow_manager_manzufei_fragment;
    Slow_manager_guanxinbing_Fragment slow_manager_guanxinbing_fragment;
    Slow_manager_naocuzhong_Fragment slow_manager_naocuzhong_fragment;

    /**
     * Index of the selected page among the tabs actually built, not a fixed disease slot. For
     * example, with no hypertension data, index 0 is diabetes. The header click sends it as
     * activeTab.
     */
    int postion = 0;

    /**
     * Created in initView and used by both message-loading methods, so it must exist before
     * showmsg runs.
     */
    public MessagePresenter mMessagePresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.bind, because binding looks the annotated
        // views up in it.
        setContentView(R.layout.activity_slow_manager);
        ButterKnife.bind(this);
        eventBusRegister();
        initCreate();
    }

    @Override
    protected void init() {
        // The presenter must exist before getfragmentdata runs, since the request is made through
        // it.
        mSlowManagerPresenter = new SlowManagerPresenter();
        // Order here is the grid order, three per row. The click handler routes on each entry's
        // type and menuName, so renaming an entry changes where it leads.
        List<SlowMenu> slowMenus = new ArrayList<>();
        slowMenus.add(new SlowMenu("健康咨询", "", "0", R.mipmap.icon_mb_jkfw_zixun));
        slowMenus.add(new SlowMenu("健康宣教", "/patient/health-edu", "1", R.mipmap.icon_mb_jkfw_jiaoyu));
        slowMenus.add(new SlowMenu("风险评估", "/assess/assess-index", "1", R.mipmap.icon_mb_jkfw_fengxian));
        slowMenus.add(new SlowMenu("随访计划", "/patient/followup-plan", "1", R.mipmap.icon_mb_jkfw_suifang));
        slowMenus.add(new SlowMenu("慢病续方", "/patient/renewal-list", "1", R.mipmap.icon_mb_jkfw_xufang));
        slowMenus.add(new SlowMenu("健康监测", "/logging-data/logging-data", "1", R.mipmap.icon_mb_jkfw_jiance));
        // The header is inflated with no parent and then given to the adapter. AutoUtils.auto
        // adjusts its sizes for the screen before it is attached.
        View view = View.inflate(this, R.layout.activity_slow_manager_header, null);
        AutoUtils.auto(view);
        // These lookups replace the earlier bindings with the header's views; without them, later
        // text and visibility changes would go to views other than the ones shown in the list.
        yishengjianyily = view.findViewById(R.id.yishengjianyily);
        vply = view.findViewById(R.id.vply);
        xiaoxishijian = view.findViewById(R.id.xiaoxishijian);
        mTabLayout = view.findViewById(R.id.tl_tabs);
        msgly = view.findViewById(R.id.msgly);
        mViewPager = view.findViewById(R.id.vp_content);
        headmsg = view.findViewById(R.id.headmsg);

        mSlowManagerAdapter = new SlowManagerAdapter(slowMenus);
        mSlowManagerAdapter.addHeaderView(view);
        // Keeps the header visible alongside the adapter's empty view, so the tabs and banner
        // still show if the menu list were empty.
        mSlowManagerAdapter.setHeaderAndEmpty(true);
        // Three columns, so the six entries form two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(mSlowManagerAdapter);
    }

    @Override
    protected void initView() {
        mMessagePresenter = new MessagePresenter();
    }

    @Override
    protected void initData() {
        // Starts the first case-summary request, whose success builds the disease tabs.
        getfragmentdata();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the banner each time the screen comes to the front, including right after
        // creation.
        showmsg();
    }

    public void showmsg(){
        listsqldataf();
    }


    /**
     * Requests the case summary and either builds the tabs (first success) or refreshes the
     * existing fragments; also used by pull-to-refresh.
     */
    public void getfragmentdata() {
        mSlowManagerPresenter.appFindCaseBrief(new retrofit2.Callback<HttpResult<AppFindCaseBriefBean>>() {
            @Override
            public void onResponse(Call<HttpResult<AppFindCaseBriefBean>> call, Response<HttpResult<AppFindCaseBriefBean>> response) {
                // Stops the pull-to-refresh spinner before any branching, so it ends whether or
                // not the response is usable.
                refreshLayout.finishRefresh();
                // Only a non-null body whose code is "0" counts as success; anything else goes to
                // the toast branch.
                if (response != null && response.body() != null && response.body().getCode().equals("0")) {
                    AppFindCaseBriefBean appFindCaseBriefBean = response.body().getData();
                    // Build path: with no pager adapter yet, the lists are cleared and filled
                    // afresh.
                    if (tablayoutvpAdapter == null) {
                        fragments.clear();
                        titles.clear();
                        // Tabs follow a fixed order (hypertension, diabetes, COPD, coronary,
                        // stroke), skipping any disease whose data is null. If only diabetes and
                        // stroke are present, titles become ["糖尿病","脑卒中"] at indices 0 and 1.
                        if (appFindCaseBriefBean.getHypertension() != null) {
                            titles.add("高血压");
                            slow_manager_gaoxueya_fragment = Slow_manager_gaoxueya_Fragment.newInstance();
                            slow_manager_gaoxueya_fragment.setdata(appFindCaseBriefBean);
                            fragments.add(slow_manager_gaoxueya_fragment);
                        }
                        if (appFindCaseBriefBean.getDiabetes() != null) {
                            slow_manager_tangniaobing_fragment = Slow_manager_tangniaobing_Fragment.newInstance();
                            slow_manager_tangniaobing_fragment.setdata(appFindCaseBriefBean);
                            titles.add("糖尿病");
                            fragments.add(slow_manager_tangniaobing_fragment);
                        }

                        if (appFindCaseBriefBean.getCopd() != null) {
                            slow_manager_manzufei_fragment = Slow_manager_manzufei_Fragment.newInstance();
                            slow_manager_manzufei_fragment.setdata(appFindCaseBriefBean);
                            titles.add("慢阻肺");
                            fragments.add(slow_manager_manzufei_fragment);
                        }
                        if (appFindCaseBriefBean.getCoronary() != null) {
                            titles.add("冠心病");
                            slow_manager_guanxinbing_fragment = Slow_manager_guanxinbing_Fragment.newInstance();
                            slow_manager_guanxinbing_fragment.setdata(appFindCaseBriefBean);
                            fragments.add(slow_manager_guanxinbing_fragment);
                        }
                        if (appFindCaseBriefBean.getApoplexy() != null) {
                            titles.add("脑卒中");
                            slow_manager_naocuzhong_fragment = Slow_manager_naocuzhong_Fragment.newInstance();
                            slow_manager_naocuzhong_fragment.setdata(appFindCaseBriefBean);
                            fragments.add(slow_manager_naocuzhong_fragment);
                        }
                        // The tabs are linked to the pager and then filled from the same adapter,
                        // so tab i matches page i.
                        mTabLayout.setupWithViewPager(mViewPager);

                        tablayoutvpAdapter = new TablayoutvpAdapter(getSupportFragmentManager(), titles, fragments);
                        mTabLayout.setTabsFromPagerAdapter(tablayoutvpAdapter);
                        mViewPager.setAdapter(tablayoutvpAdapter);


                        // Each tab's default label is replaced by the item_tab_slow view carrying
                        // the same title; this relies on the tab count equalling titles.size().
                        for (int i = 0; i < titles.size(); i++) {
                            TabLayout.Tab tabAt = mTabLayout.getTabAt(i);
                            View view = LayoutInflater.from(SlowManagerActivity.this).inflate(R.layout.item_tab_slow, null);
                            TextView text_left = (TextView) view.findViewById(R.id.tab_text_left);
                            text_left.setText(titles.get(i));
                            tabAt.setCustomView(view);
                        }
                    } else {
                        // Update path: only fragments created on the first build receive data. A
                        // disease that first appears in a later response gets no tab until the
                        // activity is created again.
                        if (appFindCaseBriefBean.getHypertension() != null && slow_manager_gaoxueya_fragment != null) {
                            slow_manager_gaoxueya_fragment.setdata(appFindCaseBriefBean);
                        }
                        if (appFindCaseBriefBean.getDiabetes() != null && slow_manager_tangniaobing_fragment != null) {
                            slow_manager_tangniaobing_fragment.setdata(appFindCaseBriefBean);
                        }

                        if (appFindCaseBriefBean.getCopd() != null && slow_manager_manzufei_fragment != null) {
                            slow_manager_manzufei_fragment.setdata(appFindCaseBriefBean);
                        }
                        if (appFindCaseBriefBean.getCoronary() != null && slow_manager_guanxinbing_fragment != null) {
                            slow_manager_guanxinbing_fragment.setdata(appFindCaseBriefBean);
                        }
                        if (appFindCaseBriefBean.getApoplexy() != null && slow_manager_naocuzhong_fragment != null) {
                            slow_manager_naocuzhong_fragment.setdata(appFindCaseBriefBean);
                        }
                    }

                    // The tab area is shown only when at least one disease produced a tab.
                    if(titles!=null&& titles.size()!=0){
                        vply.setVisibility(View.VISIBLE);
                    }else{
                        vply.setVisibility(View.GONE);
                    }
                } else {
                    // The catch covers a response with a null body, where reading the message
                    // throws; in that case no toast is shown.
                    try {
                        ToastUtils.showToast(SlowManagerActivity.this, response.body().getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<HttpResult<AppFindCaseBriefBean>> call, Throwable t) {
                // Network or parsing failure: the throwable's message is shown and the spinner is
                // stopped.
                ToastUtils.showToast(SlowManagerActivity.this, t.getMessage());
                refreshLayout.finishRefresh();;
            }
        });
    }
    @Override
    protected void onDestroy() {
        // The singleton outlives this activity, so both message callbacks are swapped for no-ops;
        // otherwise a push arriving later would call listsqldataf on a destroyed screen.
        super.onDestroy();

        SlowSingleBean.getInstance().setmXGmsgInterfacemain(new SlowSingleBean.XGmsgInterface() {
            @Override
            public void mXGmsgInterfacemain(String msg) {

            }
        });
        SlowSingleBean.getInstance().setChatListMSGhealthInterface(new SlowSingleBean.ChatListMSGhealthInterface() {
            @Override
            public void ChatListMSGhealthInterface(String msg) {

            }
        });

    }
    @Override
    protected void initListener() {
        // Both push callbacks rerun the whole banner pipeline, from the local watermark through
        // the two network requests.
        SlowSingleBean.getInstance().setmXGmsgInterfacemain(new SlowSingleBean.XGmsgInterface() {
            @Override
            public void mXGmsgInterfacemain(String msg) {
                listsqldataf();
            }
        });
        SlowSingleBean.getInstance().setChatListMSGhealthInterface(new SlowSingleBean.ChatListMSGhealthInterface() {
            @Override
            public void ChatListMSGhealthInterface(String msg) {
                listsqldataf();
            }
        });

        // Opens the plan page with the doctor id and the index of the selected disease tab.
        yishengjianyily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("id", SlowSingleBean.getInstance().doctorId);
                map.put("activeTab", postion + "");
                UrlH5Config.toBrowser(SlowManagerActivity.this, "/doctor/manage-plan?type=review", map);
            }
        });
        mSlowManagerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Routing: type "0" opens the chat list. 健康监测 and 风险评估 open the monitoring browser
                // with the id card. 随访计划 passes the doctor id. 慢病续方 only shows a toast. Any other
                // entry opens the plain H5 URL.
                if (((SlowMenu) adapter.getData().get(position)).type.equals("0")) {
                    Chat_online_ListActivity.toActivity(SlowManagerActivity.this, Chat_online_ListActivity.class);

                } else {
                    if (((SlowMenu) adapter.getData().get(position)).menuName.equals("健康监测")||
                            ((SlowMenu) adapter.getData().get(position)).menuName.equals("风险评估")) {
                        UrlH5Config.toSlowJianceBrowser(SlowManagerActivity.this, FileUrlUtil.getH5Url_Health_Jiance(((SlowMenu) adapter.getData().get(position)).menuUrl),SlowSingleBean.getInstance().idCard);
                    }else if(((SlowMenu) adapter.getData().get(position)).menuName.equals("随访计划")){
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("id", SlowSingleBean.getInstance().doctorId);
                        UrlH5Config.toBrowser(SlowManagerActivity.this,((SlowMenu) adapter.getData().get(position)).menuUrl,  map);
                    }else if(((SlowMenu) adapter.getData().get(position)).menuName.equals("慢病续方")){
                        ToastUtils.showToast(SlowManagerActivity.this,"开发中,敬请期待");
                    } else {
                        UrlH5Config.toBrowser(SlowManagerActivity.this, FileUrlUtil.getH5Url(((SlowMenu) adapter.getData().get(position)).menuUrl));
                    }
                }
            }
        });
        msgly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HealthMsgActivity.toActivity(SlowManagerActivity.this, HealthMsgActivity.class);
            }
        });
        // Pull-to-refresh repeats the case-summary request; the spinner is stopped in either
        // callback.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getfragmentdata();
            }
        });
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Records the selected page so the header click sends the current tab.
                postion = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Runs on the main thread. It toasts the event message unless the message is empty or equals
     * "40004".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Javajson(Event.Javajson Event) {
        if (!StringUtils.isEmpty(Event.getMsg())) {
            if (!Event.getMsg().equals("40004")) {
                ToastUtils.showToast(SlowManagerActivity.this, Event.getMsg());
            }
        }
    }

    /**
     * 获取结果集
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        //获取解析结果
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

        // parseActivityResult returns null for request codes that are not its own, and those go to
        // the superclass. Null contents means the scan was cancelled.
        if (scanResult != null) {
            if (scanResult.getContents() == null) {
                Toast.makeText(this, "Cancelled", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "Scanned: " + scanResult.getContents(), Toast.LENGTH_LONG).show();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    //---------------------------------------------------磁盘存储---------------------------------------------
    public String oldtime = "0";
    /**
     * First stage of the banner pipeline: sets the watermark, downloads newer notices, stores them
     * under this doctor, then hands off to listsqldataf2.
     */
    private void listsqldataf() {
        // Fetches only the single newest stored notice for the current doctor, which is all the
        // watermark comparison needs.
        List<BoxlistBean_ItemList> lists = SlowSingleBean.getInstance().getDaoSession().getBoxlistBean_ItemListDao().queryBuilder()
                .where(BoxlistBean_ItemListDao.Properties.Loginid.eq(SlowSingleBean.getInstance().doctorId))
                .orderDesc(BoxlistBean_ItemListDao.Properties.Timestamp)
                .limit(1)
                .list();
        if(lists!=null&&lists.size()!=0){
                try {
                    // Moves the watermark forward only when the local newest notice is later than
                    // it. Otherwise the value persisted for this doctorId is used, so the
                    // watermark never goes back within a run.
                    if ((lists.get(0)).timestamp > Long.parseLong(oldtime)) {
                        oldtime = (lists.get(0)).timestamp + "";
                        // Persisted under a key that includes the doctor id, so each doctor keeps
                        // its own watermark. For example, a newest timestamp of 500 against
                        // oldtime "0" makes oldtime "500" and saves it.
                        SPUtils.put(this, "msgdetletime", "msgdetletime" + SlowSingleBean.getInstance().doctorId, "" + oldtime);
                    } else {
                        oldtime = (String) SPUtils.get(this, "msgdetletime", "msgdetletime" + SlowSingleBean.getInstance().doctorId, "0");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // If parsing fails, the watermark falls back to the current time, so only
                    // notices from now on are requested.
                    oldtime = DateUtils.getCurrentTimeInLong() + "";
                }
        }else{
            // No local notices for this doctor yet, so the value persisted for it is used, or "0"
            // when none was ever saved.
            oldtime = (String) SPUtils.get(this, "msgdetletime", "msgdetletime" + SlowSingleBean.getInstance().doctorId, "0");
        }

        // The request is made after the watermark is settled, because oldtime is passed as its
        // argument; on failure nothing happens and the banner keeps its old text.
        mMessagePresenter.getBoxList_itemlist(new retrofit2.Callback<HttpResult<List<BoxlistBean_ItemList>>>() {
            @Override
            public void onResponse(Call<HttpResult<List<BoxlistBean_ItemList>>> call, Response<HttpResult<List<BoxlistBean_ItemList>>> response) {
                if (response != null && response.body() != null && response.body().getCode().equals("0")) {
                    List<BoxlistBean_ItemList> boxlistBean_ItemListList = response.body().getData();

                    for (BoxlistBean_ItemList boxlistBean : boxlistBean_ItemListList) {
                        try {
                            // Loginid is stamped before storing so the doctor-filtered queries
                            // here and in listsqldataf2 find these rows; insertOrReplace
                            // overwrites a row that has the same key.
                            boxlistBean.Loginid = SlowSingleBean.getInstance().doctorId;
                            SlowSingleBean.getInstance().getDaoSession().insertOrReplace(boxlistBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Chained only on success, so the banner comparison runs against the notices
                    // just stored.
                    listsqldataf2();
                }
            }

            @Override
            public void onFailure(Call<HttpResult<List<BoxlistBean_ItemList>>> call, Throwable t) {
            }
        }, oldtime);
    }
    /**
     * 最新一条消息数据更新缓存
     *
     */
    String chatoldcontent ;
    /**
     * Last reply time of the newest unread consultation, parsed as a long when it is compared; "0"
     * means there is no unread consultation.
     */
    String chatoldtime = "0";//最新聊天消息时间戳
    String chatoldtimestr = "";//最新聊天消息时间
    private void listsqldataf2() {
        //最新一条消息数据更新缓存
        chatoldtime = "0";
        // Second stage: stores the consultation list, picks the newest unread consultation, and
        // compares it with the newest unread notice to fill the banner.
        mMessagePresenter.getzixunlist(new retrofit2.Callback<HttpResult<List<HistoryDialogueBean>>>() {
            @Override
            public void onResponse(Call<HttpResult<List<HistoryDialogueBean>>> call, Response<HttpResult<List<HistoryDialogueBean>>> response) {
                if (response != null && response.body() != null && response.body().getCode().equals("0")) {

                    List<HistoryDialogueBean> bodyData = response.body().getData();
                    for (HistoryDialogueBean listdata : bodyData) {
                        // Each dialogue is tagged with the doctor id and stored before the banner
                        // is chosen.
                        listdata.Loginid = SlowSingleBean.getInstance().doctorId;
                        SlowSingleBean.getInstance().getDaoSession().insertOrReplace(listdata);
                    }
                    if (bodyData != null) {
                        if (bodyData.size() > 0) {
                            // Only the first dialogue in the response is considered, and only when
                            // its unread count is non-blank and not "0".
                            if (!StringUtils.isEmpty(bodyData.get(0).getUnreadCount())) {
                                if (!bodyData.get(0).getUnreadCount().equals("0")) {
                                    chatoldtime = bodyData.get(0).getLastReplyTime();
                                    chatoldcontent = bodyData.get(0).getLastReplayContent();
                                    chatoldtimestr = DateUtils.getTime(bodyData.get(0).getTimestamp());
                                }
                            }
                        }
                    }
                    // Unread notices (ReadFlag 0) for this doctor, newest first, so index 0 is the
                    // candidate for the banner.
                    List<BoxlistBean_ItemList> boxlistBean_ItemLists =
                            SlowSingleBean.getInstance().getDaoSession().getBoxlistBean_ItemListDao().queryBuilder()
                        .where(BoxlistBean_ItemListDao.Properties.Loginid.eq(SlowSingleBean.getInstance().doctorId))
                        .where(BoxlistBean_ItemListDao.Properties.ReadFlag.eq(0))
                        .orderDesc(BoxlistBean_ItemListDao.Properties.Timestamp).list();
                    if(boxlistBean_ItemLists!=null&&boxlistBean_ItemLists.size()!=0){
                        // The consultation wins only when it is strictly newer. For example, a
                        // chat time of 900 against a notice at 800 shows [咨询]; at 800 against 800
                        // the notice shows. With chatoldtime "0", any notice with a positive
                        // timestamp wins.
                        if (Long.parseLong(chatoldtime) > (boxlistBean_ItemLists.get(0)).timestamp) {
                            headmsg.setText("[咨询]" + chatoldcontent);
                            xiaoxishijian.setText(StringUtils.isBlank(chatoldtimestr) ? "" : DateUtils.formatDateTime(DateUtils.stringToDate(chatoldtimestr)));

                        } else {
                            headmsg.setText("[通知]" + (boxlistBean_ItemLists.get(0)).content);
                            xiaoxishijian.setText((boxlistBean_ItemLists.get(0)).getCreateTime()+"");
                        }

                    }else{
                        // With no unread notices, "0" means there is no unread consultation
                        // either, so the placeholder text is shown and the time is cleared.
                        if(chatoldtime.equals("0")){
                            headmsg.setText("暂无最新消息");
                            xiaoxishijian.setText("");
                        }else{
                            headmsg.setText("[咨询]" + chatoldcontent);
                            xiaoxishijian.setText(StringUtils.isBlank(chatoldtimestr) ? "" : DateUtils.formatDateTime(DateUtils.stringToDate(chatoldtimestr)));
                        }

                    }
                }


            }

            // On failure the banner keeps its previous text.
            @Override
            public void onFailure(Call<HttpResult<List<HistoryDialogueBean>>> call, Throwable t) {
            }
        }, false);
    }

}
