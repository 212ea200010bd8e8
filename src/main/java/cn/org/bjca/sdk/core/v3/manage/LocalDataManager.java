/*
 * Keeps the SDK's local settings in a private SharedPreferences file and moves data saved by older
 * releases into it. String values are encrypted through RSAUtil on save and decrypted on read.
 * init must run first: it holds the application context, and every getter and setter reaches
 * storage through that context, falling back to a default or doing nothing without it. The first
 * init call also sets up RSAUtil and the security engine and imports values from DataStoreManager.
 * Every call then fills in a missing user id and, once, copies the old preferences file into the
 * new one.
 */
package cn.org.bjca.sdk.core.v3.manage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.org.bjca.sdk.core.inner.bean.BusinessBean;
import cn.org.bjca.sdk.core.inner.bean.UserInnerBean;
import cn.org.bjca.sdk.core.manage.DataStoreManager;
import cn.org.bjca.sdk.core.manage.SignetManager;
import cn.org.bjca.sdk.core.utils.RSAUtil;
import cn.org.bjca.sdk.core.v3.util.DecodeUtil;
import cn.org.bjca.wsecx.outter.WSecurityEnginePackage;

import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.Map;

public class LocalDataManager {

    /**
     * Name of the preferences file that every read and write in this class goes to.
     */
    private static final String DATA_FILE_NEW_341 = "yiWangXinData";

    /**
     * Name of the preferences file that init migrates from and then empties.
     */
    private static final String DATA_FILE_OLD_341 = "ywqData";
    /**
     * Null until init runs, so every helper below returns its fallback before then.
     */
    private static WeakReference<Context> mContextRef;

    /**
     * OldData300 must run before OldData341, because it reads userId and msspId from the old file,
     * which OldData341 clears once it has copied it.
     */
    public static void init(Context context){

        // Only the first call sets up the context and engines; a later call with another context
        // keeps the first one.
        if (mContextRef==null) {
            mContextRef=new WeakReference<>(context.getApplicationContext());
            RSAUtil.init(mContextRef.get());
            WSecurityEnginePackage.init(mContextRef.get());
            OldData210.initDataForOldData();
        }
        OldData300.initUserId();
        OldData341.moveOldData341();
    }

    /**
     * Returns null when init has not run or the context is gone, and callers treat null as no
     * storage.
     */
    private static SharedPreferences getOldPreferences() {
        if (mContextRef!=null&&mContextRef.get()!=null)
            return mContextRef.get().getApplicationContext().getSharedPreferences(DATA_FILE_OLD_341,Context.MODE_PRIVATE);
        else
            return  null;
    }

    private static SharedPreferences getPreferences() {
        if (mContextRef!=null&&mContextRef.get()!=null)
            return mContextRef.get().getApplicationContext().getSharedPreferences(DATA_FILE_NEW_341,Context.MODE_PRIVATE);
        else
            return  null;
    }

    /**
     * Chooses a writer by runtime type: save("count", 5) stores int 5 as is, save("phoneNum", "x")
     * stores the encrypted "x", and save(k, null) stores nothing.
     */
    public static void save(String key, Object value){
        SharedPreferences preferences = getPreferences();
        if (value == null) {
            return;
        }
        if (value instanceof Boolean) {
            saveBoolean(key, Boolean.valueOf(value.toString()));
        } else if (value instanceof String) {
            saveString(key, String.valueOf(value));
        } else if (value instanceof Integer) {
            saveInteger(key, Integer.parseInt(String.valueOf(value)));
        } else if (value instanceof Long) {
            saveLong(key, Long.parseLong(String.valueOf(value)));
        } else if (value instanceof Float) {
            saveFloat(key, Float.parseFloat(String.valueOf(value)));
        }else {
            // Any other type, such as a string set that getAll returns during migration, is stored
            // as Gson JSON without encodeString.
            Gson gson = new Gson();
            String json = gson.toJson(value);
            if(preferences != null){
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString(key, json);
                editor.commit();
            }
        }
    }

    /**
     * commit writes synchronously and returns whether it succeeded, but that result is ignored
     * here.
     */
    public static void saveString(String key, String value) {
        SharedPreferences preferences = getPreferences();
        if(preferences != null){
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, encodeString(value));
            editor.commit();
        }
    }

    /**
     * A missing key and a missing context both yield "", which still passes through decodeString.
     */
    public static String getString(String key){
        SharedPreferences preferences = getPreferences();
        String result = "";
        if(preferences != null){
            result = preferences.getString(key, "");
        }
        return decodeString(result);
    }

    /**
     * Returns -1 both for a missing key and before init, so a stored -1 cannot be told apart from
     * no value.
     */
    public static long getLong(String key){
        SharedPreferences preferences = getPreferences();
        if(preferences != null){
            return preferences.getLong(key, -1L);
        }
        return -1;
    }

    public static int getInt(String key){
        SharedPreferences preferences = getPreferences();
        if(preferences != null){
            return preferences.getInt(key, -1);
        }
        return -1;
    }

    public static boolean getBoolean(String key){
        SharedPreferences preferences = getPreferences();
        if(preferences != null){
            return preferences.getBoolean(key, false);
        }
        return false;
    }

    public static void saveBoolean(String key, boolean value) {
        SharedPreferences preferences = getPreferences();
        if(preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(key, value);
            editor.commit();
        }
    }

    /**
     * defValue applies only when storage exists; before init the result is false whatever defValue
     * is.
     */
    public static boolean get(String key, boolean defValue) {
        SharedPreferences preferences = getPreferences();
        if(preferences != null){
            return preferences.getBoolean(key, defValue);
        }
        return false;
    }

    public static void saveInteger(String key, int value) {
        SharedPreferences preferences = getPreferences();
        if(preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(key, value);
            editor.commit();
        }
    }

    public static void saveFloat(String key, float value) {
        SharedPreferences preferences = getPreferences();
        if(preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putFloat(key, value);
            editor.commit();
        }
    }

    public static void saveLong(String key, long value) {
        SharedPreferences preferences = getPreferences();
        if(preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong(key, value);
            editor.commit();
        }
    }

    /**
     * Before init this returns -1, not defValue: get("k", 3) gives -1.
     */
    public static int get(String key, int defValue) {
        SharedPreferences preferences = getPreferences();
        if(preferences != null) {
            return preferences.getInt(key, defValue);
        }else{
            return -1;
        }
    }

    /**
     * Returns the commit result, or false when there is no context.
     */
    public static boolean remove(String key) {
        SharedPreferences preferences = getPreferences();
        if(preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.remove(key);
            return editor.commit();
        }else{
            return false;
        }
    }

    /**
     * Empties only the new file; the old file is left as it is.
     */
    public static void clear() {
        SharedPreferences preferences = getPreferences();
        if(preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.clear();
            editor.commit();
        }
    }

    /**
     * saveString calls this for every value and getString calls decodeString, so both depend on
     * RSAUtil having been set up by init.
     */
    public static String encodeString(String value){
        return RSAUtil.encode(value);
    }

    public static String decodeString(String value){
        return RSAUtil.decode(value);
    }

    //兼容旧版本数据：补齐 userId
    static final class OldData300{
        /**
         * Runs on every init call, but only acts while the old file holds a msspId with no userId.
         */
        private static void initUserId() {
            String userId;
            SharedPreferences preferences = getOldPreferences();
            userId = preferences!=null ? preferences.getString(LocalKey.USER_ID,"") : "";
            String msspId = preferences!=null ? preferences.getString(LocalKey.MSSP_ID,"") : "";
            //兼容老版本无ID用户
            if (TextUtils.isEmpty(userId) && !TextUtils.isEmpty(msspId)) {
                // Builds the missing id as certificate, then openId, then userId, and saves it
                // encrypted to the new file; if no certificate is stored, nothing is saved.
                String cert = SignetManager.getCert(mContextRef.get());
                if (!TextUtils.isEmpty(cert)) {
                    String openId = SignetManager.getOpenIdByCert(mContextRef.get(), cert);
                    userId = DecodeUtil.getUserIdByOpenId(openId);
                    save(LocalKey.USER_ID, userId);
                }
            }
        }
    }

    /**
     * 兼容旧版本apk数据
     */

    static final class OldData210{
        static final String HAD_COMPATIBLE_OLD_DATA = "hadCompatible";
        static final String STAMP = "stamp";
        static final String COOKIE = "cookie";
        static final String STAMP_TYPE = "stampType";

        /**
         * Imports values kept by DataStoreManager into the new file, guarded by a flag in the old
         * file.
         */
        private static void initDataForOldData() {
            SharedPreferences sharedPreferences = getOldPreferences();
            if (sharedPreferences != null) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // The flag lives in the old file, so a cleared or new old file would allow the
                // import again.
                boolean had = sharedPreferences.getBoolean(HAD_COMPATIBLE_OLD_DATA, false);
                if (!had) {
                    String appId = DataStoreManager.getAppId(mContextRef.get());//获取appId
                    String msspId = DataStoreManager.getMsspId(mContextRef.get());//获取msspId
                    UserInnerBean userInnerBean = DataStoreManager.getUser(mContextRef.get());
                    String stampStr = userInnerBean.getStampValue();
                    String stampEncode = userInnerBean.getStampPic();
                    String cookie = DataStoreManager.getCookie(mContextRef.get());
                    // The cookie is saved whole and also parsed as BusinessBean JSON, and its
                    // stamp type is copied only when it is non-empty.
                    if (cookie != null) {
                        Gson gson = new Gson();
                        save(COOKIE, cookie);
                        String stampType = gson.fromJson(cookie, BusinessBean.class).getStampType();
                        if (!TextUtils.isEmpty(stampType))
                            save(STAMP_TYPE, stampType);
                    }
                    // Each value is saved only when non-empty, so empty values never overwrite
                    // existing keys in the new file.
                    if (!TextUtils.isEmpty(stampStr))
                        save(STAMP, stampStr);
                    if (!TextUtils.isEmpty(msspId))
                        save(LocalKey.MSSP_ID, msspId);
                    if (!TextUtils.isEmpty(appId))
                        save(LocalKey.APP_ID, appId);
                    if (!TextUtils.isEmpty(stampEncode))
                        save(LocalKey.STAMP_PIC, stampEncode);
                }
                // Set whether or not the import ran, so the import happens at most once.
                editor.putBoolean(HAD_COMPATIBLE_OLD_DATA, true);
                editor.commit();
            }
        }

    }

    //  将旧数据文件中的数据迁移到新数据文件
    static final class OldData341{
        /**
         * Kept in the new file, unlike the OldData210 flag.
         */
        static final String HAD_COMPATIBLE_341 = "hadCompatible341";
         static void moveOldData341() {
            boolean had =LocalDataManager. getPreferences().getBoolean(HAD_COMPATIBLE_341, false);
            if (had){
                return;
            }
            SharedPreferences sp = getOldPreferences();
            // getAll returns each value with its stored type, so save keeps ints, longs and
            // booleans typed and re-encrypts strings through saveString.
            Map<String, ?> dataMap = sp.getAll();
            for (Map.Entry<String, ?> entry : dataMap.entrySet()) {
                save(entry.getKey(), entry.getValue());
            }
            // Saved after the copy, so later init calls return early.
            save(HAD_COMPATIBLE_341, true);
            // clear also removes the OldData210 flag, so the flag is set again here to stop that
            // import from running on the next process start; apply writes asynchronously.
            sp.edit().clear().putBoolean(OldData210.HAD_COMPATIBLE_OLD_DATA, true).apply();
        }

    }


    /**
     * Key names for entries in the new file; it holds only constants, which are read as static
     * fields.
     */
    public final class LocalKey {

        public final static  String MSSP_ID = "msspId";//证通密文唯一标识
        public final static  String APP_ID = "appId"; //证通APPID
        public final static  String PHONE_NUM = "phoneNum";//手机号
        public final static  String CLIENT_ID = "clientId";//客户端ID
        public final static  String certClientId = "certClientId";//证书使用的客户端ID
        public final static  String SAVE_PIN = "savePin";//是否记住密码
        public final static  String FINGER_SIGN_ON = "fingerSignOn";//是否启用指纹
        public final static  String USER_ID = "userId";//用户身份认证Id  本地key暂时未对Key加密 会有安全问题
        public final static  String DEVICE_ID = "deviceId";
        public final static  String STAMP_PIC = "stampPic";
        public final static  String language = "language";//当前语言环境

        //无密签减免密
        public final static  String pinForWithout = "pinForWithout";//无密签减免密 PIN码
        public final static  String pinForWithoutDays = "pinForWithoutDays";//无密签减免密 保持PIN码时间
        public final static  String pinForFingerprint = "pinForFingerprint";//指纹签名 保持PIN码

        public final static  String SAVE_PIN_SAFE = "savePinSafe";
        public final static  String haveCert = "haveCert";

    }

}
