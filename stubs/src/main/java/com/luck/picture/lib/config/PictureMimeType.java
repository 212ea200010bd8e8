// Stand-in for PictureSelector 2.x (com.luck.picture.lib.config.PictureMimeType): what the gallery
// offers.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    /** The mime types the system picker is asked for. */
    public static String[] mimeTypes(int mimeType) {
        return mimeType == ofImage() ? new String[]{"image/*"} : new String[]{"image/*", "video/*"};
    }
}
