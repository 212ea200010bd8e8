/*
 * Shows a paged list of patient reports for the current doctor, filtered by the search box and a
 * date-range picker, and lets the doctor tag archived patients in bulk. Every reload goes through
 * getReportListData, which reads pageIndex, the picked range text and the search text, then
 * replaces or appends adapter rows and turns load-more on or off. A tagging mode, switched by
 * setBiaoQian, shows a selection bar; row taps then toggle each row's BQ flag, and the quanxian
 * flag drives the select-all icon. The label popup lists labels fetched by getBiaoQiana into
 * mlistBQ, and its confirm button sends the chosen label codes for every selected archived row,
 * then reloads labels and list. Status updates post a refresh event that this fragment receives
 * itself.
 */
package com.example.mylibraryslow.main.baodao;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mylibraryslow.R;
import com.example.mylibraryslow.SlowSingleBean;
import com.example.mylibraryslow.base.BaseFragment;
import com.example.mylibraryslow.base.CommonSearchViewSlowWhite;
import com.example.mylibraryslow.base.DataUtils;
import com.example.mylibraryslow.base.KeyboardUtils;
import com.example.mylibraryslow.base.ZJJKslowListPop;
import com.example.mylibraryslow.browser.Event;
import com.example.mylibraryslow.browser.UrlH5Config;
import com.example.mylibraryslow.http.GsonUtils;
import com.example.mylibraryslow.http.SubscriberNetWork;
import com.example.mylibraryslow.main.patientinfo.Patient_infoActivity;
import com.example.mylibraryslow.main.patientinfo.Pop_slow_biaoqian_Adapter;
import com.example.mylibraryslow.main.patientinfo.SlowZjjk_bianqianBean;
import com.example.mylibraryslow.modlebean.BatchEditLabelBody;
import com.example.mylibraryslow.modlebean.GetReportListBean;
import com.github.lazylibrary.util.StringUtils;
import com.github.lazylibrary.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * 报道
 */
public class BaodaoFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Rows per request; also the divisor used to turn the server's total count into a page count.
     */
    public static final int PageSize = 20;//一页加载20条


    SmartRefreshLayout mSmartRefreshLayout;
    RecyclerView mRecyclerView;
    TextView mSelectTimetv;
    CommonSearchViewSlowWhite mCommonSearchViewSlowWhite;
    AutoRelativeLayout IS_biaoqian;
    private TextView Add_BQ;
    private ImageView isBQ;
    AutoLinearLayout isbq_quanxian;

    ZJJKslowListPop mZJJKslowListPop;

    BaodaoPresenter mBaodaoPresenter;
    /**
     * 选择时间的数据
     */
    OptionsPickerView pvOptions;// 自定义时间 选择器
    /**
     * Range labels for the picker; getReportListData compares the shown text against these exact
     * strings, so changing one changes which dates are sent.
     */
    List<String> mlist;

    Slow_Baodao_Adapter mSlow_Baodao_Adapter;

    /**
     * 1-based page to request next: reset to 1 by every refresh-type action, raised by load-more
     * and lowered again when a load-more fails.
     */
    int pageIndex = 1;
    /**
     * Total page count worked out from the last successful response.
     */
    int page = 0;
    /**
     * Before IS_quanxuan runs, true means "some row is unselected"; IS_quanxuan then flips it, so
     * afterwards true means the select-all icon shows selected.
     */
    private boolean quanxian;

    /**
     * Labels from the last getBiaoQiana call; each item's isselect flag marks a label picked in
     * the popup, and the whole list is replaced on every fetch.
     */
    List<SlowZjjk_bianqianBean> mlistBQ = new ArrayList<>();


    /**
     * Attaches an empty argument bundle, so getArguments in getReportListData returns a bundle
     * rather than null.
     */
    public static BaodaoFragment newInstance() {
        BaodaoFragment fragment = new BaodaoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_baodao_slow, container, false);
        mSmartRefreshLayout = view.findViewById(R.id.refresh_layout);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mSelectTimetv = view.findViewById(R.id.select_time_tv);
        mCommonSearchViewSlowWhite = view.findViewById(R.id.search_view);
        IS_biaoqian = view.findViewById(R.id.BQXZ);
        isbq_quanxian = view.findViewById(R.id.isbq_quanxian);
        isBQ = view.findViewById(R.id.isBQ);
        Add_BQ = view.findViewById(R.id.Add_BQ);
        // Created here, before initListener runs, because initListener wires the popup's confirm
        // button.
        mZJJKslowListPop = new ZJJKslowListPop(getActivity());
        // Closing refetches the labels, which replaces mlistBQ and so drops any selections toggled
        // in the popup.
        mZJJKslowListPop.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBiaoQiana();
                mZJJKslowListPop.dismiss();
            }
        });

        AutoUtils.auto(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: init builds the presenter and picker that initView uses, and initData
        // creates the adapter that initListener registers its listeners on.
        init();
        initView();
        initData();
        initListener();

    }

    // ------------------------- 生命周期 -------------------------
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    // ------------------------- 初始化 -------------------------
    @Override
    protected void init() {
        // Registers this fragment for the Baodaoshuaxin event handled below.
        eventBusRegister();

        mlist = new ArrayList<>();
        mlist.add("今天");
        mlist.add("昨天");
        mlist.add("近7天");
        mlist.add("近30天");
        mlist.add("全部");

        mBaodaoPresenter = new BaodaoPresenter();

        // Picking a range shows its label, then reloads from page 1; the label text is the only
        // record of the chosen range.
        pvOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                mSelectTimetv.setText(mlist.get(options1));
                pageIndex = 1;
                getReportListData();
            }
        }).build();

    }

    @Override
    protected void initView() {
        pvOptions.setPicker(mlist);
        mSelectTimetv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvOptions.show();
            }
        });
    }


    @Override
    public void initData() {

        // Starts with no rows; the empty view shows until a load fills the adapter.
        mSlow_Baodao_Adapter = new Slow_Baodao_Adapter(null);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mSlow_Baodao_Adapter);
        mSlow_Baodao_Adapter.setEmptyView(noDataView);

        // List and labels are requested independently, so either may arrive first.
        getReportListData();

        getBiaoQiana();
    }

    public void getReportListData() {

        String is_argument = "";
        // Only "0" or "1" are passed on; any other or missing argument leaves is_argument empty.
        if ("0".equals(getArguments().getString(ARG_PARAM1)))
        {
            is_argument = "0";
        } else if ("1".equals(getArguments().getString(ARG_PARAM1)))
        {
            is_argument = "1";
        }

        String dataSt = "";
        String dataEd = "";
        // Each label maps to a start and end day: "近7天" sends today minus 7 days as start and
        // today as end, while "全部" matches no branch and leaves both dates empty.
        if (mSelectTimetv.getText().toString().equals("今天"))
        {
            dataSt = DataUtils.formatDefaultymd(Calendar.getInstance().getTime());
            dataEd = DataUtils.formatDefaultymd(Calendar.getInstance().getTime());
        } else if (mSelectTimetv.getText().toString().equals("昨天"))
        {//获取昨天时间
            dataSt = DataUtils.formatDefaultymd(DataUtils.getSpecifiedDaysDate(Calendar.getInstance().getTime(), -1));
            dataEd = DataUtils.formatDefaultymd(DataUtils.getSpecifiedDaysDate(Calendar.getInstance().getTime(), -1));
        } else if (mSelectTimetv.getText().toString().equals("近7天"))
        {
            dataSt = DataUtils.formatDefaultymd(DataUtils.getSpecifiedDaysDate(Calendar.getInstance().getTime(), -7));
            dataEd = DataUtils.formatDefaultymd(Calendar.getInstance().getTime());
        } else if (mSelectTimetv.getText().toString().equals("近30天"))
        {
            dataSt = DataUtils.formatDefaultymd(DataUtils.getSpecifiedDaysDate(Calendar.getInstance().getTime(), -30));
            dataEd = DataUtils.formatDefaultymd(Calendar.getInstance().getTime());
        }

        // 结束日期在前，开始日期在后
        mBaodaoPresenter.getPCPatientReportList(mCommonSearchViewSlowWhite.getEtSearch().getText().toString().trim(), dataEd, dataSt, SlowSingleBean.getInstance().doctorId, is_argument, PageSize, pageIndex,
                new SubscriberNetWork<Object>() {
                    @Override
                    public void showNetResult(Object result) throws JSONException {

                        // Serialising the untyped result back to JSON lets Gson rebuild it as a
                        // GetReportListBean.
                        GetReportListBean commonListBean = GsonUtils.getGson().fromJson(GsonUtils.getGson().toJson(result), GetReportListBean.class);

                        // Example: a count of 45 gives ceil(45 / 20.0) = 3 pages; a count of 0
                        // gives 0.
                        page = (int) Math.ceil(commonListBean.getCount() * 1.0 / PageSize);
                        // Both spinners are stopped because this callback serves both refresh and
                        // load-more.
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                        // Page 1 replaces all rows; later pages are appended only while still
                        // within the page count.
                        if (1 == pageIndex)
                        {//刷新
                            mSlow_Baodao_Adapter.setNewData(commonListBean.getList());
                        } else
                        {
                            if (pageIndex <= page)
                            {
                                mSlow_Baodao_Adapter.addData(commonListBean.getList());
                            }
                        }

                        // With 3 pages, page 3 or beyond turns load-more off; pages 1 and 2 leave
                        // it on.
                        if (pageIndex >= page)
                        {
                            mSmartRefreshLayout.setEnableLoadMore(false);
                        } else
                        {
                            mSmartRefreshLayout.setEnableLoadMore(true);
                        }

                        // Callers set quanxian to true before reloading, so this shows the
                        // unselected icon and leaves the flag false.
                        IS_quanxuan();
                    }

                    @Override
                    public void showErrorInfo(String error) {
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                        // Undoes the load-more increment so the next pull asks for the same page
                        // again.
                        if (pageIndex > 1)
                        {
                            pageIndex--;
                        }
                        ToastUtils.showToast(getContext(), error);
                    }
                });
    }

    @Override
    protected void initListener() {
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 1;
                // Set so the select-all icon resets to unselected once the new data arrives.
                quanxian = true;

                getReportListData();

            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                quanxian = true;
                // Moves to the next page; the response handler appends it or the error handler
                // steps back.
                pageIndex++;

                getReportListData();
            }
        });

        mCommonSearchViewSlowWhite.setSearchViewListener(new CommonSearchViewSlowWhite.ISearchViewListener() {
            @Override
            public void confirmSearch(CharSequence msg) {
                // A new search starts from page 1 with the current range still applied.
                pageIndex = 1;
                getReportListData();
                KeyboardUtils.hideSoftKeyboard(getActivity(), mCommonSearchViewSlowWhite);
            }
        });


        mSlow_Baodao_Adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // In tagging mode a tap on any row child toggles that row's selection instead of
                // opening anything.
                if (IS_biaoqian.getVisibility() == View.VISIBLE)
                {

                    GetReportListBean.ListBean mLisyBean = (GetReportListBean.ListBean) adapter.getData().get(position);

                    // Rows whose archive flag is "0" cannot be tagged.
                    if (mLisyBean.getArchiveFlag().equals("0"))
                    {
                        Toast.makeText(getContext(), "患者未建档", Toast.LENGTH_SHORT).show();
                    } else
                    {
                        if (mLisyBean.isBQ())
                        {
                            // Deselecting a row always means not everything is selected, so the
                            // flag is set true and IS_quanxuan shows the unselected icon.
                            mLisyBean.setBQ(false);
                            quanxian = true;
                            IS_quanxuan();
                        } else
                        {
                            mLisyBean.setBQ(true);

                            // After selecting, the flag becomes true if any archived row is still
                            // unselected. Example: 3 archived rows with 2 selected gives true and
                            // the unselected icon; all 3 selected leaves it false, so IS_quanxuan
                            // shows the selected icon.
                            quanxian = false;
                            for (int i = 0; i < mSlow_Baodao_Adapter.getData().size(); i++)
                            {
                                GetReportListBean.ListBean mLisyBean1 = (GetReportListBean.ListBean) adapter.getData().get(i);
                                if (!mLisyBean1.getArchiveFlag().equals("0"))
                                {
                                    if (!mLisyBean1.isBQ())
                                    {
                                        quanxian = true;
                                    }
                                }
                            }


                            IS_quanxuan();

                        }
                    }
                    // Redraws every row so the changed check state appears.
                    mSlow_Baodao_Adapter.notifyDataSetChanged();
                } else if (view.getId() == R.id.right)
                {
                    GetReportListBean.ListBean mLisyBean = (GetReportListBean.ListBean) adapter.getData().get(position);
                    setHL(mLisyBean.getId());
                } else
                {
                    // Rows with archive flag "1" open the patient's archive; any other value opens
                    // the web page for creating one, passing phone, authId, ID card number and
                    // type "2".
                    if (!StringUtils.isBlank(mSlow_Baodao_Adapter.getData().get(position).getArchiveFlag()) && mSlow_Baodao_Adapter.getData().get(position).getArchiveFlag().equals("1"))
                    {
                        Patient_infoActivity.toActivitywithid(getActivity(), mSlow_Baodao_Adapter.getData().get(position).getArchiveId());

                    } else
                    {//建档
                        Map<String, Object> mapParams = new HashMap<>();
                        mapParams.put("linkPhone", mSlow_Baodao_Adapter.getData().get(position).getLinkPhone());
                        mapParams.put("authId", mSlow_Baodao_Adapter.getData().get(position).getAuthId());
                        mapParams.put("idCardNo", mSlow_Baodao_Adapter.getData().get(position).getIdCardNo());

                        mapParams.put("type", "2");
                        UrlH5Config.toBrowser(getActivity(), "/doctor/quick-create-case", mapParams);

                    }
                }
            }
        });


        // Select-all sets or clears BQ on every row, archived or not; the tag and confirm buttons
        // only count archived rows.
        isbq_quanxian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ISquanxuan();
                mSlow_Baodao_Adapter.notifyDataSetChanged();
            }
        });


        Add_BQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                boolean isBlean = false;

                // Looks for at least one archived row with BQ set; the popup opens only if one is
                // found.
                for (int i = 0; i < mSlow_Baodao_Adapter.getData().size(); i++)
                {
                    GetReportListBean.ListBean mLisyBean1 = mSlow_Baodao_Adapter.getData().get(i);
                    if (!mLisyBean1.getArchiveFlag().equals("0"))
                    {//判断是否有已建档且选中的患者
                        if (mLisyBean1.isBQ())
                        {
                            isBlean = true;
                        }
                    }
                }


                if (mZJJKslowListPop != null && isBlean == true)
                {


                    mZJJKslowListPop.showPopupWindow();

                } else
                {
                    Toast.makeText(getContext(), "请选择患者", Toast.LENGTH_SHORT).show();
                }


            }
        });

        mZJJKslowListPop.queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the request, so label choices cannot change while the
                // request is in flight.
                if (mSlow_Baodao_Adapter != null && mSlow_Baodao_Adapter.getData() != null)
                {

                    mZJJKslowListPop.dismiss();


                    // Collects the dictionary codes of the labels picked in the popup.
                    List<String> isSelectList = new ArrayList<>();
                    for (int i = 0; i < mlistBQ.size(); i++)
                    {
                        if (mlistBQ.get(i).isIsselect())
                        {
                            isSelectList.add(mlistBQ.get(i).getDictCode());
                        }
                    }

                    // Builds one entry per selected archived row, all with the same label array.
                    // Example: 2 selected rows and labels A and B give two entries, each with
                    // archive id and [A, B].
                    List<BatchEditLabelBody.bean_bq> batchlist = new ArrayList<>();
                    for (int i = 0; i < mSlow_Baodao_Adapter.getData().size(); i++)
                    {
                        GetReportListBean.ListBean mLisyBean1 = mSlow_Baodao_Adapter.getData().get(i);
                        if (!mLisyBean1.getArchiveFlag().equals("0"))
                        {//已建档且选中的患者
                            if (mLisyBean1.isBQ())
                            {//参数
                                BatchEditLabelBody.bean_bq mbean_bq = new BatchEditLabelBody.bean_bq();
                                mbean_bq.id = mLisyBean1.getArchiveId();
                                mbean_bq.labels = isSelectList.toArray(new String[isSelectList.size()]);
                                batchlist.add(mbean_bq);

                            }
                        }
                    }

                    // On success the list and labels reload and tagging mode ends; on failure only
                    // a toast appears and selections stay.
                    mBaodaoPresenter.batchEditLabel(batchlist, new SubscriberNetWork<Object>() {
                        @Override
                        public void showNetResult(Object result) throws JSONException {
                            //进行刷新
                            pageIndex = 1;
                            getBiaoQiana();
                            getReportListData();
                            // Clears the activity's static tagging flag so it matches this
                            // fragment leaving tagging mode.
                            BaodaoActivity.isBQXZ = false;
                            setBiaoQian(false);
                        }

                        @Override
                        public void showErrorInfo(String error) {
                            ToastUtils.showToast(getContext(), error);
                        }
                    });


                }

            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    // ------------------------- Event总线部分 -------------------------

    /**
     * 进行刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Baodaoshuaxin(Event.Baodaoshuaxin mBaodaoshuaxin) {
        // Runs on the main thread; setHL posts this after a status update, so the list reloads
        // from page 1.
        pageIndex = 1;
        getReportListData();
    }


    /**
     * 更新状态后通知刷新
     */
    private void setHL(String id) {
        // Failures are ignored here, so the list is refreshed only after a successful update.
        mBaodaoPresenter.updateStatus(id, new SubscriberNetWork<Object>() {
            @Override

            public void showNetResult(Object result) throws JSONException {
                EventBus.getDefault().post(new Event.Baodaoshuaxin(""));
            }

            @Override
            public void showErrorInfo(String error) {

            }
        });

    }


    /**
     * Switches the adapter's tagging mode, shows or hides the selection bar, and always reloads
     * from page 1.
     */
    public void setBiaoQian(boolean isBQ) {
        if (mSlow_Baodao_Adapter != null)
        {
            mSlow_Baodao_Adapter.setisBQXZ(isBQ);

            mSlow_Baodao_Adapter.notifyDataSetChanged();

            if (isBQ)
            {
                IS_biaoqian.setVisibility(View.VISIBLE);
            } else
            {
                IS_biaoqian.setVisibility(View.GONE);
            }
        }

        pageIndex = 1;
        // Makes the select-all icon come back unselected once the reload finishes.
        quanxian = true;
        getReportListData();

    }

    private void getBiaoQiana() {
        //获取标签
        mBaodaoPresenter.getAllLabel(new SubscriberNetWork<Object>() {
            @Override
            public void showNetResult(Object result) throws JSONException {
                // Each fetch builds a new list and a new adapter, so earlier popup selections are
                // lost.
                mlistBQ = GsonUtils.getGson().fromJson(GsonUtils.getGson().toJson(result), new TypeToken<List<SlowZjjk_bianqianBean>>() {
                }.getType());

                Pop_slow_biaoqian_Adapter mPop_slow_biaoqian_Adapter = new Pop_slow_biaoqian_Adapter(null);

                mZJJKslowListPop.baserv.setAdapter(mPop_slow_biaoqian_Adapter);
                mPop_slow_biaoqian_Adapter.setNewData(mlistBQ);

                mPop_slow_biaoqian_Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                        // Toggles only the clicked label; other labels keep their state, so
                        // several can be selected.
                        for (int i = 0; i < mlistBQ.size(); i++)
                        {
                            if (i == position)
                            {//当前点击
                                mlistBQ.get(i).setIsselect(!mlistBQ.get(i).isIsselect());
                            }
                        }

                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void showErrorInfo(String error) {

            }
        });
    }

    /**
     * Handles the select-all button: if the flag is true it clears every row and shows the
     * unselected icon, otherwise it selects every row and shows the selected icon, flipping the
     * flag either way.
     */
    private void ISquanxuan() {
//        全选：默认全不选 获取全选状态：1-全选。2-非全选验证是否
        if (quanxian)
        {//是全选切换为非全选
            isBQ.setImageResource(R.mipmap.icon_sel_duo_normal_slow);
            quanxian = false;
            for (int i = 0; i < mSlow_Baodao_Adapter.getData().size(); i++)
            {

                mSlow_Baodao_Adapter.getData().get(i).setBQ(false);

            }
        } else
        {//非全选切换为是全选
            isBQ.setImageResource(R.mipmap.icon_sel_duo_sel_slow);
            quanxian = true;
            for (int i = 0; i < mSlow_Baodao_Adapter.getData().size(); i++)
            {

                mSlow_Baodao_Adapter.getData().get(i).setBQ(true);

            }
        }
    }


    /**
     * Updates only the icon and flag, not the rows: true gives the unselected icon and false,
     * while false gives the selected icon and true.
     */
    private void IS_quanxuan() {
//        全选：默认全不选 获取全选状态：1-全选。2-非全选验证是否
        if (quanxian)
        {//是全选切换为非全选
            isBQ.setImageResource(R.mipmap.icon_sel_duo_normal_slow);
            quanxian = false;
        } else
        {//非全选切换为是全选
            isBQ.setImageResource(R.mipmap.icon_sel_duo_sel_slow);
            quanxian = true;
        }
    }

}
