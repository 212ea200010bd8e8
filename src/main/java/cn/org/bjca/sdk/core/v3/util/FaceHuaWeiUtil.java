/*
 * Looks up a vendor face-recognition API by reflection and caches its FaceManager in a static
 * field. checkByFace shows FacePopupWindow when hardware is detected and templates are enrolled,
 * and otherwise calls iFace.usePin(). enableFace is synchronized and retries init() while the
 * manager is still null.
 */
package cn.org.bjca.sdk.core.v3.util;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import cn.org.bjca.sdk.core.utils.face.IFace;
import cn.org.bjca.sdk.core.v3.views.FacePopupWindow;

import com.huawei.facerecognition.FaceManager;
import com.huawei.facerecognition.HwFaceManagerFactory;

public class FaceHuaWeiUtil {
    static String TAG = FaceHuaWeiUtil.class.getSimpleName();

    //外部通过getFaceManager方法获取FaceManager实例
    static FaceManager faceManager;

    static public void init(Context context) {
        try {
            // The SDK check only logs; the lookup continues either way.
            if (Build.VERSION.SDK_INT < 29) {
                Log.e("FaceRecognize", "The current version does not support face recognition");
            }
            //检查系统是否提供人脸识别接口
            Class<?> faceManagerFactoryClazz = Class.forName("com.huawei.facerecognition.FaceManagerFactory");
            faceManagerFactoryClazz.getDeclaredMethod("getFaceManager", Context.class);
            faceManager = HwFaceManagerFactory.getFaceManager(context.getApplicationContext());

        } catch (ClassNotFoundException e2) {
            Log.i("FaceRecognize", "Throw exception: ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.i("FaceRecognize", "Throw exception: NoSuchMethodException");
        } catch (RuntimeException e3) {
            Log.i("FaceRecognize", "Throw exception: IllegalAccessException");
        }
    }

    //获取faceManager
    static public FaceManager getFaceManager() {
        return faceManager;
    }

    //判断手机是否支持人脸识别功能
    static public synchronized boolean enableFace(Context context) {
        // init() is retried on every call until a manager is found.
        if (faceManager == null) {
            init(context);
        }

        boolean isFace = false;

        if (faceManager != null) {
            Log.e(TAG, String.format("isHardwareDetected = %s \t hasEnrolledTemplates = %s", faceManager.isHardwareDetected(), faceManager.hasEnrolledTemplates()));

            if (faceManager.isHardwareDetected()) {
                // Hardware without enrolled templates still counts as unsupported.
                isFace = faceManager.hasEnrolledTemplates();
            }
        }

        return isFace;
    }

    static public void checkByFace(Context context, IFace iFace) {
        // Falls back to PIN entry whenever face recognition is unavailable.
        if (enableFace(context)) {
            FacePopupWindow pop = new FacePopupWindow(context, iFace);
            pop.show();
        } else iFace.usePin();
    }
}
