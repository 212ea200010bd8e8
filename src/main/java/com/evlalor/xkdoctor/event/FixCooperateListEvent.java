/*
 * Carries a single position string, stored as given by the constructor.
 */
package com.evlalor.xkdoctor.event;

/**
 * @Description: 修改的位置
 */
public class FixCooperateListEvent {

    public String position;

    public FixCooperateListEvent(String position) {
        this.position =position;
    }

}
