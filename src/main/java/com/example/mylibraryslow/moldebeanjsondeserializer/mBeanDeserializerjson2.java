/*
 * Gson deserializer for PatientauthorizeBean. It parses object elements only and returns a freshly
 * constructed bean for everything else.
 */
package com.example.mylibraryslow.moldebeanjsondeserializer;

import com.example.mylibraryslow.modlebean.PatientauthorizeBean;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * PatientauthorizeBean 的 Gson 解析: 不是对象 (null、数组、字符串) 时给出空的 PatientauthorizeBean, 不报错
 */
public class mBeanDeserializerjson2 implements JsonDeserializer<PatientauthorizeBean> {

    @Override
    public PatientauthorizeBean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        PatientauthorizeBean beans = new PatientauthorizeBean();
        // A separate default Gson maps the object, so nested fields are not covered by this
        // package's fallbacks. A bad field type inside the object still throws.
        if (json.isJsonObject()) {
            // 新的 Gson, 避免递归调用本解析器
            beans = new Gson().fromJson(json, PatientauthorizeBean.class);
        }
        return beans;
    }
}
