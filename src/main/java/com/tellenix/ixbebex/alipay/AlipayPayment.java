/*
 * Builds the signed order string handed to the Alipay SDK's payV2. buildOrder gathers fixed
 * request parameters plus a JSON biz_content, then walks them once in sorted order to make two
 * query strings: raw values for signing and URL-encoded values for sending. The signature of the
 * raw string is appended last.
 */
package com.tellenix.ixbebex.alipay;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * 商户的支付宝配置；在本机用商户私钥给订单签名(rsa2为SHA256，否则SHA1)
 */
public class AlipayPayment {
    public final String merchantId;
    private final String privateKey;
    private final boolean rsa2;
    private final String name;
    private final String notifyUrl;

    public AlipayPayment(String appId, String privateKey, boolean rsa2, String name, String notifyUrl) {
        this.merchantId = appId;
        this.privateKey = privateKey;
        this.rsa2 = rsa2;
        this.name = name;
        this.notifyUrl = notifyUrl;
    }

    /**
     * 按参数名排序的订单参数，值经URL编码，最后是签名；私钥无法使用时签名为空
     */
    String buildOrder(AlipayOrderInfo info) throws JSONException, UnsupportedEncodingException {
        // TreeMap sorts keys alphabetically; the signed content must list parameters in that
        // order, and both strings come from this one map, so they stay aligned.
        Map<String, String> params = new TreeMap<>();
        params.put("app_id", merchantId);
        params.put("biz_content", new JSONObject().put("out_trade_no", info.orderNo)
                .put("total_amount", String.format(Locale.US, "%.2f", info.price))
                .put("subject", name).put("body", info.body).put("product_code", "QUICK_MSECURITY_PAY").toString());
        params.put("charset", "utf-8");
        params.put("method", "alipay.trade.app.pay");
        params.put("notify_url", notifyUrl);
        params.put("sign_type", rsa2 ? "RSA2" : "RSA");
        // Uses the device clock in its default time zone; no zone is set on the formatter.
        params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        params.put("version", "1.0");
        StringBuilder content = new StringBuilder(), order = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // No separator before the first pair, giving "app_id=...&biz_content=..." with no
            // leading '&'.
            String separator = content.length() == 0 ? "" : "&";
            // The content to sign uses raw values; only the outgoing order is URL-encoded.
            content.append(separator).append(param.getKey()).append('=').append(param.getValue());
            order.append(separator).append(param.getKey()).append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
        }
        // sign is appended after the loop, so it is not part of the signed content; '+', '/' and
        // '=' from Base64 are URL-encoded here.
        return order.append("&sign=").append(URLEncoder.encode(sign(content.toString()), "UTF-8")).toString();
    }

    private String sign(String content) {
        try {
            // The algorithm must match sign_type above: RSA2 goes with SHA256, RSA with SHA1.
            Signature signature = Signature.getInstance(rsa2 ? "SHA256WithRSA" : "SHA1WithRSA");
            // privateKey must be Base64 of a PKCS#8 key; any decode or key error falls into the
            // catch.
            signature.initSign(KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT))));
            signature.update(content.getBytes("UTF-8"));
            // NO_WRAP keeps the signature free of line breaks inside the query string.
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}
