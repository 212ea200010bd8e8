/*
 * Converts paramJoBean values to a JSON string column for greenDAO and back, using Gson for both
 * directions and null for an absent value.
 */
package com.example.mylibraryslow.greendaobean;

import android.text.TextUtils;

import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

public class pJoBeanConverter implements PropertyConverter<paramJoBean, String> {

    @Override
    public paramJoBean convertToEntityProperty(String databaseValue) {
        // An empty or null stored string yields null instead of reaching Gson.
        if (TextUtils.isEmpty(databaseValue)) {
            return null;
        } else {
            paramJoBean myparamJoBean = new Gson().fromJson(databaseValue, paramJoBean.class);
            return myparamJoBean;
        }
    }

    private final Gson mygson = new Gson();

    @Override
    public String convertToDatabaseValue (paramJoBean arraylist){
        // A null bean is written as a null column, matching the read path above.
        if (arraylist == null){
            return null;
        }else{
            return mygson.toJson(arraylist);
        }
    }
}
