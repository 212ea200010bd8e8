/*
 * Task query body for a single date, paged, for one executor doctor; every field is a string.
 */
package com.example.mylibraryslow.main.task;

import java.util.List;

/**
 * TaskDaiBody
 */
public class TaskDaiBody {
    public String date;
    public String pageSize;
    public String pageIndex;
    public String executorDoctorCode;
}
