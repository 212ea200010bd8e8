package com.evlalor.xkdoctor.view.me;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/** The phone's media store as a saved picture uses it: each insert gets the next id (the picture's bytes go to the stream the test registers). */
public class MediaStoreProvider extends ContentProvider {

    /**
     * Ids start at 1: the first insert returns uri/1, the id whose stream the test registers.
     */
    private int count;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, ++count);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Every update reports one row changed, and query always returns a null cursor.
        return 1;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // Every uri is reported as JPEG.
        return "image/jpeg";
    }
}
