/*
 * Turns encrypted link URIs into plain ones, and link scenes into app URIs. decodeBridgeUri reads
 * the "params" query value, and decryptParams Base64-decodes and AES-decrypts it into JSON. The
 * JSON's "params" object then replaces the URI's whole query. buildSceneUri builds an everstar URI
 * from a scene's path and parameter map.
 */
package com.tellenix.func.link;

import android.net.Uri;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mob.moblink.Scene;
import com.mob.tools.utils.Data;
import com.tellenix.util.Logger;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class MobLinkUtil {
    private static final String TAG = "ESMobLinkUtil";

    /**
     * Joins eight fixed fragments, in order, into the decryption key.
     */
    static String getDecodeKey() {
        String part1 = "mo";
        String part2 = "bl";
        String part3 = "in";
        String part4 = "k.";
        String part5 = "sd";
        String part6 = "k.";
        String part7 = "li";
        String part8 = "nk";
        return part1 + part2 + part3 + part4 + part5 + part6 + part7 + part8;
    }

    @Nullable
    static String decryptParams(String secretParams) {
        try {
            Logger.logMessage(TAG, "secretParams:" + secretParams);
            // NO_WRAP expects Base64 text without line breaks; any decode or decrypt failure is
            // caught and returned as null.
            String value = Data.AES128Decode(getDecodeKey(), Base64.decode(secretParams, Base64.NO_WRAP));
            System.out.println("jdoe:" + value);
            return value;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解析出外部的URI
     *
     * @param uri 密文URI
     * @return 解出来的URI
     */
    @Nullable
    public static Uri decodeBridgeUri(Uri uri) {
        try {
            String decryptJsonText = decryptParams(getParamsQuery(uri));
            Uri.Builder builder = uri.buildUpon();
            JSONObject jsonObject = new JSONObject(decryptJsonText);
            Object params = jsonObject.opt("params");
            JSONObject paramsObject = (JSONObject) params;
            // Keeps scheme, authority and path but drops every original query parameter. Example:
            // host/path?params=X, where X decrypts to {"params":{"a":"1","b":"2"}}, becomes
            // host/path?a=1&b=2.
            builder.clearQuery();
            for (Iterator<String> it = paramsObject.keys(); it.hasNext(); ) {
                String key = it.next();
                builder.appendQueryParameter(key, paramsObject.optString(key));
            }
            return builder.build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取加密是参数
     *
     * @param uri 密文uri
     * @return 密文内容
     */
    static String getParamsQuery(Uri uri) {
        String secretQuery = uri.getQueryParameter("params");
        if (secretQuery != null) {
            // Query decoding turns '+' into a space, which would corrupt the Base64 text, so
            // spaces are turned back into '+'.
            secretQuery = secretQuery.replace(" ", "+");
        }
        return secretQuery;
    }


    /**
     * 把Scene转成外部的URI
     *
     * @param scene 情景
     * @return 外部的 URI
     */
    @NonNull
    public static Uri buildSceneUri(Scene scene) {
        String path = scene.path;
        Uri.Builder builder = new Uri.Builder()
                .scheme("everstar")
                .path(path);
        HashMap paramsMap = scene.params;
        if (paramsMap != null) {
            for (Object key : paramsMap.keySet()) {
                // Each value is written through toString. Example: path /x with map {id=5} gives
                // scheme everstar, path /x and query id=5.
                String value = paramsMap.containsKey(key) ? paramsMap.get(key).toString() : "";
                builder.appendQueryParameter(key.toString(), value);
            }
        }
        return builder.build();
    }

}
