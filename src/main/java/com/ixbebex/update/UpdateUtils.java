/*
 * Static helpers for the update flow: the installed version code, the version comparison, the
 * single ignored version kept in private preferences, the apk download path and free storage.
 */
package com.ixbebex.update;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;

public class UpdateUtils {
    private static final String PREFS_NAME = "app_update";
    private static final String KEY_IGNORED = "ignored_version";

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns 0 when the package lookup fails, so hasNewVersion treats any positive latest
            // code as newer.
            return 0;
        }
    }

    public static boolean hasNewVersion(int current, int latest) {
        return latest > current;
    }

    public static void saveIgnoredVersion(Context context, String version) {
        // Only one ignored version is stored, so saving another replaces it.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(KEY_IGNORED, version).apply();
    }

    static boolean isIgnoredVersion(Context context, String version) {
        // A null version is never ignored, and a match needs exact string equality.
        return version != null && version.equals(context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getString(KEY_IGNORED, null));
    }

    /**
     * 下载的安装包
     */
    public static File getApkFile(Context context, String version) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        dir.mkdirs();
        // For example, a package named a.b and version 1.2 give a.b-1.2.apk in the app's external
        // Downloads directory.
        return new File(dir, context.getPackageName() + "-" + version + ".apk");
    }

    /**
     * 外部存储的可用空间(字节)
     */
    public static long getAvailableSpace() {
        return Environment.getExternalStorageDirectory().getUsableSpace();
    }
}
