/*
 * Loads the staff member's service configuration into a list and switches individual services on
 * or off on the server. getCfgByStaff runs on every onResume and pushes the parsed list into a
 * RecyclerView adapter. The static openService and closeService helpers need only a Context, a
 * switch and that switch's listener. They show the dialog each case needs and end in
 * activeInquiry. The progress dialog, adapter and last list live in static fields, so the static
 * methods reach whichever instance last ran init and initView, and onDestroy clears them only for
 * that instance. When a toggle request fails, activeInquiry flips the switch back without firing
 * its listener.
 */
package com.evlalor.xkdoctor.view.serviceManage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.adapter.NewServiceManageAdapter;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.ServeManageCtrl;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.model.setting.ServeManageBean;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.evlalor.xkdoctor.widget.CustomDialog;
import com.evlalor.xkdoctor.widget.CustomProgressDialog;
import com.evlalor.xkdoctor.widget.ServiceChoseEditDialog;
import com.evlalor.xkdoctor.widget.ShowArrangeDialog;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务管理
 */
public class NewServiceManageActivity extends BaseAppCompatActivity  implements View.OnClickListener {

    private RecyclerView mRecyclerview;
    /**
     * Static so the static getCfgByStaff can refresh the rows; each new instance replaces it in
     * initView, and only the instance whose RecyclerView still holds it nulls it in onDestroy.
     */
    private static NewServiceManageAdapter mAdapter;

    //头部
    private TextView tv_save;
    private View mCommonBack;

    /**
     * Shared with the static request callbacks; every show and dismiss checks it for null because
     * onDestroy may clear it while a request is still running.
     */
    private static CustomProgressDialog progressDialog;
    /**
     * Holds the last non-empty list from the server; an empty or unparsable response leaves it,
     * and the adapter, unchanged.
     */
    private static List<ServeManageBean> mDataList = new ArrayList<>();


    @Override
    protected void init() {
        //创建进度条弹窗
        progressDialog = new CustomProgressDialog(this, "加载中...",R.drawable.customprogress_dialog_anim);
        // Alpha 0 makes the dialog window's background fully transparent, so only the dialog's own
        // content is visible.
        ColorDrawable colorDrawable = new ColorDrawable(Color.argb(0,0,0,0));
        if(progressDialog.getWindow() !=null ) {
            progressDialog.getWindow().setBackgroundDrawable(colorDrawable);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_service_manage);

        // init must run first so the progress dialog exists when onResume calls getCfgByStaff;
        // initView must come before initListener, which dereferences tv_save, mCommonBack and
        // mAdapter set there.
        init();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initView() {
        //设置标题栏
        setImmerseLayout();

        mCommonBack = findViewById(R.id.common_back);
        TextView tvCommonTitle = findViewById(R.id.common_title);
        tvCommonTitle.setVisibility(View.VISIBLE);
        tvCommonTitle.setText("服务管理");

        tv_save = findViewById(R.id.rightToolbarTtitle);
        tv_save.setText("保存");


        mRecyclerview = findViewById(R.id.recyclerview_out);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));

        // Starts with no rows; they arrive only when getCfgByStaff succeeds with a non-empty list.
        mAdapter = new NewServiceManageAdapter(null);

        //设置适配器
        mRecyclerview.setAdapter(mAdapter);

        // The adapter shows this view while its data is empty, both before the first successful
        // fetch and when the server returns no services.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
        mAdapter.setEmptyView(emptyView);
    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen, so changes made elsewhere, for example on the
        // schedule screen opened from openService, are loaded again.
        super.onResume();
        //获取数据
        getCfgByStaff();
    }

    @Override
    protected void onDestroy() {
        // Only the instance that created the current dialog and adapter releases them.
        if (mRecyclerview != null && mRecyclerview.getAdapter() == mAdapter) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
            mAdapter = null;
        }
        super.onDestroy();
    }



    @Override
    protected void initData() {

    }


    @Override
    protected void initListener() {
        //保存、返回
        tv_save.setOnClickListener(this);
        mCommonBack.setOnClickListener(this);


        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }


    /**
     * 获取服务管理列表数据
     */
    public static  void getCfgByStaff(){
        // When the dialog is null, as after onDestroy, this is skipped and the request still runs
        // without a progress indicator.
        if(progressDialog!=null && !progressDialog.isShowing()){
            progressDialog.show();
        }

        ServeManageCtrl.getCfgByStaff(SConstant.getOrgCode(), new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String mData ,String status,String msg) {
                LogUtil.e("获取服务管理浏览 --数据成功  = "+mData);

                // Parses the payload as a JSON array of ServeManageBean; a null or empty result
                // skips the update, so the previous rows stay on screen.
                List<ServeManageBean> tmpData = FastJsonUtil.getListObjects(mData,ServeManageBean.class);
                if(tmpData!=null && tmpData.size()>0){
                    //加载数据
                    mDataList=tmpData;
                    if (mAdapter != null) {
                        // The adapter now uses the same list object that mDataList refers to.
                        mAdapter.setNewData(mDataList);
                        mAdapter.notifyDataSetChanged();
                    }
                }

                // Both the success and the failure callback dismiss the dialog, so it closes
                // whatever the outcome.
                if(progressDialog!=null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
            }

            @Override
            protected void onAPIFailure(String error_code ,String message,String status) {
                LogUtil.e("获取服务管理浏览 --数据失败！"+message);
                ToastUtil.showMessage(message, SConstant.LongToastTime);


                if(progressDialog!=null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                }

            }
        });
    }






    /**
     * 开启服务
     * 视频问诊需先有排班，否则提示去排班
     */
    public static void openService(Context mContext,
                                   com.kyleduo.switchbutton.SwitchButton switchButton,
                                   List<ServeManageBean.InquiryListBean.TemplateWeekListBean> templateWeekList,
                                   String deptId,
                                   String inquiryId,
                                   String startType,
                                   CompoundButton.OnCheckedChangeListener onCheckedChangeListener){
        //判断是不是视频
        if(startType.equals("1")
                || startType.equals("6")
                || startType.equals("8")
                ){
            // Start types "1", "6" and "8" are activated at once with limit 0 and no start time,
            // without looking at schedules; every other type goes through the schedule check
            // below.
            activeInquiry(deptId,inquiryId,"",0,"",switchButton, onCheckedChangeListener);
        }else{
            // With existing weekly templates, the user picks when sources begin. Confirm sends
            // limit 1 with the chosen start time; cancel sends limit 2 with no start time and then
            // reloads the list.
            if(templateWeekList!=null && templateWeekList.size()>0){
                //显示时间选择弹窗-确认后
                ShowArrangeDialog customDialog = new ShowArrangeDialog(
                        mContext,
                        templateWeekList,
                        "视频问诊已存在如下排班记录，请选择号源开始生成时间：",
                        "确定",
                        "", false, false);
                customDialog.show();
                customDialog.setCancelable(false);
                // Back presses and outside taps are disabled, so the dialog ends only through
                // confirm or cancel, and each of those sends an activation request.
                customDialog.setCanceledOnTouchOutside(false);
                customDialog.setClicklistener(new ShowArrangeDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm(String startTime) {
                        if(customDialog!=null) {
                            customDialog.dismiss();
                            activeInquiry(deptId,inquiryId,"",1,startTime,switchButton, onCheckedChangeListener);
                        }
                    }
                    @Override
                    public void doCancel() {
                        if(customDialog!=null) {
                            customDialog.dismiss();
                            activeInquiry(deptId,inquiryId,"",2,"",switchButton, onCheckedChangeListener);
                            //刷新UI
                            getCfgByStaff();
                        }
                    }
                });

            }else{
                //设置
                activeInquiry(deptId,inquiryId,"",0,"",switchButton, onCheckedChangeListener);
                //提示去排班
                CustomDialog customDialog = new CustomDialog(
                        mContext,
                        "",
                        "视频问诊需要设置排班后患者才能查看并购买问诊服务，是否立刻排班？",
                        "排班",
                        "取消", false, false);
                customDialog.show();
                customDialog.setCancelable(false);
                customDialog.setCanceledOnTouchOutside(false);
                customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        if(customDialog!=null) {
                            customDialog.dismiss();
                            // The schedule screen receives the department and inquiry ids under
                            // the SConstant keys and the "ArrangeListToAdd" entry flag, so it can
                            // add a schedule for this service.
                            Intent intent = new Intent(mContext, ManageArrangeActivity.class);
                            intent.putExtra("EnterFlag", "ArrangeListToAdd");
                            intent.putExtra(SConstant.deptId, deptId);
                            intent.putExtra(SConstant.inquiryId, inquiryId);
                            mContext.startActivity(intent);
                        }
                    }
                    @Override
                    public void doCancel() {
                        if(customDialog!=null) {
                            customDialog.dismiss();
                        }
                    }
                });
            }
        }
    }

    /**
     * 关闭服务，需填写停诊原因
     */
    public static void closeService(Context context,
                                    com.kyleduo.switchbutton.SwitchButton switchButton,
                                    TextView  tv_cover,
                                    TextView  tv_manage_source,
                                    String deptId,
                                    String inquiryId,
                                    String startType,
                               CompoundButton.OnCheckedChangeListener onCheckedChangeListener){
        // The default text also warns that schedules and sources will be stopped; start type "1"
        // gets the shorter text without that part.
        String tips = "关闭服务后，不影响服务中的订单，待服务的订单将失效并自动退费给患者，原有的排班、号源将进行停诊，请告知患者停诊原因：";
        if(startType.equals("1")){
            tips = "关闭服务后，不影响服务中的订单，待服务的订单将失效并自动退费给患者，请告知患者原因：";
        }

        //关闭服务 并填写原因-显示原因编辑框
        ServiceChoseEditDialog customDialog = new ServiceChoseEditDialog(context,
                "关闭服务",tips,
                "提交", "取消");
        customDialog.show();
        customDialog.setCancelable(false);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setHint("<font color='#F75940'>*</font>请输入就诊原因");//默认提示
        customDialog.setClicklistener(new ServiceChoseEditDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String edit) {
                if(customDialog!=null) {
                    // An empty reason shows a toast and keeps the dialog open, so the close
                    // request is only sent with a non-empty inactive reason.
                    if(StringUtils.isEmpty(edit)){
                        ToastUtil.showMessage("请输入停诊原因");
                    }else {
                        customDialog.dismiss();
                        // The cover view and the disabled source button are applied before the
                        // request is sent with limit 0 and no start time.
                        tv_cover.setVisibility(View.VISIBLE);
                        tv_manage_source.setEnabled(false);
                        activeInquiry(deptId,inquiryId,edit,0,"",switchButton, onCheckedChangeListener);
                    }
                }
            }
            @Override
            public void doCancel() {
                if(customDialog!=null) {
                    customDialog.dismiss();
                    //还原开关状态，不触发监听
                    switchButton.setOnCheckedChangeListener(null);
                    switchButton.setChecked(!switchButton.isChecked() );
                    switchButton.setOnCheckedChangeListener(onCheckedChangeListener);
                }
            }
        });
    }


    /**
     * 组件点击监听
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.common_back:
                onBackPressed();
                break;
        }
    }


    /**
     * 设置服务是否开启，失败时还原开关状态
     *
     * @param inactive_reason  停诊原因
     */
    public static void activeInquiry(String deptId, String inquiryId, String inactive_reason,int  limit_time, String start_time ,
                                     com.kyleduo.switchbutton.SwitchButton  switchButton ,
                                     CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {

        // limit_time goes to the server as a decimal string, so 0, 1 and 2 become "0", "1" and
        // "2". The success path only logs, so the switch keeps the state the user set.
        ServeManageCtrl.activeInquiry(deptId, inquiryId,inactive_reason,String.valueOf(limit_time), start_time,new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String mData ,String status,String msg) {
                //设置成功
                LogUtil.e("=== 服务管理===开通关闭服务 --操作成功  = "+mData);
            }

            @Override
            protected void onAPIFailure(String error_code ,String message,String status) {
                //设置失败
                LogUtil.e("设置失败!"+message);
                ToastUtil.showMessage(message, SConstant.LongToastTime);

                //还原开关状态，不触发监听
                switchButton.setOnCheckedChangeListener(null);
                // The user's toggle has already changed isChecked, so negating it restores the
                // earlier state; for example a failed close turns true again. The listener is
                // detached around the change so it is not fired.
                switchButton.setChecked(!switchButton.isChecked() );
                switchButton.setOnCheckedChangeListener(onCheckedChangeListener);
            }
        });
    }

}
