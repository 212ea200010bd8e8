/*
 * Stand-in for the signing engine under the e-signature SDK (cn.org.bjca.signet), which can't be
 * had here: the result of every engine call: errCode "0x00000000" on success, "0x11000001" when the user cancels.
 */
package cn.org.bjca.signet.component.core.bean.results;

public class SignetBaseResult {
    public static final String SUCCESS = "0x00000000";
    public static final String CANCEL = "0x11000001";

    private final String errCode;
    private final String errMsg;

    public SignetBaseResult(String errCode, String errMsg) {
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
