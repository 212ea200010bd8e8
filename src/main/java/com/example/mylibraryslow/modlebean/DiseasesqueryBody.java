/*
 * Paged query by orgCode; pageIndex and pageSize default to 0.
 */
package com.example.mylibraryslow.modlebean;

public class DiseasesqueryBody {
    public String orgCode;
    public int pageIndex;
    public int pageSize;
}
