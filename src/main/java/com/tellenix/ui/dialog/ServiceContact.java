/*
 * Holds the current subject's service QQ, phone and QQ group, filled by Gson from the server's
 * response. load makes a blocking, network-only request for the current product type and passes
 * the body to ResponseParser.
 */
package com.tellenix.ui.dialog;

import android.content.Context;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.tellenix.global.ProductManager;
import com.tellenix.net.api.Urls;
import com.tellenix.util.NetUtil;
import com.tellenix.util.ResponseParser;

import org.json.JSONException;

import java.io.IOException;

/**
 * 当前科目的客服联系方式：客服QQ、电话与学员QQ群
 */
@Keep
public class ServiceContact {
    public String qq;
    public String phone;
    public String qqGroup;

    /**
     * 从服务端读取，须在后台线程调用
     */
    public static ServiceContact load(Context context) throws IOException, JSONException {
        String json = NetUtil.getInstance(context).getString(NetUtil.CacheType.NetOnly, Urls.MOBILE_HOST
                + "/mobileUser/service/contact.do?productType=" + ProductManager.getCurrentProduct().getProductType());
        // Gson maps by field name, so the public fields must match the response keys.
        return ResponseParser.parse(json, data -> new Gson().fromJson(data, ServiceContact.class));
    }
}
