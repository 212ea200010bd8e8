package com.example.myim.http.httpBean;

import java.util.List;

/**
 * Payload of a sent message; which fields are filled depends on the message kind, and unused ones
 * stay null.
 */
public class SendContentBody {
    public String text;//文本消息
    public String doctorIdentity;//是否是医生
    public String doctorName;   //医生姓名
    public String diagnosisName; //诊断药方名称
    public List<RecipeInfo> recipeInfo;//诊断及药方信息
    public String recipeNo;//药方流水号
    public String recipeTime;//选方开具
    public String healthQuestionnaireId;//问卷ID
    public String title;//标题
    public String wxid;//用户微信号
    public String path;//分享URL地址
    public String icon;//图标地址
    public String fileName;//文件名，包括后缀 例：A.png
    public String remotePath;
    public String localPath;
    public String img;
    public String archiveId;
    public String  tips;
    /**
     * One prescribed drug entry; all amounts are kept as strings, as the server sends them.
     */
    public static class RecipeInfo{
        public String dayCount;//天数
        public String dosage;//单次用量
        public String dosageUnit;//单次用量单位
    public String frequency;//频率
    public String physicName;//药品名称
    }
}
