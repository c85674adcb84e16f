/*
 * Reads the version of the question bank installed for the current product from that product's
 * version file. Each getInstance call builds a new manager that keeps only the application
 * context.
 */
package com.tellenix.resource;

import android.content.Context;

import com.tellenix.func.resource.ResourceStore;
import com.tellenix.func.resource.TopicResourceVersion;
import com.tellenix.global.ProductManager;

import java.io.FileInputStream;

/**
 * 当前科目已安装的题库资源
 */
public class ResourceManager {
    private final Context context;

    private ResourceManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ResourceManager getInstance(Context context) {
        return new ResourceManager(context);
    }

    /**
     * 已安装题库的版本号，未安装时为0
     */
    public double getVersion() {
        try {
            // The store is resolved on every call, so switching the current product changes which
            // version file is read.
            ResourceStore store = new ResourceStore(context, ProductManager.getCurrentProduct().getProductType());
            return new TopicResourceVersion(new FileInputStream(store.getVersionFile())).getVersionCode();
        } catch (Exception e) {
            return 0;
        }
    }
}
