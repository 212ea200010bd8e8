/*
 * Holds three platform strings, a code, a web URL and a URL, each with a getter and setter; all
 * are null until set, and none is checked or combined here.
 */
package com.example.mylibraryslow.modlebean;

import java.util.List;

/**
 * FindDoctorCfgBean
 */
public class FindDoctorCfgBean {
    private String platformCode;

    public String getPlatformCode() {
        return platformCode;
    }

    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }

    private String platformWebUrl;

    public String getPlatformWebUrl() {
        return platformWebUrl;
    }

    public void setPlatformWebUrl(String platformWebUrl) {
        this.platformWebUrl = platformWebUrl;
    }

    private String platformUrl;

    public String getPlatformUrl() {
        return platformUrl;
    }

    public void setPlatformUrl(String platformUrl) {
        this.platformUrl = platformUrl;
    }

}
