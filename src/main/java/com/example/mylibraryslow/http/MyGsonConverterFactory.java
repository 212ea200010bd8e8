/*
 * Retrofit converter factory that uses Gson for both directions. Each response body is read as
 * text once and parsed twice. The first parse reads only the envelope code and posts a logout
 * event on the default EventBus when it is 40004. The second parse builds the type the API method
 * declares. Request bodies are written as UTF-8 JSON with the adapter for the parameter's type.
 */
package com.example.mylibraryslow.http;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson 转换: 请求体按 JSON 写出; 返回体先读出文本, code 为 40004 时通知退出登录, 再按目标类型解析
 */
public class MyGsonConverterFactory extends Converter.Factory {
    /**
     * Every request body gets this content type, whatever object is being sent.
     */
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private final Gson gson;

    private MyGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static MyGsonConverterFactory create(Gson gson) {
        // A null argument falls back to a default Gson, so the factory always has one.
        return new MyGsonConverterFactory(gson == null ? new Gson() : gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                // A response body can be consumed only once, so it is read fully into a String
                // that both parses below can use. The whole body is held in memory.
                String response = value.string();
                try {
                    // Parsing with the raw class reads only code and message; the data becomes
                    // generic maps that are thrown away.
                    HttpResult<?> base = gson.fromJson(response, HttpResult.class);
                    if (base != null && "40004".equals(base.getCode())) {
                        // The event is posted before the real parse and whether or not that parse
                        // succeeds, so a logout code is reported even when the caller's type does
                        // not match.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new com.example.mylibraryslow.browser.Event.Javajson("40004"));
                    }
                } catch (Exception ignored) {
                    // 不是统一格式时直接按目标类型解析
                }
                // A JsonSyntaxException from this parse reaches Retrofit and then the subscriber's
                // onError. The finally block closes the body on every path.
                try {
                    return gson.fromJson(response, type);
                } finally {
                    value.close();
                }
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // The adapter is looked up once, when Retrofit builds the converter for a method, and then
        // reused for every call.
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new Converter<Object, RequestBody>() {
            @SuppressWarnings("unchecked")
            @Override
            public RequestBody convert(Object value) throws IOException {
                Buffer buffer = new Buffer();
                Writer writer = new OutputStreamWriter(buffer.outputStream(), Charset.forName("UTF-8"));
                com.google.gson.stream.JsonWriter jsonWriter = gson.newJsonWriter(writer);
                ((TypeAdapter<Object>) adapter).write(jsonWriter, value);
                // Closing the writer flushes the text buffered in the OutputStreamWriter into the
                // Buffer. Reading the bytes before this step could give an empty or partial body.
                jsonWriter.close();
                return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
            }
        };
    }
}
