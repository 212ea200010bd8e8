package com.evlalor.xkdoctor.view.IView;

import com.evlalor.xkdoctor.model.me.StaffModel;
import com.evlalor.xkdoctor.view.base.IBaseProgressView;

/**
 * 功能作用：我的接口
 */
public interface IMeView extends IBaseProgressView {

    /**
     * 未登录状态
     */
    void setNoStaffInfo();

    /**
     * 已登录
     */
    void setStaffInfoView(StaffModel staffModel);

    /**
     * 我的粉丝
     */
    void setMyFansNum(String fansNum);

}
