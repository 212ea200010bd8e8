/*
 * Request pushing one titled education item to many archive ids.
 */
package com.example.mylibraryslow.modlebean;

public class BatchPushBody {
    public String title;
    public String[] archiveIds;
    public String publicityEducationId;

}
