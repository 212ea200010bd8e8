/*
 * Holds, in one eagerly built instance, what the host app passes in: the environment code, three
 * addresses per service and the doctor's profile. setSlowinitBean replaces all of it at once. The
 * URL getters then pick one slot of each three-element array by libStatus through index(). The IM
 * getters expose the host identity as IM credentials, and slowimType chooses which chat is used.
 */
package com.example.mylibraryslow;

/**
 * 宿主 App 传入的初始化信息: 环境 (1 正式 / 2 测试 / 3 开发) 与各环境的地址、医生的基本信息;
 * SlowSingleBean 登录时按环境取用
 */
public class SlowinitBean {
    /**
     * Built when the class loads, so getInstance needs no null check or lazy creation.
     */
    private static final SlowinitBean single = new SlowinitBean();

    /**
     * Starts at 1, so before setSlowinitBean is called index() yields 0 and the production slot is
     * read.
     */
    private int libStatus = 1;
    private String appId, appKey, appSecret, abilityKey;
    /**
     * Slot order is production, test, development. Until setSlowinitBean runs, all three are null,
     * so the URL getters return null.
     */
    private String[] gatewayUrls = new String[3];
    private String[] doctorH5Urls = new String[3];
    private String[] chronicUrls = new String[3];
    private String reserved;
    /**
     * The profile strings start as "" rather than null. After setSlowinitBean they hold exactly
     * what the caller passed, null included.
     */
    private String userId = "";
    private String currentUID = "";
    private String staffName = "";
    private String photo = "";
    private String idCard = "";
    private String mobile = "";
    private String areaCode = "";
    /**
     * 0 用模块自带的聊天; 1 交给宿主 App 的 IM (SendMsgInterface)
     */
    private int slowimType = 0;
    /**
     * There is no setter, so isShowim returns true.
     */
    private boolean showim = true;

    private SlowinitBean() {
    }

    public static SlowinitBean getInstance() {
        return single;
    }

    /**
     * Overwrites every field except slowimType and showim. In each URL triple the production, test
     * and development arguments land in slots 0, 1 and 2.
     */
    public void setSlowinitBean(int libStatus, String appId, String appKey, String appSecret, String abilityKey,
                                String gatewayUrl, String testGatewayUrl, String devGatewayUrl,
                                String doctorH5Url, String testDoctorH5Url, String devDoctorH5Url,
                                String chronicUrl, String testChronicUrl, String devChronicUrl, String reserved,
                                String userId, String currentUID, String staffName, String photo,
                                String idCard, String mobile, String areaCode) {
        this.libStatus = libStatus;
        this.appId = appId;
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.abilityKey = abilityKey;
        // Each call builds fresh arrays. Slot positions match index(), so libStatus 3 reads
        // devGatewayUrl.
        this.gatewayUrls = new String[]{gatewayUrl, testGatewayUrl, devGatewayUrl};
        this.doctorH5Urls = new String[]{doctorH5Url, testDoctorH5Url, devDoctorH5Url};
        this.chronicUrls = new String[]{chronicUrl, testChronicUrl, devChronicUrl};
        this.reserved = reserved;
        this.userId = userId;
        this.currentUID = currentUID;
        this.staffName = staffName;
        this.photo = photo;
        this.idCard = idCard;
        this.mobile = mobile;
        this.areaCode = areaCode;
    }

    /**
     * 环境序号 1..3 转成数组下标; 其他值按正式环境
     */
    private int index() {
        // Example: libStatus 2 gives index 1, the test address. A value of 0 or 5 falls back to
        // index 0.
        return libStatus >= 1 && libStatus <= 3 ? libStatus - 1 : 0;
    }

    public int getLibStatus() {
        return libStatus;
    }

    public String getGatewayUrl() {
        return gatewayUrls[index()];
    }

    public String getDoctorH5Url() {
        return doctorH5Urls[index()];
    }

    public String getChronicUrl() {
        return chronicUrls[index()];
    }

    public String getAppId() {
        return appId;
    }

    public String getUserId() {
        return userId;
    }

    public String getStaffName() {
        return staffName;
    }

    public String getPhoto() {
        return photo;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAreaCode() {
        return areaCode;
    }

    /**
     * IM 用户索引: 医生在宿主 App 的 userId
     */
    public String getUserIndexId() {
        return userId;
    }

    /**
     * IM 会话凭据: 宿主 App 当前登录的 UID
     */
    public String getCommonSession() {
        return currentUID;
    }

    /**
     * IM 产品编码: 慢病医生端
     */
    public String getUserProdCode() {
        // A constant, independent of any field or environment.
        return "CHRO-D";
    }

    public int getSlowimType() {
        return slowimType;
    }

    public void setSlowimType(int slowimType) {
        this.slowimType = slowimType;
    }

    public boolean isShowim() {
        return showim;
    }

    public boolean isUsemainim() {
        // Only the value 1 selects the host IM; 0 and any other value leave the module's own chat.
        return slowimType == 1;
    }
}
