/*
 * Holds one patient tag: its id, display name and a check flag that a list screen can toggle. It
 * is Serializable, so a tag list can be passed with Java serialization.
 */
package com.evlalor.xkdoctor.model.patient;

import java.io.Serializable;

/**
 * 患者标签
 */
public class HealthTagListModel implements Serializable {

    private String id;
    private String tagName;
    private boolean check;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
