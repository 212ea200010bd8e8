/*
 * Request body for the feedback list; Task_Presenter fills every field except the two times in one
 * overload.
 */
package com.example.mylibraryslow.main.task;

public class findTasksAndFeedbackBody {
    public String executorDoctorCode;
    public String pageIndex;
    public String pageSize;
    public boolean isApp;
    public String orgCode;
    public String solveStatus;
    public String executorStartTime;
    public String executorEndTime;
    public String executorRoleType;
}
