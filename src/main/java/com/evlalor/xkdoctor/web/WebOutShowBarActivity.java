/*
 * Hosts a WebInnerFragment page under a native toolbar and carries out requests described by web
 * models: toolbar title, alpha, back icon and right button, alert dialogs, date and dictionary
 * pickers, keyboard, share and image-viewer screens, photo upload and a CA prescription-signing
 * chain. A request that expects an answer stores the page's callback string in a field. When the
 * native step finishes, any '#' in that string is replaced by the result, usually escaped by
 * toJsStringContent and single-quoted, and the text goes to webfragment.doHadParamsCallMethod.
 * Picked or captured photos go to WebOutviewPresenter, which reports each upload back through
 * callBackTakePhotoData. Dictionary lists come from a local GreenDao table when the saved name
 * list covers them; otherwise they are fetched through DictCtrl and then cached.
 */
package com.evlalor.xkdoctor.web;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.org.bjca.sdk.core.kit.BJCASDK;
import cn.org.bjca.sdk.core.kit.YWXListener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.evlalor.xkdoctor.MyApplication;
import com.evlalor.xkdoctor.PopShareMenuListActivity;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.BaseApiNoValidCallback;
import com.evlalor.xkdoctor.common.localctrl.DictCtrl;
import com.evlalor.xkdoctor.common.localctrl.RecipeCtrl;
import com.evlalor.xkdoctor.config.AllUtilConfig;
import com.evlalor.xkdoctor.config.FileAccessor;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.event.SendMenzhenBingliEvent;
import com.evlalor.xkdoctor.greendao.gen.DictCodeNameModelDao;
import com.evlalor.xkdoctor.greendaomanage.DbCallBack;
import com.evlalor.xkdoctor.greendaomanage.GreenDaoManager;
import com.evlalor.xkdoctor.model.CaSignCallbackBean;
import com.evlalor.xkdoctor.model.ImageBean;
import com.evlalor.xkdoctor.model.ShareModel;
import com.evlalor.xkdoctor.model.login.LoginStatusModel;
import com.evlalor.xkdoctor.model.web.ConfigNavigation;
import com.evlalor.xkdoctor.model.web.HKRecorderControlData;
import com.evlalor.xkdoctor.model.web.PhotoBrowser;
import com.evlalor.xkdoctor.model.web.PushToOtherApp;
import com.evlalor.xkdoctor.model.web.SendCaRecipeParamsBean;
import com.evlalor.xkdoctor.model.web.ShowAlertView;
import com.evlalor.xkdoctor.model.web.ShowMenuView;
import com.evlalor.xkdoctor.model.web.ShowViewDatePick;
import com.evlalor.xkdoctor.presenter.WebOutviewPresenter;
import com.evlalor.xkdoctor.utils.DateUtils;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.GsonUtils;
import com.evlalor.xkdoctor.utils.KeyBoardListener;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.MiUiCheckUtils;
import com.evlalor.xkdoctor.utils.MySpManger;
import com.evlalor.xkdoctor.utils.NetUtils;
import com.evlalor.xkdoctor.utils.PermissionUtil;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.IView.IWebOutView;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.evlalor.xkdoctor.widget.CustomDialog;
import com.evlalor.xkdoctor.widget.ScanImageListActivity;
import com.evlalor.xkdoctor.widget.SelectDialog;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Implementing IWebOutView lets WebOutviewPresenter report upload results and progress-dialog
 * closing back here. Being the OnClickListener lets the toolbar back icon and the right-hand text
 * route their clicks through onClick.
 */
public class WebOutShowBarActivity extends BaseAppCompatActivity implements View.OnClickListener, IWebOutView {


    /**
     * 键盘页面回传的key
     */
    public static final String Key_keyboardContent = "Key_keyboardContent";
    /**
     * Request code for the system camera intent started by gotoImageCapture; onActivityResult
     * matches it and only uploads when the result is RESULT_OK.
     */
    private static final int PATIENT_TAKE_PICTURE = 999;
    /**
     * Request codes for the two keyboard screens. onActivityResult accepts RequestCode_keyboard
     * only with result code 33331 and RequestCode_keyboard_searchDict only with 44441, so both the
     * request code and the result code must match.
     */
    public static final int RequestCode_keyboard = 3333;
    public static final int RequestCode_keyboard_searchDict = 4444;

    /**
     * Formats the current time as 14 digits (yyyyMMddHHmmss) to name camera files. Two captures
     * within the same second therefore produce the same file name.
     */
    private SimpleDateFormat mDF;

    private View mCommonBack,mLay_webTitle;
    private TextView mTitle,mTv_rightBarTitle;
    private ImageView mImgGoBack;
    private FrameLayout mViewWebOut;
    /**
     * Created once in openWebFragment during onCreate. Every result that goes back to the page
     * passes through this fragment's doHadParamsCallMethod, and the back key and back icon
     * delegate to its backOrFinish.
     */
    private WebInnerFragment webfragment;
    private String webUrl="";
    //标题栏是否有透明能力
    private boolean isLucencyEnable = true;
    //是否是透明的，当重新透明的时候不用
    private boolean isTranslate = false;
    /**
     * Set by setRightTextBout only when the page supplies right-item text. onClick passes it to
     * doRightMethod, and only when it is non-empty.
     */
    private String mRightCallback="";
    //是否是加载第一次，第一次不回传h5页面
    private boolean isFirstLoad = true;
    //isShowToolBar = false，不显示toolbar,当intent传入true的时候，立即显示toolbar，而且web要往下64dp
    private boolean isShowToolBar;
    /**
     * Optional script text taken from the "doJavaScriptStr" extra and handed, together with the
     * URL, to WebInnerFragment.newInstance.
     */
    private String mDoJavaScriptStr;

    //显示弹窗相关
    private String mGetAlertTitle ="";
    private String mGetAlertMessage ="";
    private String cacelButtonText ="";
    private String mGetAlertCallbacks ="";
    /**
     * True only when the current alert supplied a callback string. Dialog buttons skip calling the
     * page when it is false but still dismiss the dialog.
     */
    private boolean mDoAlertMethod;
    //签名环境
    private String mSignClientID = AllUtilConfig.CASignClientId;
    //签名成功的回调方法
    private String mCaSendSuccessCallback;
    //签名失败的回调方法
    private String mCaSendErrorCallback;
    /**
     * Holds the key list built from the syncDataToCA response. The sign listener later passes it
     * to caSuccessCallBack.
     */
    private String mRecipeIds="";
    private String mInquiryRecId="";
    /**
     * Number of images in the current upload batch, set in onActivityResult before upload.
     * callBackTakePhotoData closes the progress dialog at index mImgCount - 1 and then resets this
     * to 0.
     */
    private int mImgCount;
    private String mGetTakePhotoCallbacks="";
    private String mGetTakePhotoErrorCallbacks="";
    //拍照视频相关.......
    private String mUploadSuccessCallbackStr,mUploadErrorCallbacks;
    //选择方法相关................
    private String mKeyboardCallbackStr,mKeyboardSearchDictCallbackStr;
    //时间--日期拾取器
    private TimePickerView mShowviewTimePicker;
    //拾取器内容--回调参数
    private String mPickViewcallbacks;
    private String mPickTitle;
    private int mPickDatePickerMode;
    private String datePickFormater;
    private String getCurrentDay;
    //回调刷新的 选项-字典
    private String mPushDictPickViewCallbackStr;
    //字典数据下拉框名字
    private OptionsPickerView mDickNamePick;
    /**
     * Labels shown by the dictionary OptionsPickerView. A selected position indexes this list, and
     * the label is then matched back against mCodedataList/mDictJsonArray or mGetDictDatalist.
     */
    private ArrayList<String> mShowDictNameList = new ArrayList<String>();
    /**
     * Current dictionary entries for the picker or for the list callback. Each load replaces this
     * list rather than appending to it.
     */
    private List<DictCodeNameModel> mGetDictDatalist =new ArrayList<>();
    /**
     * Raw array from page-supplied dictionary data. The picker looks up the full original JSON
     * object here by its "name" so it can return it unchanged.
     */
    private JSONArray mDictJsonArray;
    private List<CommonCodedataModel> mCodedataList;
    /**
     * Chooses which source onOptionsSelect searches: true means page-supplied JSON; false means
     * DictCodeNameModel entries from the network or the database.
     */
    private boolean mIsDerectGivenByH5;
    //权限要求描述
    private  String mPermissionDescribe = "存储、相机、麦克风";
    //拍照用
    private String mStrTakePictureUri="";
    //最多可选图片数
    private int mMaxSelectNum = 6;
    //是否加密
    private boolean isEncryption = true;
    /**
     * Created and attached in init and detached in onDestroy. It uploads images and calls back
     * through the IWebOutView methods below.
     */
    private WebOutviewPresenter mPresenter;


    /**
     * Only replaces the stored intent. initData is not run again, so the fragment already loaded
     * keeps its original URL and script.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);//必须存储新的intent ，否则getIntent还是第一个开启的intent
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first onResume follows onCreate, where the fragment is loading anyway, so only later
        // resumes trigger a reload.
        if (isFirstLoad) {
            isFirstLoad = false;
        } else {
            LogUtil.e("--- WebOutShowBarActivity -- onResume方法 -- 调用JS的goBack方法通知h5页 可以需要刷新");
            // Posting on a view with a 300 ms delay runs the reload on the UI thread after the
            // returning screen has finished its transition, not during onResume itself.
            mCommonBack.postDelayed(new Runnable() {
                @Override
                public void run() {
                    webfragment.reflesh();
                }
            },300);

        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the addActivity in onCreate and the attachView in init. Both happen before
        // super.onDestroy.
        MyApplication.getInstance().finishActivity(this);
        if (mPresenter!=null){
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must exist before initView looks up views, init must build the
        // presenter and date picker before any request arrives, and initData needs mLay_webTitle
        // from initView before it can show or hide the toolbar.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_out_show_bar);
        KeyBoardListener.getInstance(this).init();
        setImmerseLayout();
        setHideBottomMenuView();
        MyApplication.getInstance().addActivity(this);
        init();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void init() {
        // Locale.US keeps the digits ASCII whatever the device locale is, so generated file names
        // stay plain numbers.
        mDF = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        mPresenter=new WebOutviewPresenter();
        mPresenter.attachView(this);
        mPresenter.setContext(this);

        // The picker opens on the current date, because setDate receives this Calendar.
        Calendar selectedDate = Calendar.getInstance();
        final Calendar startDate = Calendar.getInstance();
        startDate.set(1990, 1, 1);
        final Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 1, 1);
        // The date picker is built once and reused. Each PickView request only updates
        // mPickViewcallbacks and then calls show.
        mShowviewTimePicker = new TimePickerView.Builder(this,
                new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // The date is formatted by DateUtils.DATE_FORMAT_DATE, escaped and wrapped
                        // in single quotes. For example, the callback "setDate(#)" with date text
                        // D becomes "setDate('D')".
                        String getTime = DateUtils.DATE_FORMAT_DATE(date);
                        LogUtil.e("---mShowviewTimePicker -- 选择时间为："+getTime);
                        String dateStr = "'"+ toJsStringContent(getTime)+"'";
                        // String.replace swaps every '#', not just the first. This assignment
                        // writes back into the field itself.
                        if (mPickViewcallbacks.contains("#")){
                            mPickViewcallbacks = mPickViewcallbacks.replace("#",dateStr);
                        }
                        webfragment.doHadParamsCallMethod(mPickViewcallbacks);
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(ContextCompat.getColor(this,R.color.blue_4785ff))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(this, R.color.blue_4785ff))//取消按钮文字颜色
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                .setDate(selectedDate)// 初始化时显示的数据
                .setLabel("年", "月", "日", "时", "分", "秒")
                .build();
    }

    @Override
    public void initView() {
        mLay_webTitle =findViewById(R.id.toolbar_webview);
        mCommonBack= findViewById(R.id.common_back);
        mTitle= (TextView) findViewById(R.id.common_title);
        // The title view is forced visible here. Whether the whole bar shows is decided later by
        // initData through mLay_webTitle.
        mTitle.setVisibility(View.VISIBLE);
        mTv_rightBarTitle = (TextView) findViewById(R.id.rightToolbarTtitle);
        mImgGoBack= (ImageView) findViewById(R.id.img_goBack);
        mViewWebOut = (FrameLayout)  findViewById(R.id.content_frame);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here, even when no fragment exists. The activity closes
        // only through whatever backOrFinish decides, not through default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LogUtil.e("----onKeyDown--KeyEvent.KEYCODE_BACK");
            if (webfragment != null) {
                //调用新的h5方法goBack
                webfragment.backOrFinish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initData() {
        // Today's date, formatted with the same DateUtils formatter the date picker uses.
        getCurrentDay=DateUtils.DATE_FORMAT_DATE(new Date());

        // The URL arrives under the "Intent_URl" extra and is passed to NetUtils.Judgeurl together
        // with SConstant.Web_HOST before loading.
        webUrl = getIntent().getStringExtra("Intent_URl");
        webUrl = NetUtils.Judgeurl(webUrl, SConstant.Web_HOST);
        isShowToolBar = getIntent().getBooleanExtra("isShowToolBar", false);
        mDoJavaScriptStr =getIntent().getStringExtra("doJavaScriptStr");

        // With the toolbar requested, setLayToolbarShowEnable(false) runs first. The following
        // setLayToolbarAlpshaShow(1.0f) therefore takes its non-translucent branch: it only clears
        // isTranslate and leaves the bar's alpha unchanged.
        if (isShowToolBar) {
            //导航栏
            setLayToolbarShowEnable(false);
            setLayToolbarAlpshaShow(1.0f);
            LogUtil.e("---- initData -- 标题栏不透明，显示toolbar，web要顶下去64");
            mLay_webTitle.setVisibility(View.VISIBLE);
            LogUtil.e("--isShowToolBar = true，显示本地顶部标题栏");
        } else {
            //隐藏导航栏
            mLay_webTitle.setVisibility(View.GONE);
            LogUtil.e("--isShowToolBar = false，隐藏本地顶部标题栏");
        }

        // Called last so that webUrl and mDoJavaScriptStr are already read from the intent when
        // the fragment is created.
        openWebFragment();
    }

    @Override
    public void initListener() {
        // Only the back icon and the right-hand text are clickable. onClick distinguishes them by
        // view id.
        mCommonBack.setOnClickListener(this);
        mTv_rightBarTitle.setOnClickListener(this);
    }

    //添加H5Fragment
    public void openWebFragment() {
        // newInstance returns a fresh fragment on each call, so isAdded is false and the add
        // branch runs. commitAllowingStateLoss lets the transaction commit even if the activity
        // state has already been saved.
        webfragment = WebInnerFragment.newInstance(webUrl,mDoJavaScriptStr);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!webfragment.isAdded()) {
            transaction.add(R.id.content_frame, webfragment).commitAllowingStateLoss();
        } else {
            transaction.show(webfragment).commitAllowingStateLoss();
        }
    }

    /**
     * 获取当前web页面的url
     */
    public String getWebViewLoadUrl() {
       // Returns an empty string rather than null when the fragment does not exist yet.
       if (webfragment!=null){
          return  webfragment.getWebViewUrl();
       }else {
           return "";
       }
    }

    /**
     * 设置视频状态，交给web页面处理
     * @param type
     */
    public void setVideoStatus(String type){
        // Passes the status string to the fragment unchanged. Nothing happens when no fragment
        // exists.
        LogUtil.e("------ WebOutShowBarActivity setVideoStatus type = "+type );
        if(webfragment!=null)
        webfragment.videoStatus(type);
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setHeadTitle(String title) {
        // Whatever StringUtils.isEmptyWithNullStr treats as empty clears the title instead of
        // being shown as text.
        if (StringUtils.isEmptyWithNullStr(title)) {
            mTitle.setText("");
        } else {
            mTitle.setText(title);
        }
    }

    /**
     * 隐藏返回ICON
     *
     * @param s
     */
    public void setBackIconShow(String s) {
        // Only the exact string "false" hides the back icon. Any other text, or an empty value,
        // shows it. INVISIBLE keeps the icon's space, so the title does not shift.
        if (StringUtils.isEmptyWithNullStr(s)) {
            LogUtil.e("------配置导航栏方法,没有配置，默认显示back图标");
            mCommonBack.setVisibility(View.VISIBLE);
        } else {
            if ("false".equals(s)) {
                mCommonBack.setVisibility(View.INVISIBLE);
            } else {
                LogUtil.e("------配置导航栏方法,back图标可见");
                mCommonBack.setVisibility(View.VISIBLE);
            }
        }

        // isTranslate comes from the last setLayToolbarAlpshaShow call. The white icon is applied
        // only in the translucent case, and this method sets no other drawable.
        if (isTranslate) {
            mImgGoBack.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_back_white));
        }
    }

    /**
     * 设置标题栏透明度
     *
     * @param alpha
     */
    public void setLayToolbarAlpshaShow(float alpha) {
        LogUtil.e("------设置导航栏的透明度,get -- alpha = " + alpha);
        if (isLucencyEnable) {//是否是交给H5页面管理的透明度
            // Alpha below 0.6 counts as translucent. For example, 0.5 sets isTranslate true, while
            // 0.6 or 1.0 set it false. The alpha itself is applied only while isLucencyEnable is
            // true.
            if (0.6 > alpha) {
                isTranslate = true;
            } else {
                isTranslate = false;
            }
            mLay_webTitle.setAlpha(alpha);
        } else {
            LogUtil.e("--isLucencyEnable = false，没有透明能力，web要顶下来");
            isTranslate = false;
        }
    }

    /**
     * 设置标题栏是否有透明能力
     * true:可以透明
     * false：不能透明，始终显示toolbar
     *
     * @param s
     */
    public void setLayToolbarShowEnable(boolean s) {
        // This flag decides whether later alpha requests reach the toolbar. When it is false,
        // setLayToolbarAlpshaShow ignores the value and keeps the bar as it is.
        if (s) {
            LogUtil.e("----新开一个浏览器...方法 -- 有透明能力");
            isLucencyEnable = true;
        } else {
            LogUtil.e("----新开一个浏览器...方法 --没有有透明能力--始终显示toolbar，web要顶下去64dp");
            isLucencyEnable = false;
        }
    }

    /**
     * 设置右上角按钮
     *
     * @param configNavigation
     */
    private void setRightTextBout(ConfigNavigation configNavigation) {

        // An empty right-item text hides the button but leaves mRightCallback as it was. This
        // causes no effect, because a GONE view cannot be clicked.
        if (StringUtils.isEmptyWithNullStr(configNavigation.getRightItemText())) {
            mTv_rightBarTitle.setVisibility(View.GONE);
        } else {
            mTv_rightBarTitle.setText(configNavigation.getRightItemText());
            mTv_rightBarTitle.setVisibility(View.VISIBLE);
            mRightCallback= configNavigation.getRightCallback();
        }
    }

    /**
     * 查看大图
     *
     * @param photoBrowser
     */
    public void setPhotoBrowser(PhotoBrowser photoBrowser) {
        // Each URL string becomes an ImageBean. ScanImageListActivity receives the list as
        // "ScanImageList" and the starting index as "LookPos", and opens without a transition
        // animation.
        String[] arr = photoBrowser.getImageArray();
        ArrayList<ImageBean>  scanList = new ArrayList<>();
        for (int i=0;i<arr.length;i++){
            ImageBean imageBean=new ImageBean();
            imageBean.setPath(arr[i]);
            scanList.add(imageBean);
        }
        Intent intent =new Intent();
        intent.putExtra("LookPos", photoBrowser.getCurrentIndex());
        intent.putExtra("ScanImageList", scanList);
        intent.setClass(this, ScanImageListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    /**
     * 配置 标题栏 configNavigation
     *
     * @param model
     */
    public void setConfigNavigation(ConfigNavigation model) {
        // The back icon is set before the alpha, so its white-icon check reads isTranslate from
        // the previous configuration, not from this one.
        setBackIconShow(model.getIsShowBackItem());

        float o = model.getAlpha();
        // An alpha of zero or below is treated as absent. The default then depends on the title: a
        // title gives 1.0 (opaque), no title gives 0.0, which makes isTranslate true when the bar
        // may be translucent.
        if (o > 0.0f) {
            //有alpha参数，就是平常的设置alpha
            setLayToolbarAlpshaShow(model.getAlpha());
        } else {
            //没有alpha参数
            if (!StringUtils.isEmptyWithNullStr(model.getTitle())) {
                //如果有title参数，那么透明度又是默认的1
                setLayToolbarAlpshaShow(1.0f);
            } else {
                //没有title参数，那么透明度又是默认的0
                setLayToolbarAlpshaShow(0.0f);
            }
        }

        setRightTextBout(model);

        // An empty title leaves the earlier title in place instead of clearing it.
        if (!StringUtils.isEmptyWithNullStr(model.getTitle())) {
            setHeadTitle(model.getTitle());
        }

    }


    /**
     * 弹出菜单
     *
     * @param showMenuView
     */
    public void setshowMenuView(ShowMenuView showMenuView) {
        int index = -1;
        // Two steps: the menuType string is mapped to an index, then the index is dispatched.
        // Unknown menu types keep index -1 and do nothing.
        switch (showMenuView.getMenuType()) {
            case "ShareView":
                index = 0;//分享
                break;
            case "SelectPhoto":
                index = 1;//选择照片
                break;
            case "KeyboardAccessoryView":
                index = 2;//外面的键盘附属组件
                break;
            case "PickView":
                index = 3;//日期选择器
                break;
            default:
                break;
        }
        switch (index) {
            case 0:
                //分享
                ShareModel shareModel = FastJsonUtil.getObject(showMenuView.getParameters(), ShareModel.class);
                // The share parameters are parsed into a ShareModel and passed under
                // "defaultIntentKey". The share screen slides in from the bottom with no exit
                // animation for this activity.
                Intent webIntent = new Intent(WebOutShowBarActivity.this, PopShareMenuListActivity.class);
                webIntent.putExtra("defaultIntentKey", shareModel);
                startActivity(webIntent);
                overridePendingTransition(R.anim.in_bottomtoup, 0);
                break;
            case 1:
                //拍照上传图片
                ShowMenuParaModel showMenuParaModel = FastJsonUtil.getObject(showMenuView.getParameters(), ShowMenuParaModel.class);
                // If the parameters do not parse, nothing happens and no callback is stored.
                if (showMenuParaModel!=null) {
                    String encryption = showMenuParaModel.getEncryption();
                    //0是不要加密
                    if (!StringUtils.isEmptyWithNullStr(encryption) && "0".equals(encryption)) {
                        // Encryption is turned off only for the exact value "0". Every other
                        // request sets it back to true, so the setting does not carry over between
                        // requests.
                        isEncryption = false;
                    } else {
                        isEncryption = true;
                    }
                    // Only a positive count replaces the maximum. A request without imageCount
                    // keeps the previous request's limit, which starts at 6.
                    if (showMenuParaModel.getImageCount() > 0) {
                        mMaxSelectNum = showMenuParaModel.getImageCount();
                    }
                    goTakePhoto(showMenuView,showMenuParaModel.getSelectPhotoType());
                }
                break;
            case 2:
                // The "ZJDictKeyboardAccessoryView" key opens InputKeyboardActivity for dictionary
                // search; any other key opens KeyboardAccessoryActivity. Both receive the raw
                // parameters under Key_keyboardContent.
                if ("ZJDictKeyboardAccessoryView".equals(showMenuView.getAccessoryViewKey())){
                    //搜索药字典
                    mKeyboardSearchDictCallbackStr = showMenuView.getCallbacks();
                    // A screen starts only when a callback exists, since its result has nowhere to
                    // go without one.
                    if (!StringUtils.isEmptyWithNullStr(mKeyboardSearchDictCallbackStr)) {

                        Intent intent = new Intent(this, InputKeyboardActivity.class);
                        intent.putExtra(Key_keyboardContent, showMenuView.getParameters());
                        startActivityForResult(intent, RequestCode_keyboard_searchDict);
                        overridePendingTransition(0, 0);
                    }
                }else {
                    //键盘输入
                    mKeyboardCallbackStr = showMenuView.getCallbacks();
                    if (!StringUtils.isEmptyWithNullStr(mKeyboardCallbackStr)) {
                        Intent intent = new Intent(this, KeyboardAccessoryActivity.class);
                        intent.putExtra(Key_keyboardContent, showMenuView.getParameters());
                        startActivityForResult(intent, RequestCode_keyboard);
                        overridePendingTransition(0, 0);
                    }
                }
                break;
            case 3:
                // The title, date format and picker mode are read and stored. The shared picker
                // built in init is then shown with the new callback.
                ShowViewDatePick showViewDatePick = FastJsonUtil.getObject(showMenuView.getParameters(), ShowViewDatePick.class);
                mPickViewcallbacks = showMenuView.getCallbacks();
                mPickTitle = showViewDatePick.getTitle();
                datePickFormater = showViewDatePick.getDateFormater();
                mPickDatePickerMode = showViewDatePick.getDatePickerMode();
                mShowviewTimePicker.show();
                break;
            default:
                break;

        }
    }

    /**
     * 显示h5点击的按钮
     * @param showAlertView
     */
    public void setShowAlertView(ShowAlertView showAlertView) {
        // An alert message containing "<html>" sets contain, which is passed to CustomDialog for
        // every button layout except the one-button-plus-cancel layout.
        mGetAlertTitle = showAlertView.getTitle();
        mGetAlertMessage = showAlertView.getMessage();
        boolean contain;
        if (mGetAlertMessage != null && !StringUtils.isEmptyWithNullStr(mGetAlertMessage) && mGetAlertMessage.contains("<html>")) {
            contain = true;
        } else {
            contain = false;
        }
        mGetAlertCallbacks = showAlertView.getCallbacks();
        if (StringUtils.isEmptyWithNullStr(mGetAlertCallbacks)) {
            mDoAlertMethod = false;
        } else {
            mDoAlertMethod = true;
        }

        // No dialog appears unless the page supplies at least one other button or a cancel text.
        if ((showAlertView.getOtherBtn() != null && showAlertView.getOtherBtn().length > 0) || (!StringUtils.isEmptyWithNullStr(showAlertView.getCancelBtn()))) {
            if (!StringUtils.isEmptyWithNullStr(showAlertView.getCancelBtn())) {
                cacelButtonText = showAlertView.getCancelBtn();
            } else {
                cacelButtonText = "";
            }

            String[] getConfirmButton=showAlertView.getOtherBtn();
            if (getConfirmButton!= null && getConfirmButton.length > 0) {
                //确定按钮有数据，正常显示弹窗
                if (getConfirmButton.length == 1) {
                    // One button goes to showOneConfirmTextDialog, two go to
                    // showTwoConfirmTextDialog, and more than two show a single "我知道了" dialog that
                    // never calls the page back.
                    showOneConfirmTextDialog(getConfirmButton[0], contain);
                } else if (2 == getConfirmButton.length) {
                    showTwoConfirmTextDialog(getConfirmButton[0], getConfirmButton[1], contain);
                } else {
                    //超过两个按钮的个数
                    toastNormalDialog(contain);
                }
            } else {
                //确定按钮没有数据
                showNoConfigDialog(contain);
            }

        }
    }

    /**
     * Shows a dialog only when no cancel text was given. Two buttons together with a cancel text
     * show nothing. The first button replaces '#' with "1" and the second with "2", so
     * "onAlert(#)" becomes "onAlert(2)" on the second button.
     */
    private void showTwoConfirmTextDialog(String str1, String str2, boolean contain) {
        if (StringUtils.isEmptyWithNullStr(cacelButtonText)) {
            final CustomDialog customDialog = new CustomDialog(this, mGetAlertTitle, mGetAlertMessage,str1,str2, contain,false);
            customDialog.show();
            //设置点击空白键不取消窗口
            customDialog.setCancelable(false);
            customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
                @Override
                public void doConfirm() {
                    if (customDialog!=null) {
                        if (mDoAlertMethod) {
                            String callbackStr = mGetAlertCallbacks;
                            // The stored template is copied, not changed, so the same alert can
                            // answer more than once with different values.
                            if (mGetAlertCallbacks.contains("#")) {
                                callbackStr = mGetAlertCallbacks.replace("#", "1");
                            }
                            webfragment.doHadParamsCallMethod(callbackStr);
                        }
                        customDialog.dismiss();
                    }
                }
                @Override
                public void doCancel() {
                    if (customDialog!=null) {
                        if (mDoAlertMethod) {
                            String callbackStr = mGetAlertCallbacks;
                            if (mGetAlertCallbacks.contains("#")) {
                                callbackStr = mGetAlertCallbacks.replace("#", "2");
                            }
                            webfragment.doHadParamsCallMethod(callbackStr);
                        }
                        customDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Without a cancel text, confirm sends "1" and the dialog's cancel only closes it. With a
     * cancel text, the button and cancel are shown together: confirm sends "1", cancel sends "0",
     * and HTML rendering is off.
     */
    private void showOneConfirmTextDialog(String str, boolean contain) {
        //一个按钮-无标题
        if (StringUtils.isEmptyWithNullStr(cacelButtonText)) {

            final CustomDialog customDialog = new CustomDialog(this, mGetAlertTitle, mGetAlertMessage,str, contain,false);
            customDialog.show();
            //设置点击空白键不取消窗口
            customDialog.setCancelable(false);
            customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
                @Override
                public void doConfirm() {
                    if (customDialog!=null) {
                        if (mDoAlertMethod) {
                            String callbackStr = mGetAlertCallbacks;
                            if (mGetAlertCallbacks.contains("#")) {
                                callbackStr = mGetAlertCallbacks.replace("#", "1");
                            }
                            webfragment.doHadParamsCallMethod(callbackStr);
                        }
                        customDialog.dismiss();
                    }
                }
                @Override
                public void doCancel() {
                    if (customDialog!=null) {
                        customDialog.dismiss();
                    }
                }
            });

        } else {
            //两个按钮，其中一个按钮为cancel，然后回调是分别是 "0"/"1"
            final CustomDialog customDialog = new CustomDialog(this, mGetAlertTitle, mGetAlertMessage, str,cacelButtonText, false,false);
            customDialog.show();
            customDialog.setCancelable(false);
            customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
                @Override
                public void doConfirm() {
                    if (customDialog!=null) {
                        if (mDoAlertMethod) {
                            String callbackStr = mGetAlertCallbacks;
                            if (mGetAlertCallbacks.contains("#")) {
                                callbackStr = mGetAlertCallbacks.replace("#", "1");
                            }
                            webfragment.doHadParamsCallMethod(callbackStr);
                        }
                        customDialog.dismiss();
                    }
                }

                @Override
                public void doCancel() {
                    if (customDialog!=null) {
                        if (mDoAlertMethod) {
                            String callbackStr = mGetAlertCallbacks;
                            if (mGetAlertCallbacks.contains("#")) {
                                callbackStr = mGetAlertCallbacks.replace("#", "0");
                            }
                            webfragment.doHadParamsCallMethod(callbackStr);
                        }
                        customDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Handles alerts that have only a cancel text. That text becomes the single button, and
     * pressing it sends "0", the same value cancel sends in showOneConfirmTextDialog. Without a
     * cancel text nothing is shown.
     */
    private void showNoConfigDialog(boolean contain) {
        //确定按钮没有数据，看有没有cancel
        if (!StringUtils.isEmptyWithNullStr(cacelButtonText)) {
            //出现一个按钮，值为cancel
            final CustomDialog customDialog = new CustomDialog(this, mGetAlertTitle, mGetAlertMessage, cacelButtonText,contain,false);
            customDialog.show();
            customDialog.setCancelable(false);
            customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
                @Override
                public void doConfirm() {
                    if (customDialog!=null) {
                        if (mDoAlertMethod) {
                            String callbackStr = mGetAlertCallbacks;
                            if (mGetAlertCallbacks.contains("#")) {
                                callbackStr = mGetAlertCallbacks.replace("#", "0");
                            }
                            webfragment.doHadParamsCallMethod(callbackStr);
                        }
                        customDialog.dismiss();
                    }
                }
                @Override
                public void doCancel() {
                    if (customDialog!=null) {
                        customDialog.dismiss();
                    }
                }
            });

        }
    }

    /**
     * 处方签名专用方法
     *
     * @param caReceiveParamsModel
     */
    public void ywq_batchsignaAutoCheckList(SendCaRecipeParamsBean caReceiveParamsModel) {
        // Both page callbacks are stored before any check, because every later step of the chain
        // (certificate, stamp, sync, sign) reports through mCaSendSuccessCallback or
        // mCaSendErrorCallback.
        if (caReceiveParamsModel != null) {
            //获取处方签名callback
            mInquiryRecId = caReceiveParamsModel.getInquiryRecId();
            mCaSendSuccessCallback = caReceiveParamsModel.getCallback();
            mCaSendErrorCallback = caReceiveParamsModel.getErrorCallback();
            LoginStatusModel model = MySpManger.getLoginUserInfoModel(this);

            // A whitelisted user skips the certificate, stamp and signing steps and goes straight
            // to the server confirmation with the recipe ids supplied by the page. Other users run
            // checkLocalCAValid, then judgeStamp, caCheckSync, and on success caSuccessCallBack.
            if (model != null && model.isInWhiteList()) {
                //白名单就跳过校验 直接执行成功callback
                caSuccessCallBack(caReceiveParamsModel.getRecipeIds(), mInquiryRecId);
            } else {
                //非白名单
                checkLocalCAValid(mInquiryRecId);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The back icon behaves like the hardware back key and lets the fragment decide
            // between going back in the page and finishing.
            case R.id.common_back:
                if (webfragment!=null){
                    //调用新的h5方法goBack
                    webfragment.backOrFinish();
                }
                break;
            case R.id.rightToolbarTtitle:
                LogUtil.e("---页面点击了右上角的文字，调用方法："+mRightCallback);
                if (webfragment != null) {
                    if (!StringUtils.isEmptyWithNullStr(mRightCallback)) {
                        webfragment.doRightMethod(mRightCallback);
                    }
                }
                break;

        }
    }

    /**
     * An alert with more than two buttons collapses to one acknowledgement button. Both of its
     * actions only dismiss, and the page is not called.
     */
    private void toastNormalDialog(boolean contain) {
        final CustomDialog customDialog = new CustomDialog(this, mGetAlertTitle, mGetAlertMessage, "我知道了", contain,false);
        customDialog.show();
        customDialog.setCancelable(false);
        customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                if (customDialog!=null) {
                    customDialog.dismiss();
                }
            }

            @Override
            public void doCancel(){
                if (customDialog!=null) {
                    customDialog.dismiss();
                }
            }
        });
    }

    /**
     * Shows a SelectDialog with the transparent frame style and returns it so the caller can
     * dismiss it later.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        dialog.show();
        return dialog;
    }

    /*
     *隐藏底部虚拟键*/
    private void setHideBottomMenuView() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Combining HIDE_NAVIGATION with IMMERSIVE hides the navigation bar, and a user swipe
        // brings it back without clearing the flags, so the bar can hide again.
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        window.setAttributes(params);
    }

    public static boolean hasNavBar(Context context) {
        Resources res = context.getResources();
        // Looks up the framework's boolean resource by name. An id of 0 means the resource is
        // missing, and the code falls back to the menu-key test.
        int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasLow = false;
        if (resourceId != 0) {
            //通过系统配置判断是否有虚拟按键栏
            boolean hasNav = res.getBoolean(resourceId);
            // check override flag
            String sNavBarOverride = getNavBarOverride();
            // The system property can override the framework setting: "1" forces no navigation
            // bar, "0" forces one, and null or any other value keeps the resource's answer.
            if ("1".equals(sNavBarOverride)) {
                hasNav = false;
            } else if ("0".equals(sNavBarOverride)) {
                hasNav = true;
            }
            return hasNav;
        } else {
            // 没有物理菜单键则认为有虚拟按键栏
            hasLow = !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
        // Reached only when the resource is missing. A device without a permanent menu key is then
        // assumed to have an on-screen navigation bar.
        return hasLow;
    }

    @SuppressLint("PrivateApi")
    private static String getNavBarOverride() {
        String sNavBarOverride = null;
        // Below API 19 the property is not read and null is returned, which means no override.
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                // android.os.SystemProperties is not public API, so its static get(String) is
                // found and called by reflection. Any Throwable is swallowed, leaving null.
                Class c = Class.forName("android.os.SystemProperties");
                Method m = c.getDeclaredMethod("get", String.class);
                m.setAccessible(true);
                sNavBarOverride = (String) m.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable e) {
                // 读取失败时返回null
            }
        }
        return sNavBarOverride;
    }

    /**
     * 本地证书检测
     *
     * @param mInquiryRecId
     */
    public void checkLocalCAValid(String mInquiryRecId) {
        //-----------存在
        boolean existsCert = BJCASDK.getInstance().existsCert(this);
        // A local certificate is required. Without one, the user is offered certificate download
        // (gotoPage 1) and the chain stops.
        if (existsCert) {
            LogUtil.e("本地证书已存在");
            String openId = BJCASDK.getInstance().getOpenId(this);
            //判断本地CA证书和当前登录是否一致
            RecipeCtrl.isTrueOpenId(openId, new BaseApiCallback() {
                @Override
                protected void onAPISuccess(String data, String msg, String extra) {
                    LogUtil.e("检测本地CA证书与当前登录账号是否匹配(后台) --- 成功,data = " + data);
                    if ("true".equals(data)) {
                        judgeStamp(mInquiryRecId);
                    } else {
                        showHintDialog("本地CA证书与当前登录账号不匹配，是否重新下载证书？", 1);
                    }
                }

                @Override
                protected void onAPIFailure(String data, String msg, String extra) {
                    LogUtil.e("检测本地CA证书与当前登录账号是否匹配(后台 --- 失败！" + msg);
                    // A failed check does not block signing; the chain continues to the stamp step
                    // as if the certificate matched.
                    judgeStamp(mInquiryRecId);
                }
            });
        } else {
            //本地证书不存在
            showHintDialog("本地证书不存在，是否去设置？", 1);
        }
    }

    private void judgeStamp(String mInquiryRecId) {
        //-----------存在
        boolean existsCert = BJCASDK.getInstance().existsStamp(this);
        // Without a local stamp, the user is offered stamp drawing (gotoPage 3) and the chain
        // stops.
        if (existsCert) {
            LogUtil.e("sdk判断本地签章已存在");
            RecipeCtrl.idSignatureValid(new BaseApiCallback() {
                @Override
                protected void onAPISuccess(String data, String msg, String extra) {
                    LogUtil.e("判断是否有签章(后台) --- 成功,data = " + data);
                    // When the server lacks the stamp image, the SDK's local stamp picture is
                    // uploaded. caCheckSync then runs without waiting for that upload.
                    if ("true".equals(data)) {
                        //存在
                        LogUtil.e("本地签章/后台签章图片都已存在 -- 打开病历页");
                    } else {
                        String stampPic = BJCASDK.getInstance().getStampPic(WebOutShowBarActivity.this);
                        LogUtil.e("---WebOutShowBarActivity -- CA签章存在，但后台签章图片不存在，需要上传给它，stampPic = " + stampPic);
                        saveDoctorStampByUid(stampPic);
                    }
                    caCheckSync(mInquiryRecId);
                }

                @Override
                protected void onAPIFailure(String data, String msg, String extra) {
                    LogUtil.e("判断是否有签章(后台) --- 失败！" + msg);
                    // A failed stamp check on the server still continues to the sync step.
                    caCheckSync(mInquiryRecId);
                }
            });
        } else {
            //本地签章不存在
            showHintDialog("本地签章不存在，是否去设置？", 3);
        }
    }

    /**
     * Sends the stamp picture string to the server. The result is only logged and does not affect
     * the signing chain.
     */
    private void saveDoctorStampByUid(String stampPic) {
        RecipeCtrl.saveDoctorStampByUid(stampPic, new BaseApiNoValidCallback() {
            @Override
            protected void onAPISuccess(String data, String msg, String extra) {
                LogUtil.e("---WebOutShowBarActivity -上传base64位签章图片给后台(后台) --- 成功,data = " + data);
            }

            @Override
            protected void onAPIFailure(String data, String msg, String extra) {
                LogUtil.e("---WebOutShowBarActivity -上传base64位签章图片给后台(后台) --- 失败！" + msg);
            }
        });

    }

    /**
     * 提交给CA，并对返回的数据进行签名
     */
    public void caCheckSync(String inquiryRecId) {
        // The server returns a JSON object whose keys are collected as the recipe id list and
        // whose values are the items to sign.
        RecipeCtrl.syncDataToCA(inquiryRecId, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String msg, String extra) {
                //-----------------提交给CA 成功  -- 调用成功回调方法
                LogUtil.e("WebOutShowBarActivity --发送审方数据到ca --操作--成功,返回data = " + data);
                //拿到的data是mapjson
                try {
                    List<String> values = new ArrayList<>();
                    JSONObject job = JSON.parseObject(data);
                    Iterator<String> keyS = job.keySet().iterator();
                    StringBuffer stringBuffer = new StringBuffer();
                    while (keyS.hasNext()) {
                        String key = keyS.next();
                        LogUtil.e("-getListForClassifyMsg --- key: " + key);
                        // Each key is appended followed by a comma, and the substring keeps the
                        // whole buffer, so mRecipeIds ends with a comma after the last key.
                        stringBuffer.append(key).append(",");
                        values.add(job.getString(key));
                    }
                    String idStr = stringBuffer.substring(0, stringBuffer.toString().length());
                    mRecipeIds = idStr;
                    if (values.size() > 0) {
                        // The SDK signs all collected values in one call with mSignClientID.
                        // Status "0" continues to caSuccessCallBack; any other status calls the
                        // page's error callback first and may then offer a repair dialog.
                        BJCASDK.getInstance().sign(WebOutShowBarActivity.this, mSignClientID, values, new YWXListener() {
                            @Override
                            public void callback(String callback) {
                                CaSignCallbackBean model = FastJsonUtil.getObject(callback, CaSignCallbackBean.class);
                                if (model != null) {
                                    if ("0".equals(model.getStatus())) {
                                        //签名成功
                                        caSuccessCallBack(mRecipeIds, mInquiryRecId);
                                    } else {
                                        //签名失败
                                        callBackCaSendError();
                                        if (!StringUtils.isEmptyWithNullStr(model.getMessage())) {
                                            ToastUtil.showMessage("签名失败!\n错误码：" + model.getStatus() + "\n错误提示：" + model.getMessage(), 5000);
                                            LogUtil.e("签名失败!\n错误码：" + model.getStatus() + "\n错误提示：" + model.getMessage());
                                            // Known SDK codes choose the repair action: the
                                            // device/certificate codes offer certificate download
                                            // (1), the stamp code offers stamp drawing (3), and
                                            // the expiry code offers certificate update (4).
                                            // Unknown codes only show the toast.
                                            switch (model.getStatus()) {
                                                case "002x039"://当前设备不是用户绑定的设备
                                                    showHintDialog("当前设备不是用户绑定的设备，是否去找回证书？", 1);
                                                    break;
                                                case "004x007"://用户证书不存在
                                                    showHintDialog("用户证书不存在，是否去重新下载或找回？", 1);
                                                    break;
                                                case "1001"://本地证书不存在
                                                    showHintDialog("本地证书不存在，是否去重新下载或找回？", 1);
                                                    break;
                                                case "1002"://签章不存在
                                                    showHintDialog("签章不存在，是否去重新下载或找回？", 3);
                                                    break;
                                                case "004x030"://用户证书已过期
                                                    showHintDialog("用户证书已过期，是否进行证书更新？", 4);
                                                    break;
                                                default:
                                                    break;
                                            }
                                        } else {
                                            ToastUtil.showMessage("签名失败!\n错误码：" + model.getStatus(), 5000);
                                        }
                                    }
                                }
                            }
                        });
                    } else {
                        //data = {}
                        caSuccessCallBack(mRecipeIds, mInquiryRecId);
                    }

                } catch (Exception e) {
                    // A response that is not a JSON object lands here, and the page receives its
                    // error callback.
                    ToastUtil.showMessage("操作失败！");
                    callBackCaSendError();
                    e.printStackTrace();
                }
            }

            @Override
            protected void onAPIFailure(String data, String msg, String extra) {
                //-----------------提交给CA  失败  -- 调用失败回调方法
                LogUtil.e("WebOutShowBarActivity --发送审方数据到ca -- 操作----失败！" + msg);
                // Shows the server's message for SConstant.LongToastTime and then notifies the
                // page through the error callback.
                ToastUtil.showMessage(msg, SConstant.LongToastTime);
                callBackCaSendError();
            }
        });

    }
    public void setPushToOtherApp(PushToOtherApp pushToOtherApp) {
        if (pushToOtherApp    != null) {
            StringUtils.isEmptyWithNullStr(pushToOtherApp.getScheme());
        }
    }

    /*如果没有证书请求证书或找回证书*/

    /**
     * @param dialogContent
     * @param gotoPage          1-证书下载 3-签章设置 4-证书更新
     */
    public void showHintDialog(String dialogContent, int gotoPage) {
        // Both setCancelable(false) and setCanceledOnTouchOutside(false) force the user to choose
        // a button.
        final CustomDialog customDialog = new CustomDialog(this, "", dialogContent, "去设置", "取消", false,false);
        customDialog.show();
        customDialog.setCancelable(false);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                if (customDialog != null) {
                    customDialog.dismiss();
                    // The mobile number is read from the stored staff info at click time and is
                    // used by certificate download.
                    String mobile = MySpManger.getStaffInfoModel(WebOutShowBarActivity.this).getMobile();
                    // gotoPage picks the SDK flow: 1 downloads the certificate, 3 draws the stamp,
                    // 4 updates the certificate, and any other value only closes the dialog. The
                    // results are only logged; none of these flows resumes the signing chain.
                    switch (gotoPage){
                        case 1:
                            //证书找回
                            BJCASDK.getInstance().certDown(WebOutShowBarActivity.this, mSignClientID, mobile, new YWXListener() {
                                @Override
                                public void callback(String s) {
                                    CaSignCallbackBean model = FastJsonUtil.getObject(s, CaSignCallbackBean.class);
                                    if (model != null) {
                                        if ("0".equals(model.getStatus())) {
                                            //证书下载成功
                                            LogUtil.e("----WebOutShowBarActivity -- 下载证书成功ok");
                                        }
                                    }
                                }
                            });
                            break;
                        case 3:
                            //签章设置
                            BJCASDK.getInstance().drawStamp(WebOutShowBarActivity.this, mSignClientID, new YWXListener() {
                                @Override
                                public void callback(String s) {
                                    CaSignCallbackBean model = FastJsonUtil.getObject(s, CaSignCallbackBean.class);
                                    if (model != null) {
                                        if ("0".equals(model.getStatus())) {
                                            //签章设置成功
                                            LogUtil.e("----WebOutShowBarActivity -- 签章设置 -- 成功ok");
                                        }
                                    }
                                }
                            });
                            break;
                        case 4:
                            //证书更新 certUpdate -- 统一证书更新接口
                            BJCASDK.getInstance().certUpdate(WebOutShowBarActivity.this, mSignClientID, new YWXListener() {
                                @Override
                                public void callback(String s) {
                                    CaSignCallbackBean model = FastJsonUtil.getObject(s, CaSignCallbackBean.class);
                                    if (model != null) {
                                        if ("0".equals(model.getStatus())) {
                                            //证书更新成功
                                            LogUtil.e("----WebOutShowBarActivity -- 证书更新 -- 成功ok");
                                        }
                                    }
                                }
                            });
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void doCancel() {
                if (customDialog!=null) {
                    customDialog.dismiss();
                }
            }
        });
    }

    /**
     * The parameters have the same names as the fields and shadow them, so the values passed in
     * are used, not the stored fields.
     */
    public void caSuccessCallBack(String mRecipeIds, String mInquiryRecId) {
        RecipeCtrl.caCallBack(mRecipeIds, mInquiryRecId, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String msg, String extra) {
                //-----------------提交给CA 成功  -- 调用成功回调方法
                LogUtil.e("WebOutShowBarActivity --ca审方成功回调--操作--成功,返回data = " + data);
                // Posted as sticky, so an EventBus subscriber that registers after this point
                // still receives the latest event with this inquiry id.
                EventBus.getDefault().postSticky(new SendMenzhenBingliEvent(mInquiryRecId));
                //调用h5页面的成功回调方法
                String callHtmlStr =mCaSendSuccessCallback;
                // The server data is escaped and single-quoted. For example, "done(#)" with data x
                // becomes "done('x')". A callback without '#' is sent unchanged.
                if (mCaSendSuccessCallback.contains("#")){
                    callHtmlStr =mCaSendSuccessCallback.replace("#","'"+toJsStringContent(data)+"'");
                }
                if (webfragment!=null) {
                    webfragment.doHadParamsCallMethod(callHtmlStr);
                }
            }

            @Override
            protected void onAPIFailure(String data, String msg, String extra) {
                //-----------------提交给CA  失败  -- 调用失败回调方法
                LogUtil.e("WebOutShowBarActivity --ca审方成功回调 -- 操作----失败！" + msg);
                ToastUtil.showMessage(msg, SConstant.LongToastTime);
                callBackCaSendError();
            }
        });
    }

    /**
     * 组件回调回传字段
     *
     * @param dictValueaStr
     */
    private void doPushPickviewCallbackMethod(String dictValueaStr) {
        // The caller passes a value that is already quoted, or an empty string. For example,
        // "onDict(#)" with "" becomes "onDict()", which is how failures and empty lists reach the
        // page.
        String pushCallbak = mPushDictPickViewCallbackStr;
        if (pushCallbak.contains("#")) {
            pushCallbak = mPushDictPickViewCallbackStr.replace("#", dictValueaStr);
        }
        if (webfragment != null) {
            webfragment.doHadParamsCallMethod(pushCallbak);
        }
    }

    /**
     * 字典选择器
     *
     * @param iosAndroidPickViewModel
     */
    public void setPushDictPickView(DictPickviewModel iosAndroidPickViewModel) {
        mPushDictPickViewCallbackStr = iosAndroidPickViewModel.getCallbacks();
        DictParametersModel dictParametersModel = iosAndroidPickViewModel.getParameters();
        if (dictParametersModel != null) {
            String autoShowPickView = dictParametersModel.getAutoShowPickView();
            String getDictName = dictParametersModel.getDictName();
            // autoShowPickView "true" shows a picker, using the page's dictJsonArray when present
            // or the named dictionary otherwise. "false" returns the whole dictionary list through
            // the callback. Any other value does nothing.
            if ("true".equals(autoShowPickView)) {
                String dictJsonArray = dictParametersModel.getDictJsonArray();
                if (!StringUtils.isEmptyWithNullStr(dictJsonArray)) {
                    //不需要进行网络请求，直接显示字典
                    setShowPickerView(dictJsonArray, dictParametersModel, getDictName, true,false,null);
                } else {
                    getDictValueData(getDictName, dictParametersModel, true);
                }
            } else if ("false".equals(autoShowPickView)) {
                getDictValueData(getDictName, dictParametersModel, false);
            }
        }

    }

    private void callBackCaSendError() {
        String errorCallbackStr =mCaSendErrorCallback;
        // '#' is replaced by nothing, so "onErr(#)" becomes "onErr()", and the page gets no
        // details about the failure.
        if (mCaSendErrorCallback.contains("#")){
            errorCallbackStr =mCaSendErrorCallback.replace("#","");
        }
        if (webfragment!=null){
            webfragment.doHadParamsCallMethod(errorCallbackStr);
        }
    }


    /**
     * Goes through the GreenDaoManager singleton's session on each call instead of caching the
     * DAO.
     */
    private DictCodeNameModelDao getDictCodeNameModelDao() {
        return GreenDaoManager.getInstance()
                .getDaoSession()
                .getDictCodeNameModelDao();
    }
    private void getDictValueData(String getDictNames, DictParametersModel model, boolean showViewMethod) {
      //暂时就传递一个
      if (!StringUtils.isEmptyWithNullStr(getDictNames)){
          String[] dictNamesArray = getDictNames.split(",");
          if (dictNamesArray !=null && dictNamesArray.length > 0){
              // Only the first of the comma-separated names is used. For "a,b", only "a" is looked
              // up.
              String getDictName = dictNamesArray[0];
              String dictNames= MySpManger.getDictName(this);
              if (!StringUtils.isEmptyWithNullStr(dictNames)){
                  // The saved list is tested with String.contains, so a substring also counts as
                  // cached. For example, a saved "drugType" makes "drug" look cached, and an empty
                  // database query for "drug" then falls back to the network.
                  if (dictNames.contains(getDictName)){
                      // Database rows for that exact name come back sorted by SortNo, so this path
                      // needs no comparator.
                      List<DictCodeNameModel> totalList = getDictCodeNameModelDao().queryBuilder()
                              .where(DictCodeNameModelDao.Properties.DictName.eq(getDictName))
                              .orderAsc(DictCodeNameModelDao.Properties.SortNo).list();
                      if (totalList!=null && totalList.size() > 0){
                          LogUtil.e("-----WebOutShowBarActivity----getDictValueData--数据库获取 "+getDictNames+" 对应的字段value数据成功，表数量为: " + totalList.size());
                          if (showViewMethod){
                              setShowPickerView("", model, getDictName, false,true,totalList);
                          }else {
                              if (mGetDictDatalist != null) {
                                  mGetDictDatalist.clear();
                              }
                              mGetDictDatalist = totalList;
                              // Without a picker, the whole list is returned as a quoted, escaped
                              // JSON array string.
                              doPushPickviewCallbackMethod("'"+ toJsStringContent(GsonUtils.toJsonString(mGetDictDatalist))+"'");
                          }
                      } else {
                          getListByDictNames(getDictName, model, showViewMethod);
                      }
                  } else {
                      getListByDictNames(getDictName, model, showViewMethod);
                  }
              } else {
                  getListByDictNames(getDictName, model, showViewMethod);
              }

          }
      }else {
          LogUtil.e("dictName为空");
      }

    }

    /**
     * 获取数据字典
     *
     * @param getDictName
     * @param dictParametersModel
     * @param autoShowPickView
     */
    private void getListByDictNames(String getDictName, DictParametersModel dictParametersModel, boolean autoShowPickView) {
        // Any failure or empty data from the database path ends here, so a missing cache costs one
        // network request and then refills the cache.
        DictCtrl.getListByDictNames(getDictName, new BaseApiNoValidCallback() {
            @Override
            protected void onAPISuccess(String data, String msg, String extra) {
                LogUtil.e("----WebOutShowBarActivity -- getListByDictNames 获取中药字典代码数据成功,data = " + data);
                // Empty data is ignored entirely, and the page receives no callback in that case.
                if (!StringUtils.isEmptyWithNullStr(data)) {
                    if (mGetDictDatalist != null) {
                        mGetDictDatalist.clear();
                    }
                    mGetDictDatalist = FastJsonUtil.getListObjects(data, DictCodeNameModel.class);
                    if (autoShowPickView) {
                        setShowPickerView(data, dictParametersModel, getDictName, false,false,null);
                    } else {
                        if (mGetDictDatalist != null && mGetDictDatalist.size() > 0) {
                            DictCodeNameModel dictCodeNameModel = mGetDictDatalist.get(0);
                            if (dictCodeNameModel != null && !StringUtils.isEmptyWithNullStr(dictCodeNameModel.getDictName())) {
                                // Sorting is skipped when the first entry has no dictName.
                                // Otherwise entries are ordered by SortNo before being returned.
                                Collections.sort(mGetDictDatalist, new SortDataComparator());
                            }
                        }
                        //进行回调
                        String model = "'" + toJsStringContent(GsonUtils.toJsonString(mGetDictDatalist)) + "'";
                        doPushPickviewCallbackMethod(model);
                    }
                    // After a non-empty fetch, the name is added to the saved list (comma-joined
                    // when not already contained), so later calls read the database instead of the
                    // network.
                    if (mGetDictDatalist != null && mGetDictDatalist.size() > 0) {
                        String dictName = MySpManger.getDictName(WebOutShowBarActivity.this);
                        if (!StringUtils.isEmptyWithNullStr(dictName)) {
                            if (!dictName.contains(getDictName)) {
                                dictName = dictName + "," + getDictName;
                            }
                            MySpManger.saveDictName(WebOutShowBarActivity.this, dictName);
                        } else {
                            MySpManger.saveDictName(WebOutShowBarActivity.this, getDictName);
                        }

                        // The batch insert is asynchronous and its result is only logged, so a
                        // request right after a fetch may still miss the database and fetch again.
                        GreenDaoManager.getInstance().insertAsyncBatch(DictCodeNameModel.class, mGetDictDatalist, new DbCallBack() {
                            @Override
                            public void doDbSuccess() {
                                LogUtil.e("-----WebOutShowBarActivity----getListByDictNames--更新本地数据库 -- 批量插入--insertAsyncBatch --  doDbSuccess -- 插入完毕 -- 成功");
                            }

                            @Override
                            public void doDbFailed() {
                                LogUtil.e("-----WebOutShowBarActivity----getListByDictNames--更新本地数据库 -- 批量插入 --insertAsyncBatch  --  doDbFailed -- 插入完毕 -- 失败");
                            }
                        });
                    }
                }

            }

            @Override
            protected void onAPIFailure(String data, String msg, String extra) {
                LogUtil.e("----WebOutShowBarActivity -- getListByDictNames 获取中药字典代码数据失败,msg = " + msg);
                // A failed fetch still answers the page, with an empty argument.
                doPushPickviewCallbackMethod("");
            }
        });
    }


    /**
     * 显示字典选择器
     *
     * @param data
     * @param iosAndroidPickViewModel
     * @param parameters              字典名
     * @param showViewMethod          true   数据由h5直接给出
     *                                false  数据来自字典
     * @param getDbDict               true   使用数据库中查到的字典数据
     * @param mGetDataBaseDict        数据库中查到的字典数据
     */
    private void setShowPickerView(String data, DictParametersModel iosAndroidPickViewModel, final String parameters, boolean showViewMethod,boolean getDbDict,List<DictCodeNameModel> mGetDataBaseDict) {
        // getDbDict uses the database list as given. showViewMethod parses page-supplied JSON.
        // Otherwise data is parsed as DictCodeNameModel JSON from the network.
        mIsDerectGivenByH5 = showViewMethod;
        //1.重置数据
        if (mGetDictDatalist != null) {
            // The previous list is cleared before any new list is assigned, so a list passed in
            // from the database is not emptied here.
            mGetDictDatalist.clear();
        }
        if (mShowDictNameList != null) {
            mShowDictNameList.clear();
        }
        if (getDbDict){
            mGetDictDatalist=mGetDataBaseDict;
        }else {
            if (showViewMethod) {
                //清除
                mGetDictDatalist.clear();
                // Page data is parsed twice: into CommonCodedataModel for the labels, and into a
                // raw JSONArray so a selection can be returned with all its original fields.
                mCodedataList = FastJsonUtil.getListObjects(data, CommonCodedataModel.class);
                try {
                    mDictJsonArray = new JSONArray(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (mCodedataList != null && mCodedataList.size() > 0) {
                    //请勿遍历 mGetDictDatalist
                    for (int i = 0; i < mCodedataList.size(); i++) {
                        mShowDictNameList.add(mCodedataList.get(i).getName());
                    }
                    // Page-supplied data always starts on row 0 and is shown at once. Empty page
                    // data shows no picker and sends no callback.
                    setInitPickerview("0", iosAndroidPickViewModel);
                    setPickviewClick();
                }
            } else {
                mGetDictDatalist = FastJsonUtil.getListObjects(data, DictCodeNameModel.class);
            }
        }

        // Only dictionary data (not page data) is handled below. An empty list answers the page
        // with an empty argument instead of opening a picker.
        if (!showViewMethod) {
            if (mGetDictDatalist != null && mGetDictDatalist.size() > 0) {
                DictCodeNameModel dictCodeNameModel = mGetDictDatalist.get(0);
                // Labels are built only when the first entry carries a dictName. Network data is
                // sorted by SortNo first, since database data already comes sorted.
                if (dictCodeNameModel != null && !StringUtils.isEmptyWithNullStr(dictCodeNameModel.getDictName())) {
                    if (!getDbDict) {
                        Collections.sort(mGetDictDatalist, new SortDataComparator());
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    for (int i = 0; i < mGetDictDatalist.size(); i++) {
                        mShowDictNameList.add(mGetDictDatalist.get(i).getDictValue());
                    }
                    // The initial row comes from the model's selectRow. setInitPickerview falls
                    // back to row 0 when that row is past the end.
                    setInitPickerview(iosAndroidPickViewModel.getSelectRow(), iosAndroidPickViewModel);
                }
                setPickviewClick();
            } else {
                doPushPickviewCallbackMethod("");
            }
        }
    }


    /**
     * Orders entries by SortNo ascending using comparisons, not subtraction, so widely separated
     * values cannot overflow. For example, 3 vs 5 gives -1, and equal values give 0.
     */
    public class SortDataComparator implements Comparator<DictCodeNameModel> {
        @Override
        public int compare(DictCodeNameModel lhs, DictCodeNameModel rhs) {
            if (lhs.getSortNo() > rhs.getSortNo()) {
                return 1;
            } else if (lhs.getSortNo() < rhs.getSortNo()) {
                return -1;
            }
            return 0;
        }
    }

    @Override
    public void callBackTakePhotoData(int index, String imgContent, boolean uploadSuccess) {
        // The progress dialog opens on the first image's report. Later images reuse it until the
        // last index closes it.
        if (index == 0) {
            showProgressDialog();
        }
        if (mViewWebOut !=null) {
            // Posting on the content view moves the page call onto the UI thread, whichever thread
            // the presenter reports from.
            mViewWebOut.post(new Runnable() {
                @Override
                public void run() {
                    if (uploadSuccess) {
                        //上传成功
                        if (!StringUtils.isEmptyWithNullStr(mGetTakePhotoCallbacks)) {
                            String callHtmlStr = mGetTakePhotoCallbacks;
                            // imgContent replaces '#' as given, without escaping or added quotes,
                            // so the presenter's text must already be valid in the callback.
                            if (mGetTakePhotoCallbacks.contains("#")) {
                                callHtmlStr = mGetTakePhotoCallbacks.replace("#", imgContent);
                            }
                            webfragment.doHadParamsCallMethod(callHtmlStr);
                            //最后一张图片回调完成后关闭进度框
                            if (index == mImgCount - 1) {
                                dismissProgressDialog();
                                mImgCount = 0;
                            }
                        } else {
                            dismissProgressDialog();
                        }
                    } else {
                        //上传失败
                        if (!StringUtils.isEmptyWithNullStr(mGetTakePhotoErrorCallbacks)) {
                            String callHtmlStr = mGetTakePhotoErrorCallbacks;
                            if (mGetTakePhotoErrorCallbacks.contains("#")) {
                                callHtmlStr = mGetTakePhotoErrorCallbacks.replace("#", imgContent);
                            }
                            webfragment.doHadParamsCallMethod(callHtmlStr);
                        }
                        dismissProgressDialog();
                    }
                }
            });
        }
    }

    @Override
    public void callBackTakeVideoData(int index, String file, String imgContent, boolean success) {
            // Unlike photos, nothing is posted here. setHKRecorderCallBack switches to the UI
            // thread, and a missing callback closes the progress dialog directly.
            if (mViewWebOut != null) {
                if (success) {
                    if (!StringUtils.isEmptyWithNullStr(mUploadSuccessCallbackStr)) {
                        HKRecorderControlData hkRecorderControlData = new HKRecorderControlData();
                        // Success is code "0" with data holding a JSON VideoFileBaseModel
                        // (original file name and path). Failure is code "-2" with a message
                        // naming the file.
                        hkRecorderControlData.setCode("0");
                        VideoFileBaseModel videoData = new VideoFileBaseModel();
                        LogUtil.e("--- checkFileLog callBackTakeVideoData 回调回传给js的文件名为：" + imgContent);
                        videoData.setOriginFileName(imgContent);
                        videoData.setPath(file);
                        hkRecorderControlData.setData(GsonUtils.toJsonString(videoData));
                        String options2 = GsonUtils.toJsonString(hkRecorderControlData);
                        setHKRecorderCallBack(mUploadSuccessCallbackStr, options2);
                    } else {
                        //上传成功之后的回调方法是空的，就关闭进度框
                        dismissProgressDialog();
                    }
                } else {
                    //code = -2，错误码回调
                    if (!StringUtils.isEmptyWithNullStr(mUploadErrorCallbacks)) {
                        HKRecorderControlData hkRecorderControlData = new HKRecorderControlData();
                        hkRecorderControlData.setCode("-2");
                        hkRecorderControlData.setMesage("上传失败，文件名：" + imgContent);
                        String options2 = GsonUtils.toJsonString(hkRecorderControlData);
                        setHKRecorderCallBack(mUploadErrorCallbacks, options2);
                    } else {
                        dismissProgressDialog();
                    }
                }
            }
        }



    public void setHKRecorderCallBack(String mUploadSuccessCallbackStr, String mCallBackStr) {
        if (!StringUtils.isEmptyWithNullStr(mUploadSuccessCallbackStr)) {
            String finalReplaceCallBacks = mUploadSuccessCallbackStr;
            if (mUploadSuccessCallbackStr.contains("#")) {
                // The whole JSON result is escaped and single-quoted before it replaces '#'. An
                // empty callback does nothing, not even closing the progress dialog.
                finalReplaceCallBacks = mUploadSuccessCallbackStr.replace("#", "'" + toJsStringContent(mCallBackStr) + "'");
            }
            final String finalReplaceCallBacks1 = finalReplaceCallBacks;
            // Closing the dialog and calling the page both happen on the UI thread, in that order.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissProgressDialog();
                    webfragment.doHadParamsCallMethod(finalReplaceCallBacks1);
                }
            });

        }
    }

    @Override
    public void toDismissProgressDialog() {
        // Lets the presenter close the dialog that showProgressDialog opened here.
        dismissProgressDialog();
    }

    /**
     * 转义文本，使其可放入JS单引号字符串中
     */
    private static String toJsStringContent(String value) {
        // Null becomes the bare word null. Wrapped in quotes by the callers, it reaches the page
        // as the four-letter string 'null'.
        if (value == null) {
            return "null";
        }
        // Reserves 16 extra characters because escapes grow the text. For example, it's becomes
        // it\'s.
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                // U+2028 and U+2029 end a line in JavaScript source, so left raw they would break
                // the quoted string. They are written as escapes like the other line breaks.
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                default:
                    if (c < 0x20) {
                        sb.append(String.format(Locale.US, "\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
                    break;
            }
        }
        return sb.toString();
    }

    //滚轮布局初始化   beginSelect 选中Item
    private void setInitPickerview(String beginSelect, DictParametersModel mPickerPerameterModel) {
        final String mBeginSelect = beginSelect;
        if (mDickNamePick != null) {
            mDickNamePick = null;
        }
        // A new picker is built for every request, so its title and labels always match the
        // current dictionary.
        mDickNamePick = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int position, int options2, int options3, View v) {
                if (mShowDictNameList != null) {
                    if (position < mShowDictNameList.size()) {
                        LogUtil.e("选择了： " + mShowDictNameList.get(position));
                        // Page data returns the first JSON object whose "name" equals the chosen
                        // label and then stops searching.
                        if (mIsDerectGivenByH5) {
                            //数据由h5直接给出，按name回传对应的json
                            if (mCodedataList != null && mCodedataList.size() > 0) {
                                if (mDictJsonArray != null && mDictJsonArray.length() > 0) {
                                    for (int i = 0; i < mDictJsonArray.length(); i++) {
                                        try {
                                            org.json.JSONObject json = mDictJsonArray.getJSONObject(i);
                                            String dictName = mShowDictNameList.get(position);
                                            if (dictName.equals(json.get("name"))) {
                                                LogUtil.e(" --- 选择的jsonObject = " + json.toString());
                                                String model = "'" + toJsStringContent(json.toString()) + "'";
                                                doPushPickviewCallbackMethod(model);
                                                return;
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        } else {
                            if (mGetDictDatalist != null && mGetDictDatalist.size() > 0) {
                                for (int i = 0; i < mGetDictDatalist.size(); i++) {
                                   // Every entry whose dictValue equals the label is sent, each
                                   // with sortNo set to the chosen position. Duplicate values
                                   // therefore call the page once per match.
                                   if (mGetDictDatalist.get(i).getDictValue().equals(mShowDictNameList.get(position))){
                                       DictCodeNameModel codeNameModel =mGetDictDatalist.get(i);
                                       codeNameModel.setSortNo(position);
                                        String model = "'" + toJsStringContent(GsonUtils.toJsonString(codeNameModel)) + "'";
                                        doPushPickviewCallbackMethod(model);
                                   }
                                }
                            }
                        }
                    }
                } else {
                    return;
                }
            }
        })
                .setTitleText(mPickerPerameterModel.getTitle())
                .build();

        mDickNamePick.setPicker(mShowDictNameList);
        // The starting row is parsed from text, and a row past the end falls back to 0. For
        // example, "5" with 3 labels selects row 0, while "2" selects the last row.
        if (!StringUtils.isEmptyWithNullStr(mBeginSelect)) {
            Integer x = Integer.valueOf(mBeginSelect);
            if (x > mShowDictNameList.size() - 1)
                mDickNamePick.setSelectOptions(0);//设置选择项，初始化时默认选中第一条数据
            else
                mDickNamePick.setSelectOptions(x);
        } else {
            mDickNamePick.setSelectOptions(0);//设置选择项，初始化时默认选中第一条数据
        }
    }

    private void setPickviewClick() {
        // Shows whichever picker was built most recently. Nothing happens if none exists yet.
        if (mDickNamePick != null) {
            mDickNamePick.show();
        }
    }

    //--------------------------------------以下用于拍照和上传图片----------------------------------------------------------------

    /**
     * 拍照或从相册选择图片
     * @param model
     * @param selectPhotoType 1 相册，其他 相机
     */

    //点击拍照按钮，首先判断权限是否允许
    public void goTakePhoto(ShowMenuView model,int selectPhotoType) {
        // The callbacks are stored before the permission check, because the upload results
        // reported later read these fields.
        mGetTakePhotoCallbacks = model.getCallbacks();
        mGetTakePhotoErrorCallbacks = model.getErrorCallbacks();
        // Replaces the default description so the rationale dialog names only the permissions
        // requested here.
        mPermissionDescribe = "拍照和存储";
        // From API 23 both album and camera request CAMERA and WRITE_EXTERNAL_STORAGE at runtime,
        // and the listener passed decides what opens afterwards. Older versions check the AppOps
        // camera switch instead.
        if (Build.VERSION.SDK_INT >= 23) {
            if (1 == selectPhotoType) {
                //相册
                PermissionUtil.dexterMultipleCheck(this, permissionsListener_album, mPermissionDescribe, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                //相机
                PermissionUtil.dexterMultipleCheck(this, permissionsListener_Camera, mPermissionDescribe, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        } else {
            //26 为相机的AppOps操作码
            if (MiUiCheckUtils.checkOp(this, 26)) {
                //用户已经授权相机开关拍照，去拍照
                if (1 == selectPhotoType) {
                    //相册
                    selectPhoto();
                } else {
                    //相机
                    gotoImageCapture();
                }
            } else {
                // Below API 23 a denied camera switch blocks both album and camera, and the page
                // gets no callback.
                ToastUtil.showMessage("相机功能不能使用!请确认在系统设置中为此应用打开了相机权限");
            }
        }
    }

    public void gotoImageCapture() {
        //开通用摄像头
        LogUtil.e("----WebOutShowBarActivity--gotoImageCapture 调用快速拍照方法 ----");
        Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
        // The timestamp name makes captures in different seconds distinct. The full path is kept
        // in mStrTakePictureUri because the camera result intent is not relied on to carry it.
        String fileName = mDF.format(new Date()) + ".png";//保证唯一
        mStrTakePictureUri = FileAccessor.getImagePathName() + "/" + fileName;
        LogUtil.e("---调用拍照保存的imagePath --- " + mStrTakePictureUri);
        // The camera app writes the full-size image to this file through EXTRA_OUTPUT.
        // onActivityResult then reads the same path.
        Uri imageFileUri = Uri.fromFile(new File(mStrTakePictureUri));//获取拍照后未压缩的原图片路径
        getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);
        startActivityForResult(getImageByCamera, PATIENT_TAKE_PICTURE);
    }

    MultiplePermissionsListener permissionsListener_album = new MultiplePermissionsListener() {
        @Override
        public void onPermissionsChecked(MultiplePermissionsReport report) {
            // The gallery opens only when every requested permission is granted. A partial grant
            // does nothing further.
            if (report.areAllPermissionsGranted()) {
                selectPhoto();
            }
        }

        @Override
        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
            //无授权&&非第一次授权&&非勾选“不再提醒” 时会打开。
            LogUtil.e("onPermissionRationale", "无授权&&非第一次授权&&非勾选“不再提醒” 时会打开。");
            // The token lets PermissionUtil continue or cancel the request after showing why the
            // permissions are needed.
            PermissionUtil.onPermissionRationaleShouldBeShown(WebOutShowBarActivity.this, token, "应用需要" + mPermissionDescribe + "权限,请开启");

        }
    };


    MultiplePermissionsListener permissionsListener_Camera = new MultiplePermissionsListener() {
        @Override
        public void onPermissionsChecked(MultiplePermissionsReport report) {
            // The camera starts only when every requested permission is granted.
            if (report.areAllPermissionsGranted()) {
                gotoImageCapture();
            }
        }

        @Override
        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
            //无授权&&非第一次授权&&非勾选“不再提醒” 时会打开。
            LogUtil.e("onPermissionRationale", "无授权&&非第一次授权&&非勾选“不再提醒” 时会打开。");
            PermissionUtil.onPermissionRationaleShouldBeShown(WebOutShowBarActivity.this, token, "应用需要" + mPermissionDescribe + "权限,请开启");

        }
    };

    /**
     * 键盘页面、相册选择和系统拍照的结果回传
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //33331 键盘页面的返回码
        if (resultCode == 33331) {
            // The keyboard result replaces '#' as returned, without escaping or quotes, unlike the
            // dictionary search result below.
            if (requestCode == RequestCode_keyboard) {
                String getEditContent = data.getStringExtra("ResultKey_keyboardContent");
                LogUtil.e("---执行了  编辑框填写完毕  getEditContent = " + getEditContent);
                //动态拼接
                String callHtmlStr = mKeyboardCallbackStr;
                if (mKeyboardCallbackStr.contains("#")) {
                    callHtmlStr = mKeyboardCallbackStr.replace("#", getEditContent);
                }
                webfragment.doHadParamsCallMethod(callHtmlStr);
            }
        } else {
            //44441 药品字典搜索页面的返回码
            if (resultCode == 44441 && requestCode == RequestCode_keyboard_searchDict) {
                //选择了 药品字典数据，回传
                String getEditContent = data.getStringExtra("ResultKey_keyboard_SearchDict");
                LogUtil.e("----WebOutShowBarActivity ---选择了药品字典数据回传 getSelectContent = " + getEditContent);
                //动态拼接
                String callHtmlStr = mKeyboardSearchDictCallbackStr;
                // The dictionary search result is escaped and single-quoted before being inserted
                // into the callback.
                if (mKeyboardSearchDictCallbackStr.contains("#")) {
                    callHtmlStr = mKeyboardSearchDictCallbackStr.replace("#", "'" + toJsStringContent(getEditContent) + "'");
                }
                webfragment.doHadParamsCallMethod(callHtmlStr);
            }
            // Gallery results are handled whatever the result code, but only when data is present.
            // Each selected path becomes a MyImageBean.
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                if (data != null) {
                    ArrayList<MyImageBean> images = new ArrayList<>();
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        for (LocalMedia localMedia : selectList) {
                            String path = localMedia.getPath();
                            MyImageBean myImageBean = new MyImageBean();
                            myImageBean.setPath(path);
                            images.add(myImageBean);
                        }
                        if (images.size() > 0) {
                            showProgressDialog();
                            // The batch size is recorded before the upload starts, so
                            // callBackTakePhotoData knows which index is the last.
                            mImgCount = images.size();
                            mPresenter.getImgStsCredential(images, isEncryption, null, false, false,false);
                        }
                    }
                }
            } else if (requestCode == PATIENT_TAKE_PICTURE) {
                // A cancelled capture only logs. The file path stays stored but is not uploaded.
                if (Activity.RESULT_OK == resultCode) {
                    LogUtil.e("----系统拍照回传的图片路径是："+ mStrTakePictureUri.trim());
                    //存储图片零时路径
                    if (mStrTakePictureUri != null && !StringUtils.isEmptyWithNullStr(mStrTakePictureUri)) {
                        ArrayList<MyImageBean> images = new ArrayList<>();
                        MyImageBean myImageBean = new MyImageBean();
                        myImageBean.setPath(mStrTakePictureUri.trim());
                        // The captured file serves as both path and thumbnail, since no separate
                        // thumbnail exists for a camera shot.
                        myImageBean.setThumbPath(mStrTakePictureUri.trim());
                        images.add(myImageBean);
                        showProgressDialog();
                        mImgCount = 1;
                        mPresenter.getImgStsCredential(images, isEncryption, null, false, false,false);
                    }
                } else {
                    LogUtil.e("----WebOutShowBarActivity--onActivityResult 回调返回码失败 ----");
                }

            }
        }
    }

    /**
     * Opens the gallery for images only, with multiple selection between 1 and mMaxSelectNum,
     * compression on and no in-gallery camera button. The result returns as
     * PictureConfig.CHOOSE_REQUEST.
     */
    private void selectPhoto() {
        PictureSelector.create(WebOutShowBarActivity.this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(mMaxSelectNum)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(false)// 是否可预览视频 true or false
                .enablePreviewAudio(true) // 是否可播放音频 true or false
                .isCamera(false)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .isGif(true)// 是否显示gif图片 true or false
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

}
