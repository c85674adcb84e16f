/*
 * Installs a subject's resource zip into that subject's resource directory, reading it either from
 * the downloaded file or from the APK's assets. Both paths stream into install. install unzips
 * into a sibling .installing directory and rejects the package if there is no version file at its
 * root. Only then does it delete the old directory and rename the new one into place. The
 * downloaded zip is deleted only after a successful install.
 */
package com.tellenix.func.resource;

import android.content.Context;

import com.tellenix.util.ProductFileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 把资源包(zip)解压到科目的资源目录；先解压到临时目录，成功后替换旧资源
 */
public class ProductInstaller {
    private final Context context;
    private final String productType;
    private final ResourceStore store;

    public ProductInstaller(Context context, String productType) {
        this.context = context;
        this.productType = productType;
        this.store = new ResourceStore(context, productType);
    }

    /**
     * 安装已下载的资源包，安装后删除下载文件
     */
    public void installDownloaded() throws IOException {
        File zip = new File(ProductFileUtils.getResourcePath(productType));
        try (InputStream in = new FileInputStream(zip)) {
            install(in);
        }
        // Reached only when install returned normally; if install fails, the zip is kept.
        zip.delete();
    }

    /**
     * 安装apk内置的资源包
     */
    public void installFromAssets() throws IOException {
        try (InputStream in = context.getAssets().open(ResourceChecker.builtInResourceName(context))) {
            install(in);
        }
    }

    private void install(InputStream in) throws IOException {
        File target = store.getResourceDir();
        File temp = new File(target.getPath() + ".installing");
        // Clears leftovers from an earlier interrupted install so that stale files are not mixed
        // in.
        deleteRecursively(temp);
        unzip(in, temp);
        // The version file is looked for directly under the temp root, which is where
        // ResourceChecker.isInstalled checks it after the rename.
        if (!new File(temp, store.getVersionFile().getName()).isFile()) {
            deleteRecursively(temp);
            throw new IOException("resource package has no version file");
        }
        // The old resources survive until the new package has been unpacked and validated.
        deleteRecursively(target);
        if (!temp.renameTo(target)) {
            throw new IOException("cannot install to " + target);
        }
    }

    private static void unzip(InputStream in, File dir) throws IOException {
        byte[] buffer = new byte[8192];
        try (ZipInputStream zip = new ZipInputStream(in)) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File file = new File(dir, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Parent directories are created here because an entry may arrive without its own
                // directory entry.
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    int read;
                    while ((read = zip.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
            }
        }
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        // Deletes the file itself last. listFiles returns null for plain files and missing paths,
        // which ends the recursion.
        file.delete();
    }
}
