/*
 * Stores a dialogue's last MessageListBean as Gson JSON in a single text column of
 * DialogueListBean and reads it back; null maps to a null column, and an empty or null column maps
 * back to null.
 */
package com.example.myim.bean;

import android.text.TextUtils;

import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Keeps a dialogue's last message in one JSON text column.
 */
public class MessageListBeanConverter implements PropertyConverter<MessageListBean, String> {

    private final Gson mygson = new Gson();

    @Override
    public MessageListBean convertToEntityProperty(String databaseValue) {
        if (TextUtils.isEmpty(databaseValue)) {
            return null;
        }
        // Gson returns a new bean on every read, separate from any MessageListBean row with the
        // same messageId.
        return mygson.fromJson(databaseValue, MessageListBean.class);
    }

    @Override
    public String convertToDatabaseValue(MessageListBean entityProperty) {
        return entityProperty == null ? null : mygson.toJson(entityProperty);
    }
}
