/*
 * Shows the device's image albums as a two-column grid and, when one is tapped, opens
 * SelectPictureActivity with that album's pictures. The TYPE, Flag and hasCount extras from the
 * launching intent are forwarded unchanged. onCreate inflates the layout, registers the activity
 * with MyApplication, then runs initView and initListener in that order. initView reads the
 * extras, loads the album list from AlbumHelper and builds the adapter. The same list backs both
 * the adapter and the click listener, so a tapped row's position indexes the right album.
 */
package com.evlalor.xkdoctor.widget.album;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evlalor.xkdoctor.MyApplication;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;

import java.util.List;

public class AlbumActivity extends BaseAppCompatActivity {

    private View ibtnAlbumBack;
    private TextView tvAlbumHeader;
    /**
     * Extras kept only so they can be forwarded to SelectPictureActivity; hasCount falls back to 0
     * when the caller omits it.
     */
    private String mStrType;
    private String mFlag;
    private int mHasChooseCount;
    private AlbumHelper mAlbumHelper;
    private List<ImageAlbum> mImageAlbumList;
    private RecyclerView gvImageFolders;
    private NewImageAlbumAdapter adpBucket;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        // Paired with finishActivity in onDestroy.
        MyApplication.getInstance().addActivity(this);
        initView();
        // Must follow initView, which assigns the back button this method attaches its listener
        // to.
        initListener();
    }

    @Override
    protected void init() {

    }

    @Override
    public void initView() {
        setImmerseLayout();
        try {
            Intent intent = this.getIntent();
            mStrType = intent.getStringExtra("TYPE");
            mFlag = intent.getStringExtra("Flag");
            mHasChooseCount = getIntent().getIntExtra("hasCount", 0);
            // 返回按钮
            ibtnAlbumBack = findViewById(R.id.common_back);

            // 标题头
            tvAlbumHeader = (TextView) findViewById(R.id.common_title);
            tvAlbumHeader.setText("相机胶卷");
            tvAlbumHeader.setVisibility(View.VISIBLE);
            // 初始化ALbumHelper
            mAlbumHelper = AlbumHelper.getHelper();
            // init runs before getImagesBucketList so the list is read after the helper is set up.
            mAlbumHelper.init();

            mImageAlbumList = mAlbumHelper.getImagesBucketList();

            // 照片列表
            gvImageFolders = (RecyclerView) findViewById(R.id.gv_image_list_folders);
            GridLayoutManager layoutManager=new GridLayoutManager(this,2);
            gvImageFolders.setLayoutManager(layoutManager);
            adpBucket = new NewImageAlbumAdapter(this, mImageAlbumList,mItemlistener);
            gvImageFolders.setAdapter(adpBucket);
        } catch (Exception e) {
        }
    }

    /**
     * As a field initializer this runs during construction, before onCreate, so it is already set
     * when initView hands it to the adapter.
     */
    NewImageAlbumAdapter.ItemClickInterface mItemlistener = new NewImageAlbumAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(ImageAlbum item, int position) {
            Intent intent = new Intent(AlbumActivity.this, SelectPictureActivity.class);
            intent.putExtra("TYPE", mStrType);
            intent.putExtra("Flag", mFlag);
            intent.putExtra("hasCount", mHasChooseCount);
            // The album is looked up by position in mImageAlbumList, the same list the adapter
            // binds from, so position 2 opens the third album's picture list.
            intent.putExtra("LIST", mImageAlbumList.get(position).imageList);
            startActivity(intent);
        }
    };

    @Override
    public void initData() {


    }

    @Override
    public void initListener() {
        ibtnAlbumBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closing here leads to onDestroy, which calls finishActivity for this activity.
                finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().finishActivity(this);
    }


}
