/*
 * Marker object with no fields; only its type carries meaning.
 */
package com.evlalor.xkdoctor.event;

/**
 * @Description: 刷新号源时间间隔页列表
 */
public class RefreshSourceTimeIntervalEvent {
    public RefreshSourceTimeIntervalEvent() {
    }
}
