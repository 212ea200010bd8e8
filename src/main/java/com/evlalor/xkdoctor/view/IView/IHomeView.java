package com.evlalor.xkdoctor.view.IView;

import com.evlalor.xkdoctor.model.home.HomeDocListBean;
import com.evlalor.xkdoctor.model.home.HomeMenuModel;
import com.evlalor.xkdoctor.model.home.HomeServiceBean;
import com.evlalor.xkdoctor.view.base.IBaseProgressView;

import java.util.List;

/**
 * 功能作用：主页接口
 */
public interface IHomeView extends IBaseProgressView {

    /**
     * 设置：无首页
     */
    void setNoHomeData();

    /**
     * 无头部菜单
     */
    void setNoHomeMenu();

    /**
     * 无职称
     */
    void setNoHomeServe();

    /**
     * 设置：首页-菜单
     *
     * @param mList
     */
    void setHomeMenuView(List<HomeMenuModel> mList);

    /**
     * 设置：首页-职称
     *
     * @param rankDetail
     */
    void setHomeServeView(HomeServiceBean rankDetail);

    /**
     * 设置：首页
     *
     * @param dataList
     */
    void setHomePageData(List<HomeDocListBean> dataList);

}
