/*
 * Static registry that maps each EnvType to a base service URL, normalized when written and
 * defaulted when read.
 */
package cn.org.bjca.sdk.core.values;

import java.util.EnumMap;
import java.util.Map;

/**
 * 各环境的服务地址（以 "/" 结尾）。地址由宿主应用设置：setUrl(EnvType, url)
 */
public final class EnvCheck {

    private static final Map<EnvType, String> URLS = new EnumMap<>(EnvType.class);

    private EnvCheck() {
    }

    public static void setUrl(EnvType type, String url) {
        // A null url is stored as is and reads back as an empty string.
        if (url != null && !url.endsWith("/")) {
            url = url + "/";
        }
        URLS.put(type, url);
    }

    public static String getUrlByEnvType(EnvType type) {
        String url = URLS.get(type);
        return url == null ? "" : url;
    }
}
