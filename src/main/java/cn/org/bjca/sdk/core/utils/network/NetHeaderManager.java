/*
 * Builds the shared HTTP header values for network requests through a lazily created singleton.
 * initHeaderCommon fills a static map with fixed device and client fields. Each getNetHeaderMap
 * call then adds the user ID, a fresh timestamp and its signature. initHeaderCommon must run
 * before getClientId or getNetHeaderMap, because until then the map is null and both calls throw a
 * NullPointerException.
 */
package cn.org.bjca.sdk.core.utils.network;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cn.org.bjca.sdk.core.inner.model.UserModel;
import cn.org.bjca.sdk.core.utils.DeviceUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class NetHeaderManager {
    private static NetHeaderManager stance;
    private static String mUserId;
    /**
     * Static and shared by every caller, so values written for one request stay visible in maps
     * already handed out.
     */
    private static Map<String,String> netHeaderCommonMap;

    private NetHeaderManager(){

    }

    public static NetHeaderManager getStance(){
        if (stance == null) {
            synchronized (NetHeaderManager.class) {
                if (stance == null) {
                    stance = new NetHeaderManager();
                }
            }
        }
        return stance;
    }

    public String getClientId() {
        return netHeaderCommonMap.get("clientId");
    }

    public void initHeaderCommon(Context context,String clientId) {
        // Replaces the whole map, so userId, sign and timeStamp are absent again until the next
        // getNetHeaderMap call.
        netHeaderCommonMap = new HashMap<>();
        netHeaderCommonMap.put("deviceType", "01");
        netHeaderCommonMap.put("version", "3.6.2");
        netHeaderCommonMap.put("clientId", clientId);
        String deviceId = DeviceUtil.getDeviceId(context);
        netHeaderCommonMap.put("deviceId", deviceId);
        String phoneModel = android.os.Build.MODEL;
        netHeaderCommonMap.put("phoneModel", phoneModel);
        String phoneVersion = android.os.Build.VERSION.RELEASE;
        netHeaderCommonMap.put("phoneVersion", phoneVersion);
        String phoneBrand = android.os.Build.BRAND;
        netHeaderCommonMap.put("phoneBrand", phoneBrand);
    }

    public void setUserId(String userId) {
        NetHeaderManager.mUserId = userId;
    }

    public Map<String,String> getNetHeaderMap() {
        long timeStamp = new Date().getTime();
        // The signature is the MD5 of the millisecond timestamp inside a fixed format string, so
        // it changes on each call and is sent together with the timeStamp header it was made from.
        String sign = String.format("timeStamp=%s#YWQ!@#", timeStamp + "");
        String md5TimeStamp = DeviceUtil.getMd5Value(sign);
        String userId = mUserId;
        // Falls back to UserModel when setUserId was never called or was given an empty string.
        if (TextUtils.isEmpty(userId)) {
            userId = UserModel.getUserId();
        }
        netHeaderCommonMap.put("userId", userId);
        netHeaderCommonMap.put("sign", md5TimeStamp);
        netHeaderCommonMap.put("timeStamp", timeStamp + "");
        // Returns the shared map itself, not a copy, so a later call overwrites userId, sign and
        // timeStamp in maps that earlier callers still hold.
        return netHeaderCommonMap;
    }

}
