/*
 * Web page addresses the app opens for features such as scanned case records, attachments, push
 * message details, prescriptions, appointments, surgery and hospital records. Each address is
 * built by string concatenation when the class is first loaded, so a later change to
 * SConstant.Web_HOST does not reach fields that are already built. The fields are public, static
 * and not final, so any code can reassign them. The two education links are fixed strings and do
 * not use Web_HOST.
 */
package com.evlalor.xkdoctor.common.webctrl;

import com.evlalor.xkdoctor.constant.SConstant;

public class WebCtrl {


    /**
     * 扫码查看病历
     */
    public static String web_lookBingli = SConstant.Web_HOST + "/case/details";

    /**
     * 扫码查看只读病历，不可请求任何接口
     */
    public static String web_lookBingliOnlyRead = SConstant.Web_HOST + "/case/read";


    /**
     * 扫码，查看附件
     */
    public static String web_lookDoc = SConstant.Web_HOST + "/doc/read?docId=";

    /**
     * 信鸽推送，消息跳转查看详情
     */
    public static String web_lookMsgDetails = SConstant.Web_HOST + "/notify/notify";

    /**
     * HIS处方详情查看
     */
    public static String web_versionDetails = SConstant.Web_HOST + "/imprint/details";

    /**
     * 工作台预约
     */
    public static String web_appointment = SConstant.Web_HOST + "/reservation/dept";

    /**
     * 工作台不良反应
     */
    public static String web_adverse = SConstant.Web_HOST + "/drug/adverse";


    /**
     * 直接上级医生(备用地址)
     */
    public static String web_bothway_alldpet = SConstant.Web_HOST + "/bothway/bothway";

    /**
     * 直接上级医生-精简
     */
    public static String web_bothway_junior = SConstant.Web_HOST + "/turnDown/bothwayNew";
    /**
     * Same page family as web_bothway_junior, but its path lacks the "New" suffix.
     */
    public static String web_bothway_junior_jiaqian = SConstant.Web_HOST + "/turnDown/bothway";



    /**
     * 工作台手术列表
     */
    public static String web_surgery = SConstant.Web_HOST + "/surgery/list";
    /**
     * 住院记录 住院病历
     */
    public static String web_hospitalized = SConstant.Web_HOST + "/hospitalized/list";

    /**
     * 工作台提问
     */
    public static String web_question = SConstant.Web_HOST + "/question";

    /**
     * 个人中心，健康档案
     */
    public static String web_Jiankandangan = SConstant.Web_HOST + "/healthRecord/index";


    /**
     * Case detail page under /case, next to the two scanned-case pages above.
     */
    public static String web_detailsCnop = SConstant.Web_HOST + "/case/detailsCnop";


    /**
     * 在线教育
     */
    public static String web_zaixianjiaoxue = "http://203.0.113.10:13028/dist/#/index";

    /**
     * 远程教育
     */
    public static String web_yuanchengjiaoyu = "http://203.0.113.10:13028/dist/#/index";




}
