package com.evlalor.xkdoctor.thirdparty.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

/**
 * 自定义不同平台的分享，
 */
public interface ShareContentCustomizeCallback {
    /**
     * 分享
     *
     * @param platform  分享平台对象
     * @param paramsToShare    传入需要分享的参数 可以设置新的内容修改分享
     */
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
