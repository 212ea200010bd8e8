package com.example.myim.bean;

/**
 * paramJo of a pushed message: the parameters its card opens with.
 */
public class MSGparamJoBean {
    /**
     * Gson maps JSON keys onto these field names, so renaming one drops that value.
     */
    public String doctorId;
    public SlowparamJoBean paramJo;

    /**
     * 慢病消息的参数: archiveId (patientId), manageId, diseasesCode.
     */
    public static class SlowparamJoBean {
        public String patientId;
        public String manageId;
        public String diseasesCode;
    }
}
