package com.quavidex.charge;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.quavidex.charge";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "international";
  public static final int VERSION_CODE = 29;
  public static final String VERSION_NAME = "1.2.9.09";
  public static final boolean UMENG = false;
}
