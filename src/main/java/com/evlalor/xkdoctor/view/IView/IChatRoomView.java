package com.evlalor.xkdoctor.view.IView;

import com.evlalor.xkdoctor.model.im.ConsultationModel;
import com.evlalor.xkdoctor.model.im.OpenIMBean;
import com.evlalor.xkdoctor.view.base.IBaseProgressView;

import java.util.List;

/**
 * 功能作用：聊天室view接口
 */
public interface IChatRoomView extends IBaseProgressView {


    /**
     * 新消息：更新发送和接收的item数据
     *
     * @param temp
     */
    void updateSendMsgItemData(ConsultationModel temp);

    /**
     * 拿到最后20条
     *
     * @param lastMsgID 最后一条消息ID；
     * @param isClear   true，清空list；false，直接添加到list前面
     */
    void getReverse20DataList(String lastMsgID, boolean isClear);

    /**
     * 隐藏加载圈
     */
    void closeLoadingView();


    /**
     * 返回的患者信息
     *
     * @param openIMBean
     */
    void setHasPatientDataView(OpenIMBean openIMBean);

    /**
     * 返回的无患者信息
     */
    void setNoPatientInfoView();

    /**
     * 返回的咨询消息数据
     *
     * @param model
     */
    void setHasSingleConsultDataView(List<ConsultationModel> model, boolean isPullRefresh, boolean isFirst, boolean isReadMsg);

    /**
     * 返回无数据
     */
    void setNodataView();

    /**
     * 站内通知：文字和语音--调用该方法，局部刷新本地模拟数据
     */
    void toastRefleshLocalSingleItem(String id, String st, String rt, String c, String hSec, String it, boolean isSendGroup);

    /**
     * 站内通知：图片和表情--调用该方法，局部刷新本地模拟数据
     */
    void toastRefleshLocalSingleItem_videoOrImg(String id, String st, String rt, String c, String hSec, String it, boolean isSendGroup);

    /**
     * 免打扰成功
     *
     * @param isSetNodisturb
     */
    void hintOpenNodisturb(boolean isSetNodisturb, boolean ish);

    /**
     * 判断结束咨询
     */
    void setManageStatus(String message);

    /**
     * 结束咨询成功
     *
     * @param msg
     */
    void hintEndInquiry(String msg);

    /**
     * 转诊成功
     */
    void inviteSuccess();
}
