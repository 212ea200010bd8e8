/*
 * Has no fields of its own; its nested ListBean holds just one platform string, which is null
 * until set.
 */
package com.example.mylibraryslow.modlebean;

import java.util.List;

/**
 * CoopEventRecBean
 */
public class CoopEventRecBean {

    public static class ListBean {
        private String platform;

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

    }
}
