/*
 * Loads one page of inpatient applications for a staff member and shows either the rows or an
 * empty state on the attached view. A progress indicator is shown around the request. The page and
 * page size are passed through unchanged as strings.
 */
package com.evlalor.xkdoctor.presenter;

import android.content.Context;

import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.InHospitalNoticeCtrl;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.model.CommonOutPageModel;
import com.evlalor.xkdoctor.model.InHospitalApplyModel;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.IView.IHospitalListByStaffView;

import java.util.List;

/**
 * 住院申请列表 相关控制类
 */
public class InHospitaListByStaffPresenter implements Presenter<IHospitalListByStaffView> {
    IHospitalListByStaffView IView;
    Context mContext;

    @Override
    public void attachView(IHospitalListByStaffView v) {
        IView = v;
    }

    @Override
    public void detachView() {
        IView = null;
    }

    public void setContext(Context ctx) {
        this.mContext = ctx;
    }

    /**
     * 根据员工ID 获取住院申请列表
     *
     * @param staffId  员工ID
     * @param page     页码
     * @param pageSize 分页条数
     */
    public void inHosListByStaff(String staffId, String page, String pageSize) {
        // With no view attached the request is never sent, so no progress indicator is left
        // showing.
        if (null == IView) {
            return;
        }
        IView.showProgress();

        InHospitalNoticeCtrl.inHosListByStaff(staffId, page, pageSize,
                new BaseApiCallback() {
                    @Override
                    protected void onAPISuccess(String data, String msg, String extra) {
                        if (null == IView) {
                            return;
                        }

                        LogUtil.e("获取住院申请列表 -- 数据成功  = " + data);
                        // The response is a page wrapper whose list is a JSON string, parsed a
                        // second time into InHospitalApplyModel items; a missing wrapper, an empty
                        // string or zero parsed items all end in setNoDataView.
                        CommonOutPageModel outBean = FastJsonUtil.getObject(data, CommonOutPageModel.class);
                        if (outBean != null && (!StringUtils.isEmpty(outBean.getList()))) {
                            List<InHospitalApplyModel> myDataList = FastJsonUtil.getListObjects(outBean.getList(), InHospitalApplyModel.class);
                            if (myDataList != null && myDataList.size() > 0) {
                                IView.setHasDataShowView(myDataList);
                            } else {
                                IView.setNoDataView();
                            }
                        } else {
                            IView.setNoDataView();
                        }
                        // Progress is dismissed after the data or empty state is set, on both
                        // success and failure; a callback that runs after detach returns early and
                        // dismisses nothing.
                        IView.dismissProgress();
                    }

                    @Override
                    protected void onAPIFailure(String data, String msg, String extra) {
                        if (IView == null) {
                            return;
                        }

                        // The failure path switches the list to its empty state before dismissing
                        // progress and showing the server message.
                        LogUtil.e("获取住院申请列表（服务中） --" + "数据失败！" + msg);
                        IView.setNoDataView();

                        IView.dismissProgress();
                        ToastUtil.showMessage(msg, SConstant.LongToastTime);
                    }
                }
        );
    }

}
