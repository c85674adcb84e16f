/*
 * Runs an Alipay payment off the main thread. doInBackground builds the signed order and waits in
 * PayTask.payV2, then onPostExecute maps the SDK's result map to one AlipayCallback method.
 * start() begins the work.
 */
package com.tellenix.ixbebex.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.tellenix.net.async.InfiniteAsyncTask;

import java.util.Collections;
import java.util.Map;

/**
 * 调起支付宝支付，按结果码回调：9000成功，6002网络错误，其余失败
 */
public class AlipayTask extends InfiniteAsyncTask<Void, Void, Map<String, String>> {
    private final Activity activity;
    private final AlipayPayment payment;
    private final AlipayOrderInfo orderInfo;
    private final AlipayCallback callback;

    public AlipayTask(Activity activity, AlipayPayment payment, AlipayOrderInfo orderInfo, AlipayCallback callback) {
        this.activity = activity;
        this.payment = payment;
        this.orderInfo = orderInfo;
        this.callback = callback;
    }

    public void start() {
        startWork();
    }

    @Override
    protected Map<String, String> doInBackground(Void... params) {
        try {
            // payV2 blocks this worker thread until the payment flow returns its result map.
            return new PayTask(activity).payV2(payment.buildOrder(orderInfo), true);
        } catch (Exception e) {
            // This map has no resultStatus, so onPostExecute takes the failure branch with a null
            // status and this memo.
            return Collections.singletonMap("memo", "生成订单错误");
        }
    }

    /**
     * 支付宝SDK的结果：resultStatus与memo
     */
    @Override
    public void onPostExecute(Map<String, String> result) {
        // Status is null when the order couldn't be built; calling equals on the literals handles
        // that.
        String status = result.get("resultStatus");
        if ("9000".equals(status)) {
            callback.onSuccess();
        } else if ("6002".equals(status)) {
            callback.onNetworkError();
        } else {
            callback.onFailure(status, result.get("memo"));
        }
    }

    public interface AlipayCallback {
        void onFailure(String resultStatus, String memo);

        void onNetworkError();

        void onSuccess();
    }
}
