/*
 * Lists the service-management configuration for the current organisation in a RecyclerView.
 * initView builds the adapter over the initially empty mDataList. initData requests the
 * configuration for SConstant.getOrgCode(), and a non-empty parsed result replaces the list and is
 * pushed into the adapter. Item clicks report the parent service and child inquiry with their
 * positions. The activity registers with EventBus in onCreate, unregisters in onDestroy, and
 * consumes sticky KickedOffEvent posts.
 */
package com.evlalor.xkdoctor.view.me;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.adapter.ServiceManageAdapter;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.ServeManageCtrl;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.event.KickedOffEvent;
import com.evlalor.xkdoctor.model.setting.ServeManageBean.InquiryListBean;
import com.evlalor.xkdoctor.model.setting.ServeManageBean;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ServiceManageActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private View mCommonBack;
    private RecyclerView mRecyclerview;
    /**
     * Starts empty so the adapter can be created before any data arrives. A successful load
     * replaces this reference rather than adding to it.
     */
    private List<ServeManageBean> mDataList = new ArrayList<>();
    private ServiceManageAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_manage);
        init();
        initView();
        initData();
        initListener();
        // The guard keeps EventBus from throwing on a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Field initialisers run during construction, before onCreate, so this listener is already set
     * when initView hands it to the adapter.
     */
    private ServiceManageAdapter.ItemClickInterface mItemclickListenser = new ServiceManageAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(ServeManageBean serve, InquiryListBean inquiry, int parentPos, int childPos, boolean isOpen) {
            // Combines the organisation code and id of the parent service with the id of the
            // clicked child inquiry, and passes them on together with both positions and the open
            // flag.
            String orgCode = serve.getOrgCode();
            String tempiId = serve.getId();
            String userTemplateId = inquiry.getId();
            activeInquiry(orgCode, tempiId, userTemplateId, parentPos, childPos, isOpen);

        }
    };

    protected void initView() {
        setImmerseLayout();
        mCommonBack = findViewById(R.id.common_back);
        TextView tv_CommonTitle = findViewById(R.id.common_title);
        tv_CommonTitle.setVisibility(View.VISIBLE);
        tv_CommonTitle.setText("服务管理");
        mRecyclerview = findViewById(R.id.recyclerview_out);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ServiceManageAdapter(this, mDataList, mItemclickListenser);
        mRecyclerview.setAdapter(mAdapter);
    }

    protected void initData() {
        getCfgByStaff(SConstant.getOrgCode());
    }

    protected void initListener() {
        mCommonBack.setOnClickListener(this);
    }

    protected void init() {

    }

    //按机构获取服务管理配置
    private void getCfgByStaff(String orgCode) {
        ServeManageCtrl.getCfgByStaff(orgCode, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String msg, String params) {
                LogUtil.e("获取服务管理浏览 --数据成功  = " + data);
                List<ServeManageBean> tp = FastJsonUtil.getListObjects(data, ServeManageBean.class);
                // A null or empty result leaves the current list and adapter untouched, so a
                // successful but empty response changes nothing on screen.
                if (tp != null && tp.size() > 0) {
                    mDataList = tp;
                    // The adapter is given the new reference because mDataList was reassigned.
                    // notifyDataSetChanged then redraws every row.
                    mAdapter.setDataList(mDataList);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void onAPIFailure(String code, String message, String params) {
                LogUtil.e("获取服务管理浏览 --数据失败！" + message);
                setNoDataView();
                ToastUtil.showMessage(message, SConstant.LongToastTime);
            }
        });
    }

    private void setNoDataView() {

    }

    private void activeInquiry(String oragnId, String contTplId, String usertempId, int parentPos, int childPos, boolean isOpen) {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the registration in onCreate and happens before
        // super.onDestroy tears the activity down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Because the subscription is sticky, a KickedOffEvent posted before registration is delivered
     * as soon as the activity registers. No thread mode is given, so it runs on the posting thread
     * whatever the method name says.
     */
    @Subscribe(sticky = true)
    public void onEventMainThread(KickedOffEvent event) {
        // Removing the sticky event stops it from being delivered again to subscribers that
        // register later.
        EventBus.getDefault().removeStickyEvent(event);
    }

}
