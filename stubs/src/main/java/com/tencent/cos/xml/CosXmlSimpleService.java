/*
 * Stand-in for the Tencent Cloud COS SDK's CosXmlSimpleService: holds the settings and the
 * credential provider, and PUTs an object's bytes to the object store (the backend stand-in's
 * cos/object endpoint, see CosXmlServiceConfig).
 */
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CosXmlSimpleService {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).build();

    private final CosXmlServiceConfig config;
    private final QCloudCredentialProvider credentialProvider;

    /**
     * The context is ignored. The store's address comes only from the stubs.cos.host setting, not
     * from the bucket's region as in the COS SDK.
     */
    public CosXmlSimpleService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentialProvider) {
        this.config = config;
        this.credentialProvider = credentialProvider;
    }

    /** Stores the file under bucket/key and returns the URL that serves it back. Blocking. */
    public String putObject(String bucket, String key, String srcPath) throws CosXmlClientException, CosXmlServiceException {
        String host = config == null ? null : config.getHost();
        if (host == null) {
            throw new CosXmlClientException("no object store host set (" + CosXmlServiceConfig.HOST_PROPERTY + ")");
        }
        File file = new File(srcPath == null ? "" : srcPath);
        if (!file.isFile()) {
            throw new CosXmlClientException("source file not found: " + srcPath);
        }
        QCloudLifecycleCredentials credentials = null;
        if (credentialProvider != null) {
            try {
                credentials = credentialProvider.getCredentials();
            } catch (Exception e) {
                throw new CosXmlClientException("credentials: " + e.getMessage());
            }
        }
        // the object store refuses temporary credentials outside their time span
        if (credentials != null && !credentials.isValid()) {
            throw new CosXmlServiceException(403, "AccessDenied: request has expired");
        }
        String token = credentials instanceof SessionQCloudCredentials ? ((SessionQCloudCredentials) credentials).getToken() : null;
        String url;
        try {
            url = host + "cos/object?key=" + URLEncoder.encode(bucket + "/" + stripSlash(key), "UTF-8");
        } catch (IOException e) {
            throw new CosXmlClientException(e.toString());
        }
        String type = URLConnection.guessContentTypeFromName(file.getName());
        Request.Builder b = new Request.Builder().url(url)
                .put(RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file));
        if (token != null) {
            b.header("x-cos-security-token", token);
        }
        try (Response response = CLIENT.newCall(b.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new CosXmlServiceException(response.code(), "upload refused: HTTP " + response.code());
            }
        } catch (IOException e) {
            throw new CosXmlClientException(e.toString());
        }
        return url;
    }

    private static String stripSlash(String key) {
        String k = key == null ? "" : key;
        while (k.startsWith("/")) {
            k = k.substring(1);
        }
        return k;
    }
}
