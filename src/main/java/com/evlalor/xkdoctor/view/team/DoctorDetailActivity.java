/*
 * Shows one team member's name, title, department and photo, and offers to move the member to
 * another team or delete them from the current one. init reads the member model and the team id
 * from the intent, and initView finds the views. initData fills those views and takes staffId from
 * the model's id, and initListener wires the back, move and delete targets. Moving starts
 * MoveTeamListActivity with the member and team ids and leaves this screen open. Deleting asks for
 * confirmation and calls TeamCtrl.deleteByTeamIdAndStaffId; on success it returns result code 6
 * and closes.
 */
package com.evlalor.xkdoctor.view.team;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.TeamCtrl;
import com.evlalor.xkdoctor.config.GlideConfig;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.model.ChkDoctorModel;
import com.evlalor.xkdoctor.utils.NetUtils;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.evlalor.xkdoctor.widget.CustomDialog;

/**
 * Module Summary:医生成员详情
 */
public class DoctorDetailActivity extends BaseAppCompatActivity implements View.OnClickListener{
    /**
     * Member id taken from the model in initData. It stays null when no model was passed and is
     * sent as it is with the move and delete requests.
     */
    private String staffId;
    /**
     * Id of the team the member is shown in, read from the "teamId_key" extra and sent with both
     * the move and delete actions.
     */
    private String teamId;
    private ChkDoctorModel chkDoctorModel;

    private View mCommonBack;
    private TextView mTv_sure;

    private ImageView img_headview;
    private TextView tv_doctorName;
    private TextView tv_position;
    private TextView tv_deptName;

    private RelativeLayout rel_moveTeam;
    private RelativeLayout rel_deleteTeam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_detail);
        // init must run before initData because initData reads chkDoctorModel, and initView must
        // run before initData because initData writes to the views.
        init();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void init() {
        chkDoctorModel = getIntent().getParcelableExtra("ChkDoctorModel_key");
        teamId = getIntent().getStringExtra("teamId_key");
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();

        mCommonBack=findViewById(R.id.common_back);
        TextView mTitle=(TextView)findViewById(R.id.common_title);

        // The title view is made visible, but its text is not set here.
        mTitle.setVisibility(View.VISIBLE);

        mTv_sure=(TextView)findViewById(R.id.tv_sure);
        rel_moveTeam=(RelativeLayout)findViewById(R.id.rel_moveTeam);
        rel_deleteTeam=(RelativeLayout)findViewById(R.id.rel_deleteTeam);
        tv_deptName=(TextView)findViewById(R.id.tv_deptName);
        tv_doctorName=(TextView)findViewById(R.id.tv_doctorName);
        tv_position=(TextView)findViewById(R.id.tv_position);
        img_headview=(ImageView) findViewById(R.id.img_headview);

    }

    @Override
    protected void initData() {
        // Without a model, the views keep their layout defaults and staffId stays null.
        if(chkDoctorModel!=null){
            staffId=chkDoctorModel.getId();

            tv_doctorName.setText(StringUtils.processNullStr(chkDoctorModel.getStaffName()));
            tv_position.setText(StringUtils.processNullStr(chkDoctorModel.getTitleName()));
            tv_deptName.setText(StringUtils.processNullStr(chkDoctorModel.getDeptName()));

            // The stored photo path and SConstant.Internet_HOST go to NetUtils.Judgeurl, which
            // builds the URL that Glide loads into the round head view.
            String imagUrl = NetUtils.Judgeurl(chkDoctorModel.getPhoto(),SConstant.Internet_HOST);
            Glide.with(this).load(imagUrl).apply(GlideConfig.getOptionsWithCircleTransform(this, R.drawable.defalut_doctorheadviewcircle)).into(img_headview);

        }
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        rel_moveTeam.setOnClickListener(this);
        rel_deleteTeam.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;

            case R.id.rel_moveTeam:
                // Started without asking for a result, so this screen stays open and receives
                // nothing back from the move.
                Intent intent_move=new Intent(this,MoveTeamListActivity.class);
                intent_move.putExtra("staffId_key",staffId);
                intent_move.putExtra("currentTeamId_key",teamId);
                startActivity(intent_move);
                break;

            case R.id.rel_deleteTeam:

                // The prompt embeds the name currently shown in tv_doctorName, so it matches what
                // initData displayed.
                String content = "确定要删除成员" + tv_doctorName.getText().toString() + "？";
                final CustomDialog customDialog = new CustomDialog(DoctorDetailActivity.this, "", content, "确定", false, false);
                customDialog.show();
                customDialog.setCancelable(false);
                // Back presses and outside touches are disabled, so only the dialog's own buttons
                // close it.
                customDialog.setCanceledOnTouchOutside(false);
                customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        if (customDialog != null) {
                            customDialog.dismiss();

                            // The delete request is asynchronous. The result is set and the
                            // activity finishes only after the server reports success.
                            TeamCtrl.deleteByTeamIdAndStaffId(staffId, teamId, new BaseApiCallback() {
                                @Override
                                protected void onAPISuccess(String jsonString, String jsonString2, String jsonString3) {
                                    ToastUtil.showMessage("已删除");
                                    Intent resultIntent = new Intent();
                                    // Code 6 tells EditTeamActivity to clear its lists and reload the team
                                    // from the server.
                                    DoctorDetailActivity.this.setResult(6, resultIntent);

                                    DoctorDetailActivity.this.finish();
                                }

                                @Override
                                protected void onAPIFailure(String jsonString, String jsonString2, String jsonString3) {
                                    // On failure the server message from the second callback
                                    // argument is shown and the screen stays open, so the delete
                                    // can be tried again.
                                    ToastUtil.showMessage(jsonString2);
                                }
                            });
                        }
                    }

                    @Override
                    public void doCancel() {
                        // Cancelling only closes the dialog; no request is sent.
                        if (customDialog != null) {
                            customDialog.dismiss();
                        }
                    }
                });
                break;

        }
    }
}
