/*
 * Shows a patient's health-record tags in two flow layouts, system tags and custom tags, both
 * fetched from TagManageCtrl on every onResume. The intent extra choseTag picks the mode. In
 * choose mode, tags the patient already has (extra hasChoseTagList) start out checked, tapping a
 * tag toggles its ID in choseTagList, and Save sends the comma-joined IDs with the patient and
 * staff IDs. In manage mode the tags are display-only and the toolbar button opens
 * EditHealthTagActivity. In both modes a dialog can add a new custom tag, after which only the
 * custom list is refetched.
 */
package com.evlalor.xkdoctor.view.healthmanage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.TagManageCtrl;
import com.evlalor.xkdoctor.model.patient.HealthTagListModel;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.KeyboardUtils;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.MySpManger;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.evlalor.xkdoctor.widget.CustomEditTextDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 健康档案标签管理
 */

public class HealthTagManageActivity extends BaseAppCompatActivity implements View
        .OnClickListener {

    //标题栏右侧的编辑按钮
    private TextView tagEdit;
    //保存按钮
    private TextView tv_save;
    private View mCommonBack;

    /**
     * Both layouts are rebuilt with a new adapter each time their list loads, not updated in
     * place.
     */
    private TagFlowLayout tag_system, tag_custom;
    private TextView tv_addTag;

    /**
     * Read from the intent in init and sent unchanged with the save request.
     */
    private String patientId;
    /**
     * Decides the title, which buttons show, which tag layouts are inflated, and whether
     * preselection from historyTagList runs.
     */
    private boolean choseTag;
    private TagAdapter<HealthTagListModel> mTabAdapterSysTag;
    private TagAdapter<HealthTagListModel> mTabAdapterDefineTag;
    /**
     * IDs the user has selected across both lists. It lives as long as the activity, so selections
     * survive the reload that onResume triggers after returning from EditHealthTagActivity. It is
     * the only source for the saved value.
     */
    private ArrayList<String> choseTagList = new ArrayList<>();
    /**
     * The initializer is replaced in init by the serializable extra, which may be null if the
     * caller did not pass it; both loaders check for that.
     */
    private ArrayList<HealthTagListModel> historyTagList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_tag_manage);
        // init must run before initView because initView reads choseTag; initListener comes last
        // because it uses the views initView looks up.
        init();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void init() {
        patientId=getIntent().getStringExtra("patientId");
        choseTag=getIntent().getBooleanExtra("choseTag",false);
        historyTagList=(ArrayList<HealthTagListModel>)getIntent().getSerializableExtra("hasChoseTagList");
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();
        tagEdit = (TextView) findViewById(R.id.rightToolbarTtitle);
        tagEdit.setText("编辑");
        tv_save=(TextView) findViewById(R.id.tv_save);
        mCommonBack = findViewById(R.id.common_back);
        TextView tv_title=(TextView)findViewById(R.id.common_title);
        tv_title.setVisibility(View.VISIBLE);
        // In choose mode only the Save button is made visible here. In manage mode the edit button
        // is shown and Save is hidden.
        if(choseTag){
            tv_title.setText("选择标签");
            tv_save.setVisibility(View.VISIBLE);
        }else {
            tv_title.setText("标签管理");
            tagEdit.setVisibility(View.VISIBLE);
            tv_save.setVisibility(View.GONE);
        }
        tv_addTag=(TextView)findViewById(R.id.tv_addTag);
        tag_system=(TagFlowLayout)findViewById(R.id.tag_system);
        tag_custom=(TagFlowLayout)findViewById(R.id.tag_custom);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate means both lists refresh whenever the screen comes
        // back to the front, for example after tags are edited elsewhere.
        getSysTagList();
        getDefineTagList();
    }

    /**
     * 系统
     */
    private void getSysTagList(){
        // The progress dialog opened here is dismissed by either success callback or by the
        // custom-list failure callback, whichever runs.
        showProgressDialog();
        TagManageCtrl.getSysTagList(new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String msg, String code) {
                LogUtil.e("--- HealthTagManageActivity --" +
                        "系统标签列表 ---- 获取标签--成功,data = ",data);
                List<HealthTagListModel> mTagList=FastJsonUtil.getListObjects(data,
                        HealthTagListModel.class);
                // A null parse result leaves the system flow layout showing whatever adapter it
                // had before.
                if(mTagList==null){
                    return;
                }
                if(choseTag){//选择标签过来的 需要在这里给系统标签列表中那些已经设置过的标签设置为已选中
                    if(historyTagList!=null){
                        // For each previously assigned tag, the first system tag with the same ID
                        // is checked and its ID recorded. Example: history IDs [5] and system IDs
                        // [2, 5] check tag 5 and add 5 to choseTagList. The contains test keeps
                        // IDs unique when the same ID reappears on reload or in the custom list.
                        for(int i=0;i<historyTagList.size();i++){
                            for(int j=0;j<mTagList.size();j++){
                                if(historyTagList.get(i).getId().equals(mTagList.get(j).getId())){
                                    mTagList.get(j).setCheck(true);
                                    //初始化添加已选列表
                                    if(!choseTagList.contains(mTagList.get(j).getId())){
                                        choseTagList.add(mTagList.get(j).getId());
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
                //给初始化的数据打上选择标志
                for (int i = 0; i < choseTagList.size(); i++) {
                    for (int j = 0; j < mTagList.size(); j++) {
                        if (choseTagList.get(i).equals((mTagList.get(j).getId()))) {
                            mTagList.get(j).setCheck(true);
                            break;
                        }
                    }
                }
                mTabAdapterSysTag = new TagAdapter<HealthTagListModel>(mTagList)
                {
                    @Override
                    public View getView(FlowLayout parent, int position, HealthTagListModel s)
                    {
                        TextView tv_tag = null;
                        // Picks the tag layout from the model's isCheck flag as set during
                        // loading. Choose mode uses tag_edit_show for checked and
                        // tag_edit_unselect for unchecked; manage mode always uses
                        // tag_edit_onlyshow. Tag clicks update choseTagList, not isCheck.
                        if(choseTag){
                            if(s!=null&&s.isCheck()){
                                tv_tag = (TextView) LayoutInflater.from(HealthTagManageActivity.this).inflate(R.layout.tag_edit_show,
                                        tag_system, false);
                            }else{
                                tv_tag = (TextView) LayoutInflater.from(HealthTagManageActivity.this).inflate(R.layout.tag_edit_unselect,
                                        tag_system, false);
                            }
                        }else{
                            tv_tag = (TextView) LayoutInflater.from(HealthTagManageActivity.this).inflate(R.layout.tag_edit_onlyshow,
                                    tag_system, false);
                        }
                        if(s!=null){
                            tv_tag.setText(s.getTagName());
                        }
                        return tv_tag;
                    }
                };
                tag_system.setAdapter(mTabAdapterSysTag);
                dismissProgressDialog();

            }
            @Override
            protected void onAPIFailure(String data, String msg, String code) {
                LogUtil.e("--- HealthTagManageActivity --" +
                        "系统标签列表 ---- 获取标签 -- 失败,msg = ",msg);
                ToastUtil.showMessage(msg);

            }
        });
    }

    /**
     * 自定义
     */
    private void getDefineTagList(){
        TagManageCtrl.getDefineTagList(new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String msg, String code) {
                LogUtil.e("--- HealthTagManageActivity --" +
                        "获取自定义标签列表 ------成功,data = ",data);
                List<HealthTagListModel> mTagList= FastJsonUtil.getListObjects(data,
                        HealthTagListModel.class);
                // Unlike the failure path, this early return does not dismiss the progress dialog.
                if(mTagList==null){
                    return;
                }
                // Same preselection as the system list, matched against the custom tag IDs. Tags
                // shared with the system list are not added to choseTagList twice.
                if(choseTag){//选择标签过来的 需要在这里给自定义标签列表中那些已经设置过的标签设置为已选中
                    if(historyTagList!=null){
                        for(int i=0;i<historyTagList.size();i++){
                            for(int j=0;j<mTagList.size();j++){
                                if(historyTagList.get(i).getId().equals(mTagList.get(j).getId())){
                                    mTagList.get(j).setCheck(true);
                                    //初始化时添加已选的项
                                    if(!choseTagList.contains(mTagList.get(j).getId())){
                                        choseTagList.add(mTagList.get(j).getId());
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
                //给初始化的数据打上选择标志
                for (int i = 0; i < choseTagList.size(); i++) {
                    for (int j = 0; j < mTagList.size(); j++) {
                        if (choseTagList.get(i).equals((mTagList.get(j).getId()))) {
                            mTagList.get(j).setCheck(true);
                            break;
                        }
                    }
                }
                mTabAdapterDefineTag = new TagAdapter<HealthTagListModel>(mTagList)
                {
                    @Override
                    public View getView(FlowLayout parent, int position, HealthTagListModel s)
                    {
                        TextView tv_tag = null;
                        if(choseTag){
                            if(s!=null&&s.isCheck()){
                                tv_tag = (TextView) LayoutInflater.from(HealthTagManageActivity.this).inflate(R.layout.tag_edit_show,
                                        tag_custom, false);
                            }else{
                                tv_tag = (TextView) LayoutInflater.from(HealthTagManageActivity.this).inflate(R.layout.tag_edit_unselect,
                                        tag_custom, false);
                            }
                        }else{
                            tv_tag = (TextView) LayoutInflater.from(HealthTagManageActivity.this).inflate(R.layout.tag_edit_onlyshow,
                                    tag_custom, false);
                        }
                        if(s!=null){
                            tv_tag.setText(s.getTagName());
                        }
                        return tv_tag;
                    }
                };
                tag_custom.setAdapter(mTabAdapterDefineTag);
                // Dismissing in both loaders covers whichever request finishes last, since the two
                // requests run independently.
                dismissProgressDialog();

            }
            @Override
            protected void onAPIFailure(String data, String msg, String code) {
                // Also closes the dialog opened by getSysTagList when the custom request is the
                // one that fails.
                dismissProgressDialog();
                LogUtil.e("--- HealthTagManageActivity --" +
                        "获取自定义标签列表 ------失败,msg = ",msg);
                ToastUtil.showMessage(msg);

            }
        });
    }
    @Override
    protected void initListener() {
        tv_save.setOnClickListener(this);
        tv_addTag.setOnClickListener(this);
        mCommonBack.setOnClickListener(this);
        tagEdit.setOnClickListener(this);
        // Each tap toggles the tag's ID in choseTagList: it is added if absent and removed if
        // present. Taps on items with a blank ID, as judged by StringUtils.isEmptyWithNullStr, are
        // ignored.
        tag_system.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                String tag_id= mTabAdapterSysTag.getItem(position).getId();
                if(mTabAdapterSysTag.getItem(position) != null && ! StringUtils.isEmptyWithNullStr(tag_id) && choseTagList != null){
                    if(choseTagList.contains(tag_id)){
                        choseTagList.remove(tag_id);
                    }else{
                        choseTagList.add(tag_id);
                    }
                }
                // Returns false after updating choseTagList, without consuming the tap.
                return false;
            }
        });
        // Shares choseTagList with the system listener, so selections from both flows go into one
        // request.
        tag_custom.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                String tag_id= mTabAdapterDefineTag.getItem(position).getId();
                if(mTabAdapterDefineTag.getItem(position) != null && ! StringUtils.isEmptyWithNullStr(tag_id) && choseTagList != null){
                    if(choseTagList.contains(tag_id)){
                        choseTagList.remove(tag_id);
                    }else{
                        choseTagList.add(tag_id);
                    }
                }
                return false;
            }
        });
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                KeyboardUtils.hideSoftKeyboard(this,view);
                onBackPressed();
                break;
            case R.id.rightToolbarTtitle:
                Intent intent=new Intent(this,EditHealthTagActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_addTag:
                showSetTag();
                break;
            // Saves the whole selection in one call. Example: choseTagList [3, 7] is copied to an
            // array and joined as "3,7". The screen finishes only on success; on failure it stays
            // open with a toast so the user can retry.
            case R.id.tv_save://调接口保存标签
                // The staff ID is read from MySpManger and sent as the doctor ID with the patient
                // ID.
                String doctor_id= MySpManger.getStaffID(this);
                String[] strings =new String[choseTagList.size()];
                strings = choseTagList.toArray(strings);
                String chosedIds= TextUtils.join(",", strings);
                TagManageCtrl.setTag(patientId,doctor_id, chosedIds, new BaseApiCallback() {
                    @Override
                    protected void onAPISuccess(String data, String msg, String code) {
                        finish();
                    }

                    @Override
                    protected void onAPIFailure(String data, String msg, String code) {
                        ToastUtil.showMessage(msg);
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Opens a non-cancelable text-input dialog. Confirm dismisses it and sends the entered text to
     * TagManageCtrl.addTag. On success only the custom list is refetched, and the existing
     * choseTagList entries are reapplied to it as it reloads. On failure the server message is
     * shown as a toast.
     */
    public void showSetTag() {
        final CustomEditTextDialog customDialog = new CustomEditTextDialog(this, "", "确定", "取消");
        customDialog.show();
        // Turned off so the dialog closes only through its own confirm or cancel buttons.
        customDialog.setCancelable(false);
        customDialog.setClicklistener(new CustomEditTextDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String text) {
                customDialog.dismiss();
                TagManageCtrl.addTag(text,new BaseApiCallback() {

                    @Override
                    protected void onAPISuccess(String data, String msg, String code) {
                        //重新获取自定义标签列表
                        getDefineTagList();
                    }

                    @Override
                    protected void onAPIFailure(String data, String msg, String code) {
                        ToastUtil.showMessage(msg);
                    }
                });

            }

            @Override
            public void doCancel() {
                customDialog.dismiss();
            }
        });
    }
}
