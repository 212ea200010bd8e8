/*
 * Plain holder for one conversation: its id and the two participants' user ids, held as public
 * mutable fields.
 */
package com.example.mylibraryslow.base;

/**
 * 会话信息
 */
public class DialoguleInfoBean {
    public String id;
    public String userIdOne;
    public String userIdTwo;
}
