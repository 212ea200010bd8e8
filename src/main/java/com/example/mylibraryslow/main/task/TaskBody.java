/*
 * Request body for a task query bounded by start and end time, paged, for one executor doctor;
 * every field is a string.
 */
package com.example.mylibraryslow.main.task;

import java.util.List;

/**
 * TaskBody
 */
public class TaskBody {
    public String startTime;
    public String endTime;
    public String pageSize;
    public String pageIndex;
    public String executorDoctorCode;
}
