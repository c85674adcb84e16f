/*
 * Switches the current product, installing its resource package first when it is missing. The
 * constructor shows a loading dialog at once. doInBackground prepares the switch, downloads and
 * installs the package if needed, and then makes the product current. Progress strings update the
 * dialog. onPostExecute dismisses the dialog and reports the result to the callback, and on
 * failure it offers a retry with the same arguments.
 */
package com.tellenix.func.products;

import android.accounts.NetworkErrorException;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.pokercc.views.LoadingDialog;
import com.tellenix.func.resource.ProductInstaller;
import com.tellenix.func.resource.ResourceChecker;
import com.tellenix.global.AppProduct;
import com.tellenix.global.ProductManager;
import com.tellenix.net.async.InfiniteAsyncTask;
import com.tellenix.util.FileDownloader;
import com.tellenix.util.Logger;
import com.tellenix.util.ProductFileUtils;

import java.io.IOException;
import java.util.Locale;

/**
 * 切换题库
 */
public class ChangeProductTask extends InfiniteAsyncTask<Void, CharSequence, Boolean> {
    @SuppressLint("StaticFieldLeak")
    private final Context context;
    private final AppProduct product;
    private final LoadingDialog dialog;
    private final ChangeProductCallback callback;

    public ChangeProductTask(Context context, AppProduct product, @NonNull ChangeProductCallback callback) {

        this.context = context;
        this.product = product;
        // The dialog appears when the task is built, not when it starts, so build the task on the
        // UI thread right before starting it.
        this.dialog = LoadingDialog.show(context);
        this.callback = callback;
    }

    /**
     * Set in doInBackground only when a caught exception ends the run, then read by
     * showRetryDialog to show the matching message.
     */
    private String errorMessage;

    private static final String TAG = "ChangeProductTask";


    @Override
    protected Boolean doInBackground(Void... params) {
        // Runs before the install check, so the switch is prepared even when installation later
        // fails.
        ProductManager.getInstance(context).prepareSwitch();
        try {
            if (!ResourceChecker.isInstalled(context, product.getProductType())) {
                installProduct();
            }

            // Reached only when the product was already installed or installProduct returned
            // without throwing, so a failed install never changes the current product.
            ProductManager.getInstance(context).setCurrentProduct(product);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            errorMessage = "安装题库失败";
            return false;
        } catch (NetworkErrorException e) {
            e.printStackTrace();
            errorMessage = "此专业题目正在维护当中";
            return false;
        }
    }

    private void installProduct() throws IOException, NetworkErrorException {

        String resourcePath = ProductFileUtils.getResourcePath(product.getProductType());

        String url = product.getFileIndex(context).getDownloadUrl();

        FileDownloader fileDownloader = new FileDownloader(url, new FileDownloader.DownloadProgressListener() {
            @Override
            public void onProgress(float percent, long downloadLen, long totalLen) {
                // The percent is rounded to a whole number, so 42.6 shows as 43%.
                publishProgress(String.format(Locale.CHINA, "下载中(%.0f%%)", percent));
            }
        });
        fileDownloader.download(resourcePath);

        //文件已下载完成,通知安装准备
        publishProgress("正在复制文件...");

        ProductInstaller productInstaller = new ProductInstaller(context, product.getProductType());
        productInstaller.installDownloaded();
    }


    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        // A null result counts as failure.
        boolean succeed = aBoolean != null && aBoolean;
        Logger.logStatus(TAG, succeed ? "切换成功" : "切换失败");
        if (succeed) {
            dialog.dismiss();
            callback.onSuccess();
        } else {
            dialog.dismiss();
            callback.onFail();
            showRetryDialog();
        }
    }


    @Override
    protected void onProgressUpdate(CharSequence... values) {
        dialog.setMessage(values[0]);
    }


    private void showRetryDialog() {

        //弹对话框提示用户
        new AlertDialog
                .Builder(context)
                .setCancelable(false)
                .setMessage(errorMessage)
                .setPositiveButton(android.R.string.ok, null)
                .setPositiveButton("重试", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Retry builds a new task, whose constructor shows a new loading dialog.
                        new ChangeProductTask(context, product, callback).startWork();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * 切换科目的回调
     */
    public interface ChangeProductCallback {
        /**
         * 切换成功
         */
        void onSuccess();

        /**
         * 切换失败
         */
        void onFail();
    }
}
