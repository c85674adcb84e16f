/*
 * Hands a prepared payment request to the WeChat app on a background thread, then on the main
 * thread either reports failure at once or waits for the pay result. In the waiting case it
 * listens for a local broadcast. Only the activity, app id, payment fields and callback are kept
 * from the constructor. The PayReq built in doInBackground copies every signed field from the
 * payment, and the receiver registered in onPostExecute turns the broadcast code into one callback
 * call.
 */
package com.tellenix.ixbebex.order;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tellenix.ixbebex_wechatpay.WechatPayment;
import com.tellenix.net.async.InfiniteAsyncTask;

/**
 * 把支付请求交给微信，再等WechatPayResultActivity广播的结果码：0成功，-2取消，其余失败。
 * 没有支付参数或没有安装微信时直接失败。
 */
public class WechatPayTask extends InfiniteAsyncTask<String, Integer, Boolean> {
    private final Activity activity;
    private final String appId;
    private final WechatPayment payment;
    private final WechatPayCallback callback;

    public WechatPayTask(Activity activity, String appId, WechatPayment payment, String orderNo, double price,
                         String productName, WechatPayCallback callback) {
        this.activity = activity;
        this.appId = appId;
        this.payment = payment;
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // The SDK handle is created and the app id registered on every run, before the install
        // check, so a missing app is detected with the same handle that would send.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);
        api.registerApp(appId);
        if (payment == null || !api.isWXAppInstalled()) {
            return false;
        }
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = payment.partnerId;
        req.prepayId = payment.prepayId;
        req.packageValue = payment.packageValue;
        req.nonceStr = payment.nonceStr;
        req.timeStamp = payment.timeStamp;
        req.sign = payment.sign;
        // True only means the request was handed to the app; the payment outcome arrives later
        // through the broadcast handled in onPostExecute.
        return api.sendReq(req);
    }

    @Override
    protected void onPostExecute(Boolean sent) {
        // False covers a null payment, a missing app or a refused send; no receiver is registered
        // then, so only onFail is called.
        if (!sent) {
            callback.onFail();
            return;
        }
        final LocalBroadcastManager manager = LocalBroadcastManager.getInstance(activity);
        manager.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Unregistering first makes the receiver one-shot, so a later broadcast with the
                // same action cannot call the callback again.
                manager.unregisterReceiver(this);
                // A missing extra defaults to -1, which is neither 0 nor -2 and so ends in onFail.
                int code = intent.getIntExtra("wechat_paycode", -1);
                if (code == 0) {
                    callback.onSuccess();
                } else if (code == -2) {
                    callback.onCancel();
                } else {
                    callback.onFail();
                }
            }
        }, new IntentFilter("android.intent.action.WXPAY"));
    }

    /**
     * At most one of these methods is called per task run, chosen in onPostExecute or its
     * receiver.
     */
    public interface WechatPayCallback {
        void onCancel();

        void onFail();

        void onSuccess();
    }
}
