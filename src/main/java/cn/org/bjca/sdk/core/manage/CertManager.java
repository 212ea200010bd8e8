/*
 * Hands out one shared CertModel, built on the first request from that call's Context; later
 * callers get the same object whatever Context they pass.
 */
package cn.org.bjca.sdk.core.manage;

import android.content.Context;

import cn.org.bjca.sdk.core.inner.model.CertModel;

public class CertManager {

    private static CertModel mCertModel;

    public synchronized static CertModel getCertModel(Context context) {
        if (mCertModel == null) {
            mCertModel = new CertModel(context);
        }
        return mCertModel;

    }
}
