package com.evlalor.xkdoctor.view.IView;

import com.evlalor.xkdoctor.model.consult.InquiryBean;
import com.evlalor.xkdoctor.model.im.ConsultationModel;
import com.evlalor.xkdoctor.view.base.IBaseProgressView;

import java.util.List;

/**
 * 功能作用：征询view接口
 */

public interface IServingView extends IBaseProgressView {

    /**
     * 同一用户
     * @param userId
     * @param msgList
     */
    void backNewUnReadMsg(String userId, List<ConsultationModel> msgList);

    /**
     * 返回列表数据
     */
    void setHasDataShowView(List<InquiryBean> dataList);

    /**
     * 征询-没有数据
     */
    void setNoDataView();
}
