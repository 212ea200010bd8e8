/*
 * Chooses the locale for SDK screens from an in-memory or persisted language tag. It returns the
 * given Context unchanged when neither is set.
 */
package cn.org.bjca.sdk.core.v3.util;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import cn.org.bjca.sdk.core.v3.manage.LocalDataManager;

import java.util.Locale;

/**
 * SDK 页面语言：keepLanguage 保存语言（如 "zh"、"en"），wrap 按其生成 Context；未设置时跟随系统
 */
public class LanguageContextWrapper {

    private static String mLanguage;

    public static void keepLanguage(String language) {
        mLanguage = language;
        LocalDataManager.save(LocalDataManager.LocalKey.language, language);
    }

    public static Context wrap(Context context) {
        // The in-memory value wins; the stored one is read only when the field is null or empty,
        // for example after a process restart.
        String language = TextUtils.isEmpty(mLanguage) ? LocalDataManager.getString(LocalDataManager.LocalKey.language) : mLanguage;
        if (TextUtils.isEmpty(language)) {
            return context;
        }
        // Copying the current configuration leaves the original Resources untouched and keeps all
        // other settings.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(Locale.forLanguageTag(language));
        return context.createConfigurationContext(configuration);
    }
}
