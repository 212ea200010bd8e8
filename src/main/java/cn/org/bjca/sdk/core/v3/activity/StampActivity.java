/*
 * Provides a handwriting pad for drawing a signature stamp. A DrawView is added in code to the
 * stamp layout, and three pen buttons set its stroke width, 12 by default. Saving crops the
 * drawing, turns it by -90 degrees, scales it to 400×160, encodes it as Base64 and uploads it
 * through StampModel with the firm and user ids from the intent. The home button, the back key and
 * goBack each call cancelDrawStamp before closing, while a successful upload closes without it.
 */
package cn.org.bjca.sdk.core.v3.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.org.bjca.sdk.core.inner.activity.BaseYwxActivity;
import cn.org.bjca.sdk.core.inner.bean.NetBean;
import cn.org.bjca.sdk.core.inner.listener.INet;
import cn.org.bjca.sdk.core.inner.model.StampModel;
import cn.org.bjca.sdk.core.utils.DialogUtils;
import cn.org.bjca.sdk.core.utils.ResUtil;
import cn.org.bjca.sdk.core.v3.util.BitmapUtil;
import cn.org.bjca.sdk.core.v3.widget.DrawView;

public class StampActivity extends BaseYwxActivity implements View.OnClickListener {
    private String mClientId, mFirmId, mUserId;
    private DrawView mDrawView;
    private ImageView mIvPenSmall, mIvPenNormal, mIvPenLarge;
    final private int mStampWidth = 400;
    final private int mStampHeight = 160;

    @Override
    protected int getHeaderCustomLayoutId() {
        return ResUtil.getLayoutId(getBaseContext(), "mo_ywx_module_actionbar_stamp_default");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResUtil.getLayoutId(this, "mo_ywx_module_activity_stamp"));
        mClientId = getIntent().getStringExtra("clientId");
        mFirmId = getIntent().getStringExtra("firmId");
        mUserId = getIntent().getStringExtra("userId");
        initView();
        initPenView();
    }

    private void initView() {
        // The view is built here rather than in the layout and fills the whole container.
        mDrawView = new DrawView(this);
        LinearLayout layout = (LinearLayout) findViewByIdKey("ywx_id_stamp_layout");
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        mDrawView.setLayoutParams(layoutParams);
        layout.addView(mDrawView);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == getId("ywx_id_stamp_ll_clean")) {
            mDrawView.clear();
        } else if (id == getId("ywx_id_stamp_ll_save")) {
            saveHandlerImage();
        }
    }

    final int mPenWidthSmall = 8, mPenWidthNormal = 12, mPenWidthLarge = 16;
    private View.OnClickListener mOnPenClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // All three icons are reset to the unselected image first, so only the pen just chosen
            // shows as selected.
            mIvPenSmall.setImageResource(getMipmapId("mo_ywx_stamp_pen_normal"));
            mIvPenNormal.setImageResource(getMipmapId("mo_ywx_stamp_pen_normal"));
            mIvPenLarge.setImageResource(getMipmapId("mo_ywx_stamp_pen_normal"));
            int id = v.getId();
            if (id == getId("ywx_id_stamp_ll_pen_small")) {
                mDrawView.setPaintWidth(mPenWidthSmall);
                mIvPenSmall.setImageResource(getMipmapId("mo_ywx_stamp_pen_select"));
            } else if (id == getId("ywx_id_stamp_ll_pen_normal")) {
                mDrawView.setPaintWidth(mPenWidthNormal);
                mIvPenNormal.setImageResource(getMipmapId("mo_ywx_stamp_pen_select"));
            } else if (id == getId("ywx_id_stamp_ll_pen_large")) {
                mDrawView.setPaintWidth(mPenWidthLarge);
                mIvPenLarge.setImageResource(getMipmapId("mo_ywx_stamp_pen_select"));
            }
        }
    };

    private void initPenView() {
        mIvPenLarge = (ImageView) findViewByIdKey("ywx_id_stamp_iv_pen_large");
        mIvPenNormal = (ImageView) findViewByIdKey("ywx_id_stamp_iv_pen_normal");
        mIvPenSmall = (ImageView) findViewByIdKey("ywx_id_stamp_iv_pen_small");
        findViewByIdKey("ywx_id_stamp_ll_pen_small").setOnClickListener(mOnPenClick);
        findViewByIdKey("ywx_id_stamp_ll_pen_normal").setOnClickListener(mOnPenClick);
        findViewByIdKey("ywx_id_stamp_ll_pen_large").setOnClickListener(mOnPenClick);
        // The normal width is set at start-up, although none of the icons is shown as selected
        // yet.
        mDrawView.setPaintWidth(mPenWidthNormal);
    }


    private int getMipmapId(String key) {
        return ResUtil.getMipmapId(getBaseContext(), key);
    }


    private void saveHandlerImage() {
        Bitmap bitmap = mDrawView.getResizeBitmap();
        // A null bitmap from getResizeBitmap is taken to mean nothing was drawn, and no upload is
        // made.
        if (bitmap == null) {
            showToast("请手写后再保存");
            return;
        }
        DialogUtils.showLoading(this);
        // The drawing is rotated before it is scaled, so the fixed 400×160 size applies to the
        // turned image.
        bitmap = BitmapUtil.rotateBitmap(bitmap, -90);
        bitmap = BitmapUtil.fixSizeBitmap(bitmap, mStampWidth, mStampHeight);
        String base64 = BitmapUtil.bitmapToBase64(bitmap);
        StampModel.get().uploadStampPic(base64, mFirmId, mUserId, new INet() {
            @Override
            public void callback(NetBean netBean) {
                DialogUtils.closeLoading();
                // The loading dialog is closed whatever the result; only a successful upload
                // closes the screen, and otherwise the server message is shown and the drawing
                // stays for another try.
                if (netBean.check()) {
                    finish();
                } else {
                    showToast(netBean.getMessage());
                }
            }
        });
    }

    public void goBack(View v) {
        // cancelDrawStamp runs before every close made by the user, so StampModel is told the
        // stamp was not made.
        StampModel.get().cancelDrawStamp();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            StampModel.get().cancelDrawStamp();
            finish();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        StampModel.get().cancelDrawStamp();
        finish();
    }
}
