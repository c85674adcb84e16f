/*
 * Looks up the tracking history of one parcel number through a signed form POST. The number is
 * wrapped in a MailNos bean and serialized to JSON as bizData. That string is signed with
 * Md5Utils.signMd5 and the partner key, then posted with OkHttp. A successful reply is parsed into
 * KdTraceQueryRsp; an error status or any exception gives null. execute() blocks the calling
 * thread, so this has to run off the Android main thread.
 */
package com.tellenix.net.api;

import android.util.Log;

import com.google.gson.Gson;
import com.tellenix.bean.bookorder.KdTraceQueryRsp;
import com.tellenix.bean.bookorder.MailNos;

import java.util.Arrays;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * des:快递查询
 */
public class KdTraceApi {
    private static final String kdProcessUrl = "http://edi-q9.ns.800best.com/kd/api/process";
    private static final String logTag = "BaishiKdApiServie";

    /**
     * The partner key never goes into the form; it is used only to build the signature.
     */
    private static final String partnerId = "YOUR_PARTNER_ID";
    private static final String serviceType = "KD_TRACE_QUERY";
    private static final String partnerKey = "YOUR_PARTNER_KEY";

    public static KdTraceQueryRsp queryTrace(String kdCode) {
        MailNos mailNos = new MailNos();
        MailNos.MailNosBean mailNosBean = new MailNos.MailNosBean();
        mailNosBean.mailNo = Arrays.asList(kdCode);
        mailNos.mailNos = mailNosBean;

        String bizData = new Gson().toJson(mailNos);
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("partnerID", partnerId);
        formBuilder.add("bizData", bizData);
        formBuilder.add("serviceType", serviceType);
        // The signature covers the exact bizData string that is sent, so this step has to come
        // after serialization. A failed digest gives an empty sign.
        String sign = Md5Utils.signMd5(bizData, partnerKey);
        formBuilder.add("sign", sign);

        try {
            Request request = new Request.Builder()
                    .addHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8")
                    .post(formBuilder.build())
                    .url(kdProcessUrl)
                    .build();
            OkHttpClient client = new OkHttpClient();
            Response response = client.newCall(request).execute();

            if (response.isSuccessful()) {
                String body = response.body().string();
                return new Gson().fromJson(body, KdTraceQueryRsp.class);
            }
            response.close();

        } catch (Exception e) {
            Log.e(logTag, String.valueOf(e.getMessage()));
        }
        // Reached on a non-2xx status or after any exception, so callers must treat null as a
        // failed query.
        return null;
    }
}
