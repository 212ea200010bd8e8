/*
 * Renders the doctor's profile card from the staff record kept in local storage, loads the
 * doctor's QR code from the server, and shares a picture of the card through WeChat or Moments.
 * Each time the view is created, onViewCreated binds the widgets in initView, fills them and
 * requests the QR code in initData, and then registers with EventBus. A sticky ShareEvent whose
 * mPosition is 2 triggers shareQrCode, which snapshots rel_share_pic into a bitmap and offers it
 * in a full-screen popup. The inflated root in mView outlives view destruction, so onDestroyView
 * detaches it and unregisters.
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

public class Type3Fragment extends BaseFragment {
    /**
     * Cached root view. Once inflated, it is returned from every onCreateView call, so recreated
     * views show the same tree.
     */
    private View mView;
    /**
     * Area that gets rendered into the shared bitmap, including the profile text, avatar and QR
     * image it contains.
     */
    private RelativeLayout rel_share_pic;
    private ImageView iv_qrCode, img_headview;
    private TextView tv_doctorName, tv_position, tv_hospital, tv_content;

    /**
     * The id is stored in the arguments bundle under "inquiryId" so that it is kept if the system
     * recreates the fragment.
     */
    public static Type3Fragment newInstance(String mInquiryId) {
        Type3Fragment fragment = new Type3Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("inquiryId", mInquiryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Later passes return the cached tree, which works only because onDestroyView removed it
        // from its previous parent. Android does not allow a view to have two parents.
        if (null == mView) {
            mView = inflater.inflate(R.layout.fragment_type3, container, false);
        } return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView has to come before initData, because initData writes into the widget fields
        // initView assigns. Since this repeats on each view creation, the profile is refilled and
        // the QR code refetched every time.
        init();
        initView();
        initData();
        initListener();

        // With a sticky subscriber, registering immediately delivers the most recent sticky
        // ShareEvent, so a share request posted earlier is still acted on. The check prevents a
        // second registration of the same object, which EventBus would refuse.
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
        // When nothing is stored, the profile widgets keep their layout defaults, but the QR
        // request below still runs.
        if (staffInfo!=null){
            //姓名
            tv_doctorName.setText(StringUtils.processNullStr(staffInfo.getStaffName()));
            //职称
            if (!StringUtils.isEmptyWithNullStr(staffInfo.getTitleName())){
                tv_position.setText(staffInfo.getTitleName());
                tv_position.setVisibility(View.VISIBLE);
            }else {
                // An empty title is hidden with GONE so it takes no room in the layout.
                tv_position.setVisibility(View.GONE);
            }

            //所属医院信息
            OrgInfoBean orgBean = staffInfo.getOrgInfo();
            // A missing organisation leaves the hospital text untouched, and an empty name becomes
            // an empty string.
            if (orgBean!=null){
                tv_hospital.setText(StringUtils.isEmpty(orgBean.getOrgName())?"":orgBean.getOrgName());
            }

            //专业信息
            if (!StringUtils.isEmptyWithNullStr(staffInfo.getSkill())){
                // Skill wins over intro. For example, an intro of "外科" with a skill that
                // isEmptyWithNullStr rejects shows "医生介绍：外科", and when neither passes the
                // placeholder is used.
                tv_content.setText("医生介绍："+staffInfo.getSkill());
            }else if (!StringUtils.isEmptyWithNullStr(staffInfo.getIntro())){
                tv_content.setText("医生介绍："+staffInfo.getIntro());
            }else {
                tv_content.setText("暂无介绍");
            }

            // With no photo, the bundled default avatar is loaded. Otherwise the stored path is
            // resolved against the API host by NetUtils.Judgeurl. Both loads use the circle
            // transform.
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
        // Removing the cached root from its container lets the next onCreateView hand it back and
        // have it attached again without error.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }

        // Paired with the registration in onViewCreated, so share events are not acted on while
        // the view is gone.
        if (EventBus.getDefault().isRegistered(Type3Fragment.this)) {
            EventBus.getDefault().unregister(Type3Fragment.this);
        }

        super.onDestroyView();
    }

    /**
     * 获取自己的二维码图片
     */
    private void getMyQrCode(){
        // The dialog is closed in both the success and failure callbacks, so any finished request
        // dismisses it.
        showProgressDialog();
        PersonalCtrl.getMyQrCode(new BaseApiCallback(){
            @Override
            protected void onAPISuccess(String data, String rows, String sysTime) {
                dismissProgressDialog();
                LogUtil.e("QRCodeActivity --getMyQrCode操作----"+"成功！"+data);
                // The reply may come after the fragment has left its activity, and Glide then has
                // no context, so the load is skipped. The dialog is dismissed before this check so
                // it still closes.
                if (getActivity() == null) {
                    return;
                }
                //对其进行加圆角的处理
                Glide.with(getActivity()).load(NetUtils.Judgeurl(data,SConstant.Internet_HOST)).apply(GlideConfig.getOptionsWithRoundTransform(getActivity(),5)).into(iv_qrCode);
            }

            @Override
            protected void onAPIFailure(String errCode, String errMsg, String sysTime) {
                // The server's error text is shown as a toast, and the QR image view keeps its
                // previous content.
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
        // The snapshot above is taken once when sharing starts, so it shows the card as currently
        // drawn. A QR image that has not loaded yet is absent from the shared picture. The popup
        // layout is inflated with a null root since the PopupWindow supplies its own size.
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
                // Empty strings are passed for title, text and link, so the shared content is only
                // the bitmap. The popup is dismissed right after the hand-off.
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
        // Every touch inside the popup hides the soft keyboard first. Returning false lets the
        // touch proceed, so buttons still get their clicks.
        overPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtils.hideSoftKeyboard(getActivity(), contentView);
                return false;
            }
        });
        overPopupWindow.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(),R.color.transparent80));
        // Anchored to the bottom of the activity's decor view with no offset. getActivity() is
        // used unchecked, so an attached activity is required.
        overPopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }


    /**
     * A sticky event remains deliverable to subscribers that register later, until it is
     * explicitly removed.
     */
    @Subscribe(sticky = true)
    public void onEventMainThread(ShareEvent event) {
        LogUtil.e("---Type3Fragment -- 分享");
        if (null!=event){
            // Only position 2 is handled. Events with other positions are ignored here and remain
            // sticky.
            if (event.mPosition==2){
                //分享二维码图片
                shareQrCode();
                // Clearing the sticky event after use stops the next registration from receiving
                // it again and reopening the popup.
                EventBus.getDefault().removeStickyEvent(event);
            }
        }
    }
}
