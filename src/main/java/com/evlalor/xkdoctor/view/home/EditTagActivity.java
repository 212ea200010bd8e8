/*
 * Shows a set of tags in a TagFlowLayout, each with a tappable title and a delete icon, under a
 * "标签管理" title with a "保存" action in the toolbar. The tags are twelve strings built in initData.
 * The adapter inflates one view per tag and wires its two click targets. Tapping the delete icon
 * only shows the tag text in a toast. Tapping the title opens a CustomEditTextDialog prefilled
 * with that text, and both of its buttons just close it, so the tag list is not changed here.
 */
package com.evlalor.xkdoctor.view.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.evlalor.xkdoctor.widget.CustomEditTextDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签处理
 */
public class EditTagActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private View mCommonBack;
    private TagAdapter<String> mTabAdapter;
    private TagFlowLayout tag_custom;
    private TextView saveEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_tag);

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
        this.setBottomBar();
        saveEdit = (TextView) findViewById(R.id.rightToolbarTtitle);
        saveEdit.setVisibility(View.VISIBLE);
        saveEdit.setText("保存");

        mCommonBack = this.findViewById(R.id.common_back);
        TextView common_title = (TextView) this.findViewById(R.id.common_title);
        common_title.setVisibility(View.VISIBLE);
        common_title.setText("标签管理");

        tag_custom = (TagFlowLayout) findViewById(R.id.tag_custom);

    }

    @Override
    protected void initData() {
        List<String> tagList = new ArrayList<>();
        // Produces "0一个人" through "11一个人".
        for (int i = 0; i < 12; i++) {
            tagList.add(i + "一个人");
        }

        mTabAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, final int position, String s) {
                // Inflated with tag_custom as parent to get layout params, but not attached to it.
                View inflate = LayoutInflater.from(EditTagActivity.this).inflate(R.layout.edit_tag_show, tag_custom, false);
                TextView txt = (TextView) inflate.findViewById(R.id.tv_title);
                ImageView iv_delete = (ImageView) inflate.findViewById(R.id.iv_delete);
                // position is final so that the click handlers can look up the tag through
                // mTabAdapter when clicked.
                iv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.showMessage(mTabAdapter.getItem(position));
                    }
                });

                txt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String title = mTabAdapter.getItem(position);
                        showEditTag(title);
                    }
                });
                txt.setText(s);


                return inflate;
            }
        };

        tag_custom.setAdapter(mTabAdapter);
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        saveEdit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
        }
    }

    public void showEditTag(String text) {
        final CustomEditTextDialog customDialog = new CustomEditTextDialog(this, "", text, "确定", "取消");
        customDialog.show();
        // Back and outside taps cannot close the dialog, so only the confirm or cancel callbacks
        // dismiss it.
        customDialog.setCancelable(false);
        customDialog.setClicklistener(new CustomEditTextDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String result) {
                customDialog.dismiss();
            }

            @Override
            public void doCancel() {
                customDialog.dismiss();
            }
        });
    }

}
