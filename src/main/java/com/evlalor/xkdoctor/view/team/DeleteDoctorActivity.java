/*
 * Lets the user mark team members for removal and returns the members left over to the caller. The
 * members arrive as the "SelectDoctor" parcelable list; initData copies them into mDataList, which
 * backs the adapter, while mSelectDoctor keeps the incoming list. Tapping a row's child view flips
 * that member's selected flag. The confirm button removes the selected members from mSelectDoctor
 * and asks for confirmation; on confirm it returns the rest under "resultChkList" with result code
 * 5 and finishes.
 */
package com.evlalor.xkdoctor.view.team;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.adapter.DeleteDoctorAdapter;
import com.evlalor.xkdoctor.model.ChkDoctorModel;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.evlalor.xkdoctor.widget.CustomDialog;

import java.util.ArrayList;
import java.util.List;

public class DeleteDoctorActivity extends BaseAppCompatActivity implements View.OnClickListener{
    private View mCommonBack;
    private View mLay_sure;
    private RecyclerView mRecyclerview;
    private DeleteDoctorAdapter mAdapter;

    /**
     * Backs the adapter and holds the same member objects as mSelectDoctor, so a selected flag
     * toggled here is visible through both lists.
     */
    private  List<ChkDoctorModel> mDataList=new ArrayList<>();
    /**
     * Starts as the members passed in. After the confirm button it holds only the members not
     * marked for removal, and it is the list returned to the caller.
     */
    private ArrayList<ChkDoctorModel> mSelectDoctor=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_doctor);

        // The order matters: initData fills the adapter created in initView, and initListener
        // attaches to that adapter and to the views found there.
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

        mCommonBack=findViewById(R.id.common_back);
        mLay_sure=findViewById(R.id.lay_sure);
        TextView mTitle=(TextView)findViewById(R.id.common_title);
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText("删除成员");

        mRecyclerview=(RecyclerView)findViewById(R.id.recyclerview);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data and is filled in initData.
        mAdapter=new DeleteDoctorAdapter(null);
        mRecyclerview.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mSelectDoctor=getIntent().getParcelableArrayListExtra("SelectDoctor");

        // mDataList is a separate list from mSelectDoctor, so removing entries from mSelectDoctor
        // later leaves the displayed rows unchanged.
        mDataList.addAll(mSelectDoctor);
        mAdapter.setNewData(mDataList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        mLay_sure.setOnClickListener(this);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(adapter!=null&&adapter.getItem(position)!=null){
                    ChkDoctorModel chkDoctorModel=(ChkDoctorModel)adapter.getItem(position);
                    if(chkDoctorModel!=null){
                        // A tap marks an unmarked member for deletion, and a second tap unmarks
                        // it.
                        chkDoctorModel.setSelected(!chkDoctorModel.isSelected());
                        List<ChkDoctorModel> list=adapter.getData();
                        list.set(position,chkDoctorModel);
                        // mDataList is re-pointed at the adapter's own data list, so the confirm
                        // step reads the same flags the rows display.
                        mDataList=list;
                        mAdapter.setNewData(mDataList);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
            case R.id.lay_sure:
                // Removal runs before the confirm dialog is shown. If the dialog is cancelled,
                // mSelectDoctor is restored from the copy taken here.
                final ArrayList<ChkDoctorModel> beforeRemoval = mSelectDoctor == null ? null : new ArrayList<>(mSelectDoctor);
                if(mDataList!=null&&mDataList.size()>0){
                    for(int i=0;i<mDataList.size();i++){
                        ChkDoctorModel chkDoctorModel=mDataList.get(i);

                        if(mSelectDoctor!=null){
                            for(int p=0;p<mSelectDoctor.size();p++){
                                // For each selected row, the first entry in mSelectDoctor with the
                                // same id is removed and the inner loop stops, so one row removes
                                // at most one entry. For example, members A, B, C with B selected
                                // leave mSelectDoctor as A, C.
                                if(chkDoctorModel.isSelected()&&mSelectDoctor.get(p).getId().equals(chkDoctorModel.getId())){
                                    mSelectDoctor.remove(p);
                                    break;
                                }
                            }
                        }
                    }

                }
                final CustomDialog customDialog = new CustomDialog(DeleteDoctorActivity.this, "", "是否确定删除？", "确定", "取消", false, false);
                customDialog.show();
                // Back presses and outside touches cannot close the dialog, so it closes only
                // through doConfirm or doCancel.
                customDialog.setCancelable(false);
                customDialog.setCanceledOnTouchOutside(false);
                customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        if (customDialog != null) {
                            customDialog.dismiss();
                            Intent intent = new Intent();

                            if (mSelectDoctor == null) {
                                // A null list is replaced with an empty one, so the caller always
                                // receives the "resultChkList" extra.
                                mSelectDoctor = new ArrayList<>();
                            }
                            intent.putParcelableArrayListExtra("resultChkList",mSelectDoctor);
                            // EditTeamActivity treats result code 5 as a new member list.
                            setResult(5, intent);

                            finish();
                        }
                    }

                    @Override
                    public void doCancel() {
                        // Selected flags in mDataList keep their values, so pressing confirm again
                        // repeats the removal against the restored list.
                        mSelectDoctor = beforeRemoval;
                        if (customDialog != null) {
                            customDialog.dismiss();
                        }
                    }
                });
                break;
        }
    }

}
