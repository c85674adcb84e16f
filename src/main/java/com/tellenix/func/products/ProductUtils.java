/*
 * Loads the product catalogue from a JSON asset chosen by the static config. Debug mode reads the
 * debug list, two apk product types share one list, and every other type reads the full list. Gson
 * maps the file onto a list of ProductItem.
 */
package com.tellenix.func.products;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.tellenix.contract.AppComponent;
import com.tellenix.contract.IAppStaticConfig;
import com.tellenix.util.GsonHelper;
import com.tellenix.util.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.List;

public class ProductUtils {
    private static String resolveProductListFile(Context context, String apkProductType) {
        IAppStaticConfig appStaticConfig = AppComponent.obtain(context).getAppStaticConfig();
        if (appStaticConfig.isDebug()) {
            return "debug_product_list.json";
        }
        // Example: apk type JINZHIRENLI outside debug mode reads jinzhi_product_list.json, and any
        // other type reads all_product_list.json.
        switch (apkProductType) {
            case "JINZHIJIAOSHI":
            case "JINZHIRENLI":
                return "jinzhi_product_list.json";
            default:
                return "all_product_list.json";
        }
    }

    public static List<ProductItem> loadProductList(Context context) throws IOException {
        IAppStaticConfig appStaticConfig = AppComponent.obtain(context).getAppStaticConfig();
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(resolveProductListFile(context, appStaticConfig.getApkProductType()));
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // ProductItem objects.
            Type type = new TypeToken<List<ProductItem>>() {
            }.getType();
            return GsonHelper.fromJson(StreamUtils.readToString(inputStream), type);
        } finally {
            // Closes the stream whether parsing succeeds or throws; an error while closing is
            // ignored.
            if (inputStream != null)
                try {
                    inputStream.close();
                } catch (IOException ignored) {

                }
        }
    }

    /**
     * Field names must match the JSON keys, and Keep stops shrinking from renaming them. Items
     * sort by their productType string.
     */
    @Keep
    public static class ProductItem implements Comparable<ProductItem> {
        public String productName;
        public String productType;
        public boolean newModuleEnable;
        public String guestUsername;
        public boolean videoModuleEnable;
        public int productServerPort;

        @Nullable
        public String categoryType;

        public boolean liveModuleEnable;

        @Override
        public int compareTo(@NonNull ProductItem o) {
            return this.productType.compareTo(o.productType);
        }
    }
}
