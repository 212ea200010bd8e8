/*
 * Handles the message centre's category list against the server and the local greenDAO
 * ConsultationModel table. getListForClassifyMsg turns a JSON object of categories into
 * ClassifyValueBean items for the view. readForClassifyMsg marks a category read on the server,
 * with logging as its only feedback. The remaining methods work on local chat rows keyed by
 * inquiryRecId: counting unread rows, and marking all rows read inside one transaction followed by
 * a sticky event announcing the change.
 */
package com.evlalor.xkdoctor.presenter;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.MessageCtrl;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.event.HasChangeIMDataStatusEvent;
import com.evlalor.xkdoctor.greendao.gen.ConsultationModelDao;
import com.evlalor.xkdoctor.greendaomanage.GreenDaoManager;
import com.evlalor.xkdoctor.model.im.ConsultationModel;
import com.evlalor.xkdoctor.model.message.ClassifyValueBean;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.IView.IMsgCenterListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息中心分类列表 相关控制类
 */
public class MsgCenterListPresenter implements Presenter<IMsgCenterListView> {
    IMsgCenterListView IView;
    Context mContext;

    @Override
    public void attachView(IMsgCenterListView v) {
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
     * 消息中心-分类展示消息记录
     *
     * @param userId  用户ID
     * @param msgType 消息类型
     */
    public void getListForClassifyMsg(String userId, String msgType) {
        MessageCtrl.getListForClassifyMsg(
                userId, msgType,
                new BaseApiCallback() {
                    @Override
                    protected void onAPISuccess(String data, String msg, String extra) {
                        LogUtil.e("MsgCenterListPresenter--获取分类消息数据-"
                                + "成功," + "data = " + data);

                        // Each top-level key of the response maps to a category whose value is
                        // itself a JSON string; all values are copied into the map before the view
                        // check.
                        Map<String, String> msgMap = new HashMap<>();
                        JSONObject demoJson = JSON.parseObject(data);
                        for (String key : demoJson.keySet()) {
                            Log.e("-getListForClassifyMsg-", "key: " + key);
                            msgMap.put(key, demoJson.getString(key));
                        }

                        if (IView == null) {
                            return;
                        }
                        // Items are built in the map's iteration order, which for a HashMap need
                        // not match the order of keys in the response. An object with no keys
                        // leads to setNoMsgView.
                        if (msgMap.size() > 0) {
                            List<ClassifyValueBean> classifyValueBeenList = new ArrayList<>();
                            Set<Map.Entry<String, String>> entrySet = msgMap.entrySet();
                            for (Map.Entry<String, String> entry : entrySet) {
                                String dataM = entry.getValue();
                                ClassifyValueBean vb = FastJsonUtil.getObject(dataM, ClassifyValueBean.class);
                                classifyValueBeenList.add(vb);
                            }

                            IView.getClassifyMsgList(classifyValueBeenList);
                        } else {
                            IView.setNoMsgView();
                        }
                    }

                    @Override
                    protected void onAPIFailure(String data, String msg, String extra) {
                        // Unlike the success path, failure logs only when a view is attached.
                        if (IView == null) {
                            return;
                        }
                        LogUtil.e("MsgCenterListPresenter--获取分类消息数据----" + "失败！" + msg);
                        IView.setNoMsgView();
                        ToastUtil.showMessage(msg, SConstant.LongToastTime);
                    }
                });
    }


    /**
     * 将分类消息设置为已读
     */
    public void readForClassifyMsg(String pushKey) {
        // Both outcomes are only logged; the caller gets no signal whether the category was marked
        // read.
        MessageCtrl.readForClassifyMsg(
                pushKey,
                new BaseApiCallback() {
                    @Override
                    protected void onAPISuccess(String data, String msg, String extra) {
                        LogUtil.e(
                                "readForClassifyMsg--将分类消息设置为已读-" + "成功," + "data = " + data);

                    }

                    @Override
                    protected void onAPIFailure(String data, String msg, String extra) {
                        LogUtil.e("readForClassifyMsg--将分类消息设置为已读---" + "失败！" + msg);
                    }
                });
    }

    /***
     * 将该inquiryRecId下的本地消息全部设置为已读
     */
    public void setAllHasRead(String inquiryRecId) {
        // Rows are loaded outside the transaction; only the updates and the event posting run
        // inside runInTx. When the id has no rows, nothing is updated and no event is posted.
        final List<ConsultationModel> localMsglist = queryLocalMsgListBySamenquiryRecId(inquiryRecId);
        if (localMsglist != null && localMsglist.size() > 0) {
            //默认设置为已读
            getConsultationModelDao().getSession().runInTx(
                    new Runnable() {
                        @Override
                        public void run() {
                            // Each row is flagged and written back with its own update call inside
                            // the one transaction.
                            for (int i = 0; i < localMsglist.size(); i++) {
                                ConsultationModel localM = localMsglist.get(i);
                                localM.setIsRead(true);
                                //保存修改
                                getConsultationModelDao().update(localM);
                            }
                            //通知IM数据状态已变更
                            EventBus.getDefault().postSticky(new HasChangeIMDataStatusEvent());

                            LogUtil.e("-----ChatRoomPresenter--- 把该inquiryRecId下的所有消息设置成 -- 已读ok，inquiryRecId = " + inquiryRecId);
                        }
                    });
        }
    }


    /***
     * 根据 本地唯一需求标示 inquireId 获取本地数据库数据队列
     * @param inquiryRecId  需求唯一标示
     * @return List<ConsultationModel>
     */
    public List<ConsultationModel> queryLocalMsgListBySamenquiryRecId(String inquiryRecId) {
        // Returns every row for the id regardless of read state; setAllHasRead relies on this to
        // flag them all.
        return getConsultationModelDao().queryBuilder().where(
                ConsultationModelDao.Properties.InquiryRecId.eq(inquiryRecId)
        ).list();
    }


    /***
     * 获取本地 未读取消息条数
     */
    public int getNewLocalUnreadData(String inquiryRecId) {
        // Counts rows for the id that are still flagged unread, so three unread rows out of five
        // give 3. A null id yields 0 because the private query returns null instead of querying.
        List<ConsultationModel> localMsglist = queryLocalUnreadMsgByInquiryRecID(inquiryRecId);
        if (localMsglist != null) {
            return localMsglist.size();
        } else {
            return 0;
        }
    }

    /***
     * 根据本地数据唯一标示获取本地未读取消息列表
     */
    private List<ConsultationModel> queryLocalUnreadMsgByInquiryRecID(String inquiryRecId) {
        if (inquiryRecId != null) {
            // Both conditions must hold, so rows already read are excluded.
            return getConsultationModelDao().queryBuilder().where(
                    ConsultationModelDao.Properties.InquiryRecId.eq(inquiryRecId),
                    ConsultationModelDao.Properties.IsRead.eq(false)
            ).list();
        }
        return null;
    }


    /**
     * 获取ConsultationModel表的Dao对象
     */
    private ConsultationModelDao getConsultationModelDao() {
        // The DAO is fetched from the shared session on every call rather than kept in a field.
        return GreenDaoManager.getInstance().getDaoSession().getConsultationModelDao();
    }

}
