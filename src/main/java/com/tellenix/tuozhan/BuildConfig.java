package com.tellenix.tuozhan;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.tellenix.tuozhan";
  public static final String BUILD_TYPE = "release";
}
