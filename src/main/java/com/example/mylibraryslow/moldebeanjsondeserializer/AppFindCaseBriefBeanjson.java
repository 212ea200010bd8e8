/*
 * Gson deserializer for AppFindCaseBriefBean. An object element is mapped field by field, and any
 * other element yields the bean made by the no-argument constructor.
 */
package com.example.mylibraryslow.moldebeanjsondeserializer;

import com.example.mylibraryslow.modlebean.AppFindCaseBriefBean;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * AppFindCaseBriefBean 的 Gson 解析: 不是对象 (null、数组、字符串) 时给出空的 AppFindCaseBriefBean, 不报错
 */
public class AppFindCaseBriefBeanjson implements JsonDeserializer<AppFindCaseBriefBean> {

    @Override
    public AppFindCaseBriefBean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        AppFindCaseBriefBean beans = new AppFindCaseBriefBean();
        // The inner Gson has no adapters registered, so nested fields use default mapping. A type
        // mismatch inside the object still throws JsonSyntaxException.
        if (json.isJsonObject()) {
            // 新的 Gson, 避免递归调用本解析器
            beans = new Gson().fromJson(json, AppFindCaseBriefBean.class);
        }
        return beans;
    }
}
