package com.oblalin.aurora;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.simpplr.cb.worldeconomics";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "client";
  public static final int VERSION_CODE = 34030;
  public static final String VERSION_NAME = "3.40.30";
}
