/*
 * Shows a full-screen, swipeable gallery of the images passed in through the intent, starting at a
 * chosen index. Each page asks ImageCompressUtils for the image's size, sizes its PhotoView to fit
 * the screen, and then loads the image with Glide. If no size comes back, the URL is cut and sent
 * to HomeCtrl.cosTransform for a fresh address, and the page is redrawn once with it. Tapping a
 * page closes the activity. A long press opens a one-item save dialog, which checks storage
 * permission before FileUtils saves the picture.
 */
package com.evlalor.xkdoctor.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.HomeCtrl;
import com.evlalor.xkdoctor.config.CommonMethod;
import com.evlalor.xkdoctor.config.GlideConfig;
import com.evlalor.xkdoctor.model.ImageBean;
import com.evlalor.xkdoctor.model.im.SendPictureContentModel;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.FileUtils;
import com.evlalor.xkdoctor.utils.ImageCompressUtils;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.MyGlideUrl;
import com.evlalor.xkdoctor.utils.PermissionUtil;
import com.evlalor.xkdoctor.utils.ScreenUtils;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 本类功能描述：图片列表浏览
 */

public class ScanImageListActivity extends Activity {

    /**
     * Indicator container; shown only when more than one image is passed in.
     */
    private LinearLayout ll;
    /**
     * Index of the first page to show; it is also the indicator's starting position.
     */
    private int mLookPos;
    private CustomViewPager mViewpager;
    /**
     * Replaced in initData by the intent's list, which may be null.
     */
    public List<ImageBean> mImageList = new ArrayList<>();
    private int mMaxWidth;// 屏幕宽
    /**
     * Height budget for a page: the screen height minus 80 dp, set in init.
     */
    private int mMaxHeight;// 屏幕高

    /*以下是保存原图片到本地相关*/
    private String mSavePicUrl = "";
    /**
     * Permission name used in the Dexter check and the rationale text.
     */
    private static String mPermissionDescribe = "存储";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_image_list);
        // init must run first: setShowImg reads mMaxWidth and mMaxHeight when the adapter builds
        // its pages in initData.
        init();
        initView();
        initData();
    }

    protected void init() {
        int[] screenSize = ScreenUtils.getScreenSize(this);
        mMaxWidth = screenSize[0];
        // The 80 dp is converted to pixels before it is subtracted, so both values are in pixels.
        mMaxHeight = screenSize[1] - ScreenUtils.dip2px(80);
        LogUtil.e("==== ScanImageListActivity -- mMaxWeight屏幕宽 =  " + mMaxWidth + " --- mMaxHeight屏幕高 =  " + mMaxHeight);
    }

    protected void initView() {
        mViewpager = (CustomViewPager) findViewById(R.id.viewpager_scanPicture);
        // Keeps one page on each side alive, so neighbouring pages also run their size lookup and
        // image load as soon as they are built.
        mViewpager.setOffscreenPageLimit(1);
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.fade_in_login);
        // Keeps the view in the animation's end state after the fade-in finishes.
        anim.setFillAfter(true);
        mViewpager.setAnimation(anim);

    }

    protected void initData() {
        mLookPos = getIntent().getIntExtra("LookPos", 0);
        // If the extra is missing or empty, no adapter is set and the pager shows nothing.
        mImageList = getIntent().getParcelableArrayListExtra("ScanImageList");
        if (mImageList != null && mImageList.size() > 0) {
            MyViewPagerAdapter viewpagerAdater = new MyViewPagerAdapter(this, mImageList);
            mViewpager.setAdapter(viewpagerAdater);
            mViewpager.setCurrentItem(mLookPos);

            ll = (LinearLayout) findViewById(R.id.ll);
            // With a single image the indicator is made INVISIBLE rather than GONE, so the layout
            // keeps its space.
            if (mImageList.size() > 1) {
                mViewpager.addOnPageChangeListener(new ViewPagerIndicator(this, ll, mImageList.size(), mLookPos));
                ll.setVisibility(View.VISIBLE);
            } else {
                ll.setVisibility(View.INVISIBLE);
            }
        }
    }


    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so that only the fade-out exit animation plays, with no enter
        // animation.
        overridePendingTransition(0, R.anim.fade_out_normal);
    }

    /**
     * isLoadTransUrl allows at most one retry: the retry through cosTransform passes false, so a
     * second failure stops there.
     */
    private void setShowImg(final Context context, final String imgUrl, final PhotoView photoView, final boolean isLoadTransUrl) {
        ImageCompressUtils.getImageWh(context, imgUrl, new ImageCompressUtils.GetImageData() {

            @Override
            public void sendData(int widthData, int heightData) {
                LogUtil.e("==== ScanImageListActivity -- width宽 =  " + widthData + " --- height高 =  " + heightData);
                ViewGroup.LayoutParams params = photoView.getLayoutParams();
                // A width of 0 or less is treated as a failed lookup and goes to the retry branch
                // below.
                if (widthData > 0) {
                    // Square and landscape images fill the full width. For example, 2000x1000 with
                    // mMaxWidth 1080 gives scale 2.0 and a height of 540.
                    if (widthData > heightData || widthData == heightData) {// 逻辑为图片宽度大于高度时的情况
                        float scale = (float) widthData / heightData;
                        LogUtil.e("----计算的到scale的比例（宽大于高） = " + scale);
                        params.width = mMaxWidth;
                        float heithtData = mMaxWidth / scale;
                        LogUtil.e("----计算的到heithtData = " + heithtData);
                        params.height = (int) heithtData;
                        photoView.setLayoutParams(params);
                    } else {// 逻辑为图片宽度小于高度时的情况
                        // For example, 1000x2000 with an mMaxHeight of 1700 gives scale 2.0, so
                        // the view becomes 850x1700. This branch lowers the height when needed so
                        // the width stays within the screen.
                        float scale = (float) heightData / widthData;
                        LogUtil.e("----计算的到scale的比例(高大于宽) = " + scale);
                        // Height is capped at mMaxHeight, and the width then follows from the same
                        // aspect ratio.
                        params.height = (int) Math.min(mMaxHeight, mMaxWidth * scale);
                        float widthDatas = params.height / scale;
                        LogUtil.e("----计算的到widthData = " + widthDatas);
                        params.width = (int) widthDatas;
                        photoView.setLayoutParams(params);
                    }
                    // 加载图片
                    Glide.with(context).load(new MyGlideUrl(imgUrl)).apply(GlideConfig.getDefautOptions()).into(photoView);
                } else {
                    // 失败时重新再请求一次图片
                    if (isLoadTransUrl) {
                        LogUtil.e("===== ScanImageListActivity --- Glide loadFailed =======");
                        // Passes the URL as cut at "?" by CommonMethod.getPreText to the address
                        // lookup.
                        String cutUrlString = CommonMethod.getPreText("?", imgUrl);
                        cosTransform(context, cutUrlString, photoView);
                    }
                }
            }
        });
    }

    /**
     * 获取cos对应的有效地址（半小时内）
     */
    public void cosTransform(final Context context, final String cutUrlString, final PhotoView photoView) {
        // Asks the server for a short-lived address for the cut URL and redraws the page with it.
        HomeCtrl.cosTransform(cutUrlString, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String msg, String status) {
                LogUtil.e("ScanImageListActivity--获取cos对应的有效地址（半小时内）--成功,data = " + data);
                SendPictureContentModel contentModel = FastJsonUtil.getObject(data, SendPictureContentModel.class);
                // A null model or an empty url ends the retry, and the page keeps no image.
                if (contentModel != null && !StringUtils.isEmptyWithNullStr(contentModel.getUrl())) {
                    String cosUrl = contentModel.getUrl();
                    // The reply is asynchronous, so the activity may already be destroyed; loading
                    // then is skipped. The cast works because the only caller passes this
                    // activity.
                    if (context != null && photoView != null && !((Activity) context).isDestroyed()) {
                        setShowImg(ScanImageListActivity.this, cosUrl, photoView, false);
                    }
                }
            }

            @Override
            protected void onAPIFailure(String data, String msg, String status) {
                // A failure is only logged; the page keeps no image.
                LogUtil.e("ChatRoomPresenter--获取cos对应的有效地址（半小时内）-----失败！" + msg);
            }
        });
    }

    /****************************以下是保存原图片到本地相关*********************************************/

    // 动态权限的监听集合
    private MultiplePermissionsListener permissionsListener = new MultiplePermissionsListener() {
        @Override
        public void onPermissionsChecked(MultiplePermissionsReport report) {
            // Saves only when every requested permission is granted; otherwise nothing happens. It
            // reads mSavePicUrl, so that field must be set before the check starts.
            if (report.areAllPermissionsGranted()) {
                // 某些权限1.已授权 2.第一次授权 3.勾选“不再提醒” 时会执行到这个流程
                saveImageToLocal(mSavePicUrl);
            }
        }

        @Override
        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
            LogUtil.e("onPermissionRationale", "无授权&&非第一次授权&&非勾选“不再提醒” 时会打开。");
            // Shows an explanation through PermissionUtil and passes the token, so the request can
            // go on or be cancelled.
            PermissionUtil.onPermissionRationaleShouldBeShown(ScanImageListActivity.this, token, "应用需要" + mPermissionDescribe + "权限,请开启");
        }
    };

    // 动态权限复用逻辑
    public void checkSaveUrl(String url) {
        // Runtime permissions exist from API 23. Below that, the url argument is saved at once; on
        // newer versions the listener saves mSavePicUrl after the grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtil.dexterMultipleCheck(this, permissionsListener, mPermissionDescribe, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            saveImageToLocal(url);
        }
    }

    /**
     * 长按图片调取本地保存弹窗
     *
     * @param imgUrl
     */
    private void hintSaveImg(final String imgUrl) {
        // The dialog has a single entry, so position 0 is always "save".
        String one = "保存";
        List<String> names = new ArrayList<>();
        names.add(one);
        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        /*长按图片保存到本地*/
                if (position == 0) {
                    // Stored in the field because the permission listener has no access to the url
                    // argument.
                    mSavePicUrl = imgUrl;
                    checkSaveUrl(mSavePicUrl);
                }
            }
        }, names);
    }


    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        // Uses the transparent frame style; the caller's listener receives the item clicks.
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        dialog.show();
        return dialog;
    }

    /*保存图片到本地的逻辑*/
    private void saveImageToLocal(String url) {
        // The outcome is reported only through toasts; no state in this activity changes.
        FileUtils.savePhoto(this, url, true, new FileUtils.SaveResultCallback() {
            @Override
            public void onSavedSuccess() {
                ToastUtil.showMessage("保存成功，可在本地相册中查看");
            }

            @Override
            public void onSavedFailed() {
                ToastUtil.showMessage("保存失败");
            }
        });
    }

    /****************************以上是保存原图片到本地相关*********************************************/

    /**
     * viewpager的适配器
     */
    private class MyViewPagerAdapter extends PagerAdapter {
        /**
         * The same list object the activity holds, not a copy.
         */
        List<ImageBean> imageList;
        Context mContext;

        public MyViewPagerAdapter(Context context, List<ImageBean> imgUrlList) {
            mContext = context;
            imageList = imgUrlList;
        }

        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added, since the returned object is that view.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final String imgUrl = imageList.get(position).getPath();
            // Inflated with attachToRoot false and added by hand further down, so it matches the
            // removal in destroyItem.
            View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_scan_img, container, false);
            PhotoView photoView = (PhotoView) rootView.findViewById(R.id.photoview_image);
            View lay_firstImgType = rootView.findViewById(R.id.lay_firstImgType);

            LogUtil.e("==== ScanImageListActivity -- imgUrl = " + imgUrl);
            // Sizing and loading run each time a page is built, including when the pager builds it
            // again after destroying it.
            setShowImg(ScanImageListActivity.this, imgUrl, photoView, true);

            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                // 图片点击事件的时候
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    LogUtil.e("---photoview点击了位置 -- " + position + " -- 图片url = " + imgUrl);
                    ((ScanImageListActivity) mContext).finish();
                }
            });

            // 长按保存图片到本地
            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    LogUtil.e("-----ScanImageListActivity -photoView- 长按保存图片到本地 ----");
                    hintSaveImg(imgUrl);
                    // Returning false leaves the long press unconsumed on the PhotoView, unlike
                    // the outer layout below, which returns true.
                    return false;
                }
            });

            // 点击关闭页面
            lay_firstImgType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((ScanImageListActivity) mContext).finish();
                }
            });

            // 长按保存图片到本地
            lay_firstImgType.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    LogUtil.e("-----ScanImageListActivity -lay_firstImgType- 长按保存图片到本地 ----");
                    hintSaveImg(imgUrl);
                    return true;
                }
            });

            // The container must hold the page before it is returned, or isViewFromObject can
            // never match a shown view.
            container.addView(rootView);

            return rootView;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Identity check is enough because instantiateItem returns the page's root view as its
            // key object.
            return view == o;
        }
    }
}
