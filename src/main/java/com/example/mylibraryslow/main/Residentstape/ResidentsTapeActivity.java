/*
 * Shows a paged, pull-to-refresh list of residents, and what it queries depends on the "name"
 * extra: one of three crowd types, the guanzhu list, a list of managed paths, or the patients of
 * one managed path. onCreate derives crowdType from that extra and builds the disease tag list.
 * The setup hooks then pick the adapter and wire the tag filter and the refresh and load-more
 * listeners. onResume reloads from page 1. Each paged request callback stops the spinners, shows
 * the member count and uses the total count to decide whether loading more stays enabled.
 * pageIndex is shared by all request methods and listeners.
 */
package com.example.mylibraryslow.main.Residentstape;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mylibraryslow.R;
import com.example.mylibraryslow.SlowSingleBean;
import com.example.mylibraryslow.base.CommonAppCompatActivity;
import com.example.mylibraryslow.base.TitleView;
import com.example.mylibraryslow.http.GsonUtils;
import com.example.mylibraryslow.http.SubscriberNetWork;
import com.example.mylibraryslow.main.patientinfo.Patient_infoActivity;
import com.example.mylibraryslow.modlebean.DiseasesqueryBean;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;

/**
 * Screen state lives in fields shared between the setup hooks, the listeners and the asynchronous
 * request callbacks, so a callback always sees the current pageIndex rather than the one in force
 * when the request was sent.
 */
public class ResidentsTapeActivity extends CommonAppCompatActivity {

    TitleView title_view;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    TagFlowLayout patientFlow;
    RelativeLayout RelativeLayout_patient_flow;
    ResidentsTapePresenter residentsTapePresenter;
    TextView Residentstape_TextView, zhuanbung;
    /**
     * Stays 0 when the "name" extra matches none of the three crowd literals, which sends
     * initData, the listeners and onResume into their guanzhu or managed-path branches.
     */
    int crowdType;//1高危人群 2一般人群 3慢病患者
    List<ManBin_1_Bean.ListBean> listBeans;
    ManBin_1_Adapter manBin_1_adapter;

    /**
     * Disease tags for the filter row; onCreate inserts a synthetic entry at index 0 whose name
     * and code are the same literal, and the click handler treats index 0 as "no disease filter".
     */
    ArrayList<DiseasesqueryBean.DataBean> listtype;
    public int pageIndex = 1;
    public int pageSize = 20;
    TagAdapter tagAdapter;
    /**
     * Disease codes sent as the filter; when it is empty, ManBing_fenLai sends an empty array.
     */
    ArrayList<String> selsectDiseaseList;
    /**
     * Last page number for the current query, recomputed from the total count on every successful
     * paged response.
     */
    int pageIndex_max;

    @Override
    protected void initView() {
        zhuanbung = findViewById(R.id.zhuanbung);
        selsectDiseaseList = new ArrayList<>();
        listBeans = new ArrayList<>();
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.residents_RecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives crowdType when it is built, so crowdType has to be assigned before
        // this runs; onCreate does that before calling initCreate.
        manBin_1_adapter = new ManBin_1_Adapter(crowdType, listBeans);
        manBin_1_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens patient details for the tapped row's id; onResume reloads the list when
                // this screen comes back.
                Patient_infoActivity.toActivitywithid(ResidentsTapeActivity.this, ((ManBin_1_Bean.ListBean) adapter.getData().get(position)).getId());
            }
        });
        manBin_1_adapter.setEmptyView(noDataView);
        patientFlow = findViewById(R.id.patient_flow);
        RelativeLayout_patient_flow = findViewById(R.id.RelativeLayout_patient_flow);
        // The disease filter row is shown and wired only for crowdType 3; for the other types
        // tagAdapter stays null.
        if (crowdType == 3) {
            RelativeLayout_patient_flow.setVisibility(View.VISIBLE);
            patientFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {

                    Set<Integer> selectedList = patientFlow.getSelectedList();
                    // Tapping the leading entry, or leaving nothing selected, resets to
                    // single-select with only index 0 selected, clears the disease codes and
                    // reloads page 1 unfiltered.
                    if ((position == 0) || (selectedList == null) || (selectedList.size() == 0)) {
                        patientFlow.setMaxSelectCount(1);
                        tagAdapter.setSelectedList();
                        tagAdapter.setSelectedList(0);
                        pageIndex = 1;
                        listBeans.clear();
                        manBin_1_adapter.notifyDataSetChanged();
                        selsectDiseaseList.clear();
                        ManBing_fenLai(true);
                    } else {
                        // Selecting every real disease counts as selecting all of them. For
                        // example, with four diseases listtype has five entries, so four selected
                        // tags collapse back to the leading entry and the filter is cleared.
                        if (selectedList.size() == listtype.size() - 1) {
                            patientFlow.setMaxSelectCount(1);
                            tagAdapter.setSelectedList();
                            tagAdapter.setSelectedList(0);
                            pageIndex = 1;
                            listBeans.clear();
                            manBin_1_adapter.notifyDataSetChanged();
                            selsectDiseaseList.clear();
                            ManBing_fenLai(true);
                        } else {
                            // Raises the selection cap so more diseases can be combined, then
                            // rebuilds the code list from the selected indices. The indices line
                            // up with listtype because the tag adapter is built over that same
                            // list.
                            patientFlow.setMaxSelectCount(100);
                            selsectDiseaseList.clear();
                            for (int i : selectedList) {
                                selsectDiseaseList.add(listtype.get(i).getDiseasesCode());
                            }
                            pageIndex = 1;
                            listBeans.clear();
                            manBin_1_adapter.notifyDataSetChanged();
                            // The true argument makes the callback replace the list with this
                            // response, so rows left from the previous filter cannot stay mixed
                            // in.
                            ManBing_fenLai(true);
                        }
                    }
                    return false;
                }
            });
            tagAdapter = new TagAdapter<DiseasesqueryBean.DataBean>(listtype) {
                @Override
                public View getView(FlowLayout parent, int position, DiseasesqueryBean.DataBean dataBean) {
                    View inflate = View.inflate(ResidentsTapeActivity.this, R.layout.flow_item_slow, null);
                    TextView flow_tv = (TextView) inflate.findViewById(R.id.flow_tv);
                    // Reads listtype by position, the same list the adapter was built with, so the
                    // label matches the tag's index.
                    flow_tv.setText(listtype.get(position).getDiseasesName());
                    return inflate;
                }

                @Override
                public void onSelected(int position, View view) {
                    super.onSelected(position, view);
                    TextView flow_tv = (TextView) view.findViewById(R.id.flow_tv);
                    // Selected and unselected tags swap between the filled and outlined background
                    // and between white and the main colour text. This keeps the highlight in step
                    // with the selection set kept by the layout.
                    flow_tv.setBackgroundResource(R.drawable.bg_fillet_main_slow);
                    flow_tv.setTextColor(getResources().getColor(R.color.white));
                }

                @Override
                public void unSelected(int position, View view) {
                    super.unSelected(position, view);
                    TextView flow_tv = (TextView) view.findViewById(R.id.flow_tv);
                    flow_tv.setBackgroundResource(R.drawable.bg_fillet_mainnull_slow);
                    flow_tv.setTextColor(getResources().getColor(R.color.main_slow));
                }
            };
            patientFlow.setAdapter(tagAdapter);
            patientFlow.setMaxSelectCount(1);
            // The first call with no arguments clears any selection and the second marks index 0,
            // so the screen opens with the leading entry highlighted and no disease filter.
            tagAdapter.setSelectedList();
            tagAdapter.setSelectedList(0);
        }
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initData() {
        // The three crowd types and the guanzhu list share manBin_1_adapter and listBeans. Only a
        // screen opened with a managePathId, and not named 专病患者, gets the plan-count adapter.
        if (crowdType == 1 || crowdType == 2 || crowdType == 3) {
            recyclerView.setAdapter(manBin_1_adapter);
        } else {
            if ("关注".equals(getIntent().getStringExtra("name"))) {
                recyclerView.setAdapter(manBin_1_adapter);
            } else {
                //专病
                if (!"专病患者".equals(getIntent().getStringExtra("name"))) {
                    if (!TextUtils.isEmpty(getIntent().getStringExtra("getManagePathId"))) {
                        //专病
                        listPlanCountsqueryBean = new ArrayList<>();
                        planCountsqueryBeanAdapter = new PlanCountsqueryBeanAdapter(listPlanCountsqueryBean);
                        planCountsqueryBeanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                Patient_infoActivity.toActivitywithid(ResidentsTapeActivity.this, ((PlanCountsqueryBean.ListBean) adapter.getData().get(position)).getArchiveId());
                            }
                        });
                        View inflate = View.inflate(this, R.layout.common_nodata_slow, null);
                        planCountsqueryBeanAdapter.setEmptyView(inflate);
                        recyclerView.setAdapter(planCountsqueryBeanAdapter);
                    }
                }
            }
        }

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts at page 1 and clears the rows before requesting, so
                // the new first page is not appended after stale rows.
                pageIndex = 1;
                if (crowdType == 1 || crowdType == 2 || crowdType == 3) {
                    listBeans.clear();
                    manBin_1_adapter.notifyDataSetChanged();
                    ManBing_fenLai(false);
                } else {
                    if ("关注".equals(getIntent().getStringExtra("name"))) {
                        listBeans.clear();
                        manBin_1_adapter.notifyDataSetChanged();
                        guanzhu();
                    } else {
                        //专病
                        if (!TextUtils.isEmpty(getIntent().getStringExtra("getManagePathId"))) {
                            listPlanCountsqueryBean.clear();
                            planCountsqueryBeanAdapter.notifyDataSetChanged();
                            PlanCountsquery();
                        }
                    }
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request, and the error callbacks roll it back if
                // the request fails.
                pageIndex++;
                if (crowdType == 1 || crowdType == 2 || crowdType == 3) {
                    ManBing_fenLai(false);
                } else {
                    if ("关注".equals(getIntent().getStringExtra("name"))) {
                        guanzhu();
                    } else {
                        //专病
                        if (!TextUtils.isEmpty(getIntent().getStringExtra("getManagePathId"))) {
                            PlanCountsquery();
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_residents_tape);
        Residentstape_TextView = findViewById(R.id.Residentstape_TextView);
        title_view = (TitleView) findViewById(R.id.title_view);
        title_view.getTvTitle().setText(getIntent().getStringExtra("name"));
        residentsTapePresenter = new ResidentsTapePresenter();
        // These checks run one after another on the same extra; a name matching none of them
        // leaves crowdType at 0.
        if ("高危人群".equals(getIntent().getStringExtra("name"))) {
            crowdType = 1;
        }
        if ("一般人群".equals(getIntent().getStringExtra("name"))) {
            crowdType = 2;
        }
        if ("慢病患者".equals(getIntent().getStringExtra("name"))) {
            crowdType = 3;
        }
        listtype = new ArrayList<>();

        // Copies the disease list held by SlowSingleBean, so adding the synthetic entry at index 0
        // leaves the shared list unchanged.
        listtype.addAll(SlowSingleBean.getInstance().getmDiseasesList());
        DiseasesqueryBean.DataBean dataBeanx = new DiseasesqueryBean.DataBean();
        dataBeanx.setDiseasesName("全部");
        dataBeanx.setDiseasesCode("全部");
        dataBeanx.setEnabledFlag(1);
        dataBeanx.setId("00");
        listtype.add(0, dataBeanx);
        // crowdType, listtype and the presenter are all assigned before this last step.
        initCreate();
    }

    /**
     * Requests one page of residents filtered by crowd type and selected disease codes. With clear
     * false the page is appended; with clear true the list is replaced by this page.
     */
    private void ManBing_fenLai(boolean clear) {

        // Copies the selected disease codes into an array for the presenter; with no selection it
        // sends an empty array.
        String[] selsectDiseaseArray = new String[selsectDiseaseList.size()];
        for (int i = 0; i < selsectDiseaseList.size(); i++) {
            selsectDiseaseArray[i] = selsectDiseaseList.get(i);
        }

        residentsTapePresenter.findAppPatientList_fenlei(new SubscriberNetWork<Object>() {
            @Override
            public void showErrorInfo(String error_msg) {
                // Undoes the increment from onLoadMore so the next attempt asks for the same page
                // again; page 1 is never decremented below 1.
                if (pageIndex > 1) pageIndex--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void showNetResult(Object data) throws JSONException {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                ManBin_1_Bean manBin_1_bean = GsonUtils.getGson().fromJson(GsonUtils.getGson().toJson(data), ManBin_1_Bean.class);
                if (crowdType != 3) {
                    Residentstape_TextView.setVisibility(View.VISIBLE);
                    // The member count is shown for crowd types 1 and 2 but not for type 3.
                    Residentstape_TextView.setText("成员：" + manBin_1_bean.getCount() + "人");
                }
                // Rounds the total up to whole pages. For example, 45 residents with pageSize 20
                // gives ceil(2.25) = 3. A total of 0 gives 0, so page 1 appends nothing and
                // load-more is turned off.
                pageIndex_max = (int) Math.ceil(manBin_1_bean.getCount() * 1.0 / pageSize);
                if (pageIndex <= pageIndex_max) {
                    refreshLayout.setEnableLoadMore(true);
                    listBeans.addAll(manBin_1_bean.getList());
                    manBin_1_adapter.notifyDataSetChanged();
                }
                // Load-more is turned off once the last page has arrived. For example, at
                // pageIndex 3 with a maximum of 3 the rows are appended first and then further
                // loading stops.
                if (pageIndex >= pageIndex_max) refreshLayout.setEnableLoadMore(false);
                // If page 1 is within range, the rows were already appended above, so clearing and
                // adding again leaves exactly this page. If the page is past the maximum, this
                // still puts the response list in place.
                if (clear) {
                    listBeans.clear();
                    listBeans.addAll(manBin_1_bean.getList());
                    manBin_1_adapter.notifyDataSetChanged();
                }
            }
        }, selsectDiseaseArray, crowdType, null, pageIndex, pageSize);
    }

    /**
     * Loads one page of the guanzhu list for the organisation and doctor held in SlowSingleBean,
     * appending into the same listBeans used by the crowd types.
     */
    private void guanzhu() {
        residentsTapePresenter.query(new SubscriberNetWork<Object>() {
            @Override
            public void showErrorInfo(String error_msg) {
                if (pageIndex > 1) pageIndex--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void showNetResult(Object data) throws JSONException {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                ManBin_1_Bean manBin_1_bean = GsonUtils.getGson().fromJson(GsonUtils.getGson().toJson(data), ManBin_1_Bean.class);
                Residentstape_TextView.setText("成员：" + manBin_1_bean.getCount() + "人");
                Residentstape_TextView.setVisibility(View.VISIBLE);
                pageIndex_max = (int) Math.ceil(manBin_1_bean.getCount() * 1.0 / pageSize);
                if (pageIndex <= pageIndex_max) {
                    refreshLayout.setEnableLoadMore(true);
                    listBeans.addAll(manBin_1_bean.getList());
                }
                if (pageIndex >= pageIndex_max) refreshLayout.setEnableLoadMore(false);
                // Notifies even when nothing was appended. This matters because onResume clears
                // listBeans before calling here without notifying.
                manBin_1_adapter.notifyDataSetChanged();

            }
        }, SlowSingleBean.getInstance().getOrgCode(), SlowSingleBean.getInstance().doctorId, pageIndex, pageSize);
    }

    /**
     * Loads the managed-path summary, which is not paged, so refresh and load-more are turned off
     * before the request and stay off.
     */
    private void zhuanbingguanli() {
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        residentsTapePresenter.findMangePlanCounts(new SubscriberNetWork<Object>() {
            @Override
            public void showErrorInfo(String error_msg) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void showNetResult(Object data) throws JSONException {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                List<findMangePlanCountsBean> planCountsBeanList = GsonUtils.getGson().fromJson(GsonUtils.getGson().toJson(data), new TypeToken<List<findMangePlanCountsBean>>() {
                }.getType());
                // The first entry of the response is dropped before display, so only the rest of
                // the list is shown.
                planCountsBeanList.remove(0);
                zhuanbiangguanliAdapter zhuanbiangguanliAdapter = new zhuanbiangguanliAdapter(planCountsBeanList);
                View inflate = View.inflate(ResidentsTapeActivity.this, R.layout.common_nodata_slow, null);
                zhuanbiangguanliAdapter.setEmptyView(inflate);
                zhuanbiangguanliAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        findMangePlanCountsBean item = (findMangePlanCountsBean) adapter.getData().get(position);
                        // Tapping a path opens another instance of this screen with the path's
                        // name and id. That instance fails every crowd check, has a non-empty
                        // getManagePathId, and so lists that path's patients through
                        // PlanCountsquery.
                        Intent intent = new Intent(ResidentsTapeActivity.this, ResidentsTapeActivity.class);
                        intent.putExtra("name", item.getManagePathName());
                        intent.putExtra("getManagePathId", item.getManagePathId());
                        startActivity(intent);
                    }
                });
                recyclerView.setAdapter(zhuanbiangguanliAdapter);
                zhuanbung.setVisibility(View.VISIBLE);
            }
        }, SlowSingleBean.getInstance().getOrgCode(), SlowSingleBean.getInstance().doctorId);
    }

    /**
     * Created in initData only for the managed-path patient list and left null in every other
     * mode.
     */
    List<PlanCountsqueryBean.ListBean> listPlanCountsqueryBean;
    PlanCountsqueryBeanAdapter planCountsqueryBeanAdapter;

    /**
     * Loads one page of patients on the managed path named by the getManagePathId extra. Its row
     * count, member count and page-limit handling follow the same pattern as guanzhu.
     */
    private void PlanCountsquery() {
        residentsTapePresenter.PlanCountsquery(new SubscriberNetWork<Object>() {
            @Override
            public void showErrorInfo(String error_msg) {
                if (pageIndex > 1) pageIndex--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void showNetResult(Object data) throws JSONException {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                PlanCountsqueryBean planCountsqueryBean = GsonUtils.getGson().fromJson(GsonUtils.getGson().toJson(data), PlanCountsqueryBean.class);
                Residentstape_TextView.setText("成员：" + planCountsqueryBean.getCount() + "人");
                Residentstape_TextView.setVisibility(View.VISIBLE);
                pageIndex_max = (int) Math.ceil(planCountsqueryBean.getCount() * 1.0 / pageSize);
                if (pageIndex <= pageIndex_max) {
                    refreshLayout.setEnableLoadMore(true);
                    listPlanCountsqueryBean.addAll(planCountsqueryBean.getList());
                    planCountsqueryBeanAdapter.notifyDataSetChanged();
                }
                if (pageIndex >= pageIndex_max) refreshLayout.setEnableLoadMore(false);
            }
        }, pageSize, pageIndex, getIntent().getStringExtra("getManagePathId"), SlowSingleBean.getInstance().doctorId, SlowSingleBean.getInstance().getOrgCode());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen, including after opening a patient, restarts at page 1 and
        // refetches, so the list shows current data.
        pageIndex = 1;
        if (crowdType == 1 || crowdType == 2 || crowdType == 3) {
            // The rows are cleared without notifying here; the success callback notifies after it
            // fills the list again.
            listBeans.clear();
            ManBing_fenLai(false);

        } else {
            if ("关注".equals(getIntent().getStringExtra("name"))) {
                listBeans.clear();
                guanzhu();
            } else {
                //专病
                if ("专病患者".equals(getIntent().getStringExtra("name"))) {
                    zhuanbingguanli();
                } else {
                    if (!TextUtils.isEmpty(getIntent().getStringExtra("getManagePathId"))) {
                        listPlanCountsqueryBean.clear();
                        PlanCountsquery();
                    }
                }
            }
        }
    }
}
