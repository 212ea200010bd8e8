/*
 * Holds a single int task count, executeNums, which is 0 until set.
 */
package com.example.mylibraryslow.main.task;

import java.util.List;

/**
 * FindTasksRemindNumsBean
 */
public class FindTasksRemindNumsBean {
    private int executeNums;

    public int getExecuteNums() {
        return executeNums;
    }

    public void setExecuteNums(int executeNums) {
        this.executeNums = executeNums;
    }

}
