/*
 * Response holding archiveFlag as a string, null when absent.
 */
package com.example.mylibraryslow.modlebean;

public class GetByLinkPhoneBean {

    /**
     * archiveFlag : 1
     */

    public String archiveFlag;
}
