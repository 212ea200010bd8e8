/*
 * Reads a property by calling public no-argument getters along a dotted path, one segment at a
 * time, and returns null when any step fails.
 */
package com.evlalor.xkdoctor.utils;

import java.lang.reflect.Method;

/**
 * 反射获取属性项工具类
 *
 */
public class ReflexUtil {

    /**
     * 按属性路径（以"."分隔）依次调用对应的getter
     */
    public static Object invokeMethod(String methodName, Object obj) {
        if (obj == null)
            return null;

        try {
            // A path such as "user.name" calls getUser() on obj, then recurses with "name" on the
            // result to call getName(). A null intermediate object returns null, and any
            // reflection exception is swallowed into null.
            if (!methodName.contains(".")) {
                methodName = "get" + getMethodName(methodName);
                Method method = obj.getClass().getMethod(methodName);
                return method.invoke(obj);
            } else {
                String firstMethod = "get" + getMethodName(methodName.substring(0, methodName.indexOf(".")));
                Method fMethod = obj.getClass().getMethod(firstMethod);
                return invokeMethod(methodName.substring(methodName.indexOf(".") + 1), fMethod.invoke(obj));
            }
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * 把一个字符串的第一个字母大写
     *
     * @param fieldName
     */
    private static String getMethodName(String fieldName) {
        byte[] items = fieldName.getBytes();
        // Shifts the first byte from lowercase to uppercase ASCII, so "name" becomes "Name". An
        // empty name throws here, and invokeMethod catches that and returns null.
        items[0] = (byte) ((char) items[0] - 'a' + 'A');
        return new String(items);
    }
}
