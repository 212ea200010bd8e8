/*
 * Stores Serializable objects in SharedPreferences by writing them with Java serialization,
 * Base64-encoding the bytes and saving that string through SPUtils; reading reverses the steps.
 * Both directions catch every exception and log it through LogUtil, so a failed save stores
 * nothing and a failed read returns null.
 */
package com.evlalor.xkdoctor.utils;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 把可序列化对象以 Base64 字符串的形式存入 SharedPreferences
 */
public class SharedPreferencesUtils {

    public static void saveObj2SP(Context context, Serializable obj, String fileName, String key) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(obj);
            oos.close();
            // Base64.DEFAULT adds line breaks; decoding below uses the same flag, so the text
            // reads back.
            String str = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
            SPUtils.put(context, fileName, key, str);
        } catch (Exception e) {
            LogUtil.e("saveObj2SP 失败：" + e.getMessage());
        }
    }

    /**
     * @return 保存的对象，没有或读取失败时为 null
     */
    public static Object getObjFromSp(Context context, String fileName, String key) {
        // The empty default makes a missing key return null before any decoding.
        String str = (String) SPUtils.get(context, fileName, key, "");
        if (StringUtils.isEmpty(str)) {
            return null;
        }
        try {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(str, Base64.DEFAULT)));
            Object obj = ois.readObject();
            ois.close();
            return obj;
        } catch (Exception e) {
            LogUtil.e("getObjFromSp 失败：" + e.getMessage());
            return null;
        }
    }
}
