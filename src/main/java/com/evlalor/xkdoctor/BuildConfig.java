package com.evlalor.xkdoctor;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "com.evlalor.xkdoctor";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "hbsxkyy";
    public static final int VERSION_CODE = 203;
    public static final String VERSION_NAME = "2.0.3";
}
