/*
 * Reads the remembered-PIN record from local storage as JSON and reports whether it is still
 * valid, through one lazily created shared instance.
 */
package cn.org.bjca.sdk.core.inner.model;

import android.text.TextUtils;

import cn.org.bjca.sdk.core.inner.bean.PinRememberBean;
import cn.org.bjca.sdk.core.utils.Logs;
import cn.org.bjca.sdk.core.v3.manage.LocalDataManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class PinModel {
    private static PinModel instance = null;

    private PinModel() {

    }

    public static PinModel getInstance() {
        if (null == instance) {
            synchronized (PinModel.class) {
                if (null == instance) {
                    instance = new PinModel();
                }
            }
        }
        return instance;
    }

    /**
     * Prefers the savePin entry and falls back to savePinSafe only when savePin is empty. A record
     * that fails to parse is logged and yields null, and the other key is not tried.
     */
    PinRememberBean getPinRememberBean() {
        Gson gson = new Gson();
        String json = LocalDataManager.getString("savePin");
        if (TextUtils.isEmpty(json)) {
            json = LocalDataManager.getString("savePinSafe");
            if (TextUtils.isEmpty(json)) {
                return null;
            }
        }
        try {
            return gson.fromJson(json, PinRememberBean.class);
        } catch (JsonSyntaxException e) {
            Logs.e("getPinRememberBean()", e);
        }
        return null;
    }

    /**
     * False when no record is stored or it cannot be parsed; otherwise the record's own pinValid()
     * decides.
     */
    public boolean isPinValid() {
        boolean result = false;
        PinRememberBean bean = getPinRememberBean();
        if (null != bean) {
            result = bean.pinValid();
        }
        return result;
    }
}
