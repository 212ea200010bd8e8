package com.evlalor.xkdoctor.view.tengxunvideo;

/**
 * 腾讯视频相关的全局状态
 */
public class Constents {

    /**
     * 视频悬浮窗是否正在显示（VideoWindowService 打开时置 true，关闭时置 false）
     */
    public static boolean isShowFloatWindow = false;
}
