/*
 * Uploads a drawn personal stamp image and reports the outcome to two receivers: the INet passed
 * with each call, and a draw-stamp YWXListener set beforehand through setDrawStampLister. A static
 * flag drops overlapping uploads: it is raised before each request and lowered by the response or
 * by a two-second timer. On success the image is also saved locally through StampManage. The
 * activity given to init is held only weakly.
 */
package cn.org.bjca.sdk.core.inner.model;

import android.app.Activity;

import cn.org.bjca.sdk.core.bean.ResultBean;
import cn.org.bjca.sdk.core.inner.bean.NetBean;
import cn.org.bjca.sdk.core.inner.listener.INet;
import cn.org.bjca.sdk.core.kit.YWXListener;
import cn.org.bjca.sdk.core.utils.network.NetManage;
import cn.org.bjca.sdk.core.v3.manage.StampManage;
import cn.org.bjca.sdk.core.v3.util.DecodeUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public final class StampModel {
    private static StampModel mStampModel;
    private WeakReference<Activity> mActivityRef;
    private YWXListener mDrawStampListener;
    /**
     * Static, so it gates uploads across the whole process; cleared by the response callback or
     * the timer, whichever runs first.
     */
    private static boolean uploadPic;

    private StampModel() {

    }

    public static StampModel get() {
        if (mStampModel == null) {
            synchronized (StampModel.class) {
                mStampModel = new StampModel();
            }
        }
        return mStampModel;
    }
    public StampModel init(Activity activity) {
        mActivityRef = new WeakReference<>(activity);
        return mStampModel;
    }

    /**
     * Sends code 3000 to the draw-stamp listener; does nothing if none is set.
     */
    public void cancelDrawStamp() {
        if (mDrawStampListener != null) {
            ResultBean resultBean = new ResultBean("3000", "用户取消操作");
            mDrawStampListener.callback(resultBean.toJson());
        }
    }

    public final void uploadStampPic(final String imageBase64, String clientId, String userId, final INet listener) {
        // A second call while the previous one is pending (at most two seconds) is dropped
        // silently, and its listener never gets a callback.
        if (uploadPic) {
            return;
        }
        //采用计时器限制两秒内的多次请求
        startTimeOutUpload();
        // The request carries the client id as a one-element clientList, the user id, an openId
        // derived from that user id, and the Base64 image.
        Map<String, Object> params = new HashMap<>();
        List<String> list = new ArrayList<>();
        list.add(clientId);
        params.put("clientList", list);
        params.put(KeyName.USER_ID, userId);
        params.put(KeyName.OPEN_ID, DecodeUtil.getOpenIdByUserId(userId));
        params.put("stampBase64", imageBase64);
        NetManage.post(UrlModel.get().uploadStampPic(), params, new INet() {
            @Override
            public void callback(NetBean netBean) {
                // Clearing here lets a new upload start as soon as a response arrives, even before
                // the two seconds pass.
                uploadPic = false;
                // Only a stamp the server accepted is reported; on failure the screen stays open
                // for a retry, and leaving it reports a cancel.
                if (netBean.check() && mDrawStampListener != null) {
                    ResultBean resultBean = new ResultBean("0", "设置个人签章成功");
                    resultBean.setStampPic(imageBase64);
                    mDrawStampListener.callback(resultBean.toJson());
                }

                // The caller's listener runs last, for success and failure alike, after any local
                // save.
                if (netBean.check()) {
                    StampManage.get().saveStampPic(imageBase64);
                }
                listener.callback(netBean);
            }
        });
    }

    /**
     * Each call starts a new Timer. Its task first runs after 2000 ms, clears the flag and cancels
     * its own timer, so the 1 ms period never runs it again.
     */
    private void startTimeOutUpload() {
        uploadPic = true;
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                uploadPic = false;
                timer.cancel();
            }
        },2000,1);
    }

    public final StampModel setDrawStampLister(YWXListener ywxListener) {
        mDrawStampListener = ywxListener;
        return mStampModel;
    }

}
