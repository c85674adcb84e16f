/*
 * Performs the first install of resources from the APK's assets. doInBackground copies the
 * built-in package only when three conditions hold: the APK has one, the current product type
 * equals the APK's type, and that product is not yet installed. Otherwise it waits 500 ms and
 * reports success. Progress text and the result go to a weakly held listener.
 */
package com.tellenix.func.resource;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.tellenix.contract.AppComponent;
import com.tellenix.contract.AppRuntimeRecorder;
import com.tellenix.contract.IAppStaticConfig;
import com.tellenix.contract.communicate.IAppInfoBridge;
import com.tellenix.net.async.InfiniteAsyncTask;
import com.tellenix.util.Logger;
import com.tellenix.util.StringUtils;

import java.lang.ref.WeakReference;

public final class InstallResourceTask extends InfiniteAsyncTask<Void, CharSequence, Boolean> {
    public static final String TAG = "InstallResourceTask";
    @SuppressLint("StaticFieldLeak")
    private final Context context;
    private final AppComponent appComponent;
    private final IAppStaticConfig staticConfig;
    private final IAppInfoBridge infoBridge;
    private final AppRuntimeRecorder runtimeRecorder;

    /**
     * The caller must keep its own strong reference to the listener, or its callbacks are silently
     * dropped.
     */
    private final WeakReference<ResourceInstallListener> listenerRef;

    public InstallResourceTask(@NonNull Context context, @NonNull ResourceInstallListener listener) {
        this.context = context;
        appComponent = AppComponent.obtain(context);
        staticConfig = appComponent.getAppStaticConfig();
        infoBridge = appComponent.getAppInfoBridge();
        runtimeRecorder = appComponent.getAppRuntimeRecorder();
        listenerRef = new WeakReference<>(listener);
    }


    @Override
    protected final Boolean doInBackground(Void... voids) {
        publishProgress("加载中...");
        try {
            String currentProductType = infoBridge.getProductInfo().getProductType();
            // If any of the three conditions fails, nothing is copied and the run still returns
            // true.
            if (ResourceChecker.hasBuiltInResource(context) && TextUtils.equals(staticConfig.getApkProductType(), currentProductType) && !ResourceChecker.isInstalled(context, currentProductType)) {
                publishProgress("复制文件中...");
                Log.i("安装资源包", "在apk内置有效资源包，当前科目类型和apk类型一致的，并且sd卡上这个科目的资源包不存在的情况下，进行初始化安装，否则都是更新");
                ProductInstaller productInstaller = new ProductInstaller(context, currentProductType);
                productInstaller.installFromAssets();
            } else {
                SystemClock.sleep(500);
            }
            return true;
        } catch (Exception e) {
            Logger.logException(TAG, e);
            publishProgress(StringUtils.colorize("错误...", Color.RED));
            return false;
        }
    }

    @Override
    protected final void onPostExecute(Boolean succeed) {
        if (listenerRef.get() != null) {
            // Compares against the Boolean.TRUE instance, which is what a returned true autoboxes
            // to; a null result counts as failure.
            listenerRef.get().onInstallFinished(Boolean.TRUE == succeed);
        }
    }

    @Override
    protected final void onProgressUpdate(CharSequence... values) {
        if (listenerRef.get() != null) {
            // Passes only the first progress value, or null when the array is null.
            listenerRef.get().onProgressText(values == null ? null : values[0]);
        }
    }

    public interface ResourceInstallListener {
        /**
         * 资源安装结束
         *
         * @param isSucceed 是否安装成功。
         */
        void onInstallFinished(boolean isSucceed);

        /**
         * 安装过程中的状况.
         *
         * @param content 内容
         */
        void onProgressText(CharSequence content);
    }


}
