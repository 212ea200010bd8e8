/*
 * Stand-in for the signing engine under the e-signature SDK (cn.org.bjca.signet), which can't be
 * had here: one signature of a job: the business id and the Base64 signature over its data.
 */
package cn.org.bjca.signet.component.core.bean.params;

public class SignDataInfos {
    private final String businessId;
    private final String signature;

    public SignDataInfos(String businessId, String signature) {
        this.businessId = businessId;
        this.signature = signature;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getSignature() {
        return signature;
    }
}
