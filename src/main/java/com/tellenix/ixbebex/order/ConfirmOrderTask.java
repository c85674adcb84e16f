/*
 * Asks the server, off the main thread, whether an order number is confirmed, then hands the
 * boolean to the subclass's onResult when done. Only the order number given to the constructor
 * drives the request.
 */
package com.tellenix.ixbebex.order;

import androidx.appcompat.app.AppCompatActivity;

import com.tellenix.bean.Code;
import com.tellenix.net.api.Urls;
import com.tellenix.net.async.InfiniteAsyncTask;
import com.tellenix.util.NetUtil;

/**
 * 支付后向服务器确认订单：服务器收到了这笔付款时成功
 */
abstract class ConfirmOrderTask extends InfiniteAsyncTask<String, Integer, Boolean> {
    private final NetUtil netUtil;
    private final String orderNo;

    ConfirmOrderTask(AppCompatActivity activity, String orderNo) {
        netUtil = NetUtil.getInstance(activity);
        this.orderNo = orderNo;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // NetOnly skips cached replies, so the answer is the server's current one; a null response
        // counts as failure.
        String result = netUtil.request(NetUtil.CacheType.NetOnly, Urls.getPreparedOrderUrl(orderNo));
        return result != null && Code.isSuccess(result);
    }

    @Override
    protected void onPostExecute(Boolean success) {
        onResult(success);
    }

    protected abstract void onResult(boolean success);
}
