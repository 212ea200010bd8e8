/*
 * Shows the signed-in doctor's QR code card and lets the user share it to WeChat as an image.
 * onCreate binds the toolbar and card views, fills the card from the locally stored staff and
 * login records, asks the server for the QR image address, and then attaches the back and share
 * clicks. The share action draws the whole rel_share_pic container into a bitmap at the moment of
 * the tap. The shared image is therefore the card exactly as it is drawn then, whether or not the
 * QR image has finished loading.
 */
package com.evlalor.xkdoctor.view.me;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.evlalor.xkdoctor.model.DeptInfroModel;
import com.evlalor.xkdoctor.model.login.LoginStatusModel;
import com.evlalor.xkdoctor.model.me.StaffModel;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.KeyboardUtils;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.MySpManger;
import com.evlalor.xkdoctor.utils.NetUtils;
import com.evlalor.xkdoctor.utils.ShareSDKUtil;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;

public class QRCodeActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private View mCommonBack;
    private ImageView iv_qrCode;
    private TextView share_qr;
    private RelativeLayout rel_share_pic;
    private ImageView img_headview;
    private TextView tv_doctorName, tv_position, tv_hospital, tv_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        // Order matters: initView must bind the views before initData fills them and before
        // initListener attaches clicks, or those steps would hit null fields.
        init();
        initView();
        initData();
        initListener();
    }


    protected void initView() {
        setImmerseLayout();
        setBottomBar();
        // This container is captured as the share image, so anything placed inside it in the
        // layout ends up in the shared picture.
        rel_share_pic = findViewById(R.id.rel_share_pic);
        // The toolbar's right-hand title text is reused as the share button, and its id is the one
        // onClick switches on.
        share_qr = (TextView) findViewById(R.id.rightToolbarTtitle);
        share_qr.setVisibility(View.VISIBLE);
        share_qr.setText("分享");
        mCommonBack = findViewById(R.id.common_back);
        TextView tv_CommonTitle = findViewById(R.id.common_title);
        tv_CommonTitle.setVisibility(View.VISIBLE);
        tv_CommonTitle.setText("我的二维码");
        iv_qrCode = findViewById(R.id.iv_qrCode);

        img_headview = findViewById(R.id.img_headview);
        tv_doctorName = findViewById(R.id.tv_doctorName);
        tv_position = findViewById(R.id.tv_position);
        tv_hospital = findViewById(R.id.tv_hospital);
        tv_content = findViewById(R.id.tv_content);
    }

    protected void initData() {
        //拿到本地保存的成员信息填充
        StaffModel sModel = MySpManger.getStaffInfoModel(this);
        // With no stored staff record, the card keeps its layout defaults, but the QR request at
        // the end of this method still runs.
        if (sModel != null) {
            tv_doctorName.setText(StringUtils.processNullStr(sModel.getStaffName()));
            // The title row is hidden rather than left blank when StringUtils.isEmptyWithNullStr
            // reports the title as empty.
            if (!StringUtils.isEmptyWithNullStr(sModel.getTitleName())) {
                tv_position.setText("职称：" + sModel.getTitleName());
                tv_position.setVisibility(View.VISIBLE);
            } else {
                tv_position.setVisibility(View.GONE);
            }
            // Skill wins over intro. For example, an empty skill with an intro of "X" shows the
            // intro, and with both empty the no-introduction placeholder is shown.
            if (!StringUtils.isEmptyWithNullStr(sModel.getSkill())) {
                tv_content.setText("医生介绍：" + sModel.getSkill());
            } else if (!StringUtils.isEmptyWithNullStr(sModel.getIntro())) {
                tv_content.setText("医生介绍：" + sModel.getIntro());
            } else {
                tv_content.setText("暂无介绍");
            }
            //科室信息
            LoginStatusModel loginModel = MySpManger.getLoginUserInfoModel(this);
            // Only the first department entry is parsed, and any further entries are ignored.
            if (loginModel != null && loginModel.getDeptInfo().length > 0) {
                DeptInfroModel deptInfroModel = FastJsonUtil.getObject(loginModel.getDeptInfo()[0], DeptInfroModel.class);
                if (deptInfroModel != null) {
                    // An empty department name clears the line instead of hiding it. If parsing
                    // returns null, the text is left unchanged.
                    tv_hospital.setText(StringUtils.isEmpty(deptInfroModel.getDeptName()) ? "" : "科室：" + deptInfroModel.getDeptName());
                }
            }

            // An empty photo falls back to the bundled default head image. Otherwise the stored
            // path goes through NetUtils.Judgeurl with the host constant. Both branches crop the
            // image to a circle.
            if (StringUtils.isEmpty(sModel.getPhoto())) {
                Glide.with(this)
                        .load(R.drawable.defalut_doctorheadview)
                        .apply(GlideConfig.getOptionsWithCircleTransform(this))
                        .into(img_headview);
            } else {
                Glide.with(this)
                        .load(NetUtils.Judgeurl(sModel.getPhoto(), SConstant.Internet_HOST))
                        .apply(GlideConfig.getOptionsWithCircleTransform(this))
                        .into(img_headview);
            }
        }

        // This call sits outside the staff null check, so the QR code is requested even when no
        // staff record is stored.
        getMyQrCode();
    }

    //获取我的二维码
    private void getMyQrCode() {
        // Both callbacks dismiss this dialog, so every request outcome closes it.
        showProgressDialog();
        PersonalCtrl.getMyQrCode(new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String msg, String params) {
                dismissProgressDialog();
                LogUtil.e("QRCodeActivity --getMyQrCode操作---- 成功！" + data);
                // The success payload is used directly as the image address, resolved against the
                // host and drawn with a rounded-corner transform of radius argument 5.
                Glide.with(QRCodeActivity.this).load(NetUtils.Judgeurl(data, SConstant.Internet_HOST))
                        .apply(GlideConfig.getOptionsWithRoundTransform(QRCodeActivity.this, 5))
                        .into(iv_qrCode);

            }

            @Override
            protected void onAPIFailure(String code, String message, String params) {
                LogUtil.e("QRCodeActivity --getMyQrCode操作----失败！" + message);
                // On failure the server's message is shown as a toast, and the QR view keeps
                // whatever it already showed.
                ToastUtil.showMessage(message);
                dismissProgressDialog();
            }
        });
    }

    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        share_qr.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
            case R.id.rightToolbarTtitle:
                // The bitmap is captured once per tap, before the popup is built, and both share
                // buttons send this same bitmap.
                Bitmap bitmap = CommonMethod.viewToBitmap(rel_share_pic);
                View contentView = LayoutInflater.from(QRCodeActivity.this).inflate(R.layout.activity_pup_share, null);
                // Width and height are full screen, and the final true makes the popup focusable
                // so it takes input focus while shown.
                PopupWindow overPopupWindow = new PopupWindow(contentView,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT, true);
                TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
                ImageView iv_weixin = contentView.findViewById(R.id.iv_weixin);
                ImageView iv_friend = contentView.findViewById(R.id.iv_friend);

                iv_weixin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the bitmap carries content; the three text arguments are empty
                        // strings. The popup closes right after the share is handed off.
                        ShareSDKUtil.WeiXinShare(QRCodeActivity.this, "", "", "", bitmap);
                        overPopupWindow.dismiss();
                    }
                });

                iv_friend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareSDKUtil.WeiXinMomentsShare(QRCodeActivity.this, "", "", "", bitmap);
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
                // The interceptor hides the soft keyboard on every touch and returns false, so the
                // touch still reaches the popup's buttons.
                overPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        KeyboardUtils.hideSoftKeyboard(QRCodeActivity.this, contentView);//弹出popupwindow，键盘需要收起来。
                        return false;
                    }
                });
                overPopupWindow.setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.transparent80));
                // The popup is anchored to the window's decor view at the bottom with no offset.
                // Because it is full screen, it covers the whole activity under the translucent
                // background.
                overPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
        }

    }

    protected void init() {

    }

}
