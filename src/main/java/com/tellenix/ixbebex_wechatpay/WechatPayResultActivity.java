/*
 * Receives WeChat payment results. The WXAPI, created with the app's configured WeChat app id,
 * parses each launching intent and calls back onResp. For a pay response, the error code is
 * rebroadcast locally under the action "android.intent.action.WXPAY" with the extra
 * "wechat_paycode". The activity then finishes. The annotation generates a subclass named
 * WXPayEntryActivity.
 */
package com.tellenix.ixbebex_wechatpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pokercc.GenerateSubclass;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tellenix.contract.AppComponent;

@GenerateSubclass(packageName = "", subclassName = "WXPayEntryActivity")
public class WechatPayResultActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String wechatAppId = AppComponent.obtain(this).getAppStaticConfig().getWechatAppId();
        Log.e(TAG, "" + wechatAppId);
        api = WXAPIFactory.createWXAPI(this, wechatAppId);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current, and the new intent goes to the same API instance
        // created in onCreate.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        Log.e(TAG, "onPayFinish------>errCode = " + resp.errCode);
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Intent intent = new Intent("android.intent.action.WXPAY");
            intent.putExtra("wechat_paycode", resp.errCode);
            LocalBroadcastManager.getInstance(WechatPayResultActivity.this).sendBroadcast(intent);
        }

        // Runs for every response, pay or not, so the activity closes as soon as it has handled
        // one.
        finish();
    }

}
