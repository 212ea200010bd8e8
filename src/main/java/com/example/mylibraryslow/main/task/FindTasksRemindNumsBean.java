package com.example.mylibraryslow.main.task;

import java.util.List;

/**
 * FindTasksRemindNumsBean
 */
public class FindTasksRemindNumsBean {
    private String executeNums;

    public String getExecuteNums() {
        return executeNums;
    }

    public void setExecuteNums(String executeNums) {
        this.executeNums = executeNums;
    }

}
