package com.evvolin.vidlibrary;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.evvolin.vidlibrary";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "TV5";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  // Fields from product flavor: TV5
  public static final String BASE_URL = "http://video-sdk.example";
  public static final String STATUS_URL = "/prod/tv5/tv5_sdk_multiple.status";
}
