/*
 * Current subject. Callers can read it directly, watch it change, or switch it. A switch downloads
 * the question bank first when needed and reports whether it worked.
 */
package com.tellenix.contract.communicate;

import android.content.Context;

import rx.Observable;
import rx.Single;

/**
 * 当前科目(产品)
 */
public interface IProductInfoManager {
    /**
     * Checked before getProductInfo, since no subject may have been chosen yet.
     */
    boolean hadSelectedProduct();

    IProductInfo getProductInfo();

    /**
     * 发出当前科目，之后每次切换再发出新科目
     */
    Observable<IProductInfo> observeProductChange();

    /**
     * 切换科目，题库未安装时先下载安装；结果为是否切换成功
     */
    Single<Boolean> changeProduct(Context context, String productName, String productType, String productId);

    interface IProductInfo {
        String getProductType();

        String getProductName();
    }
}
