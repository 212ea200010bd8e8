/*
 * Wraps one list of per-department entries; getList returns the stored list itself, and it is null
 * until setList runs.
 */
package com.evlalor.xkdoctor.model.arrange;

import java.util.List;

/**
 * 医生排班：按科室分组的一周排班
 */
public class ArrangeWorkBeanOut {

    private List<ArrangeWorkBydept> list;

    public List<ArrangeWorkBydept> getList() {
        return list;
    }

    public void setList(List<ArrangeWorkBydept> list) {
        this.list = list;
    }
}
