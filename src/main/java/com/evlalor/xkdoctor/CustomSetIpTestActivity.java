/*
 * Lets the user view and change the two base addresses, the API gateway and the H5 web host, which
 * are kept through SPUtils. The app is then shut down so the new addresses take effect on the next
 * launch. onCreate runs initView, then initData, then initListener. initData loads the saved
 * addresses into the SConstant statics and the two fields. Submitting validates the typed
 * addresses on a background thread and, on success, opens the confirm dialog after a delay.
 * Picking a preset from selectOtherIp opens the same dialog directly. On confirm, showHintDialog
 * saves both addresses plus a lib status, closes all activities and ends the process.
 */
package com.evlalor.xkdoctor;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.utils.SPUtils;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.evlalor.xkdoctor.widget.CustomDialog;
import com.evlalor.xkdoctor.widget.SelectDialog;

import java.util.ArrayList;
import java.util.List;

public class CustomSetIpTestActivity extends BaseAppCompatActivity implements View.OnClickListener{

    private View mCommonBack;

    private EditText mEdit_ipInterface,mEdit_ip_web;

    private  TextView mTv_submit,mTv_outView;

    private View mLay_otherSwitch;

    private String HostHead1 = "http://";
    private String HostHead2 = "https://";

    /**
     * Left empty; onCreate drives setup itself through initView, initData and initListener.
     */
    @Override
    protected void init() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up views, and initListener depends on the
        // fields that initView fills.
        setContentView(R.layout.activity_custom_set_ip_test);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        mCommonBack = findViewById(R.id.common_back);
        TextView title = findViewById(R.id.common_title);
        title.setVisibility(View.VISIBLE);
        title.setText("App接口地址配置");

        mEdit_ipInterface = findViewById(R.id.edit_ip_interface);
        mEdit_ip_web = findViewById(R.id.edit_ip_web);

        // Cursors stay hidden until a field is tapped (listeners in initListener). Tapping
        // tv_outView hides them again.
        mEdit_ipInterface.setCursorVisible(false);
        mEdit_ip_web.setCursorVisible(false);

        mTv_submit = findViewById(R.id.tv_submit);
        mTv_outView = findViewById(R.id.tv_outView);

        mLay_otherSwitch = findViewById(R.id.lay_otherSwitch);
    }

    @Override
    protected void initData() {
        // Falls back to the test defaults when nothing is saved. The SConstant statics are updated
        // as well, so code reading them sees the same hosts. The web address uses
        // File_Connect_WebUrl as both file and key, matching the write in showHintDialog.
        SConstant.Internet_HOST = (String) SPUtils.get(this, SConstant.File_Connect_Url, SConstant.Key_Connect_Url, "https://test-gateway.health.example/");
        SConstant.Web_HOST = (String) SPUtils.get(this, SConstant.File_Connect_WebUrl, SConstant.File_Connect_WebUrl, "https://test-web.health.example");
        mEdit_ipInterface.setText(SConstant.Internet_HOST);
        mEdit_ip_web.setText(SConstant.Web_HOST);

    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        mTv_submit.setOnClickListener(this);
        mTv_outView.setOnClickListener(this);
        mLay_otherSwitch.setOnClickListener(this);

        mEdit_ipInterface.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEdit_ipInterface.setCursorVisible(true);
            }
        });

        mEdit_ip_web.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEdit_ip_web.setCursorVisible(true);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.common_back:
                hintKbTwo(CustomSetIpTestActivity.this);
                onBackPressed();
                break;
            case R.id.tv_submit:
                ToastUtil.showMessage("正在检查地址的有效性，请稍后...",600);
                showProgressDialog();
                // The check runs off the UI thread. Both outcomes go back to the UI thread,
                // through postDelayed or runOnUiThread, before the progress dialog is touched.
                new Thread(){
                    @Override
                    public void run() {
                        final String ip_InterfaceStr = mEdit_ipInterface.getText().toString().trim();
                        final String ip_webStr = mEdit_ip_web.getText().toString().trim();
                        boolean v = checkData(ip_InterfaceStr,ip_webStr);

                        if (v){
                            // The 1500 ms delay keeps the progress dialog up before the confirm
                            // dialog replaces it. On failure it is dismissed at once, because
                            // checkData has already shown a toast explaining why.
                            mEdit_ipInterface.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dismissProgressDialog();
                                    showHintDialog(ip_InterfaceStr,ip_webStr,"0");
                                }
                            },1500);
                        }else
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissProgressDialog();
                                }
                            });
                    }
                }.start();
                break;
            case R.id.tv_outView:
                mEdit_ipInterface.setCursorVisible(false);
                mEdit_ip_web.setCursorVisible(false);
                hintKbTwo(CustomSetIpTestActivity.this);
                break;
            case R.id.lay_otherSwitch:
                selectOtherIp();
                break;
        }
    }

    /**
     * libStatus "0" marks manually entered addresses, while "1" to "3" come from the presets in
     * selectOtherIp. The dialog is not cancelable, so the user must confirm or cancel.
     */
    private void showHintDialog(final String ip_InterfaceStr,final String ip_webStr,final String libStatus) {
        final CustomDialog customDialog = new CustomDialog(CustomSetIpTestActivity.this,
                "","\n切换环境需要重启app，是否\n确定切换？","确定","取消",false,false);
        customDialog.setCancelable(false);
        customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                if (customDialog != null) {
                    customDialog.dismiss();
                    mEdit_ipInterface.setText(ip_InterfaceStr);
                    mEdit_ip_web.setText(ip_webStr);
                    // These writes happen before the delayed shutdown, so the next launch's
                    // initData reads the new values. The lib status uses Key_Connect_Lib as both
                    // file and key.
                    SPUtils.put(CustomSetIpTestActivity.this, SConstant.File_Connect_Url,SConstant.Key_Connect_Url, ip_InterfaceStr);
                    SPUtils.put(CustomSetIpTestActivity.this,SConstant.File_Connect_WebUrl,SConstant.File_Connect_WebUrl, ip_webStr);
                    SPUtils.put(CustomSetIpTestActivity.this, SConstant.Key_Connect_Lib,SConstant.Key_Connect_Lib, libStatus);
                    hintKbTwo(CustomSetIpTestActivity.this);

                    // 关闭应用进程，下次启动时使用新地址
                    mEdit_ipInterface.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Closes every activity MyApplication tracks, then ends the process,
                            // so no screen keeps running with the old SConstant hosts.
                            MyApplication.getInstance().finishAllActivity();
                            System.exit(0);
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    }, 1000);
                }
            }

            @Override
            public void doCancel() {
                if (customDialog != null)
                    customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    private boolean checkData(String ip_InterfaceStr, String ip_webStr) {

        if (StringUtils.isEmptyWithNullStr(ip_InterfaceStr) || StringUtils.isEmptyWithNullStr(ip_webStr)) {
            ToastUtil.showMessage("输入的地址不能为空");
            return false;
        }
        if (ip_InterfaceStr.contains(HostHead1) || ip_InterfaceStr.contains(HostHead2)) {

            if (ip_webStr.contains(HostHead1) || ip_webStr.contains(HostHead2)) {
                return true;
            } else {
                ToastUtil.showMessage("请检查H5输入地址的有效性");
                return false;
            }
        } else {
            ToastUtil.showMessage("请检查平台接口输入地址的有效性");
            return false;
        }
    }

    /**
     * 选择其它环境地址列表
     */
    private void selectOtherIp() {
        final List<String> list = new ArrayList<>();
        list.add("正式库");
        list.add("test测试库");
        list.add("dev开发库");
        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the list order above (production, test, dev); any other
                // position does nothing. Each case hands its fixed pair and lib status to
                // showHintDialog, which still asks for confirmation.
                switch (position) {
                    case 0:
                        showHintDialog("https://gateway.health.example/","https://web.health.example","1");
                        break;
                    case 1:
                        showHintDialog("https://test-gateway.health.example/","https://test-web.health.example","2");
                        break;
                    case 2:
                        showHintDialog("http://dev-gateway.health.example/","https://dev-h5.health.example","3");
                        break;
                }
            }
        }, list);
    }

    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> list) {
        // The listener passed in receives the item taps that selectOtherIp maps to presets.
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, list);
        dialog.show();
        return dialog;
    }
}
