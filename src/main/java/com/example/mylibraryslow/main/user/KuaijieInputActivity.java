/*
 * Edits one text entry and, on save, writes it through the greenDAO session held by SlowSingleBean
 * as a new KuaijiehuifuBean tagged with SlowSingleBean's doctorId. toActivity passes title and
 * content extras, and init shows them with a right-hand save text. The click handler in
 * initListener validates the text, stores it and finishes with result 333.
 */
package com.example.mylibraryslow.main.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.example.mylibraryslow.R;
import com.example.mylibraryslow.SlowSingleBean;
import com.example.mylibraryslow.base.CommonAppCompatActivity;
import com.example.mylibraryslow.base.TitleView;
import com.example.mylibraryslow.greendaobean.KuaijiehuifuBean;
import com.example.mylibraryslow.main.chat.ToastCenterUtils;

/**
 * 编辑一条快捷回复: 存入本地库 (属于当前医生) 后以结果码 333 返回
 */
public class KuaijieInputActivity extends CommonAppCompatActivity {
    TitleView titleView;
    EditText etInput;

    /**
     * Unlike InputActivity, the request code is not copied into an extra; it only routes the
     * result back to the caller's onActivityResult.
     */
    public static void toActivity(Activity activity, String title, String content, int requestCode) {
        Intent intent = new Intent(activity, KuaijieInputActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_slow);
        titleView = (TitleView) findViewById(R.id.title_view);
        etInput = (EditText) findViewById(R.id.et_input);
        initCreate();
    }

    @Override
    protected void init() {
        titleView.getTvTitle().setText(getIntent().getStringExtra("title"));
        etInput.setText(getIntent().getStringExtra("content"));
        titleView.getRightViewGroup().setVisibility(View.VISIBLE);
        titleView.getRightTv().setVisibility(View.VISIBLE);
        titleView.getRightTv().setText("保存");
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        titleView.getRightTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = etInput.getText().toString().trim();
                // Blank or whitespace-only input is rejected with a toast; nothing is stored and
                // no result is set.
                if (TextUtils.isEmpty(text)) {
                    ToastCenterUtils.toastCentershow(KuaijieInputActivity.this, "请输入回复内容");
                    return;
                }
                // insertOrReplace runs synchronously in the click handler, so the row is written
                // before finish; a row with a matching key is overwritten instead of a new one
                // being added.
                SlowSingleBean.getInstance().getDaoSession().getKuaijiehuifuBeanDao()
                        .insertOrReplace(new KuaijiehuifuBean(text, SlowSingleBean.getInstance().doctorId));
                // Backing out without saving leaves the Android default RESULT_CANCELED, so
                // callers can treat 333 alone as saved.
                setResult(333);
                finish();
            }
        });
    }
}
