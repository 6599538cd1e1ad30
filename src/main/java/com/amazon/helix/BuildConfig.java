package com.amazon.helix;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.amazon.helix.prod";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 628;
  public static final String VERSION_NAME = "0.6-628-prod";
  public static final boolean DISABLE_LOG_UPLOAD = false;
}
