/*
 * Holds one slot's id and two counts; remaining capacity is sourceSum minus sourceUsed, so 10
 * total with 3 used leaves 7.
 */
package com.evlalor.xkdoctor.model.arrange;

/**
 * 某天上午/下午的排班号源：已用/总数
 */
public class InnerArrange {

    private String id;
    /**
     * Nothing here keeps sourceUsed at or below sourceSum.
     */
    private int sourceSum;
    private int sourceUsed;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getSourceSum() {
        return sourceSum;
    }

    public void setSourceSum(int sourceSum) {
        this.sourceSum = sourceSum;
    }

    public int getSourceUsed() {
        return sourceUsed;
    }

    public void setSourceUsed(int sourceUsed) {
        this.sourceUsed = sourceUsed;
    }
}
