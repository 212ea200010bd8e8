/*
 * Plain holder carrying one public content string, with no behavior.
 */
package com.example.mylibraryslow.main.patientinfo;

public class ZhuanbingjihuacontentBean {
    public String content;
}
