package com.example.myim.http.httpBean;

/**
 * Body of getSingleDialogue / createDialogue: the caller, the other side, and how the dialogue shows.
 */
public class CreateDialogueBody {
    /**
     * Each field name is the JSON key sent, so renaming one changes the request the server sees.
     */
    public String identityType;//身份类型
    public String userIndexId;
    public String prodCode;
    public String userName;//我的姓名
    public String userIcon;//我的头像
    public String toUserIndexId;//对方id
    public String toProdCode;//对方产品编码
    public String friendName;//对方姓名
    public String name;//会话名称
    public String scene;//场景 如ChronicAndPublic
    public String userId;
    public String dialogueDesc;
    public String otheruserId;
}
