/*
 * Looks up resource ids by name at runtime through Resources.getIdentifier in the host app's
 * package, with one thin method per resource type. Callers need to check for a result of 0, since
 * 0 names no resource; for example, findViewById with it finds nothing.
 */
package cn.org.bjca.sdk.core.utils;

import android.content.Context;

/**
 * 按名称查找 SDK 的资源 ID（找不到时为 0）
 */
public final class ResUtil {

    private ResUtil() {
    }

    public static int getLayoutId(Context context, String name) {
        return getResId(context, name, "layout");
    }

    public static int getId(Context context, String name) {
        return getResId(context, name, "id");
    }

    public static int getStringId(Context context, String name) {
        return getResId(context, name, "string");
    }

    public static int getMipmapId(Context context, String name) {
        return getResId(context, name, "mipmap");
    }

    public static int getAnimId(Context context, String name) {
        return getResId(context, name, "anim");
    }

    private static int getResId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
