package com.evlalor.xkdoctor.view.IView;

import com.evlalor.xkdoctor.model.arrange.ArrangeWorkDayModel;
import com.evlalor.xkdoctor.model.arrange.SourceNumModel;
import com.evlalor.xkdoctor.view.base.IBaseProgressView;

import java.util.List;

/**
 * 功能作用：号源管理view接口
 */

public interface ISouceNumManageView extends IBaseProgressView {

    //设置可用咨询次数
    void setHasLeftSeviceCount(String docNo,int leftServiceCount);

    //排班设置
    void setArrangeWork(List<ArrangeWorkDayModel> workDayList);
    //无排班数据
    void setNoArrangeData();

    //设置号源
    void setSourceNum(List<SourceNumModel> sourceNumList);
    //无号源数据
    void setNoSourceNum();

    //查询排班日
    void setSourceNumTime(ArrangeWorkDayModel arrangeWorkDayModel);
    //无排班日数据
    void setNoSourceNumTime();

    //关闭号源
    void closeSourceSuccess(String loginNo);
}
