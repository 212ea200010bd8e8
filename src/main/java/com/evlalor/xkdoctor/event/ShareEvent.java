/*
 * Carries one int position, zero by default until the constructor sets it.
 */
package com.evlalor.xkdoctor.event;

/**
 * @Description: 分享
 */
public class ShareEvent {

    public int mPosition = 0;

    public ShareEvent(int position) {
        mPosition = position;
    }
}
