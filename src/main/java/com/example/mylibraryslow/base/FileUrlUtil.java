/*
 * Every public method reads its base address from SlowSingleBean at call time and passes it to
 * join.
 */
package com.example.mylibraryslow.base;

import android.text.TextUtils;

import com.example.mylibraryslow.SlowSingleBean;

/**
 * 拼接完整地址: 已是完整地址 (http 开头) 的原样返回, 相对路径接到对应的服务地址后面
 */
public class FileUrlUtil {

    /**
     * 文件、图片: 接到平台地址后
     */
    public static String getUrl(String path) {
        return join(SlowSingleBean.getInstance().getSlowjavaurl(), path);
    }

    /**
     * 慢病 H5 页面
     */
    public static String getH5Url(String path) {
        return join(SlowSingleBean.getInstance().getH5url(), path);
    }

    /**
     * 健康监测 H5 页面 (医生端 H5)
     */
    public static String getH5Url_Health_Jiance(String path) {
        return join(SlowSingleBean.getInstance().getH5oldurl_health(), path);
    }

    private static String join(String base, String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        if (path.startsWith("http://") || path.startsWith("https://") || TextUtils.isEmpty(base)) {
            return path;
        }
        if (base.endsWith("/") && path.startsWith("/")) {
            // Both sides have a slash, so one is dropped: "a/" and "/b" give "a/b".
            return base + path.substring(1);
        }
        if (!base.endsWith("/") && !path.startsWith("/")) {
            // Neither side has a slash, so one is added: "a" and "b" give "a/b".
            return base + "/" + path;
        }
        // Exactly one side has a slash: "a/" and "b" give "a/b".
        return base + path;
    }
}
