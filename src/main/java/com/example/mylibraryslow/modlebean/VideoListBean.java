/*
 * Declares no fields; its nested ListBean is empty as well.
 */
package com.example.mylibraryslow.modlebean;

import java.util.List;

/**
 * VideoListBean
 */
public class VideoListBean {

    public static class ListBean {
    }
}
