/*
 * Fieldless marker object; its type alone carries the signal.
 */
package com.evlalor.xkdoctor.event;

/**
 * @Description:是否有新诊疗单
 */
public class isLookListEvent {

    public isLookListEvent(){}
}
