package com.fenrilio.helper.util;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public class BuildConfig {
  public static final String APPLICATION_ID = "com.fenrilio.helper";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 288;
  public static final String VERSION_NAME = "2.8.8";
  // Fields from build type: debug
  public static final boolean DEBUG = true;
}
