/*
 * Sends a VIP activation request for the current user and product: runInBackground posts a form to
 * the active endpoint and reduces the JSON reply to an ActivateResult code, and onResult on the
 * main thread turns that code into a toast, refreshing the VIP state and finishing an Activity
 * context on success.
 */
package com.tellenix.net.async;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.tellenix.contract.util.ToastUtil;
import com.tellenix.global.ProductManager;
import com.tellenix.global.UserInfoManager;
import com.tellenix.net.api.Urls;
import com.tellenix.util.Logger;
import com.tellenix.util.NetUtil;

import okhttp3.FormBody;

import org.json.JSONObject;

/**
 * 激活题目VIP升级
 */
public class RegisterVipTask extends LoadingAsyncTask<Void, Void, Integer> {
    public static final String TAG = "RegisterVipAsyncTask";
    private final String productId;

    public RegisterVipTask(Context context, CharSequence title, String productId) {
        // title reaches the two-argument parent constructor as its message, so it becomes the
        // dialog's text.
        super(context, title);
        this.productId = productId;
    }

    private int activate() {
        try {
            FormBody.Builder builder = new FormBody.Builder()
                    .add("userName", UserInfoManager.getInstance().getUsername())
                    .add("productId", productId)
                    .add("number", "")
                    .add("idFrom", "2")
                    .add("productType", ProductManager.getCurrentProduct().getProductType());
            String json = NetUtil.getInstance().post(Urls.getActiveUrl(), builder.build());
            // An empty reply skips parsing and ends as NETWORK_ERROR.
            if (!TextUtils.isEmpty(json)) {
                JSONObject jsonObject = new JSONObject(json);
                // optInt gives 0 when success is missing; then getInt("error") throws if error is
                // also missing, and the catch below turns that into NETWORK_ERROR. Example:
                // {"success":0,"error":6} returns 6, shown as the code-used message.
                if (jsonObject.optInt("success") == ActivateResult.SUCCESS) {
                    return ActivateResult.SUCCESS;
                } else {
                    return jsonObject.getInt("error");
                }
            }

        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        return ActivateResult.NETWORK_ERROR;

    }

    @Override
    protected Integer runInBackground(Void... params) {
        return activate();
    }

    @Override
    protected void onResult(Integer rs) {
        String message = "";
        // activate catches its own exceptions and always returns an int, so rs is never null here.
        switch (rs.intValue()) {
            case ActivateResult.SUCCESS:
                //更新用户信息
                UserInfoManager.getInstance(context).updateVipState();
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
                ToastUtil.show(context, "激活题目vip成功");
                return;
            case ActivateResult.NETWORK_ERROR:
                message = "网络错误,请重试";
                break;
            case ActivateResult.CODE_USED:
                message = "激活码已经被使用";
                break;
            case ActivateResult.INVALID_CODE:
                message = "激活码不正确";
                break;
            // Covers UNKNOWN_CODE and every code not listed above.
            default:
                message = "激活码无效";
                break;
        }
        ToastUtil.show(context, message);
    }

    interface ActivateResult {
        int SUCCESS = 1;
        int NETWORK_ERROR = -1;
        int INVALID_CODE = 2;
        int UNKNOWN_CODE = 5;
        int CODE_USED = 6;

    }
}
