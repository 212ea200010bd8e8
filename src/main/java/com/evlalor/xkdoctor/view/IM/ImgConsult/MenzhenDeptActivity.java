/*
 * Shows a searchable department list titled "选择科室" and hands the chosen department back to the
 * activity that started it. initData requests the full list with an empty name through
 * ConsultCtrl.getOutpatientDeptList, and every text change in the search box requests again with
 * the current text. Parsed DeptModel rows fill DeptSearchAdapter. Tapping a row returns its name
 * and code under result code 3 and finishes. mRequestSeq ties each reply to the request that
 * produced it, so only the newest reply reaches the adapter.
 */
package com.evlalor.xkdoctor.view.IM.ImgConsult;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.adapter.DeptSearchAdapter;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.ConsultCtrl;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.model.DeptModel;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.evlalor.xkdoctor.widget.DeletableEditText;

import java.util.ArrayList;
import java.util.List;

public class MenzhenDeptActivity extends BaseAppCompatActivity implements View.OnClickListener {


    private DeletableEditText editText;
    private View mCommonBack;
    private RecyclerView rv_dept;
    private DeptSearchAdapter mAdapter;

    /**
     * Overwritten by every accepted reply, even with null; only a non-null value is passed to the
     * adapter.
     */
    private List<DeptModel> list = new ArrayList<>();

    /**
     * Number of requests sent so far. It never decreases, and the first request from initData gets
     * 1.
     */
    private int mRequestSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dept_search);
        init();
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

        editText = (DeletableEditText) findViewById(R.id.et_search);
        mCommonBack = findViewById(R.id.common_back);

        TextView tv_common_title = (TextView) findViewById(R.id.common_title);
        tv_common_title.setVisibility(View.VISIBLE);
        tv_common_title.setText("选择科室");

        rv_dept = (RecyclerView) findViewById(R.id.rv_patient);
        rv_dept.setLayoutManager(new LinearLayoutManager(this));
        rv_dept.setItemAnimator(new DefaultItemAnimator());
        // Created with no data, so the list is empty until the first accepted reply.
        mAdapter = new DeptSearchAdapter(null);
        rv_dept.setAdapter(mAdapter);


    }

    @Override
    protected void initData() {
        getDeptList("");
    }

    /**
     * Each keystroke sends its own request; only the reply to the latest request is shown, so a
     * late reply cannot replace newer results.
     */
    private void getDeptList(String name) {
        // Example: searching "x" then "xy" sends requests 1 and 2. A late reply to 1 compares 1
        // against mRequestSeq 2 and returns without touching the list.
        final int seq = ++mRequestSeq;
        ConsultCtrl.getOutpatientDeptList(SConstant.getOrgCode(), name, new BaseApiCallback() {

            @Override
            protected void onAPISuccess(String data, String msg, String tag) {
                if (seq != mRequestSeq) {
                    return;
                }
                List<DeptModel> models = FastJsonUtil.getListObjects(data, DeptModel.class);
                list = models;

                // A reply that parses to null keeps the previous rows on screen.
                if (models != null) {
                    mAdapter.setNewData(list);
                    mAdapter.notifyDataSetChanged();
                }

            }

            @Override
            protected void onAPIFailure(String errorCode, String msg, String tag) {
                // The failure path has no seq check, so an outdated request can still show its
                // error message.
                ToastUtil.showMessage(msg);
            }
        });
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter != null) {
                   if (adapter.getItem(position)!= null){
                       DeptModel item = (DeptModel) adapter.getItem(position);
                       if (item != null) {
                           String deptName = item.getDeptName();

                           // The caller reads "result" for the department name and
                           // "resultDeptCode" for its code, with result code 3.
                           Intent intent =new Intent();
                           intent.putExtra("result",deptName);
                           intent.putExtra("resultDeptCode",item.getDeptCode());
                           setResult(3,intent);
                           finish();
                       }
                   }
                }
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Also fires when the field is cleared, which requests the full list again with an
                // empty name.
                getDeptList(s.toString());

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
