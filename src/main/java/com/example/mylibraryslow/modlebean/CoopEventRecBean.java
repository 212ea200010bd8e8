package com.example.mylibraryslow.modlebean;

import java.util.List;

/**
 * CoopEventRecBean
 */
public class CoopEventRecBean {

    public static class ListBean {
    }
}
