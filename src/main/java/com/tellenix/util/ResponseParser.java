package com.tellenix.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析带结果码的响应：{"code":200,"data":...}，code为200时把data交给回调
 */
public class ResponseParser {
    public interface Callback<T> {
        T onSuccess(String data);
    }

    /**
     * @throws JSONException 响应不是JSON或code不是200
     */
    public static <T> T parse(String json, Callback<T> callback) throws JSONException {
        JSONObject response = new JSONObject(String.valueOf(json));
        if (response.optInt("code") != 200) {
            throw new JSONException("code " + response.opt("code"));
        }
        return callback.onSuccess(response.optString("data"));
    }
}
