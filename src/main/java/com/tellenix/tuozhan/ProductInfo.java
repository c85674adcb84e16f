/*
 * Holds a product's type and display name as public fields; the constructor takes the name first,
 * then the type.
 */
package com.tellenix.tuozhan;

import androidx.annotation.Keep;

@Keep
public class ProductInfo {
    /**
     * 产品类型
     */
    public String productType;

    /**
     * 产品名称
     */
    public String productName;

    public ProductInfo(String productName, String productType) {
        this.productType = productType;
        this.productName = productName;
    }
}
