/*
 * Shows a full-screen pager of pictures passed in the launching Intent and lets the user tick or
 * untick each one. initData reads the action, the picture list and the selected queue from the
 * Intent, then builds PictureAdapter. The page listener and onClick keep mCurrentPosition, the
 * tick icon, the title and the count text in step with two queues. Unticking moves a picture from
 * mSelectedPictureQueue to mDeletePictureQueue, and ticking moves it back. Back returns both
 * queues as the activity result, while finish posts the selected list as a sticky EventBus event
 * and closes the album screens.
 */
package com.evlalor.xkdoctor.widget.album;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.evlalor.xkdoctor.MyApplication;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.config.GlideConfig;
import com.evlalor.xkdoctor.event.IMSendSelectPictureEvent;
import com.evlalor.xkdoctor.event.PublishPictureEvent;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.evlalor.xkdoctor.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;

import org.greenrobot.eventbus.EventBus;

/**
 * 图片预览界面
 */
public class PicturePriviewActivity extends BaseAppCompatActivity implements
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private LinearLayout llytTop;
    private ImageView ivBack;
    private TextView tvTitle;
    private CustomViewPager mViewPager;

    private LinearLayout mLay_tBottom;
    private TextView tvSelectedCount;
    private TextView tvFinish;

    /**
     * These three come from the Intent extras "TYPE", "Flag" and "ACTION". mStrAction picks the
     * branch taken in initData, onPageSelected and the tick handler; mStrType gates both the back
     * and finish buttons.
     */
    private String mStrType;
    private String mFlag;
    private String mStrAction;

    /**
     * Reads mPictureList through the outer instance, so it must be built only after the list is
     * assigned.
     */
    private PictureAdapter adpPicture;
    //所有图片
    private ArrayList<PictureModel> mPictureList;
    //所有已选择的图片
    private LinkedBlockingQueue<PictureModel> mSelectedPictureQueue;
    //存储发送得图片得删除图片
    private LinkedBlockingQueue<PictureModel> mDeletePictureQueue;

    //当前图片的位置
    private int mCurrentPosition;
    //之前页面选中的数量
    private int mPreSelectedCount;

    /**
     * Checked only in the tick branch for the all-picture and list actions, where it is compared
     * against the queue size plus mHasChooseCount.
     */
    private final int MAX_PICTURE_COUNT = 9;

    private final int SELECT_PICTURE_PREVIEW = 0;
    private final int ALL_PICTURE_PREVIEW = 1;

    private final int RESULT_ADDED_PICTURE_PREVIEW = 3;
    //选择勾的按钮
    private ImageView mImg_checkIfChoose;
    private Animation mTvAnimation;
    //已选择的图片数量
    private int mHasChooseCount;

    /**
     * Non-null defaults matter: CHAT_PICTURE_LIST_PREVIEW fills this selected queue instead of
     * replacing it, and the delete queue always starts empty for every action.
     */
    public PicturePriviewActivity() {
        mPictureList = new ArrayList<>();
        mSelectedPictureQueue = new LinkedBlockingQueue<>();
        mDeletePictureQueue = new LinkedBlockingQueue<>();

        mCurrentPosition = 0;
        mPreSelectedCount = 0;
    }

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_priview);

        // initView must run first, because initData writes text and images into the views it looks
        // up; listeners are attached last, after the adapter exists.
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in initView so the application's activity list does not
        // keep this finished instance.
        MyApplication.getInstance().finishActivity(this);
        super.onDestroy();
    }


    @Override
    public void initView() {
        // Registers this instance with the application object, which the finishActivity(Class)
        // calls in onClick rely on to close it.
        MyApplication.getInstance().addActivity(this);
        llytTop = (LinearLayout) findViewById(R.id.picture_preview_llyt_top);
        ivBack = (ImageView) findViewById(R.id.picture_preview_iv_back);
        tvTitle = (TextView) findViewById(R.id.picture_preview_tv_title);
        mImg_checkIfChoose = (ImageView) findViewById(R.id.pic_preview_check);
        mViewPager = (CustomViewPager) findViewById(R.id.customViewpager);
        mLay_tBottom = (LinearLayout) findViewById(R.id.picture_preview_llyt_bottom);
        tvSelectedCount = (TextView) findViewById(R.id.picture_preview_tv_count);
        tvFinish = (TextView) findViewById(R.id.picture_preview_tv_finish);
        mTvAnimation = AnimationUtils.loadAnimation(this, R.anim.tv_count_anim);
    }

    @Override
    public void initData() {
        Intent mIntent = getIntent();
        mStrType = mIntent.getStringExtra("TYPE");
        mFlag = mIntent.getStringExtra("Flag");
        mStrAction = mIntent.getStringExtra("ACTION");
        // Defaults to 1 when the extra is absent; it is added to the queue size in the
        // nine-picture cap check.
        mHasChooseCount = getIntent().getIntExtra("hasCount", 1);

        // If any step throws, such as a cast or an index into the list, the exception is dropped
        // and the rest of setup is skipped, including creation of the adapter.
        try {
            // Selected-preview branch: both the list and the queue arrive from the Intent. This
            // branch sets the tick drawable as a background, and the foreground image is set later
            // from isChecked.
            if ("ADDING_SELECTED_PICTURE_PREVIEW"
                    .equals(mStrAction) || "CHAT_SELECTED_PICTURE_PREVIEW"
                    .equals(mStrAction)) {
                mPictureList = (ArrayList<PictureModel>) mIntent
                        .getSerializableExtra("LIST");
                mCurrentPosition = mIntent.getIntExtra(
                        "POSITION", 0);
                mPreSelectedCount = mIntent.getIntExtra(
                        "PRE_COUNT", 0);
                mSelectedPictureQueue = (LinkedBlockingQueue<PictureModel>) mIntent
                        .getSerializableExtra("QUEUE");

                tvTitle.setText("");
                mImg_checkIfChoose.setBackgroundResource(R.drawable.picture_preview_check_normal);
                tvSelectedCount.setText("" + mSelectedPictureQueue.size());
            } else if ("ADDING_ALL_PICTURE_PREVIEW"
                    .equals(mStrAction) || "CHAT_ALL_PICTURE_PREVIEW"
                    .equals(mStrAction)) {
                // All-picture branch: same extras as the selected branch, but the tick image is
                // chosen at once from the starting picture's checked flag.
                mPictureList = (ArrayList<PictureModel>) mIntent
                        .getSerializableExtra("LIST");
                mCurrentPosition = mIntent.getIntExtra(
                        "POSITION", 0);
                mPreSelectedCount = mIntent.getIntExtra(
                        "PRE_COUNT", 0);
                mSelectedPictureQueue = (LinkedBlockingQueue<PictureModel>) mIntent
                        .getSerializableExtra("QUEUE");

                tvTitle.setText("");
                if (mPictureList.get(mCurrentPosition).isChecked()) {
                    mImg_checkIfChoose.setImageResource(R.drawable.picture_preview_check_pressed);
                } else {
                    mImg_checkIfChoose.setImageResource(R.drawable.picture_preview_check_normal);
                }
            } else if ("CHAT_PICTURE_LIST_PREVIEW"
                    .equals(mStrAction)) {
                // Picture-list branch: no queue is passed, so every picture in the list is added
                // to the selected queue. The count therefore starts at the list size.
                mPictureList = (ArrayList<PictureModel>) mIntent
                        .getSerializableExtra("LIST");
                mCurrentPosition = mIntent.getIntExtra(
                        "POSITION", 0);
                mPreSelectedCount = mIntent.getIntExtra(
                        "PRE_COUNT", 0);
                for (int i = 0; i < mPictureList.size(); i++) {
                    mSelectedPictureQueue.add(mPictureList.get(i));
                }
                // Position is zero-based, so the title is 1-based; for example, position 2 in a
                // list of 5 shows "3/5".
                tvTitle.setText((mCurrentPosition + 1) + "/" + mPictureList.size());
                tvSelectedCount.setText("" + mSelectedPictureQueue.size());
                if (mPictureList.get(mCurrentPosition).isChecked()) {
                    mImg_checkIfChoose.setImageResource(R.drawable.picture_preview_check_pressed);
                } else {
                    mImg_checkIfChoose.setImageResource(R.drawable.picture_preview_check_normal);
                }
            }
            adpPicture = new PictureAdapter();
            mViewPager.setAdapter(adpPicture);
            // Keeps one page on each side of the current one inflated.
            mViewPager.setOffscreenPageLimit(1);

            mViewPager.setCurrentItem(mCurrentPosition);
            // For the four adding and chat selection actions, the tick icon and count are applied
            // again after the pager is set up. The list action already set both above.
            if ("ADDING_ALL_PICTURE_PREVIEW"
                    .equals(mStrAction) || "ADDING_SELECTED_PICTURE_PREVIEW"
                    .equals(mStrAction) || "CHAT_ALL_PICTURE_PREVIEW".equals(mStrAction)
                    || "CHAT_SELECTED_PICTURE_PREVIEW".equals(mStrAction)) {
                if (mPictureList.get(mCurrentPosition).isChecked()) {
                    mImg_checkIfChoose.setImageResource(R.drawable.picture_preview_check_pressed);
                } else {
                    mImg_checkIfChoose.setImageResource(R.drawable.picture_preview_check_normal);
                }
                tvSelectedCount.setText("" + mSelectedPictureQueue.size());
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(this);
        mImg_checkIfChoose.setOnClickListener(this);
        tvFinish.setOnClickListener(this);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stored so that a later tick click acts on the picture now on screen.
                mCurrentPosition = position;
                if ("ADDING_ALL_PICTURE_PREVIEW"
                        .equals(mStrAction) || "ADDING_SELECTED_PICTURE_PREVIEW"
                        .equals(mStrAction) || "CHAT_ALL_PICTURE_PREVIEW".equals(mStrAction) || "CHAT_SELECTED_PICTURE_PREVIEW".equals(mStrAction)
                        || "CHAT_PICTURE_LIST_PREVIEW"
                                .equals(mStrAction)) {
                    if (mPictureList.get(position).isChecked()) {
                        mImg_checkIfChoose.setImageResource(R.drawable.picture_preview_check_pressed);
                    } else {
                        mImg_checkIfChoose.setImageResource(R.drawable.picture_preview_check_normal);
                    }
                    // The title is updated on every page change for all five actions, even for
                    // those where initData left it empty.
                    tvTitle.setText((mCurrentPosition + 1) + "/"
                            + mPictureList.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.picture_preview_iv_back:
                    // Back does nothing unless TYPE is ImSendChoose_PICTURE. Both sub-cases return
                    // the select and delete queues; they differ only in the result code, which is
                    // 1 for all-picture and list previews and 0 for the selected preview.
                    if ("ImSendChoose_PICTURE"
                            .equals(mStrType)) {
                        if ("CHAT_ALL_PICTURE_PREVIEW"
                                .equals(mStrAction) || "CHAT_PICTURE_LIST_PREVIEW"
                                .equals(mStrAction)) {
                            Intent intent = new Intent();
                            intent.putExtra(
                                    "QUEUE_SELECT",
                                    mSelectedPictureQueue);
                            intent.putExtra(
                                    "QUEUE_DELETE",
                                    mDeletePictureQueue);
                            setResult(1, intent);
                            MyApplication.getInstance().finishActivity(PicturePriviewActivity.class);
                        } else if ("CHAT_SELECTED_PICTURE_PREVIEW"
                                .equals(mStrAction)) {
                            Intent intent = new Intent();
                            intent.putExtra(
                                    "QUEUE_SELECT",
                                    mSelectedPictureQueue);
                            intent.putExtra(
                                    "QUEUE_DELETE",
                                    mDeletePictureQueue);
                            setResult(0, intent);
                            MyApplication.getInstance().finishActivity(PicturePriviewActivity.class);

                        }
                    }
                    break;
                case R.id.picture_preview_tv_finish:
                    if ("ImSendChoose_PICTURE"
                            .equals(mStrType)) {
                        // Copies the queue into a list in its FIFO order, which is the order in
                        // which pictures were ticked or added.
                        ArrayList<PictureModel> selectedPictures = new ArrayList<PictureModel>();
                        for (PictureModel model : mSelectedPictureQueue) {
                            selectedPictures.add(model);
                        }
                        // The Flag extra decides which event type carries the list.
                        if ("Flag_IMChooseAlbum"
                                .equals(mFlag)) {
                            // The event is posted sticky, so a subscriber that registers after
                            // this point still receives the last one.
                            EventBus.getDefault().postSticky(
                                    new IMSendSelectPictureEvent(
                                            selectedPictures, mStrAction));
                        } else {
                            EventBus.getDefault().postSticky(
                                    new PublishPictureEvent(selectedPictures,
                                            mStrAction));
                        }
                        // Closes the album and selection screens together with this preview,
                        // returning past them in one step.
                        MyApplication.getInstance().finishActivity(AlbumActivity.class);
                        MyApplication.getInstance().finishActivity(SelectPictureActivity.class);
                        MyApplication.getInstance().finishActivity(PicturePriviewActivity.class);
                    }
                    break;
                case R.id.pic_preview_check:
                    if ("ADDING_ALL_PICTURE_PREVIEW"
                            .equals(mStrAction) || "CHAT_ALL_PICTURE_PREVIEW".equals(mStrAction) ||
                            "CHAT_PICTURE_LIST_PREVIEW"
                                    .equals(mStrAction)) {
                        // Toggles the picture on the current page, keeping its checked flag, the
                        // icon, both queues and the count in agreement.
                        PictureModel tempModel = mPictureList
                                .get(mCurrentPosition);
                        if (tempModel.isChecked()) {
                            tempModel.setChecked(false);
                            mImg_checkIfChoose.setImageResource(R.drawable.picture_preview_check_normal);
                            // A picture unticked here is recorded in the delete queue so the
                            // caller can learn what was removed.
                            mDeletePictureQueue.add(tempModel);
                            mSelectedPictureQueue.remove(tempModel);
                            tvSelectedCount.setText(mSelectedPictureQueue.size()
                                    + "");
                        } else {
                            // The cap is reached when queued plus mHasChooseCount is at least 9.
                            // For example, with mHasChooseCount 1 and 8 queued, 8 + 1 = 9 blocks
                            // the tick, so with the default of 1 at most 8 pictures can be ticked
                            // here.
                            if (mSelectedPictureQueue.size() + mHasChooseCount >= MAX_PICTURE_COUNT) {
                                Toast.makeText(this, "最多只能选" + MAX_PICTURE_COUNT
                                        + "张照片", Toast.LENGTH_SHORT).show();
                                // Returning early leaves the flag, icon and both queues unchanged.
                                return;
                            }
                            tempModel.setChecked(true);
                            mImg_checkIfChoose.setImageResource(R.drawable.picture_preview_check_pressed);
                            mSelectedPictureQueue.add(tempModel);
                            mDeletePictureQueue.remove(tempModel);
                            // Formatting with %d yields the same decimal digits as the string
                            // concatenation used in the other branches.
                            tvSelectedCount.setText(String.format(Locale.CHINESE, "%d", mSelectedPictureQueue.size()));

                        }
                    } else if ("ADDING_SELECTED_PICTURE_PREVIEW"
                            .equals(mStrAction) || "CHAT_SELECTED_PICTURE_PREVIEW".equals(mStrAction)) {
                        // The selected-preview toggle works like the branch above but has no cap
                        // check when ticking.
                        PictureModel tempModel = mPictureList
                                .get(mCurrentPosition);
                        if (tempModel.isChecked()) {
                            tempModel.setChecked(false);
                            mImg_checkIfChoose.setImageResource(R.drawable.picture_preview_check_normal);
                            mDeletePictureQueue.add(tempModel);
                            mSelectedPictureQueue.remove(tempModel);
                            tvSelectedCount.setText(mSelectedPictureQueue.size()
                                    + "");
                        } else {
                            tempModel.setChecked(true);
                            mImg_checkIfChoose.setImageResource(R.drawable.picture_preview_check_pressed);
                            mSelectedPictureQueue.add(tempModel);
                            mDeletePictureQueue.remove(tempModel);
                            tvSelectedCount.setText(mSelectedPictureQueue.size()
                                    + "");
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Any exception thrown while handling a click is logged, and the click has no further
            // effect.
            LogUtil.e("异常" + e);
        }
    }

    // ===========================================================
    // Inner and Anonymous Classes
    // ===========================================================
    private class PictureAdapter extends PagerAdapter {
        /**
         * Inflater bound to the outer activity and reused for every page.
         */
        private LayoutInflater mInflater = LayoutInflater.from(PicturePriviewActivity.this);

        public PictureAdapter() {
        }

        @Override
        public int getCount() {
            // A null list yields an empty pager rather than an exception.
            return (PicturePriviewActivity.this.mPictureList != null) ? PicturePriviewActivity.this
                    .mPictureList.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            try {
                // The page view itself is used as the key object returned by instantiateItem, so a
                // match means the same view instance.
                return view.equals(object);
            } catch (Exception e) {
            }
            return false;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells ViewPager to treat every existing page as gone whenever the data
            // changes, so all pages are rebuilt on notifyDataSetChanged.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            try {
                // Inflated without attaching, then added to the container explicitly below.
                View layout = this.mInflater.inflate(
                        R.layout.item_picture_preview_list, container, false);
                final ImageView ivPicture = (ImageView) layout
                        .findViewById(R.id.picture_preview_item_iv_picture);
                final ProgressBar loadingProgressBar = (ProgressBar) layout
                        .findViewById(R.id.picture_preview_item_pb_loading);

                String imagePath = PicturePriviewActivity.this.mPictureList.get(position)
                        .getPath();

                // Glide loads the picture from its path, using the shared default options from
                // GlideConfig; thumbnail(1.0f) requests a thumbnail at the full size multiplier.
                Glide.with(ivPicture.getContext()).load(imagePath).thumbnail(1.0f).apply(GlideConfig.getDefautOptions()).into(ivPicture);

                // Adding the page at index 0 places it first among the container's children; the
                // pager positions pages by their own layout, not by child order.
                container.addView(layout, 0);
                return layout;
            } catch (Exception e) {
                LogUtil.e("异常" + e);
            }
            // On failure no page is added and the key is null, which never matches a view in
            // isViewFromObject.
            return null;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            try {
                // The key returned by instantiateItem is the page view itself, so it can be
                // removed directly.
                container.removeView((View) object);
            } catch (Exception e) {
                LogUtil.e("异常" + e);
            }
        }

        /**
         * No adapter state is saved or restored, so after recreation the pages are rebuilt from
         * mPictureList.
         */
        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }
    }

    /**
     * Setup happens in onCreate through initView, initData and initListener instead, so this hook
     * does nothing.
     */
    @Override
    protected void init() {

    }

    /**
     * Required by the implemented interface; no compound button in this screen triggers any
     * behavior through it.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }
}
