// Stand-in for ImagePicker (com.lwkandroid.imagepicker.data.ImagePickType): take a photo, pick one
// image, or pick several.
package com.lwkandroid.imagepicker.data;

public enum ImagePickType {
    ONLY_CAMERA, SINGLE, MULTI
}
