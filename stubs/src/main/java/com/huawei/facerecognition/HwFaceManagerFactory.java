/*
 * Stand-in for the device's face-recognition service (com.huawei.facerecognition), which can't be
 * had here: hands out the FaceManager.
 */
package com.huawei.facerecognition;

import android.content.Context;

public final class HwFaceManagerFactory {
    private HwFaceManagerFactory() {
    }

    public static FaceManager getFaceManager(Context context) {
        return new FaceManager();
    }
}
