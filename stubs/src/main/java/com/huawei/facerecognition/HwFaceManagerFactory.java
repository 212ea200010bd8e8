/*
 * Stand-in for the Huawei face-recognition framework's HwFaceManagerFactory (see FaceManager: a
 * device without face hardware).
 */
package com.huawei.facerecognition;

import android.content.Context;

public class HwFaceManagerFactory {

    public static FaceManager getFaceManager(Context context) {
        return new FaceManager();
    }
}
