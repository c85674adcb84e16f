/*
 * Returns a stable random ID for each file path and keeps it in three places: an in-memory map,
 * the file at that path, and a private SharedPreferences entry keyed by the same path. getUuid
 * checks the map first, then reads the file, then preferences, and copies whichever copy survives
 * into the other store. It generates a new UUID only when both stores are missing or empty.
 * readFile and writeFile do the disk work and swallow IO errors, so a failed read looks like a
 * missing file.
 */
package com.tellenix.global;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 生成并保存唯一的ID
 */
class UuidProvider {

    @VisibleForTesting
    static final String PREFS_NAME = "DeriveUUID";
    /**
     * Keyed by file path and only touched inside synchronized static methods, which guard this
     * plain HashMap.
     */
    private static final Map<String, String> uuidCache = new HashMap<>();

    @VisibleForTesting static synchronized void clearCache() {
        uuidCache.clear();
    }

    /**
     * 获取一个唯一的UUID，如果这里有缓存就使用缓存，如果没有则生成一个新的。
     *
     * <p>
     *     缓存中包含文件中的UUID和sp中的UUID。
     *     再没有缓存后会先读取文件中的的UUID，如果没有，再去读取SP中的UUID。
     *     如果读取到了文件丢失，就把SP中的写入到文件一份。
     *     如果读取到了SP丢失，就把文件中的内容写入到SP中一份。
     *     如果都没有，才会生成一个新的UUID，并写入到两处。
     * </p>
     */
    @NonNull public static synchronized String getUuid(@NonNull Context context, String uuidFilePath) {

        if (uuidFilePath == null || uuidFilePath.isEmpty()) {
            throw new IllegalArgumentException("uuidFilePath cannot be empty");
        }

        String ret;

        // Once a path is cached, it never hits disk or preferences again until clearCache runs, so
        // a file deleted later goes unnoticed in this process.
        if (uuidCache.containsKey(uuidFilePath)) {
            ret = uuidCache.get(uuidFilePath);
            return ret;
        }

        File settingFile = new File(uuidFilePath);
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String key = uuidFilePath;

        // 1、先获取本地文件中存储的UUID
        ret = readFile(settingFile);

        if (ret == null) {

            // 2、如果本地文件中的UUID为空，再看一下SP中存储的UUID还在不在
            ret = prefs.getString(key, null);

            if (ret != null) {

                // 3、如果SP中又还有，那么补到本地文件中去
                writeFile(settingFile, ret);
            }
        } else {

            // 4、本地文件中还有UUID，那么补到SP中去
            prefs.edit()
                 .putString(key, ret)
                 .apply();
        }

        // 5、如果还是没有，那么只能够自己生成
        if (TextUtils.isEmpty(ret)) {

            // An empty file yields "" rather than null, so step 4 copies "" into preferences, and
            // this check then replaces it with a new value that overwrites both stores.
            ret = UUID.randomUUID()
                      .toString();

            // 6、然后把自己生成的保存下来
            writeFile(settingFile, ret);
            prefs.edit()
                 .putString(key, ret)
                 .apply();
        }

        // 写入缓存
        uuidCache.put(uuidFilePath, ret);

        return ret;
    }

    @Nullable private static String readFile(File file) {
        if (!file.exists()) {
            return null;
        }

        RandomAccessFile rf = null;
        try {
            rf = new RandomAccessFile(file, "r");
            // The whole file is read at once, and the bytes are decoded with the platform default
            // charset, matching getBytes in writeFile.
            byte[] bytes = new byte[(int) rf.length()];
            rf.readFully(bytes);
            return new String(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (rf != null) {
                    rf.close();
                }
            } catch (IOException e) {
                //ignore
            }
        }

        return null;
    }

    private static void writeFile(File file, String content) {

        // Parent directories are created so a write to a fresh path can succeed; if they can't be
        // made, the stream below throws an IOException that is only printed.
        if (file.getParentFile() != null) {
            //noinspection ResultOfMethodCallIgnored
            file.getParentFile()
                .mkdirs();
        }

        FileOutputStream fo = null;
        try {

            fo = new FileOutputStream(file);
            fo.write(content.getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fo != null) {
                    fo.close();
                }
            } catch (IOException e) {
                //ignore
            }
        }
    }
}
