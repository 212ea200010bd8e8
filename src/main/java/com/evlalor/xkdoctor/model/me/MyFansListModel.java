/*
 * Holds one follower's name, gender, age and portrait as plain fields with getters and setters.
 */
package com.evlalor.xkdoctor.model.me;

/**
 * 关注我的用户(粉丝)
 */
public class MyFansListModel {

    private String userName;
    /**
     * Gender is a primitive int, so it reads 0 when absent; age is a String kept as given. Neither
     * is checked here.
     */
    private int userGender;
    private String userAge;
    private String userPortrait;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUserGender() {
        return userGender;
    }

    public void setUserGender(int userGender) {
        this.userGender = userGender;
    }

    public String getUserAge() {
        return userAge;
    }

    public void setUserAge(String userAge) {
        this.userAge = userAge;
    }

    public String getUserPortrait() {
        return userPortrait;
    }

    public void setUserPortrait(String userPortrait) {
        this.userPortrait = userPortrait;
    }
}
