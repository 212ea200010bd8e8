/*
 * View contract for the in-hospital application list: a presenter either delivers the loaded list
 * or reports that none exists.
 */
package com.evlalor.xkdoctor.view.IView;

import com.evlalor.xkdoctor.model.InHospitalApplyModel;
import com.evlalor.xkdoctor.view.base.IBaseProgressView;

import java.util.List;

/**
 * 功能作用：入院申请列表
 */
public interface IHospitalListByStaffView extends IBaseProgressView {
    void setHasDataShowView(List<InHospitalApplyModel> list);//请求成功

    void setNoDataView();//暂无数据

}
