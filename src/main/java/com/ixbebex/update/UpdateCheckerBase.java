/*
 * Base class for update checks. checkVersion fetches the version list on the io scheduler,
 * delivers it on the main thread and caches it in versionList. When the request completes, the
 * last entry becomes latestVersion. That entry is marked forced (type 2) when a forced entry
 * follows the installed version in the list. Subclasses react through onUpdateAvailable and
 * onNoUpdate, and may override the started, finished and failed hooks.
 */
package com.ixbebex.update;

import androidx.appcompat.app.AppCompatActivity;

import com.tellenix.contract.util.AppExecutors;
import com.tellenix.contract.util.ToastUtil;

import org.apache.commons.collections4.CollectionUtils;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 包含更新检查的基本功能  （网络请求）
 */
abstract class UpdateCheckerBase {
    protected AppCompatActivity activity;
    VersionBean latestVersion;
    List<VersionBean> versionList;

    UpdateCheckerBase(AppCompatActivity activity) {
        this.activity = activity;
    }

    static boolean isUpdateInProgress() {
        return UpdateState.isUpdating();
    }

    /**
     * Walks the list to the first entry whose code is at least the installed code. If that entry
     * equals the installed code, it is the installed build and the scan for a forced entry starts
     * just after it. Example: installed 12 and codes [10, 12, 13 (type 2)]: index 1 matches, so
     * the scan starts at index 2 and returns true. If no entry reaches the installed code, the
     * result is false.
     */
    private boolean hasForcedUpdate(List<VersionBean> versionList) {
        int currentCode = UpdateUtils.getVersionCode(activity);
        VersionBean firstHigher = null;
        for (VersionBean versionBean : versionList) {
            if (versionBean.getApkVersionCode() >= currentCode) {
                firstHigher = versionBean;
                break;
            }
        }
        if (firstHigher != null) {
            int position = versionList.indexOf(firstHigher);
            if (currentCode == firstHigher.getApkVersionCode()) {
                for (int i = position + 1; i < versionList.size(); i++) {
                    if (versionList.get(i).getApkVersionType() == 2)
                        return true;
                }
            } else {
                for (int i = position; i < versionList.size(); i++) {
                    if (versionList.get(i).getApkVersionType() == 2)
                        return true;
                }
            }
        }
        return false;
    }

    protected void onRequestFinished() {
    }

    /**
     * The toast is posted to the main handler, so this method may be called off the main thread.
     * The version name is saved without waiting for the toast.
     */
    static void ignoreVersion(final AppCompatActivity activity, VersionBean bean) {
        AppExecutors.mainHandler().post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(activity, "");
            }
        });
        UpdateUtils.saveIgnoredVersion(activity, bean.getApkVersion());
    }

    public Subscription checkVersion(final String productType) {
        // defer creates the VersionApi at subscription time, so the Retrofit setup also runs on
        // the io scheduler.
        return Observable.defer(new Func0<Observable<VersionApi>>() {
            @Override
            public Observable<VersionApi> call() {
                return Observable.just(VersionApiFactory.createVersionApi(activity));
            }
        }).flatMap(new Func1<VersionApi, Observable<List<VersionBean>>>() {
            @Override
            public Observable<List<VersionBean>> call(VersionApi versionApi) {
                return versionApi.getVersionList(productType);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<VersionBean>>() {
            @Override
            public void onCompleted() {
                // Runs before the result is inspected, on both the update and no-update paths; on
                // error only onRequestFailed runs.
                UpdateCheckerBase.this.onRequestFinished();
                if (CollectionUtils.isEmpty(versionList)) {
                    onNoUpdate();
                    return;
                }
                latestVersion = versionList.get(versionList.size() - 1);
                // Forcing the last entry makes the offered update mandatory even when that entry
                // itself was optional.
                if (hasForcedUpdate(versionList))
                    latestVersion.setApkVersionType(2);
                if (UpdateUtils.hasNewVersion(UpdateUtils.getVersionCode(activity), latestVersion.getApkVersionCode()))
                    onUpdateAvailable();
                else
                    onNoUpdate();
            }

            @Override
            public void onError(Throwable throwable) {
                onRequestFailed();
            }

            // Only caches the list; the update decision waits for onCompleted.
            @Override
            public void onNext(List<VersionBean> checkUpdateBean) {
                //缓存的版本信息list
                versionList = checkUpdateBean;
            }

            @Override
            public void onStart() {
                super.onStart();
                onRequestStarted();
            }
        });
    }

    protected void onRequestFailed() {
    }

    protected void onRequestStarted() {
    }

    protected abstract void onUpdateAvailable();

    protected abstract void onNoUpdate();
}
