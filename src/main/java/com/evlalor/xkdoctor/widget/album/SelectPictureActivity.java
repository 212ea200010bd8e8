/*
 * Shows a grid of pictures passed in by intent and lets the user tick them up to a limit, keeping
 * the ticks in a queue in the order chosen. Tapping a cell, or the preview button, opens
 * PicturePriviewActivity with the list and the queue; its result rebuilds the checked flags by
 * matching paths. The finish button posts the queue as a sticky EventBus event, chosen by the Flag
 * extra, then closes the album, preview and this screen through MyApplication. initView creates
 * the adapter and finds the views that initListener wires, so onCreate calls them in that order.
 */
package com.evlalor.xkdoctor.widget.album;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.evlalor.xkdoctor.MyApplication;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.event.IMSendSelectPictureEvent;
import com.evlalor.xkdoctor.event.PublishPictureEvent;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择图片
 */
public class SelectPictureActivity extends BaseAppCompatActivity
        implements View.OnClickListener {
    /**
     * Sent to the preview as PRE_COUNT on each launch.
     */
    private int mPreSelectedCount = 0;
    /**
     * Count from the "hasCount" extra (default 1), added to the queue size when checking the
     * limit.
     */
    private int mHasChooseCount;
    private GridView gvPictureList;
    /**
     * Limit used by the check handler: a tick is refused once mHasChooseCount plus the queued
     * ticks reaches 9.
     */
    private final int MAX_PICTURE_COUNT = 9;
    private PictureAdapter adpPictureList;
    private TextView tvSelectedCount;
    private TextView tvFinish;
    private TextView tvCancel;
    private TextView tvPreview;
    //获取的图片
    private ArrayList<PictureModel> mPictureList = new ArrayList<PictureModel>();
    /**
     * Ticked pictures in tick order; LinkedBlockingQueue iterates oldest first, so finish and
     * preview get pictures in the order chosen. It goes to the preview as a Serializable extra and
     * is replaced by the returned QUEUE_SELECT.
     */
    private LinkedBlockingQueue<PictureModel> mSelectedPictureQueue = new LinkedBlockingQueue<PictureModel>();
    /**
     * Cell side in pixels, a quarter of the screen width, applied to each newly inflated cell.
     */
    private int mImageItemWidth = 0;
    private Animation mTvAnimation;
    /**
     * "TYPE" extra; when it equals "ImSendChoose_PICTURE", preview launches also carry an ACTION
     * extra.
     */
    private String mStrType = null;
    /**
     * "Flag" extra; forwarded to the preview and used on finish to pick IMSendSelectPictureEvent
     * for "Flag_IMChooseAlbum", PublishPictureEvent otherwise.
     */
    private String mFlag;
    /**
     * Request code for the preview button, and also a result code matched in onActivityResult.
     */
    private final int SELECT_PICTURE_PREVIEW = 0;
    /**
     * Result code matched in onActivityResult; both result branches run the same rebuild.
     */
    private final int ALL_PICTURE_PREVIEW = 1;

    private View llytBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_select_picture);
        // Hands this instance to MyApplication; onDestroy passes the same instance to
        // finishActivity, and the finish and cancel buttons close screens by class through it.
        MyApplication.getInstance().addActivity(SelectPictureActivity.this);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void init() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().finishActivity(SelectPictureActivity.this);
    }


    @Override
    public void initView() {
        try {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Example: a 1080-pixel wide screen gives 270-pixel square cells.
            mImageItemWidth = (dm.widthPixels) / 4;
            mTvAnimation = AnimationUtils.loadAnimation(this, R.anim.tv_count_anim);
            gvPictureList = (GridView) findViewById(R.id.select_picture_gv_picture_list);
            adpPictureList = new PictureAdapter();
            // The adapter reads mPictureList at draw time and treats null as empty, so it can be
            // attached before initData fills the list.
            gvPictureList.setAdapter(adpPictureList);
            llytBack = (View) findViewById(R.id.common_back);
            tvSelectedCount = (TextView) findViewById(R.id.select_picture_tv_selected_count);
            tvFinish = (TextView) findViewById(R.id.select_picture_tv_finish);
            tvCancel = (TextView) findViewById(R.id.select_picture_tv_cancel);
            tvPreview = (TextView) findViewById(R.id.select_picture_tv_preview);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        mStrType = intent.getStringExtra("TYPE");
        mFlag = intent.getStringExtra("Flag");
        // Default 1 when the extra is absent, so by default at most 8 pictures can be ticked here
        // (1 + 8 reaches 9).
        mHasChooseCount = getIntent().getIntExtra("hasCount",1);
        mPictureList = (ArrayList<PictureModel>) intent.getSerializableExtra("LIST");
        // Reverses the received order in place; the LIST extra must be present, as a null list
        // throws here. Preview launches get this reversed list.
        Collections.reverse(mPictureList);
    }

    @Override
    public void initListener() {
        // Tapping a cell, not its check box, previews the whole list from the tapped position with
        // request code 1; the current queue goes along so the preview can show and change ticks.
        gvPictureList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SelectPictureActivity.this, PicturePriviewActivity.class);
                intent.putExtra("TYPE", mStrType);
                intent.putExtra("Flag",mFlag);
                if ("ImSendChoose_PICTURE".equals(mStrType)){
                    intent.putExtra("ACTION","CHAT_ALL_PICTURE_PREVIEW");
                }
                intent.putExtra("POSITION", position);
                intent.putExtra("PRE_COUNT", mPreSelectedCount);
                intent.putExtra("hasCount",mHasChooseCount);
                intent.putExtra("QUEUE", mSelectedPictureQueue);
                intent.putExtra("LIST", mPictureList);
                startActivityForResult(intent, 1);
            }
        });
        llytBack.setOnClickListener(this);
        tvFinish.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvPreview.setOnClickListener(this);
    }


    @Override
    public void onBackPressed() {
        // Finishes the screen; ticks are dropped without posting any event.
        backToPreview();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Exceptions from any button are swallowed, leaving the screen as it was.
        try {
            switch (v.getId()) {
                //跳转到相册预览
                case R.id.common_back:
                    backToPreview();
                    break;
                case R.id.select_picture_tv_finish:
                    //拿到的数据为第一个(最先)
                    ArrayList<PictureModel> selectedPictureList = new ArrayList<PictureModel>();
                    Iterator<PictureModel> iterator = mSelectedPictureQueue.iterator();
                    while (iterator.hasNext()) {
                        selectedPictureList.add(iterator.next());
                    }
                    //发送图片
                    if("Flag_IMChooseAlbum".equals(mFlag)){
                        // Sticky posting keeps the event for subscribers that register after this
                        // screen closes.
                        EventBus.getDefault().postSticky(new IMSendSelectPictureEvent(selectedPictureList,mFlag));
                    }else{
                        EventBus.getDefault().postSticky(new PublishPictureEvent(selectedPictureList,mFlag));
                    }

                    // Closes the whole picking flow, the album, preview and this screen, by class.
                    MyApplication.getInstance().finishActivity(AlbumActivity.class);
                    MyApplication.getInstance().finishActivity(PicturePriviewActivity.class);
                    MyApplication.getInstance().finishActivity(SelectPictureActivity.class);
                    break;
                // Cancel closes the same screens but posts nothing, so no pictures are delivered.
                case R.id.select_picture_tv_cancel:
                    MyApplication.getInstance().finishActivity(AlbumActivity.class);
                    MyApplication.getInstance().finishActivity(PicturePriviewActivity.class);
                    MyApplication.getInstance().finishActivity(SelectPictureActivity.class);
                    break;
                case R.id.select_picture_tv_preview:
                    // Previews only the ticked pictures, starting at index 0; with no ticks the
                    // LIST extra is an empty list.
                    ArrayList<PictureModel> selectedPictureList2 = new ArrayList<PictureModel>();
                    Iterator<PictureModel> iterator2 = mSelectedPictureQueue.iterator();
                    while (iterator2.hasNext()) {
                        selectedPictureList2.add(iterator2.next());
                    }
                    Intent intent = new Intent();
                    intent.putExtra("TYPE", mStrType);
                    intent.putExtra("Flag",mFlag);
                    if ("ImSendChoose_PICTURE".equals(mStrType)){
                        intent.putExtra("ACTION","CHAT_SELECTED_PICTURE_PREVIEW");
                    }
                    intent.putExtra("POSITION", 0);
                    intent.putExtra("PRE_COUNT", mPreSelectedCount);
                    intent.putExtra("hasCount",mHasChooseCount);
                    intent.putExtra("LIST", selectedPictureList2);
                    intent.putExtra("QUEUE", mSelectedPictureQueue);
                    intent.setClass(this, PicturePriviewActivity.class);
                    startActivityForResult(intent, SELECT_PICTURE_PREVIEW);
                    break;
            }
        } catch (Exception e) {
        }
    }

    private void backToPreview() {
        // Only finishes this activity; no result is set and no event is posted.
        this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Branches on the result code the preview returned, not on requestCode; both codes
            // lead to the same rebuild.
            switch (resultCode) {
                case SELECT_PICTURE_PREVIEW:
                    //将所有单选状态重置
                    for (int i = 0; i < mPictureList.size(); i++) {
                        // Clearing every flag first makes pictures unticked in the preview end up
                        // unchecked here.
                        mPictureList.get(i).setChecked(false);
                    }

                    // The returned queue replaces ours entirely and becomes the source of the
                    // count and of a later finish.
                    mSelectedPictureQueue = (LinkedBlockingQueue<PictureModel>) data.getSerializableExtra("QUEUE_SELECT");
                    LinkedBlockingQueue<PictureModel> deleteQueue = (LinkedBlockingQueue<PictureModel>) data.getSerializableExtra("QUEUE_DELETE");
                    // Re-ticks list entries whose path equals a checked entry in the returned
                    // queue; paths, not object identity, link the two, and every list entry with
                    // that path is marked.
                    Iterator<PictureModel> iterator = mSelectedPictureQueue.iterator();
                    while (iterator.hasNext()) {
                        PictureModel model = iterator.next();
                        if (model.isChecked()) {
                            for (int i = 0; i < mPictureList.size(); i++) {
                                PictureModel pictureModel = mPictureList.get(i);
                                if (pictureModel.getPath().equals(model.getPath())) {
                                    pictureModel.setChecked(true);
                                    mPictureList.set(i, pictureModel);
                                }
                            }
                        }
                    }
                    // Checked entries of QUEUE_DELETE are marked the same way; the count below
                    // still comes from mSelectedPictureQueue alone.
                    Iterator<PictureModel> iterator1 = deleteQueue.iterator();
                    while (iterator1.hasNext()) {
                        PictureModel model = iterator1.next();
                        if (model.isChecked()) {
                            for (int i = 0; i < mPictureList.size(); i++) {
                                PictureModel pictureModel = mPictureList.get(i);
                                if (pictureModel.getPath().equals(model.getPath())) {
                                    pictureModel.setChecked(true);
                                    mPictureList.set(i, pictureModel);
                                }
                            }
                        }
                    }
                    // Example: three pictures in the returned queue show "3".
                    tvSelectedCount.setText("" + mSelectedPictureQueue.size());
                    adpPictureList.notifyDataSetChanged();
                    break;
                case ALL_PICTURE_PREVIEW:
                    //将所有单选状态重置
                    for (int i = 0; i < mPictureList.size(); i++) {
                        mPictureList.get(i).setChecked(false);
                    }

                    mSelectedPictureQueue = (LinkedBlockingQueue<PictureModel>) data.getSerializableExtra("QUEUE_SELECT");
                    LinkedBlockingQueue<PictureModel> deleteQueue2 = (LinkedBlockingQueue<PictureModel>) data.getSerializableExtra("QUEUE_DELETE");
                    Iterator<PictureModel> iterator2 = mSelectedPictureQueue.iterator();
                    while (iterator2.hasNext()) {
                        PictureModel model = iterator2.next();
                        if (model.isChecked()) {
                            for (int i = 0; i < mPictureList.size(); i++) {
                                PictureModel pictureModel = mPictureList.get(i);
                                if (pictureModel.getPath().equals(model.getPath())) {
                                    pictureModel.setChecked(true);
                                    mPictureList.set(i, pictureModel);
                                }
                            }
                        }
                    }
                    Iterator<PictureModel> iterator3 = deleteQueue2.iterator();
                    while (iterator3.hasNext()) {
                        PictureModel model = iterator3.next();
                        if (model.isChecked()) {
                            for (int i = 0; i < mPictureList.size(); i++) {
                                PictureModel pictureModel = mPictureList.get(i);
                                if (pictureModel.getPath().equals(model.getPath())) {
                                    pictureModel.setChecked(true);
                                    mPictureList.set(i, pictureModel);
                                }
                            }
                        }
                    }
                    tvSelectedCount.setText("" + mSelectedPictureQueue.size());
                    adpPictureList.notifyDataSetChanged();
                    break;
                default:
            }
            // A missing result intent makes getSerializableExtra throw; the empty catch then
            // leaves the grid unchanged and skips this super call.
            super.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
        }
    }


    /**
     * Cached views of one cell, stored as the row tag so recycled rows skip findViewById.
     */
    static class ViewHolder {
        ImageView ivPicture;
        ItemImageView ivCheck;
    }

    /**
     * Adapter over mPictureList; a null list shows as an empty grid.
     */
    private class PictureAdapter extends BaseAdapter {
        private LayoutInflater mInflater = LayoutInflater.from(
                SelectPictureActivity.this);

        public PictureAdapter() {
        }

        @Override
        public int getCount() {
            if (null != mPictureList) {
                return mPictureList.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            if (null != mPictureList) {
                return mPictureList.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            PictureModel pictureModel = mPictureList.get(position);

            // Sizing happens only on inflation; recycled rows keep the square size set here.
            if (convertView == null) {
                convertView = mInflater.inflate(
                        R.layout.item_select_picture_list, parent, false);
                holder = new ViewHolder();
                holder.ivPicture = (ImageView) convertView
                        .findViewById(R.id.select_picture_item_iv_picture);
                ViewGroup.LayoutParams layoutParams = holder.ivPicture.getLayoutParams();
                layoutParams.width = mImageItemWidth;
                layoutParams.height = mImageItemWidth;
                holder.ivPicture.setLayoutParams(layoutParams);
                holder.ivCheck = (ItemImageView) convertView
                        .findViewById(R.id.select_picture_item_iv_picture_check);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The check background is set on every bind because a recycled row still shows the
            // previous item's state.
            if (pictureModel.isChecked()) {
                holder.ivCheck.setBackgroundResource(R.drawable.picture_preview_check_pressed);
            } else {
                holder.ivCheck.setBackgroundResource(R.drawable.picture_preview_check_normal);
            }
            // Stores the current position on the check view; the click handler reads it back to
            // find the picture.
            holder.ivCheck.setmPosition(position);
            holder.ivCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        ItemImageView itemImageView = (ItemImageView) v;
                        Integer index = itemImageView.getmPosition();

                        PictureModel pictureModel = mPictureList.get(index);
                        if (pictureModel.isChecked()) {
                            v.setBackgroundResource(R.drawable.picture_preview_check_normal);
                            pictureModel.setChecked(false);
                            // Queue removal matches by PictureModel equals.
                            mSelectedPictureQueue.remove(pictureModel);
                            tvSelectedCount.setText("" + mSelectedPictureQueue.size());
                        } else {
                            // Rereads hasCount (default 1) from the launching intent on each tick
                            // attempt.
                            int intExtra = SelectPictureActivity.this.getIntent().getIntExtra("hasCount", 1);
                            mHasChooseCount = intExtra;
                            // Example: hasCount 2 with 7 queued gives 9, so the tick is refused
                            // with a toast and nothing changes.
                            if (mHasChooseCount + mSelectedPictureQueue.size() >= MAX_PICTURE_COUNT) {
                                Toast.makeText(SelectPictureActivity.this, "最多只能选" + MAX_PICTURE_COUNT + "张照片", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            v.setBackgroundResource(R.drawable.picture_preview_check_pressed);
                            pictureModel.setChecked(true);
                            mSelectedPictureQueue.add(pictureModel);
                            tvSelectedCount.setText("" + mSelectedPictureQueue.size());
                        }
                    } catch (Exception e) {
                    }
                }
            });
            String path = mPictureList.get(position).getPath();
            // Glide loads the picture at this path into the recycled ImageView, replacing any
            // earlier request on that view.
            Glide.with(holder.ivPicture.getContext()).load(mPictureList.get(position).getPath()).into(holder.ivPicture);
            return convertView;
        }
    }


}
