/*
<<<<<<< HEAD
 * Stand-in for the device's face-recognition service (com.huawei.facerecognition), which can't be
 * had here: hands out the FaceManager.
=======
 * Stand-in for the Huawei face-recognition framework's HwFaceManagerFactory (see FaceManager: a
 * device without face hardware).
>>>>>>> stubssdk
 */
package com.huawei.facerecognition;

import android.content.Context;

<<<<<<< HEAD
public final class HwFaceManagerFactory {
    private HwFaceManagerFactory() {
    }
=======
public class HwFaceManagerFactory {
>>>>>>> stubssdk

    public static FaceManager getFaceManager(Context context) {
        return new FaceManager();
    }
}
