/*
 * Shows the first QR-code card style, filling the doctor's name, title, hospital, intro and avatar
 * from locally stored staff info and loading the QR image from a server call. When a sticky
 * ShareEvent for position 0 arrives, it draws the card into a bitmap and opens a full-screen popup
 * to share that bitmap to WeChat friends or Moments. The inflated view is cached in mView and
 * reused whenever the fragment's view is recreated, and onDestroyView detaches it from its parent
 * so it can be attached again. EventBus registration follows the view: register in onViewCreated,
 * unregister in onDestroyView.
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

/**
 * 样式一
 */
public class Type1Fragment extends BaseFragment {
    private ImageView iv_qrCode,img_headview;
    private TextView tv_doctorName,tv_position,tv_hospital,tv_content;
    private RelativeLayout rel_share_pic;
    /**
     * Cached root view; it outlives onDestroyView so returning to the page reuses it instead of
     * inflating again.
     */
    private View mView;

    public static Type1Fragment newInstance(String inquiryId) {
        Type1Fragment fragment = new Type1Fragment();
        Bundle bundle = new Bundle();
        // Stores the argument under "inquiryId"; ShareActivity passes an empty string.
        bundle.putString("inquiryId", inquiryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated only once; later calls return the same view, which onDestroyView has already
        // removed from its old parent.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_type1, container, false);
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, so each time the page is rebuilt the fields are rebound,
        // the profile is redrawn and the QR code is requested again.
        init();
        initView();
        initData();
        initListener();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void init() {
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void initView() {
        rel_share_pic=(RelativeLayout)mView.findViewById(R.id.rel_share_pic);
        iv_qrCode = (ImageView) mView.findViewById(R.id.iv_qrCode);
        img_headview=(ImageView)mView.findViewById(R.id.img_headview);
        tv_doctorName=(TextView)mView.findViewById(R.id.tv_doctorName);
        tv_position=(TextView)mView.findViewById(R.id.tv_position);
        tv_hospital=(TextView)mView.findViewById(R.id.tv_hospital);
        tv_content=(TextView)mView.findViewById(R.id.tv_content);
    }

    @Override
    public void initData() {
        StaffModel userInfoObj = MySpManger.getStaffInfoModel(getActivity());
        if(userInfoObj!=null){
            tv_doctorName.setText(StringUtils.processNullStr(userInfoObj.getStaffName()));
            // A title that isEmptyWithNullStr counts as empty hides the title view, so no blank
            // space is left.
            if(!StringUtils.isEmptyWithNullStr(userInfoObj.getTitleName())){
                tv_position.setText(userInfoObj.getTitleName());
                tv_position.setVisibility(View.VISIBLE);
            }else {
                tv_position.setVisibility(View.GONE);
            }
            OrgInfoBean viewInfo = userInfoObj.getOrgInfo();
            if(viewInfo!=null){
                // The hospital text is set only when org info exists; otherwise the view keeps its
                // layout default.
                tv_hospital.setText(StringUtils.isEmpty(viewInfo.getOrgName())?"":viewInfo.getOrgName());
            }
            // Skill takes priority over intro: with an empty skill and intro "X" the text becomes
            // "医生介绍：X", and with both empty it becomes "暂无介绍".
            if(!StringUtils.isEmptyWithNullStr(userInfoObj.getSkill())){
                tv_content.setText("医生介绍："+userInfoObj.getSkill());
            }else {
                if(!StringUtils.isEmptyWithNullStr(userInfoObj.getIntro())){
                    tv_content.setText("医生介绍："+userInfoObj.getIntro());
                }else {
                    tv_content.setText("暂无介绍");
                }
            }
            // With no photo, the bundled default avatar is drawn; otherwise the photo path goes
            // through NetUtils.Judgeurl with the API host before loading, both with a circle
            // transform.
            if(StringUtils.isEmpty(userInfoObj.getPhoto())){
                Glide.with(Type1Fragment.this)
                        .load(R.drawable.defalut_doctorheadviewcircle)
                        .apply(GlideConfig.getOptionsWithCircleTransform(getActivity()))
                        .into(img_headview);
            }else {
                Glide.with(Type1Fragment.this)
                        .load(NetUtils.Judgeurl(userInfoObj.getPhoto(), SConstant.Internet_HOST))
                        .apply(GlideConfig.getOptionsWithCircleTransform(getActivity()))
                        .into(img_headview);
            }
        }
        // Runs even when no staff info is stored, so the QR image can still load.
        getMyQrCode();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onDestroyView() {
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * 得到我的QrCode
     */
    private void getMyQrCode() {
        // The progress dialog is dismissed on both the success and failure paths.
        showProgressDialog();
        PersonalCtrl.getMyQrCode(new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String result, String code, String message) {
                dismissProgressDialog();
                LogUtil.e("QRCodeActivity --getMyQrCode操作----" + " 成功！" + result);
                // The callback can arrive after the fragment has left its activity; returning here
                // avoids calling Glide with a null activity.
                if (getActivity() == null) {
                    return;
                }
                Glide.with(getActivity())
                        .load(NetUtils.Judgeurl(result,SConstant.Internet_HOST))
                        .apply(GlideConfig.getOptionsWithRoundTransform(getActivity(), 5))
                        .into(iv_qrCode);
            }

            @Override
            protected void onAPIFailure(String code, String message, String result) {
                LogUtil.e("QRCodeActivity --getMyQrCode操作----" + "失败！" + message);
                ToastUtil.showMessage(message);
                dismissProgressDialog();
            }
        });
    }

    private void shareQrCode(){
        // Captures the card as it is drawn right now, so the QR image only appears if its load has
        // already finished.
        final Bitmap bitmap= CommonMethod.viewToBitmap(rel_share_pic);
        final View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_pup_share, null);
        // Full-screen and focusable, so the popup takes key input, including back, while it is
        // shown.
        final PopupWindow overPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        ImageView iv_weixin = (ImageView) contentView.findViewById(R.id.iv_weixin);
        ImageView iv_friend = (ImageView) contentView.findViewById(R.id.iv_friend);
        iv_weixin.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                //微信好友
                ShareSDKUtil.WeiXinShare(getActivity(),"","","",bitmap);
                overPopupWindow.dismiss();
            }
        });
        iv_friend.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                //微信朋友圈
                ShareSDKUtil.WeiXinMomentsShare(getActivity(),"","","",bitmap);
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
        overPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                //判断是否显示软盘，如果显示就隐藏
                KeyboardUtils.hideSoftKeyboard(getActivity(),contentView);
                // Returning false lets the touch continue to normal handling after the keyboard is
                // hidden.
                return false;
            }
        });
        overPopupWindow.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(),R.color.transparent80));
        // Anchored to the activity's decor view at the bottom, covering the whole window.
        overPopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Subscribe(sticky = true)
    public void onEventMainThread(ShareEvent event) {
        LogUtil.e("---Type1Fragment -- 分享");
        // Only the event for pager position 0 belongs to this card.
        if(event!=null&&event.mPosition==0){
            shareQrCode();
            // Removing the sticky event stops it from being delivered again when this fragment
            // registers after its view is recreated.
            EventBus.getDefault().removeStickyEvent(event);
        }
    }
}
