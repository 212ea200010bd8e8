/*
 * Callback contract that returns captured photo or video results to an embedded web page, and
 * closes the loading dialog.
 */
package com.evlalor.xkdoctor.view.IView;

/**
 * 功能作用：外部网页view接口
 */

public interface IWebOutView {
    void callBackTakePhotoData(int requestCode, String result, boolean isTakePhotoSuccess);//返回照片或者视频压缩-回调H5

    void callBackTakeVideoData(int requestCode, String url, String srceenShotUrl, boolean isTakeVideoSuccess);//返回视频压缩-回调H5

    void toDismissProgressDialog();//关闭加载圈
}
