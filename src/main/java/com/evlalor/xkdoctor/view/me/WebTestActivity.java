/*
 * Test screen where a URL typed into a text box is opened in the app's web page. onCreate wires
 * the title bar, the input field and the open button. A tap on the open button passes the trimmed
 * text to MyIntentUtil.WebActivity, and the back button leaves the screen.
 */
package com.evlalor.xkdoctor.view.me;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.MyIntentUtil;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;

/**
 * H5自测
 *
 */
public class WebTestActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private View mCommonBack;
    private EditText mEdit_content;
    private TextView mTv_open;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init is not called here; its override is empty, so nothing is skipped.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_test);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        //top
        setImmerseLayout();
        setBottomBar();
        mCommonBack = findViewById(R.id.common_back);
        TextView common_title = (TextView) findViewById(R.id.common_title);
        common_title.setVisibility(View.VISIBLE);

        mEdit_content = (EditText) findViewById(R.id.edit_content);
        mTv_open = (TextView) findViewById(R.id.tv_open);

        common_title.setText("H5自测");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        mTv_open.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.common_back:
                onBackPressed();
                break;
            case R.id.tv_open:
                // Leading and trailing spaces are removed; an empty field is still passed on as an
                // empty string.
                String str_url = mEdit_content.getText().toString().trim();
                LogUtil.e("--新开web页面的url ： " + str_url);
                // The text is used as typed, with no check that it is a URL.
                MyIntentUtil.WebActivity(WebTestActivity.this, str_url, true);
                break;
        }
    }
}
