/*
 * Fetches a staff member's service report for a chosen time through RecipeCtrl and hands the
 * parsed ServiceReportModel list to the IServiceReportView that is attached; attachView must run
 * before getReportData for any result to reach a view.
 */
package com.evlalor.xkdoctor.presenter;

import android.content.Context;

import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.RecipeCtrl;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.model.CommonOutPageModel;
import com.evlalor.xkdoctor.model.ServiceReportModel;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.IView.IServiceReportView;

import java.util.List;

public class ServiceReportPresenter  implements Presenter<IServiceReportView>{

    IServiceReportView IView;
    Context mContext;
    @Override
    public void attachView(IServiceReportView view) {
        this.IView=view;
    }

    @Override
    public void detachView() {
        this.IView=null;

    }


    public void setContext(Context context){
        this.mContext=context;
    }


    //   开始请求获取服务报表：
    public void getReportData(String staffId,String selectTime){
        RecipeCtrl.getServiceReport(staffId, selectTime, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String result, String msg, String oriResult) {
                // The response can arrive after detachView has cleared the view, in which case the
                // result is dropped.
                if(IView==null)return;
                CommonOutPageModel model=FastJsonUtil.getObject(result,CommonOutPageModel.class);
                if(model!=null){
                    // The list field of the page wrapper is parsed a second time into report
                    // models; a null at either parse leaves the view untouched, with no
                    // empty-state call.
                    List<ServiceReportModel> mlist=FastJsonUtil.getListObjects(model.getList(),ServiceReportModel.class);
                    if(mlist!=null){
                        IView.showServiceReportList(mlist);
                    }
                }
            }

            @Override
            protected void onAPIFailure(String result, String errorMsg, String oriResult) {
                // Failure only shows a toast and never touches the view, so it runs even after
                // detachView.
                ToastUtil.showMessage(errorMsg,SConstant.LongToastTime);
            }
        });
    }
}
