/*
 * Paged result of plans: the PlanByArchiveIdBean entries for this page plus a separate count.
 */
package com.example.mylibraryslow.main.patientinfo;

import java.util.List;

/**
 * PlanArchiveBean
 */
public class PlanArchiveBean {
    private List<com.example.mylibraryslow.modlebean.PlanByArchiveIdBean> list;

    public List<com.example.mylibraryslow.modlebean.PlanByArchiveIdBean> getList() {
        return list;
    }

    public void setList(List<com.example.mylibraryslow.modlebean.PlanByArchiveIdBean> list) {
        this.list = list;
    }

    /**
     * count is set apart from the list and never computed from its size; it stays 0 if never set.
     */
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

}
