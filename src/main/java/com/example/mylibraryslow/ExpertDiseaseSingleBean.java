/*
 * Holds one shared instance that stores the doctor's session settings, service base URLs and
 * per-patient lookup caches, and runs the Retrofit calls that fill them. initExpertDisease must
 * run first. It picks a host set from buildType and fetches the doctor configuration to learn the
 * platform and web URLs. It then authorizes the doctor against that platform and reports the
 * result through the login callback. The navigation methods read the cached archive ids and call
 * findByIdCard or internalGetPatientInfoByUserId only when the cache is empty or belongs to
 * another patient, then open a web view page. All network work is asynchronous, so fields written
 * in callbacks change after the calling method has returned.
 */
package com.example.mylibraryslow;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.example.mylibraryslow.browser.UrlH5Config;
import com.example.mylibraryslow.browser.WebViewActivity_Health_Expert;
import com.example.mylibraryslow.http.ApiServer;
import com.example.mylibraryslow.http.AuthorizeBean;
import com.example.mylibraryslow.http.GsonUtils;
import com.example.mylibraryslow.http.HttpResult;
import com.example.mylibraryslow.http.InterceptorUtil;
import com.example.mylibraryslow.http.MapUtils;
import com.example.mylibraryslow.http.MyGsonConverterFactory;
import com.example.mylibraryslow.modlebean.AppFindCaseBriefBean;
import com.example.mylibraryslow.modlebean.DoctorauthorizeBody;
import com.example.mylibraryslow.modlebean.FindAppPatientInfoBean;
import com.example.mylibraryslow.modlebean.FindAppPatientInfoBody;
import com.example.mylibraryslow.modlebean.FindDoctorCfgBean;
import com.example.mylibraryslow.modlebean.FindDoctorCfgBody;
import com.example.mylibraryslow.modlebean.FindPatientCfgBean;
import com.example.mylibraryslow.modlebean.GetPatientinfoBean;
import com.example.mylibraryslow.modlebean.GetPatientinfoBody;
import com.example.mylibraryslow.modlebean.LastDayDataBean;
import com.example.mylibraryslow.modlebean.PatientauthorizeBean;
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
import com.github.lazylibrary.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ExpertDiseaseSingleBean {
    public static String URL_HOST = "http://resource.health-platform.example";
    /**
     * Created eagerly when the class loads; the private constructor leaves getInstance as the only
     * way to reach it, so every caller shares the fields below.
     */
    private static final ExpertDiseaseSingleBean single = new ExpertDiseaseSingleBean();
    /**
     * Registers custom deserializers for the response beans. Every Retrofit built in this class
     * converts through this Gson via MyGsonConverterFactory, so a bean that needs special parsing
     * must be registered here.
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
     * Shared by the patient lookup methods; initExpertDisease builds its own client with the same
     * 20-second timeouts and logging interceptor.
     */
    public OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .addInterceptor(InterceptorUtil.LogInterceptor())
            .build();
    /**
     * Overwritten by the appCode argument of initExpertDisease.
     */
    public String APP_CODE = "ZJ-PUB-D-AN";
    /**
     * Passed to MapUtils.getNewParamMap for each patient lookup; the two calls in
     * initExpertDisease send an empty map instead.
     */
    public String token = "";
    public int height = 120;
    public String idCard = "";
    public String doctorId = "";
    public String thirdId = "";
    public String doctorName = "";
    public int bgcolor = R.color.colorPrimary;
    /**
     * Becomes 1 only when doctor authorization succeeds and a login callback was supplied;
     * initExpertDisease and closeAuthorize reset it to 0.
     */
    public int authorizeState = 0;
    /**
     * Read by initExpertDisease: the values 1, 2 and 3 each overwrite the six URL fields below
     * with a fixed set, and any other value keeps their current contents.
     */
    private int buildType = 1;
    /**
     * Overwritten by each host set in initExpertDisease but not by the configuration response.
     */
    public String h5oldurl_health = "http://dev-doctor.health-platform.example";
    /**
     * Replaced at login first by the host set and then by the web URL from findDoctorCfg.
     */
    private String h5url = "https://chronic-mobile.health-platform.example/#";
    private String javaurl = "http://dev-coop.health-platform.example";
    /**
     * Base URL for findByIdCard and doctorauthorize; at login it is replaced by the configured
     * platform URL, with a trailing slash ensured.
     */
    public String slowjavaurl = "http://dev-gateway.health-platform.example";
    /**
     * Base URL for findDoctorCfg only; each value assigned to it ends in a slash, as Retrofit
     * requires of a base URL.
     */
    private String javachronicurl = "https://dev-chronic.health-platform.example/api/";
    /**
     * Base URL for the internalGetPatientInfoByUserId lookups.
     */
    private String doctorjavaurl = "https://test-gateway.health-platform.example";
    public ExpertDiseaseLoginInterface curExpertDiseaseLoginInterface;
    /**
     * Typed result of the last successful doctor authorization; stays null until one succeeds.
     */
    public PatientauthorizeBean curLoginbean = null;
    private long expired;
    public ExpertDiseaseTokenInterface mtokenInterface = null;
    protected ProgressDialog progressDialog;
    /**
     * Static, so whichever navigation method ran last decides the value seen by every reader: 1
     * for the ID-card pages, 2 for the health record page.
     */
    public static int zhuanjiatype;
    /**
     * Archive id cache for ID-card lookups, valid only for the card held in patientthirdIdCard;
     * each lookup clears it first.
     */
    public String patientthirdArchiveId = "";
    /**
     * Archive id cache for user-id lookups, paired with patientsignUserId.
     */
    public String patientsignArchiveId = "";
    private String patientthirdIdCard = "";
    private String patientsignUserId = "";
    public String orgCode;
    public IdcardInterface mIdcardInterface = null;

    private ExpertDiseaseSingleBean() {

    }

    public void setExpertDiseaseTokenInterface(ExpertDiseaseTokenInterface mtokenInterface) {
        this.mtokenInterface = mtokenInterface;
    }

    public interface ExpertDiseaseTokenInterface {
        void TokenInterface(String code, String msg);
    }

    public static ExpertDiseaseSingleBean getInstance() {
        return single;
    }

    public int getBuildType() {
        return buildType;
    }

    /**
     * Changes no URLs by itself; only initExpertDisease applies the host set for a build type.
     */
    public void setBuildType(int buildType) {
        this.buildType = buildType;
    }


    public String getH5url() {
        return h5url;
    }

    /**
     * initExpertDisease overwrites this when buildType is 1, 2 or 3, and again from the
     * configuration response, so a value set before login does not last.
     */
    public void setH5url(String h5url) {
        this.h5url = h5url;
    }

    public String getJavaurl() {
        return javaurl;
    }

    /**
     * initExpertDisease overwrites this when buildType is 1, 2 or 3.
     */
    public void setJavaurl(String javaurl) {
        this.javaurl = javaurl;
    }

    /**
     * Only the flag is reset; curLoginbean and the URLs keep their values.
     */
    public void closeAuthorize() {
        this.authorizeState = 0;
    }


    /**
     * Creates a new dialog on every call, so hide and dismiss act on the most recently created
     * one.
     */
    public void initProgressDialog(Context context) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("加载中");
    }

    /**
     * The context must be able to host a window, such as an Activity, because the dialog is
     * created from it.
     */
    public void showProgressDialog(Context context) {
        initProgressDialog(context);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * hide keeps the dialog object for later use, while dismissProgressDialog below removes it
     * from its window.
     */
    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.hide();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Stores the doctor and app identifiers, then starts an asynchronous chain: findDoctorCfg on
     * javachronicurl, and on success doctorauthorize on the returned platform URL. The method
     * returns before either call finishes. The result arrives only through
     * mExpertDiseaseLoginInterface, as code "1" or "0" with a message.
     */
    public void initExpertDisease(Context mContext, int buildType, String token, String reservedParam1, String reservedParam2, String idCard, String doctorName, String orgCode, String doctorId, String thirdId, String appCode, String areaCode, ExpertDiseaseLoginInterface mExpertDiseaseLoginInterface) {
        this.authorizeState = 0;
        this.curExpertDiseaseLoginInterface = mExpertDiseaseLoginInterface;
        // getInstance() returns this same object, so this writes this.token.
        getInstance().token = token;
        this.buildType = buildType;
        this.doctorName = doctorName;
        this.idCard = idCard;
        this.thirdId = thirdId;
        this.doctorId = doctorId;
        this.APP_CODE = appCode;
        this.orgCode = orgCode;
        // Example: buildType 2 installs the second host set. The platform and web URLs chosen here
        // can still be replaced by the findDoctorCfg response below.
        if (this.buildType == 1) {
            this.doctorjavaurl = "https://p-gateway.health-platform.example";
            this.javaurl = "https://coop.health-platform.example";
            this.h5url = "https://chronic-mobile.health-platform.example/#";
            this.javachronicurl = "https://chronic.health-platform.example/api/";
            this.slowjavaurl = "https://p-gateway.health-platform.example";
            this.h5oldurl_health = "https://new-doctor.health-platform.example/#";
        }else if (this.buildType == 2) {
            this.doctorjavaurl = "https://test-gateway.health-platform.example";
            this.javaurl = "https://demo-coop.health-platform.example";
            this.h5url = "https://demo-chronic-mobile.health-platform.example/#";
            this.javachronicurl = "https://demo-chronic-web.health-platform.example/api/";
            this.slowjavaurl = "https://test-gateway.health-platform.example";
            this.h5oldurl_health = "https://test-doctor.health-platform.example/#";
        }else if (this.buildType == 3) {
            this.h5url = "http://192.168.1.211:11141/#";
            this.doctorjavaurl = "http://dev-gateway.health-platform.example";
            this.javaurl = "http://dev-coop.health-platform.example";
            this.javachronicurl = "http://dev-chronic.health-platform.example/api/";
            this.slowjavaurl = "http://dev-gateway.health-platform.example";
            this.h5oldurl_health = "http://dev-doctor.health-platform.example/#";
        }

        OkHttpClient mclient = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(InterceptorUtil.LogInterceptor())
                .build();
        // Built after the buildType switch, so the switch decides which host serves findDoctorCfg.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(MyGsonConverterFactory.create(gson))
                .baseUrl(javachronicurl)
                .client(mclient)
                .build();
        // This empty map is shared by findDoctorCfg and doctorauthorize; unlike the map built for
        // the lookups, it holds no token.
        Map<String, Object> paramMap = new HashMap<>();
        FindDoctorCfgBody bobyBean1 = new FindDoctorCfgBody();
        bobyBean1.areaCode = areaCode;
        // Only areaCode goes into the body; the response decides which platform the doctor is
        // authorized against.
        retrofit.create(ApiServer.class).findDoctorCfg(paramMap, bobyBean1).enqueue(new Callback<HttpResult<FindDoctorCfgBean>>() {
            @Override
            public void onResponse(Call<HttpResult<FindDoctorCfgBean>> call, Response<HttpResult<FindDoctorCfgBean>> response) {
                // A non-"0" code or an empty body on this first call ends the flow and reports
                // an error through the login callback.
                if (response != null && response.body() != null && response.body().getCode().equals("0")) {
                    final FindDoctorCfgBean curbean = response.body().getData();
                    // Retrofit base URLs must end with a slash
                    if (curbean.getPlatformUrl().endsWith("/")) {
                        slowjavaurl = curbean.getPlatformUrl();
                    }else{
                        // Example: a platform URL ending in "/gw" becomes "/gw/", and one that
                        // already ends in "/" is used as is.
                        slowjavaurl = curbean.getPlatformUrl()+"/";
                    }
                    // Taken unchanged, with no slash handling, and visible through getH5url from
                    // here on even if authorization then fails.
                    h5url = curbean.getPlatformWebUrl();
                    // A second Retrofit is needed because the base URL is known only from the
                    // response; later findByIdCard lookups also use this updated slowjavaurl.
                    Retrofit retrofit2 = new Retrofit.Builder()
                            .addConverterFactory(MyGsonConverterFactory.create(gson))
                            .baseUrl(slowjavaurl)
                            .client(mclient)
                            .build();
                    ApiServer apiServer = retrofit2.create(ApiServer.class);
                    DoctorauthorizeBody bobyBean = new DoctorauthorizeBody();
                    // The doctor is authorized by the third-party id stored at the top of
                    // initExpertDisease.
                    bobyBean.thirdUid = ExpertDiseaseSingleBean.this.thirdId;
                    apiServer.doctorauthorize(paramMap, bobyBean).enqueue(new Callback<HttpResult<Object>>() {
                        @Override
                        public void onResponse(Call<HttpResult<Object>> call, Response<HttpResult<Object>> response) {
                            if (response != null && response.body() != null && response.body().getCode().equals("0")) {
                                // The data arrives as an untyped Object, so it is written back to
                                // JSON and parsed as PatientauthorizeBean to get a typed bean.
                                String res = GsonUtils.getGson().toJson(response.body().getData());
                                PatientauthorizeBean curbean = GsonUtils.getGson().fromJson(res, PatientauthorizeBean.class);
                                curLoginbean = curbean;
                                // With a null callback the bean is still stored, but
                                // authorizeState stays 0.
                                if (mExpertDiseaseLoginInterface != null) {
                                    authorizeState = 1;
                                    mExpertDiseaseLoginInterface.LoginInterface("1", "1");
                                }
                            } else if (response != null && response.body() != null && response.body().getMessage() != null && !response.body().getMessage().equals("")) {
                                // Reached when the code is not "0" but the body carries a
                                // non-empty message, which is shown after the error prefix;
                                // without one, the fixed fallback text below is sent.
                                if (mExpertDiseaseLoginInterface != null) {
                                    mExpertDiseaseLoginInterface.LoginInterface("0", "错误：" + response.body().getMessage());
                                }
                            } else {
                                if (mExpertDiseaseLoginInterface != null) {
                                    mExpertDiseaseLoginInterface.LoginInterface("0", "未知错误");
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<HttpResult<Object>> call, Throwable t) {
                            if (mExpertDiseaseLoginInterface != null) {
                                mExpertDiseaseLoginInterface.LoginInterface("0", "错误：" + t.getMessage());
                            }
                        }
                    });
                } else if (mExpertDiseaseLoginInterface != null) {
                    // Guards against a null response or body, so the message becomes null instead
                    // of throwing a NullPointerException.
                    String message = response != null && response.body() != null ? response.body().getMessage() : null;
                    mExpertDiseaseLoginInterface.LoginInterface("0", "错误：" + message);
                }

            }

            @Override
            public void onFailure(Call<HttpResult<FindDoctorCfgBean>> call, Throwable t) {
                // Network errors and response conversion failures both arrive here; the
                // throwable's message is appended to the error prefix.
                if (mExpertDiseaseLoginInterface != null) {
                    mExpertDiseaseLoginInterface.LoginInterface("0", "错误：" + t.getMessage());
                }
            }
        });

    }



    /**
     * code is "1" on success, with msg also "1"; on failure code is "0" and msg carries the error
     * text.
     */
    public interface ExpertDiseaseLoginInterface {
        void LoginInterface(String code, String msg);
    }

    /**
     * zhuanjiatype is set before navigating so the page opened next can tell which entry point was
     * used. The archive id cached by an earlier lookup for the same ID card is reused; otherwise it
     * is looked up by ID card first.
     */
    public void chronicManagePlanWithPatientIdCard(Context mContext, String patientIdCard) {
        zhuanjiatype = 1;
        // TextUtils.equals treats two nulls as equal. Example: if an id is cached for card A and
        // the call brings card B, the comparison fails and a new lookup runs.
        if (StringUtils.isEmpty(this.patientthirdArchiveId) || !TextUtils.equals(patientIdCard, this.patientthirdIdCard)) {
            patientHasinfotopage(mContext, patientIdCard, "/doctor/manage-plan?type=review&archiveId=");
        } else {
            // Same path as the lookup branch, opened at once without a request.
            UrlH5Config.toBrowserExpertWebViewActivity((Activity) mContext, "/doctor/manage-plan?type=review&archiveId=");
        }
    }

    /**
     * Same cache rule as chronicManagePlanWithPatientIdCard, but it opens the follow-up list path.
     */
    public void chronicManageRecordWithPatientIdCard(Context mContext, String patientIdCard) {
        zhuanjiatype = 1;
        if (StringUtils.isEmpty(this.patientthirdArchiveId) || !TextUtils.equals(patientIdCard, this.patientthirdIdCard)) {
            patientHasinfotopage(mContext, patientIdCard, "/patient/followup-list?archiveId=");
        } else {
            UrlH5Config.toBrowserExpertWebViewActivity((Activity) mContext, "/patient/followup-list?archiveId=");
        }
    }

    /**
     * Uses the separate user-id cache and sends the cached archive id as patientId in the URL
     * built by UrlH5Config.getBrowserUrl; mContext must be an Activity because of the cast.
     */
    public void healthDataWithPatient(Context mContext, String userId) {
        zhuanjiatype = 2;
        if (StringUtils.isEmpty(this.patientsignArchiveId) || !TextUtils.equals(userId, this.patientsignUserId)) {
            patientHasSigninfotopage(mContext, userId);
        } else {
            Map<String,Object> paramMap = new HashMap<>();
            paramMap.put("patientId",patientsignArchiveId);
            WebViewActivity_Health_Expert.toActivity(mContext, UrlH5Config.getBrowserUrl((Activity) mContext, "/doctor/health-record?activeTab=Pressure",paramMap));
        }
    }

    /**
     * Reports "1" with the archive id, or "0" with an error text, and opens no page. The cache is
     * cleared first, so until the response arrives the chronicManage methods find no cached id and
     * start their own lookup.
     */
    public void patientHasinfo(String idcard,ExpertDiseasePatientInfonterface mExpertDiseasePatientInfonterface) {
        patientthirdArchiveId = "";
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(MyGsonConverterFactory.create(getInstance().gson))
                .baseUrl(getInstance().slowjavaurl)
                .client(getInstance().client)
                .build();
        Map<String, Object> paramMap1 = MapUtils.getNewParamMap(getInstance().token);
        FindAppPatientInfoBody bobyBean1 = new FindAppPatientInfoBody();
        bobyBean1.idCardNo = idcard;
        retrofit.create(ApiServer.class).findByIdCard(paramMap1, bobyBean1).enqueue(new Callback<HttpResult<FindAppPatientInfoBean>>() {
            @Override
            public void onResponse(Call<HttpResult<FindAppPatientInfoBean>> call, Response<HttpResult<FindAppPatientInfoBean>> response) {
                if (response != null && response.body() != null && response.body().getCode().equals("0")) {
                    FindAppPatientInfoBean mbean = response.body().getData();
                    // patientthirdIdCard is written only on success, so after a failure the empty
                    // archive id alone forces the next lookup.
                    patientthirdArchiveId = mbean.thirdArchiveId;
                    patientthirdIdCard = idcard;
                    if (mExpertDiseasePatientInfonterface != null) {
                        mExpertDiseasePatientInfonterface.PatientInfonterface("1",patientthirdArchiveId);
                    }
                } else {
                    if (mExpertDiseasePatientInfonterface != null) {
                        String message = response != null && response.body() != null ? response.body().getMessage() : null;
                        mExpertDiseasePatientInfonterface.PatientInfonterface("0","错误："+message);
                    }
                }
            }

            @Override
            public void onFailure(Call<HttpResult<FindAppPatientInfoBean>> call, Throwable t) {
                if (mExpertDiseasePatientInfonterface != null) {
                    mExpertDiseasePatientInfonterface.PatientInfonterface("0","错误："+t.getMessage());
                }
            }
        });
    }

    /**
     * Sends the same request as patientHasinfo, but success opens url instead of calling back. A
     * non-"0" code or a network error opens nothing and reports nothing, and mContext must be an
     * Activity for the cast.
     */
    private void patientHasinfotopage(Context mContext, String idcard, final String url) {
        patientthirdArchiveId = "";
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(MyGsonConverterFactory.create(getInstance().gson))
                .baseUrl(getInstance().slowjavaurl)
                .client(getInstance().client)
                .build();
        Map<String, Object> paramMap1 = MapUtils.getNewParamMap(getInstance().token);
        FindAppPatientInfoBody bobyBean1 = new FindAppPatientInfoBody();
        bobyBean1.idCardNo = idcard;
        retrofit.create(ApiServer.class).findByIdCard(paramMap1, bobyBean1).enqueue(new Callback<HttpResult<FindAppPatientInfoBean>>() {
            @Override
            public void onResponse(Call<HttpResult<FindAppPatientInfoBean>> call, Response<HttpResult<FindAppPatientInfoBean>> response) {
                if (response != null && response.body() != null && response.body().getCode().equals("0")) {
                    FindAppPatientInfoBean mbean = response.body().getData();
                    patientthirdArchiveId = mbean.thirdArchiveId;
                    patientthirdIdCard = idcard;
                    // Runs even when thirdArchiveId came back empty; the cache then stays empty,
                    // so the next call looks up again.
                    UrlH5Config.toBrowserExpertWebViewActivity((Activity) mContext, url);
                }
            }

            @Override
            public void onFailure(Call<HttpResult<FindAppPatientInfoBean>> call, Throwable t) {
            }
        });
    }

    /**
     * code "1" carries the archive id in msg, and "0" carries an error text.
     */
    public interface ExpertDiseasePatientInfonterface {
        void PatientInfonterface(String code, String msg);
    }

    /**
     * Looks up the patient by userId on doctorjavaurl and opens the health record page only on
     * success with a non-empty id; every other outcome ends silently.
     */
    private void patientHasSigninfotopage(Context mContext, String userId) {
        patientsignArchiveId = "";
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(MyGsonConverterFactory.create(getInstance().gson))
                .baseUrl(getInstance().doctorjavaurl)
                .client(getInstance().client)
                .build();
        Map<String, Object> paramMap1 = MapUtils.getNewParamMap(getInstance().token);
        GetPatientinfoBody bobyBean1 = new GetPatientinfoBody();
        bobyBean1.userId = userId;
        retrofit.create(ApiServer.class).internalGetPatientInfoByUserId(paramMap1, bobyBean1).enqueue(new Callback<HttpResult<GetPatientinfoBean>>() {
            @Override
            public void onResponse(Call<HttpResult<GetPatientinfoBean>> call, Response<HttpResult<GetPatientinfoBean>> response) {
                if (response != null && response.body() != null && response.body().getCode().equals("0")) {
                    GetPatientinfoBean mbean = response.body().getData();
                    patientsignArchiveId = mbean.id;
                    // The user id is cached even when the returned id is empty, but the empty
                    // archive id still forces a new lookup on the next healthDataWithPatient call.
                    patientsignUserId = userId;
                    if (StringUtils.isEmpty(patientsignArchiveId)) {
                        return;
                    }
                    Map<String,Object> paramMap = new HashMap<>();
                    paramMap.put("patientId",patientsignArchiveId);
                    WebViewActivity_Health_Expert.toActivity(mContext, UrlH5Config.getBrowserUrl((Activity) mContext, "/doctor/health-record?activeTab=Pressure",paramMap));
                }
            }

            @Override
            public void onFailure(Call<HttpResult<GetPatientinfoBean>> call, Throwable t) {
            }
        });
    }

    /**
     * Callback form of the user-id lookup. It sends "1" with the archive id, or "0" when the call
     * fails, the code is not "0", or the returned id is empty, the last case with a fixed
     * not-found text.
     */
    public void patientHasSigninfo(String userId,ExpertDiseasePatientSignInfonterface mExpertDiseasePatientSignInfonterface) {
        patientsignArchiveId = "";
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(MyGsonConverterFactory.create(getInstance().gson))
                .baseUrl(getInstance().doctorjavaurl)
                .client(getInstance().client)
                .build();
        Map<String, Object> paramMap1 = MapUtils.getNewParamMap(getInstance().token);
        GetPatientinfoBody bobyBean1 = new GetPatientinfoBody();
        bobyBean1.userId = userId;
        retrofit.create(ApiServer.class).internalGetPatientInfoByUserId(paramMap1, bobyBean1).enqueue(new Callback<HttpResult<GetPatientinfoBean>>() {
            @Override
            public void onResponse(Call<HttpResult<GetPatientinfoBean>> call, Response<HttpResult<GetPatientinfoBean>> response) {
                if (response != null && response.body() != null && response.body().getCode().equals("0")) {
                    GetPatientinfoBean mbean = response.body().getData();
                    patientsignArchiveId = mbean.id;
                    patientsignUserId = userId;
                    if (StringUtils.isEmpty(patientsignArchiveId)) {
                        if (mExpertDiseasePatientSignInfonterface != null) {
                            mExpertDiseasePatientSignInfonterface.PatientSignInfonterface("0", "未找到对应患者信息");
                        }
                    } else {
                        if (mExpertDiseasePatientSignInfonterface != null) {
                            mExpertDiseasePatientSignInfonterface.PatientSignInfonterface("1", patientsignArchiveId);
                        }
                    }
                } else {
                    if (mExpertDiseasePatientSignInfonterface != null) {
                        String message = response != null && response.body() != null ? response.body().getMessage() : null;
                        mExpertDiseasePatientSignInfonterface.PatientSignInfonterface("0", "错误：" + message);
                    }
                }
            }

            @Override
            public void onFailure(Call<HttpResult<GetPatientinfoBean>> call, Throwable t) {
                if (mExpertDiseasePatientSignInfonterface != null) {
                    mExpertDiseasePatientSignInfonterface.PatientSignInfonterface("0", "错误：" + t.getMessage());
                }
            }
        });
    }

    /**
     * Same convention: "1" with the archive id, "0" with a message.
     */
    public interface ExpertDiseasePatientSignInfonterface {
        void PatientSignInfonterface(String code, String msg);
    }

    public interface IdcardInterface {
        void IdcardInterface(String code, String msg);
    }

    public void setIdcardInterface(IdcardInterface mIdcardInterface){
        this.mIdcardInterface = mIdcardInterface;
    }
}
