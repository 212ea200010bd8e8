/*
 * These tests walk through picking pictures from the phone's albums for a chat message. The nested
 * Media provider serves a fixed set of four image rows in place of the device media store.
 * openCameraAlbum opens AlbumActivity with the extras the chat's album button sends, checks the
 * folder list, then taps the Camera folder and returns the SelectPictureActivity it opens. Each
 * test ticks pictures, either in the grid or in the full-screen preview, and presses finish. It
 * then reads the sticky IMSendSelectPictureEvent for the chosen paths and checks that every picker
 * screen is finishing.
 */
package com.evlalor.xkdoctor.widget.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.evlalor.xkdoctor.AppDriver;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.TestApp;
import com.evlalor.xkdoctor.event.IMSendSelectPictureEvent;
import com.evlalor.xkdoctor.view.home.HomeDriver;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Picking pictures from the phone's albums, as the chat screen opens the album. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class AlbumActivityTest {

    /** The phone's media store: three camera pictures (oldest first) and a screenshot. */
    public static class Media extends ContentProvider {
        /**
         * Returning true reports the provider as loaded; the provider holds no state to set up.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * The uri, projection, selection, arguments and sort order are all ignored, so every query
         * returns a new cursor with the same four rows in this order, and any sorting or grouping
         * is left to the screens.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME});
            // The bucket names give two folders, Camera with three rows (a, b, c) and Screenshots
            // with one, which is what openCameraAlbum asserts.
            cursor.addRow(new Object[]{1, "/sdcard/DCIM/Camera/a.jpg", "Camera"});
            cursor.addRow(new Object[]{2, "/sdcard/Pictures/Screenshots/s.png", "Screenshots"});
            cursor.addRow(new Object[]{3, "/sdcard/DCIM/Camera/b.jpg", "Camera"});
            cursor.addRow(new Object[]{4, "/sdcard/DCIM/Camera/c.jpg", "Camera"});
            return cursor;
        }

        /**
         * The provider is read-only here: type, insert, delete and update store nothing and report
         * null or zero rows.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    @Test
    public void picturesTickedInAnAlbumAreSentToTheChat() {
        SelectPictureActivity select = openCameraAlbum();
        GridView grid = select.findViewById(R.id.select_picture_gv_picture_list);
        // newest first
        grid.getChildAt(0).findViewById(R.id.select_picture_item_iv_picture_check).performClick();
        // The grid is expected to list the Camera rows in reverse of the cursor's order, so
        // position 0 is c.jpg, 1 is b.jpg and 2 is a.jpg, and these two taps pick c and a.
        grid.getChildAt(2).findViewById(R.id.select_picture_item_iv_picture_check).performClick();
        // Two ticks, so the counter reads "2".
        assertEquals("2", ((TextView) select.findViewById(R.id.select_picture_tv_selected_count)).getText().toString());
        select.findViewById(R.id.select_picture_tv_finish).performClick();

        // The event is sticky, so it can still be read after the screens that posted it have
        // finished.
        IMSendSelectPictureEvent sent = EventBus.getDefault().getStickyEvent(IMSendSelectPictureEvent.class);
        // The list follows the order of the ticks: position 0 (c.jpg) first, then position 2
        // (a.jpg).
        assertEquals("/sdcard/DCIM/Camera/c.jpg", sent.pictureList.get(0).getPath());
        assertEquals("/sdcard/DCIM/Camera/a.jpg", sent.pictureList.get(1).getPath());
        // Finishing from the grid closes the folder screen as well as the grid.
        assertTrue(album.isFinishing());
        assertTrue(select.isFinishing());
    }

    @Test
    public void aPictureTickedOnItsPreviewIsSent() {
        SelectPictureActivity select = openCameraAlbum();
        GridView grid = select.findViewById(R.id.select_picture_gv_picture_list);
        // Position 1 and id 1 are the middle Camera row, b.jpg; a tap on the item rather than on
        // its check box opens the preview.
        grid.performItemClick(grid.getChildAt(1), 1, 1);

        PicturePriviewActivity preview = AppDriver.opened(PicturePriviewActivity.class);
        // The preview pager opens on the same index as the tapped grid position.
        assertEquals(1, ((ViewPager) preview.findViewById(R.id.customViewpager)).getCurrentItem());
        preview.findViewById(R.id.pic_preview_check).performClick();
        assertEquals("1", ((TextView) preview.findViewById(R.id.picture_preview_tv_count)).getText().toString());
        preview.findViewById(R.id.picture_preview_tv_finish).performClick();

        IMSendSelectPictureEvent sent = EventBus.getDefault().getStickyEvent(IMSendSelectPictureEvent.class);
        assertEquals(1, sent.pictureList.size());
        assertEquals("/sdcard/DCIM/Camera/b.jpg", sent.pictureList.get(0).getPath());
        // Sending from the preview closes all three screens in the chain.
        assertTrue(preview.isFinishing());
        assertTrue(select.isFinishing());
        assertTrue(album.isFinishing());
    }

    /**
     * This field is set only by openCameraAlbum, so a test must call that method before asserting
     * on album.
     */
    private AlbumActivity album;

    /** The chat's album button (the intent ChatRoomPresenter builds), then the camera album. */
    private SelectPictureActivity openCameraAlbum() {
        // The provider has to be registered under the media store authority before AlbumActivity
        // is built, because the folder list is loaded during setup.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        Intent intent = new Intent(AppDriver.app(), AlbumActivity.class);
        intent.putExtra("TYPE", "ImSendChoose_PICTURE");
        intent.putExtra("Flag", "Flag_IMChooseAlbum");
        // setup() runs create, start and resume, so the folders are queried before the assertions
        // below.
        album = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();

        RecyclerView folders = album.findViewById(R.id.gv_image_list_folders);
        assertEquals(2, folders.getAdapter().getItemCount());
        TextView camera = HomeDriver.awaitText(folders, "Camera");
        // The count label sits beside the folder name under the same parent; "3" is the three
        // Camera rows.
        assertEquals("3", ((TextView) ((View) camera.getParent()).findViewById(R.id.count)).getText().toString());
        ((View) camera.getParent().getParent()).performClick();

        SelectPictureActivity select = AppDriver.opened(SelectPictureActivity.class);
        // The grid's children are read by the caller right after this returns, so settle runs
        // first.
        HomeDriver.settle();
        return select;
    }
}
