package com.example.mylibraryslow.modlebean;

/**
 * Fields returned to the framework; type uses "00" for in-place webview, "01" for a new titled
 * screen.
 */
public class SlowparamJoBean {


    /**
     * url : 签约地址
     * type : 00代表是点击content内容也进行跳转在webview中显示，01在content内容跳转到一个新的有标题栏和actionbar的界面中
     * view : 在发送消息的聊天界面中显示的默认内容
     * marquee : 在消息提示栏界面发送提示消息时显示的内容
     * msgId : 选择的msgId的id
     * styleCode : 模板code
     */
    //返回给框架的字段
    public String url;
    public String type;
    public String view;
    public String marquee;
    public String msgId;
    public String styleCode;
    public String manageId;
    public String patientId;
    public String diseasesCode;

}
