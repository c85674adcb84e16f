/*
 * Prompts for an update and, when the user accepts, downloads it through PackageUpdateService.
 * onUpdateAvailable shows the dialog only when isUpdateInProgress is false. download sets the
 * shared UpdateState flag, binds the service, attaches a DownloadListener and starts the download.
 * Each of the three outcome callbacks ends in finish. On the main thread, finish clears the flag,
 * unbinds the service, closes the progress dialog and shows the result message.
 */
package com.ixbebex.update;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.pokercc.views.LoadingDialog;
import com.tellenix.contract.util.AppExecutors;

/**
 * 启动时检查：有新版本时提示(已忽略的非强制版本不提示)，更新时绑定PackageUpdateService下载安装包
 */
class LaunchUpdateChecker extends UpdateCheckerBase {
    LaunchUpdateChecker(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    protected void onUpdateAvailable() {
        // A type 2 (forced) version is offered even when it was ignored. For example, an ignored
        // version of type 1 shows no dialog, but the same version marked type 2 does.
        if (!isUpdateInProgress() && (latestVersion.getApkVersionType() == 2
                || !UpdateUtils.isIgnoredVersion(activity, latestVersion.getApkVersion()))) {
            showUpdateDialog(true);
        }
    }

    @Override
    protected void onNoUpdate() {
    }

    void showUpdateDialog(boolean canIgnore) {
        // The version is held in a final local, so the button handlers act on the version this
        // dialog shows even if latestVersion is replaced later.
        final VersionBean version = latestVersion;
        boolean forced = version.getApkVersionType() == 2;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + version.getApkVersion())
                .setMessage(version.getApkVersionDesc())
                .setCancelable(!forced)
                .setPositiveButton("立即更新", (dialog, which) -> download(version));
        // A forced version gets only the update button and cannot be cancelled. canIgnore matters
        // only for optional versions.
        if (!forced) {
            builder.setNegativeButton("以后再说", null);
            if (canIgnore) {
                builder.setNeutralButton("忽略此版本", (dialog, which) -> ignoreVersion(activity, version));
            }
        }
        builder.show();
    }

    private void download(VersionBean version) {
        // The flag is set before the bind, so UpdateState.isUpdating reports true from now until
        // finish clears it.
        UpdateState.setUpdating(true);
        final LoadingDialog progress = LoadingDialog.show(activity, "下载中(0%)");
        // The application context is used for both bindService and unbindService, so the binding
        // is not tied to this activity.
        final Context appContext = activity.getApplicationContext();
        Intent intent = new Intent(appContext, PackageUpdateService.class)
                .putExtra(PackageUpdateService.EXTRA_VERSION_BEAN, version);
        appContext.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                PackageUpdateService service = ((PackageUpdateService.LocalBinder) binder).getService();
                service.setListener(new DownloadListener() {
                    @Override
                    public void onInsufficientSpace() {
                        finish("存储空间不足，无法下载新版本");
                    }

                    @Override
                    public void onDownloadProgress(int percent) {
                        // Progress arrives off the main thread, so the dialog text is changed
                        // through the main handler.
                        AppExecutors.mainHandler().post(() -> progress.setMessage("下载中(" + percent + "%)"));
                    }

                    @Override
                    public void onDownloadFailed() {
                        finish("新版本下载失败，请稍后重试");
                    }

                    @Override
                    public void onDownloadComplete() {
                        finish("新版本下载完成");
                    }
                });
                // The listener is installed before startDownload, so the service already has
                // somewhere to report its first callback.
                service.startDownload();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }

            // The anonymous ServiceConnection is captured as this, so the posted lambda can unbind
            // this same connection. Failure, lack of space and completion all take this path.
            private void finish(String message) {
                ServiceConnection connection = this;
                AppExecutors.mainHandler().post(() -> {
                    UpdateState.setUpdating(false);
                    appContext.unbindService(connection);
                    progress.dismiss();
                    new AlertDialog.Builder(activity).setMessage(message)
                            .setPositiveButton(android.R.string.ok, null).show();
                });
            }
        }, Context.BIND_AUTO_CREATE);
    }
}
