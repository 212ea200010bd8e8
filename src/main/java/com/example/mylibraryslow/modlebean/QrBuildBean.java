/*
 * Holds two strings, url and qrcode, each with a getter and setter; the class neither builds nor
 * decodes either value.
 */
package com.example.mylibraryslow.modlebean;

import java.util.List;

/**
 * QrBuildBean
 */
public class QrBuildBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private String qrcode;

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

}
