/*
 * Constants for the WeChat Pay module's release build; DEBUG is fixed at false.
 */
package com.tellenix.ixbebex_wechatpay;

public final class WechatPayBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.tellenix.ixbebex_wechatpay";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
}
