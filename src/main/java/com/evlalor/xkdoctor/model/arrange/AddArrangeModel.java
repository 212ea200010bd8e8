/*
 * Holds the result of adding a schedule: whether it overlaps existing ones and, if so, which time
 * slots clash.
 */
package com.evlalor.xkdoctor.model.arrange;

import java.util.List;

/**
 * 添加排班的结果：与已有排班冲突时给出冲突的时段
 */
public class AddArrangeModel {

    private boolean hasConflict;
    /**
     * Conflicting slots as strings. The list can be null or empty when hasConflict is false.
     */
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
