/*
 * Holds the slow-disease module's process-wide state in one eagerly created singleton, and runs
 * its login. initslowDoctort_sm copies settings from SlowinitBean, then asks the chronic URL for
 * the doctor configuration, which yields the platform URL. authorize then signs the doctor in at
 * that platform and keeps token, doctorId and orgCode. loadDiseases then fetches at most 100
 * diseases and reports "1". Each step starts from the previous step's callback, so the steps run
 * in that order, and fail ends the chain on any failure it catches. Apart from the login callback,
 * this class only stores the many interface fields for other screens to set and read.
 */
package com.example.mylibraryslow;

import android.app.Activity;
import android.content.Context;

import com.example.mylibraryslow.base.CommonAppCompatActivity;
import com.example.mylibraryslow.http.ApiServer;
import com.example.mylibraryslow.http.AuthorizeBean;
import com.example.mylibraryslow.http.GsonUtils;
import com.example.mylibraryslow.http.HttpResult;
import com.example.mylibraryslow.http.InterceptorUtil;
import com.example.mylibraryslow.http.MapUtils;
import com.example.mylibraryslow.http.MyGsonConverterFactory;
import com.example.mylibraryslow.main.MainActivity;
import com.example.mylibraryslow.modlebean.AppFindCaseBriefBean;
import com.example.mylibraryslow.modlebean.DiseasesqueryBean;
import com.example.mylibraryslow.modlebean.DiseasesqueryBody;
import com.example.mylibraryslow.modlebean.DoctorauthorizeBody;
import com.example.mylibraryslow.modlebean.FindAppPatientInfoBean;
import com.example.mylibraryslow.modlebean.FindDoctorCfgBean;
import com.example.mylibraryslow.modlebean.FindDoctorCfgBody;
import com.example.mylibraryslow.modlebean.FindPatientCfgBean;
import com.example.mylibraryslow.modlebean.FindappBody;
import com.example.mylibraryslow.modlebean.GetPatientinfoBean;
import com.example.mylibraryslow.modlebean.LastDayDataBean;
import com.example.mylibraryslow.modlebean.PatientauthorizeBean;
import com.example.mylibraryslow.modlebean.SignUserBean;
import com.example.mylibraryslow.modlebean.XmImBean;
import com.example.mylibraryslow.moldebeanjsondeserializer.AppFindCaseBriefBeanjson;
import com.example.mylibraryslow.moldebeanjsondeserializer.mBeanDeserializerjson;
import com.example.mylibraryslow.moldebeanjsondeserializer.mBeanDeserializerjson10;
import com.example.mylibraryslow.moldebeanjsondeserializer.mBeanDeserializerjson11;
import com.example.mylibraryslow.moldebeanjsondeserializer.mBeanDeserializerjson2;
import com.example.mylibraryslow.moldebeanjsondeserializer.mBeanDeserializerjson3;
import com.example.mylibraryslow.moldebeanjsondeserializer.mBeanDeserializerjson4;
import com.example.mylibraryslow.moldebeanjsondeserializer.mBeanDeserializerjson5;
import com.example.mylibraryslow.moldebeanjsondeserializer.mBeanDeserializerjson6;
import com.example.mylibraryslow.moldebeanjsondeserializer.mBeanDeserializerjson7;
import com.example.mylibraryslow.moldebeanjsondeserializer.mBeanDeserializerjson8;
import com.example.mylibraryslow.moldebeanjsondeserializer.mBeanDeserializerjson9;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.greendao.gen.DaoMaster;
import com.greendao.gen.DaoSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 慢病模块的全局状态: 登录信息、按环境选出的地址、回调接口; 所有请求从这里取 token 与地址
 */
public class SlowSingleBean {
    /**
     * Created when the class loads; getInstance always returns this one object, so every field
     * below is shared by the whole process.
     */
    private static final SlowSingleBean single = new SlowSingleBean();

    /**
     * Registers a type adapter for each listed bean. This Gson is the converter for every Retrofit
     * built here, and it is also what parses the authorize answer into AuthorizeBean.
     */
    public Gson gson = new GsonBuilder()
            .registerTypeAdapter(AuthorizeBean.class, new mBeanDeserializerjson())
            .registerTypeAdapter(AppFindCaseBriefBean.class, new AppFindCaseBriefBeanjson())
            .registerTypeAdapter(PatientauthorizeBean.class, new mBeanDeserializerjson2())
            .registerTypeAdapter(FindPatientCfgBean.class, new mBeanDeserializerjson3())
            .registerTypeAdapter(LastDayDataBean.BloodFatBean.class, new mBeanDeserializerjson4())
            .registerTypeAdapter(LastDayDataBean.PressureBean.class, new mBeanDeserializerjson5())
            .registerTypeAdapter(LastDayDataBean.SugarBean.class, new mBeanDeserializerjson6())
            .registerTypeAdapter(LastDayDataBean.UricAcidBean.class, new mBeanDeserializerjson7())
            .registerTypeAdapter(LastDayDataBean.WaistHipBean.class, new mBeanDeserializerjson8())
            .registerTypeAdapter(LastDayDataBean.WeightBean.class, new mBeanDeserializerjson9())
            .registerTypeAdapter(FindAppPatientInfoBean.class, new mBeanDeserializerjson10())
            .registerTypeAdapter(GetPatientinfoBean.class, new mBeanDeserializerjson11())
            .create();
    /**
     * Static client shared by every Retrofit built here, with 20-second connect, read and write
     * timeouts and the interceptor from InterceptorUtil.LogInterceptor().
     */
    public static OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .addInterceptor(InterceptorUtil.LogInterceptor())
            .build();
    /**
     * 医生二维码内容
     */
    public static String rwm = "";

    public String APP_CODE = "ZJ-CHRO-D-AN";
    public String APP_CODE_MSG = "CHRO-D-AN";
    /**
     * Empty until an authorize succeeds; after that it holds the token from the answer, or "" if
     * the answer had none. loadDiseases sends it.
     */
    private String token = "";
    public String doctorId = "";
    public String thirdId = "";
    public String thirdImId = "";
    public String idCard = "";
    public String orgCode = "";
    /**
     * Stays null until the first successful authorize, and keeps the earlier login's value if a
     * later login fails before reaching that step.
     */
    public AuthorizeBean curLoginbean = null;
    /**
     * The authorize answer's data, written back to JSON with GsonUtils' Gson; curLoginbean is
     * parsed from this text.
     */
    public String curLoginbeanJson = "";
    public FindappBody mFindappBody = new FindappBody();
    /**
     * IM 身份: "d" 医生, "p" 居民
     */
    public String slowidentityType = "d";
    public String slowdoctorName = "";
    public String slowheadIcon = "";
    public String gognzhongIMCode = "";
    public boolean ishengzhong = false;
    public boolean showred = false;
    public String sanfangId = "";
    public String userIdentityType = "";
    public String platformCode = "";
    public String publicareaCode = "";
    public String wyyId = "";
    public String wyypwd = "";
    public String signToken = "";
    public String signAppCode = "";

    /**
     * Starts at 1, and each login overwrites it with SlowinitBean's lib status.
     */
    private int buildType = 1;
    /**
     * Stays 0 until setShowMenuType is called; showMenu is true only for 1, so any other value,
     * such as 2, hides the full menu.
     */
    private int showMenuType = 0;
    /**
     * The platform URL from the doctor configuration, with a trailing slash. It is empty before
     * the first configuration answer, and Retrofit rejects an empty base URL, so api() may only
     * run after this is set.
     */
    private String slowjavaurl = "";
    private String doctorjavaurl = "";
    private String h5url = "";
    private String h5oldurl_health = "";
    /**
     * Each loadDiseases answer clears it, and only a successful one refills it; a network failure
     * leaves the earlier list in place.
     */
    private ArrayList<DiseasesqueryBean.DataBean> mDiseasesList = new ArrayList<>();
    /**
     * Application context of the last login; the database is opened against it.
     */
    private Context appContext;
    /**
     * getDaoSession opens it on first use; initslowDoctort_sm clears it when the application
     * context changes.
     */
    private DaoSession daoSession;

    public SlowLogin_smInterface mSlowLogin_smInterface;
    public SendMsgInterface curSendMsgInterface;
    public callBackNativeInterface mcallBackNativeInterface;
    public callBackNativeInterfaceAc mcallBackNativeInterfaceAc;
    public XGmsgInterface mXGmsgInterfacemain;
    public XGmsgInterfacezi mXGmsgInterfacezi;
    public IMChatInterface curIMChatInterface;
    public ChatListInterface mChatListInterface;
    public ChatListMSGInterface mChatListMSGInterface;
    public ChatListMSGhealthInterface mChatListMSGhealthInterface;
    public IdcardInterface mIdcardInterface;
    public TokenInterface mtokenInterface;
    public xiezuoapplyInterface mxiezuoapplyInterface;
    public goodsDetialInterface mgoodsDetialInterface;
    public VideoInterface curVideoInterface;
    public CloseInterface mCloseInterface;

    /**
     * Private, so getInstance is the only way in.
     */
    private SlowSingleBean() {
    }

    public static SlowSingleBean getInstance() {
        return single;
    }

    public String getToken() {
        return token;
    }

    public String getSlowjavaurl() {
        return slowjavaurl;
    }

    public String getDoctorjavaurl() {
        return doctorjavaurl;
    }

    public String getH5url() {
        return h5url;
    }

    public String getH5oldurl_health() {
        return h5oldurl_health;
    }

    public String getThirdId() {
        return thirdId;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public int getBuildType() {
        return buildType;
    }

    /**
     * Case-sensitive: only exactly "d" counts, so "D" or "p" gives false.
     */
    public boolean isdoctor() {
        return "d".equals(slowidentityType);
    }

    public void setShowMenuType(int showMenuType) {
        this.showMenuType = showMenuType;
    }

    /**
     * 1 显示完整菜单 (居民建档、慢病随访...)
     */
    public boolean showMenu() {
        return showMenuType == 1;
    }

    /**
     * Returns the live list, not a copy; a later login clears and refills this same object while
     * the caller still holds it.
     */
    public ArrayList<DiseasesqueryBean.DataBean> getmDiseasesList() {
        return mDiseasesList;
    }

    /**
     * 本地库 (快捷回复、消息、会话), 第一次用到时打开
     */
    public DaoSession getDaoSession() {
        // Needs initslowDoctort_sm to have run first, since the helper is built on appContext.
        if (daoSession == null) {
            // DevOpenHelper is greenDAO's development helper; when the schema version changes it
            // drops and recreates every table, so stored messages and dialogues are lost.
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(appContext, "slowill.db");
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }

    /**
     * 登录: 按环境取地址, 先查医生配置 (得到平台地址), 再做医生授权拿 token, 最后取病种;
     * 成功回调 "1", 失败回调错误信息
     */
    public void initslowDoctort_sm(Activity activity, final SlowLogin_smInterface callback) {
        // Stored before any request, so fail and loadDiseases report to it. Callbacks read this
        // field when they fire, so a second login replaces the receiver of a first login that is
        // still running.
        this.mSlowLogin_smInterface = callback;
        if (appContext != activity.getApplicationContext()) {
            // 换了宿主进程环境, 本地库随之重新打开
            appContext = activity.getApplicationContext();
            daoSession = null;
        }
        final SlowinitBean init = SlowinitBean.getInstance();
        // Each value below is copied once per login; later changes to SlowinitBean are not seen
        // until the next login.
        buildType = init.getLibStatus();
        // withSlash turns null into "" and adds a missing trailing slash, so "a/b" becomes "a/b/".
        doctorjavaurl = withSlash(init.getGatewayUrl());
        h5oldurl_health = init.getDoctorH5Url();
        thirdId = init.getUserId();
        idCard = init.getIdCard();
        slowdoctorName = init.getStaffName();
        slowheadIcon = init.getPhoto();
        publicareaCode = init.getAreaCode();

        // A Retrofit used only for the configuration call; later calls go through api() on the
        // platform URL. A null or empty chronic URL becomes "", and Retrofit throws here, outside
        // any callback, so fail is not called.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(MyGsonConverterFactory.create(gson))
                .baseUrl(withSlash(init.getChronicUrl()))
                .client(client)
                .build();
        FindDoctorCfgBody cfgBody = new FindDoctorCfgBody();
        // areaCode is sent only when it is non-empty; otherwise the body's field keeps its
        // default.
        if (init.getAreaCode() != null && !init.getAreaCode().isEmpty()) {
            cfgBody.areaCode = init.getAreaCode();
        }
        // Passes an empty parameter map, unlike loadDiseases, which builds its map from the token.
        retrofit.create(ApiServer.class).findDoctorCfg(new HashMap<String, Object>(), cfgBody).enqueue(new Callback<HttpResult<FindDoctorCfgBean>>() {
            @Override
            public void onResponse(Call<HttpResult<FindDoctorCfgBean>> call, Response<HttpResult<FindDoctorCfgBean>> response) {
                // Fails on a missing body, a code other than "0", or missing data. Only a missing
                // body uses the fixed text; the other cases forward the server's message, and a
                // null message gives "错误：null".
                if (response.body() == null || !"0".equals(response.body().getCode()) || response.body().getData() == null) {
                    fail(response.body() == null ? "获取配置失败" : response.body().getMessage());
                    return;
                }
                FindDoctorCfgBean cfg = response.body().getData();
                // Must be set before authorize runs, because api() builds on slowjavaurl.
                slowjavaurl = withSlash(cfg.getPlatformUrl());
                h5url = cfg.getPlatformWebUrl();
                // platformCode keeps its earlier value when the answer has none.
                if (cfg.getPlatformCode() != null) {
                    platformCode = cfg.getPlatformCode();
                }
                authorize(init);
            }

            @Override
            public void onFailure(Call<HttpResult<FindDoctorCfgBean>> call, Throwable t) {
                fail(t.getMessage());
            }
        });
    }

    private void authorize(SlowinitBean init) {
        DoctorauthorizeBody body = new DoctorauthorizeBody();
        body.thirdUid = thirdId;
        body.idCardNo = init.getIdCard();
        body.mobile = init.getMobile();
        // Current time in milliseconds as text, taken when the request is built.
        body.timestamp = "" + System.currentTimeMillis();
        // The data is typed as a plain Object and converted below, so the AuthorizeBean adapter
        // registered on gson does the mapping.
        api().doctorauthorize(new HashMap<String, Object>(), body).enqueue(new Callback<HttpResult<Object>>() {
            @Override
            public void onResponse(Call<HttpResult<Object>> call, Response<HttpResult<Object>> response) {
                if (response.body() == null || !"0".equals(response.body().getCode())) {
                    fail(response.body() == null ? "授权失败" : response.body().getMessage());
                    return;
                }
                // Converts the data to JSON with GsonUtils' Gson, then parses it with this class's
                // gson so that mBeanDeserializerjson builds the bean.
                curLoginbeanJson = GsonUtils.getGson().toJson(response.body().getData());
                curLoginbean = gson.fromJson(curLoginbeanJson, AuthorizeBean.class);
                if (curLoginbean == null) {
                    fail("授权失败");
                    return;
                }
                // Null answers become "", so after a successful authorize these three fields are
                // never null.
                token = curLoginbean.token == null ? "" : curLoginbean.token;
                doctorId = curLoginbean.uid == null ? "" : curLoginbean.uid;
                orgCode = curLoginbean.orgCode == null ? "" : curLoginbean.orgCode;
                loadDiseases();
            }

            @Override
            public void onFailure(Call<HttpResult<Object>> call, Throwable t) {
                fail(t.getMessage());
            }
        });
    }

    private void loadDiseases() {
        DiseasesqueryBody body = new DiseasesqueryBody();
        body.orgCode = orgCode;
        // Only the first page of 100 is requested; a hundred-and-first disease is not fetched.
        body.pageIndex = 1;
        body.pageSize = 100;
        api().diseasesquery(MapUtils.getNewParamMap(token), body).enqueue(new Callback<HttpResult<DiseasesqueryBean>>() {
            @Override
            public void onResponse(Call<HttpResult<DiseasesqueryBean>> call, Response<HttpResult<DiseasesqueryBean>> response) {
                mDiseasesList.clear();
                if (response.body() != null && "0".equals(response.body().getCode()) && response.body().getData() != null
                        && response.body().getData().getData() != null) {
                    mDiseasesList.addAll(response.body().getData().getData());
                }
                // Reports "1" even when the answer had no usable data, since only a network
                // failure reaches fail; the disease list is then empty.
                if (mSlowLogin_smInterface != null) {
                    mSlowLogin_smInterface.SlowLogin_smInterface("1");
                }
            }

            @Override
            public void onFailure(Call<HttpResult<DiseasesqueryBean>> call, Throwable t) {
                fail(t.getMessage());
            }
        });
    }

    /**
     * Builds a new Retrofit and service on every call, so each uses the slowjavaurl current at
     * that moment.
     */
    private ApiServer api() {
        return new Retrofit.Builder()
                .addConverterFactory(MyGsonConverterFactory.create(gson))
                .baseUrl(slowjavaurl)
                .client(client)
                .build().create(ApiServer.class);
    }

    /**
     * The 错误： prefix lets the receiver tell errors from the success value "1"; when no receiver is
     * set, the error is dropped.
     */
    private void fail(String message) {
        if (mSlowLogin_smInterface != null) {
            mSlowLogin_smInterface.SlowLogin_smInterface("错误：" + message);
        }
    }

    /**
     * null gives "", and a slash is added only when missing: "a/b" gives "a/b/", while "a/b/"
     * stays as it is.
     */
    private static String withSlash(String url) {
        if (url == null) {
            return "";
        }
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * 登录成功后进入慢病主页
     */
    public void gomain(Activity activity) {
        CommonAppCompatActivity.toActivity(activity, MainActivity.class);
    }

    public void setSendMsgInterface(SendMsgInterface curSendMsgInterface) {
        this.curSendMsgInterface = curSendMsgInterface;
    }

    public void setcallBackNativeInterface(callBackNativeInterface mcallBackNativeInterface) {
        this.mcallBackNativeInterface = mcallBackNativeInterface;
    }

    public void setmXGmsgInterfacemain(XGmsgInterface mXGmsgInterfacemain) {
        this.mXGmsgInterfacemain = mXGmsgInterfacemain;
    }

    public void setmXGmsgInterfacezi(XGmsgInterfacezi mXGmsgInterfacezi) {
        this.mXGmsgInterfacezi = mXGmsgInterfacezi;
    }

    public void setIMChatInterface(IMChatInterface curIMChatInterface) {
        this.curIMChatInterface = curIMChatInterface;
    }

    public void setChatListInterface(ChatListInterface mChatListInterface) {
        this.mChatListInterface = mChatListInterface;
    }

    public void setChatListMSGInterface(ChatListMSGInterface mChatListMSGInterface) {
        this.mChatListMSGInterface = mChatListMSGInterface;
    }

    public void setChatListMSGhealthInterface(ChatListMSGhealthInterface mChatListMSGhealthInterface) {
        this.mChatListMSGhealthInterface = mChatListMSGhealthInterface;
    }

    public void setIdcardInterface(IdcardInterface mIdcardInterface) {
        this.mIdcardInterface = mIdcardInterface;
    }

    /**
     * The login result arrives here: "1" on success, or otherwise a text starting with 错误：.
     */
    public interface SlowLogin_smInterface {
        void SlowLogin_smInterface(String data);
    }

    public interface SendMsgInterface {
        void SendMsgInterface(XmImBean mXmImBean);
    }

    public interface callBackNativeInterface {
        void callBackNativeInterface(String registerID);
    }

    public interface callBackNativeInterfaceAc {
        void callBackNativeInterfaceAc(Activity activity, String registerID);
    }

    public interface XGmsgInterface {
        void mXGmsgInterfacemain(String msg);
    }

    public interface XGmsgInterfacezi {
        void mXGmsgInterfacemain(String msg);
    }

    public interface IMChatInterface {
        void IMChatInterface(String uuid, String authorizedDoctorUuid, String userName, String dialoguleId, String department);
    }

    public interface ChatListInterface {
        void ChatListInterface(String msg);
    }

    public interface ChatListMSGInterface {
        void ChatListMSGInterface(String msg);
    }

    public interface ChatListMSGhealthInterface {
        void ChatListMSGhealthInterface(String msg);
    }

    public interface IdcardInterface {
        void IdcardInterface(String path, String type);
    }

    public interface TokenInterface {
        void TokenInterface(String code, String msg);
    }

    public interface xiezuoapplyInterface {
        void xiezuoapplyInterface(String type, SignUserBean mSignUserBean);
    }

    public interface goodsDetialInterface {
        void goodsDetialInterface(String type, String skuId, String spuId);
    }

    public interface VideoInterface {
        void VideoInterface(String param);
    }

    public interface CloseInterface {
        void CloseInterface(String page);
    }
}
