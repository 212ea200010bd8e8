/*
 * Creates a team in the logged-in user's department. The department name and id come from the
 * first department entry of the stored login model. ChoseDoctorActivity is launched with the
 * current selection and returns a new list under result code 5. setSelectDoctor shows that list in
 * a five-column grid and rebuilds staffIds as comma-joined ids, and tapping a grid item removes
 * that doctor and rebuilds it again. The confirm button requires a team name and sends staffIds,
 * deptId and the name to TeamCtrl.createTeam, finishing the screen on success.
 */
package com.evlalor.xkdoctor.view.team;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.adapter.NewTeamDoctorAdapter;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.TeamCtrl;
import com.evlalor.xkdoctor.model.ChkDoctorModel;
import com.evlalor.xkdoctor.model.DeptInfroModel;
import com.evlalor.xkdoctor.model.login.LoginStatusModel;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.KeyboardUtils;
import com.evlalor.xkdoctor.utils.MySpManger;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;

import java.util.ArrayList;

/**
 * 说明：新增团队
 */

public class NewTeamActivity extends BaseAppCompatActivity implements View.OnClickListener{

    private View mCommonBack;
    /**
     * 对应科室名称 id
     */
    private String deptId;
    private TextView mTv_sure;
    private EditText edit_teamName;
    private TextView tv_deptName;
    private TextView tv_doctor;

    private RecyclerView mRecyclerview;
    private NewTeamDoctorAdapter mAdapter;

    /**
     * The current selection; it is sent to the picker as its starting state and replaced by
     * whatever list the picker returns.
     */
    private ArrayList<ChkDoctorModel> mChkDoctorList=new ArrayList<>();

    //拼接 建团队的医生
    private String staffIds;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_team);
        // initView must come before initData because initData writes the department name into
        // tv_deptName.
        initView();
        initData();
        initListener();
    }

    protected void initView() {
        this.setImmerseLayout();
        this.setBottomBar();
        mCommonBack=findViewById(R.id.common_back);
        TextView title= (TextView) findViewById(R.id.common_title);
        title.setVisibility(View.VISIBLE);
        title.setText("新增团队");
        mTv_sure = (TextView) findViewById(R.id.tv_sure);
        edit_teamName = (EditText) findViewById(R.id.edit_teamName);
        tv_deptName = (TextView) findViewById(R.id.tv_deptName);

        tv_doctor = (TextView) findViewById(R.id.tv_doctor);

        mRecyclerview= (RecyclerView) findViewById(R.id.recyclerview);
        //Gridview布局管理器
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        mRecyclerview.setLayoutManager(gridLayoutManager);
        mAdapter = new NewTeamDoctorAdapter(this, null,mItemClickListener);
        mRecyclerview.setAdapter(mAdapter);
    }

   /**
    * Not called from this class's onCreate.
    */
   protected void init() {
    }

    protected void initData() {
        LoginStatusModel loginUserInfoModel = MySpManger.getLoginUserInfoModel(this);
        if (loginUserInfoModel!=null){
            // Only the first department entry is read; if none parses, the name stays blank and
            // deptId stays null.
            if (loginUserInfoModel.getDeptInfo().length>0){
                DeptInfroModel deptInfroModel = FastJsonUtil.getObject(loginUserInfoModel.getDeptInfo()[0], DeptInfroModel.class);
                if (deptInfroModel!=null){
                    String deptName=deptInfroModel.getDeptName();
                    tv_deptName.setText(StringUtils.isEmpty(deptName)?"":deptName);
                    deptId=deptInfroModel.getId();
                }
            }
        }
    }

    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        mTv_sure.setOnClickListener(this);
        tv_doctor.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
            case R.id.tv_doctor:
                //去选择医生
                Intent intent = new Intent(this, ChoseDoctorActivity.class);
                // Request code 1 is what onActivityResult matches to accept the returned
                // selection.
                intent.putExtra("deptId_key",deptId);
                intent.putParcelableArrayListExtra("SelectDoctor", mChkDoctorList);
                startActivityForResult(intent,1);
                break;
            case R.id.tv_sure:
                // Only the name is checked; staffIds is still null if no selection has been
                // returned or removed yet, and is sent as is.
                if (StringUtils.isEmptyWithNullStr(edit_teamName.getText().toString())){
                    ToastUtil.showMessage("团队名称不能为空");
                    return;
                }
                // The fourth argument is always an empty string here.
                TeamCtrl.createTeam(staffIds, deptId, edit_teamName.getText().toString(), "", new BaseApiCallback() {
                    @Override
                    protected void onAPISuccess(String data, String desc, String flag) {
                        ToastUtil.showMessage("添加成功");
                        finish();
                    }

                    @Override
                    protected void onAPIFailure(String data, String desc, String flag) {
                        ToastUtil.showMessage(desc);
                    }
                });
                // The keyboard is hidden right after the request is sent, before any response
                // arrives.
                KeyboardUtils.hideSoftKeyboard(this,view);
                break;
        }
    }

    /**
     * 返回带的参数
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Leaving the picker without data or with another result code keeps the previous
        // selection.
        if (requestCode==1&&data!=null){
            if (resultCode==5){
                // May be null if the extra is missing; setSelectDoctor then sets staffIds to an
                // empty string.
                mChkDoctorList = data.getParcelableArrayListExtra("resultChkList");
                setSelectDoctor();
            }
        }
    }



    //点击事件
    private NewTeamDoctorAdapter.ItemClickInterface mItemClickListener = new NewTeamDoctorAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(ChkDoctorModel model, int position) {
            if (model != null) {
                // remove(model) drops the first element equal to the tapped model, from the same
                // list the adapter is showing.
                mChkDoctorList.remove(model);
                setSelectDoctor();
            }
        }
    };

    /**
     * For doctors with ids "a1" and "b2" the builder holds "a1,b2," and the trailing comma is cut,
     * giving "a1,b2"; entries with an empty id are skipped, and an empty or null list gives "".
     */
    private void setSelectDoctor() {
        mAdapter.setDataList(mChkDoctorList);
        mAdapter.notifyDataSetChanged();
        StringBuffer temp_staffName=new StringBuffer();
        StringBuffer temp_staffId=new StringBuffer();
        if (mChkDoctorList != null && mChkDoctorList.size() > 0) {
            for (int i=0;i<mChkDoctorList.size();i++) {
                ChkDoctorModel chkDoctorModel = mChkDoctorList.get(i);
                String staffName = chkDoctorModel.getStaffName();
                String Id = chkDoctorModel.getId();
                if (!StringUtils.isEmpty(staffName)){
                    temp_staffName.append(staffName).append(",");
                }
                if (!StringUtils.isEmpty(Id)){
                    temp_staffId.append(Id).append(",");
                }
            }
            if (temp_staffName.length()>0){
                temp_staffName.toString().substring(0,temp_staffName.toString().length()-1);
            }
            if (temp_staffId.length()>0){
                // Drops the trailing comma left by the loop.
                staffIds=temp_staffId.toString().substring(0,temp_staffId.toString().length()-1);
            }else
                staffIds="";
        } else {
            staffIds="";
        }
    }
}
