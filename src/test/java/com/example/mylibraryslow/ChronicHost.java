package com.example.mylibraryslow;

import android.view.View;

import com.evlalor.xkdoctor.AppDriver;
import com.evlalor.xkdoctor.TestApp;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.utils.SPUtils;
import com.evlalor.xkdoctor.view.home.HomeActivity;
import com.evlalor.xkdoctor.view.home.HomeDriver;
import com.example.mylibraryslow.main.MainActivity;

/**
 * Enters the chronic module as the doctor does: the dev library chosen on the server-switch screen
 * (saved, and the app started again to take it), login from the launcher, then 慢病管理 on the home
 * menu. The home screen starts the chat client on the saved host; the JVM's
 * http.proxyHost/http.proxyPort settings point the module's fixed dev hosts at the stand-in.
 */
public final class ChronicHost {

    private ChronicHost() {
    }

    public static MainActivity enter() {
        com.example.myim.AndroidCallbacks.use();
        // The choice is saved before onCreate runs again, because startup reads the saved value.
        SPUtils.put(AppDriver.app(), SConstant.Key_Connect_Lib, SConstant.Key_Connect_Lib, "3");
        AppDriver.app().onCreate();
        // The proxy settings apply to the whole JVM; they are set before login so every request
        // goes to the local port.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + AppDriver.server().port());
        HomeActivity home = HomeDriver.loginToHome();
        View entry = HomeDriver.awaitText(home.findViewById(com.evlalor.xkdoctor.R.id.convenient_menu), "慢病管理");
        ((View) entry.getParent()).findViewById(com.evlalor.xkdoctor.R.id.img_menu).performClick();
        return AppDriver.opened(MainActivity.class);
    }

    /**
     * The JVM-wide proxy settings are cleared first, so later tests don't send requests to a
     * stopped port.
     */
    public static void leave() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        TestApp.stopServer();
    }
}
