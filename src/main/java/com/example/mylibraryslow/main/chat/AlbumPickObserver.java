/*
 * Opens a single-image album picker, with no camera entry and caching under
 * FilePathUtils.getzjPath(), once granted() runs; the pick comes back to
 * ChatActivity.onActivityResult as request REQUEST_IMAGE.
 */
package com.example.mylibraryslow.main.chat;

import android.content.Context;

import com.example.mylibraryslow.base.FilePathUtils;
import com.example.mylibraryslow.base.RxPermissionsUtil;
import com.example.mylibraryslow.main.GlideImagePickerDisplayer2;
import com.lwkandroid.imagepicker.ImagePicker;
import com.lwkandroid.imagepicker.data.ImagePickType;

class AlbumPickObserver extends RxPermissionsUtil.CameraObserver {
    /**
     * The activity is kept apart from the context passed to the base class because start() needs
     * ChatActivity itself, so that its onActivityResult receives the picked image.
     */
    private final ChatActivity activity;

    AlbumPickObserver(ChatActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }
    @Override
    public void granted() {
        new ImagePicker()
                .pickType(ImagePickType.SINGLE)
                .maxNum(1)
                .needCamera(false)
                .cachePath(FilePathUtils.getzjPath())
                .displayer(new GlideImagePickerDisplayer2())
                .start(activity, ChatActivity.REQUEST_IMAGE);
    }
}
