/*
 * Stand-in for the enterprise WeChat SDK's IWWAPIEventHandler (receives the answer to a request).
 */
package com.tencent.wework.api;

import com.tencent.wework.api.model.BaseMessage;

public interface IWWAPIEventHandler {

    void handleResp(BaseMessage resp);
}
