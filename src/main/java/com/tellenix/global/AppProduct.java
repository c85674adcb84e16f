/*
 * Value object for one subject: its type code, name and server id string. getFileIndex fetches the
 * subject's resource-package index over HTTP with the shared OkHttp client. It maps the result
 * with Gson to a FileIndex that holds the download URL. A 404 is reported separately as
 * NetworkErrorException, so callers can tell a subject with no package from other HTTP failures.
 */
package com.tellenix.global;

import android.accounts.NetworkErrorException;
import android.content.Context;

import com.google.gson.Gson;
import com.tellenix.contract.communicate.IProductInfoManager;
import com.tellenix.util.NetUtil;
import com.tellenix.util.ProductFileUtils;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 一个科目(产品)：类型代码、名称与服务端编号
 */
public class AppProduct implements IProductInfoManager.IProductInfo {
    private final String productType;
    private final String productName;
    private final String productId;

    public AppProduct(String productType, String productName, String productId) {
        this.productType = productType;
        this.productName = productName;
        this.productId = productId;
    }

    @Override
    public String getProductType() {
        return productType;
    }

    @Override
    public String getProductName() {
        return productName;
    }

    public String getProductId() {
        return productId;
    }

    /**
     * 服务端的科目编号
     */
    public int getProductServerPort() {
        // Throws NumberFormatException when the id is not an integer.
        return Integer.parseInt(productId);
    }

    /**
     * 服务端这个科目资源包的索引；科目没有资源包时抛出NetworkErrorException
     */
    public FileIndex getFileIndex(Context context) throws IOException, NetworkErrorException {
        Request request = new Request.Builder().url(ProductFileUtils.getFileIndexUrl(productType)).build();
        // execute is synchronous, so this must run off the main thread. Try-with-resources closes
        // the response.
        try (Response response = NetUtil.getInstance(context).getOkHttpClient().newCall(request).execute()) {
            // Checked before isSuccessful, because a 404 would otherwise become a generic
            // IOException.
            if (response.code() == 404) {
                throw new NetworkErrorException("no resource package for " + productType);
            }
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            // string() reads the whole body. If the JSON has no downloadUrl field, it stays null.
            return new Gson().fromJson(response.body().string(), FileIndex.class);
        }
    }

    public static class FileIndex {
        private String downloadUrl;

        public String getDownloadUrl() {
            return downloadUrl;
        }
    }
}
