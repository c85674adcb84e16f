/*
 * Runs a check the user started: it shows a loading dialog during the request, shows a toast for
 * failure, for no update and for a download in progress, and otherwise offers the update dialog.
 */
package com.ixbebex.update;

import androidx.appcompat.app.AppCompatActivity;

import com.pokercc.views.LoadingDialog;
import com.tellenix.contract.util.ToastUtil;

/**
 * 用户手动检查更新：显示检查过程与结果，已忽略的版本也提示
 */
class ManualUpdateChecker extends LaunchUpdateChecker {
    private LoadingDialog loading;

    ManualUpdateChecker(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    protected void onRequestStarted() {
        loading = LoadingDialog.show(activity, "正在检查更新");
    }

    @Override
    protected void onRequestFinished() {
        loading.dismiss();
    }

    @Override
    protected void onRequestFailed() {
        loading.dismiss();
        ToastUtil.show(activity, "检查更新失败，请检查网络");
    }

    @Override
    protected void onUpdateAvailable() {
        if (isUpdateInProgress()) {
            ToastUtil.show(activity, "正在下载新版本");
        } else {
            // Passing false hides the ignore button, and previously ignored versions are offered
            // here as well.
            showUpdateDialog(false);
        }
    }

    @Override
    protected void onNoUpdate() {
        ToastUtil.show(activity, "已是最新版本");
    }
}
