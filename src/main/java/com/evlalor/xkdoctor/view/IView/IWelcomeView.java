package com.evlalor.xkdoctor.view.IView;

import com.evlalor.xkdoctor.model.welcome.VersionModel;
import com.evlalor.xkdoctor.view.base.IBaseProgressView;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;

/**
 * 功能作用：启动View接口
 */

public interface IWelcomeView extends IBaseProgressView {

    /**
     *权限申请
     * @param permissionRequest
     * @param permissionToken
     */
    void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken);

    /**
     * 升级
     * @param model1
     * @param model2
     */
    void openUpdate(final VersionModel model1, final VersionModel model2);

    /**
     * 跳转页面
     */
    void goHome();


}
