/*
 * A lazily created singleton that queries MediaStore images and groups them into ImageAlbum
 * entries keyed by bucket display name. init() has to run before getImagesBucketList to supply the
 * application context. Each call clears and refills the shared map. Lists returned earlier keep
 * their own album objects, but the helper holds only the latest result.
 */
package com.evlalor.xkdoctor.widget.album;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.evlalor.xkdoctor.MyApplication;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 读取手机媒体库中的图片，按相册（bucket）分组
 */
public class AlbumHelper {

    private static AlbumHelper instance;
    /**
     * Set once by init() and null until then; getImagesBucketList dereferences it.
     */
    private Context context;
    // 相册名 -> 相册，保持媒体库中出现的顺序
    private final LinkedHashMap<String, ImageAlbum> bucketList = new LinkedHashMap<>();

    private AlbumHelper() {
    }

    public static AlbumHelper getHelper() {
        if (instance == null) {
            instance = new AlbumHelper();
        }
        return instance;
    }

    public void init() {
        if (context == null) {
            context = MyApplication.getContext();
        }
    }

    /**
     * 每次重新读取媒体库；相册内图片按添加时间先后排列
     */
    public List<ImageAlbum> getImagesBucketList() {
        bucketList.clear();
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        // Sorted by DATE_ADDED ascending, so each album lists its oldest image first, and albums
        // appear in the order of their oldest image.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_ADDED + " ASC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    // The bucket name can be null for some rows; LinkedHashMap accepts a null key,
                    // so such images form one album whose name is null.
                    String bucketName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                    ImageAlbum album = bucketList.get(bucketName);
                    if (album == null) {
                        album = new ImageAlbum();
                        album.bucketName = bucketName;
                        album.imageList = new ArrayList<>();
                        bucketList.put(bucketName, album);
                    }
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    PictureModel picture = new PictureModel();
                    picture.setImageId(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)));
                    picture.setPath(path);
                    // The thumbnail path is the full image path; no separate thumbnail is looked
                    // up.
                    picture.setThumbnailPath(path);
                    // The index within its album, e.g. the third image of a bucket gets 2.
                    picture.setPosition(album.imageList.size());
                    album.imageList.add(picture);
                    album.count++;
                }
            } finally {
                // Closed in finally, so a missing column reported by getColumnIndexOrThrow still
                // releases the cursor.
                cursor.close();
            }
        }
        // A fresh list of albums in first-seen order; empty when the query returns null or no
        // rows.
        return new ArrayList<>(bucketList.values());
    }
}
