/*
 * Report screen with a title, a back button that uses the normal back handling, and four
 * report-type rows that each open EditReportActivity. onCreate runs initView, which finds the
 * views, before initListener, which makes this activity their click listener.
 */
package com.evlalor.xkdoctor.view.IM;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;

/**
 * 举报页面
 */
public class ReportActivity extends BaseAppCompatActivity  implements View.OnClickListener{

    private View mCommonBack;
    /**
     * Four report-type rows, all routed to the same branch in onClick.
     */
    private View lay_type1,lay_type2,lay_type3,lay_type4;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);

        initView();
        initData();
        initListener();
    }

    @Override
    protected void init() {
    }

    @Override
    protected void initView() {
        //设置 沉浸式状态栏 与底部虚拟导航键一致的颜色
        setImmerseLayout();
        setBottomBar();

        //头部
        mCommonBack = findViewById(R.id.common_back);
        TextView common_title = (TextView) findViewById(R.id.common_title);
        common_title.setVisibility(View.VISIBLE);
        common_title.setText("举报");

        //举报类型
        lay_type1=findViewById(R.id.lay_type1);
        lay_type2=findViewById(R.id.lay_type2);
        lay_type3=findViewById(R.id.lay_type3);
        lay_type4=findViewById(R.id.lay_type4);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        lay_type1.setOnClickListener(this);
        lay_type2.setOnClickListener(this);
        lay_type3.setOnClickListener(this);
        lay_type4.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch( v.getId() ) {
            default: break;
            case R.id.common_back:  //返回
                // Goes through the standard back handling, the same path as the system back key.
                onBackPressed();
                break;

            case R.id.lay_type1:
            case R.id.lay_type2:
            case R.id.lay_type3:
            case R.id.lay_type4:
                // Every row starts the same intent with no extras, so EditReportActivity is not
                // told which row was tapped.
                startActivity(new Intent( this, EditReportActivity.class ));
                break;

        }
    }
}
