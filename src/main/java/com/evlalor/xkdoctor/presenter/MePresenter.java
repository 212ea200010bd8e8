/*
 * Supplies the profile screen with the staff record saved in shared preferences and with a fan
 * count fetched from the server. getStaffInfo reads the record through the context given to
 * setContext, so that call must come first.
 */
package com.evlalor.xkdoctor.presenter;

import android.content.Context;

import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.SettingCtrl;
import com.evlalor.xkdoctor.model.me.StaffModel;
import com.evlalor.xkdoctor.utils.MySpManger;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.IView.IMeView;

/**
 * 我的---个人相关数据
 */
public class MePresenter implements Presenter<IMeView> {
    IMeView IView;
    Context mContext;

    @Override
    public void attachView(IMeView v) {
        IView = v;
    }

    @Override
    public void detachView() {
        IView = null;
    }

    public void setContext(Context ctx) {
        this.mContext = ctx;
    }

    /***
     *  获取个人相关SP保存数据
     */
    public void getStaffInfo() {
        if (IView == null) {
            return;
        }
        StaffModel staffModel = MySpManger.getStaffInfoModel(mContext);
        // A record counts as present only when it exists and its id is non-empty; otherwise the
        // view shows its no-staff-info state.
        if (staffModel != null && (!StringUtils.isEmpty(staffModel.getId()))) {
            IView.setStaffInfoView(staffModel);
        } else {
            IView.setNoStaffInfo();
        }
    }

    /**
     *  查询我的粉丝数量
     */
    public void getMyFansNum() {
        if (IView == null) {
            return;
        }
        // The success callback checks the view again, since a detach while the request is in flight
        // leaves IView null when onAPISuccess runs.
        SettingCtrl.getMyFansNum(new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String msg, String extra) {
                if (IView == null) {
                    return;
                }
                // The raw response string is handed to the view unparsed as the fan count.
                IView.setMyFansNum(data);
            }

            @Override
            protected void onAPIFailure(String data, String msg, String extra) {
                // The failure toast is shown whether or not a view is still attached.
                ToastUtil.showMessage(msg);
            }
        });
    }

}
