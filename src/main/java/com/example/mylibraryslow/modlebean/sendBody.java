/*
 * A message body holding the dialogue, sender, style and template codes. paramJo holds JSON text
 * the caller builds, and appCode is copied from SlowSingleBean at construction, so reassigning
 * APP_CODE afterwards leaves existing instances unchanged.
 */
package com.example.mylibraryslow.modlebean;

import com.example.mylibraryslow.SlowSingleBean;

public class sendBody {

        public String token;//用户token
        public String dialogueId;//对话框Id
        public String styleCode;//消息类型00：文本消息
        public String paramJo;//JSON格式
        public String templateCode;//模板编号,00：自定义,01：审核通知,02：申请居家照料,11：指标异常提醒,12：预约就诊,13：本日就诊提醒,14：随访提醒,15：康复评估,21：家庭医生签约提醒,22：老人社区入住办理提醒
        public String sendId;//用户id
        public String appCode = SlowSingleBean.getInstance().APP_CODE;
}
