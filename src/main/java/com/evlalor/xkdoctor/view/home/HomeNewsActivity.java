/*
 * Shows a paged list of staff entries that HomeCtrl.getDocListByStaff fetches, with
 * pull-to-refresh and load-more. The listeners change mPageNum and hasNoMoreData before they call
 * initData. The response handlers read the same fields to decide whether to replace or append the
 * list and which empty view to show. Tapping a row opens that entry's detail page in a web
 * activity.
 */
package com.evlalor.xkdoctor.view.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.adapter.HomeDocAdapter;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.HomeCtrl;
import com.evlalor.xkdoctor.common.webctrl.WebCtrl;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.model.CommonOutPageModel;
import com.evlalor.xkdoctor.model.home.HomeDocListBean;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.MyIntentUtil;
import com.evlalor.xkdoctor.utils.NetUtils;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻中心
 */
public class HomeNewsActivity extends BaseAppCompatActivity implements View.OnClickListener{


    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerview;
    private TextView mTv_noData;
    private View mCommonBack;   //返回按钮

    /**
     * Starts at 1. Pull-to-refresh resets it to 1 and load-more adds one before each request.
     */
    private int mPageNum = 1;       //分页查询--当前页数
    /**
     * Kept as text because it goes straight into the request. It is parsed with Integer.valueOf
     * only to compare it with how many rows came back.
     */
    private String mPageSize = "8";  //分页查询--每页条数
    /**
     * Becomes true once a page returns fewer rows than the page size, or returns nothing or fails.
     * Load-more then only stops the spinner. Only a refresh clears the flag.
     */
    private boolean hasNoMoreData;
    private HomeDocAdapter mAdapter;

    private List<HomeDocListBean> mDataList = new ArrayList<>();    //员工信息(首页医生,专家)列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_news);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();
        mCommonBack = (View)findViewById(R.id.common_back);
        TextView common_title = (TextView)findViewById(R.id.common_title);
        common_title.setVisibility(View.VISIBLE);
        common_title.setText("新闻中心");
        mTv_noData = (TextView)findViewById(R.id.tv_noData); //暂无数据

        mRefreshLayout = (SmartRefreshLayout)findViewById(R.id.lay_refleshlayout);

        mRecyclerview = (RecyclerView)findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerview.setLayoutManager(layoutManager);
        mAdapter = new HomeDocAdapter(this,mDataList,mItemClickListenser,false);
        mRecyclerview.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // Reads the current field values, so the callers must update mPageNum before they get
        // here.
        getDocListByStaff(mPageNum, mPageSize);
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                LogUtil.e("--- HomeNewsActivity -- 下拉刷新 ---");
                mPageNum = 1;
                hasNoMoreData = false;  //重新初始化是否还有更多数据
                initData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                LogUtil.e("--- HomeNewsActivity -- 上拉加载更多 ---");
                if(hasNoMoreData){
                    closeLoading();
                }else{
                    // The page number goes up before the request. If that page fails or comes back
                    // empty, setNoDataView blocks further load-more, so the number is never
                    // retried until a refresh.
                    mPageNum++;
                    initData();
                }
            }
        });
    }

    /**  员工信息(首页医生,专家)列表  */
    public void getDocListByStaff(int mPageNum, String mPageSize){
        // The parameters hide the fields of the same names. The page number is turned into text
        // for the request.
        HomeCtrl.getDocListByStaff(String.valueOf(mPageNum),mPageSize,SConstant.getOrgCode(),new BaseApiCallback(){
           @Override
           protected void onAPISuccess(String data, String msg, String tag) {
               LogUtil.e("Home获取--员工信息和资讯数据--成功,data = "+data);
               CommonOutPageModel commonOutPageModel = FastJsonUtil.getObject(data,CommonOutPageModel.class);
               //--更新Ui
               if(commonOutPageModel!= null && !StringUtils.isEmpty(commonOutPageModel.getList())){
                   // The page's inner list is parsed again into beans. A missing model, an empty
                   // list or zero parsed beans all fall through to the no-data view.
                   List<HomeDocListBean> docListBeans = FastJsonUtil.getListObjects(commonOutPageModel.getList(),HomeDocListBean.class);
			   if(docListBeans!=null&&docListBeans.size()>0){
				   setDocListView(docListBeans);
			   }else{
				   setNoDataView();
			   }
               }else{
                   setNoDataView();
               }
           }
           @Override
           protected void onAPIFailure(String data, String msg, String tag) {
               LogUtil.e("Home获取--员工信息和资讯数据----失败！"+msg);
               setNoDataView();
               ToastUtil.showMessage(msg, SConstant.LongToastTime);
           }
       });
    }

    /**  -- 成功后--更新UI (员工列表)  */
    private void setDocListView(List<HomeDocListBean> docListBeans) {
        mRecyclerview.setVisibility(View.VISIBLE);
        mTv_noData.setVisibility(View.GONE);
        // Pages after the first are appended. With page size 8, a page 2 that returns 5 rows gives
        // 8 > 5, so hasNoMoreData becomes true. A full page of 8 keeps it false.
        if (mPageNum > 1){
            if (Integer.valueOf(mPageSize) > docListBeans.size()){//返回条数小于pagesize,说明没有下一页数据
                hasNoMoreData = true;
            }else {
                hasNoMoreData = false;
            }
            mDataList.addAll(docListBeans);
        }else {
            // The first page replaces the list object itself rather than clearing it. That is why
            // the adapter is given mDataList again below.
            mDataList = docListBeans;
            if (Integer.valueOf(mPageSize) > docListBeans.size()){//返回条数小于pagesize,说明没有下一页数据
                hasNoMoreData = true;
            }else {
                hasNoMoreData = false;
            }
        }
        mAdapter.setDataList(mDataList);
        mAdapter.notifyDataSetChanged();
        // Every success and failure path ends in closeLoading, so neither the refresh spinner nor
        // the load-more spinner is left running.
        closeLoading();
    }

    /**  -- 没数据--更新UI  */
    private void setNoDataView() {
        hasNoMoreData = true;
        closeLoading();
        // An empty first page shows the no-data text. An empty later page keeps the rows already
        // loaded on screen.
        if(mPageNum == 1){
            mRecyclerview.setVisibility(View.GONE);
            mTv_noData.setVisibility(View.VISIBLE);
        }else{
            mRecyclerview.setVisibility(View.VISIBLE);
            mTv_noData.setVisibility(View.GONE);
        }
    }

    /**页面点击事件*/
    @Override
    public void onClick(View v) {
        int id = v.getId();      //页面点击事件
        switch (id) {
            case R.id.common_back:    // --- 顶部返回按钮
            	onBackPressed();
	           break;
        }
    }

    /**--- 以下方法是 RecyclerView 各种 itemView点击事件 ---*/
    //-- item对应的实现类 --
    private HomeDocAdapter.ItemClickInterface mItemClickListenser = new HomeDocAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(HomeDocListBean bean, int pos) {
            //跳转到 查看医生详情
            String url = NetUtils.Judgeurl(WebCtrl.web_lookDoc + bean.getId(), SConstant.Web_HOST);
			LogUtil.e("--新开web页面的url ： " + url);
            MyIntentUtil.WebActivity(HomeNewsActivity.this, url, true);
        }
    };

	public void closeLoading(){
   		this.mRefreshLayout.finishRefresh();
   		this.mRefreshLayout.finishLoadMore();
   	}
}
