/*
 * Pairs an archiveId with a focusFlag string; both stay null until assigned.
 */
package com.example.mylibraryslow.modlebean;

public class FocusBody {
    public String archiveId;
    public String focusFlag;
}
