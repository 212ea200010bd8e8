/*
 * Stores the session id in preferences through SPUtils: getNewUUID creates and saves one,
 * getCurrentUID reads it back, and ToClearSessionId removes it. getRandomString stands apart and
 * draws from SecureRandom.
 */
package com.evlalor.xkdoctor.utils;

import android.content.Context;

import com.evlalor.xkdoctor.MyApplication;

import java.security.SecureRandom;
import java.util.UUID;

/**
 * 会话标识（Commons-Session）的保存：登录时生成新的 uuid 作为会话，退出或重新登录前清除
 */
public class AppSPUtils {
    private static final String File_Session = "file_session";
    private static final String Key_Session = "key_sessionId";
    private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * 当前会话标识，未登录时为空串
     */
    public static String getCurrentUID() {
        return (String) SPUtils.get(MyApplication.getContext(), File_Session, Key_Session, "");
    }

    /**
     * 生成新的会话标识并保存为当前会话（登录请求使用）
     */
    public static String getNewUUID() {
        // A random UUID with its dashes removed gives 32 hex characters; each call overwrites the
        // stored id.
        String uuid = UUID.randomUUID().toString().replace("-", "");
        SPUtils.put(MyApplication.getContext(), File_Session, Key_Session, uuid);
        return uuid;
    }

    /**
     * 清除会话标识
     */
    public static void ToClearSessionId(Context context) {
        SPUtils.remove(context, File_Session, Key_Session);
    }

    /**
     * 指定长度的随机字母数字串
     */
    public static String getRandomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each character is picked uniformly from the 62 letters and digits; length 0 gives an
            // empty string.
            sb.append(RANDOM_CHARS.charAt(RANDOM.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }
}
