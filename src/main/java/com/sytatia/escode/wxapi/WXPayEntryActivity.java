package com.sytatia.escode.wxapi;

import com.tellenix.ixbebex_wechatpay.WechatPayResultActivity;

/**
 * Written by hand as GenerateSubclass asks (subclassName WXPayEntryActivity, in the application's
 * package, where the WeChat SDK looks for &lt;applicationId&gt;.wxapi.WXPayEntryActivity).
 */
public class WXPayEntryActivity extends WechatPayResultActivity {
}
