/*
 * Request body for reminder counts; the role type defaults to "0".
 */
package com.example.mylibraryslow.main.task;

public class findTasksRemindNumsBody {
    public String executorDoctorCode;
    public String executorRoleType="0";
}
