/*
 * Shows a tag management screen with two flow layouts of tags, a toolbar "编辑" action that opens
 * EditTagActivity, and an add-tag button that opens a text-entry dialog. onCreate runs init,
 * initView, initData and initListener in that order, so views are looked up before the adapter and
 * click listeners are attached to them. onClick dispatches every click by view id.
 */
package com.evlalor.xkdoctor.view.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.evlalor.xkdoctor.widget.CustomEditTextDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签管理
 */

public class TagManageActivity extends BaseAppCompatActivity implements View.OnClickListener {
    private View mCommonBack;
    private TextView tagEdit;
    private TextView tv_addTag;
    private TagFlowLayout tag_system;
    private TagFlowLayout tag_custom;
    private TagAdapter<String> mTabAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_manage);
        // The order matters: initData and initListener dereference fields that initView fills, so
        // calling them earlier would throw a NullPointerException.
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

        tagEdit = (TextView) findViewById(R.id.rightToolbarTtitle);
        tagEdit.setVisibility(View.VISIBLE);
        // The right toolbar title is reused as the edit action, and onClick matches it by its id
        // rightToolbarTtitle.
        tagEdit.setText("编辑");

        mCommonBack = findViewById(R.id.common_back);
        TextView textView = (TextView) findViewById(R.id.common_title);
        textView.setVisibility(View.VISIBLE);
        textView.setText("标签管理");

        tv_addTag = (TextView) findViewById(R.id.tv_addTag);
        tag_system = (TagFlowLayout) findViewById(R.id.tag_system);
        tag_custom = (TagFlowLayout) findViewById(R.id.tag_custom);
    }

    @Override
    protected void initData() {
        // Builds twelve sample labels, from "0一个人" to "11一个人", by prefixing the loop index.
        List<String> mVals = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            mVals.add(i + "一个人");
        }
        mTabAdapter = new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // tag_system is passed only so the inflated item gets layout params; attachToRoot
                // is false, and the flow layout adds the returned view itself.
                TextView tv = (TextView) LayoutInflater.from(TagManageActivity.this).inflate(R.layout.tag_show, tag_system, false);
                tv.setText(s);
                return tv;
            }
        };
        tag_system.setAdapter(mTabAdapter);//系统标签
        // Both layouts share one adapter instance, so they show the same twelve labels.
        tag_custom.setAdapter(mTabAdapter);//自定义标签
    }

    @Override
    protected void initListener() {
        tv_addTag.setOnClickListener(this);
        mCommonBack.setOnClickListener(this);
        tagEdit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Ids with no matching case are ignored.
        switch (view.getId()) {
            case R.id.common_back://返回键
                onBackPressed();
                break;
            case R.id.rightToolbarTtitle:
                startActivity(new Intent(TagManageActivity.this,EditTagActivity.class));
                break;
            case R.id.tv_addTag://添加标签按钮
                showSetTag();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //设置标签
    public void showSetTag() {
        // The text-entry dialog is built with an empty first argument and "确定"/"取消" as its button
        // labels.
        final CustomEditTextDialog customDialog = new CustomEditTextDialog(TagManageActivity.this, "", "确定", "取消");
        customDialog.show();
        // Once it is not cancelable, the back key cannot close the dialog; only the two callbacks
        // below dismiss it.
        customDialog.setCancelable(false);
        customDialog.setClicklistener(new CustomEditTextDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String msg) {
                // The entered text in msg is not stored anywhere, so confirming only closes the
                // dialog.
                customDialog.dismiss();
            }

            @Override
            public void doCancel() {
                customDialog.dismiss();
            }
        });
    }
}
