/*
 * A request body carrying a single organization code, which stays null until assigned.
 */
package com.example.mylibraryslow.modlebean;

public class SubOrgFlagBody {
    public String orgCode;
}
