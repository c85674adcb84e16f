/*
 * Constants for this module's release build; DEBUG is fixed at false.
 */
package com.sytatia.ixbebex_com_lib;

public final class ComLibBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.sytatia.ixbebex_com_lib";
  public static final String BUILD_TYPE = "release";
}
