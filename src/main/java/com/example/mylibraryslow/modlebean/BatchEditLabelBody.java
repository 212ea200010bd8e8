/*
 * Request carrying, for each record id, the full labels array to send.
 */
package com.example.mylibraryslow.modlebean;

import java.util.List;

public class BatchEditLabelBody {

    public List<bean_bq> patientLabelReqDTOList;

    public static class bean_bq {
        public String id;
        public String[] labels;
    }
}
