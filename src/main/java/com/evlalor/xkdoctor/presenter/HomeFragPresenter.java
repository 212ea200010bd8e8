/*
 * Drives the home screen by issuing four requests and mapping each result onto the attached view.
 * Staff news, service counts and the menu each have a success path and an empty or failure path on
 * the view. Every callback that touches the view first checks that it is still attached. Clearing
 * unread items talks to no view; instead it posts a sticky refresh event for whoever handles home
 * data reloads.
 */
package com.evlalor.xkdoctor.presenter;

import android.content.Context;

import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.BaseApiNoValidCallback;
import com.evlalor.xkdoctor.common.localctrl.HomeCtrl;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.event.RefleshHomeDataEvent;
import com.evlalor.xkdoctor.model.home.HomeDocListBean;
import com.evlalor.xkdoctor.model.home.HomeMenuModel;
import com.evlalor.xkdoctor.model.home.HomePageOutBean;
import com.evlalor.xkdoctor.model.home.HomeServiceBean;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.IView.IHomeView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 主页控制逻辑
 */
public class HomeFragPresenter implements Presenter<IHomeView> {
    /**
     * Set by attachView and cleared by detachView; callbacks compare it with null because
     * responses can arrive after detach.
     */
    IHomeView IView;
    Context mContext;

    @Override
    public void attachView(IHomeView vi) {
        IView = vi;
    }

    @Override
    public void detachView() {
        IView = null;
    }

    public void setContext(Context ctx) {
        this.mContext = ctx;
    }


    /***
     * 获取员工和资讯数据
     */
    public void staffHome() {
        HomeCtrl.staffHome(
                SConstant.getOrgCode(),
                new BaseApiCallback() {
                    @Override
                    protected void onAPISuccess(String data, String msg, String extra) {
                        if (IView == null) {
                            return;
                        }

                        LogUtil.e("Home获取--员工信息和资讯数据--成功," + "data = " + data);
                        // The response is parsed twice: first into HomePageOutBean, whose doc list
                        // carries a JSON string, then that string into HomeDocListBean items.
                        HomePageOutBean outBean = FastJsonUtil.getObject(data, HomePageOutBean.class);

                        // The view gets setNoHomeData for a missing bean or doc list, an empty
                        // list string, or a list that parses to nothing; only one or more items
                        // reach setHomePageData.
                        if (outBean != null && outBean.getDocList() != null) {

                            String docList = outBean.getDocList().getList();
                            if (StringUtils.isEmpty(docList)) {
                                IView.setNoHomeData();
                            } else {
                                List<HomeDocListBean> docListBeen = FastJsonUtil.getListObjects(docList, HomeDocListBean.class);
                                if (docListBeen != null && docListBeen.size() > 0) {
                                    IView.setHomePageData(docListBeen);
                                } else {
                                    IView.setNoHomeData();
                                }
                            }

                        } else {
                            IView.setNoHomeData();
                        }
                    }

                    @Override
                    protected void onAPIFailure(String data, String msg, String extra) {
                        // The failure is logged before the view check, so it is recorded even
                        // after detach.
                        LogUtil.e("Home获取--员工信息和资讯数据----" + "失败！" + msg);
                        if (IView == null) {
                            return;
                        }
                        IView.setNoHomeData();
                        ToastUtil.showMessage(msg, SConstant.LongToastTime);
                    }
                });
    }


    /***
     * App首页--获取服务相关数据
     */
    public void getRecCountByDate(final boolean isToastMsg) {
        HomeCtrl.getRecCountByDate(
                SConstant.getOrgCode(),
                new BaseApiCallback() {
                    @Override
                    protected void onAPISuccess(String data, String msg, String extra) {
                        if (IView == null) {
                            return;
                        }

                        LogUtil.e("Home获取--服务部分--成功," + "data = " + data);
                        HomeServiceBean outBean = FastJsonUtil.getObject(data, HomeServiceBean.class);

                        if (outBean != null) {
                            // A parsed bean goes to setHomeServeView as it is; only a null parse
                            // result falls back to setNoHomeServe.
                            IView.setHomeServeView(outBean);

                        } else {
                            IView.setNoHomeServe();
                        }
                    }

                    @Override
                    protected void onAPIFailure(String data, String msg, String extra) {
                        LogUtil.e("Home获取--服务部分----" + "失败！" + msg);
                        if (IView == null) {
                            return;
                        }
                        IView.setNoHomeServe();

                        // isToastMsg only gates this failure toast; the view is switched to its
                        // no-service state either way.
                        if (isToastMsg) {
                            ToastUtil.showMessage(msg, SConstant.LongToastTime);
                        }
                    }
                });
    }

    /***
     * 医生-获取首页菜单接口
     */
    public void getHomeMenu() {
        // Unlike the other home requests, the menu call takes no organisation code and uses
        // BaseApiNoValidCallback.
        HomeCtrl.getHomeMenu(
                new BaseApiNoValidCallback() {
                    @Override
                    protected void onAPISuccess(String data, String msg, String extra) {
                        if (IView == null) {
                            return;
                        }

                        LogUtil.e("Home--获取菜单接口--"
                                + "成功," + "data = " + data);
                        List<HomeMenuModel> dataList = FastJsonUtil.getListObjects(data, HomeMenuModel.class);

                        // An empty or unparsable menu list calls neither setHomeMenuView nor
                        // setNoHomeMenu, so in that case the view receives no call at all.
                        if (dataList != null && dataList.size() > 0) {
                            IView.setHomeMenuView(dataList);
                        }
                    }

                    @Override
                    protected void onAPIFailure(String data, String msg, String extra) {
                        LogUtil.e("Home---获取菜单接口---" + "失败！" + msg);
                        if (IView == null) {
                            return;
                        }
                        IView.setNoHomeMenu();
                    }
                });
    }

    /**
     * 清除未读待服务项(图文/视频/续方等)
     */
    public void clearHomeUnread(String serverSubject, String doctorId) {
        // Neither callback reads IView, so this behaves the same whether or not a view is
        // attached.
        HomeCtrl.clearHomeUnread(
                serverSubject,
                doctorId,
                new BaseApiCallback() {
                    @Override
                    protected void onAPISuccess(String data, String msg, String extra) {
                        // On success a sticky RefleshHomeDataEvent is posted after logging;
                        // because it is sticky, it also reaches a subscriber that registers after
                        // the post.
                        LogUtil.e("HomeFragPresenter--清除未读待服务项(图文/视频/续方等)" + "--成功," + "data = " + data);
                        //刷新首页数据
                        EventBus.getDefault().postSticky(new RefleshHomeDataEvent());

                    }

                    @Override
                    protected void onAPIFailure(String data, String msg, String extra) {
                        LogUtil.e("HomeFragPresenter--清除未读待服务项(图文/视频/续方等)" + "-----" + "失败！" + msg);
                        ToastUtil.showMessage(msg, SConstant.LongToastTime);
                    }
                });
    }

}
