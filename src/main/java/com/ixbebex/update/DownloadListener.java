/*
 * Callbacks report on the download thread; LaunchUpdateChecker posts each one to the main thread
 * before it touches the UI.
 */
package com.ixbebex.update;

/**
 * 安装包下载的进度与结果，在下载线程上回调
 */
public interface DownloadListener {
    void onInsufficientSpace();

    void onDownloadProgress(int percent);

    void onDownloadFailed();

    void onDownloadComplete();
}
