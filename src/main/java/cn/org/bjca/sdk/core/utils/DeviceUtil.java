/*
 * Supplies a lasting random device id and an MD5 hex helper: getDeviceId reads LocalDataManager
 * and, when nothing is stored, creates and saves a new id, so the id stays the same until
 * clearDeviceId removes it and the next call makes a fresh one.
 */
package cn.org.bjca.sdk.core.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.org.bjca.sdk.core.v3.manage.LocalDataManager;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * 设备标识：首次使用时生成并保存在 SDK 本地数据中
 */
public final class DeviceUtil {

    private static final String DEVICE_ID = "deviceId";

    private DeviceUtil() {
    }

    public static String getDeviceId(Context context) {
        String deviceId = LocalDataManager.getString(DEVICE_ID);
        if (TextUtils.isEmpty(deviceId)) {
            // Removing the dashes leaves 32 lowercase hex characters.
            deviceId = UUID.randomUUID().toString().replace("-", "");
            LocalDataManager.save(DEVICE_ID, deviceId);
        }
        return deviceId;
    }

    public static void clearDeviceId() {
        LocalDataManager.remove(DEVICE_ID);
    }

    public static String getMd5Value(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff keeps a negative byte as two hex digits, for example -1
                // becomes "ff", so the result is always 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this turns the checked exception into an
            // unchecked one.
            throw new IllegalStateException(e);
        }
    }
}
