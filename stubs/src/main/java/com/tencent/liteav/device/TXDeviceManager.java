/*
 * Stand-in for the LiteAV SDK's TXDeviceManager (audio route of a call). Plain stand-in: there is
 * no call audio here, the route is accepted.
 */
package com.tencent.liteav.device;

public class TXDeviceManager {

    public enum TXAudioRoute {
        TXAudioRouteSpeakerphone,
        TXAudioRouteEarpiece
    }

    public int setAudioRoute(TXAudioRoute route) {
        return 0;
    }
}
