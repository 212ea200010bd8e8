/*
 * The defaults send timestamp "0", grtFlag false and appType "3". retUnReadFlag is a Boolean
 * object, so it stays null until set.
 */
package com.example.mylibraryslow.modlebean;

public class getHistoryDialogueListBody {
    public String timestamp = "0";//传0
    public Boolean grtFlag = false;//是否时间戳大于这个值true表示大于，false表示小于
    public String patientId;//档案id
    public String userId;//用户id
    public Boolean retUnReadFlag;//返回未读数
    public String appType = "3";//app类型，1：长者版、2：医生端、3：家属版
}
