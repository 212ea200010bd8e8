/*
 * Shows the signed-in doctor's card, built from a locally stored staff record, together with a QR
 * code image fetched from the server, and can share a snapshot of that card through WeChat.
 * onViewCreated runs initView to bind the widgets, then initData to fill them and start the QR
 * request, and then registers for ShareEvent. A sticky ShareEvent with mPosition 1 opens a share
 * popup, and shareQrCode renders rel_share_pic to a bitmap and hands it to the chosen share
 * target. The inflated root is kept in mView and reused, so onDestroyView detaches it from its
 * parent and unregisters from EventBus.
 */
package com.evlalor.xkdoctor.view.me;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.PersonalCtrl;
import com.evlalor.xkdoctor.config.CommonMethod;
import com.evlalor.xkdoctor.config.GlideConfig;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.event.ShareEvent;
import com.evlalor.xkdoctor.model.me.OrgInfoBean;
import com.evlalor.xkdoctor.model.me.StaffModel;
import com.evlalor.xkdoctor.utils.KeyboardUtils;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.MySpManger;
import com.evlalor.xkdoctor.utils.NetUtils;
import com.evlalor.xkdoctor.utils.ShareSDKUtil;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class Type2Fragment extends BaseFragment {
    /**
     * Root view inflated once and returned by every later onCreateView call, so a fragment whose
     * view is recreated shows the same widget tree again.
     */
    private View mView;
    /**
     * Container whose drawn pixels become the shared image, so everything inside it, including the
     * QR code and the profile fields, ends up in what is shared.
     */
    private RelativeLayout rel_share_pic;
    private ImageView iv_qrCode, img_headview;
    private TextView tv_doctorName, tv_position, tv_hospital, tv_content;

    /**
     * The id goes into the arguments bundle under the key "inquiryId", which the system keeps when
     * it recreates the fragment, unlike constructor parameters.
     */
    public static Type2Fragment newInstance(String mInquiryId) {
        Type2Fragment fragment = new Type2Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("inquiryId", mInquiryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflating only when mView is null makes later passes return the cached tree, which must
        // already have been removed from its old parent in onDestroyView, because a view can
        // belong to only one parent.
        if (null == mView) {
            mView = inflater.inflate(R.layout.fragment_type2, container, false);
        } return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run before initData, which writes into the widgets initView assigns and
        // would hit null fields otherwise. This runs on every view creation, so the profile is
        // refilled and the QR code fetched again each time.
        init();
        initView();
        initData();
        initListener();

        // Because the subscriber is sticky, registering delivers the latest sticky ShareEvent at
        // once, so a share request posted before this view existed is still handled. The check
        // avoids registering the same object twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void init() {

    }

    @Override
    public void initView() {
        rel_share_pic = (RelativeLayout) mView.findViewById(R.id.rel_share_pic);
        iv_qrCode = (ImageView) mView.findViewById(R.id.iv_qrCode);
        img_headview = (ImageView) mView.findViewById(R.id.img_headview);
        tv_doctorName = (TextView) mView.findViewById(R.id.tv_doctorName);
        tv_position = (TextView) mView.findViewById(R.id.tv_position);
        tv_hospital = (TextView) mView.findViewById(R.id.tv_hospital);
        tv_content = (TextView) mView.findViewById(R.id.tv_content);

    }

    @Override
    public void initData() {
        //对医生照片，姓名等信息进行赋值
        StaffModel staffInfo = MySpManger.getStaffInfoModel(getActivity());
        // With no stored staff record, every profile widget keeps its layout default, but the QR
        // code is still requested below.
        if (staffInfo!=null){
            //姓名
            tv_doctorName.setText(StringUtils.processNullStr(staffInfo.getStaffName()));
            //职称
            if (!StringUtils.isEmptyWithNullStr(staffInfo.getTitleName())){
                tv_position.setText(staffInfo.getTitleName());
                tv_position.setVisibility(View.VISIBLE);
            }else {
                // GONE rather than INVISIBLE, so an empty title takes no space in the card.
                tv_position.setVisibility(View.GONE);
            }

            //所属医院信息
            OrgInfoBean orgBean = staffInfo.getOrgInfo();
            // When the organisation is missing, the hospital text is left as it is. An empty name
            // is written as an empty string.
            if (orgBean!=null){
                tv_hospital.setText(StringUtils.isEmpty(orgBean.getOrgName())?"":orgBean.getOrgName());
            }

            //专业信息
            if (!StringUtils.isEmptyWithNullStr(staffInfo.getSkill())){
                // Skill is preferred over intro. For example, a skill that isEmptyWithNullStr
                // rejects and an intro of "外科" gives "医生介绍：外科", and when both are rejected the
                // fixed placeholder is shown.
                tv_content.setText("医生介绍："+staffInfo.getSkill());
            }else if (!StringUtils.isEmptyWithNullStr(staffInfo.getIntro())){
                tv_content.setText("医生介绍："+staffInfo.getIntro());
            }else {
                tv_content.setText("暂无介绍");
            }

            // An empty photo loads the bundled default avatar. Otherwise the photo path goes
            // through NetUtils.Judgeurl with the API host before loading. Both branches apply the
            // circle transform.
            if (StringUtils.isEmpty(staffInfo.getPhoto())) {
                //默认头像
                Glide.with(this)
                        .load(R.drawable.defalut_doctorheadviewcircle)
                        .apply(GlideConfig.getOptionsWithCircleTransform(getActivity()))
                        .into(img_headview);
            } else {
                Glide.with(this)
                        .load(NetUtils.Judgeurl(staffInfo.getPhoto(), SConstant.Internet_HOST))
                        .apply(GlideConfig.getOptionsWithCircleTransform(getActivity()))
                        .into(img_headview);
            }
        }

        //获取自己的二维码图片
        getMyQrCode();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void onDestroyView() {
        // Detaching the cached root from its container lets the next onCreateView return it and
        // have it added again without the one-parent error.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }

        // Matches the registration in onViewCreated, so no share popup is opened while there is no
        // view to snapshot.
        if (EventBus.getDefault().isRegistered(Type2Fragment.this)) {
            EventBus.getDefault().unregister(Type2Fragment.this);
        }

        super.onDestroyView();
    }

    /**
     * 获取自己的二维码图片
     */
    private void getMyQrCode(){
        // The dialog is dismissed in both callbacks, so any completed request closes it.
        showProgressDialog();
        PersonalCtrl.getMyQrCode(new BaseApiCallback(){
            @Override
            protected void onAPISuccess(String data, String rows, String sysTime) {
                dismissProgressDialog();
                LogUtil.e("QRCodeActivity --getMyQrCode操作----"+"成功！"+data);
                // The response can arrive after the fragment has been detached, and with no
                // activity there is no context for Glide, so the load is skipped. Dismissal comes
                // first so it still happens in that case.
                if (getActivity() == null) {
                    return;
                }
                //对其进行加圆角的处理
                Glide.with(getActivity()).load(NetUtils.Judgeurl(data,SConstant.Internet_HOST)).apply(GlideConfig.getOptionsWithRoundTransform(getActivity(),5)).into(iv_qrCode);
            }

            @Override
            protected void onAPIFailure(String errCode, String errMsg, String sysTime) {
                // On failure the server's message is shown to the user, and the QR image view
                // keeps whatever it already held.
                LogUtil.e("QRCodeActivity --getMyQrCode操作----"+"失败！"+errMsg);
                ToastUtil.showMessage(errMsg);
                dismissProgressDialog();
            }
        });
    }


    /**
     * 分享二维码的操作
     */
    private void shareQrCode(){
        //对分享的区域进行截图的操作
        final Bitmap bit = CommonMethod.viewToBitmap(rel_share_pic);
        // The bitmap above is taken once, before the popup opens, so it shows the card as drawn at
        // that moment. If the QR image has not loaded yet, the shared picture has no QR code. The
        // popup layout is inflated with a null root because the PopupWindow sets its own size.
        final View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_pup_share, null);
        // 设置宽、高
        final PopupWindow overPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        TextView tv_cancel  = (TextView) contentView.findViewById(R.id.tv_cancel);
        ImageView iv_weixin = (ImageView) contentView.findViewById(R.id.iv_weixin);
        ImageView iv_firend = (ImageView) contentView.findViewById(R.id.iv_friend);

        //微信分享
        iv_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Title, text and link are passed as empty strings, so only the captured bitmap
                // carries content. Each button dismisses the popup after handing it off.
                ShareSDKUtil.WeiXinShare(getActivity(),"","","",bit);
                overPopupWindow.dismiss();
            }
        });
        //朋友圈分享
        iv_firend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareSDKUtil.WeiXinMomentsShare(getActivity(), "", "", "", bit);
                overPopupWindow.dismiss();
            }
        });
        //取消
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overPopupWindow.dismiss();
            }
        });
        overPopupWindow.setTouchable(true);
        overPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Every touch in the popup first hides the soft keyboard. Returning false lets the touch
        // go on to normal handling, so the buttons still receive clicks.
        overPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtils.hideSoftKeyboard(getActivity(), contentView);
                return false;
            }
        });
        overPopupWindow.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(),R.color.transparent80));
        // Shown at the bottom of the activity's decor view with no offset. getActivity() is used
        // without a check here, so an activity must be attached.
        overPopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * A sticky event stays available to subscribers that register later, until it is removed.
     */
    @Subscribe(sticky = true)
    public void onEventMainThread(ShareEvent event) {
        LogUtil.e("---Type2Fragment -- 分享");
        if (null!=event){
            // Only position 1 is handled here. An event with any other mPosition is ignored and
            // stays sticky for other subscribers.
            if (event.mPosition==1){
                //分享二维码图片
                shareQrCode();
                // Removing the sticky event after handling it stops it from being delivered again
                // on the next registration, which would reopen the popup.
                EventBus.getDefault().removeStickyEvent(event);
            }
        }
    }
}
