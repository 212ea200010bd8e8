/*
 * Shows the user's viewing history as a list. Every onResume requests the history through
 * OnlineEduCtrl behind a progress dialog and parses the response into EduHistoryModel items; a
 * non-empty list shows the RecyclerView, while an empty or unparseable response shows the no-data
 * text instead. A tap on an item's inner entry opens VideoSDKActivity with that OnlineListModel
 * and a "fromHistory_key" extra. The progress dialog is dismissed on both the success and the
 * failure path.
 */
package com.evlalor.xkdoctor.view.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.adapter.EduHistoryAdapter;
import com.evlalor.xkdoctor.common.BaseApiNoValidCallback;
import com.evlalor.xkdoctor.common.localctrl.OnlineEduCtrl;
import com.evlalor.xkdoctor.model.EduHistoryModel;
import com.evlalor.xkdoctor.model.OnlineListModel;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;

import java.util.List;

public class EduHistoryActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private View mCommonBack;
    private TextView mTitle;
    private TextView mTv_noData;
    private RecyclerView mRecyclerview;
    private EduHistoryAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edu_history);
        init();
        //①初始化，数据
        initView();
        //②设置数据
        initData();
        //③设置监听
        initListener();
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();
        mCommonBack = findViewById(R.id.common_back);
        mTitle = (TextView) findViewById(R.id.common_title);
        mTitle.setVisibility(View.VISIBLE);
        mTv_noData = (TextView) findViewById(R.id.tv_noData);
        mRecyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerview.setLayoutManager(layoutManager);
        // The adapter starts with a null list; setDataRecyclerview later supplies data through
        // setDataList.
        mAdapter = new EduHistoryAdapter(this, null,itemClickInterface);
        mRecyclerview.setAdapter(mAdapter);

    }

    /**
     * Field initializers run when the object is constructed, before onCreate, so this listener
     * already exists when initView passes it to the adapter.
     */
    EduHistoryAdapter.ItemClickInterface itemClickInterface = new EduHistoryAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(EduHistoryModel operation, int pos, int selectNum, int flag, View holer) {


        }

        @Override
        public void onItemInnerClick(OnlineListModel onlineListModel) {
            // A null model is ignored; otherwise the model itself is passed as an extra together
            // with the literal marker "history".
            if (onlineListModel != null) {
                Intent intent = new Intent(EduHistoryActivity.this, VideoSDKActivity.class);
                intent.putExtra("OnlineListModel_key",onlineListModel);
                intent.putExtra("fromHistory_key","history");
                startActivity(intent);
            }

        }

    };

    @Override
    protected void initData() {
        mTitle.setText("观看历史");


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so coming back from the
        // video screen reloads the list.
        getQueryHistory();
    }

    private void getQueryHistory() {
        showProgressDialog();
        OnlineEduCtrl.getQueryHistory(new BaseApiNoValidCallback() {
            @Override
            protected void onAPISuccess(String data, String desc, String ext) {
                LogUtil.e("成功getNewTemplate:" + data);
                //数据处理
                setDataToRecyclerview(data);
            }

            @Override
            protected void onAPIFailure(String data, String desc, String ext) {
                LogUtil.e("失败");
                dismissProgressDialog();
                ToastUtil.showMessage(desc);

            }
        });
    }

    private void setDataToRecyclerview(String data) {

        List<EduHistoryModel> listObjects = FastJsonUtil.getListObjects(data, EduHistoryModel.class);
        // On an empty result the adapter keeps its previous items but the list is hidden behind
        // the no-data text.
        if (listObjects != null && listObjects.size() > 0) {
            mTv_noData.setVisibility(View.GONE);
            mRecyclerview.setVisibility(View.VISIBLE);
            mAdapter.setDataList(listObjects);
            mAdapter.notifyDataSetChanged();
        } else {
            mTv_noData.setVisibility(View.VISIBLE);
            mRecyclerview.setVisibility(View.GONE);
        }
        // Dismissed after either branch, so the dialog started in getQueryHistory always closes on
        // the success path.
        dismissProgressDialog();
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.common_back:
                onBackPressed();
                break;

        }
    }
}
