/*
 * Two item kinds for a multi-type list adapter. ProductCategory rows report TYPE_CATEGORY and
 * nested ProductBean rows report TYPE_CELL, so ProductSelectAdapter can pick a layout for each
 * row.
 */
package com.tellenix.bean;

import androidx.annotation.Keep;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tellenix.ui.adapter.ProductSelectAdapter;

/**
 * 产品分类，及其下的产品
 */
@Keep
public class ProductCategory implements MultiItemEntity {
    private String categoryName;

    public String getCategoryName() {
        return categoryName;
    }

    @Override
    public int getItemType() {
        return ProductSelectAdapter.TYPE_CATEGORY;
    }

    /**
     * A product row holding sampleName and productType, both read-only.
     */
    @Keep
    public static class ProductBean implements MultiItemEntity {
        private String sampleName;
        private String productType;

        public String getSampleName() {
            return sampleName;
        }

        public String getProductType() {
            return productType;
        }

        @Override
        public int getItemType() {
            return ProductSelectAdapter.TYPE_CELL;
        }
    }
}
