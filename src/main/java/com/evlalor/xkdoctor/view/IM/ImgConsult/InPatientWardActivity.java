/*
 * Lets the user pick an inpatient ward from a searchable list and returns the choice to the
 * activity that started it. On create it requests the whole list with an empty name, and every
 * edit of the search box sends a new request with the current text. Replies are parsed by
 * FastJsonUtil into DeptModel rows and handed to DeptSearchAdapter. A row tap puts that row's name
 * and code into a result Intent under result code 6 and closes the screen. mRequestSeq is shared
 * between each request and its callback so that stale replies are dropped.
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

public class InPatientWardActivity extends BaseAppCompatActivity implements View.OnClickListener {


    private DeletableEditText editText;
    private View mCommonBack;
    private RecyclerView rv_dept;
    private DeptSearchAdapter mAdapter;

    /**
     * Replaced by each accepted reply, even when parsing yields null; the adapter only receives it
     * when it is non-null.
     */
    private List<DeptModel> list = new ArrayList<>();

    /**
     * Counts requests sent so far and only grows. It starts at 0, so the request from initData
     * gets number 1.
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
        tv_common_title.setText("住院病区");

        rv_dept = (RecyclerView) findViewById(R.id.rv_patient);
        rv_dept.setLayoutManager(new LinearLayoutManager(this));
        rv_dept.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts empty; rows appear only when the first accepted reply arrives.
        mAdapter = new DeptSearchAdapter(null);
        rv_dept.setAdapter(mAdapter);

    }

    @Override
    protected void initData() {
        getDeptList("");
    }

    /**
     * Each call starts an independent request; only the reply to the latest request is shown,
     * so a slow earlier reply cannot overwrite the results of a later search.
     */
    private void getDeptList(String name) {
        // Example: typing "a" then "ab" sends requests 1 and 2. If reply 1 arrives after reply 2,
        // its seq 1 no longer equals mRequestSeq 2, so it returns before touching the list.
        final int seq = ++mRequestSeq;
        ConsultCtrl.getInpatientWardList(SConstant.getOrgCode(), name, new BaseApiCallback() {

            @Override
            protected void onAPISuccess(String data, String msg, String tag) {
                if (seq != mRequestSeq) {
                    return;
                }
                List<DeptModel> models = FastJsonUtil.getListObjects(data, DeptModel.class);
                list = models;

                // A reply that cannot be parsed leaves the rows from the previous reply on screen.
                if (models != null) {
                    mAdapter.setNewData(list);
                    mAdapter.notifyDataSetChanged();
                }

            }

            @Override
            protected void onAPIFailure(String errorCode, String msg, String tag) {
                // Failures are not checked against seq, so an older request that fails still shows
                // its message.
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

                           // The caller reads the department name from the "result" extra and the
                           // code from the "resultDeptCode" extra under result code 6.
                           Intent intent =new Intent();
                           intent.putExtra("result",deptName);
                           intent.putExtra("resultDeptCode",item.getDeptCode());
                           setResult(6,intent);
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
                // Fires on every change, including clearing the field, which requests the full
                // list again with an empty name.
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
