/*
 * Holds the app's client id: the mutable CLIENTID field is switched between the online and debug
 * constants when initHost is called.
 */
package com.example.mylibraryslow.yiwangqianUtils;

import android.content.Context;

public class AppConfig {
    /**
     * Starts with the online value, so any read before initHost sees the online id.
     */
    public static String CLIENTID = "YOUR_ONLINE_CLIENT_ID";
    public final static String CLIENTID_Onlie = "YOUR_ONLINE_CLIENT_ID";
    public final static String CLIENTID_Debug = "YOUR_DEBUG_CLIENT_ID";
    public static void initHost(Context context, int entHostType) {
        // 1 selects the online client id, anything else the debug one
        if (entHostType == 1) {
            CLIENTID = CLIENTID_Onlie;
        } else {
            CLIENTID = CLIENTID_Debug;
        }
    }
}
