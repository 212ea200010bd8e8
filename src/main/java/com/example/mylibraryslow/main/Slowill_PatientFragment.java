/*
 * Shows a paged patient list that can be filtered by disease codes, crowd type codes and search
 * text, and above it a list of category entries. Every filter tap, search, pull-to-refresh and
 * resume sets pageIndex back to 1 and calls getPatientListdata. That method sends the current
 * filters through Slow_PatientPresenter and, in its Retrofit callback, either replaces or appends
 * the rows and turns load-more on or off from the returned total count. The fields pageIndex,
 * page, selsectDiseaseList and crowdTypes are shared by the listeners and that callback. patientT
 * builds the category list from two chained presenter requests. initData and initListener use
 * views found in onCreateView and lists filled in init, so they must run after both.
 */
package com.example.mylibraryslow.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mylibraryslow.R;
import com.example.mylibraryslow.SlowSingleBean;
import com.example.mylibraryslow.base.BaseFragment;
import com.example.mylibraryslow.base.CommonSearchView;
import com.example.mylibraryslow.base.KeyboardUtils;
import com.example.mylibraryslow.browser.Event;
import com.example.mylibraryslow.http.GsonUtils;
import com.example.mylibraryslow.http.HttpResult;
import com.example.mylibraryslow.http.SubscriberNetWork;
import com.example.mylibraryslow.main.Residentstape.ResidentsTapeActivity;
import com.example.mylibraryslow.main.patientinfo.Patient_infoActivity;
import com.example.mylibraryslow.modlebean.DiseasesqueryBean;
import com.example.mylibraryslow.modlebean.FindAppPatientListBean;
import com.example.mylibraryslow.modlebean.RenqunBean;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//病人
public class Slowill_PatientFragment extends BaseFragment {
    /**
     * Rows asked for per request and the divisor for the page count, for example a total count of
     * 45 gives ceil(45 / 20) = 3 pages.
     */
    public static final int PageSize = 20;

    /**
     * The argument bundle is left empty, and nothing in this fragment reads from it.
     */
    public static Slowill_PatientFragment newInstance() {
        Slowill_PatientFragment fragment = new Slowill_PatientFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    TagFlowLayout patientFlow;
    TagFlowLayout patientFlow_renqun;
    RecyclerView recyclerView;
    CommonSearchView mCommonSearchView;
    SmartRefreshLayout mSmartRefreshLayout;
    RecyclerView recyclerT;
    TagAdapter tagAdapter;
    TagAdapter tagAdapter_renqun;
    Slow_PatientPresenter mSlowPatientPresenter;
    //适配器
    Slow_Patient_Adapter patient_adapter;

    List<JuMingFenLeiBean> juMingFenLeiBeans;
    Slow_Patient_T_Adapter slow_patient_t_adapter;
    /**
     * One-based number of the page requested last. Load-more raises it before its request, and a
     * failed load of a later page lowers it again.
     */
    int pageIndex = 1;
    /**
     * Total page count worked out from the latest successful response. It stays 0 until the first
     * one arrives.
     */
    int page = 0;
    /**
     * Adapter position of the patient row tapped last, -1 until a row is tapped.
     */
    int curclickpostion = -1;
    /**
     * Source of the disease tags, taken from the SlowSingleBean singleton in init. Positions in
     * patientFlow's selection index into this list.
     */
    ArrayList<DiseasesqueryBean.DataBean> listtype;
    /**
     * The two fixed crowd options, each with a display name and the code sent to the server.
     */
    ArrayList<RenqunBean> listtypeRenqunBean;
    /**
     * 病症
     */
    ArrayList<String> selsectDiseaseList;
    /**
     * 人群分类
     */
    ArrayList<String> crowdTypes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The returned bundle is not kept or read.
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views are looked up once here. The adapters and listeners set up later rely on these
        // references.
        View view = inflater.inflate(R.layout.fragment_patient_slowill, container, false);
        AutoUtils.auto(view);
        patientFlow = (TagFlowLayout) view.findViewById(R.id.patient_flow);
        patientFlow_renqun = (TagFlowLayout) view.findViewById(R.id.patient_flow_renqun);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mCommonSearchView = (CommonSearchView) view.findViewById(R.id.search_view);
        mSmartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refresh_layout);
        recyclerT = (RecyclerView) view.findViewById(R.id.recycler_view_t);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers for EventBus so that mrefPatientInfo can receive events.
        eventBusRegister();
        initCreate();
    }

    @Override
    public void onResume() {
        super.onResume();

        // On each resume, page 1 and the category list are fetched again, using whatever filters
        // and search text are current.
        pageIndex = 1;
        getPatientListdata();
        patientT();//人群分类
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void init() {
        listtype = SlowSingleBean.getInstance().getmDiseasesList();//病症类型
        mSlowPatientPresenter = new Slow_PatientPresenter();
        selsectDiseaseList = new ArrayList<>();
        crowdTypes = new ArrayList<>();

        listtypeRenqunBean = new ArrayList<>();
        // The insertion order fixes the tag positions: position 0 sends crowd code "2" and
        // position 1 sends "1".
        listtypeRenqunBean.add(new RenqunBean("一般人群", "2"));
        listtypeRenqunBean.add(new RenqunBean("高危人群", "1"));
    }

    @Override
    protected void initData() {
        //病症
        tagAdapter = new TagAdapter<DiseasesqueryBean.DataBean>(listtype) {
            @Override
            public View getView(FlowLayout parent, int position, DiseasesqueryBean.DataBean dataBean) {
                View view = View.inflate(getActivity(), R.layout.flow_item_slow, null);
                ((TextView) view.findViewById(R.id.flow_tv)).setText(listtype.get(position).getDiseasesName());
                return view;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                TextView tv = view.findViewById(R.id.flow_tv);
                tv.setBackgroundResource(R.drawable.bg_fillet_main_slow);
                tv.setTextColor(getResources().getColor(R.color.white));
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                TextView tv = view.findViewById(R.id.flow_tv);
                tv.setBackgroundResource(R.drawable.bg_fillet_mainnull_slow);
                tv.setTextColor(getResources().getColor(R.color.main_slow));
            }
        };

        // Rebuilds the code list from the whole current selection set, not just the tapped tag, so
        // deselecting a tag drops its code. For example, a selection of {0, 2} sends the codes of
        // listtype[0] and listtype[2].
        patientFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                Set<Integer> selectedList = patientFlow.getSelectedList();
                selsectDiseaseList.clear();
                for (int i : selectedList) {
                    selsectDiseaseList.add(listtype.get(i).getDiseasesCode());
                }
                pageIndex = 1;
                getPatientListdata();
                return false;
            }
        });
        patientFlow.setAdapter(tagAdapter);


        //分页列表
        patient_adapter = new Slow_Patient_Adapter(null);
        patient_adapter.setEmptyView(noDataView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(patient_adapter);


        //人群分类
        tagAdapter_renqun = new TagAdapter<RenqunBean>(listtypeRenqunBean) {
            @Override
            public View getView(FlowLayout parent, int position, RenqunBean dataBean) {
                View view = View.inflate(getActivity(), R.layout.flow_item_slow, null);
                ((TextView) view.findViewById(R.id.flow_tv)).setText(listtypeRenqunBean.get(position).getCrowdName());
                return view;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                TextView tv = view.findViewById(R.id.flow_tv);
                tv.setBackgroundResource(R.drawable.bg_fillet_main_slow);
                tv.setTextColor(getResources().getColor(R.color.white));
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                TextView tv = view.findViewById(R.id.flow_tv);
                tv.setBackgroundResource(R.drawable.bg_fillet_mainnull_slow);
                tv.setTextColor(getResources().getColor(R.color.main_slow));
            }
        };
        // Like the disease tags, crowdTypes is rebuilt from the full selection on every tap, and
        // the list reloads from page 1.
        patientFlow_renqun.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                Set<Integer> selectedList = patientFlow_renqun.getSelectedList();
                crowdTypes.clear();
                for (int i : selectedList) {
                    crowdTypes.add(listtypeRenqunBean.get(i).getCrowdType());
                }
                pageIndex = 1;
                getPatientListdata();
                return false;
            }
        });
        patientFlow_renqun.setAdapter(tagAdapter_renqun);


        getPatientListdata();
        // patientT later replaces this field with a new list and passes that list to setNewData,
        // so the adapter ends up holding the new list and not this empty one.
        juMingFenLeiBeans = new ArrayList<>();
        slow_patient_t_adapter = new Slow_Patient_T_Adapter(juMingFenLeiBeans);
        slow_patient_t_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                JuMingFenLeiBean item = (JuMingFenLeiBean) adapter.getItem(position);
                // Only entries typed "1" open the resident record screen. The "0" header and the
                // untyped "患者列表" entry do nothing on a tap.
                if ("1".equals(item.getType())) {
                    //类型为"1"的分类跳转到居民档案
                    Intent intent = new Intent(getContext(), ResidentsTapeActivity.class);
                    intent.putExtra("name", item.getDictValue());
                    startActivity(intent);
                }
            }
        });
        recyclerT.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerT.setAdapter(slow_patient_t_adapter);

        // Both lists stop taking part in nested scrolling with their parents.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerT.setNestedScrollingEnabled(false);

    }


    @Override
    protected void initListener() {
        patient_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                curclickpostion = position;
                // The position indexes getData() directly, so the row must match the data index
                // one to one.
                FindAppPatientListBean.ListBean listBean = (FindAppPatientListBean.ListBean) adapter.getData().get(position);
                Patient_infoActivity.toActivitywithid(getActivity(), listBean.getId());
            }
        });


        // The search text is read only when a request is built. Text typed but not confirmed is
        // therefore also used by later refreshes, filter taps and load-more.
        mCommonSearchView.setSearchViewListener(new CommonSearchView.ISearchViewListener() {

            @Override
            public void confirmSearch(CharSequence s) {
                pageIndex = 1;
                getPatientListdata();
                KeyboardUtils.hideSoftKeyboard(getActivity(), mCommonSearchView);
            }
        });


        // Pull-to-refresh reloads page 1 and also rebuilds the category list.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                getPatientListdata();
                patientT();
            }
        });
        // The page number is raised before the request. On failure, or on a response without data,
        // the callback steps it back so the same page is asked for again next time.
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex++;
                getPatientListdata();
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 分页查询患者列表
     */
    public void getPatientListdata() {

        // One progress dialog per request. Both callback paths dismiss it.
        showProgressDialog();
        // Copies the selected codes into arrays for the request. With nothing selected, empty
        // arrays are sent.
        String[] str = new String[selsectDiseaseList.size()];
        for (int i = 0; i < selsectDiseaseList.size(); i++) {
            str[i] =
                    selsectDiseaseList.get(i);
        }
        String[] type2 = new String[crowdTypes.size()];
        for (int i = 0; i < crowdTypes.size(); i++) {
            type2[i] = crowdTypes.get(i);
        }
        Callback<HttpResult<FindAppPatientListBean>> httpsubscriber = new Callback<HttpResult<FindAppPatientListBean>>() {
            @Override
            public void onResponse(Call<HttpResult<FindAppPatientListBean>> call,
                                   Response<HttpResult<FindAppPatientListBean>> response) {
                dismissProgressDialog();
                // A missing body or a code other than "0" steps back a failed load-more page,
                // finishes the refresh header and load-more footer and returns without changing
                // the list.
                if (response == null || response.body() == null || !response.body().getCode().equals("0")) {
                    // Page 1 is never stepped back below 1. Only a failed later page is undone.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                    return;
                }
                FindAppPatientListBean body = response.body().getData();
                // For example, a count of 0 gives 0 pages, and a count of 41 gives ceil(2.05) = 3
                // pages.
                page = (int) Math.ceil(body.getCount() * 1.0 / PageSize);
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                // Page 1 replaces all rows. A later page is appended only when it lies within the
                // page count, so rows for a page past the count are dropped.
                if (1 == pageIndex) {
                    patient_adapter.setNewData(body.getList());
                } else {
                    if (pageIndex <= page) {
                        patient_adapter.addData(body.getList());
                    }
                }
                // Load-more is switched off once the last page is reached. For example, with a
                // count of 45 it is off after page 3, and with a count of 0 it is off after page
                // 1.
                if (pageIndex >= page) {
                    //指定是否启用列表到底监听
                    mSmartRefreshLayout.setEnableLoadMore(false);
                } else {
                    mSmartRefreshLayout.setEnableLoadMore(true);
                }
            }

            @Override
            public void onFailure(Call<HttpResult<FindAppPatientListBean>> call, Throwable t) {
                dismissProgressDialog();
                if (pageIndex > 1) {
                    pageIndex--;
                }
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        };
        // Sends disease codes, crowd codes, the current search text, the page number and the page
        // size. The callback above handles the result.
        mSlowPatientPresenter.findAppPatientListAndSpecial(httpsubscriber,
                str, type2, mCommonSearchView.getEtSearch().getText().toString(), pageIndex, PageSize);
    }

    @Override
    protected void initView() {

    }

    /**
     * Receives Event.refPatientInfo on the main thread, but the body is empty, so the event
     * changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mrefPatientInfo(Event.refPatientInfo curRefPosition) {
    }

    /**
     * Builds the category list from two requests. The second one starts only after the first
     * succeeds, and the adapter is updated only when the second succeeds.
     */
    private void patientT() {
        showProgressDialog();//获取人群分类

        mSlowPatientPresenter.findCrowdTypeAndCron(new SubscriberNetWork<Object>() {
            @Override
            public void showErrorInfo(String errorMsg) {
                dismissProgressDialog();
            }

            @Override
            public void showNetResult(Object result) throws JSONException {
                dismissProgressDialog();

                // The untyped result goes through a JSON round trip to become a typed list. Every
                // entry is then marked "1", so the item click opens it.
                juMingFenLeiBeans = GsonUtils.getGson().fromJson(GsonUtils.getGson().toJson(result),
                        new TypeToken<List<JuMingFenLeiBean>>() {
                        }.getType());

                for (int i = 0; i < juMingFenLeiBeans.size(); i++) {
                    juMingFenLeiBeans.get(i).setType("1");
                }


                //人群分类-主索引分类
                JuMingFenLeiBean d = new JuMingFenLeiBean();
                d.setType("0");
                d.setDictValue("人群分类");//主标题
                // Inserts the "人群分类" header at index 1, after the first returned category, or
                // first when the server list is empty.
                juMingFenLeiBeans.add(Math.min(1, juMingFenLeiBeans.size()), d);

                mSlowPatientPresenter.planfindCrowdTypeAndCron(new SubscriberNetWork<Object>() {
                    @Override
                    public void showNetResult(Object result) throws JSONException {
                        // The second response is a single object. It is marked "1" and appended
                        // after the first request's entries.
                        JuMingFenLeiBean juMingFenLeiBean = GsonUtils.getGson().fromJson(GsonUtils.getGson().toJson(result),
                                JuMingFenLeiBean.class);
                        juMingFenLeiBean.setType("1");

                        // The final entry has no type set, so the item click listener ignores it.
                        JuMingFenLeiBean w = new JuMingFenLeiBean();//添加一个获取病人的
                        w.setDictValue("患者列表");
                        juMingFenLeiBeans.add(juMingFenLeiBean);
                        juMingFenLeiBeans.add(w);

                        // Hands the rebuilt field list to the adapter. If this second request
                        // fails, showErrorInfo is empty and the adapter keeps whatever it showed
                        // before.
                        slow_patient_t_adapter.setNewData(juMingFenLeiBeans);
                        slow_patient_t_adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void showErrorInfo(String errorMsg) {
                    }
                });
            }
        });
    }
}
