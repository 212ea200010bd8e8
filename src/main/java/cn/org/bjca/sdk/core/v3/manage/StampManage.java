/*
 * Keeps a stamp image string in a private SharedPreferences file through a lazily created
 * singleton. init() stores the application context that the no-argument overloads use. It also
 * runs a one-time migration that moves a stamp kept under "stampPic" in LocalDataManager into this
 * file, RSA-decoding it when that yields text. The migration records that it is done with a
 * boolean in the same file.
 */
package cn.org.bjca.sdk.core.v3.manage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.org.bjca.sdk.core.utils.RSAUtil;

public class StampManage {

    private static final String DATA_FILE_STAMP = "yiwangxinStamp";
    private static final String STAMP_PIC = "stampPic";
    //用于判断印章旧版数据是否处理过
    private static final String STAMP_PIC_HAD_DEAL_ERROR = "stampPicHadDealError";

    /**
     * Created on first get(); it has no context until init() runs.
     */
    private static StampManage instance;

    /**
     * Application context; the overloads without a Context argument depend on init() having set
     * it.
     */
    private Context mContext;

    public void init(Context context) {
        // Application context, so the singleton does not hold on to a shorter-lived context.
        mContext = context.getApplicationContext();

        dealStampSignError(mContext);
    }

    public static StampManage get() {
        if (instance == null) {
            synchronized (StampManage.class) {
                if (instance == null) {
                    instance = new StampManage();
                }
            }
        }

        return instance;
    }

    //保存印章图片
    public void saveStampPic(Context context, String stampPic) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(STAMP_PIC, stampPic);
        // commit() writes synchronously, so the value can be read back at once.
        editor.commit();
    }

    /*
     * 保存印章图片
     */
    public void saveStampPic(String stampPic) {
        saveStampPic(mContext, stampPic);
    }

    /*
     * 获取印章图片
     */
    public String getStampPic() {
        return getStampPic(mContext);
    }

    private SharedPreferences getSharedPreferences(Context context) {
        // Going through the application context maps every caller's context to the same file.
        return context.getApplicationContext().getSharedPreferences(DATA_FILE_STAMP, Context.MODE_PRIVATE);
    }

    //获取印章图片
    public String getStampPic(Context context) {
        SharedPreferences prefs = getSharedPreferences(context);

        // Returns "" when nothing is stored; existsStamp treats this as no stamp.
        String stampPic = prefs.getString(STAMP_PIC, "");

        return stampPic;
    }

    //清空印章数据
    public void clearStampPic() {
        SharedPreferences perf = getSharedPreferences(mContext);

        if (perf != null) {
            // Clears every key in the file, including the migration flag.
            perf.edit().clear().commit();
        }
    }

    //判断印章图片是否存在
    public boolean existsStamp() {
        return existsStamp(mContext);
    }

    //判断印章图片是否存在
    public boolean existsStamp(Context context) {
        String stampPic = getStampPic(context);

        // Both null and "" count as no stamp.
        if (!TextUtils.isEmpty(stampPic)) {
            return true;
        }
        return false;
    }

    private void dealStampSignError(Context context) {
        SharedPreferences sp = getSharedPreferences(context);
        // This literal is the same key as STAMP_PIC_HAD_DEAL_ERROR; once it is true, the migration
        // returns at once.
        boolean isFirstInit = sp.getBoolean("stampPicHadDealError", false);

        if (isFirstInit) return;

        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(STAMP_PIC_HAD_DEAL_ERROR, true);
        // A stamp already stored in this file wins over the legacy one.
        if (!existsStamp()) {
            String stampPic = LocalDataManager.getString("stampPic");
            if (!TextUtils.isEmpty(stampPic)) {
                String decodedStampPic = RSAUtil.decode(stampPic);
                // If decoding yields nothing, the raw legacy string is stored instead.
                if (!TextUtils.isEmpty(decodedStampPic)) stampPic = decodedStampPic;
                editor.putString(STAMP_PIC, stampPic);
            }
        }

        editor.commit();

        // The legacy copy is removed whenever the migration runs, even if nothing was copied.
        LocalDataManager.remove("stampPic");
    }
}
