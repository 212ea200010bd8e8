package com.evlalor.xkdoctor.view.IView;

import com.evlalor.xkdoctor.model.message.ClassifyValueBean;
import com.evlalor.xkdoctor.view.base.IBaseProgressView;

import java.util.List;

/**
 * 功能作用：消息中心View接口
 */

public interface IMsgCenterListView extends IBaseProgressView {
    /**
     * 返回无数据
     */
    void setNoMsgView();

    /**
     * 返回列表数据
     */
    void getClassifyMsgList(List<ClassifyValueBean> list);
}
