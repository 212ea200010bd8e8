/*
 * Marker object with no fields, so only its type can carry meaning.
 */
package com.evlalor.xkdoctor.event;

/**
 * @Description: 继续申请权限的事情
 */
public class AgreeAskPermissionEvent {

    public AgreeAskPermissionEvent(){}
}
