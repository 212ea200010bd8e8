package com.evlalor.xkdoctor.presenter;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.evlalor.xkdoctor.MyApplication;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.CooperateCtrl;
import com.evlalor.xkdoctor.common.localctrl.IMCtrl;
import com.evlalor.xkdoctor.config.CommonMethod;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.event.HasChangeIMDataStatusEvent;
import com.evlalor.xkdoctor.event.HasNewUnreadIMMsgEvent;
import com.evlalor.xkdoctor.event.InquiryAutoEndEvent;
import com.evlalor.xkdoctor.event.ReceiverMsgEvent;
import com.evlalor.xkdoctor.event.RefleshHomeDataEvent;
import com.evlalor.xkdoctor.event.RefleshMsgcenterListEvent;
import com.evlalor.xkdoctor.greendao.gen.ConsultationModelDao;
import com.evlalor.xkdoctor.greendaomanage.DbCallBack;
import com.evlalor.xkdoctor.greendaomanage.GreenDaoManager;
import com.evlalor.xkdoctor.model.CooperateListModel;
import com.evlalor.xkdoctor.model.DeptInfroModel;
import com.evlalor.xkdoctor.model.home.CooperateModel;
import com.evlalor.xkdoctor.model.im.ConsultationModel;
import com.evlalor.xkdoctor.model.im.IMMsgBean;
import com.evlalor.xkdoctor.model.im.ImRemarkModel;
import com.evlalor.xkdoctor.model.im.LeaveOutImLogModel;
import com.evlalor.xkdoctor.model.im.OpenIMBean;
import com.evlalor.xkdoctor.model.login.LoginStatusModel;
import com.evlalor.xkdoctor.model.me.StaffModel;
import com.evlalor.xkdoctor.model.message.ClassifyValueBean;
import com.evlalor.xkdoctor.model.message.MsgReceiverBean;
import com.evlalor.xkdoctor.model.nim.ClassifyExt;
import com.evlalor.xkdoctor.model.notification.AlertModel;
import com.evlalor.xkdoctor.model.notification.NoticeDataModel;
import com.evlalor.xkdoctor.model.welcome.OtherExtModel;
import com.evlalor.xkdoctor.utils.AppSPUtils;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.GsonUtils;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.MyAppUtil;
import com.evlalor.xkdoctor.utils.MyIntentUtil;
import com.evlalor.xkdoctor.utils.MySpManger;
import com.evlalor.xkdoctor.utils.NoDoubleInvokeUtils;
import com.evlalor.xkdoctor.utils.PermissionUtil;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.utils.URLEncodeUtils;
import com.evlalor.xkdoctor.utils.sys.SysInfoUtil;
import com.evlalor.xkdoctor.view.IView.IMainView;
import com.evlalor.xkdoctor.view.TencentCloud.TImUtils;
import com.evlalor.xkdoctor.view.home.HomeActivity;
import com.evlalor.xkdoctor.view.tengxunvideo.Constents;
import com.evlalor.xkdoctor.view.tengxunvideo.RTCActivity;
import com.evlalor.xkdoctor.view.tengxunvideo.VideoWindowService;
import com.evlalor.xkdoctor.web.WebOutShowBarActivity;
import com.evlalor.xkdoctor.widget.CustomDialog;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

//用于给首页提供数据

public class HomePresenter implements Presenter<IMainView> {

    private static Context mContext;
    /**
     * Application context, used for preferences and for starting activities from static callbacks.
     */
    private static Context mApplicationContext= MyApplication.getContext();
    private static String mStaffId ="";
    private static String mQueueDeptId;
    private static String mStaffName;
    private static int request_code =0;

    private static IMainView IView;
    private static String applyId;//申请Id

    private static String mPermissionDescribe="摄像头、音频等";

    private static CooperateModel getCooperateModel = null;

    @Override
    public void attachView(IMainView v) {
        // Detaching clears the static view reference. Async callbacks test it to skip work after
        // detach.
        this.IView = v;
        LoginStatusModel loginUserInfoModel = MySpManger.getLoginUserInfoModel(mApplicationContext);
        if (loginUserInfoModel != null) {
            if (loginUserInfoModel.getDeptInfo()!=null&&loginUserInfoModel.getDeptInfo().length>0) {
                // Only the first department entry is used as the queue department.
                DeptInfroModel deptInfroModel = FastJsonUtil.getObject(loginUserInfoModel.getDeptInfo()[0], DeptInfroModel.class);
                if (deptInfroModel!=null) {
                    mQueueDeptId = deptInfroModel.getId();
                }
            }
        }
        StaffModel staffModel = MySpManger.getStaffInfoModel(mApplicationContext);
        if (staffModel!=null) {
            if (!StringUtils.isEmpty(staffModel.getId())) {
                mStaffName = staffModel.getStaffName();
            }
        }
    }

    /**
     * The stored activity is static and also serves as context for preferences and the foreground
     * check.
     */
    public void setContext(Activity context) {
        this.mContext = context;
    }

    @Override
    public void detachView() {
        this.IView = null;
    }

    //检查当前的TIM登录状态
    public void checkTImLoginStatus() {
        int tIMStatus = V2TIMManager.getInstance().getLoginStatus();
        //腾讯云IM通讯--主账号
        if (tIMStatus != V2TIMManager.V2TIM_STATUS_LOGINED) {
            TImUtils.getTImUserInfo();
        }
    }

    //第一步：创建接收新消息监听器和信鸽消息监听器
    //接收处理消息监听器
    public void attachObserver() {
        //接收新消息通知
        V2TIMManager.getInstance().addSimpleMsgListener(new V2TIMSimpleMsgListener() {
            @Override
            public void onRecvC2CTextMessage(String msgID, V2TIMUserInfo sender, String text) {
                super.onRecvC2CTextMessage(msgID, sender, text);
                //推送的普通消息
                LogUtil.e("HomePresenter 腾讯云收到普通消息："+text);
            }

            @Override
            public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {
                super.onRecvC2CCustomMessage(msgID, sender, customData);
                // The payload bytes are decoded with the platform default charset.
                String customContent = new String(customData);
                LogUtil.e("HomePresenter onRecvC2CCustomMessage 腾讯云收到信令消息："+customContent);

                ClassifyExt classifyExt = FastJsonUtil.getObject(customContent, ClassifyExt.class);
                if (classifyExt!=null) {

                    //3.自定义接收处理
                    if (NoDoubleInvokeUtils.isDoubleInvoke()) {
                        LogUtil.e("===== HomePresenter 腾讯云 onRecvC2CCustomMessage isDoubleInvoke");
                    } else {
                        LogUtil.e("===== HomePresenter 腾讯云 onRecvC2CCustomMessage 执行拉取消息接口");
                    }
                    dealWithTencentMsg(customContent);

                    //先补漏，再来设置通知显示处理通知

                    //2. 展示系统操作栏
                    String noticeDataJson = classifyExt.getNoticeData();
                    //若非处于app运行前台状态，则展示系统操作栏
                    if (!SysInfoUtil.isAppOnForeground(mContext)) {
                        if (!StringUtils.isEmptyWithNullStr(noticeDataJson)) {
                            NoticeDataModel noticeDataModel = FastJsonUtil.getObject(noticeDataJson, NoticeDataModel.class);
                            if (noticeDataModel!=null&&"0".equals(noticeDataModel.getSilence())) {
                                setShowNotificationView(noticeDataJson,noticeDataModel,classifyExt.getVisitNo(),classifyExt.getClassify());
                            }

                        }
                    }

                    //其余透传：整个app所有页面都应该监听到该消息处理，刷新消息中心列表数据
                    MyApplication.getInstance();
                    // Refresh events are only posted while HomeActivity is running. A separate
                    // debounce window keeps bursts of messages from posting them repeatedly.
                    boolean isApp_run = MyAppUtil.isActivityRun(MyApplication.getContext(), HomeActivity.class.getName());
                    if (isApp_run) {
                        String customDataStr = classifyExt.getCustomData();
                        if (!StringUtils.isEmpty(customDataStr)) {
                            MsgReceiverBean msgReceiverBean = FastJsonUtil.getObject(customDataStr, MsgReceiverBean.class);
                            if (msgReceiverBean != null&&!StringUtils.isEmpty(msgReceiverBean.getType())) {
                                LogUtil.e("----- 信鸽收到的customData,type = "+msgReceiverBean.getType());
                                if (NoDoubleInvokeUtils.isDoubleInvokeEventbus()) {//不执行，放在之前UI主页较好
                                    LogUtil.e("-----setShowNotificationView -- 腾讯云 --自定义通知透传 -- 重复调用，不执行 ------");
                                } else {
                                    LogUtil.e("-----setShowNotificationView -- 腾讯云 --自定义通知透传 -- 刷新消息相关数据------");
                                    EventBus.getDefault().postSticky(new RefleshHomeDataEvent());
                                    //发送消息事件：刷新聊天/刷新列表等
                                    EventBus.getDefault().postSticky(new ReceiverMsgEvent(msgReceiverBean.getType()));
                                    EventBus.getDefault().postSticky(new RefleshMsgcenterListEvent());
                                }
                            }
                        }
                    }
                }
            }
        });

    }


    /**
     * 最终统一的：接收腾讯云的IM实时新消息处理，自定义消息处理，和信鸽的自定义消息处理
     * @param contentStr
     */
    public static void dealWithTencentMsg(String contentStr) {

        if (StringUtils.isEmptyWithNullStr(contentStr)) {
            return;
        }
        LogUtil.e("===== HomePresenter IM-- 腾讯云 -- 接收到----触发期发来的消息 -- contentStr ="+contentStr);
        //信令消息：其他地方会用
        ClassifyExt classifyExt = FastJsonUtil.getObject(contentStr, ClassifyExt.class);
        if (classifyExt!=null) {
            List<String> newMsgIDLists = new ArrayList<>();
            //1.拿到messageID, 进行拉取"未读"IM消息
            boolean isInquiryEnd =false;
            boolean isOffliner =false;
            String visitNo = "";
            String appcode = "";
            String oldSid="";//呼叫座席的sid
            if (!StringUtils.isEmptyWithNullStr(classifyExt.getClassify())) {
                String classify = classifyExt.getClassify();
                // Both end notices lead to the same handling: the conversation is marked read and
                // completed.
                isInquiryEnd = "INQUIRY_END_NOTICE".equals(classify)||"IM_END_NOTICE".equals(classify);
                isOffliner = "USER_OFFLINE_NOTICE".equals(classify);

                if (!StringUtils.isEmptyWithNullStr(classifyExt.getVisitNo())) {
                    visitNo = classifyExt.getVisitNo();
                }

                //包含内部的业务字段：otherExt
                if (!StringUtils.isEmptyWithNullStr(classifyExt.getOtherExt())) {
                    OtherExtModel otherExtModel = FastJsonUtil.getObject(classifyExt.getOtherExt(), OtherExtModel.class);
                    if (otherExtModel!=null) {
                        appcode = otherExtModel.getAppCode();
                        oldSid = otherExtModel.getOldSid();
                    }
                }

                // For refused and timed-out calls, the toast only appears while the floating video
                // window is shown. The window service, when present, is always told to close.
                if ("VIDEO_REFUSE_NOTICE".equals(classify)) {
                    if (Constents.isShowFloatWindow) {
                        ToastUtil.showMessage("对方拒绝您的通话请求");
                    }
                    if (VideoWindowService.getInstance()!=null) {
                        VideoWindowService.getInstance().closeFloatWindow();
                    }
                }
                if ("VIDEO_TIMEOUT_NOTICE".equals(classify)) {
                    if (Constents.isShowFloatWindow) {
                        ToastUtil.showMessage("对方无应答");
                    }
                    if (VideoWindowService.getInstance()!=null) {
                        VideoWindowService.getInstance().closeFloatWindow();
                    }
                }

                if ("VIDEO_NO_ONLINE_NOTICE".equals(classify)) {
                    LogUtil.e("患者当前不在线,弹窗显示");
                    if (Constents.isShowFloatWindow) {
                        showNoOnlineDialog();
                    }
                }
            }
            String messageId = classifyExt.getMessageId();
            if (!StringUtils.isEmptyWithNullStr(messageId)) {
                newMsgIDLists.add(messageId);
            }

            //若是会话结束
            if (isInquiryEnd) {
                setAllHasRead(visitNo);//把消息状态和角标改了
                //抛出去会话自动结束event：若在消息中心，则刷新数据；若在聊天页，退出聊天页再刷新数据
                EventBus.getDefault().postSticky(new InquiryAutoEndEvent(visitNo));
                //已把消息状态设置成已读了，主页需要刷新
                EventBus.getDefault().postSticky(new RefleshHomeDataEvent());
                LogUtil.e("------- HomePresenter 收到IM自定义消息，订单自动结束，本地相关的咨询项inquriyId对应的要置为已读，getVisitNo = "+visitNo+"-------");
            }
            //若是下线
            if (isOffliner) {
                // The forced logout only applies when the app code, minus its last "-" segment,
                // equals "IH-HBSXK-D" and the old sid matches the current user.
                if (!StringUtils.isEmptyWithNullStr(appcode)) {
                    //规则：appcode==》包含IH-HBSXK-D-
                    int lastLineIndex = appcode.lastIndexOf("-");
                    if (lastLineIndex>0) {
                        String appCodeStr = appcode.substring(0, lastLineIndex);
                        if ("IH-HBSXK-D".equals(appCodeStr)) {
                            if (AppSPUtils.getCurrentUID().equals(oldSid)) {
                                CommonMethod.LogoutNoToast(MyApplication.getInstance().currentActivity(),false,false);
                                //首页退出到登录界面
                                CommonMethod.toLoginAct("您的账号已被其他设备踢出下线，请注意账号信息安全");
                            }
                            // For this app code the method returns even when the sid does not
                            // match, so cooperation handling and the message pull are skipped for
                            // that notice.
                            return;
                        }
                    }

                }
            }

            //协作消息处理
            boolean hasOtherExt =false;
            getCooperateModel = null;
            if (!StringUtils.isEmptyWithNullStr(classifyExt.getOtherExt())) {
                getCooperateModel = FastJsonUtil.getObject(classifyExt.getOtherExt(), CooperateModel.class);
                if (getCooperateModel != null && !StringUtils.isEmptyWithNullStr(getCooperateModel.getMsg())) {
                    hasOtherExt = true;
                }
            }
            if (!hasOtherExt) {
                // When otherExt carries no msg field, the cooperation data is read from the notice
                // alert body instead.
                if (!StringUtils.isEmptyWithNullStr(classifyExt.getNoticeData())) {
                    NoticeDataModel noticeDataModel = FastJsonUtil.getObject(classifyExt.getNoticeData(), NoticeDataModel.class);
                    if (noticeDataModel!=null&&noticeDataModel.getAlert()!=null) {
                        String body = noticeDataModel.getAlert().getBody();
                        if (!StringUtils.isEmptyWithNullStr(body)) {
                            getCooperateModel = FastJsonUtil.getObject(body, CooperateModel.class);
                        }

                    }
                }
            }
            if (getCooperateModel!=null&&!StringUtils.isEmptyWithNullStr(getCooperateModel.getMsg())) {
                if ("D-D-VIDEO-RESP".equals(getCooperateModel.getMsg())) {
                    //同意视频通话申请
                    LogUtil.e("===== HomePresenter 腾讯云 dealWithTencentMsg  收到 D-D-VIDEO-RESP");
                    // The apply id is static, because beginVideo later reads it from the
                    // permission callback.
                    applyId = getCooperateModel.getBizId();

                    // The cooperation status is fetched again before any prompt, so an accepted
                    // video request that has already finished does not open a call.
                    CooperateCtrl.coQueue(getCooperateModel.getBizId(), new BaseApiCallback() {
                        @Override
                        protected void onAPISuccess(String data, String msg, String code) {
                            //没结束，就继续弹收到的UI,弹出提示框
                            CooperateListModel cooperateListModel = FastJsonUtil.getObject(data, CooperateListModel.class);

                            if (cooperateListModel != null) {
                                //明确是哪一个协作可以跳转
                                //可以跳转
                                if (Integer.parseInt(cooperateListModel.getStatus()) < 3&&"1".equals(cooperateListModel.getVideoStatus())) {//已通过
                                    Activity currentActivity = MyApplication.getInstance().currentActivity();
                                    Class currentCls = currentActivity.getClass();
                                    // When the cooperation detail page is already on top, the call
                                    // starts directly without a dialog.
                                    if (WebOutShowBarActivity.class == currentCls && ((WebOutShowBarActivity) currentActivity).getWebViewLoadUrl().contains("case/detailsCnop")) {
                                        //大于等于23才能动态检查权限
                                        if (Build.VERSION.SDK_INT >= 23) {
                                            PermissionUtil.dexterMultipleCheck(mApplicationContext, permissions_video,mPermissionDescribe,Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                    Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA,Manifest.permission.READ_PHONE_STATE,Manifest.permission.RECORD_AUDIO);
                                        } else {
                                            beginVideo();
                                        }
                                    }else {
                                        //弹框
                                        CustomDialog mCustomDialog = new CustomDialog(MyApplication.getInstance().currentActivity(),
                                                "视频通话提醒","下级医生已同意您的视频通话请求，是否立即进行视频通话？",
                                                "是","否", false,false);
                                        if (!mCustomDialog.isShowing())
                                            mCustomDialog.show();
                                        mCustomDialog.setCancelable(false);
                                        mCustomDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
                                            @Override
                                            public void doConfirm() {
                                                if (mCustomDialog != null) {
                                                    mCustomDialog.dismiss();
                                                    String type="";
                                                    if ("1".equals(cooperateListModel.getWorkStatus())) {
                                                        type ="open";
                                                    }
                                                    String detailStatus="";
                                                    if (!StringUtils.isEmptyWithNullStr(cooperateListModel.getStatus())) {
                                                        // Statuses "0" and "1" map to the same detail state
                                                        // "0". Any other status, or none, leaves it empty.
                                                        switch (cooperateListModel.getStatus()) {
                                                            case "0":
                                                            case "1":
                                                                detailStatus="0";//上级未同意前，都算同一种状态，跳协作详情后，通过改变type来决定显示're-refuse'还是'recive'
                                                                break;
                                                            case "2":
                                                                detailStatus="1";
                                                                break;
                                                            case "3":
                                                                detailStatus="2";
                                                                break;
                                                        }
                                                    }
                                                    // The staff name is URL-decoded before it goes into
                                                    // the detail page URL.
                                                    String url_web_detailsCnop = MyIntentUtil.getUrl_web_detailsCnop(applyId, detailStatus, mQueueDeptId, type, URLEncodeUtils.toDecode(mStaffName), cooperateListModel.getSourceType());
                                                    LogUtil.e("--新开web(查看协作详情（上级）)页面的url ： "+url_web_detailsCnop);
                                                    MyIntentUtil.WebActivity(mApplicationContext,url_web_detailsCnop,true);
                                                    //大于等于23才能动态检查权限
                                                    if (Build.VERSION.SDK_INT >= 23) {
                                                        PermissionUtil.dexterMultipleCheck(mApplicationContext, permissions_video,mPermissionDescribe,Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                                Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA,Manifest.permission.READ_PHONE_STATE,Manifest.permission.RECORD_AUDIO);
                                                    } else {
                                                        beginVideo();
                                                    }
                                                }

                                            }

                                            @Override
                                            public void doCancel() {
                                                if (mCustomDialog != null) {
                                                    mCustomDialog.dismiss();
                                                }
                                            }
                                        });

                                    }
                                }

                            }
                        }

                        @Override
                        protected void onAPIFailure(String code, String msg, String data) {
                            ToastUtil.showMessage(msg);
                        }
                    });

                }
                //D-D-VIDEO-REFUSE:上级拒绝视频通话申请
                //D-S-VIDEO-REFUSE：下级取消视频通话申请
                else if ("D-D-VIDEO-REFUSE".equals(getCooperateModel.getMsg())||"D-S-VIDEO-REFUSE".equals(getCooperateModel.getMsg())) {
                    //收到拒绝/取消发过去的视频请求，若栈顶是协作h5页则通知h5
                    LogUtil.e("------ HomePresenter 上级医生或者客服收到下级拒绝/取消发过去的视频请求");
                    Activity currentActivity = MyApplication.getInstance().currentActivity();
                    Class currentCls = currentActivity.getClass();
                    if (WebOutShowBarActivity.class == currentCls) {
                        WebOutShowBarActivity webOutShowBarActivity = (WebOutShowBarActivity) currentActivity;
                        if (webOutShowBarActivity.getWebViewLoadUrl().contains("case/detailsCnop")) {
                            LogUtil.e("------ HomePresenter 上级医生或者客服收到下级拒绝/取消发过去的视频请求  --- 栈顶h5页就是协作页，通知h5 ");
                            webOutShowBarActivity.setVideoStatus("-3");
                        }else {
                            LogUtil.e("------ HomePresenter 上级医生或者客服收到下级拒绝/取消发过去的视频请求  --- 栈顶h5页不是协作页，不通知h5 ");
                        }
                    }else {
                        LogUtil.e("------ HomePresenter 上级医生或者客服收到下级拒绝/取消发过去的视频请求  --- 栈顶h5页不是协作页，不通知h5 ");
                    }


                }


            }

            //统一把所有的消息过滤（但不包含系统通知），包括自定义+IM实时，再统一走拉取IM实时消息接口
            toPullNewUnreadImMsg(newMsgIDLists);
        }
    }
    /**
     * Asks the server for video settings, then sends a random room id to the other side. The call
     * screen opens only after the other side has been told the room.
     */
    private static void beginVideo() {
        IMCtrl.getConfigVideo(new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String msg, String code) {
                if (!StringUtils.isEmptyWithNullStr(data)) {
                    // The returned number is parsed, so a non-numeric value throws. The room id
                    // does not use it.
                    int roomRadix = Integer.parseInt(data);
                    String roomId = String.valueOf(CommonMethod.getRandom());
                    //告诉对方房间号
                    IMCtrl.coApplyRecSendVideo(applyId, roomId, new BaseApiCallback() {
                        @Override
                        protected void onAPISuccess(String data, String msg, String code) {
                            LogUtil.e("HomePresenter coApplyRecSendVideo --- ih/coApplyRec/sendVideo 成功，data = "+data);
                            LogUtil.e("coApplyRecSendVideo已成功告诉对方房间号");
                            Intent intent = new Intent(mApplicationContext, RTCActivity.class);
                            intent.putExtra("room_id", roomId);
                            intent.putExtra("from_key", "1");
                            intent.putExtra("isCnop", true);
                            // The record id combines the stored apply id with a fixed prefix and
                            // suffix. It relies on the apply id set by the latest accept message.
                            String applyUser_mine_sid = "IH-HBSXK-D-AN_"+applyId+"_2";
                            intent.putExtra("userDefineRecordId_key", applyUser_mine_sid);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mApplicationContext.startActivity(intent);
                        }

                        @Override
                        protected void onAPIFailure(String code, String msg, String data) {
                            ToastUtil.showMessage(msg);
                        }
                    });
                }
            }

            @Override
            protected void onAPIFailure(String code, String msg, String data) {
                ToastUtil.showMessage(msg);
            }
        });
    }

    /**
     * Only shows a system notification when the notice has an alert block. A missing title falls
     * back to the app name.
     */
    private static void setShowNotificationView(String content, NoticeDataModel data, String visitNo,String classify) {
        AlertModel alert = data.getAlert();
        if (alert != null) {
            // This vibration pattern waits 0 ms, vibrates 800 ms, pauses 500 ms, then vibrates 800
            // ms again.
            long[] vibrate = {0, 800, 500, 800};
            String title = "";
            if (StringUtils.isEmptyWithNullStr(alert.getTitle())) {
                title = mContext.getString(R.string.app_name);
            } else {
                title = alert.getTitle();
            }
            String notificationBody = alert.getBody();

            PendingIntent pendingIntent = setPendingIntent(MyApplication.getContext(),notificationBody, content,visitNo,classify);
            NotificationManager manager = (NotificationManager) MyApplication.getInstance().getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder builder = null;

            // From Android O on, a notification must belong to a channel. Creating a channel with
            // an id that already exists does not add a second one, so calling this on every notice
            // is harmless.
            if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel("order_id","应用通知",NotificationManager.IMPORTANCE_HIGH);
                manager.createNotificationChannel(channel);
                builder = new NotificationCompat.Builder(MyApplication.getInstance().getContext(),"order_id");
            }else {
                builder = new NotificationCompat.Builder(MyApplication.getInstance().getContext(),"default");
            }

            Notification build = builder.setContentTitle(title)//设置通知标题
                    .setContentText(notificationBody)//设置通知内容
                    .setSmallIcon(R.mipmap.ic_launcher_round)//设置通知小ICON
                    .setDefaults(NotificationCompat.DEFAULT_ALL)
                    .setVibrate(vibrate)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setOngoing(false)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setDefaults(NotificationCompat.DEFAULT_ALL)
                    .setLights(0x4785FF,3000,3000)
                    .build();

            // A fixed notification id of 2 means each new notice replaces the one shown before
            // instead of stacking up.
            manager.notify(2,build);
        }

    }

    private static PendingIntent setPendingIntent(Context context, String notificationBody,
                                                 String customContent, String visitNo, String classify) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("notification", notificationBody);
        intent.putExtra("classify_key", classify);//主要用来区分
        intent.putExtra("sessionId_key", visitNo);
        intent.putExtra("customContent",customContent);
        // SINGLE_TOP with CLEAR_TOP brings an existing HomeActivity forward and delivers the
        // extras to it, instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so its extras are
        // overwritten by the newest notice. Tapping an older notification opens the latest
        // content.
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * 拉取新的IM消息
     * @param newUnReadMsgIds 未读消息列表ID
     */
    public static void toPullNewUnreadImMsg(List<String> newUnReadMsgIds) {
        // The staff id is re-read from preferences on every pull, so a change of logged-in account
        // takes effect on the next call. Without a staff id nothing is pulled.
        mStaffId = MySpManger.getStaffID(mApplicationContext);
        if(StringUtils.isEmptyWithNullStr(mStaffId)){
            return;
        }

        // The largest offset saved for this staff id is the starting point of the pull, so
        // messages at or below it are not requested again. When nothing is saved yet, an empty or
        // null value is passed through.
        String maxImOffsetData = MySpManger.getMaxImOffsetData(mContext, mStaffId);
        LogUtil.e("---- "+HomePresenter.class.getSimpleName()+" toPullNewUnreadImMsg 获取本地最大偏移量 maxImOffsetData = "+maxImOffsetData);
        //最终拉取IM消息的接口，将自定义消息+新消息的消息ID，统一进行逻辑判断处理
        pullListWithRead(mStaffId,maxImOffsetData,newUnReadMsgIds);
    }

    /**
     * 获取所有IM未读消息列表  / 拉取自己账号漏掉的IM消息信息列表
     */
    private static void pullListWithRead(final String sid, String lastMsgTimeOffset, final List<String> newMsgIDLists) {
        IMCtrl.pullListWithRead(SConstant.getOrgCode(),sid,lastMsgTimeOffset, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String msg, String code) {
                LogUtil.e("-----"+HomePresenter.class.getSimpleName()+"----pullListWithRead--收到新的IM未读消息 -- data ="+data);
                List<OpenIMBean> imUnreadList = FastJsonUtil.getListObjects(data, OpenIMBean.class);
                if (imUnreadList!=null&&imUnreadList.size()>0) {
                    //将收到的消息存储到本地
                    StringBuilder dataIds = new StringBuilder();
                    List<String> leaveOutMsgIds = new ArrayList<>();
                    // Only ids that arrived in the push and are found neither in this pull result
                    // nor in the local table are treated as missed. They are then fetched one by
                    // one through the gap-filling request.
                    if (newMsgIDLists!=null&&newMsgIDLists.size()>0) {
                        for (int i = 0; i < newMsgIDLists.size(); i++) {
                            String outMsgId = newMsgIDLists.get(i);
                            boolean isExistLocal =false;
                            // The id check walks every message of every conversation in the pull
                            // result, because a single pushed id may belong to any conversation.
                            for (int j = 0; j < imUnreadList.size(); j++) {
                                OpenIMBean  outOpenIMBean= imUnreadList.get(j);
                                if (outOpenIMBean!=null && outOpenIMBean.getMsgList()!=null) {
                                    List<IMMsgBean> openIMMsgLists = FastJsonUtil.getListObjects(outOpenIMBean.getMsgList(), IMMsgBean.class);
                                    if (openIMMsgLists!=null&&openIMMsgLists.size()>0) {
                                        for (int k = 0; k < openIMMsgLists.size(); k++) {
                                            IMMsgBean imMsgBean = openIMMsgLists.get(k);
                                            if (imMsgBean!=null && !StringUtils.isEmptyWithNullStr(imMsgBean.getId())) {
                                                if (imMsgBean.getId().equals(outMsgId)) {
                                                    isExistLocal=true;
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // Ids already in the pull result are skipped here, so they are only
                            // stored once through the normal save path.
                            if (!isExistLocal) {//将要去拉取的消息id不存在
                                LogUtil.e("-----"+HomePresenter.class.getSimpleName()+"----pullListWithRead--检查遗漏消息id本地是否已经存在 -- true，不走补漏接口 ------ ");
                                List<ConsultationModel> localMsglist = getConsultationModelDao().queryBuilder()
                                        .where(ConsultationModelDao.Properties.MsgId.eq(outMsgId))
                                        .list();
                                // A message already stored locally is never fetched again, which
                                // keeps the gap-filling request limited to ids that are really
                                // missing.
                                if (localMsglist!=null&&localMsglist.size()>0) {//本地存在，不走拉取
                                    LogUtil.e("-----"+HomePresenter.class.getSimpleName()+"----pullListWithRead--检查遗漏消息id本地是否已经存在 -- 消息ID重复了，不做插入处理 ------ ");
                                } else {
                                    //要去拉取
                                    dataIds.append(dataIds.length() > 0 ? "," : "").append(outMsgId);
                                    leaveOutMsgIds.add(outMsgId);
                                }

                            }
                        }
                        //拼接成数据量数据
                        String dataIdsResult = dataIds.toString();
                        // The gap-filling request only runs when the joined id string is longer
                        // than one character. Otherwise the pull result alone is stored.
                        if (!StringUtils.isEmptyWithNullStr(dataIdsResult) && dataIdsResult.length()>1) {
                            LogUtil.e("-----"+HomePresenter.class.getSimpleName()+"----pullListWithRead--IM消息补漏 dataIds = "+dataIdsResult);
                            //走拉取补漏的数据接口，和接收到的未读数据一并处理
                            getLeaveOutMsgList(lastMsgTimeOffset,dataIdsResult,leaveOutMsgIds,imUnreadList,sid);
                        }else {
                            //把收到的imUnreadList全部存到本地数据库
                            saveNewUnReadMsgLists(imUnreadList,sid,true);
                        }
                    }else {
                        //把收到的imUnreadList全部存到本地数据库
                        saveNewUnReadMsgLists(imUnreadList,sid,true);
                    }

                }

            }

            @Override
            protected void onAPIFailure(String code, String msg, String data) {
                LogUtil.e("---" + HomePresenter.class.getSimpleName() + "拉取IM所有未读消息列表数据 失败:" + msg);
            }
        });
    }


    /**
     * 根据遗漏的msgId集合拉取补漏数据
     * @param dataIds
     */
    private static void getLeaveOutMsgList(final String offsetData, String dataIds, final List<String> leaveOutMsgIds, final List<OpenIMBean> imUnreadList, final String sid) {

        IMCtrl.getListByDataIds(dataIds, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String msg, String code) {
                // When the view has been detached, nothing from this response is saved or
                // reported, including the pulled messages passed in.
                if (IView == null) return; //视图已解绑
                LogUtil.e("---" + HomePresenter.class.getSimpleName() + " getListByDataIds " + "拉取IM消息 补漏数据 成功，data = " + data);
                //补漏数据 -- 处理数据，加入到数据库中
                List<OpenIMBean> leavOutIMUnreadList = FastJsonUtil.getListObjects(data, OpenIMBean.class);
                if (leavOutIMUnreadList != null && leavOutIMUnreadList.size() > 0) {
                    //补漏的数据混合进之前接收到的数据
                    imUnreadList.addAll(leavOutIMUnreadList);
                    //将混合的数据一并插入到本地数据库
                    saveNewUnReadMsgLists(imUnreadList,sid,false);
                    //补漏的数据上报
                    saveLogToService(offsetData,leaveOutMsgIds,leavOutIMUnreadList);
                }else {
                    //将混合的数据一并插入到本地数据库
                    saveNewUnReadMsgLists(imUnreadList,sid,true);
                }
            }

            @Override
            protected void onAPIFailure(String code, String msg, String data) {
                //拉取数据失败，但不影响接收到的数据存到本地
                LogUtil.e("---" + HomePresenter.class.getSimpleName() + " getListByDataIds " +"拉取IM消息 补漏数据 失败，msg = "+msg);
                //将混合的数据一并插入到本地数据库
                saveNewUnReadMsgLists(imUnreadList,sid,true);
            }
        });
    }

    /**
     * Builds one log entry per conversation that carries at least one message id; conversations
     * whose message list is missing or parses empty are left out of the report.
     */
    private static void saveLogToService(String offsetData, List<String> leaveOutMsgIds ,List<OpenIMBean> leavOutIMUnreadList) {
        List<LeaveOutImLogModel> leaveOutLists = new ArrayList<>();
        for (int i = 0; i < leavOutIMUnreadList.size(); i++) {
            OpenIMBean openIMBean =  leavOutIMUnreadList.get(i);
            if (openIMBean!=null && openIMBean.getMsgList()!=null) {
                String imGroupId = openIMBean.getImGroupId();
                LeaveOutImLogModel leaveOutImLogModel = new LeaveOutImLogModel();
                leaveOutImLogModel.setGroupId(imGroupId);
                List<IMMsgBean> openIMMsgLists = FastJsonUtil.getListObjects(openIMBean.getMsgList(), IMMsgBean.class);
                if (openIMMsgLists!=null&&openIMMsgLists.size()>0) {
                   List<String> lists = new ArrayList<>();
                    for (int k = 0; k < openIMMsgLists.size(); k++) {
                        IMMsgBean imMsgBean = openIMMsgLists.get(k);
                        if (imMsgBean!=null &&!StringUtils.isEmptyWithNullStr(imMsgBean.getId())) {
                            lists.add(imMsgBean.getId());
                        }
                    }
                    leaveOutImLogModel.setList(lists);
                    leaveOutLists.add(leaveOutImLogModel);
                }
            }
        }


        // The report is only sent when at least one conversation contributed ids.
        if (leaveOutLists.size()>0) {
            IMCtrl.saveLogToService(offsetData, leaveOutMsgIds, leaveOutLists, new BaseApiCallback() {
                @Override
                protected void onAPISuccess(String data, String msg, String code) {
                    if (IView == null) return; //视图已解绑
                    LogUtil.e("---" + HomePresenter.class.getSimpleName() + " saveLogToService " +"漏IM消息上报成功，data = "+data);
                }

                @Override
                protected void onAPIFailure(String code, String msg, String data) {
                    LogUtil.e("---" + HomePresenter.class.getSimpleName() + " saveLogToService " +"漏IM消息上报 失败，msg = "+msg);
                }
            });
        }
    }
    /**
     * 存储所有接收到的IM未读消息数据到本地数据库
     */
    private static void saveNewUnReadMsgLists(List<OpenIMBean> imUnreadList,final String staffId,final boolean isInitStoreData) {
        //imMsgList相当于左侧会话列表*
        if (imUnreadList!=null&&imUnreadList.size()>0) {
            for (int i = 0; i < imUnreadList.size(); i++) {
                final OpenIMBean outOpenIMBean = imUnreadList.get(i);
                // 1.注意：先生成一整个集合，再批量插入效率高
                if (outOpenIMBean!=null && outOpenIMBean.getMsgList()!=null) {
                    final List<IMMsgBean> msgList = FastJsonUtil.getListObjects(outOpenIMBean.getMsgList(), IMMsgBean.class);
                    if (msgList!=null&&msgList.size()>0) {

                        // Each conversation's duplicate check and list building run inside one
                        // database transaction. The insert itself is handed to the asynchronous
                        // batch insert.
                        getConsultationModelDao().getSession().runInTx(new Runnable() {
                            @Override
                            public void run() {
                                final List<ConsultationModel> imMsgList = new ArrayList<>(); //声明一个集合，存放消息体数据
                                for (int k = 0; k < msgList.size(); k++) {
                                    //最新的消息实体
                                    final IMMsgBean imMsgBean = msgList.get(k);

                                    // Messages without an id are dropped, because the id is the
                                    // only duplicate key used here.
                                    if (imMsgBean!=null && !StringUtils.isEmpty(imMsgBean.getId())) {
                                        List<ConsultationModel> localMsglist = getConsultationModelDao().queryBuilder()
                                                .where(ConsultationModelDao.Properties.MsgId.eq(imMsgBean.getId()))
                                                .list();
                                        // A message id already in the local table is skipped, so
                                        // repeated pushes or overlapping pulls never store the
                                        // same message twice.
                                        if (localMsglist!=null&&localMsglist.size()>0) {//本地存在，该ID对应的消息记录，不做插入处理
                                            LogUtil.e("-----"+HomePresenter.class.getSimpleName()+"----saveNewUnReadMsgLists--收到新的IM未读消息 -- 消息ID重复了，不做插入处理 ------ ");
                                        } else {//本地不存在
                                            //将需要插入的保存到集合
                                            imMsgList.add(dealWithDiffFieldData(outOpenIMBean,imMsgBean,staffId,0,false));
                                        }
                                    }
                                }
                                //批量插入消息列表
                                if (imMsgList.size()>0) {
                                    GreenDaoManager.getInstance().insertAsyncBatch(ConsultationModel.class, imMsgList, new DbCallBack() {
                                        @Override
                                        public void doDbSuccess() {
                                            LogUtil.e("-----"+HomePresenter.class.getSimpleName()+"----saveNewUnReadMsgLists--收到接口新的IM未读消息 -- 全部批量插入异步操作插入--insertAsyncBatch --  doDbSuccess -- 插入完毕 -- 成功");
                                            // These sticky events are posted once per conversation
                                            // batch, so screens that subscribe later still receive
                                            // the latest notice.
                                            EventBus.getDefault().postSticky(new HasNewUnreadIMMsgEvent("",imMsgList));
                                            EventBus.getDefault().postSticky(new HasChangeIMDataStatusEvent());
                                            //发送消息事件：刷新列表
                                            EventBus.getDefault().postSticky(new RefleshMsgcenterListEvent());

                                            //用来计住本地所有存储的最大的时间偏移量
                                            String maxImOffsetData = "";

                                            // The maximum offset is only advanced after the batch
                                            // insert reports success, so a failed insert leaves
                                            // the next pull starting from the old offset and the
                                            // same messages can be fetched again.
                                            for (int k = 0; k < msgList.size(); k++) {
                                                IMMsgBean iMMsgBean = msgList.get(k);
                                                if (iMMsgBean!=null) {
                                                    //拿出本地缓存的最大偏移量
                                                    maxImOffsetData = MySpManger.getMaxImOffsetData(mContext, staffId);
                                                    //然后拿这个消息的offset
                                                    String offset = iMMsgBean.getOffset();
                                                    if (!StringUtils.isEmptyWithNullStr(offset)) {
                                                        if (StringUtils.isEmptyWithNullStr(maxImOffsetData)) {//本地没有，把这个推送的直接保存在本地
                                                            MySpManger.saveMaxImOffsetData(mContext, staffId, offset);
                                                            LogUtil.e("---- "+HomePresenter.class.getSimpleName()+" toPullNewUnreadImMsg 本地没有最大偏移量，直接保存本地最大偏移量,receiver = "+staffId+"  -- maxImOffsetData = "+offset);
                                                        } else {//本地有的情况，才去分割判断
                                                            // The stored offset and the incoming one are both
                                                            // compared as comma-separated pairs "X,Y". X is
                                                            // compared first as a long, and Y only decides when
                                                            // the two X values are equal. For example, a local
                                                            // "100,7" is replaced by "101,0" and by "100,9", but
                                                            // not by "99,50" or "100,3".
                                                            String[] localOffsetDataSplit = maxImOffsetData.split(",");
                                                            String[] offsetDataSplit = offset.split(",");
                                                            if (localOffsetDataSplit!=null && localOffsetDataSplit.length>0 && offsetDataSplit!=null&& offsetDataSplit.length>0) {
                                                                String localX = localOffsetDataSplit[0];
                                                                String thisPushX = offsetDataSplit[0];
                                                                try {

                                                                    long localXLong = Long.parseLong(localX);
                                                                    long thisPushXLong = Long.parseLong(thisPushX);

                                                                    if (thisPushXLong>localXLong) {//X>X本地，直接保存本地
                                                                        MySpManger.saveMaxImOffsetData(mContext, staffId, offset);
                                                                        LogUtil.e("---- "+HomePresenter.class.getSimpleName()+" toPullNewUnreadImMsg > X > 本地，直接保存本地最大偏移量,receiver = "+staffId+"  -- maxImOffsetData = "+offset);
                                                                    } else if (thisPushXLong==localXLong) {
                                                                        //判断Y大小
                                                                        String localY = localOffsetDataSplit[1];
                                                                        String thisPushY = offsetDataSplit[1];
                                                                        long thisPushYLong = Long.parseLong(thisPushY);
                                                                        long localYLong = Long.parseLong(localY);
                                                                        //当Y>Y本地时，则保存更新
                                                                        if (thisPushYLong>localYLong) {
                                                                            MySpManger.saveMaxImOffsetData(mContext, staffId, offset);
                                                                            LogUtil.e("---- "+HomePresenter.class.getSimpleName()+" toPullNewUnreadImMsg X相等，Y > 本地，更新保存本地最大偏移量,receiver = "+staffId+"  -- maxImOffsetData = "+offset);
                                                                        }
                                                                    }
                                                                    //若X本地大于本次接收的X，保持本地的就好了
                                                                } catch (Exception e) {
                                                                    LogUtil.e("---- 偏移量比较数据转换出错");
                                                                }
                                                            }
                                                        }

                                                    }
                                                }
                                            }
                                        }

                                        @Override
                                        public void doDbFailed() {
                                            LogUtil.e("-----"+HomePresenter.class.getSimpleName()+"----saveNewUnReadMsgLists--收到接口新的IM未读消息 -- 批量插入--insertAsyncBatch --  doDbFailed -- 插入完毕 -- 失败");
                                        }
                                    });
                                }
                            }
                        });

                    }
                }


            }
        }
    }


    /**
     *
     * @param openIMBean 外层会话数据
     * @param imMsgBean  单条IM消息
     * @param staffID    员工ID
     */
    private static ConsultationModel dealWithDiffFieldData(OpenIMBean openIMBean,IMMsgBean imMsgBean,
                                                    final String staffID,int sendStatus,boolean isHistoryData) {
        ConsultationModel consultationModel = new ConsultationModel();
        //员工ID
        consultationModel.setStaffId(staffID);
                //表头
        consultationModel.setMsgTime(imMsgBean.getTime());
        consultationModel.setGroupId(imMsgBean.getGroupId());
        consultationModel.setMsgId(imMsgBean.getId());
        consultationModel.setTimestamp(imMsgBean.getTimestamp());
        //表身
        consultationModel.setContent(imMsgBean.getContent());
        consultationModel.setType(imMsgBean.getType());
        consultationModel.setIsRead(imMsgBean.isRead());
        consultationModel.setAuthorId(imMsgBean.getAuthorId());
        consultationModel.setClassify(imMsgBean.getClassify());
        consultationModel.setUpdateTime(imMsgBean.getUpdateTime());
        consultationModel.setAppCode(imMsgBean.getAppCode());
        consultationModel.setSortNo(imMsgBean.getSortNo());
        consultationModel.setCreateBy(imMsgBean.getCreateBy());
        consultationModel.setVisitNo(imMsgBean.getVisitNo());

        //设置是否是自己发的消息
        String staffID2 = MySpManger.getStaffID(mContext);
        if (imMsgBean.getAuthorId().equals(staffID2)) {
            consultationModel.setIsSelf(true);
        }
        //系统通知消息：type = 31
        if (31 == imMsgBean.getType()) {
            consultationModel.setIsSelf(true);
        }
        //设置消息发送状态
        consultationModel.setSendStatus(sendStatus);

                //外发二维码用的：
        consultationModel.setInquiryCfgId(openIMBean.getInquiryCfgId());

                //合并表：
        consultationModel.setOrgCode(openIMBean.getOrgCode());
        consultationModel.setDeptId(openIMBean.getDeptId());
        consultationModel.setOrderId(openIMBean.getOrderId());
        consultationModel.setEnabledFlag(openIMBean.getEnabledFlag());
        consultationModel.setImCount(openIMBean.getImCount());
        consultationModel.setUpdateBy(openIMBean.getUpdateBy());
        consultationModel.setStartTime(openIMBean.getStartTime());
        consultationModel.setLimitStartTime(openIMBean.getLimitStartTime());
        consultationModel.setIllState(openIMBean.getIllState());
        // This overwrites the update time taken from the message, so the stored row holds the
        // conversation's update time.
        consultationModel.setUpdateTime(openIMBean.getUpdateTime());
        consultationModel.setUserId(openIMBean.getUserId());
        consultationModel.setProdCode(openIMBean.getProdCode());
        consultationModel.setCreateTime(openIMBean.getCreateTime());
        consultationModel.setIllData(openIMBean.getIllData());
        consultationModel.setLimitImCount(openIMBean.getLimitImCount());
        consultationModel.setStatus(openIMBean.getStatus());
        consultationModel.setPatientId(openIMBean.getPatientId());
        consultationModel.setPatientGender(openIMBean.getPatientGender());
        consultationModel.setPatientAge(openIMBean.getPatientAge());
        consultationModel.setPatientBirthday(openIMBean.getPatientBirthday());
        consultationModel.setPatientName(openIMBean.getPatientName());
        consultationModel.setInquiryRecId(openIMBean.getId());
      //如果存在manageId，则消息体的inquiryRecId就用manageId那个，这样消息就会在对应列表上显示
        String manageId = openIMBean.getManageId();
        // A manage id, when present, replaces the record id, so the message is listed under the
        // managed conversation.
        if (manageId!=null && !StringUtils.isEmptyWithNullStr(manageId)) {
            consultationModel.setInquiryRecId(manageId);
        }

        String portrait = openIMBean.getPortrait();
        ImRemarkModel imRemarkModel = new ImRemarkModel();


                //区分群聊类型，处理相关数据
        boolean isChatGroup = openIMBean.isChatGroup();
        imRemarkModel.setChatGroup(isChatGroup);
        if (isChatGroup){
            LogUtil.e("--- HomePresenter -- 收到群聊消息");
            imRemarkModel.setOtherSidePhoto(imMsgBean.getAuthorPhoto());
            imRemarkModel.setOtherSideName(imMsgBean.getAuthorName());
            imRemarkModel.setPatientName(openIMBean.getPatientName());
            imRemarkModel.setPatientAge(openIMBean.getPatientAge());
            // Gender code 2 maps to female and 1 to male. Any other code is shown as unknown.
            if (2==openIMBean.getPatientGender()) {
                imRemarkModel.setPatientGenderName("女");
            }else if (1==openIMBean.getPatientGender()) {
                imRemarkModel.setPatientGenderName("男");
            }else {
                imRemarkModel.setPatientGenderName("未知");
            }
        }else {
            //单聊相关处理
            if(!StringUtils.isEmptyWithNullStr(portrait)){
                imRemarkModel.setOtherSidePhoto(portrait);
            }
        }

        String remarkToString = GsonUtils.toJsonStringUnHtmlEscape(imRemarkModel);
        consultationModel.setRemark(remarkToString);

        return consultationModel;
    }

    /**
     * 把localConsultationModel转换成-ClassifyValueBean
     * @param localConsultationModel
     * @return
     */
    private  static ClassifyValueBean changeToClassifyValueBeanItemData(ConsultationModel localConsultationModel) {
        ClassifyValueBean classifyValueBean = new ClassifyValueBean();
        //classify
        classifyValueBean.setClassify(localConsultationModel.getClassify());
        //患者名字
        classifyValueBean.setClassifyName(localConsultationModel.getPatientName());
        //提取性别
        classifyValueBean.setPatientGender(localConsultationModel.getPatientGender());
        //设置最后一条消息内容
        classifyValueBean.setMsgContent(localConsultationModel.getContent());
        //最后一条消息的时间
        classifyValueBean.setMsgTime(localConsultationModel.getTimestamp());
        //头像
        classifyValueBean.setRemark(localConsultationModel.getRemark());
        //设置管理模式
        if ("IM_PATIENT_STAFF_RLAT".equals(localConsultationModel.getClassify())) {
            classifyValueBean.setManageMode(true);
        }else {
            classifyValueBean.setManageMode(false);
        }
        //设置未读消息条数
        int dataNum =0;
        // A null record id gives an unread count of 0 without querying.
        if (localConsultationModel.getInquiryRecId()!=null) {
            dataNum = getNewLocalUnreadData(localConsultationModel.getInquiryRecId());
        }
        classifyValueBean.setUnread(dataNum);
        //业务ID
        classifyValueBean.setInquiryRecId(localConsultationModel.getInquiryRecId());

        //IM消息type
        classifyValueBean.setType(localConsultationModel.getType());
        //消息状态：是否过期status(0:会话中；1:已转发;2:会话待结束；3:已完成)
        classifyValueBean.setStatus(localConsultationModel.getStatus());
        //消息IsRead
        classifyValueBean.setRead(localConsultationModel.getIsRead());

        return  classifyValueBean;
    }


    /**
     * 根据inquiryRecId查询本地未读的新数据量
     * @return
     */
    public static int getNewLocalUnreadData(String inquiryRecId) {

        List<ConsultationModel> localMsglistNoRead = queryLocalUnreadMsgByInquiryRecID(inquiryRecId);
        if (localMsglistNoRead != null) {
            return localMsglistNoRead.size();
        }
        return 0;
    }

    /**
     * 通过InquiryRecId查询本地对应所有的未读消息
     * @param inquiryRecId
     * @return
     */
    private static  List<ConsultationModel> queryLocalUnreadMsgByInquiryRecID(String inquiryRecId) {
        if (inquiryRecId != null) {
            return getConsultationModelDao().queryBuilder()
                    .where(ConsultationModelDao.Properties.InquiryRecId.eq(inquiryRecId),
                            ConsultationModelDao.Properties.IsRead.eq(false))
                    .list();
        }else {
            return null;
        }
    }

    private static ConsultationModelDao getConsultationModelDao(){
        return GreenDaoManager.getInstance().getDaoSession().getConsultationModelDao();
    }

    /**
     * Counts unread local messages for the stored staff id. When no staff id is stored, it returns
     * 0.
     */
    public int getHasUnreadData() {
        int size = 0;
        String staffID = MySpManger.getStaffID(mContext);
        if (StringUtils.isEmpty(staffID)) {
            return size;
        }
        //根据ID和未读去查询
        List<ConsultationModel> localMsgList = getConsultationModelDao().queryBuilder()
                .where(ConsultationModelDao.Properties.StaffId.eq(staffID),
                        ConsultationModelDao.Properties.IsRead.eq(false))
                .list();

        if (localMsgList!=null&&localMsgList.size()>0) {
            size = localMsgList.size();
        }
        return size;
    }

    /**
     * 把该InquiryRecId下的所有信息全部位已读
     * @param inquiryRecId
     */
    private static void setAllHasRead(String inquiryRecId) {
        // Flags are changed on the loaded entities and written back one by one in a single
        // transaction.
        final List<ConsultationModel> localMsglist = queryLocalMsgListBySamenquiryRecId(inquiryRecId);
        if (localMsglist!=null&&localMsglist.size()>0) {
            getConsultationModelDao().getSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < localMsglist.size(); i++) {
                        ConsultationModel consultationModel = localMsglist.get(i);
                        consultationModel.setIsRead(true);
                        getConsultationModelDao().update(consultationModel);
                    }
                    EventBus.getDefault().postSticky(new HasChangeIMDataStatusEvent());
                    LogUtil.e("-----"+HomePresenter.class.getSimpleName()+"--- 把该inquiryRecId下的所有消息设置成 -- 已读ok，inquiryRecId = "+inquiryRecId);
                }
            });

        }
        // Runs even when no local messages match, but then finds no newest message and does
        // nothing.
        setMaxTimestampIMMsgStatus(inquiryRecId);
    }

    /**
     * 根据inquiryRecId查询出本地一样inquiryRecId的消息数据集合
     * @return
     */
    private static List<ConsultationModel> queryLocalMsgListBySamenquiryRecId(String inquiryRecId) {
        List<ConsultationModel> localMsglist = getConsultationModelDao().queryBuilder()
                .where(ConsultationModelDao.Properties.InquiryRecId.eq(inquiryRecId))
                .list();
        return localMsglist;
    }


    /**
     * 根据规则，设置本地最大的时间戳数据为已完成
     * @param inquiryRecId
     */
    private static void setMaxTimestampIMMsgStatus(String inquiryRecId) {
        //根据本地最大时间戳进行规则排序，将最大的一条信息拿出来
        ConsultationModel localMaxTimestampMsg = queryLocalMaxTimestampMsgByInquiryRecId(inquiryRecId);
        if (localMaxTimestampMsg != null) {
            // Only the newest message by timestamp gets status 3, which is the row the list reads
            // as the conversation's state.
            localMaxTimestampMsg.setStatus(3);//本地消息状态更改成已完成
            // It is written through the insert path with an existing entity.
            GreenDaoManager.getInstance().insertAsyncSingle(localMaxTimestampMsg, new DbCallBack() {
                @Override
                public void doDbSuccess() {
                    LogUtil.e("-----"+HomePresenter.class.getSimpleName()+"----setMaxTimestampIMMsgStatus 插入--insertAsyncSingle --  doDbSuccess -- 插入完毕 -- 成功");
                    EventBus.getDefault().postSticky(new RefleshMsgcenterListEvent());
                }

                @Override
                public void doDbFailed() {
                    LogUtil.e("-----"+HomePresenter.class.getSimpleName()+"----setMaxTimestampIMMsgStatus 插入--insertAsyncSingle --  doDbFailed -- 插入完毕 -- 失败");
                }
            });
        }
    }

    /**
     * 根据inquiryRecId找到本地已存在消息中最大的时间戳数据
     * @param inquiryRecId
     * @return
     */
    private static ConsultationModel queryLocalMaxTimestampMsgByInquiryRecId(String inquiryRecId) {
        List<ConsultationModel> localMsgListResult = getConsultationModelDao().queryBuilder()
                .where(ConsultationModelDao.Properties.InquiryRecId.eq(inquiryRecId))
                .orderDesc(ConsultationModelDao.Properties.Timestamp)
                .list();
        if (localMsgListResult != null && localMsgListResult.size()>0) {
            return localMsgListResult.get(0);
        }
        return null;
    }




    /*视频通话*/
    static MultiplePermissionsListener permissions_video = new MultiplePermissionsListener() {
        @Override
        public void onPermissionsChecked(MultiplePermissionsReport report) {
            // The call only starts when every requested permission is granted. A partial grant is
            // silently ignored.
            if (report.areAllPermissionsGranted()) {
                beginVideo();
            }
        }

        @Override
        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
            LogUtil.e("onPermissionRationale","无授权&&非第一次授权&&非勾选“不再提醒” 时会打开。");
            PermissionUtil.onPermissionRationaleShouldBeShown(MyApplication.getInstance().currentActivity(),token,"应用需要"+mPermissionDescribe+"权限,请开启");
        }
    };

    private int connectNum =0;
    private int connectNIMNum =0;
    /**
     * The dialog is built on the application context rather than an activity.
     */
    public static void showNoOnlineDialog() {
        CustomDialog customDialog = new CustomDialog(mApplicationContext,
                "","对方不在线，请稍后再试","我知道了",
                false,false,true);
        customDialog.setCancelable(false);
        customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                if (customDialog != null) {
                    customDialog.dismiss();
                }
            }

            @Override
            public void doCancel() {
                if (customDialog != null) {
                    customDialog.dismiss();
                }
            }
        });
        customDialog.show();
    }
}
