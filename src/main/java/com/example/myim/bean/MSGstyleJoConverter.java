/*
 * Maps a push message's StyleJoBean to and from one JSON text column with Gson; null writes a null
 * column, and an empty or null column reads back as null.
 */
package com.example.myim.bean;

import android.text.TextUtils;

import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Keeps a push message's styleJo in one JSON text column.
 */
public class MSGstyleJoConverter implements PropertyConverter<MSGpullPushListBean.StyleJoBean, String> {

    private final Gson mygson = new Gson();

    @Override
    public MSGpullPushListBean.StyleJoBean convertToEntityProperty(String databaseValue) {
        if (TextUtils.isEmpty(databaseValue)) {
            return null;
        }
        // Gson ignores unknown JSON keys, and any missing key leaves its field null.
        return mygson.fromJson(databaseValue, MSGpullPushListBean.StyleJoBean.class);
    }

    @Override
    public String convertToDatabaseValue(MSGpullPushListBean.StyleJoBean entityProperty) {
        return entityProperty == null ? null : mygson.toJson(entityProperty);
    }
}
