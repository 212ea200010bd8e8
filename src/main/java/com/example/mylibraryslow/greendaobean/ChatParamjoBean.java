/*
 * Public-field holder that ChatParamJoConverter maps to and from JSON by field name.
 */
package com.example.mylibraryslow.greendaobean;

public class ChatParamjoBean {
    public String PatientAge;
    public String PatientSex;
    public String PatientName;
    public String PatientHeadIcon;
    public String recServiceDispatchId;
    public String DiagnoseTime;
    public String DiagnoseUserName;
    public String MaindiagnoseName;
    public String recipeNo;
    public String presId;
    public String PatientId;
    /**
     * Typed Object, so Gson accepts any JSON value here; a JSON object becomes a map.
     */
    public Object content;
    public String styleCode;

}
