/*
 * Base for a sync job run as a Callable. call logs the start, dispatches on syncType to the
 * subclass's uploadData, downloadData or both, then logs and returns the result. Subclasses always
 * receive the application context, not the one passed in.
 */
package com.tellenix.net;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Keep;

import java.util.concurrent.Callable;

public abstract class SyncDataTask implements Callable<Boolean> {

    protected final String tag;

    private final Context appContext;

    private final SyncType syncType;

    public SyncDataTask(String tag, Context context, SyncType syncType) {
        this.appContext = context.getApplicationContext();
        this.tag = tag;
        this.syncType = syncType;
        org.apache.commons.lang3.Validate.notNull(syncType);
        org.apache.commons.lang3.Validate.notNull(context);
        org.apache.commons.lang3.Validate.notNull(tag);
    }

    private boolean runSync() throws Exception {

        if (syncType == SyncType.UPLOAD) {
            return uploadData(appContext);
        } else if (syncType == SyncType.DOWNLOAD) {
            return downloadData(appContext);
        } else {
            // BOTH uploads first and downloads only if the upload returned true; an exception from
            // either step propagates out of call.
            return uploadData(appContext) && downloadData(appContext);
        }
    }

    @Override
    public final Boolean call() throws Exception {
        Log.i(tag, "start syncType=" + syncType);

        boolean result = runSync();

        // The message is built by text replacement, e.g. "finish syncType = BOTH result = false".
        Log.i(tag, "finish syncType = $type result = $result".replace("$type", syncType.name())
                                                             .replace("$result", String.valueOf(result)));
        return result;
    }

    protected abstract boolean uploadData(Context context) throws Exception;

    protected abstract boolean downloadData(Context context) throws Exception;

    @Keep
    public enum SyncType {
        /**
         * 只上传
         */
        UPLOAD,

        /**
         * 只下载
         */
        DOWNLOAD,

        /**
         * 上传和下载
         */
        BOTH
    }
}
