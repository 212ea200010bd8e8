/*
 * Gson deserializer for the nested type LastDayDataBean.WeightBean. It parses only object elements
 * and gives a default-constructed WeightBean otherwise.
 */
package com.example.mylibraryslow.moldebeanjsondeserializer;

import com.example.mylibraryslow.modlebean.LastDayDataBean;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * LastDayDataBean.WeightBean 的 Gson 解析: 不是对象 (null、数组、字符串) 时给出空的 LastDayDataBean.WeightBean, 不报错
 */
public class mBeanDeserializerjson9 implements JsonDeserializer<LastDayDataBean.WeightBean> {

    @Override
    public LastDayDataBean.WeightBean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        LastDayDataBean.WeightBean beans = new LastDayDataBean.WeightBean();
        // The inner Gson is plain, so nothing nested gets fallback handling. A field of the wrong
        // type still throws from fromJson.
        if (json.isJsonObject()) {
            // 新的 Gson, 避免递归调用本解析器
            beans = new Gson().fromJson(json, LastDayDataBean.WeightBean.class);
        }
        return beans;
    }
}
