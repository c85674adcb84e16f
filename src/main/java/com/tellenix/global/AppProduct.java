package com.tellenix.global;

import com.tellenix.contract.communicate.IProductInfoManager;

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
}
