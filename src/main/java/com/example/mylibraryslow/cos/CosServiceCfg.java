/*
 * Lazily creates one upload manager for the app's object-storage bucket and hands out upload
 * tasks. The service's credential provider builds temporary credentials whenever it needs new
 * ones, using the login token from SlowSingleBean at that moment. Both public send methods build a
 * directory prefix from their channel and type, and then share one upload path. Callers attach
 * listeners to the returned task to get the result.
 */
package com.example.mylibraryslow.cos;

import android.content.Context;

import com.example.mylibraryslow.SlowSingleBean;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;

import java.io.File;

/**
 * 文件上传到对象存储 (COS): H5 页面的图片放 h5/ 下, 聊天的图片、语音放 im/ 下, 按类型分目录;
 * 结果 (accessUrl) 通过返回任务的 CosXmlResultListener 回调
 */
public class CosServiceCfg {
    private static final String BUCKET = "slowill";
    private static CosServiceCfg single;
    private final TransferManager transferManager;

    /**
     * Client config plus credential provider make up the service; the TransferManager wraps it and
     * performs all uploads.
     */
    private CosServiceCfg(Context context) {
        CosXmlServiceConfig config = new CosXmlServiceConfig.Builder().setRegion("ap-beijing").isHttps(true).builder();
        CosXmlSimpleService service = new CosXmlSimpleService(context, config, new BasicLifecycleCredentialProvider() {
            @Override
            protected QCloudLifecycleCredentials fetchNewCredentials() {
                // Credential start and expiry times are in seconds, so milliseconds are divided by
                // 1000. now + 1800 gives a 30-minute validity window.
                long now = System.currentTimeMillis() / 1000;
                // 临时凭据随登录 token 发放
                return new SessionQCloudCredentials("slowill", "slowill", SlowSingleBean.getInstance().getToken(), now, now + 1800);
            }
        });
        transferManager = new TransferManager(service, new TransferConfig.Builder().build());
    }

    /**
     * Synchronized, so two threads calling this at once cannot build two instances.
     */
    public static synchronized CosServiceCfg instance(Context context) {
        if (single == null) {
            // Keeping the application context rather than the caller's context means the singleton
            // does not hold on to an Activity.
            single = new CosServiceCfg(context.getApplicationContext());
        }
        return single;
    }

    public COSXMLUploadTask sendH5file(File file, String type) {
        return upload("h5/" + type + "/", file);
    }

    public COSXMLUploadTask sendimfile(File file, String type) {
        return upload("im/" + type + "/", file);
    }

    private COSXMLUploadTask upload(String dir, File file) {
        // A millisecond timestamp before the file name keeps files with the same name in one
        // directory from sharing a key. For example, a.jpg sent with type img becomes
        // h5/img/<millis>_a.jpg.
        String cosPath = dir + System.currentTimeMillis() + "_" + file.getName();
        return transferManager.upload(BUCKET, cosPath, file.getAbsolutePath(), null);
    }
}
