/*
 * Drives schedule source management: it fetches all scheduled dates, the source list for one
 * doctor and date, the pending-service count for a date, and the duration settings for a work
 * time, and it closes a source. Each step is one WorkSourceCtrl call whose callback parses the
 * JSON result and calls the matching ISouceNumManageView method. The calls are independent of each
 * other, and the only shared state is the attached view. The count and close callbacks pass back
 * the dateTime they were given, which ties each answer to its date.
 */
package com.evlalor.xkdoctor.presenter;

import android.content.Context;

import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.WorkSourceCtrl;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.model.arrange.ArrangeWorkDayModel;
import com.evlalor.xkdoctor.model.arrange.SourceNumModel;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.IView.ISouceNumManageView;

import java.util.List;

/**
 * Presenter for schedule source management; its callbacks skip the view once detachView has run
 * while a request is in flight.
 */
public class SourceNumManagePresenter implements Presenter<ISouceNumManageView>{

    ISouceNumManageView IView;
    Context mContext;
    @Override
    public void attachView(ISouceNumManageView view) {
        this.IView=view;
    }

    @Override
    public void detachView() {
        this.IView=null;

    }


    public void setContext(Context context){
        this.mContext=context;
    }


    //1、获取号源排班所有日期
    public void getDateList(){
        WorkSourceCtrl.getDateList(new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String result, String msg, String oriResult) {
                LogUtil.e("SourceNumManageActivity获取--获取号源所有日期--成功,data = "+result);
                // The raw result is logged before the detach check, so logging still happens after
                // detachView.
                if(IView==null) return;
                List<ArrangeWorkDayModel>  list= FastJsonUtil.getListObjects(result,ArrangeWorkDayModel.class);
                // A null parse and an empty array both lead to setNoArrangeData.
                if(list!=null&&list.size()>0){
                    IView.setArrangeWork(list);

                }else{
                    IView.setNoArrangeData();
                }
            }

            @Override
            protected void onAPIFailure(String result, String errorMsg, String oriResult) {
                LogUtil.e("SourceNumManageActivity获取--获取号源所有日期-----失败！"+errorMsg);
                // Failure clears the date view only when one is attached, while the toast shows in
                // every case.
                if(IView!=null) IView.setNoArrangeData();
                ToastUtil.showMessage(errorMsg,SConstant.LongToastTime);
            }
        });
    }


    //2、根据日期获取医生排班号源列表数据
    public void getDateSourceList(String doctorId, String mSelectTime, String saledFlag){
        // All three arguments are forwarded unchanged; no date format or flag value is checked
        // here.
        WorkSourceCtrl.getDateSourceList(doctorId, mSelectTime, saledFlag, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String result, String msg, String oriResult) {
                LogUtil.e("SourceNumManageActivity获取--医生排班号源列表数据--成功,data = "+result);
                if(IView==null) return;
                List<SourceNumModel> list= FastJsonUtil.getListObjects(result,SourceNumModel.class);
                // As with dates, a null or empty parse selects setNoSourceNum rather than an empty
                // list.
                if(list!=null&&list.size()>0){
                    IView.setSourceNum(list);

                }else{
                    IView.setNoSourceNum();
                }
            }

            @Override
            protected void onAPIFailure(String result, String errorMsg, String oriResult) {
                LogUtil.e("SourceNumManageActivity获取--获取号源列表-----失败！"+errorMsg);
                // The empty-source view is set before the toast, and only while a view is
                // attached.
                if(IView!=null) IView.setNoSourceNum();
                ToastUtil.showMessage(errorMsg,SConstant.LongToastTime);
            }
        });
    }

    //3、获取待服务的数量:
    public void getSourceCount(String dateTime){
        WorkSourceCtrl.getSourceCount(dateTime, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String result, String msg, String oriResult) {
                LogUtil.e("SourceNumManageActivity获取--获取号源待服务数据--成功,data = "+result);
                // The detach check comes after parsing and is joined with the null check, so a
                // failed parse or a detached view drops the count silently, with no fallback view
                // call.
                ArrangeWorkDayModel  model= FastJsonUtil.getObject(result,ArrangeWorkDayModel.class);
                if(model!=null&&IView!=null){
                    // dateTime is the captured method argument, not a value from the response, so
                    // the view gets back the date it asked about.
                    IView.setHasLeftSeviceCount(dateTime,model.getCount());
                }
            }

            @Override
            protected void onAPIFailure(String result, String errorMsg, String oriResult) {
                LogUtil.e("SourceNumManageActivity获取--获取号源待服务数据-----失败！"+errorMsg);
                // A failed count request only toasts and gives the view no callback, so any count
                // shown earlier stays.
                ToastUtil.showMessage(errorMsg,SConstant.LongToastTime);
            }
        });
    }


    //4、关闭号源：
    public void closeSource(String  workTimeId, String dateTime){
        WorkSourceCtrl.closeSource(workTimeId, dateTime, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String result, String msg, String oriResult) {
                LogUtil.e("SourceNumManageActivity获取--获取号源所有日期--成功,data = "+result);
                // The response body is only logged, and success is reported to the view with the
                // requested dateTime alone.
                if(IView!=null) IView.closeSourceSuccess(dateTime);
            }

            @Override
            protected void onAPIFailure(String result, String errorMsg, String oriResult) {
                LogUtil.e("SourceNumManageActivity获取--获取号源所有日期-----失败！"+errorMsg);
                // A failed close only toasts; closeSourceSuccess is not called, so the view gets
                // no signal to change the source.
                ToastUtil.showMessage(errorMsg,SConstant.LongToastTime);
            }
        });
    }


    //5、获取时长：
    public void getInquirySourceTimeInterval(String workTimeId, String saledFlag){
        WorkSourceCtrl.getInquirySourceTimeInterval(workTimeId, saledFlag, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String result, String msg, String oriResult) {
                LogUtil.e("SetSourceNumTimeActivity--获取号源时长--成功,data = "+result);
                if(IView==null) return;

                // The duration response is parsed as a single ArrangeWorkDayModel object rather
                // than a list, and a null parse selects setNoSourceNumTime.
                ArrangeWorkDayModel m=FastJsonUtil.getObject(result,ArrangeWorkDayModel.class);
                if(m!=null){
                    IView.setSourceNumTime(m);
                }else{
                    IView.setNoSourceNumTime();
                }
            }

            @Override
            protected void onAPIFailure(String result, String errorMsg, String oriResult) {
                LogUtil.e("SetSourceNumTimeActivity--获取号源时长-----失败！"+errorMsg);
                // On failure the view is reset to the no-duration state when attached, and the
                // toast then shows regardless.
                if(IView!=null) IView.setNoSourceNumTime();
                ToastUtil.showMessage(errorMsg,SConstant.LongToastTime);
            }
        });
    }

}
