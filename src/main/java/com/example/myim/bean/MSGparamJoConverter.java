/*
 * Maps a push message's MSGparamJoBean to and from one JSON text column with Gson; null becomes a
 * null column, and an empty or null column reads back as null.
 */
package com.example.myim.bean;

import android.text.TextUtils;

import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Keeps a push message's paramJo in one JSON text column.
 */
public class MSGparamJoConverter implements PropertyConverter<MSGparamJoBean, String> {

    private final Gson mygson = new Gson();

    @Override
    public MSGparamJoBean convertToEntityProperty(String databaseValue) {
        if (TextUtils.isEmpty(databaseValue)) {
            return null;
        }
        // Malformed JSON makes Gson throw here, while the row is being read.
        return mygson.fromJson(databaseValue, MSGparamJoBean.class);
    }

    @Override
    public String convertToDatabaseValue(MSGparamJoBean entityProperty) {
        return entityProperty == null ? null : mygson.toJson(entityProperty);
    }
}
