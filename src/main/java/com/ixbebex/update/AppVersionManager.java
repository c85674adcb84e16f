/*
 * Keeps one process-wide manager that answers version queries for the configured APK product type.
 * A manual check is delegated to ManualUpdateChecker. Observing the version fetches the server's
 * version list and reduces it to its last entry, wrapped as an IAppVersionInfo.
 */
package com.ixbebex.update;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.tellenix.contract.AppComponent;
import com.tellenix.contract.communicate.IAppVersionManager;

import org.apache.commons.lang3.Validate;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Description: App版本管理类
 */
public class AppVersionManager implements com.tellenix.contract.communicate.IAppVersionManager {
    /**
     * The lint suppression covers a static field that holds a Context. Once the instance exists,
     * later getInstance calls reuse it and ignore the context they pass.
     */
    @SuppressLint("StaticFieldLeak")
    private static AppVersionManager instance = null;
    private final Context context;

    private AppVersionManager(Context context) {
        Validate.notNull(context);
        this.context = context;
    }

    public static AppVersionManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AppVersionManager.class) {
                instance = new AppVersionManager(context);
            }
        }
        return instance;
    }


    @Override
    public void checkAppVersion(Context context) {
        // The cast throws ClassCastException unless this parameter is an AppCompatActivity; the
        // stored context is not used for the check.
        ManualUpdateChecker checker = new ManualUpdateChecker((AppCompatActivity) context);
        checker.checkVersion(AppComponent.obtain(context).getAppStaticConfig().getApkProductType());
    }

    @Override
    public Observable<IAppVersionInfo> observeAppVersion() {
        final VersionApi versionApi = VersionApiFactory.createVersionApi(context);
        return versionApi.getVersionList(AppComponent.obtain(context).getAppStaticConfig().getApkProductType())
                .onErrorReturn(new Func1<Throwable, List<VersionBean>>() {
                    @Override
                    public List<VersionBean> call(Throwable throwable) {
                        // A failed request is logged and replaced by a null list, so subscribers
                        // receive a null item instead of an error.
                        throwable.printStackTrace();
                        return null;
                    }
                })
                .map(new Func1<List<VersionBean>, IAppVersionInfo>() {
                    @Override
                    public IAppVersionInfo call(List<VersionBean> versionBeen) {
                        if (versionBeen != null
                                && !versionBeen.isEmpty()) {
                            // The last element is taken as the current version; with three
                            // entries, index 2 is used. A null or empty list maps to null instead.
                            final VersionBean versionBean = versionBeen.get(versionBeen.size() - 1);
                            return new VersionInfo(versionBean);
                        }
                        return null;
                    }
                });
    }

    private static class VersionInfo implements IAppVersionInfo {

        private final VersionBean versionBean;

        private VersionInfo(VersionBean versionBean) {
            Validate.notNull(versionBean);
            this.versionBean = versionBean;
        }

        @Override
        public String getUpdateDesc() {
            return versionBean.getApkVersionDesc();
        }

        @Override
        public int getVersionCode() {
            return versionBean.getApkVersionCode();
        }

        @Override
        public String getVersionName() {
            return versionBean.getApkVersion();
        }


    }


}
