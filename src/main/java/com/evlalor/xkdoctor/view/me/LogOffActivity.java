/*
 * Collects a reason and an acknowledgement before deleting the user's account. init fills
 * mDataList with five fixed reasons that LogoffAdapter shows as a list, and tapping a row through
 * mItemClickListenser makes it the only selected one. The agreement toggle flips isCheckFlag and
 * its checkbox drawable, and the notice link opens the notice as a web page. The confirm button
 * needs both a selected reason and the agreement before a non-cancelable dialog hands off to
 * CommonMethod.cancelAccount.
 */
package com.evlalor.xkdoctor.view.me;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.adapter.LogoffAdapter;
import com.evlalor.xkdoctor.common.webctrl.WebCtrl;
import com.evlalor.xkdoctor.config.CommonMethod;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.model.CheckLogoffModel;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.MyIntentUtil;
import com.evlalor.xkdoctor.utils.NetUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.evlalor.xkdoctor.widget.CustomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 注销账号
 */
public class LogOffActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private View mCommonBack;               //返回
    /**
     * mTv_checkLogff acts as the agreement checkbox; its background switches between check_yes and
     * check_no.
     */
    private TextView mTv_sure, mTv_contentLogOff, mTv_checkLogff;             //确定，注销账号须知，同意注销账号
    private RecyclerView mRecyclerview;
    private LogoffAdapter     mAdapter;
    /**
     * The same list object is given to the adapter and changed by item clicks, so both always see
     * the same selection state.
     */
    private List<CheckLogoffModel> mDataList                               = new ArrayList<>();
    /**
     * Whether the user agreed to the notice; it starts false, so confirming is blocked until the
     * toggle is tapped.
     */
    private boolean                isCheckFlag                             = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_off);
        // init must run before initView, because the adapter built there takes mDataList, which
        // must already hold the five reasons.
        init();
        initView();
        initData();
        initListener();

    }

    @Override
    protected void init() {
        //注销账号基本理由
        CheckLogoffModel checkLogoffModel = new CheckLogoffModel();
        // The order of adds fixes the adapter positions 0 to 4, with "其他" last at position 4.
        checkLogoffModel.setLogOffReason("需要解绑手机号");
        mDataList.add(checkLogoffModel);

        CheckLogoffModel checkLogoffModel2 = new CheckLogoffModel();
        checkLogoffModel2.setLogOffReason("安全隐私考虑");
        mDataList.add(checkLogoffModel2);

        CheckLogoffModel checkLogoffModel3 = new CheckLogoffModel();
        checkLogoffModel3.setLogOffReason("账号重复，已有示例诊所医生端账号");
        mDataList.add(checkLogoffModel3);

        CheckLogoffModel checkLogoffModel4 = new CheckLogoffModel();
        checkLogoffModel4.setLogOffReason("不想再使用示例诊所医生端APP了");
        mDataList.add(checkLogoffModel4);

        CheckLogoffModel checkLogoffModel5 = new CheckLogoffModel();
        checkLogoffModel5.setLogOffReason("其他");
        mDataList.add(checkLogoffModel5);

    }

    @Override
    protected void initView() {
        setImmerseLayout();
        //底部导航键
        setBottomBar();
        mCommonBack = this.findViewById(R.id.common_back);
        TextView tv_title = (TextView) findViewById(R.id.common_title);
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText("注销账号");

        mTv_sure = (TextView) findViewById(R.id.tv_sure);
        mRecyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        //布局显示
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // mItemClickListenser is set where it is declared, so it is already non-null when the
        // adapter is built here.
        mAdapter = new LogoffAdapter(this,mDataList,mItemClickListenser);
        mRecyclerview.setAdapter(mAdapter);

        // 用户注销须知
        mTv_contentLogOff=(TextView) findViewById(R.id.contentLogOff);

        // 选中条目（《用户注销须知》）
        mTv_checkLogff=(TextView) findViewById(R.id.tv_checkLogff);

    }

    @Override
    protected void initData() {


    }


    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        mTv_sure.setOnClickListener(this);  //确定注销
        mTv_contentLogOff.setOnClickListener(this); //用户注销须知
        mTv_checkLogff.setOnClickListener(this);    // 同意用户注销须知

    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    //显示注销账号提示Dialog--确认注销
    private void showLogOffDialog(final String contentStr) {
        CustomDialog customDialog = new CustomDialog(this, "确认要注销账号吗？", contentStr, "确定", "取消", false, false);
        customDialog.show();
        // Not cancelable, so outside taps and back do not close it; the user must choose confirm
        // or cancel.
        customDialog.setCancelable(false);
        customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {

                if (customDialog != null) {
                    // Confirm dismisses the dialog and passes this activity to
                    // CommonMethod.cancelAccount to carry out the deletion.
                    customDialog.dismiss();
                    //注销账号-- 程序处理
                    CommonMethod.cancelAccount(LogOffActivity.this);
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

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.common_back:  //返回
                // The back arrow acts like the system back key, with no confirmation.
                onBackPressed();
                break;
            case R.id.contentLogOff:
                //打开网页显示《用户注销须知》
                String new_url = NetUtils.Judgeurl(WebCtrl.web_lookDoc + "IH-HBSXK-D0003&unSubject=true&title=用户注销须知", SConstant.Web_HOST);
                LogUtil.e("--新开web页面(《用户注销须知》)的url ： " + new_url);
                MyIntentUtil.WebActivity(this, new_url, true);

                break;
            case R.id.tv_checkLogff:
                // Each tap flips the flag; for example, two taps leave it false and show check_no.
                isCheckFlag = !isCheckFlag;
                if (isCheckFlag) {
                    mTv_checkLogff.setBackground(ContextCompat.getDrawable(this, R.drawable.check_yes));

                } else {
                    mTv_checkLogff.setBackground(ContextCompat.getDrawable(this, R.drawable.check_no));
                }


                break;

            case R.id.tv_sure:  //确定注销按钮
                if (mDataList != null && mDataList.size() > 0) {
                    //判断是否选中注销原因
                    boolean isCheckFlag = false;

                    // The loop does not stop early and logs every selected reason; onItemClick
                    // keeps at most one selected.
                    for (int i = 0; i < mDataList.size(); i++) {
                        CheckLogoffModel checkLogoffModel = mDataList.get(i);
                        if (checkLogoffModel != null && checkLogoffModel.isSelected()) {
                            isCheckFlag = true;
                            LogUtil.e("---- LogOffActivity 确定注销原因：" + checkLogoffModel.getLogOffReason());
                        }
                    }
                    //判断选择
                    if (isCheckFlag) {
                        //判断是否同意注销
                        if (this.isCheckFlag) {
                            //提示显示
                            String contentStr="账号注销后将无法恢复";
                            showLogOffDialog(contentStr);
                        } else {
                            ToastUtil.showMessage("请先同意《用户注销须知》");
                        }


                    } else {
                        ToastUtil.showMessage("请选择注销原因");
                    }

                }
                break;
            default:
                break;
        }
    }

    LogoffAdapter.ItemClickInterface mItemClickListenser=new LogoffAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(CheckLogoffModel checkLogoffModel, int position) {
            if (mDataList != null && mDataList.size() > 0) {
                for (int i = 0; i < mDataList.size(); i++) {
                    CheckLogoffModel checkLogoffModel1 = mDataList.get(i);
                    if (checkLogoffModel1 != null) {
                        checkLogoffModel1.setSelected(false);
                        if (position == i) {
                            checkLogoffModel1.setSelected(true);
                        }

                        mDataList.set(i, checkLogoffModel1);
                    }

                }
                // The same list goes back to the adapter, and a full refresh redraws the selection
                // state of every row.
                mAdapter.setDataList(mDataList);
                mAdapter.notifyDataSetChanged();
            }
        }
    };

}
