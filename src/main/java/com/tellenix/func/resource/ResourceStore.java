/*
 * Locates a subject's installed resources at filesDir/tiku/<productType>. The version.xml file at
 * its root is what isInstalled checks.
 */
package com.tellenix.func.resource;

import android.content.Context;

import java.io.File;

/**
 * 一个科目已安装的题库资源所在的目录
 */
public class ResourceStore {
    private final File resourceDir;

    public ResourceStore(Context context, String productType) {
        resourceDir = new File(new File(context.getFilesDir(), "tiku"), productType);
    }

    public File getResourceDir() {
        return resourceDir;
    }

    public File getVersionFile() {
        return new File(resourceDir, "version.xml");
    }
}
