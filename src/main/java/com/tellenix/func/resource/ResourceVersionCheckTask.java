/*
 * Checks whether the current product's resource package needs installing or updating, and prompts
 * the user. doInBackground returns one of three outcomes as an Object: NOT_INSTALLED_MARKER, a
 * newer remote TopicResourceVersion, or null for up to date or a failed check. onPostExecute then
 * shows a reinstall dialog, an update flow chosen by update type, or nothing. The OK button of
 * each dialog starts a ResetResourceTask, while update type 0 installs in the background with no
 * dialog. The dialog field lets cancel, cancelCheck and onPreExecute close it.
 */
package com.tellenix.func.resource;

import android.accounts.NetworkErrorException;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.format.Formatter;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.tellenix.contract.AppComponent;
import com.tellenix.contract.util.AppExecutors;
import com.tellenix.global.AppProduct;
import com.tellenix.global.ProductManager;
import com.tellenix.net.async.InfiniteAsyncTask;
import com.tellenix.util.FileDownloader;
import com.tellenix.util.ProductFileUtils;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.ObjectUtils;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 更新资源包
 */
public class ResourceVersionCheckTask extends InfiniteAsyncTask<Void, Void, Object> {

    /**
     * Compared by identity in onPostExecute; being private, it cannot be confused with a real
     * result.
     */
    private final static Object NOT_INSTALLED_MARKER = new Object();
    /**
     * apk所在context.
     */
    @SuppressLint("StaticFieldLeak")
    private final Context appContext;

    private static final String TAG = "CheckResourceVersion";

    /**
     * Injectable through the second constructor, so the comparison can run against other version
     * sources.
     */
    private final VersionSource versionSource;
    /**
     * Weak so the task does not keep a finished activity alive; dialogs are shown only while it is
     * still reachable.
     */
    private final WeakReference<Activity> activityRef;

    /**
     * Fixes the product type and the HTTP client when the task is created.
     */
    public ResourceVersionCheckTask(Activity activity) {
        this(activity, new DefaultVersionSource(activity,
                ProductManager.getInstance(activity).getCurrentProduct().getProductType(),
                AppComponent.obtain(activity).getOkHttpClient()));
    }

    public ResourceVersionCheckTask(Activity activity, VersionSource versionSource) {
        this.activityRef = new WeakReference<>(activity);
        this.versionSource = versionSource;
        // The application context is kept for background work because it outlives the activity.
        appContext = activity.getApplicationContext();
    }


    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Nullable
    private TopicResourceVersion fetchNewerVersion() throws VersionCheckException {
        try {
            TopicResourceVersion local = versionSource.fetchLocal();
            TopicResourceVersion remote = versionSource.fetchRemote();
            if (local == null || remote == null) {
                return null;
            } else if ((remote.getVersionCode() - local.getVersionCode()) >= 0.05) {
                return remote;
            } else {
                return null;
            }
        } catch (IOException e) {
            // Both checked failures are wrapped in one type, so doInBackground handles them in a
            // single catch.
            throw new VersionCheckException(e);
        } catch (XmlPullParserException e) {
            throw new VersionCheckException(e);
        }
    }

    /**
     * Holds the last dialog shown; dismissDialog dismisses it only while it is showing.
     */
    AlertDialog dialog;


    /**
     * 显示更新对话框
     */
    private void showUpdateDialog(final TopicResourceVersion versionInfo, final Activity activity) {
        int updateType = versionInfo.getUpdateType();
        // Falls back to a default text when no description is given. It then appends the version
        // code, the timestamp read as milliseconds and formatted to the minute, and the file size
        // in short form.
        String updateDesc = ObjectUtils.defaultIfNull(versionInfo.getUpdateDesc(), "一大波新的题目已经更新，请查收") + "\n版本号:" +
                versionInfo.getVersionCode();

        String updateTimeStr = "\n更新时间:" + new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(versionInfo.getTimeStamp()));
        updateDesc += updateTimeStr;

        updateDesc += "\n文件大小:" + Formatter.formatShortFileSize(activity, versionInfo.getFileSize());
        AlertDialog.Builder builder;
        switch (updateType) {
            case 0://自动更新
                // Type 0 shows no dialog. The current product's package is downloaded without
                // progress and installed on the network executor, and failures are only printed.
                AppExecutors.networkIO().execute(new Runnable() {
                    @Override
                    public void run() {
                        AppProduct product = ProductManager.getCurrentProduct();
                        String resourcePath;

                        try {
                            resourcePath = ProductFileUtils.getResourcePath(product.getProductType());
                            String url = product.getFileIndex(activity).getDownloadUrl();
                            new FileDownloader(url, null).download(resourcePath);
                            ProductInstaller productInstaller = new ProductInstaller(activity, product.getProductType());
                            productInstaller.installDownloaded();
                        } catch (NetworkErrorException e1) {
                            e1.printStackTrace();
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }

                    }
                });

                // Returns before the shared show call, so the dialog field keeps its previous
                // value.
                return;
            case 1://手动更新
                builder = new AlertDialog.Builder(activity)
                        .setTitle("题库更新")
                        .setMessage(updateDesc)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                new ResetResourceTask(activity).startWork();
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, null);
                break;
            // Cannot be cancelled and has only OK, so the dialog closes only by starting the
            // reset.
            case 2://强制更新
                builder = new AlertDialog.Builder(activity)
                        .setTitle("题库更新")
                        .setMessage(updateDesc)
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                new ResetResourceTask(activity).startWork();
                            }
                        });
                break;
            // Any other update type is ignored.
            default:
                return;
        }

        dialog = builder.show();
    }

    /**
     * Closes the dialog first, then cancels through the superclass with false.
     */
    public void cancelCheck() {
        dismissDialog();
        this.cancel(false);
    }


    @Override
    protected Object doInBackground(Void... params) {
        // A product with no installed package is reported before any version request is made.
        if (!ResourceChecker.isInstalled(appContext, ProductManager.getInstance(appContext).getCurrentProduct().getProductType())) {
            return NOT_INSTALLED_MARKER;
        }
        try {
            return fetchNewerVersion();
        } catch (VersionCheckException e) {
            Log.e(TAG, "检查资源包", e);
            return null;
        }
    }

    @Override
    public void cancel() {
        // Cancels first and dismisses after, the reverse of cancelCheck.
        super.cancel();
        dismissDialog();
    }

    @Override
    protected void onPostExecute(Object result) {
        final Activity activity = activityRef.get();
        // If the activity has been collected, the result is dropped.
        if (activity == null) {
            return;
        }
        if (result == null) {
            Log.d(TAG, "已经是最新的资源包");
        } else if (result == NOT_INSTALLED_MARKER) {
            dialog = new AlertDialog.Builder(activity)
                    .setCancelable(false)
                    .setMessage("题库数据未安装成功，请重新下载!")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            new ResetResourceTask(activity).startWork();
                        }
                    }).show();
        } else if (result instanceof TopicResourceVersion) {
            showUpdateDialog((TopicResourceVersion) result, activity);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Closes any dialog this task still holds before the check starts.
        dismissDialog();
    }


    static class VersionCheckException extends Exception {

        public VersionCheckException(Throwable e) {
            super(e);
        }
    }


    /**
     * fetchRemote may return null; fetchNewerVersion treats null from either method as no update.
     */
    interface VersionSource {
        TopicResourceVersion fetchRemote() throws IOException, XmlPullParserException;

        TopicResourceVersion fetchLocal() throws IOException, XmlPullParserException;
    }

    /**
     * Reads the local version from the product's ResourceStore, and the remote one over HTTP from
     * the product's version URL.
     */
    static class DefaultVersionSource implements VersionSource {
        private final ResourceStore localStore;
        private final OkHttpClient httpClient;
        private final Context context;
        private final String productType;

        DefaultVersionSource(Context context, String productType, OkHttpClient httpClient) {
            this.context = context;
            this.productType = productType;
            this.httpClient = httpClient;
            this.localStore = new ResourceStore(context, productType);
        }

        @Override
        public TopicResourceVersion fetchRemote() throws IOException, XmlPullParserException {
            String versionUrl = ProductFileUtils.getVersionUrl(productType);
            Request request = new Request.Builder().get().url(versionUrl).build();
            Response response = httpClient.newCall(request).execute();
            // A failed status closes the response and returns null; a successful body is read
            // fully into memory and parsed there.
            if (response.isSuccessful()) {
                return new TopicResourceVersion(new ByteArrayInputStream(response.body().bytes()));
            }
            response.close();
            return null;

        }

        @Override
        public TopicResourceVersion fetchLocal() throws IOException, XmlPullParserException {
            // A missing version file makes FileInputStream throw FileNotFoundException, an
            // IOException, which ends as a failed check.
            return new TopicResourceVersion(new FileInputStream(localStore.getVersionFile()));
        }
    }
}
