package com.example.myim.http.httpBean;

/**
 * Body of im/send.
 */
public class ImsendBody {
    /**
     * Every field is text, so type goes out as "1", not 1.
     */
    public String identityType;
    public String dialogueId;
    public String userIndexId;
    public String prodCode;
    public String type;//消息类型 1文本 2图片 3语音...
    public String content;//SendContentBody 的 JSON 或卡片 JSON
}
