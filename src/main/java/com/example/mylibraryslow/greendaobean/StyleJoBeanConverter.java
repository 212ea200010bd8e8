/*
 * Keeps a NewChatbean.StyleJoBean in a single greenDAO string column as JSON, with Gson writing it
 * in convertToDatabaseValue and reading it in convertToEntityProperty.
 */
package com.example.mylibraryslow.greendaobean;

import android.text.TextUtils;

import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

public class StyleJoBeanConverter implements PropertyConverter<NewChatbean.StyleJoBean, String> {

    @Override
    public NewChatbean.StyleJoBean convertToEntityProperty(String databaseValue) {
        // Both null and "" map to a null bean, so a bean saved as null comes back as null.
        if (TextUtils.isEmpty(databaseValue)) {
            return null;
        } else {
            NewChatbean.StyleJoBean myStyleJoBean = new Gson().fromJson(databaseValue, NewChatbean.StyleJoBean.class);
            return myStyleJoBean;
        }
    }

    /**
     * One Gson instance serves every write, while each read builds a fresh one.
     */
    private final Gson mygson = new Gson();

    @Override
    public String convertToDatabaseValue (NewChatbean.StyleJoBean arraylist){
        if (arraylist == null){
            return null;
        }else{
            return mygson.toJson(arraylist);
        }
    }
}
