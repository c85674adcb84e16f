/*
 * Parses a response that holds only a result code with Gson, and compares that code with 200.
 */
package com.tellenix.bean;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * 只带结果码的响应：{"code":200}
 */
@Keep
public class Code {
    public static final int SUCCESS = 200;
    public int code;

    public int getCode() {
        return code;
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }

    public static Code jsonToObject(String json) {
        return new Gson().fromJson(json, Code.class);
    }

    /**
     * 响应的code为200
     */
    public static boolean isSuccess(String json) {
        try {
            Code code = jsonToObject(json);
            // Gson returns null for empty input and throws a JsonParseException subclass for
            // malformed JSON. Both cases give false, so a caller can pass any string.
            return code != null && code.code == SUCCESS;
        } catch (JsonParseException e) {
            return false;
        }
    }
}
