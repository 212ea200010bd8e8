/*
 * Renders the signed-in doctor's profile card from locally stored staff info: name, optional
 * title, hospital, introduction text and a circular avatar. It then requests the doctor's QR-code
 * URL from the server and loads that image into iv_qrCode. A sticky ShareEvent whose mPosition is
 * 4 snapshots the card area as a bitmap and opens a full-screen popup for sharing it to WeChat
 * chat or Moments. The root view is cached in mView between view recreations. EventBus
 * registration comes last in onViewCreated, because pending sticky events are delivered during
 * register and need the bound views.
 */
package com.evlalor.xkdoctor.view.me;

import android.graphics.Bitmap;
import android.os.Bundle;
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

public class Type5Fragment extends BaseFragment {

    /**
     * Cached root, reused by onCreateView after onDestroyView detaches it, so the child fields
     * stay valid.
     */
    private View mView;
    /**
     * Area turned into the shared bitmap by shareQrCode, using whatever it displays at that
     * moment.
     */
    private RelativeLayout rel_share_pic;
    private ImageView iv_qrCode;    //二维码
    private ImageView img_headview;//头像
    private TextView tv_doctorName;//医生名字
    private TextView tv_position;//职称
    private TextView tv_hospital;//所属医院
    private TextView tv_content;//个人简介

    /**
     * Stores inquiryId in the arguments bundle under the key "inquiryId", which the framework
     * retains across fragment recreation.
     */
    public static Type5Fragment newInstance(String inquiryId) {
        Type5Fragment msgFragment = new Type5Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("inquiryId", inquiryId);
        msgFragment.setArguments(bundle);
        return msgFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only once; a recreated view gets the same root back, already removed from its
        // previous container.
        if (mView == null)
            mView = inflater.inflate(R.layout.fragment_type5, container, false);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        // Fields must be bound first: initData writes into them, and a sticky event delivered at
        // registration calls shareQrCode.
        initView();
        initData();
        initListener();

        //进行注册
        if (!EventBus.getDefault().isRegistered(this)) {
            // Any sticky ShareEvent already posted is delivered during this call. The guard keeps
            // EventBus from refusing a duplicate registration on view recreation.
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void init() {

    }

    @Override
    public void initView() {
        rel_share_pic = mView.findViewById(R.id.rel_share_pic);
        iv_qrCode = mView.findViewById(R.id.iv_qrCode);
        img_headview = mView.findViewById(R.id.img_headview);
        tv_doctorName = mView.findViewById(R.id.tv_doctorName);
        tv_position = mView.findViewById(R.id.tv_position);
        tv_hospital = mView.findViewById(R.id.tv_hospital);
        tv_content = mView.findViewById(R.id.tv_content);
    }

    @Override
    public void initData() {
        // Loads the saved staff profile. If none exists, the card keeps its layout defaults and
        // only the QR request below proceeds.
        StaffModel doctorModel = MySpManger.getStaffInfoModel(getActivity());

        if (doctorModel != null) {

            tv_doctorName.setText(StringUtils.processNullStr(doctorModel.getStaffName()));

            // When isEmptyWithNullStr reports the title empty, the view is set to GONE so the
            // layout closes the gap.
            if (!StringUtils.isEmptyWithNullStr(doctorModel.getTitleName())) {
                tv_position.setText(doctorModel.getTitleName());
                tv_position.setVisibility(View.VISIBLE);
            } else {
                tv_position.setVisibility(View.GONE);
            }

            OrgInfoBean orgInfoBean = doctorModel.getOrgInfo();
            // A missing org leaves the hospital text unchanged; a present org with an empty name
            // clears it.
            if (orgInfoBean != null)
                tv_hospital.setText(StringUtils.isEmpty(orgInfoBean.getOrgName()) ? "" : orgInfoBean.getOrgName());

            // Falls back from skill to intro to a fixed text. For example, skill "A" shows
            // "医生介绍：A" regardless of intro, and both empty shows "暂无介绍".
            if (!StringUtils.isEmptyWithNullStr(doctorModel.getSkill())) {

                tv_content.setText("医生介绍：" + doctorModel.getSkill());

            } else {

                if (!StringUtils.isEmptyWithNullStr(doctorModel.getIntro())) {

                    tv_content.setText("医生介绍：" + doctorModel.getIntro());

                } else {

                    tv_content.setText("暂无介绍");

                }

            }

            //头像
            if (StringUtils.isEmpty(doctorModel.getPhoto())) {  //头像尚未上传
                // No photo means the bundled default avatar; both loads share the circle options
                // and are bound to this fragment's lifecycle through Glide.with(fragment).
                Glide.with(Type5Fragment.this).load(R.drawable.defalut_doctorheadviewcircle)
                        .apply(GlideConfig.getOptionsWithCircleTransform(getActivity())).into(img_headview);
            } else {
                Glide.with(Type5Fragment.this)
                        .load(NetUtils.Judgeurl(doctorModel.getPhoto(), SConstant.Internet_HOST))
                        .apply(GlideConfig.getOptionsWithCircleTransform(getActivity())).into(img_headview);
            }

        }

        // Called outside the profile check, so the QR request and its progress dialog happen even
        // without a stored profile.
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
        // Removes the cached root from its container; otherwise returning it from the next
        // onCreateView would fail, because a view can have only one parent.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        // Unregisters alongside the view teardown, mirroring the registration in onViewCreated.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * 获取二维码
     */
    private void getMyQrCode() {
        // Both callback paths below dismiss this dialog.
        showProgressDialog();
        PersonalCtrl.getMyQrCode(new BaseApiCallback() {
            @Override
            protected void onAPIFailure(String code, String Msg, String state) {
                LogUtil.e("QRCodeActivity --getMyQrCode操作----失败！" + Msg);
                ToastUtil.showMessage(Msg);
                dismissProgressDialog();
            }

            @Override
            protected void onAPISuccess(String curl, String Msg, String code) {
                // Dismissed first, so a response arriving after detachment still closes the dialog
                // before the early return.
                dismissProgressDialog();

                LogUtil.e("QRCodeActivity --getMyQrCode操作---- " + "成功！" + curl);
                // Without an activity, Glide.with(getActivity()) and the options builder cannot
                // run, so the image load is skipped.
                if (getActivity() == null) {
                    return;
                }

                //二维码
                Glide.with(getActivity()).load(NetUtils.Judgeurl(curl, SConstant.Internet_HOST))
                        .apply(GlideConfig.getOptionsWithRoundTransform(getActivity(), 5)).into(iv_qrCode);

            }
        });

    }

    /**
     * 显示分享二维码
     */
    private void shareQrCode() {

        // Snapshot taken before the popup appears, so both share targets receive identical pixels
        // of the card as currently drawn.
        final Bitmap bitmap = CommonMethod.viewToBitmap(rel_share_pic);
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_pup_share, null);
        // Covers the whole window and is focusable through the last constructor argument.
        final PopupWindow overPopupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        ImageView iv_weixin = (ImageView) view.findViewById(R.id.iv_weixin);
        ImageView iv_friend = (ImageView) view.findViewById(R.id.iv_friend);

        iv_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//微信端分享

                ShareSDKUtil.WeiXinShare(getActivity(), "", "", "", bitmap);

                overPopupWindow.dismiss();
            }
        });

        iv_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//朋友圈端分享

                // Same bitmap as the chat share, with the three text arguments left empty.
                ShareSDKUtil.WeiXinMomentsShare(getActivity(), "", "", "", bitmap);

                overPopupWindow.dismiss();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overPopupWindow.dismiss();
            }
        });

        overPopupWindow.setTouchable(true);
        overPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Hides the keyboard on every touch; returning false leaves the touch to the popup's own
        // handling.
        overPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtils.hideSoftKeyboard(getActivity(), view);
                return false;
            }

        });

        // 设置点击popupwindow外屏幕其它地方消失
        overPopupWindow.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.color.transparent80)); // 半透明背景
        /**设置popupWindow显示的位置，参数依次是参照View，x轴的偏移量，y轴的偏移量*/
        overPopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

    }

    //接收sticky方式发送的分享事件
    @Subscribe(sticky = true)
    public void onEventMainThread(ShareEvent event) {
        LogUtil.e("---Type5Fragment -- 分享");
        // Reacts only to position 4; events for other positions pass through and remain sticky.
        if (event != null && event.mPosition == 4) {

            shareQrCode();

            // Cleared after handling, so the same share request is not replayed at the next
            // registration, for example after the view is recreated.
            EventBus.getDefault().removeStickyEvent(event);

        }

    }
}
