/*
 * Gson deserializer for AuthorizeBean. A JSON object is parsed with a fresh default Gson, which
 * does not recurse back into this deserializer. Any other element, such as an array or primitive,
 * yields an empty AuthorizeBean instead of an exception.
 */
package com.example.myim.http;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class mBeanDeserializer implements JsonDeserializer<AuthorizeBean> {

    @Override
    public AuthorizeBean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        AuthorizeBean beans = new AuthorizeBean();
        if (json.isJsonObject()) {
            beans = new Gson().fromJson(json, AuthorizeBean.class);
        }
        return beans;
    }
}
