/*
 * Queries MediaStore for every external video, newest first by DATE_ADDED, and maps each row to a
 * LocalVideo with id, title, path, size and duration. An empty list is returned when the query
 * yields no cursor or no rows. The query runs synchronously on the calling thread.
 */
package com.evlalor.xkdoctor.widget.album;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.evlalor.xkdoctor.model.im.LocalVideo;

import java.util.ArrayList;
import java.util.List;

/**
 * 读取手机媒体库中的全部视频（按添加时间倒序）
 */
public class VideoProvider {

    private final Context mContext;

    public VideoProvider(Context context) {
        this.mContext = context;
    }

    public List<LocalVideo> getList() {
        List<LocalVideo> list = new ArrayList<>();
        // Only these five columns are read, so any new LocalVideo field needs its column added
        // here as well.
        String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION};
        Cursor cursor = mContext.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                // 缩略图使用视频文件本身（Glide可取视频帧）
                list.add(new LocalVideo(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)),
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE)), path,
                        cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)),
                        cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)), path));
            }
        } finally {
            // Closed in finally, so a failure partway through the rows still releases the cursor.
            cursor.close();
        }
        return list;
    }
}
