package cn.org.bjca.sdk.core.v3.util;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import java.util.Locale;

/**
 * SDK 页面语言：keepLanguage 保存语言（如 "zh"、"en"），wrap 按其生成 Context；未设置时跟随系统
 */
public class LanguageContextWrapper {

    private static String mLanguage;

    public static void keepLanguage(String language) {
        mLanguage = language;
    }

    public static Context wrap(Context context) {
        if (TextUtils.isEmpty(mLanguage)) {
            return context;
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(Locale.forLanguageTag(mLanguage));
        return context.createConfigurationContext(configuration);
    }
}
