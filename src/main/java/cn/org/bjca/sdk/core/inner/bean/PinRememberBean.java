/*
 * Holds a remembered PIN, the time it was saved and the number of days it stays usable, and turns
 * itself into JSON with Gson. pinSafe stores the PIN in Base64, and getPin decodes it on first use
 * into pin. saveTime stamps the current time in the shared date pattern, and pinValid compares
 * that stamp with now. Once the stamp is too old, pinValid deletes the saved PIN keys from
 * LocalDataManager.
 */
package cn.org.bjca.sdk.core.inner.bean;

import android.text.TextUtils;
import android.util.Base64;

import cn.org.bjca.sdk.core.utils.CommUtils;
import cn.org.bjca.sdk.core.utils.Logs;
import cn.org.bjca.sdk.core.v3.manage.LocalDataManager;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.Date;

public class PinRememberBean implements Serializable {

    @Expose
    private static final long serialVersionUID = -1790695686836165932L;
    /**
     * Transient, so neither Java serialisation nor Gson writes these constants.
     */
    public final transient int DAY_ONE = 1;
    public final transient int DAY_SEVEN = 7;

    private final transient String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private String pinSafe;     //记录安全存储的PIN码
    private String pin;         //记录使用时的PIN码
    private String saveTime;    //记录保存的时间
    private int keepDay = DAY_ONE;  //默认保存时间

    public String getPinSafe() {
        return pinSafe;
    }

    public void setPinSafe(String pinSafe) {
        this.pinSafe = pinSafe;
    }

    public String getPin() {
        if (TextUtils.isEmpty(pin)) {
            // Decoded once and then cached. After pin is set, later changes to pinSafe do not
            // affect getPin.
            pin = new String(
                    Base64.decode(getPinSafe(), Base64.DEFAULT));
        }
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(String saveTime) {
        this.saveTime = saveTime;
    }

    /**
     * 设置Pin留存天数
     *
     * @param keepDay 设置Pin码保存的天数
     */
    public void setKeepDay(int keepDay) {
        this.keepDay = keepDay;
    }

    public String getGson() {
        return new Gson().toJson(this);
    }

    //根据保存的时间和当前时间判断是否大于设定的天数，超过的清除
    public boolean pinValid() {
        //如果PIN码没有值当然就无效
        //注意这里使用了getPin(),这里可能解码
        if (TextUtils.isEmpty(getPin())) {
            return false;
        }
        try {
            Date saveTime = CommUtils.getDate(DATE_FORMAT, getSaveTime());
            long nowTime = new Date().getTime();
            long saveTimeLong = saveTime.getTime();
            // Counts whole hours and truncates. With keepDay 1 the limit is 24. A save 23 h 59 min
            // ago gives 23 and stays valid, while one 30 h ago gives 30 and expires. A save time
            // in the future gives a negative value and also expires.
            long intervalHour = (nowTime - saveTimeLong) / 1000l / 60l / 60l;
            if(intervalHour < keepDay * 24 && intervalHour >= 0){
                return true;
            }
        } catch (Exception e) {
            // A missing or unparsable save time ends here as invalid, without removing the stored
            // keys.
            Logs.e("pinValid", e);
            return false;
        }
        //失效之后清除上一次输入的PIN码
        LocalDataManager.remove("savePin");
        LocalDataManager.remove("savePinSafe");
        return false;
    }

    public void saveTime() {
        setSaveTime(CommUtils.getSysTime(DATE_FORMAT));
    }
}
