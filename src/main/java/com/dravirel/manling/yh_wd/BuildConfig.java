package com.dravirel.manling.yh_wd;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.melredor.sysnfys.game";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "yh_ml_new";
    public static final int VERSION_CODE = 84;
    public static final String VERSION_NAME = "84.0";
    public static final String ENVIRONMENT = "ml";

}
