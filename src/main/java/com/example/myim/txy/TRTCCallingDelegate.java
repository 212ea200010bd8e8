/*
 * Callback contract that a call implementation drives through a session. It reports an incoming
 * invitation and invitee-list changes, then per-user enter, leave, reject, no-response and busy
 * events. It also reports cancel, timeout, end and errors, plus video, audio and volume updates.
 */
package com.example.myim.txy;

import java.util.List;
import java.util.Map;

public interface TRTCCallingDelegate {
    void onInvited(String sponsor, List<String> userIdList, boolean isFromGroup, int callType);

    void onGroupCallInviteeListUpdate(List<String> userIdList);

    void onUserEnter(String userId);

    void onUserLeave(String userId);

    void onReject(String userId);

    void onNoResp(String userId);

    void onLineBusy(String userId);

    void onCallingCancel();

    void onCallingTimeout();

    void onCallEnd();

    void onError(int code, String msg);

    void onUserVideoAvailable(String userId, boolean isVideoAvailable);

    void onUserVoiceVolume(Map<String, Integer> volumeMap);

    void onUserAudioAvailable(String userId, boolean isAudioAvailable);
}
