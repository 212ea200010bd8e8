/*
 * Holds the chat eligibility, status and participant ids for one consultation as public fields,
 * with no logic or checks.
 */
package com.example.mylibraryslow.main.chat;

public class CanchatBean {

    public String processingStatus;
    public String status;
    public String recServiceDispatchId;
    public boolean waitingDoctorFlag;
    public boolean isAllowedChat;
    public String userTelephone;
    public String doctorId;
    public String doctorTelephone;
    public String patientId;

}
