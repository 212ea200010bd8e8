/*
 * Shows the members of a discussion group in a five-column grid, using a staff list and a title
 * passed as intent extras. initView builds the RecyclerView and adapter over an empty list;
 * initData then hands the parcelable list from the intent to the adapter and refreshes it.
 * onCreate must keep this order because initData uses mAdapter. Tapping a member only logs the
 * staff name.
 */
package com.evlalor.xkdoctor.view.IM;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.adapter.DiscussGroupmanAdapter;
import com.evlalor.xkdoctor.model.im.InPatientCheckStaffModel;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 *desc   : 讨论组信息界面<br/>
 */

public class DiscussGroupmanActivity extends BaseAppCompatActivity implements View.OnClickListener {


    private RecyclerView mRecyclerview;
    private DiscussGroupmanAdapter mAdapter;
    /**
     * Empty list the adapter is built with, so the grid can be created before the intent data is
     * read.
     */
    private List<InPatientCheckStaffModel> mDataList = new ArrayList<>();
    private TextView mTv_noData;
    private View mCommonBack;
    /**
     * Replaced in initData by the intent extra, which can be null when the extra is absent.
     */
    private ArrayList<InPatientCheckStaffModel> mCheckStaffList = new ArrayList<>();
    private TextView mTv_patientMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discuss_groupman);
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
        mCommonBack = findViewById(R.id.common_back);
        mTv_patientMsg = (TextView) findViewById(R.id.tv_patientMsg);
        TextView tv_title = (TextView) findViewById(R.id.common_title);
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText("讨论组信息");

        mTv_noData = (TextView) findViewById(R.id.tv_noData);
        mRecyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        // The grid has five columns, and the same 5 is passed to the adapter.
        GridLayoutManager manager = new GridLayoutManager(this, 5);
        mRecyclerview.setLayoutManager(manager);
        mAdapter = new DiscussGroupmanAdapter(this, mDataList, 5,  mItemClickListenser);
        mRecyclerview.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mCheckStaffList = getIntent().getParcelableArrayListExtra("InPatientCheckStaffList");
        String showTitle = getIntent().getStringExtra("ShowTitle");
        // The header text is set only when the ShowTitle extra passes
        // StringUtils.isEmptyWithNullStr; otherwise the layout's text stays.
        if (!StringUtils.isEmptyWithNullStr(showTitle)){
            mTv_patientMsg.setText(showTitle);
        }
        // A null or empty list leaves the adapter on its initial empty list.
        if (mCheckStaffList != null && mCheckStaffList.size()>0){
            mAdapter.setDataList(mCheckStaffList);
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.common_back){
            onBackPressed();
        }
    }

    /**
     * 点击 讨论组下的成员条目
     */
    private DiscussGroupmanAdapter.ItemClickInterface mItemClickListenser = new DiscussGroupmanAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(InPatientCheckStaffModel staffModel, int position) {
            LogUtil.e("点击医生姓名的是："+ staffModel.getStaffName());

        }
    };
}
