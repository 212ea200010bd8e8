/*
 * Defines event message types as static nested classes of Event, each extending BaseEvent, which
 * carries a success flag and an optional String message. Most subclasses differ only by class:
 * their constructors fix the success flag to true and, where they take a String, store it
 * unchanged as the message, so the class itself says which event it is. BaseEvent has no setters,
 * so msg and isSuccess change only through same-package code or a subclass, because both fields
 * are protected. SetCurrentUserEvent, InputEvent, BrowserEvent and JavaScriptEvent add a typed
 * payload that is set after construction, and the last two also hold String constants.
 */
package com.example.myim.browser;

/**
 * Event has no fields and acts only as an enclosing scope. Every nested class is static, so an
 * event such as new Event.goToMain() is created without any Event object.
 */
public class Event {
    /**
     * Does nothing; no nested event needs an Event instance to be built.
     */
    public Event() {
    }
    /**
     * Base of every event here. Readers get the outcome through isSuccess() and the text through
     * getMsg(). Subclasses reuse these two fields instead of adding their own, except the generic
     * payload classes further down.
     */
    public static class BaseEvent {
        /**
         * Every subclass except InputEvent, BrowserEvent and JavaScriptEvent passes true here, so
         * only those three, or BaseEvent itself, can hold false.
         */
        protected boolean isSuccess;
        /**
         * Stays null when the one-argument constructor runs and no subclass assigns it. Readers of
         * getMsg() must therefore handle null for no-argument events such as goToRefresh or
         * LogoutEvent.
         */
        protected String msg;

        /**
         * Leaves msg null; for example, new BaseEvent(false) gives isSuccess() false and getMsg()
         * null.
         */
        public BaseEvent(boolean isSuccess) {
            this.isSuccess = isSuccess;
        }

        /**
         * Sets both fields at once. Most subclasses call the one-argument form and then assign
         * msg, which ends in the same state.
         */
        public BaseEvent(boolean isSuccess, String msg) {
            this.isSuccess = isSuccess;
            this.msg = msg;
        }

        public boolean isSuccess() {
            return isSuccess;
        }

        /**
         * Returns the same String reference given at construction, or null for events built
         * without one.
         */
        public String getMsg() {
            return msg;
        }
    }
    /**
     * This is the pattern for every String-taking subclass. super(true) fixes success, then the
     * argument is stored as msg unchanged, including null or an empty string; nothing is validated
     * or parsed.
     */
    public static class GuanzhuPrivateDoctor extends BaseEvent {

        public GuanzhuPrivateDoctor(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    /**
     * This is the pattern for the no-argument subclasses. Success is fixed to true and msg stays
     * null, so the class alone carries the signal.
     */
    public static class goToRefresh extends BaseEvent {

        public goToRefresh() {
            super(true);
        }
    }
    public static class changeHeartPatientInfo extends BaseEvent {

        public changeHeartPatientInfo() {
            super(true);
        }
    }
    public static class toIdCard extends BaseEvent {

        public toIdCard() {
            super(true);
        }
    }
    public static class toselectPatientDetail extends BaseEvent {

        public toselectPatientDetail(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    public static class toSfPatientDetail extends BaseEvent {

        public toSfPatientDetail(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    public static class DYBt extends BaseEvent {

        public DYBt(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    public static class DY extends BaseEvent {

        public DY(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    public static class toFileDown extends BaseEvent {

        public toFileDown(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    public static class toXzSelect extends BaseEvent {

        public toXzSelect(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    public static class settingLogoutEvent extends BaseEvent {

        public settingLogoutEvent(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    /**
     * The argument is kept as an opaque String; this class neither splits nor checks it, so no
     * format is enforced here.
     */
    public static class postPatiendIdToHeart extends BaseEvent {
        public postPatiendIdToHeart(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    public static class goToHeart extends BaseEvent {

        public goToHeart() {
            super(true);
        }
    }
    public static class goToMain extends BaseEvent {

        public goToMain() {
            super(true);
        }
    }
    public static class changeDate extends BaseEvent {
        public changeDate(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    public static class StatisticupdatEvent extends BaseEvent {
        public StatisticupdatEvent(String msg) {
            super(true);
            this.msg = msg;
        }
    }



    public static class YWQ extends BaseEvent {
        public YWQ(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    public static class XGDEL extends BaseEvent {
        public XGDEL(String msg) {
            super(true);
            this.msg = msg;
        }
    }



    /**
     * isSuccess() is always true for this class because the constructor passes true, so any
     * outcome it reports can only travel in msg.
     */
    public static class payResult extends BaseEvent {
        public payResult(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    public static class H5YLpay extends BaseEvent {
        public H5YLpay(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    public static class startScan extends BaseEvent {
        public startScan(String msg) {
            super(true);
            this.msg = msg;
        }
    }


    public static class Pharmacypushnewpage extends BaseEvent {
        public Pharmacypushnewpage(String msg) {
            super(true);
            this.msg = msg;
        }
    }



    /**
     * Structurally identical to currentWebNotify below. Only the class tells them apart, so code
     * must test the exact type to distinguish them.
     */
    public static class globalWebNotify extends BaseEvent {
        public globalWebNotify(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    public static class currentWebNotify extends BaseEvent {
        public currentWebNotify(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    public static class htmlNeedAllUserInfo extends BaseEvent {
        public htmlNeedAllUserInfo(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    public static class chatLoadCa extends BaseEvent {
        public chatLoadCa(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    public static class upTeamImg extends BaseEvent {
        public upTeamImg(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    public static class getUserInfo extends BaseEvent {
        public getUserInfo(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    public static class gotoOrgList extends BaseEvent {
        public gotoOrgList(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    public static class gotoNewsShare extends BaseEvent {
        public gotoNewsShare(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    public static class gotoExpertList extends BaseEvent {
        public gotoExpertList(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    public static class loadPatientList extends BaseEvent {
        public loadPatientList(String msg) {
            super(true);
            this.msg = msg;
        }
    }




    public static class setStatisticsDoctorName extends BaseEvent {
        public setStatisticsDoctorName(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    public static class appOnForeground extends BaseEvent {
        public appOnForeground(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    public static class Shouyebiandongevent extends BaseEvent {
        public Shouyebiandongevent(String msg) {
            super(true);
            this.msg = msg;
        }
    }


    public static class Goshebaoidcard extends BaseEvent {
        public Goshebaoidcard(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    public static class OpenScanning extends BaseEvent {
        public OpenScanning(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    public static class Goscanidcard extends BaseEvent {
        public Goscanidcard(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    public static class Gojsoncard extends BaseEvent {
        public Gojsoncard(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    public static class GoHealthycard extends BaseEvent {
        public GoHealthycard(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    public static class H5checksign extends BaseEvent {
        public H5checksign(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    public static class H5gosign extends BaseEvent {
        public H5gosign(String msg) {
            super(true);
            this.msg = msg;
        }
    }


    public static class H5goMydoctor extends BaseEvent {
        public H5goMydoctor(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    public static class H5Doctorcheckfacemain extends BaseEvent {
        public H5Doctorcheckfacemain(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    public static class H5Doctorcheckfacemaintoother extends BaseEvent {
        public H5Doctorcheckfacemaintoother(String msg) {
            super(true);
            this.msg = msg;
        }
    }


    public static class Doctorsetuserface extends BaseEvent {
        public Doctorsetuserface(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    public static class H5Doctorcheckface extends BaseEvent {
        public H5Doctorcheckface(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    public static class H5Doctorgetfaceok extends BaseEvent {
        public H5Doctorgetfaceok(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    public static class H5Doctorgetface extends BaseEvent {
        public H5Doctorgetface(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    public static class H5Usergetfacetourl extends BaseEvent {
        public H5Usergetfacetourl(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    public static class H5Usergetfacetoh5 extends BaseEvent {
        public H5Usergetfacetoh5(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    public static class H5Usergetfacebycamera extends BaseEvent {
        public H5Usergetfacebycamera(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    public static class H5Usergetface extends BaseEvent {
        public H5Usergetface(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    /**
     * Same String-only shape as payResult. Both accept any String, so sending the wrong class is
     * not caught here.
     */
    public static class Payment extends BaseEvent {
        public Payment(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    public static class Godayin extends BaseEvent {
        public Godayin(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    public static class NewVideo extends BaseEvent {
        public NewVideo(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    public static class zjGochat extends BaseEvent {
        public zjGochat(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    public static class userGodoctorchat extends BaseEvent {
        public userGodoctorchat(String msg) {
            super(true);
            this.msg = msg;
        }
    }



    public static class Gosign extends BaseEvent {
        public Gosign(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    public static class MsgOpendoctor extends BaseEvent {
        public MsgOpendoctor(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    public static class Openzfb extends BaseEvent {
        public Openzfb(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    public static class ExpertList extends BaseEvent {
        public ExpertList(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    public static class SETHongDianList extends BaseEvent {
        public SETHongDianList(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    public static class SETHongDian extends BaseEvent {
        public SETHongDian(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    public static class MySendMsg extends BaseEvent {
        public MySendMsg(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    public static class ReadNEWMSGPUSH extends BaseEvent {
        public ReadNEWMSGPUSH(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    public static class NEWMSGPUSH extends BaseEvent {
        public NEWMSGPUSH(String msg) {
            super(true);
            this.msg = msg;
        }
    }


    public static class saveDoctorCard extends BaseEvent {
        public saveDoctorCard(String msg) {
            super(true);
            this.msg = msg;
        }
    }


    public static class XSFX extends BaseEvent {
        public XSFX(String msg) {
            super(true);
            this.msg = msg;
        }

    }

    public static class Zjfzsx extends BaseEvent {
        public Zjfzsx(String msg) {
            super(true);
            this.msg = msg;
        }

    }


    public static class shareDoctorCard extends BaseEvent {
        public shareDoctorCard(String msg) {
            super(true);
            this.msg = msg;
        }

    }



    public static class h5refh5 extends BaseEvent {
        public h5refh5(String msg) {
            super(true);
            this.msg = msg;
        }

    }

    public static class h5closepop extends BaseEvent {
        public h5closepop(String msg) {
            super(true);
            this.msg = msg;
        }

    }


    public static class sendH5Token extends BaseEvent {
        public sendH5Token(String msg) {
            super(true);
            this.msg = msg;
        }

    }
    public static class sendH5Userid extends BaseEvent {
        public sendH5Userid(String msg) {
            super(true);
            this.msg = msg;
        }

    }
    public static class h5openpop extends BaseEvent {
        public h5openpop(String msg) {
            super(true);
            this.msg = msg;
        }

    }
    public static class shareok extends BaseEvent {
        public shareok(String msg) {
            super(true);
            this.msg = msg;
        }

    }
    public static class Sendadd extends BaseEvent {
        public Sendadd(String msg) {
            super(true);
            this.msg = msg;
        }

    }

    public static class WodeShuaxinDoctor extends BaseEvent {
        public WodeShuaxinDoctor(String msg) {
            super(true);
            this.msg = msg;
        }

    }

    public static class Pingback extends BaseEvent {
        public Pingback(String msg) {
            super(true);
            this.msg = msg;
        }

    }
    public static class OpenVideo extends BaseEvent {
        public OpenVideo(String msg) {
            super(true);
            this.msg = msg;
        }

    }


    /**
     * Openchat and Openchatclick below have identical fields and constructors; only the class
     * separates them.
     */
    public static class Openchat extends BaseEvent {
        public Openchat(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    public static class Openchatclick extends BaseEvent {
        public Openchatclick(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    /**
     * Generic payload event. T is fixed at the call site, e.g. new SetCurrentUserEvent<String>(),
     * and the payload is attached afterwards with setT; msg stays null.
     */
    public static class SetCurrentUserEvent<T> extends BaseEvent {

        /**
         * Null until setT is called. setT may replace it any number of times, and getT returns the
         * latest value.
         */
        private T t;

        public T getT() {
            return t;
        }

        public void setT(T t) {
            this.t = t;
        }

        /**
         * No constructor takes the payload, so a reader calling getT() before the sender calls
         * setT gets null.
         */
        public SetCurrentUserEvent() {
            super(true);
        }
    }

    public static class YuntxRegisterSuccessEvent extends BaseEvent {
        public YuntxRegisterSuccessEvent() {
            super(true);
        }
    }

    public static class VerificationSuccessEvent extends BaseEvent {
        public VerificationSuccessEvent() {
            super(true);
        }
    }

    public static class MessageFragmentUpdateEvent extends BaseEvent {
        public MessageFragmentUpdateEvent() {
            super(true);
        }
    }

    public static class SignApplyListActivityUpdateEvent extends BaseEvent {
        public SignApplyListActivityUpdateEvent() {
            super(true);
        }
    }

    public static class MessageCountUpdateEvent extends BaseEvent {
        public MessageCountUpdateEvent() {
            super(true);
        }
    }

    public static class family extends BaseEvent {
        public family(String msg) {
            super(true);
            this.msg = msg;
        }

    }
    public static class send extends BaseEvent {
        public send(String msg) {
            super(true);
            this.msg = msg;
        }

    }
    public static class goreffenzu extends BaseEvent {
        public goreffenzu(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    public static class gofenzu extends BaseEvent {
        public gofenzu(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    /**
     * Inside Event the simple name Collection refers to this class, so code in this file that
     * needs java.util.Collection must use the fully qualified name.
     */
    public static class Collection extends BaseEvent {
        public Collection(String msg) {
            super(true);
            this.msg = msg;
        }

    }

    public static class Selected extends BaseEvent {
        public Selected(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    public static class Sharing extends BaseEvent {

        public Sharing(String msg) {
            super(true);
            this.msg = msg;
        }

    }


    public static class Stopvido extends BaseEvent {

        public Stopvido() {
            super(true);
        }

    }


    public static class Acceptvido extends BaseEvent {

        public Acceptvido() {
            super(true);
        }

    }

    public static class FinishHtml extends BaseEvent {

        public FinishHtml() {
            super(true);
        }

    }


    /**
     * Takes no message, unlike StatisticupdatEvent, which carries a String; the two are separate
     * types.
     */
    public static class MessageupdatEvent extends BaseEvent {

        public MessageupdatEvent() {
            super(true);
        }

    }

    public static class PatientCancelEvent extends BaseEvent {

        public PatientCancelEvent() {
            super(true);
        }

    }

    public static class UserInfoUpdateEvent extends BaseEvent {
        public UserInfoUpdateEvent() {
            super(true);
        }
    }


    public static class ImUrl extends BaseEvent {

        public ImUrl(String msg) {
            super(true);
            this.msg = msg;
        }

    }

    public static class UpdataImface extends BaseEvent {

        public UpdataImface(String msg) {
            super(true);
            this.msg = msg;
        }

    }

    public static class UpdataImAutograph extends BaseEvent {

        public UpdataImAutograph(String msg) {
            super(true);
            this.msg = msg;
        }

    }

    public static class UpdataIm extends BaseEvent {

        public UpdataIm(String msg) {
            super(true);
            this.msg = msg;
        }

    }
    /**
     * OCR初始化完毕
     */
    public static class OCRInitEvent extends BaseEvent {

        /**
         * Carries no message: msg is null and isSuccess() is true, so only the event's arrival
         * matters.
         */
        public OCRInitEvent() {
            super(true);
        }

    }

    /**
     * Paired with addRightFunction below. Both carry only a String, so the class decides which
     * action is meant, not msg.
     */
    public static class hideRightFunction extends BaseEvent {
        public hideRightFunction(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    public static class addRightFunction extends BaseEvent {
        public addRightFunction(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    /**
     * 退出登录成功
     */
    public static class LogoutEvent extends BaseEvent {
        /**
         * Unlike settingLogoutEvent, which stores a String, this event has no argument and leaves
         * msg null.
         */
        public LogoutEvent() {
            super(true);
        }
    }

    /**
     * 修改输入框的值
     */
    public static class InputEvent<T> extends BaseEvent {
        /**
         * Typed payload attached after construction with setT; null until then.
         */
        private T t;
        /**
         * Defaults to true. Only the three-argument constructor or setUserInfoInput can make it
         * false, so the two-argument form always gives true.
         */
        private boolean isUserInfoInput = true;//是否为修改用户信息

        /**
         * Example: new InputEvent<>(3, "nickname") gives getEventType() 3, getMsg() "nickname",
         * isUserInfoInput() true and isSuccess() true.
         */
        public InputEvent(int eventType, String msg) {
            super(true, msg);
            this.eventType = eventType;
        }

        /**
         * Example: new InputEvent<>(3, "x", false) gives getEventType() 3, getMsg() "x" and
         * isUserInfoInput() false; success is still true.
         */
        public InputEvent(int eventType, String msg, boolean isUserInfoInput) {
            super(true, msg);
            this.eventType = eventType;
            this.isUserInfoInput = isUserInfoInput;
        }


        /**
         * Declared after the constructors, but it has no initializer, so the assignments in the
         * constructors stand. When no constructor assigns it, it stays 0.
         */
        private int eventType;


        /**
         * Leaves eventType 0, msg null and isUserInfoInput true. This is the only InputEvent
         * constructor that can yield isSuccess() false; callers needing a type must call
         * setEventType afterwards.
         */
        public InputEvent(boolean isSuccess) {
            super(isSuccess);
        }

        public boolean isUserInfoInput() {
            return isUserInfoInput;
        }

        public void setUserInfoInput(boolean userInfoInput) {
            isUserInfoInput = userInfoInput;
        }

        public T getT() {
            return t;
        }

        public void setT(T t) {
            this.t = t;
        }

        public int getEventType() {
            return eventType;
        }

        /**
         * No range check: any int, including negatives, is stored and later returned by
         * getEventType().
         */
        public void setEventType(int eventType) {
            this.eventType = eventType;
        }
    }


    /**
     * 首页跳转
     */
    public static class IndexEvent extends BaseEvent {

        public IndexEvent() {
            super(true);
        }

    }

    /**
     * Carries a String message and an optional typed payload. The two constants are plain String
     * values; this class never compares msg against them itself.
     */
    public static class BrowserEvent<T> extends BaseEvent {

        /**
         * Holds the same value as JavaScriptEvent.TYPE_TOTHIRDLOGINFUN, so String.equals treats
         * the two as equal. Changing one without the other makes them differ.
         */
        public static final String TYPE_TOTHIRDLOGINFUN = "toThirdLoginFun";

        /**
         * Its value equals its own name, unlike TYPE_TOTHIRDLOGINFUN, whose value is in camel
         * case.
         */
        public static final String TYPE_SET_DRUGSTORE = "TYPE_SET_DRUGSTORE";

        /**
         * Null until setT; T is not checked at runtime because generic types are erased.
         */
        private T t;

        public T getT() {
            return t;
        }

        public void setT(T t) {
            this.t = t;
        }

        /**
         * The only way to build a BrowserEvent with isSuccess() false; msg then stays null.
         */
        public BrowserEvent(boolean isSuccess) {
            super(isSuccess);
        }

        /**
         * Example: new BrowserEvent<>(BrowserEvent.TYPE_SET_DRUGSTORE) gives getMsg()
         * "TYPE_SET_DRUGSTORE" and isSuccess() true.
         */
        public BrowserEvent(String msg) {
            super(true, msg);
        }

    }


    /**
     * Same shape as BrowserEvent, a message, a success flag and a payload set after construction,
     * plus a larger table of String constants.
     */
    public static class JavaScriptEvent<T> extends BaseEvent {


        /**
         * 交互配置类型
         */
        public static final String WeiXinPay = "weixinPay";
        /**
         * These are compile-time constants, so Java copies their values into every class that
         * reads them. After editing a value, each class using it must be recompiled to see the
         * change.
         */
        public static final String aliPay = "aliPay";
        public static final String YLPay = "YLPay";
        public static final String scanIdCard = "scanIdCard";
        public static final String NATIVE_AUTOGRAPH = "nativeAutograph";
        public static final String NEEDINFO = "needInfo";
        public static final String StartVideo = "startVideo";
        /**
         * Name and value differ here: GETVISITNO holds "sendVisitNo", so a String comparison must
         * use the value, not the name.
         */
        public static final String GETVISITNO = "sendVisitNo";
        public static final String PingBack = "PingBack";
        public static final String signRecipeWithUniqueId = "signRecipeWithUniqueId";
        public static final String startChatWithDoctor = "startChatWithDoctor";
        public static final String startChatWithUser = "startChatWithUser";
        /**
         * 交互配置类型
         */
        public static final String TYPE_RELOAD_VIEW_ALL = "RELOAD_VIEW_ALL";
        /**
         * 交互配置类型
         */
        public static final String TYPE_GET_CAMERA = "getCamera";
        /**
         * 交互配置类型
         */
        public static final String TYPE_SET_RIGHT_BUTTON = "setRightButton";
        /**
         * 交互配置类型
         */
        public static final String TYPE_PUSHPHONEBROWSER = "pushPhoneBrowser";
        /**
         * 交互配置类型
         */
        public static final String TYPE_PUSHVIEWCONTROLLER = "pushViewController";
        /**
         * 交互配置类型
         */
        public static final String TYPE_LOGIN_OUT = "outLogin";
        /**
         * 交互配置类型
         */
        public static final String OP_METHOD_SHOWLODING = "showLoding";
        /**
         * 交互配置类型
         */
        public static final String OP_METHOD_CLOSELODING = "closeLoding";
        /**
         * 交互配置类型
         */
        public static final String OP_METHOD_UPDATE_INFO = "OP_METHOD_UPDATE_INFO";
        /**
         * 交互配置类型:用药提醒
         */
        public static final String TYPE_PRESCRIPTIONREMINDER = "prescriptionReminder";
        /**
         * String.equals is case-sensitive, so "applicationAgree" does not equal
         * "ApplicationAgree"; values must match exactly.
         */
        public static final String TYPE_APPLICATIONAGREE = "applicationAgree";
        public static final String TYPE_APPLICATIONREFUSE = "applicationRefuse";
        /**
         * Duplicates BrowserEvent.TYPE_TOTHIRDLOGINFUN with the same value. Inside JavaScriptEvent
         * the unqualified name resolves to this copy.
         */
        public static final String TYPE_TOTHIRDLOGINFUN = "toThirdLoginFun";

        /**
         * "signSuccess" and TYPE_SIGN_APPLY_SUCCESS's "signApplySuccess" are different strings, so
         * a check against one does not match the other.
         */
        public static final String TYPE_SIGNSUCCESS = "signSuccess";
        public static final String TYPE_VERIFICATIONSUCCESS = "verificationSuccess";
        public static final String TYPE_FAMILY_MEMBER_UPDATE = "familyMemberUpdate";
        public static final String TYPE_SIGN_APPLY_SUCCESS = "signApplySuccess";

        /**
         * Null until setT; the caller chooses T, and erasure means a wrong cast fails only where
         * the value is read.
         */
        private T t;

        public T getT() {
            return t;
        }

        public void setT(T t) {
            this.t = t;
        }

        /**
         * Pass false to report a failure; msg then stays null.
         */
        public JavaScriptEvent(boolean isSuccess) {
            super(isSuccess);
        }

        /**
         * Example: new JavaScriptEvent<>(JavaScriptEvent.aliPay) gives getMsg() "aliPay" and
         * isSuccess() true.
         */
        public JavaScriptEvent(String msg) {
            super(true, msg);
        }

    }


}
