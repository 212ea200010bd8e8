/*
 * Holds a patient's ID card number and name as plain strings.
 */
package com.example.mylibraryslow.modlebean;

public class XmImBean {
public String patientIdCard;//身份证号
public String patientName;
}
