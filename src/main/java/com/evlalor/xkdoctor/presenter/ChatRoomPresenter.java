/*
 * Runs the doctor-side chat room: it opens a consultation, inquiry or inpatient conversation
 * through IMCtrl, keeps its messages in the local greenDAO ConsultationModel table, and pushes
 * results to the attached IChatRoomView. Sending is optimistic. A row is first inserted with
 * sendStatus 2 under a random local id. Text and voice rows are only inserted here. Image, video
 * and voice content is first uploaded to COS through a TransferManager, and cosTransform turns the
 * upload URL into a usable one. im_Send then posts the message, and saveSendConsultData sets the
 * row to 0 with the server id, or to 1 on failure. History calls merge server messages into the
 * table and then reload the newest 20 rows. attachView and setContext must be called before use;
 * callbacks that reach the view check IView first.
 */
package com.evlalor.xkdoctor.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.HomeCtrl;
import com.evlalor.xkdoctor.common.localctrl.IMCtrl;
import com.evlalor.xkdoctor.common.localctrl.UploadCtrl;
import com.evlalor.xkdoctor.config.FileAccessor;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.event.CloseNodisturbEvent;
import com.evlalor.xkdoctor.event.HasChangeIMDataStatusEvent;
import com.evlalor.xkdoctor.event.HasChangeServeStatusEvent;
import com.evlalor.xkdoctor.event.RefleshMsgcenterListEvent;
import com.evlalor.xkdoctor.greendao.gen.ConsultationModelDao;
import com.evlalor.xkdoctor.greendaomanage.DbCallBack;
import com.evlalor.xkdoctor.greendaomanage.GreenDaoManager;
import com.evlalor.xkdoctor.model.CommonOutPageModel;
import com.evlalor.xkdoctor.model.im.ConsultationModel;
import com.evlalor.xkdoctor.model.im.IMMsgBean;
import com.evlalor.xkdoctor.model.im.ImRemarkModel;
import com.evlalor.xkdoctor.model.im.LocalVideo;
import com.evlalor.xkdoctor.model.im.OpenIMBean;
import com.evlalor.xkdoctor.model.im.ParseVideoBean;
import com.evlalor.xkdoctor.model.im.Recorder;
import com.evlalor.xkdoctor.model.im.SendPictureContentModel;
import com.evlalor.xkdoctor.model.upload.Credentials;
import com.evlalor.xkdoctor.model.upload.TempCredential;
import com.evlalor.xkdoctor.utils.AppSPUtils;
import com.evlalor.xkdoctor.utils.DateUtils;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.GsonUtils;
import com.evlalor.xkdoctor.utils.ImageCompressUtils;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.MySpManger;
import com.evlalor.xkdoctor.utils.PermissionUtil;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.TimeStampUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.IView.IChatRoomView;
import com.evlalor.xkdoctor.widget.album.AlbumActivity;
import com.evlalor.xkdoctor.widget.album.PictureModel;
import com.evlalor.xkdoctor.widget.upload.MyCredentialProvider;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.vincent.videocompressor.VideoCompress;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class ChatRoomPresenter implements Presenter<IChatRoomView> {
    /**
     * Builds the 14-digit local-time prefix (year down to seconds) that goes in front of every COS
     * object key this class creates, so uploads from the same second still differ only by their
     * UUID part.
     */
    private SimpleDateFormat mDF = new SimpleDateFormat("yyyyMMddHHmmss");
    /**
     * Needed by the permission check, the album Intent, the media-scan broadcast, the COS service
     * constructor and the staff-id lookup in dealwithHisData; setContext must run before any of
     * these paths or they dereference null.
     */
    Context mContext;
    /**
     * The attached view, or null after detachView. Most network and database callbacks return
     * early when it is null, so work that finishes after the screen is gone updates the database
     * but not the UI.
     */
    IChatRoomView IView;
    @Override
    public void attachView(IChatRoomView view) {
        this.IView = view;
    }

    /**
     * Clearing the reference is what makes every later IView == null check skip UI updates;
     * pending requests and uploads are not cancelled and still run their database writes.
     */
    @Override
    public void detachView() {
        this.IView = null;
    }

    /**
     * Must be set before visitAlumPic, gotoChooseAlbum, image compression, any COS upload or
     * getImHistoryByPM, since all of them use mContext directly.
     */
    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    //打开问诊IM，获取会话信息
    public void inquiryImOpen(String inquiryId, String visitNo) {
        // With no view attached no request is sent at all, so a caller that detaches before
        // calling this gets no progress dialog and no session data.
        if (IView == null)
            return;
        IView.showProgress();
        // A success reply without an IM group id is treated like a failed open: the view gets
        // setNoPatientInfoView instead of the bean. In every callback that reaches the view,
        // dismissProgress runs after the view is updated.
        IMCtrl.inquiryImOpen(inquiryId, visitNo, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String msg, String code) {
                if (IView == null)
                    return;
                LogUtil.e("---打开IM 成功 -- data = " + data);
                OpenIMBean openIMBean = FastJsonUtil.getObject(data, OpenIMBean.class);
                if (openIMBean != null && !StringUtils.isEmpty(openIMBean.getImGroupId())) {
                    //有数据
                    IView.setHasPatientDataView(openIMBean);
                } else {
                    IView.setNoPatientInfoView();
                }
                IView.dismissProgress();
            }

            @Override
            protected void onAPIFailure(String data, String msg, String code) {
                // The toast is shown before the view check, so the error message still appears
                // after the screen has detached even though the view itself is not touched.
                LogUtil.e("---打开IM 失败:" + msg);
                ToastUtil.showMessage(msg, SConstant.LongToastTime);
                if (IView == null)
                    return;
                IView.setNoPatientInfoView();
                IView.dismissProgress();
            }
        });
    }
    /**
     * 打开IM（住院通知单申请/会诊）
     * @param inpatientId
     * @param consultationId
     */
    public void inPatientIMOpen(String inpatientId, final String consultationId){
        // Same control flow as inquiryImOpen, but for inpatient notices and consultations: the
        // request carries inpatientId and consultationId, and a reply with an empty imGroupId
        // again falls back to setNoPatientInfoView.
        if (IView == null)
            return;
        IView.showProgress();
        IMCtrl.inPatientIMOpen(inpatientId, consultationId, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String msg, String code) {
                if (IView == null)
                    return;
                LogUtil.e("---打开IM（住院通知单申请/会诊） 成功 -- data = " + data);
                OpenIMBean openIMBean = FastJsonUtil.getObject(data, OpenIMBean.class);
                if (openIMBean != null && !StringUtils.isEmpty(openIMBean.getImGroupId())) {
                    //有数据
                    IView.setHasPatientDataView(openIMBean);
                } else {
                    IView.setNoPatientInfoView();
                }
                IView.dismissProgress();
            }

            @Override
            protected void onAPIFailure(String data, String msg, String code) {
                LogUtil.e("---打开IM（住院通知单申请/会诊） 失败:" + msg);
                ToastUtil.showMessage(msg, SConstant.LongToastTime);
                if (IView == null)
                    return;
                IView.setNoPatientInfoView();
                IView.dismissProgress();
            }
        });
    }

    //通过打开IM接口获取患者管理状态
    public void getManageStatusByImOpen(String inquiryId) {
        // Reuses the inquiry open endpoint with an empty visitNo only to read the patient
        // management status. It shows no progress, ignores failures, and calls setManageStatus
        // only when that status string is non-empty.
        IMCtrl.inquiryImOpen(inquiryId, "", new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String msg, String code) {
                if (IView == null)
                    return;
                OpenIMBean openIMBean = FastJsonUtil.getObject(data, OpenIMBean.class);
                if (openIMBean != null && !StringUtils.isEmpty(openIMBean.getPatientManageStatusForPatient())) {
                    //有数据
                    IView.setManageStatus(openIMBean.getPatientManageStatusForPatient());
                }

            }

            @Override
            protected void onAPIFailure(String data, String msg, String code) {
            }
        });
    }
    //结束问诊
    public void endInquiry(final String inquiryId, final String visitAdmissionId) {
        IMCtrl.endInquiry(inquiryId, visitAdmissionId, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String msg, String code) {
                if (IView == null)
                    return;
                // The success path is ordered: the newest local row of the inquiry is marked ended
                // first, then the view shows the end notice, then a sticky
                // HasChangeServeStatusEvent is posted so screens that register later still receive
                // it.
                LogUtil.e("---IM结束咨 -- 成功 -- data = " + data);
                //结束问诊后，要修改 本地（最后一条时间戳那条）数据 为“已结束问诊”
                setMaxTimestampIMMsgStatus(inquiryId);
                IView.hintEndInquiry(visitAdmissionId);//结束状态提示
                EventBus.getDefault().postSticky(new HasChangeServeStatusEvent());
            }

            @Override
            protected void onAPIFailure(String data, String msg, String code) {
                LogUtil.e("-----IM结束咨询 --- 失败:" + msg);
                // On failure nothing local changes; the server message is toasted and the
                // conversation stays open in the view.
                ToastUtil.showMessage(msg, SConstant.LongToastTime);
            }
        });
    }

    //设置是否免打扰
    public void noDisTurbMethod(final String imGroupId, final boolean disturb) {
        // The boolean becomes the string flag the API expects: true sends "1", false sends "0".
        IMCtrl.noDisTurbMethod(imGroupId, disturb ? "1" : "0", new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String msg, String code) {
                if (IView == null)
                    return;
                LogUtil.e("--- 设置是否免打扰 -- 成功 -- data = " + data);
                // The second argument tells the view whether the change was applied: true here,
                // false in the failure callback, which passes back the same requested value so the
                // view can react to both outcomes.
                IView.hintOpenNodisturb(disturb,true);
            }

            @Override
            protected void onAPIFailure(String data, String msg, String code) {
                LogUtil.e("-----设置是否免打扰 --- 失败:" + msg);
                ToastUtil.showMessage(msg, SConstant.LongToastTime);
                if (IView == null)
                    return;
                IView.hintOpenNodisturb(disturb,false);
            }
        });
    }

    //将最后那条消息记录的状态设为已结束
    public void setMaxTimestampIMMsgStatus(final String inquiryRecId) {
        // Reads the row with the largest timestamp for this inquiry synchronously, then writes it
        // back asynchronously. If the inquiry has no local rows nothing happens and no refresh
        // event is posted.
        ConsultationModel queryLocalMaxTimestampMsgByInquiryRecId = queryLocalMaxTimestampMsgByInquiryRecId(inquiryRecId);
        if (queryLocalMaxTimestampMsgByInquiryRecId == null)
            return;
        // Status 3 is the value this class writes for an ended inquiry; it is set on the row
        // object only, and reaches the database through the async insert below.
        queryLocalMaxTimestampMsgByInquiryRecId.setStatus(3);
        GreenDaoManager.getInstance().insertAsyncSingle(queryLocalMaxTimestampMsgByInquiryRecId, new DbCallBack() {
            @Override
            public void doDbSuccess() {
                LogUtil.e("-----ChatRoomPresenter----setMaxTimestampIMMsgStatus 插入--insertAsyncSingle --  doDbSuccess -- 插入完毕 -- 成功");
                // The message-centre refresh is posted only after the async write succeeds, so the
                // list it reloads already contains the ended status.
                EventBus.getDefault().postSticky(new RefleshMsgcenterListEvent());
            }

            @Override
            public void doDbFailed() {
                LogUtil.e("-----ChatRoomPresenter----setMaxTimestampIMMsgStatus 插入--insertAsyncSingle --  doDbFailed -- 插入完毕 -- 失败");
            }
        });
    }

    /**
     * 发送新的问诊消息（核心—— 重要！）- 只处理文本
     *
     * @param openIMBean
     * @param inquiryRecId
     * @param imGroupId
     * @param sender
     * @param type
     * @param content
     */
    public void sendingNewConsultation(final OpenIMBean openIMBean, final String inquiryRecId, final String imGroupId, final String sender, final int type, final String content, final String inpatientId, final String consultationId) {
        //同张会话使用同一个线程
        ConsultationModelDao consultationModelDao = getConsultationModelDao();
        // Builds the outgoing message inside a greenDAO session transaction. It assigns an
        // 18-character random id as a temporary msgId, stores the row with sendStatus 2 and isSelf
        // true, and never contacts the server itself. After the insert succeeds it hands the
        // temporary id to the view through toastRefleshLocalSingleItem. toSendVoice also uses this
        // path, with type 3 and JSON content.
        consultationModelDao.getSession().runInTx(new Runnable() {//实现同一线程的方法
            @Override
            public void run() {
                IMMsgBean item = new IMMsgBean();
                item.setAuthorId(sender);
                item.setGroupId(imGroupId);
                item.setType(type);
                item.setContent(content);
                // Both display time fields share one formatted value. The numeric timestamp taken
                // on the next step is what every local query sorts and pages on.
                String timeCurrent = DateUtils.formatDefault(new Date());
                item.setTime(timeCurrent);
                item.setCreateTime(timeCurrent);
                item.setTimestamp(TimeStampUtils.getLongTimeStamp());
                String RandomMsgId = AppSPUtils.getRandomString(18);
                LogUtil.e("---第一次发送中ing，本地随机建立的消息id = " + RandomMsgId);
                item.setId(RandomMsgId);
                item.setAppCode("IH-HBSXK-D-AN");
                item.setCreateBy(sender);
                // Passing sendStatus 2 and isSelf true marks the row as an own message that is
                // still pending; inpatientId and consultationId decide which conversation classify
                // and row key it is stored under.
                ConsultationModel consultationModel = dealWithDiffFieldData(openIMBean, inquiryRecId, item, sender, 2, inpatientId, consultationId, true);
                GreenDaoManager.getInstance().insertAsyncSingle(consultationModel, new DbCallBack() {
                    @Override
                    public void doDbSuccess() {
                        LogUtil.e("-----ChatRoomPresenter----sendingNewConsultation发送消息数据(发送中)  --- 第一次New新消息 插入--insertAsyncSingle --  doDbSuccess -- 插入完毕 -- 成功");
                        // The view is told about the message only after the row exists in the
                        // database, so a later saveSendConsultData lookup by RandomMsgId can find
                        // it.
                        if (IView == null)
                            return;
                        //放入刷新
                        IView.toastRefleshLocalSingleItem(imGroupId, inquiryRecId, sender, String.valueOf(type), content, RandomMsgId, true);//发送中立即显示
                    }

                    @Override
                    public void doDbFailed() {
                        LogUtil.e("-----ChatRoomPresenter----sendingNewConsultation发送消息数据(发送中)  --- 第一次New新消息 插入--insertAsyncSingle --  doDbFailed -- 插入完毕 -- 失败");
                    }
                });
            }
        });

    }

    private void toPreUploadImgList(String _path, TransferManager transferManager, String bucket, final String inquiryRecId, final String imGroupId, final String sender, final int type, final String hasSendMsgId, final String inpatientId, final String manageId, final String tagId, final String mConsultationId) {
        //要去 压缩图片
        String compressImg = FileAccessor.getImagePathNameUnvisible() + "/";// 要保存的地址
        String images = _path;
        String fillePrefix = "file://";
        images = images.replace(fillePrefix, "");
        String newSaveCompressImagePath = "";  //压缩后的新图片地址
        try {
            newSaveCompressImagePath = ImageCompressUtils.simpleCompressImage(images, compressImg); //将得到的图片压缩保存到本地后的绝对路径
            LogUtil.e("---IM聊天室发送的图片，压缩后 -- 保存本地压缩图片的地址 newSaveCompressImagePath --- " + newSaveCompressImagePath);
            //通知系统去扫描该图片文件 并刷新
            Uri data = Uri.fromFile(new File(compressImg));//压缩后的文件夹下的文件和文件夹
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data);
            mContext.sendBroadcast(intent);
        } catch (Exception e) {
            ToastUtil.showMessage("上传图片出错");
            LogUtil.e("========== 压缩出错 === ChatRoomPresenter");
            newSaveCompressImagePath = _path;
        }
        final String uploadImgPathAbsolute = newSaveCompressImagePath;
        //生成随机的文件名字
        String name = UUID.randomUUID().toString();
        // Key layout: private upload dir + org code + "/" + the 14-digit mDF time + "_" + a random
        // UUID + ".png". The extension is ".png" whatever format the compressor produced.
        String cosPath = SConstant.TencentUploadDir_Private + SConstant.getOrgCode() + "/" + mDF.format(new Date()) + "_" + name + ".png"; // / 是必须要加
        LogUtil.e("---上传的图片名字为：" + cosPath);
        transferManager.upload(bucket, cosPath, newSaveCompressImagePath, null).setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                LogUtil.e("=====SingleChatActivity 测试腾讯云上传 -- Success成功: " + result.printResult());
                // A success result without an access URL ends the chain silently: no transform
                // call and no status change, so the row keeps whatever status it had.
                if (result != null && !StringUtils.isEmpty(result.accessUrl)) {
                    LogUtil.e("==== 腾讯云上传 -- 图片 --- 成功，返回的得到的Url = " + result.accessUrl);
                    cosTransformImg(result.accessUrl, inquiryRecId, imGroupId, sender, String.valueOf(type), hasSendMsgId, uploadImgPathAbsolute, inpatientId, manageId, tagId, mConsultationId);
                }
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                // At least one of the two exceptions is expected to be set; the service exception
                // message is used only when the client exception is null.
                LogUtil.e("=====SingleChatActivity 测试腾讯云上传 -- Failed失败: " + (clientException == null ? serviceException.getMessage() : clientException.toString()));
                //上传回调不在主线程，回到主线程标记发送失败
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        saveSendConsultData(inquiryRecId, "", hasSendMsgId, null, 1, false, true);
                    }
                });
            }
        });
    }

    /**
     * 发送新的问诊消息（核心—— 重要！)- 只处理视频
     * @param transferManager
     * @param bucket
     * @param videoBean
     * @param openIMBean
     * @param inquiryRecId
     * @param imGroupId
     * @param sender
     * @param type
     * @param content
     * @param isNeedDelVideo
     * @param inpatientId
     * @param manageId
     * @param tagId
     * @param mConsultationId
     */
    public void sendingNewConsultation_video(final TransferManager transferManager, final String bucket, final LocalVideo videoBean, final OpenIMBean openIMBean,final String inquiryRecId, final String imGroupId, final String sender, final int type, final String content, final boolean isNeedDelVideo, final String inpatientId, final String manageId, final String tagId, final String mConsultationId) {
        //同张会话使用同一个线程
        ConsultationModelDao consultationModelDao = getConsultationModelDao();
        // Same optimistic insert as sendingNewConsultation, but the content is the ParseVideoBean
        // placeholder JSON with an empty video URL. The upload starts only from the insert-success
        // callback and only while a view is attached; if the insert fails or the view is gone, the
        // video is never uploaded.
        consultationModelDao.getSession().runInTx(new Runnable() {//实现同一线程的方法
            @Override
            public void run() {
                IMMsgBean item = new IMMsgBean();
                item.setAuthorId(sender);
                item.setGroupId(imGroupId);
                item.setType(type);
                item.setContent(content);
                String timeCurrent = DateUtils.formatDefault(new Date());
                item.setTime(timeCurrent);
                item.setCreateTime(timeCurrent);
                item.setTimestamp(TimeStampUtils.getLongTimeStamp());
                String RandomMsgId = AppSPUtils.getRandomString(18);
                LogUtil.e("---第一次发送中ing，本地随机建立的消息id = " + RandomMsgId);
                item.setId(RandomMsgId);
                item.setAppCode("IH-HBSXK-D-AN");
                item.setCreateBy(sender);
                ConsultationModel consultationModel = dealWithDiffFieldData(openIMBean, inquiryRecId, item, sender, 2, inpatientId, mConsultationId, true);
                GreenDaoManager.getInstance().insertAsyncSingle(consultationModel, new DbCallBack() {
                    @Override
                    public void doDbSuccess() {
                        LogUtil.e("-----ChatRoomPresenter----sendingNewConsultation_video 发送消息数据(video)  --- 第一次New新消息 插入--insertAsyncSingle --  doDbSuccess -- 插入完毕 -- 成功");
                        // The early return here also skips toPreUploadVideo below, so detaching
                        // between the insert and this callback leaves the row at sendStatus 2 with
                        // no upload running.
                        if (IView == null)
                            return;
                        //放入刷新
                        IView.toastRefleshLocalSingleItem_videoOrImg(imGroupId, inquiryRecId, sender, String.valueOf(type), content, RandomMsgId, true);//发送中立即显示
                        //开启上传
                        toPreUploadVideo(transferManager, bucket, videoBean, inquiryRecId,imGroupId,sender, RandomMsgId,isNeedDelVideo,inpatientId,manageId, tagId,mConsultationId);
                    }

                    @Override
                    public void doDbFailed() {
                        LogUtil.e("-----ChatRoomPresenter----sendingNewConsultation_video 发送消息数据(video)  --- 第一次New新消息 插入--insertAsyncSingle --  doDbFailed -- 插入完毕 -- 失败");
                    }
                });
            }
        });

    }



    /**
     * 重发消息
     *
     * @param reSendMsgItemData
     * @param inpatientId
     * @param manageId
     * @param tagId
     * @param mConsultationId
     */
    public void sendingReSendMsg(final ConsultationModel reSendMsgItemData, final String inpatientId, final String manageId,final String tagId,final String mConsultationId) {
        // Resends an existing row without re-uploading anything. It sets the row back to
        // sendStatus 2 with its stored content, then posts that same content. The row's current
        // msgId serves as the lookup key, and the server's success reply replaces it.
        ConsultationModelDao consultationModelDao = getConsultationModelDao();
        consultationModelDao.getSession().runInTx(new Runnable() {//实现同一线程的方法
            @Override
            public void run() {
                // The saveSendConsultData call runs its own runInTx nested inside this one; the
                // status reaches the view through updateSendMsgItemData before the network request
                // is made.
                saveSendConsultData(reSendMsgItemData.getInquiryRecId(), "", reSendMsgItemData.getMsgId(), reSendMsgItemData.getContent(), 2,false, true);
                sendConsultation(reSendMsgItemData.getInquiryRecId(), reSendMsgItemData.getGroupId(), reSendMsgItemData.getStaffId(), String.valueOf(reSendMsgItemData.getType()), reSendMsgItemData.getContent(), inpatientId, reSendMsgItemData.getMsgId(),manageId,tagId,mConsultationId);
            }
        });
    }

    public void sendConsultation(final String inquiryRecId, String imGroupId, String sender, String type, String content, String inpatientId, final String hasSendMsgId, String manageId, String tagId, String mConsultationId) {
        // Final network step of every send path. On success, data is the server's message id,
        // which replaces the temporary msgId and sets sendStatus 0; on failure the row is set to
        // 1. Both branches write the content that was actually sent into the row.
        IMCtrl.im_Send(inquiryRecId, imGroupId, sender, type, content, inpatientId,manageId,tagId,mConsultationId, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String msg, String code) {
                // After the row is marked sent, a sticky CloseNodisturbEvent is posted, so every
                // successful send notifies listeners of that event, including ones that register
                // later.
                LogUtil.e("ChatRoomPresenter获取--发送im消息数据 -- 成功  = 返回的消息id = " + data);
                //数据库更新（注意多线程操作）
                saveSendConsultData(inquiryRecId, data, hasSendMsgId, content, 0,false, true);
                //发送成功
                EventBus.getDefault().postSticky(new CloseNodisturbEvent());

            }

            @Override
            protected void onAPIFailure(String data, String msg, String code) {
                LogUtil.e("ChatRoomPresenter获取--发送im消息数据 -- 失败！" + msg);
                // The toast appends the server message directly to the fixed prefix, and the
                // failed row keeps its temporary msgId, which is what sendingReSendMsg later
                // passes as hasSendMsgId.
                ToastUtil.showMessage("发送消息失败" + msg);
                //数据库更新（注意多线程操作）
                saveSendConsultData(inquiryRecId, "", hasSendMsgId, content, 1,false, true);
            }
        });
    }

    /**
     * Looks up the row by the msgId it currently has, not by primary key. Once a success replaces
     * the temporary id with the server id, a late call using the old temporary id finds nothing
     * and returns quietly. Only status, msgId and content are changed; the update runs
     * synchronously on the calling thread.
     */
    private void saveSendConsultData(final String inquiryRecId, final String newMsgId, final String hasSendMsgId, final String content, final int status,final boolean isApply, final boolean isSelf) {
        ConsultationModelDao consultationModelDao = getConsultationModelDao();
        consultationModelDao.getSession().runInTx(new Runnable() {//实现同一线程的方法
            @Override
            public void run() {
                //修改本地已保存的那条消息的发送状态
                ConsultationModel localSaveSendItemData = getLocalSaveSendItemData(hasSendMsgId);
                if (localSaveSendItemData == null)
                    return;
                // Status 0 is the only case that swaps the id. A row created as a random 18-char
                // id becomes the id returned by im_Send, while statuses 1 or 2 keep the temporary
                // id so a resend can still find the row.
                if (status == 0) {
                    localSaveSendItemData.setMsgId(newMsgId);
                    localSaveSendItemData.setSendStatus(0);
                } else {
                    localSaveSendItemData.setSendStatus(status);
                }
                // The content is overwritten because media messages start with placeholder JSON.
                // The final JSON with real URLs replaces it here (a failed upload passes none).
                if (content != null)
                    localSaveSendItemData.setContent(content);
                getConsultationModelDao().update(localSaveSendItemData);
                if (IView == null)
                    return;
                // The view receives the updated entity itself, already holding the new status, id
                // and content.
                IView.updateSendMsgItemData(localSaveSendItemData);
            }
        });
    }

    /**
     * Turns an uploaded image URL into the server's usable URL, then builds the final image
     * content as JSON with the URL plus width and height read from the local compressed file. If
     * the reply has no usable URL, newServerUrl stays "" and the message is still sent with it.
     */
    public void cosTransformImg(String resourceUrl, final String inquiryRecId, final String imGroupId, final String sender, final String type, final String hasSendMsgId, final String uploadImgPathAbsolute, final String inpatientId, final String manageId,String tagId,String mConsultationId) {
        HomeCtrl.cosTransform(resourceUrl, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String msg, String code) {
                LogUtil.e("ChatRoomPresenter--获取cos对应的有效地址（半小时内）--成功,data = " + data);
                SendPictureContentModel model = FastJsonUtil.getObject(data, SendPictureContentModel.class);
                String newServerUrl = "";
                if (model != null && !StringUtils.isEmptyWithNullStr(model.getUrl())) {
                    newServerUrl = model.getUrl();
                }
                SendPictureContentModel itemSendModel = new SendPictureContentModel();
                // Index 0 is used as width and 1 as height; the values replace the 1080 x 1920
                // placeholder that was stored when the row was created.
                int heighWidthList[] = ImageCompressUtils.getImageWithHeigh(uploadImgPathAbsolute);
                itemSendModel.setWidth(heighWidthList[0]);
                itemSendModel.setHeight(heighWidthList[1]);
                itemSendModel.setUrl(newServerUrl);
                String sendImgContentStr = GsonUtils.toJsonStringUnHtmlEscape(itemSendModel);
                LogUtil.e("======== 77777777 ChatRoomPresenter ----- sendImgContentStr = " + sendImgContentStr);
                //发送消息
                sendConsultation(inquiryRecId, imGroupId, sender, type, sendImgContentStr, inpatientId, hasSendMsgId,manageId,tagId,mConsultationId);
            }

            @Override
            protected void onAPIFailure(String data, String msg, String code) {
                LogUtil.e("ChatRoomPresenter--获取cos对应的有效地址（半小时内）-----失败！" + msg);
                // Passing null content leaves the placeholder JSON in the row while marking it
                // failed (status 1).
                saveSendConsultData(inquiryRecId, "", hasSendMsgId, null, 1, false, true);
            }
        });
    }


    //获取cos，有效地址再发消息
    private void cosTransformVoice(final float totalTimeConstant, final String voicePath, final OpenIMBean openIMBean, final String inquiryRecId, final String imGroupId, final String sender, final String inpatientId, final String consultationId) {
        // Voice takes a different order from images and video: no local row exists until the URL
        // is known, because toSendVoice creates it. A failed transform therefore only logs, since
        // there is no pending row to mark.
        HomeCtrl.cosTransform(voicePath, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String msg, String code) {
                LogUtil.e("ChatRoomPresenter--获取cos对应的有效地址（半小时内）--成功,data = " + data);
                SendPictureContentModel model = FastJsonUtil.getObject(data, SendPictureContentModel.class);
                // Unlike the image path, a missing transformed URL falls back to the raw COS
                // access URL rather than an empty string.
                String newServerUrl = voicePath;  //默认原来的地址
                if (model != null && !StringUtils.isEmptyWithNullStr(model.getUrl())) {
                    newServerUrl = model.getUrl();
                }
                //发送消息
                toSendVoice(totalTimeConstant, newServerUrl, openIMBean, inquiryRecId, imGroupId, sender, inpatientId, consultationId);
            }

            @Override
            protected void onAPIFailure(String data, String msg, String code) {
                LogUtil.e("ChatRoomPresenter--获取cos对应的有效地址（半小时内）-----失败！" + msg);
            }
        });
    }


    //查询本地数据库中比最大时间戳大的消息并显示
    public void getNewLocalMessageData(String inquiryRecId, long maxTimeStamp, boolean isHistoryList, boolean isRead) {
        // Fetches rows of this conversation newer than maxTimeStamp, with no explicit ordering,
        // and passes them to the view only if there are any. Marking read happens whenever isRead
        // is true, even if no new rows were found or no view is attached.
        List<ConsultationModel> queryLocalByMaxtimestamp = queryLocalByMaxtimestamp(inquiryRecId, maxTimeStamp);
        if (queryLocalByMaxtimestamp != null && queryLocalByMaxtimestamp.size() > 0) {
            if (IView == null)
                return;
            IView.setHasSingleConsultDataView(queryLocalByMaxtimestamp, isHistoryList, false, false);
        }
        if (isRead) {
            setAllHasRead(inquiryRecId);//全部设置为已读
        }
    }


    //查询本地未读消息并显示
    public void getNewLocalUnreadData(String inquiryRecId, boolean isHistoryList, boolean isNewest) {
        // Unread rows come back in ascending timestamp order; an empty inquiry id yields null and
        // the view is not called.
        List<ConsultationModel> queryLocalByMaxtimestamp = queryLocalUnreadMsgByInquiryRecID(inquiryRecId);
        if (queryLocalByMaxtimestamp != null && queryLocalByMaxtimestamp.size() > 0) {
            if (IView == null)
                return;
            IView.setHasSingleConsultDataView(queryLocalByMaxtimestamp, isHistoryList, isNewest, false);
        }
    }

    //此方法必须使用 倒叙查询20
    public void getReverse20DataList(String inquiryRecId, boolean isHistoryList) {
        LogUtil.e("---ChatRoomPresenter---getReverse20DataList--获取本地消息数据并刷新显示------某个会话id-- 倒序20条新数据");
        // The newest 20 rows arrive already flipped to ascending order. The view is told this is
        // the newest page (third argument true), and an empty conversation switches it to the
        // no-data view.
        List<ConsultationModel> queryLocalByMintimestamp = queryLocalLast20Datas(inquiryRecId);
        if (IView == null)
            return;
        if (queryLocalByMintimestamp != null && queryLocalByMintimestamp.size() > 0) {
            IView.setHasSingleConsultDataView(queryLocalByMintimestamp, isHistoryList, true, false);
        } else {
            IView.setNodataView();
        }
    }

    //根据此时得到的本地的正序的List最小的 时间戳查询 比它小的20比数据
    public void getOldLocalMessageData(String inquiryRecId, long minTimeStamp, boolean isHistoryList) {
        LogUtil.e("---ChatRoomPresenter---getOldLocalMessageData--获取本地消息数据并刷新显示------某个mInquiryRecId(相当于会话id）--小于最小时间戳的最多20条数据--下拉加载历史数据");
        // Older page for pull-to-load: up to 20 rows older than minTimeStamp, ascending. When
        // nothing older exists, only the loading indicator is closed, so the current list stays as
        // it is.
        List<ConsultationModel> queryLocalByMintimestamp = queryLocalByMintimestamp(inquiryRecId, minTimeStamp);
        if (IView == null)
            return;
        if (queryLocalByMintimestamp != null && queryLocalByMintimestamp.size() > 0) {
            IView.setHasSingleConsultDataView(queryLocalByMintimestamp, isHistoryList, false, false);
        } else {
            IView.closeLoadingView();
        }
    }


    public void getImHistoryByPM(String patientId, String doctorId, String startTime, String endTime, String keyword, String imgType, String groupId, final String inquiryRecId, final OpenIMBean openIMBean) {
        // Server history, a paged result, is merged into the local table by dealwithHisData. On
        // failure the local newest 20 rows are shown and the message centre is told to refresh, so
        // the screen still reflects what is stored.
        IMCtrl.getImHistoryByPM(patientId, doctorId, startTime, endTime, keyword, imgType, groupId, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String msg, String code) {
                if (IView == null)
                    return;
                LogUtil.e("ChatRoomPresenter 获取--获取IM历史聊天数据（问诊） -- 成功  = 返回的消息id = " + data);
                //获取本地消息数组
                dealwithHisData(data, openIMBean, inquiryRecId);
            }

            @Override
            protected void onAPIFailure(String data, String msg, String code) {
                if (IView == null)
                    return;
                LogUtil.e("ChatRoomPresenter--获取IM历史聊天数据（问诊） -- 失败！" + msg);
                getReverse20DataList(inquiryRecId, true);  //失败 本地数据，强制为正序显示
                EventBus.getDefault().postSticky(new RefleshMsgcenterListEvent());
            }
        });
    }


    public void im_history(final String inquiryRecId, String groupId, final OpenIMBean openIMBean, final boolean lookMode, final boolean isDoctorToDoctor, final String mSender, String state) {
        // Unpaged history sync. Each server message is inserted only when no local row has the
        // same timestamp; the inserts run synchronously in this callback. The view then reloads
        // the newest 20 rows. If mSender is null, or the list is empty or fails to parse, nothing
        // is inserted but the reload still happens.
        IMCtrl.im_history(inquiryRecId, groupId, state, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String msg, String code) {
                if (IView == null)
                    return;
                LogUtil.e("ChatRoomPresenter获取--获取IM历史聊天数据 -- 成功  = 返回的消息 = " + data);
                //此时应处理返回的数组中 本地是否已经存在此数据
                List<IMMsgBean> hisMsgList = FastJsonUtil.getListObjects(data, IMMsgBean.class);
                if (hisMsgList != null && hisMsgList.size() > 0 && mSender != null) {
                    // 插入那些 不重复的 历史消息数据
                    for (int i = 0; i < hisMsgList.size(); i++) {
                        IMMsgBean msgItemSingleBean = hisMsgList.get(i);
                        String StaffId = msgItemSingleBean.getAuthorId(); //发送人id
                        boolean isSelf = mSender.equals(StaffId);
                        // The duplicate test matches on timestamp alone across all conversations,
                        // so a message whose timestamp equals any stored row, in any inquiry, is
                        // skipped.
                        List<ConsultationModel> queryLocalPreconsultItem = queryLocalPreconsultItem(msgItemSingleBean.getTimestamp());
                        if (queryLocalPreconsultItem != null && queryLocalPreconsultItem.size() > 0) {
                            LogUtil.e("---ChatRoomPresenter ---im_history --- 本地已经存在该条历史im信息记录，不做插入等任何操作");
                        } else {
                            // History rows are stored as delivered (status 0) with blank inpatient
                            // and consultation ids, so they take the IM_INQUIRY or
                            // IM_PATIENT_STAFF_RLAT classify branch of dealWithDiffFieldData.
                            ConsultationModel consultationModel = dealWithDiffFieldData(openIMBean, inquiryRecId, msgItemSingleBean, StaffId, 0, "", "", isSelf);  //0为发送成功
                            LogUtil.e("---ChatRoomPresenter ---im_history --- 本地不存在的此历史消息数据---插入insert--");
                            getConsultationModelDao().insertOrReplace(consultationModel);
                        }
                    }
                    //重新获取本地消息显示
                    IView.getReverse20DataList(inquiryRecId, true);
                } else {
                    //重新获取本地消息显示
                    IView.getReverse20DataList(inquiryRecId, true);
                }
            }

            @Override
            protected void onAPIFailure(String data, String msg, String code) {
                if (IView == null)
                    return;
                LogUtil.e("ChatRoomPresenter获取--获取IM历史聊天数据 -- 失败！" + msg);
                getReverse20DataList(inquiryRecId, true);  //失败 本地数据，强制为正序显示
            }
        });
    }

    /**
     * This path does not check timestamps. A message already stored under the same msgId keeps its
     * row key, so insertOrReplace overwrites that row.
     */
    private void dealwithHisData(String data, OpenIMBean openIMBean, String inquiryRecId) {
        // The reply is a page object whose list is a JSON string parsed in a second step. Three
        // early exits (no page, empty or unparsable list, no stored staff id) all end the same
        // way: reload the newest 20 local rows and post a sticky message-centre refresh.
        CommonOutPageModel commonOutPageModel = FastJsonUtil.getObject(data, CommonOutPageModel.class);
        if (commonOutPageModel == null || StringUtils.isEmpty(commonOutPageModel.getList())) {
            IView.getReverse20DataList(inquiryRecId, true);  //失败 本地数据，强制为正序显示
            EventBus.getDefault().postSticky(new RefleshMsgcenterListEvent());
            return;
        }
        List<IMMsgBean> hisMsgList = FastJsonUtil.getListObjects(commonOutPageModel.getList(), IMMsgBean.class);
        if (hisMsgList == null || hisMsgList.size() <= 0) {
            IView.getReverse20DataList(inquiryRecId, true);  //失败 本地数据，强制为正序显示
            EventBus.getDefault().postSticky(new RefleshMsgcenterListEvent());
            return;
        }
        // The current user's staff id from preferences decides isSelf for every history row;
        // without it nothing is merged.
        String mSender = MySpManger.getStaffID(mContext);
        if (mSender == null) {
            IView.getReverse20DataList(inquiryRecId, true);  //失败 本地数据，强制为正序显示
            EventBus.getDefault().postSticky(new RefleshMsgcenterListEvent());
            return;
        }
        // 插入历史消息数据
        for (int i = 0; i < hisMsgList.size(); i++) {
            IMMsgBean msgItemSingleBean = hisMsgList.get(i);
            String StaffId = msgItemSingleBean.getAuthorId(); //发送人id
            boolean isSelf = mSender.equals(StaffId);
            // Each server message is mapped with status 0 and blank inpatient and consultation
            // ids, the same as in im_history, so these rows also get the inquiry-type classify.
            ConsultationModel consultationModel = dealWithDiffFieldData(openIMBean, inquiryRecId, msgItemSingleBean, StaffId, 0, "", "", isSelf);  //0为发送成功
            ConsultationModel stored = getLocalSaveSendItemData(msgItemSingleBean.getId());
            if (stored != null) consultationModel.setFormid(stored.getFormid());
            LogUtil.e("---ChatRoomPresenter------saveSendConsultData--本地不存在的此消息数据---插入insert--本地新建一个消息id--第一次发送中ing");
            getConsultationModelDao().insertOrReplace(consultationModel);
        }
        //重新获取本地消息显示
        IView.getReverse20DataList(inquiryRecId, true);
        EventBus.getDefault().postSticky(new RefleshMsgcenterListEvent());
    }

    //将消息数据与会话信息组装为本地存储的消息模型
    private ConsultationModel dealWithDiffFieldData(OpenIMBean openIMBean, String inquiryRecId, IMMsgBean msgItemSingleBean, String StaffId, int sendStatus, String inpatientId, String consultationId, boolean isSelf) {
        // Maps one message plus the conversation bean into a storage row. Message fields are
        // copied as given, isRead is forced true, and sendStatus comes from the caller. When
        // openIMBean is present, its conversation fields are added and classify, row inquiry id,
        // display name and remark are chosen. With a null openIMBean only message fields are set,
        // so inquiryRecId stays unset.
        ConsultationModel consultationModel = new ConsultationModel();
        consultationModel.setStaffId(StaffId);
        consultationModel.setMsgTime(msgItemSingleBean.getTime());
        consultationModel.setGroupId(msgItemSingleBean.getGroupId());
        consultationModel.setMsgId(msgItemSingleBean.getId());
        consultationModel.setTimestamp(msgItemSingleBean.getTimestamp());
        consultationModel.setContent(msgItemSingleBean.getContent());
        consultationModel.setType(msgItemSingleBean.getType());
        // Every row built here starts as read, including incoming history, so unread state is
        // never created by this method.
        consultationModel.setIsRead(true);
        consultationModel.setAuthorId(msgItemSingleBean.getAuthorId());
        consultationModel.setUpdateTime(msgItemSingleBean.getUpdateTime());
        consultationModel.setAppCode(msgItemSingleBean.getAppCode());
        consultationModel.setSortNo(msgItemSingleBean.getSortNo());
        consultationModel.setCreateBy(msgItemSingleBean.getCreateBy());
        consultationModel.setVisitNo(msgItemSingleBean.getVisitNo());
        // A false isSelf leaves the entity's default value instead of writing false explicitly.
        if (isSelf) {
            consultationModel.setIsSelf(true);
        }
        consultationModel.setSendStatus(sendStatus);  //0为发送成功

        if (openIMBean != null) {
            consultationModel.setInquiryRecId(inquiryRecId);
            consultationModel.setInquiryCfgId(openIMBean.getInquiryCfgId());
            consultationModel.setOrgCode(openIMBean.getOrgCode());
            consultationModel.setDeptId(openIMBean.getDeptId());
            consultationModel.setOrderId(openIMBean.getOrderId());
            consultationModel.setEnabledFlag(openIMBean.getEnabledFlag());
            consultationModel.setImCount(openIMBean.getImCount());
            consultationModel.setUpdateBy(openIMBean.getUpdateBy());
            consultationModel.setStartTime(openIMBean.getStartTime());
            consultationModel.setLimitStartTime(openIMBean.getLimitStartTime());
            consultationModel.setIllState(openIMBean.getIllState());
            // The conversation bean's updateTime overwrites the message's updateTime set a few
            // lines above whenever openIMBean is non-null.
            consultationModel.setUpdateTime(openIMBean.getUpdateTime());
            consultationModel.setUserId(openIMBean.getUserId());
            consultationModel.setProdCode(openIMBean.getProdCode());
            consultationModel.setCreateTime(openIMBean.getCreateTime());
            consultationModel.setIllData(openIMBean.getIllData());
            consultationModel.setLimitImCount(openIMBean.getLimitImCount());
            consultationModel.setStatus(openIMBean.getStatus());
            consultationModel.setItemName(openIMBean.getItemName());
            consultationModel.setVisitRecModel(openIMBean.getVisitRecModel());
            consultationModel.setPatientId(openIMBean.getPatientId());
            consultationModel.setPatientGender(openIMBean.getPatientGender());
            consultationModel.setPatientAge(openIMBean.getPatientAge());
            consultationModel.setPatientBirthday(openIMBean.getPatientBirthday());

            // Classify selection, traced: both ids blank with a non-blank manageId gives
            // IM_PATIENT_STAFF_RLAT, and both blank without one gives IM_INQUIRY. Consultation
            // "c1" gives IM_CONSULTATION with inquiryRecId "c1", taking precedence over
            // inpatientId. Only inpatient "p1" gives IM_INPATIENT with inquiryRecId "p1". Inquiry
            // rows carry the patient name and an empty remark.
            if (StringUtils.isEmptyWithNullStr(inpatientId) && StringUtils.isEmptyWithNullStr(consultationId)) {
                String manageId = openIMBean.getManageId();
                if (manageId == null || StringUtils.isEmptyWithNullStr(manageId)) {
                    //没有建立管理关系 IM_INQUIRY
                    consultationModel.setClassify("IM_INQUIRY");
                } else {
                    consultationModel.setClassify("IM_PATIENT_STAFF_RLAT");
                }
                consultationModel.setPatientName(openIMBean.getPatientName());
                consultationModel.setRemark("");
            } else {
                // For these two kinds the conversation's own id replaces the passed inquiryRecId,
                // so later local queries must use the consultation or inpatient id.
                if (!StringUtils.isEmptyWithNullStr(consultationId)) {
                    consultationModel.setClassify("IM_CONSULTATION");
                    consultationModel.setInquiryRecId(consultationId);
                } else {
                    consultationModel.setClassify("IM_INPATIENT");
                    consultationModel.setInquiryRecId(inpatientId);
                }
                String getApplyStaffPhoto;
                String applyStaffName;
                // The display name is the other side of the pair: if the row's staff id equals
                // checkStaffId the apply staff's name and photo are used, otherwise the check
                // staff's. So a message by the checking doctor is labelled with the applicant, and
                // vice versa.
                if (StaffId.equals(openIMBean.getCheckStaffId())) {
                    getApplyStaffPhoto = openIMBean.getApplyStaffPhoto();
                    applyStaffName = openIMBean.getApplyStaffName();
                } else {
                    getApplyStaffPhoto = openIMBean.getCheckStaffPhoto();
                    applyStaffName = openIMBean.getCheckStaffName();
                }
                consultationModel.setPatientName(applyStaffName);  //会诊和 住院通知单 就是对方的名字
                boolean chatGroup = openIMBean.isChatGroup();
                ImRemarkModel imRemarkModel = new ImRemarkModel();
                // Group chats and consultations take the photo and name from the message author
                // and also record patient name, age and gender label; one-to-one inpatient chats
                // store only the other side's photo.
                if (chatGroup || !StringUtils.isEmptyWithNullStr(consultationId)) {
                    //群聊或会诊 使用消息记录的发送人数据
                    imRemarkModel.setChatGroup(chatGroup);
                    imRemarkModel.setOtherSidePhoto(msgItemSingleBean.getAuthorPhoto());
                    imRemarkModel.setOtherSideName(msgItemSingleBean.getAuthorName());
                    imRemarkModel.setPatientName(openIMBean.getPatientName());  //患者姓名
                    imRemarkModel.setPatientAge(openIMBean.getPatientAge()); //就医人年龄
                    //就医人性别name
                    if (2 == openIMBean.getPatientGender()) {
                        imRemarkModel.setPatientGenderName("女");
                    } else if (1 == openIMBean.getPatientGender()) {
                        imRemarkModel.setPatientGenderName("男");
                    } else {
                        imRemarkModel.setPatientGenderName("未知");
                    }
                } else {
                    //单聊 使用对方的照片
                    imRemarkModel.setOtherSidePhoto(getApplyStaffPhoto);
                }
                // The remark holds the ImRemarkModel serialized as JSON, so readers of the row
                // must parse it back rather than display it directly.
                consultationModel.setRemark(GsonUtils.toJsonString(imRemarkModel));
            }
        }
        return consultationModel;
    }


    //获取同一个会话的所有消息行List
    public List<ConsultationModel> queryLocalMsgListBySamenquiryRecId(String samenquiryRecId) {
        // Returns every row of the conversation in database order; setAllHasRead uses this list as
        // its full set to mark read.
        return getConsultationModelDao().queryBuilder().where(ConsultationModelDao.Properties.InquiryRecId.eq(samenquiryRecId)).list();
    }

    //根据会话id查询 本地最大的时间戳单条数据库数据
    public ConsultationModel queryLocalMaxTimestampMsgByInquiryRecId(String inquiryRecId) {
        // Loads the whole conversation sorted newest first and keeps only the first row, or
        // returns null when the conversation has no rows.
        List<ConsultationModel> list = getConsultationModelDao().queryBuilder().where(ConsultationModelDao.Properties.InquiryRecId.eq(inquiryRecId)).orderDesc(ConsultationModelDao.Properties.Timestamp).list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }


    //查询本地数据库中某会话比给定时间戳大的消息
    private List<ConsultationModel> queryLocalByMaxtimestamp(String inquiryRecId, long maxtimestamp) {
        // No order clause is applied, so callers get rows newer than the bound in whatever order
        // the database returns them.
        return getConsultationModelDao().queryBuilder().where(ConsultationModelDao.Properties.InquiryRecId.eq(inquiryRecId), ConsultationModelDao.Properties.Timestamp.gt(maxtimestamp)).list();
    }

    // 查询本地 小于时间戳 20条数据后 排序
    private List<ConsultationModel> queryLocalByMintimestamp(String inquiryRecId, long mintimestamp) {
        if (!StringUtils.isEmptyWithNullStr(inquiryRecId)) {
            // Sorts descending to pick the 20 nearest older rows, then reverses. With timestamps
            // 1..50 stored and mintimestamp 31, the query takes 30 down to 11 and returns 11..30.
            // An empty id or no older rows returns null, not an empty list.
            List<ConsultationModel> queryLocalByMintimestamp = getConsultationModelDao().queryBuilder().where(ConsultationModelDao.Properties.InquiryRecId.eq(inquiryRecId), ConsultationModelDao.Properties.Timestamp.lt(mintimestamp)).limit(20).orderDesc(ConsultationModelDao.Properties.Timestamp).list();
            if (queryLocalByMintimestamp != null && queryLocalByMintimestamp.size() > 0) {
                Collections.reverse(queryLocalByMintimestamp); //正序拍列
                return queryLocalByMintimestamp;
            }
        }
        return null;
    }

    //查询某会话的本地未读消息（按时间正序）
    private List<ConsultationModel> queryLocalUnreadMsgByInquiryRecID(String inquiryRecId) {
        if (!StringUtils.isEmptyWithNullStr(inquiryRecId)) {
            // Only rows still flagged unread are returned, oldest first; an empty id gives null.
            return getConsultationModelDao().queryBuilder().where(ConsultationModelDao.Properties.InquiryRecId.eq(inquiryRecId), ConsultationModelDao.Properties.IsRead.eq(false)).orderAsc(ConsultationModelDao.Properties.Timestamp).list();
        }
        return null;
    }

    //刚进入打开 聊天室选择最新的20条
    private List<ConsultationModel> queryLocalLast20Datas(String inquiryRecId) {
        if (!StringUtils.isEmptyWithNullStr(inquiryRecId)) {
            //最后20条 数据
            List<ConsultationModel> queryLocalByMintimestamp = getConsultationModelDao().queryBuilder().where(ConsultationModelDao.Properties.InquiryRecId.eq(inquiryRecId)).limit(20).orderDesc(ConsultationModelDao.Properties.Timestamp).list();
            if (queryLocalByMintimestamp != null && queryLocalByMintimestamp.size() > 0) {
                Collections.reverse(queryLocalByMintimestamp); //正序拍列
                return queryLocalByMintimestamp;
            }
        }
        return null;
    }

    //根据会话id查找数据库中此会话的最小时间戳
    public long getMinTimeStampForInquiryRecID(String inquiryRecId) {
        // Sorts the whole conversation ascending and returns the first timestamp, or 0 when the
        // conversation has no rows, so callers must treat 0 as "nothing stored".
        List<ConsultationModel> list = getConsultationModelDao().queryBuilder().where(ConsultationModelDao.Properties.InquiryRecId.eq(inquiryRecId)).orderAsc(ConsultationModelDao.Properties.Timestamp).list();
        if (list != null && list.size() > 0) {
            long minTime = list.get(0).getTimestamp();//最小为正序的第一个
            long maxTime = list.get(list.size() - 1).getTimestamp();
            return minTime;
        }
        return 0;
    }

    //查找数据库中此条时间戳是否已经存在此条单行 数据
    private List<ConsultationModel> queryLocalPreconsultItem(long timestamp) {
        // Matches on timestamp only, with no conversation filter; both duplicate checks in this
        // class depend on that.
        return getConsultationModelDao().queryBuilder().where(ConsultationModelDao.Properties.Timestamp.eq(timestamp)).list();
    }


    public ConsultationModel getLocalSaveSendItemData(String msgId) {
        LogUtil.e("---ChatRoomPresenter---getLocalSaveSendItemData--获取本地消息单条数据------某个自己本地创建的消息id--更新它");
        // The first row whose msgId matches, temporary or server-assigned, or null;
        // saveSendConsultData and the history merge both rely on this lookup.
        List<ConsultationModel> list = getConsultationModelDao().queryBuilder().where(ConsultationModelDao.Properties.MsgId.eq(msgId)).list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    //遍历本地改会话 id下的消息全部都设置为已读
    public void setAllHasRead(final String inquiryRecId) {
        // Marks every row of the conversation read, not only the unread ones. The write is an
        // async batch, and HasChangeIMDataStatusEvent is posted as a sticky event only after it
        // succeeds. An empty id or a conversation with no rows does nothing.
        if (!StringUtils.isEmptyWithNullStr(inquiryRecId)) {
            List<ConsultationModel> unReadMsgList = queryLocalMsgListBySamenquiryRecId(inquiryRecId);
            List<ConsultationModel> list = new ArrayList<>();
            if (unReadMsgList != null && unReadMsgList.size() > 0) {
                for (int i = 0; i < unReadMsgList.size(); i++) {
                    ConsultationModel msgSingleItemModel = unReadMsgList.get(i);
                    msgSingleItemModel.setIsRead(true);
                    list.add(msgSingleItemModel);
                }
                //异步批量更新
                GreenDaoManager.getInstance().updateAsyncBatch(ConsultationModel.class, list, new DbCallBack() {
                    @Override
                    public void doDbSuccess() {
                        LogUtil.e("-----ChatRoomPresenter----setAllHasRead 设为已读（批量更新操作）--insertAsyncSingle --  doDbSuccess -- -- 成功");
                        EventBus.getDefault().postSticky(new HasChangeIMDataStatusEvent());
                    }

                    @Override
                    public void doDbFailed() {
                        LogUtil.e("-----ChatRoomPresenter----setAllHasRead 设为已读（批量更新操作）--insertAsyncSingle --  doDbFailed ---- 失败");
                    }
                });
            }
        }
    }

    public ConsultationModelDao getConsultationModelDao() {
        // The DAO is fetched from the shared session on each call rather than kept in a field.
        return GreenDaoManager.getInstance().getDaoSession().getConsultationModelDao();
    }


    //选择相册图片前先申请存储权限
    public void visitAlumPic(String loadingMsg) {
        // Runtime storage permission exists only from API 23; older devices go straight to the
        // album.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {  //6.0后才需要动态申请
            PermissionUtil.dexterMultipleCheck(mContext, permissionsListener, loadingMsg, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");

        } else {
            gotoChooseAlbum();
        }
    }

    /**
     * 存储权限申请结果：全部通过后进入选择照片界面
     */
    MultiplePermissionsListener permissionsListener = new MultiplePermissionsListener() {
        @Override
        public void onPermissionsChecked(MultiplePermissionsReport report) {
            // Only the all-granted case continues; any denial ends silently, with no toast and no
            // callback.
            if (report.areAllPermissionsGranted()) { //全部通过 进入选择图片
                gotoChooseAlbum();
            }
        }

        @Override
        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
            //之前拒绝过，再次申请时需要解释权限用途
            LogUtil.e("onPermissionRationale", "无授权&&非第一次授权&&非勾选“不再提醒” 时会打开。");
            // Called when an earlier request was refused without "don't ask again"; the token is
            // handed over so the permission request can continue or be cancelled from there.
            PermissionUtil.onPermissionRationaleShouldBeShown(mContext, token, "应用需要访问相册权限,请开启");
        }
    };

    public void gotoChooseAlbum() {
        // Starts the album screen with the IM send type and flag extras; nothing here waits for or
        // handles the picked images.
        Intent toIntent = new Intent(mContext, AlbumActivity.class);
        toIntent.putExtra("TYPE", "ImSendChoose_PICTURE");
        toIntent.putExtra("Flag", "Flag_IMChooseAlbum");//Flag
        mContext.startActivity(toIntent);
    }


    //第一步 获取Sts临时凭证
    public void getImgStsCredential(final ArrayList<PictureModel> selectPicList, final OpenIMBean openIMBean, final String inquiryRecId, final String imGroupId, final String sender, final boolean isVideoCover, final LocalVideo videoBean, final boolean isNeedDelVideo, final String inpatientId, final String manageId, final String tagId, final String mConsultationId) {
        // First step of both image and video sending, chosen by isVideoCover. It fetches temporary
        // COS credentials and builds session credentials from them. A reply without an expiry
        // time, or a failed request, stops the chain before any local row exists, so only a toast
        // reports the failure.
        UploadCtrl.getStsCredential(new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String msg, String code) {
                LogUtil.e("----获取腾讯上传临时凭证 --数据成功----data = " + data);
                //解析data
                TempCredential object = FastJsonUtil.getObject(data, TempCredential.class);
                if (object != null && !StringUtils.isEmpty(object.getExpiredTime())) {
                    Credentials credentialsObj = object.getCredentials();
                    String secretId = credentialsObj.getTmpSecretId();
                    String secretKey = credentialsObj.getTmpSecretKey();
                    String sessionToken = credentialsObj.getSessionToken();
                    // Both times must be numeric strings; the start time is in seconds, and the
                    // pair bounds the validity of the temporary key.
                    long expirationTime = Long.valueOf(object.getExpiredTime());
                    long startTime = Long.valueOf(object.getStartTime());//开始时间戳(秒)
                    //初始化Q集群配置
                    SessionQCloudCredentials credentials = new SessionQCloudCredentials(secretId, secretKey, sessionToken, startTime, expirationTime);
                    initIMGQCludConfig(credentials, selectPicList, openIMBean, inquiryRecId, imGroupId, sender, isVideoCover, videoBean, isNeedDelVideo, inpatientId, manageId, tagId, mConsultationId);  //进入上传方法
                }
            }

            @Override
            protected void onAPIFailure(String data, String msg, String code) {
                LogUtil.e("----获取腾讯上传临时凭证--失败,msg = " + msg);
                ToastUtil.showMessage("获取腾讯上传临时凭证失败！" + msg);
            }
        });
    }

    private void initIMGQCludConfig(SessionQCloudCredentials credentials, ArrayList<PictureModel> selectImgPathList, final OpenIMBean openIMBean, final String inquiryRecId, final String imGroupId, final String sender, final boolean isVideoCover, final LocalVideo videoBean, final boolean isNeedDelVideo, final String inpatientId, final String manageId, final String tagId, final String mConsultationId) {
        // A fresh COS service and TransferManager are built for each credential fetch and shared
        // by every upload of this batch, including all selected images.
        MyCredentialProvider myCredentialProvider = new MyCredentialProvider(credentials);
        // 创建 CosXmlSimpleService 对象
        CosXmlSimpleService cosXmlService = new CosXmlSimpleService(mContext, SConstant.getCosXmlServiceConfig(), myCredentialProvider);
        // 创建 TransferConfig 对象，对请求进行细节配置, 可以配置超时和分片上传阈值
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        //传给该方法的对象
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);

        final String bucket = SConstant.TencentBucket;//存储桶
        // The video path stores a type 4 row whose content is a ParseVideoBean with a 1080 x 1920
        // placeholder cover and empty URL; both are filled in after the cover and video uploads.
        if (isVideoCover) {
            //------------- 上传图片（视频封面图）
            SendPictureContentModel itemSendModel = new SendPictureContentModel();
            itemSendModel.setWidth(1080.0F);
            itemSendModel.setHeight(1920.0F);
            ParseVideoBean itemContentBean = new ParseVideoBean();
            itemContentBean.setCover(itemSendModel);
            itemContentBean.setUrl(""); //视频地址在上传完成后再赋值
            sendingNewConsultation_video(transferManager, bucket, videoBean, openIMBean, inquiryRecId, imGroupId, sender, 4, GsonUtils.toJsonString(itemContentBean), isNeedDelVideo, inpatientId, manageId, tagId, mConsultationId);
        } else {
            //------------- 上传图片（图文）
            if (selectImgPathList != null && selectImgPathList.size() > 0) {
                // Each selected image gets its own type 2 row with placeholder size and empty URL,
                // its own insert and its own upload, so images finish and fail independently in
                // any order.
                for (int i = 0; i < selectImgPathList.size(); i++) {
                    String _path = selectImgPathList.get(i).getPath();
                    //本地放到 发送事件
                    SendPictureContentModel itemSendModelList = new SendPictureContentModel();
                    itemSendModelList.setWidth(1080.0F);   //占位
                    itemSendModelList.setHeight(1920.0F); //占位
                    itemSendModelList.setUrl("");  //空值
                    sendingNewConsultation_imgList(_path, transferManager, bucket, openIMBean, inquiryRecId, imGroupId, sender, 2, GsonUtils.toJsonString(itemSendModelList), inpatientId, manageId, tagId, mConsultationId);
                }
            }
        }
    }

    /**
     *
     * 先写入本地数据库，成功后再上传图片
     *
     * @param _path
     * @param transferManager
     * @param bucket
     * @param inquiryRecId
     * @param imGroupId
     * @param sender
     */
    private void sendingNewConsultation_imgList(final String _path, final TransferManager transferManager, final String bucket, final OpenIMBean openIMBean, final String inquiryRecId, final String imGroupId, final String sender, final int type, final String content, final String inpatientId, final String manageId, final String tagId, final String mConsultationId) {
        //同张会话使用同一个线程
        ConsultationModelDao consultationModelDao = getConsultationModelDao();
        // Same optimistic pattern as the video path: insert a pending type 2 row under a random
        // id, show it, and start the upload from the insert-success callback. Nothing is uploaded
        // if the insert fails or no view is attached at that moment.
        consultationModelDao.getSession().runInTx(new Runnable() {//实现同一线程的方法
            @Override
            public void run() {
                IMMsgBean item = new IMMsgBean();
                item.setAuthorId(sender);
                item.setGroupId(imGroupId);
                item.setType(type);
                item.setContent(content);
                String timeCurrent = DateUtils.formatDefault(new Date());
                item.setTime(timeCurrent);
                item.setCreateTime(timeCurrent);
                item.setTimestamp(TimeStampUtils.getLongTimeStamp());
                String RandomMsgId = AppSPUtils.getRandomString(18);
                LogUtil.e("---第一次发送中ing，本地随机建立的消息id = " + RandomMsgId);
                item.setId(RandomMsgId);
                item.setAppCode("IH-HBSXK-D-AN");
                item.setCreateBy(sender);
                ConsultationModel consultationModel = dealWithDiffFieldData(openIMBean, inquiryRecId, item, sender, 2, inpatientId, mConsultationId, true);
                GreenDaoManager.getInstance().insertAsyncSingle(consultationModel, new DbCallBack() {
                    @Override
                    public void doDbSuccess() {
                        LogUtil.e("-----ChatRoomPresenter----sendingNewConsultation_imgList 发送消息数据(img)  --- 第一次New新消息 插入--insertAsyncSingle --  doDbSuccess -- 插入完毕 -- 成功");
                        if (IView == null)
                            return;
                        //放入刷新
                        IView.toastRefleshLocalSingleItem_videoOrImg(imGroupId, inquiryRecId, sender, String.valueOf(type), content, RandomMsgId, true);//发送中立即显示
                        //开启上传
                        toPreUploadImgList(_path, transferManager, bucket, inquiryRecId, imGroupId, sender, type, RandomMsgId, inpatientId, manageId, tagId, mConsultationId);
                    }

                    @Override
                    public void doDbFailed() {
                        LogUtil.e("-----ChatRoomPresenter----sendingNewConsultation_imgList 发送消息数据(img)  --- 第一次New新消息 插入--insertAsyncSingle --  doDbFailed -- 插入完毕 -- 失败");
                    }
                });
            }
        });
    }

    /**
     * 上传视频
     *
     * @param transferManager
     * @param bucket
     * @param videoBean
     */

    public void toPreUploadVideo(final TransferManager transferManager, final String bucket, final LocalVideo videoBean, final String inquiryRecId, final String imGroupId, final String sender, final String hasSendMsgRandomId, final boolean isNeedDelVideo, final String inpatientId, final String manageId, final String tagId, final String mConsultationId) {
        // Video chain. It grabs a frame as the cover, saves it locally, uploads it, and transforms
        // its URL. Clips longer than 30 s are compressed first. uploadVideo then uploads the file
        // and sends the message. A cover upload failure marks the row failed (status 1).
        String filepath = videoBean.getPath().replace("file://", ""); // 全路径名

        //生成随机的文件名字 -》 获取源视频 封面路径
        String name = UUID.randomUUID().toString();
        // The cover's COS key and its local file name share the same time prefix and UUID, so the
        // two can be matched.
        String cosPath = SConstant.TencentUploadDir_Private + SConstant.getOrgCode() + "/" + mDF.format(new Date()) + "_" + name + ".png"; // / 是必须要加
        LogUtil.e("---上传的视频封面图片名字为：" + cosPath);

        String outPutPath_compressImg = FileAccessor.getImagePathNameUnvisible() + "/" + mDF.format(new Date()) + "_" + name + ".png";// 要保存的地址
        LogUtil.e("---发布视频封面图片(目前不存在( -- 保存的outPutPath_compressImg --- " + outPutPath_compressImg);
        // The cover is written to the hidden image folder; saveBitmapFile returns the File even
        // when writing failed, and getPath is used either way.
        File coverFile = saveBitmapFile(getVideoThumb(filepath), outPutPath_compressImg);//保存位图
        final String uploadImgPathAbsolute = coverFile.getPath();

        LogUtil.e("---上传的视频封面图片本地路径coverFile.getPath()：" + coverFile.getPath());
        transferManager.upload(bucket, cosPath, uploadImgPathAbsolute, null).setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                LogUtil.e("=====SingleChatActivity 测试腾讯云上传 -- Success成功: " + result.printResult());
                if (result != null && !StringUtils.isEmpty(result.accessUrl)) {
                    LogUtil.e("==== 腾讯云上传 -- 图片（视频封面） --- 成功，返回的得到的Url = " + result.accessUrl);
                    HomeCtrl.cosTransform(result.accessUrl, new BaseApiCallback() {
                        @Override
                        protected void onAPISuccess(String data, String msg, String code) {
                            LogUtil.e("ChatRoomPresenter--获取cos对应的有效地址（半小时内）--成功,data = " + data);
                            SendPictureContentModel model = FastJsonUtil.getObject(data, SendPictureContentModel.class);
                            // Without a usable cover URL the chain stops here and the video upload
                            // never starts.
                            if (model != null && !StringUtils.isEmptyWithNullStr(model.getUrl())) {
                                String newServerUrl = model.getUrl();
                                SendPictureContentModel itemSendModel = new SendPictureContentModel();
                                int heighWidthList[] = ImageCompressUtils.getImageWithHeigh(uploadImgPathAbsolute);
                                itemSendModel.setWidth(heighWidthList[0]);
                                itemSendModel.setHeight(heighWidthList[1]);
                                itemSendModel.setUrl(newServerUrl);
                                ParseVideoBean itemContentBean = new ParseVideoBean();
                                itemContentBean.setCover(itemSendModel);
                                itemContentBean.setUrl(""); //视频地址在上传完成后再赋值
                                boolean isNeedZip = false;   //默认不需要压缩
                                 // Duration is compared in milliseconds against 30000: a 45000 ms
                                 // clip is compressed, while a 30000 ms clip is uploaded as is.
                                 if (30000L < videoBean.getDuration()) {
                                     LogUtil.e("------ 上传的视频超过30秒，先进行压缩");
                                    isNeedZip = true;
                                }
                                if (isNeedZip) {  //需要时才压缩
                                    final String filePath = videoBean.getPath().replace("file://", "");
                                    File file = new File(filePath);
                                    String srcPath = file.getPath();
                                    String name = file.getName();
                                    // The compressed copy keeps the source file name but lives in
                                    // the hidden image folder, so it does not overwrite the
                                    // original.
                                    String destPath = FileAccessor.getImagePathNameUnvisible() + "/" + name;// 要保存的地址
                                    VideoCompress.compressVideoLow(srcPath, destPath, new VideoCompress.CompressListener() {
                                        @Override
                                        public void onStart() {
                                            LogUtil.e("--- 视频压缩---开始...");
                                        }

                                        @Override
                                        public void onSuccess() {
                                            LogUtil.e("--- 视频压缩--- 100%成功");
                                            // The source is deleted only after compression
                                            // succeeded, and then the compressed copy is uploaded
                                            // with the delete flag forced false, so that copy
                                            // stays on disk.
                                            if (isNeedDelVideo) {
                                                FileAccessor.delFile(filepath);//压缩完成后，删除源视频。
                                            }
                                            uploadVideo(transferManager, bucket, destPath, inquiryRecId, imGroupId, sender, itemContentBean, hasSendMsgRandomId, false, inpatientId, manageId, tagId,mConsultationId);  //进入上传
                                        }

                                        @Override
                                        public void onFail() {
                                            LogUtil.e("--- 视频压缩--- 失败！");
                                            // If compression fails the original file is uploaded
                                            // instead, and the caller's delete flag now applies to
                                            // it after sending.
                                            uploadVideo(transferManager, bucket, filepath, inquiryRecId, imGroupId, sender, itemContentBean, hasSendMsgRandomId, isNeedDelVideo, inpatientId, manageId, tagId,mConsultationId);  //进入上传
                                        }

                                        @Override
                                        public void onProgress(float percent) {
                                        }
                                    });
                                } else {
                                    LogUtil.e("------ 上传的视频超过不超过30秒，不进行压缩，直接上传源视频");
                                    uploadVideo(transferManager, bucket, filepath, inquiryRecId, imGroupId, sender, itemContentBean, hasSendMsgRandomId, isNeedDelVideo, inpatientId, manageId, tagId,mConsultationId);  //进入上传
                                }
                            }
                        }

                        @Override
                        protected void onAPIFailure(String data, String msg, String code) {
                            LogUtil.e("ChatRoomPresenter--获取cos对应的有效地址（半小时内）-----失败！" + msg);
                        }
                    });
                }
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                LogUtil.e("=====SingleChatActivity 测试腾讯云上传 -- Failed失败: " + (clientException == null ? serviceException.getMessage() : clientException.toString()));
                //上传回调不在主线程，回到主线程标记发送失败
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        saveSendConsultData(inquiryRecId, "", hasSendMsgRandomId, null, 1, false, true);
                    }
                });
            }
        });
    }

    /**
     * videoPath must contain a '.', since the key suffix runs from the last one to the end;
     * "/x/clip.mp4" gives ".mp4". After the URL is transformed it is set into the ParseVideoBean
     * that already holds the cover. The local file is deleted if requested, and the JSON is sent
     * as type 4 under the pending row's id.
     */
    public void uploadVideo(TransferManager transferManager, String bucket, String videoPath, final String inquiryRecId, final String imGroupId, final String sender, final ParseVideoBean itemContentBean, final String hasSendMsgRandomId, final boolean isNeedDelVideo, final String inpatientId, final String manageId, final String tagId, final String mConsultationId) {
        //开启腾讯上传 -视频上传
        String videoSuffix = videoPath.substring(videoPath.lastIndexOf("."), videoPath.length());//获取后缀
        //生成随机的文件名字
        String videoName = UUID.randomUUID().toString();
        String videoCosPath = SConstant.TencentUploadDir_Private + SConstant.getOrgCode() + "/" + mDF.format(new Date()) + "_" + videoName + videoSuffix; // / 是必须要加
        LogUtil.e("---上传的视频文件的名字为：" + videoCosPath);
        transferManager.upload(bucket, videoCosPath, videoPath, null).setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                LogUtil.e("=====SingleChatActivity 测试腾讯云上传 -- Success成功: " + result.printResult());
                if (result != null && !StringUtils.isEmpty(result.accessUrl)) {
                    LogUtil.e("==== 腾讯云上传 -- 视频文件 --- 成功，返回的得到的Url = " + result.accessUrl);
                    HomeCtrl.cosTransform(result.accessUrl, new BaseApiCallback() {
                        @Override
                        protected void onAPISuccess(String data, String msg, String code) {
                            LogUtil.e("ChatRoomPresenter--获取cos对应的有效地址（半小时内）--成功,data = " + data);
                            SendPictureContentModel model = FastJsonUtil.getObject(data, SendPictureContentModel.class);
                            if (model != null && !StringUtils.isEmptyWithNullStr(model.getUrl())) {
                                String newServerUrl = model.getUrl();
                                // The same ParseVideoBean instance built in toPreUploadVideo is
                                // filled here, so its cover data travels with the video URL in one
                                // content string.
                                itemContentBean.setUrl(newServerUrl);
                                String sendImgContentStr = GsonUtils.toJsonStringUnHtmlEscape(itemContentBean);
                                // Deletion happens only once a usable URL exists; if the transform
                                // fails or returns no URL the local file is kept.
                                if (isNeedDelVideo) {
                                    FileAccessor.delFile(videoPath);//删除本地视频文件
                                }
                                //发送消息
                                sendConsultation(inquiryRecId, imGroupId, sender, String.valueOf(4), sendImgContentStr, inpatientId, hasSendMsgRandomId, manageId, tagId,mConsultationId);
                            }
                        }

                        @Override
                        protected void onAPIFailure(String data, String msg, String code) {
                            LogUtil.e("ChatRoomPresenter--获取cos对应的有效地址（半小时内）-----失败！" + msg);
                            // Marks the pending row failed with null content, so the placeholder
                            // JSON stays in place.
                            saveSendConsultData(inquiryRecId, "", hasSendMsgRandomId, null, 1, false, true);
                        }
                    });
                }
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                LogUtil.e("=====SingleChatActivity 测试腾讯云上传 -- Failed失败: " + (clientException == null ? serviceException.getMessage() : clientException.toString()));
                //上传回调不在主线程，回到主线程标记发送失败
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        saveSendConsultData(inquiryRecId, "", hasSendMsgRandomId, null, 1, false, true);
                    }
                });
            }
        });
    }

    /**
     * 发送语音
     * @param totalTime
     * @param _voicePath
     */
    public void getVoiceStsCredential(final float totalTime, final String _voicePath, final int sendStatus, final OpenIMBean openIMBean, final String inquiryRecId, final String imGroupId, final String sender, final String inpatientId, final String consultationId) {
        // Voice entry point: it fetches temporary COS credentials and continues into
        // initVoiceQCludConfig. No local row exists yet, so a credential failure only shows a
        // toast.
        UploadCtrl.getStsCredential(new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String msg, String code) {
                LogUtil.e("----获取腾讯上传临时凭证 --数据成功----data = " + data);
                //解析data
                TempCredential object = FastJsonUtil.getObject(data, TempCredential.class);
                if (object != null && !StringUtils.isEmpty(object.getExpiredTime())) {
                    Credentials credentialsObj = object.getCredentials();
                    String secretId = credentialsObj.getTmpSecretId();
                    String secretKey = credentialsObj.getTmpSecretKey();
                    String sessionToken = credentialsObj.getSessionToken();
                    long expirationTime = Long.valueOf(object.getExpiredTime());
                    long startTime = Long.valueOf(object.getStartTime());//开始时间戳(秒)
                    //初始化Q集群配置
                    SessionQCloudCredentials credentials = new SessionQCloudCredentials(secretId, secretKey, sessionToken, startTime, expirationTime);
                    initVoiceQCludConfig(credentials, totalTime, _voicePath, sendStatus, openIMBean, inquiryRecId, imGroupId, sender, inpatientId, consultationId);  //进入上传方法
                }
            }

            @Override
            protected void onAPIFailure(String data, String msg, String code) {
                LogUtil.e("----获取腾讯上传临时凭证--失败,msg = " + msg);
                ToastUtil.showMessage("获取腾讯上传临时凭证失败！" + msg);
            }
        });
    }

    /**
     * Uploads the recorded file with its own COS service. An empty path ends here with nothing
     * sent; a failed upload only logs, since the voice row is created later.
     */
    private void initVoiceQCludConfig(SessionQCloudCredentials credentials, final float voiceTime, final String outPutVoicePath, final int sendPos, final OpenIMBean openIMBean, final String inquiryRecId, final String imGroupId, final String sender, final String inpatientId, final String consultationId) {
        MyCredentialProvider myCredentialProvider = new MyCredentialProvider(credentials);
        // 创建 CosXmlSimpleService 对象
        CosXmlSimpleService cosXmlService = new CosXmlSimpleService(mContext, SConstant.getCosXmlServiceConfig(), myCredentialProvider);
        // 创建 TransferConfig 对象，对请求进行细节配置, 可以配置超时和分片上传阈值
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        //传给该方法的对象
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);

        final String bucket = SConstant.TencentBucket;//存储桶
        if (!StringUtils.isEmptyWithNullStr(outPutVoicePath)) {
            String images = outPutVoicePath;
            String fillePrefix = "file://";
            images = images.replace(fillePrefix, "");
            LogUtil.e("---IM聊天室发送的语音，替换后的路径 -- outPutVoicePath --- " + images);
            transferManager.upload(bucket, images.replace(SConstant.StorageEmulated, ""), images, null).setCosXmlResultListener(new CosXmlResultListener() {
                @Override
                public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                    LogUtil.e("=====SingleChatActivity 测试腾讯云上传 -- Success成功: " + result.printResult());
                    if (result != null && !StringUtils.isEmpty(result.accessUrl)) {
                        LogUtil.e("==== 腾讯云上传 -- voice语音 -- 成功，返回的得到的Url = " + result.accessUrl);
                        cosTransformVoice(voiceTime, result.accessUrl, openIMBean, inquiryRecId, imGroupId, sender, inpatientId, consultationId);
                    }
                }

                @Override
                public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                    LogUtil.e("=====SingleChatActivity 测试腾讯云上传 -- Failed失败: " + (clientException == null ? serviceException.getMessage() : clientException.toString()));
                }
            });
        }
    }

    public void toSendVoice(float time, String serverVoiceUrl, final OpenIMBean openIMBean, final String inquiryRecId, final String imGroupId, final String sender, final String inpatientId, final String consultationId) {
        // The float duration is truncated, not rounded: 3.9 seconds becomes 3. The Recorder JSON
        // is handed to sendingNewConsultation as type 3, which inserts the pending row and informs
        // the view.
        Recorder videoRecorderBean = new Recorder();
        videoRecorderBean.setTime((int) time);
        videoRecorderBean.setUrl(serverVoiceUrl);
        sendingNewConsultation(openIMBean, inquiryRecId, imGroupId, sender, 3, GsonUtils.toJsonStringUnHtmlEscape(videoRecorderBean), inpatientId, consultationId);
    }


    //保存诊前信息消息（本地不存在时才插入）
    public void saveNewPreconsultMsgItem(final OpenIMBean openIMBean, final String inquiryRecId, final String imGroupId, final String sender, final int type, final String content, final long timestamp, final String msgTime) {
        // Inserts a pre-consultation message only when no local row has the same timestamp. It is
        // stored as delivered (status 0), not self and not read-tracked. The caller's timestamp
        // and msgTime are kept rather than the current time.
        List<ConsultationModel> queryLocalPreconsultItem = queryLocalPreconsultItem(timestamp);
        if (queryLocalPreconsultItem != null && queryLocalPreconsultItem.size() > 0) {
            LogUtil.e("---ChatRoomPresenter---本地已经存在该条诊前信息记录，不做插入等任何操作");
        } else {
            //同张会话使用同一个线程
            ConsultationModelDao consultationModelDao = getConsultationModelDao();
            consultationModelDao.getSession().runInTx(new Runnable() {//实现同一线程的方法
                @Override
                public void run() {
                    IMMsgBean item = new IMMsgBean();
                    item.setAuthorId(sender);
                    item.setGroupId(imGroupId);
                    item.setType(type);
                    item.setContent(content);
                    item.setTimestamp(timestamp);

                    item.setTime(msgTime);   //要留意这个时间
                    item.setAppCode("IH-HBSXK-D-AN");
                    item.setCreateBy(sender);
                    // dealWithDiffFieldData does not copy this bean's classify; the stored
                    // classify comes from its own branch, which here is IM_INQUIRY or
                    // IM_PATIENT_STAFF_RLAT since both ids are blank.
                    item.setClassify("IM_INQUIRY");

                    ConsultationModel consultationModel = dealWithDiffFieldData(openIMBean, inquiryRecId, item, sender, 0, "", "", false);  //0为发送成功
                    GreenDaoManager.getInstance().insertAsyncSingle(consultationModel, new DbCallBack() {
                        @Override
                        public void doDbSuccess() {
                            LogUtil.e("-----ChatRoomPresenter----saveNewPreconsultMsgItem 发送诊前信息消息数据(img)  --- 本地不存在的此消息数据---插入insert--本地新建一个消息id--第一次发送中ing---- insertAsyncSingle插入成功");
                            // The message centre is refreshed only after the async insert
                            // succeeds; the chat view itself is not notified here.
                            EventBus.getDefault().postSticky(new RefleshMsgcenterListEvent());
                        }

                        @Override
                        public void doDbFailed() {
                            LogUtil.e("-----ChatRoomPresenter----sendingNewConsultation_imgList 发送诊前信息消息数据(img)  --- 第一次New新消息 插入--insertAsyncSingle --  doDbFailed -- 插入完毕 -- 失败");
                        }
                    });
                }
            });
        }
    }


    // 获取视频的一帧作为封面
    public static Bitmap getVideoThumb(String path) {
        // getFrameAtTime with no argument returns a representative frame chosen by the platform,
        // and may return null when no frame can be decoded.
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(path);
        return media.getFrameAtTime();
    }

    /**
     * 获取视频播放的的总时间
     */
    public String getVideoduration(String videoPath) {
        String timeLong;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(videoPath);
        // The duration comes back as a millisecond string, or null when the file carries no
        // duration metadata; callers must parse it themselves.
        timeLong = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);//毫秒
        return timeLong; //毫秒
    }

    //保存位图到指定路径
    public static File saveBitmapFile(Bitmap bitmap, String outPutPath_compressImg) {
        // Always writes JPEG at quality 100, whatever the file extension. An IOException is only
        // printed, and the File is still returned, so it may be missing or partly written.
        File file = new File(outPutPath_compressImg);
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    //快速邀请加为管理
    public void quickInvite(String inquiryRecId, String patientId) {
        // Sends a management invite for the patient; success calls inviteSuccess and failure
        // toasts the server message, both only while a view is attached.
        IMCtrl.quickInvite(inquiryRecId, patientId, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String msg, String code) {
                if (IView == null)
                    return;
                LogUtil.e("ChatRoomPresenter 发送邀请患者管理 -- 成功  = data = " + data);
                IView.inviteSuccess();
            }

            @Override
            protected void onAPIFailure(String data, String msg, String code) {
                if (IView == null)
                    return;
                LogUtil.e("ChatRoomPresenter 发送邀请患者管理 -- -- 失败！" + msg);
                ToastUtil.showMessage(msg);
            }
        });
    }
}
