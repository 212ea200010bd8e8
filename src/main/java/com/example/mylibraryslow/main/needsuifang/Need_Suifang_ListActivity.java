/*
 * Lists patients due for follow-up, 20 per page, filtered by the selected disease tags and the
 * search box text through Slow_PatientPresenter.findFollowUpPatientList. A tag click, a search, a
 * pull-to-refresh and the switch into selection mode all reset pageIndex to 1 and reload;
 * load-more advances it. needshowcheck picks the mode: in normal mode a tap opens the H5 follow-up
 * page for that patient; in selection mode rows carry check icons, a select-all toggle and a send
 * button that posts the chosen ids through sendInquiry, then returns to normal mode. checkdata
 * recounts the selection after every change, keeping allSelectstate and the send count in step.
 * init must run before initData and the first load, since they use listtype, selsectDiseaseList
 * and the presenter it creates.
 */
package com.example.mylibraryslow.main.needsuifang;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mylibraryslow.R;
import com.example.mylibraryslow.SlowSingleBean;
import com.example.mylibraryslow.base.CommonAppCompatActivity;
import com.example.mylibraryslow.base.CommonSearchView;
import com.example.mylibraryslow.browser.UrlH5Config;
import com.example.mylibraryslow.http.HttpResult;
import com.example.mylibraryslow.main.Slow_PatientPresenter;
import com.example.mylibraryslow.modlebean.DiseasesqueryBean;
import com.example.mylibraryslow.modlebean.FindFollowUpPatientListBean;
import com.example.mylibraryslow.modlebean.SendInquiryBean;
import com.github.lazylibrary.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Need_Suifang_ListActivity extends CommonAppCompatActivity {

    /**
     * Sent as the page size and also used to turn the total count into a page count.
     */
    public static final int PageSize = 20;

    @BindView(R.id.patient_flow)
    TagFlowLayout patientFlow;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    CommonSearchView mCommonSearchView;
    TextView allSelect, curnum;
    AutoLinearLayout all_selectclickly, xuanzejiuzhenly, sendjiuzhenly;

    /**
     * pageIndex counts from 1; page holds the total page count from the last successful response.
     */
    int pageIndex = 1;//分页
    int page = 0;
    /**
     * Kept in step with the select-all icon by setallSelect.
     */
    private boolean allSelectstate = false;//默认false
    //设置是否显示多选按钮
    boolean needshowcheck = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_need_suifang_slowill);
        // Fills patientFlow, recyclerView and mSmartRefreshLayout through the generated binding;
        // the other views are looked up by id below.
        ButterKnife.bind(this);

        mCommonSearchView = findViewById(R.id.search_view);
        curnum = (TextView) findViewById(R.id.curnumtv);
        allSelect = findViewById(R.id.all_select);
        all_selectclickly = findViewById(R.id.all_selectclickly);

        xuanzejiuzhenly = findViewById(R.id.xuanzejiuzhenly);
        sendjiuzhenly = findViewById(R.id.sendjiuzhenly);
        initCreate();
    }

    @Override
    protected void initView() {
    }
    /**
     * Tag positions in patientFlow index straight into listtype.
     */
    ArrayList<DiseasesqueryBean.DataBean> listtype;
    TagAdapter tagAdapter;
    /**
     * Codes of the selected disease tags, rebuilt on every tag click and sent as the filter.
     */
    ArrayList<String> selsectDiseaseList;

    @Override
    protected void init() {
        //病种的列表
        listtype = SlowSingleBean.getInstance().getmDiseasesList();
        mSlowPatientPresenter = new Slow_PatientPresenter();
        selsectDiseaseList = new ArrayList<String>();
    }


    @Override
    protected void initData() {
        // Inflates one tag view per disease; onSelected and unSelected swap between the filled and
        // outlined styles.
        tagAdapter = new TagAdapter<DiseasesqueryBean.DataBean>(listtype) {
            @Override
            public View getView(FlowLayout parent, int position, DiseasesqueryBean.DataBean s) {
                View view = View.inflate(Need_Suifang_ListActivity.this, R.layout.flow_item_slow, null);
                TextView textView = view.findViewById(R.id.flow_tv);
                textView.setText(listtype.get(position).getDiseasesName());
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

        patientFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The filter is rebuilt from the whole set of selected positions instead of
                // toggling one code, so it always mirrors the current tag selection.
                Set<Integer> set = patientFlow.getSelectedList();
                selsectDiseaseList.clear();
                for (int seloption : set) {
                    selsectDiseaseList.add(listtype.get(seloption).getDiseasesCode());
                }
                // Back to page 1 so the filtered results replace the list instead of being
                // appended.
                pageIndex = 1;
                getPatientListdata();
                return false;
            }
        });
        patientFlow.setAdapter(tagAdapter);


        // The adapter starts in the current mode, which is normal mode at this point.
        patient_adapter = new Need_Suifang_Adapter(null,needshowcheck);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(patient_adapter);
        getPatientListdata();
    }

    @Override
    protected void initListener() {

        sendjiuzhenly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to selection mode: the send entry hides, the selection bar appears, the
                // rows show check icons, and the list reloads from page 1.
                sendjiuzhenly.setVisibility(View.GONE);
                xuanzejiuzhenly.setVisibility(View.VISIBLE);
                needshowcheck = true;
                patient_adapter.setShowcheck(needshowcheck);
                pageIndex = 1;
                getPatientListdata();
            }
        });


        mCommonSearchView.setSearchViewListener(new CommonSearchView.ISearchViewListener() {
            @Override
            public void confirmSearch(CharSequence query) {
                //调用接口查询
                pageIndex = 1;
                // The query argument is not read; getPatientListdata takes the text from the
                // search view's EditText.
                getPatientListdata();
            }
        });

        //下拉刷新，上拉加载更多
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 1;
                getPatientListdata();
            }
        });

        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request and rolled back when the load fails, so the next
                // load-more asks for the same page again.
                pageIndex++;
                getPatientListdata();
            }
        });


        //设置item的点击监听
        patient_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // In selection mode a tap toggles the row's isselect; otherwise it opens the
                // follow-up H5 page.
                if (needshowcheck) {
                    //处理点击事件   需要处理全部选择的模式
                    if (((FindFollowUpPatientListBean.ListBean) adapter.getData().get(position)).isIsselect()) {
                        ((FindFollowUpPatientListBean.ListBean) adapter.getData().get(position)).setIsselect(false);
                        // Clearing any row turns select-all off at once; checkdata then updates
                        // the count.
                        setallSelect(false);
                        checkdata(adapter.getData());
                    } else {
                        ((FindFollowUpPatientListBean.ListBean) adapter.getData().get(position)).setIsselect(true);
                        // If this row was the last unselected one, checkdata turns select-all on,
                        // because the count now equals the list size.
                        checkdata(adapter.getData());
                    }
                    adapter.notifyDataSetChanged();
                } else {

                    //发起随访
                    Map<String, Object> params = new HashMap<>();
                    // The patient id and fromList "1" are passed as parameters to the H5 route.
                    params.put("id",((FindFollowUpPatientListBean.ListBean)adapter.getData().get(position)).getId());
                    params.put("fromList","1");
                    UrlH5Config.toBrowser(Need_Suifang_ListActivity.this,"/doctor/followup-select-diseases",params);
                }

            }
        });



        all_selectclickly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips select-all and applies it to every loaded row; rows on pages not yet
                // loaded are not affected.
                allSelectstate = !allSelectstate;
                setallSelect(allSelectstate);
                if (patient_adapter != null && patient_adapter.getData() != null) {
                    for (int i = 0; i < patient_adapter.getData().size(); i++) {
                        patient_adapter.getData().get(i).setIsselect(allSelectstate);
                    }
                }
                patient_adapter.notifyDataSetChanged();
                checkdata(patient_adapter.getData());
            }
        });


        curnum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // curnum is both the send button and the counter, with the text "发送(n)".
                List<FindFollowUpPatientListBean.ListBean> selectlist = patient_adapter.getData();
                List<FindFollowUpPatientListBean.ListBean> listselid = new ArrayList<>();
                for (int i = 0; i < selectlist.size(); i++) {
                    if (selectlist.get(i).isIsselect()) {
                        listselid.add(selectlist.get(i));
                    }
                }
                //id字符串拼接
                String ids = "";
                // Ids are joined with commas and no trailing comma; for example, selected ids 7, 9
                // and 12 give "7,9,12".
                if (listselid.size() > 0) {
                    for (int i = 0; i < listselid.size(); i++) {
                        if (i == listselid.size() - 1) {
                            ids = ids + listselid.get(i).getId();
                        } else {
                            ids = ids + listselid.get(i).getId() + ",";
                        }
                    }
                    mSlowPatientPresenter.sendInquiry(new Callback<HttpResult<List<SendInquiryBean>>>() {
                        @Override
                        public void onResponse(Call<HttpResult<List<SendInquiryBean>>> call, Response<HttpResult<List<SendInquiryBean>>> response) {
                            // Only code "0" leaves selection mode and reloads page 1; any other
                            // code or a failure leaves the screen as it is, with the selection
                            // kept.
                            if (response != null && response.body() != null) {//非空验证
                                if (response.body().getCode().equals("0")) {
                                    ToastUtils.showToast(Need_Suifang_ListActivity.this, "发送成功");
                                    sendjiuzhenly.setVisibility(View.VISIBLE);
                                    xuanzejiuzhenly.setVisibility(View.GONE);
                                    needshowcheck = false;
                                    patient_adapter.setShowcheck(needshowcheck);
                                    pageIndex = 1;
                                    getPatientListdata();

                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<HttpResult<List<SendInquiryBean>>> call, Throwable t) {

                        }
                    }, ids);

                } else {
                    ToastUtils.showToast(Need_Suifang_ListActivity.this, "暂未选择患者");
                }
            }
        });
    }

    Slow_PatientPresenter mSlowPatientPresenter;

    Need_Suifang_Adapter patient_adapter;

    public void getPatientListdata(){
        // Copies the selected codes into an array; with no tag selected, it is empty.
        String[] filter=new String[selsectDiseaseList.size()];
        for (int i=0;i<selsectDiseaseList.size();i++){
            filter[i]=selsectDiseaseList.get(i);
        }
        // The arguments after the callback are the disease codes, the current search text,
        // pageIndex, PageSize and an empty string.
        mSlowPatientPresenter.findFollowUpPatientList(new Callback<HttpResult<FindFollowUpPatientListBean>>() {
            @Override
            public void onResponse(Call<HttpResult<FindFollowUpPatientListBean>> call, Response<HttpResult<FindFollowUpPatientListBean>> response) {
                // The refresh and load-more spinners are finished on every response and on a
                // network failure.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                // A missing body or a code other than "0" rolls back a load-more; page 1 is never
                // dropped below 1.
                if (response == null || response.body() == null || !"0".equals(response.body().getCode())) {
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    ToastUtils.showToast(Need_Suifang_ListActivity.this, "加载失败");
                }
                if (response != null && response.body() != null) {//非空验证
                    if (response.body().getCode().equals("0")) {
                        FindFollowUpPatientListBean data = response.body().getData();
                        // Multiplying by 1.0 forces floating division so a partial page counts: a
                        // count of 45 gives ceil(45/20.0) = 3, where integer division would give
                        // 2; a count of 0 gives 0.
                        page = (int) Math.ceil(data.getCount() / (1.0 * PageSize));
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                        // Page 1 replaces the list; later pages are appended only while pageIndex
                        // does not exceed the page count.
                        if (1 == pageIndex) {//首次加载
                            patient_adapter.setNewData(data.getList());
                        } else if (pageIndex <= page) {//加载更多
                            patient_adapter.addData(data.getList());
                        }
                        //查询动作后，判断全选按钮的显示
                        checkdata(patient_adapter.getData());

                        //分页
                        if (pageIndex >= page) {
                            // Load-more is turned off on the last page, and also when the count is
                            // 0, since page is then 0.
                            mSmartRefreshLayout.setEnableLoadMore(false);
                        } else {
                            mSmartRefreshLayout.setEnableLoadMore(true);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<HttpResult<FindFollowUpPatientListBean>> call, Throwable t) {
                if (pageIndex > 1) {
                    pageIndex--;
                }
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                ToastUtils.showToast(Need_Suifang_ListActivity.this, "加载失败");
            }
        }, filter, mCommonSearchView.getEtSearch().getText().toString(), pageIndex, PageSize, "");
    }

    /**
     * Sets the select-all icon and allSelectstate together so the two never disagree.
     */
    public void setallSelect(boolean state) {
        if (state) {
            allSelect.setBackgroundResource(R.mipmap.icon_sel_duo_sel_slow);
        } else {
            allSelect.setBackgroundResource(R.mipmap.icon_sel_duo_normal_slow);
        }
        allSelectstate = state;
    }


    /**
     * Counts the selected rows, sets select-all to true only when every row is selected, and shows
     * the count on the send button. For example, with 3 rows and 2 selected, select-all is off and
     * the label reads "发送(2)". An empty list first matches 0 == 0 and then the count==0 check, so
     * it ends with select-all off.
     */
    public void checkdata(List<FindFollowUpPatientListBean.ListBean> datalist) {
        int count = 0;
        for (int i = 0; i < datalist.size(); i++) {
            if (datalist.get(i).isIsselect()) {
                count++;
            } else {
                // Any unselected row turns select-all off during the loop.
                setallSelect(false);
            }
        }
        if (count == datalist.size()) {
            setallSelect(true);
        }
        if (count == 0) {
            setallSelect(false);
        }
        curnum.setText("发送(" + count + ")");
    }
}
