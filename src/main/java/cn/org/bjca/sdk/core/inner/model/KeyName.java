/*
 * Holds the string keys that LocalDataManager lookups and request parameter maps use across the
 * models.
 */
package cn.org.bjca.sdk.core.inner.model;

/*
各个参数key的命名规则，避免重复
 */
public final class KeyName {
    public static final String PIN = "pin";
    public static final String SIGN_ID = "signId";
    public static final String OPEN_ID = "openId";
    public static final String USER_ID = "userId";
    public static final String CERT = "cert";
    public static final String FIRM_ID = "firmId";
    public static final String SIGNED_DATA = "signedData";
    /**
     * The key that is stored or sent is the string value, not the constant name: this one is
     * signDataIdList, and SIGN_DATA_FRIM_ID below is orderFirmId.
     */
    public static final String UNIQUE_ID_LIST = "signDataIdList";
    public static final String SIGN_DATA = "signData";
    public static final String SYS_TAG = "sysTag";
    public static final String CLIENT_ID = "clientId";
    public static final String UUID = "uuid";
    public static final String DEVICE_ID = "deviceId";
    public static final String SIGN_DATA_FRIM_ID = "orderFirmId";

    public static final String USER_CERT = "userCert";
}
