/*
 * Stand-in for the enterprise WeChat SDK's WWAuthMessage: the sign-in request (app schema, ids,
 * state to send back, app name and package) and its answer (errCode 0 ok, -1 cancelled, 1
 * failed; the authorization code; the state sent).
 */
package com.tencent.wework.api.model;

public class WWAuthMessage {

    public static final int ERR_OK = 0;
    public static final int ERR_FAIL = 1;

    public static class Req extends BaseMessage {
        public String sch;
        public String appId;
        public String agentId;
        public String state;
        public String appName;
        public String appPkg;
    }

    public static class Resp extends BaseMessage {
        public int errCode;
        public String code;
        public String state;
    }
}
