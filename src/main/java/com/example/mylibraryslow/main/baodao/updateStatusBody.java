/*
 * Request body for updateStatus, holding the record id and the status string that Gson serializes.
 */
package com.example.mylibraryslow.main.baodao;

public class updateStatusBody {
    public String id;
    public String status;
}
