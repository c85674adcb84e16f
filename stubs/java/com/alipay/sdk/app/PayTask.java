// Stand-in for the Alipay SDK's PayTask (not served): only the members this app calls. No Alipay
// app or Alipay server is reachable here, so every payment ends as the user backing out of it.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /**
     * The SDK's result keys: resultStatus, result, memo. Always 6001, cancelled by the user.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
