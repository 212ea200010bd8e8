/*
 * Shows a prescription-selection screen with a title bar, patient name, gender and age fields, a
 * selection count and a continue button. onCreate looks up the views, then loads data, then
 * attaches click handling. The back control closes the screen through onBackPressed, and the
 * continue button only shows a toast.
 */
package com.evlalor.xkdoctor.view.continuation;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;

public class ChooseRecipeListActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private View mCommonBack;

    private TextView mTv_patientName;
    private TextView mTv_patientGender;
    private TextView mTv_patientAge;
    private TextView mTv_chooseNum;
    private TextView mTv_continue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_recipe_list);
        // initView must run before initListener, because initListener attaches this activity as
        // click handler to views that initView looks up; in the other order those fields would
        // still be null.
        initView();
        initData();
        initListener();
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();
        mCommonBack = findViewById(R.id.common_back);
        TextView mCommonTitle = (TextView) findViewById(R.id.common_title);
        mCommonTitle.setVisibility(View.VISIBLE);
        mCommonTitle.setText("选择处方");
        mTv_patientName = (TextView) findViewById(R.id.tv_patientName);
        mTv_patientGender = (TextView) findViewById(R.id.tv_patientGender);
        mTv_patientAge = (TextView) findViewById(R.id.tv_patientAge);



        mTv_chooseNum = (TextView) findViewById(R.id.tv_chooseNum);
        mTv_continue = (TextView) findViewById(R.id.tv_continue);
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        mTv_continue.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; any id not listed falls through the switch and does
        // nothing.
        switch (v.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
            case R.id.tv_continue:
                ToastUtil.showMessage("续方");
                break;

        }
    }
}
