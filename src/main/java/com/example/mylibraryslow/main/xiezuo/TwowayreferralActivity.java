/*
 * A plain, non-Activity class: toActivity opens UrlH5Config.outpatientup for type 0 and
 * UrlH5Config.applywork for any other type, via UrlH5Config.toBrowser.
 */
package com.example.mylibraryslow.main.xiezuo;

import android.app.Activity;

import com.example.mylibraryslow.browser.UrlH5Config;

/**
 * 双向转诊 (0) 与远程协作 (1): 打开对应的 H5 工作台
 */
public class TwowayreferralActivity {

    public static void toActivity(Activity activity, int type) {
        UrlH5Config.toBrowser(activity, type == 0 ? UrlH5Config.outpatientup : UrlH5Config.applywork);
    }
}
