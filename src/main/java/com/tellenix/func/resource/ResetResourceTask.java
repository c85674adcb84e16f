/*
 * Re-downloads and reinstalls the current product's resource package. onPreExecute shows a loading
 * dialog. doInBackground downloads the package to the product's resource path, installs it and
 * publishes progress text along the way. onPostExecute closes the dialog and shows either a
 * success notice or a failure dialog that cannot be cancelled, whose retry starts a new task.
 */
package com.tellenix.func.resource;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.pokercc.views.LoadingDialog;
import com.tellenix.global.AppProduct;
import com.tellenix.global.ProductManager;
import com.tellenix.net.async.InfiniteAsyncTask;
import com.tellenix.util.FileDownloader;
import com.tellenix.util.Logger;
import com.tellenix.util.ProductFileUtils;

import java.util.Locale;

/**
 * 重置资源，下载并安装当前科目的资源包
 */
public class ResetResourceTask extends InfiniteAsyncTask<Void, String, ResetResourceTask.Result> {
    public static final String TAG = "ResetResourceTask";

    public ResetResourceTask(Context context) {
        this.context = context;
    }

    private final Context context;
    /**
     * Assigned in onPreExecute; onProgressUpdate uses it without a null check, so it relies on
     * that having run first.
     */
    private LoadingDialog progressDialog;

    /**
     * 资源下载结果
     */
    public enum Result {
        SUCCESS,//成功
        FAIL_DOWNLOAD_FILE,//下载失败
        FAIL_INSTALL_ERROR//安装失败
    }

    @Override
    protected Result doInBackground(Void... params) {
        try {
            // Reads the product that is current when the task runs, not when it was built.
            AppProduct product = ProductManager.getInstance(context).getCurrentProduct();
            String resourcePath = ProductFileUtils.getResourcePath(product.getProductType());
            String url = product.getFileIndex(context).getDownloadUrl();

            new FileDownloader(url, new FileDownloader.DownloadProgressListener() {
                           @Override
                           public void onProgress(float percent, long downloadLen, long totalLen) {
                               // Rounds to a whole percent, so 42.6 shows as 43%.
                               publishProgress(String.format(Locale.CHINA, "下载中(%.0f%%)", percent));
                           }
                       }
            ).download(resourcePath);

            //安装
            publishProgress("正在安装");
            ProductInstaller productInstaller = new ProductInstaller(context, product.getProductType());
            productInstaller.installDownloaded();
            return Result.SUCCESS;
        } catch (Exception e) {
            Logger.logException(TAG, e);
            return Result.FAIL_INSTALL_ERROR;
        }
    }

    @Override
    protected void onPostExecute(Result result) {
        super.onPostExecute(result);
        if (null != progressDialog) {
            progressDialog.dismiss();
        }
        // Any result other than SUCCESS takes the failure branch, whose dialog closes only through
        // retry or cancel.
        AlertDialog.Builder dialogBuilder = result == Result.SUCCESS ?
                new AlertDialog
                        .Builder(context)
                        .setMessage("更新成功")
                        .setPositiveButton(android.R.string.ok, null)
                : new AlertDialog
                .Builder(context)
                .setCancelable(false)
                .setMessage("更新失败")
                .setPositiveButton("重试", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Retry builds a fresh task with the same context instead of reusing this
                        // one.
                        new ResetResourceTask(context).startWork();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null);
        dialogBuilder.show();
    }

    @Override
    protected void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);
        progressDialog.setMessage(values[0]);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = LoadingDialog.show(context, "下载中");
    }
}
