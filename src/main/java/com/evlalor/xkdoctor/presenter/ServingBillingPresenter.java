/*
 * Loads one page of a staff member's in-service consultations from ConsultCtrl and switches the
 * attached IServingView between a data list and an empty state. Each request carries the fixed
 * status code below and the org code read from SConstant at call time, while the caller supplies
 * paging, query type and the boolean flag. When a view is still attached, each finished response
 * ends in exactly one call, either setHasDataShowView or setNoDataView.
 */
package com.evlalor.xkdoctor.presenter;

import android.content.Context;

import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.ConsultCtrl;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.model.CommonOutPageModel;
import com.evlalor.xkdoctor.model.consult.InquiryBean;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.IView.IServingView;

import java.util.List;

public class ServingBillingPresenter  implements Presenter<IServingView>{
    IServingView IView;
    Context mContext;
    @Override
    public void attachView(IServingView view) {
        this.IView=view;
    }

    @Override
    public void detachView() {
        this.IView=null;
    }

    public void setContext(Context context){
        this.mContext=context;
    }

    //待服务中的数据在此接口调用
    private String STATUS_INPROCESS="2";//待服务状态为2

    public void getListByStaff(String staffId
            , String pageNo
            , String pageSize
            , String queryType
            , boolean isTrue){
        // The org code is read fresh on each call, so a change in SConstant applies to the next
        // request.
        String mOrgCode= SConstant.getOrgCode();
        ConsultCtrl.getListByStaffForTrueDeptmode(staffId
                ,STATUS_INPROCESS
                ,queryType
                ,mOrgCode
                ,pageNo
                ,pageSize
                ,isTrue
                , new BaseApiCallback() {
                    @Override
                    protected void onAPISuccess(String result, String msg, String oriResult) {
                        // A response that arrives after detachView is ignored, so neither the list
                        // nor the empty state is set.
                        if(IView==null) return;
                        LogUtil.e("获取服务管理数据（服务中） --数据成功  = "+result);
                        CommonOutPageModel model=FastJsonUtil.getObject(result,CommonOutPageModel.class);
                        // An empty list string skips the second parse; for example, a page whose
                        // list field is empty goes straight to the empty view.
                        if(model!=null&&!StringUtils.isEmpty(model.getList())){
                            List<InquiryBean> mList=FastJsonUtil.getListObjects(model.getList(),InquiryBean.class);
                            // A parsed list of size zero is handled the same way as a failed
                            // parse, by showing the empty state.
                            if(mList!=null&&mList.size()>0){
                                IView.setHasDataShowView(mList);//显示数据列表
                            }else{
                                IView.setNoDataView();//不显示数据列表
                            }
                        }else{
                            IView.setNoDataView();//不显示数据列表
                        }
                    }

                    @Override
                    protected void onAPIFailure(String result, String errorMsg, String oriResult) {
                        // This return comes before the toast, so a failure after detachView shows
                        // no message, unlike the failure path in ServiceReportPresenter.
                        if(IView==null) return;
                        LogUtil.e("获取服务管理数据（服务中） --数据失败！"+errorMsg);
                        //不显示数据列表
                        IView.setNoDataView();
                        ToastUtil.showMessage(errorMsg,SConstant.LongToastTime);
                    }
                });

    }

}
