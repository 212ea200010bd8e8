/*
 * Uploads images, videos or recorded audio files chosen in a web-hosted screen to Tencent COS
 * object storage, and reports each resulting URL to the attached view or to a listener.
 * getImgStsCredential fetches temporary credentials from the backend, and initIMGQCludConfig
 * builds one TransferManager from them. It then sends each item to uploadVideo, to
 * iniFileQCludConfig for audio, or to toPreUploadImgList, which compresses images first. For
 * private uploads of images and videos, the returned access URL is exchanged through a
 * cosTransform call for a time-limited address, and the raw URL is used if that exchange fails.
 * Every callback is asynchronous, so each one checks IView or mListener for null before reporting.
 */
package com.evlalor.xkdoctor.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.HomeCtrl;
import com.evlalor.xkdoctor.common.localctrl.WebLibCtrl;
import com.evlalor.xkdoctor.config.FileAccessor;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.greendaomanage.RecorderDaoUtils;
import com.evlalor.xkdoctor.model.OperateLogModel;
import com.evlalor.xkdoctor.model.RecorderOrderModel;
import com.evlalor.xkdoctor.model.UploadPictureModel;
import com.evlalor.xkdoctor.model.im.SendPictureContentModel;
import com.evlalor.xkdoctor.model.upload.Credentials;
import com.evlalor.xkdoctor.model.upload.TempCredential;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.GsonUtils;
import com.evlalor.xkdoctor.utils.ImageCompressUtils;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.utils.URLEncodeUtils;
import com.evlalor.xkdoctor.view.IView.IWebOutView;
import com.evlalor.xkdoctor.web.MyImageBean;
import com.evlalor.xkdoctor.web.VideoFileBaseModel;
import com.evlalor.xkdoctor.widget.upload.MyCredentialProvider;
import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class WebOutviewPresenter implements Presenter<IWebOutView> {
    /**
     * Must be set through setContext before any upload starts, because both the COS service and
     * the media-scanner broadcast use it.
     */
    private Context mContext;
    /**
     * Becomes null after detachView, so every asynchronous callback below tests it before calling
     * the view.
     */
    private IWebOutView IView;
    /**
     * Formats the current time as a 14-digit year-to-second stamp with no separators, and every
     * object key built here uses it as a prefix.
     */
    private SimpleDateFormat mDF = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);

    @Override
    public void attachView(IWebOutView view) {
        this.IView = view;
    }

    @Override
    public void detachView() {
        // Uploads already in flight keep running after this; their results are then dropped by the
        // null checks on IView.
        this.IView = null;
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    /**
     * Entry point for a batch. isVideoType takes precedence over isAudioFileType, and when neither
     * is set, selectPicList is treated as images. When isAudioFileType is set, selectPicList holds
     * the audio file paths. isPhotoEncryption chooses the private or public directory for images
     * and videos only.
     */
    public void getImgStsCredential(final ArrayList<MyImageBean> selectPicList,
                                    final boolean isPhotoEncryption,
                                    final List<VideoFileBaseModel> selectVideoList,
                                    final boolean isVideoType,
                                    final boolean isVideoRecoderType,
                                    final boolean isAudioFileType) {

        WebLibCtrl.getStsCredential(new BaseApiCallback() {

            @Override
            protected void onAPISuccess(String data, String msg, String jsessionInfo) {
                LogUtil.e("----获取腾讯上传临时凭证 --数据成功----");
                TempCredential tempCredential = FastJsonUtil.getObject(data, TempCredential.class);

                // Only a non-empty expiry time counts as valid credentials. Both times arrive as
                // strings and are parsed as longs, so a non-numeric value would throw
                // NumberFormatException inside this callback.
                if (tempCredential != null && !StringUtils.isEmpty(tempCredential.getExpiredTime())) {
                    Credentials credentials = tempCredential.getCredentials();
                    String tmpSecretId = credentials.getTmpSecretId();
                    String tmpSecretKey = credentials.getTmpSecretKey();
                    String sessionToken = credentials.getSessionToken();
                    long expiredTime = Long.valueOf(tempCredential.getExpiredTime());
                    long startTime = Long.valueOf(tempCredential.getStartTime());
                    // The SDK credential provider built in initIMGQCludConfig hands out these
                    // session credentials, valid from startTime until expiredTime.
                    SessionQCloudCredentials sessionQCloudCredentials = new SessionQCloudCredentials(tmpSecretId, tmpSecretKey, sessionToken, startTime, expiredTime);
                    initIMGQCludConfig(sessionQCloudCredentials, selectPicList, isPhotoEncryption, selectVideoList, isVideoType, isVideoRecoderType,isAudioFileType);
                } else {
                    // Without usable credentials, nothing is uploaded and no per-item callback
                    // fires; only the progress dialog is closed.
                    toDismiss();
                }
            }

            @Override
            protected void onAPIFailure(String data, String msg, String jsessionInfo) {
                LogUtil.e("----获取腾讯上传临时凭证--失败,msg = " + msg);
                ToastUtil.showMessage("获取腾讯上传临时凭证失败！" + msg);
                // A failed credential request likewise produces no per-item callback, only a toast
                // and the dialog being dismissed.
                toDismiss();
            }
        });
    }

    /**
     * The view may already be detached when a network callback arrives, so this does nothing then.
     */
    private void toDismiss() {
        if (this.IView == null) {
            return;
        }
        IView.toDismissProgressDialog();
    }

    /**
     * One service and one TransferManager serve every item of the batch. The loops start each
     * upload without waiting for the previous one, so completions can arrive in any order, and
     * each item carries its index for that reason.
     */
    private void initIMGQCludConfig(SessionQCloudCredentials sessionQCloudCredentials, ArrayList<MyImageBean> selectPicList, boolean isPhotoEncryption, List<VideoFileBaseModel> selectVideoList, boolean isVideoType, boolean isVideoRecoderType, boolean isAudioFileType) {
        MyCredentialProvider credentialProvider = new MyCredentialProvider(sessionQCloudCredentials);
        CosXmlSimpleService cosXmlService = new CosXmlSimpleService(mContext, SConstant.getCosXmlServiceConfig(), credentialProvider);
        TransferConfig transferConfig = new TransferConfig.Builder()
                .build();

        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);

        String bucket = SConstant.TencentBucket;

        // 判断是视频类型、录音文件类型还是图片类型
        if (isVideoType) {
            if (selectVideoList != null && selectVideoList.size() > 0) {
                for (int i = 0; i < selectVideoList.size(); i++) {
                    uploadVideo(i, selectVideoList.get(i).getPath(), transferManager, bucket, isPhotoEncryption, isVideoRecoderType, selectVideoList.get(i).getOriginFileName());
                }
            }
        } else {
            if (isAudioFileType) {
                if (selectPicList != null && selectPicList.size() > 0) {
                    for (int i = 0; i < selectPicList.size(); i++) {
                        String filePath = selectPicList.get(i).getPath();
                        // The recorder row is looked up by file path and may be null;
                        // iniFileQCludConfig handles a null row by skipping the database update
                        // and the operation log.
                        RecorderOrderModel itemData = RecorderDaoUtils.getRecorderModelByFilePath(filePath);
                        // Passes both the index and the batch size so that each listener callback
                        // can identify its item within the batch.
                        iniFileQCludConfig(transferManager, bucket, itemData, filePath, i, selectPicList.size());
                    }
                }
            } else {
                if (selectPicList != null && selectPicList.size() > 0) {
                    for (int i = 0; i < selectPicList.size(); i++) {
                        // 选择的图片进行压缩
                        String imagePath = selectPicList.get(i).getPath();
                        // Each image is compressed and uploaded on its own, and reports back
                        // separately through callBackTakePhotoData.
                        toPreUploadImgList(i, imagePath, transferManager, bucket, isPhotoEncryption);
                    }
                }

            }
        }



    }

    // 上传视频
    public void uploadVideo(final int videoPosition, String path, TransferManager transferManager, String bucket, final boolean isPhotoEncryption, final boolean isVideoRecoderType, final String originalFileName) {
        String filePath = path;

        // The suffix includes the dot: for example, "/a/clip.mp4" gives ".mp4". A path with no '.'
        // makes lastIndexOf return -1, and substring then throws StringIndexOutOfBoundsException.
        String imgSuffix = filePath.substring(filePath.lastIndexOf("."), filePath.length());
        String picName = UUID.randomUUID().toString();
        String cosPath = "";

        // Keys take the form directory + org code + "/" + timestamp + "_" + random UUID + suffix.
        // The UUID keeps two files uploaded in the same second from colliding.
        if (isPhotoEncryption) {
            // 加密文件目录
            cosPath = SConstant.TencentUploadDir_Private + SConstant.getOrgCode() + "/" + mDF.format(new Date()) + "_" + picName + imgSuffix; //对象在存储桶中的位置标识符，即称对象键
        } else {
            // 非加密文件目录
            cosPath = SConstant.TencentUploadDir_Public + SConstant.getOrgCode() + "/" + mDF.format(new Date()) + "_" + picName + imgSuffix; //对象在存储桶中的位置标识符，即称对象键
        }
        LogUtil.e("---WebOutviewPresenter uploadVideo 上传的视频文件的名字为：" + cosPath);
        String srcPath = filePath;  //本地文件的绝对路径

        // 开始上传
        COSXMLUploadTask cosxmlUploadTask = transferManager.upload(bucket, cosPath, srcPath, null);

        //设置返回结果回调
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                LogUtil.e("=====WebOutviewPresenter  测试腾讯云上传 -- Success成功: " + result.printResult());
                // If the access URL is empty, the view receives no callback at all for this video.
                if (result != null && !StringUtils.isEmpty(result.accessUrl)) {

                    LogUtil.e("==== WebOutviewPresenter 腾讯云上传 -- 视频文件 --- 成功，返回的得到的Url = " + result.accessUrl);

                    // Private videos are served through an exchanged address. The video index and
                    // original file name are captured as finals so that the nested callbacks can
                    // report them.
                    if (isPhotoEncryption) {
                        HomeCtrl.cosTransform(result.accessUrl, new BaseApiCallback() {
                            @Override
                            protected void onAPISuccess(String data, String msg, String jsessionInfo) {
                                LogUtil.e("WebOutviewPresenter--获取cos对应的有效地址（半小时内）--成功,data = " + data);
                                SendPictureContentModel sendPictureContentModel = FastJsonUtil.getObject(data, SendPictureContentModel.class);
                                // If the exchange succeeds but returns no URL, nothing is reported
                                // to the view for this video.
                                if (sendPictureContentModel != null && !StringUtils.isEmptyWithNullStr(sendPictureContentModel.getUrl())) {
                                    String transformUrl = sendPictureContentModel.getUrl();
                                    if (IView != null) {
                                        IView.callBackTakeVideoData(videoPosition, transformUrl, originalFileName, true);
                                    }
                                }
                            }

                            @Override
                            protected void onAPIFailure(String data, String msg, String jsessionInfo) {
                                LogUtil.e("WebOutviewPresenter--获取cos对应的有效地址（半小时内）-----失败！" + msg);
                                if (IView != null) {
                                    // When the exchange fails, the raw access URL is still
                                    // reported, and it is reported as a success.
                                    IView.callBackTakeVideoData(videoPosition, result.accessUrl, originalFileName, true);
                                }
                            }
                        });
                    } else if (IView != null) {
                        // Public videos report the access URL unchanged.
                        IView.callBackTakeVideoData(videoPosition, result.accessUrl, originalFileName, true);
                    }
                }


            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                StringBuilder errorMessage = new StringBuilder();
                errorMessage.append("===== WebOutviewPresenter  uploadVideo--setCosXmlResultListener onFail 腾讯云上传视频 -- Failed失败: ")
                        .append(exception == null ? serviceException.getMessage() : exception.toString());
                LogUtil.e(errorMessage.toString());
                if (IView != null) {
                    // A failed video upload reports a null URL with false. Unlike the image path,
                    // it neither shows a toast nor dismisses the dialog.
                    IView.callBackTakeVideoData(videoPosition, null, originalFileName, false);
                }
            }
        });
    }

    // 上传文件
    private void iniFileQCludConfig(TransferManager transferManager, String bucket, final RecorderOrderModel itemData, String filePath, final int position, final int imgListSize) {
        String srcPath = filePath.replace("file://", "");
        String imgSuffix = filePath.substring(filePath.lastIndexOf("."));
        String picName = UUID.randomUUID().toString();
        // Audio files always go to the public directory, whatever the encryption flag of the
        // batch.
        String cosPath = SConstant.TencentUploadDir_Public + SConstant.getOrgCode() + "/" + mDF.format(new Date()) + "_" + picName + imgSuffix; //对象在存储桶中的位置标识符，即称对象键
        LogUtil.e("---WebOutviewPresenter iniFileQCludConfig 上传的文件的名字为：" + cosPath);

        // 开始上传
        final COSXMLUploadTask cosxmlUploadTask = transferManager.upload(bucket, cosPath, srcPath, null);
        LogUtil.e("WebOutviewPresenter iniFileQCludConfig filePath:" + filePath);
        //设置返回结果回调
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                LogUtil.e("=====WebOutviewPresenter iniFileQCludConfig 测试腾讯云上传 -- Success成功: " + result.printResult());
                if (result != null && !StringUtils.isEmpty(result.accessUrl)) {
                    LogUtil.e("==== WebOutviewPresenter -- iniFileQCludConfig -- 文件上传成功，返回的得到的Url = " + result.accessUrl);
                    // Stores the remote URL on the local recorder row, persists it, and then sends
                    // an operation log with module "2" to the backend.
                    if (itemData != null) {
                        itemData.setRemoteUrl(result.accessUrl);
                        RecorderDaoUtils.insertOrUpdateRecordItemData(itemData);
                        OperateLogModel operateLog = new OperateLogModel();
                        operateLog.setModule("2");
                        operateLog.setOrderNo(itemData.getOrderId());
                        operateLog.setOperationDesc("录音上传Cos成功");
                        operateLog.setResult("录音文件名称：" + itemData.getRecId() + ",远程地址：" + result.accessUrl);
                        setOperateLog(operateLog);
                    }
                    // A file with no recorder row reports null order and recorder ids.
                    if (mListener != null) {
                        mListener.onFinish(result.accessUrl, itemData, itemData == null ? null : itemData.getOrderId(), itemData == null ? null : itemData.getRecId(), position, imgListSize);
                    }
                }
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                StringBuilder errorMessage = new StringBuilder();
                errorMessage.append("=====WebOutviewPresenter 测试腾讯云上传 -- iniFileQCludConfig 文件上传 Failed失败: ")
                        .append(exception == null ? serviceException.getMessage() : exception.toString());
                LogUtil.e(errorMessage.toString());
                // A failure is logged to the backend as well, with the remote address left blank.
                if (itemData != null) {
                    OperateLogModel operateLog = new OperateLogModel();
                    operateLog.setModule("2");
                    operateLog.setOrderNo(itemData.getOrderId());
                    operateLog.setOperationDesc("录音上传Cos失败");
                    operateLog.setResult("录音文件名称：" + itemData.getRecId() + ",远程地址：");
                    setOperateLog(operateLog);
                }
                if (mListener != null) {
                    // A failed audio upload reports an empty string as its URL rather than null,
                    // with the same index and batch size as on success.
                    mListener.onFinish("", itemData, itemData == null ? null : itemData.getOrderId(), itemData == null ? null : itemData.getRecId(), position, imgListSize);
                }

            }
        });
    }

    // 预压缩
    private void toPreUploadImgList(final int imgPosition, String imgPath, TransferManager transferManager, String bucket, final boolean isPhotoEncryption) {
        // Compressed copies are written into the app's image directory, and that directory is what
        // the media scanner is told to scan.
        String pathName = FileAccessor.getImagePathName() + "/";
        String willCompressSavePath = imgPath;

        // 先进行图片的压缩
        String saveCompressImagePath = willCompressSavePath.replace("file://", "");

        String newSaveCompressImagePath = null;
        try {
            // If compression throws, the original imgPath is uploaded instead, exactly as it was
            // given. In that case the scheme is not stripped.
            newSaveCompressImagePath = ImageCompressUtils.simpleCompressImage(saveCompressImagePath, pathName);
            LogUtil.e("---IM聊天室发送的图片，压缩后 -- 保存本地压缩图片的地址 newSaveCompressImagePath --- " + newSaveCompressImagePath);
            File file = new File(pathName);
            // The broadcast carries the directory's URI, not the URI of the new file.
            Uri uri = Uri.fromFile(file);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            mContext.sendBroadcast(intent);
        } catch (Exception e) {
            ToastUtil.showMessage("上传图片出错");
            LogUtil.e("========== 压缩出错 === ChatRoomLibPresenter");
            newSaveCompressImagePath = imgPath;
        }

        // A fresh list per image. It therefore always serializes as a one-element JSON array.
        final List<UploadPictureModel> imageList = new ArrayList<>();

        // Final copy of the uploaded path, so the callbacks can measure the width and height of
        // the file that was actually sent.
        final String uploadImgPathAbsolute = newSaveCompressImagePath;
        String picName = UUID.randomUUID().toString();
        String cosPath = "";
        // Image keys always end in ".png", whatever the format of the source or compressed file.
        if (isPhotoEncryption) {
            // 加密文件目录
            cosPath = SConstant.TencentUploadDir_Private + SConstant.getOrgCode() + "/" + mDF.format(new Date()) + "_" + picName + ".png"; //对象在存储桶中的位置标识符，即称对象键
        } else {
            // 非加密文件目录
            cosPath = SConstant.TencentUploadDir_Public + SConstant.getOrgCode() + "/" + mDF.format(new Date()) + "_" + picName + ".png"; //对象在存储桶中的位置标识符，即称对象键
        }
        LogUtil.e("---上传的图片名字为：" + cosPath);
        String srcPath = newSaveCompressImagePath;  //本地文件的绝对路径



        // 开始上传
        COSXMLUploadTask cosxmlUploadTask = transferManager.upload(bucket, cosPath, srcPath, null);

        //设置返回结果回调
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                LogUtil.e("=====WebOutviewPresenter 测试腾讯云上传 -- Success成功: " + result.printResult());
                if (result != null && !StringUtils.isEmpty(result.accessUrl)) {

                    LogUtil.e("==== 腾讯云上传 -- 图片 --- 成功，返回的得到的Url = " + result.accessUrl);
                    if (isPhotoEncryption) {
                        // Images exchange their URL through WebLibCtrl, while videos use HomeCtrl;
                        // both outcomes still produce a photo callback, apart from the empty-URL
                        // case handled below.
                        WebLibCtrl.cosTransform(result.accessUrl, new BaseApiCallback() {
                            @Override
                            protected void onAPISuccess(String data, String msg, String jsessionInfo) {
                                LogUtil.e("WebOutviewPresenter--获取cos对应的有效地址（半小时内）--成功,data = " + data);
                                UploadPictureModel uImgModel = FastJsonUtil.getObject(data, UploadPictureModel.class);
                                if (uImgModel != null && !StringUtils.isEmptyWithNullStr(uImgModel.getUrl())) {
                                    String transformUrl = uImgModel.getUrl();
                                    LogUtil.e("----setCosXmlResultListener--transformUrl = " + transformUrl);
                                    // Only the exchanged URL is URL-encoded; the fallback path and
                                    // the public path pass the raw access URL through unchanged.
                                    String encodeStr = URLEncodeUtils.toEncode(transformUrl);
                                    LogUtil.e("----setCosXmlResultListener--encodeStr = " + encodeStr);
                                    UploadPictureModel uploadPictureModel = new UploadPictureModel();

                                    // 添加压缩后图片的宽高
                                    int[] imageWithHeigh = ImageCompressUtils.getImageWithHeigh(uploadImgPathAbsolute);
                                    uploadPictureModel.setWidth(imageWithHeigh[0]);
                                    uploadPictureModel.setHeight(imageWithHeigh[1]);

                                    uploadPictureModel.setUrl(encodeStr);
                                    imageList.add(uploadPictureModel);

                                    // The view receives a JSON array holding this single picture's
                                    // width, height and URL, serialized without HTML escaping.
                                    String sendImgContentStr = GsonUtils.toJsonStringUnHtmlEscape(imageList);
                                    LogUtil.e("----setCosXmlResultListener--sendImgContentStr = " + sendImgContentStr);
                                    if (IView != null) {
                                        IView.callBackTakePhotoData(imgPosition, sendImgContentStr, true);
                                    }
                                } else {
                                    // An exchange that returns no URL only closes the dialog; the
                                    // view gets no photo callback for this index.
                                    toDismiss();
                                }
                            }

                            @Override
                            protected void onAPIFailure(String data, String msg, String jsessionInfo) {
                                LogUtil.e("WebOutviewPresenter--获取cos对应的有效地址（半小时内）-----失败！" + msg);
                                // On exchange failure, the raw access URL is sent without
                                // encoding, and it is still flagged as a success.
                                String encodeStr = result.accessUrl;
                                LogUtil.e("----setCosXmlResultListener--encodeStr = " + encodeStr);
                                UploadPictureModel uploadPictureModel = new UploadPictureModel();

                                // 添加压缩后图片的宽高
                                int[] imageWithHeigh = ImageCompressUtils.getImageWithHeigh(uploadImgPathAbsolute);
                                uploadPictureModel.setWidth(imageWithHeigh[0]);
                                uploadPictureModel.setHeight(imageWithHeigh[1]);

                                uploadPictureModel.setUrl(encodeStr);
                                imageList.add(uploadPictureModel);

                                String sendImgContentStr = GsonUtils.toJsonStringUnHtmlEscape(imageList);
                                LogUtil.e("----setCosXmlResultListener--sendImgContentStr = " + sendImgContentStr);
                                if (IView != null) {
                                    IView.callBackTakePhotoData(imgPosition, sendImgContentStr, true);
                                }

                            }
                        });

                    } else {
                        // Public images skip the exchange entirely and report the access URL as it
                        // is.
                        String encodeStr = result.accessUrl;
                        LogUtil.e("----setCosXmlResultListener--encodeStr = " + encodeStr);
                        UploadPictureModel uploadPictureModel = new UploadPictureModel();

                        // 添加压缩后图片的宽高
                        int[] imageWithHeigh = ImageCompressUtils.getImageWithHeigh(uploadImgPathAbsolute);
                        uploadPictureModel.setWidth(imageWithHeigh[0]);
                        uploadPictureModel.setHeight(imageWithHeigh[1]);

                        uploadPictureModel.setUrl(encodeStr);
                        imageList.add(uploadPictureModel);

                        String sendImgContentStr = GsonUtils.toJsonStringUnHtmlEscape(imageList);
                        LogUtil.e("----setCosXmlResultListener--sendImgContentStr = " + sendImgContentStr);
                        if (IView != null) {
                            IView.callBackTakePhotoData(imgPosition, sendImgContentStr, true);
                        }

                    }
                }
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                StringBuilder errorMessage = new StringBuilder();
                errorMessage.append("=====WebOutviewPresenter 测试腾讯云上传 -- Failed失败: ")
                        .append(exception == null ? serviceException.getMessage() : exception.toString());
                LogUtil.e(errorMessage.toString());
                // Failure shows a toast, reports an empty string with false for this index, and
                // then closes the dialog.
                ToastUtil.showMessage("图片上传失败");
                if (IView != null) {
                    IView.callBackTakePhotoData(imgPosition, "", false);
                }
                toDismiss();
            }
        });

    }


    /**
     * Only the audio path in iniFileQCludConfig reports through this listener; images and videos
     * report through IView instead.
     */
    private FinishUploadListener mListener;

    public void setFinishUploadListener(FinishUploadListener listener) {
        this.mListener = listener;
    }

    /**
     * Static helper independent of any upload. setDataSource throws IllegalArgumentException for
     * an invalid path, and the no-argument getFrameAtTime returns a representative frame or null.
     */
    public static Bitmap getVideoThumb(String path) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(path);
        return media.getFrameAtTime();
    }

    public interface FinishUploadListener {
        /**
         * Receives the remote URL, or an empty string on failure, together with the recorder row,
         * which may be null. The order and recorder ids are null whenever that row is null.
         */
        void onFinish(String url, RecorderOrderModel itemData, String orderId, String recId, int position, int imgListSize);
    }

    /**
     * Fire-and-forget: the outcome is only written to the local log, and a null log is ignored.
     */
    private void setOperateLog(final OperateLogModel log) {
        if (log != null) {
            WebLibCtrl.saveOperateLog(
                    log,
                    new BaseApiCallback() {
                        @Override
                        protected void onAPISuccess(String data, String msg, String jsessionInfo) {
                            LogUtil.e("保存日志成功:" +  FastJsonUtil.toJsonObject(log));
                        }

                        @Override
                        protected void onAPIFailure(String data, String msg, String jsessionInfo) {
                            LogUtil.e("日志保存失败");
                        }
                    }
            );
        }
    }

}
