/*
 * A request body pairing an archive id with a survival status string.
 */
package com.example.mylibraryslow.modlebean;

public class UpdateSurvivalStatusOfPatientBody {
    public String archiveId;//档案Id
    public String survivalStatus;//死亡状态
}
