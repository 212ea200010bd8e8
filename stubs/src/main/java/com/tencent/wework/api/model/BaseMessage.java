/*
 * Stand-in for the enterprise WeChat SDK's BaseMessage (a request to, or answer from, the
 * enterprise WeChat app).
 */
package com.tencent.wework.api.model;

public abstract class BaseMessage {
}
