/*
 * Shows one resident's record to a doctor as a single RecyclerView whose body stays empty, so its
 * header and footer views carry the profile, latest readings, two function menus and a paged list
 * of management plans. Data comes through Slow_PatientPresenter: initData resets paging and sends
 * three independent requests, for the plan list (setshujuyuan), the profile (rendered by setdata)
 * and the latest sugar and pressure readings, and each response writes only its own views. setdata
 * stores the profile in fields that later clicks read, and picks the footers and menus from
 * crowdType. Menu taps go through ClickListener, which opens H5 pages through UrlH5Config with the
 * archive id, sometimes after first looking up a user index id. Setup runs on a delayed message
 * after onCreate. Reloads come from onResume (after the first resume), pull-to-refresh and
 * successful edits, and EventBus events push education content or close the screen.
 */
package com.example.mylibraryslow.main.patientinfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.myim.ImSingleBean;
import com.example.myim.bean.GetSingleDialogueBean;
import com.example.mylibraryslow.R;
import com.example.mylibraryslow.SlowSingleBean;
import com.example.mylibraryslow.SlowinitBean;
import com.example.mylibraryslow.base.CommonAppCompatActivity;
import com.example.mylibraryslow.base.DataUtils;
import com.example.mylibraryslow.base.ScreenUtils;
import com.example.mylibraryslow.base.SlowBootom_GuanlifanganPop;
import com.example.mylibraryslow.base.ZJJKslowListPop;
import com.example.mylibraryslow.base.ZJJKslowPop;
import com.example.mylibraryslow.base.ZJJKslowPop2;
import com.example.mylibraryslow.browser.Event;
import com.example.mylibraryslow.browser.UrlH5Config;
import com.example.mylibraryslow.browser.WebViewActivity;
import com.example.mylibraryslow.http.GsonUtils;
import com.example.mylibraryslow.http.HttpResult;
import com.example.mylibraryslow.http.SubscriberNetWork;
import com.example.mylibraryslow.main.BorderSlowTextView;
import com.example.mylibraryslow.main.Slow_Home_Adapter;
import com.example.mylibraryslow.main.Slow_PatientPresenter;
import com.example.mylibraryslow.main.chat.ChatActivity;
import com.example.mylibraryslow.main.chat.ToastCenterUtils;
import com.example.mylibraryslow.modlebean.FindAppPatientInfoBean;
import com.example.mylibraryslow.modlebean.PlanByArchiveIdBean;
import com.example.mylibraryslow.modlebean.PushReminderWhenDocSendMessageBody;
import com.example.mylibraryslow.modlebean.SendInquiryBody;
import com.example.mylibraryslow.modlebean.SignUserBean;
import com.example.mylibraryslow.modlebean.SlowMenu;
import com.example.mylibraryslow.modlebean.XmImBean;
import com.github.lazylibrary.util.StringUtils;
import com.github.lazylibrary.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Screen for one resident archive, opened through toActivitywithid. Most of its state lives in
 * instance fields shared by asynchronous callbacks and click handlers: curFindAppPatientInfoBean,
 * tel, idcard and crowdType written by setdata; the label list mlist; and the paging pair
 * pageIndex/page used by setshujuyuan. All callbacks shown here touch views directly, so they are
 * expected to arrive on the main thread.
 */
public class Patient_infoActivity extends CommonAppCompatActivity {
    /**
     * Intent extra key shared by toActivitywithid, which writes it, and onCreate, which reads it.
     * Both sides use this field, so the id survives the launch as long as neither side spells the
     * key by hand.
     */
    public static String Patient_id = "id";

    /**
     * Archive id of the resident. It stays "" when the extra is absent. Every request and H5 link
     * in this screen passes it, under the key archiveId, id or residentId depending on the target.
     */
    String curpatientid = "";

    RecyclerView recyclerView;
    Slow_Home_Adapter home_adapter;
    Slow_PatientPresenter mpresenter;
    /**
     * Footer views added in this order: FootView_ (visible only for crowdType "1"), FootView_0
     * (second menu and the inclusion entry, attached only when showMenu() is true), and
     * FootView_1, which holds the management plan list.
     */
    View FootView_,FootView_0,FootView_1;

    /**
     * JmRV_1 in the second header shows adapter_1. JmRV_2 in FootView_0 and JmRV_3 in FootView_
     * are both bound to adapter_2, so the second menu appears in whichever of those footers is
     * visible.
     */
    RecyclerView JmRV_1;
    RecyclerView JmRV_2;
    RecyclerView JmRV_3;
    SmartRefreshLayout refreshLayout;

    PatiientAdapter adapter_1;
    PatiientAdapter adapter_2;
    PatiientAdapter adapter_3;


    /**
     * Label-editing popup. It is created in the mHandler callback before initCreate, and setdata
     * (baserv) and initListener (queding) dereference it, so it must exist before either of them
     * runs.
     */
    ZJJKslowListPop mZJJKslowListPop;
    /**
     * Confirmation popup for starting an IM conversation. It is built on the first successful
     * patient lookup and reused on every later tap.
     */
    ZJJKslowPop2 mZixunslowPop;
    //修改标签
    TextView xiugaifenleitv;
    //拨打电话
    TextView bodadianhuatv;
    //发送消息
    TextView fasongxiaoxitv;
    //健康检测
    AutoLinearLayout jiankangjiancely;
    //状态
    View jm_zt_iv;
    //状态
    TextView jm_zt_tv;
    //  状态
    AutoLinearLayout jm_zt;


    //管理方案
    AutoLinearLayout guanlifanganly;
    //问诊表
    AutoLinearLayout wenzhenbiaoly;

    //标签
    TagFlowLayout patient_flow_biaoqian;
    //领取
    ImageView patient_lingquiv;
    //关注
    ImageView patient_fousiv;
    //纳入管理
    TextView naruguanlitv;
    AutoLinearLayout naruguanlily;

    //血压血糖数据
    TextView xueyavalue;
    TextView xueyavalue_SJ;
    TextView xuetangvalue;
    TextView xuetangvalue_SJ;

    TextView diseasesNametv;
    //最近一次管理日期
    TextView managerdatetv;

    List<SlowMenu> data;

    TextView agetv;
    TextView sextv;
    TextView nametv;
    TextView Address_TextView;
    TextView phone_TextView;
    TextView type_TextView;
    //类型
    TagFlowLayout leixingTagFlowLayout;
    //最近一次问诊
    TextView wenzhendatetv;

    //转病管理
    RecyclerView zhuangbingguanli_rv;
    /**
     * Plan list adapter. The two entries below open the same quick-add page: the button is shown
     * when the list is empty and the text entry when it has rows.
     */
    ZhuanbingguanliAdapter zhuanbingguanliAdapter;
    TextView zhuangbingguanlitianjiabt;
    TextView zhuangbingguanlitianjiatv;

    //页长
    public static final int PageSize = 20;
    //页数
    int page = 0;


    /**
     * Label names taken from the patient record. They are used only to pre-tick matching entries
     * of mlist when all labels are first fetched.
     */
    List<String> list_BQ =new ArrayList<>();
    /**
     * The Handler is created while the activity is being constructed, which happens on the main
     * thread, so this callback runs there. The one delayed message builds the label popup and only
     * then calls initCreate, so anything initCreate triggers can rely on mZJJKslowListPop being
     * set. The message's what value is never read.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            mZJJKslowListPop = new ZJJKslowListPop(Patient_infoActivity.this);
            initCreate();
            return false;
        }
    });
    //电话
    String tel = "";
    //身份证
    String idcard = "";
    //人群类型,1高危人群,2一般人群
    String crowdType = "";

    /**
     * Registers this activity with EventBus for jiaoyutopatient and closeSelfToHome, then reads
     * the archive id. It shows the progress dialog and defers the rest of setup by 200 ms through
     * mHandler. Because curpatientid is read here, before the deferred setup, init can pass it to
     * the plan adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patientinfo_slow);
        ButterKnife.bind(this);
        eventBusRegister();
        if(getIntent().hasExtra(Patient_id)){
            curpatientid =  getIntent().getStringExtra(Patient_id);
        }
        showProgressDialog();
        mHandler.sendEmptyMessageDelayed(0,200);
    }


    /**
     * Builds the whole page. Header one holds the status, profile, readings and action views, and
     * header two holds the first menu grid. The footers follow: FootView_, then FootView_0 (only
     * if SlowSingleBean.showMenu()), then FootView_1. The adapter body is never filled, so these
     * views are the entire content.
     */
    @Override
    protected void init() {
        mpresenter = new Slow_PatientPresenter();
        data = new ArrayList<>();
        View header = View.inflate(this, R.layout.activity_patient_info_header, null);

        jm_zt = (AutoLinearLayout) header.findViewById(R.id.jm_zt);
        jm_zt_tv = (TextView) header.findViewById(R.id.jm_zt_tv);
        jm_zt_iv = (View) header.findViewById(R.id.jm_zt_iv);
        fasongxiaoxitv = (TextView) header.findViewById(R.id.faxiaoxitv);
        bodadianhuatv = (TextView) header.findViewById(R.id.dadianhuatv);
        patient_fousiv = (ImageView) header.findViewById(R.id.patient_fousiv);
        // Created with no data. Headers and footers are attached before any response arrives, so
        // they render while the body is empty.
        home_adapter = new Slow_Home_Adapter(null);
        home_adapter.addHeaderView(header);
        patient_flow_biaoqian = (TagFlowLayout) header.findViewById(R.id.patient_flow_biaoqian);
        patient_lingquiv = (ImageView) header.findViewById(R.id.patient_lingquiv);
        xuetangvalue = (TextView) header.findViewById(R.id.xuetangvalue);
        type_TextView = (TextView) header.findViewById(R.id.type_TextView);
        xueyavalue = (TextView) header.findViewById(R.id.xueyavalue);
        xueyavalue_SJ = (TextView) header.findViewById(R.id.xueyavalue_SJ);
        xuetangvalue_SJ = (TextView) header.findViewById(R.id.xuetangvalue_SJ);
        nametv = (TextView) header.findViewById(R.id.nametv);
        Address_TextView = (TextView) header.findViewById(R.id.Address_TextView);
        phone_TextView = (TextView) header.findViewById(R.id.phone_TextView);

        sextv = (TextView) header.findViewById(R.id.sextv);
        agetv = (TextView) header.findViewById(R.id.agetv);

        leixingTagFlowLayout = (TagFlowLayout) header.findViewById(R.id.patient_leixingly);
        managerdatetv = (TextView) header.findViewById(R.id.managerdatetv);
        diseasesNametv = (TextView) header.findViewById(R.id.diseasesNametv);
        wenzhendatetv = (TextView) header.findViewById(R.id.wenzhendatetv);
        jiankangjiancely = (AutoLinearLayout) header.findViewById(R.id.jiankangjiancely);
        guanlifanganly = (AutoLinearLayout) header.findViewById(R.id.guanlifanganly);
        wenzhenbiaoly = (AutoLinearLayout) header.findViewById(R.id.wenzhenbiaoly);
        xiugaifenleitv = (TextView) header.findViewById(R.id.xiugaifenleitv);

        View header2 = View.inflate(this, R.layout.activity_patient_info_header_2, null);

        home_adapter.addHeaderView(header2);
        FootView_ = View.inflate(this, R.layout.activity_patient_info_footer_, null);
        FootView_.setVisibility(View.GONE);
        home_adapter.addFooterView(FootView_);
        FootView_0 = View.inflate(this,R.layout.activity_patient_info_footer_0, null);
        FootView_0.setVisibility(View.GONE);
        // When showMenu() is false, FootView_0 is never attached to the adapter. Its views are
        // still looked up here and shown or hidden in setdata, but those calls only change a view
        // that is not on screen.
        if(SlowSingleBean.getInstance().showMenu()){
            home_adapter.addFooterView(FootView_0);
        }

        JmRV_1 = (RecyclerView) header2.findViewById(R.id.mb_jm_RecyclerView1);
        // JmRV_2 and JmRV_3 both use the id mb_jm_RecyclerView2. Each lookup is scoped to its own
        // footer view, so they are two distinct widgets.
        JmRV_2 = (RecyclerView) FootView_0.findViewById(R.id.mb_jm_RecyclerView2);

        JmRV_3 = (RecyclerView) FootView_.findViewById(R.id.mb_jm_RecyclerView2);
        adapter_1 = new PatiientAdapter(null);
        adapter_2 = new PatiientAdapter(null);

        naruguanlitv = (TextView) FootView_0.findViewById(R.id.naruguanlitv);
        naruguanlily = (AutoLinearLayout) FootView_0.findViewById(R.id.naruguanlily);

        // Both menu grids forward a tap to ClickListener with the SlowMenu at the tapped position.
        // That method decides what to open from the entry's type and name.
        adapter_1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                ClickListener((SlowMenu) adapter.getData().get(position));

            }
        });
        adapter_2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ClickListener((SlowMenu) adapter.getData().get(position));

            }
        });
        JmRV_1.setLayoutManager(new GridLayoutManager(this, 4));
        JmRV_2.setLayoutManager(new GridLayoutManager(this, 4));
        JmRV_3.setLayoutManager(new GridLayoutManager(this, 4));

        // adapter_1 feeds the first menu only. adapter_2 is attached to two grids, so filling it
        // in setdata updates both footers at once.
        JmRV_1.setAdapter(adapter_1);
        JmRV_2.setAdapter(adapter_2);
        // For crowdType "1", setdata hides JmRV_2. The two follow-up entries of adapter_2 then
        // show through this grid inside FootView_.
        JmRV_3.setAdapter(adapter_2);

        FootView_1 = View.inflate(this,R.layout.activity_patient_info_footer_1, null);
        zhuangbingguanli_rv = (RecyclerView) FootView_1.findViewById(R.id.zhuangbingguanli_rv);
        zhuangbingguanlitianjiabt = (TextView) FootView_1.findViewById(R.id.zhuangbingguanli_tianjiabt);
        zhuangbingguanlitianjiatv = (TextView) FootView_1.findViewById(R.id.zhuangbingguanli_tianjiatv);
        zhuanbingguanliAdapter = new ZhuanbingguanliAdapter(null);
        // The plan adapter receives the archive id at construction time. This depends on onCreate
        // having read the extra before the delayed setup runs.
        zhuanbingguanliAdapter.setArchiveId(curpatientid);
        // Single-column grid, one plan per row. Rows are expanded or collapsed through their
        // iszhankai flag.
        zhuangbingguanli_rv.setLayoutManager(new GridLayoutManager(this, 1));
        zhuangbingguanli_rv.setAdapter(zhuanbingguanliAdapter);
        home_adapter.addFooterView(FootView_1);


        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(home_adapter);
    }

    /**
     * Guard for onResume. The first resume does not reload; every later one does. A later resume
     * happens, for example, when an H5 page or chat started from here is closed, so edits made
     * there show up on return.
     */
    boolean isfirst = true;

    @Override
    protected void onResume() {
        super.onResume();
        if(!isfirst){
            initData();
        }
        isfirst = false;

    }

    /**
     * Fetches page pageIndex of the resident's management plans, PageSize rows per page. Page 1
     * replaces the list and later pages append to it. Both outcomes end the refresh and load-more
     * animations and dismiss the progress dialog. Callers set pageIndex first: initData and the
     * delete and stop actions reset it to 1, and load-more increments it.
     */
    public void setshujuyuan(){

        mpresenter.manageplanfindByArchiveId(new SubscriberNetWork<Object>() {
            @Override
            public void showErrorInfo(String error) {
                // A failed load-more rolls pageIndex back, so the next pull asks for the same page
                // again. For example, pageIndex 3 fails and becomes 2, and the next load-more
                // requests 3 again. Page 1 is never decremented.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                dismissProgressDialog();
            }

            @Override
            public void showNetResult(Object mInfo) throws JSONException {
                // The presenter hands back an untyped Object. Serialising it to JSON and parsing
                // that JSON again turns it into a PlanArchiveBean.
                PlanArchiveBean mPlanArchiveBeangg = GsonUtils.getGson().fromJson(GsonUtils.getGson().toJson(mInfo), PlanArchiveBean.class);

                // Total page count from the server's row count: count 45 gives 45.0/20 = 2.25,
                // rounded up to 3; count 40 gives exactly 2; count 0 gives 0.
                page = (int) Math.ceil((mPlanArchiveBeangg.getCount() * 1.0) / (PageSize));

                List<PlanByArchiveIdBean> mdata = mPlanArchiveBeangg.getList();

                if (pageIndex == 1) {
                    // An empty first page hides the list, clears any rows left from an earlier
                    // load and shows the add button instead of the text entry.
                    if (mdata == null || mdata.size() == 0) {
                        zhuangbingguanli_rv.setVisibility(View.GONE);
                        zhuangbingguanlitianjiabt.setVisibility(View.VISIBLE);
                        zhuangbingguanlitianjiatv.setVisibility(View.GONE);
                        zhuanbingguanliAdapter.setNewData(null);
                        if(SlowSingleBean.getInstance().ishengzhong){
                            zhuangbingguanlitianjiabt.setVisibility(View.GONE);
                            zhuangbingguanlitianjiatv.setVisibility(View.GONE);
                        }

                    } else {
                        // Only the first plan starts expanded; every other row is collapsed. The
                        // arrow handler in initListener later flips iszhankai per row.
                        for (int i = 0; i < mdata.size(); i++) {
                            if (i == 0) {
                                mdata.get(i).iszhankai = true;
                            } else {
                                mdata.get(i).iszhankai = false;
                            }

                        }
                        zhuangbingguanli_rv.setVisibility(View.VISIBLE);
                        zhuangbingguanlitianjiabt.setVisibility(View.GONE);
                        zhuangbingguanlitianjiatv.setVisibility(View.VISIBLE);
                        zhuanbingguanliAdapter.setNewData(mdata);
                        // When SlowSingleBean's ishengzhong is set, both add entries stay hidden
                        // whether or not the list has rows.
                        if(SlowSingleBean.getInstance().ishengzhong){
                            zhuangbingguanlitianjiabt.setVisibility(View.GONE);
                            zhuangbingguanlitianjiatv.setVisibility(View.GONE);
                        }
                    }

                } else {
                    // Rows are appended only while pageIndex is within the computed total. A page
                    // requested past the end adds nothing.
                    if (pageIndex <= page) {
                        zhuanbingguanliAdapter.addData(mdata);
                    }


                }

                // Load-more turns off on the last page. Page 3 of 3 disables it and page 2 of 3
                // enables it. A count of 0 gives page 0, so page 1 already disables it.
                if (pageIndex >= page) {
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    refreshLayout.setEnableLoadMore(true);
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                dismissProgressDialog();
            }
        }, curpatientid, pageIndex, PageSize);
    }

    /**
     * Full reload. Resets paging to 1 and sends three independent requests: plan list, patient
     * profile and latest readings. They may finish in any order and each writes only its own
     * views. The progress dialog shown here is dismissed by the plan-list callbacks.
     */
    @Override
    protected void initData() {
        showProgressDialog();
        pageIndex = 1;
        setshujuyuan();
        mpresenter.findAppPatientInfo(new retrofit2.Callback<HttpResult<FindAppPatientInfoBean>>() {
            @Override
            public void onResponse(Call<HttpResult<FindAppPatientInfoBean>> call, Response<HttpResult<FindAppPatientInfoBean>> response) {
                refreshLayout.finishRefresh();
                // A null response, a missing body or any code other than "0" leaves the previous
                // profile on screen. setdata runs only when the code is "0".
                if (response == null || response.body() == null || !response.body().getCode().equals("0")) {
                    return;
                }
                FindAppPatientInfoBean mFindAppPatientInfoBean = response.body().getData();
                setdata(mFindAppPatientInfoBean);
            }

            @Override
            public void onFailure(Call<HttpResult<FindAppPatientInfoBean>> call, Throwable t) {
                refreshLayout.finishRefresh();
            }
        }, curpatientid);
        // Latest blood sugar and pressure readings. Errors are ignored, so the previously shown
        // values remain.
        mpresenter.findLastSignByArchiveId(new SubscriberNetWork<Object>() {
            @Override
            public void showErrorInfo(String error) {

            }

            @Override
            public void showNetResult(Object mInfo) throws JSONException {
                findLastBean mfindLastBeangg = new Gson().fromJson(GsonUtils.getGson().toJson(mInfo), findLastBean.class);
                // A null bean shows the placeholders for both readings, "0.00" and "0/0", with
                // empty times. A missing record shows the placeholder for that reading only.
                if(mfindLastBeangg!=null){
                    if (mfindLastBeangg.getAppSignSugarMeasureRecordVo() != null) {
                        try{
                            // Blood sugar is shown with two decimals; for example "6.5" becomes
                            // "6.50". A null or non-numeric value throws during parsing, and the
                            // catch shows the raw string instead.
                            float tv =    Float.parseFloat(mfindLastBeangg.getAppSignSugarMeasureRecordVo().getBloodSugar());
                            DecimalFormat df = new DecimalFormat(".00");
                            String sss = df.format(tv);
                            xuetangvalue.setText(sss);
                        }catch (Exception ex){
                            xuetangvalue.setText(mfindLastBeangg.getAppSignSugarMeasureRecordVo().getBloodSugar());
                        }
                        try{
                            // The measurement time is reformatted through DataUtils. If that
                            // throws, the server's raw string is shown unchanged.
                            xuetangvalue_SJ.setText(DataUtils.formatDefaultdateFormater4( mfindLastBeangg.getAppSignSugarMeasureRecordVo().getMeasureDate()));
                        }catch (Exception ex){
                            xuetangvalue_SJ.setText( mfindLastBeangg.getAppSignSugarMeasureRecordVo().getMeasureDate());
                        }

                    } else {
                        xuetangvalue.setText("0.00");
                        xuetangvalue_SJ.setText("");
                    }

                    if (mfindLastBeangg.getAppSignPressureMeasureRecordVo() != null) {
                        // Pressure is shown as systolic and diastolic joined by a slash; for
                        // example 120 and 80 give "120/80".
                        xueyavalue.setText(mfindLastBeangg.getAppSignPressureMeasureRecordVo().getSystolicPressure() + "" + "/" + mfindLastBeangg.getAppSignPressureMeasureRecordVo().getDiastolicPressure());
                        try{
                            xueyavalue_SJ.setText(DataUtils.formatDefaultdateFormater4( mfindLastBeangg.getAppSignPressureMeasureRecordVo().getMeasureDate()));
                        }catch (Exception ex){
                            xueyavalue_SJ.setText(mfindLastBeangg.getAppSignPressureMeasureRecordVo().getMeasureDate());
                        }
                    } else {
                        xueyavalue.setText("0/0");
                        xueyavalue_SJ.setText("");
                    }
                }else{
                    xuetangvalue.setText("0.00");
                    xuetangvalue_SJ.setText("");
                    xueyavalue.setText("0/0");
                    xueyavalue_SJ.setText("");
                }


            }
        }, curpatientid);


    }

    /**
     * Last profile from findAppPatientInfo. It is null until the first successful response, which
     * is why the health-monitoring handler and the type "0" menu branch check it before use.
     */
    public FindAppPatientInfoBean curFindAppPatientInfoBean = null;

    /**
     * Renders the profile and chooses menus and footers. The bean is stored first because the
     * asynchronous label callback and later clicks read curFindAppPatientInfoBean. It also fills
     * tel, idcard and crowdType, which the call, IM and screening actions use, and posts crowdType
     * on EventBus.
     */
    public void setdata(FindAppPatientInfoBean mFindAppPatientInfoBean) {
        curFindAppPatientInfoBean = mFindAppPatientInfoBean;
        // Survival status "1" gives the death label and badge colour; any other value gives the
        // alive label.
        if (mFindAppPatientInfoBean.getSurvivalStatus().equals("1")) {
            jm_zt_iv.setBackgroundColor(Color.parseColor("#FF4C4C"));
            jm_zt_tv.setTextColor(Color.parseColor("#FF4C4C"));
            jm_zt_tv.setText("死亡");
        } else {
            jm_zt_iv.setBackgroundColor(Color.parseColor("#4785FF"));
            jm_zt_tv.setTextColor(Color.parseColor("#4785FF"));
            jm_zt_tv.setText("存活");
        }
        //设置标签
        if (mlist == null || mlist.size() == 0) {
            mpresenter.getAllLabel(new SubscriberNetWork<Object>() {
                @Override
                public void showErrorInfo(String error) {

                }

                @Override
                public void showNetResult(Object mInfo) throws JSONException {
                    mlist = GsonUtils.getGson().fromJson(GsonUtils.getGson().toJson(mInfo), new TypeToken<List<SlowZjjk_bianqianBean>>() {
                    }.getType());

                    Object object = curFindAppPatientInfoBean.getLabelName();

                    if (object != null) {
                        // labelName arrives as an untyped Object holding a list of strings. The
                        // same Gson round trip converts it into list_BQ.
                        list_BQ =  GsonUtils.getGson().fromJson(GsonUtils.getGson().toJson(object), new TypeToken<List<String>>() {
                        }.getType());

                    }
                    // Ticks every label whose dictValue equals one of the patient's label names;
                    // repeated names just set the same flag again. Matching uses the value, while
                    // the confirm button in initListener submits dictCode.
                    if (list_BQ != null && mlist != null) {
                        for (int i = 0; i < mlist.size(); i++) {
                            for (int j = 0; j < list_BQ.size(); j++) {
                                if (mlist.get(i).getDictValue().equals(list_BQ.get(j))) {
                                    mlist.get(i).setIsselect(true);
                                }
                            }
                        }

                    }

                    // The popup list gets a new adapter each time labels are fetched. Tapping a
                    // row flips only that row's isselect and redraws; nothing is sent until the
                    // confirm button.
                    Pop_slow_biaoqian_Adapter mPop_slow_biaoqian_Adapter = new Pop_slow_biaoqian_Adapter(null);
                    mZJJKslowListPop.baserv.setAdapter(mPop_slow_biaoqian_Adapter);
                    mPop_slow_biaoqian_Adapter.setNewData(mlist);
                    mPop_slow_biaoqian_Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                            for (int i = 0; i < mlist.size(); i++) {
                                if (i == position) {
                                    mlist.get(i).setIsselect(!mlist.get(i).isIsselect());
                                }
                            }
                            adapter.notifyDataSetChanged();


                        }
                    });
                }
            });
        }

        //关注
        curFcousflag = mFindAppPatientInfoBean.focusFlag;
        // The icon follows focusFlag, where "1" shows the followed image. curFcousflag keeps the
        // value so the toggle in initListener can invert it.
        setguanzhuiv(curFcousflag);


        //设置领取
        if (mFindAppPatientInfoBean.isArchivesReceiveOrNot()) {
            // The archive-received flag picks one of two icons. No click handler is attached to
            // this image here.
            patient_lingquiv.setImageDrawable(getResources().getDrawable(R.mipmap.slowzjjk_icon_yilingqu));
        } else {
            patient_lingquiv.setImageDrawable(getResources().getDrawable(R.mipmap.slowzjjk_icon_weilingqu));

        }


        // Label chips for the header. The list stays empty when labelName is null, so the flow
        // layout shows no chips instead of failing on a null list.
        List<String> list = new ArrayList<>();
        Object object = mFindAppPatientInfoBean.getLabelName();
        if (object != null) {
            list = GsonUtils.getGson().fromJson(GsonUtils.getGson().toJson(object), new TypeToken<List<String>>() {
            }.getType());
        }
        TagAdapter biaoqianadapter = new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, final int position, final String item) {
                View view = View.inflate(Patient_infoActivity.this, R.layout.flow_item_patient_biaoqian_slow, null);
                TextView name = (TextView) view.findViewById(R.id.flow_tv);
                name.setText(item);
                return view;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
            }
        };
        patient_flow_biaoqian.setMaxSelectCount(0);
        patient_flow_biaoqian.setAdapter(biaoqianadapter);

        nametv.setText(mFindAppPatientInfoBean.getPatientName());
        sextv.setText(mFindAppPatientInfoBean.getSexName());
        agetv.setText(mFindAppPatientInfoBean.getAge() + "岁");
        Address_TextView.setText(mFindAppPatientInfoBean.getDetailedAddress());
        phone_TextView.setText(mFindAppPatientInfoBean.getLinkPhone() + "");

        // Disease chips. Each chip uses the grading colour sent by the server. A colour string
        // that fails to parse throws inside the try, which leaves the name shown in the default
        // text colour.
        List<FindAppPatientInfoBean.PatientDiseasesBean> listleixing = curFindAppPatientInfoBean.getPatientDiseases();

        TagAdapter leixingadapter = new TagAdapter<FindAppPatientInfoBean.PatientDiseasesBean>(listleixing) {
            @Override
            public View getView(FlowLayout parent, final int position, final FindAppPatientInfoBean.PatientDiseasesBean item) {
                BorderSlowTextView name = new BorderSlowTextView(Patient_infoActivity.this);
                try {
                    name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    name.setText(item.getDiseasesName());
                    name.setTextColor(Color.parseColor(item.getGradingColor()));

                } catch (Exception ex) {

                }
                return name;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
            }
        };
        leixingTagFlowLayout.setMaxSelectCount(0);
        leixingTagFlowLayout.setAdapter(leixingadapter);
        managerdatetv.setText(curFindAppPatientInfoBean.getManageDate());
        StringUtils.isEmpty(curFindAppPatientInfoBean.getDiseasesName());

        wenzhendatetv.setText(curFindAppPatientInfoBean.healthQuestionnaireFillTime);
        // These fields feed callPhone, the IM lookup by id card and the type parameter of the
        // screening link. Before the first profile they keep their initial "".
        tel = curFindAppPatientInfoBean.getLinkPhone();
        idcard = curFindAppPatientInfoBean.getIdCardNo();
        crowdType = curFindAppPatientInfoBean.getCrowdType();
        // Subscribers to Event.refPatientInfo receive the crowd type each time a profile is
        // rendered, including on reloads.
        EventBus.getDefault().post(new Event.refPatientInfo(crowdType));
        // FootView_ is hidden first so that it stays visible only in the crowdType "1" branch. A
        // reload that changes the type therefore hides it again.
        FootView_.setVisibility(View.GONE);
        // Type "1": both footers are shown and JmRV_2 is hidden, so the two follow-up entries
        // appear through JmRV_3 in FootView_. The inclusion entry stays visible.
        if (crowdType.equals("1")) {
            FootView_.setVisibility(View.VISIBLE);
            FootView_0.setVisibility(View.VISIBLE);
            naruguanlitv.setVisibility(View.VISIBLE);
            naruguanlily.setVisibility(View.VISIBLE);
            JmRV_2.setVisibility(View.GONE);

            // Outlined badge with a 1 dp stroke and 3 dp corners, converted through
            // ScreenUtils.dip2px. Any exception is only printed, and the badge may be left partly
            // styled.
            try {
                type_TextView.setVisibility(View.VISIBLE);
                type_TextView.setText("高危人群");
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable.setCornerRadius(ScreenUtils.dip2px(3));
                gradientDrawable.setStroke(ScreenUtils.dip2px(1), Color.parseColor("#FF4C4C"));
                type_TextView.setBackground(gradientDrawable);
                type_TextView.setTextColor(Color.parseColor("#FF4C4C"));
            } catch (Exception ex) {
                ex.printStackTrace();
            }


            // Each SlowMenu takes a name, a url, a type and an icon. Entries here use type "1", or
            // "-1" with an empty url for health data and device binding, whose paths ClickListener
            // supplies itself. None use "0", so the referral branch of ClickListener is not
            // reached from these menus.
            List<SlowMenu> des_menu = new ArrayList<>();
            des_menu.add(new SlowMenu("基本档案", "/doctor/special-case", "1", R.mipmap.icon_jumin_jibendangan));
            des_menu.add(new SlowMenu("筛查管理", "/doctor/screen-list", "1", R.mipmap.icon_jumin_shaichaguanli));
            des_menu.add(new SlowMenu("健康宣教", "/doctor/health-edu", "1", R.mipmap.icon_jumin_jiankangjiaoyu));
            des_menu.add(new SlowMenu("院内宣教", "/doctor/hospital-dducation?archiveId=", "1", R.mipmap.icon_jumin_yuanneixuanjiao));
            des_menu.add(new SlowMenu("门诊信息", "/doctor/visit-information-list",  "1", R.mipmap.icon_jumin_jiuzhenxinxi));
            des_menu.add(new SlowMenu("住院信息", "/patient/health-record",  "1", R.mipmap.icon_jumin_zhuyuanxinxi));
            des_menu.add(new SlowMenu("健康数据", "",  "-1", R.mipmap.icon_jumin_jiankangshuju));
            des_menu.add(new SlowMenu("设备绑定", "",  "-1", R.mipmap.icon_jumin_shebibangding));
            adapter_1.setNewData(des_menu);

            List<SlowMenu> des_menu_2 = new ArrayList<>();
            des_menu_2.add(new SlowMenu("高危随访", "/doctor/followup-select-diseases",  "1", R.mipmap.icon_jumin_manbingsuifang));
            des_menu_2.add(new SlowMenu("管理方案", "/doctor/add-manage-plan-index?archiveId=",  "1", R.mipmap.icon_jumin_guanlifangan));
            adapter_2.setNewData(des_menu_2);


        } else if (crowdType.equals("2")) {
            // Type "2": only FootView_0 with the inclusion entry is shown, and FootView_ stays
            // hidden from the earlier step. adapter_2 is not filled in this branch.
            FootView_0.setVisibility(View.VISIBLE);
            naruguanlitv.setVisibility(View.VISIBLE);
            naruguanlily.setVisibility(View.VISIBLE);
            try {
                GradientDrawable c = new GradientDrawable();
                c.setShape(GradientDrawable.RECTANGLE);
                c.setStroke(ScreenUtils.dip2px(1), Color.parseColor("#4785FF"));
                c.setCornerRadius(ScreenUtils.dip2px(3));
                type_TextView.setVisibility(View.VISIBLE);
                type_TextView.setText("一般人群");
                type_TextView.setTextColor(Color.parseColor("#4785FF"));
                type_TextView.setBackground(c);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            List<SlowMenu> des_menu = new ArrayList<>();
            des_menu.add(new SlowMenu("基本档案", "/doctor/special-case", "1", R.mipmap.icon_jumin_jibendangan));
            des_menu.add(new SlowMenu("筛查管理", "/doctor/screen-list", "1", R.mipmap.icon_jumin_shaichaguanli));
            des_menu.add(new SlowMenu("健康宣教", "/doctor/health-edu", "1", R.mipmap.icon_jumin_jiankangjiaoyu));
            des_menu.add(new SlowMenu("院内宣教", "/doctor/hospital-dducation?archiveId=", "1", R.mipmap.icon_jumin_yuanneixuanjiao));
            des_menu.add(new SlowMenu("门诊信息", "/doctor/visit-information-list",  "1", R.mipmap.icon_jumin_jiuzhenxinxi));
            des_menu.add(new SlowMenu("住院信息", "/patient/health-record",  "1", R.mipmap.icon_jumin_zhuyuanxinxi));
            des_menu.add(new SlowMenu("健康数据", "",  "-1", R.mipmap.icon_jumin_jiankangshuju));
            des_menu.add(new SlowMenu("设备绑定", "",  "-1", R.mipmap.icon_jumin_shebibangding));
            adapter_1.setNewData(des_menu);
        } else if (crowdType.equals("3")) {
            // Type "3": no crowd badge is shown. chronicSetManage "1" shows the second menu
            // (JmRV_2) and hides the inclusion entry; any other value, including null, does the
            // reverse.
            type_TextView.setVisibility(View.GONE);
            FootView_0.setVisibility(View.VISIBLE);
            if(curFindAppPatientInfoBean.chronicSetManage!=null&&curFindAppPatientInfoBean.chronicSetManage.equals("1")){
                naruguanlitv.setVisibility(View.GONE);
                naruguanlily.setVisibility(View.GONE);
                JmRV_2.setVisibility(View.VISIBLE);
            }else{
                naruguanlitv.setVisibility(View.VISIBLE);
                naruguanlily.setVisibility(View.VISIBLE);
                JmRV_2.setVisibility(View.GONE);
            }

            List<SlowMenu> des_menu = new ArrayList<>();
            // This menu differs from types "1" and "2" in its basic-file path and in a
            // chronic-case entry where they have screening management.
            des_menu.add(new SlowMenu("基本档案", "/doctor/basic-case", "1", R.mipmap.icon_jumin_jibendangan));
            des_menu.add(new SlowMenu("慢病专案", "/doctor/chronic-disease-case", "1", R.mipmap.icon_jumin_manbingzhuanan));
            des_menu.add(new SlowMenu("健康宣教", "/doctor/health-edu", "1", R.mipmap.icon_jumin_jiankangjiaoyu));
            des_menu.add(new SlowMenu("院内宣教", "/doctor/hospital-dducation?archiveId=", "1", R.mipmap.icon_jumin_yuanneixuanjiao));
            des_menu.add(new SlowMenu("门诊信息", "/doctor/visit-information-list", "1", R.mipmap.icon_jumin_jiuzhenxinxi));
            des_menu.add(new SlowMenu("住院信息", "/patient/health-record",  "1", R.mipmap.icon_jumin_zhuyuanxinxi));
            des_menu.add(new SlowMenu("健康数据", "", "-1", R.mipmap.icon_jumin_jiankangshuju));
            des_menu.add(new SlowMenu("设备绑定", "", "-1", R.mipmap.icon_jumin_shebibangding));
            adapter_1.setNewData(des_menu);

            List<SlowMenu> des_menu_2 = new ArrayList<>();
            des_menu_2.add(new SlowMenu("慢病随访", "/doctor/followup-select-diseases", "1", R.mipmap.icon_jumin_manbingsuifang));
            des_menu_2.add(new SlowMenu("慢病分级", "/doctor/pain-level?archiveId=", "1", R.mipmap.icon_jumin_manbingfenji));
            des_menu_2.add(new SlowMenu("管理方案", "/doctor/add-manage-plan-index?archiveId=",  "1", R.mipmap.icon_jumin_guanlifangan));
            adapter_2.setNewData(des_menu_2);
        }
        // The body is emptied on every render, leaving the headers and footers as the only
        // content.
        home_adapter.setNewData(null);
    }

    /**
     * Sets the follow icon: "1" shows the followed image, and any other value shows the
     * not-followed one.
     */
    public void setguanzhuiv(String curfocusflag) {
        if (curfocusflag.equals("1")) {
            patient_fousiv.setImageResource(R.mipmap.btn_yiguanzhu);
        } else {
            patient_fousiv.setImageResource(R.mipmap.btn_guanzhu);
        }
    }

    @Override
    protected void initView() {


    }

    /**
     * Wires every click handler. It reads mZJJKslowListPop, views inflated by init and the refresh
     * layout, so it must run after the delayed handler has built the popup and after init.
     */
    @Override
    protected void initListener() {

        //修改标签
        mZJJKslowListPop.queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mZJJKslowListPop.dismiss();
                List<String> biaoqianlist = new ArrayList<>();
                for (int i = 0; i < mlist.size(); i++) {
                    if (mlist.get(i).isIsselect()) {
                        biaoqianlist.add(mlist.get(i).getDictCode());
                    }
                }
                mpresenter.editLabel(new SubscriberNetWork<Object>() {
                    @Override
                    public void showErrorInfo(String error) {

                    }

                    @Override
                    public void showNetResult(Object mInfo) throws JSONException {

                        initData();
                    }
                }, curpatientid, biaoqianlist);
            }
        });


        xiugaifenleitv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mZJJKslowListPop != null) {
                    mZJJKslowListPop.showPopupWindow();
                }
            }
        });
        // Inclusion-management page, opened with this archive id and an empty id parameter.
        naruguanlitv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, Object> params = new HashMap();
                params.put("archiveId", curpatientid);
                params.put("id", "");
                UrlH5Config.toBrowser(Patient_infoActivity.this, "/doctor/inclusion-management",params);

            }
        });

        // Flips the local flag first, then sends the new value; the icon changes only after the
        // server accepts it. For example, "0" becomes "1" and is sent, and on success the followed
        // icon appears.
        patient_fousiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (curFcousflag.equals("1")) {
                    curFcousflag = "0";
                } else {
                    curFcousflag = "1";
                }
                mpresenter.savePatientDoctorFocusRec(new SubscriberNetWork<Object>() {
                    @Override
                    public void showErrorInfo(String error) {

                    }

                    @Override
                    public void showNetResult(Object mInfo) throws JSONException {
                        setguanzhuiv(curFcousflag);
                    }
                }, curpatientid, curFcousflag);
            }
        });

        // Quick-add plan page. It is reached from either the empty-state button or the text entry
        // beside a non-empty list.
        zhuangbingguanlitianjiabt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> params = new HashMap();
                params.put("archiveId", curpatientid);
                UrlH5Config.toBrowser(Patient_infoActivity.this, "doctor/add-manage-quick", params);
            }
        });

        zhuangbingguanlitianjiatv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Map<String, Object> params = new HashMap();
                params.put("archiveId", curpatientid);
                UrlH5Config.toBrowser(Patient_infoActivity.this, "doctor/add-manage-quick", params);

            }
        });


        // Row child clicks. The arrow flips that row's expanded flag and redraws only that row.
        // The menu icon opens a bottom popup with edit, delete and stop actions for the plan at
        // this position.
        zhuanbingguanliAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                if (view.getId() == R.id.zhankaizhuanbingiv) {
                    zhuanbingguanliAdapter.getData().get(position).iszhankai = !zhuanbingguanliAdapter.getData().get(position).iszhankai;
                    zhuanbingguanliAdapter.notifyItemChanged(position);
                }
                if (view.getId() == R.id.zhuanbing_caidan) {
                    final SlowBootom_GuanlifanganPop mSlowBootom_GuanlifanganPop = new SlowBootom_GuanlifanganPop(Patient_infoActivity.this);
                    mSlowBootom_GuanlifanganPop.bianjitv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mSlowBootom_GuanlifanganPop.dismiss();

                            Map<String, Object> params = new HashMap();
                            // Edit opens the quick-add page with the plan's id as planId and the
                            // archive id, so the same page serves both adding and editing.
                            params.put("planId", zhuanbingguanliAdapter.getData().get(position).getId());
                            params.put("archiveId", curpatientid);
                            UrlH5Config.toBrowser(Patient_infoActivity.this, "doctor/add-manage-quick", params);

                        }
                    });


                    mSlowBootom_GuanlifanganPop.shanchutv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mSlowBootom_GuanlifanganPop.dismiss();
                            // Delete asks for confirmation first. On success the list reloads from
                            // page 1 so that the removed row, the total count and load-more state
                            // are all refreshed together.
                            final ZJJKslowPop mZJJKslowPop = new ZJJKslowPop(Patient_infoActivity.this);
                            mZJJKslowPop.biaoti.setText("删除方案");
                            mZJJKslowPop.neirong.setText("您确认删除该方案吗？");
                            mZJJKslowPop.queding.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mZJJKslowPop.dismiss();

                                    mpresenter.manageplandelete(new SubscriberNetWork<Object>() {
                                        @Override
                                        public void showErrorInfo(String error) {

                                        }

                                        @Override
                                        public void showNetResult(Object mInfo) throws JSONException {

                                            pageIndex = 1;
                                            setshujuyuan();

                                        }
                                    }, zhuanbingguanliAdapter.getData().get(position).getId());
                                }
                            });
                            mZJJKslowPop.showPopupWindow();

                        }
                    });


                    // Stop follows the same path as delete: confirm, call manageplanstopById, then
                    // reload the plan list from page 1 on success.
                    mSlowBootom_GuanlifanganPop.tingzhitv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mSlowBootom_GuanlifanganPop.dismiss();
                            final ZJJKslowPop mZJJKslowPop = new ZJJKslowPop(Patient_infoActivity.this);
                            mZJJKslowPop.biaoti.setText("停止方案");
                            mZJJKslowPop.neirong.setText("停止后,未执行的管理计划将不再执行！");
                            mZJJKslowPop.queding.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mZJJKslowPop.dismiss();

                                    mpresenter.manageplanstopById(new SubscriberNetWork<Object>() {
                                        @Override
                                        public void showErrorInfo(String error) {

                                        }

                                        @Override
                                        public void showNetResult(Object mInfo) throws JSONException {
                                            pageIndex = 1;
                                            setshujuyuan();

                                        }
                                    }, zhuanbingguanliAdapter.getData().get(position).getId());
                                }
                            });
                            mZJJKslowPop.showPopupWindow();
                        }
                    });
                    mSlowBootom_GuanlifanganPop.showPopupWindow();

                }
            }
        });


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Pull-to-refresh runs the same full reload as a resume, so the list goes back to
                // page 1.
                initData();

            }
        });


        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances before requesting. setshujuyuan reads pageIndex and rolls it back if
                // the request fails.
                pageIndex++;
                setshujuyuan();

            }
        });


        bodadianhuatv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Dials the phone number from the last rendered profile, which is "" if no profile
                // has arrived yet.
                callPhone(tel);

            }
        });
        jiankangjiancely.setOnClickListener(new View.OnClickListener() {
            //跳转到健康检测
            @Override
            public void onClick(View v) {
                // Without a loaded profile nothing can be opened. With an id card, the health-data
                // page opens directly. Otherwise the userIndexId is first looked up by archive id,
                // and a blank result is reported by a toast instead of opening the page.
                if (curFindAppPatientInfoBean == null) {
                    ToastUtils.showToast(Patient_infoActivity.this, "暂未获取到居民信息");
                    return;
                }
                if (!StringUtils.isBlank(curFindAppPatientInfoBean.getIdCardNo())) {
                    Map<String, Object> params = new HashMap();
                    params.put("idCardNo", curFindAppPatientInfoBean.getIdCardNo());
                    params.put("residentId", curpatientid);
                    UrlH5Config.toBrowser(Patient_infoActivity.this, "/health/logging-data", params);

                } else {
                    showProgressDialog();
                    mpresenter.getUserIndexIdByArchiveId(new retrofit2.Callback<HttpResult<FindAppPatientInfoBean>>() {
                        @Override
                        public void onResponse(Call<HttpResult<FindAppPatientInfoBean>> call, Response<HttpResult<FindAppPatientInfoBean>> response) {
                            refreshLayout.finishRefresh();
                            dismissProgressDialog();
                            if (response == null || response.body() == null || !response.body().getCode().equals("0")) {
                                return;
                            }
                            FindAppPatientInfoBean mFindAppPatientInfoBean = response.body().getData();
                            if (StringUtils.isBlank(mFindAppPatientInfoBean.userIndexId)) {
                                ToastUtils.showToast(Patient_infoActivity.this, "未找到用户标识");
                                return;
                            }
                            Map<String, Object> params = new HashMap();
                            params.put("userIndexId", mFindAppPatientInfoBean.userIndexId);
                            params.put("residentId", curpatientid);
                            UrlH5Config.toBrowser(Patient_infoActivity.this, "/health/logging-data", params);
                        }

                        @Override
                        public void onFailure(Call<HttpResult<FindAppPatientInfoBean>> call, Throwable t) {
                            dismissProgressDialog();
                        }
                    }, curpatientid);

                }


            }
        });
        //跳转到管理方案
        guanlifanganly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The management-plan page takes the archive id under the key id, as the
                // inquiry-history page below does.
                Map<String, Object> params = new HashMap();
                params.put("id", curpatientid);
                UrlH5Config.toBrowser(Patient_infoActivity.this, "/doctor/manage-plan",params);
            }
        });
        //问诊表
        wenzhenbiaoly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Map<String, Object> params = new HashMap();
                params.put("id", curpatientid);
                UrlH5Config.toBrowser(Patient_infoActivity.this, "/doctor/followup-plan-inquiry-history", params);

            }
        });


        //IM通信
        fasongxiaoxitv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // IM is available only when SlowinitBean's isShowim() is true. IM type 0 uses the
                // built-in chat after a lookup by id card. Any other type hands the patient's name
                // and id card to SlowSingleBean.curSendMsgInterface, if one is set.
                if (!SlowinitBean.getInstance().isShowim()) {
                    ToastUtils.showToast(Patient_infoActivity.this, "该功能正在开发中");
                    return;
                }
                if (SlowinitBean.getInstance().getSlowimType() == 0) {
                    showProgressDialog();
                    // Looks the resident up by the id card stored by setdata to get their IM ids.
                    // This needs a rendered profile, because idcard is "" before one arrives.
                    mpresenter.findByIdCardNo(new retrofit2.Callback<HttpResult<FindAppPatientInfoBean>>() {
                        @Override
                        public void onResponse(Call<HttpResult<FindAppPatientInfoBean>> call, Response<HttpResult<FindAppPatientInfoBean>> response) {
                            refreshLayout.finishRefresh();
                            dismissProgressDialog();
                            if (response == null || response.body() == null || !response.body().getCode().equals("0")) {
                                return;
                            }
                            FindAppPatientInfoBean mFindAppPatientInfoBean = response.body().getData();
                            final String thirdImId = mFindAppPatientInfoBean.thirdImId;
                            final String thirdArchiveId = mFindAppPatientInfoBean.thirdArchiveId;
                            // Without thirdImId no dialogue can be created, so the user gets a
                            // toast and no popup is shown.
                            if (StringUtils.isEmpty(thirdImId)) {
                                ToastUtils.showToast(Patient_infoActivity.this, "该居民未登录,无法发送消息");
                            } else {

                                // The popup and its confirm listener are built once and reused, so
                                // the thirdImId used when confirming is the one captured on the
                                // first successful lookup.
                                if (mZixunslowPop == null) {
                                    mZixunslowPop = new ZJJKslowPop2(Patient_infoActivity.this);
                                    mZixunslowPop.biaoti.setText("开始沟通");
                                    mZixunslowPop.neirong.setText("确定要向患者发起在线沟通吗？");
                                    mZixunslowPop.queding.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mZixunslowPop.dismiss();
                                            showProgressDialog();
                                            // Creates or opens the dialogue. The doctor's
                                            // identity, IM code, name and avatar come from
                                            // SlowSingleBean, and the patient name from the
                                            // current profile. The success JSON is parsed into
                                            // GetSingleDialogueBean to get the dialogue id for
                                            // ChatActivity.
                                            ImSingleBean.getInstance().createDialogue(SlowSingleBean.getInstance().slowidentityType,thirdImId , SlowSingleBean.getInstance().gognzhongIMCode, "慢病医生服务", curFindAppPatientInfoBean.getPatientName(), "ChronicAndPublic", "", SlowSingleBean.getInstance().slowdoctorName, SlowSingleBean.getInstance().slowheadIcon, curFindAppPatientInfoBean.getPatientName(), "", new ImSingleBean.ImDataCallbackInterface() {
                                                @Override
                                                public void success(String mImDataString) {
                                                    dismissProgressDialog();
                                                    //出参:id

                                                    ChatActivity.toChatActivityWithDialoguleId(new Gson().fromJson(mImDataString, GetSingleDialogueBean.class).getId(), "", "ChronicAndPublic", Patient_infoActivity.this, ChatActivity.class);
                                                    // After the chat opens, a reminder push is sent with
                                                    // archive, patient, doctor and organisation data and
                                                    // the current date formatted by DataUtils. Its
                                                    // result is ignored either way.
                                                    PushReminderWhenDocSendMessageBody mPushReminderWhenDocSendMessageBodygg = new PushReminderWhenDocSendMessageBody();
                                                    mPushReminderWhenDocSendMessageBodygg.archiveId = curpatientid;
                                                    mPushReminderWhenDocSendMessageBodygg.patientName = curFindAppPatientInfoBean.getPatientName();
                                                    mPushReminderWhenDocSendMessageBodygg.pushDoctorId = SlowSingleBean.getInstance().curLoginbean.uid;
                                                    mPushReminderWhenDocSendMessageBodygg.pushDoctorName = SlowSingleBean.getInstance().mFindappBody.getName();
                                                    mPushReminderWhenDocSendMessageBodygg.orgCode = SlowSingleBean.getInstance().curLoginbean.orgCode;
                                                    mPushReminderWhenDocSendMessageBodygg.orgName = SlowSingleBean.getInstance().mFindappBody.getOrgName();
                                                    mPushReminderWhenDocSendMessageBodygg.pushTime = DataUtils.formatDateyueri(Calendar.getInstance().getTime());
                                                    mpresenter.pushReminderWhenDocSendMessage(new SubscriberNetWork<Object>() {
                                                        @Override
                                                        public void showErrorInfo(String error) {

                                                        }

                                                        @Override
                                                        public void showNetResult(Object mInfo) throws JSONException {

                                                        }
                                                    }, mPushReminderWhenDocSendMessageBodygg);


                                                }

                                                @Override
                                                public void fail(String mImDataString) {
                                                    dismissProgressDialog();
                                                    ToastCenterUtils.toastCentershow(Patient_infoActivity.this, mImDataString + "");

                                                }
                                            });

                                        }
                                    });
                                }
                                mZixunslowPop.showPopupWindow();

                            }
                        }

                        @Override
                        public void onFailure(Call<HttpResult<FindAppPatientInfoBean>> call, Throwable t) {
                            refreshLayout.finishRefresh();
                            dismissProgressDialog();
                        }
                    }, idcard);
                } else {
                    // This branch skips the lookup and reads the profile directly, so it needs
                    // curFindAppPatientInfoBean to be loaded.
                    if (SlowSingleBean.getInstance().curSendMsgInterface != null) {
                        XmImBean curbean = new XmImBean();
                        curbean.patientIdCard = curFindAppPatientInfoBean.getIdCardNo();
                        curbean.patientName = curFindAppPatientInfoBean.getPatientName();
                        SlowSingleBean.getInstance().curSendMsgInterface.SendMsgInterface(curbean);
                    }

                }
            }
        });
    }

    /**
     * ACTION_DIAL only opens the dialer with "tel:" plus the number filled in. The user still
     * places the call, so the activity starts no call itself.
     */
    public void callPhone(String buckle) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + buckle);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Static entry point. It stores curid under Patient_id so that onCreate reads it back as
     * curpatientid.
     */
    public static void toActivitywithid(Context cur, String curid) {
        Intent mIntent = new Intent(cur, Patient_infoActivity.class);
        mIntent.putExtra(Patient_id, curid);
        cur.startActivity(mIntent);
    }

    //关注,0,未关注,1关注
    String curFcousflag = "0";
    //页号
    int pageIndex = 1;

    /**
     * All labels with their selection flags. It is filled once in setdata, toggled by the popup
     * rows and read by the confirm button.
     */
    List<SlowZjjk_bianqianBean> mlist = new ArrayList<>();

    //发送消息模板
    public Slow_PatientPresenter mSlowPatientPresenter;
    /**
     * Raw JSON message from the most recent education event.
     */
    public String mPARAMS = "";

    /**
     * Runs on the main thread for each education event. The message is JSON in which templateId,
     * educationType and title are each optional and default to "". The content is pushed to this
     * single archive as a one-element ChronicInquiry array. A malformed message throws in
     * JSONObject and is only printed, so nothing is sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jiaoyutopatient(Event.jiaoyutopatient mjiaoyutopatient) {
        mPARAMS = mjiaoyutopatient.getMsg();

        mSlowPatientPresenter = new Slow_PatientPresenter();
        SendInquiryBody.ChronicInquiry[] curchronicInquiry = new SendInquiryBody.ChronicInquiry[1];
        SendInquiryBody.ChronicInquiry mChronicInquiry = new SendInquiryBody.ChronicInquiry();
        mChronicInquiry.archiveId = curpatientid;
        curchronicInquiry[0] = mChronicInquiry;

        try {
            JSONObject jsonobject = new JSONObject(mPARAMS);
            String TemplateId = "";
            if (jsonobject.has("templateId")) {
                TemplateId = jsonobject.getString("templateId");

            }

            String educationType = "";
            if (jsonobject.has("educationType")) {
                educationType = jsonobject.getString("educationType");

            }


            String Title = "";
            if (jsonobject.has("title")) {
                Title = jsonobject.getString("title");

            }


            mSlowPatientPresenter.pushHealthInformation(new retrofit2.Callback<HttpResult<Object>>() {
                @Override
                public void onResponse(Call<HttpResult<Object>> call, Response<HttpResult<Object>> response) {
                    // Code "0" shows a success toast. Otherwise a non-empty server message is
                    // shown, and when there is no message nothing is shown.
                    if (response != null && response.body() != null && response.body().getCode().equals("0")) {
                        ToastUtils.showToast(Patient_infoActivity.this, "发送成功");
                    } else {
                        if (response != null && response.body() != null && response.body().getMessage() != null && !response.body().getMessage().equals("")) {
                            Toast.makeText(Patient_infoActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }

                @Override
                public void onFailure(Call<HttpResult<Object>> call, Throwable t) {
                    Toast.makeText(Patient_infoActivity.this, "错误：" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }, TemplateId, educationType, Title, curchronicInquiry);

        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    /**
     * Any closeSelfToHome event finishes this screen, whichever screen posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeSelfToHome(Event.closeSelfToHome mcloseSelfToHome) {
        Patient_infoActivity.this.finish();
    }


    /**
     * Dispatches a menu tap by type and then by name. Type "0" builds a SignUserBean from the
     * profile and hands it to mxiezuoapplyInterface, with "0" for two-way referral and "1" for
     * remote collaboration. Every other type opens an H5 page chosen by name, and names not
     * matched below fall through to the entry's own url with archiveId.
     */
    public void ClickListener(SlowMenu mSlowMenu) {
        if (mSlowMenu.type.equals("0")) {

            if(curFindAppPatientInfoBean==null){
                ToastUtils.showToast(Patient_infoActivity.this,"暂未获取到居民信息");
                return;
            }

            SignUserBean curSignUserBean = new SignUserBean();
            curSignUserBean.setGenderCode(curFindAppPatientInfoBean.getSex());//性别
            curSignUserBean.setIdCardNo(curFindAppPatientInfoBean.getIdCardNo());//身份证
            curSignUserBean.setHeadIcon("");//头像
            curSignUserBean.setMobile(curFindAppPatientInfoBean.getLinkPhone());//移动电话号码
            curSignUserBean.setPatientId(curpatientid);//居民业务id
            curSignUserBean.setUserId(curpatientid);
            curSignUserBean.setUserName(curFindAppPatientInfoBean.getPatientName());//名字


            if (mSlowMenu.menuName.equals("双向转诊")) {
                if (SlowSingleBean.getInstance().mxiezuoapplyInterface != null) {
                    SlowSingleBean.getInstance().mxiezuoapplyInterface.xiezuoapplyInterface("0", curSignUserBean);
                }
            } else if (mSlowMenu.menuName.equals("远程协作")) {
                if (SlowSingleBean.getInstance().mxiezuoapplyInterface != null) {
                    SlowSingleBean.getInstance().mxiezuoapplyInterface.xiezuoapplyInterface("1", curSignUserBean);
                }
            }
        } else {
            // Menu entries exist only after setdata, which sets curFindAppPatientInfoBean first,
            // so the profile is non-null when the branches below read it.
            if (mSlowMenu.menuName.equals("住院信息")) {
                Map<String, Object> params = new HashMap();
                params.put("id", curpatientid);
                UrlH5Config.toBrowser(Patient_infoActivity.this, mSlowMenu.menuUrl,params);
            } else if (mSlowMenu.menuName.equals("门诊信息")) {
                Map<String, Object> params = new HashMap();
                params.put("id", curpatientid);
                UrlH5Config.toBrowser(Patient_infoActivity.this, mSlowMenu.menuUrl,params);
            }else if (mSlowMenu.menuName.equals("设备绑定")) {
                // Device binding uses the same rule as health data: the id card when present,
                // otherwise a userIndexId looked up by archive id, with a toast when that comes
                // back blank.
                if (!StringUtils.isBlank(curFindAppPatientInfoBean.getIdCardNo())) {
                    Map<String, Object> params = new HashMap();
                    params.put("idCardNo", curFindAppPatientInfoBean.getIdCardNo());
                    params.put("residentId", curpatientid);
                    UrlH5Config.toBrowser(Patient_infoActivity.this, "/doctor/equipment-binding", params);

                } else {
                    showProgressDialog();
                    mpresenter.getUserIndexIdByArchiveId(new retrofit2.Callback<HttpResult<FindAppPatientInfoBean>>() {
                        @Override
                        public void onResponse(Call<HttpResult<FindAppPatientInfoBean>> call, Response<HttpResult<FindAppPatientInfoBean>> response) {
                            refreshLayout.finishRefresh();
                            dismissProgressDialog();
                            if (response == null || response.body() == null || !response.body().getCode().equals("0")) {
                                return;
                            }
                            FindAppPatientInfoBean mFindAppPatientInfoBean = response.body().getData();
                            if (StringUtils.isBlank(mFindAppPatientInfoBean.userIndexId)) {
                                ToastUtils.showToast(Patient_infoActivity.this, "未找到用户标识");
                                return;
                            }
                            Map<String, Object> params = new HashMap();
                            params.put("userIndexId", mFindAppPatientInfoBean.userIndexId);
                            params.put("residentId", curpatientid);
                            UrlH5Config.toBrowser(Patient_infoActivity.this, "/doctor/equipment-binding", params);
                        }

                        @Override
                        public void onFailure(Call<HttpResult<FindAppPatientInfoBean>> call, Throwable t) {
                            dismissProgressDialog();
                        }
                    }, curpatientid);

                }

            }else if (mSlowMenu.menuName.equals("健康报告")) {
                // The health report is keyed only by id card and does not pass the archive id.
                Map<String, Object> params = new HashMap();
                params.put("idCardNo", curFindAppPatientInfoBean.getIdCardNo());
                UrlH5Config.toBrowser(Patient_infoActivity.this, "/patient/health-report", params);

            } else {
                // Both follow-up entries pass the archive id under id rather than archiveId, and
                // return early so that no later branch also opens a page.
                if (mSlowMenu.menuName.equals("慢病随访")||mSlowMenu.menuName.equals("高危随访")) {
                    Map<String, Object> params = new HashMap();
                    params.put("id", curpatientid);
                    UrlH5Config.toBrowser(Patient_infoActivity.this, mSlowMenu.menuUrl,params);
                    return;
                }
                if (mSlowMenu.menuName.equals("健康宣教")) {
                    Map<String, Object> params = new HashMap();
                    params.put("id", curpatientid);
                    // Health education is opened through WebViewActivity with type 1 and a url
                    // built by getBrowserUrl, rather than through toBrowser like the other
                    // entries.
                    WebViewActivity.toActivitywithtype(Patient_infoActivity.this, UrlH5Config.getBrowserUrl(Patient_infoActivity.this, "/doctor/health-edu",params), 1);
                    return;
                }

                if (mSlowMenu.menuName.equals("新增方案")) {
                    Map<String, Object> params = new HashMap();
                    params.put("id", curpatientid);
                    UrlH5Config.toBrowser(Patient_infoActivity.this, mSlowMenu.menuUrl,params);
                } else if (mSlowMenu.menuName.equals("基本档案")) {
                        Map<String, Object> params = new HashMap();
                        params.put("archiveId", curpatientid);
                        UrlH5Config.toBrowser(Patient_infoActivity.this, mSlowMenu.menuUrl,params);
                    }  else if (mSlowMenu.menuName.equals("筛查管理")) {
                        Map<String, Object> params = new HashMap();
                        params.put("archiveId", curpatientid);
                        // Screening also passes the current crowdType as type, for example "1" for
                        // a resident rendered as high-risk.
                        params.put("type",crowdType);
                        UrlH5Config.toBrowser(Patient_infoActivity.this, mSlowMenu.menuUrl,params);
                } else if (mSlowMenu.menuName.equals("院内宣教")) {
                        Map<String, Object> params = new HashMap();
                        params.put("archiveId", curpatientid);
                        UrlH5Config.toBrowser(Patient_infoActivity.this, mSlowMenu.menuUrl,params);
                }else  if (mSlowMenu.menuName.equals("在线开方")) {
                        Map<String, Object> params = new HashMap();
                        params.put("archiveId", curpatientid);
                        // Online prescription ignores the entry's url and always opens the fixed
                        // recipe path with the archive id.
                        UrlH5Config.toBrowser(Patient_infoActivity.this, "/recipe/recipe-detail?userType=2&patientId=", params);
                } else if (mSlowMenu.menuName.equals("健康数据")) {
                    if (!StringUtils.isBlank(curFindAppPatientInfoBean.getIdCardNo())) {
                        Map<String, Object> params = new HashMap();
                        params.put("idCardNo", curFindAppPatientInfoBean.getIdCardNo());
                        params.put("residentId", curpatientid);
                        UrlH5Config.toBrowser(Patient_infoActivity.this, "/health/logging-data", params);

                    } else {
                        showProgressDialog();
                        mpresenter.getUserIndexIdByArchiveId(new retrofit2.Callback<HttpResult<FindAppPatientInfoBean>>() {
                            @Override
                            public void onResponse(Call<HttpResult<FindAppPatientInfoBean>> call, Response<HttpResult<FindAppPatientInfoBean>> response) {
                                refreshLayout.finishRefresh();
                                dismissProgressDialog();
                                if (response == null || response.body() == null || !response.body().getCode().equals("0")) {
                                    return;
                                }
                                FindAppPatientInfoBean mFindAppPatientInfoBean = response.body().getData();
                                if (StringUtils.isBlank(mFindAppPatientInfoBean.userIndexId)) {
                                    ToastUtils.showToast(Patient_infoActivity.this, "未找到用户标识");
                                    return;
                                }
                                Map<String, Object> params = new HashMap();
                                params.put("userIndexId", mFindAppPatientInfoBean.userIndexId);
                                params.put("residentId", curpatientid);
                                UrlH5Config.toBrowser(Patient_infoActivity.this, "/health/logging-data", params);
                            }

                            @Override
                            public void onFailure(Call<HttpResult<FindAppPatientInfoBean>> call, Throwable t) {
                                dismissProgressDialog();
                            }
                        }, curpatientid);

                    }


                } else {
                    // Fallback for every other name. From the menus built in setdata, this covers
                    // "管理方案", "慢病分级" and "慢病专案", each opened at its own url with archiveId.
                    Map<String, Object> params = new HashMap();
                    params.put("archiveId", curpatientid);
                    UrlH5Config.toBrowser(Patient_infoActivity.this, mSlowMenu.menuUrl,params);
                }

            }

        }
    }

    /**
     * Sends a new survival status for this archive. On success it reloads through initData so the
     * status badge reflects the server; on error it shows the server's message centred.
     */
    private void setZt(final String status) {
        showProgressDialog();
        Slow_PatientPresenter mSlow_PatientPresenter = new Slow_PatientPresenter();
        mSlow_PatientPresenter.updateSurvivalStatusOfPatient(curpatientid, status, new SubscriberNetWork<Object>() {
            @Override
            public void showErrorInfo(String error) {
                dismissProgressDialog();
                ToastCenterUtils.toastCentershow(Patient_infoActivity.this, error);
            }

            @Override
            public void showNetResult(Object mInfo) throws JSONException {
                dismissProgressDialog();
                initData();
            }
        });
    }

}
