/*
 * Checks connectivity through ConnectivityManager and turns relative paths into full URLs by
 * joining them to a host, SConstant.Web_HOST unless another host is passed.
 */
package com.evlalor.xkdoctor.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evlalor.xkdoctor.constant.SConstant;

/**
 * 网络状态与地址拼接
 */
public class NetUtils {

    /**
     * 是否有可用的网络连接
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network, or one that is not connected yet, counts as offline.
        return info != null && info.isConnected();
    }

    /**
     * H5 地址：相对路径拼上 SConstant.Web_HOST
     */
    public static String Judgeurl(String url) {
        return Judgeurl(url, SConstant.Web_HOST);
    }

    /**
     * 完整地址（http/https 开头）原样返回，相对路径拼到 host 后面，中间只留一个 "/"
     */
    public static String Judgeurl(String url, String host) {
        if (StringUtils.isEmptyWithNullStr(url)) {
            return "";
        }
        String lower = url.toLowerCase();
        // The scheme check is case-insensitive through the lowercased copy, yet the original url
        // is returned; an empty host also returns url unchanged.
        if (lower.startsWith("http://") || lower.startsWith("https://") || StringUtils.isEmpty(host)) {
            return url;
        }
        // Joins with exactly one slash: a.com/ and /x give a.com/x, a.com and x give a.com/x, and
        // a slash on one side only joins directly.
        if (host.endsWith("/") && url.startsWith("/")) {
            return host + url.substring(1);
        }
        if (!host.endsWith("/") && !url.startsWith("/")) {
            return host + "/" + url;
        }
        return host + url;
    }
}
