package com.example.mylibraryslow.modlebean;

import java.util.List;

/**
 * FindExceptOrgCodeBean
 */
public class FindExceptOrgCodeBean {

    public static class ListBean {
    }
}
