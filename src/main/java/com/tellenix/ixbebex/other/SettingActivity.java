/*
 * Settings screen that shows the combined cache size and the resource version, and rebinds them
 * after the actions that change them. Clearing empties both cache directories and recomputes the
 * size. Resetting runs a background task and rereads the version in its onPostExecute. Logging out
 * sets the login state to 0 and opens the welcome page through the page navigator.
 */
package com.tellenix.ixbebex.other;

import android.os.Bundle;
import android.text.format.Formatter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tellenix.contract.AppComponent;
import com.tellenix.contract.util.ToastUtil;
import com.tellenix.func.resource.ResetResourceTask;
import com.tellenix.global.UserInfoManager;
import com.tellenix.ixbebex.other.binding.SettingBinding;
import com.tellenix.resource.ResourceManager;
import com.tellenix.ui.activity.base.BaseActivity;

import java.io.File;

/**
 * 设置：清除缓存、重置题库、关于、退出登录
 */
@Route(path = "/other/setting", name = "设置")
public class SettingActivity extends BaseActivity {
    private SettingBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.clClearCache.setOnClickListener(v -> {
            // getExternalCacheDir can return null when external storage is unavailable; delete and
            // sizeOf both treat null as an empty directory.
            delete(getCacheDir());
            delete(getExternalCacheDir());
            // Recomputed after deleting, so the label shows what is left, including any files that
            // could not be removed.
            showCacheSize();
            ToastUtil.show(this, "清除缓存成功");
        });
        binding.clResetResource.setOnClickListener(v -> new ResetResourceTask(this) {
            @Override
            protected void onPostExecute(Result result) {
                // super runs first so the reset task's own completion work is done before the
                // version label is read again.
                super.onPostExecute(result);
                showResourceVersion();
            }
        }.startWork());
        binding.clAboutSoft.setOnClickListener(v -> AboutSoftActivity.launch(this));
        // Visibility is decided once here from the login state and is not updated on resume.
        binding.btnExit.setVisibility(UserInfoManager.getInstance(this).isLogin() ? android.view.View.VISIBLE : android.view.View.GONE);
        binding.btnExit.setOnClickListener(v -> {
            UserInfoManager.getInstance(this).setLoginState(0);
            AppComponent.obtain(this).getPageNavigator().startWelcome(this);
        });
        showCacheSize();
        showResourceVersion();
    }

    private void showCacheSize() {
        binding.tvCacheSize.setText(Formatter.formatFileSize(this, sizeOf(getCacheDir()) + sizeOf(getExternalCacheDir())));
    }

    private void showResourceVersion() {
        binding.tvResourceVersion.setText(String.valueOf(ResourceManager.getInstance(this).getVersion()));
    }

    /**
     * listFiles returns null for plain files (and unreadable directories), so that branch returns
     * the file length; directories sum their children recursively. Example: a directory holding
     * files of 1000 and 2000 bytes plus an empty subdirectory gives 3000, since the empty one
     * lists no children.
     */
    private static long sizeOf(File file) {
        File[] children = file == null ? null : file.listFiles();
        if (children == null) {
            return file == null ? 0 : file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    /**
     * 删除目录中的内容，目录本身保留
     */
    private static void delete(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        // Each child is emptied before it is deleted because File.delete fails on a non-empty
        // directory; failed deletes are ignored.
        for (File child : children) {
            delete(child);
            child.delete();
        }
    }
}
