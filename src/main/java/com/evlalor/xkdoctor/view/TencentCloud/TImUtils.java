/*
 * Logs in to Tencent Cloud IM in two stages: getTImUserInfo fetches a user ID and signature from
 * the app's server, and on success hands them to TImLogin. Each stage keeps its own static attempt
 * counter, reset to zero when that stage succeeds. A failure in either stage schedules
 * getTImUserInfo again after five seconds while its counter is below 15. A failed IM login
 * therefore restarts the whole chain and fetches fresh credentials.
 */
package com.evlalor.xkdoctor.view.TencentCloud;

import android.os.Handler;

import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.IMCtrl;
import com.evlalor.xkdoctor.model.TIMUserInfoModel;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

/**
 * 功能作用：腾讯IM相关
 */

public class TImUtils {
    /**
     * Counts credential fetches since the last successful fetch; getTImUserInfo stops rescheduling
     * itself once a failure sees 15 or more.
     */
    private static int reLoginPlatformCount = 0;//重新登录计数
    private static int reLoginTxCloud = 0;//重新登录腾讯云计数



    /*************************获取腾讯云IM登陆数据**************************/
    public static void getTImUserInfo() {
        // Incremented before the request, so the first call makes it 1 and the 15th failed fetch
        // schedules no retry: at most 15 fetches in a row.
        reLoginPlatformCount++;
        IMCtrl.getUserIdAndUserSig(new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String resultCode, String resultDesc) {
                reLoginPlatformCount=0;
                LogUtil.e("TImUtils getUserIdAndUserSig获取腾讯云IM userId和userSig成功");
                // If the data does not parse to a model, no login is attempted and no retry is
                // scheduled.
                TIMUserInfoModel model = FastJsonUtil.getObject(data, TIMUserInfoModel.class);
                if (model!=null){
                    //登录
                    TImLogin(model.getUserId(),model.getUserSig());
                }

            }

            @Override
            protected void onAPIFailure(String data, String resultCode, String resultDesc) {
                if (reLoginPlatformCount<15){
                    //服务器返回值错误-重新登录获取
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LogUtil.e("TImUtils getUserIdAndUserSig获取腾讯云IM userId和userSig失败-开始重连:"+reLoginPlatformCount);

                            TImUtils.getTImUserInfo();
                        }
                    }, 5000);
                }

            }
        });
    }


    /*******************************腾讯云IM登录*************************************/
    public static void TImLogin(final String userId, final String userSig) {
        // Reset only in onSuccess, so it keeps growing across the credential refetches that its
        // own failures trigger, even though each successful fetch resets the other counter.
        reLoginTxCloud++;
        V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                reLoginTxCloud=0;
                LogUtil.e("TImUtils 腾讯云-登录成功");
            }

            @Override
            public void onError(int code, String desc) {
                LogUtil.e("TImUtils 腾讯云-登录失败：" + desc);
                if (reLoginTxCloud<15){
                    //登录失败-重新获取登录数据
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //仍处于未登录状态时才重连
                            if (V2TIMManager.getInstance().getLoginStatus() == 3) {
                                LogUtil.e("腾讯云-登录失败-开始重连-次数:"+reLoginTxCloud);
                                TImUtils.getTImUserInfo();
                            }
                        }
                    }, 5000);
                }
            }
        });
    }

}
