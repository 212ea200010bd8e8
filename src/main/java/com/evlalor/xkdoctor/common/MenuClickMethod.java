/*
 * Sends a tap on a menu entry to the screen it stands for. MenuCLick first reads the stored staff
 * profile and then checks the entry's enable flag. A disabled entry only shows its tip message. An
 * entry with a web address opens that address in the in-app web page. Otherwise the entry's key
 * picks a native Activity, a web address built from the staff id, or an asynchronous call whose
 * callback opens a page later. Native screens are gathered into one Intent that is started once,
 * after the switch. Any exception raised on the way becomes a toast.
 */
package com.evlalor.xkdoctor.common;

import android.app.Activity;
import android.content.Intent;

import com.example.mylibraryslow.SlowSingleBean;
import com.evlalor.xkdoctor.common.localctrl.HomeCtrl;
import com.evlalor.xkdoctor.common.webctrl.WebCtrl;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.model.me.StaffModel;
import com.evlalor.xkdoctor.model.menu.MenuModel;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.MyIntentUtil;
import com.evlalor.xkdoctor.utils.MySpManger;
import com.evlalor.xkdoctor.utils.NetUtils;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.IM.ImgConsult.ContinuationMainTabActivity;
import com.evlalor.xkdoctor.view.IM.ImgConsult.ImgConsultMainActivity;
import com.evlalor.xkdoctor.view.IM.hotClinics.HotClinicsActivity;
import com.evlalor.xkdoctor.view.IM.hotClinics.OnlineClinicsActivity;
import com.evlalor.xkdoctor.view.arrange.ArrangeMainTabActivity;
import com.evlalor.xkdoctor.view.billing.BillingRecordMainActivity;
import com.evlalor.xkdoctor.view.consultNotice.ConsultNoticeListActivity;
import com.evlalor.xkdoctor.view.cooperate.CooperateListActivity;
import com.evlalor.xkdoctor.view.healthmanage.HealthManageActivity;
import com.evlalor.xkdoctor.view.home.BedCheckActivity;
import com.evlalor.xkdoctor.view.home.ChoseDeptActivity;
import com.evlalor.xkdoctor.view.home.HospitalNoticeListActivity;
import com.evlalor.xkdoctor.view.poormedication.PoorMedicationListActivity;
import com.evlalor.xkdoctor.view.team.TeamManageActivity;
import com.evlalor.xkdoctor.view.video.VideoConsultActivity;

public class MenuClickMethod {


    /**
     * The Activity is used to build Intents and open web pages, and it is captured by the login
     * callbacks below, which may run after this method has returned.
     */
    public static void MenuCLick(MenuModel menumodel, Activity mactivity) {
        try {
            // The profile is read once, up front, because its type picks the prescription screen
            // and its id goes into several web addresses below.
            StaffModel staffModel = MySpManger.getStaffInfoModel(mactivity);

            final String tipMessage = menumodel.getTipMessage();
            final String webUrl = menumodel.getWebUrl();
            final String key = menumodel.getKey();
            final String staffModel_type = staffModel.getType();

            // Only an enable flag of exactly 1 navigates; 0 or any other value falls to the else
            // branch, which shows tipMessage.
            if (1 == menumodel.getEnableFlag()) {
                // A non-empty web address wins over the key, which is then never examined. The
                // address goes through NetUtils.Judgeurl together with SConstant.Web_HOST before
                // it is opened.
                if (!StringUtils.isEmpty(webUrl)) {
                    MyIntentUtil.WebActivity(mactivity, NetUtils.Judgeurl(webUrl, SConstant.Web_HOST), true);
                } else {


                    // Stays null for keys that open a web page, call back later, or match no case;
                    // only a non-null Intent is started after the switch.
                    Intent mintent = null;
                    switch (key) {

                        case "disp_twwz":// 图文问诊
                         mintent = new Intent(mactivity, ImgConsultMainActivity.class);

                            break;
                        case "disp_spwz": // 视频问诊

                            mintent = new Intent(mactivity, VideoConsultActivity.class);

                            break;
                        case "disp_frmz": //义诊

                            mintent = new Intent(mactivity, HotClinicsActivity.class);
                            break;
                        case "disp_xf": // 续方管理

                            mintent = new Intent(mactivity, ContinuationMainTabActivity.class);


                            break;
                        case "disp_wdcf": // 结算记录

                            mintent = new Intent(mactivity, BillingRecordMainActivity.class);

                            break;
                        case "disp_mzpb": //门诊排班

                            mintent = new Intent(mactivity, ArrangeMainTabActivity.class);
                            // The schedule screen always gets a DeptID extra, here an empty
                            // string.
                            mintent.putExtra("DeptID", "");


                            break;
                        case "disp_zycx": //住院查询

                            // The hospitalization query address is built from the staff id, so
                            // this page opens only when a profile was found.
                            if (staffModel != null) {

                                final String address = MyIntentUtil.web_hospitalized(staffModel.getId());
                                MyIntentUtil.WebActivity(mactivity, address, true);

                            }
                            break;
                        case "disp_sscx": // 手术查询

                            // The surgery page uses a fixed address from WebCtrl and needs nothing
                            // from the profile.
                            MyIntentUtil.WebActivity(mactivity, WebCtrl.web_surgery, true);

                            break;
                        // Both education keys fall through to the same web page.
                        case "disp_ycjy":// 远程教育
                            case "disp_zxjx": // 在线进修

                                MyIntentUtil.WebActivity(mactivity, MyIntentUtil.getYuanchengjiaoyu(), true);

                            break;
                        case "disp_yccf": // 远程处方

                            // Staff type "20" picks a department first. Every other type, a null
                            // type included, goes to the patient bed lookup, because
                            // "20".equals(null) is false.
                            if("20".equals(staffModel_type)) {
                                mintent = new Intent(mactivity, ChoseDeptActivity.class);

                            }else  {
                                mintent = new Intent(mactivity, BedCheckActivity.class);// 查询要开的患者
                            }



                            break;

                        case "disp_hztz": // 会诊通知


                            mintent = new Intent(mactivity, ConsultNoticeListActivity.class);// 会诊通知

                            break;

                        case "disp_zytzd": // 住院通知单


                            mintent = new Intent(mactivity, HospitalNoticeListActivity.class);// 住院通知单

                            break;


                        case "drug": // 药惠宝





                            mintent = new Intent(mactivity, PoorMedicationListActivity.class);// 药惠宝


                            break;



                        case "disp_jkgl": // 健康管理

                                                          mintent = new Intent(mactivity,HealthManageActivity.class);


                            break;

                        case "disp_zxzx": // 在线咨询

                       mintent = new Intent(mactivity,OnlineClinicsActivity.class);


                            break;

                        case "disp_healthmanage":

                         // The chronic-disease module logs in through its own singleton and
                         // answers in a callback. No Intent is built here, so nothing starts after
                         // the switch.
                         LogUtil.e("打开菜单：慢病sdk 健康管理(慢病管理)");
                            //慢病管理
                            SlowSingleBean.getInstance().initslowDoctort_sm(mactivity, new SlowSingleBean.SlowLogin_smInterface() {
                                @Override
                                public void SlowLogin_smInterface(String s) {
                                    // A result of exactly "1" opens the module's main page; any
                                    // other string is shown to the user as it was received.
                                    if(s.equals("1")){
                                        SlowSingleBean.getInstance().gomain(mactivity);
                                    }else{
                                        ToastUtil.showMessage(s);
                                    }
                                }
                            });
                            break;


                        // Three keys share this case and open the same list screen. The inner if
                        // chain picks the sourceType extra from the exact key.
                        case "disp_xzmz": // 协作门诊
                        case "disp_xzmz_xj": // 协作门诊(心衰随访)
                            case "disp_xzmz_jiaqian": // 协作门诊(甲乳随访)

                            if("disp_xzmz".equals(key)) {
                                mintent = new Intent(mactivity, CooperateListActivity.class);// 协作门诊列表
                                //sourceType, 1-要求上级， 2-心衰，3-甲乳
                                mintent.putExtra("sourceType", "1");
                            } else if("disp_xzmz_xj".equals(key)) {
                                mintent = new Intent(mactivity, CooperateListActivity.class);// 协作门诊列表
                                mintent.putExtra("sourceType", "2");
                            } else if("disp_xzmz_jiaqian".equals(key)) {

                                mintent = new Intent(mactivity, CooperateListActivity.class);// 协作门诊列表
                                mintent.putExtra("sourceType", "3");
                            }

                            break;

                        // The referral pages are built from the staff id plus a source code: "1"
                        // and "2" go through web_bothway_junior, and "3" goes through
                        // web_bothway_junior_jiaqian.
                        case "disp_sxzz": // 上下转诊 待办

                            if (staffModel != null) {
                                final String address = MyIntentUtil.web_bothway_junior(staffModel.getId(), "1");// 要求上级 待办
                                MyIntentUtil.WebActivity(mactivity, address, true);

                            }
                            break;

                        case "disp_sxzz_xj": // 上下转诊 待办(心衰)

                            if (staffModel != null) {
                                final String address = MyIntentUtil.web_bothway_junior(staffModel.getId(), "2");
                                MyIntentUtil.WebActivity(mactivity, address, true);

                            }
                            break;

                        case "disp_sxzz_jiaqian": // 上下转诊 待办(甲乳)

                            if (staffModel != null) {
                                final String address = MyIntentUtil.web_bothway_junior_jiaqian(staffModel.getId(), "3");
                                MyIntentUtil.WebActivity(mactivity, address, true);

                            }
                            break;

                            case "disp_fgnjc":
                                // Nothing opens until the server answers, and mintent stays null
                                // for this key. On success an empty code opens nothing.
                                HomeCtrl.loginForAdmin(new BaseApiCallback() {
                                    @Override
                                    protected void onAPISuccess(String code, String msg, String result) {
                                        if (!StringUtils.isEmptyWithNullStr(code)) {
                                            // the returned value is the page address to open
                                            MyIntentUtil.WebActivity(mactivity, code, true);
                                        }
                                    }

                                    @Override
                                    protected void onAPIFailure(String code, String errorMsg, String result) {
                                        // On failure only the error message is shown; no page
                                        // opens.
                                        ToastUtil.showMessage(errorMsg);
                                    }
                                });

                                break;

                            case "disp_tdgl": // 团队管理
                                mintent = new Intent(mactivity, TeamManageActivity.class);
                                break;

                        default:

                            break;
                    }


                    // Native cases launch only from here, after the switch, so each of them is
                    // started at most once per tap.
                    if (mintent != null) {

                        mactivity.startActivity(mintent);

                    }

                }
            } else { // 未启用
                // A disabled entry shows its own tip message instead of navigating.
                ToastUtil.showMessage(tipMessage);


            }
        } catch (Exception e) {
            // Exceptions thrown in this method are turned into a toast that ends with the
            // exception message, so they do not reach the caller. Exceptions thrown later, inside
            // the async callbacks, are outside this try.
            ToastUtil.showMessage("菜单点击异常。" + e.getMessage());
        }

    }


}
