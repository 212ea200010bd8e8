/*
 * Holds two strings, extend and dictValue, each with a getter and setter; both are null until set,
 * and nothing here relates one to the other.
 */
package com.example.mylibraryslow.modlebean;

import java.util.List;

/**
 * Lunbobean
 */
public class Lunbobean {
    private String extend;

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    private String dictValue;

    public String getDictValue() {
        return dictValue;
    }

    public void setDictValue(String dictValue) {
        this.dictValue = dictValue;
    }

}
