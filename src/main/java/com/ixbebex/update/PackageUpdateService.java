/*
 * Bound service that downloads an update APK on a single background thread and reports progress to
 * one listener. Binding supplies the VersionBean through an intent extra. The client gets the
 * service from LocalBinder, sets a listener and then calls startDownload. DownloadTask streams the
 * file to the path that UpdateUtils gives for the version. finishDownload closes the streams,
 * stops the service and shuts the executor down.
 */
package com.ixbebex.update;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import com.tellenix.contract.util.ToastUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 用于完成适用包的下载更新
 */

public class PackageUpdateService extends Service {
    public static final String EXTRA_VERSION_BEAN = "version_bean";
    String logTag = "PackageUpdateService";
    private final IBinder binder = new LocalBinder();
    private VersionBean versionBean;
    private ExecutorService executor;

    private volatile boolean downloading = false;
    private DownloadListener listener;
    private boolean downloadSkipped;


    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The download task reads its URL and version name from this bean, so startDownload must
        // follow a bind whose intent carried the extra.
        versionBean = (VersionBean) intent.getSerializableExtra(EXTRA_VERSION_BEAN);
        return binder;
    }

    public void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called from the task's finally block after a success, a failure or a skipped download alike.
     * Null streams are passed through, and closeQuietly ignores them. downloading is cleared only
     * after cleanup.
     */
    public void finishDownload(InputStream input, OutputStream output) {
        closeQuietly(output);
        closeQuietly(input);
        stopSelf();
        if (!executor.isShutdown())
            executor.shutdown();
        downloading = false;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }


    public synchronized void startDownload() {
        Log.d(logTag, "download star");
        // Each call creates a new single-thread executor and replaces the reference to the
        // previous one.
        executor = Executors.newSingleThreadExecutor();
        ToastUtil.show(this, "");
        executor.execute(new DownloadTask());
    }

    public class LocalBinder extends Binder {
        public PackageUpdateService getService() {
            return PackageUpdateService.this;
        }
    }

    private class DownloadTask implements Runnable {
        /**
         * Set only when an IOException occurs; together with downloadSkipped it decides whether
         * onDownloadComplete fires.
         */
        private boolean failed = false;

        @Override
        public void run() {
            downloading = true;
            InputStream input = null;
            OutputStream output = null;
            try {
                URL url = new URL(versionBean.getApkName());
                // Any scheme other than https is raised as an IOException, so the listener gets
                // onDownloadFailed and no connection is opened.
                if (!"https".equals(url.getProtocol()))
                    throw new IOException("package not served over https: " + url);
                URLConnection conn = url.openConnection();
                conn.setReadTimeout(5000);
                conn.setConnectTimeout(8000);
                conn.setUseCaches(false);
                conn.connect();
                // getContentLength returns -1 when the server sends no length; in that case no
                // percentage is ever reported, because progress requires a positive total.
                long totalBytesLength = conn.getContentLength();
                File apkFile = UpdateUtils.getApkFile(PackageUpdateService.this, versionBean.getApkVersion());

                //如果目录可支持的空间不足下载的容量，则取消该下载动作
                if (UpdateUtils.getAvailableSpace() <= totalBytesLength) {
                    // Marks the run as skipped so the finally block still cleans up but does not
                    // report completion.
                    downloadSkipped = true;
                    if (listener != null) {
                        listener.onInsufficientSpace();
                    }
                    return;
                }
                input = new BufferedInputStream(conn.getInputStream());
                output = new BufferedOutputStream(new FileOutputStream(apkFile));
                byte data[] = new byte[2048];
                long currentProgress = 0;
                long lastTime = System.currentTimeMillis();
                int readLength;
                while ((readLength = input.read(data)) != -1) {
                    currentProgress += readLength;
                    output.write(data, 0, readLength);
                    output.flush();
                    // Progress is reported at most once per 800 ms. For example, 512000 of 2048000
                    // bytes gives 512000*100/2048000 = 25 percent. The product is computed as a
                    // long, so large files do not overflow before the int cast.
                    if (System.currentTimeMillis() - lastTime > 800) {
                        if (listener != null && totalBytesLength > 0) {
                            int percent = (int) (currentProgress * 100 / totalBytesLength);
                            listener.onDownloadProgress(percent);
                        }
                        lastTime = System.currentTimeMillis();
                    }
                }
                Log.e(logTag, "");
            } catch (IOException e) {
                Log.e(logTag, "" + e.getMessage());
                failed = true;
                if (listener != null)
                    listener.onDownloadFailed();
                e.printStackTrace();
            } finally {
                finishDownload(input, output);
                // Completion is reported after cleanup, and only when the task neither failed nor
                // was skipped for lack of space.
                if (!failed && !downloadSkipped && listener != null)
                    listener.onDownloadComplete();
            }
        }
    }
}
