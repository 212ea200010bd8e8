/*
 * Shows a paged, filterable list of patient visit records for the list type given in the "type"
 * argument ("0", "1" or "2"), and lets the user change a record's ignore flag. Each filter control
 * writes into fields or views that getdatainfo reads: the date range, department, free text,
 * doctor, diagnosis and three status pickers. Each filter change resets pageIndex to 1 before
 * calling getdatainfo; pull-to-refresh does the same, while load-more increments pageIndex.
 * getdatainfo picks the presenter call by type, then replaces or appends adapter rows based on
 * pageIndex and a page count derived from the server's total. The first load starts from
 * initListener, either directly or after the department list returns, and later resumes reload
 * page 1. A QR popup filled from the logged-in user's details can be opened from a row and can
 * save its image to the gallery.
 */
package com.example.mylibraryslow.main.jiuzhenshaicha;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mylibraryslow.R;
import com.example.mylibraryslow.SlowSingleBean;
import com.example.mylibraryslow.base.BaseFragment;
import com.example.mylibraryslow.base.CommonSearchView;
import com.example.mylibraryslow.base.KeyboardUtils;
import com.example.mylibraryslow.base.ZJJKJZhuluePop;
import com.example.mylibraryslow.browser.UrlH5Config;
import com.example.mylibraryslow.http.GsonUtils;
import com.example.mylibraryslow.http.SubscriberNetWork;
import com.example.mylibraryslow.main.DoctorerweimaPop;
import com.example.mylibraryslow.main.EncodingUtils;
import com.example.mylibraryslow.main.Slow_PatientPresenter;
import com.example.mylibraryslow.main.chat.PreviewImageActivity;
import com.example.mylibraryslow.main.chat.ToastCenterUtils;
import com.example.mylibraryslow.main.patientinfo.Patient_infoActivity;
import com.example.mylibraryslow.main.task.DateUtils;
import com.example.mylibraryslow.modlebean.GetHospitalDeptListBean;
import com.github.lazylibrary.util.StringUtils;
import com.github.lazylibrary.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class Jiuzhenshaicha_Fragment extends BaseFragment {
    /**
     * Passes the list type through the fragment arguments so init can read it back as curtype. The
     * code handles "0", "1" and "2"; any other value takes the last request branch in getdatainfo
     * but leaves the views unchanged in initView.
     */
    public static Jiuzhenshaicha_Fragment newInstance(String type) {
        Jiuzhenshaicha_Fragment fragment = new Jiuzhenshaicha_Fragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    RecyclerView renwu_daiban_RecyclerView;

    /**
     * Shown only for type "0"; tapping it opens ChuyuanhuanzheActivity.
     */
    TextView chuyuanhuanzheTv;
    /**
     * The date views hold the range as formatted text. getdatainfo sends this text as is and both
     * pickers compare against it, so the text, not the pickers, defines the range.
     */
    TextView startdate;
    TextView enddate;
    CommonSearchView search_view;
    /**
     * Doctor search field; initListener prefills it with the logged-in user name, and getdatainfo
     * rereads it on every request.
     */
    CommonSearchView search_view_ys;
    /**
     * Free-text department search, shown by showType only when the department picker row sel_keshi
     * is hidden.
     */
    CommonSearchView search_view_keshi;
    TextView keshi_name;
    AutoLinearLayout timely;
    AutoLinearLayout sel_keshi;


    /**
     * Collapsible panel holding the three status filter pickers; tapping jzsc_sx toggles it.
     */
    AutoLinearLayout jzsc_zt;
    AutoRelativeLayout jzsc_sx;
    SmartRefreshLayout mSmartRefreshLayout;
    TextView jzsc_sx_tv1;
    TextView jzsc_sx_tv2;
    TextView jzsc_sx_tv3;
    /**
     * Diagnosis search, visible only for type "2", though getdatainfo sends its text for every
     * type.
     */
    CommonSearchView search_view_zd;
    /**
     * Status filter pickers; each maps its chosen row into sx_sm, sx_bd or sx_fa.
     */
    OptionsPickerView pvOptions_sx_1;
    OptionsPickerView pvOptions_sx_2;
    OptionsPickerView pvOptions_sx_3;

    Slow_JZSC_Adapter slow_jzsc_adapter;
    Slow_PatientPresenter mSlowPatientPresenter;
    /**
     * Issues the network calls of this screen: both list queries, the department list and the
     * ignore-flag change.
     */
    JiuzhenshaichaPresenter mJiuzhenshaichaPresenter;

    TimePickerView pvTimestart;//开始日期选择
    TimePickerView pvTimeend;//结束日期选择
    /**
     * Department picker, built only after getHospitalDeptList succeeds, so it is null until then;
     * keshi_name's click listener is attached in the same callback.
     */
    OptionsPickerView pvOptions;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_jiuzhenshaicha, container, false);
        renwu_daiban_RecyclerView = v.findViewById(R.id.renwu_daiban_RecyclerView);
        chuyuanhuanzheTv = v.findViewById(R.id.chuyuanhuanzheTv);
        startdate = v.findViewById(R.id.startdate);
        enddate = v.findViewById(R.id.enddate);

        search_view = v.findViewById(R.id.search_view);
        search_view_ys = v.findViewById(R.id.search_view_ys);
        search_view_keshi = v.findViewById(R.id.search_view_keshi);
        keshi_name = v.findViewById(R.id.keshi_name);
        timely = v.findViewById(R.id.timely);
        sel_keshi = v.findViewById(R.id.sel_keshi);
        jzsc_zt = v.findViewById(R.id.jzsc_zt);

        jzsc_sx = v.findViewById(R.id.jzsc_sx);
        mSmartRefreshLayout = v.findViewById(R.id.refresh_layout);
        jzsc_sx_tv1 = v.findViewById(R.id.jzsc_sx_tv1);
        jzsc_sx_tv2 = v.findViewById(R.id.jzsc_sx_tv2);
        jzsc_sx_tv3 = v.findViewById(R.id.jzsc_sx_tv3);
        search_view_zd = v.findViewById(R.id.search_view_zd);
        // The QR popup is created together with the view and filled from the login singleton, so
        // SlowSingleBean's mFindappBody and curLoginbean must already be populated when this view
        // is created.
        mDoctorerweimaPop=new DoctorerweimaPop(getActivity());
        mDoctorerweimaPop.name.setText(SlowSingleBean.getInstance().mFindappBody.getName());
        mDoctorerweimaPop.zhiwei.setText(SlowSingleBean.getInstance().mFindappBody.getUserIdentityTypeName());
        mDoctorerweimaPop.keshi.setText(SlowSingleBean.getInstance().curLoginbean.deptName);
        mDoctorerweimaPop.dizhi.setText(SlowSingleBean.getInstance().mFindappBody.getOrgName());
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initCreate();
    }

    @Override
    protected void init() {

        // curtype controls the visible controls, the default date range, which request getdatainfo
        // sends and the first argument HuLue passes.
        curtype = getArguments().getString("type");

        mJiuzhenshaichaPresenter = new JiuzhenshaichaPresenter();
        mSlowPatientPresenter = new Slow_PatientPresenter();

        // The adapter starts with no rows and receives data only through getdatainfo's callbacks;
        // its second argument gives it the list type.
        slow_jzsc_adapter = new Slow_JZSC_Adapter(null, curtype);
        slow_jzsc_adapter.setEmptyView(noDataView);
        LinearLayoutManager renwu_daiban_RecyclerViewManager = new LinearLayoutManager(getActivity());
        renwu_daiban_RecyclerViewManager.setOrientation(LinearLayoutManager.VERTICAL);
        renwu_daiban_RecyclerView.setLayoutManager(renwu_daiban_RecyclerViewManager);
        renwu_daiban_RecyclerView.setAdapter(slow_jzsc_adapter);

    }

    @Override
    protected void initView() {

        // Only type "0" shows chuyuanhuanzheTv and only type "2" shows the diagnosis search; the
        // date row is visible for all three. This reads curtype, which init sets from the
        // arguments and which otherwise holds "0".
        if (curtype.equals("0")) {
            chuyuanhuanzheTv.setVisibility(View.VISIBLE);
            timely.setVisibility(View.VISIBLE);
            search_view_zd.setVisibility(View.GONE);

        } else if (curtype.equals("1")) {
            chuyuanhuanzheTv.setVisibility(View.GONE);
            timely.setVisibility(View.VISIBLE);
            search_view_zd.setVisibility(View.GONE);

        } else if (curtype.equals("2")) {
            chuyuanhuanzheTv.setVisibility(View.GONE);
            timely.setVisibility(View.VISIBLE);
            search_view_zd.setVisibility(View.VISIBLE);

        }

        // On selection, the picker writes the on-screen date text, stores the chosen date so it
        // reopens there, and reloads from page 1. A refused range leaves the old text in place.
        pvTimestart = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The end date shown on screen is the bound. Choosing a start date after it is
                // refused and no request is sent.
                if (DateUtils.formatDefaultymd(date).compareTo(enddate.getText().toString().trim()) > 0) {
                    ToastCenterUtils.toastCentershow(getActivity(), "开始日期不能大于结束日期");
                    dismissProgressDialog();
                    return;
                }
                // startdate text is what getdatainfo sends, so it has to be written before the
                // request below.
                startdate.setText(DateUtils.formatDefaultymd(date));
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                pvTimestart.setDate(calendar);
                pageIndex = 1;
                getdatainfo();
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();

        // Each of the three known types opens with a range from seven days ago to today; for
        // example, if today is the 15th, the start is the 8th. The same calendar is reused below
        // to write the startdate text, so any other type starts at today.
        Calendar calendar = Calendar.getInstance();
        if (curtype.equals("1")) {
            calendar.add(Calendar.DAY_OF_MONTH, -7);
        } else if (curtype.equals("2")) {
            calendar.add(Calendar.DAY_OF_MONTH, -7);
        } else if (curtype.equals("0")) {
            calendar.add(Calendar.DAY_OF_MONTH, -7);
        }
        pvTimestart.setDate(calendar);

        pvTimeend = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // This is the mirror check of the start picker, comparing against the start date
                // shown on screen.
                if (startdate.getText().toString().trim().compareTo(DateUtils.formatDefaultymd(date)) > 0) {
                    ToastCenterUtils.toastCentershow(getActivity(), "开始日期不能大于结束日期");
                    dismissProgressDialog();
                    return;
                }
                // As with the start picker, the text is written first because getdatainfo reads
                // the view rather than the picker.
                enddate.setText(DateUtils.formatDefaultymd(date));

                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                pvTimeend.setDate(calendar);
                pageIndex = 1;
                getdatainfo();

            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();

        pvTimeend.setDate(Calendar.getInstance());


        // The request uses the displayed text, not the pickers, so both date views need their
        // initial text here for the first load.
        startdate.setText(DateUtils.formatDefaultymd(calendar.getTime()));
        enddate.setText(DateUtils.formatDefaultymd(Calendar.getInstance().getTime()));


        /**
         * 筛选1
         *
         */
        final List listsx1 = new ArrayList<>();
        listsx1.add("全部");
        listsx1.add("未实名");
        listsx1.add("已实名");
        pvOptions_sx_1 = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                jzsc_sx_tv1.setText((String) listsx1.get(options1));
                // Row index maps to the request value as 0 to "" (no filter), 1 to "0" and 2 to
                // "1"; for example, choosing the third row sets sx_sm to "1".
                if (options1 == 0) {
                    sx_sm = "";
                } else {
                    sx_sm = (options1 - 1) + "";
                }
                // A new filter always restarts paging from the first page.
                pageIndex = 1;
                getdatainfo();
            }

        })
                .build();
        pvOptions_sx_1.setPicker(listsx1);

        /**
         * 筛选2
         *
         */
        final List listsx2 = new ArrayList<>();
        listsx2.add("全部");
        listsx2.add("未报道");
        listsx2.add("已报道");
        pvOptions_sx_2 = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                jzsc_sx_tv2.setText((String) listsx2.get(options1));
                // Same mapping as the first filter: row 0 clears sx_bd, and rows 1 and 2 send "0"
                // and "1".
                if (options1 == 0) {
                    sx_bd = "";
                } else {
                    sx_bd = (options1 - 1) + "";
                }
                pageIndex = 1;
                getdatainfo();
            }

        })
                .build();
        pvOptions_sx_2.setPicker(listsx2);

        /**
         * 筛选3
         *
         */
        final List listsx3 = new ArrayList<>();
        listsx3.add("全部");
        listsx3.add("无方案");
        listsx3.add("有方案");
        pvOptions_sx_3 = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                jzsc_sx_tv3.setText((String) listsx3.get(options1));
                // Same mapping again for sx_fa: row 0 clears it, and rows 1 and 2 send "0" and
                // "1".
                if (options1 == 0) {
                    sx_fa = "";
                } else {
                    sx_fa = (options1 - 1) + "";
                }
                pageIndex = 1;
                getdatainfo();
            }

        })
                .build();
        pvOptions_sx_3.setPicker(listsx3);


    }

    /**
     * Chooses between the department picker row and the free-text department search. The picker
     * row is used only when the login has limitDeptAuthority and getDeptList found at least one
     * department (httptrue). Otherwise the text field is shown without its search icons and wired
     * to search on confirm or clear.
     */
    public void showType() {
        if (SlowSingleBean.getInstance().curLoginbean.limitDeptAuthority && httptrue) {
            sel_keshi.setVisibility(View.VISIBLE);
            search_view_keshi.setVisibility(View.GONE);
        } else {
            sel_keshi.setVisibility(View.GONE);
            search_view_keshi.setVisibility(View.VISIBLE);
            search_view_keshi.iv_search.setVisibility(View.GONE);
            search_view_keshi.iv_search2.setVisibility(View.GONE);

            // While the department field has focus the main search box is hidden to make room. On
            // losing focus the box returns, and the hint comes back only if the field is blank.
            search_view_keshi.getEtSearch().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        search_view.setVisibility(View.GONE);
                    } else {
                        search_view.setVisibility(View.VISIBLE);
                    }
                    if (hasFocus) {
                        search_view_keshi.getLlHint().setVisibility(View.GONE);
                        search_view_keshi.getRlSearch().setVisibility(View.VISIBLE);
                    } else {
                        if (StringUtils.isBlank(String.valueOf(search_view_keshi.getEtSearch().getText()))) {
                            search_view_keshi.getLlHint().setVisibility(View.VISIBLE);
                            search_view_keshi.getRlSearch().setVisibility(View.GONE);
                        }
                    }
                }
            });


            search_view_keshi.setCleanViewListener(new CommonSearchView.CleanViewListener() {
                @Override
                public void cleanSearch() {
                    KeyboardUtils.hideSoftKeyboard(getActivity(),
                            search_view);
                    search_view_keshi.clearFocus();
                    // searchtextkeshi takes whatever text is left after clearing and is sent as
                    // the department name filter.
                    searchtextkeshi = search_view_keshi.getEtSearch().getText().toString().trim();
                    if (StringUtils.isBlank(String.valueOf(search_view_keshi.getEtSearch().getText()))) {
                        search_view_keshi.getLlHint().setVisibility(View.VISIBLE);
                        search_view_keshi.getRlSearch().setVisibility(View.GONE);
                    }

                    pageIndex = 1;
                    getdatainfo();
                }
            });
            search_view_keshi.setSearchViewListener(new CommonSearchView.ISearchViewListener() {
                @Override
                public void confirmSearch(CharSequence query) {
                    KeyboardUtils.hideSoftKeyboard(getActivity(), search_view);
                    search_view_keshi.clearFocus();
                    searchtextkeshi = search_view_keshi.getEtSearch().getText().toString().trim();
                    pageIndex = 1;
                    getdatainfo();
                }
            });
        }
    }

    /**
     * Paging state: pageIndex is the 1-based page being requested, page is the total page count
     * from the last successful response, and PageSize is the number of rows per request.
     */
    int pageIndex = 1;
    int page = 0;
    public final static int PageSize = 20;
    /**
     * Filter values sent with every request; the sx_ fields hold "" for no filter, or "0" or "1"
     * from the status pickers.
     */
    String curtype = "0";
    String searchtext;
    String sx_sm = "";
    String sx_fa = "";
    String sx_bd = "";

    String paadmAdmitDocDesc = "";
    String outPadDiagDesc = "";
    /**
     * searchtextkeshi is the typed department name and searchtextkeshiCode the picked department
     * code. Both are sent with each request and stay unset until a search or getDeptList assigns
     * them.
     */
    String searchtextkeshi;
    String searchtextkeshiCode;
    /**
     * Copied from the date views at the start of each request.
     */
    String timestart;
    String timeend;

    /**
     * Sends one list request built from the current filters and pageIndex, then applies the
     * response to the adapter and the refresh layout. The diagnosis, doctor and date values are
     * reread from their views each time; the other filters come from fields set by the listeners.
     * Type "0" calls findInHospitalPatientInfoList with "0" as its first argument, type "1" calls
     * findClinicPatientInfoList, and any other type calls findInHospitalPatientInfoList with "1".
     */
    public void getdatainfo() {
        outPadDiagDesc = search_view_zd.getEtSearch().getText().toString().trim();
        paadmAdmitDocDesc = search_view_ys.getEtSearch().getText().toString().trim();
        timestart = startdate.getText().toString().trim();
        timeend = enddate.getText().toString().trim();
        showProgressDialog();
        if (curtype.equals("0")) {
            mJiuzhenshaichaPresenter.findInHospitalPatientInfoList(new SubscriberNetWork<Object>() {
                @Override
                public void showNetResult(Object data) throws JSONException {
                    dismissProgressDialog();
                    JiuZhenSaiCaiBean temp1 = GsonUtils.getGson().fromJson(GsonUtils.getGson().toJson(data), JiuZhenSaiCaiBean.class);
                    // The page count is the total rounded up: a count of 45 gives 45 / 20 = 2.25,
                    // so 3 pages; a count of 0 gives 0 pages.
                    page = (int) Math.ceil(temp1.getCount() * 1.0 / PageSize);
                    // Page 1 replaces all rows. Later pages append only while within the page
                    // count, so a load-more past the last page adds nothing.
                    if (1 == pageIndex) {
                        slow_jzsc_adapter.setNewData(temp1.getList());
                    } else if (pageIndex <= page) {
                        slow_jzsc_adapter.addData(temp1.getList());
                    }
                    slow_jzsc_adapter.notifyDataSetChanged();
                    // Load-more turns off once the current page reaches the last. With a count of
                    // 0, page is 0 and 1 >= 0, so it is disabled.
                    if (pageIndex >= page) {
                        mSmartRefreshLayout.setEnableLoadMore(false);
                    } else {
                        mSmartRefreshLayout.setEnableLoadMore(true);
                    }
                    // Both indicators are closed because the same callback serves pull-to-refresh
                    // and load-more.
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                }

                @Override
                public void showErrorInfo(String errorMsg) {
                    // Undoes the increment made by onLoadMore so the next load-more asks for the
                    // same page again; page 1 is never decremented.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    dismissProgressDialog();
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                }
            }, "0", timestart, timeend, searchtextkeshiCode, searchtextkeshi, searchtext, sx_sm, sx_bd, sx_fa, paadmAdmitDocDesc, outPadDiagDesc, pageIndex, PageSize);
        } else if (curtype.equals("1")) {
            mJiuzhenshaichaPresenter.findClinicPatientInfoList(new SubscriberNetWork<Object>() {
                @Override
                public void showNetResult(Object data) throws JSONException {
                    // This branch closes the refresh and load-more indicators before parsing the
                    // response instead of after.
                    dismissProgressDialog();
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                    JiuZhenSaiCaiBean temp1 = GsonUtils.getGson().fromJson(GsonUtils.getGson().toJson(data), JiuZhenSaiCaiBean.class);
                    page = (int) Math.ceil(temp1.getCount() * 1.0 / PageSize);
                    if (1 == pageIndex) {
                        slow_jzsc_adapter.setNewData(temp1.getList());
                    } else if (pageIndex <= page) {
                        slow_jzsc_adapter.addData(temp1.getList());
                    }
                    if (pageIndex >= page) {
                        mSmartRefreshLayout.setEnableLoadMore(false);
                    } else {
                        mSmartRefreshLayout.setEnableLoadMore(true);
                    }
                }

                @Override
                public void showErrorInfo(String errorMsg) {
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    dismissProgressDialog();
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                }
            }, timestart, timeend, searchtextkeshiCode, searchtextkeshi, searchtext, sx_sm, sx_bd, sx_fa, paadmAdmitDocDesc, outPadDiagDesc, pageIndex, PageSize);
        } else {
            // Every type other than "0" and "1" lands here and sends "1" as the first argument of
            // the in-hospital query.
            mJiuzhenshaichaPresenter.findInHospitalPatientInfoList(new SubscriberNetWork<Object>() {
                @Override
                public void showNetResult(Object data) throws JSONException {
                    dismissProgressDialog();
                    JiuZhenSaiCaiBean temp1 = GsonUtils.getGson().fromJson(GsonUtils.getGson().toJson(data), JiuZhenSaiCaiBean.class);
                    page = (int) Math.ceil(temp1.getCount() * 1.0 / PageSize);
                    if (1 == pageIndex) {
                        slow_jzsc_adapter.setNewData(temp1.getList());
                    } else if (pageIndex <= page) {
                        slow_jzsc_adapter.addData(temp1.getList());
                    }
                    if (pageIndex >= page) {
                        mSmartRefreshLayout.setEnableLoadMore(false);
                    } else {
                        mSmartRefreshLayout.setEnableLoadMore(true);
                    }
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                }

                @Override
                public void showErrorInfo(String errorMsg) {
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    dismissProgressDialog();
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                }
            }, "1", timestart, timeend, searchtextkeshiCode, searchtextkeshi, searchtext, sx_sm, sx_bd, sx_fa, paadmAdmitDocDesc, outPadDiagDesc, pageIndex, PageSize);
        }

    }


    @Override
    protected void initData() {
        // Posts a message whose handler draws the QR code into the popup created with the view.
        handler.sendEmptyMessage(0);
        // The download button captures the popup's erweimaly view as a bitmap and saves it to the
        // gallery.
        mDoctorerweimaPop.xiazaitupian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreviewImageActivity.saveImageToGallery(getActivity(), loadBitmapFromViewBySystem(mDoctorerweimaPop.erweimaly));

            }
        });

    }

    /**
     * Renders SlowSingleBean's rwm value as a 450 by 450 QR bitmap into the popup. Any exception
     * is printed and leaves the image unchanged. Returning false passes the message on to the
     * Handler's own handleMessage, which this anonymous Handler does not override.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                qrBitmap = EncodingUtils.Create2DCodeNew(SlowSingleBean.getInstance().rwm, 450, 450);
                mDoctorerweimaPop.iverweima.setImageBitmap(qrBitmap);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    });
    Bitmap qrBitmap;
    DoctorerweimaPop mDoctorerweimaPop;

    /**
     * Returns the view's drawing cache after enabling and building it, or null when the view is
     * null.
     */
    public static Bitmap loadBitmapFromViewBySystem(View v) {
        if (v == null) {
            return null;
        }
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        return v.getDrawingCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped because initListener already starts the initial load. Later
        // resumes, such as coming back from another screen, reload from page 1.
        if (isfirst) {
            isfirst = false;
        } else {
            pageIndex = 1;
            getdatainfo();
        }
    }

    /**
     * Set only by getDeptList: true when the department list came back non-empty. showType reads
     * it to choose the department picker over text search.
     */
    boolean httptrue = false;

    /**
     * Loads the department list, builds the department picker, preselects the first entry, then
     * calls showType and starts a page-1 load. The error path also ends with showType and a load,
     * so a failed department request still shows the list. In that case httptrue stays as it was,
     * false on first use, and showType falls back to text search.
     */
    public void getDeptList() {
        mJiuzhenshaichaPresenter.getHospitalDeptList(new SubscriberNetWork<Object>() {
            @Override
            public void showNetResult(Object data) throws JSONException {
                mlist = new ArrayList<>();
                final List<GetHospitalDeptListBean> keshilist = GsonUtils.getGson().fromJson(GsonUtils.getGson().toJson(data), new TypeToken<List<GetHospitalDeptListBean>>() {
                }.getType());
                if (keshilist != null && keshilist.size() > 0) {
                    for (int i = 0; i < keshilist.size(); i++) {
                        // The + "" turns a null department name into the text "null" in the
                        // picker.
                        mlist.add(keshilist.get(i).getDeptName() + "");
                    }
                }
                pvOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // The picker row index can index keshilist directly because mlist was
                        // built from it in the same order.
                        keshi_name.setText(keshilist.get(options1).getDeptName());
                        searchtextkeshiCode = keshilist.get(options1).getDeptCode();
                        pageIndex = 1;
                        getdatainfo();
                    }

                }).setTitleText("科室选择").build();
                pvOptions.setPicker(mlist);
                keshi_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pvOptions.show();
                    }
                });
                // With departments, the first becomes the default filter; with none, the
                // department filters are cleared and showType falls back to text search.
                if (keshilist != null && keshilist.size() > 0) {
                    searchtextkeshiCode = keshilist.get(0).getDeptCode();
                    keshi_name.setText(keshilist.get(0).getDeptName());
                    httptrue = true;
                } else {
                    searchtextkeshi = "";
                    searchtextkeshiCode = "";
                    keshi_name.setText("");
                    httptrue = false;
                }
                showType();
                pageIndex = 1;
                getdatainfo();
            }

            @Override
            public void showErrorInfo(String errorMsg) {
                showType();
                pageIndex = 1;
                getdatainfo();
            }
        });
    }

    List<String> mlist;
    boolean isfirst = true;//第一次onResume不刷新
    @Override
    protected void initListener() {
        chuyuanhuanzheTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens ChuyuanhuanzheActivity, which is reachable only from type "0", where this
                // view is shown.
                ChuyuanhuanzheActivity.toActivity(getActivity(), ChuyuanhuanzheActivity.class);
            }
        });


        startdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reopening the picker starts at the date currently shown. If the text fails to
                // parse, the error is printed and the picker keeps its last stored date.
                Date date = null;
                try {
                    date = DateUtils.stringToDate1(startdate.getText().toString().trim());
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    pvTimestart.setDate(calendar);

                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                pvTimestart.show();

            }
        });
        enddate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Date date = null;
                try {
                    date = DateUtils.stringToDate1(enddate.getText().toString().trim());
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    pvTimeend.setDate(calendar);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                pvTimeend.show();
            }
        });
        // Clearing the main search reloads page 1 with whatever text is left, then restores the
        // hint when the box is blank.
        search_view.setCleanViewListener(new CommonSearchView.CleanViewListener() {
            @Override
            public void cleanSearch() {
                KeyboardUtils.hideSoftKeyboard(getActivity(),
                        search_view);
                search_view.clearFocus();
                searchtext = search_view.getEtSearch().getText().toString().trim();
                pageIndex = 1;
                getdatainfo();
                if (StringUtils.isBlank(String.valueOf(search_view.getEtSearch().getText()))) {
                    search_view.getLlHint().setVisibility(View.VISIBLE);
                    search_view.getRlSearch().setVisibility(View.GONE);
                }
            }
        });
        search_view.setSearchViewListener(new CommonSearchView.ISearchViewListener() {
            @Override
            public void confirmSearch(CharSequence query) {
                KeyboardUtils.hideSoftKeyboard(getActivity(), search_view);
                search_view.clearFocus();
                searchtext = search_view.getEtSearch().getText().toString().trim();
                pageIndex = 1;
                getdatainfo();
            }
        });


        // The doctor filter starts as the logged-in user's name, with the cursor at its end and
        // the hint hidden. Since getdatainfo reads this view, requests stay limited to that name
        // until the user edits it.
        search_view_ys.getEtSearch().setText(SlowSingleBean.getInstance().curLoginbean.userName);
        search_view_ys.getEtSearch().setSelection(SlowSingleBean.getInstance().curLoginbean.userName.length());
        search_view_ys.getLlHint().setVisibility(View.GONE);
        search_view_ys.getRlSearch().setVisibility(View.VISIBLE);
        KeyboardUtils.hideSoftKeyboard(getActivity(), search_view_ys);

        paadmAdmitDocDesc = search_view_ys.getEtSearch().getText().toString().trim();
        search_view_ys.setSearchViewListener(new CommonSearchView.ISearchViewListener() {
            @Override
            public void confirmSearch(CharSequence query) {
                KeyboardUtils.hideSoftKeyboard(getActivity(), search_view_ys);
                search_view_ys.clearFocus();
                paadmAdmitDocDesc = search_view_ys.getEtSearch().getText().toString().trim();
                pageIndex = 1;
                getdatainfo();
            }
        });


        // Pull-to-refresh always starts over from page 1, so the response replaces the rows.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 1;
                getdatainfo();

            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // pageIndex is advanced before the request; showErrorInfo steps it back if the
                // request fails.
                pageIndex++;
                getdatainfo();

            }
        });

        // Branch order matters here. The right button changes the ignore flag for any row, even
        // one without an archiveId. After that check, rows without an archiveId and clicks on
        // jzsc_jd do nothing, so the remaining branches always have an archiveId to use.
        slow_jzsc_adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.right) {
                    // A row whose ignoreFlag is "0" gets the type-1 popup, which sends "1" or "2"
                    // depending on the sw_im tag. Any other flag gets the type-2 popup, which
                    // sends "0".
                    if (slow_jzsc_adapter.getData().get(position).getIgnoreFlag().equals("0")) {
                        ZJJKJZhuluePop zjjkj2 = new ZJJKJZhuluePop(getActivity());
                        zjjkj2.setType(1);
                        zjjkj2.showPopupWindow();
                        zjjkj2.queding.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                String name;
                                if (zjjkj2.sw_im.getTag().toString().equals("1")) {

                                    name = "1";
                                } else {
                                    name = "2";
                                }
                                HuLue(slow_jzsc_adapter.getData().get(position).getId(), name);
                                zjjkj2.dismiss();
                            }
                        });

                    } else {
                        ZJJKJZhuluePop zjjkj2 = new ZJJKJZhuluePop(getActivity());
                        zjjkj2.setType(2);
                        zjjkj2.showPopupWindow();
                        zjjkj2.queding.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                HuLue(slow_jzsc_adapter.getData().get(position).getId(), "0");
                                zjjkj2.dismiss();
                            }
                        });
                    }
                } else if (StringUtils.isBlank(slow_jzsc_adapter.getData().get(position).getArchiveId()) || view.getId() == R.id.jzsc_jd) {
                    // 无档案或点击就诊项时不处理
                } else if (view.getId() == R.id.jzsc_smbd) {
                    // Shows the QR popup built with the view; it is the same popup for every row.
                    mDoctorerweimaPop.showPopupWindow();
                } else if (view.getId() == R.id.jzsc_xzfa) {
                    // Opens the H5 page doctor/add-manage-quick with the row's archive id, record
                    // id and encounter type code as parameters.
                    Map<String, Object> map = new HashMap<>();
                    map.put("archiveId", slow_jzsc_adapter.getData().get(position).getArchiveId());
                    map.put("id", slow_jzsc_adapter.getData().get(position).getId());
                    map.put("paadmEncounterTypeCode", slow_jzsc_adapter.getData().get(position).getPaadmEncounterTypeCode());
                    UrlH5Config.toBrowser(getActivity(), "doctor/add-manage-quick", map);
                } else {
                    // Any other child click opens the patient info screen for the row's archiveId.
                    Patient_infoActivity.toActivitywithid(getActivity(), slow_jzsc_adapter.getData().get(position).getArchiveId());
                }
            }
        });

        // Toggles the status filter panel between shown and hidden.
        jzsc_sx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jzsc_zt.getVisibility() == View.GONE) {
                    jzsc_zt.setVisibility(View.VISIBLE);
                } else {
                    jzsc_zt.setVisibility(View.GONE);
                }
            }
        });

        jzsc_sx_tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvOptions_sx_1.show();
            }
        });

        jzsc_sx_tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvOptions_sx_2.show();
            }
        });

        jzsc_sx_tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvOptions_sx_3.show();
            }
        });

        // Same pattern as the main search: clearing reloads page 1 with the remaining diagnosis
        // text, then restores the hint if the box is blank.
        search_view_zd.setCleanViewListener(new CommonSearchView.CleanViewListener() {
            @Override
            public void cleanSearch() {
                KeyboardUtils.hideSoftKeyboard(getActivity(),
                        search_view_zd);
                search_view_zd.clearFocus();
                outPadDiagDesc = search_view_zd.getEtSearch().getText().toString().trim();
                pageIndex = 1;
                getdatainfo();
                if (StringUtils.isBlank(String.valueOf(search_view_zd.getEtSearch().getText()))) {
                    search_view_zd.getLlHint().setVisibility(View.VISIBLE);
                    search_view_zd.getRlSearch().setVisibility(View.GONE);
                }
            }
        });
        search_view_zd.setSearchViewListener(new CommonSearchView.ISearchViewListener() {
            @Override
            public void confirmSearch(CharSequence query) {
                KeyboardUtils.hideSoftKeyboard(getActivity(), search_view);
                search_view_zd.clearFocus();
                outPadDiagDesc = search_view_zd.getEtSearch().getText().toString().trim();
                pageIndex = 1;
                getdatainfo();
            }
        });



        // Initial load: with department restriction, the load waits for getDeptList, whose success
        // and error callbacks both call showType and load once. Without restriction both steps
        // happen here. Either path sends exactly one first request.
        if(SlowSingleBean.getInstance().curLoginbean.limitDeptAuthority) {
            getDeptList();
        }else{
            showType();
            pageIndex = 1;
            getdatainfo();
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Sends an ignore-flag change for one record. name is "1" for type "1" and "2" for all others;
     * flag is the value chosen in the popup ("0", "1" or "2"). Success reloads page 1 so the rows
     * are fetched again, and failure shows the server's message as a toast.
     */
    private void HuLue(String id, String flag) {
        showProgressDialog();
        String name;
        if (curtype.equals("1")) {

            name = "1";
        } else {
            name = "2";
        }
        mJiuzhenshaichaPresenter.modifyPatientIgnoreFlag(new SubscriberNetWork<Object>() {
            @Override
            public void showErrorInfo(String errorMsg) {
                dismissProgressDialog();
                ToastUtils.showToast(getContext(), errorMsg);
            }

            @Override
            public void showNetResult(Object data) throws JSONException {
                dismissProgressDialog();
                pageIndex = 1;
                getdatainfo();
            }
        }, name, id, flag);

    }

}
