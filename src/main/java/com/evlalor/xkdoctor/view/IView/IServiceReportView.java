package com.evlalor.xkdoctor.view.IView;

import com.evlalor.xkdoctor.model.ServiceReportModel;

import java.util.List;

/**
 * 功能作用：绩效view接口
 */

public interface IServiceReportView {
    /**
     * 返回列表数据
     * @param list
     */
    void showServiceReportList(List<ServiceReportModel> list);
}
