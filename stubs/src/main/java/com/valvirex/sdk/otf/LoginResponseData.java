/*
 * Stand-in for the video-conference SDK's LoginResponseData: the call number of the account that
 * logged in.
 */
package com.valvirex.sdk.otf;

public class LoginResponseData {

    private final String callNumber;

    public LoginResponseData(String callNumber) {
        this.callNumber = callNumber;
    }

    public String getCallNumber() {
        return callNumber;
    }

    @Override
    public String toString() {
        return "LoginResponseData{callNumber=" + callNumber + "}";
    }
}
