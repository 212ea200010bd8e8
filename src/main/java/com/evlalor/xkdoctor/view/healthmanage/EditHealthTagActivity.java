/*
 * Shows the user's custom health tags in a flow layout and lets each one be renamed or deleted
 * through a dialog that calls TagManageCtrl. The list is fetched in getList, which builds a new
 * TagAdapter from the response and binds it to tag_custom. Each tag view's title opens showEditTag
 * and its delete icon opens deleteTag. A successful edit or delete calls getList again, so the
 * screen is rebuilt from the server's latest list rather than patched locally. The click handlers
 * read items by position from the shared mTabAdapter field.
 */
package com.evlalor.xkdoctor.view.healthmanage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.TagManageCtrl;
import com.evlalor.xkdoctor.model.patient.HealthTagListModel;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.KeyboardUtils;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.evlalor.xkdoctor.widget.CustomDialog;
import com.evlalor.xkdoctor.widget.CustomEditTextDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class EditHealthTagActivity extends BaseAppCompatActivity implements View.OnClickListener {
    // UI声明
    private View mCommonBack;
    /**
     * Container for the tag views; getList sets a new adapter on it each time the list is
     * reloaded.
     */
    private TagFlowLayout tag_custom;
    //Data声明
    private TagAdapter<HealthTagListModel> mTabAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_health_tag);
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
        setBottomBar();//底部系统View颜色控制
        //获取View
        mCommonBack = findViewById(R.id.common_back);
        TextView common_title = findViewById(R.id.common_title);//标题栏
        common_title.setVisibility(View.VISIBLE);
        common_title.setText("标签管理");
        tag_custom = findViewById(R.id.tag_custom);

    }

    @Override
    protected void initData() {
        //初始化数据
        getList();
    }

    private void getList() {
        // If the request fails, only the message is toasted and any tags already shown stay as
        // they were.
        TagManageCtrl.getDefineTagList(new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String msg, String session) {
                List<HealthTagListModel> listObjects = FastJsonUtil.getListObjects(data, HealthTagListModel.class);
                // A null parse result leaves the current adapter and its tags on screen unchanged.
                if (listObjects != null) {
                    // A fresh adapter is created on every reload instead of updating the old one,
                    // so mTabAdapter always refers to the list currently bound to tag_custom.
                    mTabAdapter = new TagAdapter<HealthTagListModel>(listObjects) {
                        @Override
                        public View getView(FlowLayout parent, int position, HealthTagListModel healthTagListModel) {
                            // 使用LayoutInflater加载每个item的view和对应的数据
                            View tagView = LayoutInflater.from(EditHealthTagActivity.this).inflate(R.layout.edit_tag_show, tag_custom, false);
                            TextView tv_title = tagView.findViewById(R.id.tv_title);
                            ImageView iv_delete = tagView.findViewById(R.id.iv_delete);
                            iv_delete.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The item is looked up through mTabAdapter at click time
                                    // using the captured position. If the id fails
                                    // StringUtils.isEmptyWithNullStr, no dialog is shown.
                                    String id = mTabAdapter.getItem(position).getId();
                                    if (!StringUtils.isEmptyWithNullStr(id)) {
                                        deleteTag(id);
                                    }
                                }
                            });
                            tv_title.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Guards against an empty adapter or a null item before
                                    // reading its id and name.
                                    if (mTabAdapter.getCount() > 0 && mTabAdapter.getItem(position) != null) {
                                        showEditTag(mTabAdapter.getItem(position).getId(), mTabAdapter.getItem(position).getTagName());
                                    }

                                }
                            });

                            tv_title.setText(healthTagListModel.getTagName());

                            return tagView;
                        }
                    };
                    tag_custom.setAdapter(mTabAdapter);//给子控件的容器绑定Adapter
                }
            }

            @Override
            protected void onAPIFailure(String data, String msg, String session) {
                ToastUtil.showMessage(msg);
            }
        });
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.common_back) {
            KeyboardUtils.hideSoftKeyboard(this, v);
            onBackPressed();
        }
    }

    /**
     * 编辑标签
     */
    public void showEditTag(final String id, String name) {
        // Empty dialog title, with the current tag name prefilled as the editable text.
        final CustomEditTextDialog dialog = new CustomEditTextDialog(EditHealthTagActivity.this, "", name
                , "确定", "取消");
        dialog.show();
        // Not cancelable, so only the confirm or cancel buttons close the dialog.
        dialog.setCancelable(false);
        dialog.setClicklistener(new CustomEditTextDialog.ClickListenerInterface() {

            @Override
            public void doConfirm(String newName) {
                // An empty name keeps the dialog open with a toast, so the user can correct it
                // without retyping.
                if (StringUtils.isEmptyWithNullStr(newName)) {
                    ToastUtil.showMessage("标签名称不能为空");
                } else {
                    // The dialog is closed before the request is sent. On failure only a toast
                    // appears, and the user must reopen the dialog to retry.
                    dialog.dismiss();
                    TagManageCtrl.editOrSaveTag(id, newName, new BaseApiCallback() {
                        @Override
                        protected void onAPISuccess(String data, String msg, String session) {
                            // Reloads the whole list so the renamed tag shows the server's stored
                            // name.
                            EditHealthTagActivity.this.getList();
                        }

                        @Override
                        protected void onAPIFailure(String data, String msg, String session) {
                            ToastUtil.showMessage(msg);
                        }
                    });
                }


            }

            @Override
            public void doCancel() {
                dialog.dismiss();
            }
        });
    }

    /**
     * 删除标签
     */
    public void deleteTag(final String id) {
        // Confirmation step, so a tap on the delete icon alone never removes a tag.
        final CustomDialog customDialog = new CustomDialog(EditHealthTagActivity.this, "", "确定删除标签？", "确定", "取消", false, false);
        customDialog.show();
        customDialog.setCancelable(false);
        customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {

            @Override
            public void doConfirm() {
                if (customDialog != null) {
                    customDialog.dismiss();
                    TagManageCtrl.deleteTag(id, new BaseApiCallback() {
                        @Override
                        protected void onAPISuccess(String data, String msg, String session) {
                            ToastUtil.showMessage("已删除");
                            // Reloading drops the deleted tag and rebinds positions, so later
                            // clicks read the correct items.
                            EditHealthTagActivity.this.getList();

                        }

                        @Override
                        protected void onAPIFailure(String data, String msg, String session) {
                            ToastUtil.showMessage(msg);

                        }
                    });


                }

            }

            @Override
            public void doCancel() {
                if (customDialog != null) {
                    customDialog.dismiss();
                }
            }
        });
    }

}
