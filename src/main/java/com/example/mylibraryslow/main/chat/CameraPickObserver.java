/*
 * Opens the image picker in camera-only mode for one photo, caching under
 * FilePathUtils.getzjPath(), once granted() runs; the shot returns to
 * ChatActivity.onActivityResult as request REQUEST_IMAGE.
 */
package com.example.mylibraryslow.main.chat;

import android.content.Context;

import com.example.mylibraryslow.base.FilePathUtils;
import com.example.mylibraryslow.base.RxPermissionsUtil;
import com.example.mylibraryslow.main.GlideImagePickerDisplayer2;
import com.lwkandroid.imagepicker.ImagePicker;
import com.lwkandroid.imagepicker.data.ImagePickType;

class CameraPickObserver extends RxPermissionsUtil.CameraObserver {
    /**
     * The activity is kept apart from the context given to the base class because start() needs
     * ChatActivity, whose onActivityResult takes the result.
     */
    private final ChatActivity activity;

    CameraPickObserver(ChatActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }
    @Override
    public void granted() {
        new ImagePicker()
                .pickType(ImagePickType.ONLY_CAMERA)
                .maxNum(1)
                .needCamera(true)
                .cachePath(FilePathUtils.getzjPath())
                .displayer(new GlideImagePickerDisplayer2())
                .start(activity, ChatActivity.REQUEST_IMAGE);
    }
}
