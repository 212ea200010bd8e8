/*
 * Marker object with no fields; only its type carries any meaning.
 */
package com.evlalor.xkdoctor.event;

public class DoctorDetailEvent {
    public DoctorDetailEvent() {
    }
}
