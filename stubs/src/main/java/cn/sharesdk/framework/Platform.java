/*
 * Stand-in for ShareSDK's Platform (a sharing target) and its ShareParams. Plain stand-in: the
 * app only names the types in its share-customising callback; no sharing platform is reachable.
 */
package cn.sharesdk.framework;

public abstract class Platform {

    /**
     * ShareParams is empty in this stub, unlike ShareSDK, where it carries setters for the shared
     * title, text and image.
     */
    public static class ShareParams {
    }
}
