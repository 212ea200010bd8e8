/*
 * Defines a catalogue of event objects, each a static nested subclass of BaseEvent carrying a
 * success flag and an optional text message. Nearly every subclass fixes the success flag to true,
 * then either stores the constructor's string in the inherited msg field or leaves msg null.
 * Because of this, many types have the same shape, and a receiver tells them apart by class rather
 * than by content. A few add state: the generic events hold a payload that is set after
 * construction, InputEvent also carries an integer type and a flag, and XGPushEvent parses its
 * message as JSON when asked. BrowserEvent and JavaScriptEvent also publish string constants
 * alongside their payload.
 */
package com.example.mylibraryslow.yiwangqianUtils;

import com.github.lazylibrary.util.StringUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class Event {
    /**
     * Success is fixed to true and the caller's string is kept unchanged in msg; a null argument
     * is stored as is, so getMsg can return null.
     */
    public static class GuanzhuPrivateDoctor extends BaseEvent {
        public GuanzhuPrivateDoctor(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    /**
     * Carries no text: the no-argument constructor leaves msg null, so a receiver gets only the
     * type and a true success flag.
     */
    public static class goToRefresh extends BaseEvent {
        public goToRefresh() {
            super(true);
        }
    }

    /**
     * Bare signal like goToRefresh; getMsg on it returns null.
     */
    public static class changeHeartPatientInfo extends BaseEvent {
        public changeHeartPatientInfo() {
            super(true);
        }
    }


    /**
     * Another text-free signal; only its class distinguishes it from the other no-argument events.
     */
    public static class toIdCard extends BaseEvent {
        public toIdCard() {
            super(true);
        }
    }


    /**
     * Sets msg directly rather than through BaseEvent's two-argument constructor; the result is
     * the same as that constructor: success true and msg set.
     */
    public static class GoH5 extends BaseEvent {
        public GoH5(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    /**
     * msg is assigned after super returns, so BaseEvent's constructor never sees the text; nothing
     * there reads it, so the order makes no difference.
     */
    public static class medicalView extends BaseEvent {
        public medicalView(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    /**
     * Same shape as medicalView and referralView; the three differ only by class.
     */
    public static class coopView extends BaseEvent {
        public coopView(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    public static class referralView extends BaseEvent {
        public referralView(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    /**
     * The string is opaque here; any structure inside it is left to whoever calls getMsg.
     */
    public static class toselectPatientDetail extends BaseEvent {
        public toselectPatientDetail(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    /**
     * Identical in structure to toselectPatientDetail; choose the class to pick which receivers
     * react.
     */
    public static class toSfPatientDetail extends BaseEvent {
        public toSfPatientDetail(String msg) {
            super(true);
            this.msg = msg;
        }
    }




    /**
     * Same shape as DY below: success true and text kept in msg; only the class separates the two.
     */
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

    /**
     * Text is stored without checks or trimming, so an empty or null string passes straight
     * through to getMsg.
     */
    public static class toFileDown extends BaseEvent {
        public toFileDown(String msg) {
            super(true);
            this.msg = msg;
        }
    }


    /**
     * Success is fixed to true; the text is the only data this event carries.
     */
    public static class toXzSelect extends BaseEvent {
        public toXzSelect(String msg) {
            super(true);
            this.msg = msg;
        }
    }


    /**
     * Distinct from LogoutEvent further down, which takes no text; this one keeps the caller's
     * string.
     */
    public static class settingLogoutEvent extends BaseEvent {
        public settingLogoutEvent(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    /**
     * Text-carrying event; msg holds exactly the argument given.
     */
    public static class postPatiendIdToHeart extends BaseEvent {
        public postPatiendIdToHeart(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    /**
     * No-argument signal; msg stays null.
     */
    public static class goToHeart extends BaseEvent {
        public goToHeart() {
            super(true);
        }
    }
    /**
     * No-argument signal like goToHeart; getMsg returns null.
     */
    public static class goToMain extends BaseEvent {
        public goToMain() {
            super(true);
        }
    }

    /**
     * Carries its data only as a string; any parsing of that text happens outside this class.
     */
    public static class changeDate extends BaseEvent {
        public changeDate(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    /**
     * Success is always true, so a receiver cannot learn of a failure from isSuccess.
     */
    public static class StatisticupdatEvent extends BaseEvent {
        public StatisticupdatEvent(String msg) {
            super(true);
            this.msg = msg;
        }
    }



    /**
     * Only the class identity and the stored string distinguish this event; the text is not
     * validated here.
     */
    public static class YWQ extends BaseEvent {
        public YWQ(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    /**
     * Same structure as YWQ: success true, caller's text in msg.
     */
    public static class XGDEL extends BaseEvent {
        public XGDEL(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    /**
     * 支付结果监听
     */
    public static class payResult extends BaseEvent {
        /**
         * Success is fixed to true even for a payment outcome, so any failure detail has to travel
         * inside msg rather than through isSuccess.
         */
        public payResult(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    /**
     * 银联支付成功失败监听
     */
    public static class H5YLpay extends BaseEvent {
        /**
         * As with payResult, isSuccess is always true here; whether the payment succeeded can only
         * be read from the text.
         */
        public H5YLpay(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    /**
     * Holds the caller's text unchanged; a null argument yields a null getMsg.
     */
    public static class startScan extends BaseEvent {
        public startScan(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    /**
     * 药房触发显示页面
     */
    public static class Pharmacypushnewpage extends BaseEvent {
        /**
         * Text event; the constructor copies the reference into msg and does nothing else.
         */
        public Pharmacypushnewpage(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    /**
     * 药房触发主容器通知
     */
    public static class globalWebNotify extends BaseEvent {
        /**
         * Text event whose string is passed along untouched.
         */
        public globalWebNotify(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    /**
     * 药房触发主容器通知
     */
    public static class currentWebNotify extends BaseEvent {
        /**
         * Shares its doc text with globalWebNotify; the two are told apart only by class.
         */
        public currentWebNotify(String msg) {
            super(true);
            this.msg = msg;
        }
    }


    /**
     * The string is stored as given; no default is substituted when it is empty.
     */
    public static class htmlNeedAllUserInfo extends BaseEvent {
        public htmlNeedAllUserInfo(String msg) {
            super(true);
            this.msg = msg;
        }
    }



    /**
     * Carries one string in msg, with success always true.
     */
    public static class chatLoadCa extends BaseEvent {
        public chatLoadCa(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    /**
     * 聊天模块发生变更
     * 触发群组图片操作
     */
    public static class upTeamImg extends BaseEvent {
        /**
         * Text is kept in msg and success is set to true; there is no other state.
         */
        public upTeamImg(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    /**
     * Same shape as the other text events; the class alone marks the kind of request.
     */
    public static class getUserInfo extends BaseEvent {
        public getUserInfo(String msg) {
            super(true);
            this.msg = msg;
        }
    }


    /**
     * Carries its argument in msg; no payload field beyond that.
     */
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


    /**
     * Stores the string as given; compare ExpertList further down, which has the same shape but is
     * a separate class.
     */
    public static class gotoExpertList extends BaseEvent {
        public gotoExpertList(String msg) {
            super(true);
            this.msg = msg;
        }
    }


    /**
     * Text event; msg is exactly the argument.
     */
    public static class loadPatientList extends BaseEvent {
        public loadPatientList(String msg) {
            super(true);
            this.msg = msg;
        }
    }


    /**
     * Holds the supplied text in msg, with success true.
     */
    public static class setStatisticsDoctorName extends BaseEvent {
        public setStatisticsDoctorName(String msg) {
            super(true);
            this.msg = msg;
        }
    }


    /***
     * 前台展示
     */
    public static class appOnForeground extends BaseEvent {
        /**
         * Despite carrying a string, success is fixed to true; any further state must be encoded
         * in the text.
         */
        public appOnForeground(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    /***
     * 首页变动
     * 数据刷新
     */
    public static class Shouyebiandongevent extends BaseEvent {
        /**
         * Text event with success always true.
         */
        public Shouyebiandongevent(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    /**
     * Text kept as given in msg.
     */
    public static class Goshebaoidcard extends BaseEvent {
        public Goshebaoidcard(String msg) {
            super(true);
            this.msg = msg;
        }
    }


    /***
     * 跳转扫描
     */
    public static class OpenScanning extends BaseEvent {
        /**
         * Carries the caller's string; no other fields.
         */
        public OpenScanning(String msg) {
            super(true);
            this.msg = msg;
        }
    }


    /**
     * Same shape as Goshebaoidcard and Gojsoncard; class identity selects the handler.
     */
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


    /**
     * Text event, success fixed to true.
     */
    public static class GoHealthycard extends BaseEvent {
        public GoHealthycard(String msg) {
            super(true);
            this.msg = msg;
        }
    }


    /**
     * Stores the argument in msg; H5gosign below has the same structure but is a separate type.
     */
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
    /**
     * Text event with success true.
     */
    public static class H5goMydoctor extends BaseEvent {
        public H5goMydoctor(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    /***
     * 医生认证页
     * 跳转支付宝认证
     */
    public static class H5Doctorcheckfacemain extends BaseEvent {
        /**
         * Success is always true here, so any verification outcome must be read from msg.
         */
        public H5Doctorcheckfacemain(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    /***
     * 医生身份认证
     * 跳转认证方式以及支付宝认证进选
     */
    public static class H5Doctorcheckfacemaintoother extends BaseEvent {
        /**
         * Same structure as H5Doctorcheckfacemain; only the class differs.
         */
        public H5Doctorcheckfacemaintoother(String msg) {
            super(true);
            this.msg = msg;
        }
    }


    /***
     * 医生认证页
     * 设置话术以及用户头像
     * 上传头像并展示
     */
    public static class Doctorsetuserface extends BaseEvent {
        /**
         * Stores the given text in msg; no image or other binary payload is held by this type.
         */
        public Doctorsetuserface(String msg) {
            super(true);
            this.msg = msg;
        }
    }


    /***
     * 医生认证页
     * 跳转匹配方式页面
     */
    public static class H5Doctorcheckface extends BaseEvent {
        /**
         * Text event; msg keeps the caller's string.
         */
        public H5Doctorcheckface(String msg) {
            super(true);
            this.msg = msg;
        }
    }


    /***
     * 医生认证页
     * 用户跳转进选匹配方式
     */
    public static class H5Doctorgetfaceok extends BaseEvent {
        /**
         * Success is fixed to true regardless of content; the text carries the detail.
         */
        public H5Doctorgetfaceok(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    /***
     *
     * 走支付宝认证
     */
    public static class H5Doctorgetface extends BaseEvent {
        /**
         * Text event identical in structure to H5Usergetface further down.
         */
        public H5Doctorgetface(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    /***
     *
     * 去支付宝认证
     */
    public static class H5Usergetfacetourl extends BaseEvent {
        /**
         * Holds the caller's string in msg.
         */
        public H5Usergetfacetourl(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    /***
     *
     * 去支付宝认证
     */
    public static class H5Usergetfacetoh5 extends BaseEvent {
        /**
         * Same shape as H5Usergetfacetourl; the class alone tells them apart.
         */
        public H5Usergetfacetoh5(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    /***
     *
     * 打开摄像头
     */
    public static class H5Usergetfacebycamera extends BaseEvent {
        /**
         * Text event; msg is exactly the argument.
         */
        public H5Usergetfacebycamera(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    /***
     *
     * 走支付宝认证
     */
    public static class H5Usergetface extends BaseEvent {
        /**
         * The blank line between super and the assignment has no effect; the outcome is success
         * true and msg set.
         */
        public H5Usergetface(String msg) {
            super(true);

            this.msg = msg;
        }
    }
    /***
     * 跳转支付宝进行付款
     */
    public static class Payment extends BaseEvent {
        /**
         * Success is fixed to true even though a payment may fail; the text is the only channel
         * for the result.
         */
        public Payment(String msg) {
            super(true);
            this.msg = msg;
        }
    }


    /**
     * Text event with success true.
     */
    public static class Godayin extends BaseEvent {
        public Godayin(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    /**
     * Stores its string in msg; no separate media data is held.
     */
    public static class NewVideo extends BaseEvent {
        public NewVideo(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    /**
     * 跳转聊天窗口
     */
    public static class zjGochat extends BaseEvent {
        /**
         * Text event; msg is the caller's argument.
         */
        public zjGochat(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    /**
     * 医生跳转的聊天窗口
     */
    public static class userGodoctorchat extends BaseEvent {
        /**
         * Same shape as zjGochat; class identity picks the receiver.
         */
        public userGodoctorchat(String msg) {
            super(true);
            this.msg = msg;
        }
    }


    /**
     * 聊天窗口签约的的聊天窗口
     */
    public static class Gosign extends BaseEvent {
        /**
         * Text kept as given in msg.
         */
        public Gosign(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    /**
     * Text event with success true.
     */
    public static class MsgOpendoctor extends BaseEvent {
        public MsgOpendoctor(String msg) {
            super(true);
            this.msg = msg;
        }
    }


    /**
     * 手机端用户支付宝支付信息通知
     */
    public static class Openzfb extends BaseEvent {
        /**
         * Success is always true; payment details must be read from msg.
         */
        public Openzfb(String msg) {
            super(true);
            this.msg = msg;
        }
    }



    /**
     * Same structure as gotoExpertList above but a separate class, so code reacting to one does
     * not see the other.
     */
    public static class ExpertList extends BaseEvent {
        public ExpertList(String msg) {
            super(true);
            this.msg = msg;
        }
    }


    /**
     * Text event; SETHongDian below has the same shape but is a separate type.
     */
    public static class SETHongDianList extends BaseEvent {
        public SETHongDianList(String msg) {
            super(true);
            this.msg = msg;
        }
    }






    /**
     * Stores its text in msg, with success true.
     */
    public static class SETHongDian extends BaseEvent {
        public SETHongDian(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    /**
     * 我发送的消息
     */
    public static class MySendMsg extends BaseEvent {
        /**
         * Holds the caller's string as msg.
         */
        public MySendMsg(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    /**
     * 消息已读
     */
    public static class ReadNEWMSGPUSH extends BaseEvent {
        /**
         * Same shape as NEWMSGPUSH below; the two are distinguished only by class.
         */
        public ReadNEWMSGPUSH(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    /**
     * Text event with success true.
     */
    public static class NEWMSGPUSH extends BaseEvent {
        public NEWMSGPUSH(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    /**
     * 保存自己的名片
     */
    public static class saveDoctorCard extends BaseEvent {
        /**
         * Holds the text given by the caller; no other state.
         */
        public saveDoctorCard(String msg) {
            super(true);
            this.msg = msg;
        }
    }


    /**
     * 项目分享
     */
    public static class XSFX extends BaseEvent {
        /**
         * Text event; msg is stored without changes.
         */
        public XSFX(String msg) {
            super(true);
            this.msg = msg;
        }
    }


    /**
     * 组件分组顺序
     */
    public static class Zjfzsx extends BaseEvent {
        /**
         * Carries any ordering only inside the string; this class does not parse it.
         */
        public Zjfzsx(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    /**
     * 分享自己的名片
     */
    public static class shareDoctorCard extends BaseEvent {
        /**
         * Same structure as saveDoctorCard but a different class.
         */
        public shareDoctorCard(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    /**
     * h5重新刷新数据
     */
    public static class h5refh5 extends BaseEvent {
        /**
         * Text event with success fixed to true.
         */
        public h5refh5(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    /**
     * h5通知关闭tab页面
     */
    public static class h5closepop extends BaseEvent {
        /**
         * Stores the caller's string in msg.
         */
        public h5closepop(String msg) {
            super(true);
            this.msg = msg;
        }
    }


    /**
     * 发送token
     */
    public static class sendH5Token extends BaseEvent {
        /**
         * Holds the string in msg exactly as passed, with no masking or copying.
         */
        public sendH5Token(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    /**
     * 发送userid
     */
    public static class sendH5Userid extends BaseEvent {
        /**
         * Same shape as sendH5Token; it carries the string unchanged.
         */
        public sendH5Userid(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    /**
     * h5打开弹层以及停止播放新消息
     */
    public static class h5openpop extends BaseEvent {
        /**
         * Text event with success true.
         */
        public h5openpop(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    /**
     * h5分享成功
     */
    public static class shareok extends BaseEvent {
        /**
         * Success is fixed to true; the text carries any detail.
         */
        public shareok(String msg) {
            super(true);
            this.msg = msg;
        }
    }


    /**
     * app报异常
     */
    public static class Sendadd extends BaseEvent {
        /**
         * Even this event, documented as an error report, has isSuccess fixed to true; error
         * detail must be in msg.
         */
        public Sendadd(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    /***
     * 刷新我的获取医生信息
     */
    public static class WodeShuaxinDoctor extends BaseEvent {
        /**
         * Text event with success true.
         */
        public WodeShuaxinDoctor(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    /***
     * ping back中转
     */
    public static class Pingback extends BaseEvent {
        /**
         * Holds the caller's string; no other fields.
         */
        public Pingback(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    /***
     * 视频通话
     */
    public static class OpenVideo extends BaseEvent {
        /**
         * Text event; OpenVideo, Openchat and Openchatclick differ only by class.
         */
        public OpenVideo(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    /***
     * 聊天通话
     */
    public static class Openchat extends BaseEvent {
        public Openchat(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    /***
     * 聊天点击
     */
    public static class Openchatclick extends BaseEvent {
        /**
         * Stores text in msg with success true.
         */
        public Openchatclick(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    /***
     * 会话设置
     */
    public static class SetCurrentUserEvent<T> extends BaseEvent {
        /**
         * Payload starts null and is only filled by setT; this class's only constructor never sets
         * msg, so getMsg returns null.
         */
        private T t;

        public T getT() {
            return t;
        }

        public void setT(T t) {
            this.t = t;
        }


        /**
         * Builds an empty event; set the payload with setT before handing it on, or getT returns
         * null.
         */
        public SetCurrentUserEvent() {
            super(true);
        }

    }

    /**
     * 云通信有消息消息发布
     */
    public static class ReceivedYuntxMsgEvent<T> extends BaseEvent {
        /**
         * Carries both message text and a separate typed payload; the payload is null until setT
         * runs.
         */
        private T t;

        public T getT() {
            return t;
        }

        public void setT(T t) {
            this.t = t;
        }

        public ReceivedYuntxMsgEvent(String msg) {
            super(true);
            this.msg = msg;
        }

    }

    /**
     * 信鸽推送订阅
     */
    public static class XGPushEvent extends BaseEvent {
        /**
         * JSON key looked up by getKeySubject.
         */
        public final static String KEY_SUBJECT = "subject";

        public XGPushEvent(String msg) {
            super(true);
            this.msg = msg;
        }

        /**
         * Parses msg afresh on every call and returns a new object each time, so edits to the
         * result are not kept. A blank msg gives an empty object; text Gson cannot parse makes it
         * throw, and a parsed value that is not a JSON object makes getAsJsonObject throw
         * IllegalStateException.
         */
        public JsonObject getCustomContent() {
            if (StringUtils.isBlank(msg)){
                return new JsonObject();
            }
            return new JsonParser().parse(msg).getAsJsonObject();
        }

        /**
         * Calls getCustomContent twice, so msg is parsed twice. For msg {"subject":"a"} it returns
         * "a"; for a blank msg or one without the key it returns an empty string. A subject value
         * that is itself a JSON object makes getAsString throw.
         */
        public String getKeySubject() {
            if (getCustomContent().has(KEY_SUBJECT)) {
                return getCustomContent().get(KEY_SUBJECT).getAsString();
            } else {
                return "";
            }
        }
    }

    /**
     * 云通信账户注册成功事件
     */
    public static class YuntxRegisterSuccessEvent extends BaseEvent {
        /**
         * No-argument signal; msg stays null and success is true.
         */
        public YuntxRegisterSuccessEvent() {
            super(true);
        }
    }

    /**
     * 实名认证成功事件
     */
    public static class VerificationSuccessEvent extends BaseEvent {
        /**
         * Bare signal with success true and no text.
         */
        public VerificationSuccessEvent() {
            super(true);
        }
    }

    /**
     * 消息列表更新事件
     */
    public static class MessageFragmentUpdateEvent extends BaseEvent {
        /**
         * No-argument event; getMsg returns null.
         */
        public MessageFragmentUpdateEvent() {
            super(true);
        }
    }

    /**
     * 签约申请列表更新事件
     */
    public static class SignApplyListActivityUpdateEvent extends BaseEvent {
        /**
         * Bare signal; the class alone carries meaning.
         */
        public SignApplyListActivityUpdateEvent() {
            super(true);
        }
    }


    /**
     * 个人中心消息数量更新事件
     */
    public static class MessageCountUpdateEvent extends BaseEvent {
        /**
         * No-argument event; MessageupdatEvent further down has the same doc text and shape but is
         * a separate class.
         */
        public MessageCountUpdateEvent() {
            super(true);
        }
    }

    /**
     * Text event with success true.
     */
    public static class family extends BaseEvent {
        public family(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    /**
     * Stores the caller's string in msg.
     */
    public static class send extends BaseEvent {
        public send(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    /**
     * Same shape as gofenzu; only the class differs.
     */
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
     * Text event; msg holds the argument.
     */
    public static class Collection extends BaseEvent {
        public Collection(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    /**
     * Text event with success fixed to true.
     */
    public static class Selected extends BaseEvent {
        public Selected(String msg) {
            super(true);
            this.msg = msg;
        }
    }


    /**
     * Stores the string as given.
     */
    public static class Sharing extends BaseEvent {
        public Sharing(String msg) {
            super(true);
            this.msg = msg;
        }
    }



    /**
     * 聊天页面主动停止视频通话
     */
    public static class Stopvido extends BaseEvent {
        /**
         * No-argument signal; msg stays null.
         */
        public Stopvido() {
            super(true);
        }
    }


    /**
     * 监听应答时间 添加悬浮窗
     */
    public static class Acceptvido extends BaseEvent {
        /**
         * Bare signal with success true.
         */
        public Acceptvido() {
            super(true);
        }
    }



    /**
     * html关闭事件
     */
    public static class FinishHtml extends BaseEvent {
        /**
         * No-argument signal; getMsg returns null.
         */
        public FinishHtml() {
            super(true);
        }
    }

    /**
     * 个人中心消息数量更新事件
     */
    public static class MessageupdatEvent extends BaseEvent {
        /**
         * Shares its doc text with MessageCountUpdateEvent, but code handling one class does not
         * receive the other.
         */
        public MessageupdatEvent() {
            super(true);
        }
    }

    /**
     * 病人消息主动注销事件
     */
    public static class PatientCancelEvent extends BaseEvent {
        /**
         * Bare signal; msg stays null.
         */
        public PatientCancelEvent() {
            super(true);
        }
    }


    /**
     * 用户信息更新事件
     */
    public static class UserInfoUpdateEvent extends BaseEvent {
        /**
         * No-argument event; carries no updated data itself.
         */
        public UserInfoUpdateEvent() {
            super(true);
        }
    }

    /**
     * Holds the given string in msg.
     */
    public static class ImUrl extends BaseEvent {
        public ImUrl(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    /**
     * 修改头像
     */
    public static class UpdataImface extends BaseEvent {
        /**
         * Text event; UpdataImAutograph and UpdataIm share its shape and differ only by class.
         */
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
     * Bare signal; no text or payload.
     */
    public static class OCRInitEvent extends BaseEvent {
        public OCRInitEvent() {
            super(true);
        }
    }

    /**
     * 隐藏 H5页面右上角功能按钮
     */
    public static class hideRightFunction extends BaseEvent {
        /**
         * Text event with success true; addRightFunction below has the same shape.
         */
        public hideRightFunction(String msg) {
            super(true);
            this.msg = msg;
        }
    }


    /**
     * 增加 H5页面右上角功能按钮
     */
    public static class addRightFunction extends BaseEvent {
        /**
         * Stores the caller's string in msg.
         */
        public addRightFunction(String msg) {
            super(true);
            this.msg = msg;
        }
    }


    /**
     * 退出登录事件
     */
    public static class LogoutEvent extends BaseEvent {
        /**
         * No-argument signal, unlike settingLogoutEvent, which carries text.
         */
        public LogoutEvent() {
            super(true);
        }
    }

    /**
     * 用户填写信息抽象事件
     * @param <T> 事件携带数据类型泛型
     */
    public static class InputEvent<T> extends BaseEvent {
        /**
         * Payload is null until setT is called; no constructor sets it.
         */
        private T t;
        /**
         * Zero when built through InputEvent(boolean), which does not set it; the other two
         * constructors take it from the caller.
         */
        private int eventType;
        /**
         * Defaults to true; only the three-argument constructor or setUserInfoInput changes it.
         */
        private boolean isUserInfoInput = true;

        /**
         * Passes msg through BaseEvent's two-argument constructor with success true;
         * isUserInfoInput keeps its default of true.
         */
        public InputEvent(int eventType, String msg) {
            super(true, msg);
            this.eventType = eventType;
        }
        /**
         * Same as the two-argument form, but also overrides the isUserInfoInput default.
         */
        public InputEvent(int eventType, String msg,boolean isUserInfoInput) {
            super(true, msg);
            this.eventType = eventType;
            this.isUserInfoInput = isUserInfoInput;
        }
        /**
         * The only InputEvent constructor that lets the caller report failure; it leaves msg null
         * and eventType at 0.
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

        public void setEventType(int eventType) {
            this.eventType = eventType;
        }
    }

    /**
     * 首页事件
     */
    public static class IndexEvent extends BaseEvent {
        /**
         * No-argument signal; msg stays null.
         */
        public IndexEvent() {
            super(true);
        }
    }

    /**
     * H5界面全局接收事件
     */
    public static class BrowserEvent<T> extends BaseEvent {
        /**
         * Holds the same text as JavaScriptEvent.TYPE_TOTHIRDLOGINFUN, but the two are separate
         * fields, so changing one does not change the other.
         */
        public static final String TYPE_TOTHIRDLOGINFUN = "toThirdLoginFun";
        public static final String TYPE_SET_DRUGSTORE = "TYPE_SET_DRUGSTORE";

        /**
         * Payload is null until setT is called.
         */
        private T t;

        public T getT() {
            return t;
        }

        public void setT(T t) {
            this.t = t;
        }

        /**
         * Lets the caller set the success flag; msg is left null.
         */
        public BrowserEvent(boolean isSuccess) {
            super(isSuccess);
        }

        /**
         * Success is fixed to true and msg is passed to BaseEvent's two-argument constructor.
         */
        public BrowserEvent(String msg) {
            super(true, msg);
        }
    }

    /**
     * H5 javascript 全局接收事件
     */
    public static class JavaScriptEvent<T> extends BaseEvent {
        public static final String TYPE_TOTHIRDLOGINFUN = "toThirdLoginFun";
        public static final String TYPE_RELOAD_VIEW_ALL = "RELOAD_VIEW_ALL";
        public static final String TYPE_PUSHPHONEBROWSER = "pushPhoneBrowser";
        public static final String TYPE_PUSHVIEWCONTROLLER = "pushViewController";
        public static final String TYPE_APPLICATIONREFUSE = "applicationRefuse";
        public static final String TYPE_APPLICATIONAGREE = "applicationAgree";
        public static final String TYPE_LOGIN_OUT = "outLogin";
        public static final String TYPE_GET_CAMERA = "getCamera";
        public static final String TYPE_SET_RIGHT_BUTTON = "setRightButton";
        public static final String TYPE_PRESCRIPTIONREMINDER = "prescriptionReminder";
        public static final String TYPE_SIGNSUCCESS = "signSuccess";
        public static final String TYPE_SIGN_APPLY_SUCCESS = "signApplySuccess";
        public static final String TYPE_VERIFICATIONSUCCESS = "verificationSuccess";
        public static final String TYPE_FAMILY_MEMBER_UPDATE = "familyMemberUpdate";

        public static final String OP_METHOD_SHOWLODING = "showLoding";
        public static final String OP_METHOD_CLOSELODING = "closeLoding";
        /**
         * Unlike the two constants above, its value repeats the constant's own name.
         */
        public static final String OP_METHOD_UPDATE_INFO = "OP_METHOD_UPDATE_INFO";

        public static final String PingBack = "PingBack";
        public static final String GETVISITNO = "sendVisitNo";

        public static final String StartVideo = "startVideo";
        /**
         * 打开聊天页面
         */
        public static final String startChatWithDoctor = "startChatWithDoctor";
        /**
         * 聊一聊
         */
        public static final String startChatWithUser= "startChatWithUser";

        public static final String signRecipeWithUniqueId= "signRecipeWithUniqueId";


        /***
         * 微信支付
         */
        public static final String WeiXinPay = "weixinPay";
        public static final String scanIdCard = "scanIdCard";
        public static final String YLPay = "YLPay";
        public static final String aliPay = "aliPay";


        /***
         * 原生签名
         */
        public static final String NATIVE_AUTOGRAPH = "nativeAutograph";
        /***
         * 获取用户信息
         */
        public static final String NEEDINFO = "needInfo";


        /**
         * Payload is null until setT runs; neither constructor sets it.
         */
        private T t;

        public T getT() {
            return t;
        }

        public void setT(T t) {
            this.t = t;
        }

        /**
         * Lets the caller report failure; msg stays null.
         */
        public JavaScriptEvent(boolean isSuccess) {
            super(isSuccess);
        }

        /**
         * Success is fixed to true and the text goes through BaseEvent's two-argument constructor.
         */
        public JavaScriptEvent(String msg) {
            super(true, msg);
        }
    }


    /**
     * 基础事件
     * 默认所有事件最基本都需要事件执行结果判定是否成功以及事件执行相关信息
     */
    public static class BaseEvent {
        /**
         * Has no setter, so only constructors and subclasses write it; for most subclasses here it
         * is always true.
         */
        protected boolean isSuccess;
        /**
         * Written directly by most subclasses after super(true); stays null for events built
         * without text.
         */
        protected String msg;


        /**
         * Leaves msg null; subclasses that carry text assign it after this call.
         */
        public BaseEvent(boolean isSuccess) {
            this.isSuccess = isSuccess;
        }

        /**
         * Used by InputEvent, BrowserEvent and JavaScriptEvent; the other text events reach the
         * same state by setting msg after the one-argument constructor.
         */
        public BaseEvent(boolean isSuccess, String msg) {
            this.isSuccess = isSuccess;
            this.msg = msg;
        }

        public boolean isSuccess() {
            return isSuccess;
        }


        /**
         * Returns null for every event built without a string.
         */
        public String getMsg() {
            return msg;
        }

    }
}
