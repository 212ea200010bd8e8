/*
 * Plugs into Retrofit so that MyGsonResponseBodyConverter reads every answer body with the given
 * Gson. Request bodies are written by Retrofit's GsonConverterFactory built on that same Gson.
 */
package com.example.myim.http;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Gson converters for the chat API: answers go through MyGsonResponseBodyConverter (which renews
 * the client token on code 801402), request bodies are written as plain Gson JSON.
 */
public class MyGsonConverterFactory extends Converter.Factory {
    private final Gson gson;
    private final GsonConverterFactory requestFactory;

    public static MyGsonConverterFactory create(Gson gson) {
        return new MyGsonConverterFactory(gson);
    }

    private MyGsonConverterFactory(Gson gson) {
        this.gson = gson;
        this.requestFactory = GsonConverterFactory.create(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returns a converter for every type and never declines, so when several factories are
        // added this one must come first among response converters; Retrofit never asks a factory
        // that comes after it.
        return new MyGsonResponseBodyConverter<>(gson, type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations, Retrofit retrofit) {
        // Delegates to GsonConverterFactory, so request JSON is written with the same Gson and the
        // same registered adapters.
        return requestFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
