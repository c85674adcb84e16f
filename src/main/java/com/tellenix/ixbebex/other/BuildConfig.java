package com.tellenix.ixbebex.other;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.tellenix.ixbebex.other";
  public static final String BUILD_TYPE = "release";
}
