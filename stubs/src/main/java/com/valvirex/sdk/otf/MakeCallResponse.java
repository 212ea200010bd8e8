/*
 * Stand-in for the video-conference SDK's MakeCallResponse (result of dialling a number).
 */
package com.valvirex.sdk.otf;

public interface MakeCallResponse {

    void onCallSuccess();

    void onCallFail(int error, String msg);
}
