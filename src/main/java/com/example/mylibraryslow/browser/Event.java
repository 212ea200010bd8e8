/*
 * Defines the app's event message types as static nested classes of Event, which holds no state of
 * its own and only groups them. Every type derives from BaseEvent, which carries a success flag
 * and an optional string message. Almost all subclasses fix the flag to true and either store a
 * caller's string in msg or take nothing and leave msg null. Because most subclasses add no
 * fields, the class of an instance is what tells one event from another, and msg is free-form
 * payload. InputEvent, BrowserEvent, JavaScriptEvent and SetCurrentUserEvent also hold a generic
 * payload that is filled in after construction through setT.
 */
package com.example.mylibraryslow.browser;

/**
 * Event has no fields or methods; it only encloses the event types. Every nested class is static,
 * so events are written as new Event.Name(...) without any Event instance.
 */
public class Event {
    /**
     * 关注私有医生
     */
    public static class GuanzhuPrivateDoctor extends BaseEvent {
        /**
         * Calls super(true) and then writes the protected msg field directly, which has the same
         * effect as BaseEvent(true, msg). The string is kept exactly as passed, so a null argument
         * makes getMsg return null; every one-string constructor below follows this pattern.
         */
        public GuanzhuPrivateDoctor(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    /**
     * private_chat/index/dopay_return/jpay_return
     */
    public static class goToRefresh extends BaseEvent {
        /**
         * No-argument form: msg stays null and isSuccess is true, so getMsg cannot tell this event
         * apart; only its class can.
         */
        public goToRefresh() {
            super(true);
        }
    }
    /**
     * 添加虚拟病人成功更新虚拟病人信息
     */
    public static class changeHeartPatientInfo extends BaseEvent {
        public changeHeartPatientInfo() {
            super(true);
        }
    }
    /**
     * 病历录入识别身份证
     */
    public static class toIdCard extends BaseEvent {
        /**
         * toIdCard takes no string, while Goscanidcard and SlowGoscanidcard further down take one.
         * All three extend BaseEvent directly, so an instanceof check for one never matches the
         * others.
         */
        public toIdCard() {
            super(true);
        }
    }

    /**
     * 三方——跳转第三方
     */
    public static class toSanfang extends BaseEvent {

        public toSanfang(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    /**
     * chat feedback H5 病人是否展开信息
     * home H5 病人是否展开信息
     */
    public static class manbinghasmsg extends BaseEvent {

        /**
         * Its doc names two H5 sources, but the event has no field recording which one sent it.
         * isSuccess is fixed at true, so any such distinction has to travel inside the msg string.
         */
        public manbinghasmsg(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    /**
     * chat feedback H5 同意复诊
     */
    public static class agreeXuFang extends BaseEvent {

        public agreeXuFang(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    /**
     * 医生同意患者转诊 打开二维码页面
     */
    public static class showMyQrCode extends BaseEvent {
        public showMyQrCode(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    /**
     * 完善虚拟病人完成后刷新相关url webview
     * 进入病例页，选择病人名称，返回home中webview
     */
    public static class refPatientInfo extends BaseEvent {
        public refPatientInfo(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    /**
     * 关闭同意开方处方列表页面（未审核）
     * 进入home
     */
    public static class closeSelfToHome extends BaseEvent {
        public closeSelfToHome(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    /**
     * 处方列表选择病人名称后，进入病例mainview
     * 转诊列表，关联患者
     * 调用助理列表关联患者
     */
    public static class toselectPatientDetail extends BaseEvent {
        /**
         * The three uses in its doc share this one type. With isSuccess fixed, msg is the only
         * field where a sender can put data that differs between them.
         */
        public toselectPatientDetail(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    /**
     * 完善病例表里关联患者
     * 取消转诊
     */
    public static class toSfPatientDetail extends BaseEvent {
        public toSfPatientDetail(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    /**
     * 转诊列表进入扫一扫
     */
    public static class toScan extends BaseEvent {

        public toScan(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    /**
     * 报到跳转刷新
     */
    public static class Baodaoshuaxin extends BaseEvent {

        public Baodaoshuaxin(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    /**
     * 刷新患者列表用于取消转诊
     */
    public static class DYBt extends BaseEvent {
        /**
         * DYBt and DY below are separate direct subclasses of BaseEvent, not one derived from the
         * other, so matching on DY does not pick up DYBt instances.
         */
        public DYBt(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    /**
     * 刷新病人信息（转诊关联患者时添加）
     */
    public static class DY extends BaseEvent {
        public DY(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    /**
     * 文件下载
     */
    public static class toFileDown extends BaseEvent {
        public toFileDown(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    /**
     * 跳转小组成员
     */
    public static class toXzSelect extends BaseEvent {
        public toXzSelect(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    /**
     * 退出登录
     */
    public static class settingLogoutEvent extends BaseEvent {
        /**
         * Takes a message string, while LogoutEvent near the end of the class takes none. They
         * share a doc title but are distinct types, so code that matches on one class does not see
         * instances of the other.
         */
        public settingLogoutEvent(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    /**
     * 虚拟病人传值给虚拟心电界面
     */
    public static class postPatiendIdToHeart extends BaseEvent {
        public postPatiendIdToHeart(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    /**
     * 跳转虚拟心电
     */
    public static class goToHeart extends BaseEvent {
        public goToHeart() {
            super(true);
        }
    }

    /**
     * 跳转主页
     */
    public static class goToMain extends BaseEvent {
        public goToMain() {
            super(true);
        }
    }
    /**
     * 日历当前时间改变
     */
    public static class changeDate extends BaseEvent {
        /**
         * There is no date field; any date has to be formatted into msg by the sender and parsed
         * back by the receiver.
         */
        public changeDate(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    /**
     * 当我的画面的切换时
     */
    public static class StatisticupdatEvent extends BaseEvent {
        public StatisticupdatEvent(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    /**
     * Has no doc comment. Like its neighbours, it stores the given string in msg with isSuccess
     * true and adds no members.
     */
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
     * 支付
     */
    public static class payResult extends BaseEvent {
        /**
         * payResult and Payment further down have the same doc title but are independent types.
         * Both store one string, and both constructors pass true to BaseEvent, so isSuccess
         * reports true whatever the payment outcome is; any result has to be read from msg.
         */
        public payResult(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    /**
     * 云联支付
     */
    public static class H5YLpay extends BaseEvent {
        public H5YLpay(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    /**
     * scan_btn
     */
    public static class startScan extends BaseEvent {
        public startScan(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    /**
     * 药房demo
     */
    public static class Pharmacypushnewpage extends BaseEvent {
        public Pharmacypushnewpage(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    /**
     *  全局通知
     */
    public static class globalWebNotify extends BaseEvent {
        /**
         * globalWebNotify and currentWebNotify are identical in structure. Only the class
         * separates the two kinds named in their docs, so a sender picks the kind by choosing the
         * type, not by a flag.
         */
        public globalWebNotify(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    /**
     * 当前H5通知发送的消息
     */
    public static class currentWebNotify extends BaseEvent {
        public currentWebNotify(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    /**
     * H5所需的各种信息
     */
    public static class htmlNeedAllUserInfo extends BaseEvent {
        public htmlNeedAllUserInfo(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    /**
     * 聊天底下导航栏点击load向相对应的url
     */
    public static class chatLoadCa extends BaseEvent {
        /**
         * msg is the only data carried, so any URL the doc refers to has to arrive inside that
         * string.
         */
        public chatLoadCa(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    /**
     * 团队下面的所有图片逻辑
     */
    public static class upTeamImg extends BaseEvent {
        public upTeamImg(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    /**
     * H5获取用户信息事件
     */
    public static class getUserInfo extends BaseEvent {
        public getUserInfo(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    /**
     * 团队
     */
    public static class gotoOrgList extends BaseEvent {
        public gotoOrgList(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    /**
     * 团队订阅
     */
    public static class gotoNewsShare extends BaseEvent {
        public gotoNewsShare(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    /**
     * 家庭关联  专家列表
     */
    public static class gotoExpertList extends BaseEvent {
        public gotoExpertList(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    /**
     * 刷新患者列表
     */
    public static class loadPatientList extends BaseEvent {
        public loadPatientList(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    /**
     * H5 statistics 获取的饼状图，2代表的是废片，1代表的是评论
     */
    public static class setStatisticsDoctorName extends BaseEvent {
        /**
         * The codes 2 and 1 in its doc are not checked or parsed here. Whatever string arrives is
         * stored unchanged, and any meaning is given by the receiver.
         */
        public setStatisticsDoctorName(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    /**
     * Has no doc comment and is a plain one-string event. It has no code link to the
     * startChatWithDoctor or startChatWithUser string constants in JavaScriptEvent.
     */
    public static class startChatWithOldStyle extends BaseEvent {
        public startChatWithOldStyle(String msg) {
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
    /**
     * 交互 聊天
     */
    public static class jiaoyutochat extends BaseEvent {
        public jiaoyutochat(String msg) {
            super(true);
            this.msg = msg;
        }
    }
    /**
     * 病例
     */
    public static class jiaoyutopatient extends BaseEvent {
        public jiaoyutopatient(String msg) {
            super(true);
            this.msg =msg;
        }
    }
    /**
     * 身份证识别
     */
    public static class SlowGoscanidcard extends BaseEvent {
        public SlowGoscanidcard(String msg) {
            super(true);
            this.msg =msg;
        }
    }

    /**
     * 刷新病人从日历转到首页
     */
    public static class Shouyebiandongevent extends BaseEvent {
        public Shouyebiandongevent(String msg) {
            super(true);
            this.msg =msg;
        }
    }
    /**
     * 社保卡识别
     */
    public static class Goshebaoidcard extends BaseEvent {
        public Goshebaoidcard(String msg) {
            super(true);
            this.msg =msg;
        }
    }
    /**
     * 扫一扫跳转
     */
    public static class OpenScanning extends BaseEvent {
        public OpenScanning(String msg) {
            super(true);
            this.msg =msg;
        }
    }

    /**
     * 跳转至身份证识别
     */
    public static class Goscanidcard extends BaseEvent {
        public Goscanidcard(String msg) {
            super(true);
            this.msg =msg;
        }
    }

    /**
     * 数字转换
     */
    public static class Gojsoncard extends BaseEvent {
        public Gojsoncard(String msg) {
            super(true);
            this.msg =msg;
        }
    }

    /**
     * 跳转健康卡
     */
    public static class GoHealthycard extends BaseEvent {
        public GoHealthycard(String msg) {
            super(true);
            this.msg =msg;
        }
    }

    /**
     * 添加家庭成员
     */
    public static class H5checksign extends BaseEvent {
        public H5checksign(String msg) {
            super(true);
            this.msg =msg;
        }
    }

    /**
     * 签名
     */
    public static class SlowH5gosign extends BaseEvent {
        /**
         * SlowH5gosign and Gosign below share the doc title but are separate types; listening for
         * one does not receive the other.
         */
        public SlowH5gosign(String msg) {
            super(true);
            this.msg =msg;
        }
    }
    /**
     * 虚拟网关的跳转
     */
    public static class H5goMydoctor extends BaseEvent {
        public H5goMydoctor(String msg) {
            super(true);
            this.msg =msg;
        }
    }
    /**
     * 人脸识别管理
     */
    public static class H5Doctorcheckfacemain extends BaseEvent {
        /**
         * The face-related events from here through H5Usergetface all extend BaseEvent directly
         * with the same one-string shape. They share no parent below BaseEvent, so a receiver that
         * wants several of them must handle each type on its own.
         */
        public H5Doctorcheckfacemain(String msg) {
            super(true);
            this.msg =msg;
        }
    }

    /**
     * 通知页面刷新
     */
    public static class H5Doctorcheckfacemaintoother extends BaseEvent {
        public H5Doctorcheckfacemaintoother(String msg) {
            super(true);
            this.msg =msg;
        }
    }
    /**
     * 医生人脸照片是否录入成功
     */
    public static class Doctorsetuserface extends BaseEvent {
        /**
         * Its doc speaks of whether enrollment succeeded, yet isSuccess is always passed as true;
         * the outcome has to be encoded in msg.
         */
        public Doctorsetuserface(String msg) {
            super(true);
            this.msg =msg;
        }
    }
    /**
     * 医生人脸照片录入
     */
    public static class H5Doctorcheckface extends BaseEvent {
        public H5Doctorcheckface(String msg) {
            super(true);
            this.msg =msg;
        }
    }
    /**
     * 医生人脸照片录入成功
     */
    public static class H5Doctorgetfaceok extends BaseEvent {
        public H5Doctorgetfaceok(String msg) {
            super(true);
            this.msg =msg;
        }
    }
    /**
     * 医生获取人脸照片
     */
    public static class H5Doctorgetface extends BaseEvent {
        public H5Doctorgetface(String msg) {
            super(true);
            this.msg =msg;
        }
    }
    /**
     * 病人初始化人脸界面
     */
    public static class H5Usergetfacetourl extends BaseEvent {
        public H5Usergetfacetourl(String msg) {
            super(true);
            this.msg =msg;
        }
    }

    /**
     * 病人人脸认证
     */
    public static class H5Usergetfacetoh5 extends BaseEvent {
        public H5Usergetfacetoh5(String msg) {
            super(true);
            this.msg =msg;
        }
    }
    /**
     * 调用摄像头
     */
    public static class H5Usergetfacebycamera extends BaseEvent {
        public H5Usergetfacebycamera(String msg) {
            super(true);
            this.msg =msg;
        }
    }
    /**
     * 人脸获取
     */
    public static class H5Usergetface extends BaseEvent {
        public H5Usergetface(String msg) {
            super(true);
            this.msg =msg;
        }
    }
    /**
     * 支付
     */
    public static class Payment extends BaseEvent {
        public Payment(String msg) {
            super(true);
            this.msg =msg;
        }
    }
    /**
     * H5审核页面跳转，打印
     */
    public static class Godayin extends BaseEvent {
        public Godayin(String msg) {
            super(true);
            this.msg =msg;
        }
    }


    /**
     * 新视频刷新
     */
    public static class NewVideo extends BaseEvent {
        public NewVideo(String msg) {
            super(true);
            this.msg =msg;
        }
    }
    public static class zjGochat extends BaseEvent {
        public zjGochat(String msg) {
            super(true);
            this.msg =msg;
        }
    }
    public static class userGodoctorchat extends BaseEvent {
        public userGodoctorchat(String msg) {
            super(true);
            this.msg =msg;
        }
    }

    /**
     * 签名
     */
    public static class Gosign extends BaseEvent {
        public Gosign(String msg) {
            super(true);
            this.msg =msg;
        }
    }
    /**
     * h5动态加入私有医生
     */
    public static class MsgOpendoctor extends BaseEvent {
        public MsgOpendoctor(String msg) {
            super(true);
            this.msg =msg;
        }
    }
    /**
     * 收钱吧
     */
    public static class Openzfb extends BaseEvent {
        public Openzfb(String msg) {
            super(true);
            this.msg =msg;
        }
    }
    /**
     * Unrelated to gotoExpertList above; an instance of one never matches the other's type.
     */
    public static class ExpertList extends BaseEvent {
        public ExpertList(String msg) {
            super(true);
            this.msg =msg;
        }
    }
    /**
     * SETHongDianList, SETHongDian_Task and SETHongDian are three independent subclasses of
     * BaseEvent, so handling SETHongDian does not cover the other two.
     */
    public static class SETHongDianList extends BaseEvent {
        public SETHongDianList(String msg) {
            super(true);
            this.msg =msg;
        }
    }
    /**
     * 医生点入任务按钮
     */
    public static class SETHongDian_Task extends BaseEvent {
        public SETHongDian_Task(String msg) {
            super(true);
            this.msg =msg;
        }
    }


    /**
     * 设置红点
     */
    public static class SETHongDian extends BaseEvent {
        public SETHongDian(String msg) {
            super(true);
            this.msg =msg;
        }
    }
    public static class MySendMsg extends BaseEvent {
        public MySendMsg(String msg) {
            super(true);
            this.msg =msg;
        }
    }
    /**
     * 消除全局新消息点红
     */
    public static class ReadNEWMSGPUSH extends BaseEvent {
        /**
         * ReadNEWMSGPUSH and NEWMSGPUSH below are separate types for clearing and setting the
         * global marker. Neither carries an on/off value, because isSuccess is fixed at true.
         */
        public ReadNEWMSGPUSH(String msg) {
            super(true);
            this.msg =msg;
        }
    }
    /**
     * 全局新消息点红
     */
    public static class NEWMSGPUSH extends BaseEvent {
        public NEWMSGPUSH(String msg) {
            super(true);
            this.msg =msg;
        }
    }
    /**
     * 保存医生名片
     */
    public static class saveDoctorCard extends BaseEvent {
        public saveDoctorCard(String msg) {
            super(true);
            this.msg =msg;
        }
    }
    /**
     * 下载问诊分享图片
     */
    public static class XSFX extends BaseEvent {
        public XSFX(String msg) {
            super(true);
            this.msg =msg;
        }
    }
    /**
     * 问诊分享图片分享
     */
    public static class Zjfzsx extends BaseEvent {
        public Zjfzsx(String msg) {
            super(true);
            this.msg =msg;
        }
    }
    /**
     * 分享登录用户的名片
     */
    public static class shareDoctorCard extends BaseEvent {
        public shareDoctorCard(String msg) {
            super(true);
            this.msg =msg;
        }
    }
    public static class h5refh5 extends BaseEvent {
        public h5refh5(String msg) {
            super(true);
            this.msg =msg;
        }
    }
    public static class h5closepop extends BaseEvent {
        public h5closepop(String msg) {
            super(true);
            this.msg =msg;
        }
    }
    /**
     * 微信外卖的token发送
     */
    public static class sendH5Token extends BaseEvent {
        public sendH5Token(String msg) {
            super(true);
            this.msg =msg;
        }
    }
    /**
     * 微信外卖的userid发送
     */
    public static class sendH5Userid extends BaseEvent {
        public sendH5Userid(String msg) {
            super(true);
            this.msg =msg;
        }
    }
    /**
     * 打开外卖的弹窗
     */
    public static class h5openpop extends BaseEvent {
        public h5openpop(String msg) {
            super(true);
            this.msg =msg;
        }
    }
    /**
     * 订单分享判断是否为医生本人和不是本人
     */
    public static class shareok extends BaseEvent {
        /**
         * Both cases in its doc are carried by this one type with isSuccess always true, so which
         * case applies has to be encoded in msg.
         */
        public shareok(String msg) {
            super(true);
            this.msg =msg;
        }
    }
    /**
     * 添加个人的内容
     */
    public static class Sendadd extends BaseEvent {
        public Sendadd(String msg) {
            super(true);
            this.msg =msg;
        }
    }
    /**
     * 刷新我的接口
     */
    public static class WodeShuaxinDoctor extends BaseEvent {
        public WodeShuaxinDoctor(String msg) {
            super(true);
            this.msg =msg;
        }
    }
    /**
     * H5调用app返回的方法
     */
    public static class Pingback extends BaseEvent {
        public Pingback(String msg) {
            super(true);
            this.msg =msg;
        }
    }
    /**
     * 视频  默认是停止事件
     */
    public static class OpenVideo extends BaseEvent {
        public OpenVideo(String msg) {
            super(true);
            this.msg =msg;
        }
    }

    /**
     * h5中打开聊天页面
     */
    public static class Openchat extends BaseEvent {
        public Openchat(String msg) {
            super(true);
            this.msg =msg;
        }
    }
    public static class Openchatclick extends BaseEvent {
        public Openchatclick(String msg) {
            super(true);
            this.msg =msg;
        }
    }

    /**
     * 各类用户登录后BindingAct更新任务下发
     *
     * 配合主Activity的handler使用
     */
    public static class SetCurrentUserEvent<T> extends BaseEvent {

        /**
         * Generic payload, null until setT is called. T is erased at runtime, so a reader of getT
         * must cast to the type it expects, and a wrong guess fails with ClassCastException where
         * the value is used.
         */
        private T t;

        public T getT() {
            return t;
        }

        public void setT(T t) {
            this.t = t;
        }

        /**
         * msg is never set here, so getMsg returns null; all data goes through t, which the caller
         * fills after construction.
         */
        public SetCurrentUserEvent() {
            super(true);
        }
    }

    /**
     * 云通讯注册成功事件通知
     */
    public static class YuntxRegisterSuccessEvent extends BaseEvent {
        public YuntxRegisterSuccessEvent() {
            super(true);
        }
    }

    /**
     * 验证成功事件通知
     */
    public static class VerificationSuccessEvent extends BaseEvent {
        public VerificationSuccessEvent() {
            super(true);
        }
    }

    /**
     * 消息列表更新
     */
    public static class MessageFragmentUpdateEvent extends BaseEvent {
        public MessageFragmentUpdateEvent() {
            super(true);
        }
    }

    /**
     * 在线签约申请列表更新
     */
    public static class SignApplyListActivityUpdateEvent extends BaseEvent {
        public SignApplyListActivityUpdateEvent() {
            super(true);
        }
    }

    /**
     * 消息tab未读数更新
     */
    public static class MessageCountUpdateEvent extends BaseEvent {
        /**
         * Carries no count at all; a receiver has to obtain the unread number from elsewhere.
         */
        public MessageCountUpdateEvent() {
            super(true);
        }
    }

    /**
     * 学生添加到分组
     */
    public static class family extends BaseEvent {
        /**
         * family and send below share the same doc title but are distinct types with the same
         * one-string shape.
         */
        public family(String msg) {
            super(true);
            this.msg =msg;
        }
    }
    /**
     * 学生添加到分组
     */
    public static class send extends BaseEvent {
        public send(String msg) {
            super(true);
            this.msg =msg;
        }
    }
    /**
     * 刷新分组
     */
    public static class goreffenzu extends BaseEvent {
        public goreffenzu(String msg) {
            super(true);
            this.msg =msg;
        }
    }
    /**
     * 跳转分组
     */
    public static class gofenzu extends BaseEvent {
        public gofenzu(String msg) {
            super(true);
            this.msg =msg;
        }
    }
    /**
     * 收藏
     */
    public static class Collection extends BaseEvent {
        public Collection(String msg) {
            super(true);
            this.msg =msg;
        }
    }
    /**
     * 选中
     */
    public static class Selected extends BaseEvent {
        public Selected(String msg) {
            super(true);
            this.msg =msg;
        }
    }
    /**
     * 分享
     */
    public static class Sharing extends BaseEvent {
        public Sharing(String msg) {
            super(true);
            this.msg =msg;
        }
    }


    /**
     * 视频停止事件
     */
    public static class Stopvido extends BaseEvent {
        public Stopvido() {
            super(true);
        }
    }
    /**
     * 视频接听
     */
    public static class Acceptvido extends BaseEvent {
        public Acceptvido() {
            super(true);
        }
    }


    /**
     * 新网页打开后关闭掉上级网页
     */
    public static class FinishHtml extends BaseEvent {

        public FinishHtml() {
            super(true);
        }
    }

    /**
     * 消息页面更新
     */
    public static class MessageupdatEvent extends BaseEvent {
        /**
         * Separate from MessageFragmentUpdateEvent above, with no shared parent beyond BaseEvent;
         * both take no argument and leave msg null.
         */
        public MessageupdatEvent() {
            super(true);
        }
    }

    /**
     * 刷新我的助理页面
     */
    public static class PatientCancelEvent extends BaseEvent {
        public PatientCancelEvent() {
            super(true);
        }
    }

    /**
     * 用户信息更新
     */
    public static class UserInfoUpdateEvent extends BaseEvent {
        public UserInfoUpdateEvent() {
            super(true);
        }
    }

    /**
     *
     * 给H5传值
     */
    public static class ImUrl extends BaseEvent {
        /**
         * ImUrl and Javajson below have the same doc title and the same structure; only the class
         * tells them apart.
         */
        public ImUrl (String msg) {
            super(true);
            this.msg =msg;
        }
    }

    /**
     *
     * 给H5传值
     */
    public static class Javajson extends BaseEvent {
        public Javajson (String msg) {
            super(true);
            this.msg =msg;
        }
    }

    /**
     *
     * 上传图片调用相机
     */
    public static class UpdataImface extends BaseEvent {
        public UpdataImface (String msg) {
            super(true);
            this.msg =msg;
        }
    }
    /**
     *
     * 上传签名图片
     */
    public static class UpdataImAutograph extends BaseEvent {
        public UpdataImAutograph (String msg) {
            super(true);
            this.msg =msg;
        }
    }
    /**
     *
     * 传特殊的字符串
     */
    public static class UpdataIm extends BaseEvent {
        public UpdataIm (String msg) {
            super(true);
            this.msg =msg;
        }
    }

    /**
     * Has no doc comment and no argument: msg is null and isSuccess is true, so the type is the
     * whole signal.
     */
    public static class OCRInitEvent extends BaseEvent {

        public OCRInitEvent() {
            super(true);
        }
    }

    /**
     * 隐藏右方按钮
     */
    public static class hideRightFunction extends BaseEvent {
        public hideRightFunction(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    /**
     * 添加右方按钮
     */
    public static class addRightFunction extends BaseEvent {
        public addRightFunction(String msg) {
            super(true);
            this.msg = msg;
        }
    }

    /**
     * 退出登录
     */
    public static class LogoutEvent extends BaseEvent {
        public LogoutEvent() {
            super(true);
        }
    }

    /**
     * 这里是所有的前端上传过来的数据和帖子相关的数据通过EventBus传过来
     */
    public static class InputEvent<T> extends BaseEvent {
        /**
         * Generic payload, null until setT is called; none of the constructors sets it.
         */
        private T t;

        /**
         * Defaults to true. Only the three-argument constructor or setUserInfoInput can make it
         * false; the two-argument and boolean constructors both leave it true.
         */
        private boolean isUserInfoInput = true;

        /**
         * Integer tag set by the two typed constructors. The boolean constructor leaves it at 0,
         * so an event built that way looks the same as one built with type 0.
         */
        private int eventType;

        /**
         * Hands msg to BaseEvent(true, msg) instead of assigning the field afterwards. For
         * example, new InputEvent<>(3, "x") gives isSuccess true, getMsg "x", getEventType 3,
         * isUserInfoInput true and getT null.
         */
        public InputEvent(int type, String msg) {
            super(true, msg);
            eventType = type;
        }

        public InputEvent(int type, String msg, boolean isUserInfoInput) {
            super(true, msg);
            eventType = type;
            this.isUserInfoInput = isUserInfoInput;
        }

        /**
         * The only InputEvent constructor that can report failure; msg stays null and eventType
         * stays 0.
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
         * The type can change after construction, so getEventType returns the value from the last
         * setter call, not necessarily the one given to the constructor.
         */
        public void setEventType(int eventType) {
            this.eventType = eventType;
        }
    }
    /**
     * Has no doc comment; takes no argument, so msg is null and only the class carries meaning.
     */
    public static class IndexEvent extends BaseEvent {

        public IndexEvent() {
            super(true);
        }
    }

    public static class BrowserEvent<T> extends BaseEvent {

        /**
         * Same string value as JavaScriptEvent.TYPE_TOTHIRDLOGINFUN. Comparing getMsg text alone
         * cannot show which of the two classes an event belongs to; the instance type can.
         */
        public static final String TYPE_TOTHIRDLOGINFUN = "toThirdLoginFun";
        /**
         * The value is spelled exactly like the constant's name, unlike TYPE_TOTHIRDLOGINFUN just
         * above.
         */
        public static final String TYPE_SET_DRUGSTORE = "TYPE_SET_DRUGSTORE";

        private T t;

        public T getT() {
            return t;
        }

        public void setT(T t) {
            this.t = t;
        }

        /**
         * Lets the caller set isSuccess to false. msg then stays null, so the event has no type
         * tag.
         */
        public BrowserEvent(boolean isSuccess) {
            super(isSuccess);
        }

        /**
         * Stores the type string in msg, so getMsg returns the tag. For example, new
         * BrowserEvent<>(BrowserEvent.TYPE_SET_DRUGSTORE).getMsg() equals "TYPE_SET_DRUGSTORE".
         */
        public BrowserEvent(String type) {
            super(true, type);
        }
    }

    /**
     * 这个event是个Java调用前端的通知，通知前端需要刷新的页面
     */
    public static class JavaScriptEvent<T> extends BaseEvent {

        /**
         * These are string tokens for the String constructor, which stores them as msg. Prefixes
         * vary (TYPE_, OP_METHOD_ or none), and some values differ from their names; for example,
         * GETVISITNO holds "sendVisitNo".
         */
        public static final String TYPE_SET_RIGHT_BUTTON = "setRightButton";
        public static final String TYPE_PRESCRIPTIONREMINDER = "prescriptionReminder";
        public static final String TYPE_TOTHIRDLOGINFUN = "toThirdLoginFun";
        public static final String TYPE_LOGIN_OUT = "outLogin";

        public static final String TYPE_VERIFICATIONSUCCESS = "verificationSuccess";
        public static final String TYPE_SIGNSUCCESS = "signSuccess";
        public static final String TYPE_SIGN_APPLY_SUCCESS = "signApplySuccess";
        public static final String TYPE_PUSHPHONEBROWSER = "pushPhoneBrowser";

        public static final String TYPE_APPLICATIONAGREE = "applicationAgree";//申请同意
        public static final String TYPE_APPLICATIONREFUSE = "applicationRefuse";//申请拒绝
        public static final String TYPE_FAMILY_MEMBER_UPDATE = "familyMemberUpdate";
        public static final String OP_METHOD_CLOSELODING = "closeLoding";
        public static final String OP_METHOD_SHOWLODING = "showLoding";
        public static final String NATIVE_AUTOGRAPH="nativeAutograph";
        public static final String TYPE_RELOAD_VIEW_ALL = "RELOAD_VIEW_ALL";
        public static final String OP_METHOD_UPDATE_INFO = "OP_METHOD_UPDATE_INFO";
        public static final String startChatWithDoctor = "startChatWithDoctor";
        public static final String startChatWithUser = "startChatWithUser";
        public static final String GETVISITNO = "sendVisitNo";
        public static final String goIdCardView = "goIdCardView";
        public static final String scanIdCard = "scanIdCard";
        /**
         * Only the string "PingBack"; nothing in the code links it to the Pingback event class
         * above.
         */
        public static final String PingBack = "PingBack";
        public static final String aliPay = "aliPay";
        public static final String YLPay = "YLPay";
        /**
         * The value begins "weixinPay" in lower case, unlike the identifier, so string comparisons
         * must use the value and not the name's spelling.
         */
        public static final String WeiXinPay = "weixinPay";
        public static final String TYPE_PUSHVIEWCONTROLLER = "pushViewController";
        public static final String NEEDINFO = "needInfo";
        public static final String TYPE_GET_CAMERA = "getCamera";
        public static final String StartVideo = "startVideo";
        public static final String signRecipeWithUniqueId = "signRecipeWithUniqueId";



        /**
         * Generic payload, null until setT is called; the type string is kept separately in msg.
         */
        private T t;

        public T getT() {
            return t;
        }

        public void setT(T t) {
            this.t = t;
        }

        /**
         * Lets the caller report false; msg then stays null, so no type tag is present.
         */
        public JavaScriptEvent(boolean isSuccess) {
            super(isSuccess);
        }

        /**
         * The type goes into msg. For example, new
         * JavaScriptEvent<>(JavaScriptEvent.TYPE_LOGIN_OUT) gives isSuccess true and getMsg
         * "outLogin".
         */
        public JavaScriptEvent(String type) {
            super(true, type);
        }
    }

    /**
     * 基类，其他类型Event继承
     */
    public static class BaseEvent {
        /**
         * True for every subclass constructor except the boolean ones in InputEvent, BrowserEvent
         * and JavaScriptEvent, which pass the caller's value through.
         */
        protected boolean isSuccess;
        /**
         * Protected so that subclass constructors can assign it directly. There is no setter, so
         * after construction it can only be changed by code in this package or in a subclass.
         */
        protected String msg;

        /**
         * Leaves msg null, which is what getMsg returns for every no-argument event here.
         */
        public BaseEvent(boolean isSuccess) {
            this.isSuccess = isSuccess;
        }

        public BaseEvent(boolean isSuccess, String msg) {
            this.isSuccess = isSuccess;
            this.msg = msg;
        }

        public boolean isSuccess() {
            return isSuccess;
        }

        /**
         * Returns the stored string unchanged: a caller's payload for one-string events, the type
         * tag for BrowserEvent and JavaScriptEvent, or null when nothing was set.
         */
        public String getMsg() {
            return msg;
        }
    }
}
