/*
 * Glide URL model whose cache key drops the query string, so one path with different query
 * parameters maps to one cache entry.
 */
package com.evlalor.xkdoctor.utils;

import com.bumptech.glide.load.model.GlideUrl;

/**
 * 云存储的图片地址带有会过期的签名参数（"?" 之后），缓存键只用 "?" 之前的部分，换签名后仍命中缓存
 */
public class MyGlideUrl extends GlideUrl {
    private final String mUrl;

    public MyGlideUrl(String url) {
        super(url);
        mUrl = url;
    }

    @Override
    public String getCacheKey() {
        int index = mUrl.indexOf("?");
        // index > 0 keeps a URL that starts with ? whole.
        return index > 0 ? mUrl.substring(0, index) : mUrl;
    }
}
