package com.tellenix.ixbebex.user;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.tellenix.ixbebex.user";
  public static final String BUILD_TYPE = "release";
}
