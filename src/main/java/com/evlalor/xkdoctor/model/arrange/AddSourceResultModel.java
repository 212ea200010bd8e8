/*
 * Holds the result of adding a temporary slot: whether it overlaps existing slots and, if so,
 * which time slots clash.
 */
package com.evlalor.xkdoctor.model.arrange;

import java.util.List;

/**
 * 添加临时号源的结果：与已有号源冲突时给出冲突的时段
 */
public class AddSourceResultModel {

    private boolean hasConflict;
    private List<String> conflictList;

    public boolean isHasConflict() {
        return hasConflict;
    }

    public void setHasConflict(boolean hasConflict) {
        this.hasConflict = hasConflict;
    }

    public List<String> getConflictList() {
        return conflictList;
    }

    public void setConflictList(List<String> conflictList) {
        this.conflictList = conflictList;
    }
}
