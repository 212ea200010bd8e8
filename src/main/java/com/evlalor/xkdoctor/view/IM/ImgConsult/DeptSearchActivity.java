/*
 * Lets the user pick a department: it loads the organisation's department list, asks the server
 * again on each edit of the search box, and hands the tapped department back to the caller.
 * getDeptList tags every request with an increasing sequence number and applies a successful reply
 * only if it is still the newest, so a slow reply for an older query cannot overwrite the list.
 * Picking a row finishes the activity with result code 3 and the department name and code as
 * extras.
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

public class DeptSearchActivity extends BaseAppCompatActivity implements View.OnClickListener {
    /**
     * Replaced by each applied reply; a reply that parses to null leaves the adapter showing the
     * previous rows.
     */
    private List<DeptModel> list = new ArrayList<>();;
    private DeletableEditText editText;

    private View mCommonBack;
    private RecyclerView rv_dept;
    private DeptSearchAdapter mAdapter;

    /**
     * Raised once per request; a reply whose captured seq no longer equals this value belongs to
     * an older query and is ignored.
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
        editText = findViewById(R.id.et_search);
        mCommonBack = findViewById(R.id.common_back);
        TextView mCommonTitle = findViewById(R.id.common_title);
        mCommonTitle.setVisibility(View.VISIBLE);
        mCommonTitle.setText("选择科室");
        rv_dept = findViewById(R.id.rv_patient);
        rv_dept.setLayoutManager(new LinearLayoutManager(this));
        rv_dept.setItemAnimator(new DefaultItemAnimator());
        // Starts with no data; rows appear after the first successful getDeptList reply.
        mAdapter = new DeptSearchAdapter(null);
        rv_dept.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // The initial load sends an empty department name, the same query the watcher sends once
        // the box is cleared.
        getDeptList("");
    }

    private void getDeptList(String deptName) {
        // Example: typing "a" then "ab" sends seq 1 and 2; if reply 1 arrives last, 1 differs from
        // mRequestSeq 2 and it is dropped.
        final int seq = ++mRequestSeq;
        //获取科室列表
        ConsultCtrl.getInpatientDeptList(SConstant.getOrgCode() , deptName, new BaseApiCallback() {

            @Override
            protected void onAPISuccess(String data, String code, String extra) {
                if (seq != mRequestSeq) {
                    return;
                }
                list = FastJsonUtil.getListObjects(data, DeptModel.class);
                if (list != null ){
                    mAdapter.setNewData(list);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void onAPIFailure(String data, String code, String msg) {
                ToastUtil.showMessage(code);
            }
        });
    }



    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against a click on a position for which the adapter holds no item.
                if ( adapter== null || adapter.getItem(position) == null ) {
                    return;
                }
                DeptModel e = (DeptModel)adapter.getItem(position);
                if (e != null){
                    String deptName = e.getDeptName();
                    Intent intent = new Intent();    //new 一个Intent对象，传递参数用
                    intent.putExtra("result", deptName);    //put要传递的参数
                    intent.putExtra("resultDeptCode", e.getDeptCode());    //put要传递的参数
                    // Returns result code 3 carrying the name under "result" and the code under
                    // "resultDeptCode", then closes the screen.
                    setResult(3, intent);    //设置回传的参数
                    finish();
                }
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Sends a request on every keystroke with no debounce; replies can come back out
                // of order, and getDeptList shows only the reply to the latest one.
                getDeptList(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {

        // Only the back button is registered with this listener, so common_back is the only id
        // handled.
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
