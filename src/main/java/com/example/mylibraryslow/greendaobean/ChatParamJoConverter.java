/*
 * Stores a ChatParamjoBean in one greenDAO string column as Gson JSON: convertToDatabaseValue
 * writes it and convertToEntityProperty parses it back, with null meaning no bean in both
 * directions.
 */
package com.example.mylibraryslow.greendaobean;

import android.text.TextUtils;

import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

public class ChatParamJoConverter implements PropertyConverter<ChatParamjoBean, String> {

    @Override
    public ChatParamjoBean convertToEntityProperty(String databaseValue) {
        // A null or empty column, such as "", reads back as a null bean, so Gson is never asked to
        // parse empty text.
        if (TextUtils.isEmpty(databaseValue)) {
            return null;
        } else {
            ChatParamjoBean myParamJoBean = new Gson().fromJson(databaseValue, ChatParamjoBean.class);
            return myParamJoBean;
        }
    }

    private final Gson mygson = new Gson();

    @Override
    public String convertToDatabaseValue (ChatParamjoBean arraylist){
        if (arraylist == null){
            return null;
        }else{
            return mygson.toJson(arraylist);
        }
    }
}
