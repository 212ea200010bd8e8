/*
 * Holds a name and value string pair, both given to its only constructor and replaceable later
 * through the setters.
 */
package com.evlalor.xkdoctor.model.home;

public class TagModel {
    /**
     * The fields have no access modifier, so code in the same package can change them without
     * going through the setters.
     */
    String tagName;
    String tagVaule;

    public TagModel(String tagName, String tagVaule) {
        this.tagName = tagName;
        this.tagVaule = tagVaule;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getTagVaule() {
        return tagVaule;
    }

    public void setTagVaule(String tagVaule) {
        this.tagVaule = tagVaule;
    }
}
