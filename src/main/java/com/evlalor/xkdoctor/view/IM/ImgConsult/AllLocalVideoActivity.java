/*
 * Lists every local video the VideoProvider returns in a four-column grid, lets the user preview
 * one, and offers a footer tile that records a new clip with the system camera. onCreate runs
 * initView to build the grid, adapter and footer, then initData to load videos into the adapter's
 * list, then initListener to hook up the back and add views. On API 23 and up, tapping add first
 * requests camera, audio and storage permissions through Dexter, then launches
 * ACTION_VIDEO_CAPTURE. The returned URI is read back into a LocalVideo, this screen is finished,
 * and the video is posted as a sticky IMSendSelectVideoEvent.
 */
package com.evlalor.xkdoctor.view.IM.ImgConsult;

import android.Manifest.permission;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlalor.xkdoctor.MyApplication;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.config.FileAccessor;
import com.evlalor.xkdoctor.event.IMSendSelectVideoEvent;
import com.evlalor.xkdoctor.model.im.LocalVideo;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.PermissionUtil;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.evlalor.xkdoctor.widget.album.AllVideoAdapter;
import com.evlalor.xkdoctor.widget.album.VideoProvider;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 显示本地全部的视频，可录制新视频
 */
public class AllLocalVideoActivity extends BaseAppCompatActivity implements View.OnClickListener {

    /**
     * Request code passed to startActivityForResult and matched again in onActivityResult to
     * recognise the capture result.
     */
    private final static int RECORD_SYSTEM_VIDEO = 9999;//跳转到系统录制视频
    private View mLay_back;
    private RecyclerView mRecyclerview;
    private List<LocalVideo> mVideoList;

    /**
     * Backing list handed to the adapter in initView; dealWithVideoData appends provider results
     * to it, so it must exist before initView runs, which the field initializer ensures.
     */
    private ArrayList<LocalVideo> mDataList = new ArrayList<>();
    private AllVideoAdapter mAdapter;

    /**
     * Side length in pixels of each grid cell, a quarter of the screen width; e.g. a
     * 1080-pixel-wide display gives 270, with integer division dropping any remainder.
     */
    private int mImageItemWidth = 0;
    private View mLay_toAddVideo;
    //标记跳转是从哪里点击添加而来
    private String mExtraFlag;
    //动态权限申请的提示
    private String mPermissionDescribe="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_local_video);
        //加入Activity到管理器的集合中
        MyApplication.getInstance().addActivity(this);

        // initView must run first because it creates mAdapter and mLay_toAddVideo, which initData
        // and initListener then use.
        initView();
        initData();
        initListener();
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        //设置 沉浸式状态栏 与底部虚拟导航键一致的颜色
        setImmerseLayout();
        setBottomBar();

        //头部
        mLay_back = findViewById(R.id.common_back);
        TextView common_title = (TextView) findViewById(R.id.common_title);
        common_title.setVisibility(View.VISIBLE);
        common_title.setText("相机胶卷");

        mRecyclerview = (RecyclerView) findViewById(R.id.recycler_video);
        try {
            //计算item的宽高
            DisplayMetrics disply=new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(disply);
            mImageItemWidth =(disply.widthPixels)/ 4;
            //每行显示4个
            mRecyclerview.setLayoutManager(new GridLayoutManager(AllLocalVideoActivity.this, 4));
            // mItemclickListenser is set by a field initializer, so it is already non-null when
            // the adapter receives it here.
            mAdapter = new AllVideoAdapter(AllLocalVideoActivity.this, mDataList,mItemclickListenser,mImageItemWidth);

            //添加尾视图
            View footView = LayoutInflater.from(AllLocalVideoActivity.this).inflate(R.layout.footview_addvideo, null);
            mLay_toAddVideo = footView.findViewById(R.id.lay_add_video);
            View img_add_image = footView.findViewById(R.id.img_addvideo);
            //设置相同的宽高
            ViewGroup.LayoutParams layoutParams = img_add_image.getLayoutParams();
            layoutParams.height=mImageItemWidth;// 主要是这一行控制高度
            layoutParams.width=mImageItemWidth;// 主要是这一行控制宽度
            img_add_image.setLayoutParams(layoutParams);
            mAdapter.addFooterView(footView);

            //最后 设置上适配器
            mRecyclerview.setAdapter(mAdapter);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        // The dialog opened here is closed at the end of dealWithVideoData, whether or not any
        // videos were found.
        showProgressDialog();
        //获取跳转来源标记
        mExtraFlag= getIntent().getStringExtra("ExtraFlag");
        VideoProvider provider = new VideoProvider(AllLocalVideoActivity.this);
        // The provider's list is passed on directly; a null or empty result leaves the grid with
        // only what it already held.
        mVideoList = provider.getList();
        dealWithVideoData(mVideoList);
    }

    @Override
    protected void initListener() {
        mLay_back.setOnClickListener(this);
        mLay_toAddVideo.setOnClickListener(this);
    }



    /**
     * 处理数据
     */
    private void dealWithVideoData(List<LocalVideo> videoList){
        // Null or empty input skips the adapter refresh but still dismisses the progress dialog
        // below.
        if(videoList!=null&&videoList.size()>0){
            for( int index=0;index<videoList.size();index++) {
                // Appends rather than replaces, so mDataList keeps any earlier entries and grows
                // on each call.
                mDataList.add(videoList.get(index));
            }
            mAdapter.setDataList(mDataList);
            mAdapter.notifyDataSetChanged();
        }
        dismissProgressDialog();
    }

    @Override
    public void onClick(View v) {
        switch ( v.getId() ) {
            default: break;
            case R.id.common_back:
                this.finish();
                break;
            case R.id.lay_add_video:
                // Set before the request so the rationale callback can build its prompt from the
                // same permission names.
                mPermissionDescribe="摄像头、麦克风、存储";
                //判断是否有权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//API 23 及以上才动态申请
                    // Dexter reports back through permissionsListener_video, which only starts
                    // recording when every listed permission is granted.
                    PermissionUtil.dexterMultipleCheck(this, permissionsListener_video, mPermissionDescribe, permission.CAMERA,permission.RECORD_AUDIO,permission.WRITE_EXTERNAL_STORAGE,permission.READ_EXTERNAL_STORAGE);
                } else {
                    // Below API 23 permissions are granted at install time, so recording starts
                    // directly.
                    toMakeRecorderVideo();
                }
                break;
        }
    }


    AllVideoAdapter.ItemClickInterface mItemclickListenser=new AllVideoAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(LocalVideo videoBean) {
            //预览单个视频,并返回此页面
            Intent intent_view = new Intent(AllLocalVideoActivity.this, LookVideoActivity.class);
            intent_view.putExtra("VideoId",videoBean.getId());//传递单个视频id
            intent_view.putExtra("SingleVideoCount",false);//是否从拍摄跳转而来的标志
            // Started without asking for a result, so returning from the preview lands back on
            // this grid unchanged.
            startActivity(intent_view);
        }
    };



    /**
     * 权限申请视频回调用
     */
    MultiplePermissionsListener permissionsListener_video=new MultiplePermissionsListener() {
        @Override
        public void onPermissionsChecked(MultiplePermissionsReport report) {
            // When any permission is denied nothing further happens here; the add tile can be
            // tapped again to retry.
            if(report.areAllPermissionsGranted()){
                AllLocalVideoActivity.this.toMakeRecorderVideo();
            }
        }
        @Override
        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
            LogUtil.e("onPermissionRationale","无授权&&非第一次授权&&非勾选“不再提醒” 时会打开。");
            // Hands Dexter's token to PermissionUtil together with a prompt naming the permissions
            // stored in mPermissionDescribe.
            PermissionUtil.onPermissionRationaleShouldBeShown(AllLocalVideoActivity.this, token, "应用需要"+mPermissionDescribe+"权限,请开启");
        }
    };

    /**
     * 调用系统录制视频
     */
    private void toMakeRecorderVideo(){
        Uri fileUri = Uri.fromFile(new File(FileAccessor.IMESSAGE_IMAGE));
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // Asks the camera app to write the clip to the file at FileAccessor.IMESSAGE_IMAGE.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);//最大15秒
        // Under MediaStore's convention a quality of 1 asks for high quality and 0 for low.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(intent, RECORD_SYSTEM_VIDEO);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //未成功返回（如点击取消）则不处理
        if (resultCode != RESULT_OK) return;
        switch (requestCode){
            case RECORD_SYSTEM_VIDEO://拍摄视频
                // Either a null intent or a null data URI skips the lookup.
                Uri uri = data != null ? data.getData() : null;
                if (uri != null) {
                    getUriForVideo(uri);
                }
                break;
        }
    }

    // 获取数据库中存储的视频
    private void getUriForVideo(Uri uri) {
        // Queries the returned content URI with no projection or filter and reads only its first
        // row; getColumnIndexOrThrow throws if a named MediaStore column is absent.
        Cursor cursor = AllLocalVideoActivity.this.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null && cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
            String videoTitle = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
            // This value and the later videoPath are both read from the DATA column, so the
            // LocalVideo receives the same file path twice.
            String videoUrl = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
            LogUtil.e("===getUriForVideo---得到录制的视频地址是：" + videoUrl);
            //文件大小
            long videoSize = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
            //视频时长
            long videotime = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
            String videoPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
            // Closed once all columns are read and before the activity is finished.
            cursor.close();
            LocalVideo video = new LocalVideo(id, videoTitle, videoUrl, videoSize, videotime, videoPath);
            //关闭本页并通知发送所选视频
            MyApplication.getInstance().finishActivity(AllLocalVideoActivity.class);
            // Posted sticky so a subscriber that registers after this moment still receives the
            // selected video.
            EventBus.getDefault().postSticky(new IMSendSelectVideoEvent(video));
        }
    }
}
