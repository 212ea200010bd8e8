/*
 * Shows the messages of one message box, whose code arrives as the "boxcode" extra, reading them
 * from the local store behind ImSingleBean in pages of mlimit. The first page is loaded in
 * onCreate into alllists, which the adapter renders directly; load-more appends further pages
 * using the current list size as offset. Opening the screen reports the box as read, the title
 * action marks every stored message of the box read, and taps on rows or their buttons mark single
 * messages read and route to a web page, a patient page, a guidance page or a native callback.
 */
package com.example.mylibraryslow.healthmain.healthmsg;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.myim.ImSingleBean;
import com.example.myim.bean.MSGparamJoBean;
import com.example.myim.bean.MSGpullPushListBean;
import com.example.mylibraryslow.R;
import com.example.mylibraryslow.SlowSingleBean;
import com.example.mylibraryslow.base.CommonAppCompatActivity;
import com.example.mylibraryslow.base.FileUrlUtil;
import com.example.mylibraryslow.base.TitleView;
import com.example.mylibraryslow.browser.UrlH5Config;
import com.example.mylibraryslow.browser.WebViewActivity;
import com.example.mylibraryslow.main.patientinfo.Patient_infoActivity;
import com.github.lazylibrary.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageinfoActivity extends CommonAppCompatActivity {
    /**
     * Box code from the launching intent; it keys every local query and the read report.
     */
    String boxcode="";
    /**
     * Backing list shared with the adapter, so it is changed in place and each change is followed
     * by notifyDataSetChanged.
     */
    List<MSGpullPushListBean> alllists=new ArrayList<>();
    /**
     * Page size and starting offset for the first query; later pages use alllists.size() as offset
     * instead of moffect.
     */
    int mlimit=10;
    int moffect=0;
    TitleView titleView;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    int visibleItemCount;
    LinearLayoutManager manager;
    MessageinfoAdapter adapter;
    /**
     * APP_CODE without its last three characters, passed as the product code when reporting the
     * box as read.
     */
    public String suzhu_prodcode="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messageinfoslow);
        ButterKnife.bind(this);
        boxcode=getIntent().getStringExtra("boxcode");
        // The first page, at most mlimit rows from offset 0, is copied into alllists before
        // initCreate.
        List<MSGpullPushListBean> memorysroklist = ImSingleBean.getInstance().getdballMSGList(boxcode,mlimit,moffect);
        for (int i=0;i<memorysroklist.size();i++){
            alllists.add(memorysroklist.get(i));
        }
        initCreate();
    }

    @Override
    protected void init() {
        String project_app_code = SlowSingleBean.getInstance().APP_CODE;
        // Requires APP_CODE to have at least three characters, otherwise substring throws; for
        // example a code of 8 characters keeps its first 5.
        suzhu_prodcode=project_app_code.substring(0,project_app_code.length()-3);
    }

    @Override
    protected void initView() {
        titleView.getTvTitle().setText(getIntent().getStringExtra("boxname"));
        manager=new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The adapter is built on alllists itself, so pages appended by the handler show up after
        // notifyDataSetChanged without a new adapter.
        adapter=new MessageinfoAdapter(alllists);
        recyclerView.setAdapter(adapter);
    }
    @Override
    protected void initData() {
        // Reports the whole box as read for the current third-party id and product code; success
        // and failure are both ignored, so local read flags are not changed here.
        ImSingleBean.getInstance().MSGsetRead(SlowSingleBean.getInstance().getThirdId(), suzhu_prodcode, new String[]{boxcode}, new ImSingleBean.ImDataCallbackInterface() {
            @Override
            public void success(String mString) {

            }

            @Override
            public void fail(String code) {

            }
        });
    }

    @Override
    protected void initListener() {
                titleView.getRightViewGroup().setVisibility(View.VISIBLE);
                titleView.getRightTv().setVisibility(View.VISIBLE);
                titleView.getRightTv().setText("全部已读");
                titleView.getRightTv().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The "all read" action reads every stored message of the box, not just
                        // the loaded pages, so rows not yet paged in are saved as read too.
                        List<MSGpullPushListBean> memorysroklist = ImSingleBean.getInstance().getdballMSGList(boxcode);
                        for (int j=0;j<memorysroklist.size();j++){
                            memorysroklist.get(j).setReadFlag(1);
                        }
                        // Each message is saved inside its own try, so one failing save does not
                        // stop the rest; each save also redraws the list.
                        for (MSGpullPushListBean onemessage:memorysroklist){
                            try{
                                setonmsgread(onemessage);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        // The rendered list is flagged as well, since the adapter shows alllists
                        // rather than the list just read from storage.
                        for (int i=0;i<alllists.size();i++){
                            alllists.get(i).setReadFlag(1);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
        // Pull-to-refresh is off; only load-more at the bottom fetches data.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The query is deferred by posting to the handler, which runs it after 600 ms and
                // appends the next page.
                handler.sendEmptyMessageDelayed(0,600);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MSGpullPushListBean message = (MSGpullPushListBean)adapter.getData().get(position);
                // go2 opens the patient page for paramJo.patientId; go3 opens the medication
                // guidance H5 page with patient, management and disease codes as parameters.
                if (view.getId()==R.id.messageadapter_go2){
                    // A message without paramJo shows a hint instead of opening the patient page.
                    if (message.getParamJo()==null||message.getParamJo().paramJo==null){
                        ToastUtils.showToast(MessageinfoActivity.this,"详情参数有误");
                        return;
                    }
                    Patient_infoActivity.toActivitywithid(MessageinfoActivity.this,message.getParamJo().paramJo.patientId);
                }else if (view.getId()==R.id.messageadapter_go3){
                    if (message.getParamJo()==null||message.getParamJo().paramJo==null){
                        ToastUtils.showToast(MessageinfoActivity.this,"详情参数有误");
                        return;
                    }
                    MSGparamJoBean.SlowparamJoBean slowparamJo = message.getParamJo().paramJo;
                    Map<String,Object> parammap=new HashMap<>();
                    parammap.put("archiveId",slowparamJo.patientId);//archiveId（患者id），manageId（管理id），diseasesCode（指导编号）
                    parammap.put("manageId",slowparamJo.manageId);
                    parammap.put("diseasesCode",slowparamJo.diseasesCode);
                    UrlH5Config.toBrowser(MessageinfoActivity.this,"/doctor/medication-guidance",parammap);
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any exception, for example from a message with no styleJo, is swallowed here, so
                // such a tap does nothing.
                try{
                    MSGpullPushListBean message = (MSGpullPushListBean)adapter.getData().get(position);
                    if (message==null){
                        return;
                    }
                    // Only messages with style code "8" react to a tap; they are marked read
                    // before routing by the styleJo type.
                    if (message.getStyleJo().getStyleCode()!=null&&"8".equals(message.getStyleJo().getStyleCode())){
                        setonmsgread(message);
                        if (message.getStyleJo().getType()!=null&&"web".equals(message.getStyleJo().getType())){
                            // A blank url ends the tap after the message was already marked read.
                            if (TextUtils.isEmpty(message.getStyleJo().getUrl().trim())){
                                return;
                            }
                            String browserUrl = UrlH5Config.getBrowserUrl(MessageinfoActivity.this, FileUrlUtil.getH5Url(message.getStyleJo().getUrl()), null);
                            WebViewActivity.toActivity(MessageinfoActivity.this,browserUrl);
                        }else if (message.getStyleJo().getType()!=null&&"native".equals(message.getStyleJo().getType())){
                            // The godoctorinfo, UnSignListView and IM view branches take no
                            // further action beyond marking the message read.
                            if (!TextUtils.isEmpty(message.getStyleJo().getView().trim())&&message.getStyleJo().getView().equals("godoctorinfo")){
                                String death_patient_id="";
                                if (message.getParamJo()!=null){
                                    if (!TextUtils.isEmpty(message.getParamJo().doctorId)){
                                        death_patient_id=message.getParamJo().doctorId;
                                    }
                                }
                            }else if (!TextUtils.isEmpty(message.getStyleJo().getView().trim())&&message.getStyleJo().getView().equals("UnSignListView")){//签约首页
                            }else if (!TextUtils.isEmpty(message.getStyleJo().getView().trim())&&message.getStyleJo().getView().contains("chatView") || !TextUtils.isEmpty(message.getStyleJo().getView().trim())&&message.getStyleJo().getView().contains("referralView") || !TextUtils.isEmpty(message.getStyleJo().getView().trim())&&message.getStyleJo().getView().contains("coopView") ||!TextUtils.isEmpty(message.getStyleJo().getView().trim())&&message.getStyleJo().getView().contains("medicalView")){//im消息
                            }else if (!TextUtils.isEmpty(message.getStyleJo().getView().trim())&&message.getStyleJo().getView().contains("bloodSugar")){//血糖 主界面
                                // For bloodSugar or bloodPressure views the host app is told
                                // through mcallBackNativeInterface, with suffix "1" for blood
                                // sugar and "0" for blood pressure; nothing happens when no
                                // callback is set.
                                if (SlowSingleBean.getInstance().mcallBackNativeInterface!=null){
                                    try{
                                        SlowSingleBean.getInstance().mcallBackNativeInterface.callBackNativeInterface("healthDataInput"+"1");//血糖
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            }else if (!TextUtils.isEmpty(message.getStyleJo().getView().trim())&&message.getStyleJo().getView().contains("bloodPressure")){//血压 主界面
                                if (SlowSingleBean.getInstance().mcallBackNativeInterface!=null){
                                    try{
                                        SlowSingleBean.getInstance().mcallBackNativeInterface.callBackNativeInterface("healthDataInput"+"0");//血压
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }

                }catch (Exception e){

                }
            }
        });
    }
    /**
     * Marks one message read in memory, saves it through ImSingleBean and redraws the whole list.
     */
    public void setonmsgread(MSGpullPushListBean message){
        message.setReadFlag(1);
        ImSingleBean.getInstance().saveOneXTMSGList(message);//本地保存为已读
        adapter.notifyDataSetChanged();
    }
    Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The offset is the count already shown, so after a first page of 10 the next query
            // starts at 10 and returns up to 10 more.
            List<MSGpullPushListBean> memorysroklist = ImSingleBean.getInstance().getdballMSGList(boxcode,mlimit,alllists.size());
            List<MSGpullPushListBean> mkllllllmpt=new ArrayList<>();
            for (int i=0;i<memorysroklist.size();i++){
                mkllllllmpt.add(memorysroklist.get(i));
            }
            alllists.addAll(mkllllllmpt);
            adapter.notifyDataSetChanged();
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            // An empty page means the store has no more rows, so load-more is disabled from then
            // on.
            if (mkllllllmpt.size()==0){
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            return false;
        }
    });
}
