/*
 * Turns H5 route constants into full page URLs and opens them, either in one of several WebView
 * activities or through a native callback. Callers pass a route constant and an optional parameter
 * map to toBrowser, toBrowserExpertWebViewActivity or toSlowJianceBrowser. Each of these calls
 * getBrowserUrl, which first maps the route to a numbered page index and then, per index, puts a
 * base URL in front of the path and appends query parameters taken from the map. The base URLs,
 * doctor id, token, Gson instance, HTTP client and native callback are all read from the
 * SlowSingleBean singleton at call time. toSlowJianceBrowser first fetches an access token over
 * Retrofit and opens its page only when the reply's code is "0".
 */
package com.example.mylibraryslow.browser;

import android.app.Activity;

import com.example.mylibraryslow.ExpertDiseaseSingleBean;
import com.example.mylibraryslow.SlowSingleBean;
import com.example.mylibraryslow.http.ApiServer;
import com.example.mylibraryslow.http.HttpResult;
import com.example.mylibraryslow.http.MapUtils;
import com.example.mylibraryslow.http.MyGsonConverterFactory;
import com.example.mylibraryslow.modlebean.GetAccessTkenBody;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Every member is static, so the class is used without instances and keeps no state of its own
 * beyond these route constants.
 */
public class UrlH5Config {
    /**
     * Maps to page index 33 in getBrowserUrl, whose URL is built from the map's id and type keys.
     */
    public static final String baseurl = "/jump-page";
    /**
     * Page index 6; the only parameter it carries is eduId, and only when the map holds that key.
     */
    public static final String xuanjiao = "/patient/health-edu-detail-xuanjiao";
    //随访任务提醒
    public static final String tixing = "/patient/health-message";
    /**
     * Has no case in getBrowserUrl, so passing it returns this relative path unchanged, with no
     * base URL in front.
     */
    public static final String healthedu = "/patient/health-edu";
    /**
     * Page index 26: with a map it sends archiveId taken from the id key, and with a null map it
     * sends mass=1 instead, so the URL has a query either way.
     */
    public static final String healthedudoctor = "/doctor/health-edu";
    /**
     * Page index 16, which writes eduId and type for any non-null map; a missing key is appended
     * as the text null by string concatenation.
     */
    public static final String healthedudetail = "/patient/health-edu-detail";
    //就诊记录
    public static final String information = "/doctor/visit-information-list";
    //手动填写健康档案
    public static final String jiandang = "/doctor/quick-create-case";
    //随访记录
    public static final String followuplist = "/patient/followup-list?archiveId=";
    /**
     * Ends in ?archiveId=, so case 54 appends the archiveId value directly after it and then an
     * optional &fromList.
     */
    public static final String manbingfenji="/doctor/pain-level?archiveId=";
    //随访计划表
    public static final String followupplan = "/patient/followup-plan";
    /**
     * Already holds a query (?type=detail), so case 22 joins its own parameters with & only.
     */
    public static final String followupplandetail = "/doctor/followup-plan?type=detail";
    //随访计划问询
    public static final String followupplaninquiry = "/patient/followup-plan-inquiry";
    //续约记录
    public static final String renewallist = "/patient/renewal-list";
    /**
     * Page index 12: archiveId is taken from the map's id key, followed by a fixed active=1 and an
     * authId with no value.
     */
    public static final String patienthealthrecord = "/patient/health-record";
    /**
     * Page index 9; its URL is built on the old health host base, so toBrowser passes the result
     * to the native callback rather than the WebView.
     */
    public static final String logging_data = "/health/logging-data";
    /**
     * Not the same text as logging_data and has no case in getBrowserUrl, so it is returned as
     * given.
     */
    public static final String loggingdata = "/logging-data/logging-data";
    /**
     * Page index 24; the archiveId parameter is taken from the map's id key.
     */
    public static final String manageplan = "/doctor/manage-plan";
    /**
     * Page index 19; the path already carries ?type=review, so archiveId (from the id key) and
     * activeTab follow with &.
     */
    public static final String manageplanmain = "/doctor/manage-plan?type=review";
    /**
     * Also page index 19: case 19 rebuilds from manageplanmain, so this constant's own &archiveId=
     * tail is not used and the value must arrive under the id key. Example: map {id=7,
     * activeTab=2} gives base + /doctor/manage-plan?type=review&archiveId=7&activeTab=2.
     */
    public static final String doctormanageplan = "/doctor/manage-plan?type=review&archiveId=";
    /**
     * Page index 21, which writes id, archiveId and diseasesCode for any non-null map, each as
     * null when absent.
     */
    public static final String hypertensionmanagement = "/patient/management";
    /**
     * Carries ?pageType=plan already, so case 25 adds only &archiveId, taken from the id key.
     */
    public static final String chronicdiseasesselect = "/doctor/chronic-diseases-select?pageType=plan";
    /**
     * Neither this nor doctorhealthrecord has a case in getBrowserUrl; both come back unchanged
     * because the switch matches whole strings, queries included.
     */
    public static final String healthrecord = "/doctor/health-record?rightShow=false";
    public static final String doctorhealthrecord = "/doctor/health-record?activeTab=Pressure";
    /**
     * Page index 18, built on the old health host like logging_data. healthrecord and
     * doctorhealthrecord share this path but add a query, so exact string matching keeps them from
     * reaching this case.
     */
    public static final String JKXQ = "/doctor/health-record";
    /**
     * Page index 27; archiveId is taken from the id key, with an optional fromList after it.
     */
    public static final String followupselect = "/doctor/followup-select-diseases";

    /**
     * Page index 28; thirdUid always opens the query, then doctorId, userIndexId and idCardNo
     * follow when present.
     */
    public static final String patienthomepage = "/patient/homepage";
    /**
     * Page index 29; userIndexId opens the query, and doctorId, patientName, idCardNo and
     * linkPhone follow with & when present.
     */
    public static final String patienthomepagewechat = "/patient/homepage-wechat";

    //待命值班
    public static final String scheduling = "/scheduling/last-scheduling";

    /**
     * Page index 31: dialogueId, friendId and friendName are inserted as their toString text
     * without percent-encoding.
     */
    public static final String advicechat = "/advice/chat";
    //新用户
    public static final String archiveget = "/patient/archive-get";

    /**
     * Has no case in getBrowserUrl and is returned unchanged.
     */
    public static final String healthassessindex="/assess/assess-index";

    /**
     * Page index 8; only idCardNo is sent.
     */
    public static final String healthreport = "/patient/health-report";
    /**
     * Page index 14, which always writes id and archiveId for a non-null map.
     */
    public static final String inclusionmanagement = "/doctor/inclusion-management";
    /**
     * Kept without a leading slash: case 15 inserts the slash itself, so adding one here would put
     * // into the URL.
     */
    public static final String addmanagequick = "doctor/add-manage-quick";
    /**
     * Page index 23: archiveId comes from the id key, and type=detail is always added.
     */
    public static final String chronicinquiry = "/doctor/followup-plan-inquiry-history";
    /**
     * Has no case in getBrowserUrl and is returned unchanged.
     */
    public static final String chronicinquirysend = "/doctor/chronic-send-questionnaire";
    /**
     * Ends in patientId=, and case 56 fills that slot with the map's archiveId value.
     */
    public static final String reciperecipedetail = "/recipe/recipe-detail?userType=2&patientId=";
    /**
     * basiccase, caseform and chronicdiseasebasiccase (indexes 47, 45 and 48) each add ?archiveId
     * only when the map has that key.
     */
    public static final String basiccase = "/doctor/basic-case";
    public static final String caseform = "/doctor/case-form";
    public static final String chronicdiseasebasiccase = "/doctor/chronic-disease-case";
    /**
     * Page index 49 ignores the map entirely and sends the singleton's doctorId.
     */
    public static final String executeservice = "/doctor/execute-service";
    /**
     * Page index 51; the URL is the base plus this path, whose ?type=2 is the only query, and the
     * map is ignored.
     */
    public static final String manbingxufang = "/patient/online-continuation?type=2";
    /**
     * Page index 52; no parameters are added and the map is ignored.
     */
    public static final String yuanneiguanli = "/doctor/mission-bed";
    /**
     * Ends in ?archiveId=, so case 53 appends the archiveId value with nothing in between.
     */
    public static final String yuanneixuanjiao = "/doctor/hospital-dducation?archiveId=";
    /**
     * Same layout as yuanneixuanjiao, used by case 55, with an optional &fromList after the value.
     */
    public static final String guanlifangan = "/doctor/add-manage-plan-index?archiveId=";
    /**
     * Page index 57; archiveId opens the query and type follows when present.
     */
    public static final String screenlist = "/doctor/screen-list";
    /**
     * Page index 58; archiveId is its only parameter.
     */
    public static final String peashome = "/doctor/peas-home";
    /**
     * questionnaire_copd, somnolence and screening_copd (indexes 2, 3, 4) use the same
     * questionnaire parameter layout as follow_up (index 5).
     */
    public static final String questionnaire_copd = "/doctor/baseline-questionnaire-copd";
    public static final String screening_copd = "/doctor/self-screening-copd";
    public static final String somnolence = "/doctor/somnolence-scale";
    /**
     * The accept and apply work station routes (35, 36) take applyId plus an optional type;
     * accept-history (34) takes applyId only.
     */
    public static final String acceptwork = "/remote-collaboration/accept-work-station";
    public static final String applywork = "/remote-collaboration/apply-work-station";
    /**
     * apply-collaboration, the four referral routes and the three coordination routes (indexes 37
     * to 44) share one layout: id and type when the map has an id, otherwise seven patient and
     * organisation fields.
     */
    public static final String applycollaboration = "/remote-collaboration/apply-collaboration";
    public static final String workdetial = "/remote-collaboration/accept-history";
    public static final String outpatientup = "/referral/out-patient-up-referral";
    public static final String outpatientdown = "/referral/out-patient-down-referral";
    public static final String hospitalizationup = "/referral/hospitalization-up-referral";
    public static final String hospitalizationdown = "/referral/hospitalization-down-referral";
    public static final String applyxindian = "/coordination/apply-ecg";
    public static final String applyjiancha = "/coordination/apply-examine";
    public static final String applyjianyan = "/coordination/apply-inspection";

    /**
     * 打开原生页面并等待结果 (快捷回复选中后以 333 带回文字)
     */
    public static void toactivity(Activity context, Class<?> cls) {
        // The launching activity receives request code 333 in its onActivityResult; the Intent
        // carries no extras, so the target gets only its class.
        context.startActivityForResult(new android.content.Intent(context, cls), 333);
    }

    /**
     * With a null map getBrowserUrl adds no caller parameters, though some routes still get fixed
     * ones, such as mass=1 for healthedudoctor or doctorId for executeservice.
     */
    public static void toBrowser(Activity context, String url){
        toBrowser(context,url, null);
    }
    // Pages on the old health host are handed to the native callback instead of the built-in WebView
    public static void toBrowser(Activity context, String url,Map<String, Object> map){
        // getBrowserUrl runs again for each use in this method and re-reads the singleton each
        // time. The prefix test sees the finished URL, so routes built on the old health base
        // (indexes 9, 10, 18) and any unmapped URL already on that host take this branch.
        if (getBrowserUrl(context,url,map).startsWith(SlowSingleBean.getInstance().getH5oldurl_health())) {
            // When no native callback is registered, an old-host URL opens nothing and the call
            // returns quietly.
            if (SlowSingleBean.getInstance().mcallBackNativeInterface!=null) {
                try {
                    // The callback receives the full URL string; any exception it throws is caught
                    // just below, so the caller never sees it.
                    SlowSingleBean.getInstance().mcallBackNativeInterface.callBackNativeInterface(getBrowserUrl(context,url,map));
                } catch (Exception e) {
                    // Only the stack trace is printed; the failure is not reported to the caller.
                    e.printStackTrace();
                }
            }
        }
        else {
            // Every URL not on the old health host, relative paths returned by unmapped routes
            // included, opens in the built-in WebViewActivity.
            WebViewActivity.toActivity(context, getBrowserUrl(context,url,map));
        }
    }

    public static void toBrowserExpertWebViewActivity(Activity context, String url){
        // A fresh map per call, so nothing carries over from earlier calls.
        Map<String, Object> map=new HashMap<>();
        // Only archiveId is supplied, so this suits routes that read that key (for example indexes
        // 2 to 5, 45 to 48, 53 to 58); routes that read id would get the text null.
        map.put("archiveId", ExpertDiseaseSingleBean.getInstance().patientthirdArchiveId);
        // Unlike toBrowser, this never checks for the old health host; every URL, including
        // old-host ones, opens in WebViewActivity_Health_Expert.
        WebViewActivity_Health_Expert.toActivity(context, getBrowserUrl(context,url,map));
    }

    public static void toSlowJianceBrowser(Activity context, String url, String patientIdCardNo){
        // A new Retrofit instance is built on every call, with the singleton's Gson converter, its
        // slow-java base URL and its shared OkHttp client.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(MyGsonConverterFactory.create(SlowSingleBean.getInstance().gson))
                .baseUrl(SlowSingleBean.getInstance().getSlowjavaurl())
                .client(SlowSingleBean.client)
                .build();
        // Retrofit creates an ApiServer proxy whose getAccessToken call carries the parameter map
        // and the JSON body built below.
        ApiServer apiService = retrofit.create(ApiServer.class);
        // The request body holds only the patient's ID card number, which the server uses to issue
        // the access token.
        GetAccessTkenBody getAccessTkenBody=new GetAccessTkenBody();
        getAccessTkenBody.patientIdCardNo=patientIdCardNo;
        // MapUtils builds the common request parameters around the current login token from the
        // singleton.
        Map<String, Object> map= MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());
        // enqueue runs the request off the calling thread, so this method returns before the token
        // arrives and the page opens later or not at all.
        Call<HttpResult<Object>> call = apiService.getAccessToken(map,getAccessTkenBody);
        // No callback executor is set on the builder, so on Android Retrofit delivers these
        // methods on the main thread, where starting an activity is allowed.
        call.enqueue(new Callback<HttpResult<Object>>() {
            @Override
            public void onResponse(Call<HttpResult<Object>> call, Response<HttpResult<Object>> response) {
                // A body can be null for non-2xx replies or an empty body; in that case nothing
                // opens.
                if (response != null && response.body() != null) {
                    // Only server code "0" opens the page; any other code is dropped without
                    // feedback.
                    if (response.body().getCode().equals("0")) {
                        // The data field is taken as the token and passed on as its toString text.
                        Object token = response.body().getData();
                        // getBrowserUrl gets a null map here, so the page gets only the fixed
                        // parameters of its route; the token travels as a header through
                        // toActivitywithheadertoken rather than in the URL.
                        WebViewActivity_Health_Jiance.toActivitywithheadertoken(context, UrlH5Config.getBrowserUrl(context,url, null),token.toString());
                    }
                }
            }
            // Network and conversion failures are ignored, so the user sees no page and no error.
            @Override
            public void onFailure(Call<HttpResult<Object>> call, Throwable t) {
            }
        });
    }

    /**
     * Two passes: the first switch turns the route string into a page index, the second builds
     * base + path + query for that index. Map values are inserted as their toString text without
     * percent-encoding, and a key read without a containsKey check is written as the text null
     * when absent.
     */
    public static String getBrowserUrl(Activity context, String url, Map<String, Object> map){
        // Stays empty if something throws before the first assignment; a null url does so, since a
        // switch on a null String throws NullPointerException, which the catch below swallows, so
        // the method then returns "".
        String stringurl="";
        try {
            // Route -> page index; unknown routes are returned unchanged
            int nowstate=-1;
            // A String switch compares with equals, so only the exact constant text matches; case
            // labels must be distinct compile-time constants, so two constants with identical text
            // cannot both appear here.
            switch (url){
                case manageplan:
                    nowstate=24;
                    break;
                // manageplanmain and doctormanageplan both map to 19, so both are built from
                // manageplanmain's path.
                case manageplanmain:
                    nowstate=19;
                    break;
                case jiandang:
                    nowstate=1;
                    break;
                case chronicdiseasesselect:
                    nowstate=25;
                    break;
                case followupplan:
                    nowstate=20;
                    break;
                case tixing:
                    nowstate=7;
                    break;
                case doctormanageplan:
                    nowstate=19;
                    break;
                case xuanjiao:
                    nowstate=6;
                    break;
                case hypertensionmanagement:
                    nowstate=21;
                    break;
                case followupplaninquiry:
                    nowstate=17;
                    break;
                case logging_data:
                    nowstate=9;
                    break;
                case followupplandetail:
                    nowstate=22;
                    break;
                case JKXQ:
                    nowstate=18;
                    break;
                case healthreport:
                    nowstate=8;
                    break;
                case information:
                    nowstate=11;
                    break;
                case inclusionmanagement:
                    nowstate=14;
                    break;
                case recipedetail:
                    nowstate=13;
                    break;
                case reciperecipedetail:
                    nowstate=56;
                    break;
                case basiccase:
                    nowstate=47;
                    break;
                case specialcase:
                    nowstate=46;
                    break;
                case manbingxufang:
                    nowstate=51;
                    break;
                case advicechat:
                    nowstate=31;
                    break;
                case baseurl:
                    nowstate=33;
                    break;
                case healthedudoctor:
                    nowstate=26;
                    break;
                case yuanneixuanjiao:
                    nowstate=53;
                    break;
                case medicationguidance:
                    nowstate=50;
                    break;
                case healthedudetail:
                    nowstate=16;
                    break;
                case manbingfenji:
                    nowstate=54;
                    break;
                case applyjiancha:
                    nowstate=43;
                    break;
                case applyxindian:
                    nowstate=42;
                    break;
                case applyjianyan:
                    nowstate=44;
                    break;
                case SBBD:
                    nowstate=10;
                    break;
                case caseform:
                    nowstate=45;
                    break;
                case followupselect:
                    nowstate=27;
                    break;
                case questionnaire_copd:
                    nowstate=2;
                    break;
                case follow_up:
                    nowstate=5;
                    break;
                case patienthealthrecord:
                    nowstate=12;
                    break;
                case screening_copd:
                    nowstate=4;
                    break;
                case applycollaboration:
                    nowstate=37;
                    break;
                case hospitalizationdown:
                    nowstate=41;
                    break;
                case archiveget:
                    nowstate=30;
                    break;
                case scheduling:
                    nowstate=32;
                    break;
                case peashome:
                    nowstate=58;
                    break;
                case yuanneiguanli:
                    nowstate=52;
                    break;
                case addmanagequick:
                    nowstate=15;
                    break;
                case executeservice:
                    nowstate=49;
                    break;
                case outpatientdown:
                    nowstate=39;
                    break;
                case somnolence:
                    nowstate=3;
                    break;
                case acceptwork:
                    nowstate=35;
                    break;
                case guanlifangan:
                    nowstate=55;
                    break;
                case screenlist:
                    nowstate=57;
                    break;
                case hospitalizationup:
                    nowstate=40;
                    break;
                case outpatientup:
                    nowstate=38;
                    break;
                case applywork:
                    nowstate=36;
                    break;
                case workdetial:
                    nowstate=34;
                    break;
                case patienthomepage:
                    nowstate=28;
                    break;
                case patienthomepagewechat:
                    nowstate=29;
                    break;
                case chronicinquiry:
                    nowstate=23;
                    break;
                case chronicdiseasebasiccase:
                    nowstate=48;
                    break;
                default:
                    break;
            }
            // Each index below picks its base URL: most use getH5url, while indexes 9, 10 and 18
            // use getH5oldurl_health, which is what sends them down toBrowser's callback branch.
            switch (nowstate){
                // Routes with no case above come back exactly as given, so callers may pass a full
                // URL or a path that needs no rewriting.
                case -1:
                    stringurl=url;
                    break;
                case 0:
                case 1:
                    // Registration page; parameters are added only when the map holds the matching
                    // keys.
                    stringurl=SlowSingleBean.getInstance().getH5url()+ UrlH5Config.jiandang;
                    // linkPhone opens the query with ?, and authId, idCardNo and type follow with
                    // & in that fixed order.
                    if(map!=null) {
                        if(map.containsKey("linkPhone")) {
                            stringurl = stringurl+"?linkPhone="+map.get("linkPhone");
                        }
                        if(map.containsKey("authId")) {
                            stringurl = stringurl+"&authId="+map.get("authId");
                        }
                        if(map.containsKey("idCardNo")) {
                            stringurl = stringurl+"&idCardNo="+map.get("idCardNo");
                        }
                        if(map.containsKey("type")) {
                            stringurl = stringurl+"&type="+map.get("type");
                        }
                    }
                    break;
                // Cases 2 to 5 share one parameter layout. "detail" opens the query with "?", and
                // later keys use "&"; without "detail", the first "&" becomes "?".
                case 2:
                    // Example: map {id=5} appends &id=5 and &executorRoleType=1; with no ?
                    // anywhere in the string, the first & becomes ?, giving base +
                    // /doctor/baseline-questionnaire-copd?id=5&executorRoleType=1.
                    stringurl=SlowSingleBean.getInstance().getH5url()+ UrlH5Config.questionnaire_copd;
                    if(map!=null) {
                        if(map.containsKey("detail")) {
                            stringurl = stringurl+"?detail="+map.get("detail");
                        }
                        if(map.containsKey("status")) {
                            stringurl = stringurl+"&status="+map.get("status");
                        }
                        if(map.containsKey("id")) {
                            stringurl = stringurl+"&id="+map.get("id");
                        }
                        if(map.containsKey("executorContentId")) {
                            stringurl = stringurl+"&executorContentId="+map.get("executorContentId");
                        }
                        if(map.containsKey("customQuestionnaireInfoId")) {
                            stringurl = stringurl+"&customQuestionnaireInfoId="+map.get("customQuestionnaireInfoId");
                        }
                        if(map.containsKey("archiveId")) {
                            stringurl = stringurl+"&archiveId="+map.get("archiveId");
                        }
                        if(map.containsKey("textTitle")) {
                            stringurl = stringurl+"&textTitle="+map.get("textTitle");
                        }
                        if(map.containsKey("planStatus")) {
                            stringurl = stringurl+"&planStatus="+map.get("planStatus");
                        }
                        if(map.containsKey("questionnaireId")) {
                            stringurl = stringurl+"&questionnaireId="+map.get("questionnaireId");
                        }
                        if(map.containsKey("customerType")) {
                            stringurl = stringurl+"&customerType="+map.get("customerType");
                        }
                        if(map.containsKey("questionnaireCode")) {
                            stringurl = stringurl+"&questionnaireCode="+map.get("questionnaireCode");
                        }
                        if(map.containsKey("questionnaireType")) {
                            stringurl = stringurl+"&questionnaireType="+map.get("questionnaireType");
                        }
                        // Added for every non-null map, so there is always an & for replaceFirst
                        // to turn into ?: an empty map gives ?executorRoleType=1, while a null map
                        // leaves the bare path without this parameter.
                        stringurl = stringurl+"&executorRoleType="+"1";
                        // contains looks at the whole string, base URL included, and replaceFirst
                        // treats & as a regex, which matches it literally.
                        if(!stringurl.contains("?")) { stringurl = stringurl.replaceFirst("&", "?"); }

                    }
                    break;
                case 3:
                    // Same parameter layout and ? fix-up as case 2, only the path differs.
                    stringurl=SlowSingleBean.getInstance().getH5url()+ UrlH5Config.somnolence;
                    if(map!=null) {
                        if(map.containsKey("detail")) {
                            stringurl = stringurl+"?detail="+map.get("detail");
                        }
                        if(map.containsKey("status")) {
                            stringurl = stringurl+"&status="+map.get("status");
                        }
                        if(map.containsKey("id")) {
                            stringurl = stringurl+"&id="+map.get("id");
                        }
                        if(map.containsKey("executorContentId")) {
                            stringurl = stringurl+"&executorContentId="+map.get("executorContentId");
                        }
                        if(map.containsKey("customQuestionnaireInfoId")) {
                            stringurl = stringurl+"&customQuestionnaireInfoId="+map.get("customQuestionnaireInfoId");
                        }
                        if(map.containsKey("archiveId")) {
                            stringurl = stringurl+"&archiveId="+map.get("archiveId");
                        }
                        if(map.containsKey("textTitle")) {
                            stringurl = stringurl+"&textTitle="+map.get("textTitle");
                        }
                        if(map.containsKey("planStatus")) {
                            stringurl = stringurl+"&planStatus="+map.get("planStatus");
                        }
                        if(map.containsKey("questionnaireId")) {
                            stringurl = stringurl+"&questionnaireId="+map.get("questionnaireId");
                        }
                        if(map.containsKey("customerType")) {
                            stringurl = stringurl+"&customerType="+map.get("customerType");
                        }
                        if(map.containsKey("questionnaireCode")) {
                            stringurl = stringurl+"&questionnaireCode="+map.get("questionnaireCode");
                        }
                        if(map.containsKey("questionnaireType")) {
                            stringurl = stringurl+"&questionnaireType="+map.get("questionnaireType");
                        }
                        stringurl = stringurl+"&executorRoleType="+"1";
                        if(!stringurl.contains("?")) { stringurl = stringurl.replaceFirst("&", "?"); }

                    }
                    break;
                case 4:
                    // Same parameter layout and ? fix-up as case 2, with the self-screening path.
                    stringurl=SlowSingleBean.getInstance().getH5url()+ UrlH5Config.screening_copd;
                    if(map!=null) {
                        if(map.containsKey("detail")) {
                            stringurl = stringurl+"?detail="+map.get("detail");
                        }
                        if(map.containsKey("status")) {
                            stringurl = stringurl+"&status="+map.get("status");
                        }
                        if(map.containsKey("id")) {
                            stringurl = stringurl+"&id="+map.get("id");
                        }
                        if(map.containsKey("executorContentId")) {
                            stringurl = stringurl+"&executorContentId="+map.get("executorContentId");
                        }
                        if(map.containsKey("customQuestionnaireInfoId")) {
                            stringurl = stringurl+"&customQuestionnaireInfoId="+map.get("customQuestionnaireInfoId");
                        }
                        if(map.containsKey("archiveId")) {
                            stringurl = stringurl+"&archiveId="+map.get("archiveId");
                        }
                        if(map.containsKey("textTitle")) {
                            stringurl = stringurl+"&textTitle="+map.get("textTitle");
                        }
                        if(map.containsKey("planStatus")) {
                            stringurl = stringurl+"&planStatus="+map.get("planStatus");
                        }
                        if(map.containsKey("questionnaireId")) {
                            stringurl = stringurl+"&questionnaireId="+map.get("questionnaireId");
                        }
                        if(map.containsKey("customerType")) {
                            stringurl = stringurl+"&customerType="+map.get("customerType");
                        }
                        if(map.containsKey("questionnaireCode")) {
                            stringurl = stringurl+"&questionnaireCode="+map.get("questionnaireCode");
                        }
                        if(map.containsKey("questionnaireType")) {
                            stringurl = stringurl+"&questionnaireType="+map.get("questionnaireType");
                        }
                        stringurl = stringurl+"&executorRoleType="+"1";
                        if(!stringurl.contains("?")) { stringurl = stringurl.replaceFirst("&", "?"); }

                    }
                    break;
                case 5:
                    // Same parameter layout and ? fix-up as case 2; follow_up is declared at the
                    // end of the class.
                    stringurl=SlowSingleBean.getInstance().getH5url()+ UrlH5Config.follow_up;
                    if(map!=null) {
                        if(map.containsKey("detail")) {
                            stringurl = stringurl+"?detail="+map.get("detail");
                        }
                        if(map.containsKey("status")) {
                            stringurl = stringurl+"&status="+map.get("status");
                        }
                        if(map.containsKey("id")) {
                            stringurl = stringurl+"&id="+map.get("id");
                        }
                        if(map.containsKey("executorContentId")) {
                            stringurl = stringurl+"&executorContentId="+map.get("executorContentId");
                        }
                        if(map.containsKey("customQuestionnaireInfoId")) {
                            stringurl = stringurl+"&customQuestionnaireInfoId="+map.get("customQuestionnaireInfoId");
                        }
                        if(map.containsKey("archiveId")) {
                            stringurl = stringurl+"&archiveId="+map.get("archiveId");
                        }
                        if(map.containsKey("textTitle")) {
                            stringurl = stringurl+"&textTitle="+map.get("textTitle");
                        }
                        if(map.containsKey("planStatus")) {
                            stringurl = stringurl+"&planStatus="+map.get("planStatus");
                        }
                        if(map.containsKey("questionnaireId")) {
                            stringurl = stringurl+"&questionnaireId="+map.get("questionnaireId");
                        }
                        if(map.containsKey("customerType")) {
                            stringurl = stringurl+"&customerType="+map.get("customerType");
                        }
                        if(map.containsKey("questionnaireCode")) {
                            stringurl = stringurl+"&questionnaireCode="+map.get("questionnaireCode");
                        }
                        if(map.containsKey("questionnaireType")) {
                            stringurl = stringurl+"&questionnaireType="+map.get("questionnaireType");
                        }
                        stringurl = stringurl+"&executorRoleType="+"1";
                        if(!stringurl.contains("?")) { stringurl = stringurl.replaceFirst("&", "?"); }

                    }
                    break;
                case 6:
                    // eduId opens the query when present; otherwise the bare path is returned.
                    stringurl=SlowSingleBean.getInstance().getH5url()+ UrlH5Config.xuanjiao;
                    if(map!=null) {
                        if(map.containsKey("eduId")) {
                            stringurl = stringurl+"?eduId="+map.get("eduId");
                        }
                    }
                    break;
                case 7:
                    // executorContentId opens the query and patientManagePlanContentDetailId
                    // follows with &.
                    stringurl=SlowSingleBean.getInstance().getH5url()+ UrlH5Config.tixing;
                    if(map!=null) {
                        if(map.containsKey("executorContentId")) {
                            stringurl = stringurl+"?executorContentId="+map.get("executorContentId");
                        }
                        if(map.containsKey("patientManagePlanContentDetailId")) {
                            stringurl = stringurl+"&patientManagePlanContentDetailId="+map.get("patientManagePlanContentDetailId");
                        }
                    }
                    break;
                case 8:
                    // Only idCardNo is read from the map.
                    stringurl=SlowSingleBean.getInstance().getH5url()+ UrlH5Config.healthreport;
                    if(map!=null) {
                        if(map.containsKey("idCardNo")) {
                            stringurl = stringurl+"?idCardNo="+map.get("idCardNo");
                        }
                    }
                    break;
                case 9:
                    // Old health host base: the resulting URL begins with getH5oldurl_health, so
                    // toBrowser hands it to the native callback.
                    stringurl=SlowSingleBean.getInstance().getH5oldurl_health()+  UrlH5Config.logging_data;
                    // residentId opens the query; userIndexId and idCardNo follow with & when
                    // present.
                    if(map!=null) {
                        if(map.containsKey("residentId")) {
                            stringurl = stringurl+"?residentId="+map.get("residentId");
                        }
                        if(map.containsKey("userIndexId")) {
                            stringurl = stringurl+"&userIndexId="+map.get("userIndexId");
                        }
                        if(map.containsKey("idCardNo")) {
                            stringurl = stringurl+"&idCardNo="+map.get("idCardNo");
                        }
                    }
                    break;
                case 10:
                    // Same host and parameter layout as case 9, with the equipment-binding path
                    // from SBBD.
                    stringurl=SlowSingleBean.getInstance().getH5oldurl_health()+  UrlH5Config.SBBD;
                    if(map!=null) {
                        if(map.containsKey("residentId")) {
                            stringurl = stringurl+"?residentId="+map.get("residentId");
                        }
                        if(map.containsKey("userIndexId")) {
                            stringurl = stringurl+"&userIndexId="+map.get("userIndexId");
                        }
                        if(map.containsKey("idCardNo")) {
                            stringurl = stringurl+"&idCardNo="+map.get("idCardNo");
                        }
                    }
                    break;
                case 11:
                    // The page's archiveId parameter is filled from the map's id key, not from an
                    // archiveId key.
                    stringurl=SlowSingleBean.getInstance().getH5url()+ UrlH5Config.information;
                    if(map!=null) {
                        stringurl = stringurl+"?archiveId="+map.get("id");
                    }
                    break;
                case 12:
                    // archiveId is again taken from the id key; active and authId are fixed values
                    // written for any non-null map.
                    stringurl=SlowSingleBean.getInstance().getH5url()+ UrlH5Config.patienthealthrecord;
                    if(map!=null) {
                        stringurl = stringurl+"?archiveId="+map.get("id");
                        stringurl = stringurl+"&active="+"1";
                        stringurl = stringurl+"&authId="+"";

                    }
                    break;
                case 13:
                    // recipeNo and userType are written for any non-null map, each as null when
                    // the key is missing.
                    stringurl=SlowSingleBean.getInstance().getH5url()+ UrlH5Config.recipedetail;
                    if(map!=null) {
                        stringurl = stringurl+"?recipeNo="+map.get("recipeNo");
                        stringurl = stringurl+"&userType="+map.get("userType");
                    }
                    break;
                case 14:
                    // Both id and archiveId are always written when a map is given.
                    stringurl=SlowSingleBean.getInstance().getH5url()+ UrlH5Config.inclusionmanagement;
                    if(map!=null) {
                        stringurl = stringurl+"?id="+map.get("id");
                        stringurl = stringurl+"&archiveId="+map.get("archiveId");
                    }
                    break;
                case 15:
                    // addmanagequick has no leading slash (callers pass it so), so one is put
                    // between it and the h5 base URL.
                    stringurl=SlowSingleBean.getInstance().getH5url()+ "/"+ UrlH5Config.addmanagequick;
                    // archiveId always opens the query; planId, paadmEncounterTypeCode and id
                    // follow only when present.
                    if(map!=null) {
                        stringurl = stringurl+"?archiveId="+map.get("archiveId");
                        if(map.containsKey("planId")) {
                            stringurl = stringurl+"&planId="+map.get("planId");
                        }
                        if(map.containsKey("paadmEncounterTypeCode")) {
                            stringurl = stringurl+"&paadmEncounterTypeCode="+map.get("paadmEncounterTypeCode");
                        }
                        if(map.containsKey("id")) {
                            stringurl = stringurl+"&id="+map.get("id");
                        }
                    }
                    break;
                case 16:
                    // eduId and type are both written for any non-null map.
                    stringurl=SlowSingleBean.getInstance().getH5url()+ UrlH5Config.healthedudetail;
                    if(map!=null) {
                        stringurl = stringurl+"?eduId="+map.get("eduId");
                        stringurl = stringurl+"&type="+map.get("type");
                    }
                    break;
                case 17:
                    // archiveId and healthQuestionnaireId come from the map; type=detail is always
                    // added.
                    stringurl=SlowSingleBean.getInstance().getH5url()+ UrlH5Config.followupplaninquiry;
                    if(map!=null) {
                        stringurl = stringurl+"?archiveId="+map.get("archiveId");
                        stringurl = stringurl+"&healthQuestionnaireId="+map.get("healthQuestionnaireId");
                        stringurl = stringurl+"&type="+"detail";
                    }
                    break;
                case 18:
                    // Old health host again, so toBrowser routes this to the native callback.
                    stringurl=SlowSingleBean.getInstance().getH5oldurl_health()+  UrlH5Config.JKXQ;
                    if(map!=null) {
                        if(map.containsKey("residentId")) {
                            stringurl = stringurl+"?residentId="+map.get("residentId");
                        }
                        if(map.containsKey("userIndexId")) {
                            stringurl = stringurl+"&userIndexId="+map.get("userIndexId");
                        }
                        if(map.containsKey("idCardNo")) {
                            stringurl = stringurl+"&idCardNo="+map.get("idCardNo");
                        }
                        // Always added, so the replaceFirst below always has an &: map
                        // {idCardNo=X} gives &idCardNo=X&isChronic=1, which becomes
                        // ?idCardNo=X&isChronic=1.
                        stringurl = stringurl+"&isChronic="+"1";
                        if(!stringurl.contains("?")) { stringurl = stringurl.replaceFirst("&", "?"); }
                    }
                    break;
                case 19:
                    // manageplanmain already ends in ?type=review, so both parameters are joined
                    // with &.
                    stringurl=SlowSingleBean.getInstance().getH5url()+ UrlH5Config.manageplanmain;
                    if(map!=null) {
                        stringurl = stringurl+"&archiveId="+map.get("id");
                        stringurl = stringurl+"&activeTab="+map.get("activeTab");
                    }
                    break;
                case 20:
                    // archiveId is taken from the map's id key.
                    stringurl=SlowSingleBean.getInstance().getH5url()+ UrlH5Config.followupplan;
                    if(map!=null) {
                        stringurl = stringurl+"?archiveId="+map.get("id");
                    }
                    break;
                case 21:
                    // All three keys are written unconditionally for a non-null map.
                    stringurl=SlowSingleBean.getInstance().getH5url()+ UrlH5Config.hypertensionmanagement;
                    if(map!=null) {
                        stringurl = stringurl+"?id="+map.get("id");
                        stringurl = stringurl+"&archiveId="+map.get("archiveId");
                        stringurl = stringurl+"&diseasesCode="+map.get("diseasesCode");
                    }
                    break;
                case 22:
                    // followupplandetail already carries ?type=detail, so these follow with &.
                    stringurl=SlowSingleBean.getInstance().getH5url()+ UrlH5Config.followupplandetail;
                    if(map!=null) {
                        stringurl = stringurl+"&archiveId="+map.get("id");
                        stringurl = stringurl+"&diseasesCode="+map.get("diseasesCode");
                    }
                    break;
                case 23:
                    // archiveId from the id key, then a fixed type=detail.
                    stringurl=SlowSingleBean.getInstance().getH5url()+ UrlH5Config.chronicinquiry;
                    if(map!=null) {
                        stringurl = stringurl+"?archiveId="+map.get("id");
                        stringurl = stringurl+"&type="+"detail";
                    }
                    break;
                case 24:
                    // archiveId from the id key.
                    stringurl=SlowSingleBean.getInstance().getH5url()+ UrlH5Config.manageplan;
                    if(map!=null) {
                        stringurl = stringurl+"?archiveId="+map.get("id");
                    }
                    break;
                case 25:
                    // The path already has ?pageType=plan, so archiveId (from id) is joined with
                    // &.
                    stringurl=SlowSingleBean.getInstance().getH5url()+ UrlH5Config.chronicdiseasesselect;
                    if(map!=null) {
                        stringurl = stringurl+"&archiveId="+map.get("id");
                    }
                    break;
                case 26:
                    // The only index whose null-map case still adds a parameter taken from neither
                    // map nor singleton: mass=1.
                    stringurl=SlowSingleBean.getInstance().getH5url()+ UrlH5Config.healthedudoctor;
                    if(map!=null) {
                        stringurl = stringurl+"?archiveId="+map.get("id");
                    }else {
                        stringurl = stringurl+"?mass="+"1";
                    }
                    break;
                case 27:
                    // archiveId from id always; fromList only when present.
                    stringurl=SlowSingleBean.getInstance().getH5url()+ UrlH5Config.followupselect;
                    if(map!=null) {
                        stringurl = stringurl+"?archiveId="+map.get("id");
                        if(map.containsKey("fromList")) {
                            stringurl = stringurl+"&fromList="+map.get("fromList");
                        }
                    }
                    break;
                case 28:
                    // thirdUid is always written first for a non-null map, so it opens the query
                    // even when missing (as null).
                    stringurl=SlowSingleBean.getInstance().getH5url()+UrlH5Config.patienthomepage;
                    if(map!=null) {
                        stringurl = stringurl+"?thirdUid="+map.get("thirdUid");
                        if(map.containsKey("doctorId")) {
                            stringurl = stringurl+"&doctorId="+map.get("doctorId");
                        }
                        if(map.containsKey("userIndexId")) {
                            stringurl = stringurl+"&userIndexId="+map.get("userIndexId");
                        }
                        if(map.containsKey("idCardNo")) {
                            stringurl = stringurl+"&idCardNo="+map.get("idCardNo");
                        }
                    }
                    break;
                case 29:
                    // Unlike case 28, the opening ? depends on userIndexId being present.
                    stringurl=SlowSingleBean.getInstance().getH5url()+UrlH5Config.patienthomepagewechat;
                    if(map!=null) {
                        if(map.containsKey("userIndexId")) {
                            stringurl = stringurl+"?userIndexId="+map.get("userIndexId");
                        }
                        if(map.containsKey("doctorId")) {
                            stringurl = stringurl+"&doctorId="+map.get("doctorId");
                        }
                        if(map.containsKey("patientName")) {
                            stringurl = stringurl+"&patientName="+map.get("patientName");
                        }
                        if(map.containsKey("idCardNo")) {
                            stringurl = stringurl+"&idCardNo="+map.get("idCardNo");
                        }
                        if(map.containsKey("linkPhone")) {
                            stringurl = stringurl+"&linkPhone="+map.get("linkPhone");
                        }
                    }
                    break;
                case 30:
                    // linkPhone is always written first; the other five keys follow only when
                    // present.
                    stringurl=SlowSingleBean.getInstance().getH5url()+ UrlH5Config.archiveget;
                    if(map!=null) {
                        stringurl = stringurl+"?linkPhone="+map.get("linkPhone");
                        if(map.containsKey("doctorId")) {
                            stringurl = stringurl+"&doctorId="+map.get("doctorId");
                        }
                        if(map.containsKey("userIndexId")) {
                            stringurl = stringurl+"&userIndexId="+map.get("userIndexId");
                        }
                        if(map.containsKey("doctorPlatformCode")) {
                            stringurl = stringurl+"&doctorPlatformCode="+map.get("doctorPlatformCode");
                        }
                        if(map.containsKey("patientName")) {
                            stringurl = stringurl+"&patientName="+map.get("patientName");
                        }
                        if(map.containsKey("idCardNo")) {
                            stringurl = stringurl+"&idCardNo="+map.get("idCardNo");
                        }
                    }
                    break;
                case 31:
                    // All three chat keys are written for any non-null map.
                    stringurl=SlowSingleBean.getInstance().getH5url()+ UrlH5Config.advicechat;
                    if(map!=null) {
                        stringurl = stringurl+"?dialogueId="+map.get("dialogueId");
                        stringurl = stringurl+"&friendId="+map.get("friendId");
                        stringurl = stringurl+"&friendName="+map.get("friendName");
                    }
                    break;
                case 32:
                    // No parameters at all; the map is ignored.
                    stringurl=SlowSingleBean.getInstance().getH5url()+ UrlH5Config.scheduling;
                    break;
                case 33:
                    // Jump page: id and type are always written for a non-null map.
                    stringurl=SlowSingleBean.getInstance().getH5url()+ UrlH5Config.baseurl;
                    if(map!=null) {
                        stringurl = stringurl+"?id="+map.get("id");
                        stringurl = stringurl+"&type="+map.get("type");
                    }
                    break;
                case 34:
                    // Only applyId is sent.
                    stringurl=SlowSingleBean.getInstance().getH5url()+ UrlH5Config.workdetial;
                    if(map!=null) {
                        stringurl = stringurl+"?applyId="+map.get("applyId");
                    }
                    break;
                case 35:
                    // applyId always, type only when present; case 36 below uses the same layout.
                    stringurl=SlowSingleBean.getInstance().getH5url()+ UrlH5Config.acceptwork;
                    if(map!=null) {
                        stringurl = stringurl+"?applyId="+map.get("applyId");
                        if(map.containsKey("type")) {
                            stringurl = stringurl+"&type="+map.get("type");
                        }
                    }
                    break;
                case 36:
                    stringurl=SlowSingleBean.getInstance().getH5url()+ UrlH5Config.applywork;
                    if(map!=null) {
                        stringurl = stringurl+"?applyId="+map.get("applyId");
                        if(map.containsKey("type")) {
                            stringurl = stringurl+"&type="+map.get("type");
                        }
                    }
                    break;
                case 37:
                    // An id in the map selects the short form with id and type; without it, seven
                    // patient and organisation fields are written, each as null when missing.
                    // Cases 38 to 44 repeat this with their own paths.
                    stringurl=SlowSingleBean.getInstance().getH5url()+ UrlH5Config.applycollaboration;
                    if(map!=null) {
                        if(map.containsKey("id")) {
                            stringurl = stringurl+"?id="+map.get("id");
                            stringurl = stringurl+"&type="+map.get("type");
                        }else {
                            stringurl = stringurl+"?patientName="+map.get("patientName");
                            stringurl = stringurl+"&patientGender="+map.get("patientGender");
                            stringurl = stringurl+"&patientAge="+map.get("patientAge");
                            stringurl = stringurl+"&patientMobile="+map.get("patientMobile");
                            stringurl = stringurl+"&patientIdCardNo="+map.get("patientIdCardNo");
                            stringurl = stringurl+"&orgCode="+map.get("orgCode");
                            stringurl = stringurl+"&orgName="+map.get("orgName");
                        }
                    }
                    break;
                case 38:
                    stringurl=SlowSingleBean.getInstance().getH5url()+ UrlH5Config.outpatientup;
                    if(map!=null) {
                        if(map.containsKey("id")) {
                            stringurl = stringurl+"?id="+map.get("id");
                            stringurl = stringurl+"&type="+map.get("type");
                        }else {
                            stringurl = stringurl+"?patientName="+map.get("patientName");
                            stringurl = stringurl+"&patientGender="+map.get("patientGender");
                            stringurl = stringurl+"&patientAge="+map.get("patientAge");
                            stringurl = stringurl+"&patientMobile="+map.get("patientMobile");
                            stringurl = stringurl+"&patientIdCardNo="+map.get("patientIdCardNo");
                            stringurl = stringurl+"&orgCode="+map.get("orgCode");
                            stringurl = stringurl+"&orgName="+map.get("orgName");
                        }
                    }
                    break;
                case 39:
                    stringurl=SlowSingleBean.getInstance().getH5url()+ UrlH5Config.outpatientdown;
                    if(map!=null) {
                        if(map.containsKey("id")) {
                            stringurl = stringurl+"?id="+map.get("id");
                            stringurl = stringurl+"&type="+map.get("type");
                        }else {
                            stringurl = stringurl+"?patientName="+map.get("patientName");
                            stringurl = stringurl+"&patientGender="+map.get("patientGender");
                            stringurl = stringurl+"&patientAge="+map.get("patientAge");
                            stringurl = stringurl+"&patientMobile="+map.get("patientMobile");
                            stringurl = stringurl+"&patientIdCardNo="+map.get("patientIdCardNo");
                            stringurl = stringurl+"&orgCode="+map.get("orgCode");
                            stringurl = stringurl+"&orgName="+map.get("orgName");
                        }
                    }
                    break;
                case 40:
                    stringurl=SlowSingleBean.getInstance().getH5url()+ UrlH5Config.hospitalizationup;
                    if(map!=null) {
                        if(map.containsKey("id")) {
                            stringurl = stringurl+"?id="+map.get("id");
                            stringurl = stringurl+"&type="+map.get("type");
                        }else {
                            stringurl = stringurl+"?patientName="+map.get("patientName");
                            stringurl = stringurl+"&patientGender="+map.get("patientGender");
                            stringurl = stringurl+"&patientAge="+map.get("patientAge");
                            stringurl = stringurl+"&patientMobile="+map.get("patientMobile");
                            stringurl = stringurl+"&patientIdCardNo="+map.get("patientIdCardNo");
                            stringurl = stringurl+"&orgCode="+map.get("orgCode");
                            stringurl = stringurl+"&orgName="+map.get("orgName");
                        }
                    }
                    break;
                case 41:
                    stringurl=SlowSingleBean.getInstance().getH5url()+ UrlH5Config.hospitalizationdown;
                    if(map!=null) {
                        if(map.containsKey("id")) {
                            stringurl = stringurl+"?id="+map.get("id");
                            stringurl = stringurl+"&type="+map.get("type");
                        }else {
                            stringurl = stringurl+"?patientName="+map.get("patientName");
                            stringurl = stringurl+"&patientGender="+map.get("patientGender");
                            stringurl = stringurl+"&patientAge="+map.get("patientAge");
                            stringurl = stringurl+"&patientMobile="+map.get("patientMobile");
                            stringurl = stringurl+"&patientIdCardNo="+map.get("patientIdCardNo");
                            stringurl = stringurl+"&orgCode="+map.get("orgCode");
                            stringurl = stringurl+"&orgName="+map.get("orgName");
                        }
                    }
                    break;
                case 42:
                    // Same two-form layout as case 37, with the ECG coordination path.
                    stringurl=SlowSingleBean.getInstance().getH5url()+ UrlH5Config.applyxindian;
                    if(map!=null) {
                        if(map.containsKey("id")) {
                            stringurl = stringurl+"?id="+map.get("id");
                            stringurl = stringurl+"&type="+map.get("type");
                        }else {
                            stringurl = stringurl+"?patientName="+map.get("patientName");
                            stringurl = stringurl+"&patientGender="+map.get("patientGender");
                            stringurl = stringurl+"&patientAge="+map.get("patientAge");
                            stringurl = stringurl+"&patientMobile="+map.get("patientMobile");
                            stringurl = stringurl+"&patientIdCardNo="+map.get("patientIdCardNo");
                            stringurl = stringurl+"&orgCode="+map.get("orgCode");
                            stringurl = stringurl+"&orgName="+map.get("orgName");
                        }
                    }
                    break;
                case 43:
                    stringurl=SlowSingleBean.getInstance().getH5url()+ UrlH5Config.applyjiancha;
                    if(map!=null) {
                        if(map.containsKey("id")) {
                            stringurl = stringurl+"?id="+map.get("id");
                            stringurl = stringurl+"&type="+map.get("type");
                        }else {
                            stringurl = stringurl+"?patientName="+map.get("patientName");
                            stringurl = stringurl+"&patientGender="+map.get("patientGender");
                            stringurl = stringurl+"&patientAge="+map.get("patientAge");
                            stringurl = stringurl+"&patientMobile="+map.get("patientMobile");
                            stringurl = stringurl+"&patientIdCardNo="+map.get("patientIdCardNo");
                            stringurl = stringurl+"&orgCode="+map.get("orgCode");
                            stringurl = stringurl+"&orgName="+map.get("orgName");
                        }
                    }
                    break;
                case 44:
                    stringurl=SlowSingleBean.getInstance().getH5url()+ UrlH5Config.applyjianyan;
                    if(map!=null) {
                        if(map.containsKey("id")) {
                            stringurl = stringurl+"?id="+map.get("id");
                            stringurl = stringurl+"&type="+map.get("type");
                        }else {
                            stringurl = stringurl+"?patientName="+map.get("patientName");
                            stringurl = stringurl+"&patientGender="+map.get("patientGender");
                            stringurl = stringurl+"&patientAge="+map.get("patientAge");
                            stringurl = stringurl+"&patientMobile="+map.get("patientMobile");
                            stringurl = stringurl+"&patientIdCardNo="+map.get("patientIdCardNo");
                            stringurl = stringurl+"&orgCode="+map.get("orgCode");
                            stringurl = stringurl+"&orgName="+map.get("orgName");
                        }
                    }
                    break;
                case 45:
                    // archiveId is added only when present; cases 46 to 48 below repeat this with
                    // their own paths.
                    stringurl=SlowSingleBean.getInstance().getH5url()+ UrlH5Config.caseform;
                    if(map!=null) {
                        if(map.containsKey("archiveId")) {
                            stringurl = stringurl+"?archiveId="+map.get("archiveId");
                        }
                    }
                    break;
                case 46:
                    stringurl=SlowSingleBean.getInstance().getH5url()+ UrlH5Config.specialcase;
                    if(map!=null) {
                        if(map.containsKey("archiveId")) {
                            stringurl = stringurl+"?archiveId="+map.get("archiveId");
                        }
                    }
                    break;
                case 47:
                    stringurl=SlowSingleBean.getInstance().getH5url()+ UrlH5Config.basiccase;
                    if(map!=null) {
                        if(map.containsKey("archiveId")) {
                            stringurl = stringurl+"?archiveId="+map.get("archiveId");
                        }
                    }
                    break;
                case 48:
                    stringurl=SlowSingleBean.getInstance().getH5url()+ UrlH5Config.chronicdiseasebasiccase;
                    if(map!=null) {
                        if(map.containsKey("archiveId")) {
                            stringurl = stringurl+"?archiveId="+map.get("archiveId");
                        }
                    }
                    break;
                case 49:
                    stringurl=SlowSingleBean.getInstance().getH5url()+ UrlH5Config.executeservice;
                    // doctorId comes from the singleton, not the map, so this URL is built the
                    // same way for any map, null included.
                    stringurl = stringurl+"?doctorId="+SlowSingleBean.getInstance().doctorId;
                    break;
                case 50:
                    // archiveId opens the query; manageId and diseasesCode follow with & when
                    // present.
                    stringurl=SlowSingleBean.getInstance().getH5url()+ UrlH5Config.medicationguidance;
                    if(map!=null) {
                        if(map.containsKey("archiveId")) {
                            stringurl = stringurl+"?archiveId="+map.get("archiveId");
                        }
                        if(map.containsKey("manageId")) {
                            stringurl = stringurl+"&manageId="+map.get("manageId");
                        }
                        if(map.containsKey("diseasesCode")) {
                            stringurl = stringurl+"&diseasesCode="+map.get("diseasesCode");
                        }
                    }
                    break;
                case 51:
                    // The constant already holds ?type=2, and nothing is appended.
                    stringurl=SlowSingleBean.getInstance().getH5url()+ UrlH5Config.manbingxufang;
                    break;
                case 52:
                    stringurl=SlowSingleBean.getInstance().getH5url()+ UrlH5Config.yuanneiguanli;
                    break;
                case 53:
                    // The constant ends in ?archiveId=, so the value is appended with no
                    // separator; a missing key gives archiveId=null.
                    stringurl=SlowSingleBean.getInstance().getH5url()+ UrlH5Config.yuanneixuanjiao;
                    if(map!=null) {
                        stringurl = stringurl+map.get("archiveId");
                    }
                    break;
                case 54:
                    // The archiveId value fills the slot at the end of the constant, then fromList
                    // is added when present.
                    stringurl=SlowSingleBean.getInstance().getH5url()+ UrlH5Config.manbingfenji;
                    if(map!=null) {
                        stringurl = stringurl+map.get("archiveId");
                        if(map.containsKey("fromList")) {
                            stringurl = stringurl+"&fromList="+map.get("fromList");
                        }
                    }
                    break;
                case 55:
                    // Same as case 54 with the add-manage-plan path: map {archiveId=9, fromList=1}
                    // gives base + /doctor/add-manage-plan-index?archiveId=9&fromList=1.
                    stringurl=SlowSingleBean.getInstance().getH5url()+ UrlH5Config.guanlifangan;
                    if(map!=null) {
                        stringurl = stringurl+map.get("archiveId");
                        if(map.containsKey("fromList")) {
                            stringurl = stringurl+"&fromList="+map.get("fromList");
                        }
                    }
                    break;
                case 56:
                    // The constant ends in patientId=, so the archiveId value becomes the
                    // patientId parameter after the fixed userType=2.
                    stringurl=SlowSingleBean.getInstance().getH5url()+ UrlH5Config.reciperecipedetail;
                    if(map!=null) {
                        stringurl = stringurl+map.get("archiveId");
                    }
                    break;
                case 57:
                    // archiveId opens the query and type follows when present.
                    stringurl = SlowSingleBean.getInstance().getH5url() + UrlH5Config.screenlist;
                    if (map != null) {
                        if (map.containsKey("archiveId")) {
                            stringurl = stringurl + "?archiveId=" + map.get("archiveId") ;
                        }
                        if (map.containsKey("type")) {
                            stringurl = stringurl + "&type=" + map.get("type") ;
                        }
                    }
                    break;
                case 58:
                    // The archiveId value is passed as the archiveId query parameter.
                    stringurl=SlowSingleBean.getInstance().getH5url()+ UrlH5Config.peashome;
                    if(map!=null) {
                        stringurl = stringurl+"?archiveId="+map.get("archiveId");
                    }
                    break;
                default:
                    break;
            }
        }catch (Exception e){

        }
        // Returns the rebuilt URL, the unchanged input for unmapped routes, or a partial or empty
        // string if an exception cut the build short.
        return stringurl;
    }
    /**
     * Fields declared after the method are still compile-time constants, so they can serve as case
     * labels above; this one maps to index 10 on the old health host.
     */
    public static final String SBBD = "/doctor/equipment-binding";

    //处方详情
    public static final String recipedetail = "/recipe/recipe-detail";

    /**
     * Page index 50, with archiveId, manageId and diseasesCode parameters.
     */
    public static final String medicationguidance="/doctor/medication-guidance";

    /**
     * Page index 5, the questionnaire layout shared with cases 2 to 4.
     */
    public static final String follow_up = "/doctor/road-follow-up";

    /**
     * Page index 46; archiveId is added only when present.
     */
    public static final String specialcase = "/doctor/special-case";
}
