/*
 * Request body with a single linkPhone string, null until the caller assigns it.
 */
package com.example.mylibraryslow.modlebean;

public class GetByLinkPhoneBody {

    public String linkPhone;
}
