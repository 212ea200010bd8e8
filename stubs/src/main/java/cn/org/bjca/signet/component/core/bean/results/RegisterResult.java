/*
 * Stand-in for the signing engine under the e-signature SDK (cn.org.bjca.signet), which can't be
 * had here: the result of registering a user: the id of the new key (msspId).
 */
package cn.org.bjca.signet.component.core.bean.results;

public class RegisterResult extends SignetBaseResult {
    private final String msspID;

    public RegisterResult(String errCode, String errMsg, String msspID) {
        super(errCode, errMsg);
        this.msspID = msspID;
    }

    public String getMsspID() {
        return msspID;
    }
}
