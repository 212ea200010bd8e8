/*
 * Wraps a single boolean flag passed into the constructor, false by default.
 */
package com.evlalor.xkdoctor.event;

public class OrderNewChangeEvent {
    public boolean isPendingIntent = false;

    public OrderNewChangeEvent(boolean pendingIntent) {
        isPendingIntent = pendingIntent;
    }
}
