/*
 * Supplies the qcloud SDK with session credentials fixed at construction: each call to
 * fetchNewCredentials returns that same object, so no new keys are fetched here and replacing them
 * means building a new provider.
 */
package com.evlalor.xkdoctor.widget.upload;

import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

/**
 * 腾讯云COS上传凭证：使用后台（user-ms/upload/getStsCredential）下发的临时密钥
 */
public class MyCredentialProvider extends BasicLifecycleCredentialProvider {

    private final SessionQCloudCredentials mCredentials;

    public MyCredentialProvider(SessionQCloudCredentials credentials) {
        this.mCredentials = credentials;
    }

    @Override
    protected QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
        return mCredentials;
    }
}
