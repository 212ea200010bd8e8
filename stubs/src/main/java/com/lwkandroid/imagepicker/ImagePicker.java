// Stand-in for ImagePicker (com.lwkandroid.imagepicker.ImagePicker): the request builder; start()
// opens ImagePickerActivity, which answers the caller's onActivityResult with the picked images
// (ArrayList<ImageBean> under "ImageBeans"), copied as files into cachePath.
package com.lwkandroid.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.lwkandroid.imagepicker.data.ImagePickType;
import com.lwkandroid.imagepicker.utils.IImagePickerDisplayer;

public class ImagePicker {
    private ImagePickType pickType = ImagePickType.SINGLE;
    private int maxNum = 1;
    private boolean needCamera = true;
    private String cachePath;

    public ImagePicker pickType(ImagePickType type) {
        pickType = type;
        return this;
    }

    /** Most images a MULTI pick returns (a photo or a SINGLE pick is always one). */
    public ImagePicker maxNum(int maxNum) {
        this.maxNum = maxNum;
        return this;
    }

    /** Offer the camera beside the gallery. */
    public ImagePicker needCamera(boolean needCamera) {
        this.needCamera = needCamera;
        return this;
    }

    public ImagePicker cachePath(String cachePath) {
        this.cachePath = cachePath;
        return this;
    }

    /** The system's picker draws its own thumbnails, so the displayer is not needed. */
    public ImagePicker displayer(IImagePickerDisplayer displayer) {
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ImagePickerActivity.class)
                .putExtra("pickType", pickType.name())
                .putExtra("maxNum", pickType == ImagePickType.MULTI ? maxNum : 1)
                .putExtra("needCamera", needCamera)
                .putExtra("cachePath", cachePath);
        activity.startActivityForResult(intent, requestCode);
    }
}
