/*
 * Receives an encrypted link and decodes its data URI through MobLinkUtil. It then passes the
 * plain URI to AppOpenManager.openApp, or logs a failed decode, and finishes inside onCreate in
 * either case.
 */
package com.tellenix.func.link;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.mob.moblink.Scene;
import com.mob.moblink.SceneRestorable;
import com.tellenix.ui.activity.base.BaseActivity;
import com.tellenix.util.Logger;

/**
 * 中转Activity
 */
public class BridgeActivity extends BaseActivity implements SceneRestorable {
    private static final String TAG = "BridgeActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        Logger.logObject(TAG, uri);
        uri = MobLinkUtil.decodeBridgeUri(uri);
        if (uri != null) {
            AppOpenManager.openApp(this, uri.toString());
        } else {
            Log.e(TAG, "Bridge解析参数失败:" + getIntent().getData());
        }
        finish();
    }

    @Override
    public void onReturnSceneData(Scene scene) {
        Logger.logMessage(TAG, scene.toString());
    }
}
