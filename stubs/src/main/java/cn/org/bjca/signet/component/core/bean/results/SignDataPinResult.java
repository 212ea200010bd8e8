/*
 * Stand-in for the signing engine under the e-signature SDK (cn.org.bjca.signet), which can't be
 * had here: a signing result that also carries the PIN used and the signer's certificate.
 */
package cn.org.bjca.signet.component.core.bean.results;

import cn.org.bjca.signet.component.core.bean.params.SignDataInfos;

import java.util.List;

public class SignDataPinResult extends SignDataResult {
    private final String pin;
    private final String cert;

    public SignDataPinResult(String errCode, String errMsg) {
        this(errCode, errMsg, null, null, null, null);
    }

    public SignDataPinResult(String errCode, String errMsg, List<SignDataInfos> infos, String jobId, String pin, String cert) {
        super(errCode, errMsg, infos, jobId);
        this.pin = pin;
        this.cert = cert;
    }

    public String getPin() {
        return pin;
    }

    public String getCert() {
        return cert;
    }
}
