/*
 * Builds a home screen made of a four-column menu grid, with a header row and a footer row added
 * through BaseQuickAdapter. The header shows the doctor's profile, four count badges and a scan
 * icon that opens a QR-card popup. The footer holds an image banner and a list of reports. The
 * lifecycle hooks must run in order: init and initView create the adapters, presenters and popup,
 * and initData and initListener then dereference them. initData starts independent network calls,
 * and each callback writes one header view, the popup or the shared SlowSingleBean singleton.
 * Pull-to-refresh reruns initData, while the report list reloads through the mBaodao handler,
 * triggered by initData, an EventBus event or a status update.
 */
package com.example.mylibraryslow.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mylibraryslow.R;
import com.example.mylibraryslow.SlowSingleBean;
import com.example.mylibraryslow.base.BaseFragment;
import com.example.mylibraryslow.base.DataUtils;
import com.example.mylibraryslow.base.FileUrlUtil;
import com.example.mylibraryslow.base.GlideUtils;
import com.example.mylibraryslow.browser.Event;
import com.example.mylibraryslow.browser.UrlH5Config;
import com.example.mylibraryslow.browser.WebViewActivity;
import com.example.mylibraryslow.http.GsonUtils;
import com.example.mylibraryslow.http.HttpResult;
import com.example.mylibraryslow.http.SubscriberNetWork;
import com.example.mylibraryslow.main.baodao.BaodaoActivity;
import com.example.mylibraryslow.main.baodao.BaodaoPresenter;
import com.example.mylibraryslow.main.baodao.Slow_Baodao_Adapter;
import com.example.mylibraryslow.main.chat.PreviewImageActivity;
import com.example.mylibraryslow.main.jinriyuyue.JinriyuyueActivity;
import com.example.mylibraryslow.main.jiuzhenshaicha.JiuzhenshaichaActivity;
import com.example.mylibraryslow.main.needsuifang.Need_Suifang_ListActivity;
import com.example.mylibraryslow.main.patientinfo.Patient_infoActivity;
import com.example.mylibraryslow.main.saoma.SaomaliebiaoActivity;
import com.example.mylibraryslow.main.selectpatient.Select_Patient_ListActivity;
import com.example.mylibraryslow.main.user.Slow_User_Presenter;
import com.example.mylibraryslow.main.weifenji.WeifenjiActivity;
import com.example.mylibraryslow.main.wufangan.WufanganActivity;
import com.example.mylibraryslow.main.xiezuo.TwowayreferralActivity;
import com.example.mylibraryslow.modlebean.FindappBody;
import com.example.mylibraryslow.modlebean.GetReportListBean;
import com.example.mylibraryslow.modlebean.Lunbobean;
import com.example.mylibraryslow.modlebean.ParametergetParameterValueBean;
import com.example.mylibraryslow.modlebean.QrBuildBean;
import com.example.mylibraryslow.modlebean.QrBuildBody;
import com.example.mylibraryslow.modlebean.SlowMenu;
import com.github.lazylibrary.util.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Slowill_HomeFragment extends BaseFragment {
    RecyclerView recyclerView;
    public TextView tvgengduo;
    public TextView orgtv;
    public TextView zhiwei;
    AutoLinearLayout jinriyuyuely;

    public AutoLinearLayout leixingly;
    AutoLinearLayout xufangshenqingly;
    AutoLinearLayout yichangtixingly;
    AutoLinearLayout needsuifangly;
    /**
     * Text encoded into the doctor's QR image. It is empty until a qrbuild or generateQrCode
     * callback fills it, and handler hh reads it when it draws the bitmap.
     */
    public String userinfo_erweima = "";
    public ImageView scan_iv;
    public TextView xuyaosuifangnumtv;
    public TextView yichangtixingnumtv;
    public TextView xufangshenqingnumtv;
    public TextView jinriyuyuenumtv;
    public TextView xingming;

    /**
     * The Bundle is empty, and onCreate only checks that arguments exist without reading any, so
     * both creation paths give the same fragment.
     */
    public static Slowill_HomeFragment newInstance() {
        Slowill_HomeFragment fragment = new Slowill_HomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_slowill, container, false);
        // AutoUtils rescales the inflated sizes for the autolayout library. mSmartRefreshLayout is
        // assigned here, before initData's callbacks call finishRefresh on it.
        AutoUtils.auto(view);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mSmartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refresh_layout);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initCreate();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Grid adapter for the menu entries. The profile header and the banner/report footer are
     * attached to it as extra rows.
     */
    Slow_Home_Adapter home_adapter;
    public Slow_User_Presenter mUserPresenter;
    /**
     * Popup showing the doctor's card and QR image. setinfo fills its text fields, handler hh sets
     * its image, and the save button in initListener captures it.
     */
    DoctorerweimaPop mDoctorerweimaPop;
    SmartRefreshLayout mSmartRefreshLayout;
    public BaodaoPresenter mBaodaoPresenter;
    /**
     * Banner inside the footer view, filled asynchronously by the findByDictNameBySort callback in
     * initData.
     */
    ConvenientBanner convenientBanner;
    RecyclerView footrecycleview;
    Slow_Baodao_Adapter foot_adapter;

    @Override
    protected void init() {
        // Registering here lets the @Subscribe method Baodaoshuaxin receive reload events on the
        // main thread.
        eventBusRegister();
        List<SlowMenu> slowMenuList = new ArrayList<>();
        // Header and footer are inflated with no parent because they are attached through the
        // adapter's addHeaderView/addFooterView rather than a layout container.
        View headview = android.view.View.inflate(getActivity(), R.layout.activity_slow_home_header, null);
        View footview = android.view.View.inflate(getActivity(), R.layout.activity_slow_home_footer, null);
        AutoUtils.auto(footview);
        AutoUtils.auto(headview);
        footrecycleview = (RecyclerView) footview.findViewById(R.id.foot_recycleview);
        tvgengduo = (TextView) footview.findViewById(R.id.tvgengduo);
        convenientBanner = (ConvenientBanner) footview.findViewById(R.id.convenient_banner);
        scan_iv = (ImageView) headview.findViewById(R.id.scan_iv);
        zhiwei = (TextView) headview.findViewById(R.id.zhiweitv);
        xingming = (TextView) headview.findViewById(R.id.nametv);
        leixingly = (AutoLinearLayout) headview.findViewById(R.id.leixingly);
        orgtv = (TextView) headview.findViewById(R.id.orgtv);
        xuyaosuifangnumtv = (TextView) headview.findViewById(R.id.xuyaosuifangnumtv);
        xufangshenqingnumtv = (TextView) headview.findViewById(R.id.xufangshenqingnumtv);
        yichangtixingnumtv = (TextView) headview.findViewById(R.id.yichangtixingnumtv);
        jinriyuyuenumtv = (TextView) headview.findViewById(R.id.jinriyuyuenumtv);

        home_adapter = new Slow_Home_Adapter(slowMenuList);
        home_adapter.addHeaderView(headview);
        home_adapter.addFooterView(footview);
        jinriyuyuely = (AutoLinearLayout) headview.findViewById(R.id.jinriyuyuely);
        needsuifangly = (AutoLinearLayout) headview.findViewById(R.id.needsuifangly);
        xufangshenqingly = (AutoLinearLayout) headview.findViewById(R.id.xufangshenqingly);
        yichangtixingly = (AutoLinearLayout) headview.findViewById(R.id.yichangtixingly);
        top2 = (AutoLinearLayout) headview.findViewById(R.id.top2);


        // The singleton's showMenu flag picks between two layouts. When it is true, the scan icon
        // and row top2 are shown and six entries are added. Otherwise top2 is GONE, which frees
        // its space, the scan icon is INVISIBLE, which keeps its space, and only three entries are
        // added.
        if (SlowSingleBean.getInstance().showMenu()) {
            scan_iv.setVisibility(View.VISIBLE);

            top2.setVisibility(View.VISIBLE);
            // Every entry is built with type "0", which is the value the item-click handler in
            // initListener requires before it dispatches on the menu name.
            slowMenuList.add(new SlowMenu("居民建档", "", "0", R.mipmap.icon_home_btn_7));
            slowMenuList.add(new SlowMenu("慢病随访", "", "0", R.mipmap.icon_home_btn_3));
            slowMenuList.add(new SlowMenu("健康宣教", "", "0", R.mipmap.icon_home_btn_4));
            slowMenuList.add(new SlowMenu("院内管理", "", "0", R.mipmap.icon_home_btn_8));
            slowMenuList.add(new SlowMenu("服务执行", "", "0", R.mipmap.icon_home_fuwuzhixing));
            slowMenuList.add(new SlowMenu("就诊筛查", "", "0", R.mipmap.icon_home_jiuzhenshaicha));

        } else {
            top2.setVisibility(View.GONE);

            scan_iv.setVisibility(View.INVISIBLE);
            slowMenuList.add(new SlowMenu("健康宣教", "", "0", R.mipmap.icon_home_btn_4));
            slowMenuList.add(new SlowMenu("服务执行", "", "0", R.mipmap.icon_home_fuwuzhixing));
            slowMenuList.add(new SlowMenu("就诊筛查", "", "0", R.mipmap.icon_home_jiuzhenshaicha));

        }
        // Four columns per row. BaseQuickAdapter gives its header and footer rows the full span of
        // a GridLayoutManager, so only menu entries are laid out four across.
        GridLayoutManager manager = new GridLayoutManager(getActivity(),4);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(home_adapter);

        // The report adapter starts with no data and is filled by the mBaodao handler. The empty
        // view shows noDataView while its list is empty.
        foot_adapter = new Slow_Baodao_Adapter(null);
        GridLayoutManager manager2 = new GridLayoutManager(getActivity(), 1);
        manager2.setOrientation(LinearLayoutManager.VERTICAL);
        footrecycleview.setLayoutManager(manager2);
        footrecycleview.setAdapter(foot_adapter);

        foot_adapter.setEmptyView(noDataView);

    }

    @Override
    protected void initView() {
        // The presenters and popup are created here, and initData, setinfo and initListener all
        // dereference them.
        mUserPresenter = new Slow_User_Presenter();
        mDoctorerweimaPop = new DoctorerweimaPop(getActivity());
        mBaodaoPresenter = new BaodaoPresenter();
    }

    /**
     * Second header row, shown or hidden in init according to showMenu.
     */
    AutoLinearLayout top2;

    @Override
    protected void initData() {
        // The flag is cleared on error and at the start of every successful result, then set true
        // only when the returned parameter value equals the literal exactly. A failed or
        // non-matching call therefore resets an earlier true.
        mUserPresenter.parametergetParameterValue_isshengzhong(new SubscriberNetWork<Object>() {
            @Override
            public void showErrorInfo(String msg) {
                SlowSingleBean.getInstance().ishengzhong = false;
            }

            @Override
            public void showNetResult(Object obj) throws JSONException {
                SlowSingleBean.getInstance().ishengzhong = false;
                ParametergetParameterValueBean mParametergetParameterValueBean = GsonUtils.getGson().fromJson(GsonUtils.getGson().toJson(obj), ParametergetParameterValueBean.class);
                if (mParametergetParameterValueBean.getParameterValue().equals("pub_sjzsrm")) {
                    SlowSingleBean.getInstance().ishengzhong = true;
                }
            }
        });

        // Gson reads a JSON number held in an Object as a Double, which is why the data is cast to
        // Double and floored. For example, 12.0 becomes "12". A non-"0" code or a failure leaves
        // the badge text unchanged.
        mUserPresenter.findFollowUpPatientCount(new Callback<HttpResult<Object>>() {
            @Override
            public void onResponse(Call<HttpResult<Object>> call, Response<HttpResult<Object>> response) {
                if (response == null || response.body() == null) {
                    return;
                }
                if (response.body().getCode().equals("0")) {
                    xuyaosuifangnumtv.setText("" + (int) Math.floor((Double) response.body().getData()));
                }
            }

            @Override
            public void onFailure(Call<HttpResult<Object>> call, Throwable t) {

            }
        });



        mUserPresenter.findPendingGradingCount(new com.example.mylibraryslow.http.SubscriberNetWork<Object>() {
            @Override
            public void showErrorInfo(String msg) {

            }

            @Override
            public void showNetResult(Object object) throws JSONException {
                // "%.0f" prints the numeric result with no decimals and rounds it, so 3.0 shows
                // "3" and 2.6 shows "3". The same formatting is used for the two badges below.
                xufangshenqingnumtv.setText(String.format("%.0f", object));
            }
        });
        mUserPresenter.findToBeManagePlanCount(new com.example.mylibraryslow.http.SubscriberNetWork<Object>() {
            @Override
            public void showErrorInfo(String msg) {

            }

            @Override
            public void showNetResult(Object object) throws JSONException {
                yichangtixingnumtv.setText(String.format("%.0f", object));
            }
        });
        mUserPresenter.getTodayCountByDoctor(new com.example.mylibraryslow.http.SubscriberNetWork<Object>() {
            @Override
            public void showErrorInfo(String msg) {

            }

            @Override
            public void showNetResult(Object object) throws JSONException {
                jinriyuyuenumtv.setText(String.format("%.0f", object));
            }
        });
        mUserPresenter.findByDictNameBySort(new com.example.mylibraryslow.http.SubscriberNetWork<Object>() {

            @Override
            public void showErrorInfo(String msg) {

            }

            @Override
            public void showNetResult(Object object) throws JSONException {


                // The untyped data is serialised back to JSON and re-parsed into a typed list,
                // because the presenter delivers a plain Object.
                final List<Lunbobean> lunbo = GsonUtils.getGson().fromJson(GsonUtils.getGson().toJson(object), new TypeToken<List<Lunbobean>>() {
                }.getType());
                // images keeps the same order as lunbo, so the position a banner click reports
                // indexes straight back into lunbo to find that entry's extend link.
                final List<String> images = new ArrayList<>();
                for (int i = 0; i < lunbo.size(); i++) {
                    images.add(lunbo.get(i).getDictValue());
                }
                // With exactly one image, looping and the page dots are turned off. With zero or
                // two or more images, isauto stays true. For example, a list of three banners
                // loops and shows dots.
                boolean isauto = true;
                if (images.size() == 1) {
                    isauto = false;
                }
                convenientBanner.setPages(
                        new CBViewHolderCreator<BannerNetworkImgLoaderView>() {
                            @Override
                            public BannerNetworkImgLoaderView createHolder() {
                                return new BannerNetworkImgLoaderView();
                            }
                        }, images)

                        .setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // The entry's extend value is turned into an H5 address by
                                // FileUrlUtil and opened with no extra parameters.
                                UrlH5Config.toBrowser(getActivity(),
                                        FileUrlUtil.getH5Url(lunbo.get(position).getExtend()), null);
                            }
                        })
                        .setPageIndicator(new int[]{R.mipmap.img_banner_one, R.mipmap.img_banner_two})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                convenientBanner.setCanLoop(isauto);
                //设置指示器是否可见
                convenientBanner.setPointViewVisible(isauto);

            }
        });


        mUserPresenter.findAppById(new Callback<HttpResult<FindappBody>>() {
            @Override
            public void onResponse(Call<HttpResult<FindappBody>> call, Response<HttpResult<FindappBody>> response) {
                // finishRefresh is called before the null check and again in onFailure, so the
                // pull-to-refresh spinner stops on every outcome. In initData, only this request
                // ends the refresh.
                mSmartRefreshLayout.finishRefresh();
                if (response == null || response.body() == null) {
                    return;
                }
                if (response.body().getCode().equals("0")) {
                    FindappBody mFindappBody = response.body().getData();
                    // Only a "0" code carries profile data. setinfo then fills the header and
                    // popup and goes on to request the QR code.
                    setinfo(mFindappBody);
                }
            }

            @Override
            public void onFailure(Call<HttpResult<FindappBody>> call, Throwable t) {
                mSmartRefreshLayout.finishRefresh();
            }
        });


        // A refresh also reloads the report list, after the 250 ms delay set in Baodaoshuaxindata.
        Baodaoshuaxindata();

        // setOnClickListener replaces any earlier listener, so rerunning initData on refresh does
        // not stack click handlers on the scan icon.
        scan_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mDoctorerweimaPop.showPopupWindow();

            }
        });


    }

    /**
     * Returns the view's drawing-cache bitmap after enabling and building the cache, and returns
     * null for a null view. The cache stays enabled afterwards.
     */
    public static Bitmap loadBitmapFromViewBySystem(View v) {
        if (v == null) {
            return null;
        }
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        return v.getDrawingCache();
    }

    public void setinfo(FindappBody mFindappBody) {
        // Storing the identity type and the whole body on the singleton shares the profile with
        // other screens through SlowSingleBean.
        SlowSingleBean.getInstance().userIdentityType = mFindappBody.getUserIdentityType();
        SlowSingleBean.getInstance().mFindappBody = mFindappBody;
        xingming.setText(mFindappBody.getName());
        orgtv.setText(mFindappBody.getOrgName());
        zhiwei.setText(mFindappBody.getUserIdentityTypeName());
        mDoctorerweimaPop.name.setText(mFindappBody.getName());
        mDoctorerweimaPop.zhiwei.setText(mFindappBody.getUserIdentityTypeName());
        mDoctorerweimaPop.keshi.setText(SlowSingleBean.getInstance().curLoginbean.deptName);
        mDoctorerweimaPop.dizhi.setText(mFindappBody.getOrgName());


        // The request body is final so that the anonymous callback below can finish filling it
        // after the parameter lookup returns.
        final QrBuildBody mQrBuildBody = new QrBuildBody();
        mQrBuildBody.setScene("chr_d");
        mQrBuildBody.setSceneId(SlowSingleBean.getInstance().doctorId);
        mQrBuildBody.setType("1");
        mQrBuildBody.setActionName("1");
        mUserPresenter.parametergetParameterValue("", new com.example.mylibraryslow.http.SubscriberNetWork<Object>() {
            @Override
            public void showErrorInfo(String msg) {

            }

            @Override
            public void showNetResult(Object object) throws JSONException {

                // The org code starts as a fixed value and is replaced when the login's areaCode
                // contains the given code.
                mQrBuildBody.setOrgCode("lyxzjjkdyf");

                if (SlowSingleBean.getInstance().curLoginbean != null && !StringUtils.isBlank(SlowSingleBean.getInstance().curLoginbean.areaCode) && SlowSingleBean.getInstance().curLoginbean.areaCode.contains("130927")) {
                    mQrBuildBody.setOrgCode("np");
                }
                ParametergetParameterValueBean mParametergetParameterValueBean = GsonUtils.getGson().fromJson(GsonUtils.getGson().toJson(object), ParametergetParameterValueBean.class);
                mQrBuildBody.setProdCode("" + mParametergetParameterValueBean.getParameterValue());

                QrBuildBody.SceneJsonBean sceneJsonBean = new QrBuildBody.SceneJsonBean();
                sceneJsonBean.setDoctorId(SlowSingleBean.getInstance().doctorId);
                sceneJsonBean.setPlatform(SlowSingleBean.getInstance().platformCode);
                mQrBuildBody.setSceneJson(sceneJsonBean);


                // Any product code other than this literal goes through qrbuild with the full
                // body, and its qrcode field becomes the QR text and the singleton's rwm. The
                // listed code instead calls generateQrCode with only doctorId and uses the url
                // field, and that branch leaves rwm unchanged.
                if (!mQrBuildBody.getProdCode().equals("zj-sjzjx-p")) {
                    mUserPresenter.qrbuild(new Callback<HttpResult<QrBuildBean>>() {
                        @Override
                        public void onResponse(Call<HttpResult<QrBuildBean>> call, Response<HttpResult<QrBuildBean>> response) {

                            if (response == null || response.body() == null) {
                                return;
                            }
                            if (response.body().getCode().equals("0")) {
                                QrBuildBean mQrBuildBean = response.body().getData();
                                if (mQrBuildBean != null) {
                                    userinfo_erweima = "" + mQrBuildBean.getQrcode();
                                    SlowSingleBean.getInstance().rwm = userinfo_erweima;

                                    // userinfo_erweima is assigned before the message is sent,
                                    // because handler hh reads the field when it draws the bitmap.
                                    hh.sendEmptyMessage(0);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<HttpResult<QrBuildBean>> call, Throwable t) {

                        }
                    }, mQrBuildBody);

                } else {
                    mUserPresenter.generateQrCode(new Callback<HttpResult<Object>>() {
                        @Override
                        public void onResponse(Call<HttpResult<Object>> call, Response<HttpResult<Object>> response) {

                            if (response == null || response.body() == null) {
                                return;
                            }
                            if (response.body().getCode().equals("0")) {
                                // The Object data is parsed with toString rather than a Gson round
                                // trip, so the result depends on the data's string form being JSON
                                // that Gson can read.
                                QrBuildBean mQrBuildBean = GsonUtils.getGson().fromJson(response.body().getData().toString(), QrBuildBean.class);
                                if (mQrBuildBean != null) {
                                    userinfo_erweima = "" + mQrBuildBean.getUrl();
                                    hh.sendEmptyMessage(0);
                                }
                            }

                        }

                        @Override
                        public void onFailure(Call<HttpResult<Object>> call, Throwable t) {

                        }
                    }, SlowSingleBean.getInstance().doctorId);
                }
            }
        });


    }

    @Override
    protected void initListener() {
        // Three of the header's count blocks each open their matching list activity. The fourth
        // block gets its listener further down.
        needsuifangly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Need_Suifang_ListActivity.toActivity(getActivity(), Need_Suifang_ListActivity.class);
            }
        });

        yichangtixingly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WufanganActivity.toActivity(getActivity(), WufanganActivity.class);
            }
        });

        jinriyuyuely.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JinriyuyueActivity.toActivity(getActivity(), JinriyuyueActivity.class);
            }
        });

        // A pull re-issues every request in initData, including the counts, banner, profile, QR
        // code and report list.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }

        });


        foot_adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the child with id right marks that report's status through setHL, which
                // reloads the list on success.
                if (view.getId() == R.id.right) {
                    GetReportListBean.ListBean mListBean = (GetReportListBean.ListBean) adapter.getData().get(position);
                    setHL(mListBean.getId());
                } else {


                    // A blank archive flag or any value other than "1" opens the H5 quick-create
                    // page with phone, authId, ID card number and type "2". For example, null or
                    // "0" goes to the H5 page, while "1" opens the native patient page by
                    // archiveId.
                    if (StringUtils.isBlank(foot_adapter.getData().get(position).getArchiveFlag()) || !foot_adapter.getData().get(position).getArchiveFlag().equals("1")) {


                        Map<String, Object> map = new HashMap<>();
                        map.put("linkPhone", foot_adapter.getData().get(position).getLinkPhone());
                        map.put("authId", foot_adapter.getData().get(position).getAuthId());
                        map.put("idCardNo", foot_adapter.getData().get(position).getIdCardNo());
                        map.put("type", "2");
                        UrlH5Config.toBrowser(getActivity(), "/doctor/quick-create-case", map);
                    } else {
                        Patient_infoActivity.toActivitywithid(getActivity(), foot_adapter.getData().get(position).getArchiveId());
                    }

                }

            }
        });


        tvgengduo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaodaoActivity.toActivity(getActivity(), BaodaoActivity.class);
            }
        });


        home_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatch happens only for entries of type "0" and is chosen by comparing the
                // menu name. Web entries open WebViewActivity with a path resolved by UrlH5Config
                // and type 0. The patient-selection entries pass "0" or "2" as the list type, and
                // the others open their native activities.
                if (((SlowMenu) adapter.getData().get(position)).type.equals("0")) {
                    if (((SlowMenu) adapter.getData().get(position)).menuName.equals("双向转诊")) {
                        TwowayreferralActivity.toActivity(getActivity(), 0);
                    } else if (((SlowMenu) adapter.getData().get(position)).menuName.equals("远程协作")) {
                        TwowayreferralActivity.toActivity(getActivity(), 1);
                    } else if (((SlowMenu) adapter.getData().get(position)).menuName.equals("慢病随访")) {
                        Select_Patient_ListActivity.toActivitywithtype(getActivity(), "0");
                    } else if (((SlowMenu) adapter.getData().get(position)).menuName.equals("健康宣教")) {
                        WebViewActivity.toActivitywithtype(getActivity(), UrlH5Config.getBrowserUrl(getActivity(), "/doctor/health-edu", null), 0);
                    } else if (((SlowMenu) adapter.getData().get(position)).menuName.equals("在线开方")) {
                        Select_Patient_ListActivity.toActivitywithtype(getActivity(), "2");
                    } else if (((SlowMenu) adapter.getData().get(position)).menuName.equals("慢病续方")) {
                        WebViewActivity.toActivitywithtype(getActivity(), UrlH5Config.getBrowserUrl(getActivity(), "/patient/online-continuation?type=2", null), 0);
                    } else if (((SlowMenu) adapter.getData().get(position)).menuName.equals("居民建档")) {
                        WebViewActivity.toActivitywithtype(getActivity(), UrlH5Config.getBrowserUrl(getActivity(), "/doctor/case-form", null), 0);
                    } else if (((SlowMenu) adapter.getData().get(position)).menuName.equals("院内管理")) {
                        WebViewActivity.toActivitywithtype(getActivity(), UrlH5Config.getBrowserUrl(getActivity(), "/doctor/mission-bed", null), 0);
                    } else if (((SlowMenu) adapter.getData().get(position)).menuName.equals("诊断开单")) {
                        //诊断开单不跳转
                    } else if (((SlowMenu) adapter.getData().get(position)).menuName.equals("扫码列表")) {
                        SaomaliebiaoActivity.toActivity(getActivity(), SaomaliebiaoActivity.class);
                    } else if (((SlowMenu) adapter.getData().get(position)).menuName.equals("服务执行")) {
                        WebViewActivity.toActivitywithtype(getActivity(), UrlH5Config.getBrowserUrl(getActivity(), "/doctor/execute-service", null), 0);
                    } else if (((SlowMenu) adapter.getData().get(position)).menuName.equals("就诊筛查")) {
                        JiuzhenshaichaActivity.toActivity(getActivity(), JiuzhenshaichaActivity.class);
                    }
                }
            }
        });

        xufangshenqingly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WeifenjiActivity.toActivity(getActivity(), WeifenjiActivity.class);
            }
        });


        // The saved picture is a bitmap of the popup's erweimaly layout taken from its drawing
        // cache, so it includes whatever that layout currently shows.
        mDoctorerweimaPop.xiazaitupian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bb = loadBitmapFromViewBySystem(mDoctorerweimaPop.erweimaly);
                PreviewImageActivity.saveImageToGallery(getActivity(), bb);
            }
        });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Each call shows the progress dialog and queues another delayed message. It removes none, so
     * several triggers within 250 ms produce several fetches.
     */
    public void Baodaoshuaxindata() {
        showProgressDialog();
        mBaodao.sendEmptyMessageDelayed(0, 250);
    }


    /**
     * Runs on the main thread for every posted Event.Baodaoshuaxin, reloading the report list the
     * same way initData does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Baodaoshuaxin(Event.Baodaoshuaxin event) {
        Baodaoshuaxindata();
    }

    /**
     * Constructed during field initialisation without a Looper argument, so it binds to the looper
     * of the thread that creates the fragment.
     */
    android.os.Handler mBaodao = new android.os.Handler(new android.os.Handler.Callback() {
        @Override
        public boolean handleMessage(android.os.Message msg) {
            try {

                String sb = DataUtils.formatDefaultymd(Calendar.getInstance().getTime());
                sb = DataUtils.formatDefaultymd(Calendar.getInstance().getTime());

                // The report query is made for the current doctorId with the other text filters
                // blank, and the numbers 999 and 1 are passed through as given.
                mBaodaoPresenter.getPCPatientReportList("", "", "", SlowSingleBean.getInstance().doctorId, "", 999,1, new SubscriberNetWork<Object>() {
                    @Override
                    public void showErrorInfo(String msg) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void showNetResult(Object obj) throws JSONException {
                        // The progress dialog is dismissed on error, on success and on a
                        // synchronous exception, so every path that shows it here also closes it.
                        dismissProgressDialog();
                        GetReportListBean mGetReportListBean = GsonUtils.getGson().fromJson(GsonUtils.getGson().toJson(obj), GetReportListBean.class);
                        // setNewData replaces the whole list. An empty result makes the footer
                        // show noDataView.
                        foot_adapter.setNewData(mGetReportListBean.getList());
                    }
                });
            } catch (Exception e) {
                dismissProgressDialog();
            }
            // Returning false reports the message as unhandled, so Handler's own handleMessage
            // also runs, and it does nothing by default.
            return false;
        }
    });

    /**
     * Updates the status of the report with this id, then reloads the list only on success. An
     * error leaves the list as it was.
     */
    private void setHL(String str) {
        mBaodaoPresenter.updateStatus(str, new SubscriberNetWork<Object>() {
            @Override
            public void showErrorInfo(String msg) {

            }

            @Override
            public void showNetResult(Object obj) throws JSONException {
                Baodaoshuaxindata();
            }
        });
    }

    Bitmap qrBitmap;
    /**
     * Encodes the current userinfo_erweima into a 450×450 bitmap and sets it in the popup. On an
     * exception, the trace is printed and the popup keeps its previous image.
     */
    Handler hh = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                qrBitmap = EncodingUtils.Create2DCodeNew(userinfo_erweima, 450, 450);
                mDoctorerweimaPop.iverweima.setImageBitmap(qrBitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    });

    /**
     * Banner page holder. createView makes one ImageView per page, and UpdateUI loads that page's
     * URL into it with Glide. FIT_XY stretches the image to the view's bounds.
     */
    public class BannerNetworkImgLoaderView implements com.bigkoo.convenientbanner.holder.Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // The stored dictValue is resolved to a full address by FileUrlUtil before loading.
            GlideUtils.loadRoundCircleImage(context, FileUrlUtil.getUrl(data), imageView);
        }
    }


}
