/*
 * A request body identifying a dialogue by token, user id and dialogue id.
 */
package com.example.mylibraryslow.modlebean;

public class delHistoryBody {

    public String token;//用户token
    public String userId;//用户id
    public String dialogueId;//对话框Id
}
