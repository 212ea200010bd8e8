/*
 * Stand-in for the Tencent Cloud COS SDK's CosXmlServiceConfig (the upload service's settings).
 * The objects are stored by the backend stand-in: its base URL is the JVM setting
 * "stubs.cos.host" (e.g. http://127.0.0.1:PORT/), read when a service is built.
 */
package com.tencent.cos.xml;

public class CosXmlServiceConfig {

    public static final String HOST_PROPERTY = "stubs.cos.host";

    /** The object store's base URL, ending in "/" (null when the setting is absent). */
    public String getHost() {
        String host = System.getProperty(HOST_PROPERTY);
        if (host == null || host.isEmpty()) {
            return null;
        }
        return host.endsWith("/") ? host : host + "/";
    }

    /** Region and scheme of the real store; the stand-in's store is the host setting. */
    public static class Builder {
        public Builder setRegion(String region) {
            return this;
        }

        public Builder isHttps(boolean https) {
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig();
        }
    }
}
