/*
 * Response carrying a single id string, null if never set.
 */
package com.example.mylibraryslow.modlebean;

public class GetPatientinfoBean {

    public String id;
}
