/*
 * Shows a team's name and members in a five-column grid and lets the user rename the team, open a
 * member's detail, or add and remove members. getDoctorDetailList loads the team using the
 * "id_key" extra. It fills hasDoctorList with the members and builds allList, which the adapter
 * shows, as the members followed by the two placeholder entries in addOrDeleteList. Members added
 * in ChoseDoctorActivity or removed in DeleteDoctorActivity come back as result code 5 and are
 * saved through TeamCtrl.createTeam. Result code 6 from DoctorDetailActivity, or a sticky
 * DoctorDetailEvent, triggers a full reload.
 */
package com.evlalor.xkdoctor.view.team;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.adapter.EditTeamDoctorAdapter;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.TeamCtrl;
import com.evlalor.xkdoctor.event.DoctorDetailEvent;
import com.evlalor.xkdoctor.model.ChkDoctorModel;
import com.evlalor.xkdoctor.model.team.TeamDoctorDetailModel;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.evlalor.xkdoctor.widget.CustomEditTextDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EditTeamActivity extends BaseAppCompatActivity implements View.OnClickListener {
    /**
     * Team id from the intent. It is used to load the team and is sent with every createTeam call.
     */
    private String id;
    /**
     * Department of the team, set by each successful load and sent to ChoseDoctorActivity and
     * createTeam. It is null until the first load succeeds.
     */
    private String deptId;
    /**
     * Member ids joined with commas; for example, ids 7 and 9 give "7,9". It is sent with
     * createTeam so the saved team keeps its current members.
     */
    private String staffIds;
    /**
     * Team id returned by the server, passed to DoctorDetailActivity for its move and delete
     * actions.
     */
    private String teamId;

    private View mCommonBack;
    private TextView mTitle;
    private RelativeLayout rel_updateName;
    private TextView tv_teamName;

    private RecyclerView mRecyclerview;
    private EditTeamDoctorAdapter mAdapter;

    /**
     * Adapter data: the members followed by the two placeholders, so its size minus 2 is the
     * member count.
     */
    private List<ChkDoctorModel> allList = new ArrayList<>();
    /**
     * Built once in init and appended after the members each time allList is rebuilt.
     */
    private List<ChkDoctorModel> addOrDeleteList = new ArrayList<>();
    /**
     * Members only, without placeholders. It is handed to ChoseDoctorActivity and
     * DeleteDoctorActivity as their starting list.
     */
    private ArrayList<ChkDoctorModel> hasDoctorList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_team);

        init();
        initView();
        initData();
        initListener();

        // Registration happens after the first load has started. A sticky DoctorDetailEvent
        // already posted is delivered at this point and starts a second reload.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void init() {
        id = getIntent().getStringExtra("id_key");

        // The placeholders carry only a type, which sets them apart from members. They must exist
        // before the first load completes, because that load appends them.
        ChkDoctorModel addModel = new ChkDoctorModel();
        addModel.setType("add");
        addOrDeleteList.add(addModel);

        ChkDoctorModel deleteModel = new ChkDoctorModel();
        deleteModel.setType("delete");
        addOrDeleteList.add(deleteModel);
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();

        mCommonBack = findViewById(R.id.common_back);
        mTitle = (TextView) findViewById(R.id.common_title);
        mTitle.setVisibility(View.VISIBLE);

        rel_updateName = (RelativeLayout) findViewById(R.id.rel_updateName);
        tv_teamName = (TextView) findViewById(R.id.tv_teamName);


        mRecyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        // Five tiles per row, members and placeholders alike.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        mRecyclerview.setLayoutManager(gridLayoutManager);
        // mItemClickListener is an instance field initialised before onCreate runs, so it is not
        // null when the adapter receives it.
        mAdapter = new EditTeamDoctorAdapter(this, null, mItemClickListener);
        mRecyclerview.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        getDoctorDetailList();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void getDoctorDetailList() {
        // Both callbacks dismiss the progress dialog.
        showProgressDialog();

        // This reloads the whole team. The response replaces the contents of allList and
        // hasDoctorList.
        TeamCtrl.getDoctorDetailList(id, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String jsonString, String jsonString2, String jsonString3) {
                TeamDoctorDetailModel responseObj = FastJsonUtil.getObject(jsonString, TeamDoctorDetailModel.class);
                if (responseObj != null) {
                    teamId = responseObj.getId();
                    deptId = responseObj.getDeptId();
                    tv_teamName.setText(responseObj.getTeamName());//团队名称
                    List<ChkDoctorModel> returnList = responseObj.getStaffTeamRlatList();//成员

                    // Each response replaces the lists, so overlapping loads do not duplicate
                    // members.
                    allList.clear();
                    hasDoctorList.clear();
                    // When the team has no members, staffIds is reset to an empty string.
                    staffIds = "";
                    if (returnList != null && returnList.size() > 0) {
                        hasDoctorList.addAll(returnList);
                        allList.addAll(hasDoctorList);
                        // For three members the title becomes "name（3）". The count also includes
                        // members whose id is empty.
                        mTitle.setText(responseObj.getTeamName() + "（" + returnList.size() + "）");


                        StringBuffer buffer = new StringBuffer();
                        for (int i = 0; i < returnList.size(); i++) {
                            ChkDoctorModel chkDoctorModel = returnList.get(i);
                            String id = chkDoctorModel.getId();//成员id

                            // Empty ids are left out. The trailing comma is cut after each append:
                            // ids a and b give the buffer "a,b," and staffIds "a,b".
                            if (!StringUtils.isEmpty(id)) {
                                buffer.append(id);
                                buffer.append(",");
                            }

                            if (buffer.length() > 0) {
                                staffIds = buffer.toString().substring(0, buffer.toString().length() - 1);
                            }
                        }
                    } else {
                        mTitle.setText(responseObj.getTeamName());
                    }

                    // Placeholders always go last, including when the team has no members.
                    allList.addAll(addOrDeleteList);
                    mAdapter.setDataList(allList);
                    mAdapter.notifyDataSetChanged();
                }

                // This also runs when the response cannot be parsed, in which case the lists and
                // views are left as they were.
                dismissProgressDialog();
            }

            @Override
            protected void onAPIFailure(String jsonString, String jsonString2, String jsonString3) {
                ToastUtil.showMessage(jsonString2);
                dismissProgressDialog();
            }
        });
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        rel_updateName.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;

            case R.id.rel_updateName:
                final CustomEditTextDialog customDialog = new CustomEditTextDialog(this, "修改团队名称", "", "确定", "取消");
                customDialog.show();
                customDialog.setHint("请输入团队名称");
                // The dialog opens with an empty field and cannot be cancelled, so it closes only
                // through its buttons.
                customDialog.setCancelable(false);
                customDialog.setClicklistener(new CustomEditTextDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm(final String content) {
                        // The rename reuses createTeam with the current staffIds, deptId and team
                        // id, so the member set is sent unchanged with the new name. The entered
                        // text is sent as it is.
                        TeamCtrl.createTeam(staffIds, deptId, content, id, new BaseApiCallback() {
                            @Override
                            protected void onAPIFailure(String jsonString, String jsonString2, String jsonString3) {
                                ToastUtil.showMessage(jsonString2);
                            }

                            @Override
                            protected void onAPISuccess(String jsonString, String jsonString2, String jsonString3) {

                                tv_teamName.setText(content);
                                // allList includes the two placeholders, so its size minus 2 is
                                // the member count: three members give size 5 and the title
                                // "name（3）".
                                if (allList.size() > 2) {
                                    mTitle.setText(content + "（" + (allList.size() - 2) + "）");
                                } else {
                                    mTitle.setText(content);
                                }
                                // The dialog closes only after success. On failure it stays open
                                // behind the toast, so the name can be edited and sent again.
                                if (customDialog != null) {
                                    customDialog.dismiss();
                                }
                            }
                        });
                    }

                    @Override
                    public void doCancel() {
                        if (customDialog != null) {
                            customDialog.dismiss();
                        }
                    }
                });
                break;
        }
    }

    /**
     * Saves the current staffIds together with the team name shown on screen through createTeam.
     * Success changes nothing on screen, and failure only shows the server message.
     */
    private void saveData() {
        TeamCtrl.createTeam(staffIds, deptId, tv_teamName.getText().toString(), id, new BaseApiCallback() {
            @Override
            protected void onAPIFailure(String jsonString, String jsonString2, String jsonString3) {
                ToastUtil.showMessage(jsonString2);
            }

            @Override
            protected void onAPISuccess(String jsonString, String jsonString2, String jsonString3) {

            }
        });
    }

    private EditTeamDoctorAdapter.ItemClickInterface mItemClickListener = new EditTeamDoctorAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(ChkDoctorModel data, int dataPos, int flag) {
            if (data != null) {
                if (flag==R.id.lay_itemView) {
                    Intent intent = new Intent(EditTeamActivity.this, DoctorDetailActivity.class);
                    intent.putExtra("ChkDoctorModel_key", data);
                    intent.putExtra("teamId_key", teamId);

                    startActivityForResult(intent, 1);
                }else if(1==flag){
                    Intent addintent = new Intent(EditTeamActivity.this, ChoseDoctorActivity.class);
                    addintent.putExtra("deptId_key", deptId);
                    addintent.putParcelableArrayListExtra("SelectDoctor",hasDoctorList);
                    addintent.putExtra("fromType_key", "addDoctor");

                    startActivityForResult(addintent, 1);
                }else if(2==flag){
                    Intent deleteIntent = new Intent(EditTeamActivity.this, DeleteDoctorActivity.class);
                    deleteIntent.putParcelableArrayListExtra("SelectDoctor", hasDoctorList);

                    startActivityForResult(deleteIntent, 1);
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // DoctorDetailActivity sends a non-null Intent with code 6, so it passes the null check. A
        // plain back press returns no data and is ignored.
        if (requestCode == 1&&intent!=null) {
            if (resultCode == 5) {


                // hasDoctorList now refers to the returned list object, so later loads clear and
                // refill that list.
                hasDoctorList = intent.getParcelableArrayListExtra("resultChkList");

                allList.clear();
                allList.addAll(hasDoctorList);
                allList.addAll(addOrDeleteList);

                mAdapter.setDataList(allList);
                mAdapter.notifyDataSetChanged();

                StringBuffer buffer = new StringBuffer();
                if (allList != null && allList.size() > 0) {
                    // Ids are collected from allList with the placeholders included, and empty ids
                    // are skipped. Two members with ids a and b give staffIds "a,b".
                    for (int j = 0; j < allList.size(); j++) {
                        ChkDoctorModel model = allList.get(j);
                        String name = model.getStaffName();
                        String id = model.getId();//成员id

                        if (!StringUtils.isEmpty(id)) {
                            buffer.append(id);
                            buffer.append(",");
                        }
                    }

                    if (buffer.length() > 0) {
                        staffIds = buffer.toString().substring(0, buffer.toString().length() - 1);
                    } else {
                        staffIds = "";
                    }
                    //修改title数量
                    mTitle.setText(tv_teamName.getText() + "（" + hasDoctorList.size() + "）");


                    // Saves the new member set under the current name. allList always holds the
                    // two placeholders here, so this save is reached after every code 5 result,
                    // and the grid is already updated before the request returns.
                    saveData();
                }
            } else if (resultCode == 6) { //删除成员
                // The lists are emptied before the reload, and getDoctorDetailList refills them
                // when its response arrives.
                allList.clear();
                hasDoctorList.clear();

                getDoctorDetailList();
            }
        }
    }

    @Subscribe(sticky = true)
    public void onEventMainThread(DoctorDetailEvent event) {
        if (event != null) {
            allList.clear();
            hasDoctorList.clear();

            getDoctorDetailList();

            EventBus.getDefault().removeStickyEvent(event);
        }
    }
}
