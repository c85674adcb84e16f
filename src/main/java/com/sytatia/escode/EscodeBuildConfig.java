/*
 * Constants for this module's release build; DEBUG is fixed at false.
 */
package com.sytatia.escode;

public final class EscodeBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.sytatia.escode";
  public static final String BUILD_TYPE = "release";
}
